/*
 * Reduces a located city and province to one short place name, using the province unless the
 * trimmed city is in the hot list.
 */
package com.selvotec.ptt.finddoctor;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class CityNameHelpter {

		/**
		 * 将定位到的城市、省份转换为城市名
		 */
	public static String getCityName(String city, String nowProvince,String [] hotArr) {
		// If either input is empty, this returns 北京 before hotArr is read.
		if (TextUtils.isEmpty(city) || TextUtils.isEmpty(nowProvince)) {
			return "北京";
		}
		String nowCity = nowProvince;
		//先转化省份为  XX市   XX省
		if (nowProvince.contains("市")){
			nowCity = nowProvince.substring(0, nowProvince.indexOf("市"));
		}else if(nowProvince.contains("省")){
			nowCity = nowProvince.substring(0, nowProvince.indexOf("省"));
		}
		List<String> hotList = Arrays.asList(hotArr);
		//当前city包含“市”且在热门城市中
		if (city.contains("市")){
			// For example, 南京市 with 江苏省 gives 南京 if hotArr holds 南京, and 江苏 otherwise.
			city = city.substring(0, city.indexOf("市"));
			if (hotList.contains(city)){
				nowCity=city;
			}
		}
		// A province without 市 or 省, such as 广西壮族自治区, keeps its full text until these checks
		// shorten it.
		if(nowCity.contains("内蒙古"))nowCity = "内蒙古";
		if(nowCity.contains("广西"))nowCity = "广西";
		if(nowCity.contains("宁夏"))nowCity = "宁夏";
		if(nowCity.contains("新疆"))nowCity = "新疆";
		if(nowCity.contains("西藏"))nowCity = "西藏";
		return nowCity;
		}
}
