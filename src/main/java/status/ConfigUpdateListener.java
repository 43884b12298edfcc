/*
 * Completion callback for the remote-config fetch that StatusLoader starts. When the task finishes
 * it publishes two remote-config flags as a Pair into serviceEnabled and sets autoSaveEnabled to
 * true. It never checks whether the task succeeded, so after a failed fetch the flags are whatever
 * the remote config currently returns.
 */
package status;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigUpdateListener implements OnCompleteListener {

    public final StatusLoader statusLoader;

    public ConfigUpdateListener(StatusLoader statusLoader) {
        this.statusLoader = statusLoader;
    }

    @Override
    public final void onComplete(Task it) {
        // The loader is the only source of state; the listener keeps none of its own.
        StatusLoader loader = this.statusLoader;
        Intrinsics.checkNotNullParameter(loader, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        MutableLiveData serviceEnabled = loader.serviceEnabled;
        // StatusLoader registers this listener before it assigns serviceEnabled and
        // autoSaveEnabled, so both reads are null-checked.
        if (serviceEnabled != null) {
            FirebaseRemoteConfig remoteConfig = loader.firebaseRemoteConfig;
            // With no remote config instance both flags stay null, so observers must accept a
            // Pair with null fields.
            Boolean serviceFlag = remoteConfig != null ? Boolean.valueOf(remoteConfig.getBoolean("wa_ss_is_service_enabled_v2")) : null;
            Boolean autoSaveFlag = remoteConfig != null ? Boolean.valueOf(remoteConfig.getBoolean("wa_ss_is_auto_save_enabled")) : null;
            serviceEnabled.setValue(new Pair(serviceFlag, autoSaveFlag));
        }
        MutableLiveData autoSaveEnabled = loader.autoSaveEnabled;
        if (autoSaveEnabled != null) {
            // This is set to true regardless of the fetched auto-save flag, which reaches
            // observers only as the Pair's second value.
            autoSaveEnabled.setValue(Boolean.TRUE);
        }
    }
}
