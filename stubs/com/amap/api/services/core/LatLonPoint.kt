// Stand-in for the AMap route search SDK and its server (which cannot be reached from here).
package com.amap.api.services.core

data class LatLonPoint(val latitude: Double, val longitude: Double)
