/*
 * Turns JPush SDK callbacks into payloads for JPushModule, which emits them to JS. Custom messages
 * and non-IM notification arrivals are flattened by toBundle into string-only Bundles and sent as
 * foreground messages. Notifications whose extras mark them as im_chat go through
 * JPushNotificationOpenStore.createReceivedPayload to dispatchNotificationReceived instead. A
 * tapped notification is saved in the store first, then the app is launched, then the module is
 * asked to deliver it. Every forward goes through JPushModule.currentInstance and is dropped
 * without queuing when that is null.
 */
package com.yc.housekeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import org.json.JSONObject

/**
 * 把极光推送的回调转发给 JPushModule（RN 事件）。
 */
class JPushMessageForwarder : JPushMessageReceiver() {
    /**
     * Custom messages are tagged with the "foreground" channel and are lost if no module instance
     * exists yet.
     */
    override fun onMessage(context: Context, message: CustomMessage) {
        JPushModule.currentInstance?.sendForegroundMessage(
            toBundle(
                messageId = message.messageId,
                title = message.title,
                content = message.message,
                channel = "foreground",
                rawExtra = message.extra,
                contentType = message.contentType,
            )
        )
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        // Storing before launching and dispatching keeps the tap available to
        // getInitialNotification when JS has no opened listener yet.
        // dispatchPendingNotificationOpen takes it only once that listener is registered.
        JPushNotificationOpenStore.store(message)
        openApplication(context)
        JPushModule.currentInstance?.dispatchPendingNotificationOpen()
        super.onNotifyMessageOpened(context, message)
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        // IM chat arrivals get the received event with typed extras. All other arrivals reuse the
        // custom-message shape with an empty contentType, so JS sees them as foreground messages.
        if (message.isImChat()) {
            JPushModule.currentInstance?.dispatchNotificationReceived(
                JPushNotificationOpenStore.createReceivedPayload(message)
            )
        } else {
            JPushModule.currentInstance?.sendForegroundMessage(
                toBundle(
                    messageId = message.msgId,
                    title = message.notificationTitle,
                    content = message.notificationContent,
                    channel = "foreground",
                    rawExtra = message.notificationExtras,
                    contentType = "",
                )
            )
        }
        super.onNotifyMessageArrived(context, message)
    }

    override fun onNotifyMessageUnShow(context: Context, message: NotificationMessage) {
        // Only IM chat notifications that the SDK does not show are reported, tagged
        // notification_unshown. Other unshown notifications produce no event.
        if (message.isImChat()) {
            JPushModule.currentInstance?.dispatchNotificationReceived(
                JPushNotificationOpenStore.createReceivedPayload(
                    message,
                    "notification_unshown",
                )
            )
        }
        super.onNotifyMessageUnShow(context, message)
    }

    override fun onAliasOperatorResult(context: Context, msg: JPushMessage) {
        Log.i("JPush", "[JP-FW] aliasResult code=${msg.errorCode} alias=${msg.alias}")
    }

    override fun onRegister(context: Context, registrationId: String) {
        Log.i("JPush", "[JP-FW] onRegister rid=$registrationId")
    }

    /**
     * Every value is a String: null inputs become empty strings, and content is written under both
     * content and message. _jpushEvent is custom_message even when a notification is passed in.
     */
    private fun toBundle(
        messageId: String?,
        title: String?,
        content: String?,
        channel: String,
        rawExtra: String?,
        contentType: String?,
    ): Bundle {
        return Bundle().apply {
            putString("_jpushEvent", "custom_message")
            putString("_jpushRawExtra", rawExtra.orEmpty())
            putString("messageId", messageId.orEmpty())
            putString("title", title.orEmpty())
            putString("content", content.orEmpty())
            putString("message", content.orEmpty())
            putString("contentType", contentType.orEmpty())
            putString("channel", channel)

            // Top-level extra keys are copied with optString after the fixed keys, so nested
            // objects become JSON text and a matching key overwrites a fixed one. For example,
            // {"orderId":12,"title":"x"} adds orderId="12" and replaces title with "x". Invalid
            // JSON leaves only the fixed keys.
            if (!rawExtra.isNullOrBlank()) {
                try {
                    val json = JSONObject(rawExtra)
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val k = keys.next()
                        putString(k, json.optString(k, ""))
                    }
                } catch (_: Exception) {
                    // ignore
                }
            }
        }
    }

    private fun openApplication(context: Context) {
        // If the package has no launch intent, the app is not started. CLEAR_TOP and SINGLE_TOP
        // reuse an existing activity instead of stacking a new one.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launchIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        context.startActivity(launchIntent)
    }

    /**
     * Reads bizType, falling back to type only when bizType is absent, and needs an exact match
     * with im_chat. Blank or unparsable extras count as not IM.
     */
    private fun NotificationMessage.isImChat(): Boolean {
        val raw = notificationExtras
        if (raw.isNullOrBlank()) return false
        return try {
            val json = JSONObject(raw)
            (json.optString("bizType", json.optString("type")) == "im_chat")
        } catch (_: Exception) {
            false
        }
    }
}
