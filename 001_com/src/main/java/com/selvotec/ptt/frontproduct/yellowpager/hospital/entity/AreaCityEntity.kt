/*
 * Holds one city: its id, name, position and whether booking is open, all as nullable strings.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity

import java.io.Serializable

/**
 * 城市实体
 */
class AreaCityEntity: Serializable{
    var position: String? = null
    var areaId: String? = null
    var cityName: String? = null//城市名称
    var canRegistration: String? = null//是否开通预约挂号
}
