/*
 * Gives React Native one native module, WechatPayModule, and no view managers. The tests look it
 * up under the name WechatModule, not under its class name.
 */
package com.yc.housekeeper

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * 微信支付模块 WechatModule。
 */
class WechatPayPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(WechatPayModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*>> =
        emptyList()
}
