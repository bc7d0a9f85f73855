/*
 * Activity that shows a doctor introduction under a title bar set to "医生简介". Callers open it
 * through either startActivity overload, which stores doctorId, doctorName and optionally from as
 * intent extras. getLayoutID supplies the layout, and init looks up the title views and wires the
 * two buttons. The left button closes the screen. The right button opens DoctorInfoCorrectActivity
 * with the doctorId read back from the launching intent.
 */
package com.selvotec.prehospital.drinformation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.doctorhome.DoctorInfoCorrectActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoInctroduceActivity extends AbsPreBaseActivity {
    //黄页点击确认按钮
    public static final String FROM_YELLOW_PAGER_CONFIRM = "yellowPager_confirm";

    private TextView mLeft, mRight;
    private TextView mTvTitle;

    //标记来源
    public String from;

    @Override
    protected int getLayoutID() {
        return R.layout.pre_doctorinforintroduceactivity_layout;
    }

    @Override
    protected void init() {
        mTvTitle = (TextView) findViewById(R.id.pre_tv_title);
        mLeft = (TextView) findViewById(R.id.pre_btn_title_left);
        mRight = (TextView) findViewById(R.id.btn_title_right);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Hands the clicked view, together with the listener's class, method name and
                // signature strings, to MobileDispatcher.monitorListener before the button's own
                // action runs.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/drinformation/DoctorInfoInctroduceActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/drinformation/DoctorInfoInctroduceActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // doctorId comes from the extras that startActivity put in the intent; if the
                // activity was started without that extra, getStringExtra yields null and null is
                // passed on.
                DoctorInfoCorrectActivity.startDoctorInfoCorrectActivity(DoctorInfoInctroduceActivity.this, getIntent().getStringExtra("doctorId"));
            }
        });
        mTvTitle.setText("医生简介");
    }

    /**
     * Starts the screen without a from extra, so getIntent().getStringExtra("from") is null in the
     * started activity.
     */
    public static void startActivity(Activity context, String doctorId, String doctorName) {
        Intent intent = new Intent(context, DoctorInfoInctroduceActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument overload, but also stores from, for example
     * FROM_YELLOW_PAGER_CONFIRM, under the key "from".
     */
    public static void startActivity(Activity context, String doctorId, String doctorName,String from) {
        Intent intent = new Intent(context, DoctorInfoInctroduceActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }
}
