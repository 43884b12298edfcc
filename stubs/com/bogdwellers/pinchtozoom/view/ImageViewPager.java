/*
 * Stand-in for the pinch-to-zoom library (com.bogdwellers:pinchtozoom), which no registry here
 * serves: a ViewPager that does not turn the page while two fingers are down, so a pinch on a page
 * zooms instead of swiping.
 */
package com.bogdwellers.pinchtozoom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ImageViewPager extends ViewPager {
    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getPointerCount() < 2 && super.onInterceptTouchEvent(event);
    }
}
