/*
 * Builds the screen for creating or editing the user's personal book: a form with avatar, name,
 * position, company, phone, WeChat, mail, address and introduction, plus a style (skin) and a
 * linked company section. In edit mode it loads the saved book through CompanyImageModel and fills
 * the form in showData. Otherwise it prefills the avatar and name from the cached user. The avatar
 * goes from a permission request to the picker (12000), then to cropping (13000), then to an
 * upload, and the resulting URL is kept as the avatar ImageView's tag, which toView reads when it
 * submits. After a successful save it posts a refresh event, then opens either the main book view
 * or, when the save came from the create-company dialog, the company book editor. The skin field
 * is shared by styling, the style dialog and the submit map, while companyBean drives the company
 * section until it is unbound.
 */
package com.cy.zhile.ui.company.personal_book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyImageInfoBean;
import com.cy.zhile.data.beans.PersonalBookBean;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.data.beans.Upload;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.event.BookEvent;
import com.cy.zhile.listener.ChangeTitleLayoutBgListener;
import com.cy.zhile.listener.TextChangedListener;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.ui.dialog.ChooseStyleDialog;
import com.cy.zhile.ui.dialog.NormalDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.ImagePickUtils;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.TitleLayout;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

public class NewPersonalBookActivity extends BaseActivity {

    /**
     * Placeholder text put in front of the hint; initHint covers its 11 characters with an image
     * span, so the icon shows in place of the text.
     */
    private static final String iconText = "quotes_gray";

    @BindView(R.id.et_NewPersonalBookActivity)
    BaseEditText infoEt;
    @BindView(R.id.sv_NewPersonalBookActivity)
    ScrollView sv;
    @BindView(R.id.tl_NewPersonalBookActivity)
    TitleLayout tl;
    @BindView(R.id.tv_complete_ChangeStyleAndCompleteLayout)
    TextView completeTv;
    @BindView(R.id.iv_avatar_NewPersonalBookActivity)
    ImageView avatarIv;
    @BindView(R.id.iv_title_bg)
    ImageView titleIv;
    @BindView(R.id.lly_companyBook_NewPersonalBookActivity)
    ViewGroup companyBookGroup;

    private CompanyImageModel model;
    /**
     * Created in initEvent; changeStyle calls setSkin on it, so a style applied before initEvent
     * has run would fail on this null field.
     */
    private ChangeTitleLayoutBgListener svListener;

    /**
     * Linked company card, decoded from the DATA_JSON extra in initData; it is null when the extra
     * is absent or after a successful unbind, and setCompanyItemInfo is given that null to draw
     * the unlinked state.
     */
    private ProductBookBean.BusinessCardBean companyBean;

    /**
     * True when an existing book is edited; it is read from the EXIST extra in initView, so
     * initData, which branches on it, depends on initView having run first.
     */
    private boolean editMode;

    /**
     * Stored style index, 0 until showData parses the saved one; only showData and onSkeinSave
     * write it, while style previews go straight to changeStyle without touching it.
     */
    private int skin;

    private String userCompanyId;

