/*
 * Holds shared string keys and integer codes for the diary screens: intent extra keys, request
 * parameter names, request codes, entry types and tab positions. The class has no behavior. Each
 * constant matters only where other classes write and read an entry under the same key or compare
 * against the same code.
 */
package com.selvotec.ptt.medical.diary;

public class DiaryConsts {

    public static final String SUCCESS_0 = "0";
    public static final String STR_EMPTY = "";//""

    public static final String CONTENT = "content";
    public static final String TYPE = "type";
    public static final String REQUEST_CODE = "requestCode";
    public static final String ENTER_TYPE = "enterType";

    public static final String PARAMS_MEDICINE_INFOS = "medicineInfos";
    public static final String PARAMS_BINDS = "binds";
    public static final String PARAMS_PRESCRIPTION_ID = "prescriptionId";
    public static final String PARAMS_PATIENTID = "patientId";
    public static final String PARAMS_DOTIME = "doTime";
    public static final String PARAMS_DOCTORID = "doctorId";
    public static final String PARAMS_CONTENT = "content";
    /**
     * PARAMS_PRESCRIPTION_ID and PRESCRIPTION_ID hold the same text, as do PARAMS_PATIENTID and
     * PATIENT_ID, and CONTENT and PARAMS_CONTENT, so either name in each pair reaches the same
     * entry.
     */
    public static final String PRESCRIPTION_ID = "prescriptionId";
    public static final String PATIENT_ID = "patientId";

    /**
     * The seven request codes are all distinct, so a returned result can be told apart by its code
     * alone.
     */
    public static final int REQUEST_CODE_DEFAULT = 1;//默认requestCode值
    public static final int REQUEST_CODE_FIRST = 255;//第一次进入碎片的requestCode
    public static final int REQUEST_CODE_ABNORMAL = 819;//写入异常服药后返回的requestID
    public static final int REQUEST_CODE_FORGET = 818;//写入忘记服药后返回的requestID
    public static final int REQUEST_CODE_V = 17;

    public static final int REQUEST_CODE_AM = 16;
    public static final int REQUEST_CODE_ANO = 34;
    /**
     * ENTER_TYPE_DEFAULT and DEFAULT_INT share the value -1, which lies outside the other entry
     * types, 2 and 3.
     */
    public static final int ENTER_TYPE_DEFAULT = -1;//默认enterType
    public static final int ENTER_TYPE_FIRST = 2;//第一次进入fragment
    public static final int ENTER_TYPE_PRESCRIPTION_LIST = 3;//从通知提示或者跳转中心 进入到药盒的fragment
    public static final int DEFAULT_INT = -1;

    /**
     * Tab positions 0 and 1. DiaryAddPatientFragment opens the prescription page after a save only
     * when the index under DIARY_TAB_INDEX is one of these values.
     */
    public static final int PAGE_MEDICINE_DIARY = 0;//用药日记的tab
    public static final int PAGE_MEDICINE_CHEST = 1;//药箱的tab

    public static final String MEDICINE_JOURMAL_ID = "medicineJournalId";
    public static final String FORGET_MEDICINE_INFO = "forgetMedicinesInfo";
    public static final String NOJOURNAL ="NOJOURNAL";

    public static final String DIARY_ENTITY = "diaryEntity";
    public static final String ABNORMAL_SITUATION_ENTITY = "abnormalSituationEntity";

    public static final String START_PHOTO_PAGE_WRITE_PRESCRIPTION = "WritePrescription";
    public static final String START_PHOTO_PAGE_MEDICINE_CHEST = "MedicineChest";
    public static final String LOCAL_PHOTO_COUNT = "LocalPhotoCount";

    public static final String PATIENT_NAME = "patientName";
    public static final String IS_SHOW_POINT = "isShowRedPoint";

    /**
     * Extra key under which DiaryAddPatientActivity receives the tab index from its caller; the
     * fragment reads it with 0 as the default.
     */
    public static final String DIARY_TAB_INDEX = "Index";

    public static final String EVENTBUS_BACK_TO_PRESCRIPTION_LIST = "backToPrescriptionList";

}
