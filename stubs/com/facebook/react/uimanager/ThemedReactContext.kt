// Stand-in for React Native's ThemedReactContext (React Native is the JS host and can't run on a JVM).
package com.facebook.react.uimanager

import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext

/** The context views are made in: the activity's, speaking to the same JS side as the application's. */
class ThemedReactContext(
  val reactApplicationContext: ReactApplicationContext,
  base: Context,
) : ReactContext(base) {
  override fun <T> getJSModule(jsInterface: Class<T>): T = reactApplicationContext.getJSModule(jsInterface)
}
