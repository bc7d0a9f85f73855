/*
 * Renders one doctor row in the private hospital search results. getItemLayout names the row
 * layout, init binds the view fields to that layout through ButterKnife, and bindData fills those
 * fields from a DoctorListBean. For each section, bindData decides whether to show it, hide it or
 * fall back to a placeholder. bindData reads the injected fields, so init must run on the inflated
 * row first. The disease tags and order places are rebuilt as child views on every bind, using the
 * Context from HelperFactory for colors, dimensions and inflation.
 */
package com.selvotec.biz.privatehospital.search;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.privatehospital.entity.DoctorListEntity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

import org.apache.commons.lang.StringUtils;

/**
 * 私立医院搜索 列表items
 */
public class SearchResultItem extends AbsAdapterItem<DoctorListEntity.Content.DoctorListBean>
{

	@InjectView(R.id.iv_doctor_head_temp)
	RoundImageView mIvDoctorHeadTemp;
	@InjectView(R.id.iv_doctor_head)
	RoundImageView mIvDoctorHead;
	@InjectView(R.id.tv_doctor_name)
	TextView mTvDoctorName;
	@InjectView(R.id.tv_doctor_grade)
	TextView mTvDoctorGrade;
	@InjectView(R.id.tv_doctor_hospital)
	TextView mTvDoctorHospital;
	@InjectView(R.id.tv_doctor_faculty)
	TextView mTvDoctorFaculty;
	@InjectView(R.id.effect)
	TextView mEffect;
	@InjectView(R.id.ratingbar_effect)
	RatingBar mRatingbarEffect;
	@InjectView(R.id.effect_percent)
	TextView mEffectPercent;
	@InjectView(R.id.attitude)
	TextView mAttitude;
	@InjectView(R.id.ratingbar_attitude)
	RatingBar mRatingbarAttitude;
	@InjectView(R.id.attitude_percent)
	TextView mAttitudePercent;
	@InjectView(R.id.effect_and_attitude_container)
	LinearLayout mEffectAndAttitudeContainer;
	@InjectView(R.id.recommend_hot)
	TextView mRecommendHot;
	@InjectView(R.id.doctor_mean_score)
	TextView mDoctorMeanScore;
	@InjectView(R.id.hot_or_recommend)
	ImageView mHotOrRecommend;
	@InjectView(R.id.ll_recommend_hot)
	LinearLayout mLlRecommendHot;
	@InjectView(R.id.specialize)
	TextView mSpecialize;
	@InjectView(R.id.specialize_contener)
	LinearLayout mSpecializeContener;
	@InjectView(R.id.disease_vote_list)
	FlowLayout mDiseaseVoteList;
	@InjectView(R.id.spec_line)
	View mSpecLine;
	@InjectView(R.id.tv_can_order_time)
	TextView mTvCanOrderTime;
	@InjectView(R.id.tv_doctor_order_time)
	TextView mTvDoctorOrderTime;
	@InjectView(R.id.tv_order_place)
	TextView mTvOrderPlace;
	@InjectView(R.id.ll_order_place)
	LinearLayout mLlOrderPlace;

	/**
	 * Taken once when the item is constructed. It is used for resources and inflation instead of
	 * the row view's own context.
	 */
	Context mContext = HelperFactory.getInstance().getContext();

	@Override
	public int getItemLayout() {
		return R.layout.layout_privatehospital_search_result_item;
	}

