package com.radiusnetworks.flybuy.sdk;

import Ga.m_2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Only start and stop events reach FlyBuyCore; every other callback does nothing beyond its m_2.g
 * calls.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        m_2.g(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        m_2.g(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        m_2.g(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        m_2.g(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        m_2.g(activity, "activity");
        m_2.g(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        m_2.g(activity, "activity");
        FlyBuyCore.onActivityStarted();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        m_2.g(activity, "activity");
        FlyBuyCore.onActivityStopped();
    }
}
