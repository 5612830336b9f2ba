/*
 * Builds a scrolling cooperation page: a RecyclerView of hot companies whose header holds two
 * mirrored search boxes, navigation buttons, an ad banner, a quality-company banner and two
 * auto-scrolling hot-search and news lists. initData creates the network model and fires four
 * requests. Three of them (hot messages, quality companies, hot companies) report to
 * checkNoMoreData on success or error. Once all three have reported, it shows the error layout if
 * every list is empty and the success layout otherwise. Pull-to-refresh and the error layout's
 * retry reset that counter and repeat the requests. Location updates and the address picker set
 * province and city ids and reload only the company list.
 */
package com.cy.zhile.ui.find_cooperation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseEntry;
import com.cy.base.BaseFragment;
import com.cy.utils.LogUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CheckQualityCompany;
import com.cy.zhile.data.beans.Company;
import com.cy.zhile.data.beans.HomeHotMsgBean;
import com.cy.zhile.data.beans.PhoneBean;
import com.cy.zhile.data.beans.QualityCompany;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.listener.TextChangedListener;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.find_cooperation.FindCooperationModel;
import com.cy.zhile.net.personal_center.MyCollectModel;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.dialog.CompanyCertificationDialog;
import com.cy.zhile.ui.dialog.SuccessCertificationDialog;
import com.cy.zhile.ui.login.LoginActivity;
import com.cy.zhile.ui.personal_center.FeedbackActivity;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.LocationUtil;
import com.cy.zhile.util.NetUtil;
import com.cy.zhile.util.ScreenUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.NavigationBarButton;
import com.cy.zhile.widget.StatusBarHeightView;
import com.cy.zhile.widget.auto_slide_up.AutoSlideUpRv;
import com.google.gson.Gson;
import com.library.bannervp.BannerPagerAdapter;
import com.library.bannervp.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared state: hasData counts finished loads for checkNoMoreData; hotCityId and provinceId filter
 * getHotCompany; qualityCompanyList feeds the quality banner at bind and click time. Most click
 * paths send a logged-out user to LoginActivity instead of acting.
 */
public class FindCooperationFragment extends BaseFragment {
    @BindView(R.id.rv_FindCooperationFragment)
    RecyclerView rv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    //筛选搜索按钮组
    private ViewGroup searchTypeGroupLly;
    /**
     * Province-level JSON whose entries carry second-level lists; initAddressOptionPicker parses
     * it into the two picker wheels.
     */
    @BindString(R.string.address_json)
    String address_json;
    /**
     * Flat JSON list of places that startLocation searches by exact name to turn the located city
     * and province into ids.
     */
    @BindString(R.string.address_json_one_leave)
    String address_json_one_leave;
    /**
     * An id of 0 means no filter: getHotCompany only adds the "city" or "province" parameter when
     * the id is non-zero.
     */
    int hotCityId = 0;
    int provinceId = 0;
    /**
     * Label kept for the city text view; only replaced when a located city name matches an entry.
     */
    String hotCityName = "切换地区";

    @BindView(R.id.iv_title_search)
    ImageView ivTitleSearch;
    @BindView(R.id.et_title_search)
    BaseEditText etTitleSearch;
    /**
     * The title-bar search icon reads from the title edit text, not from the header box, though
     * both usually hold the same text because of the mirroring listener.
     */
    @OnClick(R.id.iv_title_search)
    public void onViewClicked() {
        toSearchResult(etTitleSearch.getText().toString().trim());
    }

    private View emptyLayout;
    private TextView tv_city;
    private FrameLayout fl_company_banner;
    /**
     * Current quality-company banner; getQualityCompany replaces it on every successful load,
     * stopping the previous one's timer first.
     */
    private BannerViewPager qcBvp;
    private TextView tv_quality_company_position;
    /**
     * Replaced wholesale on each quality-company load; the banner binder and click handler read it
     * at the moment they run, so they always see the latest list.
     */
    private List<QualityCompany.ListBean> qualityCompanyList = new ArrayList<>();
    /**
     * Its height is the scroll distance after which the title bar starts to fade in.
     */
    private View fl_top;
    @BindView(R.id.title)
    StatusBarHeightView title;
    /**
     * Default shown until getPhone succeeds; the same value is displayed in the service dialog and
     * put into the dial intent.
     */
    private String service_phone = "400-000-0000";
    /**
     * Request code that onActivityResult matches to restart location after a successful result.
     */
    private static final int LOCATION_RESULT = 1001;


