package com.selvotec.ptt.me.booking;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.utils.ToastUtil;

/**
 * The detail of one partner-hospital (guide) booking order, opened from the order lists when the
 * order has no web detail page: doctor, hospital and department, patient, schedule and state.
 */
public class DaoYiTongDetailActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String coopOrderId) {
        Intent intent = new Intent(activity, DaoYiTongDetailActivity.class);
        intent.putExtra("coopOrderId", coopOrderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_daoyitong_detail;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.ptt_daoyitong_detail_title);
    }

    @Override
    protected void init() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("cooperation_getCooperationOrderDetail");
        builder.put("coopOrderId", getIntent().getStringExtra("coopOrderId"));
        builder.clazz(CooperationOrderDetailEntity.class);
        builder.callback(new RequestCallbackV2<CooperationOrderDetailEntity>() {
            @Override
            public void onSuccess(long id, BaseRequest request, CooperationOrderDetailEntity entity) {
                if (entity.content != null && !isFinishing()) {
                    showOrder(entity.content);
                }
            }

            @Override
            public void onFailed(long id, BaseRequest request, CooperationOrderDetailEntity entity) {
                ToastUtil.longShow(entity.msg);
            }
        });
        builder.request();
    }

    private void showOrder(CooperationOrderListEntity.Data order) {
        ((TextView) findViewById(R.id.tv_status)).setText(order.statusDesc);
        ((TextView) findViewById(R.id.tv_doctor_name)).setText(order.doctorName);
        ((TextView) findViewById(R.id.tv_hospital_name)).setText(
                (order.hospitalName == null ? "" : order.hospitalName) + " "
                        + (order.facultyName == null ? "" : order.facultyName));
        ((TextView) findViewById(R.id.tv_patient_name)).setText(order.patientName);
        ((TextView) findViewById(R.id.tv_diagnose_time)).setText(order.schedule);
    }
}
