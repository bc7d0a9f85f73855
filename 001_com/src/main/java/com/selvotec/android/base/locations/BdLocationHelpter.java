/*
 * Turns Baidu location fixes and raw place names into the app's own province and city names, and
 * maps province names to Android string-array resources. getFormateLoc and its sickness-page
 * variant share one flow. A fix needs a non-blank province, city and district. The city is
 * stripped of its trailing 市 and checked against the four municipalities; otherwise the province
 * is normalised and looked up in the ptt_patient_province array. Each variant has its own fallback
 * when the province is not found or the fix is incomplete. getFormateLocWithDistrict builds on
 * getFormateLoc, and getFormatStrByHospitalLocation turns a result into a short label; every
 * member is static and keeps no state between calls.
 */
package com.selvotec.android.base.locations;

import com.baidu.location.BDLocation;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 百度定位结合处理类
 */

public class BdLocationHelpter {
	/**
	 * Province names in the short form getFormateProvince produces, used as match keys by
	 * getResourceByName; PROVINCE_QUANGUO has no branch there and so gets the default array.
	 */
	public static final String PROVINCE_QUANGUO = "全国";
	public static final String PROVINCE_NOTICE = "重点地区";
	public static final String PROVINCE_ANHUI = "安徽";
	public static final String PROVINCE_BEIJING = "北京";
	public static final String PROVINCE_CHONGQING = "重庆";
	public static final String PROVINCE_FUJIAN = "福建";
	public static final String PROVINCE_GANSU = "甘肃";
	public static final String PROVINCE_GUANGDONG = "广东";
	public static final String PROVINCE_GUANGXI = "广西";
	public static final String PROVINCE_GUIZHOU = "贵州";
	public static final String PROVINCE_HAINAN = "海南";
	public static final String PROVINCE_HEBEI = "河北";
	public static final String PROVINCE_HENAN = "河南";
	public static final String PROVINCE_HEILONGJIANG = "黑龙江";
	public static final String PROVINCE_HUBEI = "湖北";
	public static final String PROVINCE_HUNAN = "湖南";
	public static final String PROVINCE_JILIN = "吉林";
	public static final String PROVINCE_JIANGSU = "江苏";
	public static final String PROVINCE_JIANGXI = "江西";
	public static final String PROVINCE_LIAONING = "辽宁";
	public static final String PROVINCE_NEIMENGGU = "内蒙古";
	public static final String PROVINCE_NINGXIA = "宁夏";
	public static final String PROVINCE_QIGNHAI = "青海";
	public static final String PROVINCE_SHANDONG = "山东";
	public static final String PROVINCE_SHANGHAI = "上海";
	public static final String PROVINCE_SHANXI = "山西";
	public static final String PROVINCE_SHANXIN2 = "陕西";
	public static final String PROVINCE_SICHUAN = "四川";
	public static final String PROVINCE_TIANJIN = "天津";
	public static final String PROVINCE_XINJIANG = "新疆";
	public static final String PROVINCE_XIZANG = "西藏";
	public static final String PROVINCE_YUNNAN = "云南";

	public static final String LOCATION_ALL = "全部";
	public static final String CITY_GUANGZHOU = "广州";
	public static final String CITY_SHENZHEN = "深圳";
	public static final String CITY_NANJING = "南京";
	public static final String CITY_WUHAN = "武汉";
	public static final String CITY_CHENGDU = "成都";
	public static final String CITY_XIAN = "西安";

