package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class MedicationHistoryResponse extends ResponseEntity {
    public Content content;
    public Content getContent() {
        return content;
    }

    public static class Content implements Serializable {
        public List<MedicationData> medicineList;
        public List<MedicationData> getMedicineList() {
            return medicineList;
        }
    }
}
