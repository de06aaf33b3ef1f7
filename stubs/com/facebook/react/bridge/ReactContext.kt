// Stand-in for React Native's ReactContext (React Native is the JS host and can't run on a JVM).
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.events.RCTEventEmitter
import java.util.Collections

/** One event as the JS side received it: the view's React tag for a view event, else null. */
data class JSEvent(val targetTag: Int?, val name: String, val payload: Any?)

/**
 * getJSModule hands back the JS side, which keeps every event it receives, in order, in jsEvents.
 */
open class ReactContext(base: Context) : ContextWrapper(base) {
  var currentActivity: Activity? = null
    internal set
  val jsEvents: MutableList<JSEvent> = Collections.synchronizedList(mutableListOf())

  private val javaScript = object : DeviceEventManagerModule.RCTDeviceEventEmitter, RCTEventEmitter {
    override fun emit(eventName: String, data: Any?) {
      jsEvents += JSEvent(null, eventName, data)
    }

    override fun receiveEvent(targetTag: Int, eventName: String, event: WritableMap?) {
      jsEvents += JSEvent(targetTag, eventName, event)
    }
  }

  open fun <T> getJSModule(jsInterface: Class<T>): T = jsInterface.cast(javaScript)

  fun runOnUiQueueThread(runnable: Runnable) {
    Handler(Looper.getMainLooper()).post(runnable)
  }
}
