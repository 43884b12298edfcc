/*
 * Robolectric tests of the direct-chat dialog, each opening it over a freshly set-up activity with
 * the telephony shadow preset. They check that the country code comes from the network country
 * with the SIM country as fallback, and that send opens a wa.me link in the messenger when
 * installed or otherwise in any app that opens links. They also check that share-link sends an
 * api.whatsapp.com link as plain text, that an empty number starts nothing, and that the country
 * picker sets the code and closes. The code is polled with waitUntil rather than read at once.
 */
package app.directchat

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.country.Country
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import search.SearchDialogFragment
import statussaver.statusdownloader.downloadstatus.savestatus.R
import testing.installApp
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class DirectChatDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The shadow lets each test set the network and SIM country ISO codes the dialog picks its
     * code from.
     */
    private val telephony = shadowOf(activity.getSystemService(TelephonyManager::class.java))

    private fun open(): DirectChatDialog = DirectChatDialog.createDialog(activity) as DirectChatDialog

    private fun DirectChatDialog.code() = requireViewById<TextView>(R.id.tv_country_code).text.toString()

    /**
     * Sets both fields, so leaving out the note clears any earlier note.
     */
    private fun DirectChatDialog.type(number: String, note: String = "") {
        requireViewById<EditText>(R.id.et_phone_number).setText(number)
        requireViewById<EditText>(R.id.et_note).setText(note)
    }

    @Test
    fun opensWithTheNumberFocusedAndTheNetworkCountrysCode() {
        telephony.setNetworkCountryIso("in")
        telephony.setSimCountryIso("gb")
        val dialog = open()

        assertTrue(dialog.isShowing)
        assertTrue(dialog.requireViewById<EditText>(R.id.et_phone_number).isFocused)
        // Network ISO in wins over SIM gb, so +91 is expected and not +44.
        waitUntil { dialog.code() == "+91" }
    }

    @Test
    fun withoutANetworkCountryTheSimCountryGivesTheCode() {
        // An empty network ISO counts as none, so the SIM's gb gives +44.
        telephony.setNetworkCountryIso("")
        telephony.setSimCountryIso("gb")
        val dialog = open()

        waitUntil { dialog.code() == "+44" }
    }

    @Test
    fun sendOpensTheChatInTheMessengerOrAnyAppThatOpensLinks() {
        telephony.setNetworkCountryIso("in")
        val dialog = open()
        waitUntil { dialog.code() == "+91" }
        // Spaces are removed before typing, so the link carries +91 then 9876543210, and the
        // note's space is sent as %20.
        dialog.type("98765 43210".replace(" ", ""), "hi there")

        dialog.requireViewById<TextView>(R.id.btn_send_to_whatsapp).performClick()
        // With no messenger installed, the link goes out with no package, so any app that opens
        // links may take it.
        val fallback = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, fallback.action)
        assertEquals("https://wa.me/+919876543210/?text=hi%20there", fallback.dataString)
        assertNull(fallback.`package`)

        // Once com.whatsapp handles ACTION_VIEW, the same link is aimed at that package.
        installApp(activity, "com.whatsapp", Intent.ACTION_VIEW, null)
        dialog.requireViewById<TextView>(R.id.btn_send_to_whatsapp).performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals("https://wa.me/+919876543210/?text=hi%20there", chat.dataString)
    }

    @Test
    fun shareLinkSharesTheApiLinkAsText() {
        val dialog = open()
        // The code is set with a space, yet the link reads +442071234567, so the space is dropped
        // when the link is built.
        dialog.requireViewById<TextView>(R.id.tv_country_code).text = "+ 44"
        dialog.type("2071234567")

        dialog.requireViewById<TextView>(R.id.btn_share_link).performClick()

        // Sharing goes through a chooser, whose wrapped send intent sits in EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals("https://api.whatsapp.com/send?phone=+442071234567", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anEmptyNumberSendsNothing() {
        val dialog = open()

        dialog.requireViewById<TextView>(R.id.btn_send_to_whatsapp).performClick()
        assertEquals("Please enter a number", ShadowToast.getTextOfLatestToast())
        dialog.requireViewById<TextView>(R.id.btn_share_link).performClick()

        // Neither button started an activity for the empty number; only send showed the toast.
        assertNull(shadowOf(activity).nextStartedActivity)
        dialog.requireViewById<TextView>(R.id.iv_close_direct_chat).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun thePickerListsTheCountriesAndATapSetsItsCode() {
        val dialog = open()
        dialog.requireViewById<TextView>(R.id.tv_country_code).performClick()
        // Runs the pending fragment work so the picker is added before it is looked up by the
        // dialog's class name.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag(DirectChatDialog::class.java.name) as SearchDialogFragment
        val list = picker.dialog!!.requireViewById<ListView>(R.id.listItems)

        val names = (0 until list.adapter.count).map { picker.adapter!!.getCountry(it)!!.name }
        assertTrue(names.size > 50)
        val uk = names.indexOf("United Kingdom")
        // Clicking with the row's own view, id and position mimics a tap on the United Kingdom
        // row.
        list.performItemClick(list.adapter.getView(uk, null, list), uk, uk.toLong())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("+44", dialog.code())
        // The tap both set +44 on the dialog and removed the picker.
        assertFalse(picker.isAdded)
        // A country is its name, whatever its case, code or iso, in a hashed set too.
        val same = Gson().fromJson("""{"name":"united KINGDOM","code":"44"}""", Country::class.java)
        assertEquals(1, hashSetOf(picker.adapter!!.getCountry(uk)!!, same).size)
    }
}
