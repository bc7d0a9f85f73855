package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * A reply of which only the envelope (code and message) is read.
 */
public class CommonEntity extends ResponseData {
}
