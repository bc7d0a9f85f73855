/*
 * Response data whose content holds only the id of an added disease subscription; the inner class
 * is Serializable.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;

public class AddSubscriptionDiseaseEntity extends ResponseData {
    public AddSubscriptionDiseaseEntityInfo content;

    public static class AddSubscriptionDiseaseEntityInfo implements Serializable {
        public String subscriptionDiseaseId;
    }
}
