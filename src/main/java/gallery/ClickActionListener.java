/*
 * Handles the rate button of the rating dialog. A rating below 5 opens a mail composer prefilled
 * with feedback details. Any other rating opens the install link built from the package name. In
 * both cases the rating is logged, a rated flag is written to the default preferences and the
 * dialog is dismissed. The three collaborators are held as untyped objects and are only cast to
 * their real types when the click arrives.
 */
package gallery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.module.RatingDialog;

import kotlin.jvm.internal.Intrinsics;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.UtilsKt;

/**
 * The rate button of the rating dialog.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, but the switch has only a default branch, so every value
     * leads to the same behaviour.
     */
    public final int actionId;
    /**
     * Must be a RatingDialog, an AlertDialog and a FragmentActivity respectively; a wrong type
     * only fails, with a ClassCastException, when the button is clicked.
     */
    public final Object ratingDialog;
    public final KeyEvent.Callback dialog;
    public final Object activity;

    /**
     * The parameter order is ratingDialog, activity, dialog, which differs from the field order below.
     */
    public ClickActionListener(Object ratingDialog, Object activity, KeyEvent.Callback dialog, int actionId) {
        this.actionId = actionId;
        this.ratingDialog = ratingDialog;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        KeyEvent.Callback callback = this.dialog;
        Object obj = this.activity;
        Object obj2 = this.ratingDialog;
        switch (i) {
            default:
                RatingDialog ratingDialog = (RatingDialog) obj2;
                FragmentActivity activity = (FragmentActivity) obj;
                AppCompatDialog appDialog = (AlertDialog) callback;
                // These checks throw before any intent is built if a collaborator is null.
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$context");
                Intrinsics.checkNotNullParameter(appDialog, "$dialog");
                // Example: a rating of 4 sends feedback mail, while a rating of 5 goes to the
                // install link.
                if (ratingDialog.rating < 5) {
                    // The body holds the rating, a fixed build tag and the package name, so the
                    // feedback can be matched to this install.
                    String feedbackText = "(Rating=" + ratingDialog.rating + " \nWA_SS_VN(4.4.8)_VC(43)\napplicationID: " + activity.getPackageName() + ")\n";
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The bare mailto URI only limits handlers to mail apps; the recipient comes
                    // from the EMAIL extra below.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getString(R.string.feedback_email)});
                    intent.putExtra("android.intent.extra.SUBJECT", "Feedback for Status Saver");
                    intent.putExtra("android.intent.extra.TEXT", feedbackText);
                    // setPackage pins the intent to one mail app; if that app is absent,
                    // startActivity throws and the catch below absorbs it.
                    intent.setPackage("com.google.android.gm");
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        // A failed launch is only printed, so the rating is still logged and
                        // stored and the dialog still closes.
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // app_install_link is a format string whose single argument is this app's
                        // package name.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.app_install_link, new Object[]{activity.getPackageName()}))));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Runs for both branches, for example with the label "3 stars".
                UtilsKt.analytics(activity, "user_rated", ratingDialog.rating + " stars");
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
                // apply() writes in the background, and the flag is set even when the activity
                // launch above failed.
                defaultSharedPreferences.edit().putBoolean("is_rated_before", true).apply();
                appDialog.dismiss();
                return;
        }
    }
}
