/*
 * Screen for changing the account's phone number with a verification code. Tapping tv_code checks
 * the number and requests a code, and tapping tv_preservation checks number and code and submits
 * the change. Both requests go through one LoginModel created in initData. After a submit
 * succeeds, a user-info fetch caches the profile, posts an UPDATE_PHONE event on the default
 * EventBus and closes the screen. tvCode stays disabled while a code request is pending or its
 * countdown runs, and the countdown timer lives in a field so onDestroy can stop it.
 */
package com.cy.zhile.ui.personal_center.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.NetConstant;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.login.LoginModel;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdatePhoneActivity extends BaseActivity {

    /**
     * Format string that takes one number, used to show the remaining seconds on tvCode; the
     * binding class fills it from string resources.
     */
    @BindString(R.string.delay_name)
    String delay_name;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    private LoginModel loginModel;
    /**
     * Null while no countdown is running; onFinish and onDestroy both cancel and clear it.
     */
    private CountDownTimer timer;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UpdatePhoneActivity.class));
    }

    @Override
    protected void initData() {
        // Every request in this screen uses this model, so it must exist before any click is
        // handled.
        loginModel = new LoginModel();
    }

    @Override
    protected void initView() {

    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty number, number
     * rejected by StringUtils.isMobileNO, then empty code. The loading dialog shown before the
     * request is dismissed in getUserInfo, not here.
     */
    void updatePhone() {
        String mobile = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(mobile)) {
            showToast("请检查手机号是否正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        loginModel.updatePhone(params, new ZLObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) {
                super.onSuccess(baseEntry);
                showToast(baseEntry.getMsg());
                // The server's message is shown, then the profile is fetched again so the cached
                // user is refreshed.
                getUserInfo();
            }
        });
    }

    private void getUserInfo() {
        loginModel.getUserInfo(new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<UserBean> baseEntry) {
                // Only an HTTP_OK reply caches the user, notifies other screens through the
                // UPDATE_PHONE event and finishes the activity; any other code leaves the screen
                // open.
                if (baseEntry.getCode() == NetConstant.HTTP_OK) {
                    dismissLoadingDialog();
                    UserBean userBean = baseEntry.getData();
                    UserUtil.saveUserCache(userBean);
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.UPDATE_PHONE));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_phone;
    }

    /**
     * Applies the same number checks as updatePhone but needs no code; the number is sent with the
     * request type change_mobile.
     */
    private void getCode() {
        String mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(mobile)) {
            showToast("请检查手机号是否正确");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "change_mobile");
        // Disabled before the request so repeated taps cannot send several code requests; the
        // error path, a non-OK reply and the end of the countdown each re-enable it.
        tvCode.setEnabled(false);
        loginModel.getCode(params, new ZLObserver<BaseEntry>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvCode.setEnabled(true);
            }

            @Override
            protected void onSuccess(BaseEntry baseEntry) {
                showToast(baseEntry.getMsg());
                if (baseEntry.getCode() == NetConstant.HTTP_OK) {
                    tvCode.setBackgroundResource(R.drawable.shape_d1d1d1_corners5);
                    // Counts 59 seconds in one-second ticks. Example: a tick with 58998 ms left
                    // shows 58998/1000+1 = 59, and one with 400 ms left shows 0+1 = 1, so the
                    // label never reads 0 before onFinish resets it.
                    timer = new CountDownTimer(59000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvCode.setText(String.format(delay_name, millisUntilFinished / 1000 + 1));
                        }

                        @Override
                        public void onFinish() {
                            tvCode.setText("重新发送");
                            tvCode.setEnabled(true);
                            tvCode.setBackgroundResource(R.drawable.shape_0773f4_corners5);
                            // Clearing the field lets onDestroy skip a finished timer and lets the
                            // next successful request create a fresh one.
                            timer.cancel();
                            timer = null;
                        }
                    };
                    timer.start();
                } else {
                    // A non-OK reply restores the button right away so the user can ask again.
                    tvCode.setEnabled(true);
                    tvCode.setBackgroundResource(R.drawable.shape_0773f4_corners5);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks do not touch tvCode after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.tv_code, R.id.tv_preservation})
    public void onViewClicked(View view) {
        // The binding class wires both clickable ids to this method; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_preservation:
                updatePhone();
                break;
        }
    }
}
