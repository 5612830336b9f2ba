/*
 * Screen whose only action, one button, opens the certification form and closes itself.
 */
package com.cy.zhile.ui.personal_center.company_certificate;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.zhile.R;

public class CompanyUNCertificationActivity extends BaseActivity {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyUNCertificationActivity.class));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_un_certification;
    }

    @Override
    protected void initEvent() {
    }


    /**
     * Finishing here means that pressing back on the form does not return to this screen.
     */
    @OnClick(R.id.btn_go)
    public void onViewClicked() {
        CompanyCertificationEditInfoActivity.openActivity(this);
        finish();
    }
}
