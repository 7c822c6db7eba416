package com.calvotro.clover_cloud.cloudpage.net

/**
 * Told what happens on the MQTT channel. Each happening reaches onEvent as a CSMqttEvent, so a
 * caller may pass a single lambda; the named callbacks are what CSMqttManagerImpl calls.
 */
fun interface CSMqttListener {
    fun onEvent(event: CSMqttEvent)

    fun onMessageArrived(topic: String, payload: ByteArray?) = onEvent(CSMqttEvent(CSMqttEvent.MESSAGE_ARRIVED, topic, payload))

    fun onMessageDelivered(topic: String?) = onEvent(CSMqttEvent(CSMqttEvent.MESSAGE_DELIVERED, topic, null))

    fun onConnected() = onEvent(CSMqttEvent(CSMqttEvent.CONNECTED, null, null))

    fun onDisconnected() = onEvent(CSMqttEvent(CSMqttEvent.DISCONNECTED, null, null))
}

/**
 * One happening on the MQTT channel: its type, the topic and the message bytes where it has them.
 */
class CSMqttEvent(val type: String, val topic: String?, val payload: ByteArray?) {
    override fun toString(): String =
        "CSMqttEvent(type=$type, topic=$topic, payload=${payload?.toString(Charsets.UTF_8)})"

    companion object {
        const val MESSAGE_ARRIVED = "message_arrived"
        const val MESSAGE_DELIVERED = "message_delivered"
        const val CONNECTED = "connected"
        const val DISCONNECTED = "disconnected"
    }
}
