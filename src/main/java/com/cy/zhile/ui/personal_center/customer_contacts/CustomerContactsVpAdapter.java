package com.cy.zhile.ui.personal_center.customer_contacts;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 我喜欢的联系人：个人录、企业录、产品录、圈子四页，每页一个CustomerContactsFragment
 */
public class CustomerContactsVpAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = new String[]{"个人录", "企业录", "产品录", "圈子"};

    /** The fragment the pager really shows at each position, once it has been created. */
    private final CustomerContactsFragment[] fragments = new CustomerContactsFragment[TITLES.length];

    public CustomerContactsVpAdapter(CustomerContactsActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position is the PAGE_INDEX: 0 personal, 1 company, 2 product, 3 circle.
        return CustomerContactsFragment.newInstance(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After a restore the pager reuses the fragments the manager kept instead of calling
        // getItem, so the shown fragment is recorded here.
        CustomerContactsFragment fragment = (CustomerContactsFragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // setupWithViewPager builds the tabs from these titles.
        return TITLES[position];
    }

    /**
     * The page at position, or null if the pager has not created it yet.
     */
    public CustomerContactsFragment getItemFragment(int position) {
        return fragments[position];
    }
}
