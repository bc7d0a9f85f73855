/*
 * Checks location data against string-array resources found by region name through
 * BdLocationHelpter, and builds or reorders map-list items from those arrays. filterLoction blanks
 * a city not listed under its province and a district not listed under a direct-administered city.
 * parsingData and parsingDataOnSicknessPage build one item per key, and keySort and valueSort
 * reorder items or values in place. Every lookup reads resources through HelperFactory's context,
 * so that context must be set before any call.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HospitalLocationHelper {

	/**
	 * 过滤不在省市
	 */
	public static void filterLoction(HospitalLocation hospitalLocation) {
		String province = hospitalLocation.getProvince();
		String city = hospitalLocation.getCity();
		String distrinct = hospitalLocation.getDistrict();
		// 过滤不在省份的城市
		if (!StringUtils.isBlank(province)) {
			String strs[] = HelperFactory
					.getInstance()
					.getContext()
					.getResources()
					.getStringArray(
							BdLocationHelpter.getResourceByName(province));
			List<String> citys = Arrays.asList(strs);
			if (!StringUtils.isBlank(city) && !citys.contains(city)) {
				hospitalLocation.setCity("");
			}
		}
		// 过滤直辖市中不在区县
		if (BdLocationHelpter.isDirectCity(city)) {
			String strs[] = HelperFactory
					.getInstance()
					.getContext()
					.getResources()
					.getStringArray(BdLocationHelpter.getResourceByName(city));
			List<String> districts = Arrays.asList(strs);
			if (!StringUtils.isBlank(distrinct)
					&& !districts.contains(distrinct)) {
				hospitalLocation.setDistrict("");
			}
		}

	}

	/**
	 * Keeps the order of keys: item.t is the key, and item.list is a new ArrayList copied from the
	 * resource array, so later calls such as valueSort can insert and remove entries.
	 */
	public static List<MapListDataItem> parsingData(List<String> keys) {
		List<MapListDataItem> result = new ArrayList<MapListDataItem>();
		for (String key : keys) {
			MapListDataItem<String, List> item = new MapListDataItem<String, List>();
			item.t = key;
			List list = new ArrayList();
			String[] citysArray = HelperFactory
					.getInstance()
					.getContext()
					.getResources()
					.getStringArray(BdLocationHelpter.getResourceByName(key));
			list.addAll(Arrays.asList(citysArray));
			item.list = list;
			result.add(item);
		}
		return result;
	}

	/**
	 * Same as parsingData, except the resource id comes from getResourceByNameOnSicknessPage.
	 */
	public static List<MapListDataItem> parsingDataOnSicknessPage(
			List<String> keys) {
		List<MapListDataItem> result = new ArrayList<MapListDataItem>();
		for (String key : keys) {
			MapListDataItem<String, List> item = new MapListDataItem<String, List>();
			item.t = key;
			List list = new ArrayList();
			String[] citysArray = HelperFactory
					.getInstance()
					.getContext()
					.getResources()
					.getStringArray(BdLocationHelpter.getResourceByNameOnSicknessPage(key));
			list.addAll(Arrays.asList(citysArray));
			item.list = list;
			result.add(item);
		}
		return result;
	}

	/**
	 * Moves the item whose key equals originalKey to index afterPosi, counted after removal, and
	 * the last matching item wins. For example, [A, B, C] with keySort(C, 0) becomes [C, A, B],
	 * and the new item carries the same list.
	 */
	public static void keySort(List<MapListDataItem> dataList,
			String originalKey, int afterPosi) {
		MapListDataItem<String, String> item = null;
		List list = null;
		for (MapListDataItem dataItem : dataList) {
			if (dataItem.t.equals(originalKey)) {
				list = dataItem.list;
				item = dataItem;
			}
		}
		dataList.remove(item);
		item = new MapListDataItem();
		item.t = originalKey;
		item.list = list;
		dataList.add(afterPosi, item);

	}

	/**
	 * Moves the first occurrence of originalValue within the list of key, and the list is changed
	 * in place. For example, [x, y, z] with valueSort(key, "z", 0) becomes [z, x, y]. A value not
	 * present is simply inserted at afterPosi.
	 */
	public static void valueSort(List<MapListDataItem> dataList, String key,
			String originalValue, int afterPosi) {
		List list = null;
		for (MapListDataItem dataItem : dataList) {
			if (dataItem.t.equals(key)) {
				list = dataItem.list;
			}
		}
		list.remove(originalValue);
		list.add(afterPosi, originalValue);
		for (MapListDataItem dataItem : dataList) {
			if (dataItem.t.equals(key)) {
				dataItem.list = list;
			}
		}
	}

}
