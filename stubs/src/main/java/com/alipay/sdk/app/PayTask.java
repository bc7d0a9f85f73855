// Stand-in for the Alipay SDK (not served): no Alipay app or cashier page can be reached here, so
// every payment comes back unpaid, as the user leaving the cashier (resultStatus 6001). Only a
// test's own call to setResultStatus changes the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static final String UNPAID = "6001";
	private static volatile String resultStatus = UNPAID;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** For tests only: the status the next payments answer; null goes back to unpaid. */
	public static void setResultStatus(String status) {
		resultStatus = status == null ? UNPAID : status;
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", resultStatus);
		result.put("memo", "");
		result.put("result", "");
		return result;
	}

	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={" + resultStatus + "};memo={};result={}";
	}
}
