package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * 服务评价第一步: the effect score given so far ("-2" none), the disease, the treatments and body
 * states to choose from, and what was written about them.
 */
public class EvaluationFirstEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String evaluationAlert;
        public String evaluationScore;
        public String disease;
        public String treatSupplements;
        public String bodyStatusEvaluation;
        public ArrayList<EvaluationItem> bodyStatusList;
        public ArrayList<EvaluationItem> treatmentWayList;
    }
}
