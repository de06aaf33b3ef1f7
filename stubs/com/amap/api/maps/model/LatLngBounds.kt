// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps.model

import kotlin.math.max
import kotlin.math.min

data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
  class Builder {
    private var bounds: LatLngBounds? = null

    fun include(point: LatLng): Builder = apply {
      val current = bounds ?: LatLngBounds(point, point)
      bounds = LatLngBounds(
        LatLng(min(current.southwest.latitude, point.latitude), min(current.southwest.longitude, point.longitude)),
        LatLng(max(current.northeast.latitude, point.latitude), max(current.northeast.longitude, point.longitude)),
      )
    }

    fun build(): LatLngBounds = checkNotNull(bounds) { "no point included" }
  }

  companion object {
    @JvmStatic fun builder() = Builder()
  }
}