	/**
	 * Picks the string-array resource for a province by exact match against the constants above.
	 * Any other name, including 浙江, 全国 or an empty string, gets ptt_province_zhejiang, and a null
	 * argument throws NullPointerException because equals is called on it.
	 */
	public static int getResourceByName(String province) {
		int resourceId;
		// 重点地区 maps to the patient-page key-area array; the sickness-page variant below uses its
		// own array for this one case.
		if (province.equals(PROVINCE_NOTICE))
			resourceId = R.array.ptt_patient_province_notice;
		else if (province.equals(PROVINCE_BEIJING))
			resourceId = R.array.ptt_province_beijing;
		else if (province.equals(PROVINCE_SHANGHAI))
			resourceId = R.array.ptt_province_shanghai;
		else if (province.equals(PROVINCE_TIANJIN))
			resourceId = R.array.ptt_province_tianjin;
		else if (province.equals(PROVINCE_CHONGQING))
			resourceId = R.array.ptt_province_chongqing;
		else if (province.equals(PROVINCE_ANHUI))
			resourceId = R.array.ptt_province_anhui;
		else if (province.equals(PROVINCE_FUJIAN))
			resourceId = R.array.ptt_province_fujian;
		else if (province.equals(PROVINCE_GANSU))
			resourceId = R.array.ptt_province_gansu;
		else if (province.equals(PROVINCE_GUANGDONG))
			resourceId = R.array.ptt_province_guangdong;
		else if (province.equals(PROVINCE_GUANGXI))
			resourceId = R.array.ptt_province_guangxi;
		else if (province.equals(PROVINCE_GUIZHOU))
			resourceId = R.array.ptt_province_guizhou;
		else if (province.equals(PROVINCE_HAINAN))
			resourceId = R.array.ptt_province_hainan;
		else if (province.equals(PROVINCE_HEBEI))
			resourceId = R.array.ptt_province_hebei;
		else if (province.equals(PROVINCE_HENAN))
			resourceId = R.array.ptt_province_henan;
		else if (province.equals(PROVINCE_HEILONGJIANG))
			resourceId = R.array.ptt_province_heilongjiang;
		else if (province.equals(PROVINCE_HUBEI))
			resourceId = R.array.ptt_province_hubei;
		else if (province.equals(PROVINCE_HUNAN))
			resourceId = R.array.ptt_province_hunan;
		else if (province.equals(PROVINCE_JILIN))
			resourceId = R.array.ptt_province_jilin;
		else if (province.equals(PROVINCE_JIANGSU))
			resourceId = R.array.ptt_province_jiangsu;
		else if (province.equals(PROVINCE_JIANGXI))
			resourceId = R.array.ptt_province_jiangxi;
		else if (province.equals(PROVINCE_LIAONING))
			resourceId = R.array.ptt_province_liaoning;
		else if (province.equals(PROVINCE_NEIMENGGU))
			resourceId = R.array.ptt_province_neimenggu;
		else if (province.equals(PROVINCE_NINGXIA))
			resourceId = R.array.ptt_province_ningxia;
		else if (province.equals(PROVINCE_QIGNHAI))
			resourceId = R.array.ptt_province_qinghai;
		else if (province.equals(PROVINCE_SHANDONG))
			resourceId = R.array.ptt_province_shandong;
		else if (province.equals(PROVINCE_SHANXI))
			resourceId = R.array.ptt_province_shanxi;
		else if (province.equals(PROVINCE_SHANXIN2))
			resourceId = R.array.ptt_province_shanxi_2;
		else if (province.equals(PROVINCE_SICHUAN))
			resourceId = R.array.ptt_province_sichuan;
		else if (province.equals(PROVINCE_XIZANG))
			resourceId = R.array.ptt_province_xizang;
		else if (province.equals(PROVINCE_XINJIANG))
			resourceId = R.array.ptt_province_xinjiang;
		else if (province.equals(PROVINCE_YUNNAN))
			resourceId = R.array.ptt_province_yunnan;
		else
			resourceId = R.array.ptt_province_zhejiang;
		return resourceId;
	}
	
