/*
 * Inflates layout activity_media without a parent and looks up its toolbar, image pager and the
 * repost, share, save and delete buttons once by id. Callers then use the fields instead of
 * calling findViewById again. A missing id leaves its field null and does not throw, so a caller
 * must not assume every field is set.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bogdwellers.pinchtozoom.view.ImageViewPager;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

/** The views of layout activity_media, as its generated view binding gives them. */
public final class ActivityMediaBinding {
    private final View root;
    public final Toolbar toolbar;
    public final ImageViewPager pager;
    public final TextView repostButton;
    public final TextView shareButton;
    public final TextView saveButton;
    public final TextView deleteButton;

    /**
     * Private, so inflate is the only way to get a binding.
     */
    private ActivityMediaBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        pager = root.findViewById(R.id.pager);
        repostButton = root.findViewById(R.id.repost_button);
        shareButton = root.findViewById(R.id.share_button);
        saveButton = root.findViewById(R.id.save_button);
        deleteButton = root.findViewById(R.id.delete_button);
    }

    public static ActivityMediaBinding inflate(LayoutInflater inflater) {
        // With no parent and attach false, the root is not shown until the caller adds it, for
        // example through setContentView.
        return new ActivityMediaBinding(inflater.inflate(R.layout.activity_media, null, false));
    }

    public View getRoot() {
        return root;
    }
}
