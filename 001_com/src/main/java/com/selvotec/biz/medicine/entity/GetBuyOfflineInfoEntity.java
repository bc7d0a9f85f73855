/*
 * Holds a response whose content carries a single announce text.
 */
package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.api.ResponseData;

public class GetBuyOfflineInfoEntity extends ResponseData {
    public Content content;

    public class Content {
        public String announce;
    }
}
