package com.selvotec.biz.medicine;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of MedicineSale_pharmacyQueryLogisticsDetailJumpUrl: the logistics page to open.
 */
public class QueryLogisticsDetailJumpUrlEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String jumpUrl;
    }
}
