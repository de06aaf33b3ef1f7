// Stand-in for Expo's ReactActivityDelegateWrapper (Expo runs inside the JS host, which can't run on a JVM).
package expo.modules

import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost

/** Wraps the app's delegate; with no Expo listeners here, every call goes to the wrapped one. */
class ReactActivityDelegateWrapper(
  activity: ReactActivity,
  val isNewArchitectureEnabled: Boolean,
  private val delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, null) {
  override val mainComponentName: String?
    get() = delegate.mainComponentName

  override val reactHost: ReactHost
    get() = delegate.reactHost

  /**
   * Only these three calls reach the wrapped delegate, while Expo's wrapper also forwards onPause
   * and others.
   */
  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)

  override fun onResume() = delegate.onResume()

  override fun onDestroy() = delegate.onDestroy()
}
