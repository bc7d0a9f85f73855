package com.selvotec.biz.simpleclinic.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of patientrecipe_get1stLevel4SimpleClinic: the departments a simple-clinic order may go
 * to; the chosen one is sent back as a one-item JSON list.
 */
public class GetDepartmentsByDiseaseResponseEntity extends ResponseData {
    public ArrayList<ContentEntity> content;

    public static class ContentEntity implements Serializable {
        public String departmentId;
        public String departmentName;
    }
}
