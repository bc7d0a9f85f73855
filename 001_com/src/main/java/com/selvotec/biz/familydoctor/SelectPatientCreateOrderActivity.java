package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * First step of ordering a family doctor service: hosts SelectPatientCreateOrderFragment, which
 * fills the order entity held here with the chosen patient. A patient created on the way (101)
 * reloads the list with it; a finished order (102) closes this page.
 */
public class SelectPatientCreateOrderActivity extends AbsBaseActivity {
    private static final String EXTRA_INFO_ENTITY = "infoEntity";

    private FamilyDoctorComfirmInfoEntity mInfoEntity;

    public static void startActivityBySpaceId(Activity activity, String doctorSpaceId, String doctorName,
                                              String serviceId, String serviceName, String servicePrice) {
        FamilyDoctorComfirmInfoEntity entity = new FamilyDoctorComfirmInfoEntity();
        entity.doctorSpaceId = doctorSpaceId;
        entity.doctorName = doctorName;
        entity.produceId = serviceId;
        entity.produceServiceName = serviceName;
        entity.productServicePrice = servicePrice;
        Intent intent = new Intent(activity, SelectPatientCreateOrderActivity.class);
        intent.putExtra(EXTRA_INFO_ENTITY, entity);
        activity.startActivity(intent);
    }

    public FamilyDoctorComfirmInfoEntity getInfoEntity() {
        if (mInfoEntity == null) {
            mInfoEntity = getIntent().getParcelableExtra(EXTRA_INFO_ENTITY);
        }
        return mInfoEntity;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_patient_create_order;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            SelectPatientCreateOrderFragment fragment = (SelectPatientCreateOrderFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_select_patient_create_order);
            if (fragment != null) {
                fragment.getBackData(data.getStringExtra("patiendId"));
            }
        } else if (requestCode == 102 && (resultCode == RESULT_OK || resultCode == 1)) {
            finish();
        }
    }
}
