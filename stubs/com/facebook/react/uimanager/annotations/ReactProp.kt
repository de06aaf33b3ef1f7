// Stand-in for React Native's ReactProp (React Native is the JS host and can't run on a JVM).
package com.facebook.react.uimanager.annotations

/** Marks a view manager's setter for the JS prop `name`; the defaults apply when JS gives null. */
@Target(AnnotationTarget.FUNCTION)
annotation class ReactProp(
  val name: String,
  val defaultBoolean: Boolean = false,
  val defaultFloat: Float = 0f,
  val defaultDouble: Double = 0.0,
)
