// Stand-in for React Native's ReadableMap (React Native is the JS host and can't run on a JVM).
package com.facebook.react.bridge

/**
 * A JS object as native code reads it. As with the bridge's native maps, reading a missing key
 * throws NoSuchKeyException, and getString, getMap and getArray give null for a null value.
 */
interface ReadableMap {
  fun hasKey(name: String): Boolean

  fun isNull(name: String): Boolean

  fun getBoolean(name: String): Boolean

  fun getDouble(name: String): Double

  fun getString(name: String): String?

  fun getMap(name: String): ReadableMap?

  fun getArray(name: String): ReadableArray?

  fun toHashMap(): HashMap<String, Any?>
}

class NoSuchKeyException(name: String) : RuntimeException(name)
