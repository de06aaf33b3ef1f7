// Stand-in for the AMap route search SDK and its server (which cannot be reached from here).
package com.amap.api.services.core

class AMapException(message: String) : Exception(message) {
  companion object {
    const val CODE_AMAP_SUCCESS = 1000
  }
}
