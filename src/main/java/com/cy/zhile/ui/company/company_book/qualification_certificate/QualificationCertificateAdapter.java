/*
 * Fills certificate rows. Each row has a position label and four title/content pairs: certificate
 * number, start date, certificate name and end date. These pairs are written into fixed children
 * of a text group. The last row gets an extra bottom margin.
 */
package com.cy.zhile.ui.company.company_book.qualification_certificate;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyBookDetailBean;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.widget.TTILayout;

public class QualificationCertificateAdapter extends BaseQuickAdapter<CompanyBookDetailBean.CertifyBean, BaseViewHolder> {

    public QualificationCertificateAdapter() {
        super(R.layout.item_qualification_certificate);
    }

    @Override
    protected void convert(BaseViewHolder h, CompanyBookDetailBean.CertifyBean item) {
        // The layout must hold TTILayout children at indices 1, 3, 5 and 7 of this container;
        // setItemText casts the child at each index.
        ViewGroup root = h.itemView.findViewById(R.id.lly_textGroup_QualificationCertificateItem);
        // The label is built from the adapter position, so numbering follows list order rather
        // than any field of the item.
        h.setText(R.id.tv_QualificationCertificateItem, getPositionText(h.getAdapterPosition()));
        setItemText(root, 1, item.certNo);
        setItemText(root, 3, item.startDate);
        setItemText(root, 5, item.certificateName);
        setItemText(root, 7, item.endDate);

        // Holders are recycled, so the margin is set on every bind. A row that used to be last has
        // its margin reset to 0.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) h.itemView.getLayoutParams();
        if (h.getAdapterPosition() == getData().size() - 1) {
            lp.bottomMargin = bottomSpace;
        } else {
            lp.bottomMargin = 0;
        }
    }

    /**
     * 最后项 bottom间距
     */
    private int bottomSpace = DimenUtils.dip2px(15);

    private CharSequence getPositionText(int pos) {
        return StringUtils.formatItemNoNumber(pos);
    }

    /**
     * Zero means the colour has not been resolved yet. The first setItemText call loads it, and
     * later calls reuse it.
     */
    private int titleColor;

    /**
     * 设置item项的 左右内容
     *
     * @param root  父特定父容器 root
     * @param index 要替换的view的下标
     * @param v     要设置的数据
     */
    private void setItemText(ViewGroup root, int index, String v) {
        if (titleColor == 0) titleColor = root.getContext().getColor(R.color.gray_888888);
        TTILayout t = (TTILayout) root.getChildAt(index);
        t.getTitleTv().setTextColor(titleColor);
        t.setContent(v);
    }
}
