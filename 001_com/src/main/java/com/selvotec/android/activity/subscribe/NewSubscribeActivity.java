/*
 * Hosts the two new-subscription tabs, by disease and by doctor, and passes every result code from
 * its child screens on as its own result. An intent flag of 0xFF01 selects tab 1; any other value,
 * including no flag at all, selects tab 0.
 */
package com.selvotec.android.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;

import com.android.comm.activity.ProfileTabHostActivity;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;

import java.util.List;

public class NewSubscribeActivity extends ProfileTabHostActivity {

    /**
     * Result codes read by the subscription list screen: RESULT_NEW_ALL asks it to refresh both
     * lists, and RESULT_NEW_DISEASE only the disease list.
     */
    public static final int RESULT_NEW_ALL = 30;
    public static final int RESULT_NEW_DISEASE = 31;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        setChildContentView(R.layout.activity_newsubscribe);
        engine();

        int flag = getIntent().getIntExtra("flag", 0);
        if(flag == 0xFF01){
            setSelectTab(1);
        }else{
            setSelectTab(0);
        }
    }

    @Override
    protected String onTitle() {
        return "新增订阅";
    }

    @Override
    protected void onEngineTabs(List<Tab> tabs) {
        tabs.add(new Tab(NewDiseaseSubscribeActivity.class, "按疾病订阅", 0, R.layout.tab_new_subscribe_disease));
        tabs.add(new Tab(NewDoctorSubscribeActivity.class, "按医生订阅", 1, R.layout.tab_new_subscribe_doctor));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child result code, including a cancel, becomes this activity's result unchanged.
        setResult(resultCode);
    }
}
