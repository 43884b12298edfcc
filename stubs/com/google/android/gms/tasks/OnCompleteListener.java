/*
 * Stand-in for the Google Play services Tasks API (see Task): told when a task completes.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
