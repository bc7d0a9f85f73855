/*
 * Response model for one order's detail: content bundles the order infos, an evaluation, a list of
 * progress steps and share details. The int constants name action button choices from 0 to 6, and
 * the ITEM_STATUS_ strings name progress step states. ORDER_STATUS_FAIL is a non-final static, so
 * a single value is shared by every instance in the process.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class OrderStatusEntity extends ResponseData {

    public Content content;

    public class Content {

        public Infos infos;

        public EvaluationInfo evaluationInfo;

        public List<StatusInfo> statusInfo;

        public ShareInfo shareInfo;
    }

    public class Infos {


        public String orderAddress;

        public String orderTime;

        public String price;

        public String isFree;

        public String showButton;

        public String orderCode;

        public String evaluationHaoDou;

        public String orderYB;

        public String sn;

        public String shareHaoDou;

        public String shareTipInfo;

        public String isShowRefund; // 是否显示退款

        public String isHaveEvaluation; // 是否有评价的按钮

        public String vipWareId;

        public String spaceId;

        public String cost;

        public String commentTipInfo;

        /**
         * Only the exact string 1 counts as true; null, 0 or any other value gives false. The
         * method and field share a name, which Java allows because fields and methods live in
         * separate namespaces.
         */
        public boolean isShowRefund() {
            return "1".equals(isShowRefund);
        }

        public boolean isHaveEvaluation() {
            return "1".equals(isHaveEvaluation);
        }

    }

    public class ShareInfo {
        public String url;

        public String desc; // 描述
        public String icon;
        public String title;

    }

    public class EvaluationInfo {
        public String evaluation; // 内容
        public String time; // "评价时间"

        public String name;

        public String score;
    }

    public class StatusInfo {
        public String status;
        public String item;
        public String time;
        public Desc desc;
    }

    public class Desc {
        public String desc;
        public String score;
    }

    public static final int CANCEL_PAY = 1; // 取消订单

    public static final int CANCEL_SUPPLEMENT = 2; // 取消待补充资料

    public static final int CANCEL = 3; // 取消

    public static final int COMMENT = 4; // 评价

    public static final int SHARE = 5; // 晒单

    public static final int ORDER_AGAIN = 6; // 重新预约

    public static final int NO_BUTTON = 0; // 不显示按钮


    public static final String ITEM_STATUS_FAIL = "2"; // 订单进度状态为失败

    public static final String ITEM_STATUS_COMPLETE = "1"; // 订单进度状态为成功

    public static final String ITEM_STATUS_UNCOMPLETED = "0"; // 订单进度状态为未确定

    public static boolean ORDER_STATUS_FAIL = false; // 专家不接单或过了预约时间的过期检测标识


    /**
     * Same value, 1, that VipOrderConfirm.OrderInfo.isFreeOrder treats as a free order.
     */
    public static final String FREE_ORDER = "1";
}
