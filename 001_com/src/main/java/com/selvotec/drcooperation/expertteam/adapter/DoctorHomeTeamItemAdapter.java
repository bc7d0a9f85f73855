/*
 * Binds one expert-team row. ButterKnife injects the four views in init, then bindData fills the
 * team name, leader, specialty and the GroupView avatar group for each team. The owning Activity
 * supplies the format string and the placeholder image. mBitmapList is reused across binds.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.drcooperation.expertteam.entity.DoctorHomeTeamInfoEntity;
import com.selvotec.drcooperation.expertteam.widget.GroupView;

import java.util.ArrayList;
import java.util.List;

public class DoctorHomeTeamItemAdapter extends AbsAdapterItem<DoctorHomeTeamInfoEntity.DoctorTeamInfo> {
	@InjectView(R.id.team_icon) GroupView groupView;
	@InjectView(R.id.team_name) TextView tvTeamName;
	@InjectView(R.id.expert_lead) TextView tvExpertLead;
	@InjectView(R.id.doctor_good_at) TextView tvDoctorGoodAt;

	private List<Bitmap> mBitmapList = new ArrayList<>();

	private Activity mActivity;

	public DoctorHomeTeamItemAdapter(Activity activity) {
		mActivity = activity;
	}

	@Override
	public int getItemLayout() {
		return R.layout.drcoop_team_item;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(DoctorHomeTeamInfoEntity.DoctorTeamInfo team) {
		// Empty fields clear the previous text, so a recycled row keeps no values from an
		// earlier team.
		if (team != null) {
			if (!TextUtils.isEmpty(team.teamName)) {
				String teamName;
				if (TextUtils.isEmpty(team.memberCount)) {
					teamName = team.teamName;
				} else {
					// With a member count, the team_name_with_count format receives the name and
					// the count as its arguments; an empty count shows the bare name.
					teamName = mActivity.getString(R.string.team_name_with_count, team.teamName, team.memberCount);
				}
				tvTeamName.setText(teamName);
			} else {
				tvTeamName.setText("");
			}
			if (!TextUtils.isEmpty(team.leaderName)) {
				tvExpertLead.setText("领衔专家：" + team.leaderName);
			} else {
				tvExpertLead.setText("");
			}
			if (!TextUtils.isEmpty(team.specialty)) {
				tvDoctorGoodAt.setText("团队擅长：" + team.specialty);
			} else {
				tvDoctorGoodAt.setText("");
			}
			// Placeholders are set first, one per member URL, and then the URLs are passed to the
			// GroupView. For example, 3 URLs give 3 placeholders and then 3 URLs. A team with no
			// images gets 4 placeholders and no URLs.
			if (team.membersImgList != null && team.membersImgList.size() > 0) {
				setDefaultIcon(team.membersImgList.size());
				setTeamIcon(team.membersImgList);
			} else {
				setDefaultIcon(4);
			}
		}
	}

	private void setTeamIcon(List<String> icons) {
		groupView.setImageUrls(icons);
	}

	private void setDefaultIcon(int num) {
		// The shared list is cleared and refilled, so each call decodes num new bitmaps; num 0
		// hands the GroupView an empty list.
		mBitmapList.clear();
		for (int i = 0; i < num; i++) {
			mBitmapList.add(BitmapInjector.decodeResource(mActivity.getResources(), R.drawable.icon_default_doctor_head, "android.graphics.BitmapFactory", "decodeResource"));
		}
		groupView.setImageBitmaps(mBitmapList);
	}
}
