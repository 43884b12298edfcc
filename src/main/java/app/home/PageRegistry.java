/*
 * Holds the fixed list of six PageInfoModel entries, built once when the class loads, which
 * PageListProvider filters for the home pager. The list is a public mutable ArrayList, so any
 * change to it affects every later filter.
 */
package app.home;

import java.util.ArrayList;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.PageInfoModel;

/**
 * Fixed page definitions in tab order; the first argument is each page's id and the last numeric
 * argument is the page's icon.
 */
public abstract class PageRegistry {
    public static final ArrayList pages;

    static {
        ArrayList arrayList = new ArrayList();
        // One icon resource is shared by three pages (ids 1, 2 and 6); the pages with ids 3, 4 and
        // 5 each get their own.
        Integer statusIcon = R.drawable.ic_status;
        // Ids follow the order 1, 3, 2, 6, 4, 5 in the list, so an id must not be used as a tab
        // index.
        arrayList.add(new PageInfoModel(1, R.string.whatsapp, "WhatsApp/Media/.Statuses", "Android/media/com.whatsapp/WhatsApp/Media/.Statuses", false, false, true, statusIcon));
        arrayList.add(new PageInfoModel(3, R.string.wa_business, "WhatsApp Business/Media/.Statuses", "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses", false, false, false, Integer.valueOf(R.drawable.ic_business_status)));
        // This is the only status page that passes null as its second path string.
        arrayList.add(new PageInfoModel(2, R.string.wa_dual, "DualApp/WhatsApp/Media/.Statuses", null, false, false, false, statusIcon));
        arrayList.add(new PageInfoModel(6, R.string.gb_wa, "GBWhatsApp/Media/.Statuses", "Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses", false, false, false, statusIcon));
        arrayList.add(new PageInfoModel(4, R.string.saved, null, null, true, false, false, Integer.valueOf(R.drawable.ic_gallery)));
        arrayList.add(new PageInfoModel(5, R.string.settings, null, null, false, true, false, Integer.valueOf(R.drawable.ic_settings)));
        pages = arrayList;
    }
}
