/*
 * Keeps one process-wide stack of open activities: callers push a page when it is created and
 * remove it with the finish methods. The stack is static, so every caller of getInstance() shares
 * the same list.
 */
package com.cy.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：页面创建时入栈，销毁时出栈
 */
public class AppManager {

    /**
     * Static, so its contents outlive any single AppManager and are shared by all callers.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    /**
     * Created on the first getInstance() call.
     */
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈并结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // A null activity is ignored. Stack.remove drops only the first matching entry, so an
        // activity added twice stays listed once.
        if (activity != null) {
            activityStack.remove(activity);
            // The isFinishing() check keeps finish() from being called on a page that is already
            // closing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有该类的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Walks a copy because finishActivity(Activity) removes entries from activityStack, and
        // removing from the stack while iterating it directly would throw
        // ConcurrentModificationException. equals() on the class matches only that exact class,
        // not its subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
