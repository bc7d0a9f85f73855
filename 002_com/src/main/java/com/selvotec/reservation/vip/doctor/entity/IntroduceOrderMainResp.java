/*
 * Holds the parsed content of a response: a count, a description, a URL and a list of two-string
 * order rows, all kept as public strings.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class IntroduceOrderMainResp extends ResponseData {
    public IntroduceOrderResp content;

    public class IntroduceOrderResp {
        public String openCnt;
        public String desc;
        public String url;
        public List<OrderInfo> orderList;
    }

    public class OrderInfo {
        public String item0;
        public String item1;
    }
}
