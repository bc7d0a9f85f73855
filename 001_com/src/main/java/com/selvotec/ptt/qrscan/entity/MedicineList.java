package com.selvotec.ptt.qrscan.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The medicines of the prescription being written, shared by the scan, detail and prescription
 * screens until it is saved or dropped.
 */
public class MedicineList {
    private static MedicineList sInstance;
    private final List<MedicineInfo> medicineList = new ArrayList<MedicineInfo>();

    private MedicineList() {
    }

    public static synchronized MedicineList getInstance() {
        if (sInstance == null) {
            sInstance = new MedicineList();
        }
        return sInstance;
    }

    public List<MedicineInfo> getMedicineList() {
        return medicineList;
    }

    public void addMedicineInfo(MedicineInfo medicineInfo) {
        medicineList.add(medicineInfo);
    }

    /**
     * Removes every medicine with the given code.
     */
    public void deleteMedicine(String medicineCode) {
        Iterator<MedicineInfo> iterator = medicineList.iterator();
        while (iterator.hasNext()) {
            MedicineInfo medicineInfo = iterator.next();
            if (medicineCode != null && medicineCode.equals(medicineInfo.getMedicineCode())) {
                iterator.remove();
            }
        }
    }

    public void clearMedicineList() {
        medicineList.clear();
    }
}
