package com.selvotec.biz.privatehospital.entity;

import java.io.Serializable;

/**
 * One answer of an evaluation question of a famous-doctor order; ifSelected "1" where the
 * patient chose it.
 */
public class EvaluationItem implements Serializable {
    public String evaluationName;
    public String evaluationType;
    public String ifSelected;
}
