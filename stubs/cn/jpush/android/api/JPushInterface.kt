// Stand-in for the JPush SDK and its push server (which cannot be reached from here).
package cn.jpush.android.api

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import cn.jpush.android.service.JPushMessageReceiver
import java.io.Serializable
import java.util.UUID

/**
 * The SDK's calls, and below them the service's side: what JPush's server pushes to this device and
 * what the user does with a notification. Every answer reaches the app's JPushMessageReceiver as a
 * broadcast, as the real SDK delivers it.
 */
object JPushInterface {
  private const val PREFERENCES = "jpush"
  private const val REGISTRATION_ID = "registration_id"
  private const val ALIAS = "alias"
  private const val CHANNEL = "jpush"

  /**
   * Does nothing here. In the SDK it turns JPush's debug logging on or off.
   */
  @JvmStatic
  fun setDebugMode(@Suppress("UNUSED_PARAMETER") debug: Boolean) {}

  /** Registers the device once; the id is kept from then on. */
  @JvmStatic
  fun init(context: Context) {
    val preferences = preferences(context)
    if (preferences.contains(REGISTRATION_ID)) return
    // The id is made locally from a random UUID with no server contact. The SDK gets its id from
    // JPush's server.
    val registrationId = UUID.randomUUID().toString().replace("-", "").take(19)
    preferences.edit().putString(REGISTRATION_ID, registrationId).apply()
    deliver(context, JPushMessageReceiver.KIND_REGISTER, registrationId)
  }

  /** Blank until init has registered the device. */
  @JvmStatic
  fun getRegistrationID(context: Context): String =
    preferences(context).getString(REGISTRATION_ID, "").orEmpty()

  @JvmStatic
  fun setAlias(context: Context, sequence: Int, alias: String) {
    // Always reports errorCode 0, whatever the alias. The SDK reports the server's result code.
    preferences(context).edit().putString(ALIAS, alias).apply()
    deliver(context, JPushMessageReceiver.KIND_ALIAS, JPushMessage(alias, 0, sequence))
  }

  @JvmStatic
  fun deleteAlias(context: Context, sequence: Int) {
    val preferences = preferences(context)
    val alias = preferences.getString(ALIAS, null)
    preferences.edit().remove(ALIAS).apply()
    deliver(context, JPushMessageReceiver.KIND_ALIAS, JPushMessage(alias, 0, sequence))
  }

  @JvmStatic
  fun clearAllNotifications(context: Context) {
    notificationManager(context).cancelAll()
  }

  /** The server pushes a custom message. */
  fun pushMessage(context: Context, message: CustomMessage) {
    deliver(context, JPushMessageReceiver.KIND_MESSAGE, message)
  }

  /** The server pushes a notification; it shows in the tray unless the app asked not to show it. */
  fun pushNotification(context: Context, message: NotificationMessage, show: Boolean) {
    if (!show) {
      deliver(context, JPushMessageReceiver.KIND_UNSHOWN, message)
      return
    }
    val manager = notificationManager(context)
    manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT))
    manager.notify(
      message.notificationId,
      Notification.Builder(context, CHANNEL)
        .setSmallIcon(android.R.drawable.stat_notify_chat)
        .setContentTitle(message.notificationTitle)
        .setContentText(message.notificationContent)
        .build(),
    )
    deliver(context, JPushMessageReceiver.KIND_ARRIVED, message)
  }

  /** The user taps a notification: it leaves the tray and the app is told. */
  fun tapNotification(context: Context, message: NotificationMessage) {
    notificationManager(context).cancel(message.notificationId)
    deliver(context, JPushMessageReceiver.KIND_OPENED, message)
  }

  private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

  private fun notificationManager(context: Context) =
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

  private fun deliver(context: Context, kind: String, payload: Serializable) {
    context.sendBroadcast(
      Intent(JPushMessageReceiver.ACTION)
        .setPackage(context.packageName)
        .putExtra(JPushMessageReceiver.EXTRA_KIND, kind)
        .putExtra(JPushMessageReceiver.EXTRA_PAYLOAD, payload),
    )
  }
}
