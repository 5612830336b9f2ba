/*
 * Opens a web page screen whose address and title arrive as intent extras; openActivity writes
 * them under the keys that getUrl and getTitleText read back for the base web activity.
 */
package com.cy.zhile.ui.web;

import android.app.Activity;
import android.content.Intent;

/**
 * ================================================
 * 描    述：网页展示控件
 * <p>
 * ================================================
 */
public class WebActivity extends BaseWebActivity {

    public static void openActivity(Activity mActivity, String title, String URL) {
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("PAGE_TITLE", title);
        intent.putExtra("URL", URL);
        mActivity.startActivity(intent);
    }

    @Override
    public String getUrl() {
        // Returns null when the activity was started without the URL extra.
        return getIntent().getStringExtra("URL");
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("PAGE_TITLE");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
