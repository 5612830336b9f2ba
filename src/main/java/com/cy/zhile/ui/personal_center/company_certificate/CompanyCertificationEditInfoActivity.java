/*
 * Collects a company certification request (company name, one licence image, a two-level industry
 * choice, the person applying, their phone number and agreement consent) and saves it through
 * PersonalCenterModel. On start, initData fires two independent requests: the existing auth
 * record, which fills the form, and the industry list, which builds the picker popup. imgUrl,
 * indFirst and indSecond hold the values the form cannot read back from its views. They are set by
 * the prefill, the upload callback and the picker callbacks, and commit reads them. After a
 * successful save, the empty layout serves as a result screen with a countdown, then the state
 * screen opens and this one finishes.
 */
package com.cy.zhile.ui.personal_center.company_certificate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyAuthBean;
import com.cy.zhile.data.beans.SearchIndustry;
import com.cy.zhile.data.beans.Upload;
import com.cy.zhile.net.ImagePostBaseModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.find_cooperation.HomeSearchModel;
import com.cy.zhile.net.personal_center.PersonalCenterModel;
import com.cy.zhile.ui.personal_center.FeedbackActivity;
import com.cy.zhile.ui.popup_window.IndustryFilterPopupWindow2;
import com.cy.zhile.ui.web.WebActivity;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.widget.BaseEditText;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class CompanyCertificationEditInfoActivity extends BaseActivity {

    @BindView(R.id.et_company_name)
    BaseEditText etCompanyName;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.et_name)
    BaseEditText etName;
    @BindView(R.id.et_phone)
    BaseEditText etPhone;
    @BindView(R.id.checkbox_agreement)
    CheckBox checkboxAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.scroll)
    View scroll;
    /**
     * Server path of the uploaded or prefilled licence; an empty string or null means no image,
     * which commit rejects.
     */
    private String imgUrl;
    /**
     * Created only after a successful save; onDestroy cancels it.
     */
    private CountDownTimer timer;
    private IndustryFilterPopupWindow2 industryPopupWindow;
    /**
     * Ids kept as strings and sent unchanged as industry_first and industry_sec.
     */
    String indFirst;
    String indSecond;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyCertificationEditInfoActivity.class));
    }


    @Override
    protected void initData() {
        getCompanyCerAuthInfo();
        initFilter();
    }

    /**
     * The form is filled only when the returned status equals 3; any other status leaves the
     * fields empty.
     */
    void getCompanyCerAuthInfo() {
        PersonalCenterModel model = new PersonalCenterModel();
        showLoadingDialog();
        model.getCompanyAuth(new ZLObserver<BaseEntry<CompanyAuthBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CompanyAuthBean> baseEntry) {
                super.onSuccess(baseEntry);
                dismissLoadingDialog();
                CompanyAuthBean data = baseEntry.getData();
                if (data.getAuth_status() == 3) {
                    etCompanyName.setText(data.getBusiness_name());
                    etName.setText(data.getAuth_person());
                    etPhone.setText(data.getAuth_phone());
                    // A licence already on record is shown in the same state an upload leaves: the
                    // add area is disabled and the delete icon is visible.
                    if (!TextUtils.isEmpty(data.getLicense())) {
                        rl_add.setEnabled(false);
                        imgUrl = data.getLicense();
                        iv_add.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.VISIBLE);
                        GlideUtils.loadImagePlaceholder(getActivity(), imgUrl, ivImg);
                    }
                    // These values overwrite any default that initFilterPop set, so whichever
                    // request returns first, a prefilled record keeps its own industry.
                    indSecond = data.getIndustry_sec() + "";
                    indFirst = data.getIndustry_first() + "";
                    tv_industry.setText(data.getIndustry_name_sec());
                }

            }
        });
    }


    /**
     * The request sends show_all as 0. Both this and getCompanyCerAuthInfo open the loading
     * dialog, and each success closes it.
     */
    private void initFilter() {
        showLoadingDialog();
        HomeSearchModel model = new HomeSearchModel();
        Map<String, Object> map = new HashMap<>();
        map.put("show_all", 0);
        model.getIndustry(map, new ZLObserver<BaseEntry<List<SearchIndustry>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<SearchIndustry>> baseEntry) {
                super.onSuccess(baseEntry);
                dismissLoadingDialog();
                initFilterPop(baseEntry.getData());
            }
        });

    }

    /**
     * Builds the two-level picker. A first-level default is taken from the first entry only when
     * none is filled in yet and the list has more than one item.
     */
    private void initFilterPop(List<SearchIndustry> data) {
        if (indFirst == null && !DataUtils.isEmpty(data) && data.size() > 1) {
            indFirst = data.get(0).getId() + "";
        }
        // A new popup is built on each call, replacing any earlier one.
        industryPopupWindow = new IndustryFilterPopupWindow2(this, data);
        industryPopupWindow.setClick(new IndustryFilterPopupWindow2.OnClick() {
            @Override
            public void First(SearchIndustry searchIndustry) {
                indFirst = searchIndustry.getId() + "";
            }

            @Override
            public void second(SearchIndustry searchIndustry) {
                // Choosing a second-level entry also sets the visible text, and commit checks that
                // text to decide that an industry was chosen.
                indSecond = searchIndustry.getId() + "";
                tv_industry.setText(searchIndustry.getName());
                industryPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        // The empty layout doubles as the submit-success screen, and commit looks up tv_time
        // inside it.
        statusLayoutManager = new StatusLayoutManager.Builder(scroll)
                .setEmptyLayout(R.layout.empty_company_commit_ok)
                .build();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_certification_edit_info;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Picks at most one image; files over 5,000,000 bytes are hidden, and the camera can also be
     * used.
     */
    void selectImg() {
        Album.image(mContext) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(4)
                .selectCount(1)
                .filterSize(size -> size > 5000000)                // Filter out images larger than this size, in bytes.
                .widget(
                        Widget.newDarkBuilder(mContext)
                                .statusBarColor(Color.parseColor("#3C3F41"))
                                .toolBarColor(Color.parseColor("#3C3F41"))
                                .title("选择图片")
                                .build()
                )
                .onResult(result -> {
                    // selectCount(1) limits the result to one entry, so only index 0 is uploaded.
                    imagePost(result.get(0).getPath());
                })
                .onCancel(result -> {

                })
                .start();
    }

    private void imagePost(String path) {
        showLoadingDialog();
        new ImagePostBaseModel().postImage(path, new ZLObserver<BaseEntry<Upload>>(this) {
            @Override
            protected void onSuccess(BaseEntry<Upload> baseEntry) {
                super.onSuccess(baseEntry);
                dismissLoadingDialog();
                // Disabling the add area stops a second pick until the delete icon re-enables it.
                rl_add.setEnabled(false);
                imgUrl = baseEntry.getData().getPath();
                iv_add.setVisibility(View.GONE);
                iv_delete.setVisibility(View.VISIBLE);
                GlideUtils.loadImagePlaceholder(getActivity(), imgUrl, ivImg);
            }
        });
    }


    @OnClick({R.id.btn_commit, R.id.tv_feedback, R.id.tv_agreement, R.id.rl_add, R.id.iv_delete, R.id.cl_industry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.tv_feedback:
                FeedbackActivity.openActivity(getActivity());
                break;
            case R.id.tv_agreement:
                WebActivity.openActivity(getActivity(), "示例平台会员服务协议", "https://docs.example/ysxy.html"
                );
                break;
            case R.id.rl_add:
                selectImg();
                break;
            case R.id.iv_delete:
                // Clearing imgUrl makes commit refuse to submit until a new image is uploaded.
                imgUrl = "";
                iv_add.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.GONE);
                rl_add.setEnabled(true);
                GlideUtils.loadImagePlaceholder(getActivity(), R.mipmap.ic_select_img_bg, ivImg);

                break;
            case R.id.cl_industry:
                // While the list has not loaded, a tap only starts loading and building the popup;
                // the popup appears on a later tap.
                if (industryPopupWindow == null) {
                    initFilter();
                } else {
                    industryPopupWindow.showAsDropDown(view);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, licence,
     * industry, applicant, phone present, phone format, agreement ticked. Nothing is sent until
     * all of them pass.
     */
    private void commit() {
        String companyName = etCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            showToast("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            showToast("请上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(tv_industry.getText().toString())) {
            showToast("请选择所属行业");
            return;
        }
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入认证人");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(phone)) {
            showToast("请检查手机号是否正确");
            return;
        }
        if (!checkboxAgreement.isChecked()) {
            showToast("请阅读并同意《用户隐私政策》");
            return;
        }

        PersonalCenterModel model = new PersonalCenterModel();
        HashMap<String, Object> map = new HashMap<>();
        map.put("business_name", companyName);
        map.put("license_pic", imgUrl);
        map.put("industry_first", indFirst);
        map.put("industry_sec", indSecond);
        map.put("auth_person", name);
        map.put("auth_phone", phone);
        model.saveCompanyAuth(map, new ZLObserver<BaseEntry<String>>(this) {
            @Override
            protected void onSuccess(BaseEntry<String> baseEntry) {
                super.onSuccess(baseEntry);
                statusLayoutManager.showEmptyLayout();
                TextView tv_time = statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_time);
                // Counts down 4000 ms in 1000 ms steps. Each tick shows whole seconds left by
                // integer division, for example 2999 ms shows "2s". When it finishes, the state
                // screen opens and this activity closes.
                timer = new CountDownTimer(4 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long restTime = millisUntilFinished / 1000;
                        tv_time.setText(restTime + "s");
                    }

                    @Override
                    public void onFinish() {
                        CompanyAuthStateActivity.openActivity(getActivity(), 1);
                        finish();
                    }
                };
                timer.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from opening the state screen after this activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
