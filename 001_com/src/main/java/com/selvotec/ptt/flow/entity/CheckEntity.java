package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of the check before praising a doctor: isInPunishTime "0" lets the user write, otherwise
 * tips says why not.
 */
public class CheckEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isInPunishTime;
        public String doctorId;
        public String tips;
    }
}
