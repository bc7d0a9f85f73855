/*
 * Response for the area request: content holds the hot cities and the areas, each with a name and
 * its cities.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity

import com.selvotec.android.base.http.ResponseEntity

/**
 * 城市列表实体
 */
class AreaCityListEntity: ResponseEntity(){
    var content: Content? = null
    /**
     * Either list may be null when the response leaves it out.
     */
    class Content {
        var HotArea: ArrayList<AreaCityEntity>? = null
        var areaList: ArrayList<AreaCityList>? = null
    }

    class AreaCityList {
        var areaName: String? = null
        var cityList: ArrayList<AreaCityEntity>? = null
    }
}
