// Stand-in for React Native's ReactMethod (React Native is the JS host and can't run on a JVM).
package com.facebook.react.bridge

/** Marks a module method that JS may call. */
@Target(AnnotationTarget.FUNCTION)
annotation class ReactMethod(val isBlockingSynchronousMethod: Boolean = false)
