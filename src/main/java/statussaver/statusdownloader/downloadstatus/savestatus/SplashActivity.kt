package statussaver.statusdownloader.downloadstatus.savestatus

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import com.shared.utils.prefs.PreferenceHelper
import j.k.b.i0
import j.o.v
import kotlinx.android.synthetic.main.ac_splash.*
import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashViewModel
import statussaver.statusdownloader.downloadstatus.savestatus.utils.AppUtils
import java.util.Calendar
import java.util.Date

class SplashActivity : i0() {

    companion object {
        const val ZERO = 0
    }

    private val onAdDismissed: () -> Unit = AdDismissedCallback()
    private val viewModel: SplashViewModel by viewModels()

    private inner class AdDismissedCallback : () -> Unit {
        override fun invoke() {
            p.a.b.a("mOnAdDismissed :  isTerms = ${viewModel.isTermsAccepted} ")
            // Skips navigation when the activity is already closing or terms are not accepted yet.
            if (!isFinishing && viewModel.isTermsAccepted == true) {
                AppUtils.openMainActivity(this@SplashActivity, showAd = false)
                finish()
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
            p.a.b.a("======= Hours:: $hrs")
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
        if (viewModel.isTermsAccepted != true) setContentView(R.layout.ac_splash)

        if (viewModel.isTermsAccepted == true) {
            group_disclaimer_items?.visibility = View.INVISIBLE
            anim_loading?.visibility = View.VISIBLE
            observeAdLiveData()
        } else {
            tv_privacy_policy?.movementMethod = LinkMovementMethod.getInstance()
            btn_start?.setOnClickListener { acceptTerms() }
            // Clicks the button straight away, so terms are accepted without the user tapping.
            btn_start?.performClick()
        }
    }

    fun observeAdLiveData() {
        viewModel.splashAdManager?.splashAdLiveData?.observe(this) { onAdDismissed() }
    }

    private fun acceptTerms() {
        // Stores acceptance before dismissing so the callback sees isTermsAccepted as true.
        viewModel.splashAdManager?.preferences?.putBoolean("is_accepted_key", true)
        v.F0(this, "terms_accepted")
        onAdDismissed()
        group_disclaimer_items?.visibility = View.INVISIBLE
        anim_loading?.visibility = View.VISIBLE
        observeAdLiveData()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied request marks permission as asked and shows the dialog again; a granted one
        // goes on to accept terms.
        if (requestCode == 50006 &&
                !AppUtils.hasPermissions(this, *permissions)) {
            PreferenceHelper(this).putBoolean("permission_asked", true)
            AppUtils.showPermissionDialog(this, cancelable = true)
        } else if (requestCode == 50006) acceptTerms()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (AppUtils.hasPermissions(this, *PERMISSIONS)) {
            btn_start?.performClick()
        }
    }

}
