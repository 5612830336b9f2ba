/*
 * Runs the personal-center screen: it shows the user's profile header, a horizontal list of hot
 * topics, VIP status and entry points to related screens. initView creates the shared
 * PersonalCenterModel and topicAdapter, and getHotTopic, getUserInfo and initEvent all dereference
 * them, so initView must run first. Hot topics load once in initData. Profile and customer-service
 * data reload on onResume and onVisible when logged in, and profile alone also reloads on
 * pull-to-refresh, BookEvent and LOGIN events. Each response toggles the shared error view through
 * showSuccess or showError, and that view's refresh button restarts the pull-to-refresh cycle.
 */
package com.cy.zhile.ui.personal_center;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseEntry;
import com.cy.base.BaseFragment;
import com.cy.utils.LogUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyAuthBean;
import com.cy.zhile.data.beans.CompanyBookBean;
import com.cy.zhile.data.beans.CompanyImageInfoBean;
import com.cy.zhile.data.beans.PhoneBean;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.data.beans.TopicBean;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.event.BookEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.net.personal_center.MyCollectModel;
import com.cy.zhile.net.personal_center.PersonalCenterModel;
import com.cy.zhile.net.vip.VipModel;
import com.cy.zhile.ui.circle.CircleHotTopicAdapter;
import com.cy.zhile.ui.circle.HotTopicDetailActivity;
import com.cy.zhile.ui.company.company_book.employees_manage.EmployeesManageActivity;
import com.cy.zhile.ui.company.personal_book.NewPersonalBookActivity;
import com.cy.zhile.ui.dialog.CompanyBookTipsDialog;
import com.cy.zhile.ui.personal_center.company_certificate.CompanyAuthStateActivity;
import com.cy.zhile.ui.personal_center.company_certificate.CompanyUNCertificationActivity;
import com.cy.zhile.ui.personal_center.customer_contacts.CustomerContactsActivity;
import com.cy.zhile.ui.personal_center.msg_center.MessageActivity;
import com.cy.zhile.ui.personal_center.setting.SetUpActivity;
import com.cy.zhile.ui.vip.OpenVipActivity;
import com.cy.zhile.ui.vip.VipMangeActivity;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.util.QrUtils;
import com.cy.zhile.util.ScreenUtils;
import com.cy.zhile.util.ShareStartActivityUtil;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.TimeUtil;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.NavigationBarButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterFragment extends BaseFragment {

    /**
     * Request code handed to QrUtils.toScan and checked in onActivityResult; results carrying any
     * other code are ignored there.
     */
    private final static int REQUEST_CODE_SCAN = 10;

    /**
     * Assigned in initEvent to child index 3 of middleLly, the same index that MiddleNbListener
     * maps to the message center; getPhone swaps its icon, so a getPhone success before initEvent
     * has run would find it null.
     */
    private NavigationBarButton btn_msg;

    @BindView(R.id.iv_avatar_PersonalCenterFragment)
    ImageView iv_avatar_PersonalCenterFragment;

    @BindView(R.id.iv_vip_btn)
    ImageView ivVipBtn;

    /**
     * Every child is cast to NavigationBarButton in initEvent, and a child's position picks its
     * click target, so reordering children in the layout changes which screen each button opens.
     */
    @BindView(R.id.lly_middleNavigationBarGroup_PersonalCenterFragment)
    LinearLayout middleLly;

    /**
     * Made visible by showError and hidden by showSuccess; its refresh text is wired to
     * ErrorListener in initView.
     */
    @BindView(R.id.include_loadError_PersonalCenterFragment)
    View errorView;

    @BindView(R.id.rv_hotTopic_PersonalCenterFragment)
    RecyclerView hotTopicRv;

    @BindView(R.id.include_dataEmpty_PersonalCenterFragment)
    View emptyView;

    /**
     * Its refresh listener reloads the profile and hot topics, and it is also passed to the
     * profile observer's constructor.
     */
    @BindView(R.id.smart_PersonalCenterFragment)
    SmartRefreshLayout smartPersonalCenterFragment;

    @BindView(R.id.tv_contactCustomer_PersonalCenterFragment)
    BaseTextView customerService;

    @BindView(R.id.tv_feedback_PersonalCenterFragment)
    BaseTextView feedBack;

    @BindView(R.id.tv_name_PersonalCenterFragment)
    TextView tv_name_PersonalCenterFragment;

    @BindView(R.id.tv_company_name)
    TextView tv_company_name;

    @BindView(R.id.tv_position_PersonalCenterFragment)
    TextView tv_position_PersonalCenterFragment;

    @BindView(R.id.tv_msg2)
    BaseTextView tvMsg2;


    /**
     * Item clicks read the topic id from this adapter's current data at the clicked position.
     */
    private CircleHotTopicAdapter topicAdapter;

    /**
     * Shared by the hot-topic, profile and company-auth requests; other requests create their own
     * model per call.
     */
    private PersonalCenterModel model;

    /**
     * Replaced each time showCustomerServiceDialog runs, so the close button always dismisses the
     * most recently built dialog.
     */
    private Dialog dialog;


    //服务热线
    private String service_phone = "400-000-0000";

    /**
     * Returns a fragment whose arguments Bundle is empty.
     */
    public static PersonalCenterFragment newInstance(int index) {
        Bundle args = new Bundle();
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        errorView.setBackgroundResource(R.color.gray_f9f9f9);
        // The refresh text inside the error layout triggers autoRefresh through ErrorListener.
        errorView.findViewById(R.id.tv_refresh_LoadErrorLayout).setOnClickListener(new ErrorListener());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the topics out in a single side-scrolling row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        hotTopicRv.setLayoutManager(linearLayoutManager);
        topicAdapter = new CircleHotTopicAdapter(null, "热点话题");
        hotTopicRv.setAdapter(topicAdapter);
        // Must exist before initData, onResume or a refresh listener calls into it.
        model = new PersonalCenterModel();
    }

    @Override
    protected void initData() {
        // Only topics load here; profile data waits for onResume or onVisible because those paths
        // first check login.
        getHotTopic();
    }

    /**
     * Delivered on the main thread, and unlike onResume it reloads the profile without checking
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataChanged(BookEvent event) {
        getUserInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get no profile or phone request, so the header keeps whatever it last
        // showed.
        if (UserUtil.isLogin()) {
            getUserInfo();
            getPhone();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (UserUtil.isLogin()) {
            getUserInfo();
            getPhone();
        }
    }

    private void getHotTopic() {
        // A failure shows the error view; a success hides both status views and replaces the
        // adapter's whole list with the returned topics.
        model.getHotTopic(new ZLObserver<BaseEntry<List<TopicBean>>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
            }

            @Override
            protected void onSuccess(BaseEntry<List<TopicBean>> data) {
                super.onSuccess(data);
                showSuccess();
                topicAdapter.setList(data.getData());
            }
        });
    }

    private void showSuccess() {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private void showError() {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_personal_center;
    }


    /**
     * Opens employee management for the user's company book. An empty book id shows
     * CompanyBookTipsDialog instead, and the loading dialog is dismissed on success before either
     * branch runs.
     */
    void goMyStaff() {
        showLoadingDialog();
        VipModel model = new VipModel();
        model.getCompanyBookByUserId(new ZLObserver<BaseEntry<CompanyBookBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CompanyBookBean> data) {
                super.onSuccess(data);
                dismissLoadingDialog();
                if (TextUtils.isEmpty(data.getData().id)) {
                    CompanyBookTipsDialog dialog = new CompanyBookTipsDialog();
                    dialog.show(getActivity().getSupportFragmentManager(), "CompanyBookTipsDialog");
                } else {
                    EmployeesManageActivity.openActivity(getActivity(), data.getData().id, false);
                }
            }
        });
    }

    /**
     * Loads the profile, caches it, then fills the header. saveUserCache runs before the VIP
     * checks, which read is_vip through UserUtil.getUserCache() rather than from userBean.
     */
    void getUserInfo() {
        model.getUserInfo(new ZLObserver<BaseEntry<UserBean>>(this, smartPersonalCenterFragment) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
            }

            @Override
            protected void onSuccess(BaseEntry<UserBean> data) {
                showSuccess();
                UserBean userBean = data.getData();
                UserUtil.saveUserCache(userBean);
                // An empty company or duty falls back to placeholder text after the label; for
                // example an empty company yields the label followed by the no-company text.
                tv_company_name.setText("所在公司：" + (TextUtils.isEmpty(userBean.getCompany())
                        ? "暂无公司" : userBean.getCompany()));
                tv_position_PersonalCenterFragment.setText("所在职位：" + (TextUtils.isEmpty(userBean.getDuty())
                        ? "暂无职位" : userBean.getDuty()));
                GlideUtils.loadImagePlaceholder(getContext(), userBean.getAvatar(), iv_avatar_PersonalCenterFragment, R.mipmap.ic_default_head);
                tv_name_PersonalCenterFragment.setText(data.getData().getName());

                // is_vip 2 shows the renew icon plus the expiry date, parsed from vip_end_time as
                // a long and formatted by TimeUtil. A value of 1 shows the open icon and vip_hint.
                // Any other value, for example 3, shows the renew icon with the expired-membership
                // text.
                if (UserUtil.getUserCache().getIs_vip() == 2) {
                    ivVipBtn.setImageResource(R.mipmap.ic_vip_renew);
                    tvMsg2.setText("到期时间：" + TimeUtil.getDateToString(Long.parseLong(userBean.getVip_end_time())));
                } else if (UserUtil.getUserCache().getIs_vip() == 1) {//未开通
                    ivVipBtn.setImageResource(R.mipmap.ic_vip_open);
                    tvMsg2.setText(getString(R.string.vip_hint));
                } else {
                    ivVipBtn.setImageResource(R.mipmap.ic_vip_renew);
                    tvMsg2.setText("会员已过期为保障权益请及时续费");
                }

            }
        });
    }

    /**
     * Fetches the company auth status and routes by it. Status 0 opens the uncertified screen, and
     * 1, 2 and 3 open the state screen with that status. Any other value opens nothing, and the
     * loading dialog has already been dismissed by then.
     */
    public void getAuthState() {
        showLoadingDialog();
        model.getCompanyAuth(new ZLObserver<BaseEntry<CompanyAuthBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CompanyAuthBean> data) {
                super.onSuccess(data);
                dismissLoadingDialog();
                switch (data.getData().getAuth_status()) {
                    case 0: //未认证
                        CompanyUNCertificationActivity.openActivity(getActivity());
                        break;

                    case 1: //待审核
                    case 2: //已通过
                    case 3: //驳回
                        CompanyAuthStateActivity.openActivity(getActivity(), data.getData().getAuth_status());
                        break;
                }
            }
        });
    }


    @Override
    protected void initEvent() {
        // Pull-to-refresh reloads the profile and topics but not the phone or unread-message data.
        smartPersonalCenterFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserInfo();
                getHotTopic();
            }
        });

        customerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomerServiceDialog();
            }
        });
        feedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.openActivity(getActivity());
            }
        });

        // Each child gets a listener holding its own index and a 12dp child spacing converted to
        // pixels.
        for (int i = 0; i < middleLly.getChildCount(); i++) {
            NavigationBarButton navigationBarButton = (NavigationBarButton) middleLly.getChildAt(i);
            navigationBarButton.setOnClickListener(new MiddleNbListener(i));
            navigationBarButton.setChildSpace(DimenUtils.dip2px(12));
        }
        btn_msg = ((NavigationBarButton) middleLly.getChildAt(3));

        // The lambda looks the topic up by position in the adapter's data at click time.
        topicAdapter.setOnItemClickListener((adapter, view, position) -> HotTopicDetailActivity.openActivity(getActivity(), topicAdapter.getData().get(position).getId()));
    }


    /**
     * Calls autoRefresh on the SmartRefreshLayout, which runs the OnRefreshListener set in
     * initEvent, so one error-view tap reloads both the profile and the topics.
     */
    private class ErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            smartPersonalCenterFragment.autoRefresh();
        }
    }

    /**
     * 跳转会员页面 会员中心
     */
    @OnClick(R.id.tv_goVip_PersonalCenterFragment)
    public void goVip() {
        // Values 2 and 3 go to VIP management and every other value goes to the open-VIP page, so
        // 3 lands on management even though getUserInfo shows the expired text for it.
        if (UserUtil.getUserCache().getIs_vip() == 2 || UserUtil.getUserCache().getIs_vip() == 3) {
            //已开通
            VipMangeActivity.openActivity(getActivity());
        } else {//未开通
            OpenVipActivity.openActivity(getActivity(), true);
        }
    }

    /**
     * 点击去认证
     */
    @OnClick(R.id.llt_companyCertification_PersonalCenterFragment)
    public void goCompanyCertification() {
        // The destination screen is only known after the auth request returns.
        getAuthState();

    }


    /**
     * 个人介绍 创建 编辑
     */
    @OnClick({R.id.tv_edit_PersonalCenterFragment, R.id.tv_goEdit_PersonalCenterFragment,
            R.id.tv_personalBook_PersonalCenterFragment,
            R.id.tv_enterprise_PersonalCenterFragment})
    public void toPersonalBookEdit(View view) {
        // Clicks are throttled by NoDoubleClickUtils, and all four bound ids share this path;
        // CompanyImageObserver dismisses the loading dialog and picks create or edit mode.
        if (NoDoubleClickUtils.isClickAllowed()) {
            showLoadingDialog(false);
            new CompanyImageModel().getCompanyInfo(new CompanyImageObserver());
        }
    }

    /**
     * 领取会员
     */
    @OnClick({R.id.tv_receiveMember_PersonalCenterFragment, R.id.tv_vip_PersonalCenterFragment})
    public void vipBtn() {
        OpenVipActivity.openActivity(getActivity(), true);
    }

    /**
     * 扫一扫
     */
    @OnClick(R.id.iv_scan_PersonalCenterFragment)
    public void scan() {
        // Throttles repeated taps so the scanner is not launched twice.
        if (!NoDoubleClickUtils.isClickAllowed()) return;
        QrUtils.toScan(this, REQUEST_CODE_SCAN);
    }

    /**
     * 设置
     */
    @OnClick(R.id.iv_setting_PersonalCenterFragment)
    public void setting() {
        // Same throttle as scan before opening settings.
        if (!NoDoubleClickUtils.isClickAllowed()) return;
        startActivity(new Intent(mContext, SetUpActivity.class));
    }

    /**
     * 获取客服信息
     */
    private void getPhone() {
        // On success this enables the customer-service entry, stores the returned contact for the
        // dialog, and sets the message icon. The unread count is compared as a string: empty or
        // "0" shows the normal icon, while "5" or even "00" shows the unread icon.
        MyCollectModel model = new MyCollectModel();
        model.getPhone(new ZLObserver<BaseEntry<PhoneBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<PhoneBean> data) {
                super.onSuccess(data);
                customerService.setEnabled(true);
                //客服热线
                service_phone = data.getData().getContact();
                if (!TextUtils.isEmpty(data.getData().getMessage_unread_count()) && !data.getData().getMessage_unread_count().equals("0")) {
                    btn_msg.setImageRes(R.mipmap.ic_msg_un_read);
                } else {
                    btn_msg.setImageRes(R.mipmap.ic_message_center);
                }
            }
        });
    }

    /**
     * Builds a fresh dialog on every call showing the current service_phone, which getPhone may
     * have replaced. Tapping the number opens the dialer prefilled through ACTION_DIAL rather than
     * placing a call.
     */
    private void showCustomerServiceDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_customer_service, null, false);
        TextView tvPhone = dialogView.findViewById(R.id.tv_phone);
        tvPhone.setText(service_phone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + service_phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog = new AlertDialog.Builder(mContext).setView(dialogView).create();
        TextView tvFeedback = dialogView.findViewById(R.id.tv_Feedback);
        ImageView ivClose = dialogView.findViewById(R.id.iv_dismiss);
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.openActivity(getActivity());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Runs after show() and sizes the window to three quarters of the screen width; integer
        // division happens first, so a width of 1080 gives 1080 / 4 * 3 = 810.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread (POSTING); only LOGIN
     * triggers a profile reload.
     */
    @Subscribe
    public void event(BaseEvent event) {

        switch (event.getEvent()) {
            case LOGIN:
                getUserInfo();
                break;
        }

    }

    /**
     * Stores the child index given in initEvent. Indices 0 to 3 map to contacts, staff management,
     * join topic and message center; any higher index does nothing.
     */
    private class MiddleNbListener implements View.OnClickListener {

        private int i;

        public MiddleNbListener(int i) {
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            // The click goes ahead only when isClickAllowed returns true, the same rule as every
            // other guarded handler in this class.
            if (!NoDoubleClickUtils.isClickAllowed()) return;
            switch (i) {
                case 0://我喜欢的联系人
                    CustomerContactsActivity.openActivity(getActivity());
                    break;
                case 1://员工管理
                    goMyStaff();
                    break;
                case 2://加入话题
                    JoinTopicActivity.openActivity(getActivity());
                    break;
                case 3://消息中心
                    MessageActivity.openActivity(getActivity());
                    break;
            }
        }
    }

    /**
     * Turns company info into arguments for the personal book screen. Edit mode is used only when
     * personalCard exists with a non-empty id. The business card is built from bind_business_info,
     * or is null when that is absent, and the company id comes from DataUtils.
     */
    private class CompanyImageObserver extends ZLObserver<BaseEntry<CompanyImageInfoBean>> {

        public CompanyImageObserver() {
            super(PersonalCenterFragment.this);
        }

        @Override
        protected void onSuccess(BaseEntry<CompanyImageInfoBean> data) {
            dismissLoadingDialog();
            CompanyImageInfoBean mInfoBean = data.getData();
            boolean isEdit = mInfoBean.personalCard != null && !TextUtils.isEmpty(mInfoBean.personalCard.id);
            ProductBookBean.BusinessCardBean mBusinessCardBean = mInfoBean.bind_business_info == null ? null
                    : ProductBookBean.BusinessCardBean.newInstance(
                    mInfoBean.bind_business_info.id,
                    mInfoBean.bind_business_info.name,
                    mInfoBean.bind_business_info.logo
            );

            NewPersonalBookActivity.openActivity(
                    getActivity(), isEdit,
                    mBusinessCardBean, DataUtils.getCompanyId(mInfoBean)
            );
        }
    }

    /**
     * Only a successful scan with a non-null Intent gets through. Scanned text containing
     * StringUtils.BASE_URL is routed through ShareStartActivityUtil; any other text opens
     * ScanResultActivity, which is not passed the content.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SCAN || resultCode != Activity.RESULT_OK || data == null)
            return;
        String content = data.getStringExtra("codedContent");
        LogUtil.e(content);
        if (content.contains(StringUtils.BASE_URL)) {
            ShareStartActivityUtil.startActivity(getActivity(), content);
        } else {
            ScanResultActivity.openActivity(getActivity());
        }
    }
}
