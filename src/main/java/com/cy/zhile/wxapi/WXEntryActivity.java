/*
 * Receives WeChat SDK callbacks through an activity that only exists to pass them on. Every
 * incoming intent, whether at creation or on reuse, is handed to the API from WxUtils with this
 * activity as the handler, and then the activity finishes. Only successful auth responses carry
 * on, posted on the default EventBus as a BaseEvent holding the auth code. Failed or cancelled
 * auth and every other kind of response are dropped.
 */
package com.cy.zhile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.util.WxUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat SDK callback for auth and share. An auth code goes on as WX_LOGIN for state "login" and
 * WX_SET_BIND for state "bind"; then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxUtils.init(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the callback being handled.
        setIntent(intent);
        WxUtils.init(this).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // Calling equals on the literal copes with a null state, which, like any state other
            // than "bind", counts as a login.
            BaseEvent.Event event = "bind".equals(resp.state) ? BaseEvent.Event.WX_SET_BIND : BaseEvent.Event.WX_LOGIN;
            EventBus.getDefault().post(new BaseEvent(event, resp.code));
        }
    }
}
