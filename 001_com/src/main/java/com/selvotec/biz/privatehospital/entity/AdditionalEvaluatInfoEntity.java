package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * 追加评价: the notice, the words given so far and the body states to choose from.
 */
public class AdditionalEvaluatInfoEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String evaluationAlert;
        public String evaluationContent;
        public ArrayList<EvaluationItem> bodyStatusList;
    }
}
