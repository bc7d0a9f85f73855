/*
 * Fills a list of nearby hospitals whose items are either String section titles or
 * HospitalListEntity objects, inflating a title row or a hospital row for each position. A
 * sourceType of 1 changes the empty-list message, enlarges the names and hides the grade and the
 * dot; any other value shows them. Each map button gets its listener from setMapBtnListener and
 * carries its entity as a tag.
 */
package com.selvotec.android.platform.data.adapter.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.Const;
import com.selvotec.android.platform.data.entity.HospitalListEntity;

import java.util.List;

// 附近医院adapter
public class HospitalListAdapter extends BaseAdapter implements ReleaseObj {

	private Activity activity;
	/**
	 * Every element that is not a String must be a HospitalListEntity, because it is cast without
	 * a check.
	 */
	private List<Object> hospitalList;
	private int sourceType;
	private View.OnClickListener mMapBtnClickListener;// 地图按钮监听事件

	public HospitalListAdapter(Activity activity,
			List<Object> hospitalList, int sourceType) {

		this.sourceType = sourceType;
		this.activity = activity;
		this.hospitalList = hospitalList;

		EUtil.LogInit(this);
	}

	@Override
	public int getCount() {

		// Returns 1 for a null or empty list, so a single placeholder row with a message can be
		// shown.
		return hospitalList == null || hospitalList.size() == 0 ? 1
				: hospitalList.size();
	}

	@Override
	public Object getItem(int arg0) {

		// Returns the position itself rather than the list element.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		View contentView = null;
		if (hospitalList == null || hospitalList.size() == 0) {
			contentView = activity.getLayoutInflater().inflate(
					R.layout.item_tv_null, null);
			((TextView) contentView)
					.setText(sourceType == 1 ? "当前位置没有医院信息" : "暂时没有医院信息");
		} else {

			// The loop body runs once; break lets a section title skip the hospital binding below.
			do {
				// 分组标题
				if (hospitalList.get(arg0) instanceof String) {
					contentView = activity.getLayoutInflater().inflate(
							R.layout.item_section_title, null);
					((TextView) contentView).setText(hospitalList.get(arg0)
							.toString());
					break;
				}

				contentView = activity.getLayoutInflater().inflate(
						R.layout.item_hospitallist_map, null);
				// The grade text is looked up in Const.hospitalGradeMap by the entity's grade. A
				// latitude of exactly 0 hides the map button with INVISIBLE, which keeps its space
				// in the row.
				HospitalListEntity entity = (HospitalListEntity) hospitalList
						.get(arg0);
				// 名称
				((TextView) contentView.findViewById(R.id.hospital_name))
						.setText(entity.getName());
				((TextView) contentView.findViewById(R.id.hospital_name))
						.setTextSize(sourceType == 1 ? 20f : 18f);
				// 等级
				contentView.findViewById(R.id.hospital_featuredFaculties)
						.setVisibility(sourceType == 1 ? View.GONE
								: View.VISIBLE);
				((TextView) contentView
						.findViewById(R.id.hospital_featuredFaculties))
						.setText(Const.hospitalGradeMap.get(entity.getGrade()));
				// 地图
				contentView.findViewById(R.id.btn_hostpital_map)
						.setVisibility(
								entity.getLatitude() == 0 ? View.INVISIBLE
										: View.VISIBLE);
				// 圆点
				contentView.findViewById(R.id.faculty_point).setVisibility(
						sourceType != 1 ? View.VISIBLE : View.GONE);
				((Button) contentView.findViewById(R.id.btn_hostpital_map))
						.setTag(hospitalList.get(arg0));
				((Button) contentView.findViewById(R.id.btn_hostpital_map))
						.setOnClickListener(mMapBtnClickListener);

			} while (false);

		}

		return contentView;
	}

	public void release() {
		activity = null;
		hospitalList = null;
		EUtil.LogDestroy(this);

	}

	/**
	 * Must be set before rows are bound, because getView reads the field at bind time and rows
	 * bound earlier keep the old listener.
	 */
	public void setMapBtnListener(View.OnClickListener mBtnMapListener) {
		mMapBtnClickListener = mBtnMapListener;

	}

}
