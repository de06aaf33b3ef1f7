// Stand-in for React Native's Promise and PromiseImpl (React Native is the JS host and can't run on a JVM).
package com.facebook.react.bridge

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?)

  fun reject(code: String, message: String?, throwable: Throwable?)
}

/** The promise the host hands a @ReactMethod; the JS side reads how it settled. */
class PromiseImpl : Promise {
  private val settled = CountDownLatch(1)
  var value: Any? = null
    private set
  var rejectCode: String? = null
    private set
  var rejectMessage: String? = null
    private set

  /**
   * Every call here overwrites the recorded outcome, whereas React Native's PromiseImpl ignores a
   * resolve or reject that comes after the first settles it.
   */
  override fun resolve(value: Any?) {
    this.value = value
    settled.countDown()
  }

  override fun reject(code: String, message: String?) = reject(code, message, null)

  override fun reject(code: String, message: String?, throwable: Throwable?) {
    rejectCode = code
    rejectMessage = message
    settled.countDown()
  }

  val isSettled: Boolean
    get() = settled.count == 0L

  /** Waits for a promise that another thread settles. */
  fun await(): PromiseImpl = apply { check(settled.await(10, TimeUnit.SECONDS)) { "promise never settled" } }
}
