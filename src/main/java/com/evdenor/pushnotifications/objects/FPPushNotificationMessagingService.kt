/*
 * Turns incoming Firebase data messages into local notifications that open an app activity.
 * onMessageReceived and sendTestPush both feed a RemoteMessage into sendNotification. That method
 * reads title and body from the data map and resolves a small icon from manifest meta-data. It
 * then picks a NotificationActivity target, copies the data into its extras and builds a big-text
 * notification. An optional "itbl" JSON entry can then swap in a URL click action and a downloaded
 * image, after which the channel is ensured and the notification posted. Token refreshes are
 * forwarded to the Iterable SDK.
 */
package com.evdenor.pushnotifications.objects

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.Random
import org.json.JSONException
import org.json.JSONObject

/**
 * The instance methods only adapt Firebase callbacks; all notification building lives in the
 * companion so sendTestPush can reuse it with any Context.
 */
class FPPushNotificationMessagingService : FirebaseMessagingService() {

    /**
     * True when at least one activity can take the intent under MATCH_DEFAULT_ONLY, so starting it
     * would not fail for lack of a handler.
     */
    private fun isCallable(intent: Intent): Boolean {
        val list = packageManager.queryIntentActivities(intent,
            PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }

    /**
     * The superclass runs first, then the Iterable SDK's refresh handler is told; the token string
     * itself is not passed to it.
     */
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        IterableFirebaseMessagingService.handleTokenRefresh()
    }

