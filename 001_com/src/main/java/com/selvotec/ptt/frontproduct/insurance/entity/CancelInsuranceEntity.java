/*
 * Response model for the cancel request, wrapping a content object that holds one isSuccess
 * string.
 */
package com.selvotec.ptt.frontproduct.insurance.entity;

import com.selvotec.android.base.api.ResponseData;

public class CancelInsuranceEntity extends ResponseData {
    private Content content;

    public static class Content {
        private String isSuccess;
    }
}
