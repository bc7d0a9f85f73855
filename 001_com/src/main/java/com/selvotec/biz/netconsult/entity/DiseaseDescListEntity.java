package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class DiseaseDescListEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public ArrayList<DiseaseDescEntity> conditionDescList;
    }
}
