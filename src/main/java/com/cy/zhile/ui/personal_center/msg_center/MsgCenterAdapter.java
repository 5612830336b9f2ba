package com.cy.zhile.ui.personal_center.msg_center;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.MessageBean;
import com.cy.zhile.util.TimeUtil;

import java.util.List;

public class MsgCenterAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MsgCenterAdapter(List<MessageBean> data) {
        super(R.layout.item_msg_center, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // Title and icon come from the row position, not the item's type. The list order in
        // MessageActivity must stay system, VIP, certificate.
        switch (getItemPosition(item)){
            case 0:
                helper.setText(R.id.tv_msg_title,"系统消息");
                helper.setImageResource(R.id.iv_msg,R.mipmap.ic_msg_system);
                break;
            case 1:
                helper.setText(R.id.tv_msg_title,"会员消息");
                helper.setImageResource(R.id.iv_msg,R.mipmap.ic_msg_vip);
                break;
            case 2:
                helper.setText(R.id.tv_msg_title,"认证消息");
                helper.setImageResource(R.id.iv_msg,R.mipmap.ic_msg_rz);
                // The divider is hidden only on the last of the three rows.
                helper.setVisible(R.id.line,false);
                break;
        }
        // The badge is hidden at zero unread and otherwise shows the raw count.
        helper.setVisible(R.id.tv_msg_num, item.getUnread_count() != 0);
        helper.setText(R.id.tv_msg_num,item.getUnread_count()+"");
        helper.setText(R.id.tv_msg,item.getContent());
        // A create_time of 0 means there is no message yet, so the time is hidden.
        helper.setVisible(R.id.tv_time,item.getCreate_time() != 0);
        helper.setText(R.id.tv_time, TimeUtil.getDateToString(item.getCreate_time()));
    }
}
