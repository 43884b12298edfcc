package statussaver.statusdownloader.downloadstatus.savestatus.ui.media;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.module.RatingDialog;

/**
 * Posted to the main thread to show the rating dialog over the activity in context (kind 20, the
 * one kind the app posts).
 */
public final class RateRunnable implements Runnable {
    public final RatingDialog ratingDialog;
    public final int kind;
    public final Context context;

    public RateRunnable(RatingDialog ratingDialog, int kind, Context context) {
        this.ratingDialog = ratingDialog;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        // The context must be a FragmentActivity, or the cast throws ClassCastException before the
        // dialog is built.
        ratingDialog.createRatingDialog((FragmentActivity) context).show();
    }
}
