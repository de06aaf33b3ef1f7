// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps.model

class MyLocationStyle {
  /** 0 shows the location once, without following it. */
  private var type = 0

  fun myLocationType(type: Int) = apply { this.type = type }
}