	/**
	 * Same mapping as getResourceByName except for 重点地区, which resolves to
	 * ptt_patient_sickness_province_notice; a province added to one chain needs adding to the
	 * other as well.
	 */
	public static int getResourceByNameOnSicknessPage(String province) {
		int resourceId;
		if (province.equals(PROVINCE_NOTICE))
			resourceId = R.array.ptt_patient_sickness_province_notice;
		else if (province.equals(PROVINCE_BEIJING))
			resourceId = R.array.ptt_province_beijing;
		else if (province.equals(PROVINCE_SHANGHAI))
			resourceId = R.array.ptt_province_shanghai;
		else if (province.equals(PROVINCE_TIANJIN))
			resourceId = R.array.ptt_province_tianjin;
		else if (province.equals(PROVINCE_CHONGQING))
			resourceId = R.array.ptt_province_chongqing;
		else if (province.equals(PROVINCE_ANHUI))
			resourceId = R.array.ptt_province_anhui;
		else if (province.equals(PROVINCE_FUJIAN))
			resourceId = R.array.ptt_province_fujian;
		else if (province.equals(PROVINCE_GANSU))
			resourceId = R.array.ptt_province_gansu;
		else if (province.equals(PROVINCE_GUANGDONG))
			resourceId = R.array.ptt_province_guangdong;
		else if (province.equals(PROVINCE_GUANGXI))
			resourceId = R.array.ptt_province_guangxi;
		else if (province.equals(PROVINCE_GUIZHOU))
			resourceId = R.array.ptt_province_guizhou;
		else if (province.equals(PROVINCE_HAINAN))
			resourceId = R.array.ptt_province_hainan;
		else if (province.equals(PROVINCE_HEBEI))
			resourceId = R.array.ptt_province_hebei;
		else if (province.equals(PROVINCE_HENAN))
			resourceId = R.array.ptt_province_henan;
		else if (province.equals(PROVINCE_HEILONGJIANG))
			resourceId = R.array.ptt_province_heilongjiang;
		else if (province.equals(PROVINCE_HUBEI))
			resourceId = R.array.ptt_province_hubei;
		else if (province.equals(PROVINCE_HUNAN))
			resourceId = R.array.ptt_province_hunan;
		else if (province.equals(PROVINCE_JILIN))
			resourceId = R.array.ptt_province_jilin;
		else if (province.equals(PROVINCE_JIANGSU))
			resourceId = R.array.ptt_province_jiangsu;
		else if (province.equals(PROVINCE_JIANGXI))
			resourceId = R.array.ptt_province_jiangxi;
		else if (province.equals(PROVINCE_LIAONING))
			resourceId = R.array.ptt_province_liaoning;
		else if (province.equals(PROVINCE_NEIMENGGU))
			resourceId = R.array.ptt_province_neimenggu;
		else if (province.equals(PROVINCE_NINGXIA))
			resourceId = R.array.ptt_province_ningxia;
		else if (province.equals(PROVINCE_QIGNHAI))
			resourceId = R.array.ptt_province_qinghai;
		else if (province.equals(PROVINCE_SHANDONG))
			resourceId = R.array.ptt_province_shandong;
		else if (province.equals(PROVINCE_SHANXI))
			resourceId = R.array.ptt_province_shanxi;
		else if (province.equals(PROVINCE_SHANXIN2))
			resourceId = R.array.ptt_province_shanxi_2;
		else if (province.equals(PROVINCE_SICHUAN))
			resourceId = R.array.ptt_province_sichuan;
		else if (province.equals(PROVINCE_XIZANG))
			resourceId = R.array.ptt_province_xizang;
		else if (province.equals(PROVINCE_XINJIANG))
			resourceId = R.array.ptt_province_xinjiang;
		else if (province.equals(PROVINCE_YUNNAN))
			resourceId = R.array.ptt_province_yunnan;
		else
			resourceId = R.array.ptt_province_zhejiang;
			
		return resourceId;
	}

	/**
	 * 将百度定位信息转成我们自己的定位信息
	 * 
	 * @param bdLocation
	 * @return
	 */
	public static HospitalLocation getFormateLocOnSicknessPage(
			BDLocation bdLocation) {
		HospitalLocation hospitalLocation = new HospitalLocation();
		// Starts as not a key area; only the foreign and failed branches below set it true.
		hospitalLocation.setIsKeyArea(false);
		// All three fields must be non-blank, so a fix that has a city but no district still takes
		// the failure branch.
		if (bdLocation != null
				&& !StringUtils.isBlank(bdLocation.getProvince())
				&& !StringUtils.isBlank(bdLocation.getCity())
				&& !StringUtils.isBlank(bdLocation.getDistrict())) {

			// Strips the trailing 市, e.g. 上海市 becomes 上海, so the exact match in isDirectCity can
			// succeed.
			String city = getFormateCity(bdLocation.getCity());
			// Municipalities get only the city; the province is not set on this path.
			if (isDirectCity(city)) {
				hospitalLocation.setMsg("定位成功");
				hospitalLocation.setCity(city);
			} else {
				String province = getFormateProvince(bdLocation.getProvince());
				// A province name not found in ptt_patient_province drops the city and falls back
				// to 全国 as a key area.
				if (isForeign(province)) {
					hospitalLocation.setMsg("定位到港澳台或国外");
					hospitalLocation.setIsKeyArea(true);
					hospitalLocation.setCity("全国");
				} else {
					hospitalLocation.setMsg("定位成功");
					hospitalLocation.setProvince(province);
					hospitalLocation.setCity(city);
				}
			}
		} else {
			// No fix or a blank field gives the same result as the foreign branch: a key area with
			// city 全国.
			hospitalLocation.setMsg("定位失败");
			hospitalLocation.setIsKeyArea(true);
			hospitalLocation.setCity("全国");
		}
		return hospitalLocation;
	}
	
