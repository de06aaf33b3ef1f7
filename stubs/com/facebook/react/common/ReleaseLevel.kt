// Stand-in for React Native's ReleaseLevel (React Native is the JS host and can't run on a JVM).
package com.facebook.react.common

enum class ReleaseLevel {
  EXPERIMENTAL,
  CANARY,
  STABLE,
}
