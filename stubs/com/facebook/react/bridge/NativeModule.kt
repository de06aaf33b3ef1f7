// Stand-in for React Native's NativeModule (React Native is the JS host and can't run on a JVM).
package com.facebook.react.bridge

interface NativeModule {
  fun getName(): String

  /** The host calls this at teardown. */
  fun invalidate()
}
