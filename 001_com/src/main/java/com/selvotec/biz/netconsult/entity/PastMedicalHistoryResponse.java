package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class PastMedicalHistoryResponse extends ResponseEntity {
    public Content content;
    public Content getContent() {
        return content;
    }

    public static class Content implements Serializable {
        public List<PastMedicalHistoryData> medicalHistoryList;
        public List<PastMedicalHistoryData> getMedicalHistoryList() {
            return medicalHistoryList;
        }
    }
}
