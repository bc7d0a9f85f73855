/*
 * Drug search response where content holds two lists, recommended drugs and general drug infos,
 * and pageInfo carries the paging values. Both entry types are Serializable. Only DrugEntity has
 * the commonName field.
 */
package com.selvotec.biz.simpleclinic.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class DrugListEntity extends ResponseEntity {
    public Content content;
    public PageIno pageInfo;

    public class Content {
        public List<RecommendDrugEntity> drugsRecommendList;
        public List<DrugEntity> drugInfos;
    }


    /**
     * All paging values are strings, so callers have to parse pageId, pageCount, pageSize and
     * recordCount before doing any arithmetic with them.
     */
    public static class PageIno {
        public String pageId;
        public String pageCount;
        public String pageSize;
        public String recordCount;
    }


    public static class RecommendDrugEntity implements Serializable {
        public String drugId;
        public String specification;
        public String describe;
        public String drugName;
    }

    public static class DrugEntity implements Serializable {
        public String specification;
        public String describe;
        public String commonName;
        public String drugId;
        public String drugName;
    }

}
