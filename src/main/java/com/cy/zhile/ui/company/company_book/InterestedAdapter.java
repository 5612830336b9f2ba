/*
 * Lists company names in a horizontal row, one item per RandomCompanyBean. The margins are chosen
 * per position so the first and last items sit 15dp from the edges and inner items are 10dp apart.
 */
package com.cy.zhile.ui.company.company_book;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.RandomCompanyBean;
import com.cy.zhile.util.DimenUtils;

class InterestedAdapter extends BaseQuickAdapter<RandomCompanyBean, BaseViewHolder> {

    private int dp10 = DimenUtils.dip2px(10);
    private int dp15 = DimenUtils.dip2px(15);


    public InterestedAdapter() {
        super(R.layout.item_interested_company_book_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, RandomCompanyBean item) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        int position = helper.getAdapterPosition();

        // With three items the margins are, as left/right pairs: position 0 is 15/0, position 1 is
        // 10/0, and position 2 is 10/15. With a single item, both margins are 15dp.
        if (position == 0)
            layoutParams.leftMargin = dp15;
        else
            layoutParams.leftMargin = dp10;

        if (position == getData().size() - 1)
            layoutParams.rightMargin = dp15;
        else
            layoutParams.rightMargin = 0;

        helper.setText(R.id.tv_name_InterestedCompanyBookItem, item.name);
    }
}
