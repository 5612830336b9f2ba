/*
 * Runs the form screen that creates a company book, or edits one when started with the "EXIST"
 * extra set to true. In create mode only the user's product book is loaded, and employees picked
 * on the manage screen come back through the result. In edit mode the saved company book is also
 * fetched and written into the fields, and employees are loaded by its id. Each image list uploads
 * picked files one at a time and keeps at most six entries, hiding its pick header at the cap.
 * Submitting sends the fields as a map, then opens either the product book screen or the main
 * screen, depending on whether the save came from the dialog.
 */
package com.cy.zhile.ui.company.company_book;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyBookBean;
import com.cy.zhile.data.beans.EmployeesBean;
import com.cy.zhile.data.beans.EmployeesListBean;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.data.beans.SubmitBean;
import com.cy.zhile.data.beans.Upload;
import com.cy.zhile.event.BookEvent;
import com.cy.zhile.event.EmployeesEvent;
import com.cy.zhile.event.ProductBookEvent;
import com.cy.zhile.listener.ChangeTitleLayoutBgListener;
import com.cy.zhile.listener.TextChangedListener;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.ui.company.company_book.employees_manage.EmployeesManageActivity;
import com.cy.zhile.ui.company.personal_book.PersonalBookViewActivity;
import com.cy.zhile.ui.company.product_book.NewProductBookActivity;
import com.cy.zhile.ui.company.product_book.NewProductImageBookAdapter;
import com.cy.zhile.ui.dialog.ChooseStyleDialog;
import com.cy.zhile.ui.dialog.NormalDialog;
import com.cy.zhile.ui.find_cooperation.Address;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.ImagePickUtils;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCompanyBookActivity extends BaseActivity {
    /**
     * skin, provinceId and cityId start at 0 and are only replaced by loaded data, the area picker
     * or a saved style, so submitData sends 0 for any of them never set.
     */
    private int skin, provinceId, cityId;
    private ChangeTitleLayoutBgListener svListener;
    /**
     * editMode comes from the "EXIST" extra and picks edit or create calls; productBookExist is
     * true once the loaded product book has a non-empty id and is passed on to
     * NewProductBookActivity.
     */
    private boolean editMode, productBookExist;
    private OptionsPickerView pvOptions;
    private ImageItemAdapter certificateAdapter, qualificationInfoAdapter;
    private EmployeesAdapter employeesAdapter;
    private NewProductImageBookAdapter productBookAdapter;
    private CompanyImageModel model;
    private String companyId;
    /**
     * These pick headers are kept so checkPickedCount can detach and re-attach them as the image
     * count crosses the cap.
     */
    private View qualificationInfoPick, certificatePick;
    /**
     * companyBean carries id, name and logo to NewProductBookActivity; it stays null in create
     * mode until a save from the dialog succeeds.
     */
    private ProductBookBean.BusinessCardBean companyBean, businessCardBean;
    @BindView(R.id.cv_NewCompanyBookActivity)
    View titleCv;
    @BindView(R.id.iv_titleBg_NewCompanyBookActivity)
    ImageView titleBgIv;
    @BindView(R.id.tl_NewCompanyBookActivity)
    TitleLayout tl;
    @BindView(R.id.sv_NewCompanyBookActivity)
    ScrollView sv;
    @BindView(R.id.iv_icon_NewCompanyBookActivity)
    ImageView iconIv;
    @BindView(R.id.et_companyName_NewCompanyBookActivity)
    BaseEditText nameEt;
    @BindView(R.id.et_itsBrand_NewCompanyBookActivity)
    BaseEditText brandEt;
    @BindView(R.id.et_call_NewCompanyBookActivity)
    BaseEditText phoneEt;
    @BindView(R.id.et_email_NewCompanyBookActivity)
    BaseEditText emailEt;
    @BindView(R.id.et_website_NewCompanyBookActivity)
    BaseEditText websiteEt;
    @BindView(R.id.et_address_NewCompanyBookActivity)
    BaseEditText addressEt;
    @BindView(R.id.tv_area_NewCompanyBookActivity)
    BaseTextView areaTv;
    @BindView(R.id.et_info_NewCompanyBookActivity)
    BaseEditText infoEt;
    @BindView(R.id.rv_qualificationInfo_NewCompanyBookActivity)
    RecyclerView qualificationInfoRv;
    @BindView(R.id.rv_certificate_NewCompanyBookActivity)
    RecyclerView certificateRv;
    @BindView(R.id.rv_produceBook_NewCompanyBookActivity)
    RecyclerView produceBookRv;
    @BindView(R.id.rv_employees_NewCompanyBookActivity)
    RecyclerView employeesRv;
    @BindView(R.id.tv_complete_ChangeStyleAndCompleteLayout)
    BaseTextView completeTv;
    @BindString(R.string.address_json)
    String address_json;
    /**
     * Cap for each image list; the pick header disappears at this count and the picker is asked
     * only for the remaining slots.
     */
    private final static int IMAGE_PICK_MAX_COUNT = 6;

    /**
     * The exist flag becomes editMode in initView, which decides whether the saved company book is
     * fetched.
     */
    public static void openActivity(Activity mActivity, boolean exist) {
        Intent intent = new Intent(mActivity, NewCompanyBookActivity.class);
        intent.putExtra("EXIST", exist);
        mActivity.startActivity(intent);
    }

    public static void openActivity(Activity mActivity) {
        openActivity(mActivity, false);
    }

    @Override
    protected int getLayout() {
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        StatusBarUtil.setDarkMode(this);
        return R.layout.activity_new_company_book;
    }

    @Override
    protected void initView() {
        // The retry button on the error layout reloads both the product book and the company book.
        statusLayoutManager = new StatusLayoutManager
                .Builder(findViewById(R.id.cly_contentView_NewCompanyBookActivity))
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadProductBookData();
                        loadCompanyBookData();
                    }
                })).build();
        // titleCv can only be placed once the title layout has a measured height, so placement
        // waits for a global layout pass.
        titleCv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewInitListener());
        produceBookRv.setVisibility(View.GONE);
        completeTv.setText(R.string.complete_company_book);
        // skin is still 0 here, so the hint first takes the default colours; onChangeSkin repaints
        // it once a saved skin is loaded.
        initInfoEt(getInfoHintTitleColor(skin), getInfoHintTitleBg(skin));
        initProductBookRv();
        initEmployeesRv();
        initCertificateRv();
        initQualificationInfoRv();
        svListener = new ChangeTitleLayoutBgListener(this, tl, skin);
        sv.setOnScrollChangeListener(svListener);
        editMode = getIntent().getBooleanExtra("EXIST", false);
        // In create mode the employees list starts empty, which also hides its row until employees
        // come back from the manage screen.
        if (!editMode) {
            setEmployeesData(null);
        } else {
            tl.setTitleText(getString(R.string.edit_company_book));
        }
    }

    /**
     * Called again on every skin change so the hint label picks up that skin's colours.
     */
    private void initInfoEt(int textColor, int textBg) {
        String hint = "  简介:     " +
                getString(R.string.hint_company_info);
        // Characters 0 to 7 of the hint, the leading label, get the skin text colour and
        // background; the rest keeps the normal hint style.
        CharSequence charSequence = StringUtils.setSubTextTextAndBgColor(hint, 0, 7,
                textColor, textBg);
        infoEt.setHint(charSequence);
        infoEt.addTextChangedListener(new InfoTextChangeListener());
    }

    /**
     * Horizontal list of qualification images: a child click deletes an image, an item click opens
     * it full size, and a header opens the picker.
     */
    private void initQualificationInfoRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        qualificationInfoRv.setLayoutManager(layoutManager);
        qualificationInfoAdapter = new ImageItemAdapter();
        qualificationInfoAdapter.setOnItemChildClickListener(new DeleteImageListener());
        qualificationInfoAdapter.setOnItemClickListener(new ImageViewBigListener());
        qualificationInfoRv.setAdapter(qualificationInfoAdapter);
        qualificationInfoPick = addImagePickHead(qualificationInfoRv, qualificationInfoAdapter,
                R.mipmap.bg_qualification, "上传营业资质");
    }

    /**
     * Builds the pick header for one image list: the inflated layout's first child takes the
     * background and its second grandchild the title. The RecyclerView id passed to
     * ImagePickListener later picks the request code in PermissionCallback.
     */
    private View addImagePickHead(RecyclerView v, BaseQuickAdapter a, int bg, String title) {
        FrameLayout head = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.head_image_pick_new_company_book,
                v, false);
        ViewGroup vg = (ViewGroup) head.getChildAt(0);
        vg.setBackgroundResource(bg);
        TextView tv = (TextView) vg.getChildAt(1);
        tv.setText(title);
        a.addHeaderView(head);
        head.setOnClickListener(new ImagePickListener(v.getId(), a));

        // After addHeaderView the header has a parent container; that container gets a 15dp left
        // margin, so its layout params must be margin params.
        View fl = (View) head.getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl.getLayoutParams();
        params.leftMargin = DimenUtils.dip2px(15);
        fl.requestLayout();
        return head;
    }

    private void initCertificateRv() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(RecyclerView.HORIZONTAL);
        certificateRv.setLayoutManager(linearLayout);
        certificateAdapter = new ImageItemAdapter();
        certificateAdapter.setOnItemChildClickListener(new DeleteImageListener());
        certificateAdapter.setOnItemClickListener(new ImageViewBigListener());
        certificateRv.setAdapter(certificateAdapter);
        certificatePick = addImagePickHead(certificateRv, certificateAdapter,
                R.mipmap.bg_certificate, "上传荣誉证书");
    }

    private void initEmployeesRv() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(RecyclerView.HORIZONTAL);
        employeesRv.setLayoutManager(linearLayout);
        employeesAdapter = new EmployeesAdapter();
        employeesAdapter.setOnItemClickListener(new EmployeesListener());
        employeesRv.setAdapter(employeesAdapter);
    }

    private void initProductBookRv() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(RecyclerView.HORIZONTAL);
        produceBookRv.setLayoutManager(linearLayout);
        // Product book pictures are shown here but get no click handlers.
        productBookAdapter = new NewProductImageBookAdapter(R.layout.item_product_image_and_name, true);
        produceBookRv.setAdapter(productBookAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;
        // 12001 and 12002 return gallery picks for the certificate and qualification lists;
        // getAdapterByRequest routes each upload to the matching list.
        if (requestCode == 12001)
            postImages(requestCode, ImagePickUtils.pickResultParse(data));
        if (requestCode == 12002)
            postImages(requestCode, ImagePickUtils.pickResultParse(data));
        // A picked logo is sent on to cropping with 32 and 17 as arguments; the cropped result
        // comes back under 13000.
        if (requestCode == 12003)
            ImagePickUtils.toCrop(this, ImagePickUtils.singlePickResultParse(data),
                    32, 17);
        // Only create mode reads the employees list returned by the manage screen; in edit mode
        // employeesChanged refreshes the list from the server instead.
        if (requestCode == 10000 && !editMode) {
            List<EmployeesBean> d = DataUtils.fromJsonToEmployeesList(
                    data.getStringExtra("EMPLOYEES_LIST"));
            setEmployeesData(d);
        }
        // The cropped path is wrapped in a list because postLogo uploads the first entry of a
        // list.
        if (requestCode == 13000) {
            String crop = ImagePickUtils.parseCropPath(data);
            List<String> list = new ArrayList<>();
            list.add(crop);
            postLogo(list);
        }
    }

    /**
     * The row is hidden whenever the adapter ends up empty, including when d is null.
     */
    private void setEmployeesData(List<EmployeesBean> d) {
        employeesAdapter.setNewInstance(d);
        if (employeesAdapter.getData().size() == 0)
            employeesRv.setVisibility(View.GONE);
        else
            employeesRv.setVisibility(View.VISIBLE);
    }

    // Hides the pick header once the maximum number of images is reached, shows it again below that.
    private void checkPickedCount(ImageItemAdapter adapter) {
        // Any adapter other than qualificationInfoAdapter is treated as the certificate list.
        View pick = adapter == qualificationInfoAdapter ? qualificationInfoPick : certificatePick;
        if (adapter.getData().size() >= IMAGE_PICK_MAX_COUNT) {
            // A parent check tells whether the header is attached, so it is never removed twice or
            // added twice. Example: the sixth upload removes it, and deleting one image brings the
            // count to 5 and adds it back.
            if (pick.getParent() != null)
                adapter.removeHeaderView(pick);
        } else {
            if (pick.getParent() == null)
                adapter.addHeaderView(pick);
        }
    }

    private void checkPickedCount(int requestCode) {
        ImageItemAdapter adapter = getAdapterByRequest(requestCode);
        checkPickedCount(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // model must exist before any load or submit, so it is created before the first requests
        // go out.
        model = new CompanyImageModel();
        loadProductBookData();
        // The saved company book is fetched only in edit mode; in create mode the form starts
        // blank.
        if (editMode)
            loadCompanyBookData();

    }

    private void loadEmployeesData() {
        // Needs the id from showData, so in edit mode this runs only after the company book has
        // loaded.
        if (!editMode || TextUtils.isEmpty(companyId)) return;
        model.getEmployeesData(companyId, null, null, new EmployeesObserver());
    }

    private void showProductBookData(ProductBookBean d) {
        // With no pictures the list turns INVISIBLE rather than GONE, so it keeps its space.
        if (!DataUtils.isEmpty(d.pics)) {
            produceBookRv.setVisibility(View.VISIBLE);
            productBookAdapter.setNewInstance(d.pics);
        } else
            produceBookRv.setVisibility(View.INVISIBLE);
        // An empty id means no product book exists yet, which NewProductBookActivity receives as
        // productBookExist.
        productBookExist = !TextUtils.isEmpty(d.id);
    }

    @OnClick(R.id.tv_employees_manage_NewCompanyBookActivity)
    public void toEmployeesList() {
        // The handler goes on only when NoDoubleClickUtils.isClickAllowed() returns true. The other
        // click handlers here use the same guard.
        if (!NoDoubleClickUtils.isClickAllowed()) return;
        // In edit mode the manage screen works from the server by companyId and is skipped until
        // that id is known. In create mode it gets the current in-memory list, which comes back
        // under request code 10000.
        if (editMode) {
            if (TextUtils.isEmpty(companyId)) return;
            EmployeesManageActivity.openActivity(this, companyId, false);
        } else
            EmployeesManageActivity.openActivity(this, employeesAdapter.getData());
    }

    @OnClick(R.id.lly_produceBook_NewCompanyBookActivity)
    public void toNewProductBook() {
        // The left button opens the product book screen without saving and closes this one; the
        // right button saves first through submitData(null).
        NormalDialog dialog = new NormalDialog();
        dialog.setTitle("温馨提示")
                .setContent(getString(R.string.to_create_product_hint))
                .setContentCenter(true)
                .setLeftBtn("不保存")
                .setRightBtn("保存")
                .setBtnClickListener(new ToProductBookListener())
                .show(getSupportFragmentManager(), "CompanyBookDialog");
    }

    private void loadProductBookData() {
        model.getProductBookDataByUserId(new ProductBookDataObserver(this));
    }

    @OnClick(R.id.lly_logoPick_NewCompanyBookActivity)
    public void logoPick() {
        // Passing the logo view's id and a count of 1 makes PermissionCallback launch a single
        // pick under 12003.
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .request(new PermissionCallback(R.id.lly_logoPick_NewCompanyBookActivity, 1));
    }

    private void postLogo(List<String> list) {
        // Only the first path is uploaded; PostImageObServer shows the result and closes the
        // loading dialog.
        model.postImage(list.get(0), new PostImageObServer());
        showLoadingDialog(false);
    }

    // Uploads the picked images one after another.
    private void postImages(int requestCode, List<String> list) {
        // An empty list ends the chain: the dialog closes and the header is checked against the
        // new count. The check also runs when the picker returned nothing.
        if (DataUtils.isEmpty(list)) {
            dismissLoadingDialog();
            checkPickedCount(requestCode);
            return;
        }
        // remove(0) shrinks the caller's list, which must therefore be mutable. The same list goes
        // to the observer, which calls back here with the rest. Example: three paths upload A,
        // then B, then C, and the fourth call finds the list empty.
        String p = list.remove(0);
        showLoadingDialog(false);
        model.postImage(p, new PostImagesObserver(requestCode, list));
    }

    private void addImage(int requestCode, String path) {
        ImageItemAdapter adapter = getAdapterByRequest(requestCode);
        adapter.addData(path);
    }

    private ImageItemAdapter getAdapterByRequest(int requestCode) {
        // 12001 maps to the certificate list and every other code to the qualification list.
        // Example: 12002 - 12000 = 2, which is not 1, so the qualification list is chosen.
        return requestCode - 12000 == 1 ? certificateAdapter : qualificationInfoAdapter;
    }

    @OnClick(R.id.tv_commit_BottomSubmitLayout)
    public void submitData(View view) {
        // A null view means the call came from the product book dialog, which makes SubmitObserver
        // open the product book screen after saving.
        Map<String, Object> map = new HashMap<>();
        DataUtils.checkAndAdd(map, "skin", String.valueOf(skin));
        // The logo is taken from the icon's tag, which holds the uploaded path.
        String logo = getLogoUrl();
        DataUtils.checkAndAdd(map, "logo", logo);
        DataUtils.checkAndAdd(map, "name", nameEt.getTrimText());
        DataUtils.checkAndAdd(map, "brand", brandEt.getTrimText());
        DataUtils.checkAndAdd(map, "phone", phoneEt.getTrimText());
        DataUtils.checkAndAdd(map, "mail", emailEt.getTrimText());
        DataUtils.checkAndAdd(map, "site", websiteEt.getTrimText());
        DataUtils.checkAndAdd(map, "address", addressEt.getTrimText());
        DataUtils.checkAndAdd(map, "introduce", infoEt.getTrimText());
        DataUtils.checkAndAdd(map, "province", provinceId + "");
        DataUtils.checkAndAdd(map, "city", cityId + "");
        Gson gson = new Gson();
        // The certificate list is sent as "honor" and the qualification list as "certificate",
        // matching how showData fills them from d.honor and d.certificate. Each is sent as a JSON
        // array of paths.
        List<String> list = certificateAdapter.getData();
        if (!DataUtils.isEmpty(list))
            map.put("honor", gson.toJson(list));
        list = qualificationInfoAdapter.getData();
        if (!DataUtils.isEmpty(list))
            map.put("certificate", gson.toJson(list));
        List<EmployeesBean> employeesIds = employeesAdapter.getData();
        // Employee ids are sent only on creation, joined by commas, for example ["a", "b"] gives
        // "a,b". In edit mode the employees are managed by companyId on their own screen.
        if (!DataUtils.isEmpty(employeesIds) && !editMode) {
            List<String> ids = new ArrayList<>();
            for (EmployeesBean e : employeesIds)
                ids.add(e.personal_id);
            DataUtils.checkAndAdd(map, "personal_ids", DataUtils.linkString(ids, ","));
        }
        showLoadingDialog(false);
        // Edit and create use different model calls but the same observer.
        if (editMode) {
            model.editCompanyBook(map, new SubmitObserver(view == null));
        } else {
            model.newCompanyBook(map, new SubmitObserver(view == null));
        }
    }

    private String getLogoUrl() {
        // A hidden icon or a tag that is not a String means no logo, and null is returned.
        if (iconIv.getVisibility() != View.VISIBLE) return null;
        Object object = iconIv.getTag();
        if (object == null || !(object instanceof String)) return null;
        return (String) object;
    }

    private void loadCompanyBookData() {
        model.getCompanyBookByUserId(new DataObserver());
        showLoadingDialog(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void employeesChanged(EmployeesEvent employeesEvent) {
        // Reloads by companyId rather than reading the event, so the list reflects the server
        // after any employee change.
        model.getEmployeesData(companyId, null, null,
                new ZLObserver<BaseEntry<EmployeesListBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntry<EmployeesListBean> t) {
                        setEmployeesData(t.getData().data);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productBookChanged(ProductBookEvent productBookEvent) {
        loadProductBookData();
    }

    private void showData(CompanyBookBean d) {
        // companyId must be set before loadEmployeesData, which returns early when the id is
        // empty.
        companyId = d.id;
        loadEmployeesData();
        GlideUtils.loadImagePlaceholder(d.logo, iconIv, ImageView.ScaleType.CENTER_CROP,
                ImageView.ScaleType.FIT_CENTER);
        companyBean = ProductBookBean.BusinessCardBean.newInstance(d.id, d.name, d.logo);
        // Storing the logo path as the tag lets getLogoUrl resend it unchanged if no new logo is
        // uploaded.
        iconIv.setTag(d.logo);
        iconIv.setVisibility(View.VISIBLE);
        nameEt.setText(d.name);
        brandEt.setText(d.brand);
        phoneEt.setText(d.phone);
        emailEt.setText(d.mail);
        websiteEt.setText(d.site);
        addressEt.setText(d.address);
        infoEt.setText(d.introduce);
        areaTv.setText(StringUtils.stitchingText(d.province_name, d.city_name));
        provinceId = d.province;
        cityId = d.city;
        // Each image list is checked right after it is filled so the pick header hides when six
        // images come back.
        certificateAdapter.setNewInstance(d.honor);
        checkPickedCount(certificateAdapter);
        qualificationInfoAdapter.setNewInstance(d.certificate);
        checkPickedCount(qualificationInfoAdapter);
        titleBgIv.setImageResource(getTitleBg(skin));
        svListener.setSkin(skin);
        // The saved skin is parsed with 0 as the fallback, then applied through onChangeSkin.
        skin = StringUtils.parseInt(d.skin, 0);
        businessCardBean = ProductBookBean.BusinessCardBean.newInstance(d.id, d.name, d.logo);
        onChangeSkin(skin);
        statusLayoutManager.showSuccessLayout();
    }

    @OnClick(R.id.ll_changeStyle_ChangeStyleAndCompleteLayout)
    public void changeStyle() {
        // The dialog gets the current skin; StyleDialogListener previews choices, saves them or
        // rolls back to the stored skin.
        new ChooseStyleDialog(skin, 0,
                new StyleDialogListener())
                .show(getSupportFragmentManager(), "ChooseStyleDialog");
    }

    private void onChangeSkin(int s) {
        titleBgIv.setImageResource(getTitleBg(s));
        initInfoEt(ViewUtils.getSkinTextColor(s, getResources()),
                ViewUtils.getSkinBgColor(s, getResources()));
        svListener.setSkin(s);
        boolean l = DataUtils.getProductLightStyleBySkin(s);
        // The title style depends on whether the page is scrolled to the top and on whether this
        // skin uses the light product style.
        ViewUtils.setTitleLayoutStyle(sv.getScrollY() == 0, tl, l, this);
    }

    private int getInfoHintTitleBg(int skin) {
        return ViewUtils.getSkinBgColor(skin, getResources());
    }

    private int getInfoHintTitleColor(int skin) {
        return ViewUtils.getSkinTextColor(skin, getResources());
    }


    private int getTitleBg(int skin) {
        return ViewUtils.getCompanyBookTitleBgBySkin(skin);
    }

    private void initTitleCv() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleCv.getLayoutParams();
        // Places the content card right below the title layout, at the title layout's top plus its
        // height.
        params.topMargin = tl.getTop() + tl.getHeight();
        titleCv.requestLayout();
    }

    @OnClick(R.id.lly_address_NewCompanyBookActivity)
    public void showAreaDialog() {
        // The picker is built once from address_json and reused on later opens.
        if (pvOptions == null) {
            Address address = new Gson().fromJson(address_json, Address.class);
            // citys is parallel to the province list: entry i holds the cities of province i, the
            // two-level shape setPicker expects.
            List<List<Address.DataBean>> citys = new ArrayList<>();
            for (int i = 0; i < address.getData().size(); i++) {
                citys.add(address.getData().get(i).getSecondList());
            }
            pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 picks the province and option2 a city inside it. The shown text
                    // joins the two names, and both ids are kept for submitData.
                    Address.DataBean s = citys.get(options1).get(option2);
                    Address.DataBean p = address.getData().get(options1);
                    String result = p.getName() + s.getName();
                    areaTv.setText(result);
                    provinceId = p.getId();
                    cityId = s.getId();
                }
            })

                    .setTitleText("地址选择")
                    .setLineSpacingMultiplier(2f)
                    .setContentTextSize(18)

                    .setDividerColor(0)
                    .setSelectOptions(0, 1)

                    .setBgColor(0xFFFFFFFF)

                    .setTitleBgColor(0xFFF4F9FC)
                    .setTitleColor(0xFF333333)

                    .setCancelColor(0xFF0773F4)
                    .setSubmitColor(0xFF0773F4)
                    .setSubmitText("完成")
                    .setTextColorCenter(0xFF333333)//设置选中项文字颜色
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .build();
            pvOptions.setPicker(address.getData(), citys);
        }
        foldKey();
        pvOptions.show();
    }

    private class ViewInitListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Until the title layout has a height there is nothing to measure, so the listener
            // waits for a later pass.
            if (tl.getHeight() == 0) return;
            // Removing the listener first makes the placement run only once.
            titleCv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            initTitleCv();
        }
    }

    private class EmployeesObserver extends ZLObserver<BaseEntry<EmployeesListBean>> {

        public EmployeesObserver() {
            super(getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<EmployeesListBean> t) {
            setEmployeesData(t.getData().data);
        }
    }

    private class DataObserver extends ZLObserver<BaseEntry<CompanyBookBean>> {

        public DataObserver() {
            super(getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<CompanyBookBean> t) {
            // A loaded book closes the dialog and fills the form; a failure shows the error
            // layout, whose retry calls the loaders again.
            dismissLoadingDialog();
            showData(t.getData());
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            dismissLoadingDialog();
            statusLayoutManager.showErrorLayout();
        }
    }

    private class SubmitObserver extends ZLObserver<BaseEntry<SubmitBean>> {
        private boolean toProductBook;

        public SubmitObserver(boolean toProductBook) {
            super(getActivity());
            this.toProductBook = toProductBook;
        }

        @Override
        protected void onSuccess(BaseEntry<SubmitBean> t) {
            dismissLoadingDialog();
            showToast(t.getMsg());
            // Other screens learn through a BookEvent that a book was saved.
            EventBus.getDefault().post(new BookEvent(""));
            if (toProductBook) {
                // A new book's id only exists in the response, while an edited book reuses
                // companyId; the name and logo are read from the form either way.
                if (!editMode)
                    companyBean = ProductBookBean.BusinessCardBean.newInstance(t
                            .getData().id, nameEt.getTrimText(), getLogoUrl());
                else
                    companyBean = ProductBookBean.BusinessCardBean.newInstance(companyId, nameEt.getTrimText(),
                            getLogoUrl());
                NewProductBookActivity.openActivity(getActivity(), productBookExist, companyBean);
            } else {
                // MainActivity is singleTask: starting it would clear the product book screen.
                MainActivity.openActivityViewBooks(getActivity());
            }
        }


    }

    private class StyleDialogListener implements ChooseStyleDialog.ChooseStyleDialogListener {

        @Override
        public void onSkinChanged(int skin) {
            onChangeSkin(skin);
        }

        /**
         * Only a saved choice becomes the stored skin; onCancel reapplies that stored skin to undo
         * any preview.
         */
        @Override
        public void onSkeinSave(int skin) {
            NewCompanyBookActivity.this.skin = skin;
        }

        @Override
        public void onCancel() {
            onChangeSkin(skin);
        }
    }

    private class ProductBookDataObserver extends ZLObserver<BaseEntry<ProductBookBean>> {

        public ProductBookDataObserver(BaseActivity a) {
            super(a);
        }

        @Override
        protected void onSuccess(BaseEntry<ProductBookBean> t) {
            showProductBookData(t.getData());
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            // Any failed product book load switches the page to the error layout.
            statusLayoutManager.showErrorLayout();
        }
    }

    private class EmployeesListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            if (!NoDoubleClickUtils.isClickAllowed()) return;
            EmployeesBean b = employeesAdapter.getData().get(position);
            // personal_id is preferred; person_id is used when it is empty.
            if (!TextUtils.isEmpty(b.personal_id))
                PersonalBookViewActivity.openActivity(getActivity(), b.personal_id);
            else
                PersonalBookViewActivity.openActivity(getActivity(), b.person_id);
        }
    }

    private class PostImagesObserver extends ZLObserver<BaseEntry<Upload>> {
        private int requestCode;
        private List<String> paths;

        public PostImagesObserver(int requestCode, List<String> paths) {
            super(getActivity());
            this.requestCode = requestCode;
            this.paths = paths;
        }

        @Override
        protected void onSuccess(BaseEntry<Upload> t) {
            // Each successful upload adds its server path to the list, then starts the next upload
            // from the remaining paths.
            addImage(requestCode, t.getData().getPath());
            postImages(requestCode, paths);
        }
    }

    private class PermissionCallback implements OnPermission {
        private int parentId, maxCount;

        public PermissionCallback(int parentId, int maxCount) {
            this.parentId = parentId;
            this.maxCount = maxCount;
        }

        @Override
        public void hasPermission(List<String> granted, boolean isAll) {
            // The view id picks the request code: the certificate list gives 12001, the logo gives
            // 12003, and anything else, the qualification list here, gives 12002.
            int code = 12002;
            if (parentId == R.id.rv_certificate_NewCompanyBookActivity)
                code = 12001;
            else if (parentId == R.id.lly_logoPick_NewCompanyBookActivity)
                code = 12003;
            // The picker opens only when every requested permission was granted.
            if (isAll)
                ImagePickUtils.toPick(NewCompanyBookActivity.this, maxCount, code);
        }

        @Override
        public void noPermission(List<String> denied, boolean quick) {

        }
    }

    private class PostImageObServer extends ZLObserver<BaseEntry<Upload>> {
        public PostImageObServer() {
            super(getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<Upload> t) {
            // The icon becomes visible and its tag gets the path, which together let getLogoUrl
            // return the new logo.
            iconIv.setVisibility(View.VISIBLE);
            String path = t.getData().getPath();
            GlideUtils.loadImagePlaceholder(path, iconIv, ImageView.ScaleType.CENTER_CROP,
                    ImageView.ScaleType.FIT_CENTER);
            iconIv.setTag(path);
            dismissLoadingDialog();
        }
    }

    private class ToProductBookListener implements NormalDialog.BtnClickListener {

        @Override
        public void leftBtnClick(NormalDialog dialog) {
            // The left button leaves without saving: the product book screen opens with the
            // current companyBean, and this screen is closed.
            if (!NoDoubleClickUtils.isClickAllowed()) return;
            NewProductBookActivity.openActivity(getActivity(), productBookExist, companyBean);
            finish();
        }

        @Override
        public void rightBtnClick(NormalDialog dialog) {
            submitData(null);
        }
    }

    private class DeleteImageListener implements OnItemChildClickListener {

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Removing an image can drop the count below the cap, so the header is checked again
            // to bring back the pick option.
            adapter.removeAt(position);
            checkPickedCount((ImageItemAdapter) adapter);
        }
    }

    private class InfoTextChangeListener extends TextChangedListener {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }

    private class ImagePickListener implements View.OnClickListener {
        private int parentId;
        private BaseQuickAdapter adapter;

        public ImagePickListener(int parentId, BaseQuickAdapter adapter) {
            this.parentId = parentId;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            if (!NoDoubleClickUtils.isClickAllowed()) return;
            // The picker only gets the remaining slots. Example: with 4 images it may return at
            // most 6 - 4 = 2.
            int count = IMAGE_PICK_MAX_COUNT - adapter.getData().size();
            XXPermissions.with(NewCompanyBookActivity.this)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                    .request(new PermissionCallback(parentId, count));
        }
    }

    private class ImageViewBigListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // The cast needs the adapter's data to be an ArrayList; the full list and the tapped
            // position go to the viewer.
            ArrayList<String> list = (ArrayList<String>) adapter.getData();
            ImagePickUtils.bigPic(getActivity(), list, position);
        }
    }
}
