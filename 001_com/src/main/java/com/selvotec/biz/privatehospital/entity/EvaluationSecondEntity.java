package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * 服务评价第二步: the cost and words given so far, and the answers to choose from for the
 * examinations, prescriptions, waiting, visit time, attitude and surroundings.
 */
public class EvaluationSecondEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String treatmentExpenses;
        public String evaluationContent;
        public ArrayList<EvaluationItem> inspectList;
        public ArrayList<EvaluationItem> prescriptList;
        public ArrayList<EvaluationItem> waitTimeList;
        public ArrayList<EvaluationItem> visitTimeList;
        public ArrayList<EvaluationItem> serviceAttitudeList;
        public ArrayList<EvaluationItem> hosEnvironmenList;
    }
}
