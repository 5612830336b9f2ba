// Stand-in for MobLink (not served by any registry here), a plain stand-in for the deep-link
// service: a VIEW intent's data Uri becomes a Scene (its path, and its query parameters as
// String values) handed to the activity's onReturnSceneData.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public final class MobLink {

    private MobLink() {
    }

    /** Does nothing for an intent that is not ACTION_VIEW with a data Uri, or an activity that is not SceneRestorable. */
    public static void updateNewIntent(Intent intent, Activity activity) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null
                || !(activity instanceof SceneRestorable)) {
            return;
        }
        Uri uri = intent.getData();
        HashMap<String, Object> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        ((SceneRestorable) activity).onReturnSceneData(new Scene(uri.getPath(), params));
    }
}
