package com.selvotec.ptt.base.regionutils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Reply of user_getNewRegionData: the provinces, each with its cities, in the order the pickers
 * show them.
 */
public class RegionDataEntity extends ResponseData {
    public List<Province> content;

    public static class Province {
        public String name;
        public List<String> cityList;
    }
}