	/**
	 * 将百度定位信息转成我们自己的定位信息
	 * 
	 * @param bdLocation
	 * @return
	 */
	public static HospitalLocation getFormateLoc(BDLocation bdLocation) {
		HospitalLocation hospitalLocation = new HospitalLocation();
		// Unlike the sickness-page variant, isKeyArea is never set true here, and both the foreign
		// and failed cases fall back to city 北京.
		hospitalLocation.setIsKeyArea(false);
		if (bdLocation != null
				&& !StringUtils.isBlank(bdLocation.getProvince())
				&& !StringUtils.isBlank(bdLocation.getCity())
				&& !StringUtils.isBlank(bdLocation.getDistrict())) {

			String city = getFormateCity(bdLocation.getCity());
			if (isDirectCity(city)) {
				hospitalLocation.setMsg("定位成功");
				hospitalLocation.setCity(city);
			} else {
				String province = getFormateProvince(bdLocation.getProvince());
				if (isForeign(province)) {
					hospitalLocation.setMsg("定位到港澳台或国外");
					hospitalLocation.setCity("北京");
				} else {
					hospitalLocation.setMsg("定位成功");
					hospitalLocation.setProvince(province);
					hospitalLocation.setCity(city);
				}
			}
		} else {
			hospitalLocation.setMsg("定位失败");
			hospitalLocation.setCity("北京");
		}
		return hospitalLocation;
	}

	/**
	 * As getFormateLoc, and a successful fix also keeps its province, district, area code and
	 * coordinates.
	 */
	public static HospitalLocation getFormateLocWithDistrict(BDLocation bdLocation) {
		// Reuses getFormateLoc for the message and city, then adds the raw fix details unless
		// isFail reports a failure; bdLocation is only read again inside that branch.
		HospitalLocation hospitalLocation = getFormateLoc(bdLocation);
		if (!hospitalLocation.isFail()) {
			// Sets the province even for municipalities, where getFormateLoc left it unset, so
			// getFormatStrByHospitalLocation then takes its first branch and shows the city.
			hospitalLocation.setProvince(getFormateProvince(bdLocation.getProvince()));
			// The district is stored exactly as Baidu returns it, without getFormateDistrict.
			hospitalLocation.setDistrict(bdLocation.getDistrict());
			hospitalLocation.adCode = bdLocation.getAdCode();
			hospitalLocation.mLatitude = bdLocation.getLatitude();
			hospitalLocation.mLongitude = bdLocation.getLongitude();
		}
		return hospitalLocation;
	}

	/**
	 * The location used before any fix: 北京, as getFormateLoc falls back to.
	 */
	public static HospitalLocation getDefaultLocation() {
		// No message is set, unlike the getFormateLoc results; the city reuses the province
		// constant because 北京 is both.
		HospitalLocation hospitalLocation = new HospitalLocation();
		hospitalLocation.setIsKeyArea(false);
		hospitalLocation.setCity(PROVINCE_BEIJING);
		return hospitalLocation;
	}

	/**
	 * 根据HospitalLocation返回字符串
	 * 
	 * @param hospitalLocation
	 * @return
	 */
	public static String getFormatStrByHospitalLocation(
			HospitalLocation hospitalLocation) {
		// Branches in priority order: province and city give the city, province alone gives the
		// province, city and district give both joined; otherwise getCity is returned untruncated,
		// whatever it holds.
		if (StringUtils.isNotBlank(hospitalLocation.getProvince())
				&& StringUtils.isNotBlank(hospitalLocation.getCity()))
			return filterStrToFive(hospitalLocation.getCity(), false);
		else if (StringUtils.isNotBlank(hospitalLocation.getProvince()))
			return filterStrToFive(hospitalLocation.getProvince(), false);
		else if (StringUtils.isNotBlank(hospitalLocation.getCity())
				&& StringUtils.isNotBlank(hospitalLocation.getDistrict()))
			return filterStrToFive(hospitalLocation.getCity()
					+ hospitalLocation.getDistrict(), true);
		else
			return hospitalLocation.getCity();
	}

