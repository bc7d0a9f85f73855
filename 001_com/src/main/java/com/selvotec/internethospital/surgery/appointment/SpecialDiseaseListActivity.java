/*
 * Hosts the disease list: startActivty opens it with no extras, and init binds the back button,
 * which finishes the activity.
 */
package com.selvotec.internethospital.surgery.appointment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专科手术一级列表
 */

public class SpecialDiseaseListActivity extends AbsBaseActivity{

    @InjectView(R.id.iv_back)
    ImageView ivBack;


    @Override
    protected int getLayoutID() {
        return R.layout.surgery_activity_special_disease;
    }

    @Override
    protected void init() {
        // ivBack is null until inject assigns it, so the listener is attached only after binding.
        ButterKnife.inject(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the clicked view with the listener's class, method name and descriptor
                // before closing.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/internethospital/surgery/appointment/SpecialDiseaseListActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });

    }

    public static void startActivty(Activity activity){
        Intent intent = new Intent(activity,SpecialDiseaseListActivity.class);
        activity.startActivity(intent);
    }
}
