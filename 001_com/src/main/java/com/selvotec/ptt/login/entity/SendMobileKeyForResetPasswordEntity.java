package com.selvotec.ptt.login.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of user_sendMobileKey4ResetPassword; only its success matters.
 */
public class SendMobileKeyForResetPasswordEntity extends ResponseData {
}
