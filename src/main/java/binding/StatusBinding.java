package binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import statussaver.statusdownloader.downloadstatus.savestatus.widget.EmptyRecyclerView;
import statussaver.statusdownloader.downloadstatus.savestatus.widget.SmartViewPager;

/** The views of layout fr_status, a status page, as its view binding gives them. */
public final class StatusBinding {
    public final ConstraintLayout root;
    public final EmptyRecyclerView imagesView;
    public final EmptyRecyclerView videosView;
    public final SmartTabLayout typeTabs;
    public final SmartViewPager viewPager;
    /** The layout the binding was made for; StatusFragment makes it with 9, fr_status. */
    public final int type;

    /**
     * Stores the views as given. Nothing is looked up or checked here, so a caller passing null
     * leaves that field null.
     */
    public StatusBinding(ConstraintLayout root, EmptyRecyclerView imagesView, EmptyRecyclerView videosView,
            SmartTabLayout typeTabs, SmartViewPager viewPager, int type) {
        this.root = root;
        this.imagesView = imagesView;
        this.videosView = videosView;
        this.typeTabs = typeTabs;
        this.viewPager = viewPager;
        this.type = type;
    }
}
