/*
 * Fills one row of the doctor experience list from a DiseaseExperienceEntity, choosing among a
 * private, a title-only and an expandable layout. init injects the views from the row layout
 * before bindData writes to them. The SparseBooleanArray passed in by the owning list is shared by
 * every row and is handed to the expandable text together with each entity's ident.
 */
package com.selvotec.prehospital.doctorhome;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

import org.apache.commons.lang.StringUtils;

public class DoctorExperienceItem extends AbsAdapterItem<ExperienceListEntity.DiseaseExperienceEntity> {

	@InjectView(R.id.tv_name_patient)
	TextView patientName;
	@InjectView(R.id.tv_from_patient)
	TextView patientFrom;
	@InjectView(R.id.tv_type_patient)
	TextView patientType;
	@InjectView(R.id.tv_comment_disease)
	TextView patientDiease;
	@InjectView(R.id.expand_content)
	BaseExpandableTextView mExpandContent;
	@InjectView(R.id.tv_time)
	TextView mTvTime;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.title_tv_time)
	TextView mTitleTime;
	/**
	 * Opaque ARGB colour (alpha ff) used for the button label in the expanded state.
	 */
	private final int BLUE    = 0xff46a0f0;
	private SparseBooleanArray mSparseBooleanArray;

	public DoctorExperienceItem(SparseBooleanArray sparseBooleanArray) {
		mSparseBooleanArray = sparseBooleanArray;
	}

	@Override
	public int getItemLayout() {
		return R.layout.ptt_item_doctor_experience;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(final ExperienceListEntity.DiseaseExperienceEntity entity) {
		if (entity == null) {
			return;
		}
		mTvTime.setText(entity.getDate());
		String patientN = entity.getPatientName();
		// A blank value leaves the label empty rather than showing the prefix alone; e.g. a null
		// name gives "", while a province X gives "来自:X".
		patientName.setText(StringUtils.isBlank(patientN) ? "" :  "患者:" + patientN);
		String patientProvince = entity.getPatientProvince();
		patientFrom.setText(StringUtils.isBlank(patientProvince) ? "" :  "来自:" + patientProvince);
		String diseaseName = entity.getDiseaseName();
		patientDiease.setText(StringUtils.isBlank(diseaseName) ? "" :  "疾病:" + diseaseName);
		patientType.setText(entity.getPatientType());
		// Three cases: no title shows the privacy notice in grey, a title without detail shows the
		// title in black, and a title with detail shows the expandable text. Each branch sets the
		// visibility of both mExpandContent and mTitleTime and the title colour, so nothing left
		// by an earlier bind carries over.
		if(StringUtils.isBlank(entity.getTitle())){
			mExpandContent.setVisibility(View.GONE);
			mTvTitle.setText("该病例信息已经设为隐私状态");
			mTvTitle.setTextColor(Color.parseColor("#969696"));
			mTitleTime.setVisibility(View.VISIBLE);
			mTitleTime.setText(entity.getDate());
		}
		else if(StringUtils.isBlank(entity.getDetail())){
			mTvTitle.setText(entity.getTitle());
			mTvTitle.setTextColor(Color.BLACK);
			mExpandContent.setVisibility(View.GONE);
			mTitleTime.setVisibility(View.VISIBLE);
			mTitleTime.setText(entity.getDate());
		}
		else {
			mTvTitle.setText(entity.getTitle());
			mExpandContent.setVisibility(View.VISIBLE);
			mTvTitle.setTextColor(Color.BLACK);
			mTitleTime.setVisibility(View.GONE);
			// The shared array and the entity's ident go in with the detail; the list fragment
			// renumbers idents to row positions before binding.
			mExpandContent.setConvertText(mSparseBooleanArray, entity.getIdent(), entity.getDetail());
			mExpandContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
				@Override
				public void setCloseClickDrawable(TextView button) {
					button.setText("展开全部");
					button.setTextColor(Color.BLACK);
					Drawable drawable = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_open);
					// setCompoundDrawables draws with the drawable's own bounds, so they are set
					// to its minimum size first.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
					button.setCompoundDrawables(null, null, drawable, null);
				}
				@Override
				public void setOpenClickDrawable(TextView button) {
					button.setText("收起全部");
					button.setTextColor(BLUE);
					Drawable drawable = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_close);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
					button.setCompoundDrawables(null, null, drawable, null);
				}
			});
		}
	}
}
