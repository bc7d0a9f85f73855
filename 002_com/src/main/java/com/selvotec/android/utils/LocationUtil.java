package com.selvotec.android.utils;

/**
 * Short names of Baidu's place names: "北京市" to "北京", "河北省" to "河北", autonomous regions to
 * their short names.
 */
public class LocationUtil {

    private static final String[] REGIONS = {"内蒙古", "广西", "西藏", "宁夏", "新疆", "香港", "澳门"};

    public static String getFormatCity(String city) {
        if (city != null && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }

    public static String getFormatProvince(String province) {
        if (province == null) {
            return null;
        }
        if (province.endsWith("市") || province.endsWith("省")) {
            return province.substring(0, province.length() - 1);
        }
        for (String region : REGIONS) {
            if (province.contains(region)) {
                return region;
            }
        }
        return province;
    }
}
