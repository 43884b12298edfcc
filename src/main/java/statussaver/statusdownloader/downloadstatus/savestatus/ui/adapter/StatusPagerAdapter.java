package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.h_2;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.e0_2;
import androidx.fragment.app.y0_2;

import java.util.ArrayList;
import java.util.Iterator;

import app.media.detail.MediaFragment;
import util.Checks;
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;

/**
 * One MediaFragment is created on demand for each Status. A removed page keeps its saved state by
 * position, so a recreated page restores it. savedStates and fragments are padded with nulls to
 * reach any position.
 */
public final class StatusPagerAdapter extends androidx.viewpager.widget.a_2 {

    public androidx.fragment.app.a_2 curTransaction = null;
    public final ArrayList<d0_2> savedStates = new ArrayList<d0_2>();
    public final ArrayList<e0_2> fragments = new ArrayList<e0_2>();
    public e0_2 currentPrimaryItem = null;
    public boolean executingFinish = false;
    public ArrayList<Status> statuses;
    
    public final y0_2 fragmentManager;

    public StatusPagerAdapter(y0_2 fm) {
        this.fragmentManager = fm;
        this.statuses = new ArrayList<>();
    }

    @Override
    public void a(final int position, Object object) {
        e0_2 fragment = (e0_2) object;
        if (curTransaction == null) {
            y0_2 fm = fragmentManager;
            fm.getClass();
            curTransaction = new androidx.fragment.app.a_2(fm);
        }
        // Pad with nulls so that set() at this position cannot throw.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // Only an added fragment has state to save; any other stores null.
        savedStates.set(position, fragment.isAdded() ? fragmentManager.T(fragment) : null);
        // This relies on fragments already reaching this position, which holds for any fragment
        // made by f(). Otherwise set() throws.
        fragments.set(position, null);

        curTransaction.h(fragment);
        if (fragment.equals(currentPrimaryItem)) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void b() {
        androidx.fragment.app.a_2 transaction = curTransaction;
        if (transaction != null) {
            if (!executingFinish) {
                try {
                    executingFinish = true;

                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.h = false;
                    transaction.q.y(transaction, true);
                } finally {
                    executingFinish = false;
                }
            }
            curTransaction = null;
        }
    }

    @Override
    public int c() {
        return statuses.size();
    }

    @Override
    public int d(Object object) {
        Checks.checkParameter(object, "object");

        // -2: item no longer present, so pages are recreated on every data change
        return -2;
    }

    @Override
    public Object f(final ViewGroup container, final int position) {

        e0_2 fragment;
        // A fragment still held for this position is returned as is, without touching the
        // transaction.
        if (fragments.size() > position) {
            fragment = (e0_2) fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        if (curTransaction == null) {
            y0_2 fm = fragmentManager;
            fm.getClass();
            curTransaction = new androidx.fragment.app.a_2(fm);
        }

        int index = MediaFragment.POSITION_DEFAULT;
        Status status = this.statuses.get(position);
        Checks.checkParameter(status, "data");
        fragment = new MediaFragment();
        Bundle arguments = new Bundle();
        // The Status travels by value in the arguments, so it must stay Serializable.
        arguments.putSerializable("status_data_key", status);
        fragment.setArguments(arguments);
        // Restore the state saved when this position was last removed.
        if (savedStates.size() > position) {
            d0_2 st = savedStates.get(position);
            if (st != null) {
                fragment.setInitialSavedState(st);
            }
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragment.setMenuVisibility(false);
        // The page starts hidden, and j() flips both flags when it becomes primary.
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        // There is no tag: the fragment is found again through the fragments list and the "f" keys
        // written by i().
        curTransaction.f(container.getId(), fragment, null, 1);

        return fragment;
    }

    @Override
    public boolean g(View view, Object object) {
        return (((e0_2) object).getView() == view);
    }

    @Override
    public void h(final Parcelable state, final ClassLoader loader) {
        // Without state, both lists keep their current contents. With state, both are rebuilt from
        // the bundle written by i().
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((d0_2) fss[i]);
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {

                String key = keys.next();
                // A key like "f3" holds the fragment for position 3, and "states" is skipped. A
                // key starting with f but not followed by digits throws NumberFormatException.
                if (key.startsWith("f")) {

                    int index = Integer.parseInt(key.substring(1));
                    y0_2 fm = fragmentManager;
                    fm.getClass();
                    String concat = bundle.getString(key);
                    e0_2 f;
                    if (concat == null) {
                        f = null;
                    } else {

                        f = fm.c.b(concat);
                        if (f == null) {

                            fm.a0(new IllegalStateException("Fragment no longer exists for key " + key + ": unique id " + concat));
                            throw null;
                        }
                    }
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } else {
                        // This is reached only when the stored value for the key is null.
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    @Override
    public Parcelable i() {
        Bundle state = null;
        // If nothing is saved and no fragment is added, the result is null.
        if (savedStates.size() > 0) {
            state = new Bundle();

            d0_2[] fss = new d0_2[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        int size = fragments.size();
        int i = 0;
        while (i < size) {
            e0_2 f = fragments.get(i);
            // Only fragments that are still added are written, each under a key built from "f" and
            // its position.
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = h_2.h("f", i);
                fragmentManager.O(state, key, f);
            }
            i++;
        }
        return state;
    }

    @Override
    public void j(final Object object) {
        e0_2 fragment = (e0_2) object;
        // Only the menu and user-visible flags change here; no lifecycle cap is set.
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
    public void l(final ViewGroup container) {
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
