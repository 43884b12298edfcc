/*
 * Shows the direct-chat form and wires its controls to DirectChatClickListener by position. The
 * country list sits in a Lazy built from CountryListLoader, so it loads only when the picker first
 * reads it. After the listeners are set, onCreate runs a CountryCodeDetector on the IO dispatcher
 * in the activity's lifecycle scope. The detector posts into a LiveData that is observed with the
 * activity as owner, and DetectedCountryCallback receives the value.
 */
package app.directchat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.home.ObserverFunctionWrapper;

import statussaver.statusdownloader.downloadstatus.savestatus.R;


public final class DirectChatDialog extends Dialog {

    /**
     * Supplies the fragment manager, the lifecycle scope and the observer owner.
     */
    public final AppCompatActivity activity;
    /**
     * Read by the country-code click through getValue.
     */
    public final Lazy itemsState;

    public DirectChatDialog(AppCompatActivity ctx) {
        super(ctx);
        this.activity = ctx;
        this.itemsState = LazyKt.lazy(new CountryListLoader(this, 12));
    }

    /** Shows the direct-chat dialog over activity and returns it. */
    public static Dialog createDialog(AppCompatActivity activity) {
        DirectChatDialog dialog = new DirectChatDialog(activity);
        // show triggers onCreate, which inflates the layout and starts detection.
        dialog.show();
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_open_direct_chat);
        View idCloseBtn = findViewById(R.id.iv_close_direct_chat);
        // Each view is null-checked, so a layout that lacks one of these ids just leaves that
        // action unwired.
        if (idCloseBtn != null) {
            idCloseBtn.setOnClickListener(new DirectChatClickListener(this, 0));
        }
        View countryBtn = findViewById(R.id.tv_country_code);
        if (countryBtn != null) {
            countryBtn.setOnClickListener(new DirectChatClickListener(this, 1));
        }
        View sendToWhatsAppBtn = findViewById(R.id.btn_send_to_whatsapp);
        if (sendToWhatsAppBtn != null) {
            sendToWhatsAppBtn.setOnClickListener(new DirectChatClickListener(this, 2));
        }
        View shareLinkBtn = findViewById(R.id.btn_share_link);
        if (shareLinkBtn != null) {
            shareLinkBtn.setOnClickListener(new DirectChatClickListener(this, 3));
        }

        View phoneNumberField = findViewById(R.id.et_phone_number);
        if (phoneNumberField != null) {
            // Puts focus on the number field when the dialog opens.
            phoneNumberField.requestFocus();
        }

        // Detect the country code in the background and observe the result
        // CountryCodeDetector writes an ISO code, or null when neither telephony source gives one,
        // into detectedIso. The next line observes detectedIso.
        MutableLiveData detectedIso = new MutableLiveData();
        // Runs in the activity's lifecycle scope, so the job is cancelled with the activity, not
        // when the dialog closes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CountryCodeDetector(activity, detectedIso, null));
        // With the activity as owner, the callback gets values only while the activity is at least
        // started.
        detectedIso.observe(activity, new ObserverFunctionWrapper(2, new DetectedCountryCallback(this, 13)));
    }
}
