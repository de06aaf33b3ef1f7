/*
 * A React Native module that carries push events to JS through RCTDeviceEventEmitter and exposes
 * JPush init, alias and notification clearing as promise calls. Creating it publishes the instance
 * in currentInstance for the forwarder to use, and invalidate withdraws it. Opened-notification
 * payloads live in JPushNotificationOpenStore. JS either pulls a payload with
 * getInitialNotification, or has it pushed by dispatchPendingNotificationOpen once addListener has
 * seen the opened event. Both paths consume the single stored payload, so a stored tap is handed
 * out once unless emitting fails.
 */
package com.yc.housekeeper

import android.os.Bundle

import cn.jpush.android.api.JPushInterface

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * 极光推送：前台消息/点击通知 -> RN事件（compat）。
 */
class JPushModule(
    private val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Set only by addListener and reset in invalidate. While it is false, taps stay in the store
     * for getInitialNotification.
     */
    private var notificationOpenedListenerReady = false

    init {
        // A newer module replaces any earlier one, so the forwarder targets the most recently
        // created instance.
        currentInstance = this
    }

    override fun getName(): String = "JPushModule"

    @ReactMethod
    fun addListener(eventName: String?) {
        // Marking ready does not flush a payload already stored; it only lets later taps be
        // emitted directly.
        if (eventName == "jpushNotificationOpened") {
            notificationOpenedListenerReady = true
        }
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
        // RCTEventEmitter 要求存在该方法，实际无需处理
    }

    override fun getConstants(): Map<String, Any> {
        return mapOf(
            "JPUSH_APP_KEY" to BuildConfig.JPUSH_APP_KEY,
        )
    }

    @ReactMethod
    fun register(promise: Promise) {
        try {
            // A build without an app key rejects with JPUSH_KEY_EMPTY before the SDK is touched.
            if (BuildConfig.JPUSH_APP_KEY.isBlank()) {
                promise.reject("JPUSH_KEY_EMPTY", "JPush AppKey 未配置。")
                return
            }

            JPushInterface.setDebugMode(false)
            JPushInterface.init(reactContext.applicationContext)

            // A failure reading the registration ID resolves with an empty string instead of
            // rejecting. Any other throw rejects with JPUSH_INIT_ERROR.
            val rid = try {
                JPushInterface.getRegistrationID(reactContext.applicationContext)
            } catch (_: Exception) {
                ""
            }

            promise.resolve(rid)
        } catch (e: Throwable) {
            promise.reject("JPUSH_INIT_ERROR", e.message, e)
        }
    }

    @ReactMethod
    fun setAlias(alias: String, promise: Promise) {
        try {
            // Sequence 0 is used for every alias call. The SDK result only reaches the forwarder's
            // log, so resolving here means just that the request was issued.
            JPushInterface.setAlias(reactContext.applicationContext, 0, alias)
            promise.resolve(null)
        } catch (e: Throwable) {
            promise.reject("JPUSH_ALIAS_ERROR", e.message, e)
        }
    }

    @ReactMethod
    fun deleteAlias(promise: Promise) {
        try {
            JPushInterface.deleteAlias(reactContext.applicationContext, 0)
            promise.resolve(null)
        } catch (e: Throwable) {
            promise.reject("JPUSH_ALIAS_ERROR", e.message, e)
        }
    }

    @ReactMethod
    fun getInitialNotification(promise: Promise) {
        // Resolves with the pending payload or null and empties the store, so
        // dispatchPendingNotificationOpen cannot emit the same tap again.
        promise.resolve(JPushNotificationOpenStore.consume()?.toWritableMap())
    }

    @ReactMethod
    fun clearAllNotifications(promise: Promise) {
        try {
            // Dropping the pending tap as well stops a cleared notification from later being
            // reported as opened.
            JPushNotificationOpenStore.clear()
            JPushInterface.clearAllNotifications(reactContext.applicationContext)
            promise.resolve(null)
        } catch (e: Throwable) {
            promise.reject("JPUSH_CLEAR_NOTIFICATIONS_ERROR", e.message, e)
        }
    }

    /**
     * 由 JPushMessageForwarder 调用，把前台消息推给 JS。
     */
    fun sendForegroundMessage(payload: Bundle?) {
        if (payload == null) return
        emit("jpushMessage", payload.toWritableMap())
    }

    fun dispatchNotificationReceived(payload: Bundle?) {
        if (payload == null) return
        emit("jpushNotificationReceived", payload.toWritableMap())
    }

    fun dispatchPendingNotificationOpen() {
        if (!notificationOpenedListenerReady) return
        // The payload is consumed before emitting. If emit throws, it is put back for
        // getInitialNotification and the error propagates to the forwarder.
        val payload = JPushNotificationOpenStore.consume() ?: return
        try {
            emit("jpushNotificationOpened", payload.toWritableMap())
        } catch (t: Throwable) {
            JPushNotificationOpenStore.restore(payload)
            throw t
        }
    }

    override fun invalidate() {
        // The identity check keeps a newer module's registration when an older instance is torn
        // down afterwards.
        if (currentInstance === this) {
            currentInstance = null
        }
        notificationOpenedListenerReady = false
        super.invalidate()
    }

    private fun emit(eventName: String, map: WritableMap) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, map)
    }

    /**
     * Converts values by runtime type. Long becomes a double, because WritableMap has no long
     * setter. Unknown types use toString, and null becomes an empty string.
     */
    private fun Bundle.toWritableMap(): WritableMap {
        val map = Arguments.createMap()
        for (key in keySet()) {
            when (val v = get(key)) {
                is String -> map.putString(key, v)
                is Int -> map.putInt(key, v)
                is Long -> map.putDouble(key, v.toDouble())
                is Double -> map.putDouble(key, v)
                is Boolean -> map.putBoolean(key, v)
                else -> map.putString(key, v?.toString().orEmpty())
            }
        }
        return map
    }

    companion object {
        // JPushMessageForwarder 用这个单例把推送事件推给 JS
        var currentInstance: JPushModule? = null
            /**
             * Only init and invalidate assign it, so the forwarder can read it but not replace it.
             */
            private set
    }
}
