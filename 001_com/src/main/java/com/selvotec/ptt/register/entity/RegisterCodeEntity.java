/*
 * Response data extended with a content object holding a certificateToken string and an untyped _s
 * field.
 */
package com.selvotec.ptt.register.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 获取注册验证码
 */
public class RegisterCodeEntity extends ResponseData {

    public RegisterCodeEntityInfo content;

    public class RegisterCodeEntityInfo {
        public String certificateToken;
        public Object _s;
    }
}
