/*
 * Response codes read from BaseEntry.getCode, which ZLObserver.onNext switches on to route each
 * reply.
 */
package com.cy.zhile.net;

public class NetConstant {
    /*
    返回码
     */
    public static final int
            HTTP_NO_LOGIN = 10003,//未登录
            HTTP_NO_VIP = 10004;//非会员

    public static final int
            HTTP_OK = 200,
            HTTP_TOKEN_NEED_REFRESH = 100005;//token过期
}
