package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.e0_2;
import androidx.fragment.app.h1_2;
import androidx.fragment.app.y0_2;
import androidx.lifecycle.w_2;

import java.util.ArrayList;

/**
 * Removed pages go through curTransaction.e() and no state is saved. fragments and pageTitles must
 * stay the same length, because c() counts fragments but e(int) indexes pageTitles.
 */
public final class TabPagerAdapter extends androidx.viewpager.widget.a_2 {

    public androidx.fragment.app.a_2 curTransaction = null;
    public e0_2 currentPrimaryItem = null;
    public boolean executingFinish = false;
    
    public final y0_2 fragmentManager;

    
    public final int behavior;

    public final ArrayList<e0_2> fragments;

    public final ArrayList<String> pageTitles;

    @Override
    public void a(final int position, Object object) {
        e0_2 fragment = ((e0_2) object);
        // One transaction is opened lazily and shared by every call until b() commits it.
        if (curTransaction == null) {
            y0_2 fm = fragmentManager;
            fm.getClass();
            curTransaction = new androidx.fragment.app.a_2(fm);
        }
        curTransaction.e(fragment);
        // Clearing the primary reference lets j() treat this page as new if it comes back.
        if (fragment.equals(currentPrimaryItem)) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void b() {
        androidx.fragment.app.a_2 transaction = curTransaction;
        if (transaction != null) {
            // This guards against re-entry while the commit runs. The finally block resets the
            // flag even if the commit throws.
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
            // The next add or remove opens a new transaction.
            curTransaction = null;
        }
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        final String str = pageTitles.get(position);

        // A null title passes through unchanged. An index beyond pageTitles throws
        // IndexOutOfBoundsException.
        return str == null ? null : str;
    }

    @Override
    public Object f(final ViewGroup container, final int position) {
        y0_2 fm = fragmentManager;
        e0_2 fragment;
        if (curTransaction == null) {
            fm.getClass();
            curTransaction = new androidx.fragment.app.a_2(fm);
        }
        long itemId = position;

        // The tag is built from the container id and position, for example container 42 at
        // position 3 gives "android:switcher:42:3". A fragment the manager already holds under
        // that tag is reused instead of the list entry.
        String tag = "android:switcher:" + container.getId() + ":" + itemId;
        fragment = fm.B(tag);
        if (fragment != null) {
            curTransaction.getClass();
            curTransaction.b(new h1_2(fragment, 7));
        } else {
            fragment = fragments.get(position);
            curTransaction.f(container.getId(), fragment,
                                 "android:switcher:" + container.getId() + ":" + itemId, 1);
        }
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            // With behavior 1, pages that are not primary are capped at STARTED. Otherwise the
            // user-visible hint is used.
            if (behavior == 1) {
                curTransaction.i(fragment, w_2.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        return fragment;
    }

    @Override
    public boolean g(View view, Object object) {
        return (((e0_2) object).getView() == view);
    }

    @Override
    public void h(final Parcelable state, final ClassLoader loader) {

        // Don't save state
    }

    @Override
    public Parcelable i() {

        // Don't save state
        return null;
    }

    @Override
    public void j(final Object object) {
        e0_2 fragment = ((e0_2) object);
        // Only a change of primary page does anything. The old page is capped at STARTED and the
        // new one is raised to RESUMED.
        if (fragment != currentPrimaryItem) {
            y0_2 fm = fragmentManager;
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                if (behavior == 1) {
                    if (curTransaction == null) {
                        fm.getClass();
                        curTransaction = new androidx.fragment.app.a_2(fm);
                    }
                    curTransaction.i(currentPrimaryItem, w_2.STARTED);

                } else {
                    currentPrimaryItem.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (behavior == 1) {
                if (curTransaction == null) {
                    fm.getClass();
                    curTransaction = new androidx.fragment.app.a_2(fm);
                }
                curTransaction.i(fragment, w_2.RESUMED);

            } else {
                fragment.setUserVisibleHint(true);
            }

            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void l(final ViewGroup container) {
        // An id of -1 means the container has none, and the id is needed both in the tags and as
        // the container for added fragments.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    public TabPagerAdapter(y0_2 fragmentManager) {
        // This is always 1, so the setUserVisibleHint branches never run.
        this.behavior = 1;
        this.fragmentManager = fragmentManager;

        fragments = new ArrayList<>();
        pageTitles = new ArrayList<>();
    }
}
