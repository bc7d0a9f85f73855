package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The unread message count of patientfile_getRedPointRule, for the home and Me message badges.
 */
public class HomePageMessageRedPointEntityV2 extends ResponseEntity {
    public Content content;

    public static class Content {
        public String unReadCounts;
    }

    /**
     * Never returns null: a missing content or count gives "0".
     */
    public String getUnReadCounts() {
        return content != null && content.unReadCounts != null ? content.unReadCounts : "0";
    }
}
