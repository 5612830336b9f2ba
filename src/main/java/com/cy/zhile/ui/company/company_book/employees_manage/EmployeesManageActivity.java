/*
 * Manages the employees linked to a company book in one of two modes, picked by the openActivity
 * overload. In remote mode (editMode true) it pages employees from the server by cursor, adds and
 * unbinds through CompanyImageModel, reloads the first page after each change and posts an
 * EmployeesEvent carrying the affected person. In local mode it starts from a JSON list passed in
 * the intent, edits only the adapter's in-memory list, and returns that list as JSON when the user
 * goes back. viewMode hides the add row and the delete controls. After every change onDataChanged
 * refreshes the count text and switches between the empty and success layouts.
 */
package com.cy.zhile.ui.company.company_book.employees_manage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.EmployeesBean;
import com.cy.zhile.data.beans.EmployeesListBean;
import com.cy.zhile.event.EmployeesEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.ui.company.personal_book.PersonalBookViewActivity;
import com.cy.zhile.ui.dialog.NormalDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.RvUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Iterator;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

public class EmployeesManageActivity extends BaseActivity {
    @BindView(R.id.tv_count_EmployeesManageActivity)
    BaseTextView countTv;
    @BindView(R.id.tl_EmployeesManageActivity)
    TitleLayout tl;
    @BindView(R.id.lly_searchLayout_EmployeesManageActivity)
    LinearLayout searchLayout;
    @BindView(R.id.rv_EmployeesManageActivity)
    RecyclerView rv;
    @BindView(R.id.srl_EmployeesManageActivity)
    SmartRefreshLayout srl;
    @BindView(R.id.et_id_EmployeesManageActivity)
    BaseEditText idEt;

    private EmployeesSearchAdapter adapter;
    //true->操作远程数据  false->操作本地数据
    private boolean editMode;
    //true->只查看
    private boolean viewMode;
    /**
     * Set only by the remote entry; stays null in local mode.
     */
    private String companyId;
    private CompanyImageModel model;

    /**
     * Remote entry: EDIT_MODE is always true here, and viewMode true makes the page read-only.
     */
    public static void openActivity(Activity activity, String companyId, boolean viewMode) {
        Intent intent = new Intent(activity, EmployeesManageActivity.class);
        intent.putExtra("EDIT_MODE", true);
        intent.putExtra("COMPANY_ID", companyId);
        intent.putExtra("VIEW_MODE", viewMode);
        activity.startActivity(intent);
    }

    /**
     * Local entry: the list goes as a Gson JSON string; a null list leaves the extra out. The page
     * is started for a result with request code 10000, and onBackPressed supplies that result.
     */
    public static void openActivity(Activity activity, List<EmployeesBean> list) {
        Intent intent = new Intent(activity, EmployeesManageActivity.class);
        intent.putExtra("EDIT_MODE", false);
        if (list != null) {
            intent.putExtra("EMPLOYEES_LIST", new Gson().toJson(list));
        }
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Both flags default to false, so an intent without extras opens editable local mode.
        editMode = intent.getBooleanExtra("EDIT_MODE", false);
        viewMode = intent.getBooleanExtra("VIEW_MODE", false);
        companyId = intent.getStringExtra("COMPANY_ID");

        adapter = new EmployeesSearchAdapter();
        adapter.setOnItemClickListener(new ItemClickListener());
        tl.enableDoubleClickToTop(rv,null);
        // viewMode is read apart from editMode; it hides the search and add row and tells the
        // adapter to hide delete buttons.
        if (viewMode) {
            searchLayout.setVisibility(View.GONE);
            adapter.setHideDelete(true);
        }
        RvUtils.initRv(rv, adapter);

        statusLayoutManager = new StatusLayoutManager.Builder(srl)
                .setDefaultEmptyImg(R.mipmap.ic_empty_employees)
                .setDefaultEmptyClickViewText(" ")
                .setDefaultEmptyText("暂无相关企业员工")
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(this, new ErrorClickListener()))
                .build();

        ViewUtils.resetLibraryEmptyView(statusLayoutManager.getEmptyLayout());

