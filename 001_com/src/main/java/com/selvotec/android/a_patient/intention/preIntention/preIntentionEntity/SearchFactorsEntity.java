/*
 * Keeps one shared set of doctor-search filters (sort, keyword, area, area type, hospital name and
 * id, faculty) that callers read and update through getInstance. The constructor starts from the
 * defaults in initFactors. The reset methods restore defaults in parts, so a keyword can survive a
 * filter reset, or the hospital can be cleared on its own.
 */
package com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity;

public class SearchFactorsEntity {

    private String mSort;
    private String mKey;
    private String mArea;
    private String mAreaType;
    private String mHospital;
    private String mHospitalId;
    private String mFaculty;

    /**
     * The JVM initializes the holder class once, on first access, so every caller gets the same
     * object without explicit locking.
     */
    public static SearchFactorsEntity getInstance() {
        return SearchFactorsInstance.INSTANCE;
    }

    private SearchFactorsEntity() {
        initFactors();
    }

    public String getSort() {
        return mSort;
    }

    public void setSort(String sort) {
        mSort = sort;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public String getAreaType() {
        return mAreaType;
    }

    public void setAreaType(String mAreaType) {
        this.mAreaType = mAreaType;
    }

    public String getHospital() {
        return mHospital;
    }

    public void setHospital(String hospital) {
        mHospital = hospital;
    }

    public String getHospitalId() {
        return mHospitalId;
    }

    public void setHospitalId(String hospitalId) {
        mHospitalId = hospitalId;
    }

    public String getFaculty() {
        return mFaculty;
    }

    public void setFaculty(String faculty) {
        mFaculty = faculty;
    }

    public void initFactors() {
        initKey();
        initFactorsExceptKey();
    }

    public void initKey() {
        mKey = "";
    }

    /**
     * Leaves mKey untouched. Area becomes the 全国 label with type all, and sort becomes 2.
     */
    public void initFactorsExceptKey() {
        mArea = "全国";
        mAreaType = "all";
        mHospital = "";
        mHospitalId = "";
        mFaculty = "";
        mSort = "2";
    }

    public void initHospital() {
        mHospital = "";
    }

    public void initHospitalId() {
        mHospitalId = "";
    }

    private static class SearchFactorsInstance {
        private static final SearchFactorsEntity INSTANCE = new SearchFactorsEntity();
    }
}
