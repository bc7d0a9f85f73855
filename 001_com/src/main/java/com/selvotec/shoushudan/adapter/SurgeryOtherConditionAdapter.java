package com.selvotec.shoushudan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

/**
 * The contraindications of the surgery form, one check box each; getCheckStatus() tells which
 * are ticked, in the order of the list.
 */
public class SurgeryOtherConditionAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mConditions;
    private final boolean[] mCheckStatus;

    public SurgeryOtherConditionAdapter(Context context, List<String> conditions) {
        mContext = context;
        mConditions = conditions;
        mCheckStatus = new boolean[conditions.size()];
    }

    public boolean[] getCheckStatus() {
        return mCheckStatus;
    }

    @Override
    public int getCount() {
        return mConditions.size();
    }

    @Override
    public Object getItem(int position) {
        return mConditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckBox checkBox = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(mContext);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(mConditions.get(position));
        checkBox.setChecked(mCheckStatus[position]);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckStatus[position] = isChecked;
            }
        });
        return checkBox;
    }
}
