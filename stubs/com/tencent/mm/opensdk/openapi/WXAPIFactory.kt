// Stand-in for the WeChat Open SDK (billing: no payment can be made here). The app reaches it only by reflection.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseReq

object WXAPIFactory {
  /** Off, as on a phone without WeChat, so nothing is paid; only a test's own call turns it on. */
  @JvmStatic var weChatTakesRequests = false

  /** The requests WeChat took, in order. */
  @JvmStatic val sentRequests = mutableListOf<BaseReq>()

  /**
   * Ignores all three arguments, unlike the SDK, whose API is bound to the given appId.
   */
  @JvmStatic
  fun createWXAPI(
    @Suppress("UNUSED_PARAMETER") context: Context,
    @Suppress("UNUSED_PARAMETER") appId: String,
    @Suppress("UNUSED_PARAMETER") checkSignature: Boolean,
  ): IWXAPI = WXApiStandIn()
}

interface IWXAPI {
  fun registerApp(appId: String): Boolean

  fun sendReq(req: BaseReq): Boolean
}

class WXApiStandIn : IWXAPI {
  override fun registerApp(appId: String): Boolean = WXAPIFactory.weChatTakesRequests

  /**
   * Records any request without checking its fields, unlike the SDK.
   */
  override fun sendReq(req: BaseReq): Boolean {
    if (!WXAPIFactory.weChatTakesRequests) return false
    WXAPIFactory.sentRequests += req
    return true
  }
}
