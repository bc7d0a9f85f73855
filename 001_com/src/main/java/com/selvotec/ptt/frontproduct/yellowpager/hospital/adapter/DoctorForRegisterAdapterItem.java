/*
 * Fills one row of a doctor list for registration from a DoctorForRegisterEntity. init must run
 * first: it binds the row's views through ButterKnife and builds an ItemDoctorLayoutHelper over
 * the same content view. That helper writes the name, grade, hospital, ratings and specialty.
 * bindData then sets each section and hides those whose data is empty, so a reused row keeps
 * nothing from the previous doctor unless the entity is null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.ItemDoctorLayoutHelper;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DoctorForRegisterContentEntity;

public class DoctorForRegisterAdapterItem extends AbsAdapterItem<DoctorForRegisterContentEntity.DoctorForRegisterEntity> {
	@InjectView(R.id.iv_doctor_head)
	RoundImageView iv_doctorHead;
	@InjectView(R.id.disease_vote_list)
	FlowLayout disease_vote_list;
	@InjectView(R.id.tv_isRegisterCnt)
	TextView tv_isRegisterCnt;//已挂号人数
	@InjectView(R.id.tv_vote_count_in2years)
	TextView tv_vote_count_in2years;
	@InjectView(R.id.tv_vote_count_all)
	TextView tv_vote_count_all;
	@InjectView(R.id.tv_doctor_specialize)
	TextView tv_doctor_specialize;
	@InjectView(R.id.ll_vote)
	LinearLayout ll_vote;
	@InjectView(R.id.tv_doctor_full_grade)
	TextView tv_doctor_full_grade;
	/**
	 * Created in init; bindData depends on it.
	 */
	ItemDoctorLayoutHelper mItemDoctorLayoutHelper;
	private Context mContext;

	public DoctorForRegisterAdapterItem(Context mConext) {
		this.mContext = mConext;
	}

	@Override
	public int getItemLayout() {
		return R.layout.ptt_item_doctor_for_register;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
		mItemDoctorLayoutHelper = new ItemDoctorLayoutHelper(contentView, "UmengeventTelonDepartRecommand","该疾病");
	}

	@Override
	public void bindData(DoctorForRegisterContentEntity.DoctorForRegisterEntity doctorForRegisterEntity) {
		// A null entity shows a toast and returns, leaving whatever the row showed before.
		if (doctorForRegisterEntity == null) {
			ToastUtil.longShow("数据有误");
			return;
		}
		// The grey 0.5dp outline and the corner radius of 8 are applied again on every bind.
		iv_doctorHead.setPaintStyle(
			mContext.getResources().getColor(R.color.pre_gray_cccccc), DensityUtils.dp2px(mContext, 0.5f));
		iv_doctorHead.setRectAdius(8);

		HelperFactory.getInstance()
			.getImaghelper()
			.load(doctorForRegisterEntity.getDoctorHeadImgUrl(), iv_doctorHead,
					R.drawable.icon_default_doctor_head);

		// 挂号人数不足100万时显示实际人数，否则显示999999+
		if(TextUtils.isEmpty(doctorForRegisterEntity.getGuahaoCnt()) || "0".equals(doctorForRegisterEntity.getGuahaoCnt())){
			// INVISIBLE rather than GONE keeps the count's space in the row.
			tv_isRegisterCnt.setVisibility(View.INVISIBLE);
		}else{
			try{
				// For example "12345" shows 已挂号人数12345 and "1500000" shows 已挂号人数999999+. Text that
				// is not an integer, or is beyond int range such as "3000000000", throws here and
				// hides the count.
				int postCn = Integer.parseInt(doctorForRegisterEntity.getGuahaoCnt());
				if(postCn < 1000000){
					tv_isRegisterCnt.setText("已挂号人数" + postCn);
				}else {
					tv_isRegisterCnt.setText("已挂号人数999999+");
				}
				tv_isRegisterCnt.setVisibility(View.VISIBLE);
			}catch (NumberFormatException e){
				tv_isRegisterCnt.setVisibility(View.INVISIBLE);
				e.printStackTrace();
			}
		}

		mItemDoctorLayoutHelper.setSanjiaLabel(doctorForRegisterEntity.getIsSanJiaTag());
		mItemDoctorLayoutHelper.setDoctorName(doctorForRegisterEntity.getDoctorName());
		// The grade line is hidden only when both parts are empty. If only the educate grade is
		// set, it is shown alone.
		if(TextUtils.isEmpty(doctorForRegisterEntity.getGrade()) && TextUtils.isEmpty(doctorForRegisterEntity.getEducateGrade())){
			tv_doctor_full_grade.setVisibility(View.GONE);
		}else {
			tv_doctor_full_grade.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(doctorForRegisterEntity.getEducateGrade())){
				mItemDoctorLayoutHelper.setDoctorGrade(doctorForRegisterEntity.getGrade());
			}else if(TextUtils.isEmpty(doctorForRegisterEntity.getGrade())){
				mItemDoctorLayoutHelper.setDoctorGrade(doctorForRegisterEntity.getEducateGrade());
			}else{
				// With grade "A" and educate grade "B" the line reads "A B".
				mItemDoctorLayoutHelper.setDoctorGrade(doctorForRegisterEntity.getGrade() + " "+ doctorForRegisterEntity.getEducateGrade());
			}
		}
		// The hospital and faculty names are always joined by one space.
		mItemDoctorLayoutHelper.setDoctorHospital(doctorForRegisterEntity.getHospitalName() + " " + doctorForRegisterEntity.getHospitalFacultyName());
		mItemDoctorLayoutHelper.setAttitude(doctorForRegisterEntity.getAttitude());
		mItemDoctorLayoutHelper.setEffect(doctorForRegisterEntity.getEffect());
		// 设置投票数为空则线上挂号不显示投票
		if (TextUtils.isEmpty(doctorForRegisterEntity.getVoteCnt()) ||
			"0".equals(doctorForRegisterEntity.getVoteCnt())) {
			ll_vote.setVisibility(View.GONE);
		} else {
			// Both vote counts are shown as the raw strings, without parsing.
			ll_vote.setVisibility(View.VISIBLE);
			tv_vote_count_in2years.setText(doctorForRegisterEntity.getVoteCntIn2Years());
			tv_vote_count_all.setText(doctorForRegisterEntity.getVoteCnt());
		}

		// 设置投票正负名字列表，投票数为空则不显示正负名字列表
		if (TextUtils.isEmpty(doctorForRegisterEntity.getVoteCnt()) || "0".equals(doctorForRegisterEntity.getVoteCnt())) {
			// The same empty-or-"0" vote count test as the vote line, so the tag list appears only
			// when the vote line does.
			disease_vote_list.setVisibility(View.GONE);
		} else {
			if (doctorForRegisterEntity.getDiseaseVoteList() == null
					|| doctorForRegisterEntity.getDiseaseVoteList().size() == 0) {
				disease_vote_list.setVisibility(View.GONE);
			} else {
				disease_vote_list.setMaxLines(1);
				// Old tags are removed first, or a reused row would keep the previous doctor's
				// tags next to the new ones.
				disease_vote_list.removeAllViews();
				disease_vote_list.setVisibility(View.VISIBLE);
				int size = doctorForRegisterEntity.getDiseaseVoteList().size();
				for (int j = 0; j < size; j++) {
					View voteViewItem = View.inflate(mContext, R.layout.register_text_flow_item, null);
					TextView tvInfo = (TextView) voteViewItem.findViewById(R.id.key_city_text);
					// Each tag shows the disease tag in dark grey, followed by its vote count in
					// blue.
					tvInfo.setText(Html.fromHtml("<font color='#323232'>"
							+ doctorForRegisterEntity.getDiseaseVoteList().get(j).getDiseaseTag()
							+ "</font> <font color='#48aeff'>" + doctorForRegisterEntity.getDiseaseVoteList()
							.get(j).getVoteCnt() + "</font>"));
					disease_vote_list.addView(voteViewItem);
				}
			}
		}

		// An empty specialty hides its line. Otherwise the helper writes the text.
		if(TextUtils.isEmpty(doctorForRegisterEntity.getSpecialize())){
			tv_doctor_specialize.setVisibility(View.GONE);
		}else {
			tv_doctor_specialize.setVisibility(View.VISIBLE);
			mItemDoctorLayoutHelper.setDoctorSpecialize(doctorForRegisterEntity.getSpecialize());
		}
	}
}
