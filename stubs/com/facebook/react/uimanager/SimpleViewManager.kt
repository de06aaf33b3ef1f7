// Stand-in for React Native's SimpleViewManager (React Native is the JS host and can't run on a JVM).
package com.facebook.react.uimanager

import android.view.View

/** A view manager whose views need no layout of their own children from JS. */
abstract class SimpleViewManager<T : View> : ViewManager<T>()
