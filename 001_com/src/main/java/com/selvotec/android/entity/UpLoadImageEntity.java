/*
 * Carries the state of one upload field: its type, a single value or list of values, the uploaded
 * attachment ids, and the adapter and view that show it. values has no initializer, so setValues
 * needs it assigned first. The id list is replaced by copy and cleared in place.
 */
package com.selvotec.android.entity;

import android.view.View;

import com.selvotec.android.adapter.intention.LocalAttachmentListAdapter;

import java.util.ArrayList;
import java.util.Map;

public class UpLoadImageEntity {

	public String type;

	public Map<String ,Object> value;

	public ArrayList<Map<String,Object>> values;

	/**
	 * Starts empty, so the getter and clearIds work before any set.
	 */
	private ArrayList<String> uplaodAttachmentIds = new ArrayList<String>();

	public LocalAttachmentListAdapter localAttachmentListAdapter;

	public String wrapperName;

	public View view;

	public boolean isClick;

	public Map<String, Object> getValue() {
		return value;
	}

	public void setValue(Map<String, Object> value) {
		this.value = value;
	}

	public String getWrapperName() {
		return wrapperName;
	}

	public void setWrapperName(String wrapperName) {
		this.wrapperName = wrapperName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<Map<String,Object>> getValues() {
		return values;
	}

	/**
	 * Copies the elements into the existing list, so holders of that list see the new contents.
	 */
	public void setValues(ArrayList<Map<String,Object>> imageEntities) {
		values.clear();
		values.addAll(imageEntities);
	}

	public LocalAttachmentListAdapter getLocalAttachmentListAdapter() {
		return localAttachmentListAdapter;
	}

	public void setLocalAttachmentListAdapter(final LocalAttachmentListAdapter localAttachmentListAdapter) {
		this.localAttachmentListAdapter = localAttachmentListAdapter;
	}

	public ArrayList<String> getUplaodAttachmentIds() {
		return uplaodAttachmentIds;
	}

	/**
	 * The argument is cloned shallowly, so later changes to it are not seen. The old list is
	 * emptied before being replaced, so a list taken earlier from the getter ends up empty and
	 * detached.
	 */
	public void setUplaodAttachmentIds(final ArrayList<String> uplaodAttachmentIds) {
		final ArrayList<String> copy = (ArrayList<String>) uplaodAttachmentIds.clone();
		this.uplaodAttachmentIds.clear();
		this.uplaodAttachmentIds = copy;
	}

	public void clearIds() {
		uplaodAttachmentIds.clear();
	}

	public View getView() {
		return view;
	}

	public void setView(final View view) {
		this.view = view;
	}

	public boolean isClick() {
		return isClick;
	}

	public void setClick(final boolean isClick) {
		this.isClick = isClick;
	}
}
