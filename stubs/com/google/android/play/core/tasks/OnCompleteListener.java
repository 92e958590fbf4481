// Stand-in for Play Core's task listener (the store's service, not served in this form).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
