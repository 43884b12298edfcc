/*
 * Inflates layout dlg_delete without a parent and looks up its title, message, delete and cancel
 * views once by id, so a dialog can set its text and clicks through the fields. A missing id
 * leaves its field null and does not throw.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

/** The views of layout dlg_delete, the delete confirmation, as its generated view binding gives them. */
public final class DlgDeleteBinding {
    private final View root;
    public final TextView title;
    public final TextView message;
    public final TextView delete;
    public final TextView cancel;

    /**
     * Private, so inflate is the only way to get a binding.
     */
    private DlgDeleteBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        message = root.findViewById(R.id.message);
        delete = root.findViewById(R.id.delete);
        cancel = root.findViewById(R.id.cancel);
    }

    public static DlgDeleteBinding inflate(LayoutInflater inflater) {
        // With no parent and attach false, the root shows only once it is set as a dialog's view.
        return new DlgDeleteBinding(inflater.inflate(R.layout.dlg_delete, null, false));
    }

    public View getRoot() {
        return root;
    }
}
