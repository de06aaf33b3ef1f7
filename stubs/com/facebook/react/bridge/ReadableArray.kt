// Stand-in for React Native's ReadableArray (React Native is the JS host and can't run on a JVM).
package com.facebook.react.bridge

interface ReadableArray {
  fun size(): Int

  fun getMap(index: Int): ReadableMap?
}
