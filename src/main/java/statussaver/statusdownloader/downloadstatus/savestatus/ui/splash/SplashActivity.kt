package statussaver.statusdownloader.downloadstatus.savestatus.ui.splash

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.shared.utils.prefs.PreferenceHelper
import common.ConsentManager
import consent.ConsentEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.DebugLogger
import splash.ConsentFormCoroutine
import splash.NotificationServiceStarter
import splash.SplashCountdownTimer
import splash.SplashLaunchAction
import splash.SplashViewModel
import splash.StoragePermissions
import status.StatusLoader
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp
import statussaver.statusdownloader.downloadstatus.savestatus.utils.analytics
import statussaver.statusdownloader.downloadstatus.savestatus.utils.hasPermissions
import statussaver.statusdownloader.downloadstatus.savestatus.utils.isLegacyStorage
import statussaver.statusdownloader.downloadstatus.savestatus.utils.showPermissionDialog
import storage.getTreeDocumentFile
import java.util.Calendar
import java.util.Date

class SplashActivity : AppCompatActivity() {

    companion object {
        const val ZERO = 0

        /** Request code of the storage access that the splash asks for. */
        const val REQUEST_CODE = 50006
        private val PERMISSIONS = StoragePermissions.permissions
    }

    private val onAdDismissed: () -> Unit = AdDismissedCallback()
    val viewModel: SplashViewModel by viewModels()

    /** Opens the home screen once the splash is ready, the terms accepted and storage access given. */
    @JvmField
    val navigator = SplashLaunchAction(this, 1)

    /** Set by [proceed], once the consent step is over. */
    @JvmField
    var isReady = false

    @JvmField
    var consent: ConsentManager? = null

    /** The status repository, which the view model holds in its dataRepo. */
    private val statusLoader get() = viewModel.dataRepo.value as StatusLoader?

    private val group_disclaimer_items: View? get() = findViewById(R.id.group_disclaimer_items)
    private val anim_loading: View? get() = findViewById(R.id.anim_loading)
    private val tv_privacy_policy: TextView? get() = findViewById(R.id.tv_privacy_policy)
    private val btn_start: View? get() = findViewById(R.id.btn_start)

    private inner class AdDismissedCallback : () -> Unit {
        override fun invoke() {
            DebugLogger.log("mOnAdDismissed :  isTerms = ${viewModel.isAccepted()} ")
            // Skips navigation when the activity is already closing or terms are not accepted yet.
            if (!isFinishing && viewModel.isAccepted() == true) {
                navigator.invoke()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val purchaseTime = preferences.getLong("ads_free_purchase_time_key",0L)
        // The stored value counts days, so it is turned into hours to match hrs; the default 1
        // gives 24.
        val adsFreeDays = (24*preferences.getInt("ads_free_days_key", 1))
        if (preferences.contains("ads_free_purchase_time_key") && purchaseTime > 0) {
            val currentTimeDate = Calendar.getInstance().time
            val purchaseTimeDate = Date(purchaseTime)
            val mills = currentTimeDate.time - purchaseTimeDate.time
            // Whole days elapsed; for example 2.5 days of millis gives 2 days, with 12 hours left
            // in the remainder.
            val days = (mills / (1000 * 60 * 60 * 24));
            val hours = mills - days * 24 * 60 * 60 * 1000
            var hoursInt = (hours / (60 * 60 * 1000)).toInt()
            // A purchase time ahead of the clock gives negative hours, which are made positive
            // here.
            hoursInt = if (hoursInt < 0) -hoursInt else hoursInt
            val minutes = hours - hoursInt * 60 * 60 * 1000
            var minutesInt = (minutes / (60 * 1000)).toInt()

            val hrs = (days*24).toInt() + hoursInt
            DebugLogger.log("======= Hours:: $hrs")
            // Once the ads-free window has run out, the purchase time and premium flag are cleared
            // so ads come back.
            if (hrs >= adsFreeDays) {
                preferences.edit().putLong("ads_free_purchase_time_key",0).apply()
                preferences.edit().putBoolean(getString(R.string.is_premium),false).apply()
            }
        }

        (application as? StatusSaverApp)?.onAdDismissed = onAdDismissed

        // The layout is only set for the terms screen; accepted users see no view, so the
        // synthetic views are read null-safely.
        if (viewModel.isAccepted() != true) setContentView(R.layout.ac_splash)

        if (viewModel.isAccepted() == true) {
            group_disclaimer_items?.visibility = View.INVISIBLE
            anim_loading?.visibility = View.VISIBLE
            observeAdLiveData()
        } else {
            tv_privacy_policy?.movementMethod = LinkMovementMethod.getInstance()
            btn_start?.setOnClickListener { acceptTerms() }
        }

        SplashCountdownTimer(this).start()
        statusLoader?.serviceEnabled?.observe(this, NotificationServiceStarter(this, 0))
        @Suppress("UNCHECKED_CAST")
        val onConsentEvent = ConsentFormCoroutine(this, null) as suspend (ConsentEvent) -> Unit
        consent = ConsentManager(this).also { it.events.onEach(onConsentEvent).launchIn(lifecycleScope) }
    }

    /** The consent step is over: the splash is ready, asks for storage access if missing, and for its interstitial. */
    fun proceed() {
        isReady = true
        if (!hasStorageAccess()) askStorageAccess()
        SplashLaunchAction(this, 0).invoke()
    }

    /** Runtime storage permissions before scoped storage, the granted document tree from then on. */
    fun hasStorageAccess() = if (isLegacyStorage()) hasPermissions(this, *PERMISSIONS) else getTreeDocumentFile() != null

    /** Runtime permissions before scoped storage, the document tree holding the status folders from then on. */
    private fun askStorageAccess() {
        if (isLegacyStorage()) ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE)
        else startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_CODE)
    }

    public override fun onResume() = super.onResume()

    public override fun onPause() = super.onPause()

    override fun onDestroy() {
        // The application lets go of this splash's callback, unless a newer splash has set its own.
        val app = application as? StatusSaverApp
        if (app?.onAdDismissed === onAdDismissed) app?.onAdDismissed = null
        super.onDestroy()
    }

    fun observeAdLiveData() {
        statusLoader?.loadState?.observe(this) { onAdDismissed() }
    }

    private fun acceptTerms() {
        // Stores acceptance before dismissing so the callback sees isAccepted as true.
        statusLoader?.prefs?.setBoolean("is_accepted_key", true)
        analytics("terms_accepted")
        onAdDismissed()
        group_disclaimer_items?.visibility = View.INVISIBLE
        anim_loading?.visibility = View.VISIBLE
        observeAdLiveData()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied request marks permission as asked and shows the dialog again; a granted one
        // goes on through the navigator, which still waits for the user to accept the terms.
        if (requestCode == REQUEST_CODE &&
                !hasPermissions(this, *permissions)) {
            PreferenceHelper(this).putBoolean("permission_asked", true)
            showPermissionDialog(this, cancelable = true)
        } else if (requestCode == REQUEST_CODE) navigator.invoke()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val tree = data?.data
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && tree != null) {
            contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            navigator.invoke()
        }
        if (hasPermissions(this, *PERMISSIONS)) {
            navigator.invoke()
        }
    }

}