    /**
     * Starts the screen, carrying the company card as a JSON string; the three extra keys must
     * match the ones read back in initView and initData.
     */
    public static void openActivity(
            Activity activity,
            boolean editMode,
            ProductBookBean.BusinessCardBean companyBean,
            String userCompanyId) {
        Intent intent = new Intent(activity, NewPersonalBookActivity.class);
        intent.putExtra("EXIST", editMode);
        if (companyBean != null) {
            intent.putExtra("DATA_JSON", new Gson().toJson(companyBean));
        }
        intent.putExtra("COMPANY_ID", userCompanyId);

        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        // Wraps the scroll view's parent so its content can be swapped for an error layout;
        // tapping that layout sends the personal book request again with a new DataObserver, and
        // showData restores the content on success.
        statusLayoutManager =
                new StatusLayoutManager.Builder((ViewGroup) sv.getParent())
                        .setErrorLayout(
                                ViewUtils.getNormalLoadErrorLayout(
                                        this,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showLoadingDialog(false);
                                                model.getPersonalBook(new DataObserver());
                                            }
                                        }))
                        .build();
        initInfoEt();
        completeTv.setText("完成个人录");

        editMode = getIntent().getBooleanExtra("EXIST", false);
    }

    private void initInfoEt() {
        initHint();
        infoEt.addTextChangedListener(new InfoEtListener());
    }

    private void initHint() {
        // Builds the hint as placeholder plus hint text and covers span [0, 11) with the drawable;
        // setBounds gives it a 31 by 27 dp size, which ImageSpan uses to draw and measure it.
        Drawable d = this.getDrawable(
                R.mipmap.gerc_yinh_yinh);
        String hint = getString(R.string.hint_personal_info);
        SpannableString spannable =
                new SpannableString(iconText + hint);
        d.setBounds(0, 0, DimenUtils.dip2px(31), DimenUtils.dip2px(27));
        spannable.setSpan(new ImageSpan(d), 0, iconText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoEt.setHint(spannable);
    }

    @Override
    protected void initData() {
        model = new CompanyImageModel();

        // Edit mode fetches the saved book and fills the form later in DataObserver; a new book
        // starts from the cached user's avatar and name, and the avatar URL is also stored as the
        // tag that toView submits.
        if (editMode) {
            showLoadingDialog(false);

            model.getPersonalBook(new DataObserver());

            tl.setTitleText(R.string.edit_personal_book);
        } else {
            UserBean userBean = UserUtil.getUserCache();
            String avatar = userBean.getAvatar();
            String name = userBean.getName();
            GlideUtils.loadImage(avatar, avatarIv, R.mipmap.ic_default_head);
            avatarIv.setTag(avatar);
            ViewUtils.setTextViewText(R.id.et_name_NewPersonalBookActivity, sv, name);
        }

        String dataJson = getIntent().getStringExtra("DATA_JSON");
        if (dataJson != null) {
            companyBean = new Gson().fromJson(dataJson, ProductBookBean.BusinessCardBean.class);
        }

        userCompanyId=getIntent().getStringExtra("COMPANY_ID");

        ViewUtils.setCompanyItemInfo(
                companyBookGroup, companyBean, skin, false, true, true, userCompanyId);
        // Without a linked company id, the section's create button opens the save-first dialog;
        // with one, tapping the company row opens that company's book view.
        if (companyBean == null || TextUtils.isEmpty(companyBean.id)) {
            companyBookGroup
                    .findViewById(R.id.qBtn_newCompanyBook_CompanyInfo)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToCompanyBookDialog();
                        }
                    });
        } else {
            companyBookGroup
                    .findViewById(R.id.lly_companyMsg_companyInfo)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CompanyBookViewActivity.openActivity(getActivity(), companyBean.id, null);
                        }
                    });
        }
    }

    /**
     * Asks whether to save the personal book before moving to the company book;
     * ToCompanyBookDialogListener sends the left button to leave without saving and the right one
     * to save through toView(null).
     */
    private void showToCompanyBookDialog() {
        new NormalDialog()
                .setTitle("温馨提示")
                .setContent(getString(R.string.to_create_company_hint))
                .setLeftBtn("不保存")
                .setRightBtn("保存")
                .setBtnClickListener(new ToCompanyBookDialogListener())
                .show(getSupportFragmentManager(), "CompanyBookDialog");
    }

    @Override
    protected void initEvent() {
        // The scroll listener gets the skin value at this moment; later changes reach it only
        // through changeStyle calling setSkin.
        svListener = new ChangeTitleLayoutBgListener(this, tl, skin);
        sv.setOnScrollChangeListener(svListener);
    }

    @OnClick(R.id.iv_avatar_NewPersonalBookActivity)
    public void imagePick() {
        // Continues only when NoDoubleClickUtils.isClickAllowed() returns true.
        if (!NoDoubleClickUtils.isClickAllowed()) return;
        // Asks for storage and camera permissions; ImagePickCallback opens the picker with request
        // code 12000 only when all of them are granted.
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .request(new ImagePickCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        // 12000: image picked, go on to crop; 13000: crop finished, upload it
        if (requestCode == 12000) {
            ImagePickUtils.toCrop(this, ImagePickUtils.singlePickResultParse(data), 1, 1);
        }
        if (requestCode == 13000) {
            String path = ImagePickUtils.parseCropPath(data);
            // The uploaded path, not the local crop path, becomes the avatar tag in
            // PostImageObserver, so a newly picked avatar is submitted as its server path.
            model.postImage(path, new PostImageObserver());
            showLoadingDialog(false);
        }
    }

    @OnClick(R.id.tv_complete_ChangeStyleAndCompleteLayout)
    public void toView(View v) {
        // Builds the request body from the form: the avatar tag is added only when set, each text
        // field passes through DataUtils.checkAndAdd, and the skin is always sent as a string, so
        // 2 becomes "2".
        Map<String, Object> map = new HashMap<>();

        Object avatar = avatarIv.getTag();
        if (avatar != null) {
            map.put("avartar", avatar);
        }

        DataUtils.checkAndAdd(
                map,
                "name",
                ViewUtils.getTextById(sv, R.id.et_name_NewPersonalBookActivity)
        );
        DataUtils.checkAndAdd(
                map,
                "station",
                ViewUtils.getTextById(sv, R.id.et_position_NewPersonalBookActivity)
        );
        DataUtils.checkAndAdd(
                map,
                "company",
                ViewUtils.getTextById(sv, R.id.et_company_NewPersonalBookActivity)
        );
        DataUtils.checkAndAdd(
                map,
                "phone",
                ViewUtils.getTextById(sv, R.id.et_phone_NewPersonalBookActivity)
        );
        DataUtils.checkAndAdd(
                map,
                "wechat",
                ViewUtils.getTextById(sv, R.id.input_wechat_NewPersonalBookActivity)
        );
        DataUtils.checkAndAdd(
                map,
                "mail",
                ViewUtils.getTextById(sv, R.id.input_email_NewPersonalBookActivity)
        );
        DataUtils.checkAndAdd(
                map,
                "address",
                ViewUtils.getTextById(sv, R.id.input_address_NewPersonalBookActivity)
        );
        DataUtils.checkAndAdd(
                map,
                "introduce",
                ViewUtils.getTextById(sv, R.id.et_NewPersonalBookActivity)
        );

        map.put("skin", String.valueOf(skin));

        // Called with null from the dialog: continue to the company book after saving
        boolean toNewCompany = v == null;

        model.editPersonalBook(editMode, map, new SubmitObserver(toNewCompany));
        // The loading dialog shown here is dismissed in SubmitObserver.onSuccess.
        showLoadingDialog(false);
    }

    /**
     * Fetches the user's company info, then opens the company book editor in edit mode if a
     * business card with an id exists and in create mode otherwise, finishing this screen either
     * way.
     */
    private void checkCompanyAndToNewCompanyBook() {
        showLoadingDialog(false);
        model.getCompanyInfo(new ZLObserver<BaseEntry<CompanyImageInfoBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CompanyImageInfoBean> baseEntry) {
                CompanyImageInfoBean bean = baseEntry.getData();
                if (bean.businessCard == null || TextUtils.isEmpty(bean.businessCard.id)) {
                    NewCompanyBookActivity.openActivity(NewPersonalBookActivity.this.getActivity(), false);
                } else {
                    NewCompanyBookActivity.openActivity(NewPersonalBookActivity.this.getActivity(), true);
                }
                NewPersonalBookActivity.this.finish();
            }
        });
    }

    /**
     * Fills the form from a loaded book: it restores the content layout hidden by an error, keeps
     * the current avatar when the saved one is empty, and parses the skin with a fallback of 0
     * before applying it.
     */
    private void showData(PersonalBookBean bean) {
        statusLayoutManager.showSuccessLayout();

        if (!TextUtils.isEmpty(bean.avartar)) {
            GlideUtils.loadImage(bean.avartar, avatarIv, R.mipmap.ic_default_head);
            avatarIv.setTag(bean.avartar);
        }

        ViewUtils.setTextViewText(R.id.et_name_NewPersonalBookActivity, sv, bean.name);
        ViewUtils.setTextViewText(R.id.et_position_NewPersonalBookActivity, sv, bean.station);
        ViewUtils.setTextViewText(R.id.et_company_NewPersonalBookActivity, sv, bean.company);
        ViewUtils.setTextViewText(R.id.et_phone_NewPersonalBookActivity, sv, bean.phone);
        ViewUtils.setTextViewText(R.id.input_wechat_NewPersonalBookActivity, sv, bean.wechat);
        ViewUtils.setTextViewText(R.id.input_email_NewPersonalBookActivity, sv, bean.mail);
        ViewUtils.setTextViewText(R.id.input_address_NewPersonalBookActivity, sv, bean.address);
        ViewUtils.setTextViewText(R.id.et_NewPersonalBookActivity, sv, bean.introduce);

        this.skin = StringUtils.parseInt(bean.skin, 0);

        changeStyle(skin);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_personal_book;
    }

    @OnClick(R.id.tv_changeStyle_ChangeStyleAndCompleteLayout)
    public void showChooseStyleDialog() {
        // Opens the style picker at the stored skin; ChooseStyleListener decides whether a choice
        // is only previewed or kept.
        new ChooseStyleDialog(skin, 2, new ChooseStyleListener()).show(
                getSupportFragmentManager(),
                "ChooseStyleDialog"
        );
    }

    /**
     * Applies a skin to the header image, the scroll listener, the company section background, the
     * title bar and the company item without storing it, so previews and committed styles both use
     * this path.
     */
    private void changeStyle(int skin) {
        int titleBgId = DataUtils.getPersonalBookTitleBg(skin);
        titleIv.setImageResource(titleBgId);

        svListener.setSkin(skin);
        int companyBgId = DataUtils.getPersonalBookCompanyBookBg(skin);
        companyBookGroup.setBackgroundResource(companyBgId);

        // A scroll position of 0 selects the title bar's top-of-page look for the new skin.
        ViewUtils.setTitleLayoutStyle(sv.getScrollY() == 0, tl, skin, this);

        ViewUtils.setCompanyItemInfo(
                companyBookGroup, companyBean, skin, false, true, true, userCompanyId);
    }

    @OnClick(R.id.qBtn_unbind_CompanyInfo)
    public void unbindCompany() {
        // There is nothing to unbind when DataUtils.isNull reports the bean missing.
        if (DataUtils.isNull(companyBean)) return;

        // The fixed prefix is 3 characters long, so the name covers [3, 3 + length); a 4-character
        // name is coloured over characters 3 to 6.
        CharSequence content = "是否与" + companyBean.name + "解除关联";

        if (!TextUtils.isEmpty(companyBean.name)) {
            int color = getColor(R.color.blue_0773f4);
            content =
                    StringUtils.setSubTextTextAndBgColor(
                            content,
                            3,
                            3 + companyBean.name.length(),
                            color,
                            Color.TRANSPARENT
                    );
        }

        // The left button confirms the unbind and the right one cancels; UnbindListener dismisses
        // the dialog in both cases.
        new NormalDialog()
                .setTitle(getString(R.string.tips_title))
                .setContent(content)
                .setContentCenter(true)
                .setLeftBtn(getString(R.string.confirm_unbind))
                .setRightBtn(getString(R.string.cancel))
                .setBtnClickListener(new UnbindListener())
                .show(getSupportFragmentManager(), "UnbindDialog");
    }

    /**
     * Handles the result of a save; toNewCompany is true only when toView was called with a null
     * view.
     */
    private class SubmitObserver extends ZLObserver<BaseEntry> {

        private boolean toNewCompany;

        public SubmitObserver(boolean toNewCompany) {
            super(NewPersonalBookActivity.this.getActivity());
            this.toNewCompany = toNewCompany;
        }

        @Override
        protected void onSuccess(BaseEntry baseEntry) {
            NewPersonalBookActivity.this.dismissLoadingDialog();
            NewPersonalBookActivity.this.showToast(baseEntry.getMsg());

            // The event is posted before navigating, so subscribers receive it whichever screen
            // opens next.
            EventBus.getDefault().post(new BookEvent("bookRefresh"));

            if (toNewCompany) {
                checkCompanyAndToNewCompanyBook();
            } else {
                MainActivity.openActivityViewBooks(NewPersonalBookActivity.this.getActivity());
            }
        }
    }

    /**
     * Opens the picker only when every requested permission is granted; a partial grant or a
     * denial leaves the avatar unchanged.
     */
    private class ImagePickCallback implements OnPermission {
        @Override
        public void hasPermission(List<String> granted, boolean all) {
            if (all) {
                ImagePickUtils.toPick(getActivity(), 12000);
            }
        }

        @Override
        public void noPermission(List<String> denied, boolean quick) {
        }
    }

    private class InfoEtListener extends TextChangedListener {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Receives the saved book in edit mode and on retry; onError shows the error layout, whose
     * click handler sends the request again.
     */
    private class DataObserver extends ZLObserver<BaseEntry<PersonalBookBean>> {
        public DataObserver() {
            super(NewPersonalBookActivity.this.getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<PersonalBookBean> baseEntry) {
            NewPersonalBookActivity.this.dismissLoadingDialog();
            showData(baseEntry.getData());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            NewPersonalBookActivity.this.statusLayoutManager.showErrorLayout();
        }
    }

    /**
     * Shows the uploaded image and stores its server path as the avatar tag that toView reads.
     */
    private class PostImageObserver extends ZLObserver<BaseEntry<Upload>> {
        public PostImageObserver() {
            super(NewPersonalBookActivity.this.getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<Upload> uploadBaseEntry) {
            NewPersonalBookActivity.this.dismissLoadingDialog();
            String path = uploadBaseEntry.getData().getPath();

            GlideUtils.loadImage(path, avatarIv, R.mipmap.ic_default_head);
            avatarIv.setTag(path);
        }
    }

    private class ToCompanyBookDialogListener implements NormalDialog.BtnClickListener {
        @Override
        public void leftBtnClick(NormalDialog dialog) {
            // Skips saving, so edits in the form are dropped when checkCompanyAndToNewCompanyBook
            // finishes this screen.
            checkCompanyAndToNewCompanyBook();
        }

        @Override
        public void rightBtnClick(NormalDialog dialog) {
            toView(null);
        }
    }

    private class UnbindListener implements NormalDialog.BtnClickListener {
        @Override
        public void leftBtnClick(NormalDialog dialog) {
            dialog.dismiss();
            model.unbindCompany(new UnbindObserver());
            showLoadingDialog(false);
        }

        @Override
        public void rightBtnClick(NormalDialog dialog) {
            dialog.dismiss();
        }
    }

    /**
     * On a successful unbind it clears the linked company, redraws the section in its unlinked
     * state and posts a BookEvent with no payload.
     */
    private class UnbindObserver extends ZLObserver<BaseEntry> {

        public UnbindObserver() {
            super(NewPersonalBookActivity.this.getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry baseEntry) {
            super.onSuccess(baseEntry);
            NewPersonalBookActivity.this.dismissLoadingDialog();
            companyBean = null;
            ViewUtils.setCompanyItemInfo(
                    companyBookGroup,
                    companyBean,
                    skin,
                    false,
                    true,
                    true,
                    userCompanyId
            );
            // Now unbound, the create button offers the company book, as for a book opened unbound.
            companyBookGroup.findViewById(R.id.qBtn_newCompanyBook_CompanyInfo).setOnClickListener(v -> showToCompanyBookDialog());

            EventBus.getDefault().post(new BookEvent(null));
        }
    }

    /**
     * onSkinChanged previews without storing, onSkeinSave keeps the choice in the skin field, and
     * onCancel reapplies the stored skin, which undoes any preview.
     */
    private class ChooseStyleListener implements ChooseStyleDialog.ChooseStyleDialogListener {
        @Override
        public void onSkinChanged(int skin) {
            changeStyle(skin);
        }

        @Override
        public void onSkeinSave(int skin) {
            NewPersonalBookActivity.this.skin = skin;
        }

        @Override
        public void onCancel() {
            changeStyle(skin);
        }
    }
}
