package com.selvotec.ptt.me.booking;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * One partner-hospital (guide) booking order, as cooperation_getCooperationOrderDetail returns it:
 * the fields of a row of the order list.
 */
public class CooperationOrderDetailEntity extends ResponseEntity {
    public CooperationOrderListEntity.Data content;
}
