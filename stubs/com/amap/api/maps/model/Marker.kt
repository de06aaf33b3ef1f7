// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps.model

import com.amap.api.maps.AMap

class Marker internal constructor(private val map: AMap, val id: String, val options: MarkerOptions) {
  var `object`: Any? = null
  val title: String?
    get() = options.title
  val position: LatLng
    get() = checkNotNull(options.position)

  fun remove() {
    map.markers.remove(this)
  }
}
