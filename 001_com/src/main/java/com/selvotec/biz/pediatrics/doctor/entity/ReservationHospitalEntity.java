package com.selvotec.biz.pediatrics.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Holds hospitals grouped by area. content.hospitalList has one ListEntity per area, with the area
 * name, a hospital count kept as a string and the hospitals. Each hospital has a name, a location
 * and an id. All nested types are non-static.
 */
public class ReservationHospitalEntity extends ResponseData
{

    public Content content;

    public class Content
    {
        public List<ListEntity> hospitalList;
    }

    public class ListEntity
    {
        public String areaName;
        public List<HositalsEntity> hospitals;
        public String hospitalCnt;
    }

    public class HositalsEntity
    {
        public String hospitalName;
        public String hospitalLocation;
        public String hospitalId;
    }
}
