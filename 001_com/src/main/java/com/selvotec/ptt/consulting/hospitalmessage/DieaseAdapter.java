/*
 * Lists the diseases of one hospital, showing each disease name with its recommended-doctor count
 * followed by 位. Tapping a row records an analytics click and opens the disease's doctor list
 * activity. That activity receives the disease name and key plus the hospital name and id given to
 * the constructor. The five-argument constructor lets the caller choose the event name; otherwise
 * a fixed default is logged.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.ptt.consulting.entity.DieaseEntity;
import com.selvotec.ptt.consulting.hospitaldiseasedoctor.HospitalDiseaseDoctorListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DieaseAdapter extends BaseAdapter {

	private Context context;
	private List<DieaseEntity.ContentEntity> content;
	private LayoutInflater inflater;
	private String hospitalName;
	private String hospitalId;
	private String umengString;

	/**
	 * Keeps a reference to the caller's list rather than a copy, so later changes to it appear
	 * after notifyDataSetChanged. The inflater comes from the context's layout inflater service.
	 */
	public DieaseAdapter(Context context, List<DieaseEntity.ContentEntity> content,
			String hospinalName, String hospitalId) {
		this.context = context;
		this.content = new ArrayList<DieaseEntity.ContentEntity>();
		this.content = content;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.hospitalName = hospinalName;
		this.hospitalId = hospitalId;
	}

	/**
	 * Same as the four-argument form, plus the analytics event name used for row clicks.
	 */
	public DieaseAdapter(Context context, List<DieaseEntity.ContentEntity> content,
			String hospinalName, String hospitalId, String umengString) {
		this.context = context;
		this.content = new ArrayList<DieaseEntity.ContentEntity>();
		this.content = content;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.hospitalName = hospinalName;
		this.hospitalId = hospitalId;
		this.umengString = umengString;
	}

	@Override
	public int getCount() {
		return content.size();
	}

	@Override
	public Object getItem(int position) {
		return content.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChildViewHolder mChildViewHolder;
		// The row's entity is captured as final so the click listener below acts on this row's
		// disease.
		final DieaseEntity.ContentEntity mContentEntity = this.content.get(position);
		// a fresh row view is always inflated; convertView is not reused
		if (true) {
			convertView = this.inflater.inflate(
					R.layout.ptt_division_list_item_children, null);
			mChildViewHolder = new ChildViewHolder();
			mChildViewHolder.childName = (TextView) convertView
					.findViewById(R.id.division_child_name);
			mChildViewHolder.doctorCount = (TextView) convertView
					.findViewById(R.id.division_doctor_count);
			convertView.setTag(mChildViewHolder);

		} else {
			mChildViewHolder = (ChildViewHolder) convertView.getTag();
		}
		mChildViewHolder.doctorCount.setText(mContentEntity
				.getRecommendDoctorCount() + "位");
		mChildViewHolder.childName.setText(mContentEntity.getDiseaseName());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// A blank or null umengString falls back to the default hospital-page event name.
				if (StringUtils.isNotBlank(umengString)) {
					UmengUtil.umengClick(context, umengString);
				} else {
					UmengUtil.umengClick(context,
							"hospitalpage_recommenddoctorareaclick");
				}
				// The context is cast to Activity, so this adapter must be built with an Activity
				// context or a click throws ClassCastException.
				HospitalDiseaseDoctorListActivity.startHospitalDiseaseDoctorListActivity(
						(Activity) context,
						mContentEntity.getDiseaseName(),
						hospitalName,
						mContentEntity.getDiseaseKey(),
						hospitalId);
			}
		});
		return convertView;
	}

	static class ChildViewHolder {
		TextView childName;
		TextView doctorCount;
	}
}
