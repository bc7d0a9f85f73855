/*
 * Builds the pager of search-result tabs, driven by the integer "type" extra on the hosting
 * activity's intent. setViewPager reads the extra to decide between a single hidden-tab page and
 * the full eight-tab set. initData then reuses the same value as the starting page index. Both
 * methods read getActivity().getIntent(), so they need an attached activity, and setViewPager also
 * needs the inherited tabs view to exist already.
 */
package com.selvotec.ptt.search;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.viewpage.DrugViewPagerFragment;

import java.util.ArrayList;

public class SearchDoctorFragment extends DrugViewPagerFragment
{
	/**
	 * The TYPE key is the intent extra name, and the values 1 to 7 equal the positions of the
	 * matching tabs in the eight-tab list, so one number selects both the layout and the starting
	 * page.
	 */
	public static final String TYPE = "type";
	public static final int TYPE_TITLE = 0;
	public static final int TYPE_DISEASE = 1;
	public static final int TYPE_HOSPITAL = 2;
	public static final int TYPE_DOCTOR = 3;
	public static final int TYPE_FACULTY = 4;
	public static final int TYPE_ARTICLE = 5;
	public static final int TYPE_CONSULT = 6;
	public static final int TYPE_MEDICINE = 7;
	public static final int TYPE_AD = 8;
	public static final int TYPE_COUNT = 9;

	/**
	 * The tab labels are Chinese for all, disease, doctor, hospital, department, article,
	 * consultation and medicine.
	 */
	private static final String TAB_ALL = "全部";
	private static final String TAB_DISEASE = "疾病";
	private static final String TAB_DOCTOR = "医生";
	private static final String TAB_HOSPITAL = "医院";
	private static final String TAB_FACULTY = "科室";
	private static final String TAB_ARTICLE = "文章";
	private static final String TAB_CONSULT = "咨询";
	private static final String TAB_MEDICINE = "药品";


	@Override
	protected ArrayList<ViewPagerData> getFragments()
	{
		UtilLog.d("::getFragments()");
		return setViewPager();
	}

	private ArrayList<ViewPagerData> setViewPager()
	{
		UtilLog.d("::setViewPager()");
		ArrayList<ViewPagerData> data = new ArrayList<ViewPagerData>();
		//从search接过来的type
		int type = getActivity().getIntent().getIntExtra(TYPE, 0);
		// Types 1, 3, 4 and 5 each give a single page, and the tab strip is hidden because there
		// is nothing to switch between.
		if (type == TYPE_DISEASE)
		{
			data.add(CreateTabItem(TAB_DISEASE, new SearchDoctorDiseaseListFragment()));
			tabs.setVisibility(View.GONE);
		}
		else if (type == TYPE_FACULTY)
		{
			//科室
			data.add(CreateTabItem(TAB_FACULTY, new SearchDoctorFacultyListFragment()));
			tabs.setVisibility(View.GONE);
		}
		else if (type == TYPE_ARTICLE)
		{
			data.add(CreateTabItem(TAB_ARTICLE, new SearchDoctorArticleListFragment()));
			tabs.setVisibility(View.GONE);
		}
		else if (type == TYPE_DOCTOR)
		{
			data.add(CreateTabItem(TAB_DOCTOR, new SearchDoctorDoctorListFragment()));
			tabs.setVisibility(View.GONE);
		}
		else
		{
			// Every other value, including 0, 2, 6 and 7, gets the full list; keep this order
			// aligned with the TYPE_ constants.
			data.add(CreateTabItem(TAB_ALL, new SearchDoctorAllListFragment()));
			data.add(CreateTabItem(TAB_DISEASE, new SearchDoctorDiseaseListFragment()));
			data.add(CreateTabItem(TAB_HOSPITAL, new SearchDoctorHospitalListFragment()));
			data.add(CreateTabItem(TAB_DOCTOR, new SearchDoctorDoctorListFragment()));
			data.add(CreateTabItem(TAB_FACULTY, new SearchDoctorFacultyListFragment()));
			data.add(CreateTabItem(TAB_ARTICLE, new SearchDoctorArticleListFragment()));
			data.add(CreateTabItem(TAB_CONSULT, new SearchDoctorConsultListFragment()));
			data.add(CreateTabItem(TAB_MEDICINE, new SearchDoctorDrugListFragment()));
		}
		return data;
	}

	private ViewPagerData CreateTabItem(String tab, Fragment fragment)
	{
		ViewPagerData data = new ViewPagerData();
		data.tab = tab;
		data.fragment = fragment;
		return data;
	}

	@Override
	protected void initData()
	{
		UtilLog.d("::initData()");
		int type = getActivity().getIntent().getIntExtra(TYPE, 0);
		// Example: type 6 selects index 6, which is the consultation tab in the full list.
		setIndex(type);
	}

	@Override
	protected void resetPageLimit()
	{
		super.resetPageLimit();
		tabs.setTabPaddingLeftRight(2);
		// A limit of 6 keeps up to six pages alive on each side of the current one; starting from
		// page 0, pages 1 to 6 stay loaded and page 7 is rebuilt when reached.
		pager.setOffscreenPageLimit(6);
		UtilLog.d("::resetPageLimit()");
	}

	@Override
	protected void setTabsValue()
	{
		super.setTabsValue();
		// The light gray underline is applied after the base styling so that it overrides the base
		// colour.
		tabs.setUnderlineColor(Color.parseColor("#dcdcdc"));
	}

	/**
	 * Public entry point for other code to switch pages, for example to jump to a specific result
	 * tab.
	 */
	public void setSelectedIndex(int index)
	{
		setIndex(index);
	}
}
