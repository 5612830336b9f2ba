/*
 * Shows a company's main suppliers as a paged list with pull-to-refresh and load-more. The company
 * id is read from the intent in initData, the model is created there, and the first page is
 * requested. Refresh (mode 0) and load-more (mode 1) both go through loadData. loadData asks
 * RvUtils for the page number and passes a DataObserver to the model. On success the observer
 * applies the data, updates the load-more state and the empty status, and then records the page.
 * On failure it finishes the loading state and records nothing.
 */
package com.cy.zhile.ui.company.company_book.suppliers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.SuppliersBean;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.util.RvUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 详情-主要供应商
 */
public class SuppliersAct extends BaseActivity {

    @BindView(R.id.rv_SuppliersAct)
    RecyclerView rv;
    @BindView(R.id.srl_SuppliersAct)
    SmartRefreshLayout srl;
    @BindView(R.id.tl_SuppliersAct)
    TitleLayout tl;

    /**
     * Callers must supply the company id here. It is stored under "COMPANY_ID", and initData reads
     * it back from that key.
     */
    public static void openActivity(Activity a, String companyId) {
        Intent i = new Intent(a, SuppliersAct.class);
        i.putExtra("COMPANY_ID", companyId);
        a.startActivity(i);
    }

    private String companyId;
    private CompanyImageModel model;
    private SuppliersAdapter rvAdapter;


    @Override
    protected void initView() {
        // The empty and error views cover the refresh layout. The error view's retry goes through
        // ErrorClickListener, which reloads from the first page.
        statusLayoutManager = new StatusLayoutManager.Builder(srl)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorClickListener()))
                .build();
        // Tapping the empty view performs a full refresh (mode 0).
        statusLayoutManager.getEmptyLayout().setOnClickListener(view -> {
            loadData(0);
        });

        // Double-clicking the title scrolls the supplier list back to the top.
        tl.enableDoubleClickToTop(rv, null);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(rvAdapter = new SuppliersAdapter());

    }


    @Override
    protected void initData() {
        companyId = getIntent().getStringExtra("COMPANY_ID");
        model = new CompanyImageModel();
        // model must be created before this call, because loadData uses it straight away.
        loadData(0);
    }

    @Override
    protected void initEvent() {
        srl.setOnRefreshLoadMoreListener(new SrlListener());
    }

    /**
     * Holds the last page that loaded successfully. RvUtils uses it together with the mode to pick
     * the next page, and only onSuccess changes it.
     */
    private int currentPage = 1;

    /**
     * @param mode 0 -刷新 1-加载更多
     */
    private void loadData(int mode) {
        int pg = RvUtils.getLoadPage(mode, this.currentPage);
        // The observer carries this request's mode and page, so the response is applied the way it
        // was requested.
        model.getSuppliersData(companyId, pg, new DataObserver(mode, pg));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_suppliers;
    }

    private class ErrorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            loadData(0);
        }
    }

    /**
     * One instance is made per request. The mode and page captured here decide whether the data
     * replaces or extends the list, and which page becomes current.
     */
    private class DataObserver extends ZLObserver<BaseEntry<SuppliersBean>> {
        private int mode, page;

        public DataObserver(int mode, int page) {
            super(SuppliersAct.this.getActivity());
            this.mode = mode;
            this.page = page;
        }

        @Override
        protected void onSuccess(BaseEntry<SuppliersBean> result) {
            RvUtils.setData(rvAdapter, result.getData().list, mode);
            // The size of the returned list is what RvUtils uses to decide whether load-more stays
            // enabled.
            RvUtils.finishLoadWithEnableLoadMore(srl, mode, result.getData().list.size());
            ViewUtils.setDataStatus(statusLayoutManager, rvAdapter);
            // Updated only after the adapter has the new data. A failed request never moves the
            // page forward.
            currentPage = page;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The adapter's current item count is passed so that RvUtils can choose how to show
            // the error, given what is already listed.
            RvUtils.finishLoadOnError(statusLayoutManager, srl, mode, rvAdapter.getData().size());
        }
    }

    private class SrlListener implements OnRefreshLoadMoreListener {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            loadData(1);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            loadData(0);
        }
    }


}
