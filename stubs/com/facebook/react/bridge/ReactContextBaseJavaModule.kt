// Stand-in for React Native's ReactContextBaseJavaModule (React Native is the JS host and can't run on a JVM).
package com.facebook.react.bridge

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule {
  /** Values JS reads on the module without a call. */
  open fun getConstants(): Map<String, Any>? = null

  override fun invalidate() {
    onCatalystInstanceDestroy()
  }

  open fun onCatalystInstanceDestroy() {}
}
