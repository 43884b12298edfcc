package status;

import androidx.lifecycle.s0_2;

import tasks.OnCompleteListener;
import tasks.Task;

import core.UiState;

import intrinsics.Intrinsics;

import remoteconfig.RemoteConfigHolder;

/**
 * Pushes remote config flags into the loader's live values once the fetch-and-activate task
 * completes, whether it succeeded or not.
 */
public final class ConfigUpdateListener implements OnCompleteListener {

    public final StatusLoader statusLoader;

    public ConfigUpdateListener(StatusLoader statusLoader) {
        this.statusLoader = statusLoader;
    }

    @Override
    public final void onResult(Task it) {
        StatusLoader loader = this.statusLoader;
        Intrinsics.checkNotNullParameter(loader, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        s0_2 serviceEnabled = loader.serviceEnabled;
        if (serviceEnabled != null) {
            RemoteConfigHolder remoteConfig = loader.firebaseRemoteConfig;
            // With no remote config holder both flags stay null, so observers must accept a
            // UiState with null fields.
            Boolean serviceFlag = remoteConfig != null ? Boolean.valueOf(remoteConfig.getBoolean("wa_ss_is_service_enabled_v2")) : null;
            Boolean autoSaveFlag = remoteConfig != null ? Boolean.valueOf(remoteConfig.getBoolean("wa_ss_is_auto_save_enabled")) : null;
            serviceEnabled.j(new UiState(serviceFlag, autoSaveFlag));
        }
        s0_2 autoSaveEnabled = loader.autoSaveEnabled;
        if (autoSaveEnabled != null) {
            // Set to true regardless of the fetched auto-save flag.
            autoSaveEnabled.j(Boolean.TRUE);
        }
    }
}
