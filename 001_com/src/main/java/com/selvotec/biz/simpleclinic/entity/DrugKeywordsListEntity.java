/*
 * Response entity whose content holds a list of drug name strings returned for a keyword.
 */
package com.selvotec.biz.simpleclinic.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class DrugKeywordsListEntity extends ResponseEntity {
    public Content content;

    public class Content {
        public List<String> drugNameList;
    }
}
