/*
 * Static helpers for region data stored as string-array resources, with resource ids from
 * BdLocationHelpter and the context from HelperFactory. filterLoction blanks a city or district
 * that is not listed under its province or municipality. The parsing methods turn region names
 * into MapListDataItem entries that hold each name's array. keySort and valueSort reorder those
 * entries and their lists in place.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HospitalLocationHelper
{

	public static void filterLoction(HospitalLocation hosLoc)
	{
		String provinceNow = hosLoc.getProvince();
		String cityNow = hosLoc.getCity();
		String districtNow = hosLoc.getDistrict();
		if (!StringUtils.isBlank(provinceNow))
		{
			// Loads the array named after the province; a non-blank city not in it is cleared, and
			// a blank province skips this check.
			List<String> citys = Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(BdLocationHelpter.getResourceByName(provinceNow)));
			if (!StringUtils.isBlank(cityNow) && !citys.contains(cityNow))
			{// 市不属于当前省份时清空
				hosLoc.setCity("");
			}
		}
		// cityNow still holds the value read at the start, so this check runs even if the city was
		// just cleared.
		if (BdLocationHelpter.isDirectCity(cityNow))
		{
			List<String> districts = Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(BdLocationHelpter.getResourceByName(cityNow)));
			if (!StringUtils.isBlank(districtNow) && !districts.contains(districtNow))
			{// 区不属于当前直辖市时清空
				hosLoc.setDistrict("");
			}
		}
	}

	/**
	 * @param strs 传省份 市 区数据
	 */
	public static List<MapListDataItem> parsingData(List<String> strs)
	{
		List<MapListDataItem> lst = new ArrayList<MapListDataItem>();
		for (String str : strs)
		{
			MapListDataItem item = new MapListDataItem<String, List>();
			item.t = str;
			// Copied into an ArrayList because Arrays.asList is fixed-size, while valueSort
			// removes from and inserts into this list.
			List listString = new ArrayList<String>(Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(BdLocationHelpter.getResourceByName(str))));
			item.list = listString;
			lst.add(item);
		}
		return lst;
	}

	/**
	 * 病情描述页面使用的数据
	 *
	 * @return 拼装成的list
	 */
	public static List<MapListDataItem> parsingDataOnSicknessPage(List<String> strs)
	{
		List<MapListDataItem> lst = new ArrayList<MapListDataItem>();
		for (String str : strs)
		{
			MapListDataItem item = new MapListDataItem<String, List>();
			item.t = str;
			List listString = new ArrayList<String>(Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(BdLocationHelpter
					.getResourceByNameOnSicknessPage(str))));
			item.list = listString;
			lst.add(item);
		}
		return lst;
	}

	/**
	 * Moves the entry whose t equals key to index position, counted after removal; if several
	 * entries match, the last one is moved. Example: [A, B, C] with key C and position 0 becomes
	 * [C, A, B].
	 */
	@SuppressWarnings("rawtypes")
	public static void keySort(List<MapListDataItem> lst, String key, int position)
	{
		List<String> tlist = null;
		MapListDataItem item = null;
		for (MapListDataItem data : lst)
		{
			if (data.t.equals(key))
			{
				tlist = data.list;
				item = data;
			}
		}
		lst.remove(item);
		item = new MapListDataItem<String, String>();
		item.t = key;
		item.list = tlist;
		lst.add(position, item);
	}

	/**
	 * Moves objStr to index position inside the list of the entry named key; if objStr is absent,
	 * nothing is removed and the list grows by one. Example: [x, y, z] with z and 0 becomes [z, x,
	 * y].
	 */
	@SuppressWarnings("rawtypes")
	public static void valueSort(List<MapListDataItem> lst, String key, String objStr, int position)
	{
		List<String> dataList = null;
		for (MapListDataItem data : lst)
		{
			if (data.t.equals(key))
			{
				dataList = data.list;
			}
		}
		dataList.remove(objStr);
		dataList.add(position, objStr);
		for (MapListDataItem data : lst)
		{
			if (data.t.equals(key))
			{
				data.list = dataList;
			}
		}

	}
}
