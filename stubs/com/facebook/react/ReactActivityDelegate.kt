// Stand-in for React Native's ReactActivityDelegate (React Native is the JS host and can't run on a JVM).
package com.facebook.react

import android.os.Bundle

/** Starts the application's React host for the activity's main component and tells it the activity. */
open class ReactActivityDelegate(
  protected val activity: ReactActivity,
  private val componentName: String?,
) {
  /**
   * The library's onCreate also shows the main component as the activity's content view.
   */
  open val mainComponentName: String?
    get() = componentName

  open val reactHost: ReactHost
    get() = (activity.application as ReactApplication).reactHost

  open fun onCreate(savedInstanceState: Bundle?) {
    reactHost.start()
  }

  open fun onResume() {
    reactHost.onHostResume(activity)
  }

  open fun onDestroy() {
    reactHost.onHostDestroy(activity)
  }
}
