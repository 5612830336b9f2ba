/*
 * Collects the recipient's name, phone and mailing address for a business-card gift and submits
 * them with the card details carried in from the previous screen. openActivity passes an InfoBean
 * as a serializable extra under "info", and initView reads it back. A tap on the button runs
 * saveInfo, which takes the gift id and card fields from that bean. After a successful save the
 * screen posts GET_BUSINESSCARD_SUCCESS on the default EventBus, opens the success screen with the
 * returned id, and closes.
 */
package com.cy.zhile.ui.vip.business_card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.SaveBusinessCardInfo;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.vip.VipModel;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.ChineseFilter;
import com.cy.zhile.widget.NoSpaceEnterEditFilter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BusinessCardEditAddressActivity extends BaseActivity {


    @BindView(R.id.et_name)
    BaseEditText etName;
    @BindView(R.id.et_phone)
    BaseEditText etPhone;
    @BindView(R.id.et_address)
    BaseEditText etAddress;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Set from the "info" extra that openActivity writes; saveInfo takes every card field it sends
     * from this bean.
     */
    private InfoBean info;

    public static void openActivity(Activity activity,InfoBean infoBean){
        Intent intent = new Intent(activity,BusinessCardEditAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",infoBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_card_edit_address;
    }

    @Override
    protected void initView() {
        info = (InfoBean) getIntent().getSerializableExtra("info");
        // The name accepts only what ChineseFilter lets through, up to 10 characters. The address
        // goes through NoSpaceEnterEditFilter and is capped at 50 characters. The phone field gets
        // no filter here.
        etName.setFilters(new InputFilter[]{new ChineseFilter(),new InputFilter.LengthFilter(10)});
        etAddress.setFilters(new InputFilter[]{new NoSpaceEnterEditFilter(),new InputFilter.LengthFilter(50)});

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Checks the fields in the order phone, address, name and stops at the first empty one,
     * showing that field's hint as the toast. Values are trimmed first, so a field holding only
     * spaces counts as empty. The loading dialog and the request start only after all three checks
     * pass.
     */
    public void saveInfo(){
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String name = etName.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast(etPhone.getHintText());
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(etAddress.getHintText());
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast(etName.getHintText());
            return;
        }
        showLoadingDialog();
        VipModel vipModel = new VipModel();
        // Keys without the to_ prefix carry the card's own details from info; the to_ keys carry
        // the shipping recipient just typed in.
        HashMap<String,Object> params = new HashMap<>();
        params.put("gift_id",info.getGift_id());
        params.put("name",info.getName());
        params.put("duty",info.getDuty());
        params.put("company",info.getCompany());
        params.put("mobile",info.getMobile());
        params.put("address",info.getAddress());
        params.put("to_name",name);
        params.put("to_mobile",phone);
        params.put("to_address",address);

        vipModel.saveBusinessCardInfo(params, new ZLObserver<BaseEntry<SaveBusinessCardInfo>>(this) {
            @Override
            protected void onSuccess(BaseEntry<SaveBusinessCardInfo> entry) {
                super.onSuccess(entry);
                dismissLoadingDialog();
                // The event lets GetBusinessCardActivity reload its gift list. The new record's id
                // is turned into a String because the success screen reads its id as a string
                // extra. finish keeps this form out of the back stack.
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.GET_BUSINESSCARD_SUCCESS));
                BusinessCardGetSuccessActivity.openActivity(getActivity(),entry.getData().getId()+"");
                finish();
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
      saveInfo();
    }
}
