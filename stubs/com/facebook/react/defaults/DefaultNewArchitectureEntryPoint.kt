// Stand-in for React Native's DefaultNewArchitectureEntryPoint (React Native is the JS host and can't run on a JVM).
package com.facebook.react.defaults

import com.facebook.react.common.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  var releaseLevel: ReleaseLevel = ReleaseLevel.STABLE

  /** The app is built for the new architecture (BuildConfig.IS_NEW_ARCHITECTURE_ENABLED). */
  val fabricEnabled: Boolean = true
}
