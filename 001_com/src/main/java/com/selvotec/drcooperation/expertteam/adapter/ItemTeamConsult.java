/*
 * Binds one team consultation record to a list row: getItemLayout names the row layout, init looks
 * up the six text views in it once, and bindData copies a DoctorTeamConsultEntity into them. init
 * must run before bindData, because bindData writes through the fields that init sets.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.drcooperation.expertteam.entity.DoctorTeamConsultEntity;

public class ItemTeamConsult extends AbsAdapterItem<DoctorTeamConsultEntity> {

	private TextView mTvTitle; // 标题
	private TextView mTvTime; // 时间
	private TextView mTvConsultCount; // 条对话
	private TextView mTvDisease; // 疾病
	private TextView mTvArea; // 地区
	private TextView mTvDetail; // 内容

	@Override
	public int getItemLayout() {
		return R.layout.item_team_consult;
	}

	@Override
	public void init(View rootView) {

		mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
		mTvTime = (TextView) rootView.findViewById(R.id.tv_time);
		mTvConsultCount = (TextView) rootView.findViewById(R.id.tv_consult_count);
		mTvDisease = (TextView) rootView.findViewById(R.id.tv_disease);
		mTvArea = (TextView) rootView.findViewById(R.id.tv_area);
		mTvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
	}

	@Override
	public void bindData(DoctorTeamConsultEntity content) {
		mTvTitle.setText(content.getTitle());
		mTvTime.setText(content.getLastPostTime());
		// The post count is wrapped in fixed text, so a count of 3 reads 共3条对话.
		mTvConsultCount.setText("共" + content.getPostCount() + "条对话");
		// The disease name gets a fixed label; string concatenation turns a null name into the
		// text null after the label.
		mTvDisease.setText("疾病：" + content.getDiseaseName());
		mTvArea.setText(content.getPatientFrom());
		mTvDetail.setText(content.getLastContent());
	}

}
