// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps.model

class MarkerOptions {
  var position: LatLng? = null
    private set
  var icon: BitmapDescriptor? = null
    private set
  var title: String? = null
    private set
  var anchorU = 0.5f
    private set
  var anchorV = 1f
    private set

  fun position(position: LatLng) = apply { this.position = position }

  fun icon(icon: BitmapDescriptor) = apply { this.icon = icon }

  fun anchor(u: Float, v: Float) = apply {
    anchorU = u
    anchorV = v
  }

  fun title(title: String) = apply { this.title = title }
}
