package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.AllOderDataEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class OrderListEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class TopTab implements Serializable {
        public String status;
        public String descp;
    }

    public static class OrderCard implements Serializable {
        public String title;
        public String orderStatus;
        public String serviceMessageDetail;
        public String serviceNoticeTime;
        public String serviceName;
        public List<BasicInfo> textArea;
        public List<ButtonInfo> buttonList;
        public OrderListEntity.OrderCard.DetailUrl detailUrl;
        public String orderId;
        public String orderType;

        public static class DetailUrl implements Serializable {
            public String type;
            public AllOderDataEntity.UrlParamsBean param;
        }
    }

    public static class ButtonInfo implements Serializable {
        public String buttonType;
        public String buttonName;
        public OrderListEntity.ButtonInfo.UrlInfo urlInfo;

        public static class UrlInfo implements Serializable {
            public OrderListEntity.ButtonInfo.UrlInfo.Params params;
            public String appUrl;

            public static class Params implements Serializable {
                public String BasicOrderId;
                public String OrderName;
                public String ServiceType;
                public String TotalPayment;
                public String MaxPayTime;
                public String ClassName;
            }
        }
    }

    public static class BasicInfo implements Serializable {
        public String name;
        public String value;
    }

    public static class Content implements Serializable {
        public List<TopTab> topTab;
        public List<OrderCard> orderList;
        public PageInfo pageInfo;
    }

    public static class PageInfo implements Serializable {
        public String page;
        public String totalPage;
    }
}
