/*
 * Shows a cancellation confirmation screen whose message comes from the "tipInfo" intent extra
 * written by startActivity; the back key and both back buttons close it.
 */
package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CancelSuccessActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_tip_info)
    public TextView tv_tip_info;

    private String tipInfo;

    public static void startActivity(Activity activity, String tipInfo) {
        Intent intent = new Intent(activity, CancelSuccessActivity.class);
        intent.putExtra("tipInfo", tipInfo);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_a_vip_order_cancel;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // A missing extra yields null, which the text view shows as empty.
        tipInfo = getIntent().getStringExtra("tipInfo");
        tv_tip_info.setText(tipInfo);
    }

    /**
     * finish is called before the superclass handles the key, so the back key closes the screen
     * whether or not the base class consumes it.
     */
    @Override
    @SuppressWarnings("static-access")
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == event.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both ids lead to the same finish; any other id is ignored.
     */
    @OnClick({R.id.iv_back, R.id.btn_go_back})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.btn_go_back:
                finish();
                break;
            default:
                break;
        }
    }
}
