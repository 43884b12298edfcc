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
 * Shared by the status pages: the Saved page's status count, which the others reload on, and
 * the count of opened statuses.
 */
public final class GalleryViewModel extends AndroidViewModel {
    public final Application application;
    public final Lazy dataRepo;
    public int openCount;

    public final MutableLiveData galleryCount = new MutableLiveData();

    public GalleryViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.application = application;

        // The repository, the app's data repo, is created lazily on first access.
        Function0 initializer = () -> application instanceof StatusSaverApp ? ((StatusSaverApp) application).getDataRepo() : null;

        this.dataRepo = LazyKt.lazy(initializer);
    }
}
