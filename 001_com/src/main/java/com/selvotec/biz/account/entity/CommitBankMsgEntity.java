package com.selvotec.biz.account.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A withdrawal to a bank card as the user fills it in; getCommitMsg gives the request parameters.
 */
public class CommitBankMsgEntity {
    private final Map<String, String> params = new HashMap<>();

    public void setUserId(String userId) {
        params.put("userId", userId);
    }

    public void setBankName(String bankName) {
        params.put("bankName", bankName);
    }

    public void setSubbranch(String subbranch) {
        params.put("subbranch", subbranch);
    }

    public void setBankProvince(String bankProvince) {
        params.put("bankProvince", bankProvince);
    }

    public void setBankCity(String bankCity) {
        params.put("bankCity", bankCity);
    }

    public void setCardNo(String cardNo) {
        params.put("cardNo", cardNo);
    }

    public void setCardHolderName(String cardHolderName) {
        params.put("cardHolderName", cardHolderName);
    }

    public void setAmount(String amount) {
        params.put("amount", amount);
    }

    public Map<String, String> getCommitMsg() {
        return params;
    }
}
