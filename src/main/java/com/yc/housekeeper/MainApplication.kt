package com.yc.housekeeper

import android.app.Application
import android.content.res.Configuration

import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication {

  /**
   * Built once, on first access, not when the Application is constructed.
   */
  override val reactHost: ReactHost by lazy {
    ExpoReactHostFactory.getDefaultReactHost(
      context = applicationContext,
      packageList =
        PackageList(this).packages.apply {
          // Packages that cannot be autolinked yet can be added manually here, for example:
          add(IflytekSpeechPackage())
          // These packages are appended after the autolinked ones.
          add(AMapNativePackage())
          add(YCPermissionPackage())
          add(AlipayPackage())
          add(WechatPayPackage())
          add(JPushPackage())
          add(AliyunPhoneAuthPackage())
        },
    )
  }

  override fun onCreate() {
    super.onCreate()
    DefaultNewArchitectureEntryPoint.releaseLevel =
        try {
          // The build's level "stable" upper-cases to "STABLE", which selects ReleaseLevel.STABLE.
          // The catch falls back to the same value if the name does not match.
          ReleaseLevel.valueOf(BuildConfig.REACT_NATIVE_RELEASE_LEVEL.uppercase())
        } catch (e: IllegalArgumentException) {
          ReleaseLevel.STABLE
        }
    // The release level must be set before React Native loads, or it takes no effect on this
    // launch.
    ReactNativeApplicationEntryPoint.loadReactNative(this)
    // Expo lifecycle listeners run after React Native is loaded.
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
