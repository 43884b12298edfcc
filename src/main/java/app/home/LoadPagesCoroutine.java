/*
 * Coroutine body that reads the size of the activity's page list. It then hands its stored scope
 * and a new PagerSetupCoroutine carrying that size to a call, and returns that call's result. c()
 * must run before m(), since m() reads the scope that c() stores.
 */
package app.home;

import java.util.ArrayList;

import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity;

public final class LoadPagesCoroutine extends o9.g_2 implements v9.p_2 {
    public Object L$0;
    public final HomeActivity activity;

    public LoadPagesCoroutine(HomeActivity homeActivity, m9.e_2 continuation) {
        super(2, continuation);
        this.activity = homeActivity;
    }

    @Override
    public final m9.e_2 c(Object obj, m9.e_2 continuation) {
        // Each start creates a fresh instance and keeps the scope argument in L$0. A call to m()
        // on an instance not made by c() reads a null L$0.
        LoadPagesCoroutine loadPagesCoroutine = new LoadPagesCoroutine(this.activity, continuation);
        loadPagesCoroutine.L$0 = obj;
        return loadPagesCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((LoadPagesCoroutine) c((fa.y_2) obj, (m9.e_2) obj2)).m(j9.j_2.a);
    }

    @Override
    public final Object m(Object obj) {
        n9.a_2 coroutineSingletons = n9.a_2.COROUTINE_SUSPENDED;
        i2.f_2.C(obj);
        fa.y_2 coroutineScope = (fa.y_2) this.L$0;
        int initialPage = HomeActivity.INITIAL_PAGE;
        HomeActivity homeActivity = this.activity;
        // The size becomes PagerSetupCoroutine's $startIndex; with 5 pages, a start that opens
        // settings selects index 5 - 1 = 4.
        int size = ((ArrayList) homeActivity.pagesLazy.getValue()).size();
        la.d_2 defaultDispatcher = fa.h0_2.a;
        return c3.a_2.n(coroutineScope, ka.p_2.a, 0, new PagerSetupCoroutine(homeActivity, size, null), 2);
    }
}
