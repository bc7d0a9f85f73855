package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The orders a doctor list can be sorted in: a name to show and the value to send.
 */
public class SortEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public List<doctorSort> sortInfo;
    }

    public static class doctorSort implements Serializable {
        public String showName;
        public String value;
    }
}
