/*
 * A Runnable that performs one deferred action on a stored target, choosing the action by a type
 * code. The target's runtime class must match the type, or the cast in run throws
 * ClassCastException. The position field is used either as a notification id or as a scroll
 * position.
 */
package app.work;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.datepicker.k_2;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int position;

    /**
     * The parameter order (position, type, target) differs from the field order, so callers must
     * pass position first.
     */
    public DispatchRunnable(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public void run() {
        // Type 0 cancels a notification; any other type smooth-scrolls a RecyclerView.
        switch (type) {
            case 0:
                SystemForegroundService systemForegroundService = (SystemForegroundService) target;
                // Here position is used as the notification id to cancel.
                systemForegroundService.mNotificationManager.cancel(position);
                break;
            default:
                k_2 scrollOwner = (k_2) target;

                RecyclerView recyclerView = scrollOwner.t;
                if (recyclerView.H) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.mLayout;
                // Without a layout manager, the method logs an error and returns without scrolling
                // rather than throwing.
                if (layoutManager == null) {
                    Log.e(
                            "RecyclerView",
                            "Cannot smooth scroll without a LayoutManager set. "
                                    + "Call setLayoutManager with a non-null argument.");
                    return;
                } else {
                    layoutManager.v0(recyclerView, position);
                }
        }
    }
}
