/*
 * Paged doctor search response: a doctor list under content plus page counters as strings.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class DiarySearchDoctorEntity extends ResponseData {
    public Content content;

    public PageInfo pageInfo;

    /**
     * Throws NullPointerException if content is null; the list itself may still be null.
     */
    public ArrayList<Content.DoctorInfos> getContentDoctorInfos() {
        return content.doctorInfos;
    }

    /**
     * Returns the page count as a string, so callers must parse it before comparing with a page
     * number; it throws NullPointerException if pageInfo is missing.
     */
    public String getPageCount() {
        return pageInfo.pageCount;
    }


    public static class PageInfo {
        public String pageId;
        public String pageSize;
        public String pageCount;
        public String recordCount;

        @Override
        public String toString() {
            return "PageInfo{" +
                    "pageId='" + pageId + '\'' +
                    ", pageSize='" + pageSize + '\'' +
                    ", pageCount='" + pageCount + '\'' +
                    ", recordCount='" + recordCount + '\'' +
                    '}';
        }
    }

    public static class Content {
        /**
         * One search hit: an id plus the doctor name and hospital name.
         */
        public static class DoctorInfos {
            public String id;
            public String doctorname;
            public String hospitalname;

            @Override
            public String toString() {
                return "DoctorInfos{" +
                        "id='" + id + '\'' +
                        ", doctorname='" + doctorname + '\'' +
                        ", hospitalname='" + hospitalname + '\'' +
                        '}';
            }
        }

        public ArrayList<DoctorInfos> doctorInfos;

        @Override
        public String toString() {
            return "Content{" +
                    "doctorInfos=" + doctorInfos +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DiarySearchDoctorEntity{" +
                "content=" + content +
                ", pageInfo=" + pageInfo +
                '}';
    }
}
