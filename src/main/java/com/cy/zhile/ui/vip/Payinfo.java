/*
 * Order result from the server, read through getters only: payCode for Alipay, or partnerid,
 * prepayid, noncestr, timestamp and sign, which match the arguments of WxUtils.openWxPay.
 */
package com.cy.zhile.ui.vip;

/**
 * 下单结果：支付宝的 payCode 或微信支付参数
 */
public class Payinfo {

	/**
	 * Alipay order string handed to PayTask.payV2.
	 */
	private String payCode;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timestamp;
	private String sign;

	public String getPayCode() {
		return payCode;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
