/*
 * Response model for an area request: content holds areaList, and each Area pairs an areaName with
 * its provinceList of strings.
 */
package com.selvotec.prehospital.booking.search;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class AreaInfo extends ResponseData
{
    public Content content;

    public static class Content
    {
        public ArrayList<Area> areaList;
    }

    public static class Area
    {
        public String areaName;
        public ArrayList<String> provinceList;
    }
}
