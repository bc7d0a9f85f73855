/*
 * Shows one hospital's departments as a two-level chooser. The left column lists parent
 * departments and the right column lists the sub-departments of the chosen parent. loadData checks
 * the network and queues GetSectionInfoApi with the intent's "hospitalId", and the request reports
 * back through getDataSuccess or getDataFail. On success each section becomes a MapListDataItem
 * passed to setData, and the parent named by the intent's "selectSection" extra is preselected.
 * Tapping a sub-department stores its name in selectedValue, which getValuesView uses for
 * highlighting, and then opens that department's detail screen.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.AbsChooseSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.api.GetSectionInfoApi;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.SectionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院里面的--科室分类
 */
public class HospitalSectionFragment extends AbsChooseSortFragment {

	/**
	 * Name of the last tapped sub-department. It starts empty, so no right-hand row is highlighted
	 * until onValuesClick sets it.
	 */
	private String selectedValue = "";

	@Override
	protected void loadData() {

		// With no network the fragment goes straight to the error state and no request is queued.
		if (!NetWorkUtils.checkNetWork()) {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}
		HelperFactory
				.getInstance()
				.getAPIHelper()
				.putNewAPI(
						new GetSectionInfoApi(this, getActivity().getIntent().getStringExtra("hospitalId")));
	}

	public void getDataSuccess(SectionEntity obj) {
		// The callback can arrive after the activity is gone or finishing, so the UI is not
		// touched in that case.
		if (getActivity() == null || getActivity().isFinishing())
			return;
		// A null entity or an empty section list shows the empty state, so updateUI only ever runs
		// with at least one section.
		if (obj == null || obj.getContent().isEmpty()) {
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		} else {
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			updateUI(obj);
		}
	}

	private void updateUI(SectionEntity sesctionEntity) {
		List<MapListDataItem> mDatas = parseData(sesctionEntity.getContent());
		setData(mDatas);
		// 如果有选择的科室,默认选择该科室
		String selectKey = getActivity().getIntent().getStringExtra("selectSection");
		// Defaults to the first parent when the extra is absent or matches nothing. For example,
		// with parents [A, B, C] and selectSection "B" the loop stops at i = 1; with no match,
		// position stays 0.
		int position = 0;
		int length = sesctionEntity.getContent().size();
		for (int i = 0; i < length; i++) {
			if (sesctionEntity.getContent().get(i).getParentFacultyName().equals(selectKey)) {
				position = i;
				break;
			}
		}

		initKeyAndValueView(position, 0);
	}

	private List<MapListDataItem> parseData(List<SectionEntity.Section> content) {
		List<MapListDataItem> result = new ArrayList<>();
		MapListDataItem item;
		for (SectionEntity.Section contentEntity : content) {
			// One item per section, keyed by parent name and holding its sub-department list.
			// Order is kept, so item indices match the content indices searched in updateUI.
			item = new MapListDataItem<>(contentEntity.getParentFacultyName(),
					contentEntity.getSubFacultyList());
			result.add(item);
		}
		return result;
	}

	public void getDataFail(int errorCode, String msg) {
		defaultErrorHandle(errorCode, msg);
	}

	@Override
	public View getKeyView(View convertView, Object item) {
		View keyView = mInflater.inflate(R.layout.ptt_hospital_home_search_by_section_key, null);
		TextView keyTV = (TextView) keyView.findViewById(R.id.ptt_item_keyname_tv);
		keyTV.setText(item.toString());

		// selectedKey comes from the base class. The selected parent gets a white background and
		// blue text; the others get a 0xfff0f0f0 background and black text.
		if (selectedKey.equals(item)) {
			keyTV.setBackgroundColor(getResources().getColor(
					com.fenratia.zhumu.R.color.white));
			keyTV.setTextColor(getResources().getColor(R.color.blue_title));
		} else {
			keyTV.setBackgroundColor(0xfff0f0f0);
			keyTV.setTextColor(getResources().getColor(com.example.payui.R.color.black));
		}

		// Every parent except "其他科室" gets the star icon on its left. setBounds is required because
		// setCompoundDrawables draws the drawable with whatever bounds it already has.
		if (!item.equals("其他科室")) {
			Drawable drawable = getActivity().getResources().getDrawable(
					R.drawable.hospital_home_star);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			keyTV.setCompoundDrawables(drawable, null, null, null);
			keyTV.setCompoundDrawablePadding(getActivity().getResources().getDimensionPixelSize(R.dimen.base_dimen_8));
			
		} else {
			// The icon is cleared explicitly so the "其他科室" row never shows a star.
			keyTV.setCompoundDrawables(null, null, null, null);
		}

		return keyView;
	}

	@Override
	public View getValuesView(View convertView, Object item) {
		View valueView = mInflater.inflate(R.layout.ptt_item_section_list_right, null);
		TextView sectionName = (TextView) valueView.findViewById(R.id.ptt_textview_section_name);
		TextView sectionNum = (TextView) valueView.findViewById(R.id.ptt_textview_section_num);

		SectionEntity.SubSection subSection = (SectionEntity.SubSection) item;
		sectionName.setText(subSection.getName());
		// Shows the doctor count followed by "位专家".
		sectionNum.setText(subSection.getDoctorCount() + "位专家");

		if (selectedValue.equals(subSection.getName())) {

			sectionName.setTextColor(getResources().getColor(R.color.blue_title));
			sectionNum.setTextColor(getResources().getColor(R.color.blue_title));
		} else {
			sectionName.setTextColor(getResources().getColor(com.example.payui.R.color.black));
			sectionNum.setTextColor(getResources().getColor(R.color.ptt_color_969696));
		}

		return valueView;
	}

	@Override
	public void onValuesClick(int key, int position, Object item) {
		SectionEntity.SubSection subSection = (SectionEntity.SubSection) item;
		// The name is recorded before navigating, so this row is drawn highlighted when the list
		// is shown again.
		selectedValue = subSection.getName();

		UmengUtil.umengClick(getActivity(), "UMengEventHospitalYellowPage_departmentListToDepartmentDoclist");
		SectionDetailNewNewActivity.startSectionDetailActivity(getActivity(), subSection.getName(), subSection.getHospitalFactoryId());
	}
}
