package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A group free-clinic event: its faculties, its date and the doctors' spaces taking part.
 */
public class GroupDiagnosisEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String faculties;
        public String freeDiagnosisDate;
        public List<spaceInfos> spaceInfos;
    }

    public static class spaceInfos implements Serializable {
        public String spaceId;
        public String name;
        public String headImgUrl;
        public String grade;
        public String educateGrade;
        public String hospitalName;
        public String hospitalFacultyName;
        public String appointmentDesc;
        public String freeDiagnosisScope;
        public String isCanOrder;
        public String isPediatric;
        public String isTCM;
    }
}
