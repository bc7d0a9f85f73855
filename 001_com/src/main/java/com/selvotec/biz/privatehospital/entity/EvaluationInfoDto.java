package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The draft of the second evaluation page (text, cost, photos and the chosen answers), handed back
 * to the first page in an intent.
 */
public class EvaluationInfoDto implements Serializable {
    public String evaluation;
    public String treatmentExpenses;
    public ArrayList<BaseEntity> photoList;
    public EvaluationItem inspect;
    public EvaluationItem prescript;
    public EvaluationItem waitTime;
    public EvaluationItem visitTime;
    public EvaluationItem serviceAtt;
    public EvaluationItem hosEnvironmen;
}
