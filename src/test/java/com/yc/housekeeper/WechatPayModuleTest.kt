/*
 * Tests WechatPayModule.pay against a WXAPIFactory stub. In that stub, weChatTakesRequests decides
 * whether WeChat accepts a request and sentRequests records what was sent. Both are global, so
 * they are reset after each test. The local pay helper idles the main looper before reading the
 * promise, so the module has answered by then.
 */
package com.yc.housekeeper

import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WechatPayModuleTest {
  /**
   * The keys map onto PayReq fields: partnerid becomes partnerId, packages becomes prepayId and
   * paySign becomes sign.
   */
  private val config = mapOf(
    "appId" to "wx0000000000000001",
    "partnerid" to "1900000109",
    "packages" to "wx201410272009395522657a690389285100",
    "nonceStr" to "5K8264ILTKCH16CQ2502SI8ZNMTM67VS",
    "timeStamp" to "1414561699",
    "paySign" to "C380BEC2BFD727A4B6845133519F3AD6",
  )
  private val module = launchMainActivity().get().reactHost.nativeModules["WechatModule"] as WechatPayModule

  private fun pay(config: Map<String, Any?>): Map<String, Any?> {
    val promise = PromiseImpl()
    module.pay(Arguments.makeNativeMap(config), promise)
    shadowOf(Looper.getMainLooper()).idle()
    return (promise.value as ReadableMap).toHashMap()
  }

  @After
  fun resetWeChat() {
    WXAPIFactory.weChatTakesRequests = false
    WXAPIFactory.sentRequests.clear()
  }

  @Test
  fun payIsNotTakenByTheUnpaidSdk() {
    // When WeChat refuses, pay still resolves (it does not reject) with errCode -1, and nothing is
    // recorded as sent.
    assertEquals(mapOf("errCode" to -1, "errStr" to "微信支付调起失败。"), pay(config))
    assertTrue(WXAPIFactory.sentRequests.isEmpty())
  }

  @Test
  fun payHandsWeChatARequestBuiltFromTheConfig() {
    WXAPIFactory.weChatTakesRequests = true

    assertEquals(mapOf("errCode" to 0, "errStr" to "微信支付请求已发送。"), pay(config))

    val request = WXAPIFactory.sentRequests.single() as PayReq
    // packageValue is Sign=WXPay, a value the config does not supply.
    assertEquals(
      listOf("wx0000000000000001", "1900000109", "wx201410272009395522657a690389285100", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS", "1414561699", "Sign=WXPay", "C380BEC2BFD727A4B6845133519F3AD6"),
      listOf(request.appId, request.partnerId, request.prepayId, request.nonceStr, request.timeStamp, request.packageValue, request.sign),
    )
  }

  @Test
  fun payWithoutASignIsRefusedBeforeWeChat() {
    WXAPIFactory.weChatTakesRequests = true

    // A missing paySign is caught before WeChat: errCode -1, a message naming the key, and nothing
    // sent even though WeChat would take it.
    val answer = pay(config - "paySign")

    assertEquals(-1, answer["errCode"])
    assertTrue(answer["errStr"].toString().contains("paySign"))
    assertTrue(WXAPIFactory.sentRequests.isEmpty())
  }
}
