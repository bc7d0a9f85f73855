/*
 * Bank list reply whose content wraps the list of BankInfo entries sent by the server.
 */
package com.selvotec.biz.account.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class GetBankListEntity extends ResponseData {

    public class GetBankListCallBack {
        public List<BankInfo> bankList;
    }

    /**
     * 返回结果主体
     */
    public GetBankListCallBack content;

}
