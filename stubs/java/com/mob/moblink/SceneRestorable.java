// Stand-in for MobLink (not served by any registry here): an Activity that opens deep links.
package com.mob.moblink;

public interface SceneRestorable {

    void onReturnSceneData(Scene scene);
}
