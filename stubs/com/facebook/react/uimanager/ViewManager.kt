// Stand-in for React Native's ViewManager (React Native is the JS host and can't run on a JVM).
package com.facebook.react.uimanager

import android.view.View
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.annotations.ReactProp

/** Makes the views JS renders under getName() and hands them their props through @ReactProp setters. */
abstract class ViewManager<T : View> {
  abstract fun getName(): String

  protected abstract fun createViewInstance(reactContext: ThemedReactContext): T

  open fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? = null

  open fun onDropViewInstance(view: T) {}

  /** As React Native's UI makes a view: the React tag becomes its id, then the initial props apply. */
  fun createView(reactTag: Int, reactContext: ThemedReactContext, props: ReadableMap?): T {
    val view = createViewInstance(reactContext)
    view.id = reactTag
    if (props != null) updateProperties(view, props)
    return view
  }

  /** Each prop present in props reaches its setter; a null value gives the setter's default. */
  fun updateProperties(view: T, props: ReadableMap) {
    for (method in javaClass.methods) {
      val prop = method.getAnnotation(ReactProp::class.java) ?: continue
      if (!props.hasKey(prop.name)) continue
      val isNull = props.isNull(prop.name)
      // Only boolean, float, double, array and map props are read here, so a String or int setter
      // falls to getMap and fails. React Native handles those types too.
      val value: Any? = when (method.parameterTypes[1]) {
        java.lang.Boolean.TYPE -> if (isNull) prop.defaultBoolean else props.getBoolean(prop.name)
        java.lang.Float.TYPE -> if (isNull) prop.defaultFloat else props.getDouble(prop.name).toFloat()
        java.lang.Double.TYPE -> if (isNull) prop.defaultDouble else props.getDouble(prop.name)
        ReadableArray::class.java -> props.getArray(prop.name)
        else -> props.getMap(prop.name)
      }
      method.invoke(this, view, value)
    }
  }
}
