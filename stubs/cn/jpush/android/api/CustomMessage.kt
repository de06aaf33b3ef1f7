// Stand-in for the JPush SDK and its push server (which cannot be reached from here).
package cn.jpush.android.api

import java.io.Serializable

/** A message the app handles itself; no notification is shown for it. */
class CustomMessage : Serializable {
  var messageId: String? = null
  var title: String? = null
  var message: String? = null
  var extra: String? = null
  var contentType: String? = null
}
