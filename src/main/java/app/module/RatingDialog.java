/*
 * Builds the rating dialog from layout dlg_rating. Each view the layout must hold is looked up in
 * turn and, once all nine are found, wrapped in a DlgRatingBinding whose root becomes the view of
 * an AlertDialog with a transparent window. The rate button starts disabled and dimmed. Each of
 * the five stars gets a RatingStarsClickListener holding its index, the star list, this object and
 * the binding, which lets it reach rating. The button's click goes to a ClickActionListener
 * holding this object, the activity and the dialog.
 */
package app.module;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.directchat.RatingStarsClickListener;

import gallery.ClickActionListener;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.databinding.DlgRatingBinding;

/**
 * The rating dialog: five stars and a rate button. rating holds the number of stars tapped; the
 * button sends a feedback mail below five and opens the store page at five.
 */
public final class RatingDialog {
  /**
   * Public so the star and button listeners, which are handed this object, can read and set it; it
   * is 0 until something sets it.
   */
  public int rating;

  public RatingDialog(int i, int i2, int i3) {
  }

  /**
   * Before each lookup the id is stored in i, so the first missing view ends the nested checks
   * with i still naming it and falls through to the throw at the end.
   */
  public final AlertDialog createRatingDialog(FragmentActivity activity) {
    AlertDialog.Builder builder;
    View inflate = activity.getLayoutInflater().inflate(R.layout.dlg_rating, null, false);
    int i = R.id.imageView;
    ImageView imageView = inflate.findViewById(R.id.imageView);
    if (imageView != null) {
      i = R.id.rateUsBtn;
      Button button = inflate.findViewById(R.id.rateUsBtn);
      if (button != null) {
        i = R.id.starFive;
        ImageView imageView2 = inflate.findViewById(R.id.starFive);
        if (imageView2 != null) {
          i = R.id.starFour;
          ImageView imageView3 = inflate.findViewById(R.id.starFour);
          if (imageView3 != null) {
            i = R.id.starOne;
            ImageView imageView4 = inflate.findViewById(R.id.starOne);
            if (imageView4 != null) {
              i = R.id.starThree;
              ImageView imageView5 = inflate.findViewById(R.id.starThree);
              if (imageView5 != null) {
                i = R.id.starTwo;
                ImageView imageView6 = inflate.findViewById(R.id.starTwo);
                if (imageView6 != null) {
                  i = R.id.textView3;
                  TextView textView = inflate.findViewById(R.id.textView3);
                  if (textView != null) {
                    i = R.id.ttv1;
                    TextView textView2 = inflate.findViewById(R.id.ttv1);
                    if (textView2 != null) {
                      // Reached only when every lookup succeeded; the inflated root is cast to
                      // ConstraintLayout, so dlg_rating's root must be one.
                      DlgRatingBinding binding = new DlgRatingBinding((ConstraintLayout) inflate, imageView, button, imageView2, imageView3, imageView4, imageView5, imageView6, textView, textView2);
                      builder = new AlertDialog.Builder(activity);
                      switch (3) {
                        case 3:
                          builder.setView(binding.root);
                          break;
                        default:
                          builder.setView(binding.root);
                          break;
                      }
                      AlertDialog dialog = builder.create();
                      Window window = dialog.getWindow();
                      if (window != null) {
                        // A transparent window background leaves only what the layout itself
                        // draws, without the dialog's default frame behind it.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                      }
                      switch (3) {
                        case 3:
                          dialog.setContentView(binding.root);
                          break;
                        default:
                          dialog.setContentView(binding.root);
                          break;
                      }
                      // Only outside touches are blocked; the dialog stays cancelable, so the back
                      // key can still close it.
                      dialog.setCanceledOnTouchOutside(false);
                      Button rateUsButton = binding.rateUsBtn;
                      Intrinsics.checkNotNullExpressionValue(rateUsButton, "rateUsBtn");
                      // Nothing in this method enables the button again, and the half alpha shows
                      // it greyed out meanwhile.
                      rateUsButton.setEnabled(false);
                      rateUsButton.setAlpha(0.5f);
                      // The list runs from starOne to starFive, so a star's index is one less than
                      // its place: tapping starThree gives its listener index 2.
                      final List stars = CollectionsKt.listOf(new ImageView[]{binding.starOne, binding.starTwo, binding.starThree, binding.starFour, binding.starFive});
                      for (int index = 0; index < stars.size(); index = index + 1) {
                        ((ImageView) stars.get(index)).setOnClickListener(new RatingStarsClickListener(index, stars, this, binding, activity));
                      }
                      // The dialog is passed in so the listener can reach it when the button is
                      // tapped.
                      binding.rateUsBtn.setOnClickListener(new ClickActionListener(this, activity, dialog, 2));
                      return dialog;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the id's full name in the form package:id/name, for example a missing
    // rateUsBtn is named with its package, type and entry.
    String resourceName = inflate.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
