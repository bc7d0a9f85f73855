/*
 * Renders the answer options of a diary question as single-choice or multiple-choice rows, drawing
 * a checked or unchecked icon from each map's "checked" value. The selection is published on the
 * parent list's tag_first tag. In single mode that tag holds the chosen id, and in multiple mode
 * it holds the shared checkList of all checked ids.
 */
package com.selvotec.android.adapter.healthdiary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiaryRecorderRadioChoiceAdapter extends ListAdapter {
	/** 是否是多选的单选按钮 */
	private boolean multiple;
	/**
	 * Ids of the checked rows gathered during one rendering pass from the top; this same list
	 * object is set as the parent's tag.
	 */
	private List<String> checkList = new ArrayList<String>();

	public DiaryRecorderRadioChoiceAdapter(Activity activity, List<Object> list, PageEntity pageEntity, boolean multi) {
		super(activity, list, pageEntity);
		multiple = multi;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getActivity().getLayoutInflater().inflate(R.layout.diary_question_radio, null);
		}
		Map<String, Object> map = getEntity(position);
		// Clearing at position 0 rebuilds the multiple-choice list each time rendering starts from
		// the first row, which drops ids of rows unchecked since the last pass.
		if (position == 0) {
			checkList.clear();
		}
		if (map instanceof Map) {

			Object answerMap = map.get("name");

			((TextView) convertView).setText(answerMap == null ? "" : answerMap.toString());
			Object obj = (map.get("checked"));

			// unchecked rows keep the "checked" value as their tag
			Object answerId = obj;
			// Any non-empty "checked" string counts as checked; the key must be present, because
			// toString is called on its value directly.
			if (obj.toString().length() > 0) {
				answerId = (map.get("id"));
				if (!multiple) {
					// In single mode a later checked row overwrites an earlier one, so the last
					// checked row rendered wins.
					parent.setTag(R.id.tag_first, answerId);
				} else {
					answerId = (map.get("id"));
					// checkList holds strings, so the id is compared as a string and added only once.
					if (!checkList.contains(answerId.toString())) {
						checkList.add(answerId.toString());
					}
					parent.setTag(R.id.tag_first, checkList);
				}
				if (multiple) {
					((TextView) convertView).setCompoundDrawablesWithIntrinsicBounds(
							getActivity().getResources().getDrawable(R.drawable.background_simple_checked), null, null,
							null);
				} else {
					((TextView) convertView).setCompoundDrawablesWithIntrinsicBounds(
							getActivity().getResources().getDrawable(R.drawable.background_single_checked), null, null,
							null);
				}
			} else {
				if (multiple) {
					((TextView) convertView).setCompoundDrawablesWithIntrinsicBounds(
							getActivity().getResources().getDrawable(R.drawable.background_simple_uncheck), null, null,
							null);
				} else {
					((TextView) convertView).setCompoundDrawablesWithIntrinsicBounds(
							getActivity().getResources().getDrawable(R.drawable.background_single_uncheck), null, null,
							null);
				}
			}
			convertView.setTag(answerId);
		}
		return convertView;
	}

}
