// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package com.google.android.play.core.tasks;

/** Receives a task's successful result. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
