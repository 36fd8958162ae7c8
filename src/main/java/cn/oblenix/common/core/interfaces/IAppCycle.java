/*
 * Declares lifecycle hooks that an Application forwards to a component; destroy has an empty
 * default, so implementers may skip it.
 */
package cn.oblenix.common.core.interfaces;

import android.app.Application;
import android.content.res.Configuration;

/**
 * 由 Application 调用的组件生命周期回调
 */
public interface IAppCycle {
    void onCreate(Application application);


    void onTrimMemory(int level);

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    /**
     *  销毁的时候回调
     */
    default void destroy(Application application, boolean appExit) {

    }
}
