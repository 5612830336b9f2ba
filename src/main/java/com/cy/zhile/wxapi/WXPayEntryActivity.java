package com.cy.zhile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cy.utils.Toasty;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.util.WxUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay callback: a paid order posts PAY_SUCCESS, any other answer shows the failure.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxUtils.init(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxUtils.init(this).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.PAY_SUCCESS));
        } else {
            Toasty.normalShort(this, "支付失败: " + baseResp.errStr);
        }
    }
}
