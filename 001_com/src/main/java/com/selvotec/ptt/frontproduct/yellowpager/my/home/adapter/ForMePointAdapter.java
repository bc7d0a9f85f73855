package com.selvotec.ptt.frontproduct.yellowpager.my.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.ptt.frontproduct.yellowpager.my.home.entity.ForMePointEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid adapter for the "for me" entries: an icon chosen by tag, a name, and a badge driven by the
 * entry's red-point count.
 */
public class ForMePointAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ForMePointEntity.PointInfo> mList;
	private HashMap<String, Integer> pointMap;

	public ForMePointAdapter(Context context, ArrayList<ForMePointEntity.PointInfo> mList) {
		this.context = context;
		this.mList = mList;
		initMAP();
	}

	/**
	 * Maps each point tag to a local drawable. A tag missing from the map leaves the icon
	 * unchanged, so a recycled cell may keep an earlier item's icon.
	 */
	private void initMAP() {
		pointMap = new HashMap<>();
		pointMap.put("net_consult",R.drawable.pre_icon_communicate);
		pointMap.put("tel_consult",R.drawable.pre_icon_telphone);
		pointMap.put("yuyueguahao",R.drawable.for_me_icon_add_plus);
		pointMap.put("vip_consult",R.drawable.pre_icon_vip_consult);
		pointMap.put("familyDoctor_consult",R.drawable.pre_icon_family_doctor);
		pointMap.put("cata_register",R.drawable.pre_icon_meet_after);
		pointMap.put("quick",R.drawable.pre_icon_quick_pediatrics);
		pointMap.put("recover_missions",R.drawable.pre_recover_missions);
		pointMap.put("private_hospital",R.drawable.pre_icon_private_hospital);
		pointMap.put("onlineRecipe",R.drawable.prescription_my_icon);
		pointMap.put("onlineDrugPurchase",R.drawable.pre_icon_medicine);
		pointMap.put("localConsultation",R.drawable.ptt_icon_local_consult);

		pointMap.put("useDrug",R.drawable.for_me_user_drug);
		pointMap.put("diseaseDiary",R.drawable.for_me_disease_diary);
		pointMap.put("check",R.drawable.for_me_check);
		pointMap.put("surgery",R.drawable.for_me_surgery);
		pointMap.put("recipe",R.drawable.for_me_recipe);
		pointMap.put("yizhen",R.drawable.for_me_yizhen);

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder tag = null;
		if (convertView == null) {
			tag = new ViewHolder();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_for_me_point_grid, null);
			tag.mImg = (ImageView) convertView.findViewById(R.id.forme_grid_img);
			tag.mTv = (TextView) convertView.findViewById(R.id.forme_grid_tv);
			tag.mTvNum = (TextView) convertView.findViewById(R.id.forme_grid_num);
			tag.mPointImg = (ImageView) convertView.findViewById(R.id.forme_red_point);
			convertView.setTag(tag);
		} else {
			tag = (ViewHolder) convertView.getTag();
		}
		// The icon is set only for known tags; other tags show no icon.
		if (pointMap.containsKey(mList.get(position).getPointTag())) {
			tag.mImg.setImageResource(pointMap.get(mList.get(position).getPointTag()));
		} else {
			tag.mImg.setImageDrawable(null);
		}
		tag.mTv.setText(StrUtils.isBlank(mList.get(position).getPointName()));
		// parseInt throws NumberFormatException on a null, empty or non-numeric value, so the
		// count must be numeric.
		int redPointNum = Integer.parseInt(mList.get(position).hasRedPointNum());
		// A count of 0 hides both badges, including for "recover_missions".
		if (redPointNum == 0) {
			tag.mTvNum.setVisibility(View.GONE);
			tag.mPointImg.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(mList.get(position).getPointTag())&&mList.get(position).getPointTag().equals("recover_missions")) {// 恢复会话任务不显示红点，只显示数字
			tag.mPointImg.setVisibility(View.GONE);
			// For "recover_missions" the number is shown only to a logged-in user, and never as a
			// dot; a count of 1 shows "1".
			if (redPointNum != 0 && User.newInstance().isLogined()) {
				tag.mTvNum.setVisibility(View.VISIBLE);
				// Counts above 99 are shown as "N"; for example 150 gives "N" and 99 gives "99".
				if (redPointNum > 99) {
					tag.mTvNum.setText("N");
				} else {
					tag.mTvNum.setText("" + redPointNum);
				}

			} else {
				tag.mTvNum.setVisibility(View.GONE);
				tag.mTvNum.setText("");
			}
		} else if (redPointNum == 1) {
			tag.mTvNum.setVisibility(View.GONE);
			tag.mPointImg.setVisibility(View.VISIBLE);
		} else if (redPointNum > 1 && redPointNum <= 99) {
			tag.mPointImg.setVisibility(View.GONE);
			tag.mTvNum.setVisibility(View.VISIBLE);
			tag.mTvNum.setText("" + redPointNum);
		} else if (redPointNum > 99) {
			tag.mPointImg.setVisibility(View.GONE);
			tag.mTvNum.setVisibility(View.VISIBLE);
			tag.mTvNum.setText("N");
		} else {
			tag.mTvNum.setVisibility(View.GONE);
			tag.mPointImg.setVisibility(View.GONE);
		}

		return convertView;
	}

	public final class ViewHolder {

		ImageView mImg;
		TextView mTv;
		TextView mTvNum;
		ImageView mPointImg;
	}

	/**
	 * When the list is not empty, the old list is cleared before the new one replaces it. If the
	 * caller passes the same instance, it is emptied.
	 */
	public void setmList(ArrayList<ForMePointEntity.PointInfo> mList) {
		if (this.mList != null && this.mList.size() > 0) {

			this.mList.clear();
		}
		this.mList = mList;
		initMAP();
		notifyDataSetChanged();
	}
}
