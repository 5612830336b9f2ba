/*
 * Reads and updates the user's messages: fetching the latest message, fetching message details and
 * marking messages read. Each method forwards the caller's parameter map unchanged, so the keys
 * that select messages are set by the caller. Each then hands the AllApi request and observer to
 * the inherited setSubscribe, using the implementation built in the constructor.
 */
package com.cy.zhile.net.personal_center;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.data.beans.MessageBean;
import com.cy.zhile.data.beans.MessageListBean;
import com.cy.zhile.net.AllApi;

import io.reactivex.rxjava3.core.Observer;

import java.util.Map;

public class MessageModel extends BaseModel {

    public AllApi movieService;

    public MessageModel() {
        movieService = RetrofitServiceManager.getInstance().create(AllApi.class);

    }

    /**
     * 通过类型获取最近消息
     *
     * @param params
     * @param subscriber
     */
    public void getLastMsg(Map<String, Object> params, Observer<BaseEntry<MessageBean>> subscriber) {
        this.setSubscribe(movieService.getLastMsg(params), subscriber);
    }


    /**
     * 获取通过类型的消息详情
     *
     * @param params
     * @param subscriber
     */
    public void getMsgs(Map<String, Object> params, Observer<BaseEntry<MessageListBean>> subscriber) {
        this.setSubscribe(movieService.getMsgs(params), subscriber);
    }


    /**
     * 标记已读
     * @param params
     * @param subscriber
     */
    public void updateMsgRead(Map<String,Object> params,Observer<BaseEntry> subscriber){
        this.setSubscribe(movieService.updateMsgRead(params),subscriber);
    }
}
