/*
 * Runs one of many unrelated small actions on a single captured object, picking the action by the
 * integer kind and casting captured to the type that branch expects. A kind paired with the wrong
 * type of object fails at run time with a ClassCastException. Kinds 3, 17 and any value not listed
 * fall through to the last branch, which treats captured as a SplashActivity. Kind 11 builds a job
 * and hands a new kind-12 MergedRunnable over that job to worker.t, so one instance can create and
 * pass on another.
 */
package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.i1_2
import androidx.lifecycle.z0_2
import androidx.preference.Preference
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import fa.x0_2
import statussaver.statusdownloader.downloadstatus.savestatus.ui.splash.SplashActivity
import x7.l1_2

/** Runs one of several small tasks on [captured], chosen by [kind]. */
class MergedRunnable(val captured: Any?, val kind: Int) : Runnable {

    /**
     * Runs for kind 9; both steps happen while target.l is held, so other code that locks the same
     * object sees g cleared and i.d() called together.
     */
    private fun a() {
        val target = captured as n1.l_2
        synchronized(target.l) {
            target.g = false
            target.i.d()
        }
    }

    // Creates the delegate worker and starts it once its constraints are met.
    private fun setupAndRunConstraintTrackingWork() {
        val worker = captured as ConstraintTrackingWorker
        // All the work is skipped when worker.t.m is already a k2.a_2.
        if (worker.t.m !is k2.a_2) {
            val o = worker.inputData.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
            val s: String? = if (o is String) o else null
            val logger = z1.r_2.d()
            // A class name that is missing, not a String or empty ends the work with z1.m_2() and
            // no delegate.
            if (s != null && s.length != 0) {
                worker.u = worker.workerFactory.a(worker.applicationContext, s, worker.q)
                // The factory may return null for a name it cannot build, which ends the work the
                // same way.
                if (worker.u == null) {
                    logger.a(m2.a_2.a, "No worker to delegate to.")
                    worker.t.j(z1.m_2())
                } else {
                    val workManager = a2.h0_2.j(worker.applicationContext)
                    val specDao = workManager.d.u()
                    val workId = worker.id.toString()
                    val spec = specDao.i(workId)
                    // Without a stored spec for this worker's id there is nothing to track, so the
                    // work ends with z1.m_2().
                    if (spec == null) {
                        worker.t.j(z1.m_2())
                    } else {
                        val trackers = workManager.k
                        val constraints = e2.i_2(trackers)
                        val dispatcher = (workManager.e as l2.c_2).b
                        val job = e2.l_2.a(constraints, spec, dispatcher, worker)
                        // The kind-12 runnable calls job.a(null) when it runs.
                        worker.t.a(MergedRunnable(job, 12), e.v0_2(1))
                        // Constraints are checked once, here; when they are unmet the worker ends
                        // with z1.n_2(), the result the log below calls a retry.
                        if (constraints.b(spec)) {
                            logger.a(m2.a_2.a, "Constraints met for delegate " + s)
                            try {
                                val delegate = worker.u!!
                                val future = delegate.startWork()
                                // The listener on the delegate's future is run on the worker's
                                // background executor.
                                future.a(e.t0_2(worker, 12, future), worker.backgroundExecutor)
                            } catch (e1: Throwable) {
                                val tag = m2.a_2.a
                                val message = h_2.m("Delegated worker ", s, " threw exception in startWork.")
                                // Level 3 equals Log.DEBUG, so the stack trace is logged only when
                                // the logger's level is debug or more verbose.
                                if (logger.a <= 3) {
                                    Log.d(tag, message, e1)
                                }
                                // Under worker.r, the flag s picks the result: n_2 (retry) when it
                                // is set, m_2 otherwise.
                                synchronized(worker.r) {
                                    if (worker.s) {
                                        logger.a(tag, "Constraints were unmet, Retrying.")
                                        worker.t.j(z1.n_2())
                                    } else {
                                        worker.t.j(z1.m_2())
                                    }
                                }
                            }
                        } else {
                            logger.a(m2.a_2.a, "Constraints not met for delegate " + s + ". Requesting retry.")
                            worker.t.j(z1.n_2())
                        }
                    }
                }
            } else {
                logger.b(m2.a_2.a, "No worker to delegate to.")
                worker.t.j(z1.m_2())
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> (captured as q_2).invalidateMenu()
            1 -> {
                val t = captured as p_2
                // The pending runnable runs at most once, because it is cleared after running; a
                // second run of this branch finds null and does nothing.
                val runnable: Runnable? = t.n
                if (runnable != null) {
                    runnable.run()
                    t.n = null
                }
            }
            2 -> s_2.a(captured as s_2)
            4 -> {
                val t = captured as Activity
                // An activity that is already finishing is left alone.
                if (t.isFinishing) {
                    return
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    t.recreate()
                    return
                }
                // Below API 28 the activity is relaunched through reflection; on failure it is recreated.
                val sdk26 = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                // API 26 and 27 need method f to relaunch; older versions need e or d to be
                // present, otherwise control drops to the plain recreate() at the end.
                if (!sdk26 || z.j_2.f != null) {
                    if (z.j_2.e != null || z.j_2.d != null) {
                        try {
                            // Null for either the token or the thread skips the reflective path
                            // and ends in recreate().
                            val mToken = z.j_2.c.get(t)
                            if (mToken != null) {
                                val mActivityThread = z.j_2.b.get(t)
                                if (mActivityThread != null) {
                                    val application: Application = t.application
                                    val lifecycleCallbacks: z.i_2 = z.i_2(t)
                                    // Callbacks are registered before the relaunch so they are in
                                    // place when it happens.
                                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                                    val mainHandler = z.j_2.g

                                    try {
                                        mainHandler.post(k.j_2(lifecycleCallbacks, mToken, 1))

                                        if (sdk26) {
                                            // Only on API 26 and 27 is f invoked with the thread
                                            // and token; its other eight arguments are fixed
                                            // nulls, zero and false.
                                            z.j_2.f.invoke(
                                                mActivityThread,
                                                mToken,
                                                null,
                                                null,
                                                0,
                                                java.lang.Boolean.FALSE,
                                                null,
                                                null,
                                                java.lang.Boolean.FALSE,
                                                java.lang.Boolean.FALSE,
                                            )
                                        } else {
                                            t.recreate()
                                        }
                                    } finally {
                                        // Posting from finally queues this second task even when
                                        // the invoke throws.
                                        mainHandler.post(k.j_2(application, lifecycleCallbacks, 2))
                                    }

                                    return
                                }
                            }
                        } catch (t2: Throwable) {
                        }
                    }
                }

                t.recreate()
            }
            5 -> {
                val v = captured as View
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v, 0)
            }
            6 -> i1_2.a(4, captured as ArrayList<*>)
            7 -> androidx.fragment.app.e0_2.a(captured as androidx.fragment.app.e0_2)
            8 -> {
                val owner = captured as z0_2
                // ON_PAUSE is sent only when n is 0, and ON_STOP only when m is 0 and a pause has
                // been recorded in o, so this branch never sends stop without pause.
                if (owner.n == 0) {
                    owner.o = true
                    owner.r.e(androidx.lifecycle.v_2.ON_PAUSE)
                }
                if (owner.m == 0 && owner.o) {
                    owner.r.e(androidx.lifecycle.v_2.ON_STOP)
                    owner.p = true
                }
            }
            9 -> a()
            10 -> {
                val worker = captured as CoroutineWorker
                // q.a(null) is called only when r.m is a k2.a_2; otherwise nothing happens.
                if (worker.r.m is k2.a_2) {
                    worker.q.a(null)
                }
            }
            11 -> setupAndRunConstraintTrackingWork()
            12 -> {
                val runnable: x0_2 = captured as x0_2
                runnable.a(null)
            }
            13 -> {
                val task = captured as n2.c0_2
                // A null result does nothing; a null value sends result.b to task.c instead of to
                // listeners.
                val result = task.d
                if (result != null) {
                    val value = result.a
                    if (value != null) {
                        synchronized(task) {
                            // Iterating over a copy of task.a keeps the loop valid even if a
                            // listener changes the list during onResult.
                            for (listener in ArrayList<Any?>(task.a)) {
                                (listener as n2.y_2).onResult(value)
                            }
                        }
                    } else {
                        task.c(result.b)
                    }
                }
            }
            // A null captured is a no-op.
            14 -> (captured as v9.a_2?)?.a()
            15 -> {
                val t = captured as r4.k_2
                // A p7.a_2 task built with argument 7 is handed to t.d's r method.
                val task = p7.a_2(t, 7)
                (t.d as s4.k_2).r(task)
            }
            16 -> (captured as CarouselLayoutManager).j0()
            18 -> {
                val t = captured as h6.d_2
                // Clears c before anything else, whichever of the two calls below runs.
                t.c = false
                val behavior = t.e as SideSheetBehavior<*>
                val helper = behavior.i
                // When helper.f() reports true, t.a is called with t.b; otherwise behavior.w(t.b)
                // runs only if behavior.h equals 2.
                if (helper != null && helper.f()) {
                    t.a(t.b)
                } else if (behavior.h == 2) {
                    behavior.w(t.b)
                }
            }
            19 -> (captured as b7.d_2).t(true)
            20 -> {
                val t = captured as b7.l_2
                // The popup's current showing state is passed to t.t and kept in m.
                val show = t.h.isPopupShowing()
                t.t(show)
                t.m = show
            }
            21 -> (captured as TextInputLayout).p.requestLayout()
            22 -> (captured as m8.c_2).b(false)
            23 -> {
                val t = captured as g9.o_2
                val observer = t.n
                observer.b(t)
            }
            24 -> {
                val preference: Preference = captured as Preference
                val context: Context? = preference.m

                if (context is Activity) {
                    // B works as a once-only guard: it is set before i and h are called, so a
                    // later run skips them, as does a context that is not an Activity.
                    if (!context.isFinishing && !preference.B) {
                        preference.B = true
                        preference.i(preference.w())
                        preference.h()
                    }
                }
            }
            else -> {
                val t: SplashActivity = captured as SplashActivity
                // h is called only when l1_2.n returns non-null for the activity.
                if (l1_2.n(t) != null) {
                    t.h()
                }
            }
        }
    }
}
