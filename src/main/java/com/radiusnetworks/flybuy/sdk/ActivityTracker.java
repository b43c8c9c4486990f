/*
 * Forwards only activity start and stop to static FlyBuyCore hooks, with no error handling of its
 * own, unlike ActivityLifecycleNotifier, which drives orders and subscribers itself.
 */
package com.radiusnetworks.flybuy.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Only start and stop events reach FlyBuyCore; every other callback does nothing beyond its null
 * checks.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Fires for each activity; when switching activities Android starts the new one before
        // stopping the old one, so starts and stops can interleave.
        FlyBuyCore.onActivityStarted();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Any exception from FlyBuyCore leaves this lifecycle callback unchanged, since nothing
        // here catches it.
        FlyBuyCore.onActivityStopped();
    }
}
