/*
 * Binds the three editable rows of a shipping-address form and copies whatever the user types into
 * one shared ToAddressInfo, which callers read back through getInfo. Each row's role (receiver
 * name, phone, address) comes from its position after any headers, while the GetCertificateInfo
 * item supplies the starting text and whether the row is locked. Every binding swaps in a fresh
 * text watcher through setWatcher before setting the text, so the shared info tracks the initial
 * values as well as later edits.
 */
package com.cy.zhile.ui.vip.certificate;

import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.listener.TextChangedListener;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.widget.ChineseFilter;
import com.cy.zhile.widget.NoSpaceEnterEditFilter;

import java.util.List;

public class GetCertificateAdapter extends BaseQuickAdapter<GetCertificateInfo, BaseViewHolder> {
    /**
     * Shared with the caller; the row watchers write trimmed text into it on every change.
     */
    ToAddressInfo info;

    public GetCertificateAdapter(List<GetCertificateInfo> data, ToAddressInfo info) {
        super(R.layout.item_get_certificate, data);
        this.info = info;
    }

    public ToAddressInfo getInfo() {
        return info;
    }

    /**
     * Keeps at most one watcher per EditText by storing it in the view's tag under
     * R.id.et_content. Recycled holders get a new watcher on each bind; without removing the old
     * one, a holder moved from the name row to the phone row would keep a name watcher that copies
     * the phone text into the name.
     */
    private void setWatcher(EditText et, TextWatcher watcher) {
        Object old = et.getTag(R.id.et_content);
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        et.setTag(R.id.et_content, watcher);
        et.addTextChangedListener(watcher);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCertificateInfo item) {
        View line = helper.getView(R.id.line);
        // Reset on every bind because holders are recycled and the address row hides this divider.
        line.setVisibility(View.VISIBLE);
        helper.setEnabled(R.id.et_content, !item.isDue);
        if (item.isDue) {
            helper.setTextColor(R.id.tv_left, Color.parseColor("#999999"));
        } else {
            helper.setTextColor(R.id.tv_left, Color.parseColor("#333333"));
        }
        // Header views shift adapter positions, so subtracting their count gives the data index;
        // indexes past 2 match no case and get only the shared setup above.
        switch (helper.getAdapterPosition() - getHeaderLayoutCount()) {
            case 0:
                helper.setText(R.id.tv_left, Html.fromHtml("收货人<font color = \"#EA2B2B\">*</font>"));
                EditText etName = helper.getView(R.id.et_content);
                etName.setFilters(new InputFilter[]{new ChineseFilter(), new InputFilter.LengthFilter(10)});
                etName.setHint("请输入姓名");
                setWatcher(etName, new TextChangedListener() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        info.setName(s.toString().trim());
                    }
                });
                // Runs after the watcher is attached, so the watcher fires and info starts with
                // the item's trimmed text, e.g. "ab " gives the name "ab".
                etName.setText(item.rightText);
                break;
            case 1:
                helper.setText(R.id.tv_left, Html.fromHtml("手机号<font color = \"#EA2B2B\">*</font>"));
                EditText etPhone = helper.getView(R.id.et_content);
                etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                etPhone.setHint("请输入手机号");
                setWatcher(etPhone, new TextChangedListener() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        info.setPhone(s.toString().trim());

                    }
                });
                etPhone.setText(item.rightText);
                break;
            case 2:
                line.setVisibility(View.GONE);
                // The address row is taller, 82dp converted to pixels, and has no divider.
                helper.itemView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(82)));
                helper.setText(R.id.tv_left, Html.fromHtml("收货地址<font color = \"#EA2B2B\">*</font>"));
                EditText etAddress = helper.getView(R.id.et_content);
                etAddress.setFilters(new InputFilter[]{new NoSpaceEnterEditFilter(), new InputFilter.LengthFilter(50)});
                etAddress.setHint("请填写详细的收货地址");
                setWatcher(etAddress, new TextChangedListener() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        info.setAddress(s.toString().trim());
                    }
                });
                etAddress.setText(item.rightText);
                break;
        }
    }
}
