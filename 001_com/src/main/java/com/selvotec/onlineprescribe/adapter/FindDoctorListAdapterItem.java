/*
 * Binds one doctor search result to a reused list row: getItemLayout names the row layout, init
 * caches its child views and bindData fills them for each item. Name, grade and hospital go
 * straight to text views, and the head image goes through the shared image helper with a default
 * icon.
 */
package com.selvotec.onlineprescribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.onlineprescribe.entity.FindDoctorEntity;

import org.apache.commons.lang.StringUtils;

public class FindDoctorListAdapterItem extends
		AbsAdapterItem<FindDoctorEntity.Content.DoctorItem> {

	TextView mTvDocName;
	TextView mTvGrade;
	TextView mTvHospital;
	ImageView mIvDoctorHead;

	@Override
	public int getItemLayout() {
		return R.layout.onlineprescribe_finddoctor_list_item;
	}

	@Override
	public void init(View convertview) {
		mTvDocName = (TextView) convertview.findViewById(R.id.tv_docname);
		mTvGrade = (TextView) convertview.findViewById(R.id.tv_grade);
		mTvHospital = (TextView) convertview.findViewById(R.id.tv_hospital);
		mIvDoctorHead = (ImageView) convertview
				.findViewById(R.id.iv_doctor_head);
	}

	@Override
	public void bindData(FindDoctorEntity.Content.DoctorItem object) {
		mTvDocName.setText(object.getName());
		mTvGrade.setText(object.getFullGrade());
		mTvHospital.setText(object.getHospitalName());
		// After the loader call the default icon is set directly, so a recycled row shows it
		// rather than the previous doctor's photo.
		if (StringUtils.isBlank(object.getLogoUrl())) {
			// The loader matches a late load against the URL it was last given for this view, so
			// it is given the blank URL too.
			HelperFactory.getInstance().getImaghelper()
					.forceOrderLoad(object.getLogoUrl(), mIvDoctorHead,
							R.drawable.ptt_doctor_default_icon);
			mIvDoctorHead.setImageResource(R.drawable.ptt_doctor_default_icon);
		} else {
			// Only this branch tags the view with the URL; the blank branch leaves any earlier tag
			// in place.
			mIvDoctorHead.setTag(object.getLogoUrl());
			HelperFactory.getInstance().getImaghelper()
					.forceOrderLoad(object.getLogoUrl(), mIvDoctorHead,
							R.drawable.ptt_doctor_default_icon);
		}
	}
}
