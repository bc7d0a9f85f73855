/*
 * Response model whose content holds a list of provinces, each pairing an area name with a string
 * array, plus a separate list of strings.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class GetAreaEntity extends ResponseEntity {

    public Content content;

    public class Content {
        public List<Province> province;
        public List<String> important;
    }

    public class Province {
        public String[] provinceList;
        public String areaName;
    }
    
}
