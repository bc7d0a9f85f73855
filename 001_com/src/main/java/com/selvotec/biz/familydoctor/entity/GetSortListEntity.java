package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class GetSortListEntity extends ResponseData implements Serializable{
    public Content content;

    public class Content implements Serializable{
        public List<doctorSort> sortInfo;
    }

    /**
     * Each value pairs with showName as one sort option.
     */
    public class doctorSort implements Serializable{
        public String value;
        public String showName;
    }
}
