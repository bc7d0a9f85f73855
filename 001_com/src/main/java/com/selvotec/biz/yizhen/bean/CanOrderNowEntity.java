package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether the doctor takes a free-clinic order now.
 */
public class CanOrderNowEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String isCanOrder;
    }
}
