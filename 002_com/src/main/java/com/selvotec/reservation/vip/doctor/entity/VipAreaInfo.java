/*
 * A response listing areas, each with a name and the province names grouped under it.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class VipAreaInfo extends ResponseData {

    public Content content;

    public static class Content {
        public ArrayList<Area> areaList;
    }

    public static class Area {
        public String areaName;
        public ArrayList<String> provinceList;
    }

}
