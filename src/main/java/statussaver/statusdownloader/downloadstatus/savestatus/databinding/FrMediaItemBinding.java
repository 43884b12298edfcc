package statussaver.statusdownloader.downloadstatus.savestatus.databinding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout fr_media_item, one viewer page, as its generated view binding gives them. */
public final class FrMediaItemBinding {
    public final ConstraintLayout root;
    public final ImageView ivDetail;
    public final VideoView vvDetail;

    /**
     * Stores the views as given, unchecked. The argument order is root, image view, then video
     * view.
     */
    public FrMediaItemBinding(ConstraintLayout root, ImageView ivDetail, VideoView vvDetail) {
        this.root = root;
        this.ivDetail = ivDetail;
        this.vvDetail = vvDetail;
    }
}
