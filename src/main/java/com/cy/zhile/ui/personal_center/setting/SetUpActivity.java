/*
 * Settings screen that shows the cached phone number masked, the Glide cache size, and a badge
 * when a newer app version exists. initData fetches version info, which update later checks before
 * opening the updater. Row clicks open the phone change screen, clear the image cache, start an
 * update, show the agreement pages or open a logout dialog. EventBus events refresh the phone
 * label after a change, and finish WeChat or DingTalk binding by sending the code to the server
 * and re-caching the profile. A LOGIN event closes the screen.
 */
package com.cy.zhile.ui.personal_center.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.bumptech.glide.Glide;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.data.beans.VersionBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.NetConstant;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.login.LoginModel;
import com.cy.zhile.net.personal_center.PersonalCenterModel;
import com.cy.zhile.ui.login.EmptyActivity;
import com.cy.zhile.ui.web.WebActivity;
import com.cy.zhile.util.GlideCacheUtil;
import com.cy.zhile.util.ScreenUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.WxUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import update.UpdateAppUtils;

public class SetUpActivity extends BaseActivity {



    @BindView(R.id.rl_Phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    /**
     * Null until the version request succeeds; update treats null as already up to date.
     */
    private VersionBean versionBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_up;
    }


    @Override
    protected void initView() {
        UserBean userCache = UserUtil.getUserCache();
        if (userCache != null) {
            tv_phone.setText(changPhoneNumber(userCache.getPhone()));
        }
        tvCache.setText(GlideCacheUtil.getInstance().getCacheSize(mContext) + "");
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Masks characters 4–7. Example: "13812345678" gives "138" + "****" + "5678" = "138****5678".
     * Null, empty or 10 characters or fewer give "". Only the first 11 characters are kept, so any
     * longer tail is dropped.
     */
    public static String changPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return "";
        StringBuffer phone = new StringBuffer();
        if (phoneNumber.length() > 10) {
            String substring = phoneNumber.substring(3, 7);
            // Replacing the whole substring gives "****" whatever the four digits are.
            phone.append(phoneNumber.substring(0, 3)).append(substring.replace(substring,"****")).append(phoneNumber.substring(7, 11));
            return phone.toString();
        }
        return "";
    }


    private LoginModel model;

