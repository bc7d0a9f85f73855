/*
 * Carries a Content object whose sortInfo list holds doctorSort pairs of a showName and a value,
 * all as public fields.
 */
package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class SortEntity extends ResponseData {
    public class doctorSort implements Serializable{
        public String showName;
        public String value;
    }
    public class Content implements Serializable{
        public List<doctorSort> sortInfo;
    }
    public Content content;
}
