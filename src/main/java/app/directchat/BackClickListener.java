/*
 * Click listener that sends a back press to the activity it holds. The 0 case and every other
 * index run the same null check and onBackPressed call, so the index value does not change what a
 * click does.
 */
package app.directchat;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {

    public final int            index;
    public final AppCompatActivity activity;


    public BackClickListener(AppCompatActivity activity, int index) {

        this.index      = index;
        this.activity   = activity;

    }

    @Override
    public final void onClick(View v) {

        switch (this.index) {

            case 0:

                ComponentActivity activity = this.activity;

                // Throws before the back press if the held activity is null.
                Intrinsics.checkNotNullParameter(activity, "$this_setUpToolbar");

                activity.onBackPressed();

                break;

            default:

                activity = this.activity;

                Intrinsics.checkNotNullParameter(activity, "$this_setUpToolbar");

                activity.onBackPressed();


        }

    }

}
