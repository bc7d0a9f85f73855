/*
 * Renders one order row (doctor, patient, product, price, status) and runs the refund flow started
 * from it. bindData fills the injected views from a PayOrderData.IntentionEntity, shows or hides
 * the supply-data and refund buttons from "1" flags, and keeps the last bound entity in data for
 * the click handlers. A refund click shows the shared wait dialog and fetches alert data;
 * initRefundAlertData stores its content, which showRefundDetailDialog later reads, and may first
 * show an alert handled by onAlertDialogClicked. The confirmation dialog reuses
 * onApplyRefundClickListener, whose btn_right case calls applyRefund; that submit either refreshes
 * the owning fragment or opens the refund detail screen.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.api.GetRefundNetConsultOrderAlertApi;
import com.selvotec.biz.netconsult.api.SubmitRefundNetConsultOrderApplyApi;
import com.selvotec.biz.netconsult.entity.RefundNetConsultOrderAlertEntity;
import com.selvotec.biz.netconsult.entity.RefundNetConsultOrderApplyEntity;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PayOrderListItem extends AbsAdapterItem<PayOrderData.IntentionEntity> {
    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView iv_doctorHeadTemp;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctorName;
    @InjectView(R.id.tv_hospital_name)
    TextView tv_hospitalName;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_patient_name)
    TextView tv_patientName;
    @InjectView(R.id.tv_commit_time)
    TextView tv_commitTime;
    @InjectView(R.id.tv_tel_consultation_activity_mark)
    TextView tvTelConsultationActivityMark;
    @InjectView(R.id.tv_Regular_meals)
    TextView tv_Regular_meals;
    @InjectView(R.id.tv_meals_price)
    TextView tv_meals_price;
    @InjectView(R.id.btn_supply)
    Button btn_supply;
    @InjectView(R.id.rl_button)
    RelativeLayout rl_button;
    @InjectView(R.id.btn_apply_refund)
    Button btnApplyRefund;

    /**
     * Host activity, taken from the fragment at construction; used for dialogs, colours, analytics
     * and starting activities.
     */
    private Activity context;
    /**
     * Entity from the most recent non-null bindData; the click handlers and API callbacks read it
     * when they fire, not when they were created.
     */
    private PayOrderData.IntentionEntity data;
    private PayOrderListFragment fragment;
    /**
     * Refund alert content saved by initRefundAlertData; showRefundDetailDialog reads it, so it
     * must have been set by a successful alert request first.
     */
    private RefundNetConsultOrderAlertEntity.Content content;
    /**
     * waitDialog is built once per item; refundAlertDialog is rebuilt each time an alert or
     * confirmation dialog is needed, replacing the previous one.
     */
    Dialog waitDialog, refundAlertDialog;

    /**
     * The fragment must be a PayOrderListFragment, or the cast throws; applyRefund later calls its
     * onRefresh.
     */
    public PayOrderListItem(Fragment fragment) {
        this.fragment = (PayOrderListFragment) fragment;
        context = fragment.getActivity();
        waitDialog = DialogUtils.getWaitDialog(context);
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_pay_order;
    }

    @Override
    public void init(View convertView) {
        // Fills the @InjectView fields from convertView; bindData relies on this having run first.
        ButterKnife.inject(this, convertView);
    }

    @Override
    public void bindData(PayOrderData.IntentionEntity data) {
        // A null entity leaves the views and the stored data exactly as they were.
        if (data == null) {
            return;
        }
        this.data = data;
        iv_doctorHeadTemp.setRectAdius(9);
        iv_doctorHead.setRectAdius(9);
        // Loads the head image into iv_doctorHead with the default doctor drawable as placeholder;
        // iv_doctorHeadTemp only gets the corner setting.
        HelperFactory.getInstance().getImaghelper().load(data.getHeadImgUrl(), iv_doctorHead, R.drawable.icon_default_doctor_head);

        if (StringUtils.isNotBlank(data.getDoctorName())) {
            tv_doctorName.setText(data.getDoctorName());
        } else {
            tv_doctorName.setText("");
        }
        if (StringUtils.isNotBlank(data.getHospitalName())) {
            // Hospital and faculty are joined by one space, e.g. "City Hospital" and "Cardiology"
            // give "City Hospital Cardiology"; only the hospital name is checked for blank.
            tv_hospitalName.setText(data.getHospitalName() + " " + data.getHospitalFacultyName());
        } else {
            tv_hospitalName.setText("");
        }
        // A blank status hides the view but keeps whatever text it had before.
        if (StringUtils.isNotBlank(data.getStatus())) {
            tv_status.setText(data.getStatus());
            tv_status.setVisibility(View.VISIBLE);
        } else {
            tv_status.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(data.getPatientName())) {
            // The label prefix is always shown, with nothing after it when the name is blank.
            tv_patientName.setText("患者：" + data.getPatientName());
        } else {
            tv_patientName.setText("患者：");
        }
        if (StringUtils.isNotBlank(data.getCommitTime())) {
            tv_commitTime.setText(data.getCommitTime());
        } else {
            tv_commitTime.setText("");
        }

        // TextUtils.equals accepts null, so a missing flag simply hides the mark.
        if (TextUtils.equals(data.isShowPromotionIcon, "1")) {
            tvTelConsultationActivityMark.setVisibility(View.VISIBLE);
        } else {
            tvTelConsultationActivityMark.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(data.getProductTitle())) {
            tv_Regular_meals.setText(data.getProductTitle());
        } else {
            tv_Regular_meals.setText("");
        }

        if (StringUtils.isNotBlank(data.getProductPriceCount())) {
            // The price text is wrapped in parentheses, e.g. "30" is shown as "(30)".
            tv_meals_price.setText("(" + data.getProductPriceCount() + ")");
        } else {
            tv_meals_price.setText("");
        }

        if ("1".equals(data.getIsShowListAppend())) {
            //去补传资料btn的可见性
            btn_supply.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind; it reads PayOrderListItem.this.data at
            // click time, so it opens the supply screen for the entity bound last.
            btn_supply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    // Reports the clicked view and this handler's descriptor to MobileDispatcher
                    // before the click is handled.
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/PayOrderListItem$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(context, "zixun_list_ziliao");
                    // Opens the supply activity for this entity's intention id with the fixed
                    // "flow" and "INTENTION" arguments.
                    SupplyNetCaseDataActivity.startActivity(context, PayOrderListItem.this.data.getIntentionId(),
                            "flow", "INTENTION");
                }
            });
        } else {
            btn_supply.setVisibility(View.GONE);
        }

        if ("1".equals(data.getIsCanApplyRefund())) {
            btnApplyRefund.setVisibility(View.VISIBLE);
            // The shared refund listener is attached only while the button is visible; its
            // btn_apply_refund case starts the refund flow.
            btnApplyRefund.setOnClickListener(onApplyRefundClickListener);
        } else {
            btnApplyRefund.setVisibility(View.GONE);
        }

        // Must run after both button visibilities are set: the container shows if at least one
        // button is visible, and hides when both are gone.
        if (this.btnApplyRefund.getVisibility() == View.VISIBLE || this.btn_supply.getVisibility() == View.VISIBLE) {
            rl_button.setVisibility(View.VISIBLE);
        } else {
            rl_button.setVisibility(View.GONE);
        }

        // statusDef "2" turns all six texts grey (common_g3); otherwise each gets its normal
        // colour. Both branches set all six, so no colour from an earlier bind is left behind.
        if ("2".equals(data.getStatusDef())) {
            tv_patientName.setTextColor(context.getResources().getColor(R.color.common_g3));
            tv_Regular_meals.setTextColor(context.getResources().getColor(R.color.common_g3));
            tv_meals_price.setTextColor(context.getResources().getColor(R.color.common_g3));
            tv_doctorName.setTextColor(context.getResources().getColor(R.color.common_g3));
            tv_hospitalName.setTextColor(context.getResources().getColor(R.color.common_g3));
            tv_status.setTextColor(context.getResources().getColor(R.color.common_g3));
        } else {
            tv_patientName.setTextColor(context.getResources().getColor(com.example.payui.R.color.black));
            tv_Regular_meals.setTextColor(context.getResources().getColor(R.color.common_g1));
            tv_meals_price.setTextColor(context.getResources().getColor(R.color.common_g1));
            tv_doctorName.setTextColor(context.getResources().getColor(R.color.common_g2));
            tv_hospitalName.setTextColor(context.getResources().getColor(R.color.common_g2));
            tv_status.setTextColor(context.getResources().getColor(R.color.warm_heart_orange));
        }
    }

    /**
     * Serves both the row's refund button and the confirmation dialog built in
     * showRefundDetailDialog, which passes this same listener.
     */
    private View.OnClickListener onApplyRefundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/PayOrderListItem$4", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.btn_apply_refund:
                    showWaitDialog();
                    // Requests the refund alert for the bound order; the wait dialog stays up
                    // until the callback dismisses it.
                    HelperFactory.getInstance().getAPIHelper().putAPI(new GetRefundNetConsultOrderAlertApi(
                            new GetRefundNetConsultOrderAlertApi.GetRefundNetConsultOrderAlertApiRequest(data.orderId) {
                            },
                            new GetRefundNetConsultOrderAlertApi.GetRefundNetConsultOrderAlertApiRespone() {
                                @Override
                                public void onSuccess(RefundNetConsultOrderAlertEntity data) {
                                    removeWaitDialog();
                                    initRefundAlertData(data);
                                }

                                @Override
                                public void onError(int errorCode, String msg) {
                                    ToastUtil.longShow(msg);
                                    removeWaitDialog();
                                }
                            }));
                    break;
                // Cancel in the confirmation dialog: closes the wait dialog and the confirmation
                // dialog.
                case R.id.btn_left:
                    removeWaitDialog();
                    removeRefundAlertDialog();
                    break;
                // Confirm in the confirmation dialog: closes it, shows the wait dialog, and
                // submits the refund through applyRefund.
                case R.id.btn_right:
                    removeRefundAlertDialog();
                    showWaitDialog();
                    applyRefund();
                    break;

            }
        }
    };

    /**
     * Handles the first alert built in initRefundAlertData: btn_left cancels, and btn_right goes
     * on to the confirmation step.
     */
    private View.OnClickListener onAlertDialogClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/PayOrderListItem$5", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                //取消
                case R.id.btn_left:
                    removeWaitDialog();
                    removeRefundAlertDialog();
                    break;
                //继续退款
                case R.id.btn_right:
                    removeRefundAlertDialog();
                    // Builds the confirmation dialog from the content saved by the alert request.
                    showRefundDetailDialog();
                    break;

            }
        }
    };

    /**
     * Submits the refund for the bound order. The wait dialog is expected to be showing, and each
     * branch of the callback dismisses it.
     */
    private void applyRefund() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new SubmitRefundNetConsultOrderApplyApi.NetConsultApplyRefundApiRequest(data.orderId) {
        }, new SubmitRefundNetConsultOrderApplyApi.NetConsultApplyRefundApiResponse() {
            @Override
            public void onSuccess(RefundNetConsultOrderApplyEntity data) {
                // Unless the bound entity's isCanShowRefundDetail is exactly "1", the wait dialog
                // is closed and the owning fragment's list is refreshed.
                if (TextUtils.isEmpty(PayOrderListItem.this.data.getIsCanShowRefundDetail()) ||
                        !"1".equals(PayOrderListItem.this.data.getIsCanShowRefundDetail())) {
                    removeWaitDialogAndRefresh();
                } else {
                    // With detail allowed, isRefunded "1" opens the refund detail screen for the
                    // order, and any other value shows a failure toast. A null response or content
                    // only closes the wait dialog.
                    if (data != null && data.content != null) {
                        if (!TextUtils.isEmpty(data.content.isRefunded) && data.content.isRefunded.equals("1")) {
                            RefundNetConsultOrderDetailActivity.startActivity(context, PayOrderListItem.this.data.orderId);
                        } else {
                            ToastUtil.longShow("申请退款失败！");
                        }
                    }
                    removeWaitDialog();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                removeWaitDialog();
                ToastUtil.longShow(msg);
            }
        });
    }

    /**
     * Same as removeWaitDialog, then asks the owning fragment to reload its list.
     */
    private void removeWaitDialogAndRefresh() {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        fragment.onRefresh();
    }

    /**
     * Each isShowing check prevents dismissing a dialog that is not shown, and showWaitDialog
     * below avoids showing it twice.
     */
    private void removeWaitDialog() {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    private void showWaitDialog() {
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * Uses whichever alert or confirmation dialog was built last.
     */
    private void removeRefundAlertDialog() {
        if (refundAlertDialog.isShowing()) {
            refundAlertDialog.dismiss();
        }
    }

    /**
     * A null response or null content ends the flow silently, with the wait dialog already closed
     * by the caller.
     */
    private void initRefundAlertData(RefundNetConsultOrderAlertEntity data) {
        if (data != null && data.content != null) {
            this.content = data.content;
            String isShowAlertDialog = this.content.getIsShowAlertDialog();
            String alertDialogMsg = this.content.getAlertDialogMsg();
            // The first alert is shown only when the flag is "1" and there is a message; otherwise
            // the flow goes straight to the confirmation step.
            if ("1".equals(isShowAlertDialog) && !TextUtils.isEmpty(alertDialogMsg)) {
                refundAlertDialog = DialogUtils.get2BtnDialog(context, "重要提示", alertDialogMsg,
                        "再等等", "继续退款", onAlertDialogClicked);
                showRefundAlertDialog();
            } else {
                showRefundDetailDialog();
            }
        }
    }

    private void showRefundDetailDialog() {
        String isCanRefund = content.getIsCanRefund();
        String refundConfirmRemindMsg = content.getRefundConfirmRemindMsg();
        String isShowRefundTip = content.getIsShowRefundTip();
        // The confirmation dialog needs isCanRefund "1" and a non-empty message; otherwise a
        // failure toast is shown.
        if ("1".equals(isCanRefund) && !TextUtils.isEmpty(refundConfirmRemindMsg)) {
            refundAlertDialog = DialogUtils.get2BtnDialog(context, "重要提示", refundConfirmRemindMsg,
                    "再想想", "继续退款", onApplyRefundClickListener);
            // isShowRefundTip "1" shows the confirmation dialog, and "0" submits the refund
            // without showing it or the wait dialog. Any other value builds the dialog but does
            // nothing more.
            if ("1".equals(isShowRefundTip)) {
                showRefundAlertDialog();
            } else if ("0".equals(isShowRefundTip)) {
                applyRefund();
            }
        } else {
            ToastUtil.longShow("申请退款失败，请重试！");
        }
    }

    /**
     * Shows the last built refundAlertDialog unless it is already showing.
     */
    private void showRefundAlertDialog() {
        if (!refundAlertDialog.isShowing()) {
            refundAlertDialog.show();
        }
    }
}
