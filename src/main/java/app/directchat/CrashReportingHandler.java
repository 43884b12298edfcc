/*
 * Handles an uncaught exception on any thread it is installed on. It files the crash under one of
 * three analytics events, chosen by the thread name and the exception type. It then records the
 * throwable with Firebase Crashlytics and ends the process with exit status 2. The stored Context
 * exists only so the analytics call has one.
 */
package app.directchat;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.DebugLogger;
import logging.LoggerHolder;

import java.io.NotSerializableException;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import statussaver.statusdownloader.downloadstatus.savestatus.utils.UtilsKt;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;

    public CrashReportingHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$this_addEH");
        // Timeouts on the finalizer daemons are logged under their own event.
        if (!Intrinsics.areEqual(thread.getName(), "FinalizerWatchdogDaemon") && !Intrinsics.areEqual(thread.getName(), "FinalizerDaemon") || !(throwable instanceof TimeoutException)) {
            // Six exception types are filed as EHException. Any other throwable goes under
            // EHRandom, including a TimeoutException raised on a thread other than the two
            // finalizer daemons. Every event text is the thread name, a space, then the message,
            // and a null message prints as "null".
            if ((throwable instanceof IllegalStateException) || (throwable instanceof SecurityException) || (throwable instanceof IllegalArgumentException) || (throwable instanceof DeadObjectException) || (throwable instanceof TransactionTooLargeException) || (throwable instanceof NotSerializableException)) {
                LoggerHolder.logger.getClass();
                DebugLogger.log(new Object[0]);
                UtilsKt.analytics(context, "EHException", thread.getName() + " " + throwable.getMessage());
            } else {
                LoggerHolder.logger.getClass();
                DebugLogger.log(new Object[0]);
                UtilsKt.analytics(context, "EHRandom", thread.getName() + " " + throwable.getMessage());
            }
        } else {
            LoggerHolder.logger.getClass();
            DebugLogger.log();
            UtilsKt.analytics(context, "EHFinalizer", thread.getName() + " " + throwable.getMessage());
        }
        // Crashlytics records the crash after the analytics event is sent. System.exit(2) never
        // returns, so the crashed thread does not go on.
        FirebaseCrashlytics.getInstance().recordException(throwable);
        System.exit(2);
    }
}
