package com.selvotec.biz.privatehospital.entity;

/**
 * The patient as the add-patient form fills it in; paperstyle takes the form's TYPE_* values.
 */
public class CommitPatientDateHodler {
    public String name;
    public String idcard;
    public String mobile;
    public String birthday;
    public String sex;
    public String province;
    public String city;
    public String paperstyle;
    public String relation;

    /**
     * Maps the relation label shown to its server code; another label leaves the code as it was.
     */
    public void setType(String t) {
        if ("本人".equals(t)) {
            relation = "0";
        } else if ("家庭成员".equals(t)) {
            relation = "1";
        } else if ("亲戚".equals(t)) {
            relation = "2";
        } else if ("朋友".equals(t)) {
            relation = "3";
        } else if ("其他".equals(t)) {
            relation = "4";
        }
    }
}
