/*
 * Models the response for cancelling a pediatrics appointment: content wraps the order summary, a
 * list of cancellation rules that each pair a condition with a penalty, and a flag saying whether
 * the cancellation falls within two hours.
 */
package com.selvotec.biz.pediatrics.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * <pre>
 * 取消儿科预约的相关信息
 * </pre>
 */

public class CancelOrderInfoEntity extends ResponseData {


    /**
     * content : {"orderInfo":{"orderId":"预约号","doctorName":"医生姓名","time":"时间"},"cancelRule":[{"condition":"条件","punish":"惩罚"},{"condition":"条件","punish":"惩罚"}],"isInTowHour":"是否在两小时内 0不在1在"}
     */

    public Content content;

    public class Content {
        /**
         * orderId : 预约号
         * doctorName : 医生姓名
         * time : 时间
         */

        public OrderInfo orderInfo;
        /**
         * condition : 条件
         * punish : 惩罚
         */

        public List<CancelRule> cancelRule;
        /**
         * A string, not a boolean; the sample gives "0" for outside two hours and "1" for inside.
         */
        public String isInTowHour;
    }

    public class OrderInfo {
        public String orderId;
        public String doctorName;
        public String time;
    }

    public class CancelRule {
        public String condition;
        public String punish;
    }
}
