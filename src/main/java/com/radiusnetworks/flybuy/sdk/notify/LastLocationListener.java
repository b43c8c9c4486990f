package com.radiusnetworks.flybuy.sdk.notify;

import kotlin.jvm.internal.Intrinsics;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.coroutines.Continuation;

/**
 * Resumes the continuation with the manager's last known location once the task finishes.
 */
public final class LastLocationListener implements OnCompleteListener {

    public final NotifyManager manager;

    public final Continuation continuation;

    public LastLocationListener(NotifyManager manager, Continuation continuation) {
        this.manager = manager;
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // If the task did not succeed, the earlier lastKnownLocation is kept, and that value, possibly
        // null, is what the continuation receives.
        if (task.isSuccessful()) {
            manager.setLastKnownLocation$sdk((Location) task.getResult());
        }
        continuation.resumeWith(manager.getLastKnownLocation$sdk());
    }

}
