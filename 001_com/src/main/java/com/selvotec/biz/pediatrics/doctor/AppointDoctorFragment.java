/*
 * Shows a doctor's booking page: profile header, either vote statistics or a specialty line,
 * patient comments, per-disease patient counts and a day/time slot picker that leads to order
 * confirmation. init binds views, reads the space id and click source from the hosting
 * AppointDoctorActivity and registers an AppointDoctorAPI with the shared API helper. onRespones
 * stores the response and fills each section in a fixed order, then marks the fragment successful.
 * A day click rebuilds the time grid for that day; a click on a bookable time records the slot's
 * reservWareId and opens OrderConfirmActivity, or LoginActivity when no user is logged in. A
 * worker thread and mHandle check after a delay whether the vote tags overflow one line.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.pediatrics.doctor.adapter.AppointCommentAdapter;
import com.selvotec.biz.pediatrics.doctor.adapter.AppointDateAdapter;
import com.selvotec.biz.pediatrics.doctor.adapter.AppointTimeAdapter;
import com.selvotec.biz.pediatrics.doctor.api.AppointDoctorAPI;
import com.selvotec.biz.pediatrics.doctor.entity.AppointDoctorData;
import com.selvotec.biz.pediatrics.doctor.entity.AppointDoctorData.Date;
import com.selvotec.biz.pediatrics.doctor.entity.AppointDoctorData.DiseaseComment;
import com.selvotec.biz.pediatrics.doctor.entity.AppointDoctorData.SelectTime;
import com.selvotec.biz.pediatrics.order.OrderConfirmActivity;
import com.selvotec.biz.vip.doctor.adapter.CaseCountAdapter;
import com.selvotec.reservation.vip.doctor.entity.CaseCountInfo;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;
import com.selvotec.prehospital.drinformation.DoctorInfoInctroduceActivity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.consulting.drconsult.ConsultingDoctorActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/*
 * @ClassName AppointDoctorFragment
 * @Descripton	预约挂号 – 预约日程 首页
 */
public class AppointDoctorFragment extends AbsBaseFragment {

	@InjectView(R.id.tv_comment_num)
	TextView tvCommentNum;
	@InjectView(R.id.lv_comments)
	ListView lvComments;
	@InjectView(R.id.tv_comment_detail)
	TextView tvCommentDetail;
	@InjectView(R.id.tv_flex_tags)
	TextView tvFlexTags;
	@InjectView(R.id.tv_goodat)
	MyTextViewGetLine tvGoodat;
	@InjectView(R.id.tv_flex_goodat)
	TextView tvFlexGoodat;
	@InjectView(R.id.lv_order_disease)
	XListView lvOrderDisease;
	@InjectView(R.id.gridview_week)
	GridView dayGridView;
	@InjectView(R.id.gridview_time)
	GridView timeGridView;
	@InjectView(R.id.tv_address)
	TextView tvAddress;
	@InjectView(R.id.rl_address)
	RelativeLayout rlAddress;
	@InjectView(R.id.tv_warmtip)
	TextView tvWarmtip;
	@InjectView(R.id.rl_warm_tip)
	RelativeLayout rlWarmTip;
	@InjectView(R.id.tv_latest_orderday)
	TextView tvLatestOrderday;
	@InjectView(R.id.rl_evaluation)
	RelativeLayout rlEvaluation;
	@InjectView(R.id.rl_other_comments)
	RelativeLayout rlOtherComments;
	@InjectView(R.id.rl_disease_progress)
	RelativeLayout rlDiseaseProgress;
	@InjectView(R.id.rl_other_communications)
	RelativeLayout rlOtherCommunications;
	@InjectView(R.id.doctor_mean_score)
	TextView doctorMeanScore;
	@InjectView(R.id.hot_or_recommend)
	ImageView imgHotOrRecommend;
	@InjectView(R.id.tv_vote_num)
	TextView tvVoteTitle;
	private AppointTimeAdapter timeAdapter;
	private AppointDateAdapter dateAdapter;
	/**
	 * Cast in init, so the fragment must be hosted by an AppointDoctorActivity or the cast throws.
	 */
	private AppointDoctorActivity mAppointDoctorActivity;
	/**
	 * Days from the response, each carrying its own selectTime slot list. Set in initTimeSelector
	 * and read as non-null by initDateAdapter.
	 */
	private List<Date> mOrderTimeList;
	private String mSpaceId;
	/**
	 * Taken from the activity in init and passed unchanged to OrderConfirmActivity.
	 */
	private String availableClickFrom;
	/**
	 * True until tvGoodat reports its first line count. Only that first report may fold the text
	 * and show the toggle, so later relayouts do not fold it again.
	 */
	private boolean isExpand = true;
	/**
	 * Null until onRespones runs. The click handlers and the init methods read it as filled.
	 */
	private AppointDoctorData mAppointDoctorData;
	private static final int MESSAGE_CHECK_FLEX = 0;
	/**
	 * The toggle labels double as state: both flex toggles compare their current text to this to
	 * decide whether to unfold or fold.
	 */
	private static final String TEXT_ZHAN_KAI = "展开";
	private static final String TEXT_SHOU_QI = "收起";
	/**
	 * Set only when the vote module is shown, so the tag toggle and the delayed check both test it
	 * for null.
	 */
	private FlowLayout mFlowLayout;
	/**
	 * reservWareId of the last tapped slot. Cleared on every day click, so a slot chosen on
	 * another day is never sent with the order.
	 */
	private String selectVipWareId = null;

