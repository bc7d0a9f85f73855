/*
 * Status page that inflates the team-list empty layout over a given container; its view-creation
 * and view-destruction hooks do nothing.
 */
package com.selvotec.drcooperation.expertteam;

import android.view.View;
import android.view.ViewGroup;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.statuspage.StatusPage;

public class TeamOrderEmptyPager extends StatusPage {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_team_list_empty;
    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    protected void onDestroyView() {

    }

    /**
     * Keeps no reference to the container or the view, so nothing in this class removes the page
     * once it is displayed.
     */
    public void showLoading(ViewGroup viewGroup) {
        display(viewGroup,this);
    }
}
