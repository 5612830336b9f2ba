package com.cy.zhile.ui.vip;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class PayResult {

	/**
	 * "9000" means the payment succeeded.
	 */
	private String resultStatus;
	private String result;
	private String memo;

	/**
	 * Reads resultStatus, result and memo from the map PayTask.payV2 returns. A null map leaves
	 * all three null.
	 */
	public PayResult(Map<String, String> rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, "resultStatus")) {
				resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, "result")) {
				result = rawResult.get(key);
			} else if (TextUtils.equals(key, "memo")) {
				memo = rawResult.get(key);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
