/*
 * One page of the diary list response: page counters as strings, plus the entries.
 * MedicineDiaryListFragment parses pageCount to decide whether another page exists, and it splits
 * entries on notation.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;

public class MedicineDiaryEntity extends ResponseData {

    public PageInfo pageInfo;
    public ArrayList<DiaryInfo> content;

    /**
     * A non-static inner class, so each instance is tied to an enclosing MedicineDiaryEntity.
     */
    public class PageInfo {
        public String pageId;
        public String pageSize;
        /**
         * Parsed with Integer.valueOf by the list fragment; a value that is not numeric would
         * throw NumberFormatException there.
         */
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

    public static class DiaryInfo implements Serializable {
        public String forgetTakeMedicine;
        /**
         * A non-blank value makes the list fragment insert a separate notation row after this
         * entry and then clear this field.
         */
        public String notation;
        public String abnormalInfo;
        public String relatedMedicine;
        public String conditionChange;
        public String encouragement;
        /**
         * The list fragment compares this with "noJournal" to allow opening the entry offline.
         */
        public String type;
        public String medicineJournalId;
        public String doTime;

        @Override
        public String toString() {
            return "DiaryInfo{" +
                    "forgetTakeMedicine='" + forgetTakeMedicine + '\'' +
                    ", notation='" + notation + '\'' +
                    ", abnormalInfo='" + abnormalInfo + '\'' +
                    ", relatedMedicine='" + relatedMedicine + '\'' +
                    ", conditionChange='" + conditionChange + '\'' +
                    ", encouragement='" + encouragement + '\'' +
                    ", type='" + type + '\'' +
                    ", medicineJournalId='" + medicineJournalId + '\'' +
                    ", doTime='" + doTime + '\'' +
                    '}';
        }
    }
}
