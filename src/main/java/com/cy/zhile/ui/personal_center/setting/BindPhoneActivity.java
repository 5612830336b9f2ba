/*
 * Lets a user who signed in with an external account (login type "wx" or another type) bind a
 * mobile number. The caller passes a UserBean in the "data" extra. The user asks for an SMS code,
 * then submits the phone number and the code. After a successful bind, the returned token is
 * stored and the profile is fetched. On an OK profile response, a LOGIN event is posted on
 * EventBus and the main screen is opened. After a code is sent, the code button is locked for a
 * 59-second countdown, and that timer is cancelled in onDestroy.
 */
package com.cy.zhile.ui.personal_center.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.cy.App.Constants;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.NetConstant;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.login.LoginModel;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.TitleLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    BaseEditText etPhone;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.et_code)
    BaseEditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    @BindView(R.id.tv_preservation)
    TextView tvPreservation;
    @BindView(R.id.title)
    TitleLayout title;

    /**
     * Non-null only while a countdown runs. Both onFinish and onDestroy cancel and null it, so the
     * null check in onDestroy is enough to stop a pending countdown.
     */
    private CountDownTimer timer;
    /**
     * Format string with one numeric argument, which each tick fills with the remaining seconds.
     */
    @BindString(R.string.delay_name)
    String delay_name;
    /**
     * Account data from the launching intent. bindPhone reads the login type, openid and profile
     * fields from it.
     */
    private UserBean userBean;
    private LoginModel model;

    /**
     * The UserBean travels as a Serializable extra under "data", the same key initView reads back.
     */
    public static void openActivity(Activity activity, UserBean userBean){
        Intent intent=new Intent(activity,BindPhoneActivity.class);
        intent.putExtra("data",userBean);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        userBean= (UserBean) getIntent().getSerializableExtra("data");

        // The title bar's back arrow goes through onBackPressed, so the toolbar and the system
        // back both show the same toast and finish.
        title.getBackIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    protected void initEvent() {

    }
    @Override
    protected void initData() {
        // One LoginModel serves the getCode, phoneBind and getUserInfo requests of this screen.
        model=new LoginModel();
    }

    /**
     * Leaving without binding counts as a failed login: a toast sends the user to the personal
     * center to log in, and the screen closes.
     */
    @Override
    public void onBackPressed() {
        showToast("登录失败，请前往个人中心进行登录");
        finish();
    }

    @OnClick({R.id.btn_get_code,R.id.tv_preservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.tv_preservation:
                bindPhone();
                break;
        }
    }

    /**
     * Checks run in order: non-empty phone, mobile format via StringUtils.isMobileNO, then
     * non-empty code. The first failure shows a toast and returns before any request is sent.
     */
    void bindPhone(){
        String phone=etPhone.getText().toString().trim();
        String code=etCode.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(phone)){
            showToast("请检查手机号是否正确");
            return;
        }
        if(TextUtils.isEmpty(code)){
            showToast("请输入验证码");
            return;
        }
        // Disabled so repeat taps cannot resend while the request is pending. Only onError
        // re-enables it, so after a success it stays disabled.
        tvPreservation.setEnabled(false);
        HashMap<String,Object> map=new HashMap<>();
        map.put("mobile",phone);
        map.put("code",code);
        // The body depends on login type. "wx" adds openid, unionid, nick and avatar; any other
        // type adds only openid and nick, next to mobile, code and login_type.
        map.put("login_type",userBean.getLogin_type());
        if(userBean.getLogin_type().equals("wx")){
            map.put("openid",userBean.getOpenid());
            map.put("unionid",userBean.getUnionid());
            map.put("nick",userBean.getNick());
            map.put("avatar",userBean.getAvatar());
        }else {
            map.put("openid",userBean.getOpenid());
            map.put("nick",userBean.getNick());
        }
        model.phoneBind(map, new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                tvPreservation.setEnabled(true);
            }

            @Override
            protected void onSuccess(BaseEntry<UserBean> entry) {
                super.onSuccess(entry);
                saveUserinfo(entry.getData());
            }
        });
    }

    /**
     * Saves the token from the bind response first, then requests the full profile.
     */
    private  void  saveUserinfo(UserBean userBean){
        UserUtil.saveToken(userBean.getToken());
        getUserInfo();
    }

    private  void  getUserInfo(){
        model.getUserInfo(new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<UserBean> entry) {
                // Only an HTTP_OK code posts LOGIN, caches the profile and opens the main screen.
                // Other codes do nothing here.
                if(entry.getCode()==NetConstant.HTTP_OK){
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.LOGIN));
                    UserUtil.saveUserCache(entry.getData());
                    MainActivity.openActivity(getActivity());

                }

            }
        });
    }
    /**
     * Runs the same phone checks as bindPhone, reading the number through getTrimText.
     */
    private void getCode() {
        final  String trimText=etPhone.getTrimText();
        if(TextUtils.isEmpty(trimText)){
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(trimText)){
            showToast("请检查手机号是否正确");
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("mobile",trimText);
        map.put("type","bind");
        // Locked before the request to stop double sends. It unlocks on a network error, on a
        // non-OK code, or when the countdown ends.
        btnGetCode.setEnabled(false);
        model.getCode(map, new ZLObserver<BaseEntry>(this) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                btnGetCode.setEnabled(true);
            }

            @Override
            protected void onSuccess(BaseEntry entry) {
                // The server message is shown for both OK and non-OK codes.
                showToast(entry.getMsg());
                if(entry.getCode()==NetConstant.HTTP_OK) {
                    btnGetCode.setBackgroundResource(R.drawable.shape_d1d1d1_corners5);

                    // 59-second countdown ticking each second. Example: with 58,400 ms left,
                    // 58400/1000 = 58, plus 1 shows 59, so the label does not read 0 while time
                    // remains.
                    timer = new CountDownTimer(1000 * 59, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long l = millisUntilFinished / 1000;
                            btnGetCode.setText(String.format(delay_name, l + 1));
                        }

                        @Override
                        public void onFinish() {
                            btnGetCode.setText("重新发送");
                            btnGetCode.setEnabled(true);
                            btnGetCode.setBackgroundResource(R.drawable.shape_0773f4_corners5);
                            // Nulling the field lets onDestroy skip a countdown that has already
                            // finished.
                            timer.cancel();
                            timer = null;
                        }
                    };
                    timer.start();
                }else {
                    // Non-OK code: the button is unlocked and its active background restored, with
                    // no countdown.
                    btnGetCode.setEnabled(true);
                    btnGetCode.setBackgroundResource(R.drawable.shape_0773f4_corners5);
                }

            }
        });
    }



    /**
     * Stops a running countdown so its ticks don't touch the button after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
