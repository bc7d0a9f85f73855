/*
 * Response data listing subscribed diseases, each as an id string and a name string.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class KnowlegeSubscriptionEntity extends ResponseData {

    public List<Disease> content;

    public static class Disease {
        public String myDiseaseId;
        public String myDiseaseName;
    }
}
