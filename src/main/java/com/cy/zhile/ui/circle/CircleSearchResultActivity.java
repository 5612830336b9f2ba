/*
 * Searches circles by name and pages the results into a list. A header says whether matches were
 * found or recommended circles are shown instead. Each request sends the key, a limit of 10, the
 * current type and, after the first page, the id of the last loaded circle as a cursor. On the
 * first page the server's search_type replaces type and picks the header; later pages are
 * appended. A new search, pull-to-refresh and error retry each reset page and id before fetching,
 * and tapping a row bumps its count and opens the circle's detail.
 */
package com.cy.zhile.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CircleBean;
import com.cy.zhile.data.beans.CircleListBean;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.circle.CircleModel;
import com.cy.zhile.util.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 描 述： 圈子搜索结果
 */
public class CircleSearchResultActivity extends BaseActivity {
    @BindView(R.id.srl_CircleSearchResultActivity)
    SmartRefreshLayout srl;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_CircleSearchResultActivity)
    RecyclerView rv;

    private CircleRvAdapter adapter;
    //适配器头布局
    private View headView;
    //适配器头布局文本
    private TextView headTv;
    //数据为空界面
    private TextView emptyTv;
    //获取圈子数据接口
    private CircleModel model;
    //1普通搜索,2推荐搜索
    private int type = 2;
    /**
     * Search text, first from the launching intent and then from the box on each submit; it is
     * sent as "name".
     */
    private String key;
    /**
     * Cursor: the id of the last circle in the adapter after a successful response. When it is
     * empty it is not sent, which asks for the first page.
     */
    String id;
    /**
     * Never sent to the server. It only tells the first page (replace the list, adopt search_type)
     * from later ones (append).
     */
    int page = 1;

    /**
     * The title travels as the "key" extra. A null or empty title starts the screen in recommend
     * mode.
     */
    public static void openActivity(Activity activity, String title) {
        Intent intent = new Intent(activity, CircleSearchResultActivity.class);
        intent.putExtra("key", title);
        activity.startActivity(intent);
    }


    @Override
    protected void initView() {
        // The error layout's retry goes through ErrorListener, which reloads from the first page.
        statusLayoutManager = new StatusLayoutManager.Builder(srl)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener()))
                .build();
        key = getIntent().getStringExtra("key");
        // No key means ask for recommendations (2); any key means a normal search (1).
        if (TextUtils.isEmpty(key)) {
            this.type = 2;
        } else {
            this.type = 1;
        }
        etSearch.setText(key);
        etSearch.setOnKeyListener(new SearchActionListener());
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleRvAdapter();
        rv.setAdapter(adapter);
        // Must run after the adapter exists, because it adds the header to it.
        initHeadView();

    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        // A blank trimmed entry only shows a toast and sends nothing. Otherwise type is forced
        // back to 1 and the cursor cleared, so the search starts fresh.
        key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            showToast("请输入要搜索的圈子");
            return;
        }
        //折叠键盘
        foldKey();
        type = 1;
        page = 1;
        id = "";
        getSearchData();

    }

    /**
     * 初始化适配器头布局
     */
    private void initHeadView() {
        // Inflated against rv without attaching, so the list's layout params apply to the header.
        headView = LayoutInflater.from(this).inflate(R.layout.head_circle_search_result, rv, false);
        adapter.addHeaderView(headView);
        headTv = headView.findViewById(R.id.tv_CircleSearchResultHead);
        emptyTv = headView.findViewById(R.id.tv_emptyData_CircleSearchResultHead);
        emptyTv.setVisibility(View.GONE);
        // The header starts in the "results found" state until the first response says otherwise.
        setNormalData();
    }

    /**
     * Used when the server answers with recommendations. The no-data notice only appears if the
     * box has text, so a launch without a key shows just the recommendation header. Load-more is
     * turned off here.
     */
    public void setEmptyData() {
        if (!TextUtils.isEmpty(etSearch.getText().toString()))
            emptyTv.setVisibility(View.VISIBLE);
        headTv.setText("为您推荐以下热门圈子：");
        srl.setEnableLoadMore(false);
    }

    public void setNormalData() {
        headTv.setText("为您找到以下相关内容：");
        emptyTv.setVisibility(View.GONE);
        srl.setEnableLoadMore(true);

    }


    @Override
    protected void initData() {
        // The model is created here, before the first getSearchData, which needs it.
        model = new CircleModel();
        showLoadingDialog();
        getSearchData();
    }

    /**
     * 获取搜索结果
     */
    private void getSearchData() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", key);
        params.put("limit", 10);
        params.put("type", type);

        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        model.searchCircle(params, new ZLObserver<BaseEntry<CircleListBean>>(this, srl) {
            @Override
            public void onError(Throwable e) {
                // The error page only replaces the screen when no rows are loaded; otherwise the
                // existing rows stay visible.
                if (adapter.getData().size() == 0) {
                    statusLayoutManager.showErrorLayout();
                }
                super.onError(e);
            }

            @Override
            protected void onSuccess(BaseEntry<CircleListBean> stringBaseEntry) {
                super.onSuccess(stringBaseEntry);
                dismissLoadingDialog();
                statusLayoutManager.showSuccessLayout();
                CircleListBean bodyData = stringBaseEntry.getData();
                List<CircleBean> data = bodyData.getData();
                // Only the first page adopts the server's search_type. A typed query that comes
                // back as type 2 switches to the recommendation header, and later refreshes keep
                // sending type 2 until a new search is submitted.
                if (page == 1) {
                    type = bodyData.getSearch_type();
                    if (type == 2) {
                        setEmptyData();
                    } else {
                        setNormalData();
                    }
                    adapter.setList(data);
                } else {
                    adapter.addData(data);
                }
                // A count of zero skips this, so an empty list is never indexed for a last id.
                if (bodyData.getCount() != 0) {
                    id = adapter.getData().get(adapter.getData().size() - 1).getId() + "";
                }
                // With count 25, pages of 10, 10 and 5 reach size 25 and stop load-more. A count
                // of 0 with an empty list stops it at once.
                if (adapter.getData().size() >= bodyData.getCount()) {
                    srl.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    @Override
    protected void initEvent() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only marks the request as a later page; the next rows are chosen by the id
                // cursor, not by page.
                page++;
                getSearchData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page but keeps the current type, including one adopted from
                // the server.
                page = 1;
                id = "";
                showLoadingDialog();
                getSearchData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The count is bumped before navigating, so the row shows the new value on return.
                CircleSearchResultActivity.this.adapter.updatePv(position);
                CircleDetailActivity.openActivity(getActivity(), CircleSearchResultActivity.this.adapter.getData().get(position).getName(), CircleSearchResultActivity.this.adapter.getData().get(position).getId() + "");
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_search_result;
    }

    /**
     * Enter on key-down does the same as the search icon.
     */
    private class SearchActionListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                key = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    showToast("请输入要搜索的圈子");
                    return false;
                }
                //折叠键盘
                foldKey();
                type = 1;
                page = 1;
                id = "";
                getSearchData();
            }
            // Returning false leaves the key event unconsumed, so the box still gets it.
            return false;
        }
    }

    //异常页面点击事件
    private class ErrorListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            // Retry reloads from the first page with the current type.
            page = 1;
            id = "";
            showLoadingDialog();
            getSearchData();
        }
    }

}
