/*
 * Shows a paged company search: it reads the search type and keyword from the launching Intent and
 * lists results under a header message. Two drop-down pickers let the user narrow the results by
 * industry and by region. Every path that changes the query (search icon, Enter key, second-level
 * filter pick, pull to refresh, load more) first updates the shared fields from, is_rec, keyMap
 * and the filter ids, then calls searchCompany, which builds the request from them. Only VIP users
 * get load more; everyone else gets a footer that opens the VIP dialog, and this is checked again
 * on REFRESH_USERINFO. initData and initEvent use the adapter and views that initView sets up.
 */
package com.cy.zhile.ui.find_cooperation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.SearchCompany;
import com.cy.zhile.data.beans.SearchIndustry;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.find_cooperation.HomeSearchModel;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.popup_window.AddressFilterPopupWindow;
import com.cy.zhile.ui.popup_window.IndustryFilterPopupWindow;
import com.cy.zhile.ui.vip.VipDialogActivity;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.TitleLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.tl_SearchResultActivity)
    TitleLayout tb;
    @BindView(R.id.et_SearchResultActivity)
    BaseEditText searchEt;
    @BindView(R.id.rv_SearchResultActivity)
    RecyclerView resultRv;
    @BindView(R.id.srl_SearchResultActivity)
    SmartRefreshLayout smart;
    //筛选的布局
    @BindView(R.id.include_filterLeft_SearchResultActivity)
    ViewGroup filterLeftLly;
    @BindView(R.id.include_filterRight_SearchResultActivity)
    ViewGroup filterRightLly;
    @BindString(R.string.search_address_json)
    String address_json;
    /**
     * First child of the region filter layout; it shows the chosen city name.
     */
    private TextView tvAddressFilter;
    private TextView tvIntusdryFilter;
    private TextView tv_msg;
    private CompanyRvAdapter adapter;
    private AddressFilterPopupWindow addressPopupWindow;
    private IndustryFilterPopupWindow industryPopupWindow;
    private List<SearchIndustry> searchIndustryList;
    private HomeSearchModel model;
    private LayoutInflater lf;
    /**
     * Current search keyword. It starts as the Intent extra and is replaced by the trimmed
     * edit-text text on each manual search.
     */
    private String keyMap;
    /**
     * Search type from the Intent, defaulting to 2. 1 and 3 pick the product and boss hints, any
     * other value the company hint, and it is sent as the request's type.
     */
    private int type;
    /**
     * from is the paging offset: it grows by 10 on each load more and resets to 0 for a new query.
     * is_rec comes from the server's first page and is sent back on later pages.
     */
    int from = 0, is_rec = 1;
    /**
     * Filter ids kept as strings; null or empty leaves the filter out of the request. They stay
     * set across keyword searches.
     */
    String provinceId, cityId;
    String indFirst, indSecond;

    /**
     * The extra keys here must match the ones read in initView.
     */
    public static void openActivity(Activity context, int type, String key) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("KEY_SEARCH_TYPE", type);
        intent.putExtra("KEY_SEARCH", key);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        tb.enableDoubleClickToTop(resultRv, null);

        // Each filter layout's first child must be a TextView, or this cast throws.
        tvAddressFilter = (TextView) filterRightLly.getChildAt(0);
        tvAddressFilter.setText(R.string.area_filter);

        tvIntusdryFilter = (TextView) filterLeftLly.getChildAt(0);
        resultRv.setLayoutManager(new LinearLayoutManager(this));

        type = getIntent().getIntExtra("KEY_SEARCH_TYPE", 2);
        keyMap = getIntent().getStringExtra("KEY_SEARCH");

        searchEt.setText(keyMap);
        searchEt.setOnKeyListener(new SearchActionListener());

        adapter = new CompanyRvAdapter(type, keyMap);
        resultRv.setAdapter(adapter);

        lf = LayoutInflater.from(this);
        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // while the adapter adds it as a header.
        View head = lf.inflate(R.layout.head_find_cooperation_search_result, resultRv, false);
        tv_msg = head.findViewById(R.id.tv_msg);
        adapter.addHeaderView(head);

        // Must come after lf and the adapter are set, because checkVip inflates the footer with lf
        // and adds it to the adapter.
        checkVip();

        switch (type) {
            case 1:
                searchEt.setHint(R.string.hint_search_product);
                break;
            case 3:
                searchEt.setHint(R.string.hint_search_boss);
                break;
            default:
                searchEt.setHint(R.string.hint_search_company);
                break;
        }
    }

    /**
     * Only is_vip == 2 turns on load more. Any other value adds a footer that opens the VIP
     * dialog. This also runs on REFRESH_USERINFO, so both branches remove footers added earlier.
     */
    private void checkVip() {
        //检查用户是否是VIP
        if (UserUtil.getUserCache().getIs_vip() == 2) {
            //是VIP
            smart.setEnableLoadMore(true);//打开加载更多
            adapter.removeAllFooterView();
            smart.setNoMoreData(false);
        } else {
            //不是VIP
            smart.setEnableLoadMore(false);//关闭加载更多
            adapter.removeAllFooterView();
            View foot = lf.inflate(R.layout.foot_find_cooperation_search_result, resultRv, false);
            adapter.addFooterView(foot);
            foot.setOnClickListener(view -> VipDialogActivity.openActivity(this, "共享庞大企业库\n您想要了解的企业信息，这里全都有！"));
        }
    }

    @Override
    protected void initData() {
        model = new HomeSearchModel();

        initIndustry();
        searchCompany();
    }


    /**
     * Saving from as reqFrom lets onSuccess drop replies for a page that is no longer current. For
     * example, load more asks for from=10, the user then searches again so from is 0, and the late
     * page-10 reply is ignored instead of appended.
     */
    private void searchCompany() {
        foldKey();

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("name", keyMap);
        adapter.setKey(keyMap);
        map.put("from", from);
        final int reqFrom = from;
        // An is_rec of 0 is never sent; it goes out as 1.
        map.put("is_rec", is_rec == 0 ? 1 : is_rec);
        if (!TextUtils.isEmpty(provinceId)) map.put("province", provinceId);
        if (!TextUtils.isEmpty(cityId)) map.put("city", cityId);
        if (!TextUtils.isEmpty(indFirst)) map.put("ind_first", indFirst);
        if (!TextUtils.isEmpty(indSecond)) map.put("ind_sec", indSecond);

        model.searchCompany(map, new ZLObserver<BaseEntry<SearchCompany>>(this, smart) {
            @Override
            protected void onSuccess(BaseEntry<SearchCompany> entry) {
                super.onSuccess(entry);
                if (reqFrom != from) return;
                SearchCompany searchCompany = entry.getData();
                // A null list ends paging. Otherwise page 0 replaces the list and takes the
                // server's is_rec, and later pages are appended.
                if (entry.getData().getData() != null) {
                    if (from == 0) {
                        is_rec = searchCompany.getIs_rec();
                        adapter.setList(searchCompany.getData());
                    } else adapter.addData(searchCompany.getData());

                    // is_rec 1 shows the normal header text; any other value shows the notice that
                    // nothing matched and suggested companies follow.
                    tv_msg.setText(is_rec == 1 ? getString(R.string.search_result_head_text) : "暂未找到相关内容，为您挑选出以下企业");

                    // Ten or more rows means more may follow, matching the step of 10 in
                    // onLoadMore. Fewer ends paging: for example, 7 rows after from=20 turns load
                    // more off.
                    if (searchCompany.getData().size() >= 10) smart.setNoMoreData(false);
                    else {
                        smart.setNoMoreData(true);
                    }

                } else smart.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * The industry filter stays disabled until the list arrives, because its popup is built from
     * searchIndustryList the first time it opens.
     */
    private void initIndustry() {
        filterLeftLly.setEnabled(false);
        HashMap<String, Object> map = new HashMap<>();
        model.getIndustry(map, new ZLObserver<BaseEntry<List<SearchIndustry>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<SearchIndustry>> entry) {
                super.onSuccess(entry);
                filterLeftLly.setEnabled(true);
                searchIndustryList = entry.getData();
            }
        });
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                from += 10;
                searchCompany();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                from = 0;
                searchCompany();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Items are read through the activity's own adapter field, which is typed, rather
                // than the callback's wildcard parameter; the company id is passed on as a string.
                SearchResultActivity.this.adapter.setPv(position);
                CompanyBookViewActivity.openActivity(
                        getActivity(),
                        SearchResultActivity.this.adapter.getData().get(position).getId() + "",
                        null);
            }
        });
    }

    /**
     * Marks the industry tab selected and the region tab not, builds the popup on first use, and
     * shows it below the tapped view.
     */
    @OnClick(R.id.include_filterLeft_SearchResultActivity)
    public void filterLeft(View view) {
        //产业
        filterRightLly.setSelected(false);
        filterLeftLly.setSelected(true);
        // Built once and then reused, so it keeps the industry list it was given when first
        // opened.
        if (industryPopupWindow == null) {
            initFilterLeft();
        }
        industryPopupWindow.showAsDropDown(view);
    }

    @OnClick(R.id.include_filterRight_SearchResultActivity)
    public void filterRight(View view) {
        //区域
        filterRightLly.setSelected(true);
        filterLeftLly.setSelected(false);
        if (addressPopupWindow == null) {
            initFilterRight();
        }
        addressPopupWindow.showAsDropDown(view);
    }


    /**
     * A first-level pick only stores the id. The search runs on the second-level pick, which also
     * resets from and is_rec so results start again at page 0.
     */
    private void initFilterLeft() {
        industryPopupWindow = new IndustryFilterPopupWindow(this, searchIndustryList);
        industryPopupWindow.setClick(new IndustryFilterPopupWindow.OnClick() {
            @Override
            public void First(SearchIndustry item) {
                indFirst = item.getId() + "";
            }

            @Override
            public void second(SearchIndustry item) {
                indSecond = item.getId() + "";
                tvIntusdryFilter.setText(item.getName());
                is_rec = 1;
                from = 0;
                searchCompany();
                industryPopupWindow.dismiss();
            }
        });
    }

    private void initFilterRight() {
        // The region tree is parsed from the string resource only when the popup is first built.
        // Gson throws here if that JSON does not fit Address.
        Address address = new Gson().fromJson(address_json, Address.class);
        addressPopupWindow = new AddressFilterPopupWindow(this, address.getData());
        addressPopupWindow.setClick(new AddressFilterPopupWindow.OnClick() {
            @Override
            public void First(Address.DataBean item) {
                provinceId = item.getId() + "";
            }

            @Override
            public void second(Address.DataBean item) {
                cityId = item.getId() + "";
                tvAddressFilter.setText(item.getName());
                is_rec = 1;
                from = 0;
                searchCompany();
                addressPopupWindow.dismiss();
            }
        });
    }

    /**
     * Empty or whitespace-only input shows a toast and keeps the current results and keyword.
     */
    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
            showToast("请输入要搜索的内容");
            return;
        }
        keyMap = searchEt.getText().toString().trim();
        is_rec = 1;
        from = 0;
        searchCompany();
    }

    /**
     * Handles only REFRESH_USERINFO, re-running checkVip so load more and the footer follow the
     * new VIP status.
     */
    @Subscribe
    public void paySuccess(BaseEvent event) {
        switch (event.getEvent()) {
            case REFRESH_USERINFO:
                checkVip();
                break;
            default:
        }
    }

    /**
     * Runs the same search as the icon, but only on Enter key-down, so the key-up of the same
     * press does not search again. It always returns false, so the edit text still receives the
     * key event.
     */
    private class SearchActionListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //修改回车键功能
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                    showToast("请输入要搜索的内容");
                    return false;
                }

                keyMap = searchEt.getText().toString().trim();
                from = 0;
                is_rec = 1;
                searchCompany();
            }
            return false;
        }
    }
}
