/*
 * A ViewPager that turns its inflated child views into pages, lets swiping be switched off, and
 * swaps in a custom scroller at construction. After inflation each child becomes a page served by
 * a PageAdapter sized to the child count. The swipeEnabled flag gates both touch interception and
 * touch handling.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

import kotlin.ResultKt;

import java.lang.reflect.Field;

import kotlin.Result.Failure;
import kotlin.jvm.functions.Function1;


@Keep
public class SmartViewPager extends ViewPager {
    private boolean swipeEnabled;
    private Function1 pageTitleCallBack;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Keeping childCount - 1 pages on each side keeps every child attached; three children
        // give a limit of 2, so page 0 still holds page 2.
        setOffscreenPageLimit(childCount - 1);
        setAdapter(new PageAdapter(childCount, this));
    }

    // Replaces ViewPager's private scroller through reflection.
    private void setMyScroller() {
        try {
            // If this field lookup or set fails, the stack trace is printed and ViewPager keeps
            // its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            MyScroller scroller = new MyScroller(getContext());
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Function1 getPageTitleCallBack() {
        return (pageTitleCallBack);
    }

    public final void setPageTitleCallBack(Function1 pageTitleCallBack) {
        this.pageTitleCallBack = pageTitleCallBack;
    }

    public final void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off this returns false, so child views receive touches and the pager never
        // starts a drag.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object result;
        if (swipeEnabled) {
            try {
                result = super.onTouchEvent(event);
            } catch (Throwable throwable) {
                // A throwing super call is caught here and turned into a Failure rather than
                // propagated.
                result = ResultKt.createFailure(throwable);
            }
            Boolean b = swipeEnabled;
            // On failure the result becomes swipeEnabled, which is true in this branch, so the
            // event still counts as consumed.
            if (result instanceof Failure) {
                result = b;
            }
            result = (Boolean) result;
        } else {
            // With swiping off the event is left unconsumed.
            result = swipeEnabled;
        }
        return (boolean) result;
    }

    public SmartViewPager(Context context) {
        this(context, null);
    }

    public SmartViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setMyScroller();
        // Swiping starts enabled.
        swipeEnabled = true;
    }
}
