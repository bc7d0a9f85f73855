/*
 * ListView adapter that shows one row per disease entry, with its name and a checked or unchecked
 * icon, and forwards taps to a CheckListererCallBack. A row counts as checked when its subscriptId
 * is non-empty; tapping a checked row calls remove, and tapping an unchecked one calls add. The
 * adapter never changes subscriptId itself, so the callback must update the entry and refresh the
 * list (for example through setmList) for the icon to flip.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.knowledge.entity.DiseaseSerachResultEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VoteSelectAdapter extends BaseAdapter {

	private Context mContext;
	private List<DiseaseSerachResultEntity.DiseaseEntityInfo> mList;
	private LayoutInflater mInflater;
	private CheckListererCallBack mCallback;

	/**
	 * Replaces the list and redraws at once.
	 */
	public void setmList(List<DiseaseSerachResultEntity.DiseaseEntityInfo> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	/**
	 * mList must not be null, since getCount calls size on it.
	 */
	public VoteSelectAdapter(Context mContext,
			List<DiseaseSerachResultEntity.DiseaseEntityInfo> mList,CheckListererCallBack call) {
		this.mContext = mContext;
		this.mList = mList;
		mCallback = call;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view; otherwise the holder stored
		// in the tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.ptt_knowledge_search_listview_item, null);
			holder.mIvUnChecked = (ImageView) convertView
					.findViewById(R.id.iv_unchecked);
			holder.mIvChecked = (ImageView) convertView
					.findViewById(R.id.iv_checked);
			holder.mDiseseName = (TextView) convertView
					.findViewById(R.id.tv_disease_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final DiseaseSerachResultEntity.DiseaseEntityInfo bean = mList.get(position);
		
		String state = bean.subscriptId;
		// A null or empty subscriptId shows the unchecked icon; any other value shows the checked
		// one.
		if (state != null && !state.equals("")) {
			holder.mIvChecked.setVisibility(View.VISIBLE);
			holder.mIvUnChecked.setVisibility(View.GONE);
		} else {
			holder.mIvChecked.setVisibility(View.GONE);
			holder.mIvUnChecked.setVisibility(View.VISIBLE);
		}
		// The listener is set on every bind so that a recycled row always refers to its current
		// bean and position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				// The click is reported to MobileDispatcher with fixed class and method
				// identifiers before any other step.
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/adapter/VoteSelectAdapter$1", "onClick",
						"onClick(Landroid/view/View;)V");
				// When offline, a toast is shown and neither callback method runs.
				if (!NetWorkUtils.isNetworkConnected()) {
					ToastUtil.longShow(R.string.no_internet);
					return;
				}
				ImageView mIvChecked = (ImageView) v
						.findViewById(R.id.iv_checked);
				// Decides from the icon's visibility, which matches subscriptId because getView
				// sets it from that field.
				if (mIvChecked.getVisibility() == View.VISIBLE) {
					mCallback.remove(bean,position);
				} else {
					mCallback.add(bean, position);
				}
			}
		});
		holder.mDiseseName.setText(isBlank(bean.name));
		return convertView;
	}

	/**
	 * Maps null, empty or whitespace-only text to "". Other text is returned unchanged, spaces
	 * included.
	 */
	private String isBlank(String text) {
		if (StringUtils.isBlank(text)) {
			return "";
		} else {
			return text;
		}
	}

	public static class ViewHolder {
		public ImageView mIvChecked;
		public ImageView mIvUnChecked;
		private TextView mDiseseName;

	}

	/**
	 * Receives the tapped entry and its position; the implementer owns the change to the data.
	 */
	public interface CheckListererCallBack {
		public void remove(DiseaseSerachResultEntity.DiseaseEntityInfo remone,int position);

		public void add(DiseaseSerachResultEntity.DiseaseEntityInfo add,int position);
	}
}
