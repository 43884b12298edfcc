package app.directchat;

/**
 * Reports failure by passing Boolean.FALSE to the callback. With a null callback the job does
 * nothing.
 */
public final class NotifyFalseJob extends o9.g_2 implements v9.p_2 {
    public final v9.l_2 callback;

    public NotifyFalseJob(v9.l_2 callback, m9.e_2 completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final m9.e_2 c(Object obj, m9.e_2 completion) {
        return new NotifyFalseJob(this.callback, completion);
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((NotifyFalseJob) c(scope, (m9.e_2) completion)).m(j9.j_2.a);
    }

    @Override
    public final Object m(Object obj) {
        n9.a_2 suspended = n9.a_2.COROUTINE_SUSPENDED;
        i2.f_2.C(obj);
        v9.l_2 callback = this.callback;
        if (callback == null) {
            return j9.j_2.a;
        }
        callback.k(Boolean.FALSE);
        return j9.j_2.a;
    }
}
