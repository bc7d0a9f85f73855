/*
 * Response data for deleting a disease subscription, with a bare int as its content.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

public class DeleteSubscriptionDiseaseEntity extends ResponseData {
    public int content;
}
