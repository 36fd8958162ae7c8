/*
 * Reports whether a context may still be used for a load: an Activity, or a ContextWrapper whose
 * direct base is one, must be neither finishing nor destroyed, and any other context passes.
 */
package com.garsavel.blood.pressure.customview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if(context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if(context instanceof ContextWrapper) {
            // Only one level of wrapping is unwrapped; any other wrapper falls through to true.
            if(((ContextWrapper)context).getBaseContext() instanceof Activity){
                return !isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity mActivity) {
        if(mActivity == null) {
            return true;
        }
        return mActivity.isFinishing()||mActivity.isDestroyed();
    }

}
