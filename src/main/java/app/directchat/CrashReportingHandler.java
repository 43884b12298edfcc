package app.directchat;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;
import android.util.Log;

import flags.ReportTask;

import support.TaskQueue;

import components.ComponentRegistry;

import logging.DebugLogger;
import logging.LoggerHolder;

import crashlytics.CrashlyticsComponent;

import crashreport.ExceptionController;
import crashreport.ExceptionTask;

import java.io.NotSerializableException;
import java.util.concurrent.TimeoutException;

import checks.Checks;

/**
 * Installed as the uncaught-exception handler. It logs a tagged event, queues the throwable for
 * Crashlytics and then ends the process.
 */
public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;

    public CrashReportingHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Context context = this.context;
        Checks.checkNotNullParameter(context, "$this_addEH");
        // Timeouts on the finalizer daemons are logged under their own event.
        if (!Checks.areEqual(thread.getName(), "FinalizerWatchdogDaemon") && !Checks.areEqual(thread.getName(), "FinalizerDaemon") || !(throwable instanceof TimeoutException)) {
            // This fixed set of platform and IPC exception types is tagged "EHException". Every
            // other throwable is tagged "EHRandom".
            if ((throwable instanceof IllegalStateException) || (throwable instanceof SecurityException) || (throwable instanceof IllegalArgumentException) || (throwable instanceof DeadObjectException) || (throwable instanceof TransactionTooLargeException) || (throwable instanceof NotSerializableException)) {
                // getClass() only forces a NullPointerException if the shared logger is null. The
                // log call itself is static.
                LoggerHolder.logger.getClass();
                DebugLogger.logEvent(new Object[0]);
                com.bumptech.glide.d_2.j(context, "EHException", thread.getName() + " " + throwable.getMessage());
            } else {
                LoggerHolder.logger.getClass();
                DebugLogger.logEvent(new Object[0]);
                com.bumptech.glide.d_2.j(context, "EHRandom", thread.getName() + " " + throwable.getMessage());
            }
        } else {
            LoggerHolder.logger.getClass();
            DebugLogger.logFinalizerEvent();
            com.bumptech.glide.d_2.j(context, "EHFinalizer", thread.getName() + " " + throwable.getMessage());
        }
        // A missing Crashlytics component throws from inside the handler, so no report is queued
        // and System.exit below is not reached.
        CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentRegistry.getInstance().get(CrashlyticsComponent.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
        } else {
            ExceptionController controller = crashlytics.core.controller;
            Thread currentThread = Thread.currentThread();
            controller.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // The task records the thread running this handler, not the thread passed in as the
            // failing one.
            ExceptionTask task = new ExceptionTask(controller, currentTimeMillis, throwable, currentThread);
            TaskQueue queue = controller.queue;
            queue.getClass();
            // Submission only queues the report. The task runs later on the controller's queue.
            queue.submit(new ReportTask(queue, 3, task));
        }
        // Once the report is queued, the process always ends here with status 2, so the handler
        // never returns normally.
        System.exit(2);
    }
}
