// Stand-in for MobLink (not served by any registry here): a deep link's target, its path and
// its query parameters.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {

    private final String path;
    private final HashMap<String, Object> params;

    Scene(String path, HashMap<String, Object> params) {
        this.path = path;
        this.params = params;
    }

    /** The link's path, e.g. "/zhiliaoApp/TopicDetail". */
    public String getPath() {
        return path;
    }

    /** The link's query parameters; every value is a String. */
    public HashMap<String, Object> getParams() {
        return params;
    }
}
