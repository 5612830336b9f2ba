// Stand-in for the DingTalk share/auth SDK (not served by any registry here): the link to the
// DingTalk app.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.SendAuth;

public interface IDDShareApi {

    boolean isDDAppInstalled();

    /** The API level of the installed DingTalk app, 0 when there is none. */
    int getDDSupportAPI();

    /** @return whether the request was handed to DingTalk */
    boolean sendReq(SendAuth.Req req);
}