	@Override
	public void init(View contentView) {
		// Fills every @InjectView field through SearchResultItem$$ViewInjector, so a missing id
		// fails here rather than later in bindData.
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(final DoctorListEntity.Content.DoctorListBean doctorInfo) {

		// With an icon URL, the image helper loads it with the default head as placeholder;
		// without one, the default head is set directly.
		if (!StringUtils.isEmpty(doctorInfo.getIcon())) {
			HelperFactory.getInstance().getImaghelper()
					.load(doctorInfo.getIcon(), mIvDoctorHead, R.drawable.icon_default_doctor_head);
		} else {
			mIvDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
		}

		if (!TextUtils.isEmpty(doctorInfo.getCommentName())) {
			mRecommendHot.setText(doctorInfo.getCommentName());
		} else {
			mRecommendHot.setText(R.string.vip_tv_hot_number);
		}

		// A missing flag counts as 0, while a non-numeric flag makes parseInt throw
		// NumberFormatException out of bindData. A value of 1 shows the hot badge and 2 the
		// recommend badge, and both also show the mean score. 0 and any other value only hide the
		// badge and leave the mean score's visibility unchanged.
		int hotOrRecommend = 0;
		if (!TextUtils.isEmpty(doctorInfo.getHotOrRecommend())) {
			hotOrRecommend = Integer.parseInt(doctorInfo.getHotOrRecommend());
		}
		switch (hotOrRecommend) {
			case 0:
				mHotOrRecommend.setVisibility(View.GONE);
				break;
			case 1:
				mHotOrRecommend.setVisibility(View.VISIBLE);
				mDoctorMeanScore.setVisibility(View.VISIBLE);
				mHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
				break;
			case 2:
				mHotOrRecommend.setVisibility(View.VISIBLE);
				mDoctorMeanScore.setVisibility(View.VISIBLE);
				mHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
				break;
			default:
				mHotOrRecommend.setVisibility(View.GONE);
		}
		// An empty rank or the string "0" shows 暂无 in grey. Any other rank, such as "8.6", is
		// shown as-is in red.
		if (TextUtils.isEmpty(doctorInfo.getComplexRank()) || "0".equals(doctorInfo.getComplexRank())) {
			mDoctorMeanScore.setText("暂无");
			mDoctorMeanScore.setTextColor(mContext.getResources().getColor(R.color.common_g2));
		} else {
			mDoctorMeanScore.setText(doctorInfo.getComplexRank());
			mDoctorMeanScore.setTextColor(mContext.getResources().getColor(R.color.color_text_ff0000));
		}

		if (doctorInfo.getName() != null) {
			mTvDoctorName.setText(doctorInfo.getName());
		} else {
			mTvDoctorName.setText("");
		}

		if (doctorInfo.getHospital() != null) {
			mTvDoctorHospital.setText(doctorInfo.getHospital());
		} else {
			mTvDoctorHospital.setText("");
		}

		if (doctorInfo.getDepartment() != null) {
			mTvDoctorFaculty.setText(doctorInfo.getDepartment());
		} else {
			mTvDoctorFaculty.setText("");
		}

		// Both parts are needed. With grade "A" and educate grade "B", the text is "A  B", with
		// two spaces; if either is null, the line is blanked.
		if (doctorInfo.getGrade() != null && doctorInfo.getEducateGrade() != null) {
			mTvDoctorGrade.setText(doctorInfo.getGrade() + "  " + doctorInfo.getEducateGrade());
		} else {
			mTvDoctorGrade.setText("");
		}

		// Both percentages must be non-empty to enter this block, so inside it a row is hidden
		// when its value is "0".
		if (!TextUtils.isEmpty(doctorInfo.getEffectPercent()) && !TextUtils.isEmpty(doctorInfo.getAttitudePercent())) {
			//最近两年口碑
			boolean effectIsNull = false;//疗效 效果是否为空 true 为空
			boolean attitudeIsNull = false;//态度 效果是否为空 true 为空
			String tempStr = doctorInfo.getEffectPercent();
			//疗效
			if (tempStr == null || "0".equals(tempStr)) {
				mEffect.setVisibility(View.GONE);
				mEffectPercent.setVisibility(View.GONE);
				mEffectPercent.setText("");
				mRatingbarEffect.setVisibility(View.GONE);
				effectIsNull = true;
			} else {
				// The percent maps to five stars by dividing by 20, so "90" gives rating 4.5 and
				// text "90%". A non-numeric value makes parseFloat throw NumberFormatException.
				float effect = Float.parseFloat(tempStr) / 20;
				mEffect.setVisibility(View.VISIBLE);
				mEffectPercent.setVisibility(View.VISIBLE);
				mEffectPercent.setText(tempStr + "%");
				mRatingbarEffect.setRating(effect);
				mRatingbarEffect.setVisibility(View.VISIBLE);
			}

			// The attitude row follows the same rules as effect. The whole container is then shown
			// only if both rows are shown and the two-year vote count is not "0"; a null vote
			// count does not hide it.
			tempStr = doctorInfo.getAttitudePercent();
			//态度
			if (tempStr == null || "0".equals(tempStr)) {
				mAttitude.setVisibility(View.GONE);
				mRatingbarAttitude.setVisibility(View.GONE);
				mAttitudePercent.setVisibility(View.GONE);
				mAttitudePercent.setText("");
				attitudeIsNull = true;
			} else {
				float attitude = Float.parseFloat(tempStr) / 20;
				mAttitude.setVisibility(View.VISIBLE);
				mAttitudePercent.setVisibility(View.VISIBLE);
				mAttitudePercent.setText(tempStr + "%");
				mRatingbarAttitude.setVisibility(View.VISIBLE);
				mRatingbarAttitude.setRating(attitude);
			}
			//疗效或态度为空、或最近两年内无投票时 隐藏
			if (effectIsNull || attitudeIsNull || "0".equals(doctorInfo.getVoteCntIn2Years())) {
				mEffectAndAttitudeContainer.setVisibility(View.GONE);
			} else {
				mEffectAndAttitudeContainer.setVisibility(View.VISIBLE);
			}

		} else {
			// If either percentage is empty, the container is hidden and its rows keep whatever
			// state they had.
			mEffectAndAttitudeContainer.setVisibility(View.GONE);
		}

		String specialize = doctorInfo.getSpecialize();
		// A null or empty value hides the block. Otherwise the text is built as HTML with a grey
		// label and a black value, so the value is parsed as markup rather than plain text.
		if (specialize == null || "".equals(specialize)) {
			mSpecializeContener.setVisibility(View.GONE);
		} else {
			mSpecializeContener.setVisibility(View.VISIBLE);
			mSpecialize.setText(Html.fromHtml("<font color='#646464'>擅长：</font> <font color='#000000'>"
					+ doctorInfo.getSpecialize() + "</font>"));
		}

		if (doctorInfo.getDiseaseVoteList() == null || doctorInfo.getDiseaseVoteList().size() == 0) {
			mDiseaseVoteList.setVisibility(View.GONE);
		} else {
			// Old chips are removed before new ones are added, so repeated binds of the same item
			// do not pile up tags.
			mDiseaseVoteList.setMaxLines(1);
			mDiseaseVoteList.removeAllViews();
			mDiseaseVoteList.setVisibility(View.VISIBLE);

			int size = doctorInfo.getDiseaseVoteList().size();
			for (int j = 0; j < size; j++) {
				// Each tag is a fresh view inflated with no parent and then added to the flow. Its
				// text shows the tag in grey followed by its vote count in blue.
				View voteViewItem = View.inflate(mContext, R.layout.pediatrics_text_flow_item, null);
				TextView tvInfo = (TextView) voteViewItem.findViewById(R.id.key_city_text);

				tvInfo.setText(Html.fromHtml("<font color='#646464'>" + doctorInfo.getDiseaseVoteList().get(j)
						.getDiseaseTag() + "</font> <font color='#48aeff'>" + doctorInfo.getDiseaseVoteList().get(j)
						.getVoteCnt() + "</font>"));

				mDiseaseVoteList.addView(voteViewItem);
			}
		}

		// Empty order time clears the text.
		if (!TextUtils.isEmpty(doctorInfo.getCanOrderTime())) {
			mTvDoctorOrderTime.setText(doctorInfo.getCanOrderTime());
		} else {
			mTvDoctorOrderTime.setText("");
		}

		// Cleared before the check, so both branches start empty and a hidden list holds no places
		// from an earlier bind.
		mLlOrderPlace.removeAllViews();
		// Places show only when the flag is set and the array has at least one entry. Each entry
		// becomes a TextView whose size and color are set in code rather than by a layout.
		if (doctorInfo.isShowAddress() && doctorInfo.getLocationList() != null
				&& doctorInfo.getLocationList().length > 0) {
			mTvOrderPlace.setVisibility(View.VISIBLE);
			mLlOrderPlace.setVisibility(View.VISIBLE);

			String[] locationList = doctorInfo.getLocationList();
			int locationListSize = locationList.length;
			for (int j = 0; j < locationListSize; j++) {
				TextView orderPlace = new TextView(mContext);
				// COMPLEX_UNIT_PX matches getDimension's pixel result,
				// so the size is not scaled twice.
				orderPlace.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.base_dimen_26));
				orderPlace.setTextColor(mContext.getResources().getColor(R.color.color_ff8c28));
				orderPlace.setText(locationList[j].toString());

				mLlOrderPlace.addView(orderPlace);
			}
		} else {
			mTvOrderPlace.setVisibility(View.GONE);
			mLlOrderPlace.setVisibility(View.GONE);
		}
	}

}
