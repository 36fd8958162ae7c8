package cn.oblenix.common.core.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the live activities, newest on top; filled from the Application's lifecycle callbacks.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked. Pushing the same activity twice leaves two entries.
        mActivityStack.push(activity);
    }

    /**
     * @return the activity on top of the stack, or null when the stack is empty
     */
    public Activity currentActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.peek();
    }

    /**
     * Removes the activity from the stack and finishes it unless it is finishing already.
     */
    public void finishActivity(Activity activity) {
        // Removes only the first occurrence. The removal happens even when finish() is skipped.
        mActivityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity in the stack whose class is not cls.
     */
    public void finishOthersActivity(Class<?> cls) {
        // Iterate over a copy, since finishActivity removes from the stack.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            // Classes are compared exactly, so instances of a subclass of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