    /**
     * Enter on the title search box searches once per press because only ACTION_DOWN is handled.
     * Returning false leaves the key event unconsumed, so the edit text still handles it normally.
     */
    private class TitleSearchActionListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The matching ACTION_UP is ignored, so a single Enter press triggers one search
            // rather than two.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//回车键
                String trim = etTitleSearch.getText().toString().trim();
                toSearchResult(trim);
            }
            return false;
        }
    }

    /**
     * Arguments are an empty Bundle; the fragment reads no arguments in the code shown.
     */
    public static FindCooperationFragment newInstance() {
        Bundle args = new Bundle();
        FindCooperationFragment fragment = new FindCooperationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_find_cooperation;
    }

    @Override
    protected void initView() {
        // The status layout wraps the refresh layout, so showErrorLayout and showSuccessLayout in
        // checkNoMoreData swap the whole list area. The error layout's click runs ErrorListener's
        // reload.
        statusLayoutManager = new StatusLayoutManager.Builder(smart)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener()))
                .build();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CompanyRvAdapter();
        rv.setAdapter(adapter);
        // Inflating with rv as parent but without attaching lets the header get RecyclerView
        // layout params before the adapter adds it.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_find_cooperation, rv, false);
        initHeadView(headView);
        adapter.addHeaderView(headView);
        // Must follow initHeadView: the picker's selection callback and startLocation both write
        // to tv_city, which initHeadView assigns.
        initAddressOptionPicker();
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_find_cooperation, rv, false);
        emptyLayout = footView.findViewById(R.id.empty);
        // The footer's empty view stays hidden until getHotCompany receives an empty list, so the
        // header remains visible while the company list is empty.
        emptyLayout.setVisibility(View.GONE);

        ImageView iconIv = (ImageView) footView.findViewById(R.id.iv_empty_img);
        TextView msgTv = (TextView) footView.findViewById(R.id.tv_msg);
        iconIv.setImageResource(R.mipmap.empty_kong);
        msgTv.setText("暂无内容");
        adapter.addFooterView(footView);
    }

    private void initHeadView(View headView) {
        // initSearch runs first and also wires etTitleSearch, which ButterKnife must already have
        // bound.
        initSearch(headView);
        fl_top = headView.findViewById(R.id.fl_top);
        //加入优质企业
        headView.findViewById(R.id.ll_join_quality_company).setOnClickListener(v -> {
            if (!UserUtil.isLogin()) {
                LoginActivity.openActivity(getActivity());
            } else {
                checkQualityCompany();
            }
        });
        //客服
        headView.findViewById(R.id.iv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtil.isLogin()) {
                    LoginActivity.openActivity(getActivity());
                } else {
                    showCustomerServiceDialog();
                }
            }
        });
        //地址选择
        tv_city = headView.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(v -> {
            if (!UserUtil.isLogin()) {
                LoginActivity.openActivity(getActivity());
            } else {
                foldKey();
                // When a picker exists and is hidden it is reopened; otherwise (none yet, or
                // already showing) it is rebuilt, which also restarts location if the service is
                // on.
                if (pvOptions != null && !pvOptions.isShowing()) {
                    pvOptions.show();
                } else {
                    initAddressOptionPicker();
                }
            }
        });

        //中导航 ：每日海报等
        ViewGroup middleNavigationGroup = (ViewGroup) headView.findViewById(R.id.ll_middleNavigationBarGroup_FindCooperationHead);
        // i counts every child, including ones that are not NavigationBarButton, so cases 1, 3, 5
        // and 7 are child positions in the layout, not button numbers. Every button found gets the
        // size and text colour below, whatever its case.
        for (int i = 0; i < middleNavigationGroup.getChildCount(); i++) {
            View view = middleNavigationGroup.getChildAt(i);
            if (view instanceof NavigationBarButton) {
                NavigationBarButton middleNavigationBarButton = (NavigationBarButton) view;
                switch (i) {
                    case 1://每日海报
                        middleNavigationBarButton.setOnClickListener(v -> {
                            if (!UserUtil.isLogin()) {
                                LoginActivity.openActivity(getActivity());
                            } else {
                                EveryDayPosterActivity.openActivity(getActivity());
                            }
                        });
                        break;

                    // Cases 3, 5 and 7 post a MAIN_CHANGE event with values 2, 3 and 5, with no
                    // login check, unlike case 1.
                    case 3:
                        middleNavigationBarButton.setOnClickListener(v -> {
                            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MAIN_CHANGE, 2));
                        });
                        break;
                    case 5:
                        middleNavigationBarButton.setOnClickListener(v -> {
                            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MAIN_CHANGE, 3));
                        });
                        break;
                    case 7:
                        middleNavigationBarButton.setOnClickListener(v -> {
                            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MAIN_CHANGE, 5));
                        });
                        break;
                    default:
                        break;
                }
                middleNavigationBarButton.setSize(DimenUtils.dip2px(40), DimenUtils.dip2px(14));
                middleNavigationBarButton.getTextTv().setTextColorRes(R.color.gray_515d77);
            }
        }
        //banner
        BannerViewPager adsBanner = (BannerViewPager) headView.findViewById(R.id.banner_ads_FindCooperationHead);
        // Three titles for three local images. The title list is passed to initBanner while the
        // images are picked in onBindData.
        List<String> title = new ArrayList<>();
        List<Integer> resImg = new ArrayList<>();
        resImg.add(R.mipmap.ic_home_ads);
        resImg.add(R.mipmap.home_add_img2);
        resImg.add(R.mipmap.home_add_img3);
        for (int i = 0; i < 3; i++) {
            title.add("第" + (i + 1) + "个");
        }
        adsBanner.initBanner(title, false, new BannerPagerAdapter.OnCreateItemListener() {
            @Override
            public View onCreateItem(ViewGroup parentContainer) {
                return new ImageView(getActivity());
            }

            @Override
            public void onBindData(int position, View view) {
                ImageView v = (ImageView) view;
                // The modulo keeps the index inside the three images if the banner asks for a
                // larger position, e.g. position 4 gives 4 % 3 = 1, the second image.
                int resId = resImg.get(position % resImg.size());
                v.setImageResource(resId);
            }
        }).addPageMargin(15, 0)
                .addPointMargin(10)
                .finishConfig()
                .addStartTimer(3)
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int index) {
                        if (!UserUtil.isLogin()) {
                            LoginActivity.openActivity(getActivity());
                        } else {
                            // The page is taken from the banner's currentIndex rather than the
                            // index argument. Pages 0, 1 and 2 post MAIN_CHANGE with 1, 3 and 2;
                            // any other value does nothing.
                            int currentIndex = adsBanner.currentIndex;
                            switch (currentIndex) {
                                case 0:
                                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MAIN_CHANGE, 1));
                                    break;
                                case 1:
                                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MAIN_CHANGE, 3));
                                    break;
                                case 2:
                                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MAIN_CHANGE, 2));
                                    break;
                            }
                        }
                    }
                });
        fl_company_banner = (FrameLayout) headView.findViewById(R.id.fl_company_banner);
        tv_quality_company_position = (TextView) headView.findViewById(R.id.tv_quality_company_position);
        //热搜和新闻
        hotSearchAsur = (AutoSlideUpRv) headView.findViewById(R.id.asur_hotSearch_FindCooperationHead);
        newsAsur = (AutoSlideUpRv) headView.findViewById(R.id.asur_news_FindCooperationHead);
    }

    private void showCustomerServiceDialog() {
        // Inflated with no parent because the view becomes the AlertDialog's content through
        // setView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_customer_service, null, false);
        TextView tv = view.findViewById(R.id.tv_phone);
        tv.setText(service_phone);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!UserUtil.isLogin()) {
                    LoginActivity.openActivity(getActivity());
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + service_phone));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                }
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();
        TextView tv_feedback = view.findViewById(R.id.tv_Feedback);
        ImageView iv_dismiss = view.findViewById(R.id.iv_dismiss);
        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtil.isLogin()) {
                    LoginActivity.openActivity(getActivity());
                } else {
                    FeedbackActivity.openActivity(getActivity());
                }
            }
        });
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The width is applied after show() so it overrides the size the window takes when shown.
        // Integer division runs first: a 1080 px screen gives 1080 / 4 * 3 = 810 px; a 1081 px
        // screen also gives 810.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Fetches the service number silently: it does not report to checkNoMoreData and shows no
     * loading dialog.
     */
    private void getPhone() {
        MyCollectModel model = new MyCollectModel();
        model.getPhone(new ZLObserver<BaseEntry<PhoneBean>>(this) {
            // onError is overridden with an empty body and does not call super, so a failed
            // request leaves service_phone unchanged with no further handling here.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseEntry<PhoneBean> model) {
                try {
                    // If getData() is null the exception is caught and the previous number stays;
                    // a null contact inside valid data would be stored as is.
                    service_phone = model.getData().getContact();
                } catch (Exception e) {
                    // keep the default number
                }


            }
        });

    }

    /**
     * Asks the server whether the logged-in user's company is already high quality and shows
     * either the success dialog or the certification dialog. The certification dialog's button
     * leads to joinQualityCompany.
     */
    private void checkQualityCompany() {
        showLoadingDialog();
        model.checkQualityCompany(new ZLObserver<BaseEntry<CheckQualityCompany>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CheckQualityCompany> checkQualityCompanyBaseEntry) {
                dismissLoadingDialog();
                CheckQualityCompany data = checkQualityCompanyBaseEntry.getData();
                // Only the value 2 is treated as already certified; any other value opens the
                // certification dialog.
                if (checkQualityCompanyBaseEntry.getData().getIs_high_quality() == 2) {
                    //已经是高质
                    SuccessCertificationDialog dialog = new SuccessCertificationDialog();
                    dialog.show(getChildFragmentManager(), "SuccessCertificationDialog");
                } else {
                    // Each flag is true only when its server value is exactly 1. The dialog is
                    // kept in a field so joinQualityCompany can dismiss it.
                    companyCertificationDialog = new CompanyCertificationDialog(data.getBusiness_card_create() == 1, data.getIs_vip() == 1, data.getHits_pass() == 1);
                    companyCertificationDialog.show(getActivity().getSupportFragmentManager(), "CompanyCertificationDialog");
                    companyCertificationDialog.setClick(() -> {
                        joinQualityCompany();
                    });
                }

            }
        });
    }

    /**
     * Submits the join request. On success it toasts the server's message, closes the
     * certification dialog if one was stored and shows the success dialog.
     */
    private void joinQualityCompany() {
        showLoadingDialog();
        model.joinQualityCompany(new ZLObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntryBaseEntry) {
                super.onSuccess(baseEntryBaseEntry);
                showToast(baseEntryBaseEntry.getMsg());
                if (companyCertificationDialog != null) {
                    companyCertificationDialog.dismiss();
                }
                SuccessCertificationDialog successCertificationDialog = new SuccessCertificationDialog();
                successCertificationDialog.show(getChildFragmentManager(), "SuccessCertificationDialog");
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Header search box; initSearch keeps it and etTitleSearch in sync.
     */
    private BaseEditText searchEt;
    //热搜
    private AutoSlideUpRv hotSearchAsur;
    //新闻
    private AutoSlideUpRv newsAsur;

    /**
     * Gives every child of the search-type group the same click listener, adds Enter and button
     * search, and links the two search boxes. It then selects the first type so the hints and
     * selection state start defined.
     */
    private void initSearch(View headView) {
        //搜索
        //控件
        searchTypeGroupLly = (ViewGroup) headView.findViewById(R.id.lly_searchTypeGroup_FindCooperationHead);
        for (int i = 0; i < searchTypeGroupLly.getChildCount(); i++) {
            View childAt = searchTypeGroupLly.getChildAt(i);
            childAt.setOnClickListener(new SearchTypeClickListener());
        }
        View searchBtn = headView.findViewById(R.id.iv_searchBtn_FindCooperationHead);
        searchBtn.setOnClickListener(new SearchBtnListener());
        searchEt = (BaseEditText) headView.findViewById(R.id.et_search_FindCooperationHead);
        searchEt.setOnKeyListener(new SearchActionListener());
        etTitleSearch.setOnKeyListener(new TitleSearchActionListener());
        // One listener is shared by both boxes. The editing flag stops the mirrored setText from
        // echoing back. Typing "a" in the focused header box: editing is true, so it becomes false
        // and the title box is set to "a". That setText fires the listener again with editing
        // false, which only resets it to true.
        TextChangedListener listener = new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                if (editing) {
                    editing = false;
                    if (searchEt.hasFocus()) {
                        etTitleSearch.setText(s);
                    } else if (etTitleSearch.hasFocus()) {
                        searchEt.setText(s);
                    }
                } else {
                    editing = true;
                }
            }
        };
        searchEt.addTextChangedListener(listener);
        etTitleSearch.addTextChangedListener(listener);
        searchTypeSelected(0);
    }

    /**
     * Toggle used by the mirroring listener above; true means the next change is a user edit to
     * copy across.
     */
    boolean editing = true;
    /**
     * Number of counted page loads finished since the last reset; checkNoMoreData acts only at
     * exactly 3.
     */
    public int hasData = 0;

    /**
     * Acts only when the third counted load finishes. It sums the company list, quality companies
     * and both scrolling lists. Example: no companies, no quality companies, two news items and no
     * hot searches gives 2, so the success layout shows. Calls past 3 change nothing until hasData
     * is reset.
     */
    public void checkNoMoreData() {
        hasData++;
        if (hasData == 3) {
            int count = adapter.getData().size() + qualityCompanyList.size();
            count += newsAsur.getAdapter() != null ? newsAsur.getAdapter().getItemCount() : 0;
            count += hotSearchAsur.getAdapter() != null ? hotSearchAsur.getAdapter().getItemCount() : 0;
            if (count == 0) {
                statusLayoutManager.showErrorLayout();
            } else {
                statusLayoutManager.showSuccessLayout();
            }
        }
    }

    @Override
    protected void initData() {
        // The model must exist before any request, since all loaders use this field; the loading
        // dialog is dismissed by the quality-company or hot-company success.
        model = new FindCooperationModel();
        showLoadingDialog();
        getTopHotMsg();
        getQualityCompany();
        getHotCompany();
        getPhone();
    }

    /**
     * Loads the quality-company banner and reports to checkNoMoreData on empty data, success and
     * error alike.
     */
    private void getQualityCompany() {
        model.getQualityCompany(new ZLObserver<BaseEntry<QualityCompany>>(this, smart) {
            @Override
            protected void onSuccess(BaseEntry<QualityCompany> model) {
                dismissLoadingDialog();
                qualityCompanyList = model.getData().getList();
                // On an empty list the previous banner is stopped and removed, and the load still
                // counts towards checkNoMoreData.
                if (DataUtils.isEmpty(qualityCompanyList)) {
                    if (qcBvp != null) {
                        qcBvp.stopTimer();
                    }
                    fl_company_banner.removeAllViews();
                    checkNoMoreData();
                    return;
                }
                // One empty title per company sets the banner's page count; five companies give
                // five pages.
                List<String> title = new ArrayList<>();
                for (int i = 0; i < qualityCompanyList.size(); i++) {
                    title.add("");
                }
                if (qcBvp != null) {
                    qcBvp.stopTimer();
                }
                // A fresh banner replaces the old one each load; stopping the old timer first
                // keeps a detached banner from running on.
                qcBvp = new BannerViewPager(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                qcBvp.setLayoutParams(params);
                fl_company_banner.removeAllViews();
                fl_company_banner.addView(qcBvp);
                qcBvp.initBanner(title, true, new OnCreateQcItemListener())
                        .addPageMargin(-15, 25)
                        .finishConfig()
                        .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                            @Override
                            public void onBannerClick(int index) {
                                if (!UserUtil.isLogin()) {
                                    LoginActivity.openActivity(getActivity());
                                } else {
                                    CompanyBookViewActivity.openActivity(getActivity(),
                                            "" + qualityCompanyList.get(qcBvp.currentIndex).getId(), null);
                                }
                            }
                        });
                // Shows a 1-based position over the total, e.g. position 1 of 5 displays "(2/5)".
                // The next line sets the same label for the starting page.
                qcBvp.setPaChage(position ->
                        tv_quality_company_position.setText("(" + (position + 1) + "/" + title.size() + ")"));
                tv_quality_company_position.setText("(" + (qcBvp.currentIndex + 1) + "/" + title.size() + ")");
                checkNoMoreData();
            }

            @Override
            public void onError(Throwable e) {
                checkNoMoreData();
                super.onError(e);
            }
        });
    }

    private CompanyRvAdapter adapter;

    /**
     * Inflates and binds quality-company pages. Data comes from qualityCompanyList at bind time,
     * with the position wrapped by modulo as in the ad banner.
     */
    private class OnCreateQcItemListener implements BannerPagerAdapter.OnCreateItemListener {

        @Override
        public View onCreateItem(ViewGroup parentContainer) {
            return LayoutInflater.from(parentContainer.getContext()).inflate(R.layout.item_home_qc_banner, parentContainer, false);
        }

        @Override
        public void onBindData(int position, View view) {
            QualityCompany.ListBean item = qualityCompanyList.get(position % qualityCompanyList.size());
            TextView tvCompanyName = (TextView) view.findViewById(R.id.tv_companyName_HomeQcBannerItem);
            TextView tvIndustry = (TextView) view.findViewById(R.id.tv_industry_HomeQcBannerItem);
            tvIndustry.setText(item.getIndustry_sec());
            tvCompanyName.setText(item.getName());
            GlideUtils.loadImageWithRatio(item.getLogo(), (ImageView) view.findViewById(R.id.iv_companyIcon_HomeQcBannerItem), 0, 320f / 170f);
            View quotesYellow = view.findViewById(R.id.iv_quotesYellow_HomeQcBannerItem);
            BaseTextView info = (BaseTextView) view.findViewById(R.id.tv_info_HomeQcBannerItem);
            String introduce = item.getIntroduce();
            // Without an introduction, a centred 16dp placeholder and the separate quote view are
            // shown. Otherwise the text is left and top aligned at 14dp, the separate quote view
            // is hidden and the icon is put inline instead.
            if (TextUtils.isEmpty(introduce)) {
                info.setText("暂无简介");
                info.setTextColor(Color.parseColor("#CEA068"));
                info.setGravity(Gravity.CENTER);
                info.setTextSizeDp(16);
                ViewUtils.setViewVisibility(quotesYellow, true);
            } else {
                info.setTextColorRes(R.color.black_333333);
                info.setText(introduce);
                info.setGravity(Gravity.LEFT | Gravity.TOP);
                info.setTextSizeDp(14);
                ViewUtils.setViewVisibility(quotesYellow, false);
                // Overwrites the plain text set above with a version whose first character is a 20
                // by 20 quote drawable.
                info.setText(StringUtils.addFirstIcon(FindCooperationFragment.this.getResources(), introduce, R.drawable.layer_list_quotes_yellow, 20, 20));
            }
        }
    }

    /**
     * Reloads the company list for the current filter. Example: hotCityId 0 and provinceId 5 sends
     * only {province=5}; with both 0 the request has no filter.
     */
    private void getHotCompany() {
        Map<String, Object> para = new HashMap<>();
        if (hotCityId != 0) {
            para.put("city", hotCityId);
        }
        if (provinceId != 0) {
            para.put("province", provinceId);
        }
        model.getHotCompany(para, new ZLObserver<BaseEntry<List<Company>>>(this, smart) {
            @Override
            protected void onSuccess(BaseEntry<List<Company>> model) {
                super.onSuccess(model);
                dismissLoadingDialog();
                List<Company> data = model.getData();
                // An empty or null list shows the footer's empty view. setNewInstance then
                // replaces the adapter data, so the old companies disappear even when the new list
                // is empty.
                if (DataUtils.isEmpty(data)) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                adapter.setNewInstance(data);
                checkNoMoreData();
            }

            @Override
            public void onError(Throwable e) {
                checkNoMoreData();
                super.onError(e);
            }
        });
    }

    private FindCooperationModel model;

    /**
     * Fills the hot-search and news auto-scrolling lists from one response, then reports to
     * checkNoMoreData; errors report too.
     */
    private void getTopHotMsg() {
        model.getHotMsg(new ZLObserver<BaseEntry<HomeHotMsgBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<HomeHotMsgBean> model) {
                List<HomeHotMsgBean.DataBean> hot_news = model.getData().getHot_news();
                List<HomeHotMsgBean.DataBean> hot_search = model.getData().getHot_search();
                hotSearchAsur.initAdapter(hot_search, 13, R.color.white, 0, 1700);
                hotSearchAsur.setAutoPlaying(true);
                newsAsur.initAdapter(hot_news, 12, R.color.gray_515d77, 1, 200);
                ((LinearLayoutManager) newsAsur.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
                newsAsur.setAutoPlaying(true);
                checkNoMoreData();
            }

            @Override
            public void onError(Throwable e) {
                checkNoMoreData();
                super.onError(e);
            }
        });
    }

    /**
     * Running sum of dy, so it follows the list's scroll offset only as long as every scroll step
     * is delivered through onScrolled.
     */
    int scrollY = 0;
    int titleH = 0;

    @Override
    protected void initEvent() {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                int height = fl_top.getHeight();
                if (scrollY > height) {
                    title.setVisibility(View.VISIBLE);
                    titleH = title.getHeight();
                    // Past the header top height the bar fades in over 1000 px. Example: height
                    // 400 and scrollY 900 give (900 - 400) / 1000 = 0.5 alpha; from 1400 on it
                    // stays at 1.
                    float pa = (scrollY - height) / 1000f;
                    pa = pa > 1f ? 1f : pa;
                    title.setAlpha(pa);
                } else {
                    title.setVisibility(View.GONE);
                }
            }
        });
        // The click position is used directly as an index into the adapter's data list to open
        // that company's book with its id as a string.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!UserUtil.isLogin()) {
                    LoginActivity.openActivity(getActivity());
                } else {
                    FindCooperationFragment.this.adapter.setPv(position);
                    CompanyBookViewActivity.openActivity(getActivity(),
                            FindCooperationFragment.this.adapter.getData().get(position).getId() + "", null);
                }
            }
        });
        // hasData is reset before the three counted loads run again; without it the counter would
        // pass 3 and checkNoMoreData would never update the layout. Unlike ErrorListener, no
        // loading dialog is shown.
        smart.setOnRefreshListener((refreshLayout) -> {
            hasData = 0;
            getTopHotMsg();
            getQualityCompany();
            getHotCompany();
            getPhone();
        });
    }


    private OptionsPickerView pvOptions;

    private class SearchBtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String trim = searchEt.getText().toString().trim();
            toSearchResult(trim);
        }
    }

    private class SearchActionListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//回车键
                String trim = searchEt.getText().toString().trim();
                toSearchResult(trim);
            }
            return false;
        }
    }

    /**
     * Retry from the error layout: same reload as pull-to-refresh, plus the loading dialog.
     */
    private class ErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            showLoadingDialog();
            hasData = 0;
            getTopHotMsg();
            getQualityCompany();
            getHotCompany();
            getPhone();
        }
    }

    private class SearchTypeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tapping the already selected type does nothing. Otherwise the header text is cleared
            // and the tapped child's index is selected.
            if (!v.isSelected()) {
                searchEt.setText("");
                searchTypeSelected(searchTypeGroupLly.indexOfChild(v));
            }
        }
    }

    /**
     * Every child is cast to BaseTextView, so the group must hold only those. Selection and bold
     * follow the index, and both boxes get the matching hint; an index above 2 leaves the hints
     * unchanged.
     */
    private void searchTypeSelected(int index) {
        for (int i = 0; i < searchTypeGroupLly.getChildCount(); i++) {
            BaseTextView childAt = (BaseTextView) searchTypeGroupLly.getChildAt(i);
            childAt.setSelected(i == index);
            childAt.setFakeBoldText(i == index);
        }
        switch (index) {
            case 0:
                searchEt.setHint("搜一搜，立马找到心仪产品");
                etTitleSearch.setHint("搜一搜，立马找到心仪产品");
                break;
            case 1:
                searchEt.setHint("查一查，企业商机早知道");
                etTitleSearch.setHint("查一查，企业商机早知道");
                break;
            case 2:
                searchEt.setHint("找一找，直面老板谈合作");
                etTitleSearch.setHint("找一找，直面老板谈合作");
                break;
            default:
        }
    }


    /**
     * Checks run in order: network, then login, then an empty keyword; each failure stops the
     * search.
     */
    private void toSearchResult(String keyword) {
        if (!NetUtil.isNetworkAvailable(getContext())) {
            showToast("加载失败，请检查网络");
            return;
        }
        if (!UserUtil.isLogin()) {
            LoginActivity.openActivity(getActivity());
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入要搜索的内容");
            return;
        }
        // The type sent is 1 plus the index of the first selected child, e.g. the second tab gives
        // 2. With nothing selected it stays 1.
        int searchType = 1;
        for (int i = 0; i < searchTypeGroupLly.getChildCount(); i++) {
            View childAt = searchTypeGroupLly.getChildAt(i);
            if (childAt.isSelected()) {
                searchType += i;
                break;
            }
        }
        SearchResultActivity.openActivity(getActivity(), searchType, keyword);
    }

    /**
     * Kept so joinQualityCompany can dismiss the dialog after a successful join.
     */
    private CompanyCertificationDialog companyCertificationDialog;

    /**
     * Each location update parses the flat list and matches the city and province by exact name.
     * The loop does not break, so the last matching entry wins. Non-matching names leave the
     * previous ids and label in place.
     */
    private void startLocation() {
        LocationUtil.getLocation(getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                String city = aMapLocation.getCity();
                String province = aMapLocation.getProvince();
                LogUtil.e(city + province);
                Gson gson1 = new Gson();
                Address address1 = gson1.fromJson(address_json_one_leave, Address.class);
                List<Address.DataBean> address_one = address1.getData();
                for (int j = 0; j < address_one.size(); j++) {
                    if (address_one.get(j).getName().equals(city)) {
                        hotCityId = address_one.get(j).getId();
                        hotCityName = address_one.get(j).getName();
                        tv_city.setText(hotCityName);
                    }
                    if (address_one.get(j).getName().equals(province)) {
                        provinceId = address_one.get(j).getId();
                    }
                }
                // The company list is reloaded after every location update, whether or not a match
                // was found. While the page loads are still being counted, this reload adds one
                // more result to wait for.
                if (hasData < 3) {
                    hasData--;
                }
                getHotCompany();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for LOCATION_RESULT restarts location; other codes and results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case LOCATION_RESULT:
                    startLocation();
                    break;
            }
        }
    }

    private void initAddressOptionPicker() {
        //判断是否开启定位服务
        if (LocationUtil.isLocServiceEnable(getActivity())) {
            startLocation();
        }
        Gson gson = new Gson();
        Address address = gson.fromJson(address_json, Address.class);

        // citys is index-aligned with the province list, so wheel one's position picks a province
        // and wheel two's picks a city inside it.
        List<List<Address.DataBean>> citys = new ArrayList<>();

        for (int i = 0; i < address.getData().size(); i++) {
            citys.add(address.getData().get(i).getSecondList());
        }

        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Address.DataBean areas = citys.get(options1).get(options2);
                tv_city.setText(areas.getName());
                provinceId = address.getData().get(options1).getId();
                hotCityId = areas.getId();
                hotCityName = areas.getName();
                getHotCompany();
            }
        })
                .setTitleText("地址选择")
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(18)
                .setDividerColor(Color.TRANSPARENT)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#FFF4F9FC"))
                .setTitleColor(Color.parseColor("#FF333333"))
                .setCancelColor(Color.parseColor("#FF0773F4"))
                .setSubmitColor(Color.parseColor("#FF0773F4"))
                .setSubmitText("完成")
                .setTextColorCenter(Color.parseColor("#FF333333"))
                .isRestoreItem(true)
                .build();
        // Each call parses the JSON again and replaces pvOptions with a newly built picker.
        pvOptions.setPicker(address.getData(), citys);
    }
}
