/*
 * Response type carrying default province and city strings for the booking pool area, plus a
 * nowtime string.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 获取加号诊地区的默认值
 */
public class DefaultAreaInfo extends ResponseData{

    public Content content;

    public static class Content {

        public String province;
        public String city;
        public String nowtime;
    }
}
