/*
 * Shows one product book, loaded by the ID passed through openActivity, as a skinned scrolling
 * page. initView prepares the status bar, the list with its loading and error layouts, and a
 * listener that waits for the title bar to be measured; initData then requests the detail. On
 * success, showData reads the skin and sets up the title buttons. It then builds the adapter,
 * header and footer for that skin before filling the header and the module list. The header's
 * company block is offset below the title bar by resetCompanyTopMargin, and scrolling switches the
 * title style depending on whether the header is flush with the top.
 */
package com.cy.zhile.ui.company.product_book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.LogUtil;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.data.beans.ProductModuleItemBean;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.ui.dialog.ShareDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.ImagePickUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.ImageTextItemLayout;
import com.cy.zhile.widget.TitleLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ProductBookViewActivity extends BaseActivity {
    /**
     * Intent extra key for the product ID; it is read again for every detail request, retry, share
     * and collect call.
     */
    private static final String PRODUCT_ID = "PRODUCT_ID";
    @BindView(R.id.rv_ProductBookViewActivity)
    RecyclerView rv;
    @BindView(R.id.tl_ProductBookViewActivity)
    TitleLayout tl;

    private BaseTextView footView;
    private View headView;

    private ProductBookViewAdapter adapter;
    private NewProductImageBookAdapter headImageAdapter;
    private CompanyImageModel model;

    private LikeOrCollectModel likeModel;
    private IWXAPI wxApi;
    private String shareUrl;
    /**
     * Skin index parsed from the response; it selects layouts, backgrounds, text colors and title
     * style, and stays 0 until showData runs.
     */
    private int skin;
    /**
     * Kept from the last response so the edit button can hand it to NewProductBookActivity.
     */
    private ProductBookBean.BusinessCardBean business_card;

    public static void openActivity(Activity activity, String productId) {
        Intent intent = new Intent(activity, ProductBookViewActivity.class);
        intent.putExtra(PRODUCT_ID, productId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_book_view;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        // The title bar has zero height before its first layout, so the company block offset has
        // to wait for this listener.
        tl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewInitListener());
        wxApi = WxUtils.init(this);
        // statusLayoutManager is inherited from BaseActivity; it wraps rv so that the loading and
        // error layouts replace the list, and tapping the error layout retries through
        // ErrorClickListener.
        statusLayoutManager = new StatusLayoutManager.Builder(rv)
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(this, new ErrorClickListener()))
                .setLoadingLayout(ViewUtils.getNormalLoadingLayout(this))
                .build();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addOnScrollListener(new RvScrollListener());
    }

    /**
     * Called once per successful load: a viewer other than the cached user gets a collect toggle,
     * while the owner gets an edit button in the same slot.
     */
    private void initTitle(String userId, String isCollection) {

        tl.setRightIv(R.mipmap.ic_share_black, R.mipmap.icon_bais_fenx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button only exists after showData, so shareUrl already holds the
                // response's share_url here.
                ShareDialog dialog = new ShareDialog(2,
                        getIntent().getStringExtra(PRODUCT_ID), shareUrl, wxApi, model);
                dialog.show(getSupportFragmentManager(), "ShareDialog");
            }
        });

        // 如果不是本人
        if (!TextUtils.equals(UserUtil.getUserCache().getId(), userId)) {
            tl.setSecondRightIv(R.drawable.sel_collect_dark, R.drawable.sle_collect_light,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A selected icon means the book is currently collected, so tapping it
                            // passes true and cancels.
                            collectCompanyBook(v.isSelected());
                        }
                    });
            tl.getSecondRightIv().setSelected(DataUtils.isCollected(isCollection));
        } else {
            // 编辑按钮
            tl.setSecondRightIv(R.mipmap.ic_edit_black, R.mipmap.ic_edit_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the editor with the stored business card and closes this page, so the
                    // user does not come back to the old content.
                    NewProductBookActivity.openActivity(getActivity(), true, business_card);
                    finish();
                }
            });
            tl.getSecondRightIv().setSelected(DataUtils.isCollected(isCollection));
        }
    }

    private void initFootView() {
        footView = new BaseTextView(this);
        footView.setText(R.string.msg_from_app);
        footView.setTextColor(Color.WHITE);
        // Skins 2 to 5 switch the footer to dark gray text; other skins keep white, and both are
        // drawn at 0.3 alpha.
        if (skin == 2 || skin == 3 || skin == 4 || skin == 5) {
            footView.setTextColorRes(R.color.black_333333);
        }
        footView.setAlpha(0.3f);
        footView.setTextSizeDp(13);
        footView.setGravity(Gravity.CENTER);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.topMargin = DimenUtils.dip2px(47);
        // The footer gets equal 47dp margins above and below.
        lp.bottomMargin = lp.topMargin;
        footView.setLayoutParams(lp);
        adapter.addFooterView(footView);
    }

    /**
     * Inflating with rv as parent but not attaching it gives the header layout params that the
     * list accepts. resetCompanyTopMargin here covers a title bar that was already measured before
     * the data arrived.
     */
    private void initHeadView(int layout) {
        headView = LayoutInflater.from(this).inflate(layout, rv, false);
        resetCompanyTopMargin();
        adapter.addHeaderView(headView);

        // Only skin 0 turns on gradient text for the title and the image-book label, and it sets
        // the label text.
        if (skin == 0) {
            BaseTextView tv = headView.findViewById(R.id.tv_title);
            tv.enableTextColorGradient();
            ImageTextItemLayout itl = headView.findViewById(R.id.it_productImageBook);
            itl.getTv().enableTextColorGradient();
            itl.getTv().setText(R.string.product_image_book);
        }

        headView.findViewById(R.id.lly_companyInfo_ProductBookHead).setBackgroundResource(ViewUtils.getCompanyInfoItemInProductBg(skin));

        // This local rv shadows the field and is the horizontal picture strip inside the header.
        RecyclerView rv = headView.findViewById(R.id.rv_ProductBookHead);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(lm);
        int strokeColor = DataUtils.getProductBookImageBgStrokeColorBySkin(skin);
        int strokeWidth = DimenUtils.dip2px(1);
        headImageAdapter = new NewProductImageBookAdapter(R.layout.item_product_image_book_and_name, true, strokeColor, strokeWidth, true);
        headImageAdapter.setOnItemClickListener(new ItemListener());
        // Skin 4 gives the strip images a shadow background.
        if (skin == 4) {
            headImageAdapter.setShadowIvBg(true);
        }
        headImageAdapter.setSkin(skin);
        rv.setAdapter(headImageAdapter);
    }

    @Override
    protected void initData() {
        model = new CompanyImageModel();
        // The loading layout stays until DataObserver reports success or error.
        statusLayoutManager.showLoadingLayout();
        // A white back button is shown while the skin is unknown; showData restyles the title once
        // the skin is read.
        tl.setWhiteBackStyle(true);
        model.getProductBookDetailById(getIntent().getStringExtra(PRODUCT_ID), new DataObserver());
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The order matters: skin must be set before initAdapter, and initAdapter must run before
     * showHeadData, because it creates the headView and headImageAdapter that showHeadData fills.
     */
    private void showData(ProductBookBean data) {
        // A skin string such as "3" becomes 3, and 0 is the fallback passed for a value that
        // cannot be parsed.
        skin = StringUtils.parseInt(data.skin, 0);
        shareUrl = data.share_url;

        initTitle(data.user_id, data.is_collection);

        initAdapter();
        showHeadData(data);

        rv.setBackgroundResource(DataUtils.getProductBookBgBySkin(skin));

        // Null or empty modules give an empty list, so only the header and footer are shown.
        List<ProductModuleItemBean> list = new ArrayList<>();
        if (!DataUtils.isEmpty(data.modules)) {
            for (ProductBookBean.ModulesBean bean : data.modules) {
                ProductModuleItemBean itemBean = ProductModuleItemBean.createItemBean(bean);
                list.add(itemBean);
            }
        }
        adapter.setNewInstance(list);

        // 是否是需要浅色底白色字
        boolean isLight = DataUtils.getProductLightStyleBySkin(skin);

        // Passes true as the first argument, the same flag the scroll listener passes when the
        // header is flush with the top, as it is right after loading.
        ViewUtils.setTitleLayoutStyle(true, tl, isLight, this);
    }

    private void initAdapter() {
        // The layout array supplies one layout per item type 1 to 3 in the adapter.
        adapter = new ProductBookViewAdapter(ViewUtils.getProductItemLayoutBySkin(skin), skin);
        rv.setAdapter(adapter);

        initHeadView(ViewUtils.getProductHeadViewBySkin(skin));

        initFootView();
    }

    private void showHeadData(ProductBookBean data) {
        BaseTextView tv = headView.findViewById(R.id.tv_title);
        tv.setText(data.title);

        // The pictures feed the header strip; ItemListener later reads their URLs back through
        // getImageUrlList.
        headImageAdapter.setNewInstance(data.pics);

        String userId = UserUtil.getUserCache().getId();

        business_card = data.business_card;
        // The owner flag compares the cached user ID with the book's user_id, the same test
        // initTitle uses.
        ViewUtils.setCompanyItemInfo((ViewGroup) headView.findViewById(R.id.lly_companyInfo_ProductBookHead), business_card, skin, true, TextUtils.equals(userId, data.user_id), false);
        headView.findViewById(R.id.qBtn_newCompanyBook_CompanyInfo).setOnClickListener(new NewCompanyBookListener());
        // The company block opens the company book only when a card is present; the click reads
        // data.business_card when it happens.
        if (data.business_card != null) {
            headView.findViewById(R.id.lly_companyInfo_ProductBookHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompanyBookViewActivity.openActivity(getActivity(), data.business_card.id, null);
                }
            });
        }
    }

    private class ErrorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            statusLayoutManager.showLoadingLayout();
            // The retry sends the same request with a new observer and shows the loading layout
            // again.
            model.getProductBookDetailById(getIntent().getStringExtra(PRODUCT_ID), new DataObserver());
        }
    }

    private class DataObserver extends ZLObserver<BaseEntry<ProductBookBean>> {

        public DataObserver() {
            super(getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<ProductBookBean> data) {
            statusLayoutManager.showSuccessLayout();
            showData(data.getData());
        }

        @Override
        public void onError(Throwable e) {
            // super.onError runs first, then the error layout offers a retry.
            super.onError(e);
            statusLayoutManager.showErrorLayout();
        }
    }

    private class ItemListener implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // The tapped position doubles as the index into the URL list, so the viewer opens on
            // the tapped picture; the log lines write out that image view and its padding.
            ArrayList<String> imageUrlList = headImageAdapter.getImageUrlList();

            View view1 = view.findViewById(R.id.iv_image_NewProductImageBookItem);
            LogUtil.e("view:" + view1);
            LogUtil.e("view.getPadding:" + view1.getPaddingLeft() + "; " + view1.getPaddingTop() + "; " + view1.getPaddingRight() + "; " + view1.getPaddingBottom());

            ImagePickUtils.bigPic(getActivity(), imageUrlList, position);
        }
    }

    private class ViewInitListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Global layout can fire several times before the title is measured, so the listener
            // stays registered until the height is nonzero and is then removed to run only once.
            if (tl.getHeight() == 0) {
                return;
            }
            tl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            resetCompanyTopMargin();
        }
    }

    /**
     * cancel true calls collectCancel and false calls collectAdd, both with type 3 and the product
     * ID as collect_id. The loading dialog is shown after the request is sent and dismissed in
     * CollectObServer's success.
     */
    private void collectCompanyBook(boolean cancel) {
        if (likeModel == null) {
            likeModel = new LikeOrCollectModel();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);
        params.put("collect_id", getIntent().getStringExtra(PRODUCT_ID));
        if (cancel) {
            likeModel.collectCancel(params, new CollectObServer());
        } else {
            likeModel.collectAdd(params, new CollectObServer());
        }
        showLoadingDialog(false);
    }

    /**
     * On success the icon's selection is flipped locally rather than read back from the server,
     * and the server message is shown as a toast.
     */
    private class CollectObServer extends ZLObserver<BaseEntry<List>> {

        public CollectObServer() {
            super(getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<List> data) {
            dismissLoadingDialog();

            ImageView iv = tl.getSecondRightIv();
            iv.setSelected(!iv.isSelected());

            getActivity().showToast(data.getMsg());
        }
    }

    /**
     * Moves the company block below the title bar, for example to a 144px top margin for a title
     * with top 24 and height 120. It needs both the header and a measured title, so whichever call
     * comes second, from initHeadView or ViewInitListener, applies the margin.
     */
    private void resetCompanyTopMargin() {
        if (headView == null || tl.getHeight() == 0) {
            return;
        }
        ViewGroup.MarginLayoutParams rvlp = (ViewGroup.MarginLayoutParams) headView.findViewById(R.id.lly_companyInfo_ProductBookHead).getLayoutParams();
        // topMargin is the title bar's bottom edge: its top plus its height.
        rvlp.topMargin = tl.getHeight() + tl.getTop();
        headView.requestLayout();
    }

    private class NewCompanyBookListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NewCompanyBookActivity.openActivity(getActivity(), false);
        }
    }

    /**
     * 处理滚动到顶部的事件，变透明
     */
    private class RvScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The header counts as visible only when position 0 is the first attached child and
            // its top is exactly 0; any scroll away from that switches the title to its scrolled
            // style.
            LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
            // 如果第一条可以看见
            boolean canSeeFirst = lm.findViewByPosition(0) == lm.getChildAt(0) &&
                    lm.findViewByPosition(0).getTop() == 0;
            boolean isLight = DataUtils.getProductLightStyleBySkin(skin);
            // Skin 3 inverts the light flag while scrolling, unlike the initial styling in
            // showData.
            if (skin == 3) {
                isLight = !isLight;
            }
            ViewUtils.setTitleLayoutStyle(canSeeFirst, tl, isLight, ProductBookViewActivity.this);
        }
    }
}
