/*
 * Wraps one hospital's details, including a nested coordinate pair, and adds a check for whether a
 * usable latitude and longitude are present.
 */
package com.selvotec.ptt.consulting.entity;

import com.selvotec.android.base.api.ResponseData;

import org.apache.commons.lang.StringUtils;

public class HospitalEntity extends ResponseData {

    public HospitalInfo content;

    public static class HospitalInfo {
        public String address;//地址
        public String name;//医院名称
        public String city;//城市名称
        public String grade;//等级
        public String id;//医院id
        public String addressInfo;//交通导航

        public String intro;//简介
        public String hospitalTouchUrl;// 医院名片分享链接
        public String phone;// 全网统一服务电话

        public String doctorCount;
        public String patientCount;

        public Location coordinates;
    }

    public static class Location {
        public String latitude;
        public String longitude;
        public String responseTime;// 坐标是否准
    }

    /**
     * Requires content to be non-null. It is true when coordinates is missing or either value is
     * blank (null, empty or whitespace per StringUtils), so latitude "31.2" with longitude " "
     * gives true.
     */
    public boolean isCoordinatesNull() {
        return this.content.coordinates == null || StringUtils.isBlank(this.content.coordinates.latitude) || StringUtils.isBlank(this.content.coordinates.longitude);
    }
}
