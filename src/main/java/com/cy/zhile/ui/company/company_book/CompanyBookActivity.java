/*
 * Shows one company's book page and lets the user collect it. openActivity passes the company id
 * as the COMPANY_ID extra, initView wires the title bar, the horizontal lists and the label
 * padding, and initData asks CompanyImageModel for the detail. DataObserver then hands the bean to
 * showData, which fills the page and keeps the business and certificate parts as JSON so the two
 * "more" links can pass them on. The collect icon's selected state stands for the collected state:
 * its click picks add or cancel, and CollectObServer flips it only after a success.
 */
package com.cy.zhile.ui.company.company_book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyBookDetailBean;
import com.cy.zhile.listener.ChangeTitleLayoutBgListener;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.ui.company.company_book.employees_manage.EmployeesManageActivity;
import com.cy.zhile.ui.company.company_book.qualification_certificate.QualificationCertificateActivity;
import com.cy.zhile.ui.company.product_book.NewProductImageBookAdapter;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.RvUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class CompanyBookActivity extends BaseActivity {

    @BindView(R.id.iv_certification_CompanyBookActivity)
    ImageView certificationIv;
    @BindView(R.id.tv_synopsis_CompanyBookActivity)
    BaseTextView synopsisTv;
    @BindView(R.id.rv_interested_CompanyBookActivity)
    RecyclerView interestedRv;
    private NewProductImageBookAdapter productBookAdapter;
    private CompanyImageModel model;
    private EmployeesAdapter employeesAdapter;
    @BindView(R.id.tv_expand_CompanyBookActivity)
    BaseTextView expandTv;
    @BindView(R.id.tl_CompanyBookActivity)
    TitleLayout tl;
    @BindView(R.id.sv_CompanyBookActivity)
    ScrollView sv;
    private InterestedAdapter interestedAdapter;
    @BindView(R.id.cly_businessInfoGroup_CompanyBookActivity)
    ViewGroup businessInfoGroup;
    @BindView(R.id.include_qualificationCertificate_CompanyBookActivity)
    ViewGroup qualificationCertificateGroup;
    /**
     * Serialized ext part of the loaded bean; it stays null until showData runs, so tapping the
     * more-info link before the load finishes passes null to BusinessInfoActivity.
     */
    private String businessInfoJson;
    /**
     * Serialized certify part, set in showData alongside businessInfoJson and passed to the
     * qualification screen.
     */
    private String certificateJson;
    private LikeOrCollectModel likeModel;

    public static void openActivity(Activity activity, String company_id) {
        Intent intent = new Intent(activity, CompanyBookActivity.class);
        intent.putExtra("COMPANY_ID", company_id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Makes the status bar transparent as a side effect of supplying the layout id.
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        return R.layout.activity_company_book;
    }

    @Override
    protected void initView() {
        initTitle();
        // Wraps the scroll view so a load error can swap in the shared error layout;
        // statusLayoutManager is not declared here and comes from BaseActivity.
        statusLayoutManager =
            new StatusLayoutManager.Builder(sv).setErrorLayout(ViewUtils.getNormalLoadErrorLayout(this, null)).build();
        // Starts with the enabled certification icon; showData later picks the icon from is_auth.
        certificationIv.setImageResource(R.mipmap.ic_certification_enable);
        // Each include's child 0 receives the icon and child 1 the title; see initItemTitle.
        initItemTitle(R.id.include_productBook_CompanyBookActivity, R.mipmap.ic_product_book_black, "产品册");
        initProductRv(R.id.rv_productBook_CompanyBookActivity);
        initItemTitle(R.id.include_employees_CompanyBookActivity, R.mipmap.ic_employees_black, "企业员工");
        initEmployeesRv(R.id.rv_employees_CompanyBookActivity);
        initBusinessInfoView();
        initInterestedRv();
    }

    private void initTitle() {
        tl.setRightIv(R.mipmap.ic_share_black, R.mipmap.icon_bais_fenx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("分享按钮点击");
            }
        });
        // The icon's selected state mirrors whether the company is collected, so the click reads
        // it to choose between cancel and add.
        tl.setSecondRightIv(R.drawable.sel_collect_dark, R.drawable.sle_collect_light, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectCompanyBook(v.isSelected());
            }
        });
    }

    private void initInterestedRv() {
        interestedAdapter = new InterestedAdapter();
        RvUtils.initHorizontalRv(interestedRv, interestedAdapter);
    }

    /**
     * Gives the first four children a 16dp left padding; initBusinessInfoData later fills the same
     * four children.
     */
    private void initBusinessInfoView() {
        int paddingLeft = DimenUtils.dip2px(16);
        for (int i = 0; i < 4; i++) {
            TextView tv = (TextView) businessInfoGroup.getChildAt(i);
            tv.setPadding(paddingLeft, 0, 0, 0);
        }
    }

    private void initEmployeesRv(int id) {
        employeesAdapter = new EmployeesAdapter();
        RvUtils.initHorizontalRv((RecyclerView) findViewById(id), employeesAdapter);
    }

    private void initProductRv(int id) {
        productBookAdapter = new NewProductImageBookAdapter(R.layout.item_product_image_and_name, true);
        RvUtils.initHorizontalRv((RecyclerView) findViewById(id), productBookAdapter);
    }

    /**
     * Fills an included header whose child 0 must be an ImageView and child 1 a TextView. Its
     * clicks go to ItemTitleListener, which acts by the include's id.
     */
    private void initItemTitle(int id, int drawable, String title) {
        ViewGroup group = findViewById(id);
        ((ImageView) group.getChildAt(0)).setImageResource(drawable);
        ((TextView) group.getChildAt(1)).setText(title);
        group.setOnClickListener(new ItemTitleListener());
    }

    @Override
    protected void initData() {
        model = new CompanyImageModel();
        // The result arrives asynchronously in DataObserver.onSuccess, which calls showData.
        model.getCompanyBookById(getIntent().getStringExtra("COMPANY_ID"), new DataObserver());
    }

    /**
     * Writes "title:   content" into child i and colours the title plus the colon, i.e.
     * title.length() + 1 characters; for "证书编号" those are the first 5 characters.
     */
    private void setItemText(ViewGroup group, int i, String title, String content) {
        BaseTextView tv = (BaseTextView) group.getChildAt(i);
        tv.setSubColorText(title + ":   " + content, 0, title.length() + 1, getColor(R.color.gray_888888));
    }

    /**
     * Builds four label-value strings in the fixed order of the four business info children and
     * colours each label gray.
     */
    private void initBusinessInfoData(String regcap, String paicap, String establishTime, String status) {
        String businessInfoStr1 = "注册资本：" + regcap;
        String businessInfoStr2 = "实缴资本：" + paicap;
        String businessInfoStr3 = "成立日期：" + establishTime;
        String businessInfoStr4 = "经营状态：" + status;
        String[] businessInfoArray = {businessInfoStr1, businessInfoStr2, businessInfoStr3, businessInfoStr4,};
        int subColor = Color.parseColor("#888888");
        for (int i = 0; i < 4; i++) {
            BaseTextView tv = ((BaseTextView) businessInfoGroup.getChildAt(i));
            // Each label, such as "注册资本：", is four characters plus a full-width colon, so the span
            // 0 to 5 covers exactly the label.
            tv.setSubColorText(businessInfoArray[i], 0, 5, subColor);
        }
    }

    private void setSynopsisText(String text) {
        // The prefix " 简介: " is five characters (space, two characters, colon, space), so the
        // range 0 to 5 gives the whole prefix its blue text and light blue background.
        CharSequence sequence = StringUtils.setSubTextTextAndBgColor(" 简介: " + text, 0, 5, getColor(R.color.blue_0773f4),
            getColor(R.color.blue_e6f1fe));
        synopsisTv.setText(sequence);
        // Must run after setText, because the check measures the text now held by the view.
        checkExpandTv();
    }

    /**
     * Lays the synopsis out with the view's paint at a fixed width of 323dp and shows the expand
     * link only when the text needs more than three lines. For example, text wrapping to 5 lines
     * shows the link, while text fitting in 3 lines hides it.
     */
    private void checkExpandTv() {
        CharSequence sequence = synopsisTv.getText();
        StaticLayout layout =
            StaticLayout.Builder.obtain(sequence, 0, sequence.length(), synopsisTv.getPaint(), DimenUtils.dip2px(323))
                .build();
        if (layout.getLineCount() > 3) {
            expandTv.setVisibility(View.VISIBLE);
        } else {
            expandTv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_expand_CompanyBookActivity)
    public void expandSynopsis() {
        Drawable drawable;
        // A max of three lines counts as collapsed and expands to unlimited lines with the shrink
        // label and an up arrow. Any other value collapses back to three lines with the expand
        // label and a down arrow.
        if (synopsisTv.getMaxLines() == 3) {
            synopsisTv.setMaxLines(Integer.MAX_VALUE);
            expandTv.setText(R.string.shrink);
            drawable = getDrawable(R.mipmap.ic_arrow_up_blue);
        } else {
            synopsisTv.setMaxLines(3);
            expandTv.setText(R.string.expand);
            drawable = getDrawable(R.mipmap.ic_arrow_down_blue);
        }
        // setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        expandTv.setCompoundDrawables(null, null, drawable, null);
    }

    @OnClick(R.id.tv_moreQualification_CompanyBookActivity)
    public void moreQualification() {
        QualificationCertificateActivity.openActivity(this, certificateJson);
    }

    @OnClick(R.id.tv_moreInfo_CompanyBookActivity)
    public void moreInfo() {
        BusinessInfoActivity.openActivity(this, businessInfoJson);
    }

    /**
     * Only the employees header opens a screen; a click on the product book header matches no
     * branch and does nothing.
     */
    private class ItemTitleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.include_employees_CompanyBookActivity) {
                EmployeesManageActivity.openActivity(CompanyBookActivity.this, getIntent().getStringExtra("COMPANY_ID"),
                    true);
            }
        }
    }

    @Override
    protected void initEvent() {
        // Passes scroll changes together with the title layout to ChangeTitleLayoutBgListener, so
        // the title can react as the page scrolls.
        sv.setOnScrollChangeListener(new ChangeTitleLayoutBgListener(this, tl, 0));
    }

    /**
     * Fills the page from one bean. bean.ext is dereferenced without a null check, so the response
     * must carry it, while certify may be absent.
     */
    private void showData(CompanyBookDetailBean bean) {
        TextUtils.isEmpty(bean.logo);

        // Restores the collect icon's selected state from the server flag so that later clicks
        // choose the right request.
        tl.getSecondRightIv().setSelected(DataUtils.isCollected(bean.is_collection));
        ViewUtils.setTextViewText(R.id.tv_name_CompanyBookActivity, sv, bean.name);
        ViewUtils.setTextViewText(R.id.qBtn_brand_CompanyBookActivity, sv, bean.brand);
        // Shows or hides the brand button according to whether the brand text has content.
        ViewUtils.setTextViewVisibilityByContent(R.id.qBtn_brand_CompanyBookActivity, sv, bean.brand);
        boolean is_auth = DataUtils.isAuthCompany(bean.is_auth);
        ViewUtils.setViewVisibility(sv.findViewById(R.id.iv_certificate_CompanyBookActivity), is_auth);
        // is_auth both toggles the certificate badge and chooses between the enabled and disabled
        // certification icons.
        if (is_auth) {
            certificationIv.setImageResource(R.mipmap.ic_certification_enable);
        } else {
            certificationIv.setImageResource(R.mipmap.ic_certification_unenbale);
        }

        ViewUtils.setImageTextLayoutTitle(R.id.it_phone_CompanyBookActivity, sv, bean.phone);
        ViewUtils.setImageTextLayoutTitle(R.id.it_email_CompanyBookActivity, sv, bean.mail);
        ViewUtils.setImageTextLayoutTitle(R.id.it_website_CompanyBookActivity, sv, bean.site);
        ViewUtils.setImageTextLayoutTitle(R.id.it_address_CompanyBookActivity, sv, bean.address);

        setSynopsisText(bean.introduce);
        initBusinessInfoData(bean.ext.regcap, bean.ext.paicap, bean.ext.estiblishTime, bean.ext.status);
        // Kept as JSON so that moreInfo can pass it through an Intent extra to
        // BusinessInfoActivity.
        businessInfoJson = new Gson().toJson(bean.ext);
        // The qualification card is filled only when a certificate exists; otherwise its texts
        // stay as the layout defines them.
        if (bean.certify != null) {
            initQualification(bean.certify);
        }
        certificateJson = new Gson().toJson(bean.certify);
        interestedAdapter.setNewInstance(bean.interested_business_card);
    }

    private void initQualification(CompanyBookDetailBean.CertifyBean bean) {
        // Finds the text group by an id from the included qualification item layout; the four
        // values go to children 1, 3, 5 and 7.
        ViewGroup group = findViewById(R.id.lly_textGroup_QualificationCertificateItem);
        setItemText(group, 1, "证书编号", bean.certNo);
        setItemText(group, 3, "发证日期", bean.startDate);
        setItemText(group, 5, "证书类型", bean.certificateName);
        setItemText(group, 7, "截止日期", bean.endDate);
    }

    /**
     * isCollected is the icon's state before the click: true sends collectCancel and false sends
     * collectAdd, both with type 2 and the company id as collect_id.
     */
    private void collectCompanyBook(boolean isCollected) {
        // The model is created on the first click and reused for later ones.
        if (likeModel == null) {
            likeModel = new LikeOrCollectModel();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("collect_id", getIntent().getStringExtra("COMPANY_ID"));
        if (isCollected) {
            likeModel.collectCancel(params, new CollectObServer(this));
        } else {
            likeModel.collectAdd(params, new CollectObServer(this));
        }
        // The loading dialog opens once the request is issued, and CollectObServer.onSuccess
        // dismisses it.
        showLoadingDialog(false);
    }

    private class CollectObServer extends ZLObserver<BaseEntry<List>> {

        public CollectObServer(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        protected void onSuccess(BaseEntry<List> listBaseEntry) {
            dismissLoadingDialog();
            ImageView collectIv = tl.getSecondRightIv();
            // The icon flips only here, after the server confirms, so the shown state follows the
            // accepted request.
            collectIv.setSelected(!collectIv.isSelected());
            showToast(listBaseEntry.getMsg());
        }
    }

    private class DataObserver extends ZLObserver<BaseEntry<CompanyBookDetailBean>> {

        public DataObserver() {
            super(CompanyBookActivity.this.getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<CompanyBookDetailBean> companyBookDetailBeanBaseEntry) {
            showData(companyBookDetailBeanBaseEntry.getData());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

}
