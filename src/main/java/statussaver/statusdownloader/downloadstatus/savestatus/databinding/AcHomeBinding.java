/*
 * Inflates layout ac_home without a parent and looks up its toolbar, page pager and tab strip once
 * by id, so callers use the fields instead of calling findViewById again. A missing id leaves its
 * field null and does not throw.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

/** The views of layout ac_home, as its generated view binding gives them. */
public final class AcHomeBinding {
    private final View root;
    public final Toolbar toolbar;
    public final ViewPager vpSmart;
    public final SmartTabLayout stlPages;

    /**
     * Private, so inflate is the only way to get a binding.
     */
    private AcHomeBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        vpSmart = root.findViewById(R.id.vp_smart);
        stlPages = root.findViewById(R.id.stl_pages);
    }

    public static AcHomeBinding inflate(LayoutInflater inflater) {
        // With no parent and attach false, the caller must put getRoot into a window, for example
        // through setContentView, before anything shows.
        return new AcHomeBinding(inflater.inflate(R.layout.ac_home, null, false));
    }

    public View getRoot() {
        return root;
    }
}
