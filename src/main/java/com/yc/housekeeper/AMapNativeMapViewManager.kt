/*
 * Registers the native AMap view with React Native and forwards each JS prop to the matching
 * setter on AMapNativeMapView. It also declares the two direct events the view may emit. React
 * Native creates one view per mounted component and calls the annotated setters whenever a prop
 * changes. On unmount it calls onDropViewInstance, where the view is destroyed.
 */
package com.yc.housekeeper

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class AMapNativeMapViewManager : SimpleViewManager<AMapNativeMapView>() {

    /**
     * JS must reference the component by exactly this string.
     */
    override fun getName(): String = "AMapNativeMapView"

    override fun createViewInstance(reactContext: ThemedReactContext): AMapNativeMapView =
        AMapNativeMapView(reactContext)

    @ReactProp(name = "centerLatitude")
    fun setCenterLatitude(view: AMapNativeMapView, latitude: Double) {
        view.setCenterLatitude(latitude)
    }

    @ReactProp(name = "centerLongitude")
    fun setCenterLongitude(view: AMapNativeMapView, longitude: Double) {
        view.setCenterLongitude(longitude)
    }

    /**
     * When zoom is unset or removed from the JS props, this setter receives 12.
     */
    @ReactProp(name = "zoom", defaultFloat = 12f)
    fun setZoom(view: AMapNativeMapView, zoom: Float) {
        view.setZoomLevel(zoom)
    }

    @ReactProp(name = "showsUserLocation", defaultBoolean = true)
    fun setShowsUserLocation(view: AMapNativeMapView, showsUserLocation: Boolean) {
        view.setShowsUserLocation(showsUserLocation)
    }

    /**
     * A removed or null markers prop arrives as null and is passed to the view as is, and the two
     * route props below behave the same way.
     */
    @ReactProp(name = "markers")
    fun setMarkers(view: AMapNativeMapView, markers: ReadableArray?) {
        view.setMarkers(markers)
    }

    @ReactProp(name = "routePolyline")
    fun setRoutePolyline(view: AMapNativeMapView, routePolyline: ReadableArray?) {
        view.setRoutePolyline(routePolyline)
    }

    @ReactProp(name = "routePlan")
    fun setRoutePlan(view: AMapNativeMapView, routePlan: ReadableMap?) {
        view.setRoutePlan(routePlan)
    }

    /**
     * Each key is the native event name the view dispatches, and registrationName is the JS
     * callback prop it reaches, so topMarkerPress calls onMarkerPress.
     */
    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? =
        MapBuilder.builder<String, Any>()
            .put("topRegionChange", MapBuilder.of("registrationName", "onRegionChange"))
            .put("topMarkerPress", MapBuilder.of("registrationName", "onMarkerPress"))
            .build()
            .toMutableMap()

    override fun onDropViewInstance(view: AMapNativeMapView) {
        view.destroy()
        super.onDropViewInstance(view)
    }
}
