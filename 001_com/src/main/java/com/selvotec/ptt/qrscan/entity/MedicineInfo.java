package com.selvotec.ptt.qrscan.entity;

/**
 * One medicine added to a prescription by scanning or by hand: its code, name, picture, how many
 * patients use it, maker, specification and server id.
 */
public class MedicineInfo {
    private final String medicineCode;
    private final String medicineName;
    private final String url;
    private final String patientCnt;
    private final String factoryName;
    private final String spec;
    private final String drugId;

    public MedicineInfo(String medicineCode, String medicineName, String url, String patientCnt,
                        String factoryName, String spec, String drugId) {
        this.medicineCode = medicineCode;
        this.medicineName = medicineName;
        this.url = url;
        this.patientCnt = patientCnt;
        this.factoryName = factoryName;
        this.spec = spec;
        this.drugId = drugId;
    }

    public String getMedicineCode() {
        return medicineCode;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getUrl() {
        return url;
    }

    public String getPatientCnt() {
        return patientCnt;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getSpec() {
        return spec;
    }

    public String getDrugId() {
        return drugId;
    }
}
