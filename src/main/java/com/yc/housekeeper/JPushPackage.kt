/*
 * Gives React Native one native module, JPushModule, built on the context it is handed, and no
 * view managers. Each createNativeModules call builds a fresh module.
 */
package com.yc.housekeeper

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * 极光推送模块 JPushModule。
 */
class JPushPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(JPushModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*>> =
        emptyList()
}
