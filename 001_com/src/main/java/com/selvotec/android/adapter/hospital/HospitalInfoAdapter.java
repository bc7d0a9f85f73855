/*
 * Shows hospital details as title/value rows taken from MapAdapter by position. Each row's value
 * goes into an AlowTextView limited to three lines, sharing one click listener and one drawable
 * callback. getValueByPosition formats the raw value by row index: a unit suffix for some rows,
 * and a grade label from Const.hospitalGrade for row 0.
 */
package com.selvotec.android.adapter.hospital;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.MapAdapter;
import com.selvotec.android.platform.Const;
import com.selvotec.android.view.AlowTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class HospitalInfoAdapter extends MapAdapter {

    /**
     * Loaded in the constructor and also handed out by the drawable callback, which reloads it
     * only if it is null.
     */
    private Drawable rightDrawable;
    private View.OnClickListener clickListener;

    public HospitalInfoAdapter(Activity activity, Map<String, Object> map,
			LinkedHashMap<String, String> titleMap, boolean isMeasure, View.OnClickListener listener) {
		super(activity, map, titleMap, isMeasure);
        clickListener = listener;
        rightDrawable = activity.getResources().getDrawable(R.drawable.icon_arrow_down_new);
	}

	@Override
	protected View getConverView(int position, View convertView) {
		// A new view is inflated on every call and convertView is ignored, so no bound state
		// carries over between rows.
		View v = inflateView(R.layout.item_default_map_hosintro);
        ((TextView)v.findViewById(R.id.tv_map_title)).setText(getTitleByPosition(position));
        AlowTextView tv = ((AlowTextView)v.findViewById(R.id.tv_map_value));
        tv.setOnClickListener(clickListener);
        tv.setMaxLines(3);
        tv.setAlowTextViewDrawableCallBack(alowTextViewDrawableCallBack);
        tv.setText(getValueByPosition(position));
        // The position is stored as the tag so code handling clicks can tell which row it came
        // from.
        tv.setTag(position);
        return v;
    }

    private AlowTextView.OnAlowTextViewDrawableCallBack alowTextViewDrawableCallBack = new AlowTextView.OnAlowTextViewDrawableCallBack() {
        @Override
        public Drawable getAlowDrawable() {
            if(rightDrawable  == null)
                rightDrawable = getDrawable(R.drawable.icon_arrow_down);
            return rightDrawable;
        }
    };

    /**
     * Empty values are returned unchanged, with no suffix; e.g. "12" at position 4 becomes "12个"
     * and "3" at position 5 becomes "3位".
     */
    private String getValueByPosition(int position) {
		String title = getMapValueByPosition(position).toString();
		if(title.length() == 0)
			return title;
		switch(position){
			case 4:
                title+="个";
				break;
			case 5:
			case 6:
                title+="位";
				break;
			case 0:
				try {
				int index = Integer.parseInt(title);
				// Grades past the end are clamped to the last label, e.g. 9 with a five-label
				// array gives index 4; negative or non-numeric values are shown as they are.
				index = index >= Const.hospitalGrade.length ? (Const.hospitalGrade.length - 1) : index;
				if (index >= 0)
                title = Const.hospitalGrade[index];
				} catch (NumberFormatException e) {
					// keep the raw value
				}
				break;
		}
        return title;
	}
}
