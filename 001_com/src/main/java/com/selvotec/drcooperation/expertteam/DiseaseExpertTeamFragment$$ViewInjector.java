/*
 * Looks up the four views of DiseaseExpertTeamFragment by resource id in the given source and
 * stores them on the fragment's fields, and reset clears the same fields. Each lookup passes a
 * field description to findRequiredView. Each result is cast to its field's widget type, so the
 * layout's view types must match those casts.
 */
package com.selvotec.drcooperation.expertteam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiseaseExpertTeamFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.drcooperation.expertteam.DiseaseExpertTeamFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_more_service_team, "field 'tvMoreServiceTeam'");
        target.tvMoreServiceTeam = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_team_service_title, "field 'tvTeamServiceTitle'");
        target.tvTeamServiceTitle = (TextView) view;

        view = finder.findRequiredView(source, R.id.ll_list_expert_team, "field 'mExpertTeamsView'");
        target.mExpertTeamsView = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.ly_content, "field 'llRoot'");
        target.llRoot = (LinearLayout) view;

    }

    public static void reset(com.selvotec.drcooperation.expertteam.DiseaseExpertTeamFragment target)
    {
        // Clears exactly the four fields that inject assigned, so the fragment stops referencing
        // those views.
        target.tvMoreServiceTeam = null;
        target.tvTeamServiceTitle = null;
        target.mExpertTeamsView = null;
        target.llRoot=null;
    }
}