	// 检测flowlayout 是否大于一行
	private Handler mHandle = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Returns true only for MESSAGE_CHECK_FLEX; any other what falls back to the Handler's
			// own handleMessage. The Handler binds to the Looper of the thread that builds the
			// fragment, so this runs there, not on the worker thread that sends the message.
			boolean result = true;
			if (msg.what == MESSAGE_CHECK_FLEX) {
				// The view may have been reset by onDestroyView during the 500 ms delay, so a late
				// message returns without touching views.
				if (tvFlexTags == null) {
					return result;
				}
				// Tags spanning more than one line are folded to one line and the toggle is shown;
				// otherwise the toggle is hidden.
				if (mFlowLayout != null && mFlowLayout.countLines() > 1) {
					mFlowLayout.setMaxLines(1);
					tvFlexTags.setVisibility(View.VISIBLE);
				} else {
					tvFlexTags.setVisibility(View.GONE);
				}
			} else {
				result = false;
			}
			return result;
		}
	});

	@Override
	protected int getContentLayout() {
		return R.layout.biz_pediatrics_fragment_appoint_doctor;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the bound views together with the destroyed hierarchy. Callbacks arriving later
		// see null fields.
		ButterKnife.reset(this);
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Injection comes first because every later step reads bound fields.
		ButterKnife.inject(this, contentView);
		mAppointDoctorActivity = (AppointDoctorActivity) getActivity();
		availableClickFrom = mAppointDoctorActivity.getAvailableClickFrom();
		// The request is built from the activity's space id. mSpaceId is later set from the
		// response's own spaceId for ordering.
		AppointDoctorAPI appointDoctorAPI = new AppointDoctorAPI(this, mAppointDoctorActivity.getSpaceId());
		HelperFactory.getInstance().getAPIHelper().putNewAPI(appointDoctorAPI);
	}

	@OnClick({ R.id.rl_doctor_info, R.id.tv_flex_goodat, R.id.tv_flex_tags, R.id.tv_comment_detail,
			R.id.rl_other_comments, R.id.rl_other_communications })
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.rl_doctor_info:
			UmengUtil.umengClick(getActivity(), "UMengPaediatricsBooking_DoctorOrder_ShowDoctorInfo");
			DoctorInfoInctroduceActivity.startActivity(getActivity(), mAppointDoctorData.content.doctorId,
					mAppointDoctorData.content.doctorName);
			break;
		case R.id.tv_flex_goodat:
			// The text 展开 means the line is folded: unfold to unlimited lines and relabel 收起. Any
			// other text folds back to one line and relabels 展开.
			if (TEXT_ZHAN_KAI.equals(tvFlexGoodat.getText())) {
				tvGoodat.setMaxLines(Integer.MAX_VALUE);
				tvFlexGoodat.setText(TEXT_SHOU_QI);
			} else {
				tvGoodat.setMaxLines(1);
				tvFlexGoodat.setText(TEXT_ZHAN_KAI);
			}
			// The arrow icon follows the label just set.
			setTextDrawableRight(tvFlexGoodat);
			break;
		case R.id.tv_flex_tags:
			// The tag toggle acts only when initVotesModule created mFlowLayout.
			if (mFlowLayout != null) {
				if (TEXT_ZHAN_KAI.equals(tvFlexTags.getText())) {
					tvFlexTags.setText(TEXT_SHOU_QI);
					mFlowLayout.setMaxLines(Integer.MAX_VALUE);
				} else {
					tvFlexTags.setText(TEXT_ZHAN_KAI);
					mFlowLayout.setMaxLines(1);
				}
				setTextDrawableRight(tvFlexTags);
			}
			break;
		case R.id.tv_comment_detail:
			// The title embeds the evaluation total; for example, a total of 12 gives 患者服务体验(12).
			String title = "患者服务体验(" + mAppointDoctorData.content.evaluationInfo.total + ")";
			AppointCommentActivity.startActivity(mAppointDoctorActivity, mAppointDoctorActivity.getSpaceId(), title);
			break;
		case R.id.rl_other_comments:
			UmengUtil.umengClick(getActivity(), "UMengPaediatricsBooking_DoctorOrder_ShowOthersVoteList");
			CommentListActivity.startActivity(getActivity(), mAppointDoctorData.content.doctorId,
					mAppointDoctorData.content.doctorName);
			break;
		case R.id.rl_other_communications:
			UmengUtil.umengClick(getActivity(), "UMengPaediatricsBooking_DoctorOrder_ShowOthersConsultList");
			ConsultingDoctorActivity.startActivityFromDoctor(getActivity(), mAppointDoctorData.content.doctorId,
					mAppointDoctorData.content.doctorName);
			break;
		default:
			break;
		}
	}

	/**
	 * The data must be stored before the init calls, since each reads mAppointDoctorData. The
	 * order also matters for visibility: initOrderDiseaseModule decides last whether
	 * rlOtherCommunications shows. Success is set only after every section is filled.
	 */
	public void onRespones(AppointDoctorData response) {
		setAppointDoctorData(response);
		// 设置标题
		mAppointDoctorActivity.setTitle(response.content.doctorName);
		// 初始化医生信息
		initDoctorInfo();
		// 处理投票模块
		initVotesModule();
		// 处理预约日程选择区域
		initTimeSelector();
		// 处理评论模块
		initCommentModule();
		// 处理预约患者状态
		initOrderDiseaseModule();

		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	private void initDoctorInfo() {
		// These header views are not injected, so they are looked up by id on each response.
		TextView tvName = (TextView) getViewById(R.id.tv_mydoctor_name);
		TextView tvHospital = (TextView) getViewById(R.id.tv_mydoctor_hospital_info);
		TextView tvFaculty = (TextView) getViewById(R.id.tv_mydoctor_hospital_keshi_info);
		TextView tvGrade = (TextView) getViewById(R.id.tv_mydoctor_grade);
		RoundImageView head = (RoundImageView) getViewById(R.id.iv_mydoctor_head);

		// 姓名
		if (!TextUtils.isEmpty(mAppointDoctorData.content.doctorName)) {
			tvName.setText(mAppointDoctorData.content.doctorName);
		}
		// 等级
		String grade = (mAppointDoctorData.content.grade == null ? "" : mAppointDoctorData.content.grade) + " "
				+ (mAppointDoctorData.content.educateGrade == null ? "" : mAppointDoctorData.content.educateGrade);
		if (!TextUtils.isEmpty(grade.trim())) {
			tvGrade.setText(grade);
		}

		// 复杂度
		if (!TextUtils.isEmpty(mAppointDoctorData.content.evaluationInfo.complexRank)) {
			doctorMeanScore.setText(mAppointDoctorData.content.evaluationInfo.complexRank);
		}

		// 是热门还是推荐
		int hotOrRecommend = 0;
		if (!TextUtils.isEmpty(mAppointDoctorData.content.evaluationInfo.hotOrRecommend)) {
			hotOrRecommend = Integer.parseInt(mAppointDoctorData.content.evaluationInfo.hotOrRecommend);
		}

		switch (hotOrRecommend) {
		case 0:
			imgHotOrRecommend.setVisibility(View.GONE);
			break;
		case 1:
			imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
			break;
		case 2:
			imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
			break;
		default:
			imgHotOrRecommend.setVisibility(View.GONE);
			break;
		}
		// 医院
		if (mAppointDoctorData.content.hospital != null) {
			tvHospital.setText(mAppointDoctorData.content.hospital);
		}

		// 科室
		if (mAppointDoctorData.content.hospitalFaculty != null) {
			tvFaculty.setText(mAppointDoctorData.content.hospitalFaculty);
		}

		// 头像
		HelperFactory.getInstance().getImaghelper().load(mAppointDoctorData.content.img, head);
	}

	private void initTimeSelector() {
		mOrderTimeList = mAppointDoctorData.content.time;
		mSpaceId = mAppointDoctorData.content.spaceId;
		// Shown now, but hidden again as soon as a day with slots fills the time grid.
		tvLatestOrderday.setText(mAppointDoctorData.content.latestCanOrderTime);
		initDateAdapter();
	}

	private void setAppointDoctorData(AppointDoctorData data) {
		this.mAppointDoctorData = data;
	}

	private void initCommentModule() {
		// With comments, the count label reads like (5名) for total 5, the other-comments entry is
		// hidden and the list is clickable. Without comments, the evaluation block is hidden,
		// initCommnetEntry shows the other-comments entry if commentNum is non-zero, and the list
		// shows one disabled notice row.
		if (mAppointDoctorData.isShowComment()) {
			tvCommentNum.setText("(" + mAppointDoctorData.content.evaluationInfo.total + "名)");
			rlOtherComments.setVisibility(View.GONE);
			AppointCommentAdapter appointCommentAdapter = new AppointCommentAdapter(mAppointDoctorActivity,
					mAppointDoctorData.content.evaluationInfo.evaluations);
			lvComments.setAdapter(appointCommentAdapter);
			lvComments.setEnabled(true);
		} else {
			// 隐藏评论区域，转为显示`其他用户评论`
			rlEvaluation.setVisibility(View.GONE);
			initCommnetEntry();
			ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.biz_pediatrics_none_comment_notice_item,
					new String[] { "此医生新开通此业务，还没有服务体验" });
			lvComments.setAdapter(adapter);
			lvComments.setEnabled(false);
		}

		// The detail link depends only on hasMoreComment, not on the branch above.
		if (mAppointDoctorData.hasMoreComment()) {
			tvCommentDetail.setVisibility(View.VISIBLE);
		} else {
			tvCommentDetail.setVisibility(View.GONE);
		}
	}

	private void initVotesModule() {
		LinearLayout llVoteModule = (LinearLayout) getViewById(R.id.ll_votes_module);
		// 擅长
		if (!mAppointDoctorData.isShowVote()) {
			llVoteModule.setVisibility(View.GONE);
			initGoodatModule();
		} else { // 投票
			LinearLayout llPercent = (LinearLayout) getViewById(R.id.ll_percent);
			TextView tvCurativePer = (TextView) getViewById(R.id.tv_curative_effect_per);
			TextView tvMannerPer = (TextView) getViewById(R.id.tv_manner_effect_per);
			RatingBar ratingbarEffect = (RatingBar) getViewById(R.id.ratingbar_effect);
			RatingBar ratingbarAttitude = (RatingBar) getViewById(R.id.ratingbar_attitude);
			llVoteModule.setVisibility(View.VISIBLE);
			// 投票总人数
			tvVoteTitle.setVisibility(View.VISIBLE);
			tvVoteTitle.setText(getString(R.string.biz_appoint_vote_num, mAppointDoctorData.content.voteNum));
			// 投票百分比
			if (mAppointDoctorData.isShowPercent()) {
				// A missing percent defaults to 100. Each percent is divided by 20 to fit a
				// five-star bar: 90 gives 4.5 stars and the label 90%满意. Non-numeric text makes
				// parseFloat throw.
				String effectPercent = "100";
				String attitudePercent = "100";
				if (!TextUtils.isEmpty(mAppointDoctorData.content.effectPercent)) {
					effectPercent = mAppointDoctorData.content.effectPercent;
				}
				if (!TextUtils.isEmpty(mAppointDoctorData.content.attitudePercent)) {
					attitudePercent = mAppointDoctorData.content.attitudePercent;
				}
				float effect = Float.parseFloat(effectPercent) / 20;
				float attitude = Float.parseFloat(attitudePercent) / 20;

				tvCurativePer.setText(effectPercent + "%" + "满意");
				ratingbarEffect.setRating(effect);
				tvMannerPer.setText(attitudePercent + "%" + "满意");
				ratingbarAttitude.setRating(attitude);
				llPercent.setVisibility(View.VISIBLE);
			} else {
				llPercent.setVisibility(View.GONE);
			}
			// The FlowLayout is found only here, so mFlowLayout stays null on pages without votes.
			mFlowLayout = (FlowLayout) getViewById(R.id.flow_layout);
			mFlowLayout.setVisibility(View.VISIBLE);
			// Adds one inflated tag per disease comment, in list order; diseaseComment must be
			// non-null.
			for (DiseaseComment comment : mAppointDoctorData.content.diseaseComment) {
				View view = View.inflate(mAppointDoctorActivity, R.layout.biz_disease_vote_item, null);
				TextView tvDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
				TextView tvDiseaseNum = (TextView) view.findViewById(R.id.tv_disease_num);
				tvDiseaseName.setText(comment.diseaseName);
				tvDiseaseNum.setText(comment.voteCount);
				mFlowLayout.addView(view);
			}

			// The FlowLayout line count is known only after layout, so a worker thread waits 500
			// ms and then posts MESSAGE_CHECK_FLEX. mHandle then folds the tags. An interrupt only
			// shortens the wait; the message is still sent.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mHandle.sendEmptyMessage(MESSAGE_CHECK_FLEX);
				}
			}).start();
		}
	}

	private void initGoodatModule() {
		tvVoteTitle.setVisibility(View.GONE);
		// When special is empty, ll_goodat keeps the visibility it has in the layout.
		if (!TextUtils.isEmpty(mAppointDoctorData.content.special)) {
			// 擅长疾病
			LinearLayout llGoodat = (LinearLayout) getViewById(R.id.ll_goodat);
			llGoodat.setVisibility(View.VISIBLE);
			tvGoodat.setText("擅长：" + mAppointDoctorData.content.special);
			// MyTextViewGetLine reports its line count through this callback. More than one line
			// folds the text to one line and shows the toggle. setMaxLines is posted to the view's
			// queue so it runs after the current callback. isExpand is then cleared, so only the
			// first report has any effect.
			tvGoodat.setChanged(new MyTextViewGetLine.onTextLineListener() {
				@Override
				public void getmyLine(int lines) {
					if (isExpand) {
						if (lines > 1) {
							tvGoodat.post(new Runnable() {
								@Override
								public void run() {
									tvGoodat.setMaxLines(1);
								}
							});
							tvFlexGoodat.setVisibility(View.VISIBLE);
						}
						isExpand = false;
					}
				}
			});
		}
	}

	private void initCommnetEntry() {
		// 其他评论
		if (mAppointDoctorData.content.commentNum == 0) {
			rlOtherComments.setVisibility(View.GONE);
		} else {
			rlOtherComments.setVisibility(View.VISIBLE);
			TextView tvCommentNum = (TextView) getViewById(R.id.tv_other_comments_num);
			tvCommentNum.setText("(" + mAppointDoctorData.content.commentNum + "条)");
		}
	}

	private void initCommunicateEntry() {
		// 其他咨询
		if (mAppointDoctorData.content.communicateNum == 0) {
			rlOtherCommunications.setVisibility(View.GONE);
		} else {
			rlOtherCommunications.setVisibility(View.VISIBLE);
			TextView tvCommunicationsNum = (TextView) getViewById(R.id.tv_other_communications_num);
			tvCommunicationsNum.setText("(" + mAppointDoctorData.content.communicateNum + "条)");
		}
	}

	private void initOrderDiseaseModule() {
		// With no ordered patients, the other-consultations entry takes the place of the disease
		// block and the list shows one disabled notice row. Otherwise that entry is hidden and
		// each disease is listed with its bar width.
		if (mAppointDoctorData.content.orderDisease.cnt == 0) {
			// 其他咨询
			initCommunicateEntry();
			// 隐藏患者疾病
			rlDiseaseProgress.setVisibility(View.GONE);
			ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.biz_pediatrics_none_comment_notice_item,
					new String[] { "此医生新开通此业务，还没有患者疾病情况" });
			lvOrderDisease.setAdapter(adapter);
			lvOrderDisease.setEnabled(false);
		} else {
			// 隐藏其他咨询
			rlOtherCommunications.setVisibility(View.GONE);
			// 患者疾病
			rlDiseaseProgress.setVisibility(View.VISIBLE);
			rlOtherCommunications.setVisibility(View.GONE);
			TextView tvOrderDiseaseNum = (TextView) getViewById(R.id.tv_order_disease_num);
			tvOrderDiseaseNum.setText("(" + mAppointDoctorData.content.orderDisease.cnt + "名)");
			// Fills progeress on each item in place before the adapter reads the list.
			initCaseItemWidth(mAppointDoctorData.content.orderDisease.diseaseAndCnt);
			CaseCountAdapter caseCountAdapter = new CaseCountAdapter(getActivity(),
					mAppointDoctorData.content.orderDisease.diseaseAndCnt);
			lvOrderDisease.setAdapter(caseCountAdapter);
			lvOrderDisease.setEnabled(true);
		}
	}

	/**
	 * Scales each count against the first item's count as a percentage, truncated to int. Counts
	 * 8, 4 and 3 give 100, 50 and 37. The list is changed in place and also returned, and a count
	 * that fails to parse throws.
	 */
	private List<CaseCountInfo> initCaseItemWidth(List<CaseCountInfo> caseCountInfoList) {
		for (int i = 0; i < caseCountInfoList.size(); i++) {
			int count = Integer.valueOf(caseCountInfoList.get(i).count);
			float firstCount = Float.valueOf(caseCountInfoList.get(0).count);
			caseCountInfoList.get(i).progeress = (int) (((count / firstCount) * 100));
		}
		return caseCountInfoList;
	}

	/**
	 * Down arrow when the label reads 展开, meaning folded; up arrow otherwise. setBounds is
	 * required because setCompoundDrawables, unlike its WithIntrinsicBounds variant, does not size
	 * the drawable itself.
	 */
	private void setTextDrawableRight(TextView mTextView) {
		Drawable drawable;
		Resources res = getResources();
		if (TEXT_ZHAN_KAI.equals(mTextView.getText())) {
			drawable = res.getDrawable(R.drawable.biz_gray_arrow_down);
		} else {
			drawable = res.getDrawable(R.drawable.biz_gray_arrow_up);
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mTextView.setCompoundDrawables(null, null, drawable, null);
	}

	private String getSelectVipWareId() {
		return selectVipWareId;
	}

	/*
	 * 以下为预约排班模块
	 */
	private AdapterView.OnItemClickListener dayItemOnClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
			selectVipWareId = null;
			// Marks the tapped day and repeats initOrderTime's logic. With slots, the time grid is
			// rebuilt and address and tip come from the first bookable slot, hidden when none is
			// bookable. Without slots, the latest-order-day text shows instead.
			if (dateAdapter != null && dateAdapter.getData() != null && dateAdapter.getData().size() > 0) {
				Date dateInfo = dateAdapter.getData().get(position);
				dateAdapter.setSelectPosition(position);
				dateAdapter.notifyDataSetChanged();
				SelectTime selectTimeInfo = getFirstCanOrderTime(dateInfo.selectTime);
				if (dateInfo.selectTime != null && dateInfo.selectTime.size() > 0) {
					initTimeAdapterWithLatestSelectPosition(dateInfo.selectTime);
					// 地址显示
					if (selectTimeInfo != null) {
						setAddress(selectTimeInfo.address);
						setWarmtip(selectTimeInfo.warmPromptContent);
					} else {
						rlAddress.setVisibility(View.GONE);
						rlWarmTip.setVisibility(View.GONE);
					}

				} else {
					cannotOrderTodayShow();
				}
			}
		}
	};

	private AdapterView.OnItemClickListener timeOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
			// Only bookable slots react. The slot is marked and its reservWareId stored before
			// navigation, so getSelectVipWareId returns it to OrderConfirmActivity along with
			// mSpaceId.
			if (timeAdapter != null && timeAdapter.getData() != null && timeAdapter.getData().size() > 0) {
				SelectTime selectTimeInfo = timeAdapter.getData().get(position);
				if (selectTimeInfo.isCanOreder()) {
					handleSelectTimePosition(position, selectTimeInfo);
					if (User.newInstance().isLogined()) {
						OrderConfirmActivity.startActivity(getActivity(), getSelectVipWareId(), mSpaceId,
								availableClickFrom);
					} else {
						LoginActivity.start(getActivity(), -1, null, null);
					}

				}
			}
		}
	};

	/**
	 * Selects the first day when none is selected. An empty mOrderTimeList shows that no slot can
	 * be booked.
	 */
	private void initDateAdapter() {
		dateAdapter = new AppointDateAdapter(getActivity(), mOrderTimeList);
		dayGridView.setAdapter(dateAdapter);
		dateAdapter.notifyDataSetChanged();
		dayGridView.setOnItemClickListener(dayItemOnClickListener);
		if (mOrderTimeList.isEmpty()) {
			cannotOrderTodayShow();
			return;
		}
		// A select position of -1 means no day has been chosen yet.
		if (dateAdapter.getSelectPosition() == -1) {
			dateAdapter.setSelectPosition(0);
			dateAdapter.notifyDataSetChanged();
		}
		// The chosen day's slots fill the time grid.
		initOrderTime(mOrderTimeList.get(dateAdapter.getSelectPosition()));
	}

	/**
	 * Returns the first slot whose isCanOreder is true, or null when the list is null or holds no
	 * bookable slot.
	 */
	private SelectTime getFirstCanOrderTime(LinkedList<SelectTime> selectTime) {
		SelectTime selectTimeInfo = null;
		if (selectTime == null) {
			return selectTimeInfo;
		}
		for (Iterator iterator = selectTime.iterator(); iterator.hasNext();) {
			SelectTime time = (SelectTime) iterator.next();
			if (time.isCanOreder()) {
				selectTimeInfo = time;
				break;
			}
		}
		return selectTimeInfo;
	}

	private void initTimeAdapterWithLatestSelectPosition(List<SelectTime> timeList) {
		timeAdapter = new AppointTimeAdapter(getActivity(), timeList);
		timeGridView.setOnItemClickListener(timeOnItemClickListener);
		timeGridView.setAdapter(timeAdapter);
		// Showing the grid hides the latest-order-day text, which returns only through
		// cannotOrderTodayShow.
		timeGridView.setVisibility(View.VISIBLE);
		tvLatestOrderday.setVisibility(View.GONE);
	}

	// 如果预约时间下面有可预约的具体号，则显示可预约具体号，否则显示最近可预约日期
	private void initOrderTime(Date dateInfo) {
		// The first bookable slot decides the address and tip shown for the whole day.
		SelectTime selectTimeInfo = getFirstCanOrderTime(dateInfo.selectTime);
		if (dateInfo.selectTime != null && dateInfo.selectTime.size() > 0) {
			timeAdapter = new AppointTimeAdapter(getActivity(), dateInfo.selectTime);
			timeGridView.setAdapter(timeAdapter);
			timeGridView.setOnItemClickListener(timeOnItemClickListener);
			timeGridView.setVisibility(View.VISIBLE);
			tvLatestOrderday.setVisibility(View.GONE);
			// 地址显示
			if (selectTimeInfo != null) {
				setAddress(selectTimeInfo.address);
				setWarmtip(selectTimeInfo.warmPromptContent);
			} else {
				rlAddress.setVisibility(View.GONE);
				rlWarmTip.setVisibility(View.GONE);
			}
		} else {
			cannotOrderTodayShow();
		}
	}

	private void setAddress(String address) {
		// The address block is shown even for empty text, unlike the warm tip, which hides when
		// empty.
		rlAddress.setVisibility(View.VISIBLE);
		tvAddress.setText(address);
	}

	private void setWarmtip(String warmtip) {
		if (TextUtils.isEmpty(warmtip)) {
			rlWarmTip.setVisibility(View.GONE);
		} else {
			rlWarmTip.setVisibility(View.VISIBLE);
			tvWarmtip.setText(warmtip);
		}
	}

	// 地址和提示都应该不显示
	private void cannotOrderTodayShow() {
		// Used both for an empty day list and for a day without slots.
		timeGridView.setVisibility(View.GONE);
		tvLatestOrderday.setVisibility(View.VISIBLE);
		rlAddress.setVisibility(View.GONE);
		rlWarmTip.setVisibility(View.GONE);
	}

	// 处理选中的时间
	private void handleSelectTimePosition(int position, SelectTime selectTimeInfo) {
		// Stores the ware id that getSelectVipWareId hands to order confirmation, then redraws the
		// grid to show the selection.
		timeAdapter.setSelectPosition(position);
		selectVipWareId = selectTimeInfo.reservWareId;
		timeAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.biz_vip_doctor_detail_empty;
	}
}
