/*
 * Holds the flags of the medication record red point reply and reads three of them as booleans.
 * Each check compares its field with "1", so null, "0" or any other text counts as false.
 */
package com.selvotec.ptt.servicehome.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;

/**
 * 用药档案对应接口实体类
 */
public class UseDrugRedDotEntity extends ResponseData {

    public UseDrugRedDotEntityInfo content;


    /**
     * content must be non-null for all three checks. TextUtils.equals and "1".equals only guard
     * against a null field.
     */
    public boolean isShowHaodou() {
        return TextUtils.equals(content.isShowHaodou, "1");
    }

    public boolean isShowTelEvaluationEntry() {
        return TextUtils.equals(content.isShowTelEvaluationEntry, "1");
    }

    /**
     * 判断是否显示药品清单红点
     */
    public boolean isShowMedicineBoxRedPoint() {
        return "1".equals(content.medicineBox);
    }

    public static class UseDrugRedDotEntityInfo implements Serializable {
        public String taskInfo;//1:显示横幅  0:不显示横幅
        public String medicine;//(仅安卓用)有未处理循环提醒：1  没有：0
        public String disease;//(仅安卓用)有未确认病例记录：1  没有：0
        public String medicineBox;//精准用药药品清单红点提醒 ：1-显示  0-不显示
        public String telOrderId; //电话追踪任务id,空值不显示提示
        public String telOrderNum;//电话追踪任务数量(现在展示的是一条数据，服务器返回的),空值不显示提示数量
        public String isShowHaodou;//是否展示好豆 是 1, 否 0
        public String isShowTelEvaluationEntry;//是否展示电话评估完成 是 1, 否 0
    }
}
