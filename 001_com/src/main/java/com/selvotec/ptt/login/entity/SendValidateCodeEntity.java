/*
 * Response entity for a send-validation-code call, adding to ResponseData one string flag that
 * reports whether the SMS was sent.
 */
package com.selvotec.ptt.login.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Desc: 发送验证码实体
 */
public class SendValidateCodeEntity extends ResponseData {
    /**
     * 短信是否成功
     */
    private String isSuccess;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

}
