/*
 * Lists the sort options for the doctor-finding screen and highlights the option that matches the
 * current sort key. The current key is read from the SearchFactorsEntity singleton. Rows are
 * reused through a ViewHolder stored in each row's tag. Clicking a row first reports the clicked
 * view to MobileDispatcher.monitorListener, then hands that row's SortListBean to the activity's
 * onSortItemClick. The activity decides what happens next, and the adapter's highlight changes
 * only when the singleton's sort key changes and the list is redrawn.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.IntentionSortInfo;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.SearchFactorsEntity;

import java.util.ArrayList;
import java.util.List;

public class IntentionSortAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list reference. Later changes to
	 * that list are seen here, but the adapter is not notified of them.
	 */
	private List<IntentionSortInfo.SortListBean> sortInfoList = new ArrayList<>();
	private final IntentHelpFindDoctorActivity mActivity;

	public IntentionSortAdapter(IntentHelpFindDoctorActivity activity , List<IntentionSortInfo.SortListBean> list){
		mActivity = activity ;
		sortInfoList = list ;
	}
	@Override
	public int getCount() {
		return sortInfoList.size() ;
	}

	@Override
	public Object getItem(int position) {
		return sortInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder  viewHolder = null ;
		if(convertView == null){
			// The layout is inflated without a parent, so layout parameters from the row's root
			// element are not applied.
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.pre_item_doctor_sort,null,false);
			viewHolder = new ViewHolder();
			viewHolder.tv_sort = getViewById(convertView,R.id.tv_sort) ;
			viewHolder.right_select = getViewById(convertView,R.id.right_select) ;
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag() ;
		}

		viewHolder.tv_sort.setText(sortInfoList.get(position).sortName);
		// Matching the row's sortKey against the stored sort selects blue text and the selected
		// state. Every other row gets black text and is unselected.
		if(SearchFactorsEntity.getInstance().getSort().equals(sortInfoList.get(position).sortKey)){//当前选中的选项
			viewHolder.tv_sort.setTextColor(mActivity.getResources().getColor(R.color.common_blue));
			viewHolder.right_select.setSelected(true);
		}else{
			viewHolder.tv_sort.setTextColor(mActivity.getResources().getColor(R.color.common_black));
			viewHolder.right_select.setSelected(false);
		}

		// A new listener is attached on every bind, so a reused row always acts on its current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				// The clicked view is wrapped in a list and passed with this listener's class,
				// method and signature strings, before the activity is told about the click.
				MobileDispatcher.monitorListener(list,
						"com/selvotec/android/a_patient/intention/preIntention/IntentionSortAdapter$1", "onClick",
						"onClick(Landroid/view/View;)V");
				mActivity.onSortItemClick(sortInfoList.get(position));
			}
		});

		return convertView;
	}

	/**
	 * Casts whatever findViewById returns to the caller's expected type. A wrong type fails where
	 * the result is assigned.
	 */
	public<T extends View> T getViewById(View viewGroup ,int id){
		return viewGroup.findViewById(id);
	}
	/**
	 * Caches the two views of an inflated row so reused rows skip the lookups.
	 */
	static class ViewHolder{
		TextView tv_sort ;
		TextView right_select ;
	}
}
