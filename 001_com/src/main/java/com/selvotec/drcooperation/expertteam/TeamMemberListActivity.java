/*
 * Shows a team member screen whose title bar displays the team name from the launching Intent,
 * with the right button hidden and the left button closing the screen. The static starter puts
 * both the "teamName" and "teamId" extras. init reads only "teamName", and TeamMemberListFragment
 * reads "teamId" from this activity's Intent.
 */
package com.selvotec.drcooperation.expertteam;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 医生合作团队成员列表
 */
public class TeamMemberListActivity extends AbsBaseActivity {

    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;

    private String mTeamName;

    @Override
    protected int getLayoutID() {
        return R.layout.drcoop_team_member_list_activity;
    }

    @Override
    protected void init() {
        // Injection must run before the title views are touched below, because the annotated
        // fields are null until then.
        ButterKnife.inject(this);
        // getStringExtra gives null when the extra is absent, and isEmpty treats null and ""
        // alike, so both fall back to the default title.
        mTeamName = getIntent().getStringExtra("teamName");
        if (!TextUtils.isEmpty(mTeamName)) {
            tvTitle.setText(mTeamName);
        } else {
            tvTitle.setText("团队成员");
        }
        // INVISIBLE rather than GONE keeps the button's space in the title bar, so the title stays
        // where it would be with the button shown.
        btnTitleRight.setVisibility(View.INVISIBLE);

        btnTitleLeft.setOnClickListener
                (new View.OnClickListener
                        () {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Passes the clicked view, the listener's class path and its method
                        // signature to the dispatcher before the screen is finished.
                        MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamMemberListActivity$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        finish();
                    }
                });
    }

    /**
     * 跳转到合作团队成员列表页面
     *
     * @param activity 当前activity
     * @param teamId   团队Id
     */
    public static void startTeamMemberListActivity(Activity activity, String teamId, String teamName) {
        Intent intent = new Intent(activity, TeamMemberListActivity.class);
        // These keys must match the one read in init and the "teamId" key read by
        // TeamMemberListFragment.
        intent.putExtra("teamName", teamName);
        intent.putExtra("teamId", teamId);
        activity.startActivity(intent);
    }
}
