/*
 * Shows disease-page doctor teams in a RecyclerView. Each row has the first member's head, the
 * name, the specialty, and a strip of up to four further member heads with a "more" icon. Tapping
 * a row logs an analytics event and opens TeamDetailActivity for that team. The adapter reads the
 * caller's list directly, and the hosting Activity must be a HospitalDiseaseDoctorListActivity.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.DoctorTeamEntity;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
	private List<DoctorTeamEntity> mTeamInfoList;
	private LayoutInflater mInflater;
	private LayoutInflater mLayoutInflater;
	private DoctorTeamEntity teamInfo;
	private HospitalDiseaseDoctorListActivity mActivity;

	public GalleryAdapter(Activity context, List<DoctorTeamEntity> teamInfoList) {
		mInflater = LayoutInflater.from(context);
		mTeamInfoList = teamInfoList;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The cast throws ClassCastException for any other Activity. The stored activity is used
		// later for the click event and to start the detail screen.
		mActivity = (HospitalDiseaseDoctorListActivity) context;
	}

	@Override
	public int getItemCount() {
		return mTeamInfoList.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = mInflater.inflate(R.layout.drcoop_disease_team_item, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		// The holder's fields are filled here rather than in its constructor, so onBindViewHolder
		// can use them without looking them up again.
		viewHolder.ivDoctorIcon = (RoundImageView) view.findViewById(R.id.iv_doctor_head);
		viewHolder.tvTeamName = (TextView) view.findViewById(R.id.team_name);
		viewHolder.tvDocGoodAt = (TextView) view.findViewById(R.id.tv_doctor_skill);
		viewHolder.llMemberIcon = (LinearLayout) view.findViewById(R.id.ll_member_icon);
		viewHolder.ivMemberIcon = (CircleImageView) view.findViewById(R.id.iv_member_icon);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position) {
		// teamInfo is overwritten on every bind, so it only holds the row being bound; the click
		// handler looks the team up in mTeamInfoList by position instead.
		teamInfo = mTeamInfoList.get(position);
		if (teamInfo != null) {
			// URL 0 is the lead image. An empty or missing first URL falls back to the default
			// head without a load.
			if (teamInfo.membersImgList != null && !teamInfo.membersImgList.isEmpty()
					&& !TextUtils.isEmpty(teamInfo.membersImgList.get(0))) {
				HelperFactory.getInstance().getImaghelper().load(teamInfo.membersImgList.get(0), viewHolder.ivDoctorIcon, R.drawable.icon_default_doctor_head);
			} else {
				viewHolder.ivDoctorIcon.setImageResource(R.drawable.icon_default_doctor_head);
			}
			if (!TextUtils.isEmpty(teamInfo.teamName)) {
				viewHolder.tvTeamName.setText(teamInfo.teamName);
			} else {
				viewHolder.tvTeamName.setText("");
			}
			if (!TextUtils.isEmpty(teamInfo.specialty)) {
				viewHolder.tvDocGoodAt.setText("擅长:" + teamInfo.specialty);
			} else {
				viewHolder.tvDocGoodAt.setText("");
			}
			// A team with one member or none skips setMemberIcon, so the row's icons and the more
			// indicator are cleared instead.
			if (teamInfo.membersImgList != null && teamInfo.membersImgList.size() > 1) {
				// URL 0 is already shown, so the strip holds the remaining URLs, capped at four.
				// With 7 URLs, size becomes 4, indices 1 to 4 are shown and the "more" icon is
				// visible. With 5 URLs, size becomes 4, indices 1 to 4 are shown and the icon is
				// hidden. With 3 URLs, size becomes 2 and indices 1 and 2 are shown.
				int size = teamInfo.membersImgList.size();
				if (size > 5) {
					size = 4;
					viewHolder.ivMemberIcon.setVisibility(View.VISIBLE);
				} else {
					size--;
					viewHolder.ivMemberIcon.setVisibility(View.GONE);
				}
				setMemberIcon(size, viewHolder, teamInfo.membersImgList);
			} else {
				viewHolder.llMemberIcon.removeAllViews();
				viewHolder.ivMemberIcon.setVisibility(View.GONE);
			}
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/drcooperation/expertteam/adapter/GalleryAdapter$1", "onClick",
							"onClick(Landroid/view/View;)V");
					UmengUtil.umengClick(mActivity, "diseasepage_dctorteam");
					// position is fixed when the row is bound, and the team id is read from the
					// list at click time.
					TeamDetailActivity.startTeamDetailActivity(mActivity, mTeamInfoList.get(position).teamId);
				}
			});
		}
	}

	/**
	 * 设置团队成员头像
	 */
	private void setMemberIcon(int size, ViewHolder viewHolder, List<String> imgUrl) {
		// The strip is rebuilt from scratch so a recycled row keeps no icons from a previous team.
		// The loop starts at 1 because URL 0 is in ivDoctorIcon, and callers keep size at most the
		// list size minus one, so get(i) stays in range.
		viewHolder.llMemberIcon.removeAllViews();
		for (int i = 1; i <= size; i++) {
			// Inflating with a null parent means the item root's layout attributes are not
			// applied; addView then gives it default parameters.
			View view = mLayoutInflater.inflate(R.layout.drcoop_member_icon_item, null);
			CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.member_icon);
			if (!TextUtils.isEmpty(imgUrl.get(i))) {
				HelperFactory.getInstance().getImaghelper().load(imgUrl.get(i), circleImageView, R.drawable.icon_default_doctor_head);
			} else {
				circleImageView.setImageResource(R.drawable.icon_default_doctor_head);
			}
			viewHolder.llMemberIcon.addView(view);
		}
	}

	/**
	 * The fields are public so onCreateViewHolder can assign them; the constructor only passes the
	 * view to the base class.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public RoundImageView ivDoctorIcon;
		public TextView tvTeamName;
		public TextView tvDocGoodAt;
		public LinearLayout llMemberIcon;
		public CircleImageView ivMemberIcon;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
