/*
 * Shows the result of a consult with a doctor and lets the user either place a paid order or
 * collect the offer. init binds the views, reads the doctor and help data from the host activity's
 * intent, and fills the texts from them. A button click starts the inherited order request with
 * type "0" or "1" and shows a progress dialog. The inherited callbacks later end in
 * onLoadDataSuccess or onLoadDataFail. mCurrentStatus carries the chosen action from the click to
 * the success callback. The success path sets the activity result, opens the next screens and
 * finishes the activity.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.IntentionSuccessActivity;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultOrderActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.BookingOrderEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.ConsultAndSurgeryActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

public class PConSucWithDoctorBusinessFragment extends BaseConsultSuccessFragment {

    @InjectView(R.id.consult_tip)
    TextView consultTip;

    @InjectView(R.id.title_info)
    TextView titleInfo;

    @InjectView(R.id.content_first)
    TextView contentFirst;

    @InjectView(R.id.content_second)
    TextView contentSecond;

    @InjectView(R.id.sub_content_first)
    TextView subContentFirst;

    @InjectView(R.id.sub_content_second)
    TextView subContentSecond;

    @InjectView(R.id.sub_content_third)
    TextView subContentThird;

    @InjectView(R.id.left_btn)
    Button leftBtn;

    @InjectView(R.id.right_btn)
    Button rightBtn;

    /**
     * The doctor fields, helpEntity and the reply-time info are all copied from the host
     * activity's intent by initParams.
     */
    private String doctorId;

    private String doctorName;

    private GetHelpForIntentionEntity helpEntity;

    private String predictionReplyTimeInfo;

    private SupplyDataHelper sdh;

    /**
     * These two constants are the only values ever assigned to mCurrentStatus.
     */
    private final static String STATUS_PAY = "pay";
    private final static String STATUS_COLLECT = "collect";

    /**
     * Created on each button click and closed by both load callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * Null until the first valid button click; onLoadDataSuccess reads it to choose between the
     * order and collect paths.
     */
    private String mCurrentStatus;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_db_pay_consult;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);

        ButterKnife.inject(this, contentView);

        // Must run before the set* methods, which read doctorName and helpEntity; the host intent
        // must carry helpEntity with content.net filled, or the text setters throw.
        initParams();

        setTipInfo();

        setTitleInfo();

        setContentFirst();

        setContentSecond();

        setSubContent();

        setBtnContent();

        // Created last because only onBtnClick uses it, and no click can reach onBtnClick before
        // init returns.
        sdh = new SupplyDataHelper();
    }

    private void initParams() {
        doctorId = getActivity().getIntent().getStringExtra("doctorId");
        doctorName = getActivity().getIntent().getStringExtra("doctorName");
        helpEntity = (GetHelpForIntentionEntity) getActivity().getIntent().getSerializableExtra("helpEntity");
        predictionReplyTimeInfo = getActivity().getIntent().getStringExtra("replyInfo");
    }

    private void setTipInfo() {
        consultTip.setText(Html.fromHtml(getResources().getString(R.string.ptt_tip_info)));
    }

    private void setTitleInfo() {
        // The format arguments are the doctor name first and the address second; setContentFirst
        // passes the same two values in the opposite order.
        String titleInfos = getResources().getString(R.string.ptt_title_info, doctorName, helpEntity.content.net.address);
        titleInfo.setText(Html.fromHtml(titleInfos));
    }

    private void setContentFirst() {
        String content = getResources().getString(R.string.ptt_content_first, helpEntity.content.net.address, doctorName);
        contentFirst.setText(content);
    }

    private void setContentSecond() {
        String content = getResources().getString(R.string.ptt_content_second, helpEntity.content.net.address);
        contentSecond.setText(content);
    }

    private void setSubContent() {
        subContentFirst.setText(getResources().getString(R.string.ptt_free_consult_sub_first));
        subContentSecond.setText(getResources().getString(R.string.ptt_free_consult_sub_second));
        subContentThird.setText(getResources().getString(R.string.ptt_free_consult_sub_third));
    }

    private void setBtnContent() {
        leftBtn.setText(getResources().getString(R.string.ptt_consult_pay));
        rightBtn.setText(getResources().getString(R.string.ptt_consult_mark));
    }

    /**
     * Without an order id, opens the case detail for the intention id with request code 4086. With
     * one, it starts three screens in turn: the home screen, then the order list, then the detail
     * for that order.
     */
    @OnClick(R.id.look_consult_detail)
    void onLookConsultDetail() {
        if (TextUtils.isEmpty(helpEntity.content.orderId)) {
            NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 241, helpEntity.content.intentionId, 4086);
        } else {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("target_activity", 22);
            intent.putExtra("isOrderList", true);
            // CLEAR_TOP with SINGLE_TOP reuses a home activity already in the task and removes the
            // activities above it, before the two list and detail screens are started on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            MyOrderIntegrateV2Activity.startActivity(getActivity(), "");
            TuwenOrderDetailActivity.startActivity(getActivity(), helpEntity.content.orderId, "TeamCaseOrder");
        }
    }

    @OnClick({R.id.left_btn, R.id.right_btn})
    void onBtnClick(View v) {
        // The network check comes before the double-click guard, so a click while offline only
        // shows the toast.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        if (sdh.isFastDoubleClick()) {
            return;
        }
        // The left button places an order; the right one collects the doctor's offer.
        switch (v.getId()) {
            case R.id.left_btn: {
                mCurrentStatus = STATUS_PAY;
                UmengUtil.umengClick(getActivity(), "doctorevection_payconsultion_orderdoctor");
                // The two buttons differ only in the status set and the last argument: "0" for
                // pay, "1" for collect.
                generateOrder(helpEntity.content.intentionId, helpEntity.content.net.netId, "0");
            }
            break;
            case R.id.right_btn: {
                mCurrentStatus = STATUS_COLLECT;
                generateOrder(helpEntity.content.intentionId, helpEntity.content.net.netId, "1");
            }
            break;
            default:
                // Returning here skips the dialog for any other id, so mCurrentStatus keeps its
                // previous value.
                return;
        }
        // The dialog is shown only after generateOrder is called, and it always starts at progress
        // 10.
        progressDialog = new ProgressDialog();
        // This compares references. It only holds because mCurrentStatus is set from the constants
        // themselves.
        if (mCurrentStatus == STATUS_PAY) {
            progressDialog.showDialog(getActivity(), "订单生成中");
        } else {
            progressDialog.showDialog(getActivity(), "收藏中");
        }
        progressDialog.setStepLong(2);
        progressDialog.setmProgress(10);
    }

    @Override
    public void onLoadDataSuccess(BookingOrderEntity bookingOrderEntity) {
        super.onLoadDataSuccess(bookingOrderEntity);
        // Progress is pushed to 100 before the dialog is dismissed; onLoadDataFail does the same.
        progressDialog.setmProgress(100);
        progressDialog.dismiss();
        // If the caller passed request_code 4086, that code is returned as the result; any other
        // caller, or none, gets RESULT_OK.
        if (getActivity().getIntent().getIntExtra("request_code", -1) == 4086) {
            getActivity().setResult(4086);
        } else {
            getActivity().setResult(Activity.RESULT_OK);
        }
        // The pay path opens the home order list, the consult list and then the new order by its
        // id. The collect path instead hands the intent data on to IntentionSuccessActivity.
        if (mCurrentStatus == STATUS_PAY) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), HomeActivity.class);
            intent.putExtra("target_activity", 22);
            intent.putExtra("isOrderList", true);
            startActivity(intent);
            ConsultAndSurgeryActivity.startActivity(getActivity(),0);
            LocalConsultOrderActivity.startActivity(getActivity(), bookingOrderEntity.getContent().getOrderId());
        } else {
            IntentionSuccessActivity.startActivity(doctorId, doctorName, helpEntity, getActivity(), 4086, "NetConsultCallCheckStandFragment", predictionReplyTimeInfo, true);
        }
        // The activity finishes on both paths after the next screens are started.
        getActivity().finish();
    }

    /**
     * On failure only the dialog is closed; the activity stays open, so the user can tap a button
     * again.
     */
    @Override
    public void onLoadDataFail(String errorMessage) {
        super.onLoadDataFail(errorMessage);
        progressDialog.setmProgress(100);
        progressDialog.dismiss();
    }
}
