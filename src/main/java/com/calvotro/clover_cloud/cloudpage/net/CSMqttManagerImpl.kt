/*
 * Wraps an MQTT Android client behind CSMqttManager and forwards broker events to the registered
 * listeners. initUrl must run before any other method, because it creates the lateinit client and
 * options; it also releases any earlier client and installs the callback. subscribe records the
 * topic, and when offline it sets needReSubscribe and connects, so connect's success handler
 * resubscribes that topic before calling onConnected. A lost connection sets the same flag and
 * calls connect again, up to MAX_RETRY_COUNT times; only initUrl resets that count. Publish and
 * unSubscribe do nothing while offline.
 */
package com.calvotro.clover_cloud.cloudpage.net

import android.content.Context
import android.util.Log

import com.calvotro.daysmatter.cosmi.JobLogger

import info.mqtt.android.service.MqttAndroidClient

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

class CSMqttManagerImpl(val context: Context) : CSMqttManager {


    /**
     * Caps the automatic reconnects made after connectionLost. With 5, once retryCount reaches 5,
     * further losses get no connect call until initUrl resets the count.
     */
    private val MAX_RETRY_COUNT = 5

    private var retryCount = 0
    /**
     * Set when the broker may lack the subscription (lost connection, a failed subscribe, or a
     * subscribe deferred while offline). Only a successful subscribe clears it, and connect's
     * onSuccess reads it.
     */
    var needReSubscribe = false


    val TAG = "CSMqttManagerImpl"

    /**
     * Listeners are called in the order they were added, and duplicates are not filtered, so a
     * listener added twice receives each event twice.
     */
    val mListeners = mutableListOf<CSMqttListener>()

    private lateinit var mqttClient: MqttAndroidClient
    private lateinit var mqttConnectOptions: MqttConnectOptions

    /**
     * Remembers the last topic given to subscribe so that connect can restore it. unSubscribe
     * clears it so that a later connect does not resubscribe.
     */
    private var currentMqttTopic: String? = null

