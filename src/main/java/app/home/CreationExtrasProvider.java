/*
 * Returns the owning activity's default ViewModel creation extras when invoked, with a()
 * forwarding to getCreationExtras. kind picks a switch branch, but every branch makes the same
 * call, so every kind gives the same result.
 */
package app.home;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends w9.j_2 implements v9.a_2 {
    public final int kind;
    public final ComponentActivity owner;

    /**
     * Any int is accepted for kind, since each switch treats unlisted values like 0.
     */
    public CreationExtrasProvider(ComponentActivity componentActivity, int kind) {
        super(0);
        this.kind = kind;
        this.owner = componentActivity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return getCreationExtras();
            default:
                return getCreationExtras();
        }
    }

    public final CreationExtras getCreationExtras() {
        int kind = this.kind;
        ComponentActivity componentActivity = this.owner;
        switch (kind) {
            case 0:
                return componentActivity.getDefaultViewModelCreationExtras();
            default:
                return componentActivity.getDefaultViewModelCreationExtras();
        }
    }
}
