package com.cy.zhile.wxapi;

import com.cy.utils.Toasty;
import com.cy.zhile.event.BaseEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay callback, handled like WXEntryActivity: a paid order posts PAY_SUCCESS, any other
 * answer shows the failure.
 */
public class WXPayEntryActivity extends WXEntryActivity {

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
