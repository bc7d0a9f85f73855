/*
 * Hosts the insurance description screen. startActivity packs the product, doctor name, space id
 * and patient id into intent extras, which init and InsuranceDescFragment read back. The fragment
 * stores the new order id through setOrderId and then starts the payment screen for result on this
 * activity. onActivityResult here therefore either posts a refresh event and closes, or queues a
 * cancel request for that stored order.
 */
package com.selvotec.ptt.frontproduct.insurance.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;
import com.selvotec.ptt.frontproduct.insurance.api.CancelInsuranceApi;
import com.selvotec.ptt.frontproduct.insurance.event.RefreshInsuranceFlowEvent;

import de.greenrobot.event.EventBus;

public class InsuranceDescActivity extends AbsBaseActivity {

    /**
     * These extra keys are shared with InsuranceDescFragment, which reads the same intent.
     */
    public static final String INSURANCE_INFO = "insurance_info";
    public static final String DOCTORNAME = "doctor_name";
    public static final String SPACEID = "space_id";
    public static final String PATIENTID = "patient_id";
    private GetPresentListResponseEntity.InsuranceInfo insuranceInfo;
    private String patientId;
    /**
     * Null until the fragment's dealSuccess calls setOrderId.
     */
    private String orderId;

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView rightTitle;

    @OnClick(R.id.action_bar_left)
    protected void onBack() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_insurance_desc;
    }

    @Override
    protected void init() {
        // Injection comes first because the next lines use rightTitle and title.
        ButterKnife.inject(this);
        rightTitle.setVisibility(View.INVISIBLE);
        // The product extra is required: without it insuranceInfo is null and the getName call
        // below throws.
        insuranceInfo = (GetPresentListResponseEntity.InsuranceInfo) getIntent().getSerializableExtra(INSURANCE_INFO);
        patientId = getIntent().getStringExtra(PATIENTID);
        title.setText(insuranceInfo.getName());
    }

    /**
     * info travels as a Serializable extra and is read back with getSerializableExtra. name,
     * spaceId and patientId are read by the fragment, and patientId is also read by init.
     */
    public static void startActivity(Context context, GetPresentListResponseEntity.InsuranceInfo info, String name, String spaceId, String patientId) {
        Intent intent = new Intent(context, InsuranceDescActivity.class);
        intent.putExtra(INSURANCE_INFO, info);
        intent.putExtra(DOCTORNAME, name);
        intent.putExtra(SPACEID, spaceId);
        intent.putExtra(PATIENTID, patientId);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 110 is the payment screen: 1 refreshes the insurance flow, -1 cancels the pending order
        if (requestCode == 110) {
            // Request code 110 matches the one gotoPay in InsuranceDescFragment passes to
            // startActivityForResult.
            if (resultCode == 1) {
                EventBus.getDefault().post(new RefreshInsuranceFlowEvent());
                finish();
            } else if (resultCode == -1) {
                // orderId is the value the fragment stored through setOrderId before it opened
                // payment.
                CancelInsuranceApi api = new CancelInsuranceApi(new Fragment(), patientId, orderId);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            }
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
