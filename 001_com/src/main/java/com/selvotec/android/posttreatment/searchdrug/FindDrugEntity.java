package com.selvotec.android.posttreatment.searchdrug;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * A page of drugs found by name for the medicine box: per drug its id, names, maker and
 * specifications.
 */
public class FindDrugEntity extends ResponseData {
    public Detail content;

    public static class Detail {
        public List<MedicineDetail> medicineDetail;

        public static class MedicineDetail {
            public String drugId;
            public String medicineName;
            public String commonName;
            public String companyName;
            public String specification;
            public String packingSpecification;
        }
    }
}
