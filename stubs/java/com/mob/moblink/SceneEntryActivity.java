// Stand-in for MobLink (not served by any registry here): the deep-link service's own entry for a
// link opened from outside the app. The manifest gives it the VIEW intents of the app's share links;
// it starts the app at its launcher (cold, or bringing the running app to the front) and hands the
// link to the first SceneRestorable activity that resumes, through MobLink.updateNewIntent.
package com.mob.moblink;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public class SceneEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent link = getIntent();
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof SceneRestorable) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    MobLink.updateNewIntent(link, activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
            }
        });
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
