package com.cy.zhile.ui.personal_center.msg_center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.MessageBean;
import com.cy.zhile.data.beans.MessageListBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.personal_center.MessageModel;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Paged list for one message type. Paging is driven by the id of the last loaded message; page
 * only separates the first load from later ones.
 */
public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.title)
    TitleLayout title;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private MsgDetailAdapter msgDetailAdapter;
    private int type;
    private View empty_view;
    private MessageModel model;
    /**
     * page is never sent to the server; it is only compared against 1.
     */
    int page = 1;
    int limit = 10;
    String id;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_detail;
    }

    public static void openActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // A missing extra falls back to system messages.
        type = getIntent().getIntExtra("type", MessageActivity.SYSTEM_MSG);
        switch (type) {
            case MessageActivity.SYSTEM_MSG:
                title.setTitleText("系统消息");
                break;
            case MessageActivity.VIP_MSG:
                title.setTitleText("会员消息");
                break;
            case MessageActivity.CERTIFICATE_MSG:
                title.setTitleText("认证消息");
                break;
        }
        rlv.setLayoutManager(new LinearLayoutManager(this));
        msgDetailAdapter = new MsgDetailAdapter(null);
        // Added once here, so the footer stays through refresh and addData.
        msgDetailAdapter.addFooterView(View.inflate(getActivity(), R.layout.layout_margin20, null));
        rlv.setAdapter(msgDetailAdapter);
        initEmpty();
    }

    private void initEmpty() {
        empty_view = View.inflate(getActivity(), R.layout.empty_default_view, null);
        ImageView iv_empty_img = (ImageView) empty_view.findViewById(R.id.iv_empty_img);
        TextView tv_tip = (TextView) empty_view.findViewById(R.id.tv_tip);
        iv_empty_img.setImageResource(R.mipmap.empty_msg);
        tv_tip.setText("暂无消息");
        // Wrapping smart lets the error and empty layouts replace the refresh layout itself.
        statusLayoutManager = new StatusLayoutManager.Builder(smart)
                .setDefaultLayoutsBackgroundColor(Color.parseColor("#F9F9F9"))
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new MessageDetailActivity.ErrorListener()))
                .setEmptyLayout(empty_view)
                .build();
    }

    @Override
    protected void initData() {
        model = new MessageModel();
        getList();
    }

    private void getList() {
        smart.finishLoadMore();
        smart.finishRefresh();
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("limit", limit);
        // An empty id means the first page, so no id parameter is sent.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        model.getMsgs(map, new ZLObserver<BaseEntry<MessageListBean>>(this, smart) {

            @Override
            public void onError(Throwable e) {
                // The error layout appears only when nothing is shown yet; a failed load-more
                // keeps the loaded items.
                if (msgDetailAdapter.getData().size() == 0) {
                    statusLayoutManager.showErrorLayout();
                }
                super.onError(e);
            }

            @Override
            protected void onSuccess(BaseEntry<MessageListBean> entry) {
                dismissLoadingDialog();
                // Runs after every successful page, not only the first, so the center row is
                // refreshed each time.
                readMsg();
                List<MessageBean> list = entry.getData().getData();
                if (page == 1) {
                    // An empty first page leaves id unchanged and shows the empty layout.
                    if (list.isEmpty()) {
                        statusLayoutManager.showEmptyLayout();
                        return;
                    }
                    statusLayoutManager.showSuccessLayout();
                    msgDetailAdapter.refresh(list);
                } else {
                    // An empty later page ends load-more; page stays incremented and id keeps the
                    // last real item.
                    if (list.isEmpty()) {
                        smart.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    msgDetailAdapter.addData(list);
                }
                // the id of the last loaded message is the cursor for the next page
                id = list.get(list.size() - 1).getId() + "";

            }
        });
    }

    private void readMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        model.updateMsgRead(map, new ZLObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry entry) {
                super.onSuccess(entry);
                // type is boxed to an Integer here, which matches the cast in
                // MessageActivity.event.
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_MESSAGE, type));
            }
        });
    }


    @Override
    protected void initEvent() {
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing id together with page = 1 restarts from the first page; keeping the old
                // id would continue from the last item.
                id = "";
                getList();
            }
        });
    }

    private class ErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            showLoadingDialog();
            getList();
        }
    }
}
