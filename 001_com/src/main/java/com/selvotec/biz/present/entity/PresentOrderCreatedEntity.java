package com.selvotec.biz.present.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Answer of present_createpresentorder; its callers read only the envelope.
 */
public class PresentOrderCreatedEntity extends ResponseData {
}
