// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps.model

import com.amap.api.maps.AMap

class Polyline internal constructor(private val map: AMap, val options: PolylineOptions) {
  val points: List<LatLng>
    get() = options.points

  fun remove() {
    map.polylines.remove(this)
  }
}
