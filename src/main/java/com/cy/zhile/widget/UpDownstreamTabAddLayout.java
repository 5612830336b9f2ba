/*
 * Shows a number text inside a layout inflated from view_updownstream_tab_add. Every constructor
 * chains to the three-argument one, which inflates the layout and keeps the text view for setNum.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.zhile.R;

public class UpDownstreamTabAddLayout extends RelativeLayout {

    private TextView tv_tab_num;

    public UpDownstreamTabAddLayout(Context context) {
        this(context, null);
    }

    public UpDownstreamTabAddLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpDownstreamTabAddLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated content goes under this view and the call returns
        // this view itself, so findViewById searches the whole inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_updownstream_tab_add, this, true);
        tv_tab_num = view.findViewById(R.id.tv_tab_num);
    }

    public void setNum(String text) {
        tv_tab_num.setText(text);
    }
}
