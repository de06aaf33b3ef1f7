/*
 * Drives the map view manager the way React Native's UI layer does. It boots the app, makes a view
 * for a React tag and mounts it in the activity's content, then pushes props through
 * updateProperties. It reads back what the stub AMap recorded (camera, markers, polylines,
 * location layer) and the events sent to JS. Every prop change is followed by idling the main
 * looper, so work the view posts there has run before the asserts.
 */
package com.yc.housekeeper

import android.Manifest
import android.os.Looper
import android.view.ViewGroup
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AMapNativeMapViewTest {
  /**
   * events() asserts that every JS event carries this tag as its targetTag.
   */
  private val tag = 41
  private val activity = launchMainActivity().get()
  private val reactContext = activity.reactHost.currentReactContext!!
  /**
   * Taken from the host rather than constructed, so the test exercises the manager instance the
   * app's packages registered.
   */
  private val manager = activity.reactHost.viewManagers["AMapNativeMapView"] as AMapNativeMapViewManager

  /** As React Native's UI makes the view for a React tag and mounts it in the activity. */
  private val view = manager.createView(tag, ThemedReactContext(reactContext, activity), null).also {
    activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(it)
  }
  /**
   * The manager's view holds the MapView as its first child. map is the stub AMap, whose recorded
   * camera, markers and polylines the tests assert on.
   */
  private val mapView = view.getChildAt(0) as MapView
  private val map = mapView.map

  private val origin = mapOf("latitude" to 30.66, "longitude" to 104.06)
  private val destination = mapOf("latitude" to 30.58, "longitude" to 104.07)

  /**
   * Applies all given props as one update, then idles the main looper. A prop given as null clears
   * it, as the markers and routePolyline tests show.
   */
  private fun set(vararg props: Pair<String, Any?>) {
    manager.updateProperties(view, Arguments.makeNativeMap(mapOf(*props)))
    shadowOf(Looper.getMainLooper()).idle()
  }

  /**
   * Returns, in send order, the payloads of JS events with this name, and fails if any of them
   * targeted a different tag.
   */
  private fun events(name: String) = reactContext.jsEvents.filter { it.name == name }.onEach { assertEquals(tag, it.targetTag) }
    .map { (it.payload as ReadableMap).toHashMap() }

  /**
   * Turns a LatLng back into the prop's map shape, so expected and drawn points compare as maps.
   */
  private fun LatLng.asProp() = mapOf("latitude" to latitude, "longitude" to longitude)

  @Test
  fun centreAndZoomPropsMoveTheCameraOnceAndJsHearsTheRegion() {
    set("centerLatitude" to 30.66, "centerLongitude" to 104.06, "zoom" to 15.0)

    // The camera lands exactly on the given centre at zoom 15 (the stub opens elsewhere at 10).
    // Exactly one topRegionChange follows, with the zoom reported as the double 15.0.
    assertEquals(CameraPosition(LatLng(30.66, 104.06), 15f), map.cameraPosition)
    assertEquals(listOf(mapOf("latitude" to 30.66, "longitude" to 104.06, "zoom" to 15.0)), events("topRegionChange"))
  }

  @Test
  fun markersAreDrawnWithTheirBitmapsAndTapsReachJs() {
    set(
      "markers" to listOf(
        mapOf("id" to "a1", "title" to "起点", "kind" to "route-start") + origin,
        mapOf("title" to "东门 12 单") + destination,
        origin,
      ),
    )

    // Markers are drawn in prop order, including the last one, which has only coordinates.
    val (start, bubble, bare) = map.markers
    assertTrue(start.options.icon!!.bitmap.width > 0 && bubble.options.icon!!.bitmap.width > 0)
    assertTrue(map.tapMarker(start) && map.tapMarker(bubble) && map.tapMarker(bare))
    val presses = events("topMarkerPress")
    // Markers without an id get their list index as id ("1", "2"), and a missing title reads as an
    // empty string.
    assertEquals(listOf("a1", "1", "2"), presses.map { it["id"] })
    assertEquals(listOf("route-start", "东门 12 单", ""), listOf(presses[0]["kind"], presses[1]["title"], presses[2]["title"]))

    set("markers" to null)
    // A null markers prop removes every drawn marker.
    assertTrue(map.markers.isEmpty())
  }

  @Test
  fun locationLayerNeedsALocationPermission() {
    set("showsUserLocation" to true)
    // With no location permission granted, the layer stays off although the prop asks for it.
    // After coarse location alone is granted and the prop is set again, it turns on.
    assertFalse(map.isMyLocationEnabled)

    shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
    set("showsUserLocation" to true)
    assertTrue(map.isMyLocationEnabled)
  }

  @Test
  fun droppingTheViewDestroysTheMap() {
    // React Native calls onDropViewInstance when the view is removed, and the MapView must be
    // destroyed then.
    manager.onDropViewInstance(view)

    assertTrue(mapView.isDestroyed)
  }

  @Test
  fun routePolylineDrawsTheValidPointsAndFitsTheCamera() {
    val points = listOf(LatLng(30.66, 104.06), LatLng(30.62, 104.05), LatLng(30.58, 104.08))
    set("routePolyline" to points.map { it.asProp() } + listOf(mapOf("latitude" to 30.7)))

    // The last entry has no longitude and is dropped, so the three full points are drawn as one
    // polyline.
    assertEquals(points, map.polylines.single().points)
    val fitted = map.cameraPosition.target
    // The camera is fitted to the points' bounds. Latitudes 30.58 to 30.66 give a centre of 30.62,
    // and longitudes 104.05 to 104.08 give 104.065.
    assertEquals(30.62, fitted.latitude, 1e-9)
    assertEquals(104.065, fitted.longitude, 1e-9)

    set("routePolyline" to listOf(points[0].asProp(), mapOf("latitude" to 30.7)))
    // With only one valid point left, no polyline is drawn, and the earlier one is gone too.
    assertTrue(map.polylines.isEmpty())
  }

  @Test
  fun eachRoutePlanModeDrawsTheSearchedRoute() {
    for (mode in listOf("driving", "walking", "riding", "transit")) {
      set("routePlan" to mapOf("origin" to origin, "destination" to destination, "mode" to mode))

      val route = map.polylines.single().points
      assertEquals(mode, listOf(origin, destination), listOf(route.first().asProp(), route.last().asProp()))
      // Each mode's route starts at the origin and ends at the destination, with points in
      // between, so it is more than a straight two-point line.
      assertTrue(mode, route.size > 2)
    }

    set("routePlan" to mapOf("origin" to destination, "destination" to origin))
    // A plan without a mode still draws a route, which now starts at the swapped origin.
    assertEquals(destination, map.polylines.single().points.first().asProp())
  }

  @Test
  fun aSearchedRouteStaysUntilThePlanIsCleared() {
    val plan = mapOf("origin" to origin, "destination" to destination, "mode" to "driving")
    set("routePlan" to plan)
    val route = map.polylines.single()

    set("routePlan" to plan)
    set("routePolyline" to null)
    set("routePlan" to mapOf("origin" to origin, "mode" to "walking"))
    // Setting the same plan again, clearing routePolyline, and a plan missing its destination all
    // leave the searched route in place: the very same Polyline object stays.
    assertSame(route, map.polylines.single())

    set("routePlan" to null)
    // Only clearing routePlan removes the searched route.
    assertTrue(map.polylines.isEmpty())
  }
}
