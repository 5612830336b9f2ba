/*
 * Screen for buying VIP membership: it shows the cached user's profile, a scrolling banner, a
 * horizontal list of price plans, and a fixed list of benefits. Selecting a plan stores its id and
 * price and updates the pay button. Paying checks the agreement box and the chosen plan, creates
 * an order, then starts either the Alipay SDK on a background thread or WeChat pay. A successful
 * Alipay result is posted as a PAY_SUCCESS event; paySuccess handles that event by reloading the
 * user info, refreshing listeners, and closing the screen.
 */
package com.cy.zhile.ui.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.LogUtil;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.data.beans.VipPrice;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.personal_center.PersonalCenterModel;
import com.cy.zhile.net.vip.VipModel;
import com.cy.zhile.ui.login.EmptyActivity;
import com.cy.zhile.ui.web.WebActivity;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.NumberUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.widget.AutoPollRecyclerView;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OpenVipActivity extends BaseActivity {

    @BindView(R.id.title) TitleLayout title;

    @BindView(R.id.iv_head) ImageView ivHead;
    @BindView(R.id.tv_name) BaseTextView tvName;
    @BindView(R.id.iv_vip_tag) ImageView ivVipTag;
    @BindView(R.id.scroll) NestedScrollView scroll;
    @BindView(R.id.rlv_auto) AutoPollRecyclerView aprv;
    @BindView(R.id.rlv_vip_term) RecyclerView rlvVipTerm;
    @BindView(R.id.cb_agreement) CheckBox cbAgreement;
    @BindView(R.id.tv_agreement) TextView tvAgreement;
    @BindView(R.id.btn_open_vip) Button btn_open_vip;
    @BindView(R.id.rlv_msg) RecyclerView rlv_msg;

    /**
     * vipId and vipPrice hold the currently selected plan; an empty vipId blocks order creation in
     * openVip.
     */
    private String vipId, vipPrice;
    private String payType;
    private VipModel vipModel;
    /**
     * Read from the "from" extra; when true, a successful payment also opens VipMangeActivity
     * before this screen finishes.
     */
    private boolean fromPersonalCenter;

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, OpenVipActivity.class);
        activity.startActivity(intent);
    }

    public static void openActivity(Activity activity, boolean from) {
        Intent intent = new Intent(activity, OpenVipActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.avtivity_open_vip;
    }

    @Override
    protected void initView() {
        fromPersonalCenter = getIntent().getBooleanExtra("from", false);
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        StatusBarUtil.setStatusBarDarkMode(this);

        tvName.setText(UserUtil.getUserCache().getName());
        // An is_vip value of 2 shows the VIP tag, and any other value shows the normal-user tag.
        ivVipTag.setImageResource(UserUtil.getUserCache().getIs_vip() == 2 ? R.mipmap.ic_tag_vip
                : R.mipmap.ic_tag_nomal_user);
        GlideUtils.loadImagePlaceholder(getActivity(), UserUtil.getUserCache().getAvatar(), ivHead,
                R.mipmap.ic_default_head);

        initrlvMsg();
    }

    private void initrlvMsg() {
        rlv_msg.setLayoutManager(new LinearLayoutManager(this));
        List<VipBottomMsgAdapter.Bean> datas = new ArrayList<>();
        datas.add(new VipBottomMsgAdapter.Bean("涵盖全产业链信息", 0));
        datas.add(new VipBottomMsgAdapter.Bean("共享庞大企业库", 0));
        datas.add(new VipBottomMsgAdapter.Bean("解锁优质企业", 0));
        datas.add(new VipBottomMsgAdapter.Bean("永久会员体验权", 0));
        // The entry with type 1 and empty text is a different row kind for VipBottomMsgAdapter,
        // unlike the type 0 text rows.
        datas.add(new VipBottomMsgAdapter.Bean("", 1));
        datas.add(new VipBottomMsgAdapter.Bean("领取企业认证证书", 0));
        VipBottomMsgAdapter vipBottomMsgAdapter = new VipBottomMsgAdapter(datas);
        rlv_msg.setAdapter(vipBottomMsgAdapter);
    }

    @Override
    protected void initData() {
        // vipModel has to exist before initPrice and the banner request, since both call it.
        vipModel = new VipModel();
        initPrice();
        vipModel.getVipBannerData(new ZLObserver<BaseEntry<List<String>>>(this) {
            @Override protected void onSuccess(BaseEntry<List<String>> model) {
                AutoPollVipAdapter2 mAdapter = new AutoPollVipAdapter2(getActivity(), model.getData());

                aprv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                aprv.setAdapter(mAdapter);
                // Polling starts only after the layout manager and adapter are set, once the
                // banner strings arrive.
                aprv.start();
            }
        });
    }

    private void initPrice() {
        showLoadingDialog();
        vipModel.getVipPrice(new ZLObserver<BaseEntry<List<VipPrice>>>(this) {
            @Override protected void onSuccess(BaseEntry<List<VipPrice>> data) {
                super.onSuccess(data);
                dismissLoadingDialog();
                rlvVipTerm.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                AdapterVip2 adapter = new AdapterVip2(data.getData());
                rlvVipTerm.setAdapter(adapter);
                // The first plan is preselected so that vipId and the button price are filled even
                // if the user never taps a card; with an empty list vipId stays null.
                if (data.getData().size() != 0) {
                    adapter.setSelect(0);
                    vipId = data.getData().get(0).getId() + "";
                    vipPrice = data.getData().get(0).getPrice();
                    btn_open_vip.setText("支付￥" + NumberUtils.format(vipPrice) + "开通VIP");
                }
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override public void onItemClick(BaseQuickAdapter<?, ?> adapt, View view, int position) {
                        adapter.setSelect(position);
                        VipPrice vipPrice = adapter.getData().get(position);
                        vipId = vipPrice.getId() + "";
                        // The local vipPrice hides the field, so the field is qualified with
                        // OpenVipActivity.this.
                        OpenVipActivity.this.vipPrice = vipPrice.getPrice();
                        btn_open_vip.setText(
                                "支付￥" + NumberUtils.format(OpenVipActivity.this.vipPrice) + "开通VIP");
                    }
                });
            }
        });
    }

    @Override
    protected void initEvent() {

        // Scroll offset drives the title bar: below 20 it uses the dark status bar and black back
        // style; from 20 to 254 it uses scrollY as the alpha of a white background, so 128 gives
        // roughly half-opaque white; from 255 up it switches to the white style.
        scroll.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    //滚动距离作为标题栏背景的透明度
                    if (scrollY < 20) {
                        StatusBarUtil.setStatusBarDarkMode(this);
                        title.setBlackBackStyle();
                    } else if (scrollY < 255) {
                        title.setBackgroundColor(Color.argb(scrollY, 255, 255, 255));
                    } else {
                        StatusBarUtil.setStatusBarWrite(this);
                        title.setWhiteBackStyle();
                    }
                });
    }

    @OnClick(R.id.btn_open_vip)
    public void openVip() {
        // The agreement is checked before the plan, so an unchecked box always gets priority in
        // the toast.
        if (!cbAgreement.isChecked()) {
            showToast("请阅读并同意知了会员服务协议");
            return;
        }
        if (TextUtils.isEmpty(vipId)) {
            showToast("请选择要购买的会员");
            return;
        }
        orderCreate();
    }

    /**
     * 创建订单
     */
    public void orderCreate() {
        // Any state other than cbAli being checked, including neither box checked, results in
        // wxpay.
        payType = cbAli.isChecked() ? "alipay" : "wxpay";

        if (payType.equals("wxpay")) {
            boolean isWXAppInstalled = WxUtils.init(getActivity()).isWXAppInstalled();
            // If WeChat is not installed, no order is created; EmptyActivity is opened with
            // "alipay" and the method returns.
            if (!isWXAppInstalled) {
                EmptyActivity.openActivity(getActivity(), "alipay");
                return;
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pay_type", payType);//支付方式
        params.put("product_id", vipId);//会员ID
        vipModel.orderCreate(params, new ZLObserver<BaseEntry<Payinfo>>(this) {
            @Override protected void onSuccess(BaseEntry<Payinfo> baseEntry) {
                super.onSuccess(baseEntry);
                Payinfo data = baseEntry.getData();
                // The branch reads the payType field, which another tap could change before the
                // response arrives.
                if (payType.equals("alipay")) {
                    //调用支付宝支付接口
                    getAlipayIshar(data.getPayCode());
                } else {
                    //调用微信支付
                    WxUtils.openWxPay(getActivity(), data.getPartnerid(), data.getPrepayid(), data.getNoncestr(),
                            data.getTimestamp() + "", data.getSign());
                }
            }
        });
    }

    /**
     * payV2 blocks, so it runs on a new thread, and its result map goes back through mHandler as a
     * message tagged SDK_PAY_FLAG.
     */
    public void getAlipayIshar(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e(msg.toString());
            @SuppressWarnings("unchecked") Map<String, String> result = (Map<String, String>) msg.obj;
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // Only the status "9000" counts as success, and that case is broadcast as PAY_SUCCESS;
            // any other status shows the memo in a toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.PAY_SUCCESS));
            } else {
                String memo = payResult.getMemo();
                showToast("支付失败: " + memo);
            }
        }
    };

    @BindView(R.id.cb_wx) CheckBox cbWx;
    @BindView(R.id.cb_ali) CheckBox cbAli;

    @SuppressLint("NonConstantResourceId")
    @OnClick({ R.id.cb_ali, R.id.cb_wx, R.id.rl_ali, R.id.rl_wx, R.id.tv_agreement })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
            case R.id.cb_wx:
                cbWx.setChecked(true);
                cbAli.setChecked(false);
                break;
            case R.id.rl_ali:
            case R.id.cb_ali:
                cbWx.setChecked(false);
                cbAli.setChecked(true);
                break;
            case R.id.tv_agreement:
                WebActivity.openActivity(getActivity(), "知了互联会员服务协议",
                        "https://agreement.example/hyxy.html");
                break;
        }
    }

    /**
     * Refreshes the cached user from the server, then broadcasts REFRESH_USERINFO and finishes;
     * the loading dialog opened in paySuccess is dismissed here on success.
     */
    void getUserInfo() {
        PersonalCenterModel model = new PersonalCenterModel();
        // 获取用户信息
        model.getUserInfo(new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override protected void onSuccess(BaseEntry<UserBean> loginBeanBaseEntry) {
                UserUtil.saveUserCache(loginBeanBaseEntry.getData());
                dismissLoadingDialog();
                if (fromPersonalCenter) {
                    VipMangeActivity.openActivity(getActivity());
                }
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_USERINFO));
                finish();
            }
        });
    }

    @Subscribe
    public void paySuccess(BaseEvent event) {
        switch (event.getEvent()) {
            case PAY_SUCCESS:
                showLoadingDialog(false);
                // Waits 500 ms before showing the toast and reloading user info; other event types
                // are ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        showToast("支付成功");
                        getUserInfo();

                    }
                }, 500);
                break;
        }
    }
}
