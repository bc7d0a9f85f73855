/*
 * Response data for a disease search: a list of results, each with name, id, kw and subscriptId as
 * strings. The result class is Serializable.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class DiseaseSerachResultEntity extends ResponseData {
    public List<DiseaseEntityInfo> content;

    public static class DiseaseEntityInfo implements Serializable {
        public String name;
        public String id;
        public String kw;
        public String subscriptId;

    }
}
