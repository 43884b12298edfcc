/*
 * Lets a SmartViewPager page through views it already holds as its own children. instantiateItem
 * returns the child at the position and adds nothing, while destroyItem removes nothing, so the
 * children stay in place. isViewFromObject compares by identity, since each page object is the
 * view itself. count is fixed at construction; a position past the pager's children gets null from
 * getChildAt.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.functions.Function1;


/**
 * The pages of a SmartViewPager: its own children, inflated with it, titled by its page-title
 * callback.
 */
public final class PageAdapter extends PagerAdapter {
    public final int count;
    public final SmartViewPager pager;

    public PageAdapter(int count, SmartViewPager pager) {
        this.count = count;
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return pager.getChildAt(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a title callback, every page has a null title.
        Function1 title = pager.getPageTitleCallBack();
        return title == null ? null : (CharSequence) title.invoke(position);
    }
}
