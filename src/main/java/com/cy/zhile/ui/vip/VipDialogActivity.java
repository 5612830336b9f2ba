/*
 * Shows a VIP purchase screen styled as a dialog. It fills a price list and an auto-scrolling
 * banner from VipModel, lets the user choose a price and a payment method, and creates an order
 * that is paid through Alipay's PayTask or WeChat via WxUtils. initView has to run before the
 * network callbacks from initData, because those callbacks set adapters on the RecyclerViews that
 * initView looks up. vipId and vipPrice are shared between the price-list callbacks and the submit
 * handler. An Alipay result comes back on a worker thread and passes through mHandler; a success
 * is posted as PAY_SUCCESS, which paySuccess handles by refreshing the cached user and closing the
 * screen.
 */
package com.cy.zhile.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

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
import com.cy.zhile.util.NumberUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.widget.AutoPollRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipDialogActivity extends BaseActivity {

    @BindView(R.id.checkbox_agreement)
    CheckBox checkboxAgreement;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    private AutoPollRecyclerView rlv_auto;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.checkbox_Alipay)
    CheckBox checkboxAlipay;
    @BindView(R.id.checkbox_WeChat)
    CheckBox checkboxWeChat;

    private VipModel vipModel;
    private RecyclerView rlv_term;


    /**
     * initView shows the msg extra as-is in tv_msg, so a missing extra leaves tv_msg empty.
     */
    public static void openActivity(Activity activity, String msg) {
        Intent intent = new Intent(activity, VipDialogActivity.class);
        intent.putExtra("msg", msg);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.dialog_vip;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBar(this, R.color.transparent);

        tv_msg.setText(getIntent().getStringExtra("msg"));

        rlv_auto = mView.findViewById(R.id.rlv_auto);
        rlv_term = mView.findViewById(R.id.rlv_vip_term);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal, so the price options sit in one scrolling row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rlv_term.setLayoutManager(layoutManager);
    }


    @Override
    protected void initData() {
        vipModel = new VipModel();
        initPrice();
        initBanner();

    }

    private void initBanner() {
        // initPrice and initBanner each show the loading dialog, and the dismiss here runs only in
        // onSuccess.
        showLoadingDialog();
        vipModel.getVipBannerData(new ZLObserver<BaseEntry<List<String>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<String>> entry) {
                super.onSuccess(entry);
                dismissLoadingDialog();

                AutoPollVipAdapter adapter1 = new AutoPollVipAdapter(getActivity(), entry.getData());
                rlv_auto.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                rlv_auto.setAdapter(adapter1);
                // start() is called only after the adapter is set, so the auto-scroll has items to
                // move through.
                rlv_auto.start();
            }
        });
    }

    /**
     * Both stay empty until a price list arrives, and onViewClicked refuses to create an order
     * while vipId is empty. vipId is the price's id made into a string, so id 3 becomes "3".
     */
    private String vipId;
    private String vipPrice;
    private void initPrice() {
        showLoadingDialog();
        vipModel.getVipPrice(new ZLObserver<BaseEntry<List<VipPrice>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<VipPrice>> entry) {
                super.onSuccess(entry);
                dismissLoadingDialog();

                Adapter_Vip adapter_vip = new Adapter_Vip(entry.getData());
                rlv_term.setAdapter(adapter_vip);

                // The first price is preselected so vipId and the submit label are valid without a
                // tap. With an empty list both fields stay unset and tv_submit keeps its layout
                // text.
                if (entry.getData().size() != 0) {
                    adapter_vip.setSelect(0);
                    vipId = entry.getData().get(0).getId() + "";
                    vipPrice = entry.getData().get(0).getPrice();
                    tv_submit.setText("支付￥" + NumberUtils.format(vipPrice) + "开通VIP");
                }

                // Each tap moves the selection and rewrites vipId, vipPrice and the submit label
                // from the tapped price.
                adapter_vip.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        adapter_vip.setSelect(position);
                        VipPrice o = adapter_vip.getData().get(position);

                        vipId = o.getId() + "";
                        vipPrice = o.getPrice();
                        tv_submit.setText("支付￥" + NumberUtils.format(vipPrice) + "开通VIP");
                    }
                });
            }
        });

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // The agreement check comes first, so when both conditions fail only the agreement toast
        // shows.
        if (!checkboxAgreement.isChecked()) {
            showToast("请阅读并同意云帆会员服务协议");
            return;
        }

        if (TextUtils.isEmpty(vipId)) {
            showToast("请选择要购买的会员");
            return;
        }

        orderCreate();

    }

    public void orderCreate() {
        // Any state with Alipay unchecked counts as WeChat, including both boxes unchecked.
        String payType = checkboxAlipay.isChecked() ? "alipay" : "wxpay";

        // When WeChat is chosen but not installed, no order is created and EmptyActivity opens
        // with "alipay" instead.
        if (payType.equals("wxpay") && !WxUtils.init(getActivity()).isWXAppInstalled()) {
            //没有微信
            EmptyActivity.openActivity(getActivity(), "alipay");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pay_type", payType);
        params.put("product_id", vipId);

        vipModel.orderCreate(params, new ZLObserver<BaseEntry<Payinfo>>(VipDialogActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<Payinfo> entry) {
                super.onSuccess(entry);
                Payinfo payInfo = entry.getData();
                // This reads the pay method captured when this order was created, not the checkbox
                // state at response time.
                if (payType.equals("alipay")) {
                    getAlipayIshar(payInfo.getPayCode());
                } else {
                    // The numeric timestamp is turned into a string by concatenation with ""
                    // before being passed on.
                    WxUtils.openWxPay(getActivity(), payInfo.getPartnerid(), payInfo.getPrepayid(), payInfo.getNoncestr(), "" + payInfo.getTimestamp(), payInfo.getSign());
                }
            }
        });

    }

    /**
     * Tags Alipay results in mHandler's messages. handleMessage does not read what, so it treats
     * every message as a pay result.
     */
    private final int SDK_PAY_FLAG = 1;

    public void getAlipayIshar(String str) {
        final String orderInfo = str;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread
                // and hands its result map back through mHandler.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so handleMessage can show toasts and post events there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e(msg.toString());
            // The cast relies on every message carrying the result Map set as obj in
            // getAlipayIshar.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.PAY_SUCCESS));

            } else {
                showToast("支付失败: " + payResult.getMemo());
            }
        }
    };

    @OnClick(R.id.ll_more)
    public void ll_more() {
        OpenVipActivity.openActivity(getActivity());
    }


    /**
     * A CheckBox toggles itself before this runs, so the handlers below reset both boxes to leave
     * exactly one payment method checked, whatever the state before the tap.
     */
    @OnClick({R.id.checkbox_Alipay, R.id.checkbox_WeChat, R.id.cl_back, R.id.rl_wx, R.id.rl_ali, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_back:
                finish();
                break;

            case R.id.checkbox_Alipay:
            case R.id.rl_ali:
                checkboxWeChat.setChecked(false);
                checkboxAlipay.setChecked(true);
                break;
            case R.id.checkbox_WeChat:
            case R.id.rl_wx:
                checkboxWeChat.setChecked(true);
                checkboxAlipay.setChecked(false);
                break;
            case R.id.tv_agreement:
                WebActivity.openActivity(getActivity(), "用户隐私政策", "https://agreement.example/hyxy.html");
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    // Swallows clicks on these views so they do not reach the views behind them
    @OnClick({2131231346, 2131231565, 2131231268})
    public void voidClick(View view) {
    }


    @Subscribe
    public void paySuccess(BaseEvent event) {
        switch (event.getEvent()) {
            case PAY_SUCCESS:
                // The loading dialog shown here stays up through the 500 ms wait and is dismissed
                // only in getUserInfo's success callback.
                showLoadingDialog(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast("支付成功");
                        getUserInfo();

                    }
                }, 500);

                break;
        }
    }


    void getUserInfo() {
        PersonalCenterModel personalCenterModel = new PersonalCenterModel();
        personalCenterModel.getUserInfo(new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<UserBean> entry) {
                // Saves the fresh user data before posting REFRESH_USERINFO, so listeners that
                // read the cache see the updated user. The screen closes only after this succeeds.
                UserUtil.saveUserCache(entry.getData());
                dismissLoadingDialog();
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_USERINFO));
                finish();
            }
        });
    }
}
