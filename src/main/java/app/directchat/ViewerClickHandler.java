package app.directchat;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes a dialog and forwards the click; kinds 0 and 1 are its two buttons, and any other kind
 * acts like 1. An image viewer's details sheet, kind 2 in another version, is ViewerDetailsClick.
 */
public final class ViewerClickHandler implements View.OnClickListener {
    public final Object payload;
    public final Object target;

    /**
     * The target is the dialog and the payload a nullable View.OnClickListener. Wrong types fail
     * with ClassCastException in onClick.
     */
    public ViewerClickHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                AppCompatDialog alertDialog = (AlertDialog) target;
                View.OnClickListener onClickListener = (View.OnClickListener) payload;
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                // The dialog is dismissed before the forwarded listener runs, and a null listener
                // only closes it.
                alertDialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                return;
            default:
                // Same steps as kind 0.
                AppCompatDialog otherDialog = (AlertDialog) target;
                View.OnClickListener otherListener = (View.OnClickListener) payload;
                Intrinsics.checkNotNullParameter(otherDialog, "$dialog");
                otherDialog.dismiss();
                if (otherListener != null) {
                    otherListener.onClick(view);
                }
                return;
        }
    }

    public final int kind;
}
