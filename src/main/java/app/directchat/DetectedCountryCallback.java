package app.directchat;

import android.widget.TextView;

import java.util.List;

import app.country.Country;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

/**
 * Told the country detected from telephony (an ISO code, or null): shows that country's dial code
 * on the dialog's country button.
 */
public final class DetectedCountryCallback implements Function1<String, Unit> {
    public final DirectChatDialog dialog;
    public final int kind;

    public DetectedCountryCallback(DirectChatDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String iso) {
        TextView countryCode = dialog.findViewById(R.id.tv_country_code);
        // A null iso, or a layout without tv_country_code, leaves the button as it is.
        if (iso != null && countryCode != null) {
            for (Country country : (List<Country>) dialog.itemsState.getValue()) {
                // Case is ignored, so "us" and "US" match the same entry. The first match wins.
                if (iso.equalsIgnoreCase(country.getIso())) {
                    countryCode.setText(country.getCode());
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
