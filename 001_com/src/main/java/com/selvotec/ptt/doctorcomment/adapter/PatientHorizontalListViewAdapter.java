/*
 * Feeds a horizontal patient picker: one tile per patient, then a trailing tile for adding a new
 * patient. addPatientInfos replaces the patient list and changedPatient changes the selected id.
 * Each call triggers a rebind through getView, which reuses tiles via a ViewHolder. bindData first
 * switches the tile between name mode and add mode, then fills its text and colours. While
 * binding, the tile whose patient id matches the selection gets the checked background and white
 * text, and its position is recorded for getIndex.
 */
package com.selvotec.ptt.doctorcomment.adapter;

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
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

// 切换患者信息适配器。

public class PatientHorizontalListViewAdapter extends BaseAdapter {

	private static final int ADD_NEW_PATIENT = 1;

	/**
	 * Names and relations longer than this many characters are cut to this many characters plus
	 * "..."; for example, a six-character name shows its first four characters followed by "...".
	 */
	private static final int MAX_NAME_LENTH = 4;

	private Context mContext;

	private List<CommentAddInfoEntity.PatientInfo> mList;

	/**
	 * Selected patient id; the constructor turns a blank id into "", so the equality check in
	 * showData starts from a non-null value.
	 */
	private String patientId;

	/**
	 * Stays -1 until a bound tile matches patientId. It is only written during binding and never
	 * reset, so after a selection change it holds the last matching position that was rendered.
	 */
	private int mIndex = -1;

	public int getIndex() {
		return mIndex;
	}

	public String getChoosePatientId() {
		return patientId;
	}

	public PatientHorizontalListViewAdapter(Context context,
			String lastChoosePatientId, HorizontalListView listView) {
		mContext = context;
		if (StringUtils.isBlank(lastChoosePatientId))
			patientId = "";
		else
			patientId = lastChoosePatientId;
		mListview = listView;
	}

	private HorizontalListView mListview;

	@Override
	public int getCount() {
		// Always one extra row for the add tile: three patients give four rows, and a null or
		// empty list still gives one.
		return (mList == null || mList.isEmpty()) ? 1 : mList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The add tile and any position past the list map to a fresh placeholder Object rather
		// than a patient.
		return (mList == null || mList.isEmpty()) ? new Object()
				: position < mList.size() ? mList.get(position)
						: new Object();
	}

	/**
	 * Reuses the existing list instance, clearing it before copying the new patients in, so the
	 * adapter holds its own copy of the entries.
	 */
	public void addPatientInfos(List<CommentAddInfoEntity.PatientInfo> patients) {
		if (mList != null)
			mList.clear();
		else
			mList = new ArrayList<>();
		mList.addAll(patients);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled tile keeps its holder in the tag, so views are looked up only once per
		// inflated tile.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_patient_info, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindData(viewHolder, position);

		return convertView;
	}

	/**
	 * Rebinding all visible tiles moves the highlight and updates mIndex as the matching tile is
	 * drawn.
	 */
	public void changedPatient(String patientId) {
		this.patientId = patientId;
		notifyDataSetChanged();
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

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * showUI must pick the tile mode before showData writes text and colours for that mode.
	 */
	private void bindData(ViewHolder viewHolder, int position) {
		showUI(viewHolder, position);
		showData(viewHolder, position);
	}

	private void showUI(ViewHolder viewHolder, int position) {
		// 最后一项为“添加患者”
		if (position == (mList == null ? 0 : mList.size())) {
			viewHolder.patientName.setVisibility(View.GONE);
			viewHolder.addPatientIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.addPatientIcon.setVisibility(View.GONE);
			viewHolder.patientName.setVisibility(View.VISIBLE);
		}
	}

	private void showData(ViewHolder viewHolder, int position) {
		// Recycled tiles may carry a checked look, so the add branch resets the relation colour
		// and background as well.
		if (position == (mList == null ? 0 : mList.size())) {
			viewHolder.patientRelation
					.setText(R.string.ptt_comment_patient_add);
			viewHolder.patientRelation.setTextColor(mContext.getResources()
					.getColor(R.color.ptt_text_color_646464));
			viewHolder.layout
					.setBackgroundResource(R.drawable.shape_comment_bg_patient_info);
		} else {
			// Positions below the list size always hold a patient here, because the add position
			// was handled above.
			CommentAddInfoEntity.PatientInfo entity = mList.get(position);

			String name = entity.getPatientName();
			if (name.length() > MAX_NAME_LENTH) {
				viewHolder.patientName.setText(name.substring(0,
						MAX_NAME_LENTH) + "...");
			} else {
				viewHolder.patientName.setText(name);
			}

			String relation = entity.getRelation();
			if (relation.length() > MAX_NAME_LENTH) {
				viewHolder.patientRelation.setText(relation.substring(0,
						MAX_NAME_LENTH) + "...");
			} else {
				viewHolder.patientRelation.setText(relation);
			}
			// Both branches set the background and both text colours, so a reused tile never keeps
			// the previous selection's styling.
			if (entity.getPatientId().equals(patientId)) {
				mIndex = position;
				viewHolder.layout
						.setBackgroundResource(R.drawable.shape_comment_bg_patient_info_checked);
				viewHolder.patientName.setTextColor(mContext.getResources()
						.getColor(R.color.bg_white));
				viewHolder.patientRelation.setTextColor(mContext.getResources()
						.getColor(R.color.bg_white));
			} else {
				viewHolder.layout
						.setBackgroundResource(R.drawable.shape_comment_bg_patient_info);
				viewHolder.patientName.setTextColor(mContext.getResources()
						.getColor(R.color.ptt_color_black_000000));
				viewHolder.patientRelation.setTextColor(mContext.getResources()
						.getColor(R.color.ptt_text_color_646464));
			}
		}
	}
}
