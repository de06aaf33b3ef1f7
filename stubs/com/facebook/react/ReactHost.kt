// Stand-in for React Native's ReactHost (React Native is the JS host and can't run on a JVM).
package com.facebook.react

import android.app.Activity
import android.content.Context
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Holds the packages' modules and view managers by the names JS asks for them. start() makes one
 * ReactApplicationContext and asks each package once; the resumed activity becomes the current one.
 */
class ReactHost(private val context: Context, private val packages: List<ReactPackage>) {
  /**
   * start() builds everything synchronously here, whereas React Native's ReactHost.start() works
   * in the background and returns a task.
   */
  var currentReactContext: ReactApplicationContext? = null
    private set
  val nativeModules = linkedMapOf<String, NativeModule>()
  val viewManagers = linkedMapOf<String, ViewManager<*>>()

  fun start() {
    if (currentReactContext != null) return
    val reactContext = ReactApplicationContext(context)
    currentReactContext = reactContext
    for (reactPackage in packages) {
      reactPackage.createNativeModules(reactContext).forEach { nativeModules[it.getName()] = it }
      reactPackage.createViewManagers(reactContext).forEach { viewManagers[it.getName()] = it }
    }
  }

  fun onHostResume(activity: Activity) {
    currentReactContext?.currentActivity = activity
  }

  fun onHostDestroy(activity: Activity) {
    val reactContext = currentReactContext ?: return
    if (reactContext.currentActivity === activity) reactContext.currentActivity = null
  }
}
