// Stand-in for the UnionPay payment control (not served): the control isn't installed here, so no
// payment is started and startPay answers PLUGIN_NOT_FOUND; the order stays unpaid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NOT_FOUND = -1;

	public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
		return PLUGIN_NOT_FOUND;
	}
}
