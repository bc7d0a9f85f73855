/*
 * Confirms a payment and offers one way out. onViewCreated reads the "from" and "orderId" extras
 * and sets RESULT_OK at once. The back button finishes the screen, and when from is "orderlist" it
 * first opens UnifiedOrderDetailActivity for orderId. The title bar is hidden and onBackKeyPressed
 * does nothing here.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class UnifiedPaySuccessActivity extends BaseActivity {
    @InjectView(R.id.btn_goback)
    TextView btn_goback;
    private String from;
    private String orderId;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this);
        from = getIntent().getStringExtra("from");
        orderId = getIntent().getStringExtra("orderId");
        // Set before any user action, so whenever the screen finishes the caller receives
        // RESULT_OK; the detail screen reloads on exactly that.
        setResult(RESULT_OK);
        btn_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/UnifiedPaySuccessActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!Utils.isFastClick()) {
                    // UnifiedOrderDetailActivity passes "orderdetail", so from there this button
                    // only finishes. A null from also just finishes.
                    if ("orderlist".equals(from)) {
                        UnifiedOrderDetailActivity.startActivity(UnifiedPaySuccessActivity.this, orderId);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.hide();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_unified_pay_success;
    }

    @Override
    public void onReload() {

    }

    @Override
    protected void onBackKeyPressed() {
    }

    /**
     * Always started for a result; requestCode comes back to the caller's onActivityResult along
     * with the RESULT_OK set in onViewCreated.
     */
    public static void startActivity(Activity activity, int requestCode, String from, String orderId) {
        Intent intent = new Intent(activity, UnifiedPaySuccessActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, requestCode);

    }
}
