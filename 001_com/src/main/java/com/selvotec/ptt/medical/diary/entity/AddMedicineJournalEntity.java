/*
 * Response to adding a medicine journal entry, holding the success and recommended-doctor flags as
 * strings.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

public class AddMedicineJournalEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String isSuccess;
        public String isHaveRecommendDoctor;

        @Override
        public String toString() {
            // Prints both flags with their raw string values, including null.
            return "Content{" +
                    "isSuccess='" + isSuccess + '\'' +
                    ", isHaveRecommendDoctor='" + isHaveRecommendDoctor + '\'' +
                    '}';
        }
    }
}
