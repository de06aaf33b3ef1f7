// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps.model

class PolylineOptions {
  val points = mutableListOf<LatLng>()
  var width = 10f
    private set
  var color = 0xff000000.toInt()
    private set
  var isGeodesic = false
    private set

  fun add(point: LatLng) = apply { points += point }

  fun width(width: Float) = apply { this.width = width }

  fun color(color: Int) = apply { this.color = color }

  fun geodesic(geodesic: Boolean) = apply { isGeodesic = geodesic }
}
