package app.directchat;

/**
 * Delivers a fixed boolean outcome to the callback from its own launched job. With a null callback
 * the job does nothing.
 */
public final class NotifyResultJob extends o9.g_2 implements v9.p_2 {

    public final v9.l_2 callback;
    public final boolean value;

    public NotifyResultJob(v9.l_2 callback, boolean value, m9.e_2 completion) {
        super(2, completion);
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final m9.e_2 c(Object obj, m9.e_2 completion) {
        // The value is copied into each fresh instance so that every run reports the same outcome.
        return new NotifyResultJob(this.callback, this.value, completion);
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((NotifyResultJob) c(scope, (m9.e_2) completion)).m(j9.j_2.a);
    }

    @Override
    public final Object m(Object obj) {
        n9.a_2 suspended = n9.a_2.COROUTINE_SUSPENDED;
        i2.f_2.C(obj);
        v9.l_2 callback = this.callback;
        if (callback == null) {
            return j9.j_2.a;
        }
        callback.k(Boolean.valueOf(this.value));
        return j9.j_2.a;
    }
}
