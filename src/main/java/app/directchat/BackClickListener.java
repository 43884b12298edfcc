package app.directchat;

import android.view.View;

import runtime.Checks;

/**
 * Every index value, 0 or otherwise, ends in the same onBackPressed call on the held activity.
 */
public final class BackClickListener implements View.OnClickListener {

    public final int            index;
    public final ui.CompatActivity  activity;


    public BackClickListener(ui.CompatActivity activity, int index) {

        this.index      = index;
        this.activity   = activity;

    }

    @Override
    public final void onClick(View v) {

        // The index only selects a switch branch; both branches behave the same.
        switch (this.index) {

            case 0:

                androidx.activity.q_2 activity = this.activity;

                Checks.checkNotNullParameter(activity, "$this_setUpToolbar");

                activity.onBackPressed();

                break;

            default:

                activity = this.activity;

                Checks.checkNotNullParameter(activity, "$this_setUpToolbar");

                activity.onBackPressed();


        }

    }

}
