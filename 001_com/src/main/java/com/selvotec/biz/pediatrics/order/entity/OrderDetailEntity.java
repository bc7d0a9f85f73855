package com.selvotec.biz.pediatrics.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;

/**
 * <pre>
 * 儿科详情
 * </pre>
 */

public class OrderDetailEntity extends ResponseData {


    /**
     * content {"orderInfo":"订单基本信息","doctorInfo":"医生信息","patientInfo"："就诊人信息","evaluation":"评价","showMsg":"展示信息","share":"分享内容","buttonsStatus":"按钮状态","isHasEvaluation":"是否建议需要评价1是0否"}
     */

    public OrderDetailInfo content;

    /**
     * Serializable so the detail can be put in an Intent or Bundle; every nested type it holds
     * must also be Serializable or writing it fails.
     */
    public class OrderDetailInfo implements Serializable {

        /**
         * orderId : 预约号
         * sn : 编号
         * spaceId : 加密医生ID
         * time : 到院时间
         * isShared : 是否分享
         * process : 流程
         * status : 预约状态
         * price : 125.0000
         * location : 诊后建档当天挂上本院当面诊疗
         */

        public OrderInfo orderInfo;
        /**
         * spaceId : 加密医生ID
         * doctorId : 主任医生编号
         * doctorName : 医生姓名
         * hospitalName : 医院名称
         * grade : 医生头衔
         * hospitalFaculty : 所在医院科室名称
         * headImg : 医生头像URL地址
         */

        public DoctorInfo doctorInfo;
        /**
         * patientName : 真实姓名
         * mobilePhone : 手机号
         * diseaseName : 疾病名称
         * diseaseDesc : 疾病详情
         * birth : 出生日期
         */

        public PatientInfo patientInfo;
        /**
         * star : 评论分数1-5
         * desc : 评价文字
         */

        public Evaluation evaluation;
        /**
         * title : 分享标题
         * content : 分享文字
         * url : 分享连接
         */

        public Share share;
        /**
         * diTxt : 点此了解详情
         * sharedTxt : 当前的预约需要分享到朋友圈
         * prePayDesc : (仅需支付预约费，就诊后结算)
         * floatLayerTxt : ["看病更方便","无需去挂号处排队挂号、等候就诊","建档后，直接到所在诊室等候","医院支持开人流孕产、儿保、康复、急救等业务。","保留2小时尚未到院，预约将自动取消。"]
         */

        public ShowMsg showMsg;
        /**
         * Kept as raw text; no parsing of button states is done here.
         */
        public String buttonsStatus;

        /**
         * 0/否。 1/是
         */
        public String isHasEvaluation;

        /**
         * 0/否。 1/是
         */
        public boolean getHasEvaluation() {
            // Only the exact text "1" (case ignored) counts as true; null, "0" or any other value
            // gives false without throwing.
            return "1".equalsIgnoreCase(isHasEvaluation);
        }
    }

    public class Evaluation implements Serializable {
        public String star;
        public String desc;
    }

    public class PatientInfo implements Serializable {
        public String patientName;
        public String mobilePhone;
        public String diseaseName;
        public String diseaseDesc;
        public String birth;
    }

    public class DoctorInfo implements Serializable {
        public String spaceId;
        public String doctorId;
        public String doctorName;
        public String hospitalName;
        public String specialize;
        public String grade;
        public String educateGrade;
        public String hospitalFaculty;
        public String headImg;
    }

    public class OrderInfo implements Serializable {
        public String orderId;
        public String sn;
        public String time;
        public String isShared;
        public String process;
        public String status;
        /**
         * Price arrives as text with four decimals, e.g. "125.0000", so format it before display.
         */
        public String price;
        public String location;
        public String prePayPrice;
        public String showPrice;
        public String spaceId;
        public String userId;
    }

    /**
     * Share and ShowMsg implement Serializable, so an OrderDetailInfo with a non-null share or
     * showMsg can be serialized.
     */
    public class Share implements Serializable {
        public String title;
        public String content;
        public String url;
    }

    public class ShowMsg implements Serializable {
        public String diTxt;
        public String sharedTxt;
        public String prePayDesc;
        public String[] floatLayerTxt;
    }
}
