package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The notification channels of the notifier service, each under an id that is also its name. */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelFactory {
    /** The "new status" alerts. */
    @JvmStatic
    fun createAlertChannel() = NotificationChannel("New Status Alert", "New Status Alert", NotificationManager.IMPORTANCE_HIGH)

    /** The service's own notification, that it is running. */
    @JvmStatic
    fun createServiceChannel() = NotificationChannel("Status Notification", "Status Notification", NotificationManager.IMPORTANCE_LOW)
}
