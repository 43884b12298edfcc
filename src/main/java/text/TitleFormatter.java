package text;

import android.content.Context;
import android.net.Uri;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

/**
 * The viewer's title for a status: the name of the messenger whose status folder the path lies in,
 * or "Saved" for the gallery folder. Document Uris are decoded first.
 */
public final class TitleFormatter {
    private TitleFormatter() {
    }

    public static String fromPath(Context context, String path) {
        // Document Uris hold the path percent-encoded, %2F for "/", so matching runs on the
        // decoded text.
        String decoded = Uri.decode(path);
        int title;
        // Order matters, since "WhatsApp/Media/.Statuses" also appears inside the GB and DualApp
        // paths. The plain WhatsApp check must come last.
        if (decoded.contains("WhatsApp Business/Media/.Statuses")) {
            title = R.string.wa_business;
        } else if (decoded.contains("GBWhatsApp/Media/.Statuses")) {
            title = R.string.gb_wa;
        } else if (decoded.contains("DualApp/WhatsApp/Media/.Statuses")) {
            title = R.string.wa_dual;
        } else if (decoded.contains("WhatsApp/Media/.Statuses")) {
            title = R.string.whatsapp;
        } else {
            title = R.string.saved;
        }
        return context.getString(title);
    }
}
