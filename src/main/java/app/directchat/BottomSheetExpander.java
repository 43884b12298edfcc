/*
 * Show listener for a sheet dialog. Once the dialog appears, it finds the design bottom sheet view
 * inside the dialog and changes settings on that view's BottomSheetBehavior.
 */
package app.directchat;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import runtime.Checks;

import sheet.SheetDialog;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

import ui.CompatDialog;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {

    public final SheetDialog dialog;


    public BottomSheetExpander(SheetDialog dialog) {

        this.dialog = dialog;

    }

    @Override
    public final void onShow(DialogInterface dialog) {

        CompatDialog bottomSheetDialog = this.dialog;

        // Fails fast if no dialog was passed to the constructor.
        Checks.checkNotNullParameter(bottomSheetDialog, "$dialog");

        // findViewById returns null when the dialog has no such view, and the guard below then
        // leaves the behaviour unchanged.
        View bottomSheetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        /*  expand the bottom sheet as soon as the dialog is shown */
        if (bottomSheetView != null) {

            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
            bottomSheetBehavior.H(3);
            bottomSheetBehavior.J = true;

        }

    }

}
