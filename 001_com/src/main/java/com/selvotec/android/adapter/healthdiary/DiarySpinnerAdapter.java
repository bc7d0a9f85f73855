/*
 * Spinner adapter over map items. Both the closed view and the dropdown rows show
 * getSpinner(position) and carry the item's "id" as their tag, so a selected view yields its id
 * directly.
 */
package com.selvotec.android.adapter.healthdiary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.SpinnerAdapter;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class DiarySpinnerAdapter extends SpinnerAdapter {

    public DiarySpinnerAdapter(Activity context, List<?> list, String key) {
        super(context, list, key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_spinner_with_gray_down_arrow, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_spinner)).setText(getSpinner(position));
        // The item must be a Map, or the cast throws ClassCastException.
        convertView.setTag(((Map<String, Object>) getItem(position)).get("id"));
        return convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a new dropdown row on every call and ignores convertView; the layout's root is
        // used directly as the TextView.
        convertView = mContext.getLayoutInflater().inflate(R.layout.item_spinner_dropdown_gray_wight_down, null);
        ((TextView) convertView).setText(getSpinner(position));
        convertView.setTag(((Map<String, Object>) getItem(position)).get("id"));
        return convertView;
    }

}
