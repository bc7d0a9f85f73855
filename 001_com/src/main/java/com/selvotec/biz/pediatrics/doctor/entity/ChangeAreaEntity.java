package com.selvotec.biz.pediatrics.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Response carrying key city names and a list of areas, each with a name and its province names;
 * the nested types are static, so they need no outer instance.
 */
public class ChangeAreaEntity extends ResponseData {

    public Content content;

    public static class Content {
        public List<String> keyCityList;
        public List<Area> areaList;
    }

    public static class Area {
        public String areaName;
        public List<String> provinceList;
    }
}
