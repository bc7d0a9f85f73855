package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Reply of netcase_getPatientWritereportList.
 */
public class ReportHistoryResponse extends ResponseEntity {
    public Content content;

    public static class Content {
        public ArrayList<ReportHistoryData> reportList;
    }
}
