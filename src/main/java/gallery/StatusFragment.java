/*
 * Fragment for one status folder. onAttach obtains its own ApplicationHolder view model.
 * onCreateView inflates and binds the views. onViewCreated wires the two grids, their empty-state
 * buttons and the LiveData observers, and then asks the view model to load the folder. onResume
 * reloads only while nothing observes the statuses. Item clicks go to onStatusClicked, which sends
 * the whole list as JSON to the viewer and counts opens on a GalleryViewModel scoped to the
 * activity. The folder path also decides which messaging app the empty button opens and which
 * options menu is inflated.
 */
package gallery;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradetro.line.adsmanager.InterAdPair;
import com.bradetro.line.adsmanager.NativeAdPair;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.home.ApplicationHolder;
import app.home.ObserverFunctionWrapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.DebugLogger;
import logging.LoggerHolder;

import status.StatusLoader;

import java.util.ArrayList;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.StatusAdapter;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.fragment.ListStatusFragmentGridLayoutManager;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.UtilsKt;
import statussaver.statusdownloader.downloadstatus.savestatus.widget.EmptyRecyclerView;
import statussaver.statusdownloader.downloadstatus.savestatus.widget.SmartViewPager;

import binding.StatusBinding;

import storage.ListStore;

/**
 * Shows the statuses of one folder as two grids, images and videos, inside a tabbed pager. The
 * folder path and the gallery flag are read lazily from the fragment's arguments.
 */
public final class StatusFragment extends Fragment {
    public static final int DEFAULT_TAB = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; any use outside that window fails the
     * checkNotNull calls.
     */
    public StatusBinding binding;
    public NativeAdPair nativeAd;
    /**
     * Read once, on first access. It decides between the Saved page and the other pages in the
     * empty-state buttons, the observers and the click handler.
     */
    public final Lazy isGallery = LazyKt.lazy(new GalleryArgFunction(this, 0));
    /**
     * Resolved lazily, on first getValue(). This happens only in the branch of onViewCreated
     * for pages other than Saved and in the status click handler.
     */
    public final Lazy sharedViewModel = LazyKt.lazy(() -> new ViewModelProvider(requireActivity()).get(GalleryViewModel.class));
    /**
     * The adapters are fields, so they outlive the view and are attached again on each
     * onViewCreated.
     */
    public final StatusAdapter imageAdapter = new StatusAdapter();
    public final StatusAdapter videoAdapter = new StatusAdapter();
    /**
     * Scoped to this fragment in onAttach and null before then, which is why every use is
     * null-checked.
     */
    public ApplicationHolder viewModel;

    /**
     * The first call computes the lazy value from the arguments; later calls reuse it.
     */
    public final boolean isGallery() {
        return ((Boolean) this.isGallery.getValue()).booleanValue();
    }

    /**
     * May return null, in which case loading, app selection and menu inflation are skipped.
     */
    public final String getStatusPath() {
        return (String) this.statusPath.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
        DebugLogger logger = LoggerHolder.logger;
        getStatusPath();
        Object[] objArr = new Object[0];
        logger.getClass();
        DebugLogger.log(objArr);
        ApplicationHolder applicationHolder = this.viewModel;
        if (applicationHolder != null) {
            LiveData statuses = applicationHolder.statuses;
            // Reloads only while statuses has no active observer. With one, the current data stays
            // in place.
            if (statuses != null && !statuses.hasActiveObservers()) {
                loadStatuses();
            }
        }
    }

