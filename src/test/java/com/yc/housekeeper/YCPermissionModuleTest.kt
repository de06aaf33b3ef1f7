/*
 * Grants camera and coarse location and turns app notifications off. Then it checks that
 * getPermissionStatuses resolves one boolean per kind: granted kinds are true, microphone is false
 * because it was never granted, and notifications follow the switch.
 */
package com.yc.housekeeper

import android.Manifest
import android.app.NotificationManager
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YCPermissionModuleTest {
  @Test
  fun statusesFollowGrantsAndTheNotificationSwitch() {
    val activity = launchMainActivity().get()
    shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    val promise = PromiseImpl()

    (activity.reactHost.nativeModules["YCPermissionModule"] as YCPermissionModule).getPermissionStatuses(promise)

    // Coarse location alone is enough for location to read true.
    assertEquals(
      mapOf("camera" to true, "microphone" to false, "location" to true, "notifications" to false),
      (promise.value as ReadableMap).toHashMap(),
    )
  }
}
