/*
 * Runs once per process before any activity: three setup calls in sequence, then lifecycle
 * callbacks that push each created activity onto ActivityManager and hand each destroyed one to
 * finishActivity.
 */
package com.garsavel.blood.pressure;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.oblenix.common.core.manager.ActivityManager;
import cn.oblenix.common.core.util.Utils;

import com.garsavel.blood.pressure.crash.CustomActivityOnCrash;
import com.garsavel.blood.pressure.module.database.DbHelper;

/**
 * The app's Application: sets up the common library, the crash screen and the database, and keeps
 * ActivityManager's stack of open activities.
 */
public class PressureApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        CustomActivityOnCrash.install(this);
        // Given the Application rather than an activity, so the database is not tied to any
        // screen's lifetime.
        DbHelper.getInstance().init(this);
        // Only the created and destroyed callbacks act; the others are required by the interface
        // but left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // This also fires when an activity is recreated, such as on rotation, so the old
                // instance leaves the stack as the new one joins.
                ActivityManager.getInstance().finishActivity(activity);
            }
        });
    }
}
