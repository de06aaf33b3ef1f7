/*
 * Exposes an Alipay payment call to JS through a promise. pay checks the order string on the
 * calling thread, then queues the blocking PayTask call on a private single-thread executor. The
 * resulting status map is resolved back to JS. The executor is shut down when the bridge instance
 * is destroyed.
 */
package com.yc.housekeeper

import com.alipay.sdk.app.PayTask
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AlipayModule(
    private val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {

    /**
     * There is one worker, so concurrent pay calls run one after another.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun getName(): String = "AlipayModule"

    @ReactMethod
    fun pay(orderInfo: String, promise: Promise) {
        // Only a blank order string rejects, and every later failure resolves with resultStatus
        // 6002.
        if (orderInfo.isBlank()) {
            promise.reject("ALIPAY_PARAM_EMPTY", "支付宝订单信息不能为空。")
            return
        }

        executor.execute {
            try {
                // This is read on the worker when the task starts, so it reflects the page that is
                // open at that moment.
                val activity = reactContext.currentActivity
                if (activity == null || activity.isFinishing) {
                    resolveMap(promise, "6002", "当前页面已关闭，无法调起支付。")
                    return@execute
                }

                val result = PayTask(activity).payV2(orderInfo, true)
                resolveMap(promise, result)
            } catch (error: Throwable) {
                resolveMap(promise, "6002", error.message ?: "支付宝支付异常。")
            }
        }
    }

    /**
     * Missing keys become empty strings, so JS always gets all three fields.
     */
    private fun resolveMap(promise: Promise, result: Map<String, String>) {
        val map = Arguments.createMap()
        map.putString("resultStatus", result["resultStatus"].orEmpty())
        map.putString("memo", result["memo"].orEmpty())
        map.putString("result", result["result"].orEmpty())
        promise.resolve(map)
    }

    private fun resolveMap(promise: Promise, status: String, memo: String) {
        val map = Arguments.createMap()
        map.putString("resultStatus", status)
        map.putString("memo", memo)
        map.putString("result", "")
        promise.resolve(map)
    }

    override fun onCatalystInstanceDestroy() {
        executor.shutdownNow()
        super.onCatalystInstanceDestroy()
    }
}
