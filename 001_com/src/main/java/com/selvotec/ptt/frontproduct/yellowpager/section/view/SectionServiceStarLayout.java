package com.selvotec.ptt.frontproduct.yellowpager.section.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.ptt.doctorbrand.servicestar.entity.ServiceStarEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.List;

/**
 * The department's service stars: a title row whose "more" opens the ranking, then one row per
 * doctor (name, grade, skill, experience) that opens the doctor's home page.
 */
public class SectionServiceStarLayout extends LinearLayout {

    public SectionServiceStarLayout(Context context) {
        this(context, null);
    }

    public SectionServiceStarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setServiceStarData(final Activity activity, List<ServiceStarEntity> list, OnClickListener moreListener) {
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(activity);
        title.setPadding(padding, padding, padding, padding);
        title.setText("服务之星    更多 >");
        title.setOnClickListener(moreListener);
        addView(title);
        for (final ServiceStarEntity entity : list) {
            TextView row = new TextView(activity);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            StringBuilder text = new StringBuilder(entity.getDoctorName()).append("  ").append(entity.getDoctorProfession());
            if (!TextUtils.isEmpty(entity.getDoctorSkill())) {
                text.append('\n').append(entity.getDoctorSkill());
            }
            text.append('\n').append(entity.getDoctorExperence());
            row.setText(text);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoctorHomeActivity.startActivity(activity, entity.getDoctorId(), entity.getDoctorName());
                }
            });
            addView(row);
        }
    }
}
