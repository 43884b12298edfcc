/*
 * Reacts to file events from a watched status folder, acting only when a named file is created or
 * moved in. When the alert setting is on it posts a notification that opens the home screen. When
 * the auto-save setting is on it passes the file's full path to autoSaveStatus. The two settings
 * are read separately, so either, both or neither action can run for one event.
 */
package app.notify

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.FileObserver
import android.preference.PreferenceManager
import channels.ChannelFactory
import logging.LoggerHolder
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity
import statussaver.statusdownloader.downloadstatus.savestatus.utils.autoSaveStatus
import androidx.core.app.NotificationCompat
import java.io.File
import java.util.Random

// 处理状态目录的文件事件：按设置发送新状态通知，并自动保存文件
class StatusNotifier(private val service: NotifyMediaService) : (Int, String?, String) -> Unit {
    override fun invoke(pEvent: Int, pFilename: String?, pFolder: String) {
        // Masking with ALL_EVENTS drops flag bits above the event type, so the comparisons below
        // see only the type itself.
        val event = pEvent and FileObserver.ALL_EVENTS
        LoggerHolder.logger.logEvent()
        // Every event is logged first; a null or empty name, or any type other than CREATE or
        // MOVED_TO, stops here with nothing sent or saved.
        if (pFilename.isNullOrEmpty()) return
        else if ((event != FileObserver.CREATE) && (event != FileObserver.MOVED_TO)) return

        val sp = PreferenceManager.getDefaultSharedPreferences(service)
        if (sp.getBoolean(
                service.getString(R.string.pref_alert_service_key), false
            )
        ) {
            val intent = Intent(service, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A random request code from 0 to 999999 usually makes each PendingIntent distinct
            // rather than matching an earlier one.
            val requestCode = Random().nextInt(1000000)
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                service,
                requestCode,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else NotifyMediaService.NO_FLAGS
            )

            val channelId: String = "New Status Alert"
            val builder = NotificationCompat.Builder(service, channelId)
            val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder.setSound(defaultSoundUri)

            builder.setSmallIcon(R.drawable.ic_status_notification)
            builder.setContentIntent(pendingIntent)
            builder.setContentTitle(
                service.getText(R.string.app_name)
            )
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // From API 26 sound and vibration come from the channel, so these defaults and
            // setSound take effect only on older versions.
            builder.setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND)
            builder.setContentText(
                service.getText(R.string.new_status_available)
            )
            // Auto-cancel removes the alert when tapped; only-alert-once keeps a repost under the
            // same id from sounding again.
            builder.setAutoCancel(true).setOnlyAlertOnce(true)
            val mNotificationManager: NotificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the channel for the notification
                val mChannel = ChannelFactory.createAlertChannel()

                // Set the Notification Channel for the Notification Manager.
                mNotificationManager.createNotificationChannel(mChannel)
            }
            // Issue the notification.
            mNotificationManager.notify(5002, builder.build())
        }

        //自动save符合条件的文件
        val spAutoSave = PreferenceManager.getDefaultSharedPreferences(service)
        // Auto-save runs independently of the alert setting and joins folder and file name with no
        // separator of its own: File puts the one between them.
        if (spAutoSave.getBoolean(service.getString(R.string.pref_auto_save_key), false))
            autoSaveStatus(service, File(pFolder, pFilename).path)
    }
}
