// Stand-in for React Native's ReactApplication (React Native is the JS host and can't run on a JVM).
package com.facebook.react

/** An application that owns the React host its activities start. */
interface ReactApplication {
  val reactHost: ReactHost
}
