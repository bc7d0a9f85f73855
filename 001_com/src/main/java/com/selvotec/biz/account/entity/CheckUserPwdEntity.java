/*
 * Password check reply. content.getIsSuccess() is true only when isSuccess is "1", and false for
 * null or any other text.
 */
package com.selvotec.biz.account.entity;

import com.selvotec.android.base.api.ResponseData;

public class CheckUserPwdEntity extends ResponseData {

    public class CheckUserPwdCallBack {
        public String isSuccess;
        public String errMsg;

        public boolean getIsSuccess() {
            return "1".equalsIgnoreCase(isSuccess);
        }
    }

    //返回结果主体
    public CheckUserPwdCallBack content;
}
