// Stand-in for Expo's ApplicationLifecycleDispatcher (Expo runs inside the JS host, which can't run on a JVM).
package expo.modules

import android.app.Application
import android.content.res.Configuration

/**
 * Hands the application's lifecycle on to Expo's listeners. No Expo module of this app listens, so
 * the dispatcher keeps what it was last told.
 */
object ApplicationLifecycleDispatcher {
  var createdApplication: Application? = null
    private set
  var configuration: Configuration? = null
    private set

  @JvmStatic
  fun onApplicationCreate(application: Application) {
    // Only records the application, where Expo's dispatcher calls every package's lifecycle
    // listeners.
    createdApplication = application
  }

  @JvmStatic
  fun onConfigurationChanged(@Suppress("UNUSED_PARAMETER") application: Application, newConfig: Configuration) {
    configuration = newConfig
  }
}
