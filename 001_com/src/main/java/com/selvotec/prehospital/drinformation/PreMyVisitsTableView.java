/*
 * Horizontal weekly schedule strip: one header column inflated from a fixed layout followed by
 * seven day columns, all sharing the width equally. setData labels the day columns Sunday through
 * Saturday and fills each with its morning, afternoon and evening text, highlighting non-empty
 * slots in green.
 */
package com.selvotec.prehospital.drinformation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;

public class PreMyVisitsTableView extends LinearLayout {

    public static class DataInfo {
        public String morning;
        public String afternoon;
        public String evening;

        /**
         * Package-private, so instances come only from code in this package.
         */
        DataInfo(String morning, String afternoon, String evening) {
            this.morning = morning;
            this.afternoon = afternoon;
            this.evening = evening;
        }
    }

    private String[] mWeeks;
    /**
     * The seven day columns, created once in init and reused by each setData call.
     */
    private View[] mVisits;

    public PreMyVisitsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PreMyVisitsTableView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);

        // Width 0 with weight 1 gives each of the eight children one eighth of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);

        mVisits = new View[7];
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View v = layoutInflater.inflate(R.layout.pre_view_visits_table, null);
        addView(v, layoutParams);
        for (int i = 0; i < 7; i++) {
            mVisits[i] = layoutInflater.inflate(R.layout.pre_view_visits_table_item, null);
            addView(mVisits[i], layoutParams);
        }
    }

    /**
     * The array needs at least seven entries, index 0 being Sunday; a null entry leaves that day
     * with only its label.
     */
    public void setData(DataInfo[] dataInfo) {
        mWeeks = new String[]{
                "日",
                "一",
                "二",
                "三",
                "四",
                "五",
                "六"
        };

        for (int i = 0; i < 7; i++) {
            initItem(mVisits[i], mWeeks[i], dataInfo[i]);
        }
    }

    private void initItem(View mVisit, String week, DataInfo dataInfo) {
        TextView visits_table_week = (TextView) mVisit.findViewById(R.id.visits_table_week);
        visits_table_week.setText(week);
        // A non-null entry must have non-null morning, afternoon and evening strings; an empty
        // string means no visit and keeps the current background.
        if (dataInfo != null) {
            TextView visits_table_morning = (TextView) mVisit.findViewById(R.id.visits_table_morning);
            if (!dataInfo.morning.equals("")) {
                visits_table_morning.setBackgroundResource(R.drawable.pre_call_time_green);
            }
            visits_table_morning.setText(dataInfo.morning);

            TextView visits_table_noon = (TextView) mVisit.findViewById(R.id.visits_table_noon);
            if (!dataInfo.afternoon.equals("")) {
                visits_table_noon.setBackgroundResource(R.drawable.pre_call_time_green);
            }
            visits_table_noon.setText(dataInfo.afternoon);

            TextView visits_table_evening = (TextView) mVisit.findViewById(R.id.visits_table_evening);
            if (!dataInfo.evening.equals("")) {
                visits_table_evening.setBackgroundResource(R.drawable.pre_call_time_green);
            }
            visits_table_evening.setText(dataInfo.evening);
        }
    }

}
