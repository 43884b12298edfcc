/*
 * Stand-in for the Google Play services Tasks API, which no registry here serves: the result of an
 * asynchronous call of the Firebase stand-ins, already complete when it is handed out.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public abstract class Task<T> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();

    /** Calls the listener on the main thread, as the real Task does. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
