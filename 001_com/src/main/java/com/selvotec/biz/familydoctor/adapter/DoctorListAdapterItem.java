/*
 * Binds one family-doctor list row. init looks up the row's views once and records the original
 * text colours of the two rating labels. bindData then runs for each bean shown in the row and
 * fills in the head image, name, hospital, faculty, grade, price, unit, tag icon, specialties and
 * two satisfaction ratings. Because a row's views are reused across beans, bindData clears or
 * resets most fields when data is missing. The colours captured in init let the rating labels
 * return from grey to their layout colour.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.familydoctor.entity.DoctorListEntity;

import org.apache.commons.lang.StringUtils;

public class DoctorListAdapterItem extends AbsAdapterItem<DoctorListEntity.Content.DoctorListBean> {
	/**
	 * 家庭医生套餐列表item
	 */

    private Context mContext;
    private ImageView mIvDoctorHead;
	private TextView mTvDoctorName;
	private TextView mTvDoctorGrade;
	private TextView mTvDoctorHospital;
	private TextView mTvDoctorFaculty;
    private LinearLayout llPrice;
	private TextView price;
	private TextView product_unit;
    private RatingBar rb_effect_ratingbar_doctor;
	private RatingBar rb_ratingbar_doctor;
	private TextView tv_effect_ratingbar_value;
	private TextView tv_ratingbar_value;
	/**
	 * Original text colours of the two rating value labels, captured in init before bindData can
	 * turn either label grey.
	 */
	private ColorStateList mEffectValueColors;
	private ColorStateList mAttitudeValueColors;
	private ImageView ivSanjiaServiceTag;
	private TextView tvGoodAt;

	@Override
	public int getItemLayout() {
		return R.layout.biz_family_doctor_adapter_doctor_list_item;
	}


	@Override
	public void init(View contentView) {
		// The context comes from HelperFactory, not from contentView, and is used below only to
		// resolve the grey colour for a missing rating.
		mContext = HelperFactory.getInstance().getContext();
		mIvDoctorHead = (ImageView) ButterKnife.findById(contentView, R.id.iv_doctor_head);
		mTvDoctorName = (TextView) ButterKnife.findById(contentView, R.id.tv_doctor_name);
		mTvDoctorGrade = (TextView) ButterKnife.findById(contentView, R.id.tv_doctor_grade);
		mTvDoctorHospital = (TextView) ButterKnife.findById(contentView, R.id.tv_doctor_hospital);
		mTvDoctorFaculty = (TextView) contentView.findViewById(R.id.tv_doctor_faculty);
        llPrice = (LinearLayout) contentView.findViewById(R.id.ll_price);
		price = (TextView) contentView.findViewById(R.id.price);
		product_unit = (TextView) contentView.findViewById(R.id.product_unit);
        rb_effect_ratingbar_doctor = (RatingBar) contentView.findViewById(R.id.rb_effect_ratingbar_doctor);
		rb_ratingbar_doctor = (RatingBar) contentView.findViewById(R.id.rb_ratingbar_doctor);
		tv_effect_ratingbar_value = (TextView) contentView.findViewById(R.id.tv_effect_ratingbar_value);
		tv_ratingbar_value = (TextView) contentView.findViewById(R.id.tv_ratingbar_value);
		// Captured once per row while the labels still have their layout colours; bindData
		// restores these after an earlier bean turned a label grey.
		mEffectValueColors = tv_effect_ratingbar_value.getTextColors();
		mAttitudeValueColors = tv_ratingbar_value.getTextColors();
		ivSanjiaServiceTag = (ImageView) contentView.findViewById(R.id.iv_sanjia_service_tag);
		tvGoodAt = (TextView)contentView.findViewById(R.id.tv_goodat);
	}

	@Override
	public void bindData(DoctorListEntity.Content.DoctorListBean doctorInfo) {
		// A null bean only logs, so every view keeps whatever the previously bound bean put there.
		if (doctorInfo == null) { // null值时暂且不做处理
			UtilLog.e("vip error", "bindData: doctorInfo is null");
		} else {
			// A null or empty URL goes straight to the default drawable; otherwise the image
			// helper loads the URL and is given the same default drawable.
			if (!StringUtils.isEmpty(doctorInfo.getDoctorHeadImgUrl())) {
				HelperFactory.getInstance().getImaghelper().load(doctorInfo.getDoctorHeadImgUrl(), mIvDoctorHead, R.drawable.icon_default_doctor_head);
			} else {
				mIvDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
			}
			// Hospital, faculty, grade and price are cleared when null; the other text fields are set
			// only when non-null, so a null value leaves the previous bean's text on a reused row.
			if (doctorInfo.getDoctorName() != null) {
				mTvDoctorName.setText(doctorInfo.getDoctorName());
			}
			if (doctorInfo.getHospitalName() != null) {
				mTvDoctorHospital.setText(doctorInfo.getHospitalName());
			} else {
				mTvDoctorHospital.setText("");
			}
			if (doctorInfo.getHospitalFacultyName() != null) {
				mTvDoctorFaculty.setText(doctorInfo.getHospitalFacultyName());
			} else {
				mTvDoctorFaculty.setText("");
			}
			// Grade and educate grade are shown together, separated by two spaces, and only when
			// both are present; otherwise the grade text is cleared.
			if (doctorInfo.getGrade() != null && doctorInfo.getEducateGrade() != null) {
				mTvDoctorGrade.setText( doctorInfo.getGrade() + "  " + doctorInfo.getEducateGrade());
			} else {
				mTvDoctorGrade.setText("");
			}
            // The price gets a yuan sign prefix, so 120 shows as ¥120, and the unit below gets a
            // slash prefix, so a unit of 月 reads /月 beside it.
            if (doctorInfo.getPrice() != null) {
				price.setText("¥" + doctorInfo.getPrice());
            } else {
				price.setText("");
            }
            if (doctorInfo.getProductUnit() != null) {
			product_unit.setText("/" +doctorInfo.getProductUnit());
            }
			// Only the exact string "1" shows the tag icon; any other non-null value hides it, and
			// null leaves the visibility the previous bean set.
			if (doctorInfo.isSanJiaTag != null){
				if(doctorInfo.isSanJiaTag.equals("1")){
					ivSanjiaServiceTag.setVisibility(View.VISIBLE);
				}
				else{
					ivSanjiaServiceTag.setVisibility(View.GONE);
				}
			}
			// A null specialize shows only the prefix.
			tvGoodAt.setText("擅长："+(doctorInfo.specialize == null ? "" : doctorInfo.specialize));

			// A rating is shown only when the text is non-empty and hasDigital accepts it. The
			// fraction from Percent2Float is scaled by 5 for the five-star bar, so a result of 0.9
			// gives a rating of 4.5, and the label shows the original text followed by 满意.
			if (!TextUtils.isEmpty(doctorInfo.effect) && com.selvotec.android.utils.StringUtils.hasDigital(doctorInfo.effect)) {// 疗效满意度
				float attitudeIndex = com.selvotec.android.utils.StringUtils.Percent2Float(doctorInfo.effect) * 5;
				rb_effect_ratingbar_doctor.setVisibility(View.VISIBLE);
				rb_effect_ratingbar_doctor.setRating(attitudeIndex);
				tv_effect_ratingbar_value.setText(doctorInfo.effect + "满意");
				tv_effect_ratingbar_value.setTextColor(mEffectValueColors);
			} else
			{
				// The grey colour set here is reset to the original colour in the other branch.
				tv_effect_ratingbar_value.setText("暂无");
				tv_effect_ratingbar_value.setTextColor(mContext.getResources().getColor(R.color.common_g2));
				rb_effect_ratingbar_doctor.setVisibility(View.GONE);
			}

			// Same rule as the effect rating, applied to the attitude text with its own bar, label
			// and saved colour.
			if (!TextUtils.isEmpty(doctorInfo.attitude) && com.selvotec.android.utils.StringUtils.hasDigital(doctorInfo.attitude)) {// 服务态度满意度
				float attitudeIndex = com.selvotec.android.utils.StringUtils.Percent2Float(doctorInfo.attitude) * 5;
				rb_ratingbar_doctor.setVisibility(View.VISIBLE);
				rb_ratingbar_doctor.setRating(attitudeIndex);
				tv_ratingbar_value.setText(doctorInfo.attitude + "满意");
				tv_ratingbar_value.setTextColor(mAttitudeValueColors);
			
			}else {
				tv_ratingbar_value.setText("暂无");
				tv_ratingbar_value.setTextColor(mContext.getResources().getColor(R.color.common_g2));
				rb_ratingbar_doctor.setVisibility(View.GONE);
			}

        }
    }

}
