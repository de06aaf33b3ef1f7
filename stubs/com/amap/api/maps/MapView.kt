// Stand-in for the AMap map SDK (a native renderer that cannot run on a JVM): it keeps what is drawn.
package com.amap.api.maps

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

class MapView(context: Context) : FrameLayout(context) {
  val map = AMap(this)
  var isDestroyed = false
    private set

  fun onCreate(@Suppress("UNUSED_PARAMETER") savedInstanceState: Bundle?) {}

  fun onResume() {}

  fun onPause() {}

  /** The map lets go of all it drew. */
  fun onDestroy() {
    isDestroyed = true
    map.markers.clear()
    map.polylines.clear()
  }
}
