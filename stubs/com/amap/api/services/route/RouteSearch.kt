// Stand-in for the AMap route search SDK and its server (which cannot be reached from here).
package com.amap.api.services.route

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint

/**
 * Answers each query on the main thread, with code 1000 and a route worked out from the query's own
 * points: along the origin's latitude to the destination's longitude, then along that longitude.
 */
class RouteSearch(@Suppress("UNUSED_PARAMETER") context: Context) {
  /**
   * Every query gets a route from this class itself and succeeds. The query's mode, waypoints,
   * avoided areas and road, city and night flag are ignored, whereas the SDK's service routes by
   * them and can answer with codes other than 1000.
   */
  private val mainHandler = Handler(Looper.getMainLooper())
  private var listener: OnRouteSearchListener? = null

  fun setRouteSearchListener(listener: OnRouteSearchListener?) {
    this.listener = listener
  }

  fun calculateDriveRouteAsyn(query: DriveRouteQuery) = answer {
    onDriveRouteSearched(DriveRouteResult(listOf(DrivePath(legs(query.fromAndTo).map(::DriveStep)))), AMapException.CODE_AMAP_SUCCESS)
  }

  fun calculateWalkRouteAsyn(query: WalkRouteQuery) = answer {
    onWalkRouteSearched(WalkRouteResult(listOf(WalkPath(legs(query.fromAndTo).map(::WalkStep)))), AMapException.CODE_AMAP_SUCCESS)
  }

  fun calculateRideRouteAsyn(query: RideRouteQuery) = answer {
    onRideRouteSearched(RideRouteResult(listOf(RidePath(legs(query.fromAndTo).map(::RideStep)))), AMapException.CODE_AMAP_SUCCESS)
  }

  /** Transit: a walk along the first leg to the stop, then a bus along the second. */
  fun calculateBusRouteAsyn(query: BusRouteQuery) = answer {
    val (walk, ride) = legs(query.fromAndTo)
    val step = BusStep(RouteBusWalkItem(walk), listOf(RouteBusLineItem(ride)))
    onBusRouteSearched(BusRouteResult(listOf(BusPath(listOf(step)))), AMapException.CODE_AMAP_SUCCESS)
  }

  private fun answer(deliver: OnRouteSearchListener.() -> Unit) {
    mainHandler.post { listener?.deliver() }
  }

  private fun legs(route: FromAndTo): List<List<LatLonPoint>> {
    val corner = LatLonPoint(route.from.latitude, route.to.longitude)
    return listOf(listOf(route.from, corner), listOf(corner, route.to))
  }

  class FromAndTo(val from: LatLonPoint, val to: LatLonPoint)

  class DriveRouteQuery(
    val fromAndTo: FromAndTo,
    val mode: Int,
    val passedByPoints: List<LatLonPoint>?,
    val avoidpolygons: List<List<LatLonPoint>>?,
    val avoidRoad: String?,
  )

  class WalkRouteQuery(val fromAndTo: FromAndTo)

  class RideRouteQuery(val fromAndTo: FromAndTo)

  class BusRouteQuery(val fromAndTo: FromAndTo, val mode: Int, val city: String, val nightFlag: Int) {
    private var cityd = city

    fun setCityd(cityd: String) {
      this.cityd = cityd
    }
  }

  interface OnRouteSearchListener {
    fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int)

    fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int)

    fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int)

    fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int)
  }

  companion object {
    /** Driving: the fastest route. */
    const val DRIVING_SINGLE_DEFAULT = 0

    /** Transit: the route with the least walking. */
    const val BUS_LEASE_WALK = 3
  }
}
