/*
 * Shows one personal business card, identified by the "PERSONAL_ID" extra. initData asks
 * CompanyImageModel for the card detail, and DataObserver replaces the loading layout with the
 * content and passes the bean to showData. showData fills the views, builds the title-bar buttons
 * through initTitle and wires the linked company card. The second title button toggles collection
 * on other users' cards and opens the editor on the viewer's own card. Like and collect requests
 * go through a lazily created LikeOrCollectModel, and their observers flip the selected state only
 * when a request succeeds.
 */
package com.cy.zhile.ui.company.personal_book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyImageInfoBean;
import com.cy.zhile.data.beans.PersonalBookBean;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.listener.ChangeTitleLayoutBgListener;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.ui.dialog.ShareDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.ImageTextItemLayout;
import com.cy.zhile.widget.LikeAnim;
import com.cy.zhile.widget.TTILayout;
import com.cy.zhile.widget.TitleLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class PersonalBookViewActivity extends BaseActivity {

    /**
     * Text placed in front of the introduction in showInfo; an ImageSpan covers exactly these
     * characters, so the quote icon is drawn in their place.
     */
    private static final String iconText = "quotes_gray";
    @BindView(R.id.iv_avatar_PersonalBookViewActivity)
    ImageView avatarIv;
    @BindView(R.id.tl_PersonalBookViewActivity)
    TitleLayout tl;
    @BindView(R.id.iv_title_bg)
    ImageView titleBg;
    @BindView(R.id.item_like_PersonalBookViewActivity)
    ImageTextItemLayout likeIt;
    @BindView(R.id.lly_personalBookCompanyBookItemBg)
    ViewGroup companyBookGroup;
    @BindView(R.id.mtv_info_PersonalBookViewActivity)
    BaseTextView infoMtv;
    @BindView(R.id.sv_PersonalBookViewActivity)
    ScrollView sv;
    /**
     * Share link from the card detail, handed to ShareDialog; it stays null until the detail has
     * loaded.
     */
    private String shareUrl;
    private IWXAPI wxApi;
    private CompanyImageModel model;
    private LikeOrCollectModel likeModel;
    /**
     * Company card linked to this personal card; showData sets it, and both the editor button and
     * the company item view use it.
     */
    private ProductBookBean.BusinessCardBean companyInfo;
    /**
     * Value of business_id from the detail, forwarded to NewPersonalBookActivity and
     * ViewUtils.setCompanyItemInfo.
     */
    private String userBusinessId;
    /**
     * Skin index parsed from bean.skin with 0 as the default; it selects the title and company
     * backgrounds in changeStyle and the scroll listener's behaviour.
     */
    private int skin;
    private ChangeTitleLayoutBgListener svListener;

    /**
     * Every request on this screen (detail, retry, share, collect, like) reads personalId back
     * from this extra.
     */
    public static void openActivity(Activity activity, String personalId) {
        Intent intent = new Intent(activity, PersonalBookViewActivity.class);
        intent.putExtra("PERSONAL_ID", personalId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        return R.layout.activity_personal_book_view;
    }

    @Override
    protected void initView() {
        wxApi = WxUtils.init(this);
        // Wraps the scroll view so the loading and error layouts can replace the content; the
        // error layout's retry goes through ErrorClickListener.
        statusLayoutManager = new StatusLayoutManager.Builder(sv)
                .setLoadingLayout(ViewUtils.getNormalLoadingLayout(this))
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(this, new ErrorClickListener()))
                .build();
        infoMtv.setTextColor(getColor(R.color.black_333333));
        infoMtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }

    /**
     * Runs from showData once the card owner is known. The share button is always added; the
     * second button and the like item depend on whether the cached user is the owner.
     */
    private void initTitle(String userId, String isCollection) {
        tl.setRightIv(R.mipmap.ic_share_black, R.mipmap.icon_bais_fenx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(3, getIntent().getStringExtra("PERSONAL_ID"),
                        shareUrl, wxApi, model)
                        .show(getSupportFragmentManager(), "ShareDialog");
            }
        });
        // The card belongs to someone else: the second button toggles collection using its current
        // selected state, and the like item becomes visible.
        if (!TextUtils.equals(UserUtil.getUserCache().getId(), userId)) {
            tl.setSecondRightIv(R.drawable.sel_collect_dark,
                    R.drawable.sle_collect_light, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            collectCompanyBook(v.isSelected());
                        }
                    });
            // The initial collect state comes from the server's is_collection flag;
            // CollectObServer flips it locally afterwards.
            tl.getSecondRightIv().setSelected(DataUtils.isCollected(isCollection));
            likeIt.setVisibility(View.VISIBLE);
        } else {
            tl.setSecondRightIv(R.mipmap.ic_edit_black, R.mipmap.ic_edit_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewPersonalBookActivity.openActivity(getActivity(), true, companyInfo, userBusinessId);
                    // finish removes this screen from the back stack, so leaving the editor does
                    // not come back to this view.
                    finish();
                }
            });
            tl.getSecondRightIv().setSelected(DataUtils.isCollected(isCollection));
            likeIt.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // This instance is created before any request runs; ShareDialog, the retry and
        // checkCompanyAndToNewCompanyBook all use it.
        model = new CompanyImageModel();
        statusLayoutManager.showLoadingLayout();
        tl.setWhiteBackStyle(true);
        model.getPersonalBookDetail(getIntent().getStringExtra("PERSONAL_ID"), new DataObserver());
    }

    @Override
    protected void initEvent() {
        // Only the WeChat and email rows get copy buttons; showData later hides each button when
        // its value is empty.
        setCopyBtnListener(R.id.item_wechat_PersonalBookViewActivity);
        setCopyBtnListener(R.id.item_email_PersonalBookViewActivity);
    }

    private void setCopyBtnListener(int id) {
        TTILayout iteem = (TTILayout) findViewById(id);
        iteem.setRightBtnListener(new CopyBtnListener());
    }

    private void showData(PersonalBookBean bean) {
        // The avatar is loaded only for a non-empty URL; otherwise the view keeps its layout
        // image. The URL is also stored as the view's tag.
        if (!TextUtils.isEmpty(bean.avartar)) {
            GlideUtils.loadImage(bean.avartar, avatarIv, R.mipmap.ic_default_head);
            avatarIv.setTag(bean.avartar);
        }
        shareUrl = bean.share_url;

        userBusinessId = bean.business_id;
        initTitle(bean.user_id, bean.is_collection);
        // Each text field falls back to the same given text when its value is missing.
        ViewUtils.setTextViewText(R.id.tv_name_PersonalBookViewActivity, sv,
                StringUtils.checkNullText(bean.name, "暂无信息"));
        ViewUtils.setTextViewText(R.id.qBtn_position_PersonalBookViewActivity, sv,
                StringUtils.checkNullText(bean.station, "暂无信息"));
        ViewUtils.setTextViewText(R.id.tv_belongCompany_PersonalBookViewActivity, sv,
                StringUtils.checkNullText(bean.company, "暂无信息"));
        ViewUtils.setTextViewText(R.id.item_phone_PersonalBookViewActivity, sv,
                StringUtils.checkNullText(bean.phone, "暂无信息"));
        TTILayout phoneTTI = (TTILayout) findViewById(R.id.item_phone_PersonalBookViewActivity);
        // An empty phone disables the row and hides its icon, so toPhone never dials the fallback
        // text.
        phoneTTI.setEnabled(!TextUtils.isEmpty(bean.phone));
        if (phoneTTI.getRightIv() != null)
            ViewUtils.setViewVisibility(phoneTTI.getRightIv(), !TextUtils.isEmpty(bean.phone));

        ViewUtils.setTextViewText(R.id.item_wechat_PersonalBookViewActivity, sv,
                StringUtils.checkNullText(bean.wechat, "暂无信息"));
        // The copy button is shown only when the value exists, so the fallback text is never
        // copied.
        setCopyBtnHide(R.id.item_wechat_PersonalBookViewActivity, !TextUtils.isEmpty(bean.wechat));
        ViewUtils.setTextViewText(R.id.item_email_PersonalBookViewActivity, sv,
                StringUtils.checkNullText(bean.mail, "暂无信息"));
        setCopyBtnHide(R.id.item_email_PersonalBookViewActivity, !TextUtils.isEmpty(bean.mail));
        ViewUtils.setTextViewText(R.id.item_address_PersonalBookViewActivity, sv,
                StringUtils.checkNullText(bean.address, "暂无信息"));
        // The like count is displayed as the item title; LikeObserver later parses this text back
        // into a number.
        likeIt.setTitle(StringUtils.checkNullText(bean.praise_num, "暂无信息"));
        skin = StringUtils.parseInt(bean.skin, 0);
        // A new scroll listener is built on every load so it uses the current skin and title
        // layout.
        svListener = new ChangeTitleLayoutBgListener(this, tl, skin);
        sv.setOnScrollChangeListener(svListener);
        likeIt.setSelected(DataUtils.isPraise(bean.is_praise));
        changeStyle(skin);
        DataUtils.checkBusinessCardIsNull(bean);
        companyInfo = bean.business_card;
        ViewUtils.setCompanyItemInfo(companyBookGroup,
                companyInfo, skin, false, TextUtils.equals(UserUtil.getUserCache().getId(), bean.user_id), false,userBusinessId);
        // If the card links to a company with an id, tapping the company info opens that company
        // card. Otherwise the create button first checks whether the user already has a company.
        if (bean.business_card != null && !TextUtils.isEmpty(bean.business_card.id))
            companyBookGroup.findViewById(R.id.lly_companyMsg_companyInfo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompanyBookViewActivity.openActivity(getActivity(), bean.business_card.id, null);
                }
            });
        else
            companyBookGroup.findViewById(R.id.qBtn_newCompanyBook_CompanyInfo).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkCompanyAndToNewCompanyBook();
                        }
                    });
        showInfo(bean.introduce);
    }

    /**
     * Shows a loading dialog and fetches the current user's company info. If that info has a
     * company card with an id, NewCompanyBookActivity opens with true, otherwise with false, and
     * this screen then finishes.
     */
    private void checkCompanyAndToNewCompanyBook() {
        showLoadingDialog(false);
        model.getCompanyInfo(new ZLObserver<BaseEntry<CompanyImageInfoBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CompanyImageInfoBean> bean) {
                if (bean.getData().businessCard != null && !TextUtils.isEmpty(bean.getData().businessCard.id))
                    NewCompanyBookActivity.openActivity(getActivity(), true);
                else
                    NewCompanyBookActivity.openActivity(getActivity(), false);
                finish();
            }
        });
    }

    /**
     * Builds the introduction text with a leading icon. For example, profile "Hi" gives
     * "quotes_grayHi", and the span covers characters 0 to 11, the length of iconText, so only
     * "Hi" is shown after the image.
     */
    private void showInfo(String profile) {
        StringBuilder sb = new StringBuilder();
        Drawable img = getDrawable(R.mipmap.gerc_yinh_yinh);
        sb.append(StringUtils.checkNullText(profile, "暂无信息"));
        SpannableString spStr = new SpannableString(iconText + sb.toString());
        // ImageSpan draws the drawable at its bounds, so the 31×27 dp size is set before the span
        // is created.
        img.setBounds(0, 0,
                DimenUtils.dip2px(31), DimenUtils.dip2px(27));
        //构建一个改变大小后的图片
        ImageSpan span = new ImageSpan(img);
        //用图片替换开头的占位文本
        spStr.setSpan(span, 0, iconText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoMtv.setText(spStr);
    }

    /**
     * Despite its name, this method shows the row's copy button when isShow is true and hides it
     * when false.
     */
    private void setCopyBtnHide(int id, boolean isShow) {
        TTILayout iteem = (TTILayout) findViewById(id);
        iteem.setRightBtnVisibility(isShow);
    }

    /**
     * The title image and the company card background are picked by skin index. The title layout
     * style also depends on whether the scroll view is at the top (scrollY == 0).
     */
    private void changeStyle(int bgStyle) {
        titleBg.setImageResource(DataUtils.getPersonalBookTitleBg(bgStyle));
        companyBookGroup.setBackgroundResource(DataUtils.getPersonalBookCompanyBookBg(bgStyle));
        ViewUtils.setTitleLayoutStyle(sv.getScrollY() == 0, tl, bgStyle, this);
    }


    /**
     * isColjected is the collect button's current selected state: true sends a cancel, false sends
     * an add, both with type 1 and the card id. CollectObServer flips the button and dismisses the
     * loading dialog on success.
     */
    private void collectCompanyBook(boolean isColjected) {
        if (likeModel == null)
            likeModel = new LikeOrCollectModel();
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("collect_id", getIntent().getStringExtra("PERSONAL_ID"));
        if (isColjected)
            likeModel.collectCancel(params, new CollectObServer());
        else
            likeModel.collectAdd(params, new CollectObServer());
        showLoadingDialog(false);
    }

    /**
     * A single endpoint toggles the like. The item stays disabled until LikeObserver gets a
     * response, so repeated taps cannot send overlapping requests.
     */
    @OnClick(R.id.item_like_PersonalBookViewActivity)
    public void like() {
        if (likeModel == null)
            likeModel = new LikeOrCollectModel();
        Map<String, Object> params = new HashMap<>();
        params.put("obj_id", getIntent().getStringExtra("PERSONAL_ID"));
        params.put("obj_type", "1");
        likeModel.setLike(params, new LikeObserver());
        likeIt.setEnabled(false);
    }

    /**
     * Dials the number shown in the row. ACTION_DIAL opens the dialer with the number filled in
     * but does not place the call. showData disables the row when there is no phone.
     */
    @OnClick(R.id.item_phone_PersonalBookViewActivity)
    public void toPhone(View view) {
        TTILayout phoneItem = (TTILayout) view;
        String phone = phoneItem.getContent();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /*===========================================================
    ========================Observer===========================
    ============================================================*/
    private class ErrorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The retry repeats initData's request, including the loading layout and title style.
            statusLayoutManager.showLoadingLayout();
            tl.setWhiteBackStyle(true);
            model.getPersonalBookDetail(getIntent().getStringExtra("PERSONAL_ID"), new DataObserver());
        }
    }

    /**
     * On success it shows the content layout first and then fills it. On error it runs the base
     * handling and then shows the error layout with its retry.
     */
    private class DataObserver extends ZLObserver<BaseEntry<PersonalBookBean>> {

        public DataObserver() {
            super(getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<PersonalBookBean> bean) {
            statusLayoutManager.showSuccessLayout();
            showData(bean.getData());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            statusLayoutManager.showErrorLayout();
        }
    }

    /**
     * Updates the like count locally instead of reloading. For example, if "12" is shown and the
     * item is selected, the count becomes 11 with a "-1" animation; if unselected, it becomes 13
     * with "+1". The selection is then flipped.
     */
    private class LikeObserver extends ZLObserver<BaseEntry<List>> {

        public LikeObserver() {
            super(getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<List> listBaseEntry) {
            showToast(listBaseEntry.getMsg());
            likeIt.setEnabled(true);
            // The count is read from the displayed title, with 0 as the default when the text does
            // not parse, for example the fallback text.
            int likeCount = StringUtils.parseInt(likeIt.getTv().getTrimText(), 0);
            String anText = "";
            if (likeIt.isSelected()) {
                anText = "-1";
                likeCount--;
            } else {
                anText = "+1";
                likeCount++;
            }

            likeIt.setTitle(likeCount + "");
            likeIt.setSelected(!likeIt.isSelected());
            // The animation pops up 9 dp to the right and one item height plus 20 px above the
            // item's bottom edge.
            new LikeAnim(getActivity(), anText).showAsDropDown(likeIt, DimenUtils.dip2px(9),
                    -likeIt.getHeight() - 20);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed request only re-enables the item; the count and selection stay as they
            // were.
            likeIt.setEnabled(true);
        }
    }


    private class CopyBtnListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The click arrives on the copy button inside the row, so the row's content is read
            // from its parent, which must be the TTILayout.
            ViewUtils.copyToClipboard(((TTILayout) v.getParent()).getContent());
            showToast("内容已复制");
        }
    }

    /**
     * On success it dismisses the loading dialog that collectCompanyBook showed and flips the
     * collect icon, without reading the server flag again.
     */
    private class CollectObServer extends ZLObserver<BaseEntry<List>> {

        public CollectObServer() {
            super(getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<List> listBaseEntry) {
            dismissLoadingDialog();
            ImageView collectIv = tl.getSecondRightIv();
            collectIv.setSelected(!collectIv.isSelected());
            getActivity().showToast(listBaseEntry.getMsg());

        }
    }
}
