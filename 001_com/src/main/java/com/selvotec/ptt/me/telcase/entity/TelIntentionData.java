/*
 * Holds the phone-consultation intention orders: content.purchaseOrderList carries one Intention
 * per order, with the fields as the server sends them. The button flags are stored as strings, and
 * each isShow accessor turns one flag into a boolean that is true only for "1".
 */
package com.selvotec.ptt.me.telcase.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 电话问诊的意向反馈类
 *
 */

public class TelIntentionData extends ResponseData {
    public Content content;


    /**
     * Intention and Content are non-static inner classes, so each instance belongs to an enclosing
     * TelIntentionData.
     */
    public class Intention {
        public String intentionId;//意向订单id
        /**
         * Typed as Object, so this class does not fix the shape of the activity data.
         */
        public Object activity;//活动
        public String purchaseOrderId;//购买订单id
        public String doctorName;//医生名字
        public String statusDesc;//状态
        public String cost;//价格
        public String callTime;//通话时间
        public String patientName;//患者姓名
        public String doctorId;//医生id
        public String patientMobile;//患者电话
        public String section;//科室
        public String spaceId;//分享活动的id
        public String patientId;//患者id
        public String telOrderId;//电话订单id
        public String hospital;//医院
        public String headPortrait;//头像
        public String productId;//产品id
        public String showPayBtn;//是否展示支付按钮，1:展示，0:不展示
        public String showPayAfterBtn;//是否展示先通话后支付按钮，1:展示，0:不展示
        public String showEvaluateBtn;//是否展示评价按钮，1:展示，0:不展示
        public String showAppointmentBtn;//是否展示加号按钮，1:展示，0:不展示
        public String isShowSeeRay;//是否显示看光按钮，1:显示，0:不显示
        
        public boolean isShowPayAfterBtn() {
            return TextUtils.equals("1", showPayAfterBtn);
        }

        public boolean isShowPayBtn() {
            return TextUtils.equals("1", showPayBtn);
        }

        public boolean isShowEvaluateBtn() {
            return TextUtils.equals("1", showEvaluateBtn);
        }

        public boolean isShowAppointmentBtn() {
            return TextUtils.equals("1", showAppointmentBtn);
        }
        
        public boolean isShowSeeRayBtn() {
            // isNotBlank rules out null and blank values first, so equals is never called on null.
            // The result matches the TextUtils.equals checks above.
            return StringUtils.isNotBlank(isShowSeeRay) && isShowSeeRay.equals("1");
        }
    }

    public class Content {
        public ArrayList<Intention> purchaseOrderList;//返回订单列表
    }
}
