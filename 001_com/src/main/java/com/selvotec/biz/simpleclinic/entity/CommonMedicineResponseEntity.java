/*
 * Response entity for the common-drug list, where content wraps a list of Serializable drug
 * entries. Besides the drug id, name, description and specification, each entry carries the values
 * the doctor picked: use time, frequency, dosage, days and usage. All of these are held as
 * strings, including the numeric usage code.
 */
package com.selvotec.biz.simpleclinic.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 *       获取常用药及其频数的返回数据
 */
public class CommonMedicineResponseEntity extends ResponseEntity {


    public ContentEntity content;

    public static class ContentEntity {
        public List<CommonDrugListEntity> commonDrugList;

        public static class CommonDrugListEntity implements Serializable{
            public String describe;//中文名错误，且大量为非通用名
            public String drugId;
            public String drugName;//通用名
            public String specification;//规格
            //下面几个为医生已选值
            public String useTime;
            public String frequency;
            public String dosage;
            public String takeDays;
            public String useage;    //1 口服，2 喷鼻,3冲鼻,4滴鼻,5含服,6外用,7滴耳,8注射，9灌肠，10针灸
            public String useageNum;//用药方法，即用法

        }


    }
}
