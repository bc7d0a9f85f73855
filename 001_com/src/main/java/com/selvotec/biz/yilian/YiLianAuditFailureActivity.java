package com.selvotec.biz.yilian;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 易联合作挂号初审不通过页面，显示服务端返回的原因
 */
public class YiLianAuditFailureActivity extends AbsBaseActivity {
    private static final String MSG = "msg";

    public static void startActivity(Activity activity, String msg) {
        Intent intent = new Intent(activity, YiLianAuditFailureActivity.class);
        intent.putExtra(MSG, msg);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_yilian_audit_failure_activity;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "审核未通过";
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_audit_failure_msg)).setText(getIntent().getStringExtra(MSG));
    }
}
