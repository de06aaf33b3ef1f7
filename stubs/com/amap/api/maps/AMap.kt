// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps

import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions

class AMap internal constructor(private val mapView: MapView) {
  val uiSettings = UiSettings()
  var myLocationStyle: MyLocationStyle? = null
  var isMyLocationEnabled = false

  /** AMap opens on Beijing at zoom 10. */
  var cameraPosition = CameraPosition(LatLng(39.90923, 116.397428), 10f)
    private set

  /** What is drawn, in drawing order. */
  val markers = mutableListOf<Marker>()
  /**
   * Public mutable lists here. The SDK's AMap exposes no such markers or polylines lists.
   */
  val polylines = mutableListOf<Polyline>()
  private var markerCount = 0
  private var cameraChangeListener: OnCameraChangeListener? = null
  private var markerClickListener: OnMarkerClickListener? = null

  fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
    cameraChangeListener = listener
  }

  fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
    markerClickListener = listener
  }

  fun addMarker(options: MarkerOptions): Marker = Marker(this, "Marker${++markerCount}", options).also { markers += it }

  fun addPolyline(options: PolylineOptions): Polyline = Polyline(this, options).also { polylines += it }

  /** Moves at once, then reports the finished move. */
  fun moveCamera(update: CameraUpdate) {
    cameraPosition = update.move(cameraPosition, mapView.width, mapView.height)
    // Only onCameraChangeFinish is called here. The SDK's map also calls onCameraChange as the
    // camera moves.
    cameraChangeListener?.onCameraChangeFinish(cameraPosition)
  }

  /** What the renderer does when a finger lands on a drawn marker. */
  fun tapMarker(marker: Marker): Boolean = marker in markers && markerClickListener?.onMarkerClick(marker) == true

  interface OnCameraChangeListener {
    fun onCameraChange(position: CameraPosition?)

    fun onCameraChangeFinish(position: CameraPosition?)
  }

  fun interface OnMarkerClickListener {
    fun onMarkerClick(marker: Marker): Boolean
  }
}
