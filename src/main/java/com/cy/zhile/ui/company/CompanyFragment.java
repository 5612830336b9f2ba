/*
 * Shows the user's three cards (company, product and personal) from one getCompanyInfo response,
 * and sends taps on them to the create, edit, view, share and poster screens. A load starts from
 * init, from onResume or onVisible when logged in, from a LOGIN event, from a matching
 * EmployeesEvent, from the error-layout retry or from pull-to-refresh. Each result reaches
 * DataObserver, which calls showData. showData picks the content or empty block for each card and
 * fills the id and bean fields, and the visibleX helpers null some of those fields when a card is
 * hidden. The click and share handlers read these fields, so they act on whatever the last load or
 * clear left behind.
 */
package com.cy.zhile.ui.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.base.BaseFragment;
import com.cy.utils.LogUtil;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.AuthInfoBean;
import com.cy.zhile.data.beans.CompanyImageInfoBean;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.event.EmployeesEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.ui.company.personal_book.NewPersonalBookActivity;
import com.cy.zhile.ui.company.personal_book.PersonalBookViewActivity;
import com.cy.zhile.ui.company.posters.CompanyPosterActivity;
import com.cy.zhile.ui.company.posters.ProductPostersActivity;
import com.cy.zhile.ui.company.product_book.NewProductBookActivity;
import com.cy.zhile.ui.company.product_book.ProductBookViewActivity;
import com.cy.zhile.ui.dialog.ShareDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.ImagePickUtils;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseTextView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyFragment extends BaseFragment {

    @BindView(R.id.cl_company_content)
    ConstraintLayout clCompanyContent;
    @BindView(R.id.cl_company_empty)
    ConstraintLayout clCompanyEmpty;
    @BindView(R.id.cl_product_content)
    ConstraintLayout clProductContent;
    @BindView(R.id.cl_product_empty)
    ConstraintLayout clProductEmpty;
    @BindView(R.id.cl_card_content)
    ConstraintLayout clCardContent;
    @BindView(R.id.cl_card_empty)
    ConstraintLayout clCardEmpty;
    @BindView(R.id.tv_card_id)
    BaseTextView tvCardId;
    @BindView(R.id.tv_card_job)
    BaseTextView tvCardJob;
    @BindView(R.id.tv_card_company_name)
    BaseTextView tvCardCompanyName;
    @BindView(R.id.tv_card_name)
    BaseTextView tvCardName;
    @BindView(R.id.cl_null)
    ConstraintLayout clNull;
    /**
     * Stays hidden from initView until the first load succeeds or fails; the status layout that
     * swaps in the error view is built on top of it.
     */
    @BindView(R.id.smart_CompanyFragment)
    SmartRefreshLayout srl;
    @BindView(R.id.lly_content_CompanyFragment)
    View contentLly;

    /**
     * 企业名片信息
     */
    private CompanyImageInfoBean.BusinessCardBean companyInfoBean;
    /**
     * 产品名片信息
     */
    private CompanyImageInfoBean.ProductCardBean productCardBean;
    /**
     * 企业名片id
     */
    private String companyId;

    @BindView(R.id.tv_company_name)
    BaseTextView tvCompanyName;
    @BindView(R.id.tv_company_phone)
    BaseTextView tvCompanyPhone;
    @BindView(R.id.tv_company_email)
    BaseTextView tvCompanyEmail;
    @BindView(R.id.tv_company_url)
    BaseTextView tvCompanyUrl;
    @BindView(R.id.tv_company_address)
    BaseTextView tvCompanyAddress;
    /**
     * 产品名片id
     */
    private String productId;

    @BindView(R.id.baseTextView15)
    BaseTextView tvProductTitle;
    @BindView(R.id.tv_product_content)
    BaseTextView tvProductContent;

    @BindView(R.id.iv_rz_tag)
    ImageView ivRzTag;
    @BindView(R.id.iv_certificate)
    ImageView ivCertificate;

    @BindView(R.id.iv_company)
    ImageView ivCompany;
    /**
     * 绑定的企业信息
     */
    private CompanyImageInfoBean.BindBusinessInfoBean bind_business_info;
    /**
     * Built in showData from the company card's id, name and logo and passed to the product create
     * and edit screens; it is null when there is no company card, because cleanCompanyData resets
     * it.
     */
    private ProductBookBean.BusinessCardBean businessCardBean;
    /**
     * Kept only so sharePersonal can read share_url; it is set together with personalId in
     * showPersonal.
     */
    private CompanyImageInfoBean.PersonalCardBean personalCardBean;
    /**
     * Last successfully loaded response; error handling does not reset it.
     */
    private CompanyImageInfoBean companyImageInfoBean;

    /**
     * Created in initData before the first request; every request and each ShareDialog uses this
     * one instance.
     */
    private CompanyImageModel model;

    /**
     * 名片id
     */
    private String personalId;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.iv_card_share)
    ImageView ivCard;
    @BindView(R.id.iv_product_share)
    ImageView ivProductShare;
    @BindView(R.id.iv_company_share)
    ImageView ivCompanyShare;

    /**
     * One handler serves every button on the three cards. The boolean given to the New*Activity
     * openers is false from the create buttons and true from the edit rows, which otherwise open
     * the same screens.
     */
    @OnClick({
            R.id.btn_create_card,
            R.id.iv_create_business_card,
            R.id.btn_create_company,
            R.id.cl_company_empty,
            R.id.iv_create_company,
            R.id.btn_create_product,
            R.id.iv_create_product,
            R.id.cl_card_content,
            R.id.cl_company_content,
            R.id.cl_product_content,
            R.id.iv_card_share,
            R.id.iv_company_share,
            R.id.iv_product_share,
            R.id.ll_card_edit,
            R.id.ll_company_edit,
            R.id.ll_company_poster,
            R.id.ll_product_edit,
            R.id.ll_product_poster
    })
    public void onViewClicked(View view) {
        // The create and edit branches go ahead only when NoDoubleClickUtils.isClickAllowed()
        // returns true; otherwise they return or break with no action.
        switch (view.getId()){
            case R.id.btn_create_card:
            case R.id.iv_create_business_card: {
                if(!NoDoubleClickUtils.isClickAllowed()){
                    return;
                }
                // The bound business from the last response becomes a BusinessCardBean of id, name
                // and logo, or null when the response had none. companyId goes along as well and
                // is null when no company card is shown.
                ProductBookBean.BusinessCardBean bindCardBean = bind_business_info != null ? ProductBookBean.BusinessCardBean.newInstance(bind_business_info.id, bind_business_info.name, bind_business_info.logo) : null;
                NewPersonalBookActivity.openActivity(getActivity(),false,bindCardBean,companyId);
                break;
            }
            case R.id.btn_create_company:
            case R.id.cl_company_empty:
            case R.id.iv_create_company:
                if(!NoDoubleClickUtils.isClickAllowed()){
                    return;
                }
                NewCompanyBookActivity.openActivity(getActivity(),false);
                break;
            case R.id.btn_create_product:
            case R.id.iv_create_product:
                if(NoDoubleClickUtils.isClickAllowed()){
                    NewProductBookActivity.openActivity(getActivity(),false,businessCardBean);
                }
                break;
            case R.id.cl_card_content:
                // personalId is non-empty only after showPersonal has run for a card with an id,
                // so tapping here before a load or after a clear does nothing.
                if(!TextUtils.isEmpty(personalId)){
                    PersonalBookViewActivity.openActivity(getActivity(),personalId);
                }
                break;
            case R.id.cl_company_content:
                // Unlike the other view cases, companyId is passed as it stands, with null as the
                // second argument.
                CompanyBookViewActivity.openActivity(getActivity(),companyId,null);
                break;
            case R.id.cl_product_content:
                if(!TextUtils.isEmpty(productId)){
                    ProductBookViewActivity.openActivity(getActivity(),productId);
                }
                break;
            case R.id.iv_card_share:
                // The three share paths differ only in the first ShareDialog argument (3 personal,
                // 2 product, 1 company), the id and the share_url.
                sharePersonal();
                break;
            case R.id.iv_company_share:
                if(!TextUtils.isEmpty(companyId)){
                    shareCompany(companyId);
                }
                break;
            case R.id.iv_product_share:
                shareProduct();
                break;
            case R.id.ll_card_edit: {
                if(!NoDoubleClickUtils.isClickAllowed()){
                    return;
                }
                ProductBookBean.BusinessCardBean bindCardBean = bind_business_info != null ? ProductBookBean.BusinessCardBean.newInstance(bind_business_info.id, bind_business_info.name, bind_business_info.logo) : null;
                NewPersonalBookActivity.openActivity(getActivity(),true,bindCardBean,companyId);
                break;
            }
            case R.id.ll_company_edit:
                if(!NoDoubleClickUtils.isClickAllowed()){
                    return;
                }
                NewCompanyBookActivity.openActivity(getActivity(),true);
                break;
            case R.id.ll_company_poster:
                // The poster screen gets the whole company card as a Gson JSON string; with no
                // loaded company card the tap is ignored.
                if (companyInfoBean != null) {
                    CompanyPosterActivity.openActivity(getActivity(),new Gson().toJson(companyInfoBean));
                }
                break;
            case R.id.ll_product_edit:
                if(NoDoubleClickUtils.isClickAllowed()){
                    NewProductBookActivity.openActivity(getActivity(),true,businessCardBean);
                }
                break;
            case R.id.ll_product_poster:
                ProductPostersActivity.openActivity(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * The guard is personalId, but share_url is read from personalCardBean, which showPersonal
     * sets in the same step. The host is cast to MainActivity to supply getWxApi() to the dialog.
     */
    private void sharePersonal() {
        if(personalId != null){
            MainActivity activity = (MainActivity) getActivity();
            new ShareDialog(3,personalId,personalCardBean.share_url,activity.getWxApi(),model).show(getActivity().getSupportFragmentManager(), "ShareDialog");
        }
    }

    private void shareProduct() {
        if(productId != null){
            MainActivity activity = (MainActivity) getActivity();
            new ShareDialog(2,productId,productCardBean.share_url,activity.getWxApi(),model).show(getActivity().getSupportFragmentManager(), "ShareDialog");
        }
    }

    /**
     * The caller already checks that companyId is non-empty, and share_url comes from
     * companyInfoBean, which showData sets in the same block as companyId.
     */
    private void shareCompany(String companyId) {
        MainActivity activity = (MainActivity) getActivity();
        new ShareDialog(1,companyId,companyInfoBean.share_url,activity.getWxApi(),model).show(getActivity().getSupportFragmentManager(), "ShareDialog");
    }

    @Override
    protected void initView() {
        srl.setVisibility(View.GONE);
        // Starts with the placeholder hidden and each card in its empty state; the false calls
        // also null the ids, so share and view taps do nothing until data arrives.
        visibleInfo(false);
        visibleCompany(false);
        visibleProduct(false);
        visibleCard(false);
        // Wraps the refresh layout so that a failed load can show the shared error view, whose
        // retry button runs the same refreshData path.
        statusLayoutManager = new StatusLayoutManager.Builder(srl).setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        })).build();

    }

    private void visibleInfo(boolean visible) {
        clNull.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Exactly one of the content and empty blocks is visible, and the share icon follows the
     * content block. Hiding also drops the company fields, so the company share, poster and edit
     * paths lose their data.
     */
    private void visibleCompany(boolean visible) {
        clCompanyContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        clCompanyEmpty.setVisibility(visible ? View.GONE : View.VISIBLE);
        ViewUtils.setViewVisibility(ivCompanyShare,visible);
        if(!visible){
            cleanCompanyData();
        }
    }

    /**
     * Nulling businessCardBean here means the product create and edit screens get no company once
     * the company card disappears.
     */
    private void cleanCompanyData() {
        companyInfoBean = null;
        companyId = null;
        businessCardBean = null;
    }

    /**
     * Hiding the product card nulls productId, which is what stops the view and share taps for it;
     * productCardBean itself is left as it was.
     */
    private void visibleProduct(boolean visible) {
        clProductContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        clProductEmpty.setVisibility(visible ? View.GONE : View.VISIBLE);
        ViewUtils.setViewVisibility(ivProductShare,visible);

        if(!visible){
            productId = null;
        }
    }

    /**
     * Same pattern as the product card: hiding nulls personalId, the guard used by view and share,
     * but not personalCardBean.
     */
    private void visibleCard(boolean visible) {
        clCardContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        clCardEmpty.setVisibility(visible ? View.GONE : View.VISIBLE);
        ViewUtils.setViewVisibility(ivCard,visible);

        if(!visible){
            personalId = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_comepany;
    }

    @Override
    protected void initData() {
        // The model must exist before refreshData runs, since refreshData and every later request
        // go through it.
        model = new CompanyImageModel();
        refreshData();
    }

    private void refreshData() {
        // Both DataObserver callbacks dismiss this dialog. Pull-to-refresh skips it and calls the
        // model directly.
        showLoadingDialog(false);
        model.getCompanyInfo(new DataObserver());
    }

    @Override
    protected void initEvent() {
        srl.setOnRefreshListener(new RefreshListener());
    }

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static CompanyFragment newInstance() {
        Bundle args = new Bundle();
        CompanyFragment fragment = new CompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private class DataObserver extends ZLObserver<BaseEntry<CompanyImageInfoBean>>{

        public DataObserver() {
            // The observer is tied to the hosting activity, cast to BaseActivity, so the fragment
            // must be attached when a request is created.
            super((BaseActivity) getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<CompanyImageInfoBean> entry) {
            dismissLoadingDialog();
            companyImageInfoBean = entry.getData();
            // Stops the pull-to-refresh indicator when the load came from a pull; the same
            // observer serves both load paths.
            srl.finishRefresh();
            showData(companyImageInfoBean);
            // The refresh layout is shown only after showData has set every card's visibility, so
            // the screen never flashes the initial empty state.
            srl.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            dismissLoadingDialog();
            srl.finishRefresh();
            // The error layout appears only when no company card is held. For example, after a
            // success with a company card, a later network failure keeps the old cards on screen
            // with no error view, while a failure on first load shows the error view and clears
            // the ids.
            if(companyInfoBean == null){
                srl.setVisibility(View.VISIBLE);
                statusLayoutManager.showErrorLayout();
                cleanData();
            }
        }
    }

    /**
     * 清除所有数据
     */
    private void cleanData() {
        // Besides the company fields, this drops the product and personal ids and the bound
        // business, but not the bean fields or the stored response.
        cleanCompanyData();
        productId = null;
        personalId = null;
        bind_business_info = null;
    }

    @OnClick(R.id.iv_certificate)
    public void certificateImg() {
        if(!NoDoubleClickUtils.isClickAllowed()){
            return;
        }
        // The id sent is the cached logged-in user's id, not the companyId of the displayed card.
        String companyId = UserUtil.getUserCache().getId();
        model.getAuthInfoByUserId(companyId,new AuthObserver());
        // The dialog opens after the request starts; both AuthObserver callbacks close it.
        showLoadingDialog(false);
    }

    @Subscribe
    public void event(BaseEvent event) {
        // Only LOGIN is handled. It shows the no-info placeholder right away, then reloads;
        // showData hides the placeholder again if any card comes back.
        switch (event.getEvent()) {
            case LOGIN:
                visibleInfo(true);
                refreshData();
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindChanged(EmployeesEvent event){
        // Reloads only when the event names the personal card on screen. TextUtils.equals is also
        // true when both ids are null, so with no personal card a null event id still triggers a
        // reload.
        if(TextUtils.equals(event.id,personalId)){
            LogUtil.e("收到事件，需要刷新，id：" + event.id);
            refreshData();
        }else{
            LogUtil.e("收到事件，不需要刷新，id：" + event.id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onResume and onVisible reload only for a logged-in user, so one return to the
        // screen can send two requests.
        if (UserUtil.isLogin()) {
            refreshData();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (UserUtil.isLogin()) {
            refreshData();
        }
    }


    private class AuthObserver extends ZLObserver<BaseEntry<AuthInfoBean>> {

        public AuthObserver() {
            super((BaseActivity) getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<AuthInfoBean> entry) {
            dismissLoadingDialog();
            AuthInfoBean data = entry.getData();
            // The certificate picture opens full size only when auth_pic is non-empty; otherwise
            // the tap just closes the loading dialog.
            if (!TextUtils.isEmpty(data.auth_pic)) {
                ImagePickUtils.bigPic(getActivity(), data.auth_pic);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            dismissLoadingDialog();
        }
    }

    private void showData(CompanyImageInfoBean bean) {
        // Switches back from the error layout that a failed earlier load may have left showing.
        statusLayoutManager.showSuccessLayout();
        boolean hasCompany = false, hasProduct = false, hasPersonal = false;
        // A card counts as present only when its object is non-null and its id is non-empty. For
        // example, a productCard whose id is "" gives hasProduct false, so the product empty block
        // shows and productId is nulled.
        if(bean.businessCard != null && !TextUtils.isEmpty(bean.businessCard.id)){
            hasCompany = true;
        }

        if(bean.productCard != null && !TextUtils.isEmpty(bean.productCard.id) ){
            hasProduct = true;
        }

        if(bean.personalCard != null && !TextUtils.isEmpty(bean.personalCard.id)){
            hasPersonal = true;
        }
        // Copied before the branch, so the bound business for the personal-card create screen is
        // refreshed even when the response has no cards.
        bind_business_info = bean.bind_business_info;
        if(hasCompany || hasProduct || hasPersonal){
            visibleInfo(false);
            // visibleCompany(true) leaves the fields alone, so the values assigned right after it
            // stick. On false it has already cleared them, and nothing in this block sets them
            // again.
            visibleCompany(hasCompany);
            if(hasCompany){
                //企业信息
                companyId = bean.businessCard.id;
                companyInfoBean = bean.businessCard;
                businessCardBean = ProductBookBean.BusinessCardBean.newInstance(companyInfoBean.id,companyInfoBean.name,companyInfoBean.logo);
                showBusiness(bean.businessCard);
            }

            visibleProduct(hasProduct);
            if(hasProduct){
                //产品
                showProduct(bean.productCard);
            }

            visibleCard(hasPersonal);
            if(hasPersonal){
                //名片
                showPersonal(bean.personalCard);
            }
        }else{
            // With no card present, the placeholder shows alongside all three empty blocks and
            // every id is cleared.
            visibleInfo(true);
            visibleCompany(false);
            visibleProduct(false);
            visibleCard(false);
        }
    }

    private void showPersonal(CompanyImageInfoBean.PersonalCardBean personalCard) {
        // ic_default_head is passed as the fallback image for the avatar.
        GlideUtils.loadImage(personalCard.avartar, ivHead,R.mipmap.ic_default_head);
        personalId = personalCard.id;
        this.personalCardBean = personalCard;
        tvCardName.setText(personalCard.name);
        // Each label keeps its prefix and shows "暂无信息" through checkNullText when the field has no
        // value.
        tvCardId.setText("ID：" + StringUtils.checkNullText(personalCard.id, "暂无信息"));
        tvCardJob.setText("岗位：" + StringUtils.checkNullText(personalCard.station, "暂无信息"));
        tvCardCompanyName.setText("公司：" + StringUtils.checkNullText(personalCard.company, "暂无信息"));
    }

    private void showProduct(CompanyImageInfoBean.ProductCardBean productCard) {
        productId = productCard.id;
        this.productCardBean = productCard;
        // 取第一个有内容的模块作为简介
        String content = null;
        // Scans the modules in order and keeps the first non-empty content. For example, contents
        // ["", "A", "B"] give "A"; if all are empty or there are no modules, the no_product_info
        // string is shown.
        if(!DataUtils.isEmpty(productCard.modules)){
            for(CompanyImageInfoBean.ModulesBean item:productCard.modules){
                if(!TextUtils.isEmpty(item.content)){
                    content = item.content;
                    break;
                }
            }
        }
        tvProductTitle.setText(productCard.title);
        if(TextUtils.isEmpty(content)){
            tvProductContent.setText(R.string.no_product_info);
        }else{
            tvProductContent.setText(content);
        }
    }

    private void showBusiness(CompanyImageInfoBean.BusinessCardBean businessCard) {
        GlideUtils.loadImagePlaceholderErrorCenter(businessCard.logo, ivCompany);
        // The certificate icon is enabled only for an authenticated company. A disabled view
        // delivers no clicks, so certificateImg runs only in that case.
        if (DataUtils.isAuthCompany(businessCard.is_auth)) {
            ivRzTag.setImageResource(R.mipmap.ic_certification_enable);
            ivCertificate.setEnabled(true);
        } else {
            ivRzTag.setImageResource(R.mipmap.ic_certification_unenbale);
            ivCertificate.setEnabled(false);
        }
        // Each field falls back to "暂无信息" through setTextCheckNull.
        tvCompanyName.setTextCheckNull(businessCard.name,"暂无信息");
        tvCompanyPhone.setTextCheckNull(businessCard.phone,"暂无信息");
        tvCompanyEmail.setTextCheckNull(businessCard.mail,"暂无信息");
        tvCompanyUrl.setTextCheckNull(businessCard.site,"暂无信息");
        tvCompanyAddress.setTextCheckNull(businessCard.address,"暂无信息");
    }

    /**
     * Pull-to-refresh calls the model directly, with no loading dialog; DataObserver finishes the
     * refresh animation on success or error.
     */
    private class RefreshListener implements OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            model.getCompanyInfo(new DataObserver());
        }
    }
}
