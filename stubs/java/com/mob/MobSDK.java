// Stand-in for the MobSDK (not served by any registry here), a plain stand-in for the deep-link
// service's set-up: there is no remote service to report the user's privacy-policy answer to, so
// the submit completes at once.
package com.mob;

public final class MobSDK {

    private MobSDK() {
    }

    /** Calls callback.onComplete(null). */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
