/*
 * Shows a confirmation screen whose message arrives in the "tipInfo" extra. The back key, the back
 * icon and the go-back button all just finish it. startActivity packs the extra, and init reads it
 * after view injection.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class CancelSuccessActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_tip_info)
    public TextView tv_tip_info;

    private String tipInfo;

    /**
     * A null tipInfo is stored as a null extra, and setText then leaves the text view empty.
     */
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

        // Injection must come first, or tv_tip_info would still be null when setText runs.
        tipInfo = getIntent().getStringExtra("tipInfo");
        tv_tip_info.setText(tipInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish() is called for the back key, and super still handles every key, so other keys
        // keep their default behavior.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_go_back, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_back:
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
