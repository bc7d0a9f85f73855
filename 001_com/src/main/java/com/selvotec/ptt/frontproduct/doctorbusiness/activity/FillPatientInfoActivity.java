/*
 * Hosts a patient-information form for a consultation order, held in FillPatientInfoFragment from
 * the layout. That fragment validates the input, uploads it and decides whether leaving would lose
 * data. init must run first: it binds the views, finds the fragment and builds the confirm dialog
 * that the later methods use. Tapping the ordering view passes a network check, a fragment check
 * and a fast-click guard before starting the upload. A result carrying PAY_REQUEST then opens
 * either the success page or the order pages. Back, by key or title button, either finishes or
 * asks through BackConfirmDialog.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderDetailInfo;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BackConfirmDialog;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.FillPatientInfoFragment;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.fenratia.zhumu.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FillPatientInfoActivity extends AbsBaseActivity {

    /**
     * Request code that onActivityResult compares against; results with any other code are left to
     * the superclass only.
     */
    public static final int PAY_REQUEST = 0x1101;
    /**
     * Found in init from the layout, not created here. onClick, onBackPressed and onBackClick use
     * it without a null check, so they rely on init having found it.
     */
    private FillPatientInfoFragment mChildFragment;
    @InjectView(com.selvotec.android.R.id.btn_title_left)
    TextView mBtnLeft;
    @InjectView(com.selvotec.android.R.id.tv_goto_ordering)
    TextView mGotoOrdering;

    BackConfirmDialog backConfirmDialog;

    @Override
    protected int getLayoutID() {
        return com.selvotec.android.R.layout.ptt_activity_fill_patient_info;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mChildFragment = (FillPatientInfoFragment) getSupportFragmentManager().findFragmentById(com.selvotec.android.R.id.fill_patient_info_fragment);
        backConfirmDialog = new BackConfirmDialog();
    }
    @OnClick({com.selvotec.android.R.id.tv_goto_ordering})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.selvotec.android.R.id.tv_goto_ordering:
                // && short-circuits, so the fragment only validates once the network check has
                // passed.
                if (NetWorkUtils.checkNetWork() && mChildFragment.checkPatientInfo()) {
                    // The fast-click guard covers both the analytics event and the upload, so a
                    // rapid second tap does nothing.
                    if (!Utils.isFastClick()){
                        MobclickAgent.onEvent(this, "doctorevection_order_gotopay");

                        mChildFragment.startUpload();
                    }
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PAY_REQUEST == requestCode) {
            String orderId = data.getStringExtra("STRING_RESULT");
            // resultCode 1 is treated as success; any other code, including a cancel, leads to the
            // order pages with the same orderId.
            if (1 == resultCode) {
                PaySuccessActivity.startActivity(this, orderId);
            } else {
                // With CLEAR_TOP and SINGLE_TOP, a HomeActivity already in the task is brought
                // forward with these extras instead of a new one being stacked. The order list and
                // the local order detail are then started on top, in that order.
                Intent intent=new Intent(this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isOrderList", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                MyOrderIntegrateV2Activity.startActivity(this,"");
                LocalConsultOrderActivity.startActivity(this,orderId);
            }
        }
    }
    @Override
    public void onBackPressed() {
        if (mChildFragment.isNeedShowDialog()){
            showDialog();
        }else {
            finish();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mChildFragment != null) mChildFragment.resetPatientOrderInfo();
    }
    public void onBackClick(View view) {
        if (mChildFragment.isNeedShowDialog()){
            showDialog();
        }else {
            finish();
        }
    }
    /**
     * Puts the order detail in as a Serializable extra under "orderDetailInfo". The String
     * overload below stores only an id under "orderid".
     */
    public static void startActivity(Context context, ConsultOrderDetailInfo orderDetailInfo) {
        Intent intent = new Intent(context, FillPatientInfoActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("orderDetailInfo",orderDetailInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, FillPatientInfoActivity.class);
        intent.putExtra("orderid", orderId);
        context.startActivity(intent);
    }

    /**
     * Sets the dialog's title, button texts and listener each time before showing it under the tag
     * "backConfirmDialog".
     */
    private void showDialog() {
        backConfirmDialog.setTitle(getString(com.selvotec.android.R.string.toast_lose_info));
        backConfirmDialog.setOnclickListener(onClickListener);
        backConfirmDialog.setLeft(getString(com.selvotec.android.R.string.back));
        backConfirmDialog.setRight(getString(com.selvotec.android.R.string.toast_think_again));
        backConfirmDialog.show(getSupportFragmentManager(), "backConfirmDialog");
    }

    /**
     * For the dialog's buttons, the back id only dismisses the dialog and keeps the form.
     * think_again clears the fragment's order data and closes the screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/doctorbusiness/activity/FillPatientInfoActivity$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            // The id R.id.back comes from the com.fenratia.zhumu R class, while think_again comes
            // from com.selvotec.android.R.
            switch (v.getId()){
                case R.id.back:
                    backConfirmDialog.getDialog().dismiss();
                    break;
                case com.selvotec.android.R.id.think_again:
                    if (mChildFragment!=null){
                        mChildFragment.resetPatientOrderInfo();
                    }
                    finish();
                    break;
            }
        }
    };
}
