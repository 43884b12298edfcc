package app.directchat;

import android.content.Context;
import android.widget.Toast;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

/**
 * Shows the short "saved" toast after CopyDocumentJob finishes without a captured failure, for an
 * Activity context with showToast set.
 */
public final class ShowSavedToast2 extends o9.g_2 implements v9.p_2 {
    public final Context context;

    public ShowSavedToast2(Context context, m9.e_2 completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final m9.e_2 c(Object obj, m9.e_2 completion) {
        return new ShowSavedToast2(this.context, completion);
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((ShowSavedToast2) c(scope, (m9.e_2) completion)).m(j9.j_2.a);
    }

    @Override
    public final Object m(Object obj) {
        n9.a_2 suspended = n9.a_2.COROUTINE_SUSPENDED;
        i2.f_2.C(obj);
        Toast.makeText(this.context, R.string.saved, 0).show();
        return j9.j_2.a;
    }
}
