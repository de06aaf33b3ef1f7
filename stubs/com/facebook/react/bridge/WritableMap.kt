// Stand-in for React Native's WritableMap (React Native is the JS host and can't run on a JVM).
package com.facebook.react.bridge

/** A map native code fills for JS; it reads back as a ReadableMap. */
interface WritableMap : ReadableMap {
  fun putBoolean(key: String, value: Boolean)

  fun putDouble(key: String, value: Double)

  fun putInt(key: String, value: Int)

  fun putString(key: String, value: String?)
}
