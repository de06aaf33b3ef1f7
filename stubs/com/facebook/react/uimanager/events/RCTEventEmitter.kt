// Stand-in for React Native's RCTEventEmitter (React Native is the JS host and can't run on a JVM).
package com.facebook.react.uimanager.events

/** The JS side's receiver of events aimed at one view, by its React tag. */
interface RCTEventEmitter {
  fun receiveEvent(targetTag: Int, eventName: String, event: com.facebook.react.bridge.WritableMap?)
}
