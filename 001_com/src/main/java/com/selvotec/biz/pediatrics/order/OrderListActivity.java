/*
 * Order list screen whose own code only handles navigation. The back icon and the system back key
 * both open HomeActivity with the target_activity and isOrderList extras and then finish. The
 * consult view records a Umeng click and opens BookDoctorsActivity. Every click is first reported
 * to MobileDispatcher.monitorListener along with the clicked view.
 */
package com.selvotec.biz.pediatrics.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.pediatrics.doctor.BookDoctorsActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends AbsBaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    private static final String FROM = "from";

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Adds the "from" extra, which no code in this class reads.
     */
    public static void startActivity(Activity activity, String from) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra(FROM, from);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_pediatrics_order_list;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onBackPressed() {
        // Uses the same extras as the iv_back branch of onClick; keep the two in step so both
        // exits land on the same HomeActivity target.
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent.putExtra("target_activity", HomeActivity.TARGET_ACTIVITY_FORME);
        intent.putExtra("isOrderList",true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!mIsFinishing) {
            ButterKnife.inject(this);
        }
    }

    @OnClick({R.id.iv_back,R.id.tv_consult})
    @Override
    public void onClick(View view) {
        // The clicked view goes in a list, together with this class's path, the method name and
        // this method's JVM signature string.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/OrderListActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent();
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("target_activity", HomeActivity.TARGET_ACTIVITY_FORME);
                intent.putExtra("isOrderList",true);
                startActivity(intent);
                finish();
                break;
            // Records the click with Umeng before opening the doctor booking screen, and does not
            // finish this activity.
            case R.id.tv_consult://显示咨询
                //添加友盟统计
                UmengUtil.umengClick(this,"UMengPaediatricsBooking_Reservation_Reservation");
                BookDoctorsActivity.startBookDoctorsActiviy(this);
                break;
        }
    }
}
