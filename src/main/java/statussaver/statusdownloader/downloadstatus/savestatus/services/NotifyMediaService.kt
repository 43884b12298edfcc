/*
 * Runs as a service that, when created, launches an observer registration on an IO coroutine
 * scope, and when destroyed cancels that scope and stops and clears every FileObserver in
 * observers. Each start command does one of two things. A stop_service request turns two
 * preference switches off and stops the service. On Android O and later, any other start posts a
 * foreground notification: tapping it opens HomeActivity, and its Stop action sends stop_service
 * back here. Every path through onStartCommand returns START_STICKY.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.services

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.FileObserver
import android.os.IBinder
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import app.notify.DirectoryObserverStarter
import app.notify.NotifyActions
import channels.ChannelFactory
import logging.DebugLogger
import app.notify.StatusNotifier
import statussaver.statusdownloader.downloadstatus.savestatus.utils.report
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity

@SuppressLint("InlinedApi")
class NotifyMediaService : Service(){

    companion object {
        /**
         * Used as the PendingIntent flags below Android M, where FLAG_IMMUTABLE is not applied.
         */
        const val NO_FLAGS = 0
    }
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and the scope stays alive
     * until onDestroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    @JvmField
    val statusLoaderLazy = lazy(NotifyActions(this, 0))
    /**
     * These watchers belong to this service, and onDestroy stops each one and then empties the
     * list.
     */
    @JvmField
    val observers = arrayListOf<FileObserver>()
    @JvmField
    val statusNotifier = StatusNotifier(this)
    private val restartIntent by lazy {
        PendingIntent.getService(this, 0, Intent(this, NotifyMediaService::class.java), PendingIntent.FLAG_IMMUTABLE)
    }
    /**
     * Request code 1 and the stop_service action keep this PendingIntent apart from restartIntent,
     * which targets the same service with code 0.
     */
    private val stopIntent by lazy {
        PendingIntent.getService(this, 1,
            Intent(this, NotifyMediaService::class.java).setAction("stop_service"),
            PendingIntent.FLAG_IMMUTABLE)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        DebugLogger.log()
        scope.launch {
            val register = DirectoryObserverStarter(this@NotifyMediaService, this@NotifyMediaService, null) as suspend CoroutineScope.() -> Unit
            register()
        }
    }

    override fun onDestroy() {
        // A registration that has not run yet never runs for this destroyed service.
        scope.cancel()
        // If one stopWatching call throws, the error is reported and the loop ends, but the list
        // is still cleared afterwards.
        try {
            observers.forEach {
                it.stopWatching()
            }
        }catch (e: Throwable){
            e.report()
        }
        observers.clear()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This request comes from the notification's Stop action. It switches off the
        // alert-service and auto-save preferences before the service stops itself.
        if ("stop_service" == intent?.action){
            DebugLogger.log()
            PreferenceManager.getDefaultSharedPreferences(this).apply {
                val key = this@NotifyMediaService.getString(R.string.pref_alert_service_key)
                edit().putBoolean(key, false).apply()
                edit().putBoolean(this@NotifyMediaService.getString(R.string.pref_auto_save_key), false).apply()
            }
            stopSelf()
            return START_STICKY
        }

        // Below Android O, no notification is posted and the service never calls startForeground.
        if (SDK_INT >= VERSION_CODES.O) {
            DebugLogger.log()
            val notificationIntent = Intent(this, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            
            // The request code is a random value from 0 to 999999.
            val pendingIntent = PendingIntent.getActivity(this,
                Random().nextInt(1000000),
                notificationIntent,
                if (SDK_INT >= VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else NO_FLAGS)

            val notificationBuilder = NotificationCompat.Builder(this, "Status Notification").apply {
                setSmallIcon(R.drawable.ic_status_notification)
                setContentIntent(pendingIntent)
                setContentTitle(getText(R.string.notify_new_status))
                setContentText(getText(R.string.you_will_be_notified))
                addAction(0, getString(R.string.stop), stopIntent)
            }

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (SDK_INT >= VERSION_CODES.O) {
                notificationManager.createNotificationChannel(ChannelFactory.createServiceChannel())
            }
            try {
                // Any throwable from startForeground is reported rather than propagated out of
                // onStartCommand.
                startForeground(5001, notificationBuilder.build())
            }catch (e: Throwable){
                e.report()
            }
        }
        return START_STICKY
    }
}
