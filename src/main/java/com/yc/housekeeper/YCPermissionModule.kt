/*
 * Reports to JavaScript a snapshot of whether camera, microphone, location and notifications are
 * currently allowed, without asking the user for anything. getPermissionStatuses builds one map
 * from isGranted checks and the NotificationManager switch, then resolves it. Nothing is cached,
 * so every call reads the current state.
 */
package com.yc.housekeeper

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Android 侧系统权限状态读取模块。
 *
 * 约定：
 * - 仅暴露“检查状态”能力，不在 Native 层直接弹出权限框。
 * - 返回结构：camera / microphone / location / notifications。
 */
class YCPermissionModule(
    reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript finds the module under this name.
     */
    override fun getName() = "YCPermissionModule"

    /**
     * 读取当前 Android 侧权限状态快照。
     */
    @ReactMethod
    fun getPermissionStatuses(promise: Promise) {
        // Each key holds a plain boolean. Denied and never-asked both read as false.
        val result = Arguments.createMap().apply {
            putBoolean(
                "camera",
                isGranted(Manifest.permission.CAMERA),
            )
            putBoolean(
                "microphone",
                isGranted(Manifest.permission.RECORD_AUDIO),
            )
            // Either precision counts: if only approximate location is granted, fine is false and
            // coarse is true, so location is true.
            putBoolean(
                "location",
                isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    isGranted(Manifest.permission.ACCESS_COARSE_LOCATION),
            )
            // This is the app-level notification switch, read through NotificationManager rather
            // than a runtime permission check.
            putBoolean("notifications", areNotificationsEnabled())
        }

        // The promise is always resolved, never rejected.
        promise.resolve(result)
    }

    /**
     * 检查单个运行时权限是否已授予。
     */
    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(reactApplicationContext, permission) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * 使用 NotificationManager 读取系统通知总开关。
     */
    private fun areNotificationsEnabled(): Boolean {
        // The cast assumes the system returns a NotificationManager for this service name.
        val notificationManager =
            reactApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        return notificationManager.areNotificationsEnabled()
    }
}
