package com.adsmogo.interstitial;

import android.app.Activity;

import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the AdsMogo SDK's interface, which no registry serves: what hands the audience
 * report its config center and activity.
 */
public interface AdsMogoConfigInterface {
    AdsMogoConfigCenter getAdsMogoConfigCenter();

    WeakReference<Activity> getActivityReference();
}
