// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps.model

/**
 * Keeps both values as given, whereas the SDK's LatLng by default clamps latitude to ±90 and wraps
 * longitude into ±180.
 */
data class LatLng(val latitude: Double, val longitude: Double)
