/*
 * Kotlin function reference object that, when invoked with a View, calls the static
 * StatusFragment.openRelevantAction with the bound fragment and that view, then returns Unit.
 */
package gallery;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to StatusFragment.openRelevantAction, bound to a fragment.
 */
public final class RelevantActionReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public RelevantActionReference(Object receiver, int kind) {
        // Passes arity 1, the bound receiver, the owner class, the function name and its JVM
        // signature, which Kotlin uses for reflection and reference equality; the final 0 is the
        // flags argument.
        super(1, receiver, StatusFragment.class, "openRelevantAction", "openRelevantAction(Landroid/view/View;)V", 0);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = kotlin.Unit.INSTANCE;
        Object receiver = this.receiver;
        int kind = this.kind;
        // All four nested branches are identical, so kind has no effect on the result. Each checks
        // that the argument is a non-null View, casts the receiver to StatusFragment and makes the
        // same call; a receiver of another type fails at the cast.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        Intrinsics.checkNotNullParameter((View) obj, "p0");
                        StatusFragment.openRelevantAction((StatusFragment) receiver, (View) obj);
                        return unit;
                    default:
                        Intrinsics.checkNotNullParameter((View) obj, "p0");
                        StatusFragment.openRelevantAction((StatusFragment) receiver, (View) obj);
                        return unit;
                }
            default:
                switch (kind) {
                    case 0:
                        Intrinsics.checkNotNullParameter((View) obj, "p0");
                        StatusFragment.openRelevantAction((StatusFragment) receiver, (View) obj);
                        return unit;
                    default:
                        Intrinsics.checkNotNullParameter((View) obj, "p0");
                        StatusFragment.openRelevantAction((StatusFragment) receiver, (View) obj);
                        return unit;
                }
        }
    }
}
