package com.selvotec.biz.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * The service area that covers the user's city and province.
 */
public class GetLocationInfoEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String area;
    }
}
