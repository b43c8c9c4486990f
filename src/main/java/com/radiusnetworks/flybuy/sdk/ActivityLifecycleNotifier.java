/*
 * Relays activity start and stop events to FlyBuyCore's orders component and then to each
 * registered subscriber; the other lifecycle callbacks only check for null. Any exception on those
 * two paths is reported to the crash manager and rethrown, so it is logged and still reaches the
 * caller.
 */
package com.radiusnetworks.flybuy.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Observer;

public final class ActivityLifecycleNotifier implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // Orders are notified first, so subscribers run only after the orders component has
            // handled the event.
            FlyBuyCore.getOrders().onActivityStarted$sdk();
            for (Observer<Object> subscriber : FlyBuyCore.onActivityStartedSubscriber) {
                // Each subscriber gets a fresh placeholder Object because only the call matters,
                // not the value; an exception from one subscriber ends the loop and skips the
                // rest.
                subscriber.onChanged(new Object());
            }
        } catch (Exception e) {
            // Reporting comes before the rethrow, so the crash is recorded even if the framework
            // then ends the process.
            FlyBuyCore.INSTANCE.getCrashManager().reportCrash(e);
            throw e;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            FlyBuyCore.getOrders().onActivityStopped$sdk();
            for (Observer<Object> subscriber : FlyBuyCore.onActivityStoppedSubscriber) {
                subscriber.onChanged(new Object());
            }
        } catch (Exception e) {
            FlyBuyCore.INSTANCE.getCrashManager().reportCrash(e);
            throw e;
        }
    }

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
}
