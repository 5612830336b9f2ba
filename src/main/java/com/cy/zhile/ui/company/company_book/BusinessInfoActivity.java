/*
 * Shows business details passed in as a JSON string. openActivity stores the string under the
 * DATA_JSON extra, and initData reads it back. DataUtils.formatBusinessInfoJson turns it into
 * rows, which go to the adapter that initView attached to the RecyclerView, so initView must run
 * before initData.
 */
package com.cy.zhile.ui.company.company_book;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.base.BaseActivity;
import com.cy.zhile.R;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.RvUtils;

import java.util.List;

public class BusinessInfoActivity extends BaseActivity {

    private BusinessInfoAdapter adapter;

    public static void openActivity(Activity activity, String dataJson) {
        Intent intent = new Intent(activity, BusinessInfoActivity.class);
        intent.putExtra("DATA_JSON", dataJson);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        adapter = new BusinessInfoAdapter();
        RvUtils.initRv((RecyclerView) findViewById(R.id.rv_BusinessInfoActivity), adapter);
    }

    @Override
    protected void initData() {
        // The key must match the one written in openActivity; without that extra getStringExtra
        // returns null.
        String json = getIntent().getStringExtra("DATA_JSON");
        List data = DataUtils.formatBusinessInfoJson(json);
        adapter.setNewInstance(data);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_info;
    }

    @Override
    protected void initEvent() {

    }
}
