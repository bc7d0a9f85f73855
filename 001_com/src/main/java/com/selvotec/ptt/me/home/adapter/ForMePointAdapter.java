/*
 * Fills a grid of "for me" entry cells from a list of PointInfo. Each cell gets an icon looked up
 * by pointTag, a name, and a badge. The recover_missions tag shows a number badge, and only for a
 * logged-in user. Every other tag can only show a red dot. Views are reused through a ViewHolder
 * stored as the view's tag. setmList swaps the data and asks the grid to redraw.
 */
package com.selvotec.ptt.me.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.ptt.me.home.entity.ForMePointConstans;
import com.selvotec.ptt.me.home.entity.ForMePointEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class ForMePointAdapter extends BaseAdapter {

	private Context context;
	private HashMap<String, Integer> pointMap;
	/**
	 * The adapter keeps the caller's list object and does not copy it.
	 */
	private ArrayList<ForMePointEntity.PointInfo> mList;

	public ForMePointAdapter(Context context, ArrayList<ForMePointEntity.PointInfo> list) {
		this.context = context;
		this.mList = list;
		initMAP();
	}

	/**
	 * Maps pointTag values to icons. A tag that is not in the map shows no icon.
	 */
	private void initMAP() {
		pointMap = new HashMap<String, Integer>();
		pointMap.put(ForMePointConstans.NET_CONSULT, R.drawable.pre_icon_communicate);
		pointMap.put(ForMePointConstans.TEL_CONSULT, R.drawable.pre_icon_telphone);
		pointMap.put(ForMePointConstans.BOOKING, R.drawable.pre_icon_add_plus);
		pointMap.put(ForMePointConstans.VIP_CONSULT, R.drawable.pre_icon_vip_consult);
		pointMap.put(ForMePointConstans.CATE_REGISTER, R.drawable.pre_icon_meet_after);
		pointMap.put(ForMePointConstans.QUICK, R.drawable.pre_icon_quick_pediatrics);
		pointMap.put(ForMePointConstans.RECOVER_MISSIONS, R.drawable.pre_recover_missions);
		pointMap.put(ForMePointConstans.PRIVATE_HOSPITAL, R.drawable.pre_icon_private_hospital);
		pointMap.put(ForMePointConstans.INTERNET_HOSPITAL, R.drawable.prescription_my_icon);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final ViewHolder itemHolder;
		// A view is inflated only when the grid has none to recycle, and its child views are
		// cached in the tag so a recycled view skips the lookups.
		if (view == null) {
			// 获得ViewHolder对象
			itemHolder = new ViewHolder();
			// A null parent means the root layout params of the item layout are not applied.
			view = LayoutInflater.from(context).inflate(R.layout.item_for_me_point_grid, null);
			itemHolder.mImg = (ImageView) view.findViewById(R.id.forme_grid_img);
			itemHolder.mTv = (TextView) view.findViewById(R.id.forme_grid_tv);
			itemHolder.mTvNum = (TextView) view.findViewById(R.id.forme_grid_num);
			itemHolder.mPointImg = (ImageView) view.findViewById(R.id.forme_red_point);
			view.setTag(itemHolder);
		} else {
			itemHolder = (ViewHolder) view.getTag();
		}

		// Tags with no entry clear the icon, so a reused cell does not show another item's icon.
		if (pointMap.containsKey(mList.get(i).getPointTag())) {
			itemHolder.mImg.setImageResource(pointMap.get(mList.get(i).getPointTag()));
		} else {
			itemHolder.mImg.setImageDrawable(null);
		}
		itemHolder.mTv.setText(StrUtils.isBlank(mList.get(i).getPointName()));

		// hasRedPointNum returns "" for a null or empty count, so equals can be called without a
		// null check; "" or "0" hides both the number and the dot.
		if ("".equals(mList.get(i).hasRedPointNum()) || mList.get(i).hasRedPointNum().equals("0")) {
			itemHolder.mTvNum.setVisibility(View.GONE);
			itemHolder.mPointImg.setVisibility(View.GONE);
		} else {
			// For every tag but recover_missions, the dot shows only when the count is exactly
			// "1", so a count of "3" shows nothing.
			if ("".equals(mList.get(i).getPointTag()) || !mList.get(i).getPointTag().equals("recover_missions")) {
				itemHolder.mTvNum.setVisibility(View.GONE);
				if (mList.get(i).hasRedPointNum().equals("1")) {
					itemHolder.mPointImg.setVisibility(View.VISIBLE);
				} else {
					itemHolder.mPointImg.setVisibility(View.GONE);
				}
			} else {
				itemHolder.mPointImg.setVisibility(View.GONE);
				// For recover_missions the dot is always hidden, and the number shows only for a
				// non-blank, non-zero count while the user is logged in.
				if (StringUtils.isBlank(mList.get(i).hasRedPointNum()) || "0".equals(mList.get(i).hasRedPointNum()) || ! User.newInstance().isLogined()) {
					itemHolder.mTvNum.setVisibility(View.GONE);
					itemHolder.mTvNum.setText("");
				} else {
					itemHolder.mTvNum.setVisibility(View.VISIBLE);
					// Counts above 99 are shown as "N", so "120" shows "N" and "42" shows "42".
					if(Integer.valueOf(mList.get(i).hasRedPointNum()) > 99){
						itemHolder.mTvNum.setText("N");
					}else {
						itemHolder.mTvNum.setText(mList.get(i).hasRedPointNum());
					}
				}

			}
		}
		return view;
	}

	public void setmList(ArrayList<ForMePointEntity.PointInfo> list) {
		// The current list object is emptied in place before it is replaced. The new list must
		// therefore be a different object, or it is emptied too.
		if (mList != null && mList.size() > 0) {
			mList.clear();
		}
		mList = list;
		// The icon map is rebuilt on every data change, with the same fixed entries.
		initMAP();
		this.notifyDataSetChanged();
	}

	/**
	 * Holds the four child views of one grid cell so getView can refill a recycled cell without
	 * calling findViewById.
	 */
	public final class ViewHolder {
		ImageView mImg;
		TextView mTv;
		TextView mTvNum;
		ImageView mPointImg;
	}

}
