/*
 * Finds eight views of a recommended-doctor row and stores them in a RecommendDoctorItem: the
 * photo, the name, info, hospital and specialty texts, the dividing line and the two
 * section-heading layouts. reset clears every one of them. Each lookup is required and each view
 * is cast to a fixed widget class. The row layout must therefore contain every id with a matching
 * widget type, or inject throws.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class RecommendDoctorItem$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.medicinechest.RecommendDoctorItem target,
			Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.doctor_photo, "field 'mDoctorPhoto'");
		target.mDoctorPhoto = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.doctor_name, "field 'mDoctorName'");
		target.mDoctorName = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.doctor_info, "field 'mDoctorInfo'");
		target.mDoctorInfo = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.hospital_info, "field 'mHospitalInfo'");
		target.mHospitalInfo = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.specialize, "field 'mSpecialize'");
		target.mSpecialize = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.recommenddoctor_dividedline, "field 'mDividedline'");
		target.mDividedline = (android.widget.TextView) view;
		// The own-doctor heading is a LinearLayout and the recommended heading a RelativeLayout;
		// changing either widget type in the layout breaks these casts.
		view = finder.findRequiredView(source, R.id.mydoctor, "field 'mMyDocotrLayout'");
		target.mMyDocotrLayout = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.recommenddoctor, "field 'mRecommendDoctorLayout'");
		target.mRecommendDoctorLayout = (android.widget.RelativeLayout) view;
	}
	
	public static void reset(com.selvotec.ptt.medical.medicinechest.RecommendDoctorItem target)
	{
		target.mDoctorPhoto = null;
		target.mDoctorName = null;
		target.mDoctorInfo = null;
		target.mHospitalInfo = null;
		target.mSpecialize = null;
		target.mDividedline = null;
		target.mMyDocotrLayout = null;
		target.mRecommendDoctorLayout = null;
		
	}
}
