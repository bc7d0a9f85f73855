package com.selvotec.ptt.frontproduct.doctorbusiness.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class LocalConsultListEntity extends ResponseEntity implements Serializable {
    public Content content;
    public PageInfo pageInfo;

    public Content getContent() {
        return content;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class Order implements Serializable {
        public String orderId;
        public boolean empty;

        public String getOrderId() {
            return orderId;
        }

        public boolean isEmpty() {
            return empty;
        }
    }

    public static class Content implements Serializable {
        public List<Order> orderList;

        public List<Order> getOrderList() {
            return orderList;
        }
    }

    public static class PageInfo implements Serializable {
        public String pageCount;

        public String getPageCount() {
            return pageCount;
        }
    }
}
