package com.cy.zhile.ui.personal_center.msg_center;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.MessageBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.personal_center.MessageModel;
import com.cy.zhile.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * Message center with one row per message type. Row i holds type i + 1; both the row refresh and
 * the row titles depend on that order.
 */
public class MessageActivity extends BaseActivity {
    public static final int SYSTEM_MSG = 1;
    public static final int VIP_MSG = 2;
    public static final int CERTIFICATE_MSG = 3;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private MsgCenterAdapter msgCenterAdapter;
    private MessageModel model;
    private List<MessageBean> list;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }

    @Override
    protected void initView() {
        statusLayoutManager = new StatusLayoutManager.Builder(rlv)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new MessageActivity.ErrorListener()))
                .build();
        // Order must match SYSTEM_MSG, VIP_MSG, CERTIFICATE_MSG, because onSuccess writes rows 0,
        // 1 and 2 by type and the adapter picks titles by position.
        list = new ArrayList<>();
        list.add(new MessageBean(SYSTEM_MSG));
        list.add(new MessageBean(VIP_MSG));
        list.add(new MessageBean(CERTIFICATE_MSG));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        msgCenterAdapter = new MsgCenterAdapter(list);
        rlv.setAdapter(msgCenterAdapter);
        msgCenterAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageDetailActivity.openActivity(MessageActivity.this, list.get(position).getType());
        });
    }

    @Override
    protected void initData() {
        model = new MessageModel();
        // Relies on the three type constants being consecutive. The requests run independently and
        // may complete in any order.
        for (int i = SYSTEM_MSG; i <= CERTIFICATE_MSG; i++) {
            getLstMsg(i);
        }
    }

    private void getLstMsg(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        model.getLastMsg(map, new ZLObserver<BaseEntry<MessageBean>>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                // One failing type replaces the whole list with the error layout. A later success
                // for another type switches back to the list.
                statusLayoutManager.showErrorLayout();
                super.onError(e);
            }

            @Override
            protected void onSuccess(BaseEntry<MessageBean> entry) {
                dismissLoadingDialog();
                statusLayoutManager.showSuccessLayout();
                MessageBean bean = entry.getData();
                // Each callback keeps its own type, so it updates only its own row. Any other type
                // changes nothing but still redraws the list.
                switch (type) {
                    case SYSTEM_MSG:
                        MessageBean messageBean = list.get(0);
                        messageBean.setContent(bean.getContent());
                        messageBean.setUnread_count(bean.getUnread_count());
                        messageBean.setCreate_time(bean.getCreate_time());
                        break;
                    case VIP_MSG:
                        MessageBean messageBean1 = list.get(1);
                        messageBean1.setContent(bean.getContent());
                        messageBean1.setUnread_count(bean.getUnread_count());
                        messageBean1.setCreate_time(bean.getCreate_time());
                        break;
                    case CERTIFICATE_MSG:
                        MessageBean messageBean2 = list.get(2);
                        messageBean2.setContent(bean.getContent());
                        messageBean2.setUnread_count(bean.getUnread_count());
                        messageBean2.setCreate_time(bean.getCreate_time());
                        break;
                }
                msgCenterAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Detail screens post REFRESH_MESSAGE with a type after marking it read, so only that row
     * reloads. The cast expects an Integer in the event data.
     */
    @Subscribe
    public void event(BaseEvent event) {
        switch (event.getEvent()) {
            case REFRESH_MESSAGE:
                getLstMsg((int) event.getData());
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initEvent() {

    }

    private class ErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            showLoadingDialog();
            for (int i = SYSTEM_MSG; i <= CERTIFICATE_MSG; i++) {
                getLstMsg(i);
            }
        }
    }
}
