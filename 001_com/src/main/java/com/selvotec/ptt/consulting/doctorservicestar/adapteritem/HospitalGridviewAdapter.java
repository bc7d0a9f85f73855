/*
 * Adapts a list of service entries into grid cells that each show one doctor's photo, name, title,
 * department, skill and experience. getView reuses recycled cells through a ViewHolder kept in the
 * view tag and rebinds every field from the entry at that position. A tap logs an analytics event
 * picked by the entry's type and, when the network is up, opens that doctor's home screen. Names
 * are cut to 3 characters and departments to 15, each with "..." appended, and the department is
 * shown only for hospital-type entries.
 */
package com.selvotec.ptt.consulting.doctorservicestar.adapteritem;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.consulting.doctorservicestar.entity.ServiceStarEntity;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HospitalGridviewAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * The empty list is replaced by the constructor argument, so the adapter shows the caller's
	 * list itself and changes to it appear on the next getView.
	 */
	private List<ServiceStarEntity> mServiceStarList = new ArrayList<ServiceStarEntity>();

	public HospitalGridviewAdapter(Context context, List<ServiceStarEntity> serviceStarList) {
		mServiceStarList = serviceStarList;
		mContext = context;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 创建一个ViewHolder类
	private static class ViewHolder {
		private RoundImageView mHead; // 医生头像
		private TextView mDoctorName; // 医生名字
		private TextView mDoctorExperence; // 医生经验
		private TextView mProfession; // 医生职称
		private TextView mDoctorSection; // 医生科室
		private TextView mDoctorSkill; // 医生擅长
	}

	@Override
	public int getCount() {
		return mServiceStarList.size();
	}

	@Override
	public Object getItem(int position) {
		return mServiceStarList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell inflates the layout and caches its child views in a holder stored as the tag;
		// a recycled cell gets the holder back from the tag, so the lookups run once per cell.
		ViewHolder viewHolder = null;
		if (convertView == null) {

			// 为view填充布局
			viewHolder = new ViewHolder();
			convertView =mLayoutInflater.inflate(
					R.layout.ptt_servicestar_gride_item, null);
			viewHolder.mHead = (RoundImageView) convertView
					.findViewById(R.id.iv_doctor_head);
			viewHolder.mDoctorName = (TextView) convertView
					.findViewById(R.id.tv_doctor_name);
			viewHolder.mProfession = (TextView) convertView
					.findViewById(R.id.tv_doctor_profession);
			viewHolder.mDoctorExperence = (TextView) convertView
					.findViewById(R.id.tv_doctor_experience);
			viewHolder.mDoctorSection = (TextView) convertView
					.findViewById(R.id.tv_section_name);
			viewHolder.mDoctorSkill = (TextView) convertView
					.findViewById(R.id.tv_doctor_skill);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ServiceStarEntity bean = mServiceStarList.get(position);
		HelperFactory.getInstance().getImaghelper().load(bean.getDoctorHead(), viewHolder.mHead,R.drawable.ptt_doctor_default_icon);
		// The blank check runs first because the truncation needs a non-null string; a name of 5
		// characters becomes its first 3 plus "...", one of 3 or fewer is unchanged.
		viewHolder.mDoctorName.setText(isMaxLengthForName(isBlank(bean.getDoctorName()),3));
		viewHolder.mProfession.setText(isBlank(bean.getDoctorProfession()));
		viewHolder.mDoctorSection.setText(isMaxLengthForName(isBlank(bean.getDoctorSection()),15));
		// A new listener is set on each bind, capturing this position's entry so a recycled cell
		// opens the doctor it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (bean.getType().equals(HospitalHomeActivity.TYPE_HOSPITAL)) {
					UmengUtil.umengClick(mContext, "doctor_servicestar_hospital");
				} else if (bean.getType()
						.equals(HospitalHomeActivity.TYPE_SECTION)) {
					UmengUtil.umengClick(mContext,
							"doctor_servicestar_hospitaldepartment");
				} else {
					UmengUtil.umengClick(mContext,
							"doctor_servicestar_diseasepage");
				}
				if (!NetWorkUtils.isNetworkConnected()) {
					ToastUtil.shortShow(R.string.no_internet);
				} else {
					// Casts mContext to Activity, so the adapter must be built with an Activity
					// context for this click to work.
					DoctorHomeActivity.startActivity(((Activity) mContext), bean.getDoctorId(), bean.getDoctorName());
				}
			}
		});
		// Visibility is set in both branches so a recycled cell from a hospital entry does not
		// keep showing the department for other types.
		if (bean.getType().equals(HospitalHomeActivity.TYPE_HOSPITAL)) {
			viewHolder.mDoctorSection.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mDoctorSection.setVisibility(View.GONE);
		}
		// Skill and experience are passed as-is, without the blank or length handling used for
		// name and department.
		viewHolder.mDoctorSkill.setText(bean.getDoctorSkill());
		viewHolder.mDoctorExperence.setText(bean.getDoctorExperence());
		return convertView;
	}
	

	/**
	 * Returns "" for null, empty or whitespace-only input and the input unchanged otherwise, so
	 * callers always get a non-null string.
	 */
	private String isBlank(String str) {
		if (StringUtils.isBlank(str)) {
			return "";
		} else {
			return str;
		}
	}
	
	/**
	 * str must be non-null. With nameMaxDigit 15, a 20-character department becomes its first 15
	 * characters plus "...", 18 in all; a string of exactly 15 is left alone.
	 */
	private String isMaxLengthForName(String str, int nameMaxDigit) {
		if (str.length() > nameMaxDigit) {
            return str.substring(0, nameMaxDigit)+"...";
		} else {
			return str;
		}
	}

}
