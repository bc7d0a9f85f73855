package com.selvotec.android.a_patient.utils;

import com.selvotec.android.base.api.ResponseData;

/**
 * The answer of clinic_getNotice that GetCheckoApi parses; its callers read no field of it.
 */
public class GetCheckSheetEntity extends ResponseData {
}
