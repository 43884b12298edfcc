/*
 * Runs one settings action per click, chosen by the integer fixed at construction. 0 starts the
 * purchase flow for remove_ads, 1 shows help, 2 and 3 open the policy and more-apps links, and 4
 * shares an install message. Any other value posts a rating prompt unless the user has rated
 * before. As a (Preference) -> Unit it can serve as a click callback, and invoke ignores the
 * clicked preference. Most branches read the fragment's context at click time and return quietly
 * when it is absent.
 */
package app.settings

import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager

import androidx.preference.Preference

import com.android.billingclient.api.BillingFlowParams

import kotlinx.coroutines.launch

import logging.LoggerHolder

import app.module.RatingDialog

import statussaver.statusdownloader.downloadstatus.savestatus.ui.media.RateRunnable

import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity
import statussaver.statusdownloader.downloadstatus.savestatus.ui.settings.SettingsFragment

import statussaver.statusdownloader.downloadstatus.savestatus.utils.openUrl
import statussaver.statusdownloader.downloadstatus.savestatus.utils.shareText
import statussaver.statusdownloader.downloadstatus.savestatus.utils.showHelpDialog

class SettingsClickHandler(private val fragment: SettingsFragment, private val action: Int) :
    (Preference) -> Unit {
    fun performAction() {
        when (action) {
            0 -> {
                val homeActivity = fragment.activity as? HomeActivity ?: return
                // Returns without effect until the view model has published a billing state.
                val billingState = homeActivity.getViewModel().state.value ?: return
                val upgradeSkus = arrayOf<String>()
                val billingManager = billingState.billingManager
                val sku = "remove_ads"
                // Current value of that SKU's flow; it is null until details have loaded, and that
                // case is logged.
                val skuDetails = billingManager.skuDetailsFlows[sku]?.value
                if (skuDetails != null) {
                    val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                    // launchBillingFlow suspends, so it runs in the billing manager's scope.
                    billingManager.scope.launch {
                        // upgradeSkus is empty, so the spread adds no extra arguments.
                        billingManager.launchBillingFlow(homeActivity, flowParams, *upgradeSkus)
                    }
                } else {
                    LoggerHolder.logger.error("SkuDetails not found for: $sku")
                }
            }

            1 -> {
                val context = fragment.context as HomeActivity
                showHelpDialog(context)
            }

            2 -> {
                val context = fragment.context
                if (context != null) {
                    openUrl(
                        context,
                        R.string.policy_url
                    )
                }
            }

            3 -> {
                val context = fragment.context
                if (context != null) {
                    openUrl(
                        context,
                        R.string.more_apps_url
                    )
                }
            }

            4 -> {
                val context = fragment.context
                if (context != null) {
                    // Message text followed by the install link formatted with this app's package
                    // name.
                    val body = context.getString(R.string.status_saver_for_whats_app) +
                            context.getString(
                                R.string.app_install_link,
                                context.packageName
                            )
                    shareText(context, body)
                }
            }

            else -> {
                val context = fragment.context as? HomeActivity
                if (context != null) {
                    val sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context)
                    // Read from the default shared preferences; a missing key counts as not yet
                    // rated.
                    val ratedBefore = sharedPreferences.getBoolean("is_rated_before", false)
                    if (ratedBefore.not()) {
                        val ratingDialog = RatingDialog(0, 0, 0)
                        val task = RateRunnable(ratingDialog, 20, context)
                        // Posted to the main looper, so the rating task runs later on the UI
                        // thread.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(task)
                    }
                }
            }
        }
    }

    override fun invoke(preference: Preference) {
        performAction()
    }
}
