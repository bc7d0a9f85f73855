/*
 * Fills one doctor row of a search result list from a SerachResultEntity.DoctorContent. init
 * injects the view fields from the row layout, and bindData then sets texts, the portrait, tag
 * visibility, star ratings and the disease tag flow from the entity. Rows are reused, so bindData
 * sets visibility in both directions for each optional view, and the price step at its end decides
 * the final state of tvPrice and tvRecommendCnt. Small helpers turn blank strings into empty ones,
 * cut long hospital names and turn percent strings into star counts.
 */
package com.selvotec.biz.yizhen.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.TextUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class SearchAllDocResultAdapterItem extends AbsAdapterItem<SerachResultEntity.DoctorContent> {

	/**
	 * These fields are filled by the generated ViewInjector during init, which assigns them
	 * directly, so they must stay non-private.
	 */
	@InjectView(R.id.iv_mydoctor_portrait) ImageView mIvPortrarit;
	@InjectView(R.id.tv_mydoctor_name) TextView mTvName;
	@InjectView(R.id.tv_mydoctor_grade) TextView mTvGrade;
	@InjectView(R.id.tv_mydoctor_hospital_info) TextView mTvHospitalInfo;
	@InjectView(R.id.tv_mydoctor_hospital_keshi_info) TextView tvMydoctorHospitalKeshiInfo;
	@InjectView(R.id.tv_mydoctor_skilled_content) TextView tvMydoctorSkilledContent;
	@InjectView(R.id.tv_children_tag) TextView tvChildrenTag;
	@InjectView(R.id.tv_tcm_tag) TextView tvTcmTag;
	@InjectView(R.id.tv_line_below) TextView tvLineBelow;
	@InjectView(R.id.tv_attitude_percent) TextView attitudePercent;
	@InjectView(R.id.tv_effect_percent) TextView effectPercent;
	@InjectView(R.id.tv_vote_num) TextView voteNum;
	@InjectView(R.id.tv_diseaseTag) TagFlowLayout diseaseTag;
	@InjectView(R.id.iv_sanjia_tag) ImageView sanJiaTag;
	@InjectView(R.id.ll_diseaseTag) LinearLayout ll_diseaseTag;
	@InjectView(R.id.ll_price) LinearLayout ll_price;
	@InjectView(R.id.tv_price) TextView tvPrice;
	@InjectView(R.id.tv_recommend_cnt) TextView tvRecommendCnt;
	@InjectView(R.id.tv_number) TextView tvNumber;
	@InjectView(R.id.tv_vote_cnt) TextView tvVoteCnt;
	@InjectView(R.id.tv_patient_recommend) TextView tvPatientRecommend;
	@InjectView(R.id.tv_effect_value) TextView tvEffectValue;
	@InjectView(R.id.rb_ratingbar_effect) RatingBar rbRatingbarEffect;
	@InjectView(R.id.tv_attitude_value) TextView tvAttitudeValue;
	@InjectView(R.id.rb_ratingbar_attitude) RatingBar rbRatingbarAttitude;
	@InjectView(R.id.iv_online_three) TextView ivOnlineThree;

	private LayoutInflater mInflater;
	private final String CANNOT_ORDER = "0";
	/**
	 * The pediatric, TCM and free-diagnosis flags are compared with this value, ignoring case.
	 */
	private final String CAN_ORDER = "1";
	private final String CAN_SHOW = "1";
	private Context mContext;

	/**
	 * The context must be an Activity, because tag clicks cast it to Activity to start the booking
	 * screen. It also supplies the inflater for the tag views.
	 */
	public SearchAllDocResultAdapterItem(Context mConext) {
		mContext = mConext;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getItemLayout() {
		return R.layout.bas_item_all_doc_search_result;
	}

	@Override
	public void init(View contentView) {
		// This must run before bindData, which reads every injected field.
		ButterKnife.inject(this, contentView);
	}

	/**
	 * 获取字符串中各段数字的起止位置
	 */
	private ArrayList<Integer> getNumLists(String name) {
		//对字符串中的非数字替换为","
		String sno = name.replaceAll("[^0-9]", ",");
		ArrayList<Integer> mPoints = new ArrayList<>();
		// Example: "ab12cd345" becomes ",,12,,345", whose non-empty pieces "12" and "345" add the
		// pairs 2,4 and 6,9, each end being exclusive.
		for (String sss : sno.split(",")) {
			if (sss.length() > 0) {
				int start = name.indexOf(sss);
				int len = sss.length();
				mPoints.add(start);
				mPoints.add(start + len);
			}
		}
		return mPoints;
	}

	@Override
	public void bindData(final SerachResultEntity.DoctorContent myDoctorEntity) {
		// A null entity only logs, so the row keeps whatever the previous bind put in its views.
		if (myDoctorEntity == null) {
			UtilLog.e("bindData: myDoctorEntity is null");
			return;
		}

		// Each argument goes through isBlank, so a null field formats as empty text rather than
		// "null". The trim strips any whitespace the format leaves at an end.
		String mydocotor_item_two_replace = HelperFactory.getInstance().getContext().getResources().getString(R.string.mydocotor_item_two_replace);
		mTvGrade.setText(String.format(mydocotor_item_two_replace, isBlank(myDoctorEntity.grade), isBlank(myDoctorEntity.educateGrade)).trim());

		mTvHospitalInfo.setText(String.format(mydocotor_item_two_replace, isBlank(myDoctorEntity.hospitalName), isBlank(myDoctorEntity.hospitalFacultyName)).trim());
		// The hospital name is capped at 16 characters here, while the faculty name gets its own
		// view on the next line.
		mTvHospitalInfo.setText(isMaxLengthForName(isBlank(myDoctorEntity.hospitalName)));
		tvMydoctorHospitalKeshiInfo.setText(isBlank(myDoctorEntity.hospitalFacultyName));
		tvMydoctorSkilledContent.setText(isBlank(myDoctorEntity.specialize));

		if (myDoctorEntity.isPhoneOnline()) {
			ivOnlineThree.setVisibility(View.VISIBLE);
		} else {
			ivOnlineThree.setVisibility(View.GONE);
		}
		// A null flag never matches, because equalsIgnoreCase returns false for null, so a missing
		// flag hides the tag.
		if (CAN_ORDER.equalsIgnoreCase(myDoctorEntity.isPediatric)) {
			tvChildrenTag.setVisibility(View.VISIBLE);
		} else {
			tvChildrenTag.setVisibility(View.GONE);
		}

		if (CAN_ORDER.equalsIgnoreCase(myDoctorEntity.isTCM)) {
			tvTcmTag.setVisibility(View.VISIBLE);
		} else {
			tvTcmTag.setVisibility(View.GONE);
		}

		// The name limit depends on the three flags. All three set gives 4 characters. TCM unset
		// with pediatric or free-diagnosis unset gives 6 plus "...". Everything else gives 5, for
		// example TCM set alone, or pediatric and free-diagnosis set without TCM. So an
		// 8-character name with only the pediatric flag set shows its first 6 characters followed
		// by "...".
		if (CAN_ORDER.equalsIgnoreCase(myDoctorEntity.isPediatric) && CAN_ORDER.equalsIgnoreCase(myDoctorEntity.isTCM)
				&& CAN_ORDER.equalsIgnoreCase(myDoctorEntity.isFreeDiagnosis)) {
			//儿童、中医、义诊标签都有时 医生名字最多显示4个
			if (!TextUtils.isEmpty(myDoctorEntity.name) && myDoctorEntity.name.length() > 4) {
				mTvName.setText(myDoctorEntity.name.substring(0, 4));
			} else {
				mTvName.setText(isBlank(myDoctorEntity.name));
			}

		} else if (!CAN_ORDER.equalsIgnoreCase(myDoctorEntity.isTCM) && (!CAN_ORDER.equalsIgnoreCase(myDoctorEntity.isPediatric)
				|| !CAN_ORDER.equalsIgnoreCase(myDoctorEntity.isFreeDiagnosis))) {
			//普通医生名字最多显示6个，多余显示...
			if (!TextUtils.isEmpty(myDoctorEntity.name) && myDoctorEntity.name.length() > 6) {
				mTvName.setText(myDoctorEntity.name.substring(0, 6) + "...");
			} else {
				mTvName.setText(isBlank(myDoctorEntity.name));
			}

		} else {
			//其余情况 最多显示5个
			if (!TextUtils.isEmpty(myDoctorEntity.name) && myDoctorEntity.name.length() > 5) {
				mTvName.setText(myDoctorEntity.name.substring(0, 5));
			} else {
				mTvName.setText(isBlank(myDoctorEntity.name));
			}
		}

		UtilLog.v("bindData: headImageUrl==" + myDoctorEntity.headImgUrl);
		if (StringUtils.isBlank(myDoctorEntity.headImgUrl)) {
			// The loader matches a late load against the URL it was last given for this view, so
			// it is given the blank URL too.
			HelperFactory.getInstance().getImaghelper().forceOrderLoad(myDoctorEntity.headImgUrl, mIvPortrarit, R.drawable.icon_default_doctor_head);
			mIvPortrarit.setImageResource(R.drawable.icon_default_doctor_head);
		} else {
			mIvPortrarit.setTag(myDoctorEntity.headImgUrl);
			HelperFactory.getInstance().getImaghelper().forceOrderLoad(myDoctorEntity.headImgUrl, mIvPortrarit, R.drawable.icon_default_doctor_head);
		}

		if (myDoctorEntity.isSanjiaTag()) {
			sanJiaTag.setVisibility(View.VISIBLE);
		} else {
			sanJiaTag.setVisibility(View.GONE);
		}
		if (myDoctorEntity.isShowVote()) {
			ll_price.setVisibility(View.VISIBLE);
			// The price step at the end of bindData sets this view's text and visibility again, so
			// that step decides what the view finally shows.
			tvRecommendCnt.setText(isBlank(myDoctorEntity.commentScore));
		} else {
			ll_price.setVisibility(View.GONE);
		}
		if (myDoctorEntity.diseaseTagList != null && myDoctorEntity.diseaseTagList.size() > 0) {
			ll_diseaseTag.setVisibility(View.VISIBLE);
			// Limits the tag flow to one line before the adapter fills it.
			diseaseTag.setMaxShowLineNumber(1);
			// A listener is added on every bind and removes itself after its first call to
			// initShowState.
			diseaseTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					diseaseTag.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					diseaseTag.initShowState();
				}
			});
			diseaseTag.setAdapter(new TagAdapter<SerachResultEntity.DiseaseTag>(myDoctorEntity.diseaseTagList) {
				@Override
				public View getView(FlowLayout parent, int position, SerachResultEntity.DiseaseTag o) {
					// The view is inflated against the flow layout without attaching it, so its
					// layout params come from that parent.
					View view = mInflater.inflate(R.layout.biz_normal_flowtag_item, diseaseTag, false);
					TextView textView = (TextView) view;
					// The text is the tag name followed directly by its vote count. The span
					// passed for highlighting runs from the end of the name to the end of the
					// text: tag "abc" with count 12 gives "abc12" and the range 3 to 5. A null tag
					// name would fail at length().
					textView.setText(myDoctorEntity.diseaseTagList.get(position).diseaseTag + myDoctorEntity.diseaseTagList.get(position).voteCnt);
					TextUtil.setHeighLightTextView(textView, myDoctorEntity.diseaseTagList.get(position).diseaseTag.length(), textView.length(),
							HelperFactory.getInstance().getContext().getResources().getColor(R.color.color_blue_46a0f0));

					return textView;
				}
			});

			diseaseTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
				@Override
				public boolean onTagClick(View view, int position, FlowLayout parent) {
					// Every tag opens the booking screen for the doctor's spaceId rather than
					// anything specific to the tapped tag. Returning true reports the click as
					// handled.
					TelOrderBookActivity.startActivity((Activity) mContext, myDoctorEntity.spaceId, null, "");
					return true;
				}
			});

		} else {
			ll_diseaseTag.setVisibility(View.GONE);
		}

		attitudePercent.setText(myDoctorEntity.getAttitudePercent());
		effectPercent.setText(myDoctorEntity.getEffectPercent());
		voteNum.setText(myDoctorEntity.getVoteNum());
		tvVoteCnt.setText(myDoctorEntity.getVoteNum());
		tvPatientRecommend.setText(myDoctorEntity.getCommentScoreNumber());
		tvEffectValue.setText(myDoctorEntity.getEffectPercent());
		tvAttitudeValue.setText(myDoctorEntity.getAttitudePercent());
		//星星评价
		if (hasDigital(myDoctorEntity.getEffectPercent())) {
			// Percent text becomes stars out of five: "86%" gives 0.86 and a rating of 4.3. Text
			// that contains a digit plus characters other than % and whitespace throws
			// NumberFormatException in Percent2Float.
			float rating = Percent2Float(myDoctorEntity.getEffectPercent()) * 5;
			rbRatingbarEffect.setVisibility(View.VISIBLE);
			rbRatingbarEffect.setRating(rating);
		} else {
			// When there is no digit, the value text is replaced by "暂无", overwriting the percent
			// set above, and the stars are hidden.
			tvEffectValue.setText("暂无");
			rbRatingbarEffect.setVisibility(View.GONE);
		}
		if (hasDigital(myDoctorEntity.getAttitudePercent())) {
			float ratingAttitude = Percent2Float(myDoctorEntity.getAttitudePercent()) * 5;
			rbRatingbarAttitude.setVisibility(View.VISIBLE);
			rbRatingbarAttitude.setRating(ratingAttitude);
		} else {

			tvAttitudeValue.setText("暂无");
			rbRatingbarAttitude.setVisibility(View.GONE);
		}
		tvNumber.setText(myDoctorEntity.servicePatientNumber);

		// Both values must be non-empty: lowPrice "30" and lowMinute "15" show "￥30" and "/15分钟".
		if (!TextUtils.isEmpty(myDoctorEntity.lowPrice) && !TextUtils.isEmpty(myDoctorEntity.lowMinute)) {
			tvPrice.setVisibility(View.VISIBLE);
			tvRecommendCnt.setVisibility(View.VISIBLE);
			tvPrice.setText("￥" + myDoctorEntity.lowPrice);
			tvRecommendCnt.setText("/" + myDoctorEntity.lowMinute + "分钟");
		} else {
			// Hidden here and shown again above when a later item has a price.
			tvPrice.setVisibility(View.GONE);
			tvRecommendCnt.setVisibility(View.GONE);
		}
	}

	private String isBlank(String strToCheck) {
		// Null, empty and whitespace-only strings become ""; anything else is returned unchanged
		// and untrimmed, so " a " stays " a ".
		return StringUtils.isBlank(strToCheck) ? "" : strToCheck;
	}

	private String isMaxLengthForName(String strToCheck) {
		// Names of 16 characters are returned whole; longer ones keep 16 and get "...".
		if (strToCheck.length() > 16)
			return strToCheck.substring(0, 16) + "...";
		else
			return strToCheck;
	}

	/**
	 * 判斷字符串裡是否包含數字
	 */
	private boolean hasDigital(String content) {
		// Returns true when any run of digits appears anywhere: "4.5" and "86%" pass, "暂无" does
		// not. A null string throws in matcher.
		Pattern p = Pattern.compile("[0-9]+");
		Matcher m = p.matcher(content);
		return m.find();
	}

	/**
	 * 百分比轉換成float
	 */
	private float Percent2Float(String percentString) {
		// Only % signs are removed, so "86%" gives 86 and then 0.86. Float.valueOf tolerates
		// surrounding whitespace but not other letters.
		Float percent = Float.valueOf(percentString.replaceAll("%", ""));
		percent = percent / 100;
		return percent;
	}
}
