/*
 * Response entity whose content is a plain list of DiseaseEntity results. The public field, the
 * getter and the setter all read or replace that same list.
 */
package com.selvotec.biz.simpleclinic.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.platform.data.entity.DiseaseEntity;

import java.util.List;

public class DiseaseSearchResponseEntity extends ResponseEntity {

    public List<DiseaseEntity> content;

    public List<DiseaseEntity> getContent() {
        return content;
    }

    public void setContent(List<DiseaseEntity> content) {
        this.content = content;
    }
}
