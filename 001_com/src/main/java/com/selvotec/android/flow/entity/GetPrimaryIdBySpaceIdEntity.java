package com.selvotec.android.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The outpatient (primary) id of a doctor's space.
 */
public class GetPrimaryIdBySpaceIdEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String primaryId;
    }
}
