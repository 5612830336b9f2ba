package com.cy.base;

/**
 * 接口返回的统一外层结构 {code, msg, data, server_time}，code 与 NetConstant 比较，server_time 为服务器时间（秒）
 */
public class BaseEntry<T> {

    private int code;
    private String msg;
    private T data;
    private long server_time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public long getServer_time() {
        return server_time;
    }
}
