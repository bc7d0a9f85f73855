package com.selvotec.biz.pay.entity;

import android.text.TextUtils;

import com.selvotec.android.activity.pay.ResultChecker;

/**
 * The result string that the Alipay SDK's pay returns: resultStatus={..};memo={..};result={..}.
 * Status 9000 success, 8000 processing; the signature is checked by ResultChecker.
 */
public class PayResult {
    private String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    /** 1 when the signature does not match the order (tampered). */
    public int checkSign() {
        return new ResultChecker(rawResult).checkSign();
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    public boolean isProcess() {
        return "8000".equals(resultStatus);
    }
}
