/*
 * Registers no native modules and one view manager, AMapNativeMapViewManager, so React Native can
 * create the native map view. Each createViewManagers call builds a new manager.
 */
package com.yc.housekeeper

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * 把原生地图视图 AMapNativeMapView 交给 RN。
 */
class AMapNativePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        emptyList()

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*>> =
        listOf(AMapNativeMapViewManager())
}
