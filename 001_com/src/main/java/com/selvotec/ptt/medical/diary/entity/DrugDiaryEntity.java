/*
 * Calendar data for the medicine diary: a server time plus one DayInfo per day. Each DayInfo has
 * an edit flag and a result code, and both take values from the constants declared on it.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DrugDiaryEntity extends ResponseData {

    public Content content;

    @Override
    public String toString() {
        return "DrugDiaryEntity{" +
                "content=" + content +
                '}';
    }

    public static class DayInfo {
        /**
         * A long timestamp, kept alongside the already formatted date string.
         */
        public long time;
        public String date;
        /**
         * Takes DAYINFO_DIARY_ISCANEDIT_NO (0) or DAYINFO_DIARY_ISCANEDIT_YES (1).
         */
        public int isCanEdit;
        /**
         * Takes one of the DAYINFO_DIARY_RESULT_* codes, from 0 (empty) to 3 (additional).
         */
        public int result;
        public final static int DAYINFO_DIARY_ISCANEDIT_NO = 0;
        public final static int DAYINFO_DIARY_ISCANEDIT_YES = 1;
        public final static int DAYINFO_DIARY_RESULT_EMPTY = 0;
        public final static int DAYINFO_DIARY_RESULT_NORMAL = 1;
        public final static int DAYINFO_DIARY_RESULT_FORGET = 2;
        public final static int DAYINFO_DIARY_RESULT_ADDITIONAL = 3;


        @Override
        public String toString() {
            return "DayInfo{" +
                    "time=" + time +
                    ", date='" + date + '\'' +
                    ", isCanEdit=" + isCanEdit +
                    ", result=" + result +
                    '}';
        }

        public DayInfo(long time, String date, int isCanEdit, int result) {
            this.time = time;
            this.date = date;
            this.isCanEdit = isCanEdit;
            this.result = result;
        }
    }

    public static class Content {
        /**
         * Server-supplied current time, carried alongside the day list.
         */
        public long nowTime;
        public List<DayInfo> dayInfos;

        @Override
        public String toString() {
            return "Content{" +
                    "nowTime=" + nowTime +
                    ", dayInfos=" + dayInfos +
                    '}';
        }
    }

}
