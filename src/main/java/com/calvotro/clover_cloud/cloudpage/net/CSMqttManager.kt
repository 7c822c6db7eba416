package com.calvotro.clover_cloud.cloudpage.net

/**
 * The MQTT push channel of the cloud pages (CSMqttManagerImpl over MqttAndroidClient): one
 * broker URL, one subscribed topic at a time, and listeners told what happens on it.
 */
interface CSMqttManager {
    fun initUrl(serverURI: String)
    fun clearListener()
    fun addListener(listener: CSMqttListener)
    fun connect()
    fun disconnect()
    fun publish(topic: String, message: ByteArray)
    fun reconnect()
    fun subscribe(topic: String)
    fun unSubscribe(topic: String)
}
