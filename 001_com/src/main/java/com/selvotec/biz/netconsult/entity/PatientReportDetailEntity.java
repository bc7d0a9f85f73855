package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply with one report the patient wrote, as HTML (PatientReportDetailActivity shows it).
 */
public class PatientReportDetailEntity extends ResponseEntity {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String writeReportDetail;

        public String getWriteReportDetail() {
            return writeReportDetail;
        }
    }
}
