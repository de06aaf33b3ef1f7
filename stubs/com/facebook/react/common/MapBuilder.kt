// Stand-in for React Native's MapBuilder (React Native is the JS host and can't run on a JVM).
package com.facebook.react.common

/**
 * of() gives a read-only map here, whereas React Native's gives a mutable HashMap.
 */
object MapBuilder {
  @JvmStatic fun <K, V> of(key: K, value: V): Map<K, V> = mapOf(key to value)

  @JvmStatic fun <K, V> builder(): Builder<K, V> = Builder()

  class Builder<K, V> {
    private val map = LinkedHashMap<K, V>()

    fun put(key: K, value: V): Builder<K, V> = apply { map[key] = value }

    fun build(): Map<K, V> = map
  }
}
