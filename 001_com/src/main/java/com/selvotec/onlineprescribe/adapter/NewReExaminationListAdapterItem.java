/*
 * Binds one doctor from the guide home data to a row of the reexamination list layout. init caches
 * the row's child views, and bindData writes a shortened name, grade with education, hospital with
 * faculty, toggles three consultation icons and loads the head image through the shared image
 * helper. The owning fragment is held from construction.
 */
package com.selvotec.onlineprescribe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.onlineprescribe.activity.NewGuideHomeFragment;
import com.selvotec.onlineprescribe.entity.NewGuideHomeEntity;

import org.apache.commons.lang.StringUtils;

public class NewReExaminationListAdapterItem extends AbsAdapterItem<NewGuideHomeEntity.NewGuideHomeEntityInfo.DoctorInfoEntity>{
	TextView mTvDocName;
	ImageView mTelPrescribe, mImagePrescribe, mVideoPrescribe;
	TextView mTvGrade;
	TextView mTvHospital;
	ImageView mIvDoctorHead;
	NewGuideHomeFragment reExaminationListFragment;
    //能否展示
    private final String CAN_SHOW = "1";

	public NewReExaminationListAdapterItem(NewGuideHomeFragment f){
		reExaminationListFragment = f;
	}
	
	@Override
	public int getItemLayout() {
		return R.layout.onlineprescribe_reexamination_list_item;
	}
	
	@Override
	public void init(View convertview) {
		mTvDocName = (TextView) convertview.findViewById(R.id.tv_docname);
		mTelPrescribe = (ImageView) convertview.findViewById(R.id.iv_tel_prescribe);
		mImagePrescribe = (ImageView) convertview.findViewById(R.id.iv_image_prescribe);
		mVideoPrescribe = (ImageView) convertview.findViewById(R.id.iv_video_prescribe);
		mTvGrade = (TextView) convertview.findViewById(R.id.tv_grade);
		mTvHospital = (TextView) convertview.findViewById(R.id.tv_hospital);
		mIvDoctorHead = (ImageView) convertview
				.findViewById(R.id.iv_doctor_head);
	}

	@Override
	public void bindData(NewGuideHomeEntity.NewGuideHomeEntityInfo.DoctorInfoEntity d) {
		String docName = d.getDoctorName();
        // Names longer than six chars are cut to the first six plus "...", so a nine-char name
        // shows six chars and the ellipsis; null or empty names take the else branch.
        if (!TextUtils.isEmpty(d.getDoctorName()) && d.getDoctorName().length() > 6) {
            mTvDocName.setText(d.getDoctorName().substring(0,  6)+ "...");
        } else {
        	mTvDocName.setText(isBlank(d.getDoctorName()));
        }
        
        // Null is checked first because equals is called on the getter's value; the text recipe
        // flag drives the image icon.
        if (d.getTextRecipeOk() != null && d.getTextRecipeOk().equals(CAN_SHOW)) {
        	mImagePrescribe.setVisibility(View.VISIBLE);
        } else {
        	mImagePrescribe.setVisibility(View.GONE);
        }
        
        if (d.getTelRecipeOk() != null && d.getTelRecipeOk().equals(CAN_SHOW)) {
        	mTelPrescribe.setVisibility(View.VISIBLE);
        } else {
        	mTelPrescribe.setVisibility(View.GONE);
        }
        
        if (d.getVideoRecipeOk() != null && d.getVideoRecipeOk().equals(CAN_SHOW)) {
        	mVideoPrescribe.setVisibility(View.VISIBLE);
        } else {
        	mVideoPrescribe.setVisibility(View.GONE);
        }
        
        // Grade and education share one text view separated by a space, as do hospital and faculty
        // below.
        mTvGrade.setText(d.getDoctorGrade() + " " + d.getDoctorEducate());
		mTvHospital.setText(d.getHospitalName() + " " + d.getFacultyName());
		
		if (StringUtils.isBlank(d.getHeadImgUrl())) {
			// The loader matches a late load against the URL it was last given for this view, so
			// it is given the blank URL too.
			HelperFactory.getInstance().getImaghelper()
					.forceOrderLoad(d.getHeadImgUrl(), mIvDoctorHead,
							R.drawable.ptt_doctor_default_icon);
			// Setting the default icon after the loader call makes a recycled row show it instead
			// of the previous doctor's photo.
			mIvDoctorHead.setImageResource(R.drawable.ptt_doctor_default_icon);
		} else {
			HelperFactory.getInstance().getImaghelper()
					.forceOrderLoad(d.getHeadImgUrl(), mIvDoctorHead,
							R.drawable.ptt_doctor_default_icon);
		}
	}
	
    /**
     * Maps null, empty or whitespace-only text to an empty string and returns anything else
     * unchanged, so setText gets "" rather than null.
     */
    private String isBlank(String info) {
        return StringUtils.isBlank(info) ? "" : info;
    }
}
