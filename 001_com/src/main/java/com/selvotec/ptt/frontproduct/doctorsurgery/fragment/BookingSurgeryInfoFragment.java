/*
 * Shows a surgery order's details and lets the user choose a cooperating hospital, tick an
 * agreement and submit the booking for payment. The host hands over the order with setEntity, and
 * onStart then runs dealSuccessData. That method checks that all parts are present, fills the
 * order, patient, doctor and both hospital sections, and opens a tab depending on whether any
 * cooperating hospital exists. The booking button runs commitSurgeryOrder, which checks the
 * network, fast clicks, the chosen hospital and the agreement box, then queues a
 * SubmitSurgeryOrderApi. The public submitOrderSuccessCallback opens the pay screen, while
 * onErrorForCommitOrder handles failures. isNodata, isAgree, mFlowId and the adapter carry state
 * between these steps.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.view.XListView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.prehospital.booking.components.ProgressDialog;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.doctorsurgery.DocSurgeryUtils;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryOrderDetailActivity;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryWebViewActivity;
import com.selvotec.ptt.frontproduct.doctorsurgery.adapter.CooperateHospitalAdapter;
import com.selvotec.ptt.frontproduct.doctorsurgery.api.SubmitSurgeryOrderApi;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.CooperateHospitalListData;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.SubmitOrderEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.SurgeryOrderDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingSurgeryInfoFragment extends SurgeryOrderBaseFragment {

    @InjectView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @InjectView(R.id.tv_goto_booking)
    TextView mBtnGotoBooking;
    @InjectView(R.id.tv_indent_num)
    TextView mTvIndentNum;
    @InjectView(R.id.tv_indent_date)
    TextView mTvIndentDate;
    @InjectView(R.id.tv_patient_info)
    TextView mTvPatientInfo;
    @InjectView(R.id.tv_patient_locate)
    TextView mTvPatientLocate;
    @InjectView(R.id.tv_diagnose_name)
    TextView mTvDiagnoseName;
    @InjectView(R.id.tv_surgery_name)
    TextView mTvSurgeryName;
    @InjectView(R.id.ll_doc_exhort)
    LinearLayout mLlDocExhort;
    @InjectView(R.id.tv_doc_exhort)
    TextView mTvDocExhort;
    @InjectView(R.id.tv_doctor_info)
    TextView mTvDoctorInfo;
    @InjectView(R.id.tv_cooperate_hospital_title)
    TextView mTvCooperateHospitalTitle;
    @InjectView(R.id.select_view1)
    View mSelectLine1;
    @InjectView(R.id.cooperate_hospital)
    LinearLayout mCooperateHospitalLayout;
    @InjectView(R.id.tv_locate_hospital_title)
    TextView mTvLocateHospitalTitle;
    @InjectView(R.id.select_view2)
    View mSelectLine2;
    @InjectView(R.id.locate_hospital)
    LinearLayout mLocateHospitalLayout;
    @InjectView(R.id.rl_nodata_layout)
    RelativeLayout mNodataLayout;
    @InjectView(R.id.iv_chosen)
    ImageView mImgvChecked;
    @InjectView(R.id.tv_locate_hospital)
    TextView mTvLocateHospital;
    @InjectView(R.id.tv_notice2)
    TextView mTvNotice2;
    @InjectView(R.id.tv_goto_appoint)
    TextView mTvGotoAppoint;
    @InjectView(R.id.tv_goon_consult)
    TextView mTvGotoConsult;
    @InjectView(R.id.tv_price_title)
    TextView mTvPriceTitle;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_process_status_num1)
    TextView mTvProcessStatusNum1;
    @InjectView(R.id.tv_process_status_txt1)
    TextView mTvProcessStatusTxt1;
    @InjectView(R.id.lv_coorperate_hospital)
    XListView mLvCooperateHospitalList;

    /**
     * True when the order lists no cooperating hospital. It is set by
     * setCooperateHospitalLayoutInfo and read by both tab setters to choose between the empty
     * layout and the hospital list.
     */
    private boolean isNodata = false;
    /**
     * Agreement box state. It starts ticked and flips on each tap of iv_chosen; a false value
     * blocks submission in checkCommitOrderCondition.
     */
    private boolean isAgree = true;

    /**
     * Empty until setOrderInfo copies the order's flowId. It is used to open the flow detail and
     * is returned by getFlowId.
     */
    private String mFlowId = "";
    /**
     * Read from the host intent's "orderId" extra in init and sent as operationDocumentId when the
     * order is submitted.
     */
    private String mOperationDocumentId;
    /**
     * Created the first time a non-empty hospital list is shown. It stays null when there is no
     * cooperating hospital, and checkCommitOrderCondition then returns false without any toast.
     */
    private CooperateHospitalAdapter mCoopHospAdapter;
    /**
     * Flattened rows built from the order's hospital groups and given to the adapter.
     */
    private ArrayList<CooperateHospitalListData> mCoopHospDataList;

    /**
     * Order content stored by setEntity. It is null until then, and onStart skips filling the
     * views while it is null.
     */
    private SurgeryOrderDetailEntity.Content mBookSurgeryInfoData;

    /**
     * Progress dialog for the current submission, kept so that either result handler can dismiss
     * it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binds the annotated fields and the click handler to contentView. Every later view access
        // in this class depends on this step.
        ButterKnife.inject(this, contentView);
        mOperationDocumentId = getActivity().getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume report to UmengUtil under the same event name, so the two calls pair
        // up.
        UmengUtil.umengOnActivityPause(getActivity(), "ssetuporder_click");
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(getActivity(), "ssetuporder_click");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_booking_surgery_detail_layout;
    }

    @OnClick({R.id.rl_reimburse, R.id.tv_surgery_agreement, R.id.iv_chosen, R.id.tv_locate_hospital_title, R.id.tv_cooperate_hospital_title, R.id.tv_goto_appoint, R.id.tv_goon_consult, R.id.tv_goto_booking})
    public void onClick(View view) {
        // One handler serves every id in the @OnClick list. The agreement, reimburse and
        // appointment cases read mBookSurgeryInfoData, so they need setEntity to have run first.
        switch (view.getId()) {
            case R.id.tv_surgery_agreement:// 手术协议
                SurgeryWebViewActivity.startActivity(getActivity(), getString(R.string.tiaokuan_title), mBookSurgeryInfoData.operDocumentInfo.operationClauseUrl, "");
                break;
            case R.id.rl_reimburse:// 医保政策
                UmengUtil.umengClick(getActivity(), "scheckyibao_click");
                SurgeryWebViewActivity.startActivity(getActivity(), getString(R.string.yibao_title), mBookSurgeryInfoData.operDocumentInfo.medicarePolicyUrl, "");
                break;
            case R.id.iv_chosen:// 已同意选项
                // Swaps the image to match the new state, then flips the flag. For example,
                // starting from true, one tap shows biz_uncheck and leaves isAgree false.
                if (isAgree) {
                    mImgvChecked.setImageResource(R.drawable.biz_uncheck);
                } else {
                    mImgvChecked.setImageResource(R.drawable.biz_checked);
                }
                isAgree = !isAgree;
                break;

            case R.id.tv_cooperate_hospital_title:// 协作医院
                UmengUtil.umengClick(getActivity(), "schoosecooperationhospital_click");
                setCooperateHospitalTabViews();
                break;
            case R.id.tv_locate_hospital_title:// 实际手术地点
                UmengUtil.umengClick(getActivity(), "schoosecurrenthospital_click");
                setLocateHospitalTabViews();
                break;
            case R.id.tv_goon_consult:// 继续询问医生
                UmengUtil.umengClick(getActivity(), "scontinuediscuss_click");
                // The cast requires the host to be a SurgeryOrderDetailActivity. State 16, 17 or
                // 18 opens the flow detail for mFlowId; any other state closes the host.
                int state = ((SurgeryOrderDetailActivity) getActivity()).getIntentState();
                if (state == 17 || state == 16 || state == 18) {
                    FlowDetailActivity.startActivity(getActivity(), mFlowId, "");
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.tv_goto_appoint:// 去预约
                UmengUtil.umengClick(getActivity(), "szhuanzhen_click");
                DoctorBookingDetailActivity.startDoctorBookingDetail(getActivity(), mBookSurgeryInfoData.doctorInfo.doctorId, mBookSurgeryInfoData.doctorInfo.doctorName);
                break;
            case R.id.tv_goto_booking:// 手术定档
                UmengUtil.umengClick(getActivity(), "ssetuporder_click");
                commitSurgeryOrder();
                break;
        }
    }

    @Override
    public void setEntity(SurgeryOrderDetailEntity entity) {
        // Only stores the content. The views are filled by onStart or by an explicit
        // dealSuccessData call.
        this.mBookSurgeryInfoData = entity.content;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBookSurgeryInfoData != null) {
            dealSuccessData();
        }
    }

    public void dealSuccessData() {
        // If any part is missing (activity, content, document, patient or doctor info), the empty
        // state is shown instead of partly filled views.
        if (!checkServerReturnsHasData()) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            setOrderInfo();
            setPatientInfo();
            setDoctorInfo();
            // The cooperating section must be filled before the tab choice below, because it is
            // what sets isNodata.
            setCooperateHospitalLayoutInfo();
            setLocateHospitalLayoutInfo();

            // With no cooperating hospitals the location tab opens first; otherwise the
            // cooperating tab does.
            if (isNodata) {
                setLocateHospitalTabViews();
            } else {
                setCooperateHospitalTabViews();
            }
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    /**
     * Returns true only when the adapter exists, a hospital id is selected and the box is ticked.
     * The first check that fails shows its toast, so at most one message appears.
     */
    private boolean checkCommitOrderCondition() {
        boolean flag = false;

        if (mCoopHospAdapter != null) {
            if (TextUtils.isEmpty(mCoopHospAdapter.getHospitalId())) {
                ToastUtil.longShow(getString(R.string.toast_choose_hospital));
            } else if (!isAgree) {
                ToastUtil.longShow(getString(R.string.toast_check_agree));
            } else {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 手术定档
     */
    private void commitSurgeryOrder() {
        // The network and fast-click checks come before the order checks, so a rejected repeat tap
        // shows no hospital or agreement toast.
        if (!NetWorkUtils.checkNetWork()) {
            return;
        } else if (Utils.isFastClick()) {
            return;
        } else if (checkCommitOrderCondition()) {
            // A new dialog is created for each submission, and its progress is set to 10 and then
            // 99 before the request is queued.
            mProgressDialog = new ProgressDialog();
            mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
            mProgressDialog.setStepLong(2);
            mProgressDialog.setmProgress(10);
            mProgressDialog.setmProgress(99);

            // Request parameters are the doctor's spaceId, the patient id, the intent's order id,
            // the hospital chosen in the adapter, and the document price as a string.
            Map<String, String> strMap = new HashMap<String, String>();
            strMap.put("spaceId", mBookSurgeryInfoData.doctorInfo.spaceId);
            strMap.put("patientId", mBookSurgeryInfoData.patientInfo.patientId);
            strMap.put("operationDocumentId", mOperationDocumentId);
            strMap.put("cooperateHospitalId", mCoopHospAdapter.getHospitalId());
            strMap.put("price", mBookSurgeryInfoData.operDocumentInfo.price);

            SubmitSurgeryOrderApi commitOrderApi = new SubmitSurgeryOrderApi(this, strMap);
            // The fragment is passed to the request, and the request is queued on the shared API
            // helper.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(commitOrderApi);
        }
    }

    /**
     * Dismisses the dialog if it is still showing, then starts CommonPayActivity through the
     * activity. Because of that, the activity's onActivityResult receives request code 257, not
     * this fragment's.
     */
    public void submitOrderSuccessCallback(SubmitOrderEntity.Content orderData) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        Intent intent = new Intent(getActivity(), CommonPayActivity.class);
        intent.putExtra("OrderNumber", orderData.orderId);
        intent.putExtra("OrderName", orderData.orderName);
        intent.putExtra("ServiceType", orderData.orderType);
        intent.putExtra("DrName", orderData.docName);
        intent.putExtra("TotalPayment", stringParseDouble(orderData.price));
        // maxPayTime must be a decimal integer string, because Long.valueOf throws on any other
        // text and the pay screen is then not started.
        intent.putExtra("PayTime", Long.valueOf(orderData.maxPayTime));
        intent.putExtra("ClassName", orderData.className);
        intent.putExtra("Instruction", orderData.tip);

        getActivity().startActivityForResult(intent, 257);
    }

    /**
     * Parses a price, returning 0 when the text is not a valid number. For example, "12.5" gives
     * 12.5 and "abc" gives 0.0.
     */
    private static double stringParseDouble(String str) {
        double price = 0;
        try {
            price = Double.parseDouble(str);
        } catch (NumberFormatException ex) {
        }
        return price;
    }

    /**
     * Dismisses the dialog first, so the progress dialog does not stay open on failure.
     */
    public void onErrorForCommitOrder(int errorCode, String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // Code 120007 shows a dialog that can close only through its button; any other code shows
        // msg as a long toast.
        if (errorCode == 120007) {
            GeneralDialog dialog = new GeneralDialog(getActivity()).builder().setMsg(getString(R.string.dialog_repeat_booking)).setCancelableOnTouchOutside(false).setCancelable(false).setNegativeButton(getString(R.string.pediatrics_dialog_btn_i_know), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Passes the clicked view, together with this listener's class and method
                    // descriptors, to MobileDispatcher.monitorListener before the click is
                    // handled.
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/doctorsurgery/fragment/BookingSurgeryInfoFragment$1", "onClick", "onClick(Landroid/view/View;)V");
                    // Before closing, goes to the home screen first when the host activity asks
                    // for it.
                    if (((SurgeryOrderDetailActivity) getActivity()).getNeedOpenHome()) {
                        DocSurgeryUtils.gotoHomeFirst(getActivity());
                    }
                    getActivity().finish();
                }
            });
            dialog.show();
        } else {
            ToastUtil.longShow(msg);
        }
    }

    /**
     * hasActivity is checked first, so the later steps that use getActivity have an activity to
     * work with.
     */
    private boolean checkServerReturnsHasData() {
        return hasActivity() && mBookSurgeryInfoData != null && mBookSurgeryInfoData.operDocumentInfo != null && mBookSurgeryInfoData.patientInfo != null && mBookSurgeryInfoData.doctorInfo != null;
    }

    /**
     * Highlights the cooperating tab's title and underline and hides the location section.
     * Depending on isNodata, it then shows either the empty layout with the bottom bar hidden, or
     * the list with the bottom bar.
     */
    private void setCooperateHospitalTabViews() {
        mTvCooperateHospitalTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_46a0f0));
        mTvLocateHospitalTitle.setTextColor(ContextCompat.getColor(getActivity(), com.example.payui.R.color.black));
        if (isNodata) {
            mNodataLayout.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.GONE);
        } else {
            mCooperateHospitalLayout.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.VISIBLE);
        }
        mSelectLine1.setVisibility(View.VISIBLE);
        mLocateHospitalLayout.setVisibility(View.GONE);
        mSelectLine2.setVisibility(View.INVISIBLE);
    }

    /**
     * The location tab always hides the bottom bar, so the booking button is reachable only from
     * the cooperating tab when hospitals exist. It hides whichever of the empty layout or the list
     * isNodata says is in use.
     */
    private void setLocateHospitalTabViews() {
        mTvLocateHospitalTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_46a0f0));
        mTvCooperateHospitalTitle.setTextColor(ContextCompat.getColor(getActivity(), com.example.payui.R.color.black));
        mLocateHospitalLayout.setVisibility(View.VISIBLE);
        mSelectLine2.setVisibility(View.VISIBLE);
        if (isNodata) {
            mNodataLayout.setVisibility(View.GONE);
        } else {
            mCooperateHospitalLayout.setVisibility(View.GONE);
        }
        mSelectLine1.setVisibility(View.INVISIBLE);
        mRlBottom.setVisibility(View.GONE);
    }

    private void setOrderInfo() {
        final SurgeryOrderDetailEntity.OperDocumentInfo operInfo = mBookSurgeryInfoData.operDocumentInfo;
        // The order number and creation time are each shown after their title text from the string
        // resources.
        mTvIndentNum.setText(getString(R.string.operation_id_title) + operInfo.documentId);
        mTvIndentDate.setText(getString(R.string.operation_date_title) + operInfo.documentCTime);
        mTvDiagnoseName.setText(operInfo.initialDiagnosis);
        mTvSurgeryName.setText(operInfo.operationName);

        // The doctor's note row is hidden when the note is null or empty.
        if (TextUtils.isEmpty(operInfo.doctorTell)) {
            mLlDocExhort.setVisibility(View.GONE);
        } else {
            mLlDocExhort.setVisibility(View.VISIBLE);
            mTvDocExhort.setText(operInfo.doctorTell);
        }

        // "2" greys out and disables the booking button; any other value enables it with btnDesc.
        // Both branches set text, clickability and background, so a refill resets all three.
        if (operInfo.isOverdue.equals("2")) {// 过期了
            mBtnGotoBooking.setText(getString(R.string.surgery_over_due));
            mBtnGotoBooking.setClickable(false);
            mBtnGotoBooking.setBackgroundResource(R.drawable.biz_gray_button_default);
        } else {
            mBtnGotoBooking.setClickable(true);
            mBtnGotoBooking.setText(operInfo.btnDesc);
            mBtnGotoBooking.setBackgroundResource(R.drawable.selector_blue_title_button);
        }
        mFlowId = operInfo.flowId;
    }

    private void setPatientInfo() {
        SurgeryOrderDetailEntity.PatientInfo patientInfo = mBookSurgeryInfoData.patientInfo;
        String patientInfoStr;
        // Builds a line from whichever of name, sex and age are present. For example, an empty
        // name with sex "M" and age "30" reaches the fourth branch and gives "M   30", while all
        // three empty gives a fixed placeholder.
        if (TextUtils.isEmpty(patientInfo.patientName) && TextUtils.isEmpty(patientInfo.patientSex) && TextUtils.isEmpty(patientInfo.patientAge)) {
            patientInfoStr = "姓名无";
        } else if (TextUtils.isEmpty(patientInfo.patientName) && TextUtils.isEmpty(patientInfo.patientSex)) {
            patientInfoStr = patientInfo.patientAge;
        } else if (TextUtils.isEmpty(patientInfo.patientName) && TextUtils.isEmpty(patientInfo.patientAge)) {
            patientInfoStr = patientInfo.patientSex;
        } else if (TextUtils.isEmpty(patientInfo.patientName)) {
            patientInfoStr = patientInfo.patientSex + "   " + patientInfo.patientAge;
        } else if (TextUtils.isEmpty(patientInfo.patientSex)) {
            patientInfoStr = patientInfo.patientName + "   " + patientInfo.patientAge;
        } else if (TextUtils.isEmpty(patientInfo.patientAge)) {
            patientInfoStr = patientInfo.patientName + "   " + patientInfo.patientSex;
        } else {
            patientInfoStr = patientInfo.patientName + "   " + patientInfo.patientSex + "   " + patientInfo.patientAge;
        }
        mTvPatientInfo.setText(patientInfoStr);
        // When province and city are equal, the name is shown once; otherwise both are shown,
        // separated by two spaces.
        if (patientInfo.patientProvince.equals(patientInfo.patientCity)) {// 城市与省份一样，只显示一个
            mTvPatientLocate.setText(patientInfo.patientProvince);
        } else {
            mTvPatientLocate.setText(patientInfo.patientProvince + "  " + patientInfo.patientCity);
        }
    }

    private void setDoctorInfo() {
        SurgeryOrderDetailEntity.DoctorInfo docInfo = mBookSurgeryInfoData.doctorInfo;
        // Example: a name, a grade and a hospital H with no operationHospital gives the name and
        // grade on the first line and H on the second. If operationHospital is set, it comes
        // before H, followed by a separator.
        String docInfoStr = docInfo.doctorName + "  " + docInfo.doctorGrade + "\n";
        if (!TextUtils.isEmpty(docInfo.operationHospital)) {
            docInfoStr += docInfo.operationHospital + "、";
        }
        docInfoStr += docInfo.doctorHospital;
        mTvDoctorInfo.setText(docInfoStr);
        // The location tab text is built around doctorHospital, not operationHospital.
        mTvLocateHospital.setText("在" + docInfo.doctorHospital + "手术");
    }

    private void setLocateHospitalLayoutInfo() {
        // Only the exact value "1" shows the appointment notice and button; null, empty or any
        // other value hides them.
        if (!TextUtils.isEmpty(mBookSurgeryInfoData.doctorInfo.isOpenBooking) && mBookSurgeryInfoData.doctorInfo.isOpenBooking.equals("1")) {
            mTvNotice2.setVisibility(View.VISIBLE);
            mTvGotoAppoint.setVisibility(View.VISIBLE);
        } else {
            mTvNotice2.setVisibility(View.GONE);
            mTvGotoAppoint.setVisibility(View.GONE);
        }
    }

    private void setCooperateHospitalLayoutInfo() {
        SurgeryOrderDetailEntity.OperDocumentInfo operInfo = mBookSurgeryInfoData.operDocumentInfo;
        mTvPriceTitle.setText(operInfo.priceDesc);
        mTvPrice.setText(operInfo.price);

        // Styles the first process step as active: an enabled background with white text, and
        // black label text.
        mTvProcessStatusNum1.setBackgroundResource(R.drawable.telorder_detail_status_enable);
        mTvProcessStatusNum1.setTextColor(Color.WHITE);
        mTvProcessStatusTxt1.setTextColor(Color.BLACK);

        // A null or empty hospital list sets isNodata and shows the empty layout. Otherwise it
        // builds the rows and attaches the adapter.
        if (mBookSurgeryInfoData.cooperationHospitalInfo == null || mBookSurgeryInfoData.cooperationHospitalInfo.size() < 1) {
            isNodata = true;
            mNodataLayout.setVisibility(View.VISIBLE);
            mCooperateHospitalLayout.setVisibility(View.GONE);
        } else {
            isNodata = false;
            mNodataLayout.setVisibility(View.GONE);
            mCooperateHospitalLayout.setVisibility(View.VISIBLE);
            initCooperateHospListData();
            initCoopHospListView();
        }
    }

    /**
     * Flattens each group into one row per hospital. The group's netInfo goes only on the first
     * row, and shortLine is true on every row except the group's last; a group with no hospitals
     * adds nothing. For example, a group with three hospitals gives netInfo, "", "" and shortLine
     * true, true, false.
     */
    private void initCooperateHospListData() {
        mCoopHospDataList = new ArrayList<CooperateHospitalListData>();
        ArrayList<SurgeryOrderDetailEntity.CooperationHospitalInfo> coopHopsInfo = mBookSurgeryInfoData.cooperationHospitalInfo;
        for (int i = 0; i < coopHopsInfo.size(); i++) {
            SurgeryOrderDetailEntity.CooperationHospitalInfo coopHopsItem = coopHopsInfo.get(i);

            if (coopHopsItem.operationHospitalList.size() > 1) {
                for (int j = 0; j < coopHopsItem.operationHospitalList.size(); j++) {
                    CooperateHospitalListData tmpData = new CooperateHospitalListData();
                    if (j == 0) {
                        tmpData.netInfo = coopHopsItem.netInfo;
                    } else {
                        tmpData.netInfo = "";
                    }
                    tmpData.cooperateHospitalId = coopHopsItem.operationHospitalList.get(j).cooperateHospitalId;
                    tmpData.hospitalName = coopHopsItem.operationHospitalList.get(j).hospitalName;
                    if (j == coopHopsItem.operationHospitalList.size() - 1) {
                        tmpData.shortLine = false;
                    } else {
                        tmpData.shortLine = true;
                    }

                    mCoopHospDataList.add(tmpData);
                }

            } else if (coopHopsItem.operationHospitalList.size() == 1) {
                CooperateHospitalListData tmpData = new CooperateHospitalListData();
                tmpData.netInfo = coopHopsItem.netInfo;
                tmpData.cooperateHospitalId = coopHopsItem.operationHospitalList.get(0).cooperateHospitalId;
                tmpData.hospitalName = coopHopsItem.operationHospitalList.get(0).hospitalName;
                tmpData.shortLine = false;

                mCoopHospDataList.add(tmpData);
            }

        }
    }

    private void initCoopHospListView() {
        // The adapter is created once with the current list. Later calls only notify it, then set
        // it on the list again.
        if (mCoopHospAdapter == null) {
            mCoopHospAdapter = new CooperateHospitalAdapter(getActivity(), mCoopHospDataList);
        } else {
            mCoopHospAdapter.notifyDataSetChanged();
        }
        mLvCooperateHospitalList.setAdapter(mCoopHospAdapter);
        // A null divider removes the list's separators between rows.
        mLvCooperateHospitalList.setDivider(null);

    }

    @Override
    public String getFlowId() {
        return mFlowId;
    }

    @Override
    public String getHospitalName() {
        // Delegates to the adapter, which exists only after a non-empty hospital list has been
        // shown.
        return mCoopHospAdapter.getHospitalName();
    }

    @Override
    public String getHotLineNum() {
        // Returns "" rather than null when the order has no helper phone number.
        return TextUtils.isEmpty(mBookSurgeryInfoData.operDocumentInfo.helperPhoneNumber) ? "" : mBookSurgeryInfoData.operDocumentInfo.helperPhoneNumber;
    }


}
