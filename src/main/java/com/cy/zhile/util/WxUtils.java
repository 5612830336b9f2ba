/*
 * Builds WeChat OpenSDK calls under one APP_ID. init creates and registers an API object,
 * openWxPay fills a PayReq from server order fields, and the share methods send a webpage message
 * to a chat or to Moments. openWxPay makes its own API through init on every call, while sharing
 * uses an API the caller already holds.
 */
package com.cy.zhile.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信：初始化、注册、支付、分享网页
 */
public class WxUtils {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * 创建微信Api并将app注册到微信
     */
    public static IWXAPI init(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 将该app注册到微信
     */
    public static void register(IWXAPI api) {
        api.registerApp(APP_ID);
    }

    /**
     * 调起微信支付，参数为服务端下单返回的支付信息
     */
    public static void openWxPay(Context context, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        IWXAPI api = init(context);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        // Constant package value for app payment; the other fields pass through unchanged from the
        // caller.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * 分享网页到微信好友
     */
    public static void shareToFriend(IWXAPI api, String url) {
        shareWebpage(api, url, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享网页到朋友圈
     */
    public static void shareToCircle(IWXAPI api, String url) {
        shareWebpage(api, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareWebpage(IWXAPI api, String url, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond suffix gives each request its own transaction id, which WeChat returns
        // in the matching response.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
