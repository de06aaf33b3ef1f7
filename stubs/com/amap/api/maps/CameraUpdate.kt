// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps

import com.amap.api.maps.model.CameraPosition

/** A camera move, worked out from the current position and the map's size in pixels. */
class CameraUpdate internal constructor(internal val move: (current: CameraPosition, width: Int, height: Int) -> CameraPosition)
