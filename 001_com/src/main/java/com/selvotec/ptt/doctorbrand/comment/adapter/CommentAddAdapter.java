/*
 * Supplies the patients a user can pick from when adding a comment, followed by one extra "add
 * patient" cell. The adapter keeps its own copy of the patient list and the id of the selected
 * patient. setListData replaces the list and setSelectedPatientId changes the selection. Neither
 * setter notifies observers, so the caller triggers the redraw. getView reuses row views through a
 * ViewHolder stored in the view's tag, and bindData styles each row as either a patient or the add
 * cell.
 */
package com.selvotec.ptt.doctorbrand.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论新增时，患者Adapter
 */
public class CommentAddAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Owned by the adapter: setListData copies elements into this list and does not keep the
	 * caller's list.
	 */
	private List<CommentAddInfoEntity.PatientInfo> mList = new ArrayList<CommentAddInfoEntity.PatientInfo>();
	/**
	 * An empty string means no selection. The setter keeps it non-null, so the equals calls
	 * against it below cannot throw.
	 */
	private String mSelectedPatientId = "";

	/**
	 * Names and relations longer than this are cut to this many characters plus "...". For
	 * example, a 6-character name shows its first 4 characters followed by "...".
	 */
	private static final int MAX_NAME_LENGTH = 4;

	public CommentAddAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// The extra slot past the patients is the add-patient cell, so an empty list still yields
		// one row.
		return mList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The add-patient slot has no entity, so a placeholder Object is returned instead of
		// indexing past the list.
		return position < mList.size() ? mList.get(position) : new Object();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Passing the parent with attachToRoot false applies the parent's layout params
			// without adding the view to it.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.brand_item_comment_add, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindData(viewHolder, position);
		return convertView;
	}

	public String getSelectedPatientId() {
		return mSelectedPatientId;
	}

	public void setSelectedPatientId(String selectedPatientId) {
		// A null id is stored as empty, which means nothing is selected.
		this.mSelectedPatientId = selectedPatientId == null ? "" : selectedPatientId;
	}

	/**
	 * Scans linearly for the first patient whose id equals the selected id. Returns null when
	 * nothing is selected or when the id is no longer in the current list.
	 */
	public CommentAddInfoEntity.PatientInfo getCurrentSelectedItem() {
		CommentAddInfoEntity.PatientInfo selectedItem = null;
		for (CommentAddInfoEntity.PatientInfo info : mList) {
			if (info != null && mSelectedPatientId.equals(info.getPatientId())) {
				selectedItem = info;
				break;
			}
		}
		return selectedItem;
	}

	public void setListData(List<CommentAddInfoEntity.PatientInfo> list) {
		if (mList != null) {
			mList.clear();
		} else {
			mList = new ArrayList<CommentAddInfoEntity.PatientInfo>();
		}
		if (list != null) mList.addAll(list);
	}

	private void bindData(ViewHolder viewHolder, int position) {
		// The position equal to the list size is the trailing add cell, matching the +1 in
		// getCount.
		if (position == mList.size()) {
			// Every branch sets visibility, text colour and background explicitly, because a
			// recycled view may last have shown the other kind of row.
			viewHolder.patientName.setVisibility(View.GONE);
			viewHolder.addPatientIcon.setVisibility(View.VISIBLE);
			viewHolder.patientRelation.setText(R.string.brand_comment_add_patient_add);
			viewHolder.patientRelation.setTextColor(mContext.getResources().getColor(R.color.common_646464));
			viewHolder.layout.setBackgroundResource(R.drawable.brand_comment_add_item_bg);
		} else {
			viewHolder.addPatientIcon.setVisibility(View.GONE);
			viewHolder.patientName.setVisibility(View.VISIBLE);
			CommentAddInfoEntity.PatientInfo entity = mList.get(position);
			String name = entity.getPatientName();
			if (name.length() > MAX_NAME_LENGTH) {
				viewHolder.patientName.setText(name.substring(0, MAX_NAME_LENGTH) + "...");
			} else {
				viewHolder.patientName.setText(name);
			}
			String relation = entity.getRelation();
			if (relation.length() > MAX_NAME_LENGTH) {
				viewHolder.patientRelation.setText(relation.substring(0, MAX_NAME_LENGTH) + "...");
			} else {
				viewHolder.patientRelation.setText(relation);
			}
			// The selected patient gets the checked background and white text. Every other patient
			// is reset to the normal background and colours.
			if (entity.getPatientId().equals(mSelectedPatientId)) {
				viewHolder.layout.setBackgroundResource(R.drawable.brand_comment_add_patient_info_checked);
				viewHolder.patientName.setTextColor(mContext.getResources().getColor(R.color.common_ffffff));
				viewHolder.patientRelation.setTextColor(mContext.getResources().getColor(R.color.common_ffffff));
			} else {
				viewHolder.layout.setBackgroundResource(R.drawable.brand_comment_add_item_bg);
				viewHolder.patientName.setTextColor(mContext.getResources().getColor(R.color.common_000000));
				viewHolder.patientRelation.setTextColor(mContext.getResources().getColor(R.color.common_646464));
			}
		}
	}

	class ViewHolder {

		@InjectView(R.id.ptt_comment_item_rl_patient)
		RelativeLayout layout;
		@InjectView(R.id.ptt_comment_item_tv_patient_name)
		TextView patientName;
		@InjectView(R.id.ptt_comment_item_iv_add_patient_icon)
		ImageView addPatientIcon;
		@InjectView(R.id.ptt_comment_item_tv_patient_relation)
		TextView patientRelation;

		public ViewHolder(View root) {
			ButterKnife.inject(this, root);
		}
	}
}
