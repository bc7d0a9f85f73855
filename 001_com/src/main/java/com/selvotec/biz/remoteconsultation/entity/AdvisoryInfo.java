package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether the remote-clinic page pops a notice about an open advisory order, its text, and
 * whether the order list is offered.
 */
public class AdvisoryInfo extends ResponseEntity {
    public Content content;

    public static class Content {
        public String advisoryId;
        public String content;
        public String isPopOut;
        public String showAdvisoryList;
    }
}
