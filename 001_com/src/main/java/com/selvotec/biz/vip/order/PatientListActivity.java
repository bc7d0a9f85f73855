package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.event.ClosePatientListEvent;

import de.greenrobot.event.EventBus;

/**
 * 功能：选择就诊人。预约流程中确定后写入预约订单；从from="common"处打开时把点选的就诊人以"select"回传。
 * 新增就诊人后AddNewPatientActivity同样写入订单（并关闭本页）或回传。
 */
public class PatientListActivity extends AbsBaseActivity {
    private static final String FROM = "from";
    private static final String REQUEST_CODE = "requestCode";
    private PatientListFragment patientListFragment;
    private String from;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PatientListActivity.class));
    }

    /**
     * 打开该页面并从from处返回
     */
    public static void startActivityForResult(Activity activity, String from, int requestCode) {
        Intent intent = new Intent(activity, PatientListActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_order_patient_list_activity;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "选择就诊人";
    }

    @Override
    protected Object getActionBarRightValue() {
        return "新增";
    }

    @Override
    protected void onActionBarRight(View view) {
        if (from == null) {
            AddNewPatientActivity.startActivity(this);
        } else {
            AddNewPatientActivity.startActivityForResult(this, from, getIntent().getIntExtra(REQUEST_CODE, 0));
        }
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        from = getIntent().getStringExtra(FROM);
        patientListFragment = (PatientListFragment) getSupportFragmentManager().findFragmentById(R.id.vip_patient_list_fragment);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!patientListFragment.hasSelectPatient || patientListFragment.getSelectPatient() == null) {
                    ToastUtil.longShow(R.string.pre_patient_is_choose);
                    return;
                }
                if ("common".equalsIgnoreCase(from)) {
                    Intent intent = new Intent();
                    intent.putExtra("select", patientListFragment.getSelectPatient());
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    patientListFragment.saveDetailInfo();
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            setResult(resultCode, data);
            finish();
        }
    }

    public void onEvent(ClosePatientListEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
