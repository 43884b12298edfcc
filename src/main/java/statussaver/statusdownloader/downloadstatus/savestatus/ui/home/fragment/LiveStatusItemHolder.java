/*
 * Binds one Status into a grid cell. It loads the status path as a center-cropped thumbnail
 * through Glide, shows a video marker only for VIDEO entries, and sends a tap on the cell to the
 * supplied callback while logging an analytics event. Non-gallery items get a save button. Its
 * saved state sits in a BooleanRef that both a SaveStateCoroutine on the IO dispatcher and the
 * click handler can see. Gallery items hide the save button and the saving progress view instead.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.ui.home.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.BindableViewHolder;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.UtilsKt;


import gallery.SaveStateCoroutine;


@Keep
public final class LiveStatusItemHolder extends BindableViewHolder<Status> {
    public LiveStatusItemHolder(final View view) {
        super(view);
    }

    @Override
    public void bindData(final Status data, final int position, final int size, final Function1 callback) {
        super.bindData(data, position, size, callback);
        final View viewItem = this.itemView;

        ImageView imageView = viewItem.findViewById(R.id.image_view);

        // Holders are reused across positions, so each bind resets the thumbnail to fill its cell
        // before Glide loads the new image into it.
        imageView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        imageView.requestLayout();
        Glide.with(viewItem.getContext())
                .load(data.getPath())
                .autoClone()
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into((ImageView) viewItem.findViewById(R.id.image_view));
        imageView = viewItem.findViewById(R.id.image_type_video);
        // Both branches set visibility, so a recycled holder never keeps the marker from a video
        // it showed before; GONE also removes the marker from layout.
        imageView.setVisibility(data.getType() == StatusType.VIDEO ? View.VISIBLE : View.GONE);
        viewItem.setOnClickListener(e -> handleOpenFile(callback, data, viewItem, e));

        ImageButton saveButton = viewItem.findViewById(R.id.ib_save);
        if (!data.isGalleryItem()) {
            saveButton.setVisibility(View.VISIBLE);
            // A fresh BooleanRef is made on every bind, so a recycled holder never carries the
            // previous item's saved flag into this item's coroutine or click handler.
            BooleanRef isSaved = new BooleanRef();

            // Checks in the background whether this status was already saved
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveStateCoroutine(isSaved, data, saveButton, null));

            saveButton.setOnClickListener(e -> handleSaveFile(isSaved, saveButton, data, e));
        }else
        {
            saveButton.setVisibility(View.GONE);
            // Hidden here so a recycled holder that showed saving progress for a non-gallery item
            // does not show it on a gallery item.
            this.itemView.findViewById(R.id.pb_saving).setVisibility(View.GONE);
        }
    }

    private static void handleOpenFile(final Function1 callback,final Status data,final View viewItem,final View e) {
        // The callback may be null; the analytics event is logged either way.
        if (callback != null) {
            callback.invoke(data);
        }
        UtilsKt.analytics(viewItem.getContext(), "open_file_clicked");
    }

    private static void handleSaveFile(final BooleanRef isSaved,
                                final ImageButton saveButton,
                                final Status data,
                                final View e) {
        // Once the flag is set, further taps do nothing, so an item already saved is not copied
        // again.
        if (isSaved.element)
            return;
        FileUtilsKt.copyFile(saveButton.getContext(), data.getPath(), false, new CopyCallback(isSaved, e, saveButton, 4));
        UtilsKt.analytics(saveButton.getContext(),"main_save_clicked");
        // The button is hidden right after the copy is requested, so this cell offers no second
        // tap while the copy's outcome is pending.
        saveButton.findViewById(R.id.ib_save).setVisibility(View.GONE);
    }
}
