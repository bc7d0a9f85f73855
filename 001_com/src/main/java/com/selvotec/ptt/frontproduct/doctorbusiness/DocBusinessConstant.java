/*
 * Collects the server API action names used for doctor business requests in one place, so callers
 * share a single spelling of each name.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness;

public class DocBusinessConstant {

    public static final String API_GET_PATIENT_LIST = "user_getPatientsByUserId";

    //医生意愿单获取医生出差时间
    public static final String API_GET_DOCTORE_EVECTION = "evection_getdoctorevection";
    /**
     * Action name for the evection patient list request.
     */
    public static final String API_EVECTION_GET_PATIENT_LIST = "evection_getPatientListByDoctor";
    //意愿单确认提交医生推荐时间
    public static final String API_EVECTION_COMMIT_ORDER = "evection_patientapplyorder";

    //获取患者的历史病例
    public static final String API_GET_HISTORY_DISEASE = "vipdiagnosis_isHasHistoryDisease";

    //新患者意向确认
    public static final String API_INTENTION_NEW_PATIENT = "intention_newPatient";

}
