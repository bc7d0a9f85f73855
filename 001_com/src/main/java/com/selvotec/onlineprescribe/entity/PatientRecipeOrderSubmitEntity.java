package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The order made when a prescription request is submitted.
 */
public class PatientRecipeOrderSubmitEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String totalOrderId;
    }
}
