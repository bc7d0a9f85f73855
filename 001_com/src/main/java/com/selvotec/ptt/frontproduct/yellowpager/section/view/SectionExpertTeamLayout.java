package com.selvotec.ptt.frontproduct.yellowpager.section.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.DoctorTeamEntity;

import java.util.List;

/**
 * The department's expert teams: a title row whose "more" opens the team list, then one row per
 * team (name, leader, members, speciality) that opens the team's page.
 */
public class SectionExpertTeamLayout extends LinearLayout {

    public SectionExpertTeamLayout(Context context) {
        this(context, null);
    }

    public SectionExpertTeamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTeamData(final Activity activity, List<DoctorTeamEntity> teams, String sectionName, OnClickListener moreListener) {
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(activity);
        title.setPadding(padding, padding, padding, padding);
        title.setText(sectionName + "专家团队    更多 >");
        title.setOnClickListener(moreListener);
        addView(title);
        for (final DoctorTeamEntity team : teams) {
            TextView row = new TextView(activity);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setText(team.teamName + "  " + team.leaderName + "  " + team.memberCount + "人\n" + team.specialty);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamDetailActivity.startTeamDetailActivity(activity, team.teamId);
                }
            });
            addView(row);
        }
    }
}
