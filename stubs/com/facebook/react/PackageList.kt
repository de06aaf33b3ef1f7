// Stand-in for React Native's generated PackageList (React Native is the JS host and can't run on a JVM).
package com.facebook.react

import android.app.Application

/** The autolinked packages: this app has none, so the list starts empty for MainApplication to fill. */
class PackageList(@Suppress("UNUSED_PARAMETER") application: Application) {
  /**
   * Empty here, whereas React Native's generated list always includes MainReactPackage.
   */
  val packages: ArrayList<ReactPackage>
    get() = ArrayList()
}
