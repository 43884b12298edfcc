/*
 * One-argument callbacks for StatusFragment whose kind selects the job. Kinds 0 and 1 react to an
 * integer change, 2 stores a loaded native ad, 3 decides whether to request that ad, 4 maps a tab
 * index to its title, 5 loads a path, and 6 and above replace the image or video list. Kind 3
 * creates a kind 2 callback for its request. Kinds 2 and 6 both insert the stored ad, so the ad
 * reaches the image list whichever arrives first, the ad or the statuses. Every branch returns
 * Unit except kind 4, which returns a title string.
 */
package gallery;

import android.content.Context;

import com.bradetro.line.adsmanager.ADUnitPlacements;
import com.bradetro.line.adsmanager.NativeAdPair;
import com.bradetro.line.adsmanager.NativeAdsKt;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.model.StatusType;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.StatusAdapter;

import app.home.ApplicationHolder;

import logging.DebugLogger;

import logging.LoggerHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class GalleryCallback extends Lambda implements Function1 {
    public final int kind;
    public final StatusFragment fragment;

    public GalleryCallback(StatusFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        StatusFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 both unbox into invoke(Integer), which branches on kind again.
                invoke((Integer) arg);
                return unit;
            case 1:
                invoke((Integer) arg);
                return unit;
            case 2:
                NativeAd loadedNativeAd = (NativeAd) arg;
                Intrinsics.checkNotNullParameter(loadedNativeAd, "it");
                DebugLogger logger = LoggerHolder.logger;
                loadedNativeAd.toString();
                Object[] objArr = new Object[0];
                logger.getClass();
                DebugLogger.log(objArr);

                // Stores the pair on the fragment before inserting it, so a later list update in
                // updateStatuses can insert the same ad again.
                NativeAdPair nativeAdPair = fragment.nativeAd = new NativeAdPair(loadedNativeAd);
                fragment.imageAdapter.insertAd(nativeAdPair);
                return unit;
            case 3:
                Boolean bool = (Boolean) arg;
                // Only false leads to the ad request. On the Saved page, both the ad and the
                // options menu are skipped.
                if (!bool.booleanValue()) {
                    if (!fragment.isGallery()) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            // A null context skips only the ad request; the options menu is still
                            // enabled.
                            NativeAdsKt.loadNativeAd(context, ADUnitPlacements.MM_IMAGES_NATIVE_AD, new GalleryCallback(fragment, 2));
                        }
                        fragment.setHasOptionsMenu(true);
                    }
                }
                return unit;
            case 4:
                // Example: 0 gives the images title, 1 the videos title, and 2 or -1 the empty
                // string.
                int tab = ((Number) arg).intValue();
                if (tab == 0) {
                    String string = fragment.getString(R.string.title_images);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                } else if (tab == 1) {
                    String string2 = fragment.getString(R.string.title_vides);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    return string2;
                } else {
                    return "";
                }
            case 5:
                String path = (String) arg;
                ApplicationHolder viewModel = fragment.viewModel;
                if (viewModel != null) {
                    // Nothing happens without a view model; with one, a null path fails here, and
                    // the load is made with the gallery flag set to true.
                    Intrinsics.checkNotNull(path);
                    viewModel.load(path, true);
                }
                return unit;
            case 6:
                // Kind 6 fills the image adapter; any other kind that reaches the default below
                // fills the video adapter.
                updateStatuses((List) arg);
                return unit;
            default:
                updateStatuses((List) arg);
                return unit;
        }
    }

    public final void invoke(Integer num) {
        int kind = this.kind;
        StatusFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                DebugLogger logger = LoggerHolder.logger;
                Object[] objArr = new Object[0];
                logger.getClass();
                DebugLogger.log(objArr);
                // A null count is ignored; otherwise the shared view model's galleryCount receives
                // the new value.
                if (num != null) {
                    ((GalleryViewModel) fragment.sharedViewModel.getValue()).galleryCount.setValue(num);
                }
                return;
            }
            default: {
                DebugLogger logger = LoggerHolder.logger;
                Object[] objArr = new Object[0];
                logger.getClass();
                DebugLogger.log(objArr);
                if (num != null) {
                    // Reopens the current path, keeping the gallery flag.
                    String path = fragment.getStatusPath();
                    // Nothing is reloaded when the fragment has no path or no view model.
                    if (path != null) {
                        ApplicationHolder viewModel = fragment.viewModel;
                        if (viewModel != null) {
                            viewModel.load(path, fragment.isGallery());
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Replaces one adapter's contents with the statuses of a single type. A null list leaves the
     * adapter untouched, and null entries are dropped before filtering.
     */
    public final void updateStatuses(List list) {
        int kind = this.kind;
        StatusFragment fragment = this.fragment;
        switch (kind) {
            case 6:
                if (list != null) {
                    Iterable statuses = CollectionsKt.filterNotNull(list);
                    ArrayList images = new ArrayList();
                    for (Object item : statuses) {
                        if (((Status) item).getType() == StatusType.IMAGE) {
                            images.add(item);
                        }
                    }
                    ArrayList updatedImages = new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10));
                    Iterator it = images.iterator();
                    while (it.hasNext()) {
                        Status status = (Status) it.next();
                        // Changes each Status object in place, so every other holder of the same
                        // objects also sees the gallery flag.
                        status.setGalleryItem(fragment.isGallery());
                        updatedImages.add(status);
                    }
                    StatusAdapter statusAdapter = fragment.imageAdapter;
                    statusAdapter.getClass();
                    // A fresh list is assigned and the whole adapter is refreshed; the stored ad,
                    // if any, is then inserted again.
                    statusAdapter.items = new ArrayList(updatedImages);
                    statusAdapter.notifyDataSetChanged();
                    NativeAdPair nativeAdPair = fragment.nativeAd;
                    if (nativeAdPair != null) {
                        fragment.imageAdapter.insertAd(nativeAdPair);
                    }
                }
                return;
            default:
                if (list != null) {
                    Iterable statuses = CollectionsKt.filterNotNull(list);
                    ArrayList videos = new ArrayList();
                    for (Object item : statuses) {
                        // Video branch: the same steps on videoAdapter, with no ad insertion.
                        // Example: the list [image A, null, video B] yields [B] here and [A] in
                        // kind 6.
                        if (((Status) item).getType() == StatusType.VIDEO) {
                            videos.add(item);
                        }
                    }
                    ArrayList updatedVideos = new ArrayList(CollectionsKt.collectionSizeOrDefault(videos, 10));
                    Iterator it = videos.iterator();
                    while (it.hasNext()) {
                        Status status = (Status) it.next();
                        status.setGalleryItem(fragment.isGallery());
                        updatedVideos.add(status);
                    }
                    StatusAdapter statusAdapter = fragment.videoAdapter;
                    statusAdapter.getClass();
                    statusAdapter.items = new ArrayList(updatedVideos);
                    statusAdapter.notifyDataSetChanged();
                }
                return;
        }
    }
}
