package com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 求助首页：帮助人数说明、科室标签和最近的咨询
 */
public class IntentionHomeIndexInfo extends ResponseData {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public String numDesc;
        public List<FacultyBean> facultyList;
        public List<CaseListBean> caseList;
    }

    public static class FacultyBean {
        public String facultyId;
        public String facultyName;
    }

    public static class CaseListBean {
        public String caseDesc;
        public String doctorName;
        public String grade;
        public String headImg;
        public String hospitalName;
        public String spaceId;
        /** "1" 三甲医院 */
        public String isSanJiaTag;

        public boolean isSanjiaTag() {
            return "1".equals(isSanJiaTag);
        }
    }
}
