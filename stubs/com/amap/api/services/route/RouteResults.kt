// Stand-in for the AMap route search SDK and its server (which cannot be reached from here).
// The answers of RouteSearch: each path is made of steps, each step of a polyline.
package com.amap.api.services.route

import com.amap.api.services.core.LatLonPoint

/**
 * Steps and paths here carry only polylines, whereas the SDK's also carry distance, duration and
 * instructions.
 */
open class RouteStep(val polyline: List<LatLonPoint>)

/** A path's polyline is its steps' polylines joined, each shared end point once. */
open class RoutePath<S : RouteStep>(val steps: List<S>) {
  val polyline: List<LatLonPoint> = steps.flatMap { it.polyline }.fold(listOf()) { points, point ->
    if (points.lastOrNull() == point) points else points + point
  }
}

class DriveStep(polyline: List<LatLonPoint>) : RouteStep(polyline)

class DrivePath(steps: List<DriveStep>) : RoutePath<DriveStep>(steps)

class DriveRouteResult(val paths: List<DrivePath>)

class WalkStep(polyline: List<LatLonPoint>) : RouteStep(polyline)

class WalkPath(steps: List<WalkStep>) : RoutePath<WalkStep>(steps)

class WalkRouteResult(val paths: List<WalkPath>)

class RideStep(polyline: List<LatLonPoint>) : RouteStep(polyline)

class RidePath(steps: List<RideStep>) : RoutePath<RideStep>(steps)

class RideRouteResult(val paths: List<RidePath>)

class RouteBusWalkItem(val polyline: List<LatLonPoint>)

class RouteBusLineItem(val polyline: List<LatLonPoint>)

/** A transit step: a walk to the stop, then the bus lines that serve it. */
class BusStep(val walk: RouteBusWalkItem?, val busLines: List<RouteBusLineItem>)

class BusPath(val steps: List<BusStep>)

class BusRouteResult(val paths: List<BusPath>)
