/*
 * Sets up a Play Billing client and, when constructed, asks it for the in-app product details of
 * every key in skuDetailsFlows. The callback puts each returned detail into the flow under its own
 * sku, so observers see null until Play answers. launchBillingFlow builds the given params and
 * starts the purchase screen on the client.
 */
package app.settings

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's Play Billing: the details of its products once Play gives them, and their purchase. */
class BillingManager(context: Context) {
    /**
     * The supervisor job keeps one failed child from cancelling the others; nothing in this file
     * launches into the scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val client = BillingClient.newBuilder(context).build()
    /**
     * The map's keys double as the list of products queried, so adding a product here also adds it
     * to the query.
     */
    val skuDetailsFlows = mapOf("remove_ads" to MutableStateFlow<SkuDetails?>(null))

    init {
        val params = SkuDetailsParams.newBuilder().setSkusList(skuDetailsFlows.keys.toList()).setType(BillingClient.SkuType.INAPP).build()
        // A returned sku with no matching key is skipped by the safe call instead of throwing.
        client.querySkuDetailsAsync(params) { _, details -> details.forEach { skuDetailsFlows[it.sku]?.value = it } }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams.Builder, vararg upgradeSkus: String) =
        client.launchBillingFlow(activity, params.build())
}

/** What the Settings page's purchases go through. */
class BillingState(val billingManager: BillingManager)
