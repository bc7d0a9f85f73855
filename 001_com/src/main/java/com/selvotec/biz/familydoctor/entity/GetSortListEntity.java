package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class GetSortListEntity extends ResponseEntity implements Serializable{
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
