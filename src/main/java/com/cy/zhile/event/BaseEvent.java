/*
 * Carries one EventBus message: an Event type plus optional data. Receivers switch on getEvent()
 * and cast getData() or getData2() to what that event carries.
 */
package com.cy.zhile.event;

/**
 * EventBus 通用事件：事件类型 + 数据
 */
public class BaseEvent {

    public enum Event {
        LOGIN,//登录成功
        LOGIN_OUT,//退出登录/登录失效
        WX_LOGIN,//微信授权返回，数据为code
        DD_LOGIN,//钉钉授权返回，数据为code
        WX_SET_BIND,//微信绑定
        DD_SET_BIND,//钉钉绑定
        UPDATE_PHONE,//修改手机号
        MAIN_CHANGE,//首页切换tab，数据为tab下标
        PAY_SUCCESS,//支付成功
        REFRESH_USERINFO,//刷新用户信息
        REFRESH_MESSAGE,//刷新消息
        REFRESH_MY_COMMENT,//刷新我的评论
        REFRESH_LIST_ADD_COMMENT,//追加评论内容，数据2为[评论id, 内容]
        /**
         * The REFRESH_* entries from here down carry no comment, so the event enum alone says
         * nothing of their payloads.
         */
        REFRESH_NEWS_DETAIL_Like,
        REFRESH_NEWS_LIST_COMMENT,
        REFRESH_NEWS_LIST_Like,
        REFRESH_NEWS_LIST_UN_Like,
        REFRESH_NEWS_LIST_PV,
        REFRESH_NEWS_LIST_REPLY,
        REFRESH_TOPIC_DETAIL_Like,
        REFRESH_TOPIC_LIST_Like,
        REFRESH_TOPIC_LIST_REPLY,
        REFRESH_TOPIC_COLLECT_LIST_ADD,
        REFRESH_TOPIC_COLLECT_LIST_REMOVE,
        EVERY_POSTER_SAVE,//每日海报保存，数据为路径或"error"
        SAVE_CERTIFICATE_PAGE,//证书图片保存，数据为路径或"error"
        GET_BUSINESSCARD_SUCCESS
    }

    private Event event;
    private Object data;
    /**
     * Set only by the three-argument constructor and null otherwise, so receivers must not read
     * getData2() for events posted with fewer arguments.
     */
    private Object[] data2;

    public BaseEvent(Event event) {
        this.event = event;
    }

    public BaseEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    /**
     * data2 为 [data, data2]
     */
    public BaseEvent(Event event, Object data, String data2) {
        this.event = event;
        this.data = data;
        // data appears both in data and as data2[0]. For example, new
        // BaseEvent(REFRESH_LIST_ADD_COMMENT, id, text) makes getData() return id and getData2()
        // return {id, text}.
        this.data2 = new Object[]{data, data2};
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }

    public Object[] getData2() {
        return data2;
    }
}
