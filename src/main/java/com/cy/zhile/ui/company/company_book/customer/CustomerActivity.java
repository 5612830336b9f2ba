/*
 * Shows a paged list of customers for the company whose id arrives in the "COMPANY_ID" intent
 * extra. initView sets up a status layout around the refresh layout and attaches the list adapter,
 * initData reads the id, creates the model and requests the first load, and initEvent sends
 * pull-to-refresh and load-more into loadData. loadData asks RvUtils for the page to request and
 * hands a DataObserver that carries the mode and that page, so the response is applied as a
 * replace or an append. currentPage moves only when a response succeeds.
 */
package com.cy.zhile.ui.company.company_book.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CustomBean;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.util.RvUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class CustomerActivity extends BaseActivity {
    @BindView(R.id.rv_CustomerAct)
    RecyclerView rv;
    @BindView(R.id.srl_CustomerAct)
    SmartRefreshLayout srl;
    @BindView(R.id.tl_CustomerActivity)
    TitleLayout tl;

    private CustomerAdapter rvAdapter;
    private String companyId;
    private CompanyImageModel model;
    /**
     * Last page loaded successfully, starting at 1. Only DataObserver.onSuccess writes it, so a
     * failed request leaves it unchanged and the next load derives its page from the old value
     * again.
     */
    private int currentPage = 1;

    /**
     * The id travels under the "COMPANY_ID" key, which initData reads back, so both places must
     * use the same key.
     */
    public static void openActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, CustomerActivity.class);
        intent.putExtra("COMPANY_ID", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        statusLayoutManager = new StatusLayoutManager.Builder(srl)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorClickListener()))
                .build();

        // Tapping the empty view reloads in refresh mode (0), which gives the user a retry from an
        // empty result.
        statusLayoutManager.getEmptyLayout().setOnClickListener(v -> loadData(0));

        tl.enableDoubleClickToTop(rv,null);

        rv.setLayoutManager(new LinearLayoutManager(this));
        // The field is assigned inside the call so DataObserver can later reach the same adapter
        // instance the list shows.
        rv.setAdapter(rvAdapter = new CustomerAdapter());
    }

    @Override
    protected void initData() {
        // companyId and model must both be set before loadData runs, because loadData reads them.
        companyId = getIntent().getStringExtra("COMPANY_ID");
        model = new CompanyImageModel();
        loadData(0);
    }

    @Override
    protected void initEvent() {
        srl.setOnRefreshLoadMoreListener(new SrlListener());
    }

    /**
     * mode is 0 for refresh and 1 for load more, as the listeners pass it. The requested page is
     * kept in the observer and is not written to currentPage yet, so a request that fails never
     * moves the page counter.
     */
    private void loadData(int mode) {
        int page = RvUtils.getLoadPage(mode, currentPage);
        model.getCustomList(companyId, page, new DataObserver(mode, page));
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

    /**
     * Holds the mode and page of one request so its response is applied the way that request was
     * made, even if other requests are in flight.
     */
    private class DataObserver extends ZLObserver<BaseEntry<CustomBean>> {
        private int mode;
        private int page;

        public DataObserver(int mode, int page) {
            super(getActivity());
            this.mode = mode;
            this.page = page;
        }

        @Override
        protected void onSuccess(BaseEntry<CustomBean> entry) {
            RvUtils.setData(rvAdapter, entry.getData().list, mode);

            // The number of items returned is passed so RvUtils can end the refresh or load-more
            // and decide whether further loading stays enabled.
            RvUtils.finishLoadWithEnableLoadMore(srl, mode, entry.getData().list.size());

            // Runs after the adapter has the new data, so the empty or success layout matches what
            // the list now holds.
            ViewUtils.setDataStatus(statusLayoutManager, rvAdapter);

            // Set last, only once the data has been applied, so a later load-more continues from
            // this page.
            currentPage = page;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The item count is read after the failure, so it still reflects the list as it was
            // before this request.
            RvUtils.finishLoadOnError(statusLayoutManager, srl, mode, rvAdapter.getData().size());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_customer;
    }

    /**
     * The retry button on the error layout reloads from the first page.
     */
    private class ErrorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            loadData(0);
        }
    }
}
