/*
 * Verification code check reply. content.getIsSuccess() is true only when isSuccess is "1"; null
 * or any other value gives false.
 */
package com.selvotec.biz.account.entity;

import com.selvotec.android.base.api.ResponseData;

public class CheckVertifyCodeEntity extends ResponseData {

    public class CheckVertifyCodeCallBack {
        public String isSuccess;
        public String errMsg;

        public boolean getIsSuccess() {
            return "1".equalsIgnoreCase(isSuccess);
        }
    }

    //返回结果主体
    public CheckVertifyCodeCallBack content;
}
