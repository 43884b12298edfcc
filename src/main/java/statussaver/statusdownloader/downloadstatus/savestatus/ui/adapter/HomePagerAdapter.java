/*
 * Gives the home screen's ViewPager its fragments, built by setPages from page descriptions, and
 * runs their fragment transactions by hand. instantiateItem, destroyItem and setPrimaryItem all
 * add to one pending transaction opened on first need, and finishUpdate commits it at once, so the
 * pager's order of startUpdate, item calls, then finishUpdate matters. Fragments are tagged by
 * container id and position, so a page already in the fragment manager is reattached rather than
 * added twice. Only the primary page may reach RESUMED; every other page is capped at STARTED.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle.State;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import gallery.StatusFragment;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.PageInfoModel;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.settings.SettingsFragment;

/**
 * The home screen's pages. Removed pages are detached and no state is saved. fragments and
 * pageTitles must stay the same length, because getCount() counts fragments but getPageTitle(int)
 * indexes pageTitles.
 */
public final class HomePagerAdapter extends PagerAdapter {

    /**
     * Pending transaction shared by the item calls between startUpdate and finishUpdate; null
     * while nothing is pending.
     */
    public FragmentTransaction curTransaction = null;
    /**
     * The page last made primary, compared by identity so only a real change of page moves
     * lifecycle caps and menu visibility.
     */
    public Fragment currentPrimaryItem = null;
    /**
     * Guards finishUpdate against re-entry while the commit runs: a nested call skips the commit
     * but still drops the transaction reference.
     */
    public boolean executingFinish = false;
    
    public final FragmentManager fragmentManager;

    public final Context context;

    
    /**
     * Set to BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT by the constructor; it picks lifecycle caps
     * over visibility hints for pages that are not primary.
     */
    public final int behavior;

    /**
     * Filled only by setPages, which appends, so a second call adds pages after the first set
     * instead of replacing them.
     */
    public final ArrayList<Fragment> fragments;

    public final ArrayList<String> pageTitles;

    @Override
    public void destroyItem(final ViewGroup container, final int position, Object object) {
        Fragment fragment = ((Fragment) object);
        // One transaction is opened lazily and shared by every call until finishUpdate commits it.
        if (curTransaction == null) {
            FragmentManager fm = fragmentManager;
            curTransaction = fm.beginTransaction();
        }
        // Detaching keeps the fragment and its tag in the manager, so instantiateItem later finds
        // it by tag and reattaches that same instance.
        curTransaction.detach(fragment);
        // Clearing the primary reference lets setPrimaryItem treat this page as new if it comes back.
        if (fragment.equals(currentPrimaryItem)) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void finishUpdate(final ViewGroup container) {
        FragmentTransaction transaction = curTransaction;
        if (transaction != null) {
            if (!executingFinish) {
                try {
                    executingFinish = true;
                    // Commits synchronously, so the attached fragments are in place when
                    // finishUpdate returns; allowing state loss keeps a commit after the state was
                    // saved from throwing.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    executingFinish = false;
                }
            }
            // Reached even by the re-entrant call that skipped the commit, so the next update
            // opens a fresh transaction.
            curTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final String str = pageTitles.get(position);

        return str == null ? null : str;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        FragmentManager fm = fragmentManager;
        Fragment fragment;
        if (curTransaction == null) {
            curTransaction = fm.beginTransaction();
        }
        long itemId = position;

        // The tag ties a fragment to container and position, e.g. container id 7 and position 2
        // give android:switcher:7:2; if the fragments list were reordered, the manager would still
        // hand back the fragment first added at that position.
        String tag = "android:switcher:" + container.getId() + ":" + itemId;
        fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            // Nothing is tagged at this position yet, so the list's own instance is added and
            // later found by its tag.
            fragment = fragments.get(position);
            curTransaction.add(container.getId(), fragment,
                                 "android:switcher:" + container.getId() + ":" + itemId);
        }
        // A page that is not primary starts hidden, with no options menu and at most STARTED;
        // setPrimaryItem lifts the chosen page to RESUMED.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            if (behavior == FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                curTransaction.setMaxLifecycle(fragment, State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches a pager child to its page through the fragment's root view, which exists only
        // once the fragment's transaction has run.
        return (((Fragment) object).getView() == view);
    }

    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader) {

        // Don't save state
    }

    @Override
    public Parcelable saveState() {

        // Don't save state
        return null;
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        Fragment fragment = ((Fragment) object);
        if (fragment != currentPrimaryItem) {
            FragmentManager fm = fragmentManager;
            // The outgoing page loses its menu and is capped back at STARTED in the same pending
            // transaction, which the next finishUpdate commits.
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                if (behavior == FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    if (curTransaction == null) {
                        curTransaction = fm.beginTransaction();
                    }
                    curTransaction.setMaxLifecycle(currentPrimaryItem, State.STARTED);

                } else {
                    currentPrimaryItem.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (behavior == FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (curTransaction == null) {
                    curTransaction = fm.beginTransaction();
                }
                curTransaction.setMaxLifecycle(fragment, State.RESUMED);

            } else {
                fragment.setUserVisibleHint(true);
            }

            // Remembered so a repeated call for the same page changes nothing.
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(final ViewGroup container) {
        // Tags embed the container id, so without an id every such pager would build the same
        // tags; failing here stops that before any transaction is opened.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /**
     * Starts with no pages, so getCount is 0 and the pager shows nothing until setPages runs.
     */
    public HomePagerAdapter(FragmentManager fragmentManager, Context context) {
        this.behavior = FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;
        this.fragmentManager = fragmentManager;
        this.context = context;

        fragments = new ArrayList<>();
        pageTitles = new ArrayList<>();
    }

    /**
     * Makes a page for each of pages, in order: a status page (its folder path, "" when it has
     * none, and whether it is the Saved page) for the default, Saved and each resolved source page,
     * and the Settings page.
     */
    public void setPages(List<PageInfoModel> pages) {
        for (PageInfoModel page : pages) {
            // A null path means the page's folder was not resolved; such a page is kept only when
            // it is the default or Saved page.
            String path = page.getPathUpdated(context);
            Fragment fragment;
            if (page.isDefault() || page.isGallery() || path != null) {
                Bundle arguments = new Bundle();
                // An empty string rather than null is stored, so the path argument is present for
                // every status page.
                arguments.putString("status_path_key", path == null ? "" : path);
                arguments.putBoolean("is_gallery_key", page.isGallery());
                fragment = new StatusFragment();
                fragment.setArguments(arguments);
            } else if (page.isSettings()) {
                fragment = new SettingsFragment();
            } else {
                // Any other page adds neither a fragment nor a title, which keeps the two lists
                // the same length.
                continue;
            }
            fragments.add(fragment);
            pageTitles.add(context.getString(page.getTitle()));
        }
        // Only tells the pager the count changed; the new fragments reach the manager when the
        // pager instantiates their positions.
        notifyDataSetChanged();
    }
}
