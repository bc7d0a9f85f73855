/*
 * Binds one expert-team member row. init looks up the head image and three text views once, and
 * bindData fills them from a TeamMemberEntity on each bind. The head image loads with the default
 * doctor head as placeholder.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.drcooperation.expertteam.entity.TeamMemberEntity;

/**
 *  专家团成员item
 */
public class ItemTeamMember extends AbsAdapterItem<TeamMemberEntity> {

	private RoundImageView mIvHead;
	private TextView mTvName;
	private TextView mTvTitle;
	private TextView mTvHospital;

	@Override
	public int getItemLayout() {
		return R.layout.item_team_member;
	}

	@Override
	public void init(View contentView) {
		mIvHead =  (RoundImageView) contentView.findViewById(R.id.iv_head);
		mTvName = (TextView) contentView.findViewById(R.id.tv_name);
		mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		mTvHospital = (TextView) contentView.findViewById(R.id.tv_hospital);
	}

	@Override
	public void bindData(TeamMemberEntity data) {
		HelperFactory.getInstance().getImaghelper().load(data.getHeadImgUrl(), mIvHead, R.drawable.icon_default_doctor_head);
		// The colour is resolved through the context held by HelperFactory, because this item
		// keeps no Context of its own.
		mIvHead.setPaintStyle(HelperFactory.getInstance().getContext().getResources().getColor(R.color.bg_dcdcdc), 1.0F);
		String name = data.getDoctorName();
		// Names longer than five characters are cut to five plus "...": a seven-character name
		// shows its first five characters and then "...", while a name of exactly five stays
		// whole.
		if(name.length() > 5){
			name = name.substring(0, 5) + "...";
		}
		mTvName.setText(name);
		// When a grade is present it comes before the title, joined by one space; an empty or null
		// grade shows only the title.
		if(TextUtils.isEmpty(data.getGrade())){
			mTvTitle.setText(data.getTitle());
		} else{
			mTvTitle.setText(data.getGrade() + " " + data.getTitle());
		}
		// The hospital and faculty are joined by one space; by Java string concatenation, a null
		// part appears as the text "null".
		mTvHospital.setText(data.getHospitalName() + " " + data.getHospitalFacultyName());
	}
}
