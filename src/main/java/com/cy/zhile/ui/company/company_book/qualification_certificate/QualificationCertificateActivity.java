/*
 * Shows a company's qualification certificates as a paged list with pull-to-refresh and load-more.
 * The company id arrives as an intent extra. initData creates the model and starts the first load.
 * Every load goes through loadData, which builds a DataObserver carrying the mode and the
 * requested page. When that observer succeeds or fails, it updates the adapter, the refresh layout
 * and the empty or error status. The currentPage field is the one piece of state shared between
 * loads, and only a successful response moves it forward.
 */
package com.cy.zhile.ui.company.company_book.qualification_certificate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyBookQcBean;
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
 * 详情-资质证书
 */
public class QualificationCertificateActivity extends BaseActivity {
    @BindView(R.id.rv_QualificationCertificateActivity)
    RecyclerView rv;
    @BindView(R.id.srl_QualificationCertificateActivity)
    SmartRefreshLayout srl;
    @BindView(R.id.tl_QualificationCertificateActivity)
    TitleLayout tl;

    /**
     * The id is stored under the "COMPANY_ID" key, which is the same key initData reads back.
     */
    public static void openActivity(Activity a, String companyId) {
        Intent i = new Intent(a, QualificationCertificateActivity.class);
        i.putExtra("COMPANY_ID", companyId);
        a.startActivity(i);
    }

    private String companyId;
    private CompanyImageModel model;
    private QualificationCertificateAdapter adapter;

    @Override
    protected void initView() {
        // The status manager wraps the refresh layout, so the empty and error views replace the
        // list area. Retrying from the error view reloads from the first page.
        statusLayoutManager = new StatusLayoutManager.Builder(srl)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorClickListener()))
                .build();
        // Tapping the empty view triggers a full refresh (mode 0) rather than a load-more.
        statusLayoutManager.getEmptyLayout().setOnClickListener(v -> loadData(0));

        tl.enableDoubleClickToTop(rv, null);

        // This is the same view as the bound rv field, since it is looked up by the same id.
        RecyclerView list = findViewById(R.id.rv_QualificationCertificateActivity);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new QualificationCertificateAdapter());
    }

    @Override
    protected void initData() {
        companyId = getIntent().getStringExtra("COMPANY_ID");
        model = new CompanyImageModel();
        // loadData needs both companyId and model, so these two assignments must come before it.
        loadData(0);
    }

    @Override
    protected void initEvent() {
        srl.setOnRefreshLoadMoreListener(new SrlListener());
    }

    /**
     * Holds the last page number that loaded successfully. Only onSuccess updates it, so a failed
     * load-more leaves it unchanged and the next attempt requests the same page again.
     */
    private int currentPage = 1;

    /**
     * @param mode 0 -刷新 1-加载更多
     */
    private void loadData(int mode) {
        int pg = RvUtils.getLoadPage(mode, this.currentPage);
        // The observer keeps the mode and page so the response knows how to apply its data and
        // which page to record.
        model.getQcData(companyId, pg, new DataObserver(mode, pg));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_qualification_certificate;
    }


    private class ErrorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            loadData(0);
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

    /**
     * Handles one request. The mode and page are captured per request, so overlapping refresh and
     * load-more calls each apply their own values.
     */
    private class DataObserver extends ZLObserver<BaseEntry<CompanyBookQcBean>> {
        private int mode, page;

        public DataObserver(int mode, int page) {
            super(QualificationCertificateActivity.this.getActivity());
            this.mode = mode;
            this.page = page;
        }

        @Override
        protected void onSuccess(BaseEntry<CompanyBookQcBean> result) {
            // The list's size decides, inside RvUtils, whether load-more stays enabled.
            RvUtils.setData(adapter, result.getData().list, mode);
            RvUtils.finishLoadWithEnableLoadMore(srl, mode, result.getData().list.size());
            ViewUtils.setDataStatus(statusLayoutManager, adapter);
            // The page is recorded last, only after the data has been applied.
            currentPage = page;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The current item count is passed so that RvUtils can decide how to show the failure
            // given what is already on screen.
            RvUtils.finishLoadOnError(statusLayoutManager, srl, mode, adapter.getData().size());
        }
    }

}
