/*
 * Shows a four-page onboarding pager with a row of dot indicators that follows the current page,
 * and puts a blocking agreement dialog on top of it. Declining in the dialog closes the activity.
 * Agreeing clears the stored first-open flag and requests runtime permissions. When the last
 * page's button is tapped, the adapter calls back through ToMainListener, which opens the main
 * screen and finishes this one. The indicator row is filled before the page-change callback is
 * registered, because onPageSelected toggles the indicators by child index.
 */
package com.cy.zhile.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.utils.StatusBarUtil;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.R;
import com.cy.zhile.ui.dialog.PrivateDialog;
import com.cy.zhile.util.AppManager;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.SpUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class GuideActivity extends AppCompatActivity {

    /**
     * Entry point used by LaunchActivity on first open; starts the guide on top of the caller with
     * a plain intent and no flags.
     */
    public static void openActivity(Activity activity){
        activity.startActivity(new Intent(activity,GuideActivity.class));
    }

    @BindView(R.id.vp2_guide_GuideActivity)
    ViewPager2 guideVp;
    @BindView(R.id.lly_indicator_GuideActivity)
    LinearLayout indicatorLly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(this);
        StatusBarUtil.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView because it looks up guideVp and indicatorLly in the
        // inflated layout; without it the next lines would use null fields.
        ButterKnife.bind(this);
        // Filled before the page callback is registered so the loop in onPageSelected has children
        // to toggle.
        initIndicator();
        guideVp.setAdapter(new GuideAdapter(new ToMainListener()));
        guideVp.registerOnPageChangeCallback(new OnVpChangeListener());
        PrivateDialog dialog = new PrivateDialog()
                .setTitle("服务协议和隐私政策")
                .setContentCenter(true)
                .setLeftBtn("暂不使用")
                .setRightBtn("同意")
                .setBtnClickListener(new PrivateDialog.BtnClickListener() {
                    @Override
                    public void leftBtnClick(PrivateDialog dialog) {
                        finish();
                    }

                    @Override
                    public void rightBtnClick(PrivateDialog dialog) {
                        // Persisting false here makes LaunchActivity skip the guide and open the
                        // main screen on later starts.
                        SpUtils.saveFirstOpenFalse();
                        initPermission();
                    }
                });
        // Non-cancelable, so back or an outside tap cannot dismiss it; only the two buttons act on
        // it.
        dialog.setCancelable(false);
        // After a configuration change the fragment manager may restore the earlier dialog under
        // this tag; removing it first keeps a single copy, since a new one is shown on every
        // onCreate.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("CompanyBookDialog");
        if (restored != null) {
            getSupportFragmentManager().beginTransaction().remove(restored).commit();
        }
        dialog.show(getSupportFragmentManager(),"CompanyBookDialog");
    }

    /**
     * Requests five permissions in one XXPermissions call; both result callbacks are empty, so the
     * result does not change the flow and the user stays on the guide pages.
     */
    private void initPermission() {

        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_PHONE_STATE")
                .permission("android.permission.CAMERA")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                    }
                });
    }


    private void initIndicator() {
        // Each dot is 10dp wide and 6dp tall with 3dp on each side, so neighbouring dots sit 6dp
        // apart; DimenUtils converts these to pixels for LayoutParams.
        int height = DimenUtils.dip2px(6);
        int width = DimenUtils.dip2px(10);
        int margin = DimenUtils.dip2px(3);
        // Four dots, one per image in GuideAdapter; if the adapter's array changes size, this
        // count has to follow it.
        for (int i = 0; i < 4 ;i++) {
            ImageView indicator = new ImageView(this);
            // The drawable reacts to the selected state, which OnVpChangeListener sets to switch
            // each dot's look.
            indicator.setImageResource(R.drawable.sel_guide_indicator);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
            params.leftMargin = margin;
            params.rightMargin = margin;
            indicatorLly.addView(indicator, params);
        }
    }


    private class OnVpChangeListener extends ViewPager2.OnPageChangeCallback{
        @Override
        public void onPageSelected(int position) {
            // Exactly one dot ends up selected: for position 2, children 0, 1 and 3 get false and
            // child 2 gets true.
            for (int i = 0; i < indicatorLly.getChildCount(); i++) {
                indicatorLly.getChildAt(i).setSelected(i == position );
            }
        }
    }

    private class ToMainListener implements GuideAdapter.OnLastPageBtnClickListener {
        @Override
        public void onLastPageBtnClick() {
            // The guide finishes after opening the main screen, so back from the main screen does
            // not return here.
            MainActivity.openActivity(GuideActivity.this);
            finish();
        }
    }

    /**
     * Left empty so the back key does nothing; the user leaves only through the dialog or the last
     * page's button.
     */
    @Override
    public void onBackPressed() {
    }
}
