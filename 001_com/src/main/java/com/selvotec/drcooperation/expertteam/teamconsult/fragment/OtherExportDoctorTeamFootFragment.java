/*
 * Shows a footer panel for an expert-team consultation: the team name, a reply line with the
 * number of people helped, and a tap target that opens the team's detail page. It reads all of
 * this from the ExportDoctorTeamFlowEntityHelper singleton rather than holding its own data. Views
 * are injected and helper is obtained in onViewCreated, and the click listener is set in
 * onActivityCreated. setFootState relies on both, so it can only run after onViewCreated.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.drcooperation.expertteam.teamconsult.OtherExpertDoctorTeamFlowActivity;
import com.selvotec.drcooperation.expertteam.teamconsult.manager.ExportDoctorTeamFlowEntityHelper;

import java.util.ArrayList;
import java.util.List;

public class OtherExportDoctorTeamFootFragment extends Fragment implements View.OnClickListener
{
    @InjectView(R.id.rl_footor_want_consult)
    RelativeLayout rlWantConsult;
    @InjectView(R.id.tv_footor_want_consult_tip)
    TextView tvWantConsultTip;
    @InjectView(R.id.tv_footor_want_consult_hint)
    TextView tvWantConsultHint;
    public static final String TYPE_TEXT = "text";
    /**
     * Shared store of the flow entity; obtained in onViewCreated, so it is null before then.
     */
    ExportDoctorTeamFlowEntityHelper helper;
    private OtherExpertDoctorTeamFlowActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_other_view_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        helper = ExportDoctorTeamFlowEntityHelper.getInstance();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState)
    {
        mActivity = (OtherExpertDoctorTeamFlowActivity) getActivity();
        setListener();
    }

    /**
     * 点击事件
     */
    private void setListener()
    {
        rlWantConsult.setOnClickListener(this);
    }

    /**
     * 填入respone
     */
    public void setFootState()
    {
        // Shows the panel and fills it from helper. A help count that is empty or "0" gives the
        // plain reply line. Otherwise the count is added in orange; for example, "12" renders
        // 已帮助12人 with the 12 in #ff8c28.
        rlWantConsult.setVisibility(View.VISIBLE);
        tvWantConsultTip.setText(helper.getTeamName());
        if (helper.getHelpCount().isEmpty() || TextUtils.equals("0", helper.getHelpCount()))
        {
            tvWantConsultHint.setText(Html.fromHtml("专家和团队成员一起回复"));
        }
        else
        {
            tvWantConsultHint.setText(Html.fromHtml("专家和团队成员一起回复，已帮助<font color=\"#ff8c28\">" + helper.getHelpCount() + "</font>人"));
        }
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<Object>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/drcooperation/expertteam/teamconsult/fragment/OtherExportDoctorTeamFootFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        // Only the consult panel is given this listener, so its id is the single case.
        switch (v.getId())
        {
            case R.id.rl_footor_want_consult:
                toTeamDetail();
                break;
        }

    }

    /**
     * 进入团队详情页
     */
    private void toTeamDetail()
    {
        // Opens the detail page with the team id read from the shared helper.
        TeamDetailActivity.startTeamDetailActivity(getActivity(), helper.getTeamId());
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the injected view fields so they do not outlive the destroyed view; setFootState
        // would then work on null fields until the view is created again.
        ButterKnife.reset(this);
    }

}
