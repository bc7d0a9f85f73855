/*
 * Shows the user's subscriptions in two tabs, disease articles and doctor updates, and records
 * which of them need reloading when a screen returns a result. The right-hand button opens the
 * intro screen with a type extra that depends on the selected tab. Each isRefresh getter reads and
 * clears its flag, so after a single result it reports true at most once and later calls get
 * false.
 */
package com.selvotec.android.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.comm.activity.ProfileTabHostActivity;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;

import java.util.List;

@Deprecated
public class SubscribeActivity extends ProfileTabHostActivity {

    private boolean refreshDoctor = false;
    private boolean refreshDisease = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        setChildContentView(R.layout.activity_subscribe);
    }

    @Override
    protected String onTitle() {
        return "我的订阅";
    }

    @Override
    protected void onEngineTabs(List<Tab> tabs) {
        tabs.add(new Tab(SubscribeDiseaseListActivity.class, "疾病文章", 1, R.layout.tab_bar_left_corner_1_1_0_0_normal));
        tabs.add(new Tab(SubscribeDoctorListActivity.class, "医生动态", 2, R.layout.tab_bar_right_corner_0_0_1_1_normal));
    }

    public void onRightClick(View v) {
        Intent intent = new Intent(this, SubscribeIntroActivity.class);
        int selectTab = getSelectTab();
        if (selectTab == 1) {
            // Tab 1 sends 0xFF01 and tab 0 sends 0xFF02; any other index starts the intro screen
            // with no type extra.
            intent.putExtra("type", 0XFF01);
        } else if (selectTab == 0) {
            intent.putExtra("type", 0XFF02);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_NEW_ALL refreshes both lists, RESULT_NEW_DISEASE only diseases, and any other
        // code clears both flags.
        refreshDisease = (resultCode == NewSubscribeActivity.RESULT_NEW_DISEASE) || resultCode == NewSubscribeActivity.RESULT_NEW_ALL;
        refreshDoctor = (resultCode == NewSubscribeActivity.RESULT_NEW_ALL);
    }

    public boolean isRefreshDoctor() {
        boolean b;
        // Returns the flag and resets it to false, so after one RESULT_NEW_ALL the first call
        // returns true and the second returns false.
        if (refreshDoctor) {
            b = refreshDoctor;
            refreshDoctor = !refreshDoctor;
        } else
            b = refreshDoctor;
        return b;
    }

    public boolean isRefreshDisease() {
        boolean b;
        // Same read-and-clear behaviour as isRefreshDoctor; this flag is set by either
        // RESULT_NEW_DISEASE or RESULT_NEW_ALL.
        if (refreshDisease) {
            b = refreshDisease;
            refreshDisease = !refreshDisease;
        } else
            b = refreshDisease;
        return b;
    }
}
