/*
 * Wraps a native AMap MapView in a FrameLayout for React Native. It takes props for center, zoom,
 * markers, a plain route line and a route plan, and reports settled camera moves and marker taps
 * back to JS as direct events. Center and zoom setters only record values and post one combined
 * camera move. A route plan starts an async route search, and its callbacks draw the first path
 * only if that plan's key is still the active one. Attaching and detaching resume and pause the
 * map, and the host calls destroy to release it.
 */
package com.yc.housekeeper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RidePath
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkPath
import com.amap.api.services.route.WalkRouteResult
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import kotlin.math.max

class AMapNativeMapView(context: Context) : FrameLayout(context) {
  /**
   * Created at construction and given a null saved state in init; its lifecycle follows window
   * attach and detach and destroy, not an Activity.
   */
  private val mapView = MapView(context)
  /**
   * Assigned at the end of init, so it is non-null afterwards; the setters still guard on it with
   * an early return.
   */
  private var amap: AMap? = null
  /**
   * Holds the in-flight search. Nulling it does not stop callbacks; the key comparison in each
   * callback is what discards stale results.
   */
  private var routeSearch: RouteSearch? = null
  /**
   * Keeps onResume from running twice if attach happens again without a detach in between.
   */
  private var hasStarted = false
  /**
   * Stays false until a latitude or longitude arrives, so setting only the zoom never moves the
   * camera to 0,0.
   */
  private var hasCenter = false
  private var centerLatitude = 0.0
  private var centerLongitude = 0.0
  private var zoom = 12f
  /**
   * True while cameraUpdateRunnable is posted and has not yet run.
   */
  private var cameraUpdatePending = false
  /**
   * Clears the flag before moving, so a setter called after this point posts a fresh update
   * instead of cancelling nothing.
   */
  private val cameraUpdateRunnable = Runnable {
    cameraUpdatePending = false
    moveCamera()
  }
  /**
   * Markers this view added; every setMarkers call removes and replaces all of them.
   */
  private val nativeMarkers = mutableListOf<Marker>()
  /**
   * Keyed by marker id. With duplicate ids the later item's payload wins, and a tap on either
   * marker sends that payload.
   */
  private val markerPayloads = mutableMapOf<String, WritableMap>()
  private var routePolyline: Polyline? = null
  /**
   * Empty means no active plan. While it is non-blank, a null routePoints prop cannot erase the
   * searched route.
   */
  private var activeRoutePlanKey = ""

