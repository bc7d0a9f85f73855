package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class MedicationHistoryResponse extends ResponseEntity {
    public Content content;
    public Content getContent() {
        return content;
    }
    // TODO method getContent()

    public static class Content implements Serializable {
        public String medicineList;
        public String getMedicineList() {
            return medicineList;
        }
        // TODO method getMedicineList()
    }
}
