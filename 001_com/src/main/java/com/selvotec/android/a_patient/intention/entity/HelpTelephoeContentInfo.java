package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 电话咨询求助的服务费说明
 */
public class HelpTelephoeContentInfo extends ResponseData {
    public HelpTelephoeContentInfoContent content;

    public static class HelpTelephoeContentInfoContent {
        public String serviceCharge;
    }
}
