/*
 * Binds employee search results into list rows: each row shows the avatar (falling back to the
 * default head image), name and position. Each row also has an unbind button that is registered
 * for child clicks. The button is hidden when the hideDelete flag is already set at the time the
 * row's holder is built.
 */
package com.cy.zhile.ui.company.company_book.employees_manage;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.EmployeesBean;
import com.cy.zhile.util.GlideUtils;

/**
 * 员工搜索ada
 */
class EmployeesSearchAdapter extends BaseQuickAdapter<EmployeesBean, EmployeesSearchAdapter.Vh> {

    public EmployeesSearchAdapter() {
        super(R.layout.item_employees_search);
    }

    @Override
    protected void convert(Vh vh, EmployeesBean item) {
        // The avatar URL may be empty or fail to load; GlideUtils is given the default head
        // drawable to show in that case.
        GlideUtils.loadImage(item.avartar, (ImageView) vh.getView(R.id.iv_avatar_EmployeesSearchItem), R.mipmap.ic_default_head);
        vh.setText(R.id.tv_name_EmployeesSearchItem, item.name);
        vh.setText(R.id.tv_position_EmployeesSearchItem, item.station);
    }

    /**
     * This is an inner class, so each holder reads the adapter's hideDelete field when it is
     * constructed.
     */
    public class Vh extends BaseViewHolder {
        private View unbindBtn;

        public Vh(View view) {
            super(view);
            // Registers the unbind button id so that taps on it reach the adapter's child click
            // listener.
            addChildClickViewIds(R.id.qBtn_unBind_EmployeesSearchItem);
            unbindBtn = itemView.findViewById(R.id.qBtn_unBind_EmployeesSearchItem);
            // The flag is checked only here, once per holder. Call setHideDelete before rows are
            // first created, or rows that already exist keep their button.
            if (hideDelete && unbindBtn != null) {
                unbindBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否隐藏解邦 按钮
     */
    private boolean hideDelete;

    /**
     * 设置是否隐藏解绑按钮 默认不隐藏
     *
     * @param hideDelete true -隐藏 false-显示
     */
    public void setHideDelete(boolean hideDelete) {
        this.hideDelete = hideDelete;
    }
}
