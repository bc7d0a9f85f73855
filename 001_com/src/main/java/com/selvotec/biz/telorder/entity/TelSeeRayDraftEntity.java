/*
 * Serializable draft holding patient, phone, disease and lesion-site text, an update timestamp and
 * a list of check records; serializing it also serializes each SeeRayAddEntity in the list.
 */
package com.selvotec.biz.telorder.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 电话阅片草稿entity
 */
public class TelSeeRayDraftEntity implements Serializable {
    public static final long serialVersionUID = 1L;
    public String patientId;      //用户id
    public String phoneNumber;    //手机号
    public String disease;        //疾病描述
    public String sickPart;       //病变部位
    public String timestamp;      //更新时间
    public List<SeeRayAddEntity> checkDataList;
}
