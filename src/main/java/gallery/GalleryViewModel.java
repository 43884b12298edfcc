package gallery;

import android.app.Application;

import androidx.lifecycle.a_2;
import androidx.lifecycle.s0_2;

import initializers.InitializerFunction;

import intrinsics.NullChecks;

import runtime.LazyValue;

/**
 * Holds the selected-tab value that the gallery's fragments share.
 */
public final class GalleryViewModel extends a_2 {
    public final Application application;
    public final LazyValue lazyState;
    public int loadCount;

    public final s0_2 statusLiveData = new s0_2();

    public GalleryViewModel(Application application) {
        NullChecks.checkParameter(application, "app");
        this.application = application;

        // The state is created lazily on first access. Initializer kind 7 decides what it builds.
        InitializerFunction initializer = new InitializerFunction(this, 7);

        this.lazyState = new LazyValue(initializer);
    }
}
