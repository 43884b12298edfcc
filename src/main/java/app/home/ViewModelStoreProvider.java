/*
 * Returns either the activity's default ViewModelProvider factory or its ViewModelStore, depending
 * on kind. Kinds 0 and 4 give the factory; kind 1 and every other value give the store. The nested
 * switches repeat the outer choice and do not change the outcome. Callers must cast the Object
 * result to the type their kind implies.
 */
package app.home;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelStoreProvider extends w9.j_2 implements v9.a_2 {
    public final int kind;
    public final ComponentActivity owner;

    public ViewModelStoreProvider(ComponentActivity componentActivity, int kind) {
        super(0);
        this.kind = kind;
        this.owner = componentActivity;
    }

    @Override
    public final Object a() {
        ViewModelProvider.Factory factory;
        int kind = this.kind;
        ComponentActivity componentActivity = this.owner;
        switch (kind) {
            case 0:
                // Inside case 0 the inner switch always takes case 0, and inside case 4 it always
                // takes its default. Both branches call the same method, so the inner choice has
                // no effect.
                switch (kind) {
                    case 0:
                        factory = componentActivity.getDefaultViewModelProviderFactory();
                        break;
                    default:
                        factory = componentActivity.getDefaultViewModelProviderFactory();
                        break;
                }
                return factory;
            case 1:
                switch (kind) {
                    case 1:
                        return componentActivity.getViewModelStore();
                    default:
                        return componentActivity.getViewModelStore();
                }
            case 4:
                switch (kind) {
                    case 0:
                        factory = componentActivity.getDefaultViewModelProviderFactory();
                        break;
                    default:
                        factory = componentActivity.getDefaultViewModelProviderFactory();
                        break;
                }
                return factory;
            // Any unlisted kind, e.g. 2 or 3, returns the store, just like kind 1.
            default:
                switch (kind) {
                    case 1:
                        return componentActivity.getViewModelStore();
                    default:
                        return componentActivity.getViewModelStore();
                }
        }
    }
}
