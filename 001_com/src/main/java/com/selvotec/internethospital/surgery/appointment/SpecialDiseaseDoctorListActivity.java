/*
 * Hosts the doctor list for one disease: startActivty puts the disease name into the intent, and
 * init binds the back button, which finishes the activity.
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
 * 专科手术某一疾病的一览
 */

public class SpecialDiseaseDoctorListActivity extends AbsBaseActivity{

    @InjectView(R.id.iv_back)
    ImageView ivBack;


    @Override
    protected int getLayoutID() {
        return R.layout.surgery_activity_special_disease_doctor;
    }

    @Override
    protected void init() {
        // Binding must come before ivBack is used, because ivBack is null until inject assigns it.
        ButterKnife.inject(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The clicked view, class name, method name and method descriptor are handed to
                // MobileDispatcher before the activity closes.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/internethospital/surgery/appointment/SpecialDiseaseDoctorListActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });

    }

    public static void startActivty(Activity activity,String diseaseName){
        Intent intent = new Intent(activity,SpecialDiseaseDoctorListActivity.class);
        // The "diseaseName" key is the one SpecialDiseaseDoctorListFragment reads from its host
        // activity's intent.
        intent.putExtra("diseaseName",diseaseName);
        activity.startActivity(intent);
    }
}
