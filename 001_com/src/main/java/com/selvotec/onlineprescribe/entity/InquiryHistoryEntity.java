package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A page of the consultations patients had with a doctor; a private one ("1") opens only for its
 * author.
 */
public class InquiryHistoryEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public List<HistoryQueryEntity> historyList;
    }

    public static class HistoryQueryEntity {
        public String proposalId;
        public String userId;
        public String isPrivated;
        public String patientName;
        public String patientAge;
        public String illnessDesc;
    }
}
