/*
 * Adds nothing to React Native: both factory methods return empty lists, so putting this package
 * in the host registers no module and no view.
 */
package com.yc.housekeeper

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * 阿里云号码认证：这些原生源码里没有调用它的模块，所以不提供模块。
 */
class AliyunPhoneAuthPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        emptyList()

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*>> =
        emptyList()
}