    @Override
    protected void initData() {
        model=new LoginModel();
        PersonalCenterModel centerModel = new PersonalCenterModel();
        centerModel.updateVersion(new ZLObserver<BaseEntry<VersionBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<VersionBean> entry) {
                super.onSuccess(entry);
                versionBean=entry.getData();
                // A newest value of 2 shows the badge. update stops only for 1 or a null bean, so
                // any other value still opens the updater.
                if(versionBean.getNewest()==2){
                    ivNew.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Sends the code from a WX_SET_BIND event. On success it shows the server message and
     * refetches the profile so the cache holds the new binding.
     */
    void bindWx(String data){
        HashMap<String,Object> map=new HashMap<>();
        map.put("code",data);
        model.wxBind(map, new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<UserBean> entry) {
                super.onSuccess(entry);
                showToast(entry.getMsg());
                getUserInfo();
            }
        });

    }
    /**
     * DingTalk counterpart of bindWx, driven by DD_SET_BIND.
     */
    void bindDD(String data){
        HashMap<String,Object> map=new HashMap<>();
        map.put("code",data);
        model.ddBind(map, new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<UserBean> entry) {
                super.onSuccess(entry);
                showToast(entry.getMsg());
                getUserInfo();
            }
        });
    }
    /**
     * Only updates UserUtil's cache; this screen's phone label is not redrawn here.
     */
    private  void  getUserInfo(){
        model.getUserInfo(new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<UserBean> entry) {
                if(entry.getCode()==NetConstant.HTTP_OK){
                    UserUtil.saveUserCache(entry.getData());
                }

            }
        });
    }

    @OnClick({R.id.rl_Phone, R.id.rl_clear, R.id.rl_update, R.id.tv_fuwu, R.id.tv_exit, R.id.tv_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_Phone:
                UpdatePhoneActivity.openActivity(getActivity());
                break;
            case R.id.rl_clear:
                // Glide's disk cache must be cleared off the main thread, so the call runs on the
                // io scheduler. The label shows "0M" at once, without waiting for it to finish.
                Observable.just(1).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        Glide.get(mContext).clearDiskCache();
                    }
                });
                tvCache.setText("0M");
                break;
            case R.id.rl_update:
                update();
                break;
            case R.id.tv_fuwu:
                WebActivity.openActivity(getActivity(), "用户服务协议", "https://www.service.example/fwxy.html");
                break;
            case R.id.tv_private:
                WebActivity.openActivity(getActivity(), "隐私政策", "https://www.service.example/ysxy.html");
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
        }
    }

    /**
     * Builds updater settings with the launcher icon and passes the bean's URL and version fields
     * as the download link, title and content.
     */
    private void update() {
        if(versionBean==null|| versionBean.getNewest()==1){
            showToast("已经是最新版了");
            return;
        }
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        uiConfig.setUpdateLogoImgRes(R.mipmap.ic_launcher);
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setNotifyImgRes(R.mipmap.ic_launcher);
        UpdateAppUtils
                .getInstance()
                .apkUrl(versionBean.getV_android_url())
                .uiConfig(uiConfig)
                .updateTitle("检测到新版本:"+versionBean.getL_version())
                .updateContent(versionBean.getC_version())
                .updateConfig(updateConfig)
                .update();
    }

    /**
     * With DingTalk installed, it sends an "sns_login" request with state "bind". Without it, it
     * opens EmptyActivity with "dd_bind".
     */
    private void ddSendAuth() {
        IDDShareApi mIDDShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", true);

        if (mIDDShareApi.isDDAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "sns_login";
            req.state = "bind";

            // If the installed app supports a lower API level than the request needs, only a toast
            // is shown.
            if (req.getSupportVersion() > mIDDShareApi.getDDSupportAPI()) {
                showToast("钉钉版本过低，不支持登录授权");
            } else {
                mIDDShareApi.sendReq(req);
            }
        } else {
            EmptyActivity.openActivity(this,"dd_bind");
        }

    }

    /**
     * WeChat counterpart: it opens EmptyActivity with "wx_bind" when WeChat is missing, otherwise
     * it sends an "snsapi_userinfo" request with state "bind".
     */
    private void wxSendAuth() {
        IWXAPI wxApi = WxUtils.init(getActivity());
        if (!wxApi.isWXAppInstalled()) {
            EmptyActivity.openActivity(this,"wx_bind");
        } else {
            com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "bind";
            wxApi.sendReq(req);

        }
    }

    /**
     * Both bind events cast their data to String, so they must carry the authorization code as a
     * String.
     */
    @Subscribe
    public void event(BaseEvent event) {
        switch (event.getEvent()) {
            case WX_SET_BIND:
                bindWx((String) event.getData());
                break;
            case DD_SET_BIND:
                bindDD((String) event.getData());
                break;

            case UPDATE_PHONE:
                UserBean userCache = UserUtil.getUserCache();
                if (userCache != null) {
                    tv_phone.setText(changPhoneNumber(userCache.getPhone()));
                }
                break;
            case LOGIN:
                finish();
                break;

        }
    }


    private Dialog dialog;

    /**
     * The exit button clears the login through UserUtil.loginOut, posts LOGIN_OUT, reopens the
     * main screen and then dismisses the dialog.
     */
    private void showExitDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_exit, null, false);

        dialog = new AlertDialog.Builder(mContext).setView(v).create();
        TextView tvT = v.findViewById(R.id.tv_think_again);
        TextView tvE = v.findViewById(R.id.tv_exit);
        tvT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtil.loginOut();
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.LOGIN_OUT));
                MainActivity.openActivity(getActivity());
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is sized after show(). The width divides before it multiplies, e.g. 1080 px →
        // 270 → 810. The transparent background lets the layout's own shape show.
        Window window = dialog.getWindow();
        window.setLayout(ScreenUtils.getScreenWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transparent);
    }

}
