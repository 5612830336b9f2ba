/*
 * An unchecked exception that holds a server message and a numeric code; the message also goes to
 * RuntimeException, so getMessage and getMsg return the same text.
 */
package com.cy.zhile.net;

/**
 * 接口返回的 code 不是成功码时抛出，携带服务端的 msg 和 code
 */
public class HttpCodeErrorException extends RuntimeException {

    private final String msg;
    private final int code;

    public HttpCodeErrorException(String msg, int code) {
        super(msg);
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
}
