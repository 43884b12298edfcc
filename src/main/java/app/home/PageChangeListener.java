/*
 * Asks the home activity to recreate its options menu each time the pager selects a page, whatever
 * the position.
 */
package app.home;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity;

public final class PageChangeListener extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {
    public final HomeActivity activity;

    public PageChangeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.invalidateOptionsMenu();
    }
}
