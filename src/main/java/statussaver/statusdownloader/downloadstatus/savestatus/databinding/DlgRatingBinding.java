/*
 * Holds the views of the rating dialog so code can reach each as a typed field instead of looking
 * it up by id. The constructor takes every view in a fixed order and stores it in the field of the
 * same name; root is the layout's top view, and the five stars are separate fields.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout dlg_rating, as its generated view binding gives them. */
public final class DlgRatingBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final Button rateUsBtn;
    public final ImageView starFive;
    public final ImageView starFour;
    public final ImageView starOne;
    public final ImageView starThree;
    public final ImageView starTwo;
    public final TextView textView3;
    public final TextView ttv1;

    /**
     * Arguments are matched by position only: six share the ImageView type and two the TextView
     * type, so swapping two of them still compiles and wires the wrong view to a field.
     */
    public DlgRatingBinding(ConstraintLayout root, ImageView imageView, Button rateUsBtn, ImageView starFive,
            ImageView starFour, ImageView starOne, ImageView starThree, ImageView starTwo, TextView textView3, TextView ttv1) {
        this.root = root;
        this.imageView = imageView;
        this.rateUsBtn = rateUsBtn;
        this.starFive = starFive;
        this.starFour = starFour;
        this.starOne = starOne;
        this.starThree = starThree;
        this.starTwo = starTwo;
        this.textView3 = textView3;
        this.ttv1 = ttv1;
    }
}
