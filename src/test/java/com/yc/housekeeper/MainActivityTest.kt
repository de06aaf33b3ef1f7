/*
 * Boots the app to check start-up wiring. Expo's lifecycle dispatcher saw the application, React
 * Native loaded at the stable release level, and the activity uses AppTheme with a wrapped
 * delegate for the component main. The host holds every package's modules and the map view
 * manager. The other tests check that back finishes the activity and that rotation reaches Expo.
 */
package com.yc.housekeeper

import android.content.res.Configuration
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactActivityDelegateWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun startLoadsReactNativeAndStartsTheHostWithEveryPackage() {
    val activity = launchMainActivity().get()

    assertSame(activity.application, ApplicationLifecycleDispatcher.createdApplication)
    assertEquals(ReleaseLevel.STABLE, ReactNativeApplicationEntryPoint.loadedReleaseLevel)
    assertEquals(R.style.AppTheme, activity.themeResId)
    assertTrue(activity.reactActivityDelegate is ReactActivityDelegateWrapper)
    assertEquals("main", activity.reactActivityDelegate.mainComponentName)
    val host = activity.reactHost
    assertSame(activity, host.currentReactContext!!.currentActivity)
    // The keys must come in this order. WechatPayModule is listed under the name WechatModule.
    assertEquals(listOf("YCPermissionModule", "AlipayModule", "WechatModule", "JPushModule"), host.nativeModules.keys.toList())
    assertTrue(host.viewManagers["AMapNativeMapView"] is AMapNativeMapViewManager)
  }

  @Test
  fun backPressedTakesTheDefaultBackHandling() {
    val activity = launchMainActivity().get()

    activity.onBackPressed()

    // Nothing in the app intercepts back, so the activity finishes.
    assertTrue(activity.isFinishing)
  }

  @Test
  fun configurationChangeReachesExpo() {
    val application = launchMainActivity().get().application
    val landscape = Configuration(application.resources.configuration).apply {
      orientation = Configuration.ORIENTATION_LANDSCAPE
    }

    // As Android tells the application of a rotation.
    application.onConfigurationChanged(landscape)

    // The application passes the very same Configuration object on to Expo's dispatcher.
    assertSame(landscape, ApplicationLifecycleDispatcher.configuration)
  }
}
