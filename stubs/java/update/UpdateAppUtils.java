// Stand-in for the UpdateAppUtils library (not served by any registry here): shows the update
// dialog (title, content) on the screen in front; confirming hands the apk URL to the system
// (ACTION_VIEW), which downloads it. Needs init(context) once at start (App.onCreate), which
// keeps track of the resumed activity.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import model.UiConfig;
import model.UpdateConfig;

public final class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private static Application initialised;     // the application whose activities are tracked

    private String apkUrl;
    private String updateTitle = "";
    private String updateContent = "";
    private UpdateConfig updateConfig = new UpdateConfig();
    private UiConfig uiConfig = new UiConfig();

    private UpdateAppUtils() {
    }

    public static void init(Context context) {
        if (initialised == context.getApplicationContext()) {
            return;
        }
        initialised = (Application) context.getApplicationContext();
        initialised.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        resumedActivity = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (resumedActivity.get() == activity) {
                            resumedActivity = new WeakReference<>(null);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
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
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    /** Shows the dialog on the resumed activity. */
    public void update() {
        // The library opens its own dialog screen from the application context, so it needs no
        // activity in front. This stub instead shows an AlertDialog on the resumed activity, and
        // it throws when no activity is resumed or when init was not called.
        final Activity activity = resumedActivity.get();
        if (activity == null) {
            throw new IllegalStateException(initialised != null
                    ? "UpdateAppUtils: no activity is in front"
                    : "UpdateAppUtils.init(context) was not called");
        }
        final String url = apkUrl;
        boolean force = updateConfig.isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        if (!force) {
            builder.setNegativeButton("暂不更新", null);
        }
        if (uiConfig.getUpdateLogoImgRes() != 0) {
            builder.setIcon(uiConfig.getUpdateLogoImgRes());
        }
        builder.show();
    }
}
