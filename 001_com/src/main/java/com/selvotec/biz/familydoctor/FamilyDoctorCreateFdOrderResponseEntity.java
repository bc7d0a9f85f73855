/*
 * Response body of the create-order call, whose content holds the new order's fdOrderId.
 */
package com.selvotec.biz.familydoctor;

import com.selvotec.android.base.http.ResponseEntity;

public class FamilyDoctorCreateFdOrderResponseEntity extends ResponseEntity {

    public ContentEntity content;

    public static final class ContentEntity {

        public String fdOrderId;

    }
}
