/*
 * Creates one instance on the first getAppManager call and keeps no state of its own. addActivity
 * and finishActivity only delegate to com.cy.utils.AppManager.getInstance().
 */
package com.cy.zhile.util;

import android.app.Activity;

/**
 * Activity 栈管理，与 com.cy.utils.AppManager 共用同一个栈
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        com.cy.utils.AppManager.getInstance().addActivity(activity);
    }

    /**
     * 结束栈中所有该类的Activity
     */
    public void finishActivity(Class<?> cls) {
        com.cy.utils.AppManager.getInstance().finishActivity(cls);
    }
}
