/*
 * Holds the sort options returned by the sort-list call as key and name pairs. Every nested level
 * implements Serializable, which Java serialization needs across the whole object graph.
 */
package com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class IntentionSortInfo extends ResponseData implements Serializable{

    public ContentBean content;

    public static class ContentBean implements Serializable{

        public List<SortListBean> sortList;
    }

    public static class SortListBean implements Serializable{
        public String sortKey;
        public String sortName;
    }
}
