package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class AllOderDataEntity extends ResponseEntity implements Serializable {
    public PageInfo pageInfo;
    public Content content;

    public static class OrderListBean implements Serializable {
        public UrlParamsBean urlParams;
        public String orderType;
        public String type;
        public AllOderDataEntity.OrderListBean.ServiceInfos serviceInfos;
        public String doctorName;
        public String title;
        public String statusDesc;
        public String serviceName;
        public String orderPrice;
        public String orderTime;

        public static class ServiceInfos implements Serializable {
            public AllOderDataEntity.OrderListBean.ServiceInfos.ServiceTime serviceTime;

            public AllOderDataEntity.OrderListBean.ServiceInfos.ServiceTime getServiceTime() {
                return serviceTime;
            }

            public static class ServiceTime implements Serializable {
                public boolean speedInterrogation;

                public boolean isSpeedInterrogation() {
                    return speedInterrogation;
                }
            }
        }
    }

    public static class OrderTpyeBean implements Serializable {
        public String orderTypeDesc;
        public String orderType;
    }

    public static class UrlParamsBean implements Serializable {
        public String orderId;
        public String spaceId;
        public String advisoryId;
        public String basicOrderId;
        public String sourceId;
        public String sourceType;
        public String articleType;
        public String articleId;
        public String surgeryId;
        public String detailUrl4App;

        public String getOrderId() {
            return orderId;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public String getAdvisoryId() {
            return advisoryId;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getSurgeryId() {
            return surgeryId;
        }
    }

    public static class Content implements Serializable {
        public List<OrderListBean> orderList;
        public AllOderDataEntity.Content.OrderTop orderTop;
        public String lastTime;
        public String articleType;
        public String articleId;
        public String doctorName;
        public String advisoryId;

        public static class OrderTop implements Serializable {
            public ArrayList<OrderTpyeBean> orderTypeList;
        }
    }

    public static class PageInfo implements Serializable {
        public String pageCount;
    }
}
