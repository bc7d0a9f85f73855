/*
 * Stores a user's patient records locally through one CacheHelper and keeps the default patient
 * across a delete followed by a re-add. deleteAllPatientByUserId saves the current default's user
 * and patient ids in static fields before deleting. addPatientRecord then forces the default flag
 * on when that same pair is added back. A null id makes each call return null or false without
 * reaching the store.
 */
package com.selvotec.android.platform;

import com.android.comm.platform.CacheHelper;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.utils.UtilLog;

import java.util.List;
import java.util.Map;

/**
 * 就诊人信息存储
 */
public class Patient {
    private static Patient patient;
    private CacheHelper db;
    /**
     * Zero means there was no default at delete time, and null means no delete has run yet.
     * addPatientRecord does not reset them, so the restore applies to every later add of the same
     * pair.
     */
    private static Long oldUserId, oldPatientId;

    /**
     * The instance is created on the first call and reused on every later call.
     */
    public static Patient newInstance() {
        if (patient == null) {
            patient = new Patient();
        }
        return patient;
    }

    private Patient() {
        db = CacheHelper.newInstance(SelvotecApplication.getAppContext());
    }

    public Map<String, Object> getDefaultPatient(Long currentIdentifyId) {
        return currentIdentifyId == null ? null : db
                .getDefaultPatient(currentIdentifyId);
    }

    public List<Map<String, Object>> queryPatientByUserId(Long currentIdentifyId) {
        return currentIdentifyId == null ? null : db
                .queryPatientByUserId(currentIdentifyId);
    }

    public boolean deleteAllPatientByUserId(Long currentIdentifyId) {
        if (currentIdentifyId == null) {
            return false;
        }
        Map<String, Object> defaultPatient = getDefaultPatient(currentIdentifyId);
        if (defaultPatient != null) {
            oldUserId = Long.parseLong(defaultPatient.get("userId").toString());
            oldPatientId = Long.parseLong(defaultPatient.get("patientId").toString());
        } else {
            oldUserId = 0l;
            oldPatientId = 0l;
        }

        return db.deleteAllPatientByUserId(currentIdentifyId);
    }

    public boolean addPatientRecord(Long userId, Long patientId,
            String patientName, boolean defaultValue) {
        if (userId == null || patientId == null || patientName == null) {
            return false;
        } else {
            // Example: the default was user 7, patient 12. After the delete, addPatientRecord(7,
            // 12, name, false) is stored with default true, while (7, 13, ...) keeps the passed
            // false.
            if (oldUserId != null && oldPatientId != null
                    && oldUserId.intValue() != 0 && oldPatientId.intValue() != 0
                    && userId.equals(oldUserId)
                    && patientId.equals(oldPatientId)) {
                UtilLog.i(userId + "  " + patientId + "  " + patientName + "  " + oldUserId + "  " + oldPatientId);
                return db.addPatientRecord(userId, patientId, patientName, true);
            } else {
                UtilLog.i(userId + "  " + patientId + "  " + patientName + "  " + oldUserId + "  " + oldPatientId);
                return db.addPatientRecord(userId, patientId, patientName, defaultValue);
            }

        }

    }

    public boolean setDefaultPatient(Long currentIdentifyId, Long patientId) {
        return (currentIdentifyId != null && patientId != null) ? db
                .setDefaultPatient(currentIdentifyId, patientId) : false;
    }

}
