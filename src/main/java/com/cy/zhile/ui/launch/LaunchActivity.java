/*
 * Entry screen that routes either to the guide or to the main screen based on the stored
 * first-open flag, then closes itself. When it is started while its task already has activities
 * below it, it just finishes so the running app resumes where it was.
 */
package com.cy.zhile.ui.launch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cy.utils.StatusBarUtil;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.R;
import com.cy.zhile.util.SpUtils;

public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_launch);
        // Launched again on top of an existing task: just close
        if (!isTaskRoot()){
            finish();
            return;
        }
        startApp();
    }

    private void startApp() {
        // Stays true until the guide's agreement is accepted, because GuideActivity saves false at
        // that point.
        if (SpUtils.getFirstOpen()) {
            GuideActivity.openActivity(this);
        }
        else {
            MainActivity.openActivity(this);
        }
        // Finished in both branches, so back from the next screen does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
    }
}
