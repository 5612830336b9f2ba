/*
 * Shows a read-only shipping summary in five rows: receiver, phone, address, validity time and
 * delivery state, all taken from a ToAddressInfo rather than from the string items. Each bind
 * first restores the default row look, then the row's position picks which info field to show, so
 * info must be set before any row binds.
 */
package com.cy.zhile.ui.vip.certificate;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;

import java.util.List;

public class GetCertificateSuccessAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    ToAddressInfo info;

    public void setInfo(ToAddressInfo info) {
        this.info = info;
    }

    public GetCertificateSuccessAdapter(List<String> data, ToAddressInfo info) {
        super(R.layout.item_get_certificate_success, data);
        this.info = info;
    }

    public ToAddressInfo getInfo() {
        return info;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View line = helper.getView(R.id.line);
        line.setVisibility(View.VISIBLE);
        View llState = helper.getView(R.id.ll_state);
        llState.setVisibility(View.GONE);
        helper.setVisible(R.id.tv_right,true);
        // The row is chosen by the item's index in the data list, so the strings only serve to
        // locate the row; an index outside 0 to 4 leaves just the defaults set above.
        switch (getItemPosition(item)) {
            case 0:
                helper.setText(R.id.tv_left, "收货人");
                helper.setText(R.id.tv_right, info.getName());
                break;
            case 1:
                helper.setText(R.id.tv_left, "手机号");
                helper.setText(R.id.tv_right, info.getPhone());
                break;
            case 2:
                helper.setText(R.id.tv_left, "收货地址");
                helper.setText(R.id.tv_right, info.getAddress());
                break;
            case 3:
                helper.setText(R.id.tv_left, "有效期");
                helper.setText(R.id.tv_right, info.getTime());
                break;
            case 4:
                llState.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tv_right,false);
                helper.setText(R.id.tv_left, "运输状态");
                helper.setText(R.id.tv_state, info.getState());
                // The tracking number line is written only when an order number exists.
                if (!TextUtils.isEmpty(info.getOrder()))
                    helper.setText(R.id.tv_order, "快递单号：" + info.getOrder());
                line.setVisibility(View.GONE);
                break;
        }
    }
}
