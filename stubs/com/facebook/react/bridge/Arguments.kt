// Stand-in for React Native's Arguments, JavaOnlyMap and JavaOnlyArray (React Native is the JS host and can't run on a JVM).
package com.facebook.react.bridge

/**
 * createMap and makeNativeMap give JavaOnlyMap here, whereas React Native's give native maps.
 */
object Arguments {
  @JvmStatic fun createMap(): WritableMap = JavaOnlyMap()

  /** A JS object from Kotlin values: nested maps and lists become maps and arrays. */
  @JvmStatic fun makeNativeMap(map: Map<String, Any?>): WritableMap =
    JavaOnlyMap().apply { map.forEach { (key, value) -> values[key] = fromJava(value) } }

  @JvmStatic fun makeNativeArray(list: List<Any?>): ReadableArray = JavaOnlyArray(list.map(::fromJava))

  @Suppress("UNCHECKED_CAST")
  private fun fromJava(value: Any?): Any? = when (value) {
    is Map<*, *> -> makeNativeMap(value as Map<String, Any?>)
    is List<*> -> makeNativeArray(value)
    else -> value
  }
}

class JavaOnlyMap : WritableMap {
  internal val values = LinkedHashMap<String, Any?>()

  override fun hasKey(name: String) = values.containsKey(name)

  override fun isNull(name: String) = values[name] == null

  private fun read(name: String): Any? = if (hasKey(name)) values[name] else throw NoSuchKeyException(name)

  override fun getBoolean(name: String) = read(name) as Boolean

  override fun getDouble(name: String) = (read(name) as Number).toDouble()

  override fun getString(name: String) = read(name) as String?

  override fun getMap(name: String) = read(name) as ReadableMap?

  override fun getArray(name: String) = read(name) as ReadableArray?

  override fun toHashMap(): HashMap<String, Any?> = HashMap(values.mapValues { (_, value) -> toJava(value) })

  override fun putBoolean(key: String, value: Boolean) { values[key] = value }

  override fun putDouble(key: String, value: Double) { values[key] = value }

  override fun putInt(key: String, value: Int) { values[key] = value }

  override fun putString(key: String, value: String?) { values[key] = value }

  override fun toString() = values.toString()
}

class JavaOnlyArray(private val values: List<Any?>) : ReadableArray {
  override fun size() = values.size

  override fun getMap(index: Int) = values[index] as ReadableMap?

  override fun toString() = values.toString()
}

/**
 * Arrays convert only as lists of maps, since an element that is not a map fails the cast. React
 * Native's conversion keeps numbers, strings and nested arrays.
 */
private fun toJava(value: Any?): Any? = when (value) {
  is ReadableMap -> value.toHashMap()
  is ReadableArray -> (0 until value.size()).map { value.getMap(it)?.toHashMap() }
  else -> value
}
