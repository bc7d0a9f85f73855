/*
 * Response data extended with a content object whose single field, isSuccess, is a package-private
 * string.
 */
package com.selvotec.ptt.register.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 重置密码
 */
public class ResetPasswordEntity extends ResponseData {

    public ResetPasswordEntityInfo content;

    public class ResetPasswordEntityInfo {

        String isSuccess;
    }

}
