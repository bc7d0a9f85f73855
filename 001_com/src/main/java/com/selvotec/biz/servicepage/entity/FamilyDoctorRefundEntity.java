/*
 * Response whose public content field carries a single fdOrderId string.
 */
package com.selvotec.biz.servicepage.entity;

import com.selvotec.android.base.http.ResponseEntity;

public class FamilyDoctorRefundEntity extends ResponseEntity {
    public Content content;

    public class Content{
        public String fdOrderId;
    }

}
