/*
 * Response to saving a condition change, returning the journal id and a recommend flag string.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

public class SaveConditionChangeEntity extends ResponseData {
    public Content content;

    public class Content {
        public String medicineJournalId;
        public String isRecommend;
    }
}
