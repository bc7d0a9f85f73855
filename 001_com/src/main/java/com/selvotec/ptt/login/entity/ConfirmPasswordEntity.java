package com.selvotec.ptt.login.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of user_confirmPassword; only its success matters.
 */
public class ConfirmPasswordEntity extends ResponseData {
}
