/*
 * Feeds grid cells for a list of DoctorTeamEntity records. getView inflates a cell or reuses a
 * recycled one, keeps its looked-up views in a ViewHolder stored as the view tag, and fills them
 * in. The first entry of membersImgList is the lead image, and the later entries feed
 * setMemberIcon, which rebuilds the row of small member images. The list given to the constructor
 * is kept by reference, so getCount and getItem read it as it stands at each call.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.DoctorTeamEntity;

import java.util.List;

public class TeamGridViewAdapter extends BaseAdapter{
	private List<DoctorTeamEntity> mTeamInfoList;
	private LayoutInflater mLayoutInflater;
	/**
	 * Overwritten by every getView call, so it only holds the record of the cell bound most
	 * recently.
	 */
	private DoctorTeamEntity teamInfo ;
	private Activity mActivity;
	
	public TeamGridViewAdapter(Activity activity,List<DoctorTeamEntity> mTeamInfoList){
		mActivity = activity;
		this.mTeamInfoList = mTeamInfoList;
		mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return mTeamInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mTeamInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled convertView already carries its ViewHolder as its tag, so findViewById runs
		// once per inflated cell rather than on every bind.
		if (convertView == null){
			viewHolder = new ViewHolder();
			// Inflated with no parent, so the root view gets no layout params from a parent at
			// this point.
			convertView = mLayoutInflater.inflate(R.layout.drcoop_disease_team_item,null);
			viewHolder.ivDoctorIcon = (RoundImageView) convertView.findViewById(R.id.iv_doctor_head);
			viewHolder.tvTeamName = (TextView) convertView.findViewById(R.id.team_name);
			viewHolder.tvDocGoodAt = (TextView) convertView.findViewById(R.id.tv_doctor_skill);
			viewHolder.llMemberIcon = (LinearLayout) convertView.findViewById(R.id.ll_member_icon);
			viewHolder.ivMemberIcon = (CircleImageView) convertView.findViewById(R.id.iv_member_icon);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		teamInfo = mTeamInfoList.get(position);
		// A null entry leaves the cell showing whatever a recycled view last held; otherwise each
		// view below is set in both branches so that old content is cleared.
		if (teamInfo != null) {		
			//专家头像
			if (teamInfo.membersImgList != null && !teamInfo.membersImgList.isEmpty()
					&& !TextUtils.isEmpty(teamInfo.membersImgList.get(0))) {
				HelperFactory.getInstance().getImaghelper().load(teamInfo.membersImgList.get(0), viewHolder.ivDoctorIcon, R.drawable.ptt_doctor_default_icon);
			}else {
				viewHolder.ivDoctorIcon.setImageResource(R.drawable.ptt_doctor_default_icon);
			}
			// 团队名称
			if (!TextUtils.isEmpty(teamInfo.teamName)) {
				viewHolder.tvTeamName.setText(teamInfo.teamName);
			}else {
				viewHolder.tvTeamName.setText("");
			}
			//擅长
			if (!TextUtils.isEmpty(teamInfo.specialty)) {
				viewHolder.tvDocGoodAt.setText("擅长:"+teamInfo.specialty);
			}else {
				viewHolder.tvDocGoodAt.setText("");
			}
			
			//成员头像
			if (teamInfo.membersImgList != null && teamInfo.membersImgList.size() > 1) {
				int memberSize = teamInfo.membersImgList.size();
				if (memberSize > 5) {
					memberSize = 4;
					viewHolder.ivMemberIcon.setVisibility(View.VISIBLE);
				}else {
					memberSize = memberSize - 1;
					viewHolder.ivMemberIcon.setVisibility(View.GONE);
				}
				setMemberIcon(memberSize,viewHolder,teamInfo.membersImgList);
			}else {
				viewHolder.llMemberIcon.removeAllViews();
				viewHolder.ivMemberIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		public RoundImageView ivDoctorIcon;
		public TextView tvTeamName;
		public TextView tvDocGoodAt;
		public LinearLayout llMemberIcon;
		public CircleImageView ivMemberIcon;
	}
	
	/**
	 * The row is emptied first because a recycled cell still holds the icons of its previous
	 * record. The loop starts at index 1 because index 0 is the lead image, so count must not
	 * exceed size - 1, which getView ensures.
	 */
	private void setMemberIcon(int count,ViewHolder viewHolder,List<String> membersImgList){
		viewHolder.llMemberIcon.removeAllViews();
		for (int i = 1; i<=count; i++) {
			View view = mLayoutInflater.inflate(R.layout.drcoop_member_icon_item, null);
			CircleImageView cIvIcon = (CircleImageView)view.findViewById(R.id.member_icon);
			// An empty or null URL falls back to the default drawable instead of calling the image
			// loader.
			if (!TextUtils.isEmpty(membersImgList.get(i))) {
				HelperFactory.getInstance().getImaghelper().load(membersImgList.get(i), cIvIcon, R.drawable.ptt_doctor_default_icon);
			}else {
				cIvIcon.setImageResource(R.drawable.ptt_doctor_default_icon);
			}
			viewHolder.llMemberIcon.addView(view);
		}		
	}
}
