package com.selvotec.biz.present.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * present_showwarmheart: the doctor, the warm hearts that can be given, and the first page of
 * warm hearts that patients have given.
 */
public class PresentEntity extends ResponseData {
    public Content content;

    public static class Content {
        public Doctor doctor;
        public List<Present> warmHeartList;
        public PresentOrderList presentOrderList;
    }

    public static class Doctor {
        public String name;
        public String smallHeadImage;
    }

    public static class Present {
        public String presentId;
        public String name;
        public String nameKey;
        public String price;
        public String smallImage;
        public String holiday;
    }

    public static class PresentOrderList {
        public List<Order> orderList;
        public PresentOrderEntity.PageInfo pageInfo;
    }

    public static class Order {
        public String userName;
        public String title;
        public String imageUrl;
        public String ctime;
        public String isMySend;

        public boolean isMySend() {
            return "1".equals(isMySend);
        }
    }
}
