/*
 * Backs a list of allergy entries, with entries added through addAllergyInfo placed at the top.
 * Each row shows the allergy text followed by its time in parentheses, and the time part is drawn
 * smaller and grey. Rows for local entries show a delete control that opens a confirmation dialog;
 * confirming removes the entry at that row's position and refreshes the list, while other rows
 * hide the control. getData returns the very list being displayed, so changes made through it
 * appear once notifyDataSetChanged is called.
 */
package com.selvotec.biz.simpleclinic.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.biz.simpleclinic.entity.AllergyInfo;

import java.util.ArrayList;
import java.util.List;

public class AllergyAdapter extends BaseAdapter {
	private Activity activity;
	private List<AllergyInfo> datas;

	public AllergyAdapter(Activity activity, List<AllergyInfo> datas) {
		this.activity = activity;
		this.datas = datas;
	}

	/**
	 * Replaces a null list with an empty one, so callers always get a list they can add to.
	 */
	public List<AllergyInfo> getData() {
		if (datas == null) {
			datas = new ArrayList<>();
		}
		return datas;
	}

	public void addAllergyInfo(AllergyInfo info) {
		if (datas == null) {
			datas = new ArrayList<>();
		}
		// Index 0 puts the newest entry first; nothing is redrawn until notifyDataSetChanged is
		// called.
		datas.add(0, info);
	}

	@Override
	public int getCount() {
		// Needs a non-null list, which means one passed to the constructor or created by getData
		// or addAllergyInfo.
		return datas.size();
	}

	@Override
	public Object getItem(int i) {
		return datas.get(i);
	}

	@Override
	public long getItemId(final int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		// A recycled row keeps its holder in the tag, so the id lookups happen only when a row is
		// first inflated.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.simpleclinic_allergy_item, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		if (!TextUtils.isEmpty(datas.get(i).allergyHistory)) {
			AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#969696"));
			// With history "Pollen" and time "t" the text is "Pollen(t)", and both spans run from
			// index 6 to the end, covering "(t)" at 13 dip in grey.
			SpannableString affirm = new SpannableString(datas.get(i).allergyHistory + "(" + datas.get(i).time + ")");
			affirm.setSpan(foregroundColorSpan, datas.get(i).allergyHistory.length(), affirm.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			affirm.setSpan(absoluteSizeSpan, datas.get(i).allergyHistory.length(), affirm.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			viewHolder.tvContent.setText(affirm);
		} else {
			viewHolder.tvContent.setText("");
		}
		if (datas.get(i).isLocal) {
			viewHolder.tvDelete.setText("删除");
			viewHolder.tvDelete.setVisibility(View.VISIBLE);
			viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					List<Object> list = new ArrayList<>();
					list.add(view);
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/adapter/AllergyAdapter$1",
							"onClick", "onClick(Landroid/view/View;)V");
					// In this dialog the positive button carries the cancel label and its listener
					// only makes the dispatcher call, while the negative button, labelled delete,
					// performs the removal.
					new GeneralDialog(activity).builder().setTitle("是否删除？").
							setCancelableOnTouchOutside(false).setPositiveButton("取消", new View.OnClickListener() {

								@Override
								public void onClick(View view) {
									List<Object> list = new ArrayList<>();
									list.add(view);
									MobileDispatcher.monitorListener(list,
											"com/selvotec/biz/simpleclinic/adapter/AllergyAdapter$1$2", "onClick",
											"onClick(Landroid/view/View;)V");
								}
							}).setNegativeButton("删除", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							List<Object> list = new ArrayList<>();
							list.add(view);
							MobileDispatcher.monitorListener(list,
									"com/selvotec/biz/simpleclinic/adapter/AllergyAdapter$1$1", "onClick",
									"onClick(Landroid/view/View;)V");
							// Skips the removal if the list has shrunk since the row was bound;
							// for example, i = 3 with only 3 items left does nothing.
							if (datas != null && datas.size() > i) {
								datas.remove(i);
								notifyDataSetChanged();
							}
						}
					}).show();
				}
			});
		} else {
			// Needed because a recycled view may still show the control left over from a local
			// entry.
			viewHolder.tvDelete.setVisibility(View.GONE);
		}
		return view;
	}

	class ViewHolder {
		@InjectView(R.id.tv_content)
		TextView tvContent;
		@InjectView(R.id.tv_delete)
		TextView tvDelete;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