  init {
    // Returning false lets the MapView still handle the gesture; the listener only updates
    // ancestor interception.
    mapView.setOnTouchListener { _, event ->
      updateParentTouchInterception(event)
      false
    }
    addView(mapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    // Must run before mapView.map is read below.
    mapView.onCreate(null)
    val map = mapView.map
    map.uiSettings.isZoomControlsEnabled = false
    map.uiSettings.isScaleControlsEnabled = true
    map.uiSettings.isMyLocationButtonEnabled = false
    map.myLocationStyle = MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW)
    map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
      override fun onCameraChange(position: CameraPosition?) {}
      // Only the settled position is reported, so one drag yields one topRegionChange. This also
      // fires for moves made by this view, such as moveCamera or fitting a route.
      override fun onCameraChangeFinish(position: CameraPosition?) {
        if (position == null) return
        sendDirectEvent(
          "topRegionChange",
          Arguments.createMap().apply {
            putDouble("latitude", position.target.latitude)
            putDouble("longitude", position.target.longitude)
            putDouble("zoom", position.zoom.toDouble())
          },
        )
      }
    })
    // Returning true marks the click as handled by this listener.
    map.setOnMarkerClickListener { marker ->
      sendMarkerPress(marker)
      true
    }
    amap = map
  }

  /**
   * Each setter posts a camera update, and updates posted before it runs collapse into one move
   * with the latest values.
   */
  fun setCenter(latitude: Double, longitude: Double) {
    centerLatitude = latitude
    centerLongitude = longitude
    hasCenter = true
    scheduleCameraUpdate()
  }

  /**
   * If only one coordinate has been set, the other keeps its previous value, which starts at 0.0.
   */
  fun setCenterLatitude(latitude: Double) {
    centerLatitude = latitude
    hasCenter = true
    scheduleCameraUpdate()
  }

  fun setCenterLongitude(longitude: Double) {
    centerLongitude = longitude
    hasCenter = true
    scheduleCameraUpdate()
  }

  fun setZoomLevel(nextZoom: Float) {
    zoom = nextZoom
    scheduleCameraUpdate()
  }

  /**
   * Permission is checked only when this runs. A permission granted later does not enable the
   * location layer until the prop is set again.
   */
  fun setShowsUserLocation(showsUserLocation: Boolean) {
    val hasFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val hasCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    amap?.isMyLocationEnabled = showsUserLocation && (hasFineLocation || hasCoarseLocation)
  }

  /**
   * Rebuilds all markers. A null array simply leaves the map with none, and items that are not
   * maps are skipped.
   */
  fun setMarkers(markers: ReadableArray?) {
    val map = amap ?: return
    nativeMarkers.forEach { it.remove() }
    nativeMarkers.clear()
    markerPayloads.clear()
    if (markers == null) return
    for (index in 0 until markers.size()) {
      val item = markers.getMap(index) ?: continue
      val latitude = item.getDouble("latitude")
      val longitude = item.getDouble("longitude")
      // Without an id, the item's index is used, so the third item becomes "2".
      val id = getStringOrNull(item, "id") ?: index.toString()
      val title = getStringOrNull(item, "title") ?: ""
      // buildCode falls back to the resolved id.
      val buildCode = if (item.hasKey("buildCode") && !item.isNull("buildCode")) item.getString("buildCode") else id
      val name = if (item.hasKey("name") && !item.isNull("name")) item.getString("name") else ""
      val distance = if (item.hasKey("distance") && !item.isNull("distance")) item.getString("distance") else ""
      val kind = if (item.hasKey("kind") && !item.isNull("kind")) item.getString("kind") else ""
      val payload = Arguments.createMap().apply {
        putString("id", id)
        putString("title", title)
        putDouble("latitude", latitude)
        putDouble("longitude", longitude)
        putString("buildCode", buildCode)
        putString("kind", kind)
        putString("name", name)
        putString("distance", distance)
        // count is written only when present, so JS sees it as absent rather than 0.
        if (item.hasKey("count") && !item.isNull("count")) putDouble("count", item.getDouble("count"))
      }
      val marker = map.addMarker(
        MarkerOptions()
          .position(LatLng(latitude, longitude))
          .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(title, kind)))
          .anchor(0.5f, 1f)
          .title(title),
      )
      // The id is stored on the marker so sendMarkerPress can find the payload again.
      marker?.`object` = id
      if (marker != null) {
        nativeMarkers += marker
        markerPayloads[id] = payload
      }
    }
  }

  /**
   * Draws a caller-supplied line from a list of latitude/longitude maps and fits the camera to it.
   */
  fun setRoutePolyline(routePoints: ReadableArray?) {
    val map = amap ?: return
    // While a route plan is active, a null prop is ignored so the plan's line survives. A non-null
    // list still replaces it, though a later search result may replace it again.
    if (activeRoutePlanKey.isNotBlank() && routePoints == null) return
    routePolyline?.remove()
    routePolyline = null
    // With fewer than two entries the old line has already been removed, so no route is shown.
    if (routePoints == null || routePoints.size() < 2) return

    val options = PolylineOptions()
      .width(16f)
      .color(Color.rgb(15, 99, 255))
      .geodesic(false)
    val boundsBuilder = LatLngBounds.builder()
    var validCount = 0
    for (index in 0 until routePoints.size()) {
      val item = routePoints.getMap(index) ?: continue
      // Entries without both coordinates are skipped. Three entries with one missing latitude
      // still give validCount 2 and draw a line.
      if (!item.hasKey("latitude") || item.isNull("latitude") || !item.hasKey("longitude") || item.isNull("longitude")) continue
      val point = LatLng(item.getDouble("latitude"), item.getDouble("longitude"))
      options.add(point)
      boundsBuilder.include(point)
      validCount += 1
    }
    if (validCount < 2) return

    routePolyline = map.addPolyline(options)
    val bounds = boundsBuilder.build()
    // Posted so the fit runs after the current layout pass. 48 is the padding around the bounds,
    // and any throw is swallowed, leaving the camera where it was.
    post {
      try {
        amap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 48))
      } catch (_: Throwable) {
      }
    }
  }

  /**
   * A null plan clears the key, the search reference and the line, so routePoints props take
   * effect again.
   */
  fun setRoutePlan(routePlan: ReadableMap?) {
    if (routePlan == null) {
      activeRoutePlanKey = ""
      routeSearch = null
      routePolyline?.remove()
      routePolyline = null
      return
    }
    // A plan missing origin or destination is ignored entirely, keeping any previous plan and
    // line.
    val origin = routePlan.takeIf { it.hasKey("origin") }?.getMap("origin") ?: return
    val destination = routePlan.takeIf { it.hasKey("destination") }?.getMap("destination") ?: return
    // Unknown modes also fall through to driving in the when below.
    val mode = getStringOrNull(routePlan, "mode") ?: "driving"
    // City defaults to the fixed code "028", and destinationCity defaults to city. Both go into
    // the key, so changing them starts a new search even outside transit mode.
    val city = getStringOrNull(routePlan, "city") ?: "028"
    val destinationCity = getStringOrNull(routePlan, "destinationCity") ?: city
    // Joined with "|", for example "30.5|104.0|30.6|104.1|walking|028|028". Sending an identical
    // plan again returns early and starts no second search.
    val routePlanKey = listOf(
      origin.getDouble("latitude"),
      origin.getDouble("longitude"),
      destination.getDouble("latitude"),
      destination.getDouble("longitude"),
      mode,
      city,
      destinationCity,
    ).joinToString("|")
    if (routePlanKey == activeRoutePlanKey) return

    // The key is set before the search starts so callbacks compare against it. Results from an
    // older plan see a different key and are dropped.
    activeRoutePlanKey = routePlanKey
    routeSearch = null
    // The old line is removed now, so no route shows until a result arrives, and none shows if the
    // search fails.
    routePolyline?.remove()
    routePolyline = null
    try {
      val search = RouteSearch(context)
      routeSearch = search
      search.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
        override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
          if (routePlanKey != activeRoutePlanKey || errorCode != AMapException.CODE_AMAP_SUCCESS) return
          // Only the first returned path is drawn.
          drawNativeRoutePolyline(result?.paths?.firstOrNull()?.let(::readDrivePolyline).orEmpty())
        }

        override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {
          if (routePlanKey != activeRoutePlanKey || errorCode != AMapException.CODE_AMAP_SUCCESS) return
          drawNativeRoutePolyline(result?.paths?.firstOrNull()?.let(::readWalkPolyline).orEmpty())
        }

        override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {
          if (routePlanKey != activeRoutePlanKey || errorCode != AMapException.CODE_AMAP_SUCCESS) return
          drawNativeRoutePolyline(result?.paths?.firstOrNull()?.let(::readRidePolyline).orEmpty())
        }

        override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {
          if (routePlanKey != activeRoutePlanKey || errorCode != AMapException.CODE_AMAP_SUCCESS) return
          // Transit steps are read through reflection helpers instead of typed accessors.
          drawNativeRoutePolyline(readBusRoutePolyline(result))
        }
      })

      val route = RouteSearch.FromAndTo(origin.toLatLonPoint(), destination.toLatLonPoint())
      when (mode) {
        "walking" -> search.calculateWalkRouteAsyn(RouteSearch.WalkRouteQuery(route))
        "riding" -> search.calculateRideRouteAsyn(RouteSearch.RideRouteQuery(route))
        "transit" -> search.calculateBusRouteAsyn(RouteSearch.BusRouteQuery(route, RouteSearch.BUS_LEASE_WALK, city, 0).apply {
          setCityd(destinationCity)
        })
        else -> search.calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery(route, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""))
      }
    } catch (_: Throwable) {
      routeSearch = null
      routePolyline?.remove()
      routePolyline = null
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (!hasStarted) {
      // Resumes once per attach; detaching resets hasStarted so the next attach resumes again.
      mapView.onResume()
      hasStarted = true
    }
  }

  override fun onDetachedFromWindow() {
    // Cancels any pending camera move so it cannot run while the view is off screen.
    removeCallbacks(cameraUpdateRunnable)
    cameraUpdatePending = false
    mapView.onPause()
    hasStarted = false
    super.onDetachedFromWindow()
  }

  /**
   * Runs for every event reaching this view, including ones then handled by the map child.
   */
  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    updateParentTouchInterception(event)
    return super.dispatchTouchEvent(event)
  }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    updateParentTouchInterception(event)
    // Never intercepts, so the MapView child still receives all events.
    return false
  }

  /**
   * Cancels pending work, and clearing the key makes any late search callback return early. The
   * map itself is released by mapView.onDestroy.
   */
  fun destroy() {
    removeCallbacks(cameraUpdateRunnable)
    cameraUpdatePending = false
    routePolyline?.remove()
    routePolyline = null
    routeSearch = null
    nativeMarkers.clear()
    activeRoutePlanKey = ""
    mapView.onDestroy()
  }

  /**
   * Draws a searched route with the same style and camera fit as setRoutePolyline. Fewer than two
   * points leaves no line.
   */
  private fun drawNativeRoutePolyline(routePoints: List<LatLonPoint>) {
    val map = amap ?: return
    routePolyline?.remove()
    routePolyline = null
    if (routePoints.size < 2) return

    val options = PolylineOptions()
      .width(16f)
      .color(Color.rgb(15, 99, 255))
      .geodesic(false)
    val boundsBuilder = LatLngBounds.builder()
    routePoints.forEach { point ->
      val latLng = LatLng(point.latitude, point.longitude)
      options.add(latLng)
      boundsBuilder.include(latLng)
    }
    routePolyline = map.addPolyline(options)
    val bounds = boundsBuilder.build()
    post {
      try {
        amap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 48))
      } catch (_: Throwable) {
      }
    }
  }

  /**
   * Prefers the path's own polyline when it has at least two points; otherwise it joins the step
   * polylines. A one-point path polyline with three four-point steps yields 12 points.
   */
  private fun readDrivePolyline(path: DrivePath): List<LatLonPoint> {
    return path.polyline?.takeIf { it.size >= 2 } ?: path.steps?.flatMap { step ->
      step.polyline ?: emptyList()
    }.orEmpty()
  }

  private fun readWalkPolyline(path: WalkPath): List<LatLonPoint> {
    return path.polyline?.takeIf { it.size >= 2 } ?: path.steps?.flatMap { step ->
      step.polyline ?: emptyList()
    }.orEmpty()
  }

  private fun readRidePolyline(path: RidePath): List<LatLonPoint> {
    return path.polyline?.takeIf { it.size >= 2 } ?: path.steps?.flatMap { step ->
      step.polyline ?: emptyList()
    }.orEmpty()
  }

  // Joins the walking and first bus line segments of every step of the first transit path.
  private fun readBusRoutePolyline(result: BusRouteResult?): List<LatLonPoint> {
    val path = result?.paths?.firstOrNull() ?: return emptyList()
    return readMethodList(path, "getSteps").flatMap { step ->
      val walkPoints = readMethodLatLonPoints(readMethodObject(step, "getWalk"), "getPolyline")
      val busPoints = readMethodLatLonPoints(readMethodList(step, "getBusLines").firstOrNull(), "getPolyline")
      walkPoints + busPoints
    }
  }

  /**
   * Calls a public no-arg method by name. A missing target, missing method, throw or non-list
   * result all give an empty list.
   */
  private fun readMethodList(target: Any?, methodName: String): List<Any?> {
    return try {
      target?.javaClass?.getMethod(methodName)?.invoke(target) as? List<*> ?: emptyList<Any?>()
    } catch (_: Throwable) {
      emptyList()
    }
  }

  /**
   * Same lookup as readMethodList, but returns the raw result or null on any failure.
   */
  private fun readMethodObject(target: Any?, methodName: String): Any? {
    return try {
      target?.javaClass?.getMethod(methodName)?.invoke(target)
    } catch (_: Throwable) {
      null
    }
  }

  private fun readMethodLatLonPoints(target: Any?, methodName: String): List<LatLonPoint> {
    return try {
      // The cast checks only that the result is a List; element types are not verified.
      target?.javaClass?.getMethod(methodName)?.invoke(target) as? List<LatLonPoint> ?: emptyList()
    } catch (_: Throwable) {
      emptyList()
    }
  }

  private fun ReadableMap.toLatLonPoint(): LatLonPoint {
    return LatLonPoint(getDouble("latitude"), getDouble("longitude"))
  }

  private fun getStringOrNull(map: ReadableMap, key: String): String? {
    return if (map.hasKey(key) && !map.isNull(key)) map.getString(key) else null
  }

  private fun scheduleCameraUpdate() {
    // Removes the earlier post so only the latest runs. Latitude, longitude and zoom set in one
    // batch give a single moveCamera with all three.
    if (cameraUpdatePending) removeCallbacks(cameraUpdateRunnable)
    cameraUpdatePending = true
    post(cameraUpdateRunnable)
  }

  private fun moveCamera() {
    if (!hasCenter) return
    amap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(centerLatitude, centerLongitude), zoom))
  }

  private fun updateParentTouchInterception(event: MotionEvent) {
    // Down and move tell ancestors to stop intercepting so they do not steal map pans. Up, cancel
    // and pointer-up allow it again; if a finger is still down, the next move disallows once more.
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN,
      MotionEvent.ACTION_POINTER_DOWN,
      MotionEvent.ACTION_MOVE -> requestDisallowParentIntercept(true)

      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL,
      MotionEvent.ACTION_POINTER_UP -> requestDisallowParentIntercept(false)
    }
  }

  private fun requestDisallowParentIntercept(disallow: Boolean) {
    // Every ancestor is told, not just the direct parent, since any of them may intercept.
    var current = parent
    while (current != null) {
      current.requestDisallowInterceptTouchEvent(disallow)
      current = current.parent
    }
  }

  private fun sendMarkerPress(marker: Marker) {
    val markerId = marker.`object` as? String
    // Without a stored payload, for example when the marker's object is not a known id, a minimal
    // payload is built from the marker, using the marker's own id if no string id is present.
    val payload = markerId?.let { markerPayloads[it] } ?: Arguments.createMap().apply {
      putString("id", markerId ?: marker.id)
      putString("title", marker.title ?: "")
      putDouble("latitude", marker.position.latitude)
      putDouble("longitude", marker.position.longitude)
    }
    sendDirectEvent("topMarkerPress", payload)
  }

  private fun sendDirectEvent(eventName: String, payload: WritableMap) {
    // A view id of NO_ID means no React tag is assigned yet, so there is no JS target to deliver
    // the event to.
    if (id == View.NO_ID) return
    val reactContext = context as? ReactContext ?: return
    val eventEmitter = reactContext.getJSModule(RCTEventEmitter::class.java) ?: return
    eventEmitter.receiveEvent(id, eventName, payload)
  }

  /**
   * route-start and route-end kinds get badge markers in different colors; every other kind gets
   * the bubble.
   */
  private fun createMarkerBitmap(title: String, kind: String?): Bitmap {
    if (kind == "route-start") return createRouteEndpointMarkerBitmap(title, "始", Color.rgb(0, 84, 255))
    if (kind == "route-end") return createRouteEndpointMarkerBitmap(title, "终", Color.rgb(255, 149, 46))
    return createBubbleMarkerBitmap(title)
  }

  private fun createRouteEndpointMarkerBitmap(title: String, badge: String, badgeColor: Int): Bitmap {
    val density = resources.displayMetrics.density
    // A blank title is replaced by a default label that depends on which badge is drawn.
    val safeTitle = title.ifBlank { if (badge == "始") "我的位置" else "目的地" }
    val badgeSize = 26f * density
    val pillHeight = 34f * density
    val pointerHeight = 18f * density
    val horizontalPadding = 10f * density
    val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.rgb(17, 17, 17)
      textSize = 13f * density
      typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }
    val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      textSize = 12f * density
      typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
      textAlign = Paint.Align.CENTER
    }
    val labelPadding = 8f * density
    // Label width is at least 58dp plus the 26dp badge. A 40dp title gives max(58, 40 + 20) + 26 =
    // 86dp and a 94dp bitmap.
    val labelWidth = max(58f * density, titlePaint.measureText(safeTitle) + horizontalPadding * 2f) + badgeSize
    val bitmapWidth = (labelWidth + labelPadding).toInt()
    // The pointer dot ends at 2 + 34 + 9 + 7 = 52dp, inside the 66dp bitmap.
    val bitmapHeight = (pointerHeight + pillHeight + 14f * density).toInt()
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val left = (bitmapWidth - labelWidth) / 2f
    val right = left + labelWidth
    val pillTop = 2f * density
    val pillBottom = pillTop + pillHeight
    val radius = 8f * density
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      style = Paint.Style.FILL
    }
    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      style = Paint.Style.FILL
      setShadowLayer(13f * density, 0f, 7f * density, Color.argb(51, 139, 139, 139))
    }
    val badgeFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = badgeColor
      style = Paint.Style.FILL
    }
    val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = badgeColor
      style = Paint.Style.FILL
    }
    // The shadowed paint is drawn first and the plain fill over it, so only the shadow shows
    // outside the pill. Drawing into a Bitmap canvas renders the shadow layer.
    canvas.drawRoundRect(left, pillTop, right, pillBottom, radius, radius, shadowPaint)
    canvas.drawRoundRect(left, pillTop, right, pillBottom, radius, radius, fillPaint)
    canvas.drawRoundRect(left, pillTop, left + badgeSize, pillBottom, radius, radius, badgeFillPaint)
    // Squares off the badge's right corners where it meets the title area.
    canvas.drawRect(left + badgeSize - radius, pillTop, left + badgeSize, pillBottom, badgeFillPaint)
    // Subtracting half of descent plus ascent puts the text's vertical middle on the pill's center
    // line.
    val badgeTextY = pillTop + pillHeight / 2f - (badgePaint.descent() + badgePaint.ascent()) / 2f
    canvas.drawText(badge, left + badgeSize / 2f, badgeTextY, badgePaint)
    val titleTextY = pillTop + pillHeight / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f
    canvas.drawText(safeTitle, left + badgeSize + horizontalPadding, titleTextY, titlePaint)
    val pointerCenterY = pillBottom + 9f * density
    canvas.drawCircle(left + badgeSize / 2f, pointerCenterY, 7f * density, pointerPaint)
    canvas.drawCircle(left + badgeSize / 2f, pointerCenterY, 3.2f * density, fillPaint)
    return bitmap
  }

  private fun createBubbleMarkerBitmap(title: String): Bitmap {
    val density = resources.displayMetrics.density
    // The title is split on whitespace into a name, a distance and a unit.
    val safeTitle = title.ifBlank { "附近 0 单" }.trim()
    val parts = safeTitle.split(Regex("\\s+"))
    // With a single token, nothing is left after dropping two, so the token becomes the name. The
    // distance is then empty, and the unit is not drawn. Two tokens are the distance and unit under
    // the default name.
    val name = parts.dropLast(2).joinToString(" ").ifBlank { parts.singleOrNull() ?: "附近" }
    // Takes the second-to-last token, so "Store A 1.2 km" gives name "Store A", distance "1.2" and
    // unit "km".
    val distance = parts.getOrNull(parts.size - 2).orEmpty()
    val unit = parts.lastOrNull() ?: "单"
    val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.rgb(17, 17, 17)
      textSize = 15f * density
      typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    val distancePaint = Paint(titlePaint).apply {
      color = Color.rgb(255, 120, 0)
    }
    val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      style = Paint.Style.FILL
    }
    val bubbleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.rgb(255, 120, 0)
      style = Paint.Style.STROKE
      strokeWidth = 1.2f * density
    }
    val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.rgb(255, 120, 0)
      style = Paint.Style.FILL
    }
    val bubblePadding = 14f * density
    val gap = 5f * density
    // With no distance, neither the distance nor the unit adds width.
    val distanceWidth = if (distance.isBlank()) 0f else distancePaint.measureText(distance)
    val unitWidth = if (distance.isBlank()) 0f else titlePaint.measureText(unit)
    // The bubble is never narrower than 86dp, however short the text.
    val bubbleWidth = max(titlePaint.measureText(name) + bubblePadding * 2f + (if (distance.isBlank()) 0f else gap + distanceWidth + gap + unitWidth), 86f * density)
    // The bitmap adds 4dp on each side of the bubble, and its height is 36 + 18 = 54dp, so the dot
    // ending at 36 + 7 + 7 = 50dp fits.
    val bitmapWidth = (bubbleWidth + 8f * density).toInt()
    val bubbleHeight = 36f * density
    val bitmapHeight = (bubbleHeight + 18f * density).toInt()
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val left = (bitmapWidth - bubbleWidth) / 2f
    val right = left + bubbleWidth
    val radius = 10f * density
    canvas.drawRoundRect(left, 0f, right, bubbleHeight, radius, radius, bubblePaint)
    canvas.drawRoundRect(left, 0f, right, bubbleHeight, radius, radius, bubbleStrokePaint)
    val textY = bubbleHeight / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f
    var x = left + bubblePadding
    canvas.drawText(name, x, textY, titlePaint)
    x += titlePaint.measureText(name)
    if (distance.isNotBlank()) {
      x += gap
      canvas.drawText(distance, x, textY, distancePaint)
      x += distanceWidth + gap
      canvas.drawText(unit, x, textY, titlePaint)
    }
    // The dot is centered horizontally, matching the 0.5 horizontal anchor used in setMarkers.
    val pointerCenterX = bitmapWidth / 2f
    val pointerCenterY = bubbleHeight + 7f * density
    canvas.drawCircle(pointerCenterX, pointerCenterY, 7f * density, pointerPaint)
    canvas.drawCircle(pointerCenterX, pointerCenterY, 3.2f * density, bubblePaint)
    return bitmap
  }
}
