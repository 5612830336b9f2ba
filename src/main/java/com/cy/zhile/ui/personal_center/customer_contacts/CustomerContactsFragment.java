/*
 * Shows one page of collected items, with pageIndex 0 to 3 choosing the row layout, the model
 * request and the detail screen opened on a tap. Lists load in pages through
 * CustomerContactsModel: refresh starts over, while load-more passes the last loaded row's id as a
 * cursor. CardClipDataObserver merges each result into the adapter and updates the refresh layout
 * and the empty/error status view. Tapping a row's cancel view asks the server to drop that
 * collection and removes the row once the call succeeds.
 */
package com.cy.zhile.ui.personal_center.customer_contacts;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseEntry;
import com.cy.base.BaseFragment;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CardClipBean;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.personal_center.CustomerContactsModel;
import com.cy.zhile.ui.circle.CircleDetailActivity;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.company.personal_book.PersonalBookViewActivity;
import com.cy.zhile.ui.company.product_book.ProductBookViewActivity;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.RvUtils;
import com.cy.zhile.util.ShapeUtils;
import com.cy.zhile.util.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class CustomerContactsFragment extends BaseFragment {

    @BindView(R.id.rv_CustomerContactsFragment)
    RecyclerView rv;
    @BindView(R.id.srl_CustomerContactsFragment)
    SmartRefreshLayout srl;
    @BindView(R.id.view_topLine_CustomerContactsFragment)
    View topLine;

    private CustomerContactsModel model;
    private CustomerContactsRvAdapter adapter;
    /**
     * Read from the arguments in initView; it must be 0 to 3, because it indexes the four-entry
     * layouts array and picks the switch branches.
     */
    private int pageIndex;

    /**
     * Keeps the index in the arguments Bundle, which Android restores with the fragment, so a
     * re-created fragment still knows its page.
     */
    public static CustomerContactsFragment newInstance(int pageIndex) {
        Bundle args = new Bundle();
        args.putInt("PAGE_INDEX", pageIndex);
        CustomerContactsFragment fragment = new CustomerContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_customer_contacts;
    }

    @Override
    protected void initView() {
        statusLayoutManager = new StatusLayoutManager.Builder(srl)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener()))
                .build();
        statusLayoutManager.getEmptyLayout().setOnClickListener(v -> loadData(0));

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The arguments come from newInstance; a missing key falls back to page 0.
        pageIndex = getArguments().getInt("PAGE_INDEX", 0);
        // The order matches pageIndex and the branches of the request and click switches: personal
        // cards, company books, product books, circles.
        int[] layouts = new int[]{R.layout.item_card_wallet, R.layout.item_company_book, R.layout.item_product_book, R.layout.item_my_circle};
        adapter = new CustomerContactsRvAdapter(layouts[pageIndex], pageIndex);
        adapter.setOnItemClickListener(new ItemClickListener());
        rv.setAdapter(adapter);

        // A gradient from a faint tint at the top to transparent, used as the background of the
        // thin top line.
        GradientDrawable gradientDrawable = ShapeUtils.createRectangleShape(getActivity().getColor(R.color.color_339fb0c5),
                getActivity().getColor(R.color.transparent), GradientDrawable.Orientation.TOP_BOTTOM);
        topLine.setBackground(gradientDrawable);
        srl.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initData() {
        model = new CustomerContactsModel();
        // Shows the refresh header while loadData(0) fetches the first page.
        srl.autoRefresh();
        loadData(0);
    }

    @Override
    protected void initEvent() {
        srl.setOnRefreshLoadMoreListener(new SrlListener());
        adapter.setOnItemChildClickListener(new CancelCollectListener());
    }

    /**
     * The last loaded row's id is sent as the cursor only when RvUtils.isLoadMoreMode(mode) holds;
     * otherwise lastId is null and the request starts from the beginning. For example, if the rows
     * end in id 42, a load-more mode sends 42 and any other mode sends null. A pageIndex outside 0
     * to 3 sends no request at all.
     */
    private void loadData(int mode) {
        String lastId = getLastId();
        if (!RvUtils.isLoadMoreMode(mode)){
            lastId = null;
        }
        switch (pageIndex) {
            case 0:
                model.getPersonalCardCollect(lastId, new CardClipDataObserver(this, mode));
                break;
            case 1:
                model.getCompanyCardCollect(lastId, new CardClipDataObserver(this, mode));
                break;
            case 2:
                model.getProductCardCollect(lastId, new CardClipDataObserver(this, mode));
                break;
            case 3:
                model.getCircleCollect(lastId, new CardClipDataObserver(this, mode));
                break;
        }
    }

    /**
     * Null for an empty list, else the id of the last row, which is the paging cursor.
     */
    private String getLastId() {
        if (DataUtils.isEmpty(adapter.getData())) {
            return null;
        } else {
            List<CardClipBean.DataBean> data = adapter.getData();
            return data.get(data.size() - 1).id;
        }
    }

    /**
     * Keeps the mode of the request it answers, so the reply is handed to RvUtils with the same
     * mode it was requested with.
     */
    private class CardClipDataObserver extends ZLObserver<BaseEntry<CardClipBean>> {

        private int mode;

        public CardClipDataObserver(BaseFragment fragment, int mode) {
            super(fragment);
            this.mode = mode;
        }

        @Override
        protected void onSuccess(BaseEntry<CardClipBean> data) {
            RvUtils.setData(adapter, data.getData().data, mode);
            // Passes the size of this page, not of the whole list, so RvUtils can decide whether
            // more pages may follow.
            RvUtils.finishLoadWithEnableLoadMore(srl, mode, data.getData().data.size());
            // Runs after the data change, so the choice of the empty view reflects the updated
            // adapter.
            ViewUtils.setDataStatus(statusLayoutManager, adapter);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // Passes the mode and the number of rows already shown, for RvUtils to settle the
            // refresh layout and the status view.
            RvUtils.finishLoadOnError(statusLayoutManager, srl, mode, adapter.getData().size());
        }
    }

    /**
     * Called by the activity on a title double click; rv is null before the views are bound and
     * after unbind, so the call is skipped then.
     */
    public void rvToStart() {
        if (rv != null) {
            RvUtils.scrollRvToStart(rv);
        }
    }

    private class SrlListener implements OnRefreshLoadMoreListener {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            loadData(0);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            loadData(1);
        }
    }

    private class CancelCollectListener implements OnItemChildClickListener {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter parameter shadows the field, hence the explicit outer reference.
            CardClipBean.DataBean bean = CustomerContactsFragment.this.adapter.getData().get(position);
            cancelCollect(bean);
        }
    }

    private class ItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            CardClipBean.DataBean bean = CustomerContactsFragment.this.adapter.getData().get(position);
            // Detail screens take collect_id, while id serves in this class only as the paging
            // cursor.
            switch (pageIndex) {
                case 0:
                    PersonalBookViewActivity.openActivity(getActivity(), bean.collect_id);
                    break;
                case 1:
                    CompanyBookViewActivity.openActivity(getActivity(), bean.collect_id, null);
                    break;
                case 2:
                    ProductBookViewActivity.openActivity(getActivity(), bean.collect_id);
                    break;
                case 3:
                    // Bumps the row's heat count locally before opening the circle, so the list
                    // shows the visit at once.
                    CustomerContactsFragment.this.adapter.setCirclePv(position);
                    CircleDetailActivity.openActivity(getActivity(), bean.name, bean.collect_id);
                    break;
            }
        }
    }

    /**
     * Switches the error view back to content and reloads the first page.
     */
    private class ErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            statusLayoutManager.showSuccessLayout();
            srl.autoRefresh();
            loadData(0);
        }
    }

    private void cancelCollect(CardClipBean.DataBean bean) {
        // The collect type is derived from pageIndex, telling the server which kind of collection
        // collect_id refers to.
        String type = DataUtils.getCollectType(pageIndex);
        model.cancelCollect(bean.collect_id, type, new CancelObserver(this, bean));
        // The dialog is dismissed in CancelObserver.onSuccess.
        showLoadingDialog(false);
    }

    private class CancelObserver extends ZLObserver<BaseEntry> {

        private CardClipBean.DataBean deleteBean;

        public CancelObserver(CustomerContactsFragment fragment, CardClipBean.DataBean deleteBean) {
            super(fragment);
            this.deleteBean = deleteBean;
        }

        @Override
        protected void onSuccess(BaseEntry data) {
            dismissLoadingDialog();
            // Removes the row by object, not by position, so rows shifted by other changes in the
            // meantime can't cause the wrong item to go.
            adapter.remove(deleteBean);
            ViewUtils.setDataStatus(statusLayoutManager, adapter);
        }
    }
}
