/*
 * Values the home activity computes on request, chosen by kind. Kind 0 reads the settings_key
 * boolean extra from the launching intent, defaulting to false. Other kinds filter
 * PageRegistry.pages down to the pages to show, keeping registry order. They then log the titles,
 * pass the titles of non-gallery, non-settings pages with the label all_whatsapps to a call, and
 * return the filtered list.
 */
package app.home;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.PageInfoModel;

public final class PageListProvider extends w9.j_2 implements v9.a_2 {
    public final int kind;
    public final HomeActivity activity;

    public PageListProvider(HomeActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        HomeActivity activity = this.activity;
        switch (kind) {
            case 0:
                return Boolean.valueOf(activity.getIntent().getBooleanExtra("settings_key", false));
            default:
                ArrayList arrayList = PageRegistry.pages;
                ArrayList availablePages = new ArrayList();
                for (Object obj : arrayList) {
                    PageInfoModel pageInfoModel = (PageInfoModel) obj;
                    String pathUpdated = pageInfoModel.getPathUpdated(activity);
                    // Gallery, settings and default pages are always kept. Any other page stays
                    // only when its resolved path exists as a file, or when that path is non-null
                    // and the c3 check returns true. So a non-default status page whose
                    // getPathUpdated returns null survives only through the first test.
                    if (pageInfoModel.isGallery() || pageInfoModel.isSettings() || pageInfoModel.isDefault() || new File(pathUpdated == null ? "null" : pathUpdated).exists() || (pathUpdated != null && c3.a_2.l())) {
                        availablePages.add(obj);
                    }
                }
                ArrayList filteredPages = new ArrayList(availablePages);
                cb.a_2 logger = cb.b_2.a;
                "filtered frags ".concat(k9.n_2.B(filteredPages, null, null, null, new HomeLambda(activity, 0), 31));
                Object[] args = new Object[0];
                logger.getClass();
                cb.a_2.c(args);
                String[] strArr = new String[1];
                ArrayList statusPages = new ArrayList();
                for (Object obj2 : filteredPages) {
                    PageInfoModel pageInfoModel2 = (PageInfoModel) obj2;
                    // Only pages that are neither gallery nor settings feed the title list, so
                    // those two kinds never appear under all_whatsapps.
                    if (!pageInfoModel2.isGallery() && !pageInfoModel2.isSettings()) {
                        statusPages.add(obj2);
                    }
                }
                ArrayList titles = new ArrayList(k9.k_2.w(statusPages));
                Iterator it = statusPages.iterator();
                while (it.hasNext()) {
                    PageInfoModel pageInfoModel3 = (PageInfoModel) it.next();
                    titles.add(activity.getString(pageInfoModel3.getTitle()));
                }
                // String.valueOf on the list gives its bracketed form, e.g. "[Title A, Title B]",
                // stored as the array's single element.
                strArr[0] = String.valueOf(titles);
                com.bumptech.glide.d_2.j(activity, "all_whatsapps", strArr);
                return filteredPages;
        }
    }
}
