// Stand-in for React Native's DeviceEventManagerModule (React Native is the JS host and can't run on a JVM).
package com.facebook.react.modules.core

class DeviceEventManagerModule {
  /** The JS side's global event emitter. */
  interface RCTDeviceEventEmitter {
    fun emit(eventName: String, data: Any?)
  }
}
