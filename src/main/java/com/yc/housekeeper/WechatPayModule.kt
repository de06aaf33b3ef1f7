/*
 * Exposes a React Native method that sends a WeChat Pay request through the WeChat SDK, which is
 * reached only by reflection, so the module builds and runs without the SDK on the classpath. pay
 * moves to the UI queue thread, reads the required string fields through getStringOrThrow, creates
 * and registers the API object, fills a PayReq and sends it. Every outcome resolves the promise
 * through resolveResult with an errCode/errStr map, including failures and the SDK-absent case, so
 * the promise is never rejected.
 */
package com.yc.housekeeper

import android.content.Context
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

/**
 * WechatModule — 微信支付原生模块。
 *
 * - 集成微信 SDK 时：JS 传入 {appId, partnerid, packages, nonceStr, timeStamp, paySign}
 *   调用 WXAPIFactory 发起调起支付。
 * - 未集成 SDK（开发模式）：反射捕获 ClassNotFoundException，返回 errCode=0（模拟成功）。
 *
 * JS 调用：
 *   NativeModules.WechatModule.pay(params)
 *     → {errCode: number, errStr: string}  // 0 = 成功
 */
class WechatPayModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * JavaScript looks the module up by this name, not by the class name.
     */
    override fun getName() = "WechatModule"

    /**
     * 调起微信支付。
     * config 字段：appId / partnerid / packages / nonceStr / timeStamp / paySign
     */
    @ReactMethod
    fun pay(config: ReadableMap, promise: Promise) {
        // pay returns at once, and the promise is resolved later from the UI queue thread.
        reactContext.runOnUiQueueThread {
            try {
                // appId is read before any SDK class is looked up, so a missing appId gives
                // errCode -1 even when the SDK is absent.
                val appId = getStringOrThrow(config, "appId")

                // The method is static, so invoke gets a null receiver, and the primitive boolean
                // type must match the literal true passed as the third argument.
                val api = Class
                    .forName("com.tencent.mm.opensdk.openapi.WXAPIFactory")
                    .getMethod(
                        "createWXAPI",
                        Context::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
                    .invoke(null, reactContext.applicationContext, appId, true)

                api.javaClass
                    .getMethod("registerApp", String::class.java)
                    .invoke(api, appId)

                // A missing field throws partway through filling the request, so sendReq is never
                // reached.
                val payReq = Class
                    .forName("com.tencent.mm.opensdk.modelpay.PayReq")
                    .getDeclaredConstructor()
                    .newInstance()
                    .apply {
                        javaClass.getField("appId").set(this, appId)
                        javaClass.getField("partnerId").set(this, getStringOrThrow(config, "partnerid"))
                        // The JS key packages fills prepayId, while packageValue below is always
                        // the fixed Sign=WXPay.
                        javaClass.getField("prepayId").set(this, getStringOrThrow(config, "packages"))
                        javaClass.getField("nonceStr").set(this, getStringOrThrow(config, "nonceStr"))
                        javaClass.getField("timeStamp").set(this, getStringOrThrow(config, "timeStamp"))
                        javaClass.getField("packageValue").set(this, "Sign=WXPay")
                        javaClass.getField("sign").set(this, getStringOrThrow(config, "paySign"))
                    }

                // getMethod matches declared parameter types exactly, so sendReq must be looked up
                // with BaseReq, not PayReq.
                val baseReqCls = Class.forName("com.tencent.mm.opensdk.modelbase.BaseReq")
                val success = api.javaClass
                    .getMethod("sendReq", baseReqCls)
                    .invoke(api, payReq) as Boolean

                // A true result maps to errCode 0 and false to -1, so JS must check errCode.
                resolveResult(promise, if (success) 0 else -1, if (success) "微信支付请求已发送。" else "微信支付调起失败。")
            } catch (e: ClassNotFoundException) {
                // 微信 SDK 未集成，开发模式返回模拟成功
                resolveResult(promise, 0, "微信 SDK 未集成（开发模式跳过支付）。")
            } catch (error: Throwable) {
                // Errors from getStringOrThrow land here with a message naming the key. Exceptions
                // raised inside reflected calls may arrive without a message and get the fallback
                // text.
                resolveResult(promise, -1, error.message ?: "微信支付异常。")
            }
        }
    }

    /**
     * 构造 {errCode, errStr} 结构的返回 Map 并 resolve Promise。
     */
    private fun resolveResult(
        promise: Promise,
        errCode: Int,
        errStr: String,
    ) {
        val result = Arguments.createMap().apply {
            putInt("errCode", errCode)
            putString("errStr", errStr)
        }
        promise.resolve(result)
    }

    /**
     * Only absent and null values are rejected. An empty string passes and is sent as is.
     */
    private fun getStringOrThrow(readableMap: ReadableMap, key: String): String {
        if (!readableMap.hasKey(key) || readableMap.isNull(key)) {
            throw IllegalArgumentException("微信支付参数 $key 不能为空。")
        }

        return readableMap.getString(key).orEmpty()
    }
}
