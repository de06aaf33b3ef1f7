// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps.model

class MyLocationStyle {
  private var type = LOCATION_TYPE_SHOW

  fun myLocationType(type: Int) = apply { this.type = type }

  companion object {
    /** Shows the location once, without following it. */
    const val LOCATION_TYPE_SHOW = 0
  }
}
