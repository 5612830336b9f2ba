// Stand-in for the DingTalk share/auth SDK (not served by any registry here), a plain stand-in
// for the sign-in service: DingTalk is never installed here, so the api reports no app, API level
// 0, and sends nothing (the caller then takes its "not installed" branch).
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

import com.android.dingtalk.share.ddsharemodule.message.SendAuth;

public final class DDShareApiFactory {

    private DDShareApiFactory() {
    }

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                return false;
            }

            @Override
            public int getDDSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(SendAuth.Req req) {
                return false;
            }
        };
    }
}
