package statussaver.statusdownloader.downloadstatus.savestatus.widget;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * SmartViewPager's scroller: a page turn always takes the same, slower time, easing out.
 */
public final class MyScroller extends Scroller {
    private static final int DURATION = 400;

    public MyScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the caller asks for is ignored, so every scroll takes 400 ms.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
