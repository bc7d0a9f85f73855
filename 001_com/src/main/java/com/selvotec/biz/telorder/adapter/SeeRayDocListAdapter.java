/*
 * Supplies rows for a doctor list shown in an AdapterView: it keeps a list of doctor records,
 * inflates or reuses a row layout per position, and fills that row from one record. getView caches
 * a ViewHolder in each row's tag. Because a reused row still carries the previous record's state,
 * each branch sets visibility and content explicitly. setData replaces the list and invalidates
 * the view, while addData appends and notifies a change. Satisfaction percentages are shown as
 * text plus a five-star RatingBar through setEffect, setAttitude and getRatingValue.
 */
package com.selvotec.biz.telorder.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.telorder.entity.SeeRayDoctorListEntity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class SeeRayDocListAdapter extends BaseAdapter {

	/**
	 * The list is held by reference. It may be null until the first setData or addData, and
	 * getCount treats null as empty.
	 */
	private ArrayList<SeeRayDoctorListEntity.SeeRayDoctorListInfo.DoctorInfo> data;
	private LayoutInflater inflater;
	private Context mContext;

	public SeeRayDocListAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<SeeRayDoctorListEntity.SeeRayDoctorListInfo.DoctorInfo> data) {
		this.data = data;
		notifyDataSetInvalidated();
	}

	/**
	 * When no list is held yet, the caller's list itself becomes the backing list, so later
	 * addData calls append into that same object.
	 */
	public void addData(ArrayList<SeeRayDoctorListEntity.SeeRayDoctorListInfo.DoctorInfo> data) {
		if (this.data == null) {
			this.data = data;
		} else {
			this.data.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public SeeRayDoctorListEntity.SeeRayDoctorListInfo.DoctorInfo getItem(int position) {
		// Positions at or beyond the count give null. A negative position passes this check and
		// reaches ArrayList.get, which throws.
		if (data != null && position < getCount()) {
			return data.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// On first use of a row, the layout is inflated, the holder is bound once and stored in
		// the tag, so recycled rows skip the view lookups.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.biz_seeray_doctorlist_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SeeRayDoctorListEntity.SeeRayDoctorListInfo.DoctorInfo doctorInfo = getItem(position);
		// The certification and follow labels are always hidden and the price block is always
		// shown, which resets whatever a recycled row had.
		holder.tvCertification.setVisibility(View.GONE);
		holder.tvAddAttention.setVisibility(View.GONE);

		holder.llPriceVipOrder.setVisibility(View.VISIBLE);

		if (StringUtils.isBlank(doctorInfo.getHeadImgUrl())) {
			holder.ivMydoctorHead.setImageResource(R.drawable.ptt_doctor_default_icon);
		} else {
			holder.ivMydoctorHead.setTag(doctorInfo.getHeadImgUrl());
			HelperFactory.getInstance().getImaghelper().forceOrderLoad(
					doctorInfo.getHeadImgUrl(), holder.ivMydoctorHead,
					R.drawable.ptt_doctor_default_icon);
		}

		// Only the exact string "1" shows the tag; any other value hides it.
		if (doctorInfo.getIsSanJia().equals("1")) {
			holder.ivSanjiaServiceTag.setVisibility(View.VISIBLE);
		} else {
			holder.ivSanjiaServiceTag.setVisibility(View.GONE);
		}

		String doctorName = doctorInfo.getDoctorName();
		// Names longer than four characters are cut: a six-character name becomes its first four
		// characters followed by "...". Null or empty names pass through unchanged.
		if (!TextUtils.isEmpty(doctorName) && doctorName.length() > 4) {
			doctorName = doctorName.substring(0, 4) + "...";
		}
		holder.tvMydoctorName.setText(doctorName);
		holder.tvMydoctorGrade.setText(doctorInfo.getGrade() + " " + doctorInfo.getEducateGrade());
		holder.tvMydoctorHospitalInfo.setText(doctorInfo.getHospitalName() + " " + doctorInfo.getHospitalFacultyName());

		holder.tvPrice.setText("\u00A5" + doctorInfo.getPrice());
		holder.tvTime.setText("/" + doctorInfo.getTime() + "\u5206\u949f");

		String goodAt = doctorInfo.getGoodAt();
		holder.tvGoodat.setText("擅长：" + goodAt);

		String effectPercent = doctorInfo.getEffectPercent();
		String attitudePercent = doctorInfo.getAttitudePercent();
		// Both percentages must be non-blank and differ from the placeholder literal before either
		// is shown. If either one fails, all four effect and attitude views are hidden together.
		if (!StringUtils.isBlank(effectPercent) && !StringUtils.isBlank(attitudePercent)
				&& !effectPercent.equals("暂无") && !attitudePercent.equals("暂无")
				) {
			setEffect(holder,effectPercent);
			setAttitude(holder,attitudePercent);
		} else {
			holder.tvEffect.setVisibility(View.GONE);
			holder.rbEffect.setVisibility(View.GONE);
			holder.tvAttitude.setVisibility(View.GONE);
			holder.rbAttitude.setVisibility(View.GONE);

		}

		// A recycled row may hold tags from another record, so the layout is cleared before one
		// TextView is added per tag. With no tags, the layout is hidden instead.
		if(doctorInfo.getTagList()!=null && doctorInfo.getTagList().size()>0) {
			holder.layoutTag.setMaxLines(1);
			holder.layoutTag.removeAllViews();
			holder.layoutTag.setVisibility(View.VISIBLE);
			for (int i = 0; i < doctorInfo.getTagList().size(); i++) {
				View keyInfo = View.inflate(mContext,
						R.layout.pediatrics_text_flow_item, null);
				TextView tv = (TextView) keyInfo
						.findViewById(R.id.key_city_text);
				SeeRayDoctorListEntity.SeeRayDoctorListInfo.DoctorInfo.Tag tag =
                        doctorInfo.getTagList().get(i);
				// The tag text and its vote count are rendered in two different font colours
				// through HTML markup.
				tv.setText(Html.fromHtml("<font color='#646464'>" + tag.getDiseaseTag() + "</font> <font color='#48aeff'>" + tag.getVoteCnt() + "</font>"));
				holder.layoutTag.addView(tv);
			}
		}else {
           holder.layoutTag.setVisibility(View.GONE);
       }

		return convertView;
	}

	/**
	 * Both attitude views are made visible again, since the else branch in getView may have hidden
	 * them on a recycled row.
	 */
	public void setAttitude(ViewHolder holder,String attitude){
		holder.tvAttitude.setVisibility(View.VISIBLE);
		holder.rbAttitude.setVisibility(View.VISIBLE);
		holder.tvAttitude.setText("态度满意度：" + attitude);
		holder.rbAttitude.setRating(getRatingValue(attitude));
	}

	public void setEffect(ViewHolder holder,String effect){
		holder.tvEffect.setVisibility(View.VISIBLE);
		holder.rbEffect.setVisibility(View.VISIBLE);
		holder.tvEffect.setText("疗效满意度：" + effect);
		holder.rbEffect.setRating(getRatingValue(effect));
	}

	// Converts a percentage such as "90%" to a five-star rating.
	private  float getRatingValue(String ratingValue){
		// Strips every '%' and divides by 20, mapping 0–100 onto 0–5 stars: "90%" gives 90 / 20 =
		// 4.5. Text that is not a number after stripping throws NumberFormatException.
		return Float.parseFloat(ratingValue.replace("%", "")) / 20;
	}

	/**
	 * Holds the row's child views so getView avoids repeated lookups. The constructor fills every
	 * annotated field through Butter Knife and throws if the row layout lacks one of the ids.
	 */
	class ViewHolder {
		@InjectView(R.id.iv_doctor_head_temp)
		RoundImageView ivDoctorHeadTemp;
		@InjectView(R.id.iv_mydoctor_head)
		RoundImageView ivMydoctorHead;
		@InjectView(R.id.iv_sanjia_service_tag)
		ImageView ivSanjiaServiceTag;
		@InjectView(R.id.tv_mydoctor_name)
		TextView tvMydoctorName;
		@InjectView(R.id.rl_online)
		RelativeLayout rlOnline;
		@InjectView(R.id.tv_mydoctor_hospital_info)
		TextView tvMydoctorHospitalInfo;
		@InjectView(R.id.tv_mydoctor_grade)
		TextView tvMydoctorGrade;
		@InjectView(R.id.tv_price)
		TextView tvPrice;
		@InjectView(R.id.tv_time)
		TextView tvTime;
		@InjectView(R.id.ll_price_vip_order)
		LinearLayout llPriceVipOrder;
		@InjectView(R.id.tv_certification)
		TextView tvCertification;
		@InjectView(R.id.tv_add_attention)
		TextView tvAddAttention;
		@InjectView(R.id.rl_authentication)
		RelativeLayout rlAuthentication;
		@InjectView(R.id.rl_doctor_info)
		RelativeLayout rlDoctorInfo;
		@InjectView(R.id.view_intro_line)
		View viewIntroLine;
		@InjectView(R.id.tv_goodat)
		TextView tvGoodat;
		@InjectView(R.id.layout_tag)
		FlowLayout layoutTag;

		@InjectView(R.id.tv_effect)
		TextView tvEffect;
		@InjectView(R.id.rb_effect)
		RatingBar rbEffect;
		@InjectView(R.id.tv_attitude)
		TextView tvAttitude;
		@InjectView(R.id.rb_attitude)
		RatingBar rbAttitude;
		public ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}
	}

}
