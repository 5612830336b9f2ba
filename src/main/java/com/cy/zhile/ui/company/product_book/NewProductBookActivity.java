/*
 * Screen for creating or editing a product book, whose content lives in a RecyclerView fed by
 * NewProductAdapter: a head item (title and gallery images), module items, and a trailing item. In
 * edit mode initData fetches the saved book, and showData rebuilds the adapter list from it; a
 * business card passed as JSON is handed to the adapter in both modes. Image picking runs from an
 * adapter click to a permission request, then to the picker with request code 12000 plus the item
 * position, then to onActivityResult, then to one-by-one uploads whose server paths are added back
 * to that item. complete turns the list into request parameters for CompanyImageModel, using the
 * saved skin shared with the style dialog and scroll listener.
 */
package com.cy.zhile.ui.company.product_book;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.data.beans.ProductImageBookBean;
import com.cy.zhile.data.beans.ProductModuleItemBean;
import com.cy.zhile.data.beans.Upload;
import com.cy.zhile.event.BookEvent;
import com.cy.zhile.event.ProductBookEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.ui.dialog.ChooseStyleDialog;
import com.cy.zhile.ui.dialog.NormalDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.ImagePickUtils;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.ViewUtils;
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

public class NewProductBookActivity extends BaseActivity {

    @BindView(R.id.rv_NewProductBookActivity)
    RecyclerView rv;
    @BindView(R.id.tl_NewProductBookActivity)
    TitleLayout tl;
    private NewProductAdapter adapter;
    private CompanyImageModel model;
    /**
     * Saved style index. It starts at 0, is set from the server's skin in showData, and is changed
     * only by onSkeinSave; previews in changeSkin leave it alone, so onCancel can restore it and
     * complete submits it.
     */
    private int skin;
    /**
     * Taken from the EXIST extra; picks editProductBook over newProductBook in complete and
     * decides whether existing data is fetched.
     */
    private boolean editMode;

    /**
     * editMode goes into EXIST; a non-null business card is serialized with Gson into DATA_JSON,
     * which initView and showData parse back into the same bean type.
     */
    public static void openActivity(Activity activity, boolean editMode, ProductBookBean.BusinessCardBean businessCard) {
        Intent intent = new Intent(activity, NewProductBookActivity.class);
        intent.putExtra("EXIST", editMode);
        if (businessCard != null) {
            intent.putExtra("DATA_JSON", new Gson().toJson(businessCard));
        }
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Sets a transparent status bar as a side effect before handing back the layout id.
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        return R.layout.activity_new_product_book;
    }

