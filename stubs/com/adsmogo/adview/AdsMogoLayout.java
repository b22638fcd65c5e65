package com.adsmogo.adview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.adsmogo.controller.a.a;
import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the AdsMogo SDK's banner, which no registry serves. The ad service is not rebuilt:
 * this is a plain placeholder banner. Like the banner, it runs the audience report once, off the
 * main thread.
 */
public class AdsMogoLayout extends TextView implements AdsMogoConfigInterface {
    private final WeakReference<Activity> activityReference;
    private final AdsMogoConfigCenter configCenter;

    public AdsMogoLayout(Activity activity, String appId) {
        super(activity);
        this.activityReference = new WeakReference<Activity>(activity);
        this.configCenter = new AdsMogoConfigCenter(appId);
        setText("广告位");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setHeight((int) (50 * getResources().getDisplayMetrics().density));
        new Thread(new Runnable() {
            @Override
            public void run() {
                new a(AdsMogoLayout.this).a();
            }
        }).start();
    }

    /**
     * The banner holds nothing between activities, so there is nothing to clear.
     */
    public static void clear() {
    }

    @Override
    public AdsMogoConfigCenter getAdsMogoConfigCenter() {
        return this.configCenter;
    }

    @Override
    public WeakReference<Activity> getActivityReference() {
        return this.activityReference;
    }
}