    /**
     * Does nothing if either the path or the view model is missing.
     */
    public final void loadStatuses() {
        DebugLogger logger = LoggerHolder.logger;
        getStatusPath();
        Object[] objArr = new Object[0];
        logger.getClass();
        DebugLogger.log(objArr);
        String statusPath = getStatusPath();
        if (statusPath != null) {
            ApplicationHolder applicationHolder = this.viewModel;
            if (applicationHolder != null) {
                // The gallery flag lets the view model choose between Saved-page and folder
                // behaviour for the same path.
                applicationHolder.load(statusPath, isGallery());
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        DebugLogger logger = LoggerHolder.logger;
        Object[] objArr = new Object[0];
        logger.getClass();
        DebugLogger.log(objArr);
        // Scoping to the fragment gives each page its own ApplicationHolder, which survives
        // configuration changes.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        this.viewModel = viewModelProvider.get(ApplicationHolder.class);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false; the container is used only for layout parameters, and the
        // fragment manager attaches the view later.
        View view = layoutInflater.inflate(R.layout.fr_status, viewGroup, false);
        // missingId always holds the id currently being looked up, so the exception names the
        // first view that was not found.
        int missingId = R.id.erv_images;
        EmptyRecyclerView imagesView = (EmptyRecyclerView) view.findViewById(R.id.erv_images);
        if (imagesView != null) {
            missingId = R.id.erv_videos;
            EmptyRecyclerView videosView = (EmptyRecyclerView) view.findViewById(R.id.erv_videos);
            if (videosView != null) {
                missingId = R.id.stl_type;
                SmartTabLayout typeTabs = (SmartTabLayout) view.findViewById(R.id.stl_type);
                if (typeTabs != null) {
                    missingId = R.id.svp_status;
                    SmartViewPager viewPager = (SmartViewPager) view.findViewById(R.id.svp_status);
                    if (viewPager != null) {
                        // The last argument is stored as the binding's type, which the switch
                        // below reads.
                        this.binding = new StatusBinding((ConstraintLayout) view, imagesView, videosView, typeTabs, viewPager, 9);
                        DebugLogger logger = LoggerHolder.logger;
                        Object[] objArr = new Object[0];
                        logger.getClass();
                        DebugLogger.log(objArr);
                        StatusBinding statusBinding = this.binding;
                        Intrinsics.checkNotNull(statusBinding);
                        ConstraintLayout root;
                        // The shared binding class keeps the root view in the same field for every layout type
                        switch (statusBinding.type) {
                            case 7:
                                root = statusBinding.root;
                                break;
                            default:
                                root = statusBinding.root;
                                break;
                        }
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // Example: if erv_images is found but erv_videos is not, missingId is erv_videos and the
        // message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old views be collected while the fragment instance lives
        // on, for example in the back stack.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int imagesEmptyIcon;
        int imagesEmptyText;
        int videosEmptyIcon;
        int videosEmptyText;
        Intrinsics.checkNotNullParameter(view, "view");
        StatusBinding statusBinding = this.binding;
        Intrinsics.checkNotNull(statusBinding);
        // GalleryCallback with index 4 supplies the pager's page titles.
        statusBinding.viewPager.setPageTitleCallBack(new GalleryCallback(this, 4));
        StatusBinding statusBinding2 = this.binding;
        Intrinsics.checkNotNull(statusBinding2);
        SmartTabLayout typeTabs = statusBinding2.typeTabs;
        StatusBinding statusBinding3 = this.binding;
        Intrinsics.checkNotNull(statusBinding3);
        // Links the tabs to the pager, so tab taps and swipes stay in step.
        typeTabs.setViewPager(statusBinding3.viewPager);
        StatusBinding statusBinding4 = this.binding;
        Intrinsics.checkNotNull(statusBinding4);
        EmptyRecyclerView imagesView = statusBinding4.imagesView;
        imagesView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        RecyclerView recyclerView = imagesView.getRecyclerView();
        // Each grid gets its own layout manager instance, because a layout manager can serve only
        // one RecyclerView.
        GridLayoutManager gridLayoutManager = new ListStatusFragmentGridLayoutManager(getContext());
        StatusAdapter imageAdapter = this.imageAdapter;
        Intrinsics.checkNotNullParameter(imageAdapter, "adapter");
        // The lookup asks this adapter for item view types, so some rows can be wider than one
        // column.
        gridLayoutManager.setSpanSizeLookup(new StatusSpanSizeLookup(imageAdapter));
        recyclerView.setLayoutManager(gridLayoutManager);
        // Taps on image items are routed through StatusSelectFunction for this adapter; the videos
        // grid uses the same class with index 1.
        imageAdapter.clickListener = new StatusSelectFunction(this, imageAdapter, 0);
        imagesView.setAdapter(imageAdapter);
        imagesView.setEmptyText(R.string.images_empty_text);
        // The Saved page swaps the empty-state button's icon and label. The same choice is repeated for
        // the videos grid.
        if (isGallery()) {
            imagesEmptyIcon = R.drawable.ic_help;
        } else {
            imagesEmptyIcon = R.drawable.ic_whatsapp;
        }
        if (isGallery()) {
            imagesEmptyText = R.string.how_to_use;
        } else {
            imagesEmptyText = R.string.view_status;
        }
        RelevantActionReference imagesClickListener = new RelevantActionReference(this, 0);
        TextView imagesEmptyButton = imagesView.emptyButton;
        // If the empty view has no button, its text and icon are skipped, but the empty listener
        // below is still set.
        if (imagesEmptyButton != null) {
            imagesEmptyButton.setText(imagesEmptyText);
        }
        if (imagesEmptyButton != null) {
            imagesEmptyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(imagesEmptyIcon, 0, 0, 0);
        }
        // The listener is stored on the view whether or not an empty button exists.
        imagesView.emptyListener = imagesClickListener;
        StatusBinding statusBinding5 = this.binding;
        Intrinsics.checkNotNull(statusBinding5);
        EmptyRecyclerView videosView = statusBinding5.videosView;
        videosView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        RecyclerView recyclerView2 = videosView.getRecyclerView();
        GridLayoutManager gridLayoutManager2 = new ListStatusFragmentGridLayoutManager(getContext());
        StatusAdapter videoAdapter = this.videoAdapter;
        Intrinsics.checkNotNullParameter(videoAdapter, "adapter");
        gridLayoutManager2.setSpanSizeLookup(new StatusSpanSizeLookup(videoAdapter));
        recyclerView2.setLayoutManager(gridLayoutManager2);
        videoAdapter.clickListener = new StatusSelectFunction(this, videoAdapter, 1);
        videosView.setAdapter(videoAdapter);
        videosView.setEmptyText(R.string.videos_empty_text);
        if (isGallery()) {
            videosEmptyIcon = R.drawable.ic_help;
        } else {
            videosEmptyIcon = R.drawable.ic_whatsapp;
        }
        if (isGallery()) {
            videosEmptyText = R.string.how_to_use;
        } else {
            videosEmptyText = R.string.view_status;
        }
        RelevantActionReference videosClickListener = new RelevantActionReference(this, 1);
        TextView videosEmptyButton = videosView.emptyButton;
        if (videosEmptyButton != null) {
            videosEmptyButton.setText(videosEmptyText);
        }
        if (videosEmptyButton != null) {
            videosEmptyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(videosEmptyIcon, 0, 0, 0);
        }
        videosView.emptyListener = videosClickListener;
        // The galleryPath data is observed only on the Saved page.
        if (isGallery()) {
            ApplicationHolder applicationHolder = this.viewModel;
            if (applicationHolder != null) {
                LiveData galleryPath = applicationHolder.galleryPath;
                if (galleryPath != null) {
                    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                    // Observers tied to the view lifecycle are removed at onDestroyView, so a
                    // recreated view does not stack duplicate observers.
                    galleryPath.observe(viewLifecycleOwner, new ObserverFunctionWrapper(1, new GalleryCallback(this, 5)));
                }
            }
        }
        ApplicationHolder applicationHolder2 = this.viewModel;
        if (applicationHolder2 != null) {
            LiveData statuses = applicationHolder2.statuses;
            if (statuses != null) {
                LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                statuses.observe(viewLifecycleOwner2, new ObserverFunctionWrapper(1, new GalleryCallback(this, 6)));
            }
        }
        ApplicationHolder applicationHolder3 = this.viewModel;
        if (applicationHolder3 != null) {
            LiveData statuses2 = applicationHolder3.statuses;
            if (statuses2 != null) {
                LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
                // A second observer on the same statuses data; each new value notifies both
                // callbacks, in the order they were registered.
                statuses2.observe(viewLifecycleOwner3, new ObserverFunctionWrapper(1, new GalleryCallback(this, 7)));
            }
        }
        String statusPath2 = getStatusPath();
        if (statusPath2 != null) {
            ApplicationHolder applicationHolder5 = this.viewModel;
            if (applicationHolder5 != null) {
                // Runs after every observer is registered, so results from this load reach all of
                // them.
                applicationHolder5.load(statusPath2, isGallery());
            }
        }
        // The Saved page observes galleryCount. Otherwise the shared gallery live data is observed,
        // which creates the shared view model here.
        if (isGallery()) {
            ApplicationHolder applicationHolder6 = this.viewModel;
            if (applicationHolder6 != null) {
                LiveData galleryCount = applicationHolder6.galleryCount;
                if (galleryCount != null) {
                    LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
                    galleryCount.observe(viewLifecycleOwner5, new ObserverFunctionWrapper(1, new GalleryCallback(this, 0)));
                }
            }
        } else {
            // Getting the lazy value here creates or fetches the activity-scoped GalleryViewModel.
            LiveData galleryCount = ((GalleryViewModel) this.sharedViewModel.getValue()).galleryCount;
            LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
            galleryCount.observe(viewLifecycleOwner6, new ObserverFunctionWrapper(1, new GalleryCallback(this, 1)));
        }
        // The empty observer is attached in both modes.
        ApplicationHolder applicationHolder4 = this.viewModel;
        if (applicationHolder4 != null) {
            LiveData emptyLiveData = applicationHolder4.getEmptyLiveData();
            if (emptyLiveData != null) {
                LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
                // GalleryCallback with index 3 receives the empty-state values.
                emptyLiveData.observe(viewLifecycleOwner4, new ObserverFunctionWrapper(1, new GalleryCallback(this, 3)));
            }
        }
    }

    /**
     * On the Saved page, it only shows the help dialog. Otherwise it picks which messaging app to
     * open from the status path relative to the storage root.
     */
    public static final void openRelevantAction(StatusFragment statusFragment, View view) {
        if (statusFragment.isGallery()) {
            FragmentActivity activity = statusFragment.getActivity();
            if (activity != null) {
                UtilsKt.showHelpDialog(activity);
            }
        } else {
            DebugLogger logger = LoggerHolder.logger;
            Object[] objArr = new Object[0];
            logger.getClass();
            DebugLogger.log(objArr);
            Context context = view.getContext();
            if (context != null) {
                String externalStorageRoot = FileUtilsKt.getExternalStorageRoot(context);
                if (externalStorageRoot != null) {
                    String statusPath = statusFragment.getStatusPath();
                    String relativePath;
                    if (statusPath != null) {
                        // Removes the storage root from the path, ignoring case. Example: with a
                        // root of "/storage/emulated/0/", the path
                        // "/storage/emulated/0/WhatsApp/Media/.Statuses" becomes
                        // "WhatsApp/Media/.Statuses".
                        relativePath = StringsKt.replace(statusPath, externalStorageRoot, "", true);
                    } else {
                        relativePath = null;
                    }
                    if (relativePath != null) {
                        // Decoding turns percent escapes into characters, so an encoded
                        // "WhatsApp%20Business/..." path matches the prefix with a space.
                        String decodedPath = Uri.decode(relativePath);
                        Intrinsics.checkNotNull(decodedPath);
                        // The prefix match is case-sensitive. DualApp needs its own check because
                        // its path does not start with "WhatsApp/". A path matching no prefix
                        // opens nothing.
                        if (StringsKt.startsWith(decodedPath, "WhatsApp/Media/.Statuses", false)) {
                            UtilsKt.openWhatsApp(context);
                        } else if (StringsKt.startsWith(decodedPath, "DualApp/WhatsApp/Media/.Statuses", false)) {
                            UtilsKt.openWhatsApp(context);
                        } else if (StringsKt.startsWith(decodedPath, "WhatsApp Business/Media/.Statuses", false)) {
                            UtilsKt.openWaBusiness(context);
                        } else if (StringsKt.startsWith(decodedPath, "GBWhatsApp/Media/.Statuses", false)) {
                            UtilsKt.openGbWa(context);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        String relativePath;
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        super.onCreateOptionsMenu(menu, menuInflater);
        Context context = getContext();
        if (context != null) {
            String externalStorageRoot = FileUtilsKt.getExternalStorageRoot(context);
            if (externalStorageRoot != null) {
                String statusPath = getStatusPath();
                if (statusPath != null) {
                    // Uses the same root stripping and decoding as openRelevantAction, so the menu
                    // matches the app the empty button would open.
                    relativePath = StringsKt.replace(statusPath, externalStorageRoot, "", true);
                } else {
                    relativePath = null;
                }
                if (relativePath != null) {
                    String decodedPath = Uri.decode(relativePath);
                    Intrinsics.checkNotNull(decodedPath);
                    // Both WhatsApp prefixes share one menu; paths with no known prefix, a null
                    // path or a missing context inflate no menu.
                    if (!StringsKt.startsWith(decodedPath, "DualApp/WhatsApp/Media/.Statuses", false) && !StringsKt.startsWith(decodedPath, "WhatsApp/Media/.Statuses", false)) {
                        if (StringsKt.startsWith(decodedPath, "WhatsApp Business/Media/.Statuses", false)) {
                            menuInflater.inflate(R.menu.menu_wa_business, menu);
                        } else if (StringsKt.startsWith(decodedPath, "GBWhatsApp/Media/.Statuses", false)) {
                            menuInflater.inflate(R.menu.menu_gb_wa, menu);
                        }
                    } else {
                        menuInflater.inflate(R.menu.menu_whatsapp, menu);
                    }
                }
            }
        }
    }

    /**
     * Opens the viewer on the whole list at the clicked index, logs an event, and from the second call on may
     * show the secondary interstitial.
     */
    public static final void onStatusClicked(StatusFragment statusFragment, ArrayList list, Status status) {
        Object index;
        statusFragment.getClass();
        try {
            // A throw from indexOf is turned into a Failure value instead of escaping.
            index = Integer.valueOf(list.indexOf(status));
        } catch (Throwable th) {
            index = ResultKt.createFailure(th);
        }
        // If the lookup failed, the viewer opens at position 0.
        int position = ((Number) (index instanceof Failure ? Integer.valueOf(0) : index)).intValue();
        try {
            Context context = statusFragment.getContext();
            if (context != null) {
                Gson gson = new Gson();
                // The whole list is serialised, so the size of the viewer's input grows with the
                // number of statuses on the page.
                String json = gson.toJson(list);
                Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                // The viewer receives the clicked index together with the JSON list, not the
                // Status object itself.
                ListStore.openViewer(position, context, json);
            }
        } catch (Throwable th2) {
            // A failure while opening the viewer is dropped and does not stop the event or the ad step.
            ResultKt.createFailure(th2);
        }
        Context context2 = statusFragment.getContext();
        if (context2 != null) {
            // Example of the parameters sent: the status type followed by a space, and "is_gallery
            // true" or "is_gallery false".
            UtilsKt.analytics(context2, "list_item", status.getType() + " ", "is_gallery " + status.isGalleryItem());
        }
        // Because this view model is scoped to the activity, openCount counts clicks across all
        // status pages of that activity.
        GalleryViewModel galleryViewModel = (GalleryViewModel) statusFragment.sharedViewModel.getValue();
        FragmentActivity requireActivity = statusFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // On the first call openCount is not above zero, so no ad is shown. The counter increases
        // on every call regardless.
        if (galleryViewModel.openCount > 0) {
            StatusLoader statusLoader = (StatusLoader) galleryViewModel.dataRepo.getValue();
            // When the repository value is null, no ad is shown, but the counter below still
            // advances.
            if (statusLoader != null) {
                InterAdPair secondaryAd = statusLoader.secondaryAd;
                DebugLogger logger = LoggerHolder.logger;
                secondaryAd.isLoaded();
                Object[] objArr = new Object[0];
                logger.getClass();
                DebugLogger.log(objArr);
                // The ad is shown only if it has already loaded; nothing here waits for it or
                // loads it.
                if (secondaryAd.isLoaded()) {
                    secondaryAd.showAd(requireActivity, true);
                }
            }
        }
        galleryViewModel.openCount++;
    }

    /**
     * Declared last, but as a lazy its value is computed only on the first getStatusPath call, so
     * field order does not matter.
     */
    public final Lazy statusPath = LazyKt.lazy(new GalleryArgFunction(this, 1));
}
