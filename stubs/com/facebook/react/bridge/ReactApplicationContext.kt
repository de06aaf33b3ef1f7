// Stand-in for React Native's ReactApplicationContext (React Native is the JS host and can't run on a JVM).
package com.facebook.react.bridge

import android.content.Context

class ReactApplicationContext(context: Context) : ReactContext(context.applicationContext)
