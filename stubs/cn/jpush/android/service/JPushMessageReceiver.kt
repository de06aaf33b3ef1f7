// Stand-in for the JPush SDK and its push server (which cannot be reached from here).
package cn.jpush.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage

/** The app's receiver, registered in its manifest: each delivery reaches the callback of its kind. */
abstract class JPushMessageReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    @Suppress("DEPRECATION")
    val payload = intent.getSerializableExtra(EXTRA_PAYLOAD)
    when (intent.getStringExtra(EXTRA_KIND)) {
      KIND_REGISTER -> onRegister(context, payload as String)
      KIND_ALIAS -> onAliasOperatorResult(context, payload as JPushMessage)
      KIND_MESSAGE -> onMessage(context, payload as CustomMessage)
      KIND_ARRIVED -> onNotifyMessageArrived(context, payload as NotificationMessage)
      KIND_UNSHOWN -> onNotifyMessageUnShow(context, payload as NotificationMessage)
      KIND_OPENED -> onNotifyMessageOpened(context, payload as NotificationMessage)
    }
  }

  /**
   * Only these six callbacks exist here. The SDK's receiver also has others, such as
   * onTagOperatorResult and onConnected.
   */
  open fun onRegister(context: Context, registrationId: String) {}

  open fun onAliasOperatorResult(context: Context, msg: JPushMessage) {}

  open fun onMessage(context: Context, message: CustomMessage) {}

  open fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {}

  open fun onNotifyMessageUnShow(context: Context, message: NotificationMessage) {}

  open fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {}

  companion object {
    const val ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE"
    internal const val EXTRA_KIND = "kind"
    internal const val EXTRA_PAYLOAD = "payload"
    internal const val KIND_REGISTER = "register"
    internal const val KIND_ALIAS = "alias"
    internal const val KIND_MESSAGE = "message"
    internal const val KIND_ARRIVED = "notification_arrived"
    internal const val KIND_UNSHOWN = "notification_unshown"
    internal const val KIND_OPENED = "notification_opened"
  }
}
