/*
 * Login screen that starts the WeChat OpenSDK authorization once the user has ticked the agreement
 * box. When the client app is missing, it opens EmptyActivity with the "wx" type instead. After
 * sending the request it finishes. An EventBus LOGIN event also finishes it if it is still open.
 * Back and the close icon both open the main screen.
 */
package com.cy.zhile.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.R;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.login.LoginModel;
import com.cy.zhile.ui.web.WebActivity;
import com.cy.zhile.util.WxUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.btn_login)
    Button btn_login;


    /**
     * Goes through onBackPressed so both ways out share the same behaviour.
     */
    @OnClick(R.id.iv_close_LoginActivity)
    public void onCloseClick() {
        onBackPressed();
    }

    private LoginModel model;

    /**
     * Does not call super, so back starts MainActivity and does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        MainActivity.openActivity(this);
    }

    @Override
    protected void initView() {
        model = new LoginModel();
    }

    @OnClick(R.id.btn_login)
    public void wxLogin(View view) {
        // Nothing is sent until the box is ticked; the toast tells the user why.
        if (!checkBox.isChecked()) {
            showToast("请先同意用户服务协议");
            return;
        }
        wxSendAuth();
    }

    @OnClick(R.id.tv_agreement)
    public void tvAgreement(View view) {
        WebActivity.openActivity(getActivity(), "用户服务协议", "https://terms.example/fwxy.html");
    }

    private void wxSendAuth() {
        IWXAPI wxapi = WxUtils.init(getActivity());
        // A request cannot be sent without the client app, so the placeholder screen explains
        // instead, and this screen stays open underneath.
        if (!wxapi.isWXAppInstalled()) {
            EmptyActivity.openActivity(this, "wx");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for access to user info; the state value comes back with the
        // authorization response so it can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        wxapi.sendReq(req);
        // Finishes right after sending; the authorization response is not handled in this
        // activity.
        finish();
    }

    @Subscribe
    public void event(BaseEvent mesEvent) {
        // Only the LOGIN event is acted on; any other event is ignored.
        switch (mesEvent.getEvent()) {
            case LOGIN:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }


    /**
     * Clickable text span that opens the same agreement page as tvAgreement, drawn in grey with no
     * underline.
     */
    class AgreementClick extends ClickableSpan {


        @Override
        public void onClick(View widget) {
            WebActivity.openActivity(getActivity(), "用户服务协议", "https://terms.example/fwxy.html");
        }


        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#808080"));
            ds.setUnderlineText(false); // 取消下划线
        }
    }

}