        // The title bar's back icon goes through onBackPressed, so it also returns the local list
        // as the result.
        tl.getBackIv().setOnClickListener(new BackListener());
        // Refresh and load more are enabled only in remote mode; in local mode the whole list is
        // already in hand.
        srl.setEnableRefresh(editMode);
        srl.setEnableLoadMore(editMode);
    }

    @Override
    protected void initData() {
        model = new CompanyImageModel();
        if (editMode) {
            srl.autoRefresh();
            loadPageData(0);
        } else {
            String jsonList = getIntent().getStringExtra("EMPLOYEES_LIST");
            // list.size() is called right away, so this path depends on fromJsonToEmployeesList
            // returning a non-null list even when the extra is absent.
            List<EmployeesBean> list = DataUtils.fromJsonToEmployeesList(jsonList);
            setCountText(list.size());
            adapter.setNewInstance(list);
            onDataChanged(list.size());
        }
    }

    /**
     * Writes the count into the header text. A count of 0 shows the empty layout with a white
     * background, and any other count, such as 3, shows the success layout.
     */
    private void setCountText(int count) {
        StringBuffer buffer = new StringBuffer().append("当前企业录已关联 ").append(count).append(" 个企业员工");
        countTv.setText(buffer);
        if (count == 0) {
            statusLayoutManager.showEmptyLayout();
            statusLayoutManager.getEmptyLayout().setBackgroundColor(Color.WHITE);
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemChildClickListener(new UnbindListener());
        srl.setOnRefreshLoadMoreListener(new SrlListener());
    }

    @OnClick(R.id.qBtn_add_EmployeesManageActivity)
    public void addEmployees() {
        // Blank input after trimming shows a toast and sends nothing.
        String idStr = idEt.getTrimText();
        if (TextUtils.isEmpty(idStr)) {
            showToast(R.string.hint_employees_card_id_error);
            return;
        }

        // In local mode companyId stays null, so the add request is sent without a company id.
        String companyId = null;
        if (editMode) {
            companyId = getIntent().getStringExtra("COMPANY_ID");
        } else {
            // Duplicate check by personal_id runs only in local mode; remote mode sends the
            // request without this check.
            List<EmployeesBean> list = adapter.getData();
            for (EmployeesBean bean : list) {
                if (TextUtils.equals(bean.personal_id, idStr)) {
                    showToast(R.string.toast_employees_has_binded);
                    return;
                }
            }
        }

        model.addEmployees(idStr, companyId, new AddEmployeesObserver<BaseEntry<EmployeesBean>>());
    }

    /**
     * Appends the bean, then recounts from the adapter's size so the header matches the list.
     */
    private void addEmployeesToRv(EmployeesBean bean) {
        adapter.addData(bean);
        onDataChanged(adapter.getData().size());
    }

    private class AddEmployeesObserver<T> extends ZLObserver<BaseEntry<EmployeesBean>> {

        public AddEmployeesObserver() {
            super(getActivity());
        }

        @Override
        protected void onSuccess(BaseEntry<EmployeesBean> entry) {
            // Remote adds reload the first page and post an event with the added person's
            // personal_id. Local adds append the returned bean instead.
            if (editMode) {
                //远程添加则刷新页面
                showLoadingDialog(false);
                loadPageData(0);
                EmployeesEvent event = new EmployeesEvent();
                event.id = entry.getData().personal_id;
                EventBus.getDefault().post(event);
            } else {
                addEmployeesToRv(entry.getData());
            }
            // The input is cleared and the response message is shown whichever mode handled the
            // add.
            idEt.setText(null);
            showToast(entry.getMsg());
        }
    }

    private class SrlListener implements OnRefreshLoadMoreListener {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            loadPageData(0);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            loadPageData(1);
        }
    }

    private class BackListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Only local mode sets a result: the current adapter list as JSON under the same
        // "EMPLOYEES_LIST" key used to open the page. Remote mode finishes without a result.
        if (!editMode) {
            Intent intent = new Intent();
            intent.putExtra("EMPLOYEES_LIST", new Gson().toJson(adapter.getData()));
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    private class ItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
            List<?> list = baseQuickAdapter.getData();
            EmployeesBean bean = (EmployeesBean) list.get(position);
            // The row opens a personal book using person_id, a different field from the
            // personal_id used for duplicate checks.
            PersonalBookViewActivity.openActivity(getActivity(), bean.person_id);
        }
    }

    private void showUnbindDialog(int position) {
        // The name is looked up by the position at the moment of the click and shown in the
        // confirmation text.
        String name = adapter.getData().get(position).name;
        new NormalDialog()
                .setTitle(getString(R.string.tips_title))
                .setContentCenter(true)
                .setContent("是否确认与“" + name + "”解除关联？")
                .setLeftBtn("取消")
                .setRightBtn("确认解除")
                .setBtnClickListener(new UnbindDialogListener(position))
                .show(getSupportFragmentManager(), "NormalDialog");
    }

    private class UnbindDialogListener implements NormalDialog.BtnClickListener {
        private int position;

        public UnbindDialogListener(int position) {
            this.position = position;
        }

        @Override
        public void leftBtnClick(NormalDialog dialog) {
            dialog.dismiss();
        }

        /**
         * The confirm button unbinds on the server in remote mode; in local mode it removes the
         * row at the stored position and recounts.
         */
        @Override
        public void rightBtnClick(NormalDialog dialog) {
            if (editMode) {
                unbindEmployees(position);
            } else {
                adapter.removeAt(position);
                onDataChanged(adapter.getData().size());
            }
        }
    }

    private class UnbindListener implements OnItemChildClickListener {

        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            showUnbindDialog(position);
        }
    }

    /**
     * The unbind request sends the record's id, while the event posted on success carries the
     * bean's person_id.
     */
    private void unbindEmployees(int position) {
        EmployeesBean bean = adapter.getData().get(position);
        String id = bean.id;
        showLoadingDialog(false);
        model.unbindEmployees(id, new UnbindObserver(id, bean.person_id));
    }

    private class UnbindObserver extends ZLObserver<BaseEntry> {
        private String id;
        private String personId;

        public UnbindObserver(String id, String personalId) {
            super(getActivity());
            this.id = id;
            personId = personalId;
        }

        @Override
        protected void onSuccess(BaseEntry entry) {
            dismissLoadingDialog();
            srl.autoRefresh();
            loadPageData(0);
            // The loading dialog is shown again to cover the reload just started;
            // DataObserver.onSuccess dismisses it when the page arrives.
            showLoadingDialog(false);
            EmployeesEvent event = new EmployeesEvent();
            event.id = personId;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * count is the adapter size for local changes, or the server's total for remote pages.
     */
    private void onDataChanged(int count) {
        adapter.getData().size();
        setCountText(count);
    }

    /**
     * Cursor paging: refresh sends a null id, and load more sends the id of the last loaded item
     * with a page size of "10". With 10 items loaded whose last id is "a", the next request asks
     * for the items after "a". An empty list also sends null.
     */
    private void loadPageData(int mode) {
        String id = null;
        if (RvUtils.isLoadMoreMode(mode)) {
            List<EmployeesBean> data = adapter.getData();
            if (!DataUtils.isEmpty(data)) {
                id = data.get(data.size() - 1).id;
            }
        }
        model.getEmployeesData(companyId, "10", id, new DataObserver(mode));
    }

    private class DataObserver extends ZLObserver<BaseEntry<EmployeesListBean>> {
        private int mode;

        public DataObserver(int mode) {
            super(getActivity());
            this.mode = mode;
        }

        @Override
        protected void onSuccess(BaseEntry<EmployeesListBean> entry) {
            dismissLoadingDialog();
            List<EmployeesBean> dataList = entry.getData().data;
            RvUtils.setData(adapter, dataList, mode);
            // The size of this page lets RvUtils end loading and decide whether more can load. The
            // header uses the server's total count instead, so with 10 rows shown out of 23 it
            // reads 23.
            RvUtils.finishLoadWithEnableLoadMore(srl, mode, dataList.size());
            onDataChanged(entry.getData().count);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);

            // The current item count goes to RvUtils along with the mode so it can end the refresh
            // or load-more after the failure.
            RvUtils.finishLoadOnError(statusLayoutManager, srl, mode, adapter.getData().size());
        }
    }

    /**
     * Retry shows the refresh indicator, reloads the first page, and switches back to the success
     * layout while the request runs.
     */
    private class ErrorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            srl.autoRefresh();
            loadPageData(0);
            statusLayoutManager.showSuccessLayout();
        }
    }

    /**
     * Removes every item whose id matches, going through the iterator so the list can change while
     * it is walked, then redraws the whole list.
     */
    private void deleteItem(String id) {
        Iterator<EmployeesBean> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            EmployeesBean bean = iterator.next();
            if (TextUtils.equals(bean.id, id)) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_employees_manage;
    }
}
