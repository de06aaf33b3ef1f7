/*
 * Exercises JPushModule against the JPush stub. The stub's pushMessage, pushNotification and
 * tapNotification stand in for the server and the user, and each reaches the app's receiver as a
 * broadcast. The tests read back events sent to JS, log lines and the notification tray. Each step
 * idles the main looper so queued broadcasts are handled before the asserts. The pending-tap store
 * lives beyond a single test, so it is cleared before every test.
 */
package com.yc.housekeeper

import android.app.NotificationManager
import android.os.Looper
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class JPushModuleTest {
  private val activity = launchMainActivity().get()
  private val app = activity.application
  private val reactContext = activity.reactHost.currentReactContext!!
  private val module = activity.reactHost.nativeModules["JPushModule"] as JPushModule
  /**
   * A chat notification with id 7 and im_chat extras. Its numeric n field checks that the extras
   * reach JS with their JSON types.
   */
  private val chat = NotificationMessage().apply {
    msgId = "n1"
    notificationId = 7
    notificationTitle = "新消息"
    notificationExtras = """{"type":"im_chat","n":3}"""
  }

  @Before
  fun noTapPending() {
    // Without this, a tap kept by one test would show up in the next test's
    // getInitialNotification.
    JPushNotificationOpenStore.clear()
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  private fun events(name: String) = reactContext.jsEvents.filter { it.name == name }.map { (it.payload as ReadableMap).toHashMap() }

  /**
   * Reads the value right after the call, so getInitialNotification must resolve synchronously.
   * null means no tap is pending.
   */
  private fun initialNotification() = PromiseImpl().also(module::getInitialNotification).value as ReadableMap?

  @Test
  fun registerResolvesTheSameRegistrationIdAndConstantsHoldTheKey() {
    // register resolves synchronously with a non-blank id, and the id stays the same across calls.
    val first = PromiseImpl().also(module::register).value as String
    val second = PromiseImpl().also(module::register).value as String

    assertTrue(first.isNotBlank())
    assertEquals(first, second)
    assertEquals("YOUR_JPUSH_APP_KEY", module.getConstants()["JPUSH_APP_KEY"])
  }

  @Test
  fun aliasCallsResolveAndTheServiceAnswerReachesTheReceiver() {
    val set = PromiseImpl().also { module.setAlias("u1001", it) }
    val deleted = PromiseImpl().also(module::deleteAlias)
    idle()

    assertTrue(set.isSettled && deleted.isSettled)
    // Both calls resolve with null and neither one rejects.
    assertNull(set.rejectCode ?: deleted.rejectCode ?: set.value ?: deleted.value)
    // The receiver logs one aliasResult line per call under the tag JPush. The delete line also
    // shows u1001, because the stub reports the alias it removed, with code 0.
    assertEquals(
      List(2) { "[JP-FW] aliasResult code=0 alias=u1001" },
      ShadowLog.getLogsForTag("JPush").map { it.msg }.filter { it.contains("aliasResult") },
    )
  }

  @Test
  fun customMessagesAndPlainNotificationsReachJsAsMessages() {
    JPushInterface.pushMessage(app, CustomMessage().apply {
      messageId = "m1"
      message = "您有新订单"
      extra = """{"title":"x","id":5}"""
    })
    JPushInterface.pushNotification(app, NotificationMessage().apply { notificationContent = "今日订单已更新" }, show = true)
    idle()

    // A custom message and a shown notification without im_chat extras both reach JS as
    // jpushMessage, in arrival order.
    val (custom, plain) = events("jpushMessage")
    // The custom message's JSON extra is merged into the payload, with the number 5 arriving as
    // the string "5".
    assertEquals(listOf("x", "5", "您有新订单"), listOf(custom["title"], custom["id"], custom["message"]))
    // The plain notification is marked custom_message, and its missing contentType reads as an
    // empty string.
    assertEquals(listOf("custom_message", "今日订单已更新", ""), listOf(plain["_jpushEvent"], plain["content"], plain["contentType"]))
  }

  @Test
  fun imChatNotificationsReachJsShownOrNotAndOtherUnshownOnesDoNot() {
    JPushInterface.pushNotification(app, chat, show = true)
    JPushInterface.pushNotification(app, chat, show = false)
    val order = NotificationMessage().apply { notificationExtras = """{"bizType":"order","type":"im_chat"}""" }
    JPushInterface.pushNotification(app, order, show = false)
    idle()

    val received = events("jpushNotificationReceived")
    // Chat notifications reach jpushNotificationReceived whether shown or not, tagged
    // notification_received or notification_unshown. An unshown one whose extras carry bizType
    // order is not passed on, although its type is im_chat.
    assertEquals(listOf("notification_received", "notification_unshown"), received.map { it["_jpushEvent"] })
    assertEquals(3, received[0]["n"])
    // None of these is also sent as jpushMessage.
    assertTrue(events("jpushMessage").isEmpty())
  }

  @Test
  fun tapBeforeJsListensIsKeptForGetInitialNotificationAndLaunchesTheApp() {
    JPushInterface.tapNotification(app, chat)
    idle()

    // With no JS listener, the tap launches MainActivity and no opened event is sent. The tap is
    // kept instead.
    assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    assertTrue(events("jpushNotificationOpened").isEmpty())
    assertEquals(listOf("notification_opened", 7), initialNotification()!!.toHashMap().let { listOf(it["_jpushEvent"], it["_jpushNotificationId"]) })
    // getInitialNotification hands over the kept tap once, with notification id 7, then returns
    // null.
    assertNull(initialNotification())
  }

  @Test
  fun tapAfterJsListensReachesJs() {
    // Once JS listens for jpushNotificationOpened, later taps go straight to JS and nothing is
    // left pending.
    module.addListener("jpushNotificationOpened")

    JPushInterface.tapNotification(app, chat)
    idle()

    assertEquals("n1", events("jpushNotificationOpened").single()["messageId"])
    assertNull(initialNotification())
  }

  @Test
  fun clearAllNotificationsDropsThePendingTapAndEmptiesTheTray() {
    val tray = app.getSystemService(NotificationManager::class.java)!!
    JPushInterface.pushNotification(app, chat, show = true)
    JPushInterface.pushNotification(app, NotificationMessage().apply { notificationId = 8 }, show = true)
    JPushInterface.tapNotification(app, chat)
    idle()
    // Tapping removed chat's notification 7, so only id 8 remains in the tray.
    assertEquals(1, tray.activeNotifications.size)

    // clearAllNotifications empties the tray and also drops the pending tap.
    PromiseImpl().also(module::clearAllNotifications)

    assertEquals(0, tray.activeNotifications.size)
    assertNull(initialNotification())
  }

  @Test
  fun invalidatingAnOlderModuleLeavesTheNewerOneInPlace() {
    // Building a second module makes it currentInstance. Invalidating the first must not clear it,
    // so messages still reach JS through the newer one.
    val newer = JPushModule(reactContext)

    module.invalidate()
    JPushInterface.pushMessage(app, CustomMessage().apply { message = "still here" })
    idle()

    assertSame(newer, JPushModule.currentInstance)
    assertEquals("still here", events("jpushMessage").single()["message"])
  }
}