    @Override
    protected void initView() {
        // The error layout covers the content view; its retry re-reads EXIST and reloads only in
        // edit mode, because a new book has nothing to fetch.
        statusLayoutManager = new StatusLayoutManager
                .Builder(findViewById(R.id.cly_contentView_NewProductBookActivity))
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editMode = getIntent().getBooleanExtra("EXIST", false);
                        if (editMode) {
                            loadProductBookData();
                        }
                    }
                })).build();
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports image-pick taps and child-view taps back through the inner listener
        // classes below.
        adapter = new NewProductAdapter(new OnImagePickClickListener(), new OnRvItemChildClickListener());
        // The card is applied at once so a new book shows it; showData applies it again when
        // loaded data replaces the list.
        String data = getIntent().getStringExtra("DATA_JSON");
        if (data != null) {
            ProductBookBean.BusinessCardBean businessCardBean = new Gson().fromJson(data, ProductBookBean.BusinessCardBean.class);
            adapter.setCompanyInfoData(businessCardBean);
        }

        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RvScrollListener());

    }

    @Override
    protected void initData() {
        model = new CompanyImageModel();
        editMode = getIntent().getBooleanExtra("EXIST", false);
        if (editMode) {
            loadProductBookData();
        }
    }

    /**
     * Requests storage-management and camera permission; PermissionCallback carries itemPosition
     * and maxCount through to the picker.
     */
    private void toImagePick(int itemPosition, int maxCount) {
        XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA").request(new PermissionCallback(itemPosition, maxCount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes from PermissionCallback are handled, which add the item position to 12000;
        // item 3 gives 12003. The size check drops results for an item that no longer exists, e.g.
        // 12003 is ignored once only 3 items remain (3 > 3 is false).
        if (resultCode == RESULT_OK && requestCode >= 12000) {
            List<String> pics = ImagePickUtils.pickResultParse(data);
            if (adapter.getItemCount() > requestCode - 12000) {
                postImages(requestCode, pics);
            }
        }
    }

    /**
     * Uploads paths one at a time: it takes the first path off the list and posts it, and
     * PostImagesObserver calls back with the rest until the list is empty, which closes the
     * loading dialog. The list is consumed in place, so it must support remove.
     */
    private void postImages(int requestCode, List<String> paths) {
        if (DataUtils.isEmpty(paths)) {
            dismissLoadingDialog();
            return;
        }
        String imgPath = paths.remove(0);
        showLoadingDialog(false);
        model.postImage(imgPath, new PostImagesObserver(requestCode, paths));
    }

    /**
     * An empty module item is deleted without asking; any other item asks for confirmation through
     * DeleteModuleListener first.
     */
    private void showDeleteModuleDialog(int itemPosition) {
        ProductModuleItemBean item = (ProductModuleItemBean) adapter.getData().get(itemPosition);
        if (item.isItem() && item.isEmpty()) {
            adapter.deleteModule(itemPosition);
        } else {
            new NormalDialog().setTitle("温馨提示")
                    .setContent(getString(R.string.delete_module_hint))
                    .setLeftBtn("取消")
                    .setRightBtn("删除")
                    .setBtnClickListener(new DeleteModuleListener(itemPosition))
                    .show(getSupportFragmentManager(), "DeleteModuleDialog");
        }
    }

    /**
     * The left button leaves for the company book without saving; the right one saves through
     * complete(null), and SubmitObserver then opens the company book.
     */
    private void showToCompanyBookDialog() {
        new NormalDialog().setTitle("温馨提示")
                .setContent(getString(R.string.to_create_company_hint))
                .setLeftBtn("不保存")
                .setRightBtn("保存")
                .setBtnClickListener(new ToCompanyBookDialogListener())
                .show(getSupportFragmentManager(), "CompanyBookDialog");
    }

    @OnClick(R.id.tv_complete_ChangeStyleAndCompleteLayout)
    public void complete(View v) {
        Map<String, Object> requestParams = new HashMap<>();
        String title = StringUtils.trim(adapter.getHeadData().itemName);
        DataUtils.checkAndAdd(requestParams, "title", title);
        // Skin is sent as a string; pics and modules below are JSON arrays added only when
        // non-empty.
        requestParams.put("skin", String.valueOf(skin));
        List<Map<String, Object>> imgMaps = parseProductImageBookData();
        Gson gson = new Gson();
        if (!DataUtils.isEmpty(imgMaps)) {
            requestParams.put("pics", gson.toJson(imgMaps));
        }
        // 参数：详细内容
        List<Map<String, Object>> list = parseModuleData();
        if (!DataUtils.isEmpty(list)) {
            requestParams.put("modules", gson.toJson(list));
        }
        // When pictures or modules exist but the title is blank, a fixed default title is supplied
        // instead.
        if ((!DataUtils.isEmpty(list) || !DataUtils.isEmpty(imgMaps)) && TextUtils.isEmpty(title)) { //有内容却没有输入标题
            DataUtils.checkAndAdd(requestParams, "title", "企业产品录");
        }
        // The same parameters go to either endpoint; only editMode chooses.
        if (editMode) {
            model.editProductBook(requestParams, new SubmitObserver(v == null));
        } else {
            model.newProductBook(requestParams, new SubmitObserver(v == null));
        }
        showLoadingDialog(false);
    }

    /**
     * Returns null for an empty adapter list; otherwise one map per module with name, display
     * (item type as a string), trimmed content and picture URLs.
     */
    private List<Map<String, Object>> parseModuleData() {
        List<ProductModuleItemBean> data = adapter.getData();
        if (DataUtils.isEmpty(data)) {
            return null;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        // skip the head item and the trailing item
        for (int i = 1; i < data.size() - 1; i++) {
            ProductModuleItemBean bean = data.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("name", StringUtils.trim(bean.itemName));
            map.put("display", String.valueOf(bean.itemType));
            map.put("content", StringUtils.trim(bean.text));
            List<String> imgUrl = new ArrayList<>();
            if (!DataUtils.isEmpty(bean.imgInfos)) {
                for (ProductImageBookBean b : bean.imgInfos) {
                    imgUrl.add(b.pic);
                }
            }
            // A module with pictures or text but no name gets a fixed default name.
            if ((!DataUtils.isEmpty(imgUrl) || !TextUtils.isEmpty(StringUtils.trim(bean.text))) && TextUtils.isEmpty(StringUtils.trim(bean.itemName))) {
                map.put("name", "产品介绍");
            }
            map.put("pic", imgUrl);
            // Because of the default name above, only modules with no name, text or pictures are
            // dropped; one with a single image and nothing else is kept under the default name.
            if (!TextUtils.isEmpty((CharSequence) map.get("name"))
                    || !TextUtils.isEmpty((CharSequence) map.get("content"))
                    || !DataUtils.isEmpty((List<String>) map.get("pic"))) {
                list.add(map);
            }
        }
        return list;
    }

    /**
     * Turns the head item's gallery into name/pic maps in order; with no images it returns null,
     * so complete leaves pics out.
     */
    private List<Map<String, Object>> parseProductImageBookData() {
        ProductModuleItemBean headData = adapter.getHeadData();
        if (DataUtils.isEmpty(headData.imgInfos)) {
            return null;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < headData.imgInfos.size(); i++) {
            ProductImageBookBean bean = headData.imgInfos.get(i);
            Map<String, Object> data = new HashMap<>();
            data.put("name", bean.name);
            data.put("pic", bean.pic);
            list.add(data);
        }
        return list;
    }

    /**
     * DataObserverVer either shows the data and closes the dialog or switches to the error layout.
     */
    public void loadProductBookData() {
        model.getProductBookDataByUserId(new DataObserverVer());
        showLoadingDialog(false);
    }

    private void showData(ProductBookBean data) {
        statusLayoutManager.showSuccessLayout();
        // A missing or unparseable skin falls back to 0, and the same value styles the title bar,
        // adapter and background.
        skin = StringUtils.parseInt(data.skin, 0);
        ViewUtils.setTitleLayoutStyle(true, tl, skin, this);
        adapter.switchStyle(skin);
        rv.setBackgroundResource(DataUtils.getProductBookBgBySkin(skin));
        List<ProductModuleItemBean> mData = new ArrayList<>();
        // The new list is rebuilt as a head item from title and pics, followed by one item per
        // module in server order.
        mData.add(ProductModuleItemBean.createHeadItem(data.title, data.pics));
        if (!DataUtils.isEmpty(data.modules)) {
            for (ProductBookBean.ModulesBean item : data.modules) {
                mData.add(ProductModuleItemBean.createItemBean(item));
            }
        }
        // The business card is reapplied before setData replaces the list.
        String str = getIntent().getStringExtra("DATA_JSON");
        if (str != null) {
            ProductBookBean.BusinessCardBean businessCardBean = new Gson().fromJson(str, ProductBookBean.BusinessCardBean.class);
            adapter.setCompanyInfoData(businessCardBean);
        }
        adapter.setData(mData);
    }

    @OnClick(R.id.tv_changeStyle_ChangeStyleAndCompleteLayout)
    public void changeStyle() {
        // The dialog starts from the saved skin; previews call onSkinChanged, saving calls
        // onSkeinSave, and cancelling restores the saved skin.
        new ChooseStyleDialog(skin, 1, new ChangeStyleListener()).show(getSupportFragmentManager(), "ChooseStyleDialog");
    }

    /**
     * Previews a style without storing it. The first argument to setTitleLayoutStyle is true only
     * when item 0 is the first attached child and its top is at 0, i.e. the list sits at its very
     * top.
     */
    private void changeSkin(int style) {
        adapter.switchStyle(style);
        rv.setBackgroundResource(DataUtils.getProductBookBgBySkin(style));
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        ViewUtils.setTitleLayoutStyle(layoutManager.findViewByPosition(0) == layoutManager.getChildAt(0) && layoutManager.findViewByPosition(0).getTop() == 0, tl, style, this);
    }

    @Override
    protected void initEvent() {

    }

    private class ChangeStyleListener implements ChooseStyleDialog.ChooseStyleDialogListener {

        @Override
        public void onSkinChanged(int skin) {
            changeSkin(skin);
        }

        @Override
        public void onSkeinSave(int skin) {
            NewProductBookActivity.this.skin = skin;
        }

        @Override
        public void onCancel() {
            // Reverts the preview to the saved field, which onSkinChanged never writes.
            changeSkin(skin);
        }
    }

    private class DataObserverVer extends ZLObserver<BaseEntry<ProductBookBean>> {
        public DataObserverVer() {
            super(NewProductBookActivity.this.getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<ProductBookBean> baseEntry) {
            showData(baseEntry.getData());
            dismissLoadingDialog();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            statusLayoutManager.showErrorLayout();
        }
    }

    /**
     * After a successful save it posts BookEvent and ProductBookEvent so other screens refresh,
     * then either opens a new company book and finishes or goes to the main screen's books view.
     */
    @SuppressWarnings("rawtypes")
    public class SubmitObserver extends ZLObserver<BaseEntry> {

        private boolean toCompanyBook;

        public SubmitObserver(boolean toCompanyBook) {
            super(NewProductBookActivity.this.getActivity());
            this.toCompanyBook = toCompanyBook;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onSuccess(BaseEntry baseEntry) {
            dismissLoadingDialog();
            showToast(baseEntry.getMsg());
            // 刷新手册等页面
            EventBus.getDefault().post(new BookEvent(""));
            EventBus.getDefault().post(new ProductBookEvent());
            // 跳转
            if (toCompanyBook) {
                NewCompanyBookActivity.openActivity(getActivity(), false);
                finish();
            } else {
                MainActivity.openActivityViewBooks(getActivity());
            }

        }

    }

    private class ToCompanyBookDialogListener implements NormalDialog.BtnClickListener {
        @Override
        public void leftBtnClick(NormalDialog dialog) {
            NewCompanyBookActivity.openActivity(getActivity(), false);
            finish();
        }

        @Override
        public void rightBtnClick(NormalDialog dialog) {
            complete(null);
        }
    }

    /**
     * Keeps the position captured when the dialog opened; only the right button deletes that
     * module.
     */
    private class DeleteModuleListener implements NormalDialog.BtnClickListener {

        private int itemPosition;

        public DeleteModuleListener(int itemPosition) {
            this.itemPosition = itemPosition;
        }

        @Override
        public void leftBtnClick(NormalDialog dialog) {

        }

        @Override
        public void rightBtnClick(NormalDialog dialog) {
            adapter.deleteModule(itemPosition);
        }
    }

    /**
     * The company-info button leads to the save-then-leave dialog, and the delete button to module
     * deletion.
     */
    private class OnRvItemChildClickListener implements NewProductAdapter.OnItemChildViewClickListener {
        @Override
        public void onChildViewClick(View childView, int position) {
            switch (childView.getId()) {
                case R.id.qBtn_newCompanyBook_CompanyInfo:
                    showToCompanyBookDialog();
                    break;
                case R.id.tv_delete_NewProductBookItem:
                    showDeleteModuleDialog(position); // 删除产品详细模块
                    break;
            }
        }
    }

    /**
     * On every scroll it works out again whether the list is at its very top and restyles the
     * title bar with the light flag of the saved skin, not of a previewed one.
     */
    private class RvScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            boolean isLightStyle = DataUtils.getProductLightStyleBySkin(skin);
            ViewUtils.setTitleLayoutStyle(layoutManager.findViewByPosition(0) == layoutManager.getChildAt(0) && layoutManager.findViewByPosition(0).getTop() == 0, tl, isLightStyle, NewProductBookActivity.this);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * Taps that NoDoubleClickUtils rejects are dropped, so repeated taps do not start extra
     * permission and picker flows.
     */
    private class OnImagePickClickListener implements NewProductAdapter.OnImagePickClickListener {
        @Override
        public void onImagePickClick(int itemPosition, int maxCount) {
            // Continues only when isClickAllowed() returns true.
            if (!NoDoubleClickUtils.isClickAllowed()) {
                return;
            }
            toImagePick(itemPosition, maxCount);
        }
    }

    /**
     * Opens the picker with request code 12000 + itemPosition only when every requested permission
     * is granted; partial grants and denials do nothing.
     */
    private class PermissionCallback implements OnPermission {

        private int maxCount;
        private int itemPosition;

        public PermissionCallback(int itemPosition, int maxCount) {
            this.itemPosition = itemPosition;
            this.maxCount = maxCount;
        }

        @Override
        public void hasPermission(List<String> granted, boolean isAll) {
            if (isAll) {
                ImagePickUtils.toPick(NewProductBookActivity.this, maxCount, 12000 + itemPosition);
            }
        }

        @Override
        public void noPermission(List<String> denied, boolean quick) {

        }
    }

    /**
     * Each uploaded server path is added to the item at requestCode - 12000, and the chain then
     * goes on with the remaining paths.
     */
    private class PostImagesObserver extends ZLObserver<BaseEntry<Upload>> {

        private List<String> paths;
        private int requestCode;

        public PostImagesObserver(int requestCode, List<String> paths) {
            super(NewProductBookActivity.this.getActivity());
            this.requestCode = requestCode;
            this.paths = paths;
        }

        @Override
        protected void onSuccess(BaseEntry<Upload> uploadBaseEntry) {
            adapter.addImage((uploadBaseEntry.getData().getPath()), requestCode - 12000);
            postImages(requestCode, paths);
        }
    }

}
