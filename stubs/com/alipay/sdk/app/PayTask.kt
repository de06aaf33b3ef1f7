// Stand-in for Alipay's payment SDK (a billing service that can't be had here): it takes no payment.
package com.alipay.sdk.app

import android.app.Activity

/**
 * The activity is ignored here. The SDK opens its payment page over it.
 */
class PayTask(@Suppress("UNUSED_PARAMETER") activity: Activity) {
  /** Answers as the payment sheet does when it is left without paying. */
  fun payV2(@Suppress("UNUSED_PARAMETER") orderInfo: String, @Suppress("UNUSED_PARAMETER") showPayLoading: Boolean): Map<String, String> =
    mapOf("resultStatus" to "6001", "memo" to "用户中途取消", "result" to "")
}
