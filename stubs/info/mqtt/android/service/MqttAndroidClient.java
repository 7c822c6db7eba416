// Stand-in for info.mqtt.android.service.MqttAndroidClient (not served), over paho's MqttAsyncClient.
package info.mqtt.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stand-in for info.mqtt.android's MqttAndroidClient (not served): the members the cloud pages
 * call, done by paho's MqttAsyncClient directly (in memory, without the Android service). Paho
 * reports on its own threads, as the service's callbacks may.
 */
public class MqttAndroidClient {
    private final MqttAsyncClient client;

    /**
     * The context is ignored here, unlike the library, which uses it to bind its background MQTT
     * service.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.connect(options, userContext, callback);
    }

    public IMqttToken disconnect(Object userContext, IMqttActionListener callback) throws MqttException {
        return client.disconnect(userContext, callback);
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.publish(topic, message, userContext, callback);
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.subscribe(topic, qos, userContext, callback);
    }

    public IMqttToken unsubscribe(String topic, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.unsubscribe(topic, userContext, callback);
    }

    public void reconnect() throws MqttException {
        client.reconnect();
    }

    public void close() {
        try {
            client.close();
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This does nothing in the stub, unlike the library, which unbinds its service and unregisters
     * its broadcast receiver.
     */
    public void unregisterResources() {
    }
}
