/*
 * Holds at most one tapped-notification payload, shared by the forwarder and JPushModule, and
 * builds the Bundles for both opened and received events. A new store overwrites any earlier tap.
 * consume hands out a copy and empties the slot, restore puts a copy back, and clear discards it.
 * These four are synchronized so SDK callbacks and JS calls do not interleave.
 * createReceivedPayload builds a Bundle without touching the slot.
 */
package com.yc.housekeeper

import android.os.Bundle

import cn.jpush.android.api.NotificationMessage

import org.json.JSONObject

object JPushNotificationOpenStore {
    private var pendingPayload: Bundle? = null

    @Synchronized
    fun store(message: NotificationMessage) {
        pendingPayload = createPayload(message, "notification_opened")
    }

    fun createReceivedPayload(
        message: NotificationMessage,
        event: String = "notification_received",
    ): Bundle = createPayload(message, event)

    @Synchronized
    fun consume(): Bundle? {
        val payload = pendingPayload
        pendingPayload = null
        // A second call returns null until something is stored or restored.
        return payload?.let(::Bundle)
    }

    @Synchronized
    fun restore(payload: Bundle) {
        pendingPayload = Bundle(payload)
    }

    @Synchronized
    fun clear() {
        pendingPayload = null
    }

    /**
     * Unlike the forwarder's toBundle, extras keep JSON types. For example,
     * {"unread":3,"muted":false} adds unread as the Int 3 and muted as the Boolean false. Longs
     * become doubles, JSON null becomes an empty string, and nested values become JSON text. Extra
     * keys can overwrite the fixed keys, and invalid JSON keeps only the fixed keys.
     */
    private fun createPayload(message: NotificationMessage, event: String): Bundle = Bundle().apply {
        putString("_jpushEvent", event)
        putString("_jpushMessageId", message.msgId ?: "")
        putInt("_jpushNotificationId", message.notificationId)
        putString("messageId", message.msgId ?: "")
        putString("title", message.notificationTitle ?: "")
        putString("content", message.notificationContent ?: "")

        val rawExtra = message.notificationExtras.orEmpty()
        putString("_jpushRawExtra", message.notificationExtras ?: "")
        if (rawExtra.isNotBlank()) {
            try {
                val json = JSONObject(rawExtra)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    when (val value = json.opt(key)) {
                        is Boolean -> putBoolean(key, value)
                        is Int -> putInt(key, value)
                        is Long -> putDouble(key, value.toDouble())
                        is Double -> putDouble(key, value)
                        null, JSONObject.NULL -> putString(key, "")
                        else -> putString(key, value.toString())
                    }
                }
            } catch (_: Exception) {
                // ignore invalid JSON
            }
        }
    }
}
