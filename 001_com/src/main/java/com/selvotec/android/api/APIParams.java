package com.selvotec.android.api;

/**
 * API参数名
 */
public class APIParams {
    public static final String PAGE_ID = "pageId";
    public static final String PAGE_SIZE = "pageSize";
    public static final String DOCTOR_NAME = "doctorName";

    public static final String USEDRUG_MEDICINEDIARY_PATIENT_ID = "patientId";
    public static final String USEDRUG_MEDICINEDIARY_TIME = "time";
}
