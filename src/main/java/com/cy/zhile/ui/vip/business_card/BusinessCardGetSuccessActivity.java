/*
 * Shows the shipping state of one claimed business card and lets the user preview it or dial a
 * contact number. The card id arrives as a string extra from openActivity. initData starts two
 * independent requests: one puts the contact number into tv1, the other loads the card state into
 * the address, status and order views and into data. The preview button hands data to
 * BusinessCardPreviewDialog. Back navigation always opens the gift list instead of returning to
 * the previous screen.
 */
package com.cy.zhile.ui.vip.business_card;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.BusinessGetStateBean;
import com.cy.zhile.data.beans.PhoneBean;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.personal_center.MyCollectModel;
import com.cy.zhile.net.vip.VipModel;
import com.cy.zhile.ui.dialog.BusinessCardPreviewDialog;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

import java.util.HashMap;

public class BusinessCardGetSuccessActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    BaseTextView tvName;
    @BindView(R.id.tv_phone)
    BaseTextView tvPhone;
    @BindView(R.id.tv_address)
    BaseTextView tvAddress;
    @BindView(R.id.tv_state)
    BaseTextView tvState;
    @BindView(R.id.tv_order_num)
    BaseTextView tvOrderNum;
    @BindView(R.id.btn_preview)
    Button btnPreview;
    @BindView(R.id.title)
    TitleLayout title;
    private String id;
    /**
     * Last result of getBusinessCardState; it stays null until that request succeeds, and it is
     * what the preview dialog receives.
     */
    private BusinessGetStateBean data;
    @BindView(R.id.tv1)
    BaseTextView tv1;


    public static void openActivity(Activity activity,String id){
        Intent intent = new Intent(activity, BusinessCardGetSuccessActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_business_card_get_success;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        title.getBackIv().setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        getPhone();
        VipModel model = new VipModel();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        model.getBusinessCardState(params, new ZLObserver<BaseEntry<BusinessGetStateBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<BusinessGetStateBean> entry) {
                super.onSuccess(entry);
                data = entry.getData();
                tvName.setText(data.getTo_name());
                tvPhone.setText(data.getTo_mobile());
                tvAddress.setText(data.getTo_address());
                // Status 1 is shown as awaiting shipment; every other value is shown as shipped.
                tvState.setText(data.getStatus() == 1 ? "待发货" : "已发货");
                // An empty or null order number clears the field instead of showing the prefix
                // with nothing after it.
                if (TextUtils.isEmpty(data.getOrder_num())) {
                    tvOrderNum.setText("");
                }else {
                    tvOrderNum.setText("订单号：" + data.getOrder_num());

                }
            }
        });
    }

    /**
     * Opens GetBusinessCardActivity before finishing. Both the title's back icon and the system
     * back key therefore land on the gift list, whichever screen started this one.
     */
    @Override
    public void onBackPressed() {
        GetBusinessCardActivity.openActivity(this);
        finish();
    }

    @Override
    protected void initEvent() {

    }


    @OnClick(R.id.btn_preview)
    public void onViewClicked() {
        new BusinessCardPreviewDialog(data).show(getSupportFragmentManager(),"BusinessCardPreviewDialog");
    }

    @OnClick(R.id.tv1)
    public void service() {
        // Dials whatever text tv1 holds, which is the contact number once getPhone has succeeded.
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission.
        String phone = tv1.getText().toString().trim();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    private void getPhone() {
        MyCollectModel model = new MyCollectModel();
        model.getPhone(new ZLObserver<BaseEntry<PhoneBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<PhoneBean> entry) {
                super.onSuccess(entry);
                tv1.setText(entry.getData().getContact());
            }
        });
    }
}
