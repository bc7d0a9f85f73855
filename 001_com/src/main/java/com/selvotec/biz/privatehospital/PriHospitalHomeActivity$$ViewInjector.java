/*
 * Binds the views of PriHospitalHomeActivity to its public fields and clears them again. inject
 * looks up each layout id in source through the finder and assigns the result to the matching
 * field, casting where the field type is narrower than View. reset sets the same eighteen fields
 * back to null so the activity no longer holds those views.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.privatehospital.widget.ScrollMonitorListView;

public class PriHospitalHomeActivity$$ViewInjector
{
	/**
	 * Each lookup uses findRequiredView, so a missing id stops injection at that point instead of
	 * leaving the field null. The quoted text names the field for that lookup. The order of the
	 * lookups does not matter because each assignment is independent.
	 */
	public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.PriHospitalHomeActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
		target.llTitle = view;
		view = finder.findRequiredView(source, R.id.title_bg, "field 'titleBackground'");
		target.titleBackground = view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = view;
		view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
		target.btnTitleLeft = view;
		view = finder.findRequiredView(source, R.id.rl_select_faculty_bind_top, "field 'rlSelectFacultyBindTop'");
		target.rlSelectFacultyBindTop = view;
		view = finder.findRequiredView(source, R.id.tv_faculty, "field 'tvFacultyBindTop'");
		target.tvFacultyBindTop = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_arrow_faculty, "field 'ivArrowFacultyBindTop'");
		target.ivArrowFacultyBindTop = (ImageView) view;
		view = finder.findRequiredView(source, R.id.rl_select_area_bind_top, "field 'rlSelectAreaBindTop'");
		target.rlSelectAreaBindTop = view;
		view = finder.findRequiredView(source, R.id.tv_area, "field 'tvAreaBindTop'");
		target.tvAreaBindTop = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_arrow_area, "field 'ivArrowAreaBindTop'");
		target.ivArrowAreaBindTop = (ImageView) view;
		view = finder.findRequiredView(source, R.id.rl_select_sort_bind_top, "field 'rlSelectSortBindTop'");
		target.rlSelectSortBindTop = view;
		view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSortBindTop'");
		target.tvSortBindTop = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_arrow_sort, "field 'ivArrowSortBindTop'");
		target.ivArrowSortBindTop = (ImageView) view;
		view = finder.findRequiredView(source, R.id.ll_menu_bind_top, "field 'llMenuBindTop'");
		target.llMenuBindTop = view;
		view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
		target.mSearchLayout = view;
		view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
		target.mRlSearch = view;
		view = finder.findRequiredView(source, R.id.lv_doctor, "field 'lvDoctor'");
		target.lvDoctor = (ScrollMonitorListView) view;
		view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
		target.layoutError = view;
	}

	/**
	 * Nulls exactly the fields that inject assigned, one for one. After this call, any code that
	 * reads these fields would get null until inject runs again.
	 */
	public static void reset(com.selvotec.biz.privatehospital.PriHospitalHomeActivity target)
	{
		target.llTitle = null;
		target.titleBackground = null;
		target.tvTitle = null;
		target.btnTitleLeft = null;
		target.rlSelectFacultyBindTop = null;
		target.tvFacultyBindTop = null;
		target.ivArrowFacultyBindTop = null;
		target.rlSelectAreaBindTop = null;
		target.tvAreaBindTop = null;
		target.ivArrowAreaBindTop = null;
		target.rlSelectSortBindTop = null;
		target.tvSortBindTop = null;
		target.ivArrowSortBindTop = null;
		target.llMenuBindTop = null;
		target.mSearchLayout = null;
		target.mRlSearch = null;
		target.lvDoctor = null;
		target.layoutError = null;
	}
}
