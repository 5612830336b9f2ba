/*
 * Hosts a tab strip over a ViewPager of customer-contact list pages, and initView wires tabs,
 * pages and the title bar together. initTab runs first and gives each tab already in the layout a
 * bold custom text view whose colour depends on selection. initVp then installs
 * CustomerContactsVpAdapter and links the tabs to the pager. A double click on the title asks the
 * fragment behind the selected tab to scroll its list back to the top.
 */
package com.cy.zhile.ui.personal_center.customer_contacts;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.cy.base.BaseActivity;
import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class CustomerContactsActivity extends BaseActivity {

    @BindView(R.id.tab_CustomerContactsActivity)
    TabLayout tabLayout;
    @BindView(R.id.vp_CustomerContactsActivity)
    ViewPager vp;
    @BindView(R.id.tl_CustomerContactsActivity)
    TitleLayout tl;

    private CustomerContactsVpAdapter fragemntAdapter;

    /**
     * Static launcher; the caller's activity serves both as the Context for the Intent and as the
     * one that starts it.
     */
    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CustomerContactsActivity.class));
    }

    @Override
    protected void initView() {
        initTab();
        initVp();
        tl.enableDoubleClickToTop(new TlDoubleClickListener());
    }

    private void initVp() {
        fragemntAdapter = new CustomerContactsVpAdapter(this);
        vp.setAdapter(fragemntAdapter);
        // Keeps up to two pages on each side of the visible one alive, so swiping back does not
        // rebuild their fragments and reload their lists.
        vp.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(vp, true);
    }

    private void initTab() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Inflated with no parent, because setCustomView attaches the view to the tab
                // itself.
                View view = LayoutInflater.from(this).inflate(R.layout.tv_tab_item, null);
                BaseTextView tv_tab = view.findViewById(R.id.tv_tab);
                tv_tab.setFakeBoldText(true);
                tv_tab.setTextColorRes(R.color.sel_selected_blue_unselected_black);
                tv_tab.setText(tabLayout.getTabAt(i).getText());
                tab.setCustomView(view);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_contacts;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Selects the tab at the page's position; getTabAt yields null for a position that has no tab.
     */
    private class VpChangeListener extends ViewPager2.OnPageChangeCallback {

        @Override
        public void onPageSelected(int position) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }

    private class OnConfigureTabListener implements TabLayoutMediator.TabConfigurationStrategy {
        @Override
        public void onConfigureTab(TabLayout.Tab tab, int position) {

        }
    }

    private class TlDoubleClickListener implements TitleLayout.OnContentToTopListener {
        @Override
        public void onContentToTop() {
            // Relies on fragemntAdapter having been set by initVp, and on the adapter returning
            // the fragment at the same position as the selected tab.
            fragemntAdapter.getItemFragment(tabLayout.getSelectedTabPosition()).rvToStart();
        }
    }
}
