// Stand-in for the JPush SDK and its push server (which cannot be reached from here).
package cn.jpush.android.api

import java.io.Serializable

/** The service's answer to an alias call. */
class JPushMessage(val alias: String?, val errorCode: Int, val sequence: Int) : Serializable
