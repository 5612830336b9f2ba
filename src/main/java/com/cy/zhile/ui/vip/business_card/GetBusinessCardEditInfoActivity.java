/*
 * Lets a user build a business card from their personal card data. On start it requests both the
 * company card and the personal card, and it fills the edit fields from the personal card. Each
 * edit field copies its text into a matching preview field through EtListener, and checkEditInfo
 * later reads and checks those preview fields. The company reply sets hasCompany and switches
 * between a company panel (QR code, logo, name) and a create-company prompt; a BookEvent repeats
 * that request. When every check passes, the intent's id and the preview values go into an
 * InfoBean that is passed to BusinessCardEditAddressActivity.
 */
package com.cy.zhile.ui.vip.business_card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyBookBean;
import com.cy.zhile.data.beans.PersonalBookBean;
import com.cy.zhile.event.BookEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.vip.VipModel;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.util.QrUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.ChineseFilter;
import com.cy.zhile.widget.TitleLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 有个人名片，通过这个页面去制作需要的名片
 */
public class GetBusinessCardEditInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleLayout title;
    @BindView(R.id.tv_reverse)
    BaseTextView tvReverse;
    @BindView(R.id.tv_name)
    BaseEditText tvName;
    @BindView(R.id.tv_job)
    BaseEditText tvJob;
    @BindView(R.id.tv_company_name)
    BaseEditText tvCompanyName;
    @BindView(R.id.tv_phone)
    BaseEditText tvPhone;
    @BindView(R.id.tv_address)
    BaseEditText tvAddress;
    @BindView(R.id.cl_zheng)
    ConstraintLayout clZheng;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.cl_fan)
    ConstraintLayout clFan;
    @BindView(R.id.et_name)
    BaseEditText etName;
    @BindView(R.id.et_job)
    BaseEditText etJob;
    @BindView(R.id.et_company_name)
    BaseEditText etCompanyName;
    @BindView(R.id.et_phone)
    BaseEditText etPhone;
    @BindView(R.id.et_address)
    BaseEditText etAddress;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_company_name2)
    TextView tv_company_name2;
    @BindView(R.id.ll_no_company)
    LinearLayout llNoCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;

    /**
     * Read from the "id" intent extra in initView and passed unchanged into the InfoBean; nothing
     * else on this screen uses it.
     */
    private String id;
    private VipModel model;
    /**
     * Set only by getCompanyInfo's success callback, so it stays false until that reply arrives,
     * and pressing next before then shows the create-company toast.
     */
    boolean hasCompany = false;


    /**
     * initView reads the id back under the same "id" extra key, so the two keys must match.
     */
    public static void openActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, GetBusinessCardEditInfoActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_get_business_card_edit_info;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        // Only the name field gets ChineseFilter and a 10-character limit; the other edit fields
        // take any input.
        etName.setFilters(new InputFilter[]{new ChineseFilter(), new InputFilter.LengthFilter(10)});
        // Each watcher copies its edit field into the preview field it was given, so text set from
        // the server reply reaches the previews too.
        etName.addTextChangedListener(new EtListener(tvName));
        etAddress.addTextChangedListener(new EtListener(tvAddress));
        etCompanyName.addTextChangedListener(new EtListener(tvCompanyName));
        etJob.addTextChangedListener(new EtListener(tvJob));
        etPhone.addTextChangedListener(new EtListener(tvPhone));
    }

    @Override
    protected void initData() {
        // One loading dialog covers two requests started one after the other, and whichever
        // success callback runs first dismisses it.
        showLoadingDialog();
        model = new VipModel();

        // Its reply can arrive before or after the personal card reply, since the two callbacks
        // update different views.
        getCompanyInfo();

        //获取个人名片的信息
        model.getPersonalBook(new ZLObserver<BaseEntry<PersonalBookBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<PersonalBookBean> personalBookBeanBaseEntry) {
                super.onSuccess(personalBookBeanBaseEntry);
                dismissLoadingDialog();
                PersonalBookBean data = personalBookBeanBaseEntry.getData();
                // Setting these texts fires the EtListener watchers, which fill the preview fields
                // as well.
                etName.setText(data.name);
                etPhone.setText(data.phone);
                etCompanyName.setText(data.company);
                etJob.setText(data.station);
                etAddress.setText(data.address);
            }
        });


    }

    private void getCompanyInfo() {
        model.getCompanyBookByUserId(new ZLObserver<BaseEntry<CompanyBookBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CompanyBookBean> companyBookBeanBaseEntry) {
                super.onSuccess(companyBookBeanBaseEntry);
                dismissLoadingDialog();
                // An empty id in the reply's data is taken to mean the user has no company yet.
                if (TextUtils.isEmpty(companyBookBeanBaseEntry.getData().id)) {
                    //创建企业
                    hasCompany = false;
                    llCompany.setVisibility(View.GONE);
                    llNoCompany.setVisibility(View.VISIBLE);

                } else {
                    hasCompany = true;
                    //显示企业卡片
                    Bitmap bitmap = QrUtils.newQr(StringUtils.getCompanyBookUrl(companyBookBeanBaseEntry.getData().id));
                    ivCode.setImageBitmap(bitmap);

                    llCompany.setVisibility(View.VISIBLE);
                    llNoCompany.setVisibility(View.GONE);
                    GlideUtils.loadImageWithRatio(companyBookBeanBaseEntry.getData().logo, ivCompany, 0, 1.882353f);
                    tv_company_name2.setText(companyBookBeanBaseEntry.getData().name);
                }

            }
        });
    }

    /**
     * Forwards each change to its target field, so the target always shows the source's full
     * current text.
     */
    class EtListener implements TextWatcher {
        EditText text;

        public EtListener(EditText text) {
            this.text = text;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s holds the whole new text, not just the changed span, so each call replaces all of
            // the target's content.
            text.setText(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.tv_reverse, R.id.tv_create_company, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reverse:
                // The label names the side the next tap will show. With the front label, the tap
                // shows clZheng and switches the label to the back label; the other case does the
                // reverse. A label matching neither case changes nothing.
                switch (tvReverse.getText().toString()) {
                    case "正面":
                        tvReverse.setText("反面");
                        clFan.setVisibility(View.GONE);
                        clZheng.setVisibility(View.VISIBLE);
                        break;
                    case "反面":
                        tvReverse.setText("正面");
                        clFan.setVisibility(View.VISIBLE);
                        clZheng.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.tv_create_company:
                // Taps that NoDoubleClickUtils rejects are dropped, so quick repeated taps don't
                // open several company screens.
                if (!NoDoubleClickUtils.isClickAllowed()) {
                    return;
                }
                NewCompanyBookActivity.openActivity(this);
                break;
            case R.id.btn_next:
                //下一步，选择地址
                checkEditInfo();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: company
     * exists, then name, job, company name, phone format, and finally address.
     */
    private void checkEditInfo() {
        //如果没有创建企业，提示
        if (!hasCompany) {
            showToast("请先创建企业录！");
            return;
        }
        // Values are read from the preview fields, which EtListener keeps equal to the edit
        // fields.
        String name = tvName.getText().toString().trim();
        String job = tvJob.getText().toString().trim();
        String companyName = tvCompanyName.getText().toString().trim();
        String tvPhone = this.tvPhone.getText().toString().trim();
        String tvAddress = this.tvAddress.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            // The edit field's hint text doubles as the message for an empty value.
            showToast(etName.getHintText());
            return;
        }
        if (TextUtils.isEmpty(job)) {
            showToast(etJob.getHintText());
            return;
        }
        if (TextUtils.isEmpty(companyName)) {
            showToast(etCompanyName.getHintText());
            return;
        }
        // The phone is checked with StringUtils.isMobileNO instead of an emptiness test like the
        // other fields.
        if (!StringUtils.isMobileNO(tvPhone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(tvAddress)) {
            showToast(etAddress.getHintText());
            return;
        }
        InfoBean bean = new InfoBean(id, name, job, companyName, tvPhone, tvAddress);

        BusinessCardEditAddressActivity.openActivity(this, bean);
    }

    /**
     * A BookEvent fetches the company card again, which refreshes hasCompany, the QR code and the
     * company panels.
     */
    @Subscribe
    public void event(BookEvent bookEvent) {
        getCompanyInfo();
    }
}
