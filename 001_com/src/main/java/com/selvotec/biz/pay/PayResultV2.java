package com.selvotec.biz.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map that the Alipay SDK's payV2 returns: resultStatus, result and memo.
 * Status 9000 success, 8000 and 6004 processing, 4000 failed, 6001 cancelled, 6002 network error.
 */
public class PayResultV2 {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResultV2(Map<String, String> rawResult) {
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

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    public boolean isProcess() {
        return "8000".equals(resultStatus) || "6004".equals(resultStatus);
    }

    public boolean isError() {
        return "4000".equals(resultStatus);
    }

    public boolean isCancel() {
        return "6001".equals(resultStatus);
    }

    public boolean isNetError() {
        return "6002".equals(resultStatus);
    }

    public boolean isUnknown() {
        return !isSuccess() && !isProcess() && !isError() && !isCancel() && !isNetError();
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
