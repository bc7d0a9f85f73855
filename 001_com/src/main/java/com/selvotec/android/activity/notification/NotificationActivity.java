/*
 * Tab host for notifications that, once permissions are confirmed, shows an unread tab and an all
 * tab, each backed by its own list activity. It also forwards two special result codes to its own
 * caller.
 */
package com.selvotec.android.activity.notification;

import android.content.Intent;
import android.os.Bundle;

import com.android.comm.activity.ProfileTabHostActivity;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;

import java.util.List;

public class NotificationActivity extends ProfileTabHostActivity {

    @Override
    protected String onTitle() {
        return "站内信";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)){
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            this.finish();
        }else {
            setChildContentView(R.layout.new_activity_notification);
        }
    }

    @Override
    protected void onEngineTabs(List<Tab> data) {
        // The unread tab takes index 0 and the all tab index 1, and each has its own bar layout.
        data.add(new Tab(NotificationUnReadListActivity.class, "未读", 0, R.layout.tab_bar_left_corner_1_1_0_0));
        data.add(new Tab(NotificationAllListActivity.class, "全部", 1, R.layout.tab_bar_right_corner_0_0_1_1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NotificationDetailActivity sets 498 and 499 on its home-screen routes. When either code
        // reaches this host, it passes the same code and intent on to its caller and closes. Any
        // other result code is ignored here.
        if (resultCode == 498) {
            setResult(498, data);
            finish();
        } else if (resultCode == 499) {
            setResult(499, data);
            finish();
        }
    }
}