	/**
	 * 切割字符串
	 * 
	 * @param str
	 * @param isHasEnd
	 * @return
	 */
	private static String filterStrToFive(String str, boolean isHasEnd) {
		// Only strings longer than five characters change: with isHasEnd true, ABCDEF becomes
		// ABCDE; with it false, ABCDEF becomes ABCD... (four characters plus the ellipsis). A null
		// str throws, which is why the caller checks for blank first.
		if (str.length() > 5) {
			if (isHasEnd) {
				str = str.substring(0, 5);
			} else {
				str = str.substring(0, 4) + "...";
			}
		}
		return str;
	}

	private static boolean isForeign(String province) {
		// The allowed list is read from resources on every call through HelperFactory's context,
		// which must already be available.
		List<String> provinceList = new ArrayList<String>(
				Arrays.asList(HelperFactory.getInstance().getContext()
						.getResources()
						.getStringArray(R.array.ptt_patient_province)));
		// Matching is exact, so a name getFormateProvince returned unchanged, such as a full name
		// with no 省 or 市 suffix, counts as foreign unless the array holds that exact form.
		if (!provinceList.contains(province)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否是直辖市
	 * 
	 * @param city
	 * @return
	 */
	public static boolean isDirectCity(String city) {
		// Exact match against the four municipalities: 北京市 returns false, so pass a name already
		// run through getFormateCity.
		List<String> cityList = new ArrayList<String>();
		cityList.add("北京");
		cityList.add("上海");
		cityList.add("天津");
		cityList.add("重庆");
		if (cityList.contains(city)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 获取重点城市所属的省份名称
	 * @param city
	 * @return
	 */
	public static String getImportantCityProvince(String city){
		// Covers the six non-municipal key cities of getKeyAreaMap; any other input, including
		// null or 北京, returns an empty string.
		if(CITY_GUANGZHOU.equals(city)){
			return "广东";
		}else if(CITY_SHENZHEN.equals(city)){
			return "广东";
		}else if(CITY_NANJING.equals(city)){
			return "江苏";
		}else if(CITY_WUHAN.equals(city)){
			return "湖北";
		}else if(CITY_CHENGDU.equals(city)){
			return "四川";
		}else if(CITY_XIAN.equals(city)){
			return "陕西";
		}else{
			return "";
		}
	}

	/**
	 * Guarantees a trailing 区: 朝阳 becomes 朝阳区 and 朝阳区 stays unchanged; a null argument throws.
	 */
	private static String getFormateDistrict(String bdDistrict) {
		String district;
		if (bdDistrict.endsWith("区")) {
			district = bdDistrict;
		} else {
			district = bdDistrict + "区";
		}
		return district;

	}

	/**
	 * Only a trailing 市 triggers the cut, but the cut is made at the first 市 in the name; names
	 * ending otherwise, e.g. in 县, are returned as is, and null throws.
	 */
	private static String getFormateCity(String bdCity) {
		String city;
		if (bdCity.endsWith("市")) {
			city = bdCity.substring(0, bdCity.indexOf("市"));
		} else {
			city = bdCity;
		}
		return city;
	}

	/**
	 * Suffix rules are tried first, so 广东省 becomes 广东 and 北京市 becomes 北京; an autonomous region is
	 * matched by containment, and any other name is returned unchanged.
	 */
	private static String getFormateProvince(String bdProvince) {
		String province;
		if (bdProvince.endsWith("市")) {
			province = bdProvince.substring(0, bdProvince.indexOf("市"));
		} else if (bdProvince.endsWith("省")) {
			province = bdProvince.substring(0, bdProvince.indexOf("省"));
		} else if (bdProvince.contains("内蒙古")) {
			// 内蒙古自治区 不能通过去掉自治区解决
			province = "内蒙古";
		} else if (bdProvince.contains("广西")) {
			// 广西壮族自治区 不能通过去掉自治区解决
			province = "广西";
		} else if (bdProvince.contains("宁夏")) {
			// 宁夏回族自治区 不能通过去掉自治区解决
			province = "宁夏";
		} else if (bdProvince.contains("新疆")) {
			// 新疆维吾尔自治区 不能通过去掉自治区解决
			province = "新疆";
		} else if (bdProvince.contains("西藏")) {
			// 西藏自治区 不能通过去掉自治区解决
			province = "西藏";
		} else {
			province = bdProvince;
		}
		return province;
	}

	/**
	 * 获取城市名称
	 * 
	 * @param cityName
	 * @param province
	 * @param city
	 * @return
	 */
	public static String getCityName(String cityName, String province,
			String[] city) {
		// Returns the hot city when the fix's city appears in the given array, otherwise the short
		// province name; if either name argument is null or empty, the result is 北京.
		String name;
		if (!StringUtils.isEmpty(cityName) && !StringUtils.isEmpty(province)) {
			// Uses contains rather than endsWith, unlike getFormateProvince, so the cut is at the
			// first 市 or 省 anywhere in the name, and 市 is checked before 省.
			if (province.contains("市")) {
				name = province.substring(0, province.indexOf("市"));
			} else if (province.contains("省")) {
				name = province.substring(0, province.indexOf("省"));
			} else {
				name = province;
			}
			// Example: province 广东省 and cityName 深圳市 give 广东 first; if the array holds 深圳 the
			// result becomes 深圳, else it stays 广东. A cityName without 市 never replaces the
			// province.
			List<String> hotcity = Arrays.asList(city);
			if (cityName.contains("市")) {
				String tempStr = cityName.substring(0, cityName.indexOf("市"));
				if (hotcity.contains(tempStr))
					name = cityName.substring(0, cityName.indexOf("市"));
			}
			// Region names keep their suffix through the steps above, so these checks shorten
			// them, e.g. 新疆维吾尔自治区 becomes 新疆.
			if (name.contains("内蒙古"))
				name = "内蒙古";
			if (name.contains("广西"))
				name = "广西";
			if (name.contains("宁夏"))
				name = "宁夏";
			if (name.contains("新疆"))
				name = "新疆";
			if (name.contains("西藏"))
				name = "西藏";
		} else {
			name = "北京";
		}
		return name;
	}
	
	/**
	 * 获取城市名称
	 * 
	 * @param cityName
	 * @param province
	 * @param city
	 * @return
	 */
	public static String getCityNameForIntention(String cityName, String province,
			String[] city) {
		// Same steps as getCityName; only the fallback for a null or empty name argument differs,
		// 全国 instead of 北京.
		String name;
		if (!StringUtils.isEmpty(cityName) && !StringUtils.isEmpty(province)) {
			if (province.contains("市")) {
				name = province.substring(0, province.indexOf("市"));
			} else if (province.contains("省")) {
				name = province.substring(0, province.indexOf("省"));
			} else {
				name = province;
			}
			List<String> hotcity = Arrays.asList(city);
			if (cityName.contains("市")) {
				String tempStr = cityName.substring(0, cityName.indexOf("市"));
				if (hotcity.contains(tempStr))
					name = cityName.substring(0, cityName.indexOf("市"));
			}
			if (name.contains("内蒙古"))
				name = "内蒙古";
			if (name.contains("广西"))
				name = "广西";
			if (name.contains("宁夏"))
				name = "宁夏";
			if (name.contains("新疆"))
				name = "新疆";
			if (name.contains("西藏"))
				name = "西藏";
		} else {
			name = "全国";
		}
		return name;
	}

	/**
	 * 重点地区城市与所属省份的对应map
	 * 
	 * @return
	 */
	public static HashMap<String, String> getKeyAreaMap() {
		// A new map is built on each call, so callers may change it freely; keys are cities and
		// values their provinces, with 北京 and 上海 mapping to themselves.
		HashMap<String, String> keyAreaMap = new HashMap<String, String>();
		keyAreaMap.put("北京", "北京");
		keyAreaMap.put("上海", "上海");
		keyAreaMap.put("广州", "广东");
		keyAreaMap.put("深圳", "广东");
		keyAreaMap.put("南京", "江苏");
		keyAreaMap.put("武汉", "湖北");
		keyAreaMap.put("成都", "四川");
		keyAreaMap.put("西安", "陕西");
		return keyAreaMap;
	}
}
