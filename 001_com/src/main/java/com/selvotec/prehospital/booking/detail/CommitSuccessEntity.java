package com.selvotec.prehospital.booking.detail;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Answer of an order action: isSuccess "1" when the server carried it out.
 */
public class CommitSuccessEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
    }
}
