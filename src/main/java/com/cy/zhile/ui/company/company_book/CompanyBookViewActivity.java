/*
 * Shows one company card, fetched by the COMPANY_ID extra, and switches the screen between two
 * layouts depending on the card type. initView wires the section headers, the horizontal lists and
 * a status layout around the scroll view; initData sends the request, and DataObserver hands the
 * result to showData. showData fills placeholders, takes the personal or official branch, then
 * applies skin colors and the interested-companies list. The title actions (share, and either
 * collect or edit) are built only after data arrives, because they depend on the owner id and the
 * collect flag. productId, shareUrl and infoArray are set by showData and read later by click
 * handlers.
 */
package com.cy.zhile.ui.company.company_book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CertImageBean;
import com.cy.zhile.data.beans.CompanyBookDetailBean;
import com.cy.zhile.data.beans.EmployeesBean;
import com.cy.zhile.data.beans.ProductImageBookBean;
import com.cy.zhile.data.beans.RandomCompanyBean;
import com.cy.zhile.listener.ChangeTitleLayoutBgListener;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.ui.company.company_book.customer.CustomerActivity;
import com.cy.zhile.ui.company.company_book.employees_manage.EmployeesManageActivity;
import com.cy.zhile.ui.company.company_book.qualification_certificate.QualificationCertificateActivity;
import com.cy.zhile.ui.company.company_book.suppliers.SuppliersAct;
import com.cy.zhile.ui.company.personal_book.PersonalBookViewActivity;
import com.cy.zhile.ui.company.product_book.NewProductImageBookAdapter;
import com.cy.zhile.ui.company.product_book.ProductBookViewActivity;
import com.cy.zhile.ui.dialog.CompanyInfoDialog;
import com.cy.zhile.ui.dialog.ShareDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.DrawableUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.ImagePickUtils;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.util.RvUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.ImageTextItemLayout;
import com.cy.zhile.widget.TTILayout;
import com.cy.zhile.widget.TitleLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class CompanyBookViewActivity extends BaseActivity {
    @BindView(R.id.sv_CompanyBookViewActivity)
    ScrollView sv;
    @BindView(R.id.tl_CompanyBookViewActivity)
    TitleLayout tl;
    @BindView(R.id.cv_CompanyBookViewActivity)
    CardView titleCv;
    @BindView(R.id.iv_icon_CompanyBookViewActivity)
    ImageView logoIv;
    @BindView(R.id.tv_name_CompanyBookViewActivity)
    BaseTextView nameTv;
    /**
     * Not bound by annotation; initView takes it as the first child of brandGroup, so that frame
     * must keep the text view at index 0.
     */
    BaseTextView brand;
    @BindView(R.id.iv_certificate_CompanyBookViewActivity)
    ImageView certificateIv;
    @BindView(R.id.tv_synopsis_CompanyBookViewActivity)
    BaseTextView synopsisTv;
    @BindView(R.id.tv_expand_CompanyBookViewActivity)
    BaseTextView expandTv;
    @BindView(R.id.iv_titleBg_CompanyBookViewActivity)
    ImageView titleBtIv;
    @BindView(R.id.view_showInfoDialog_CompanyBookViewActivity)
    public View showInfoDialog;
    @BindView(R.id.qBtn_brand_CompanyBookViewActivity)
    FrameLayout brandGroup;
    @BindView(R.id.lly_officialCompanyBookGroup_CompanyBookViewActivity)
    View officialCompanyBookGroup;
    @BindView(R.id.iv_certification_CompanyBookViewActivity)
    ImageView certificationIv;
    @BindView(R.id.iv_bgIcon2_CompanyBookViewActivity)
    ImageView bgIcon2Iv;
    @BindView(R.id.iv_bgIcon1_CompanyBookViewActivity)
    ImageView bgIcon1Iv;
    @BindView(R.id.lly_hideGroup_CompanyBookViewAct)
    View businessHideGroup;
    @BindView(R.id.lly_personalCompanyBookGroup_CompanyBookViewActivity)
    View personalCompanyBookGroup;
    @BindView(R.id.tv_expandBusinessInfo_CompanyBookViewAct)
    BaseTextView expandBusinessInfoTv;
    @BindView(R.id.iv_titleBg2)
    ImageView titleBg2;
    @BindView(R.id.lly_interestedGroup_CompanyBookViewActivity)
    View interestedGroup;
    @BindView(R.id.rv_interested_CompanyBookViewActivity)
    RecyclerView interestedRv;

    /**
     * Created in initView and handed to ShareDialog when the share icon is tapped.
     */
    private IWXAPI wxApi;
    private InterestedAdapter interestedAdapter;

    /**
     * Holds brand, phone, mail, site and address in that order for CompanyInfoDialog. It stays
     * null until showData runs, which is what showInfoView checks before opening the dialog.
     */
    private CharSequence[] infoArray;

    /**
     * Every screen here reads only COMPANY_ID back from the intent; the interested-company list
     * reopens this activity with a null industry id.
     */
    public static void openActivity(Activity activity, String companyId, String industryId) {
        Intent intent = new Intent(activity, CompanyBookViewActivity.class);
        intent.putExtra("COMPANY_ID", companyId);
        intent.putExtra("INDUSTRY_ID", industryId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Sets the status bar to transparent before the layout is returned, so the header image
        // can sit under the status bar.
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        return R.layout.activity_company_book_view;
    }

    private EmployeesAdapter employeesAdapter;
    private NewProductImageBookAdapter productBookAdapter;
    /**
     * Both adapters come from initCertificateRv with the same setup; only the list they are
     * attached to differs.
     */
    private ImageItemAdapter qualificationAdapter, certificateAdapter;
    private LikeOrCollectModel likeModel;
    /**
     * Kept as a field so showData can pass the skin to the same listener that initEvent attached
     * to the scroll view.
     */
    private ChangeTitleLayoutBgListener svListener;
    /**
     * productId is filled by showProductBookData for the product-book header click; shareUrl is
     * filled by showData for the share dialog.
     */
    private String productId, shareUrl;

    private CompanyImageModel model;

    @Override
    protected void initView() {
        wxApi = WxUtils.init(this);
        // Must run before showData, which writes to brand and calls setInfoExpand on it.
        brand = (BaseTextView) brandGroup.getChildAt(0);

        initItemTitle(R.id.include_productBook_CompanyBookView, R.mipmap.ic_product_book_black, "产品录");
        initProductRv(R.id.rv_productBook_CompanyBookView);
        // Clicks on the info area stay off until showData learns the card is official and turns
        // them on.
        showInfoDialog.setClickable(false);

        // The loading and error layouts replace the scroll view. The error layout's ErrorListener
        // repeats the same request that initData makes.
        statusLayoutManager = new StatusLayoutManager.Builder(sv)
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(this, new ErrorListener()))
                .setLoadingLayout(ViewUtils.getNormalLoadingLayout(this))
                .build();

        // The card's top margin depends on the title layout's height, which is only known after a
        // layout pass, so the work is deferred to ViewInitListener.
        titleCv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewInitListener());

        initItemTitle(R.id.include_employees_CompanyBookView, R.mipmap.ic_employees_black, "企业员工");
        initEmployeesRv(R.id.rv_employees_CompanyBookView);
        initItemTitle(R.id.include_certificate_CompanyBookView, R.mipmap.ic_certificate_of_honor_black, "荣誉证书");
        certificateAdapter = initCertificateRv(R.id.rv_certificate_CompanyBookView);
        initItemTitle(R.id.include_qualification_info_CompanyBookView, R.mipmap.ic_qualification_info_black, "资质信息");
        // The certificate and qualification lists are set up the same way, so both adapters come
        // from one helper and are kept for showCertificate and showQualification.
        qualificationAdapter = initCertificateRv(R.id.rv_qualificationInfo_CompanyBookView);

        initInterestedRv();
    }

    /**
     * Called from showData once the owner id and the collect flag are known. The second right icon
     * becomes either a collect toggle or an edit button, never both.
     */
    private void initTitle(String userId, String isCollection) {
        tl.setRightIv(R.mipmap.ic_share_black, R.mipmap.icon_bais_fenx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog dialog = new ShareDialog(1, getIntent().getStringExtra("COMPANY_ID"), shareUrl, wxApi, model);
                dialog.show(getSupportFragmentManager(), "ShareDialog");
            }
        });

        // A viewer who is not the owner gets the collect toggle. Its selected state is the current
        // collected flag, and a tap passes that state so collectCompanyBook knows whether to add
        // or cancel.
        if (!TextUtils.equals(UserUtil.getUserCache().getId(), userId)) {
            tl.setSecondRightIv(R.drawable.sel_collect_dark, R.drawable.sle_collect_light, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectCompanyBook(v.isSelected());
                }
            });
            tl.getSecondRightIv().setSelected(DataUtils.isCollected(isCollection));
            return;
        }

        // The owner sees an edit icon instead. It opens the editor and finishes this screen, so
        // returning from the editor does not land on stale data.
        tl.setSecondRightIv(R.mipmap.ic_edit_black, R.mipmap.ic_edit_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCompanyBookActivity.openActivity(getActivity(), true);
                finish();
            }
        });
        // Applies the collected flag to the edit icon as well; the owner branch does not read it
        // elsewhere.
        tl.getSecondRightIv().setSelected(DataUtils.isCollected(isCollection));
    }

    //初始化企业员工
    private void initEmployeesRv(int viewId) {
        employeesAdapter = new EmployeesAdapter();
        RecyclerView rv = findViewById(viewId);
        RvUtils.initHorizontalRv(rv, employeesAdapter);
    }

    //初始化产品录
    private void initProductRv(int viewId) {
        // The product book list opens a full-size image viewer on item tap, through
        // ProductImageListener.
        productBookAdapter = new NewProductImageBookAdapter(R.layout.item_product_image_and_name, true);
        productBookAdapter.setOnItemClickListener(new ProductImageListener());
        RecyclerView rv = findViewById(viewId);
        RvUtils.initHorizontalRv(rv, productBookAdapter);
    }

    //初始化可能感兴趣的企业名片
    private void initInterestedRv() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        interestedRv.setLayoutManager(llm);
        interestedAdapter = new InterestedAdapter();
        interestedAdapter.setOnItemClickListener(new InterestedCompanyListener());
        interestedRv.setAdapter(interestedAdapter);
    }

    //初始化荣誉证书
    private ImageItemAdapter initCertificateRv(int viewId) {
        RecyclerView rv = findViewById(viewId);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(llm);
        ImageItemAdapter adapter = new ImageItemAdapter(true);
        // ImageItemListener reads the tapped adapter's own data, so one listener class serves both
        // the certificate list and the qualification list.
        adapter.setOnItemClickListener(new ImageItemListener());
        rv.setAdapter(adapter);
        return adapter;
    }

    //初始化模块标题
    private void initItemTitle(int viewId, int iconRes, String text) {
        ViewGroup rootView = findViewById(viewId);

        ImageView iv = (ImageView) rootView.getChildAt(0);
        iv.setImageResource(iconRes);

        TextView tv = (TextView) rootView.getChildAt(1);
        tv.setText(text);

        // Every header gets the same listener, but OnTitleLayoutListener acts only on the
        // employees and product-book headers.
        rootView.setOnClickListener(new OnTitleLayoutListener());

        switch (viewId) {
            case R.id.include_certificate_CompanyBookView:
            case R.id.include_qualification_info_CompanyBookView:
                // INVISIBLE rather than GONE hides the right part of the certificate and
                // qualification headers while keeping its space, so header widths stay equal.
                setItemTitleRightVisibility(viewId, View.INVISIBLE);
                break;
        }
    }

    private void setSynopsisText(String text, int synopsisTextColor, int
            synopsisBg, int expandTextColor, int expandBgColor) {
        // The prefix takes ten characters: two spaces, two characters, a colon and five spaces.
        // The 0-to-7 range passed below lies inside it, so the introduce text itself is not
        // restyled.
        text = "  简介:     " + text;
        CharSequence fillText = StringUtils.setSubTextTextAndBgColor(text, 0, 7,
                synopsisTextColor, synopsisBg);
        synopsisTv.setText(fillText);
        checkExpandTv(expandTextColor, expandBgColor);
    }

    /**
     * Lays out the full text off screen at a fixed 323dp width and shows the expand toggle only
     * when it needs more than 3 lines. This 3 matches the collapsed max-lines value used by
     * expandSynopsis.
     */
    private void checkExpandTv(int textColor, int expandBgColor) {
        CharSequence text = synopsisTv.getText();
        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(),
                synopsisTv.getPaint(), DimenUtils.dip2px(323)).build();
        if (staticLayout.getLineCount() > 3) {
            expandTv.setVisibility(View.VISIBLE);
        } else {
            expandTv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_expand_CompanyBookViewActivity)
    public void expandSynopsis() {
        // The current max-lines value acts as the toggle state. Exactly 3 counts as collapsed, and
        // any other value is treated as expanded, so the next tap collapses to 3.
        if (synopsisTv.getMaxLines() == 3) {
            synopsisTv.setMaxLines(Integer.MAX_VALUE);
            expandTv.setText(R.string.shrink);
            // The selected state drives the arrow drawable built in setExpandSkin, so the arrow
            // flips together with the label.
            expandTv.setSelected(true);
        } else {
            synopsisTv.setMaxLines(3);
            expandTv.setText(R.string.expand);
            expandTv.setSelected(false);
        }
    }

    @OnClick(R.id.tv_expandBusinessInfo_CompanyBookViewAct)
    public void expandBusinessInfo(View view) {
        // The view's own selected flag is the expanded state. It is flipped first and then read,
        // so the first tap expands the hidden business group.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            expandBusinessInfoTv.setText(R.string.shrink);
            businessHideGroup.setVisibility(View.VISIBLE);
        } else {
            expandBusinessInfoTv.setText(R.string.expand_all);
            businessHideGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // The trailing 0 is passed unchanged to the listener. The skin is set later, in showData,
        // once the data arrives.
        svListener = new ChangeTitleLayoutBgListener(this, tl, 0);
        sv.setOnScrollChangeListener(svListener);
        // Depends on employeesAdapter having been created in initView.
        employeesAdapter.setOnItemClickListener(new EmployeesListener());
    }

    @Override
    protected void initData() {
        model = new CompanyImageModel();

        Intent intent = getIntent();
        // Shows the loading layout before the request starts; DataObserver replaces it with the
        // content or the error layout.
        statusLayoutManager.showLoadingLayout();
        tl.setWhiteBackStyle(true);
        // The observer is bound to this activity; its onSuccess calls showData.
        model.getCompanyBookById(intent.getStringExtra("COMPANY_ID"), new DataObserver<>(this));
    }

    private void showData(CompanyBookDetailBean data) {
        // The numbers 2 and 1.882353 are passed through unchanged to the image loader.
        GlideUtils.loadImageWithRatio(data.logo, logoIv, 2, 1.882353F);
        nameTv.setText(StringUtils.checkNullText(data.name, "暂无信息"));
        // The empty brand is replaced in the bean itself, because the personal branch later
        // compares brand to the placeholder to choose gray or blue colors.
        if (TextUtils.isEmpty(data.brand)) {
            data.brand = "暂无信息";
        }
        brand.setText(data.brand);
        shareUrl = data.share_url;
        // Runs here instead of in initView because it needs the owner id and the collect flag from
        // the response.
        initTitle(data.user_id, data.is_collection);

        // nameTv was already filled with its own fallback above, so this replacement only affects
        // the bean.
        if (TextUtils.isEmpty(data.name)) {
            data.name = "暂无信息";
        }
        if (TextUtils.isEmpty(data.phone)) {
            data.phone = "暂无信息";
        }
        if (TextUtils.isEmpty(data.mail)) {
            data.mail = "暂无信息";
        }
        if (TextUtils.isEmpty(data.site)) {
            data.site = "暂无信息";
        }
        // The address is rebuilt from province, city and street before the empty check. If all
        // three are blank, it falls back to the placeholder.
        data.address = StringUtils.stitchingText(data.province_name, data.city_name, data.address);
        if (TextUtils.isEmpty(data.address)) {
            data.address = "暂无信息";
        }
        if (TextUtils.isEmpty(data.introduce)) {
            data.introduce = "暂无信息";
        }

        ViewUtils.setImageTextLayoutTitle(R.id.it_phone_CompanyBookViewActivity, sv, data.phone);
        ViewUtils.setImageTextLayoutTitle(R.id.it_email_CompanyBookViewActivity, sv, data.mail);
        ViewUtils.setImageTextLayoutTitle(R.id.it_website_CompanyBookViewActivity, sv, data.site);
        ViewUtils.setImageTextLayoutTitle(R.id.it_address_CompanyBookViewActivity, sv, data.address);
        // The remaining setup splits on this flag. Personal cards wrap contact lines over several
        // lines; official cards keep each on one line with an ellipsis.
        boolean isPersonalBook = DataUtils.isPersonalNewCompanyBook(data.type);
        setInfoExpand(isPersonalBook, R.id.it_phone_CompanyBookViewActivity);
        setInfoExpand(isPersonalBook, R.id.it_email_CompanyBookViewActivity);
        setInfoExpand(isPersonalBook, R.id.it_website_CompanyBookViewActivity);
        setInfoExpand(isPersonalBook, R.id.it_address_CompanyBookViewActivity);
        setInfoExpand(isPersonalBook, R.id.qBtn_brand_CompanyBookViewActivity);

        // Personal branch: shows the honor, qualification, product and employee modules, the auth
        // badge and the first background set, and leaves the info dialog off.
        if (isPersonalBook) {
            showCertificate(data);
            showQualification(data);
            personalCompanyBookGroup.setVisibility(View.VISIBLE);
            officialCompanyBookGroup.setVisibility(View.GONE);

            certificationIv.setVisibility(View.VISIBLE);
            certificateIv.setVisibility(View.VISIBLE);

            ViewUtils.setViewVisibility(titleBtIv, true);
            ViewUtils.setViewVisibility(titleBg2, false);

            // The auth flag swaps the badge image and turns certificateIv on or off together.
            if (DataUtils.isAuthCompany(data.is_auth)) {
                certificationIv.setImageResource(R.mipmap.ic_certification_enable);
                certificateIv.setEnabled(true);
            } else {
                certificationIv.setImageResource(R.mipmap.ic_certification_unenbale);
                certificateIv.setEnabled(false);
            }

            bgIcon1Iv.setVisibility(View.VISIBLE);
            bgIcon2Iv.setVisibility(View.INVISIBLE);

            // Gets a fresh array of five nulls. The info dialog stays unclickable in this branch,
            // so these entries are never shown.
            infoArray = new CharSequence[5];

            showModuleTitleIcon(R.id.include_employees_CompanyBookView);
            showModuleTitleIcon(R.id.include_productBook_CompanyBookView);

            showProductBookData(data);
            showEmployeesData(data);

            showInfoDialog.setClickable(false);

            // Compares against the placeholder written above to tell a missing brand from a real
            // one.
            if (TextUtils.equals("暂无信息", data.brand)) {
                brand.setTextColorRes(R.color.gray_b8b8b8);
                brand.setBackgroundResource(R.color.gray_f4f4f4);
            } else {
                brand.setTextColorRes(R.color.blue_0773f4);
                brand.setBackgroundResource(R.color.blue_e3f0ff);
            }
        } else {
            personalCompanyBookGroup.setVisibility(View.GONE);
            officialCompanyBookGroup.setVisibility(View.VISIBLE);
            ViewUtils.setViewVisibility(titleBtIv, false);
            ViewUtils.setViewVisibility(titleBg2, true);
            showOfficialData(data);
            certificateIv.setVisibility(View.GONE);
            certificationIv.setVisibility(View.GONE);
            bgIcon1Iv.setVisibility(View.INVISIBLE);
            bgIcon2Iv.setVisibility(View.VISIBLE);

            hideModuleTitleIcon(R.id.include_employees_CompanyBookView);
            hideModuleTitleIcon(R.id.include_productBook_CompanyBookView);

            showInfoDialog.setClickable(true);

            // Fills the dialog entries in order: brand, phone, mail, site, address. Each already
            // holds either real text or the placeholder.
            infoArray = new CharSequence[5];
            infoArray[0] = data.brand;
            infoArray[1] = data.phone;
            infoArray[2] = data.mail;
            infoArray[3] = data.site;
            infoArray[4] = data.address;
        }
        // Both branches end here. The skin number, with 0 passed as the fallback, picks the header
        // image, the synopsis label colors, the arrow color and the scroll listener's colors.
        int skin = StringUtils.parseInt(data.skin, 0);
        titleBtIv.setImageResource(ViewUtils.getCompanyBookTitleBgBySkin(skin));
        // The last two arguments are 0 because checkExpandTv only measures the text and does not
        // read them.
        setSynopsisText(data.introduce, ViewUtils.getSkinTextColor(skin, getResources()),
                ViewUtils.getSkinBgColor(skin, getResources()),
                0, 0);
        setExpandSkin(expandTv, skin);
        setExpandSkin(expandBusinessInfoTv, skin);
        svListener.setSkin(skin);

        boolean lightStyle = DataUtils.getProductLightStyleBySkin(skin);
        // Passes whether the page is still scrolled to the top, so the title style matches the
        // current scroll position and not only the initial one.
        ViewUtils.setTitleLayoutStyle(sv.getScrollY() == 0, tl, lightStyle, this);

        // An empty interested list hides the whole group instead of showing an empty row.
        if (DataUtils.isEmpty(data.interested_business_card)) {
            interestedGroup.setVisibility(View.GONE);
        } else {
            interestedGroup.setVisibility(View.VISIBLE);
            interestedAdapter.setNewInstance(data.interested_business_card);
        }
    }

    private void setExpandSkin(TextView view, int skin) {
        StateListDrawable drawable = DrawableUtils.createSelectedDrawable(
                ViewUtils.getCompanyArrowRes(skin), getResources());
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here to 10x6dp
        // or the arrow would not appear at a usable size.
        drawable.setBounds(0, 0, DimenUtils.dip2px(10), DimenUtils.dip2px(6));
        view.setCompoundDrawables(null, null, drawable, null);
        view.setTextColor(ViewUtils.getSkinExpandTextColor(skin, getResources()));
    }

    /**
     * Personal cards allow wrapping; official cards use a single line ending in an ellipsis. The
     * brand is handled apart because it is a plain text view, not an ImageTextItemLayout.
     */
    private void setInfoExpand(boolean isPersonal, int viewId) {
        if (viewId == R.id.qBtn_brand_CompanyBookViewActivity) {
            brand.setSingleLine(!isPersonal);
            brand.setEllipsize(TextUtils.TruncateAt.END);
            return;
        }

        ImageTextItemLayout layout = findViewById(viewId);
        BaseTextView tv = layout.getTv();
        tv.setSingleLine(!isPersonal);
        tv.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Used for personal cards: header icon visible and title text not fake-bold.
     * hideModuleTitleIcon does the reverse for official cards.
     */
    private void showModuleTitleIcon(int viewId) {
        ViewGroup layout = findViewById(viewId);
        ImageView iv = (ImageView) layout.getChildAt(0);
        iv.setVisibility(View.VISIBLE);
        BaseTextView tv = (BaseTextView) layout.getChildAt(1);
        tv.setFakeBoldText(false);
    }

    private void hideModuleTitleIcon(int viewId) {
        ViewGroup layout = findViewById(viewId);
        ImageView iv = (ImageView) layout.getChildAt(0);
        iv.setVisibility(View.GONE);
        BaseTextView tv = (BaseTextView) layout.getChildAt(1);
        tv.setFakeBoldText(true);
    }

    //展示资质认证
    private void showQualification(CompanyBookDetailBean data) {
        // An empty certificate list shows the empty-hint text in place of the list. Both views are
        // set in each case, so a repeated call leaves them consistent.
        if (DataUtils.isEmpty(data.certificate)) {
            findViewById(R.id.rv_qualificationInfo_CompanyBookView).setVisibility(View.GONE);
            findViewById(R.id.tv_emptyQualification_CompanyBookView).setVisibility(View.VISIBLE);
            return;
        }
        findViewById(R.id.rv_qualificationInfo_CompanyBookView).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_emptyQualification_CompanyBookView).setVisibility(View.GONE);
        qualificationAdapter.setNewInstance(data.certificate);
    }

    //展示荣誉证书
    private void showCertificate(CompanyBookDetailBean data) {
        if (DataUtils.isEmpty(data.honor)) {
            findViewById(R.id.rv_certificate_CompanyBookView).setVisibility(View.GONE);
            findViewById(R.id.tv_emptyCertificate_CompanyBookView).setVisibility(View.VISIBLE);
            return;
        }
        findViewById(R.id.rv_certificate_CompanyBookView).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_emptyCertificate_CompanyBookView).setVisibility(View.GONE);
        certificateAdapter.setNewInstance(data.honor);
    }

    //展示企业员工信息
    private void showEmployeesData(CompanyBookDetailBean data) {
        // With no employees, the header arrow is hidden and the header is disabled. A disabled
        // view does not fire its click listener, so the employee-management screen cannot be
        // opened from it.
        if (DataUtils.isEmpty(data.business_person)) {
            findViewById(R.id.rv_employees_CompanyBookView).setVisibility(View.GONE);
            findViewById(R.id.tv_emptyEmployees_CompanyBookView).setVisibility(View.VISIBLE);
            setItemTitleRightVisibility(R.id.include_employees_CompanyBookView,
                    View.GONE);
            findViewById(R.id.include_employees_CompanyBookView).setEnabled(false);
            return;
        }
        // With employees present, the header is re-enabled, and EmployeesListener opens each
        // person's own card.
        employeesAdapter.setNewInstance(data.business_person);
        findViewById(R.id.rv_employees_CompanyBookView).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_emptyEmployees_CompanyBookView).setVisibility(View.GONE);
        setItemTitleRightVisibility(R.id.include_employees_CompanyBookView,
                View.VISIBLE);
        findViewById(R.id.include_employees_CompanyBookView).setEnabled(true);
    }

    //展示产品录信息
    private void showProductBookData(CompanyBookDetailBean data) {
        // A missing card or a card with an empty id counts as no product book. productId is left
        // unset, so the header click in OnTitleLayoutListener does nothing.
        if (data.product_card == null || TextUtils.isEmpty(data.product_card.id)) {
            findViewById(R.id.rv_productBook_CompanyBookView).setVisibility(View.GONE);
            findViewById(R.id.tv_emptyProductBook_CompanyBookView).setVisibility(View.VISIBLE);
            setItemTitleRightVisibility(R.id.include_productBook_CompanyBookView,
                    View.GONE);
            return;
        }
        productBookAdapter.setNewInstance(data.product_card.pics);

        //保存产品录id, 供点击标题时跳转
        productId = data.product_card.id;
        findViewById(R.id.rv_productBook_CompanyBookView).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_emptyProductBook_CompanyBookView).setVisibility(View.GONE);
        setItemTitleRightVisibility(R.id.include_productBook_CompanyBookView,
                View.VISIBLE);
    }

    //设置ItemTitle右边部分的显示状态
    private void setItemTitleRightVisibility(int viewId, int visibility) {
        ViewGroup rootView = findViewById(viewId);
        View rightView = rootView.getChildAt(2);
        rightView.setVisibility(visibility);
    }

    //展示官方名片信息
    private void showOfficialData(CompanyBookDetailBean data) {
        // Each official module is filled only when its part of the response is non-null, and
        // visiModule then shows or hides it with its header and dividers.
        if (data.ext != null) {
            showBusinessInfoData(data.ext);
        }
        visiModule(R.id.lly_ext_CompanyBookViewAct, data.ext != null);

        if (data.customer != null) {
            View view = findViewById(R.id.fly_customerContent_CompanyBookView);
            DataUtils.setCustomerInfo(view, data.customer, 0);
        }
        visiModule(R.id.fly_customerContent_CompanyBookView, data.customer != null);

        if (data.supplier != null) {
            View view = findViewById(R.id.fly_suppliersContent_CompanyBookView);
            DataUtils.setSuppliersInfo(view, data.supplier, 0);
        }
        visiModule(R.id.fly_suppliersContent_CompanyBookView, data.supplier != null);

        if (data.certify != null) {
            initQualification(data.certify);
        }
        visiModule(R.id.fly_qcContent_CompanyBookView, data.certify != null);
    }

    /**
     * Shows or hides a content view together with the siblings two and three places before it in
     * the same parent, which the layout uses for its title and divider. The content must sit at
     * index 3 or later; for example, content at index 5 also toggles children 3 and 2.
     */
    private void visiModule(int contentId, boolean visible) {
        View titleView = findViewById(contentId);
        ViewGroup lly = (ViewGroup) titleView.getParent();
        int index = lly.indexOfChild(titleView);
        ViewUtils.setViewGone(titleView, visible);

        //同时控制内容之前第二、第三个同级组件
        View topDivider = lly.getChildAt(index - 2);
        ViewUtils.setViewGone(topDivider, visible);

        View dividerB = lly.getChildAt(index - 3);
        ViewUtils.setViewGone(dividerB, visible);
    }

    //展示工商信息数据
    private void showBusinessInfoData(CompanyBookDetailBean.ExtBean ext) {
        // Each business field goes to its own text view under the scroll view. Empty values are
        // handled by ViewUtils, not here.
        ViewUtils.setTextViewText(R.id.tv_registeredCapital_CompanyBookViewAct, sv, ext.regcap);
        ViewUtils.setTextViewText(R.id.tv_paidInCapital_CompanyBookViewAct, sv, ext.paicap);
        ViewUtils.setTextViewText(R.id.tv_createDate_CompanyBookViewAct, sv, ext.estiblishTime);
        ViewUtils.setTextViewText(R.id.tv_businessStatus_CompanyBookViewAct, sv, ext.status);
        ViewUtils.setTextViewText(R.id.tv_companyType_CompanyBookViewAct, sv, ext.types);
        ViewUtils.setTextViewText(R.id.tv_industry_CompanyBookViewAct, sv, ext.industry);
        ViewUtils.setTextViewText(R.id.tv_TheRegistrationAuthority_CompanyBookViewAct, sv, ext.regInstitute);
        ViewUtils.setTextViewText(R.id.tv_ApprovalDate_CompanyBookViewAct, sv, ext.approvedTime);
        ViewUtils.setTextViewText(R.id.tv_fromTo_CompanyBookViewAct, sv, ext.from_to);
        ViewUtils.setTextViewText(R.id.tv_SizeOfPersonnel_CompanyBookViewAct, sv, ext.staffNumRange);
        ViewUtils.setTextViewText(R.id.tv_leg_CompanyBookViewAct, sv, ext.leg);
        ViewUtils.setTextViewText(R.id.tv_oldName_CompanyBookViewAct, sv, ext.oldname);
        ViewUtils.setTextViewText(R.id.tv_regaddress_CompanyBookViewAct, sv, ext.regaddress);
        ViewUtils.setTextViewText(R.id.tv_creditCode_CompanyBookViewAct, sv, ext.creditCode);
        ViewUtils.setTextViewText(R.id.tv_regNumber_CompanyBookViewAct, sv, ext.regNumber);
        ViewUtils.setTextViewText(R.id.tv_taxNumber_CompanyBookViewAct, sv, ext.taxNumber);
        ViewUtils.setTextViewText(R.id.tv_orgNumber_CompanyBookViewAct, sv, ext.orgNumber);
        ViewUtils.setTextViewText(R.id.tv_businessScope_CompanyBookViewAct, sv, ext.businessScope);
    }

    //初始化企业认证
    private void initQualification(CompanyBookDetailBean.CertifyBean certify) {
        // The certificate rows sit at odd child indexes 1, 3, 5 and 7 of this group and must be
        // TTILayout; the even children between them are not touched.
        ViewGroup rootView = findViewById(R.id.lly_textGroup_QualificationCertificateItem);

        setItemText(rootView, 1, "证书编号", certify.certNo);
        setItemText(rootView, 3, "发证日期", certify.startDate);
        setItemText(rootView, 5, "证书类型", certify.certificateName);
        setItemText(rootView, 7, "截止日期", certify.endDate);
    }

    //给指定子View设置内容
    private void setItemText(ViewGroup rootView, int index, String title, String content) {
        // The title argument is not read here; only the content text is set on the row.
        TTILayout layout = (TTILayout) rootView.getChildAt(index);
        layout.setContent(content);
    }

    //点击更多资质认证
    @OnClick(R.id.tv_moreQC_CompanyBookView)
    public void moreQualification() {
        QualificationCertificateActivity.openActivity(this, getIntent().
                getStringExtra("COMPANY_ID"));
    }

    //点击更多客户
    @OnClick(R.id.tv_moreCustomer_CompanyBookView)
    public void moreCustomer() {
        CustomerActivity.openActivity(this, getIntent().
                getStringExtra("COMPANY_ID"));
    }

    //点击更多供应商
    @OnClick(R.id.tv_moreSuppliers_CompanyBookView)
    public void moreSuppliers() {
        SuppliersAct.openActivity(this, getIntent().
                getStringExtra("COMPANY_ID"));
    }

    //收藏名片
    private void collectCompanyBook(boolean selected) {
        // The model is created on first use and reused for later taps.
        if (likeModel == null) {
            likeModel = new LikeOrCollectModel();
        }
        Map<String, Object> map = new HashMap<>();
        // type 2 and collect_id identify what is being collected on the server.
        map.put("type", 2);
        map.put("collect_id", getIntent().getStringExtra("COMPANY_ID"));
        // selected means the card is already collected, so the tap cancels. The icon only flips in
        // CollectObServer after the server confirms.
        if (selected) {
            likeModel.collectCancel(map, new CollectObServer(this));
        } else {
            likeModel.collectAdd(map, new CollectObServer(this));
        }
        showLoadingDialog(false);
    }

    //点击认证标识后展示认证图片
    @OnClick(R.id.iv_certification_CompanyBookViewActivity)
    public void certificate() {
        // The auth request continues only when isClickAllowed() returns true; any other result
        // ignores the tap.
        if (!NoDoubleClickUtils.isClickAllowed()) {
            return;
        }
        // Fetches the certificate image for this company; AuthObserver dismisses the loading
        // dialog and shows either the image or a toast.
        model.getAuthInfo(getIntent().getStringExtra("COMPANY_ID"), new AuthObserver());
        showLoadingDialog(false);
    }

    private void initTitleCv() {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) titleCv.getLayoutParams();
        // Puts the card's top edge right under the title layout, using its measured bottom (top
        // plus height).
        params.topMargin = tl.getTop() + tl.getHeight();
        titleCv.requestLayout();
    }

    //点击查看更多信息按钮后弹出更多名片信息的Dialog
    @OnClick(R.id.view_showInfoDialog_CompanyBookViewActivity)
    public void showInfoView() {
        // infoArray is null until data has loaded, and the view is only clickable for official
        // cards, where all five entries are filled.
        if (infoArray != null) {
            CompanyInfoDialog dialog = new CompanyInfoDialog();
            dialog.setContent(infoArray).show(getSupportFragmentManager(),
                    "CompanyInfoDialog");
        }
    }

    private class EmployeesListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Looks up the employee at the tapped position and opens that person's own card.
            EmployeesBean bean = employeesAdapter.getData().get(position);
            PersonalBookViewActivity.openActivity(getActivity(), bean.person_id);
        }
    }

    private class ProductImageListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Builds the URL list in adapter order, so the tapped position points at the same
            // picture in the full-size viewer.
            List<ProductImageBookBean> list = productBookAdapter.getData();
            ArrayList<String> url = new ArrayList<>();
            for (ProductImageBookBean bean : list) {
                url.add(bean.pic);
            }
            ImagePickUtils.bigPic(getActivity(), url, position);
        }
    }

    private class InterestedCompanyListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            RandomCompanyBean bean = interestedAdapter.getData().get(position);
            // Reopens this same activity for the tapped company, with no industry id.
            openActivity(getActivity(), bean.id, null);
        }
    }

    private class ImageItemListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Uses the data of the adapter that was tapped, so it works for both the certificate
            // and the qualification lists.
            List list = adapter.getData();
            ImagePickUtils.bigPic(getActivity(), (ArrayList)
                    list, position);
        }
    }

    private class OnTitleLayoutListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            v.getId();
            switch (v.getId()) {
                case R.id.include_employees_CompanyBookView: //企业员工
                    EmployeesManageActivity.openActivity(getActivity(),
                            getIntent().getStringExtra("COMPANY_ID"), true);
                    break;
                case R.id.include_productBook_CompanyBookView: //产品录
                    // productId is set only when showProductBookData found a product book, so the
                    // header does nothing until then.
                    if (!TextUtils.isEmpty(productId)) {
                        ProductBookViewActivity.openActivity(getActivity(), productId);
                    }
                    break;
            }
        }
    }

    //获取认证图片后的监听
    private class AuthObserver extends ZLObserver<BaseEntry<CertImageBean>> {

        public AuthObserver() {
            super(CompanyBookViewActivity.this.getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<CertImageBean> entity) {
            dismissLoadingDialog();
            // An empty certificate URL shows a toast instead of opening the image viewer.
            String certUrl = entity.getData().cert_url;
            if (!TextUtils.isEmpty(certUrl)) {
                ImagePickUtils.bigPic(getActivity(), certUrl);
            } else {
                showToast("暂无认证图片");
            }
        }
    }

    //收藏名片后的监听
    private class CollectObServer extends ZLObserver<BaseEntry<List>> {

        public CollectObServer(CompanyBookViewActivity companyBookViewActivity) {
            super(companyBookViewActivity);
        }

        @Override
        protected void onSuccess(BaseEntry<List> entity) {
            dismissLoadingDialog();
            // Flips the collect icon only after the server answers, so its state follows the
            // server result, and then shows the server's message.
            ImageView iv = tl.getSecondRightIv();
            iv.setSelected(!iv.isSelected());
            showToast(entity.getMsg());
        }
    }

    private class ErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Retries with the same company id from the intent, showing the loading layout again
            // until DataObserver reports.
            statusLayoutManager.showLoadingLayout();
            Intent intent = getIntent();
            model.getCompanyBookById(intent.getStringExtra("COMPANY_ID"),
                    new DataObserver<>(getActivity()));
        }
    }

    private class DataObserver<T> extends ZLObserver<BaseEntry<CompanyBookDetailBean>> {

        public DataObserver(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        protected void onSuccess(BaseEntry<CompanyBookDetailBean> entity) {
            statusLayoutManager.showSuccessLayout();
            // Swaps in the content layout before filling it, so showData writes into visible
            // views.
            showData(entity.getData());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            statusLayoutManager.showErrorLayout();
            // Resets the title to the white back style, since the error layout replaces the
            // content that the skin style would apply to.
            tl.setWhiteBackStyle(true);
        }
    }

    //监听CardView视图加载完成后需要做的事情
    private class ViewInitListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Until the title layout has a height, the margin cannot be computed, so the listener
            // stays registered. It removes itself before requestLayout so the next layout pass
            // does not run it again.
            if (tl.getHeight() != 0) {
                titleCv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initTitleCv();
            }
        }
    }
}
