/*
 * Shows two paged lists in one RecyclerView, chosen by a tab: the user's collected topics and the
 * topics they took part in. Both lists load through MyCollectModel ten items at a time, using the
 * id of the last item received as a cursor; page only separates a first load, which replaces the
 * list and installs that tab's adapter, from a later one, which appends. The shared fields type,
 * id and page belong to the active tab, and a response is dropped if type has changed meanwhile.
 * Rows can be removed by cancelling a collection, deleting a participation, or an event carrying a
 * collect id.
 */
package com.cy.zhile.ui.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CollectionBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.personal_center.MyCollectModel;
import com.cy.zhile.ui.circle.HotTopicDetailActivity;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.TitleLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我参与的 我收藏的
 */
public class JoinTopicActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    private JoinTopicAdapter joinTopicAdapter;
    private CollectTopicAdapter collectTopicAdapter;
    private MyCollectModel model;
    /**
     * Only compared with 1: a first page replaces the list, and any later page appends.
     */
    int page = 1;
    /**
     * Cursor sent as the id parameter: the id of the last item loaded, or empty to start from the
     * top.
     */
    String id;//首次传空
    @BindView(R.id.title)
    TitleLayout title;
    /**
     * 0 for the collection tab, 1 for the participation tab; responses meant for the other value
     * are ignored.
     */
    int type;
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, JoinTopicActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_join_topic;
    }

    @Override
    protected void initView() {
        initEmpty();
        // The listener is added after the tabs, so the automatic selection of the first tab
        // triggers no load; initData makes that first collection request.
        tab.addTab(tab.newTab().setText("我收藏的"));
        tab.addTab(tab.newTab().setText("我参与的"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Switching tabs resets the cursor, page and no-more-data state, so the new tab
                // starts from its first page instead of continuing the other tab's paging.
                switch (tab.getPosition()) {
                    case 0:
                        type = 0;
                        id = "";
                        page = 1;
                        smart.setNoMoreData(false);
                        getCollectionData();
                        break;
                    case 1:
                        type = 1;
                        id = "";
                        page = 1;
                        smart.setNoMoreData(false);
                        getPartakeData();
                        break;
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start empty and are not set on rlv here; a non-empty first page for the
        // matching tab installs one. They must exist before initEvent registers their listeners.
        joinTopicAdapter = new JoinTopicAdapter(null);
        collectTopicAdapter = new CollectTopicAdapter(null);

    }

    private void initEmpty() {
        View emptyView = View.inflate(getActivity(), R.layout.empty_default_view, null);
        ImageView ivEmptyImg = emptyView.findViewById(R.id.iv_empty_img);
        TextView tvMsg = emptyView.findViewById(R.id.tv_msg);
        ivEmptyImg.setImageResource(R.mipmap.empty_kong);
        tvMsg.setText("暂无内容");
        //错误页面
        statusLayoutManager = new StatusLayoutManager.Builder(smart)
                .setDefaultLayoutsBackgroundColor(Color.parseColor("#ffffff"))
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener()))
                .setEmptyLayout(emptyView)
                .build();
        // Retries with the current cursor and page; after an empty first page these are still
        // empty and 1, so the first page is requested again.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                if (type == 0) {
                    getCollectionData();
                } else {
                    getPartakeData();
                }
            }
        });
    }

    private class ErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showLoadingDialog();
            if (type == 0) {
                getCollectionData();
            } else {
                getPartakeData();
            }
        }
    }

    @Override
    protected void initData() {
        // The model is created before the first request because both loaders call it.
        model = new MyCollectModel();
        getCollectionData();
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The cursor is left as the last response set it, so the next request continues
                // after the last shown item.
                page++;
                if (type == 0) {
                    getCollectionData();
                } else {
                    getPartakeData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh clears the cursor and page, so the active tab reloads from the
                // start and its list is replaced.
                id = "";
                page = 1;
                if (type == 0) {
                    getCollectionData();
                } else {
                    getPartakeData();
                }
            }
        });
        joinTopicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Participation rows open the comment screen with the row's id, while collection
                // rows below use collect_id.
                MyCommentActivity.openActivity(getActivity(), joinTopicAdapter.getData().get(i).getId());
            }
        });

        collectTopicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                HotTopicDetailActivity.openActivity(getActivity(),collectTopicAdapter.getData().get(i).getCollect_id());
            }
        });
        // Child clicks are delivered only for ids registered here, so the cancel text must be
        // added before its listener can fire.
        collectTopicAdapter.addChildClickViewIds(R.id.tv_collect_cancel);
        collectTopicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                //取消收藏
                cancelCollect(collectTopicAdapter.getData().get(i).getCollect_id(),i);
            }
        });
        joinTopicAdapter.addChildClickViewIds(R.id.tv_delete);
        joinTopicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                //删除
                delete(joinTopicAdapter.getData().get(i).getId(),i);
            }
        });
    }

    private void getCollectionData() {
        Map<String, Object> map = new HashMap<>();
        // While the cursor is empty it is left out, so the request asks for the first items.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("limit", "10");
        model.getCollection(map, new ZLObserver<BaseEntry<CollectionBean>>(this, smart) {
            @Override
            protected void onSuccess(BaseEntry<CollectionBean> entry) {
                super.onSuccess(entry);
                dismissLoadingDialog();
                List<CollectionBean.DataBean> data = entry.getData().getData();
                // A response that arrives after the user switched to the other tab is ignored,
                // though the loading dialog is still dismissed.
                if (type != 0) {
                    return;
                }
                if (page == 1) {
                    // An empty first page shows the empty layout and leaves the cursor empty.
                    if (DataUtils.isEmpty(data)) {
                        statusLayoutManager.showEmptyLayout();
                        return;
                    }
                    statusLayoutManager.showSuccessLayout();
                    rlv.setAdapter(collectTopicAdapter);
                    collectTopicAdapter.setList(data);
                } else {
                    if (DataUtils.isEmpty(data)) {
                        // An empty later page marks the end, so load-more stays off until a tab
                        // switch calls setNoMoreData(false).
                        smart.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    collectTopicAdapter.addData(data);
                }
                // Moves the cursor to the last received item: a page whose last item has id 57
                // makes the next request send id "57" with limit "10".
                id = data.get(data.size() - 1).getId() + "";
            }

            @Override
            public void onError(Throwable e) {
                // The error layout replaces the list only when no rows are shown, so a failed
                // load-more keeps the rows already loaded.
                if (collectTopicAdapter.getData().size() == 0)
                    statusLayoutManager.showErrorLayout();
                super.onError(e);
            }
        });
    }

    /**
     * Same flow as getCollectionData, but for the participation tab, with type 1 and
     * joinTopicAdapter.
     */
    private void getPartakeData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("limit", "10");
        model.getPartake(map, new ZLObserver<BaseEntry<CollectionBean>>(this, smart) {
            @Override
            protected void onSuccess(BaseEntry<CollectionBean> entry) {
                super.onSuccess(entry);
                dismissLoadingDialog();
                List<CollectionBean.DataBean> data = entry.getData().getData();
                if (type != 1) {
                    return;
                }
                if (page == 1) {
                    if (DataUtils.isEmpty(data)) {
                        statusLayoutManager.showEmptyLayout();
                        return;
                    }
                    statusLayoutManager.showSuccessLayout();
                    rlv.setAdapter(joinTopicAdapter);
                    joinTopicAdapter.setList(data);

                } else {
                    if (DataUtils.isEmpty(data)) {
                        smart.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    joinTopicAdapter.addData(data);
                }
                id = data.get(data.size() - 1).getId() + "";
            }

            @Override
            public void onError(Throwable e) {
                if (joinTopicAdapter.getData().size() == 0)
                    statusLayoutManager.showErrorLayout();
                super.onError(e);
            }
        });
    }

    /**
     * Deletes a participation by item id, then removes the row at the clicked position and shows
     * the server's message; once no rows remain, the empty layout appears.
     */
    private void delete(int id,int position) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        model.Delete(map, new ZLObserver<BaseEntry<Object>>(this) {
            @Override
            protected void onSuccess(BaseEntry<Object> entry) {
                super.onSuccess(entry);
                dismissLoadingDialog();
                showToast(entry.getMsg());
                joinTopicAdapter.removeAt(position);
                if (joinTopicAdapter.getData().size() == 0)
                    statusLayoutManager.showEmptyLayout();
            }
        });
    }

    /**
     * Cancels a collection through a new LikeOrCollectModel, sending type 5 and the collect id; on
     * success the row at the clicked position is removed.
     */
    private void cancelCollect(int collectId,int position) {
        showLoadingDialog();
        // This local model shadows the field, which is a MyCollectModel.
        LikeOrCollectModel model = new LikeOrCollectModel();
        Map<String, Object> map = new HashMap<>();
        map.put("type",5);
        map.put("collect_id",collectId);
        model.collectCancel(map, new ZLObserver<BaseEntry<List>>(JoinTopicActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<List> entry) {
                dismissLoadingDialog();
                collectTopicAdapter.removeAt(position);
                if (collectTopicAdapter.getData().size() == 0)
                    statusLayoutManager.showEmptyLayout();
            }
        });
    }

    /**
     * Reacts to posted BaseEvents: an add event reloads the active tab from its first page, and a
     * remove event drops collection rows by collect id.
     */
    @Subscribe
    public void event(BaseEvent event) {
        if (event.getEvent().equals(BaseEvent.Event.REFRESH_TOPIC_COLLECT_LIST_ADD)) {
            id = "";
            page = 1;
            if (type == 0) {
                getCollectionData();
            } else {
                getPartakeData();
            }
        } else if (event.getEvent().equals(BaseEvent.Event.REFRESH_TOPIC_COLLECT_LIST_REMOVE)) {
            // The event's data is cast to int, so a remove event must carry an Integer collect id.
            int removeCollectId= (int) event.getData();
            for (int i = 0 ;i< collectTopicAdapter.getData().size();i++){
                if (collectTopicAdapter.getData().get(i).getCollect_id() == removeCollectId)
                 collectTopicAdapter.removeAt(i);
            }
            // Rows are removed even while the participation tab is active, but the empty layout is
            // shown only when the collection tab is.
            if (type == 0 && collectTopicAdapter.getData().size() == 0)
                statusLayoutManager.showEmptyLayout();
        }
    }
}
