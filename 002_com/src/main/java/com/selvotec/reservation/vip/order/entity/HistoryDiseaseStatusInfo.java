/*
 * Response model whose content holds a single hasHistoryDisease string flag.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class HistoryDiseaseStatusInfo extends ResponseData {

    public Content content;

    public static class Content {
        public String hasHistoryDisease;
    }

}
