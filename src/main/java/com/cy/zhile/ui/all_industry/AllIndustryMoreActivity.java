/*
 * Searches for companies upstream or downstream of a set of product keys and shows them in a paged
 * list under two tabs. A fragment opens it with openActivity, passing comma-separated upstream and
 * downstream keys, a product key and the starting tab. initView reads these into fields and builds
 * the tabs, the list and the empty-state layout. initData then creates the model and a shared
 * observer and runs the first search. Tab changes, pull-to-refresh, load-more and the search
 * button all reset or advance the shared from/page counters and call search(). The single
 * UpDownObserver uses page to decide whether to replace or append rows, and back hands the current
 * keys and tab to the caller as the result.
 */
package com.cy.zhile.ui.all_industry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Company;
import com.cy.zhile.listener.TextChangedListener;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.all_industry.AllIndustryModel;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.dialog.AddProductDialog;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;
import com.cy.zhile.widget.UpDownstreamTabAddLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 全行业更多界面
 */
public class AllIndustryMoreActivity extends BaseActivity {

    @BindView(R.id.rl_upstream)
    UpDownstreamTabAddLayout rlUpstream;
    @BindView(R.id.rl_downstream)
    UpDownstreamTabAddLayout rlDownstream;
    @BindView(R.id.et_product)
    BaseEditText etProduct;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tab)
    TabLayout tab;

    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tl_SearchResultActivity)
    TitleLayout tl_SearchResultActivity;
    /**
     * Each dialog is created on the first click of its row, using the keys current at that moment,
     * and the same instance is reused for every later click.
     */
    private AddProductDialog upDialog;
    private AddProductDialog downDialog;
    private AllIndustryAdapter contentAdapter;


    /*
     * type =0 上游企业
     * type =1 下游企业
     * */
    int type = 0;
    public static final int SEARCH_REQUEST_CODE = 10;

    /**
     * Comma-separated key lists, taken from the intent or confirmed in the dialogs. The number of
     * entries labels each row, so "a,b,c" shows 3个.
     */
    String upKeys = "";
    String downKeys = "";
    /**
     * The product text is kept in step with the edit box and goes to the search record and back to
     * the caller, but search() does not send it.
     */
    String proKey = "";
    /**
     * Offset sent to the server. It starts at 0 and grows by 5 per load-more, while page counts
     * the same steps from 1 so the observer can tell the first page from later ones. After two
     * load-mores, from is 10 and page is 3.
     */
    int from = 0;
    int page = 1;

    private AllIndustryModel model;
    private UpDownObserver upDownObserver;

    @Override
    protected int getLayout() {
        return R.layout.activity_all_industry_more;
    }





    /**
     * Starts the screen for a result with SEARCH_REQUEST_CODE, so the fragment gets the keys back
     * when onBackPressed finishes it. The extra names must match those read in initView and
     * written in onBackPressed.
     */
    public static void openActivity(Fragment fragment, int type, String upKeys, String downKeys, String proKey) {
        Intent intent2 = new Intent(fragment.getActivity(), AllIndustryMoreActivity.class);
        intent2.putExtra("upKeys", upKeys);
        intent2.putExtra("downKeys", downKeys);
        intent2.putExtra("proKey", proKey);
        intent2.putExtra("type", type);
        fragment.startActivityForResult(intent2,SEARCH_REQUEST_CODE);

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Missing extras give null strings and type 0, and the TextUtils.isEmpty checks below
        // treat null like empty.
        upKeys = intent.getStringExtra("upKeys");
        downKeys = intent.getStringExtra("downKeys");
        proKey = intent.getStringExtra("proKey");
        type = intent.getIntExtra("type", 0);

        if (!TextUtils.isEmpty(upKeys)) {
            String[] split = upKeys.split(",");
            rlUpstream.setNum(split.length + "个");
        }

        if (!TextUtils.isEmpty(downKeys)) {
            String[] split = downKeys.split(",");
            rlDownstream.setNum(split.length + "个");
        }

        if (!TextUtils.isEmpty(proKey)) {
            etProduct.setText(proKey);
        }

        //自定义toolbar返回事件
        tl_SearchResultActivity.getBackIv().setOnClickListener(view -> onBackPressed());
        String[] titles = {"上游企业", "下游企业"};
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        // Wraps the refresh layout so the observer can switch between the list and the empty
        // layout.
        statusLayoutManager = new StatusLayoutManager.Builder(smart).setEmptyLayout(R.layout.empty_view_all_industry).build();
        // The adapter starts with no data; rows arrive through setList or addData in
        // UpDownObserver.
        contentAdapter = new AllIndustryAdapter(null);
        rlvContent.setAdapter(contentAdapter);

        tl_SearchResultActivity.enableDoubleClickToTop(rlvContent, null);

        tab.addTab(tab.newTab().setText("上游企业"));
        tab.addTab(tab.newTab().setText("下游企业"));
        for (int i = 0; i < tab.getTabCount(); i++) {
            TabLayout.Tab taba = tab.getTabAt(i);
            if (taba != null) {
                // Each tab gets a custom view holding tv_tab, which updateTabTextView later
                // restyles. titles must stay in the same order as the tabs added above.
                View view = LayoutInflater.from(this).inflate(R.layout.tv_tab_item, null);
                BaseTextView tv_tab = view.findViewById(R.id.tv_tab);
                tv_tab.setFakeBoldText(true);
                tv_tab.setText(titles[i]);
                taba.setCustomView(view);
            }
        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
                // Matches on the tab's text, so this literal must equal the one given to addTab.
                // Any other text means downstream.
                if (tab.getText().equals("上游企业")) {
                    AllIndustryMoreActivity.this.type = 0;
                } else {
                    AllIndustryMoreActivity.this.type = 1;
                }
                // Switching tabs restarts paging at the first page, so the new results replace the
                // list instead of being appended.
                AllIndustryMoreActivity.this.from = 0;
                AllIndustryMoreActivity.this.page = 1;
                search();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selects the starting tab from the intent. type must be 0 or 1, since only two tabs
        // exist.
        tab.getTabAt(type).select();

    }

    /**
     * 更新TextView
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        if (isSelect) {
            // Relies on the custom view set in initView; tab.getText() still holds the addTab
            // title.
            TextView view = tab.getCustomView().findViewById(R.id.tv_tab);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view.setTextColor(Color.parseColor("#333333"));
            view.setText(tab.getText());
        } else {
            TextView view = tab.getCustomView().findViewById(R.id.tv_tab);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view.setTextColor(Color.parseColor("#FF676D7D"));
            view.setText(tab.getText());
        }
    }

    @Override
    protected void initData() {
        model = new AllIndustryModel();
        upDownObserver = new UpDownObserver(this, smart);
        search();
        searchRecode();
    }

    private void search() {
        // Returns early only while both model and observer are still unset, as they are until
        // initData creates them.
        if (upDownObserver == null & model == null)
            return;
        String key;
        if (type == 0) {
            key = upKeys;
        } else {
            key = downKeys;
        }
        // Only the offset and the current tab's key list are sent. page stays local and is read by
        // the observer.
        Map<String, Object> map = new HashMap<>();
        map.put("from", from);

        if (type == 0) {
            map.put("up_name", key);
            model.searchUp(map, upDownObserver);
        } else {
            map.put("dw_name", key);
            model.searchDown(map, upDownObserver);
        }
    }

    private void searchRecode() {
        Map<String, Object> map = new HashMap<>();
        // Each key is added only when non-empty, so the request carries just the fields the user
        // filled in.
        if (!TextUtils.isEmpty(proKey)) {
            map.put("prd_name", proKey);
        }
        if (!TextUtils.isEmpty(upKeys)) {
            map.put("up_name", upKeys);
        }
        if (!TextUtils.isEmpty(downKeys)) {
            map.put("dw_name", downKeys);
        }
        model.searchRecord(map, new ZLObserver<BaseEntry<List>>(this){

            @Override
            public void onError(Throwable e) {
            }

            @Override
            protected void onSuccess(BaseEntry<List> entry) {
            }
        });
    }

    @Override
    protected void initEvent() {

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances one page of 5. The observer appends the rows, or on an empty page stops
                // further load-more.
                from = from + 5;
                page++;
                search();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, so the observer replaces the list.
                from = 0;
                page = 1;
                search();
            }
        });

        etProduct.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                proKey = s.toString();
            }
        });

        contentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // i is the adapter position and indexes getData() directly. The company id is
                // passed as a string.
                contentAdapter.setPv(i);
                CompanyBookViewActivity.openActivity(AllIndustryMoreActivity.this.getActivity(), contentAdapter.getData().get(i).getId() + "",null);
            }
        });
    }

    @OnClick({R.id.rl_downstream, R.id.rl_upstream, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_downstream://下游查询
                if (downDialog == null) {
                    downDialog = new AddProductDialog(this, false, downKeys);
                    downDialog.setOnCompleteClickListener(new AddProductDialog.OnCompleteClickListener() {
                        @Override
                        public void onCertainButtonClick(String listStr, String num) {
                            // Confirming only updates the count label and downKeys. The list
                            // changes on the next search, refresh or tab switch.
                            rlDownstream.setNum(num + "个");
                            AllIndustryMoreActivity.this.downKeys = listStr;
                        }


                    });
                }
                downDialog.show();
                break;
            case R.id.rl_upstream://上游查询
                if (upDialog == null) {
                    upDialog = new AddProductDialog(this, true, upKeys);
                    upDialog.setOnCompleteClickListener(new AddProductDialog.OnCompleteClickListener() {
                        @Override
                        public void onCertainButtonClick(String listStr, String num) {
                            // Same as the downstream row: this updates the label and upKeys
                            // without searching.
                            rlUpstream.setNum(num + "个");
                            AllIndustryMoreActivity.this.upKeys = listStr;
                        }
                    });
                }
                upDialog.show();
                break;
            case R.id.btn_search://搜索结果
                // Restarts paging, reruns the search for the current tab with the current keys,
                // and sends a new search record.
                from = 0;
                page = 1;
                search();
                searchRecode();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the keys and tab to the opener with RESULT_OK on every back press, including the
        // toolbar back icon, whether or not a search ran.
        Intent intent = new Intent();
        intent.putExtra("upKeys", upKeys);
        intent.putExtra("downKeys", downKeys);
        intent.putExtra("proKey", proKey);
        intent.putExtra("type", type);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * One instance is shared by every search call. It reads the activity's current page, so page
     * must be set before search() runs.
     */
    class UpDownObserver extends ZLObserver<BaseEntry<List<Company>>> {

        public UpDownObserver(BaseActivity activity, SmartRefreshLayout smart) {
            super(activity, smart);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed first page shows the empty layout; a failed later page keeps the list.
            if (page == 1) {
                statusLayoutManager.showEmptyLayout();
            }
        }

        @Override
        protected void onSuccess(BaseEntry<List<Company>> data) {
            super.onSuccess(data);
            // On page 1, a non-empty result replaces the list and an empty one shows the empty
            // layout. On later pages, rows are appended, or an empty page ends load-more.
            if (page == 1) {
                if (data.getData().size() != 0) {
                    statusLayoutManager.showSuccessLayout();
                    contentAdapter.setList(data.getData());
                } else {
                    statusLayoutManager.showEmptyLayout();
                }
            } else {
                if (data.getData().size() != 0) {
                    contentAdapter.addData(data.getData());
                } else {
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

}
