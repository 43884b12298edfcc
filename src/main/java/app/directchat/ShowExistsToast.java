package app.directchat;

import android.content.Context;
import android.widget.Toast;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

/**
 * Shows the short already-exists toast. CopyDocumentJob launches it when a file with the
 * document's name is already in the target directory.
 */
public final class ShowExistsToast extends o9.g_2 implements v9.p_2 {
    public final Context context;

    public ShowExistsToast(Context context, m9.e_2 completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final m9.e_2 c(Object obj, m9.e_2 completion) {
        return new ShowExistsToast(this.context, completion);
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((ShowExistsToast) c(scope, (m9.e_2) completion)).m(j9.j_2.a);
    }

    @Override
    public final Object m(Object obj) {
        n9.a_2 suspended = n9.a_2.COROUTINE_SUSPENDED;
        i2.f_2.C(obj);
        Context context = this.context;
        String string = context.getString(R.string.already_exists);
        Toast.makeText(context, string, 0).show();
        return j9.j_2.a;
    }
}
