/*
 * Screen that only supplies its layout to BaseActivity; its event, data and view setup hooks do
 * nothing.
 */
package com.cy.zhile.ui.login;

import com.cy.base.BaseActivity;
import com.cy.zhile.R;

public class AuthenticationActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
