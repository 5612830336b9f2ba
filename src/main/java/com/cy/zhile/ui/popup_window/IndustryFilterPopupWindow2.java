/*
 * Builds a full-width drop-down industry picker from the popup_window_filter2 layout, with
 * top-level industries in the left pane and the last-tapped industry's sub-industries in the
 * right. initView populates both panes from the constructor's list, first industry preselected.
 * Tapping a row highlights it via IndustryFilterAdapter.setCheckedPosition and forwards the item
 * to the OnClick receiver, which needs to be set before any tap. Dismissal unselects the view the
 * popup hung from.
 */
package com.cy.zhile.ui.popup_window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.SearchIndustry;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

public class IndustryFilterPopupWindow2 extends PopupWindow {
    private View contentView;
    private Context mContext;
    private View anchor;
    private IndustryFilterAdapter leftAdapter;
    private IndustryFilterAdapter rightAdapter;
    private RecyclerView rightRv;
     /**
      * Top-level industries, stored by the constructor ahead of initView, which reads them.
      */
     List<SearchIndustry> data;
     public OnClick click;

    public IndustryFilterPopupWindow2(Context context, List<SearchIndustry> data) {
        super(context);
        this.data = data;
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Once a background is set and outside touch is on, touching outside closes the popup;
        // being focusable lets it catch keys such as back.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popAnim);
        setOutsideTouchable(true);
        setFocusable(true);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_filter2, null);
        setContentView(contentView);
        // The haze layer closes the popup through the overridden dismiss, which also unselects the
        // anchor.
        View haze = contentView.findViewById(R.id.ll_haze_layer);
        haze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndustryFilterPopupWindow2.this.dismiss();
            }
        });
        RecyclerView leftRv = contentView.findViewById(R.id.rv_left_filterPw);
        leftRv.setLayoutManager(new LinearLayoutManager(mContext));
        rightAdapter = new IndustryFilterAdapter(R.layout.item_filter_pw_right_rv, null);
        // The first industry is selected so it agrees with the left adapter's oldPosition of 0,
        // and a copy of its sub-industries fills the right pane. setNewInstance bypasses the
        // overridden setList, yet the right index already holds its initial 0. With an empty list
        // neither pane shows rows.
        if (data.size() > 0) {
            SearchIndustry firstList = data.get(0);
            firstList.setSelect(true);
            List<SearchIndustry> setSecASecondList = new ArrayList();
            setSecASecondList.addAll(firstList.getSecond());
            rightAdapter.setNewInstance(setSecASecondList);
        }
        leftAdapter = new IndustryFilterAdapter(R.layout.item_filter_pw_left_rv, data);
        leftRv.setAdapter(leftAdapter);
        rightRv = contentView.findViewById(R.id.rv_right_filterPw);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        int color = mContext.getColor(R.color.gray_f2f2f2);
        // Gray dividers between right-pane rows, both sizes converted from dp to pixels.
        itemDecoration.setDrawable(new ShapeUtils.LineDrawable(color, DimenUtils.dip2px(3), DimenUtils.dip2px(13)));
        rightRv.addItemDecoration(itemDecoration);
        rightRv.setLayoutManager(new LinearLayoutManager(mContext));
        rightRv.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shifts the left highlight and sends the industry to First. It then clears all
                // sub-industry flags so the reloaded right pane has no highlighted row, and
                // setList resets the right adapter's index to 0.
                leftAdapter.setCheckedPosition(position);
                SearchIndustry s = (SearchIndustry) adapter.getItem(position);
                click.First(s);
                List<SearchIndustry> secondList = s.getSecond();
                for (SearchIndustry v : secondList) {
                    v.setSelect(false);
                }
                rightAdapter.setList(secondList);
            }
        });
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped sub-industry before passing it to second.
                rightAdapter.setCheckedPosition(position);
                SearchIndustry s = (SearchIndustry) adapter.getItem(position);
                click.second(s);
            }
        });
    }

    /**
     * The anchor is remembered only through this overload; shown any other way, anchor stays null
     * and dismiss unselects nothing.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        this.anchor = anchor;
    }

    /**
     * Clearing the anchor after unselecting it means a second dismiss leaves that view untouched.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (anchor != null)
            anchor.setSelected(false);
        anchor = null;
    }

    public OnClick getClick() {
        return click;
    }

    public void setClick(OnClick click) {
        this.click = click;
    }

    /**
     * First receives the tapped left industry ahead of the right-pane reload; second receives the
     * tapped right industry.
     */
    public interface OnClick {
        public void First(SearchIndustry info);

        public void second(SearchIndustry info);
    }
}
