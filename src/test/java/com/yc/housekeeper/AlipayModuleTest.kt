/*
 * Checks the AlipayModule instance the app registered. pay hands the order to the stub PayTask and
 * resolves with its fixed answer. It rejects blank input and answers 6002 once the activity is
 * gone. After invalidate, its payment executor refuses new work.
 */
package com.yc.housekeeper

import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import java.util.concurrent.RejectedExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlipayModuleTest {
  private val order = "app_id=2021000000000000&biz_content={\"out_trade_no\":\"T1001\"}"
  private val activity = launchMainActivity().get()
  private val module = activity.reactHost.nativeModules["AlipayModule"] as AlipayModule

  private fun pay(orderInfo: String) = PromiseImpl().also { module.pay(orderInfo, it) }

  @Test
  fun payResolvesThePaymentSdkAnswer() {
    val answer = pay(order).await().value as ReadableMap

    assertEquals(mapOf("resultStatus" to "6001", "memo" to "用户中途取消", "result" to ""), answer.toHashMap())
  }

  @Test
  fun payWithoutAnOrderOrALivePageDoesNotReachTheSdk() {
    val blank = pay("  ")
    // A blank order is rejected straight away, so no await is needed.
    assertEquals("ALIPAY_PARAM_EMPTY", blank.rejectCode)

    activity.finish()
    val closed = pay(order).await().value as ReadableMap
    // While the activity is finishing, pay resolves with 6002 without reaching PayTask.
    assertEquals("6002", closed.getString("resultStatus"))
  }

  @Test
  fun invalidateShutsThePaymentQueueDown() {
    module.invalidate()

    // The RejectedExecutionException escapes from pay itself instead of rejecting the promise.
    assertThrows(RejectedExecutionException::class.java) { pay(order) }
  }
}
