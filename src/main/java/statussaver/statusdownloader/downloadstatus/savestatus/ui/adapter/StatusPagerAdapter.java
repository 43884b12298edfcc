/*
 * Pages through a list of Status objects in a ViewPager, with one MediaFragment per page that
 * carries its Status under "status_data_key". instantiateItem and destroyItem queue adds and
 * removes on one shared transaction, and finishUpdate commits it. The fragments list caches live
 * pages by position, and savedStates keeps the instance state of destroyed pages by the same
 * position. saveState and restoreState carry both lists through recreation in a Bundle, and
 * setPrimaryItem moves menu visibility and the user-visible hint to the current page.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import app.media.detail.MediaFragment;
import kotlin.jvm.internal.Intrinsics;
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;

public final class StatusPagerAdapter extends PagerAdapter {

    /**
     * Pending transaction shared by instantiateItem and destroyItem; finishUpdate resets it to
     * null after committing.
     */
    public FragmentTransaction curTransaction = null;
    /**
     * Indexed by page position, with a null entry meaning no saved state; destroyItem pads it with
     * nulls as needed.
     */
    public final ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
    /**
     * Live fragment for each position, or null for a page that was destroyed or never created.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public Fragment currentPrimaryItem = null;
    /**
     * Set only while finishUpdate is committing, so a reentrant finishUpdate does not commit the
     * same transaction twice.
     */
    public boolean executingFinish = false;
    public ArrayList<Status> statuses;
    
    public final FragmentManager fragmentManager;

    public StatusPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
        this.statuses = new ArrayList<>();
    }

    /** Shows statuses, the list the viewer holds, from now on. */
    public void setData(ArrayList<Status> statuses) {
        this.statuses = statuses;
        // Because getItemPosition always returns POSITION_NONE, this makes the pager destroy and
        // rebuild every page against the new list.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (curTransaction == null) {
            FragmentManager fm = fragmentManager;
            curTransaction = fm.beginTransaction();
        }
        // Pads the list so the set() below cannot throw. For example, position 3 with size 1 adds
        // three nulls, giving size 4.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // Only a fragment that is still added has state to save. Otherwise the slot is cleared, so
        // a later instantiateItem starts that page fresh.
        savedStates.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        // This relies on fragments already reaching this position, which holds for any fragment
        // made by instantiateItem(). Otherwise set() throws.
        fragments.set(position, null);

        // The removal is only queued here and takes effect when finishUpdate commits.
        curTransaction.remove(fragment);
        if (fragment.equals(currentPrimaryItem)) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void finishUpdate(final ViewGroup container) {
        FragmentTransaction transaction = curTransaction;
        if (transaction != null) {
            // Committing can run fragment lifecycle code synchronously. In that case the flag
            // skips a nested commit, while curTransaction is still cleared.
            if (!executingFinish) {
                try {
                    executingFinish = true;
                    // A plain commit after the host has saved its state would throw, whereas this
                    // variant lets the commit go through.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    executingFinish = false;
                }
            }
            curTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return statuses.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");

        // -2: item no longer present, so pages are recreated on every data change
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        Fragment fragment;
        // A cached fragment is returned without touching the transaction.
        if (fragments.size() > position) {
            fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        if (curTransaction == null) {
            FragmentManager fm = fragmentManager;
            curTransaction = fm.beginTransaction();
        }

        // Throws IndexOutOfBoundsException for a position outside statuses, so getCount has to
        // describe the current list.
        Status status = this.statuses.get(position);
        Intrinsics.checkNotNullParameter(status, "data");
        fragment = new MediaFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("status_data_key", status);
        fragment.setArguments(arguments);
        // Restores state that destroyItem or restoreState kept for this same position.
        if (savedStates.size() > position) {
            Fragment.SavedState st = savedStates.get(position);
            if (st != null) {
                fragment.setInitialSavedState(st);
            }
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragment.setMenuVisibility(false);
        // The page starts hidden, and setPrimaryItem() flips both flags when it becomes primary.
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        // There is no tag: the fragment is found again through the fragments list and the "f" keys
        // written by saveState().
        curTransaction.add(container.getId(), fragment);

        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A fragment whose view has not been created yet never matches any view.
        return (((Fragment) object).getView() == view);
    }

    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader) {
        // Without state, both lists keep their current contents. With state, both are rebuilt from
        // the bundle written by saveState().
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            // Keys such as "f2" hold fragment references written by saveState, and the digits
            // after "f" are the page position.
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {

                String key = keys.next();
                if (key.startsWith("f")) {

                    // Any key starting with "f" must continue with an integer, or parseInt throws.
                    int index = Integer.parseInt(key.substring(1));
                    FragmentManager fm = fragmentManager;
                    String who = bundle.getString(key);
                    Fragment f;
                    // A key whose fragment the manager can no longer find is an error, while a key
                    // without a string value is only logged below.
                    if (who == null) {
                        f = null;
                    } else {

                        f = fm.getFragment(bundle, key);
                        if (f == null) {

                            throw new IllegalStateException("Fragment no longer exists for key " + key + ": unique id " + who);
                        }
                    }
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        // Restored fragments start with menus hidden until setPrimaryItem chooses
                        // one.
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // The states array is written only when some slot exists, and any null slots are stored as
        // null array entries.
        if (savedStates.size() > 0) {
            state = new Bundle();

            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        int size = fragments.size();
        int i = 0;
        while (i < size) {
            Fragment f = fragments.get(i);
            // Only fragments still added to the manager are stored with putFragment.
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
            i++;
        }
        // Null when nothing was saved, which restoreState treats as leaving both lists unchanged.
        return state;
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        Fragment fragment = (Fragment) object;
        // Passing the same fragment again changes nothing, so repeated calls do not toggle the
        // flags.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(final ViewGroup container) {
        // An id is required because instantiateItem adds each fragment into the view with
        // container.getId().
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
