package com.selvotec.ptt.me.booking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Shown after a partner-hospital (guide) booking order has been committed: the title, the result
 * and the tips the server returned; the button opens the new order's detail.
 */
public class DaoYiTongSuccessActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String coopOrderId, String tips, String title,
            String resultDesc) {
        Intent intent = new Intent(activity, DaoYiTongSuccessActivity.class);
        intent.putExtra("coopOrderId", coopOrderId);
        intent.putExtra("tips", tips);
        intent.putExtra("title", title);
        intent.putExtra("resultDesc", resultDesc);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_daoyitong_success;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_result_desc)).setText(getIntent().getStringExtra("resultDesc"));
        ((TextView) findViewById(R.id.tv_tips)).setText(getIntent().getStringExtra("tips"));
        findViewById(R.id.btn_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaoYiTongDetailActivity.startActivity(DaoYiTongSuccessActivity.this,
                        getIntent().getStringExtra("coopOrderId"));
                finish();
            }
        });
    }
}
