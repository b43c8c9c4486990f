package com.radiusnetworks.flybuy.sdk.notify;

import Ga.m_2;

import Q6.f_2;

import android.location.Location;

import com.google.android.gms.tasks.Task;

import sa.o_2;

import wa.d_2;
import wa.i_2;

/**
 * Resumes the continuation with the manager's last known location once the task finishes.
 */
public final class LastLocationListener implements f_2 {

    public final NotifyManager manager;

    public final d_2 continuation;

    public LastLocationListener(NotifyManager manager, i_2 continuation) {
        this.manager = manager;
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        m_2.g(task, "task");
        // If task.q() is false, the earlier lastKnownLocation is kept, and that value, possibly
        // null, is what the continuation receives.
        if (task.q()) {
            manager.lastKnownLocation = (Location) task.m();
        }
        continuation.resumeWith(o_2.b(manager.lastKnownLocation));
    }

}
