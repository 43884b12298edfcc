/*
 * Shows a list of Status entries in a swipeable pager and acts on the visible one. The list and
 * the start position come from two lazy StatusListLoader delegates and are cached after first use.
 * onCreate installs a crash handler, binds the layout, feeds the list to a StatusPagerAdapter,
 * jumps to the start position and titles the screen from the current path. The first entry decides
 * the mode: gallery lists get a delete button, others get a save button plus a preparation
 * coroutine. The buttons carry MediaClickListener codes, and the public static on* methods forward
 * to private handlers that look up the current page with getOrNull, so a page index outside the
 * list yields null. Deletion removes the entry from the cached list in place and hands it back to
 * the adapter.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.ui.media;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import logging.DebugLogger;
import logging.LoggerHolder;

import com.bradetro.line.adsmanager.aoa.base.AOAListener;
import com.bogdwellers.pinchtozoom.view.ImageViewPager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;


import statussaver.statusdownloader.downloadstatus.savestatus.databinding.ActivityMediaBinding;
import statussaver.statusdownloader.downloadstatus.savestatus.databinding.DlgDeleteBinding;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.StatusPagerAdapter;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.UtilsKt;


import app.module.RatingDialog;

import app.media.detail.MediaClickListener;
import app.media.detail.MediaPageChangeListener;
import app.media.detail.PrepareMediaCoroutine;
import app.media.detail.StatusListLoader;

import text.TitleFormatter;

import app.directchat.CrashReportingHandler;
import app.directchat.ViewerClickHandler;

@Keep
public final class MediaActivity extends AppCompatActivity implements AOAListener {

    /**
     * Both delegates use the same loader class, told apart by code 0 (list) and 1 (position). Lazy
     * computes each value once, so getMList returns the same list instance every time, and the
     * delete handler relies on that when it mutates it.
     */
    private final Lazy mListDelegate = LazyKt.lazy(new StatusListLoader(this, 0));

    private final Lazy positionDelegate = LazyKt.lazy(new StatusListLoader(this, 1));

    private ActivityMediaBinding binding;
    private StatusPagerAdapter mMediaAdapter;

    public final ArrayList<Status> getMList() {
        final Object value = mListDelegate.getValue();
        return (ArrayList<Status>) value;
    }

    /**
     * The loaded value is unboxed through Number, so any boxed numeric type works.
     */
    private final int getPosition() {
        return ((Number) positionDelegate.getValue()).intValue();
    }

    public final Status getCurrentStatus() {
        ArrayList<Status> list = getMList();
        // getOrNull returns null rather than throwing when the pager index is past the end, for
        // example on an empty list.
        return CollectionsKt.getOrNull(list, binding.pager.getCurrentItem());
    }

    // Entry points for the listener and runnable classes
    public static void onConfirmDelete(MediaActivity activity, View view) {
        handleConfirmDelete(activity, view);
    }

    public static void onSaveClicked(MediaActivity activity, View view) {
        handleSaveStatus(activity, view);
    }

    public static void onShareClicked(MediaActivity activity, View view) {
        handleShareStatus(activity, view);
    }

    public static void onSavedStateChanged(MediaActivity activity, boolean flag) {
        handleUpdateSavedState(activity, flag);
    }

    public static void onDeleteClicked(MediaActivity activity, View view) {
        handleShowDeleteDialog(activity, view);
    }

    public static void onRepostClicked(MediaActivity activity, View view) {
        handleRepostStatus(activity, view);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.getDefaultUncaughtExceptionHandler();
        final Thread.UncaughtExceptionHandler handler = new CrashReportingHandler(this);
        // This replaces the process-wide default handler, so it covers uncaught exceptions on
        // every thread, not only this screen.
        Thread.setDefaultUncaughtExceptionHandler(handler);

        binding = ActivityMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final Toolbar toolbar = binding.toolbar;
        UtilsKt.setupToolbar(this, toolbar, true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        final StatusPagerAdapter adapter = new StatusPagerAdapter(fragmentManager);
        ArrayList<Status> statuses = getMList();
        adapter.setData(statuses);
        mMediaAdapter = adapter;

        final ImageViewPager imageViewPager = binding.pager;
        imageViewPager.setAdapter(adapter);
        imageViewPager.addOnPageChangeListener(new MediaPageChangeListener(this, imageViewPager));
        // smoothScroll false jumps without animation. It must come before getCurrentStatus below,
        // so the title comes from the start page and not from page 0.
        imageViewPager.setCurrentItem(getPosition(), false);

        Status currentStatus = getCurrentStatus();
        if (currentStatus != null) {
            final String path = currentStatus.getPath();
            if (path != null) {
                final String title = TitleFormatter.fromPath(this, path);
                setTitle(title);
            }
        }

        Status firstElement = CollectionsKt.getOrNull(getMList(), 0);
        // The mode is judged from the first entry alone. An empty list takes the non-gallery
        // branch, where getCurrentStatus is null and no coroutine starts.
        if ((firstElement != null ? firstElement.isGalleryItem() : false)) {
            binding.saveButton.setVisibility(View.GONE);
        } else {
            binding.deleteButton.setVisibility(View.GONE);
            Status currentElement = getCurrentStatus();
            if (currentElement != null) {
                String displayName = currentElement.getDisplayName();
                if (displayName != null) {
                    // Runs on IO in the lifecycle scope, so the work is cancelled when the
                    // activity is destroyed. It starts only when the current item has a display
                    // name.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PrepareMediaCoroutine(this, displayName, null));
                }
            }
        }

        // Codes 1 to 4 match repost, share, save and delete. Code 0 is kept for the delete
        // confirmation inside the dialog.
        binding.repostButton.setOnClickListener(new MediaClickListener(this, 1));
        binding.shareButton.setOnClickListener(new MediaClickListener(this, 2));
        binding.saveButton.setOnClickListener(new MediaClickListener(this, 3));
        binding.deleteButton.setOnClickListener(new MediaClickListener(this, 4));
    }

    private static final void handleShareStatus(MediaActivity activity,View view)
    {
        Status currentStatus = activity.getCurrentStatus();
        if (currentStatus != null) {
            // Share and repost both go through shareStatus. Share passes false here and repost
            // passes true.
            FileUtilsKt.shareStatus(activity, currentStatus.getPath(), currentStatus.getType(), false, 12);
            UtilsKt.analytics(activity, "btn_share", currentStatus.getType().name()+" ");
        }
    }
    private static final void handleSaveStatus(MediaActivity activity,View view)
    {
        Status status = CollectionsKt.getOrNull(activity.getMList(), activity.binding.pager.getCurrentItem());
        if (status != null) {
            FileUtilsKt.saveFile(activity, status.getPath(), new SaveStatusCallback(activity, 12), 2);
            UtilsKt.analytics(activity, "btn_save", ((status.getType()).name()) + " ");

            if(UtilsKt.isEnabled("wa_ss_is_media_save_rate"))
            {
                SharedPreferences preferences  = PreferenceManager.getDefaultSharedPreferences(activity);
                // The count is read before it is increased, and it defaults to 1. The first save
                // reads 1 and stores 2, the next reads 2 and stores 3, and so on.
                int clicks = preferences.getInt("save_clicks_count", 1);
                preferences.edit().putInt("save_clicks_count", clicks + 1)
                        .apply();
                Integer interval;
                try {
                    // A failure to read the remote value is caught and leaves interval null, which
                    // turns the prompt off rather than crashing the save.
                    interval = (int) FirebaseRemoteConfig.getInstance().getLong("wa_ss_media_save_clicks_rate");
                } catch (Throwable e) {
                    interval = null;
                }
                // The interval > 0 test also avoids a modulo by zero. With an interval of 5, reads
                // of 5, 10, 15 trigger the prompt, and reads of 1 to 4 do not.
                final boolean flag = interval != null && interval > 0 && clicks % interval == 0;
                if (flag) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    boolean isRated = prefs.getBoolean("is_rated_before", false);
                    if (!isRated) {
                        RatingDialog ratingDialog = new RatingDialog(0, 0, 0);
                        // The dialog is shown through a main-looper Handler post, so it runs after
                        // the current click handling finishes.
                        new Handler(Looper.getMainLooper()).post(new RateRunnable(ratingDialog, 20, activity));
                    }
                }
            }
        }
    }
    private static final void handleShowDeleteDialog(MediaActivity activity,View view)
    {
        // This code-0 listener is handed to the dialog's delete button. Deletion happens only
        // after the user confirms.
        final MediaClickListener listener = new MediaClickListener(activity,0);

        String title = activity.getString(R.string.delete_file);
        String body = activity.getString(R.string.delete_consent);
        String primaryButton = activity.getString(R.string.delete);
        String secondaryButton = activity.getString(R.string.cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        DlgDeleteBinding dialogBinding = DlgDeleteBinding.inflate(LayoutInflater.from(activity));
        builder.setView(dialogBinding.getRoot());
        Dialog dialog = builder.create();
        dialogBinding.title.setText(title);
        dialogBinding.message.setText(body);
        dialogBinding.delete.setText(primaryButton);
        dialogBinding.cancel.setText(secondaryButton);
        dialogBinding.delete.setOnClickListener(new ViewerClickHandler(dialog, 0, listener));
        dialogBinding.cancel.setOnClickListener(new ViewerClickHandler(dialog, 1, null));

        // The window is fetched after show(). The transparent ColorDrawable lets the inflated
        // layout's own background and shape show through.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));

        // When no item is current, String.valueOf(null) logs the literal text "null" as the type.
        UtilsKt.analytics(activity, "btn_delete", String.valueOf(CollectionsKt.getOrNull(activity.getMList(), activity.binding.pager.getCurrentItem()) != null ? CollectionsKt.getOrNull(activity.getMList(), activity.binding.pager.getCurrentItem()).getType() : null));
    }
    private static final void handleRepostStatus(MediaActivity activity,View view)
    {
        Status currentItem = CollectionsKt.getOrNull(activity.getMList(), activity.binding.pager.getCurrentItem());
        if (currentItem != null) {
            FileUtilsKt.shareStatus(activity, currentItem.getPath(), currentItem.getType(), true, 8);
            UtilsKt.analytics(activity, "btn_repost", (currentItem.getType().name()) + " ");
        }
    }
    private static final void handleConfirmDelete(MediaActivity activity,View view)
    {
        Status currentItem = CollectionsKt.getOrNull(activity.getMList(), activity.binding.pager.getCurrentItem());
        Throwable error = null;
        try {
            // A plain file delete is tried first. A false result is turned into null, so failure
            // and a missing item both fall through to the document-provider path.
            Boolean result = currentItem != null ? new File(currentItem.getPath()).delete() : null;
            Boolean expected = Boolean.TRUE;
            if (!expected.equals(result)) {
                result = null;
            }
            if (result == null) {
                // Falls back to deleting through the document provider
                Boolean result2;
                if (currentItem != null) {
                    // The stored path is parsed as a content Uri here, so this branch handles
                    // entries that File.delete could not remove.
                    DocumentFile documentFile = DocumentFile.fromSingleUri(activity, Uri.parse(currentItem.getPath()));
                    final DebugLogger deleteLogger = LoggerHolder.logger;
                    documentFile.getName();
                    deleteLogger.log();
                    result2 = documentFile.delete();
                } else {
                    result2 = null;
                }
                if (!expected.equals(result2)) {
                    result2 = null;
                }
                if (result2 == null) {
                    // This lands in the catch below, so a failed delete only logs and leaves the
                    // list and pager unchanged.
                    throw new Throwable("file not deleted");
                }
                result = result2;
            }
        } catch (final Throwable th) {
            error = th;
        }
        if (error == null) {
            // The entry is removed by object identity from the cached list. When it empties the
            // activity finishes, but the adapter is still updated with the empty list.
            activity.getMList().remove(currentItem);
            if (activity.getMList().isEmpty()) {
                activity.finish();
            }
            StatusPagerAdapter adapter = activity.mMediaAdapter;
            if (adapter != null) {
                ArrayList<Status> list = activity.getMList();
                adapter.setData(list);
            }
        } else {
            final DebugLogger logger = LoggerHolder.logger;
            error.toString();
            logger.log();
        }
    }

    public final void toggleSaved(boolean flag)
    {
        // The change is posted to the save button's queue 200 ms later rather than applied at
        // once.
        binding.saveButton.postDelayed(new SavedStateRunnable(this, flag, 1), 200L);
    }

    private static final void handleUpdateSavedState(MediaActivity activity, boolean flag)
    {
        int drawable;
        if (flag) {
            drawable = R.drawable.ic_done_small;
        } else {
            drawable = R.drawable.ic_download;
        }
        // The icon goes in the top slot, above the label. true gives the done icon with "saved",
        // and false restores the download icon with "save".
        activity.binding.saveButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawable, 0, 0);
        activity.binding.saveButton.setText(flag ? R.string.saved : R.string.save);
    }
}
