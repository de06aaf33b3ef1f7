// Stand-in for React Native's ReactActivity (React Native is the JS host and can't run on a JVM).
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** An activity that hands its lifecycle to a ReactActivityDelegate. */
public abstract class ReactActivity extends Activity {
  /**
   * Extends plain Activity and forwards no onPause, whereas React Native's ReactActivity extends
   * AppCompatActivity and passes pause to its delegate too.
   */
  private final ReactActivityDelegate mDelegate;

  protected ReactActivity() {
    mDelegate = createReactActivityDelegate();
  }

  protected String getMainComponentName() {
    return null;
  }

  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName());
  }

  public ReactActivityDelegate getReactActivityDelegate() {
    return mDelegate;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDelegate.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    mDelegate.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mDelegate.onDestroy();
  }

  /** The JS side here handles no back press, so it always falls through to the default. */
  @Override
  public void onBackPressed() {
    invokeDefaultOnBackPressed();
  }

  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }
}
