/*
 * Holds the parsed response of the monthly diary request: a Content with the server's current time
 * and a list of per-day records. Each record carries a timestamp, date text, an edit flag and a
 * result code. The adapter and fragment read the fields directly, and also build DayInfo objects
 * locally for offline and padding days.
 */
package com.selvotec.android.posttreatment.usedrug.diary;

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

    public static class Content {
        public List<DayInfo> dayInfos;
        /**
         * Seconds value the fragment treats as today. It is matched by exact equality against
         * DayInfo.time, so it must equal one entry's time for that day to be selected.
         */
        public long nowTime;

        @Override
        public String toString() {
            return "Content{" +
                    "nowTime=" + nowTime +
                    ", dayInfos=" + dayInfos +
                    '}';
        }
    }

    public static class DayInfo {
        /**
         * Seconds since the epoch; callers multiply by 1000 before formatting.
         */
        public long time;
        public String date;
        public int isCanEdit;

        public DayInfo(long time, String date, int isCanEdit, int result) {
            this.time = time;
            this.date = date;
            this.isCanEdit = isCanEdit;
            this.result = result;
        }

        /**
         * One of the DAYINFO_DIARY_RESULT constants; the adapter chooses the tile background from
         * it.
         */
        public int result;
        /****无记录**/
        public static final int DAYINFO_DIARY_RESULT_EMPTY = 0;
        /***正常**/
        public static final int DAYINFO_DIARY_RESULT_NORMAL = 1;
        /***漏服**/
        public static final int DAYINFO_DIARY_RESULT_FORGET = 2;
        /***额外的时间**/
        public static final int DAYINFO_DIARY_RESULT_ADDITIONAL = 3;

        /**
         * 当天是否可以编辑
         **/
        public static final int DAYINFO_DIARY_ISCANEDIT_NO = 0;
        public static final int DAYINFO_DIARY_ISCANEDIT_YES = 1;


        @Override
        public String toString() {
            return "DayInfo{" +
                    "time=" + time +
                    ", date='" + date + '\'' +
                    ", isCanEdit=" + isCanEdit +
                    ", result=" + result +
                    '}';
        }
    }

}
