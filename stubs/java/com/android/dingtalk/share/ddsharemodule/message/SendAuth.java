// Stand-in for the DingTalk share/auth SDK (not served by any registry here): the sign-in
// request.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendAuth {

    public static class Req {

        /** The lowest DingTalk API level that handles this request. */
        private static final int SUPPORT_VERSION = 1;

        public String scope;
        public String state;

        public int getSupportVersion() {
            return SUPPORT_VERSION;
        }
    }
}
