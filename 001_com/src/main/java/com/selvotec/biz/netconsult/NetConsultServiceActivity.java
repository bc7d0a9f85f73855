package com.selvotec.biz.netconsult;

import android.content.Context;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.netconsult.entity.NetConsultServiceParam;

/**
 * A doctor's online consultation services: hosts NetConsultServiceFragment, which reads the
 * "NetConsultServiceParam" and "availableClickFrom" extras from this activity's intent.
 */
public class NetConsultServiceActivity extends AbsBaseActivity {

    public static void startActivity(Context context, NetConsultServiceParam param, String availableClickFrom) {
        Intent intent = new Intent(context, NetConsultServiceActivity.class);
        intent.putExtra("NetConsultServiceParam", param);
        intent.putExtra("availableClickFrom", availableClickFrom);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_net_consult_service;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        NetConsultServiceParam param = getIntent().getParcelableExtra("NetConsultServiceParam");
        return param.doctorName;
    }

    @Override
    protected void init() {
    }
}
