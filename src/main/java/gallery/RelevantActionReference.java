package gallery;

import android.view.View;

import functions.OneArgFunction;

import intrinsics.NullChecks;

import lambdas.FunctionReferenceBase;

import runtime.Unit;

/**
 * Function reference bound to a StatusFragment. Its metadata names openRelevantAction, but every
 * branch calls onOpenFolderClick.
 */
public final class RelevantActionReference extends FunctionReferenceBase implements OneArgFunction {
    public final int kind;

    public RelevantActionReference(Object receiver, int kind) {
        super(1, receiver, StatusFragment.class, "openRelevantAction", "openRelevantAction(Landroid/view/View;)V");
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit Unit = runtime.Unit.INSTANCE;
        Object receiver = this.receiver;
        int kind = this.kind;
        // All four branches are the same, so kind does not affect the call.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        // A null view is rejected before the fragment is called.
                        NullChecks.checkParameter((View) obj, "p0");
                        StatusFragment.onOpenFolderClick((StatusFragment) receiver, (View) obj);
                        return Unit;
                    default:
                        NullChecks.checkParameter((View) obj, "p0");
                        StatusFragment.onOpenFolderClick((StatusFragment) receiver, (View) obj);
                        return Unit;
                }
            default:
                switch (kind) {
                    case 0:
                        NullChecks.checkParameter((View) obj, "p0");
                        StatusFragment.onOpenFolderClick((StatusFragment) receiver, (View) obj);
                        return Unit;
                    default:
                        NullChecks.checkParameter((View) obj, "p0");
                        StatusFragment.onOpenFolderClick((StatusFragment) receiver, (View) obj);
                        return Unit;
                }
        }
    }
}