    /**
     * Only the data map of the message is read further on, so any notification payload fields are
     * ignored here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        sendNotification(remoteMessage, this)
    }

    companion object {

        /**
         * Same check as the instance version, but with a caller-supplied Context so the companion
         * code can use it.
         */
        private fun isCallable(intent: Intent, ctx: Context): Boolean {
            val list = ctx.packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY)
            return list.size > 0
        }

        /**
         * With an empty title only the content text is set, so for title "" and body "Hi" both the
         * collapsed and expanded views show just "Hi" with no title line.
         */
        fun setBigTextStyle( title:String, body:String, notificationBuilder: NotificationCompat.Builder) {
            var style = NotificationCompat.BigTextStyle()
            if (title != "") {
                style.setBigContentTitle(title)
                style.bigText(body)
                notificationBuilder.setContentTitle(title)
                notificationBuilder.setContentText(body)
            }else {
                style.bigText(body)
                notificationBuilder.setContentText(body)
            }
            notificationBuilder.setStyle(style)
        }
        /**
         * Builds the message locally rather than through FCM and runs it through the normal path.
         * isPost adds a "post" key, which later selects the big-picture style, while the other
         * branch adds "news" instead. Neither itbl defaultAction has a "data" field, so the click
         * still opens NotificationActivity.
         */
        fun sendTestPush(ctx: Context, isPost: Boolean) {
            var builder = RemoteMessage.Builder("YOUR_FCM_REGISTRATION_TOKEN")
            var map = mutableMapOf<String, String>()
            if(isPost) {
                map.put("body", "Notification message")
                map.put("title", "Article/Push Title")
                map.put("post", "248918")
                map.put("itbl",
                "{\"defaultAction\":{\"type\":\"openApp\"},\"attachment-url\":\"https://cdn.example/wp-content/uploads/full_243556-1024x451.jpg\",\"campaignId\":1383458,\"isGhostPush\":false,\"messageId\":\"ca079554251c4b6d8acc7824313ffa6b\",\"actionButtons\":[],\"templateId\":1921865}")
            } else {
                map.put("body", "3B/OF Kris Bryant (back) is “ready to go” for Opening Day, said Cubs manager David Ross.")
                map.put("title", "Kris Bryant (back) ‘ready to go for Opening Day’")
                map.put("news", "258966")
                map.put("itbl",
                "{\"defaultAction\":{\"type\":\"openApp\"},\"attachment-url\":\"https://images.example/images/mlb/players/210x210/4934.jpg\",\"campaignId\":1383458,\"isGhostPush\":false,\"messageId\":\"ca079554251c4b6d8acc7824313ffa6b\",\"actionButtons\":[],\"templateId\":1921865}")
            }
            builder.setData(map)
            var message = builder.build()
            sendNotification(message, ctx)
        }

        private fun sendNotification(remoteMessage: RemoteMessage, ctx: Context) {

            Log.i("FPPushNotifications", "Send Notification")

            var title = ""
            var body = ""

            if (remoteMessage.data != null) {
                Log.i("FPPushNotifications", remoteMessage.data.toString())
                if (remoteMessage.data["title"] != null) {
                    title = remoteMessage.data["title"].toString()
                }
            }
            if (remoteMessage.data != null) {
                if (remoteMessage.data["body"] != null) {
                    body = remoteMessage.data["body"].toString()
                }
            }

            // Either field alone is enough to post; only when both are missing or empty is nothing
            // shown.
            if (title == "" && body == "") {
                Log.e("FPPushNotifications", "No Title")
                return
            }

            var context = ctx.applicationContext
            var packageName = context.packageName
            // GET_META_DATA is needed for metaData to be filled in, and metaData is null when the
            // manifest declares none, hence the safe call below.
            val app: ApplicationInfo =
                ctx.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            var notificationImageName =
                app.metaData?.getString("FPPushNotifications.IconName")
            var notificationImage = 0

            if (notificationImageName != null) {
                // getIdentifier returns 0 when no drawable has that name, which the next check
                // treats the same as missing meta-data.
                notificationImage = ctx.resources.getIdentifier(notificationImageName, "drawable", packageName)
            }

            // A notification cannot be posted without a small icon, so the method stops here
            // instead of building one.
            if (notificationImage == 0) {
                Log.e("FPPushNotifications", "No small icon found.  Did you " +
                        "add FPPushNotifications.IconName meta-data to the manifest file?")
                return
            }

            var intent = Intent()
            var hasNotificationActivityInApk = false

            try {
                // The activity is looked up in the app's own package first. Only if it is missing
                // or unresolvable does the code fall back to com.evdenor.NotificationActivity.
                intent = Intent(ctx, Class.forName(packageName + ".NotificationActivity"))
                // A missing class throws and leaves the flag false. A class that exists but is not
                // declared in the manifest also yields false, because isCallable finds no match.
                hasNotificationActivityInApk = isCallable(intent, ctx)
            } catch (e: ClassNotFoundException) {
            }

            if (!hasNotificationActivityInApk) {
                try {
                    intent = Intent(ctx, Class.forName("com.evdenor.NotificationActivity"))
                    if (isCallable(intent, ctx)) {
                        // do nothing
                    } else {
                        // The fallback class exists but no manifest entry resolves it, so there is
                        // no activity to open and nothing is posted.
                        Log.e("FPPushNotifications", "Did you add NotificationActivity to the Manifest?")
                        return
                    }
                } catch (e: ClassNotFoundException) {
                    Log.e("FPPushNotifications","Did you create a NotificationActivity?")
                    return
                }
            }

            // Every data entry, including title, body, post or news and the raw itbl JSON, reaches
            // the activity as a String extra.
            for (key in remoteMessage.data.keys) {
                intent.putExtra((key.toString()), remoteMessage.data.getValue(key))
            }

            // The value lies in 0 until 543254. Using it as both request code and action makes
            // each intent differ under Intent.filterEquals, so a new PendingIntent is created
            // instead of reusing an earlier one with stale extras.
            var requestCode = Random().nextInt(543254)

            intent.action = requestCode.toString()

            // FLAG_ONE_SHOT lets this PendingIntent fire only once.
            var contentIntent = PendingIntent.getActivity(ctx, requestCode, intent, PendingIntent.FLAG_ONE_SHOT)
            var alertSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Despite its name this holds the app's label, which is used only as ticker text.
            var mNotifyMgr = ctx.applicationInfo.loadLabel(ctx.packageManager).toString()

            // The same string serves as channel id and channel name when the channel is created
            // below.
            val CHANNEL_ID = "notification"

            var notificationBuilder = NotificationCompat.Builder(ctx, CHANNEL_ID)
                    .setWhen(0)
                    .setTicker(mNotifyMgr)
                    .setSmallIcon(notificationImage)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(alertSound)
                    .setContentIntent(contentIntent)

            // big text style by default; the iterable object below may replace it
            setBigTextStyle( title, body, notificationBuilder)

            // iterable add
            remoteMessage.data["itbl"]?.let { itbl ->
                try {
                    // If the itbl JSON is malformed, this block is abandoned and the notification
                    // is still posted, with the big text style and the default content intent.
                    var obj : JSONObject? = null
                    var urlString: String? = null
                    var hasPost = false

                    // get iterable object
                    val dictionary = JSONObject(itbl)

                    // if contains default action
                    if (dictionary.has("defaultAction")) {
                        obj = dictionary.getJSONObject("defaultAction")
                    }

                    // if object, and contains type and data
                    if(obj != null && obj.has("type") && obj.getString("type") != null && obj.has("data")) {
                        // The type value only has to be present; for {"type":"openApp"} with no
                        // "data", urlString stays null and the NotificationActivity intent is
                        // kept.
                        urlString = obj.getString("data")
                    }

                    // if data is not null
                    if(urlString != null)
                    {
                        var intent = Intent(android.content.Intent.ACTION_VIEW)
                        intent.data = Uri.parse(urlString)
                        // Tapping then opens the URL through any ACTION_VIEW handler instead of
                        // NotificationActivity, and the data extras are not attached.
                        val pendingIntent = PendingIntent.getActivity(ctx, 0, intent, 0)

                        notificationBuilder.setContentIntent(pendingIntent)
                    }

                    // if has attachment url
                    if(dictionary.has("attachment-url")) {
                        var urlImg = dictionary.getString("attachment-url")

                        try {
                            // The image is fetched synchronously before posting; an IOException
                            // leaves the notification without an image but it is still shown.
                            val `in` = URL(urlImg).getContent() as InputStream
                            var bitmap  = `in`.use { BitmapFactory.decodeStream(it) }

                            // if post
                            for (key in remoteMessage.data.keys) {
                                // Only the presence of a "post" key matters, not its value;
                                // sendTestPush(ctx, true) sets one.
                                if(key == "post") {
                                    hasPost = true
                                }
                            }

                            if(hasPost) {
                                // big picture style
                                var bigStyle = NotificationCompat.BigPictureStyle()

                                // add title and body to notification
                                if(title != "") {
                                    bigStyle.setBigContentTitle(title)
                                    bigStyle.setSummaryText(body)
                                    notificationBuilder.setContentTitle(title)
                                    notificationBuilder.setContentText(body)
                                } else {
                                    // Without a title the body is promoted to the title in both
                                    // views and the content text is cleared so it is not shown
                                    // twice.
                                    bigStyle.setBigContentTitle(body)
                                    notificationBuilder.setContentTitle(body)
                                    notificationBuilder.setContentText("")
                                }

                                // show image
                                bigStyle.bigPicture(bitmap)
                                // The image appears large when expanded and as the large icon only
                                // while collapsed, through the setLargeIcon call below.
                                bigStyle.bigLargeIcon(null)

                                notificationBuilder.setStyle(bigStyle)
                                notificationBuilder.setLargeIcon(bitmap)
                            } else {
                                // For non-post messages the big-text style set earlier stays, and
                                // the image shows only as the large icon.
                                notificationBuilder.setLargeIcon(bitmap)
                            }


                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: JSONException) {

                }
            }

            // end iterable edit
            val mNotificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Recreating a channel that already exists with the same values does nothing, so
                // this runs on every post. IMPORTANCE_HIGH applies to the channel from Oreo on,
                // while setPriority covers older versions.
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
                mNotificationManager.createNotificationChannel(channel)
            }
            // The id comes from the current time cut to an Int, so successive posts usually get
            // new ids and add notifications instead of replacing earlier ones.
            mNotificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
            Log.i("FPPushNotifications", "Notification Sent")
        }
    }
}
