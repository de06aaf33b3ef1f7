/*
 * Holds launchMainActivity, which every test uses to boot the app, and a reactHost extension that
 * reaches the React host from an activity. The start test only prints the activity, its main
 * component, and the names of the registered modules and view managers. It asserts nothing.
 */
package com.yc.housekeeper

import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Boots the app as Android does: MainApplication from the manifest, then the launcher activity that
 * the launch intent names. The tests start the app through launchMainActivity; run alone (the
 * README's start command), this prints what started.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
  @Test
  fun start() {
    val activity = launchMainActivity().get()
    val host = activity.reactHost
    println("started ${activity.javaClass.name} with component ${activity.reactActivityDelegate.mainComponentName}")
    println("modules: ${host.nativeModules.keys.joinToString()}")
    println("view managers: ${host.viewManagers.keys.joinToString()}")
  }
}

/**
 * Takes the launcher class from the package manager's launch intent, so the manifest decides which
 * activity starts. The !! throws if no launcher is declared, and the cast fails if that class is
 * not a MainActivity. setup() takes the activity through create, start, resume and visible.
 */
fun launchMainActivity(): ActivityController<MainActivity> {
  val application = RuntimeEnvironment.getApplication()
  val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
  @Suppress("UNCHECKED_CAST")
  val activityClass = Class.forName(launch.component!!.className) as Class<MainActivity>
  return Robolectric.buildActivity(activityClass, launch).setup()
}

/**
 * Goes through the application, so it throws ClassCastException if the application is not a
 * ReactApplication.
 */
val MainActivity.reactHost: ReactHost
  get() = (application as ReactApplication).reactHost
