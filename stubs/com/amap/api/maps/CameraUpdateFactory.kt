// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps

import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

object CameraUpdateFactory {
  private const val TILE_SIZE = 256.0
  private const val MIN_ZOOM = 3f
  private const val MAX_ZOOM = 20f

  @JvmStatic
  fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate { _, _, _ -> CameraPosition(target, zoom) }

  /** Centres the bounds and takes the largest zoom at which they fit inside the padded map. */
  @JvmStatic
  fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { _, width, height ->
    val fitWidth = width - 2 * padding
    val fitHeight = height - 2 * padding
    check(fitWidth > 0 && fitHeight > 0) { "the map has no size yet" }
    val lngSpan = bounds.northeast.longitude - bounds.southwest.longitude
    val ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)
    val zoom = min(log2(fitWidth * 360.0 / (TILE_SIZE * lngSpan)), log2(fitHeight * 2 * PI / (TILE_SIZE * ySpan)))
    val center = LatLng(
      (bounds.southwest.latitude + bounds.northeast.latitude) / 2,
      (bounds.southwest.longitude + bounds.northeast.longitude) / 2,
    )
    CameraPosition(center, zoom.toFloat().coerceIn(MIN_ZOOM, MAX_ZOOM))
  }

  private fun mercatorY(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))
}
