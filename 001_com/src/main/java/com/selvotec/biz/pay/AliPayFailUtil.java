/*
 * Shows one toast for a failed PayResultV2, checking cancel, error and network error in that order
 * and falling back to a generic failure message; a null result shows nothing.
 */
package com.selvotec.biz.pay;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;

public class AliPayFailUtil {
    public static void dealPayFail(PayResultV2 resultV2) {
        if (resultV2 != null) {
            if (resultV2.isCancel())
                ToastUtil.shortShow("取消支付");
            else if (resultV2.isError())
                ToastUtil.shortShow("支付失败，请稍后重试");
            else if (resultV2.isNetError())
                ToastUtil.shortShow(R.string.error_net);
            else
                ToastUtil.shortShow("支付失败，请稍后重试");
        }
    }
}
