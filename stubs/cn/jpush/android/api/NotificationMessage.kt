// Stand-in for the JPush SDK and its push server (which cannot be reached from here).
package cn.jpush.android.api

import java.io.Serializable

class NotificationMessage : Serializable {
  var msgId: String? = null
  var notificationId = 0
  var notificationTitle: String? = null
  var notificationContent: String? = null

  /** The extras as JSON text. */
  var notificationExtras: String? = null
}
