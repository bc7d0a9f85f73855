package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * Detail of a quick (on-duty doctor) consultation order: its number, times, price and state, the
 * order lines in two groups (titles, details; changeLine "1" puts a detail under its title), and
 * the buttons to show.
 */
public class NetcaseDetailQuickEntity extends ResponseEntity {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public String baseFlowId;
        public String isGoTeamFlow;
        private String flowId;
        private String intentionId;
        private String orderNumber;
        private String orderTime;
        private String payTime;
        private String cancelTime;
        private String orderPrice;
        private String orderStatus;
        private String isRefund;
        private String isShowFreeConsult;
        private List<List<OrderInfo>> orderInfo;
        private List<Btntype> btnArray;

        public String getFlowId() {
            return flowId;
        }

        public String getIntentionId() {
            return intentionId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getIsRefund() {
            return isRefund;
        }

        public String getIsShowFreeConsult() {
            return isShowFreeConsult;
        }

        public List<List<OrderInfo>> getOrderInfo() {
            return orderInfo;
        }

        public List<Btntype> getBtnArray() {
            return btnArray;
        }
    }

    public static class Btntype {
        private String btnType;
        private String btnTitle;
        private String isShow;

        public String getBtnType() {
            return btnType;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        public String getIsShow() {
            return isShow;
        }
    }

    public static class OrderInfo {
        private String title;
        private String subtitle;
        private String changeLine;
        private List<NetCaseDetailNewEntity.Attachment> attachment;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getChangeLine() {
            return changeLine;
        }

        public List<NetCaseDetailNewEntity.Attachment> getAttachment() {
            return attachment;
        }
    }
}
