/*
 * Models the response that loads a doctor's profile together with the current appointment product,
 * the patient's last-used details, the booking notice with its refund rules, and prompt text shown
 * before paying. Values are kept as strings, with yes/no flags as "0"/"1". The static isEmpty
 * check walks the nested objects and treats the response as unusable unless every part it needs is
 * present, down to a non-empty refund rule list. showMsg is not part of that check.
 */
package com.selvotec.biz.pediatrics.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * <pre>
 * 获取医生信息和当前预约类型的信息
 * </pre>
 */

public class DoctorAndOrderInfo extends ResponseData {
    /**
     * These are shared key strings. DOCTOR_INFO's value is "spaceId", not a doctor id name, so
     * match on the value rather than the constant's name.
     */
    public static final String DOCTOR_INFO = "spaceId";
    public static final String RESERV_WARE_ID = "reservWareId";


    /**
     * content : {"doctorInfo":{"doctorId":"主任医生编号","doctorName":"医生姓名","hospitalName":"医院名称","grade":"医生头衔",
     * "educateGrade":"学历","hospitalFaculty":"所在医院科室名称","headImg":"医生头像URL地址","specialize":"擅长"},
     * "reservWareInfo":{"location":"诊后建档\r\n当面诊疗","time":"周五圣诞假期，期间停诊","price":"540元/1.5小时","guarantee":"前往本院候诊、面诊\r\n医院支持有变动",
     * "service":"满足需求,无限加号","isCanBuy":"是否可以购买,0不可以,1可以","prePayPrice":"200","prePayDesc":"(仅需支付预约费，就诊后结算)"},
     * "latestUserInfo":{"name":"真实姓名","mobilePhone":"手机号","diseaseName":"疾病名称","diseaseInfo":"疾病详情","age":"就诊人年龄",
     * "isAlreadyRead":"是否读过预约须知 1是 0否"},"needToKnow":{"url":"预约须知","mustKnow":"必知须知","cancelRule":{"ruleName":"退款规则标题",
     * "rules":[{"condition":"条件","punish":"惩罚"},{"condition":"条件","punish":"惩罚"}]}},"showMsg":{"prePayDesc":"(仅需支付预约费，就诊后结算)",
     * "prePayPrice":"200","floatLayerTxt":["看病更方便","无需去挂号处排队挂号、等候就诊","建档后，直接到所在诊室等候","医院支持开人流孕产、儿保、康复、急救等业务。"]}}
     */
    public Content content;

    public class Content {
        /**
         * doctorId : 主任医生编号
         * doctorName : 医生姓名
         * hospitalName : 医院名称
         * grade : 医生头衔
         * educateGrade : 学历
         * hospitalFaculty : 所在医院科室名称
         * headImg : 医生头像URL地址
         * specialize : 擅长
         */

        public DoctorInfo doctorInfo;
        /**
         * location : 诊后建档
         * 当面诊疗
         * time : 周五圣诞假期，期间停诊
         * price : 540元/1.5小时
         * guarantee : 前往本院候诊、面诊
         * 医院支持有变动
         * service : 满足需求,无限加号
         * isCanBuy : 是否可以购买,0不可以,1可以
         * prePayPrice : 200
         * prePayDesc : (仅需支付预约费，就诊后结算)
         */

        public ReservWareInfo reservWareInfo;
        /**
         * name : 真实姓名
         * mobilePhone : 手机号
         * diseaseName : 疾病名称
         * diseaseInfo : 疾病详情
         * age : 就诊人年龄
         * isAlreadyRead : 是否读过预约须知 1是 0否
         */

        public LatestUserInfo latestUserInfo;
        /**
         * url : 预约须知
         * mustKnow : 必知须知
         * cancelRule : {"ruleName":"退款规则标题","rules":[{"condition":"条件","punish":"惩罚"},{"condition":"条件","punish":"惩罚"}]}
         */

        public NeedToKnow needToKnow;
        /**
         * prePayDesc : (仅需支付预约费，就诊后结算)
         * prePayPrice : 200
         * floatLayerTxt : ["看病更方便","无需去挂号处排队挂号、等候就诊","建档后，直接到所在诊室等候","医院支持开人流孕产、儿保、康复、急救等业务。"]
         */

        public ShowMsg showMsg;
    }

    public class ShowMsg {
        public String prePayDesc;
        public String prePayPrice;
        /**
         * This is a plain array, unlike the List fields elsewhere; in the sample, each entry is
         * one line of the floating layer text.
         */
        public String[] floatLayerTxt;
    }

    /**
     * NeedToKnow, ReservWareInfo and DoctorInfo are declared static, so they can be created
     * without a DoctorAndOrderInfo instance; the other nested types are inner classes and need
     * one.
     */
    public static class NeedToKnow {
        public String url;
        public String mustKnow;
        public CancelRule cancelRule;
    }

    public class CancelRule {
        public String ruleName;
        /**
         * condition : 条件
         * punish : 惩罚
         */

        public List<Rule> rules;
    }

    public class Rule {
        public String condition;
        public String punish;
    }

    public static class ReservWareInfo {
        public String location;
        public String time;
        public String price;
        public String guarantee;
        public String service;
        /**
         * In the sample, "0" means the item cannot be bought and "1" means it can; since it is a
         * string, compare it with "1" rather than parsing it.
         */
        public String isCanBuy;
        public String prePayPrice;
        public String prePayDesc;
    }

    public static class DoctorInfo {
        public String doctorId;
        public String doctorName;
        public String hospitalName;
        public String grade;
        public String educateGrade;
        public String hospitalFaculty;
        public String headImg;
        public String specialize;
    }

    public class LatestUserInfo {
        public String name;
        public String mobilePhone;
        public String diseaseName;
        public String diseaseInfo;
        public String age;
        /**
         * A string flag: "1" means the booking notice was read and "0" means it was not.
         */
        public String isAlreadyRead;
    }

    /**
     * Returns true when the response is null or any needed branch is missing. The || chain stops
     * at the first null, so no later step dereferences a null parent. For example, an empty rules
     * list still returns true, so a response without refund rules counts as empty. showMsg and the
     * strings inside each object are not checked, so callers must still handle nulls there.
     */
    public static boolean isEmpty(DoctorAndOrderInfo doctorAndOrderInfo) {
        if (doctorAndOrderInfo == null
                || doctorAndOrderInfo.content == null
                || doctorAndOrderInfo.content.doctorInfo == null
                || doctorAndOrderInfo.content.reservWareInfo == null
                || doctorAndOrderInfo.content.latestUserInfo == null
                || doctorAndOrderInfo.content.needToKnow == null
                || doctorAndOrderInfo.content.needToKnow.cancelRule == null
                || doctorAndOrderInfo.content.needToKnow.cancelRule.rules == null
                || doctorAndOrderInfo.content.needToKnow.cancelRule.rules.size() == 0)
            return true;
        else
            return false;
    }
}
