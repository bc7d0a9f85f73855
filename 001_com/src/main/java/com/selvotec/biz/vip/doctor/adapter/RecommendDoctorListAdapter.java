/*
 * Binds one doctor record to a row of the same layout, biz_vip_doctorlist_item. init caches the
 * child views in fields, and bindData then fills them, so init must come first. Unlike a binder
 * that also fills a rank-name view, this one binds no rank name. It also has no else branches for
 * the composite score or the grade, so those keep their current text when the source fields are
 * null. The rest works the same way: string flags are compared with "1", at most three disease
 * entries are shown, and the static SHOW_STATUS controls the price block.
 */
package com.selvotec.biz.vip.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;
import com.selvotec.biz.vip.member.entity.VipConsultStatusInfo;
import com.selvotec.prehospital.base.components.flowlayout.TextFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * bindData receives one RecommendDoctorListEntity.DoctorInfo per row, and getItemLayout names the
 * layout that init searches.
 */
public class RecommendDoctorListAdapter extends AbsAdapterItem<RecommendDoctorListEntity.DoctorInfo> {
	private Context mContext;
	// 医生名字
	private TextView mTvDoctorName;
	// 医生头像
	private ImageView mIvDoctorHead;
	// 医生职位等级
	private TextView mTvDoctorGrade;
	// 医生所在医院
	private TextView mTvDoctorHospital;
	// 医生的专长
	private TextView mTvDoctorSpecialize;
	// 科室
	private TextView mTvDoctorFaculty;
	// 医生最近一次可预约时间
	private TextView mTvDoctorOrderTime;
	// 医生预约时间前的图标
	private ImageView ivDoctorOrderTimeIcon;
	/**
	 * Holds up to three disease and vote-count entries when isShowDiseaseList is "1".
	 */
	private TextFlowLayout voteList;

	/**
	 * Visible only when isSanJiaTag is exactly "1".
	 */
	private ImageView ivSanjiaTag;
	//医生综合评分
	private TextView doctorMeanScore;

	//  疗效满意度
	private LinearLayout effAndAttContainer;
	private TextView effective;
	private TextView effectivePerfect;
	private RatingBar ratingbarEffect;
	// 态度满意度
	private TextView attitude;
	private RatingBar ratingbarAttitude;
	private TextView attitudePerfect;

	// 剩余名额
	private TextView mTvFreePlaces;

	/**
	 * Shows the hot or the recommend drawable, chosen by the hotOrRecommend number.
	 */
	private ImageView imgHotOrRecommend;

	//剩余擅长容器
	private LinearLayout specializeContener;
	//折扣价
	private LinearLayout llPriceVipPriceOrder;
	private TextView tvPrice;
	private TextView tvTime;
	/**
	 * Each id that init looks up must exist in this layout, or the matching field is null and
	 * bindData fails when it uses that field.
	 */
	public int getItemLayout() {
		return R.layout.biz_vip_doctorlist_item;
	}

	/**
	 * Caches every child view, so it must run before any bindData call, which uses these fields
	 * without null checks.
	 */
	public void init(View contentView) {
		mContext = HelperFactory.getInstance().getContext();
		mIvDoctorHead = ButterKnife.findById(contentView,
				R.id.iv_doctor_head);
		mTvDoctorName = ButterKnife.findById(contentView, R.id.tv_doctor_name);
		ivSanjiaTag=(ImageView)contentView.findViewById(R.id.iv_sanjia_tag);
		doctorMeanScore = (TextView)contentView.findViewById(R.id.doctor_mean_score);
		imgHotOrRecommend = (ImageView)contentView.findViewById(R.id.hot_or_recommend);
		mTvDoctorGrade = ButterKnife.findById(contentView, R.id.tv_doctor_grade);
		mTvDoctorFaculty = (TextView) contentView.findViewById(R.id.tv_doctor_faculty);
		mTvDoctorHospital = ButterKnife.findById(contentView,
				R.id.tv_doctor_hospital);
		mTvDoctorSpecialize = ButterKnife.findById(contentView, R.id.specialize);
		mTvDoctorOrderTime = ButterKnife.findById(contentView,
				R.id.tv_doctor_order_time);
		mTvFreePlaces = ButterKnife.findById(contentView,
				R.id.tv_free_places);
		ivDoctorOrderTimeIcon = ButterKnife.findById(contentView,
				R.id.iv_doctor_order_time_icon);

		voteList = (TextFlowLayout) contentView.findViewById(R.id.disease_vote_list);
		effAndAttContainer = (LinearLayout)contentView.findViewById(R.id.effect_and_attitude_container);
		effective = (TextView) contentView.findViewById(R.id.effect);;
		effectivePerfect = (TextView) contentView.findViewById(R.id.effect_percent);
		ratingbarEffect = (RatingBar)contentView.findViewById(R.id.ratingbar_effect);
		attitude = (TextView) contentView.findViewById(R.id.attitude);
		ratingbarAttitude = (RatingBar) contentView.findViewById(R.id.ratingbar_attitude);
		attitudePerfect = (TextView)contentView.findViewById(R.id.attitude_percent);
		specializeContener = (LinearLayout) contentView.findViewById(R.id.specialize_contener);
		llPriceVipPriceOrder=ButterKnife.findById(contentView, R.id.ll_price_vip_order);
		tvPrice=ButterKnife.findById(contentView, R.id.tv_price);
		tvTime=ButterKnife.findById(contentView, R.id.tv_time);
	}

