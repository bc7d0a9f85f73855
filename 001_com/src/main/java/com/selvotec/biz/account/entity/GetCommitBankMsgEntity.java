/*
 * Reply holding the last bank card withdrawal. Its content carries an amount, a submitted-before
 * flag, a rules page URL and the nested withdrawInfo with the card holder, card number and bank
 * location fields.
 */
package com.selvotec.biz.account.entity;

import com.selvotec.android.base.api.ResponseData;

public class GetCommitBankMsgEntity extends ResponseData {

    public class GetCommitBankMsgMainCallBack {
        public double amount;
        public String isWithdrawBefore;
        public GetCommitBankMsgCallBack withdrawInfo;
        public String withdrawRuleH5Url;

        /**
         * True only when isWithdrawBefore is "1"; null or any other text gives false.
         */
        public boolean isCommitBefore() {
            return "1".equalsIgnoreCase(isWithdrawBefore);
        }
    }

    public class GetCommitBankMsgCallBack {
        public String bankCity;
        public String bankName;
        public String bankProvince;
        public String bankSmallImgUrl;
        public String cardHolderName;
        public String cardNo;
        public String subbranch;
    }

    //返回结果主体
    public GetCommitBankMsgMainCallBack content;
}
