package gallery;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp;

/**
 * Holds the selected-tab value that the gallery's fragments share.
 */
public final class GalleryViewModel extends AndroidViewModel {
    public final Application application;
    public final Lazy lazyState;
    public int loadCount;

    public final MutableLiveData statusLiveData = new MutableLiveData();

    public GalleryViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.application = application;

        // The state, the app's repository, is created lazily on first access.
        Function0 initializer = () -> application instanceof StatusSaverApp ? ((StatusSaverApp) application).getDataRepo() : null;

        this.lazyState = LazyKt.lazy(initializer);
    }
}