	@Override
	public void bindData(RecommendDoctorListEntity.DoctorInfo doctorInfo) {
		// With a null record the method logs and returns, and no view changes.
		if (doctorInfo == null) {
			UtilLog.e("vip error", "bindData: doctorInfo is null");
			return;
		}
		// 加载医生头像
		if (!XString.isEmpty(doctorInfo.icon)) {
			// The default head drawable doubles as the loader's placeholder. It is set directly
			// when icon is empty.
			HelperFactory.getInstance().getImaghelper()
					.load(doctorInfo.icon, mIvDoctorHead,
							R.drawable.common_doctor_head);
		} else {
			mIvDoctorHead.setImageResource(R.drawable.common_doctor_head);
		}

		if ("1".equals(doctorInfo.isSanJiaTag)) {
			ivSanjiaTag.setVisibility(View.VISIBLE);
		} else {
			ivSanjiaTag.setVisibility(View.GONE);
		}

		//hotOrRecommend 1、热门 2、推荐,其他值不显示标签和评分
		int hotOrRecommend = 0;
		// Null or empty leaves 0. A non-numeric string makes Integer.parseInt throw
		// NumberFormatException, and nothing here catches it.
		if (!TextUtils.isEmpty(doctorInfo.hotOrRecommend)){
			hotOrRecommend = Integer.parseInt(doctorInfo.hotOrRecommend);
		}
		// 0 and any value other than 1 or 2 hide both the icon and the composite score. 1 and 2
		// show the score together with the matching icon.
		switch (hotOrRecommend){
			case 0:
				imgHotOrRecommend.setVisibility(View.GONE);
				doctorMeanScore.setVisibility(View.GONE);
				break;
			case 1:
				imgHotOrRecommend.setVisibility(View.VISIBLE);
				doctorMeanScore.setVisibility(View.VISIBLE);
				imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
				break;
			case 2:
				imgHotOrRecommend.setVisibility(View.VISIBLE);
				doctorMeanScore.setVisibility(View.VISIBLE);
				imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
				break;
			default:
				imgHotOrRecommend.setVisibility(View.GONE);
				doctorMeanScore.setVisibility(View.GONE);
				break;
		}
		// 综合评分
		if (doctorInfo.complexRank != null)
			doctorMeanScore.setText(doctorInfo.complexRank);

		// 医生名字
		if (doctorInfo.name != null) {
			// No else branch here. A null complexRank above, or a null name, hospital or
			// department, leaves the current text unchanged.
			mTvDoctorName.setText(doctorInfo.name);
		}
		// 医院
		if (doctorInfo.hospital != null) {
			mTvDoctorHospital.setText(doctorInfo.hospital);

		}
		// 科室
		if (doctorInfo.department != null) {
			mTvDoctorFaculty.setText(doctorInfo.department);
		}
		// Set only when grade and educateGrade are both non-null, joined by two spaces. Otherwise
		// the text stays as it was.
		if (doctorInfo.grade != null && doctorInfo.educateGrade != null) {
			mTvDoctorGrade.setText(doctorInfo.grade + "  "
					+ doctorInfo.educateGrade);
		}
		// 是否显示疗效满意度和态度满意度评分
		if ("1".equals(doctorInfo.isShowEffect)) {
			// These flags mark a hidden half. The container disappears only when both halves are
			// hidden.
			boolean effIsNull = false;
			boolean attIsNull = false;
			float rateEffect; //疗效满意度
			float rateAttitude; //态度满意度
			float effect;
			float attit;
			String tempStr = doctorInfo.effectPercent;
			// Only null, empty or the exact "0" hides the rating. Other zero forms such as "0.0"
			// are parsed.
			if(TextUtils.isEmpty(tempStr) || "0".equals(tempStr)) {
				effective.setVisibility(View.GONE);
				effectivePerfect.setVisibility(View.GONE);
				effectivePerfect.setText("");
				ratingbarEffect.setVisibility(View.GONE);
				effIsNull = true;
			} else {
				// Dividing by 20 maps a 0–100 percent onto 0–5 stars, so "90" gives 4.5. A
				// non-numeric value makes Float.parseFloat throw NumberFormatException.
				effect =  Float.parseFloat(tempStr);
				rateEffect = effect / 20.0f;
				effective.setVisibility(View.VISIBLE);
				effectivePerfect.setVisibility(View.VISIBLE);
				effectivePerfect.setText(tempStr +"%满意");
				ratingbarEffect.setRating(rateEffect);
				ratingbarEffect.setVisibility(View.VISIBLE);
			}
			tempStr = doctorInfo.attitudePercent;
			// Attitude uses the same hide rule as effect: null, empty or the exact "0".
			if(TextUtils.isEmpty(tempStr) || "0".equals(tempStr)) {
				attitude.setVisibility(View.GONE);
				ratingbarAttitude.setVisibility(View.GONE);
				attitudePerfect.setVisibility(View.GONE);
				attitudePerfect.setText("");
				attIsNull = true;
			} else {
				attit = Float.parseFloat(tempStr);
				rateAttitude = attit / 20.0f;
				attitude.setVisibility(View.VISIBLE);
				attitudePerfect.setVisibility(View.VISIBLE);
				attitudePerfect.setText(tempStr +"%满意");
				ratingbarAttitude.setVisibility(View.VISIBLE);
				ratingbarAttitude.setRating(rateAttitude);
			}
			if(effIsNull && attIsNull) {
				effAndAttContainer.setVisibility(View.GONE);
			} else {
				effAndAttContainer.setVisibility(View.VISIBLE);
			}
		} else {
			// With isShowEffect not "1", only the container is hidden. Its children keep their
			// previous state.
			effAndAttContainer.setVisibility(View.GONE);
		}

		// 擅长与列表竖着显示 数据在diseaseVoteList isShowdiseaseList 0 显示剩余擅长 1显示竖向列表
		if ("1".equals(doctorInfo.isShowDiseaseList)) {
			List<Spanned> list = new ArrayList<>();
			if (doctorInfo.diseaseVoteList != null && doctorInfo.diseaseVoteList.size() != 0) {
				// Showing the vote list hides the specialty block. The check after this section
				// brings it back only if voteList ends GONE.
				specializeContener.setVisibility(View.GONE);

				voteList.removeAllViews();
				voteList.setVisibility(View.VISIBLE);
				// 最多显示三条
				int size = doctorInfo.diseaseVoteList.size();
				// At most three entries. A list of 4 gives 3, and a list of 1 stays 1.
				if(size > 2) {
					size = 3;
				}
				for (int i = 0; i < size; i++) {
					// Each entry is a grey disease name, a space and a blue vote count, turned
					// into colored spans by Html.fromHtml.
					list.add(Html.fromHtml("<font color='#646464'>" + doctorInfo.diseaseVoteList.get(i).diseaseName + "</font>"+
							" "+"<font color='#48aeff'>"+doctorInfo.diseaseVoteList.get(i).voteCount+"</font>"));
				}
				voteList.setSpannedData(R.layout.pediatrics_text_flow_item, list);
			} else {
				voteList.setVisibility(View.GONE);
			}
		} else {
			voteList.setVisibility(View.GONE);
		}

		// Runs when the flag is not "1" or no votes exist. The specialty block is shown, then
		// hidden again if specialize is null or empty.
		if (View.GONE == voteList.getVisibility()) {
			specializeContener.setVisibility(View.VISIBLE);
			String  specialize  = doctorInfo.specialize;
			if(null!=specialize&& !"".equals(specialize))
			{
				mTvDoctorSpecialize.setText(doctorInfo.specialize);
			}
			else
			{
				specializeContener.setVisibility(View.GONE);
			}
		}
		// 医生最近一次可预约时间
		if ("1".equals(doctorInfo.canOrder)) {
			// Only canOrder "1" shows the next slot in orange. Other values show grey text and a
			// different background icon.
			ivDoctorOrderTimeIcon
					.setBackgroundResource(R.drawable.biz_vip_icon_order_time);
			mTvDoctorOrderTime.setText("最近可预约时间：" + doctorInfo.canOrderTime);
			mTvDoctorOrderTime.setTextColor(Color.parseColor("#ff8c28"));
		} else {
			ivDoctorOrderTimeIcon
					.setBackgroundResource(R.drawable.biz_vip_doctorlist_noorder);
			mTvDoctorOrderTime.setTextColor(Color.parseColor("#969696"));
			mTvDoctorOrderTime.setText("暂时没有时间可约");
		}
		//剩余免费名额数 remainFreePlaces 为空时不显示
		if (XString.isEmpty(doctorInfo.remainFreePlaces)) {
			mTvFreePlaces.setVisibility(View.GONE);
		} else {
			mTvFreePlaces.setVisibility(View.VISIBLE);
			// Pads the remaining-places count with a space on each side.
			mTvFreePlaces.setText(" "+doctorInfo.remainFreePlaces+" ");
		}
		// SHOW_STATUS is a static flag read for every row. If it is "1" but price or duration is
		// empty, the price view is hidden.
		if  ("1".equals(VipConsultStatusInfo.SHOW_STATUS)) {
			if (!TextUtils.isEmpty( doctorInfo.price )&&!TextUtils.isEmpty( doctorInfo.duration )){
				llPriceVipPriceOrder.setVisibility(View.VISIBLE);
				// Price "120" and duration "15" show "￥120" and "/15分钟".
				tvPrice.setText("￥"+doctorInfo.price);
				tvTime.setText("/"+ doctorInfo.duration + "分钟");
			} else {
				llPriceVipPriceOrder.setVisibility(View.GONE);
			}
		} else {
			llPriceVipPriceOrder.setVisibility(View.GONE);
		}
	}

}
