/*
 * Fills the home ViewPager. It attaches the activity's PagesAdapter and a PageChangeListener, then
 * turns each page in the activity's page list into a fragment added to the adapter. Afterwards it
 * links the SmartTabLayout to the pager, keeps every added page alive offscreen and selects the
 * starting page. Each page is handled inside its own try blocks, so a failing page is logged and
 * skipped without stopping the rest. The activity's binding must be set before this runs; a null
 * binding stops it with an exception.
 */
package app.home;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import databinding.HomeBinding;

import java.util.ArrayList;
import java.util.Iterator;

import gallery.StatusFragment;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.PagesAdapter;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.PageInfoModel;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.settings.SettingsFragment;

public final class PagerSetupCoroutine extends o9.g_2 implements v9.p_2 {
    public final HomeActivity activity;
    public final int $startIndex;

    public PagerSetupCoroutine(HomeActivity activity, int startIndex, m9.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.$startIndex = startIndex;
    }

    @Override
    public final m9.e_2 c(Object obj, m9.e_2 continuation) {
        // Unlike LoadPagesCoroutine, the scope argument is ignored; only the activity and the
        // start index carry over.
        return new PagerSetupCoroutine(this.activity, this.$startIndex, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        PagerSetupCoroutine coroutine = (PagerSetupCoroutine) c((fa.y_2) obj, (m9.e_2) obj2);
        j9.j_2 unit = j9.j_2.a;
        // i() runs m() but returns Unit whatever m() returns.
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        Object result;
        n9.a_2 coroutineSingletons = n9.a_2.COROUTINE_SUSPENDED;
        i2.f_2.C(obj);
        int initialPage = HomeActivity.INITIAL_PAGE;
        HomeActivity homeActivity = this.activity;
        ArrayList arrayList = (ArrayList) homeActivity.pagesLazy.getValue();
        HomeBinding binding = homeActivity.binding;
        if (binding == null) {
            m6.a_2.v("binding");
            throw null;
        }
        ViewPager viewPager = (ViewPager) binding.viewPager;
        PagesAdapter pagerAdapter = homeActivity.pagerAdapter;
        // The adapter is attached before any fragment is added, and each addition below notifies
        // the adapter's observers so the pager picks up the new page.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(homeActivity));
        Iterator iterator = arrayList.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            // result is reset to Unit on every pass, including the final hasNext check, so m()
            // returns Unit even when the last page produced no fragment.
            result = j9.j_2.a;
            if (!hasNext) {
                break;
            }
            PageInfoModel pageInfoModel = (PageInfoModel) iterator.next();
            Object outcome;
            try {
                cb.a_2 logger = cb.b_2.a;
                // This first path lookup runs in the outer try, so an exception here skips the
                // page and is logged by the outer handler.
                pageInfoModel.getPathUpdated(homeActivity);
                Object[] args = new Object[0];
                logger.getClass();
                cb.a_2.c(args);
                try {
                    String homePath2 = pageInfoModel.getPathUpdated(homeActivity);
                    Fragment fragment;
                    // The checks run in this order, so default and gallery pages become a
                    // StatusFragment even without a path, and store an empty path instead. Any
                    // page with a non-null path, a settings page included, also becomes a
                    // StatusFragment. Only a settings page with a null path gets a
                    // SettingsFragment.
                    if (pageInfoModel.isDefault() || pageInfoModel.isGallery() || homePath2 != null) {
                        int defaultTab = StatusFragment.DEFAULT_TAB;
                        if (homePath2 == null) {
                            homePath2 = "";
                        }
                        boolean isGallery = pageInfoModel.isGallery();
                        StatusFragment statusFragment = new StatusFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("status_path_key", homePath2);
                        bundle.putBoolean("is_gallery_key", isGallery);
                        statusFragment.setArguments(bundle);
                        fragment = statusFragment;
                    } else if (pageInfoModel.isSettings()) {
                        fragment = new SettingsFragment();
                    } else {
                        // A page matching none of the cases is skipped, and the adapter is left
                        // unchanged.
                        fragment = null;
                    }
                    if (fragment != null) {
                        String title = homeActivity.getString(pageInfoModel.getTitle());
                        m6.a_2.f(title, "getString(...)");
                        pagerAdapter.getClass();
                        // Fragments and titles are appended together, so position i in both lists
                        // describes the same tab.
                        pagerAdapter.fragments.add(fragment);
                        pagerAdapter.titles.add(title);
                        synchronized (pagerAdapter) {
                            DataSetObserver dataSetObserver = pagerAdapter.b;
                            if (dataSetObserver != null) {
                                dataSetObserver.onChanged();
                            }
                        }
                        pagerAdapter.a.notifyChanged();
                    } else {
                        result = null;
                    }
                } catch (Throwable th) {
                    result = i2.f_2.d(th);
                }
                // A failure caught by the inner block is reported here and then wrapped as this
                // page's outcome for the log below.
                if (j9.g_2.a(result) != null) {
                    cb.b_2.a.getClass();
                    cb.a_2.b();
                }
                outcome = new j9.g_2(result);
            } catch (Throwable th2) {
                outcome = i2.f_2.d(th2);
            }
            Throwable error = j9.g_2.a(outcome);
            if (error != null) {
                cb.a_2 logger = cb.b_2.a;
                error.toString();
                Object[] args = new Object[0];
                logger.getClass();
                cb.a_2.c(args);
            }
        }
        HomeBinding tabBinding = homeActivity.binding;
        if (tabBinding == null) {
            m6.a_2.v("binding");
            throw null;
        }
        SmartTabLayout stlPages = (SmartTabLayout) tabBinding.stlPages;
        m6.a_2.f(stlPages, "stlPages");
        LayoutInflater layoutInflater = LayoutInflater.from(homeActivity);
        stlPages.setCustomTabView(new androidx.fragment.app.f_2(layoutInflater, 9, homeActivity));
        HomeBinding linkBinding = homeActivity.binding;
        if (linkBinding == null) {
            m6.a_2.v("binding");
            throw null;
        }
        ((SmartTabLayout) linkBinding.stlPages).setViewPager((ViewPager) linkBinding.viewPager);
        HomeBinding pagerBinding = homeActivity.binding;
        if (pagerBinding == null) {
            m6.a_2.v("binding");
            throw null;
        }
        ((ViewPager) pagerBinding.viewPager).setOffscreenPageLimit(pagerAdapter.fragments.size());
        // When the activity was opened for settings, the page at $startIndex - 1 is selected. That
        // index comes from the size of the page list, not from the number of fragments added, so
        // with 5 pages index 4 is chosen; otherwise the first page is selected.
        if (((Boolean) homeActivity.openSettingsLazy.getValue()).booleanValue()) {
            homeActivity.selectPage(this.$startIndex - 1);
        } else {
            homeActivity.selectPage(0);
        }
        return result;
    }
}
