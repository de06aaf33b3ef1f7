/*
 * Gives React Native one native module, YCPermissionModule, which reads permission statuses, and
 * no view managers. Each createNativeModules call builds a fresh module on the context it is
 * handed.
 */
package com.yc.housekeeper

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * 权限状态读取模块 YCPermissionModule。
 */
class YCPermissionPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(YCPermissionModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*>> =
        emptyList()
}
