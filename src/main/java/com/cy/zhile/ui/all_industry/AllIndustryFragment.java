/*
 * Runs the industry page, where a typed product keyword and keyword lists picked in two dialogs
 * drive a paged product search and a record request. search sends the offset and product keyword
 * to AllIndustryModel. The inner ProductObserver then fills or extends the company list, reading
 * the page counter to choose between replacing and appending. searchRecode sends whichever keys
 * are set and refills the ticker from the names that come back. The up and down keys, the product
 * keyword and the side are shared with AllIndustryMoreActivity: they are handed over when it opens
 * and taken back from its result, after which the labels, the field and the dialogs are rebuilt.
 */
package com.cy.zhile.ui.all_industry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseEntry;
import com.cy.base.BaseFragment;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Company;
import com.cy.zhile.listener.TextChangedListener;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.all_industry.AllIndustryModel;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.dialog.AddProductDialog;
import com.cy.zhile.widget.AutoPollRecyclerView;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.UpDownstreamTabAddLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 全行业（产业链）首页：产品搜索（竞品企业），上下游产品关键词编辑，
 * 上下游企业的完整列表在 AllIndustryMoreActivity 中查看。
 */
public class AllIndustryFragment extends BaseFragment {

    @BindView(R.id.vp_img)
    ViewPager2 vpImg;
    @BindView(R.id.rlv_auto)
    AutoPollRecyclerView rlvAuto;
    @BindView(R.id.et_product)
    BaseEditText etProduct;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rl_upstream)
    UpDownstreamTabAddLayout rlUpstream;
    @BindView(R.id.rl_downstream)
    UpDownstreamTabAddLayout rlDownstream;
    @BindView(R.id.tv_up_more)
    TextView tvUpMore;
    @BindView(R.id.tv_down_more)
    TextView tvDownMore;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * Each dialog is created on the first tap of its tab and reused until onActivityResult drops
     * it.
     */
    private AddProductDialog upDialog;
    private AddProductDialog downDialog;
    private AllIndustryAdapter contentAdapter;
    private AllIndustryModel model;
    /**
     * One instance serves every search call, and it reads page when each response arrives, not
     * when the request was sent.
     */
    private ProductObserver productObserver;

    /**
     * Names shown by the ticker. AutoPollAdapter keeps this list, so it is refilled in place.
     */
    private final List<String> pollNames = new ArrayList<>();
    private AutoPollAdapter pollAdapter;

    /*
     * type =0 上游企业
     * type =1 下游企业
     * Last side opened in AllIndustryMoreActivity, or the one it handed back.
     * */
    int type = 0;
    /**
     * Comma-separated keyword lists from the dialogs or from AllIndustryMoreActivity; searchRecode
     * leaves an empty one out of its request.
     */
    String upKeys = "";
    String downKeys = "";
    /**
     * Kept in step with etProduct's text by the watcher set up in initEvent.
     */
    String proKey = "";
    /**
     * from is the offset sent to the server, while page only tells ProductObserver whether a
     * response is the first page; after two load-mores from is 10 and page is 3, and both reset
     * together to 0 and 1.
     */
    int from = 0;
    int page = 1;

    public static AllIndustryFragment newInstance() {
        Bundle args = new Bundle();
        AllIndustryFragment fragment = new AllIndustryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all_industry;
    }

    @Override
    protected void initView() {
        // VpImageAdapter picks its image by position, so only the count of items matters.
        vpImg.setAdapter(new VpImageAdapter(Arrays.asList("", "", "")));

        pollAdapter = new AutoPollAdapter(getActivity(), pollNames);
        rlvAuto.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvAuto.setAdapter(pollAdapter);

        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same empty layout as AllIndustryMoreActivity: it wraps the refresh layout and is shown
        // when the first page fails or comes back with no items.
        statusLayoutManager = new StatusLayoutManager.Builder(smart).setEmptyLayout(R.layout.empty_view_all_industry).build();
        contentAdapter = new AllIndustryAdapter(null);
        rlvContent.setAdapter(contentAdapter);
    }

    @Override
    protected void initData() {
        model = new AllIndustryModel();
        productObserver = new ProductObserver(this, smart);
        // Runs once on start with all keys empty, so the first record request carries an empty map
        // and only serves to fill the ticker.
        searchRecode();
    }

    @Override
    protected void initEvent() {
        // Both paths end in search, which reads from and proKey, so the counters are changed
        // before the call.
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same paging as AllIndustryMoreActivity: the offset advances by 5.
                from = from + 5;
                page++;
                search();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at offset 0, and page 1 makes ProductObserver replace the
                // list rather than append to it.
                from = 0;
                page = 1;
                search();
            }
        });

        etProduct.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Each edit replaces proKey with the full current text; search and searchRecode
                // read it when they run.
                proKey = s.toString();
            }
        });

        contentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                contentAdapter.setPv(i);
                // The row's Company id is concatenated with "" to get the string id the book
                // screen takes.
                CompanyBookViewActivity.openActivity(getActivity(), contentAdapter.getData().get(i).getId() + "", null);
            }
        });
    }

    /**
     * 产品（竞品）搜索，只发送 "from" 偏移和产品关键词。
     */
    private void search() {
        // page is not sent, so the server sees only the offset, which load-more moves in steps of
        // 5.
        Map<String, Object> map = new HashMap<>();
        map.put("from", from);
        map.put("prd_name", proKey);
        model.searchProduct(map, productObserver);
    }

    /**
     * Records the query like AllIndustryMoreActivity.searchRecode, sending only the non-empty keys.
     * The names the server returns feed the cooperation ticker; an empty list or an error leaves it
     * as it is.
     */
    private void searchRecode() {
        // Example: with proKey "a" and both lists empty, the map holds only prd_name.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(proKey)) {
            map.put("prd_name", proKey);
        }
        if (!TextUtils.isEmpty(upKeys)) {
            map.put("up_name", upKeys);
        }
        if (!TextUtils.isEmpty(downKeys)) {
            map.put("dw_name", downKeys);
        }
        model.searchRecord(map, new ZLObserver<BaseEntry<List>>(this) {

            // The empty body replaces ZLObserver's onError, so the base error handling does not
            // run for this request.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            protected void onSuccess(BaseEntry<List> entry) {
                // rlvAuto is null once the view binding has been unbound, so a late response stops
                // here instead of touching the ticker.
                if (entry.getData() == null || entry.getData().isEmpty() || rlvAuto == null) {
                    return;
                }
                pollNames.clear();
                for (Object name : entry.getData()) {
                    // The entry's list is raw, so each element arrives as Object; String.valueOf
                    // turns it into text, and a null element becomes the text "null".
                    pollNames.add(String.valueOf(name));
                }
                pollAdapter.notifyDataSetChanged();
                rlvAuto.start();
            }
        });
    }

    @OnClick({R.id.rl_upstream, R.id.rl_downstream, R.id.btn_search, R.id.tv_up_more, R.id.tv_down_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_upstream://上游产品
                // The dialog is built once with the keys current at that moment, and later taps
                // reuse it with its own state.
                if (upDialog == null) {
                    upDialog = new AddProductDialog(getActivity(), true, upKeys);
                    upDialog.setOnCompleteClickListener(new AddProductDialog.OnCompleteClickListener() {
                        @Override
                        public void onCertainButtonClick(String listStr, String num) {
                            // The dialog reports the count as a string, shown with the 个 suffix,
                            // so "3" becomes "3个".
                            rlUpstream.setNum(num + "个");
                            AllIndustryFragment.this.upKeys = listStr;
                        }
                    });
                }
                upDialog.show();
                break;
            case R.id.rl_downstream://下游产品
                if (downDialog == null) {
                    downDialog = new AddProductDialog(getActivity(), false, downKeys);
                    downDialog.setOnCompleteClickListener(new AddProductDialog.OnCompleteClickListener() {
                        @Override
                        public void onCertainButtonClick(String listStr, String num) {
                            rlDownstream.setNum(num + "个");
                            AllIndustryFragment.this.downKeys = listStr;
                        }
                    });
                }
                downDialog.show();
                break;
            case R.id.btn_search://产品搜索
                // Resets paging the way a refresh does, then sends both requests: the product
                // search, and the record that refills the ticker.
                from = 0;
                page = 1;
                search();
                searchRecode();
                break;
            case R.id.tv_up_more://更多上游企业
                // type is set before opening so the activity gets the side to list; its result may
                // hand back the other one.
                type = 0;
                AllIndustryMoreActivity.openActivity(this, type, upKeys, downKeys, proKey);
                break;
            case R.id.tv_down_more://更多下游企业
                type = 1;
                AllIndustryMoreActivity.openActivity(this, type, upKeys, downKeys, proKey);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than an OK result carrying data for SEARCH_REQUEST_CODE is ignored, and
        // the keys and dialogs stay as they were.
        if (requestCode != AllIndustryMoreActivity.SEARCH_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // getStringExtra gives null for a missing key; the labels below treat null as empty, as
        // TextUtils.isEmpty does in searchRecode.
        upKeys = data.getStringExtra("upKeys");
        downKeys = data.getStringExtra("downKeys");
        proKey = data.getStringExtra("proKey");
        // A missing type extra keeps the current value.
        type = data.getIntExtra("type", type);
        // Labels count the comma-separated keys, as in AllIndustryMoreActivity.initView.
        rlUpstream.setNum((TextUtils.isEmpty(upKeys) ? 0 : upKeys.split(",").length) + "个");
        // split drops trailing empty pieces, so "a,b," counts 2 while "a,,b" counts 3.
        rlDownstream.setNum((TextUtils.isEmpty(downKeys) ? 0 : downKeys.split(",").length) + "个");
        // setText fires the watcher from initEvent, which writes the same text back into proKey.
        etProduct.setText(proKey);
        // The dialogs hold the keys they were created with, so they are made again with the
        // returned ones.
        upDialog = null;
        downDialog = null;
    }

    /**
     * Page 1 replaces the list, or shows the empty layout when nothing comes back; later pages
     * append, and an empty page ends load-more.
     */
    class ProductObserver extends ZLObserver<BaseEntry<List<Company>>> {

        public ProductObserver(BaseFragment fragment, SmartRefreshLayout smart) {
            super(fragment, smart);
        }

        @Override
        public void onError(Throwable e) {
            // After the base handling, a failed first page shows the empty layout, and a failed
            // later page changes nothing more here.
            super.onError(e);
            if (page == 1) {
                statusLayoutManager.showEmptyLayout();
            }
        }

        @Override
        protected void onSuccess(BaseEntry<List<Company>> data) {
            // page is read now, at response time, so a refresh or new search that has already
            // reset it decides how this response is applied.
            super.onSuccess(data);
            if (page == 1) {
                if (data.getData() != null && data.getData().size() != 0) {
                    statusLayoutManager.showSuccessLayout();
                    contentAdapter.setList(data.getData());
                } else {
                    statusLayoutManager.showEmptyLayout();
                }
            } else {
                if (data.getData() != null && data.getData().size() != 0) {
                    contentAdapter.addData(data.getData());
                } else {
                    // An empty later page stops further load-more, and the list keeps what it
                    // already shows.
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }
}