    override fun initUrl(serverURI: String) {
        // The millisecond timestamp gives each client built by initUrl a different id from the one
        // before it, as long as the calls fall in different milliseconds.
        val clientId = "inote_" + System.currentTimeMillis()
        JobLogger.log(TAG) {
            "initUrl serverURI:$serverURI cliendId: $clientId"
        }
        retryCount = 0
        // On re-initialisation the old client is disconnected asynchronously and released in
        // either callback, or released at once if it is not connected. The new client is built
        // without waiting for that release.
        if (this::mqttClient.isInitialized) {
            val oldClient = mqttClient
            try {
                if (oldClient.isConnected) {
                    oldClient.disconnect(null, object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            releaseClient(oldClient)
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            releaseClient(oldClient)
                        }
                    })
                } else {
                    releaseClient(oldClient)
                }
            } catch (e: Exception) {
                JobLogger.logError(TAG, "old client disconnect exception", e)
                releaseClient(oldClient)
            }
        }
        mqttClient = MqttAndroidClient(
            context,
            serverURI,
            clientId,
        )
        mqttClient.setCallback(object : MqttCallback {
            override fun messageArrived(topic: String, message: MqttMessage?) {
                JobLogger.log(TAG) {
                    "messageArrived: $topic, $message"
                }
                mListeners.forEach {
                    // Listeners receive the raw payload bytes, or null when the message itself is
                    // null.
                    it.onMessageArrived(topic, message?.payload)
                }
            }

            override fun connectionLost(cause: Throwable) {
                if (JobLogger.enabled) {
                    Log.e(TAG, "connectionLost: $cause", cause)
                }
                // Setting the flag before retry means that a reconnect which succeeds will
                // resubscribe currentMqttTopic.
                needReSubscribe = true
                retry()
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                JobLogger.log(TAG) {
                    "deliveryComplete: $token"
                }
                mListeners.forEach {
                    // Only the token's first topic is reported; it is null when the token or its
                    // topic list is null or empty.
                    it.onMessageDelivered(token?.topics?.firstOrNull())
                }
            }
        })
        // These options are reused unchanged by every connect and retry on this client.
        mqttConnectOptions = MqttConnectOptions()
    }

    override fun clearListener() {
        JobLogger.log(TAG) {
            "clearListener mListeners size:" + mListeners.size
        }
        mListeners.clear()
    }

    override fun addListener(listener: CSMqttListener) {
        JobLogger.log(TAG) {
            "addListener mListeners size:" + mListeners.size
        }
        mListeners.add(listener)
    }

    override fun connect() {
        JobLogger.log(TAG) {
            "connect start: " + mqttClient.isConnected
        }
        try {
            mqttClient.connect(mqttConnectOptions, null, object : IMqttActionListener {

                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    JobLogger.check(TAG, "MQTT connected : mqttClient.isConnected: " + mqttClient.isConnected + " needReSubscribe:" + needReSubscribe)
                    // The success token is checked against isConnected before the client
                    // resubscribes or notifies listeners.
                    if (mqttClient.isConnected) {
                        if (needReSubscribe) {
                            currentMqttTopic?.let {
                                // The client is connected at this point, so subscribe sends the
                                // request instead of recursing into connect.
                                subscribe(it)
                            }
                        }
                        mListeners.forEach {
                            it.onConnected()
                        }
                    }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    if (JobLogger.enabled) {
                        Log.e(
                            TAG,
                            "MQTT connection failed :$asyncActionToken",
                            exception
                        )
                    }
                }

            })
        } catch (e: Exception) {
            JobLogger.logError(TAG, "connect exception", e)
        }
    }

    /**
     * The client is closed before its resources are unregistered, and any exception is logged
     * rather than thrown, so initUrl continues to build the new client.
     */
    private fun releaseClient(client: MqttAndroidClient) {
        try {
            client.close()
            client.unregisterResources()
        } catch (e: Exception) {
            JobLogger.logError(TAG, "close exception", e)
        }
    }

    private fun retry() {
        JobLogger.log(TAG) {
            "retry start retryCount: $retryCount, MAX_RETRY_COUNT:" + MAX_RETRY_COUNT
        }
        // For example, at retryCount 4 the count becomes 5 and connect runs; on the next loss, 5
        // is not below 5, so nothing happens.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++
            connect()
        }

    }

    override fun disconnect() {
        JobLogger.log(TAG) {
            "disconnect start " + " mqttClient.isConnected:" + mqttClient.isConnected
        }
        try {
            // Listeners get onDisconnected only when the disconnect succeeds; a failure is only
            // logged.
            mqttClient.disconnect(null, object : IMqttActionListener {

                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    JobLogger.check(TAG, "MQTT disconnected")
                    mListeners.forEach {
                        it.onDisconnected()
                    }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    JobLogger.check(TAG, "MQTT disconnect failed")
                }

            })
        } catch (e: Exception) {
            JobLogger.logError(TAG, "disconnect exception", e)
        }
    }

    override fun publish(topic: String, message: ByteArray) {
        // A message published while offline is dropped without being queued or reported to
        // listeners.
        if (!mqttClient.isConnected) {
            return
        }
        val mqttMessage = MqttMessage(message)
        // QoS 0 sends the message at most once, with no broker acknowledgement or redelivery.
        mqttMessage.qos = 0
        try {
            JobLogger.check(TAG, "$message start publish to $topic")
            mqttClient.publish(topic, mqttMessage, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    JobLogger.check(TAG, "$message published to $topic")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    JobLogger.check(TAG, "$message publish failed to $topic")
                }

            })
        } catch (e: Exception) {
            JobLogger.logError(TAG, "publish exception", e)
        }
    }

    override fun reconnect() {
        try {
            // This goes through the client's own reconnect rather than connect, so no onConnected
            // is sent, retryCount is not changed, and no resubscribe is made here.
            mqttClient.reconnect()
        } catch (e: Exception) {
            JobLogger.logError(TAG, "reconnect exception", e)
        }
    }

    override fun subscribe(topic: String) {
        // The topic is recorded before the connection check, so a deferred subscribe is still
        // replayed after connect.
        currentMqttTopic = topic
        JobLogger.log(TAG) {
            "subscribe start topic:$topic mqttClient.isConnected:" + mqttClient.isConnected
        }
        // When offline, the subscribe is deferred: the flag makes connect's onSuccess call
        // subscribe again once connected.
        if (!mqttClient.isConnected) {
            needReSubscribe = true
            connect()
            return
        }
        try {
            // Subscribes at QoS 0. The flag is cleared only on success, so a failure leaves the
            // topic to be retried on the next successful connect.
            mqttClient.subscribe(topic, 0, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    needReSubscribe = false
                    JobLogger.check(TAG, "MQTT subscribed to $topic")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    needReSubscribe = true
                    JobLogger.check(TAG, "MQTT subscribe failed to $topic")
                }

            })
        } catch (e: Exception) {
            JobLogger.logError(TAG, "subscribe exception", e)
        }
    }

    override fun unSubscribe(topic: String) {
        // The topic is cleared before the connection check, so an unsubscribe made while offline
        // still stops a later connect from resubscribing.
        currentMqttTopic = null
        if (!mqttClient.isConnected) {
            return
        }
        try {
            mqttClient.unsubscribe(topic, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    JobLogger.check(TAG, "MQTT unsubscribed from $topic")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    JobLogger.check(TAG, "MQTT unsubscribe failed from $topic")
                }

            })
        } catch (e: Exception) {
            JobLogger.logError(TAG, "unsubscribe exception", e)
        }
    }
}
