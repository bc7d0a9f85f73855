package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckReportTypeListEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public ArrayList<CheckReportType> reportType;
    }

    public static class CheckReportType implements Serializable {
        public List<String> list;
        public String title;
    }
}
