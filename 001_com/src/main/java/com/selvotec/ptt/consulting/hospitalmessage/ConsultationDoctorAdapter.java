/*
 * Binds a list of consultation doctor records to the rows of a list view. Each call to getView
 * inflates a fresh row layout and fills it field by field from the record at that position. A row
 * shows the head image, top-hospital tag, hot or recommend badge, name, hospital, department,
 * titles, satisfaction ratings, disease votes or specialty, and order availability, plus the price
 * when the global show status is "1". Most optional views are shown or hidden by comparing string
 * flags against "1". Tapping a row logs analytics events and opens the doctor detail screen for
 * the record's spaceId.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.member.entity.VipConsultStatusInfo;
import com.selvotec.prehospital.base.components.flowlayout.TextFlowLayout;
import com.selvotec.ptt.consulting.entity.ConsultationDoctorListEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ConsultationDoctorAdapter extends BaseAdapter {
	/**
	 * The caller's list is held by reference, and getCount and getView read it directly, so
	 * changes to it show up only after the adapter is notified.
	 */
	private List<ConsultationDoctorListEntity.DoctorInfo> content;
	private LayoutInflater inflater;
	/**
	 * Used for the analytics events and cast to Activity when a row is clicked, so it must be an
	 * Activity or the click throws ClassCastException.
	 */
	private Context mContext;

	public ConsultationDoctorAdapter(Context context,
			List<ConsultationDoctorListEntity.DoctorInfo> list) {
		mContext = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		content = list;
	}

	public int getCount() {
		return content.size();
	}

	public Object getItem(int position) {
		return content.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Because a new row is inflated on each call, every view starts in its inflated state, and any
	 * visibility not set below keeps the layout default.
	 */
	public View getView(final int position, View contentView, ViewGroup parent) {
		ChildViewHolder viewHolder = null;
		// 这里代码不好，需要改造，但是本页暂时先不动
		final ConsultationDoctorListEntity.DoctorInfo doctorInfo = content
				.get(position);
		// 每次都重新创建条目视图，不复用 contentView
		if (true) {
			contentView = inflater.inflate(
					R.layout.ptt_hospital_consultation_doctorlist_item, null);
			// Each child view is looked up once and stored in the holder, which is then attached
			// as the row's tag.
			viewHolder = new ChildViewHolder();
			viewHolder.mIvDoctorHead = (ImageView) contentView
					.findViewById(R.id.iv_doctor_head);
			viewHolder.mTvDoctorName = (TextView) contentView
					.findViewById(R.id.tv_doctor_name);
			viewHolder.ivSanjiaTag = (ImageView) contentView
					.findViewById(R.id.iv_sanjia_tag);
			viewHolder.doctorMeanScore = (TextView) contentView
					.findViewById(R.id.doctor_mean_score);
			viewHolder.imgHotOrRecommend = (ImageView) contentView
					.findViewById(R.id.hot_or_recommend);
			viewHolder.mTvDoctorGrade = (TextView) contentView
					.findViewById(R.id.tv_doctor_grade);
			viewHolder.mTvDoctorFaculty = (TextView) contentView
					.findViewById(R.id.tv_doctor_faculty);
			viewHolder.mTvDoctorHospital = (TextView) contentView
					.findViewById(R.id.tv_doctor_hospital);
			viewHolder.mTvDoctorSpecialize = (TextView) contentView
					.findViewById(R.id.specialize);
			viewHolder.mTvDoctorOrderInfo = (TextView) contentView
					.findViewById(R.id.order_info);
			viewHolder.mTvDocCanOrder = (TextView) contentView
					.findViewById(R.id.tv_can_order);
			viewHolder.voteList = (TextFlowLayout) contentView
					.findViewById(R.id.disease_vote_list);
			viewHolder.effAndAttContainer = (LinearLayout) contentView
					.findViewById(R.id.effect_and_attitude_container);
			viewHolder.effective = (TextView) contentView
					.findViewById(R.id.effect);
			viewHolder.effectivePerfect = (TextView) contentView
					.findViewById(R.id.effect_percent);
			viewHolder.ratingbarEffect = (RatingBar) contentView
					.findViewById(R.id.ratingbar_effect);
			viewHolder.attitude = (TextView) contentView
					.findViewById(R.id.attitude);
			viewHolder.ratingbarAttitude = (RatingBar) contentView
					.findViewById(R.id.ratingbar_attitude);
			viewHolder.attitudePerfect = (TextView) contentView
					.findViewById(R.id.attitude_percent);
			viewHolder.specializeContener = (LinearLayout) contentView
					.findViewById(R.id.specialize_contener);
			viewHolder.llPriceVipPriceOrder = (LinearLayout) contentView
					.findViewById(R.id.ll_price_vip_order);
			viewHolder.tvPrice = (TextView) contentView
					.findViewById(R.id.tv_price);
			viewHolder.tvTime = (TextView) contentView
					.findViewById(R.id.tv_time);
			viewHolder.mRecommendHot = (TextView) contentView
					.findViewById(R.id.recommend_hot);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ChildViewHolder) contentView.getTag();
		}

		// 医生头像
		if (!XString.isEmpty(doctorInfo.icon)) {
			// A non-empty icon URL is loaded through the shared image helper with the default head
			// drawable as placeholder; otherwise the default head is set directly.
			HelperFactory
					.getInstance()
					.getImaghelper()
					.load(doctorInfo.icon, viewHolder.mIvDoctorHead,
							R.drawable.common_doctor_head);
		} else {
			viewHolder.mIvDoctorHead
					.setImageResource(R.drawable.common_doctor_head);
		}

		// 显示是否是三甲
		if ("1".equals(doctorInfo.isSanJiaTag)) {
			viewHolder.ivSanjiaTag.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ivSanjiaTag.setVisibility(View.GONE);
		}

		// A non-empty rankName labels the badge; otherwise the fixed hot-number string resource is
		// used.
		if (!TextUtils.isEmpty(doctorInfo.rankName)) {
			viewHolder.mRecommendHot.setText(doctorInfo.rankName);
		} else {
			viewHolder.mRecommendHot.setText(R.string.vip_tv_hot_number);
		}
		// A missing hotOrRecommend counts as 0, while a non-numeric value makes Integer.parseInt
		// throw NumberFormatException.
		int hotOrRecommend = 0;
		if (!TextUtils.isEmpty(doctorInfo.hotOrRecommend)) {
			hotOrRecommend = Integer.parseInt(doctorInfo.hotOrRecommend);
		}
		// Value 1 shows the hot badge and 2 the recommend badge, and both also reveal the mean
		// score; 0 or any other number hides the badge and leaves the score at its layout default.
		switch (hotOrRecommend) {
			case 0:
				viewHolder.imgHotOrRecommend.setVisibility(View.GONE);
				break;
			case 1:
				viewHolder.imgHotOrRecommend.setVisibility(View.VISIBLE);
				viewHolder.doctorMeanScore.setVisibility(View.VISIBLE);
				viewHolder.imgHotOrRecommend
						.setImageResource(R.drawable.ptt_rank_show_hot);
				break;
			case 2:
				viewHolder.imgHotOrRecommend.setVisibility(View.VISIBLE);
				viewHolder.doctorMeanScore.setVisibility(View.VISIBLE);
				viewHolder.imgHotOrRecommend
						.setImageResource(R.drawable.ptt_rank_show_recommend);
				break;
			default:
				viewHolder.imgHotOrRecommend.setVisibility(View.GONE);
				break;
		}

		/** 综合排名 */
		if (doctorInfo.complexRank != null) {
			// A null value leaves the layout's default text in place, and the same holds for name,
			// hospital and department below.
			viewHolder.doctorMeanScore.setText(doctorInfo.complexRank);
		}
		/** 医生姓名 */
		if (doctorInfo.name != null) {
			viewHolder.mTvDoctorName.setText(doctorInfo.name);
		}
		/** 医院 */
		if (doctorInfo.hospital != null) {
			viewHolder.mTvDoctorHospital.setText(doctorInfo.hospital);
		}
		/** 科室 */
		if (doctorInfo.department != null) {
			viewHolder.mTvDoctorFaculty.setText(doctorInfo.department);
		}
		/** 医生职称 */
		if (doctorInfo.grade != null && doctorInfo.educateGrade != null) {
			// Text is set only when both grade and educateGrade are present, and the two are
			// joined by two spaces.
			viewHolder.mTvDoctorGrade.setText(doctorInfo.grade + "  "
					+ doctorInfo.educateGrade);
		}
		/** 有效性、态度评分 **/
		if ("1".equals(doctorInfo.isShowEffect)) {
			// Records whether the effect score is missing, so the shared container can be hidden
			// when both scores are missing.
			boolean effIsNull = false;
			String tempStr = doctorInfo.effectPercent;
			// A null value or exactly "0" counts as missing; any other value must parse as a
			// float.
			if (!(tempStr == null || "0".equals(tempStr))) {
				// The percentage is divided by 20 for the star bar, so "85" gives 4.25 and "100"
				// gives 5, while the text shows the raw string followed by % and 满意.
				float effect = Float.parseFloat(tempStr) / 20;
				viewHolder.effective.setVisibility(View.VISIBLE);
				viewHolder.effectivePerfect.setVisibility(View.VISIBLE);
				viewHolder.effectivePerfect.setText(tempStr + "%" + "满意");
				viewHolder.ratingbarEffect.setRating(effect);
				viewHolder.ratingbarEffect.setVisibility(View.VISIBLE);
			} else {
				effIsNull = true;
				viewHolder.effective.setVisibility(View.GONE);
				viewHolder.effectivePerfect.setVisibility(View.GONE);
				viewHolder.effectivePerfect.setText("");
				viewHolder.ratingbarEffect.setVisibility(View.GONE);
			}

			// The attitude score follows the same rules and scaling as the effect score, so "60"
			// gives a rating of 3.
			tempStr = doctorInfo.attitudePercent;
			boolean attIsNull = false;
			if (!(tempStr == null || "0".equals(tempStr))) {
				float attit = Float.parseFloat(tempStr) / 20;
				viewHolder.attitude.setVisibility(View.VISIBLE);
				viewHolder.attitudePerfect.setVisibility(View.VISIBLE);
				viewHolder.attitudePerfect.setText(tempStr + "%" + "满意");
				viewHolder.ratingbarAttitude.setVisibility(View.VISIBLE);
				viewHolder.ratingbarAttitude.setRating(attit);
			} else {
				attIsNull = true;
				viewHolder.attitude.setVisibility(View.GONE);
				viewHolder.ratingbarAttitude.setVisibility(View.GONE);
				viewHolder.attitudePerfect.setVisibility(View.GONE);
				viewHolder.attitudePerfect.setText("");
			}

			// The container hides only when both scores are missing; if one score is present, the
			// container stays visible and the missing score's views are gone.
			if (effIsNull && attIsNull) {
				viewHolder.effAndAttContainer.setVisibility(View.GONE);
			} else {
				viewHolder.effAndAttContainer.setVisibility(View.VISIBLE);
			}
		} else {
			// When the flag is not "1", no score data is read at all.
			viewHolder.effAndAttContainer.setVisibility(View.GONE);
		}

		/** 擅长病种或者疾病投票 **/
		if ("1".equals(doctorInfo.isShowDiseaseList)) {
			List<Spanned> list = new ArrayList<Spanned>();
			if (doctorInfo.diseaseVoteList != null
					&& doctorInfo.diseaseVoteList.size() != 0) {
				viewHolder.specializeContener.setVisibility(View.GONE);
				// Clears any child views before the new entries are set.
				viewHolder.voteList.removeAllViews();
				viewHolder.voteList.setVisibility(View.VISIBLE);
				// 控制显示个数
				int size = doctorInfo.diseaseVoteList.size();
				// Caps the entries at three: sizes 1 and 2 stay as they are and any larger size
				// becomes 3, so five votes show only the first three.
				if (size > 2) {
					size = 3;
				}
				for (int i = 0; i < size; i++) {
					// Each entry is an HTML span with the disease name in grey and the vote count
					// in blue, separated by a space.
					list.add(Html
							.fromHtml("<font color='#646464'>"
									+ doctorInfo.diseaseVoteList.get(i).diseaseName
									+ "</font>"
									+ " <font color='#48aeff'>"
									+ doctorInfo.diseaseVoteList.get(i).voteCount
									+ "</font>"));
				}
				viewHolder.voteList.setSpannedData(
						R.layout.ptt_hospital_home_text_flow_item, list);
			} else {
				viewHolder.voteList.setVisibility(View.GONE);
			}
		} else {
			viewHolder.voteList.setVisibility(View.GONE);
		}

		// The specialty text is used only when no vote list is shown, that is when the flag is off
		// or the list is null or empty; GONE is the View constant read through the instance.
		if (viewHolder.voteList.GONE == viewHolder.voteList.getVisibility()) {
			viewHolder.specializeContener.setVisibility(View.VISIBLE);
			String specialize = doctorInfo.specialize;
			// A null or empty specialty hides its container too, so the row then shows neither
			// votes nor specialty.
			if (specialize != null && !"".equals(specialize)) {
				viewHolder.mTvDoctorSpecialize.setText(doctorInfo.specialize);
			} else {
				viewHolder.specializeContener.setVisibility(View.GONE);
			}
		}

		/** 医生出差时间 */
		if (doctorInfo.canOrder.equals("1")) {
			viewHolder.mTvDocCanOrder.setVisibility(View.VISIBLE);
			viewHolder.mTvDocCanOrder.setText("可预约：");
			// A null businessInfo list is treated as empty.
			int orderInfoSize = doctorInfo.businessInfo == null ? 0
					: doctorInfo.businessInfo.size();
			String doctorOrderInfo = "";
			// The evectionInfo strings are joined with no separator and the fixed suffix is
			// appended after them; with no entries, only the suffix remains.
			for (int i = 0; i < orderInfoSize; i++) {
				doctorOrderInfo += doctorInfo.businessInfo.get(i).evectionInfo;
			}
			viewHolder.mTvDoctorOrderInfo.setText(doctorOrderInfo
					+ "当地患者可找我看病");

			/** 点击事件 */
			contentView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					List<Object> list1 = new ArrayList<Object>();
					list1.add(view);
					MobileDispatcher.monitorListener(list1,
							"com/selvotec/ptt/consulting/hospitalmessage/ConsultationDoctorAdapter$1",
							"onClick", "onClick(Landroid/view/View;)V");
					MobclickAgent.onEvent(mContext,
							"UMengVipHospitalHomeConsulationDocList");
					DoctorListEntity.DoctorInfo doctorInfoEntity = new DoctorListEntity.DoctorInfo();
					doctorInfoEntity.spaceId = doctorInfo.spaceId;
					doctorInfoEntity.doctorId = doctorInfo.doctorId;
					doctorInfoEntity.name = doctorInfo.name;
					String locationId = "";
					// Only the first business entry's location is read, and an empty list is
					// skipped.
					if (doctorInfo.businessInfo != null
							&& !doctorInfo.businessInfo.isEmpty()
							&& !TextUtils
									.isEmpty(doctorInfo.businessInfo.get(0).locationId)) {
						locationId = doctorInfo.businessInfo.get(0).locationId;
					}
					DoctorDetailActivity.startActivity((Activity) mContext,
							doctorInfo.spaceId);
				}
			});
		} else {
			// Without order availability the label is hidden and a fixed no-time message replaces
			// the schedule text.
			viewHolder.mTvDocCanOrder.setVisibility(View.GONE);
			String doctorOrderInfo = "暂无可约时间";
			viewHolder.mTvDoctorOrderInfo.setText(doctorOrderInfo);
			/** 点击事件 */
			contentView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					List<Object> list1 = new ArrayList<Object>();
					list1.add(view);
					MobileDispatcher.monitorListener(list1,
							"com/selvotec/ptt/consulting/hospitalmessage/ConsultationDoctorAdapter$2",
							"onClick", "onClick(Landroid/view/View;)V");
					MobclickAgent.onEvent(mContext,
							"UMengVipHospitalHomeConsulationDocList");
					DoctorListEntity.DoctorInfo doctorInfoEntity = new DoctorListEntity.DoctorInfo();
					doctorInfoEntity.spaceId = doctorInfo.spaceId;
					doctorInfoEntity.doctorId = doctorInfo.doctorId;
					doctorInfoEntity.name = doctorInfo.name;
					DoctorDetailActivity.startActivity((Activity) mContext,
							doctorInfo.spaceId);
				}
			});
		}
		/** 价格 */
		if ("1".equals(VipConsultStatusInfo.SHOW_STATUS)) {
			// With the show status on, the price row appears only if both price and duration are
			// non-empty; if either is empty, the row keeps its layout default visibility.
			if (!TextUtils.isEmpty(doctorInfo.price)
					&& !TextUtils.isEmpty(doctorInfo.duration)) {
				viewHolder.llPriceVipPriceOrder.setVisibility(View.VISIBLE);
				// For example, price "50" and duration "15" show as "￥50" and "/15分钟".
				viewHolder.tvPrice.setText("￥" + doctorInfo.price);
				viewHolder.tvTime.setText("/" + doctorInfo.duration + "分钟");
			}

		} else {
			viewHolder.llPriceVipPriceOrder.setVisibility(View.GONE);
		}
		return contentView;
	}

	/**
	 * Holds the row's child views found at inflation time; getView fills them, and the holder is
	 * stored as the row's tag.
	 */
	static class ChildViewHolder {
		ImageView mIvDoctorHead; // 医生头像
		ImageView ivSanjiaTag; // 是否是三甲
		ImageView imgHotOrRecommend; // 是否是热门或者推荐
		TextView mTvDoctorName; // 医生姓名
		TextView doctorMeanScore; // 医生综合评分
		TextView mTvDoctorHospital; // 医生所属医院
		TextView mTvDoctorFaculty; // 医生所属科室
		TextView mTvDoctorGrade; // 医生的职称
		TextView mTvDoctorOrderInfo; // 医生可预约时间段
		TextView mTvDocCanOrder; // 医生可预约事件
		TextFlowLayout voteList; // 疾病投票列表
		LinearLayout effAndAttContainer; // 有效性和态度排名容器
		LinearLayout specializeContener; // 擅长病种容器
		TextView effective; // 有效分
		TextView effectivePerfect; // 有效分内容
		RatingBar ratingbarEffect; // 有效分星级
		TextView attitude; // 态度分
		RatingBar ratingbarAttitude; // 态度分星级
		TextView attitudePerfect; // 态度分内容
		TextView mTvDoctorSpecialize;
		LinearLayout llPriceVipPriceOrder;
		TextView tvPrice;
		TextView tvTime;
		TextView mRecommendHot;
	}

}
