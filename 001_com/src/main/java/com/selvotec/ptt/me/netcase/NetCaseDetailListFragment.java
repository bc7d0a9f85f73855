/*
 * Shows the detail screen of one online consultation case: a header with doctor and patient
 * details and an optional payment bar, a list of status steps, and a footer with FAQ, feedback,
 * refund and cancel actions. onResume and onRefresh call loadData, which picks the intention or
 * proposal detail request from the host activity's enter type; either success handler stores
 * mResultEntity, numbers the status items, hands them to the list and runs initData to update the
 * views and the host activity. Cancelling goes from a confirm dialog to a cancel request and then
 * reloads. Refunding first asks the server for an alert, then shows one of two dialogs, submits
 * the refund and reloads. mResultEntity, refundContent, refundAlertDialog and loadingDialog are
 * shared by all of these paths, and the host must be a NetCaseDetailActivity because most methods
 * cast getActivity() to it directly.
 */
package com.selvotec.ptt.me.netcase;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.SharedInfoEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.NetConsultCallCheckStandActivity;
import com.selvotec.biz.netconsult.api.GetRefundNetConsultOrderAlertApi;
import com.selvotec.biz.netconsult.api.RefundNetConsultOrderCreatePoolProposalApi;
import com.selvotec.biz.netconsult.api.SubmitRefundNetConsultOrderApplyApi;
import com.selvotec.biz.netconsult.entity.RefundNetConsultOrderAlertEntity;
import com.selvotec.biz.netconsult.entity.RefundNetConsultOrderApplyEntity;
import com.selvotec.biz.netconsult.entity.RefundNetConsultOrderCreatePoolProposalEntity;
import com.selvotec.biz.netconsult.widget.IntroduceDialog;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.prehospital.booking.components.PreSharedDialog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.me.FAQActivity;
import com.selvotec.ptt.me.telcase.IntentionActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The list adapter, header and footer layouts come from AbsBaseListFragment through the overridden
 * layout and item hooks; this class fills them and reacts to their clicks.
 */
public class NetCaseDetailListFragment extends AbsBaseListFragment implements View.OnClickListener {

    private TextView mPatientName;
    private TextView mDoctorName;
    private RoundImageView mDoctorHead;
    private RoundImageView mDoctorHeadTemp;
    private RoundImageView mPatientHead;
    private RoundImageView mPatientHeadTemp;
    private RelativeLayout mNormalQuestion;
    private RelativeLayout mReport;
    private RelativeLayout mLookSubmitInfo;
    private TextView mTvRefundTip;
    private View btnRefund, btnCancel;
    /**
     * Detail of the current case, replaced by each successful detail request. Click handlers, the
     * refund flow and the cancel flow read it without a null check, so they depend on a detail
     * load having finished first.
     */
    public NetCaseProposalDetailEntity mResultEntity;
    /**
     * Last share info returned by SharedInfoAPI; stays null until getShareInfo has completed at
     * least once.
     */
    private SharedInfoEntity mSharedInfoEntity;
    /**
     * Built on the first share request and reused afterwards, so it keeps the texts of that first
     * response.
     */
    private PreSharedDialog sharedDialog;
    private View layoutStatusHead;

    private LinearLayout mLlGoToPay;
    private TextView mTvPayPrice;
    private Button mBtGoPay;

    /**
     * Created lazily on the first cancel tap; its message is chosen from the case data at that
     * moment and not rebuilt later.
     */
    private Dialog cancelConfirmDialog;

    /**
     * Holds whichever refund dialog was built last; it is reassigned by each refund step, so show
     * and remove always act on the most recent one.
     */
    private Dialog refundAlertDialog;

    /**
     * Created once in init; showLoadingDialog and hiddenLoadingDialog both depend on it existing.
     */
    private Dialog loadingDialog;

    /**
     * Content of the last refund alert response, stored so that showRefundDetailDialog can read
     * the refund texts and flags after the refund has been submitted.
     */
    private RefundNetConsultOrderAlertEntity.Content refundContent;

    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_fragment_netcase_detail_list_header;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_list_no_divider_gray;
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.ptt_fragment_telcase_detail_list_footer;
    }

    /**
     * Caches the header views and registers this fragment as click listener for the refund tip,
     * the submitted-info row and the doctor head; all four round image views get corner radius 8.
     */
    @Override
    protected void onInitHeader(View headerView) {
        mTvRefundTip = (TextView) headerView.findViewById(R.id.tv_refund_tip);
        mTvRefundTip.setOnClickListener(this);
        mDoctorHead = (RoundImageView) headerView.findViewById(R.id.iv_doctor_head);
        mDoctorHead.setRectAdius(8);
        mPatientHead = (RoundImageView) headerView.findViewById(R.id.iv_patient_head);
        mPatientHead.setRectAdius(8);
        mPatientHeadTemp = (RoundImageView) headerView.findViewById(R.id.iv_patient_head_temp);
        mPatientHeadTemp.setRectAdius(8);
        mDoctorHeadTemp = (RoundImageView) headerView.findViewById(R.id.iv_doctor_head_temp);
        mDoctorHeadTemp.setRectAdius(8);
        mPatientName = (TextView) headerView.findViewById(R.id.tv_patient_name);
        mDoctorName = (TextView) headerView.findViewById(R.id.tv_doctor_name);
        mLookSubmitInfo = (RelativeLayout) headerView.findViewById(R.id.rl_look_submit_info);
        mLookSubmitInfo.setOnClickListener(this);
        mDoctorHead.setOnClickListener(this);
        layoutStatusHead = headerView.findViewById(R.id.layout_status_head);

        mLlGoToPay = (LinearLayout) headerView.findViewById(R.id.rl_goto_pay);
        mTvPayPrice = (TextView) headerView.findViewById(R.id.tv_pay_price);
        mBtGoPay = (Button) headerView.findViewById(R.id.btn_payment);

    }

    /**
     * Caches the footer rows and buttons and routes all four clicks to onClick; their visibility
     * is set later by initData.
     */
    @Override
    protected void onInitFooter(View footerView) {
        mNormalQuestion = (RelativeLayout) footerView.findViewById(R.id.rl_normal_question);
        mReport = (RelativeLayout) footerView.findViewById(R.id.rl_report);
        btnRefund = footerView.findViewById(R.id.btn_refund);
        btnCancel = footerView.findViewById(R.id.btn_cancel);
        mNormalQuestion.setOnClickListener(this);
        mReport.setOnClickListener(this);
        btnRefund.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Each status step in the list is drawn by NetCaseDetailStatusItem, using the position, total
     * and remark set in initStatusInfoEntity.
     */
    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new NetCaseDetailStatusItem();
    }

    /**
     * Creates the wait dialog before any request can be started, because every request path below
     * shows or hides it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initLoadingDialog();
    }

    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(getActivity());
        }
    }

    /**
     * Skips showing when the dialog is missing or already visible, so calling it twice in a row
     * still leaves a single dialog on screen.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Expects init to have created the dialog; only dismisses when it is actually visible.
     */
    private void hiddenLoadingDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void loadData() {
        // Without a network the fragment and its activity are both put into the FRAGMENT_STATUS_ERROR state and no
        // request is sent.
        if (!NetWorkUtils.isNetworkConnected()) {
            // 显示无网络状态
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ((NetCaseDetailActivity) getActivity()).setNetCaseDetailFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // Enter type 241 sends the item id as an intentionId to the intention endpoint, any other
        // type sends it as a proposalId to the proposal endpoint; both responses are the same
        // entity type and are processed identically.
        if (((NetCaseDetailActivity) getActivity()).getEnterType() == 241) { // 提交意向
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetNetCaseIntentionDetailAPI(this, ((NetCaseDetailActivity) getActivity()).getItemId()));
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetNetCaseProposalDetailAPI(this, ((NetCaseDetailActivity) getActivity()).getItemId()));
        }

    }

    /**
     * Copies the loaded case into the header, the footer buttons and the host activity; does
     * nothing until mResultEntity has been set.
     */
    public void initData() {
        if (mResultEntity != null) {
            HelperFactory.getInstance().getImaghelper()
                    .load(mResultEntity.getHeadImgUrl(), mDoctorHead, R.drawable.icon_default_doctor_head);
            // The payment bar appears only for the exact value "1"; any other value, empty or null
            // hides it.
            if (StringUtils.isNotEmpty(mResultEntity.getIsShowPay()) && mResultEntity.getIsShowPay().equals("1")) {
                mLlGoToPay.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(mResultEntity.getPrice())) {
                    mTvPayPrice.setText(mResultEntity.getPrice());
                } else {
                    mTvPayPrice.setText("");
                }
                // A new listener replaces the old one on every reload, so the button always opens
                // the checkstand with the purchase order and intention ids of the latest response.
                mBtGoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseDetailListFragment$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        NetConsultCallCheckStandActivity.startActivityFromDetail(getActivity(), mResultEntity.getPurchaseOrderId(),
                                mResultEntity.getIntentionId());
                    }
                });
            } else {
                mLlGoToPay.setVisibility(View.GONE);
            }
            // Names longer than 6 characters are cut to 5 plus an ellipsis: a 7-character name
            // shows its first 5 characters and "...", while a 6-character name is shown in full.
            if (mResultEntity.getPatientName().length() > 6) {
                mPatientName.setText(mResultEntity.getPatientName().substring(0, 5) + "...");
            } else {
                mPatientName.setText(mResultEntity.getPatientName());
            }
            if (mResultEntity.getDoctorName().length() > 6) {
                mDoctorName.setText(mResultEntity.getDoctorName().substring(0, 5) + "...");
            } else {
                mDoctorName.setText(mResultEntity.getDoctorName());
            }
            // Refund tip, refund button, status header and cancel button each follow their own
            // flag on the entity, so the server decides which actions the footer and header offer.
            if (mResultEntity.isShowRefundInfoButton()) {
                mTvRefundTip.setVisibility(View.VISIBLE);
            } else {
                mTvRefundTip.setVisibility(View.GONE);
            }
            if (mResultEntity.isCanApplyRefund()) {
                btnRefund.setVisibility(View.VISIBLE);
            } else {
                btnRefund.setVisibility(View.GONE);
            }
            if (mResultEntity.isStatusInfoEmpty()) {
                layoutStatusHead.setVisibility(View.GONE);
            } else {
                layoutStatusHead.setVisibility(View.VISIBLE);
            }

            if (mResultEntity.isShowCancelButton()) {
                btnCancel.setVisibility(View.VISIBLE);
            } else {
                btnCancel.setVisibility(View.GONE);
            }

            ((NetCaseDetailActivity) getActivity()).setDetailDoctorId(TextUtils.isEmpty(mResultEntity.getDoctorId()) ? "" : mResultEntity.getDoctorId());

            // Tells the host whether to show its urge-reply view; it is hidden when content is
            // missing or showUrgeBtn is anything but "1".
            if (mResultEntity.content != null && "1".equals(mResultEntity.content.showUrgeBtn)) {
                ((NetCaseDetailActivity) getActivity()).setShowCuihuifuView(View.VISIBLE);
            } else {
                ((NetCaseDetailActivity) getActivity()).setShowCuihuifuView(View.GONE);
            }

            // Switches the host's suggestion icon between two drawables depending on
            // goToNewAdviceEntrance being "1".
            if (mResultEntity.content != null && "1".equals(mResultEntity.content.goToNewAdviceEntrance)) {
                ((NetCaseDetailActivity) getActivity()).setSuggestionView(R.drawable.suggestion_praise_box);
            } else {
                ((NetCaseDetailActivity) getActivity()).setSuggestionView(R.drawable.suggestion_box);
            }
        }
    }

    /**
     * Queues the share-info request; the dialog is shown from its success callback, not here.
     */
    public void getShareInfo() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new SharedInfoAPI(this));
    }

    @Override
    protected void onRefresh() {
        // Puts the fragment into the FRAGMENT_STATUS_LOADING state before reloading; a successful load moves it to
        // FRAGMENT_STATUS_SUCCESS and a failure to FRAGMENT_STATUS_ERROR.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        loadData();
    }

    /**
     * Writes each step's index, the step count and the case remark into the step itself, so a row
     * can be drawn from its own item alone; with 3 steps they get positions 0, 1 and 2, each with
     * total 3.
     */
    public void initStatusInfoEntity() {
        int size = mResultEntity.getStatusInfo().size();
        for (int i = 0; i < size; i++) {
            mResultEntity.getStatusInfo().get(i).setPosition(i);
            mResultEntity.getStatusInfo().get(i).setTotal(size);
            mResultEntity.getStatusInfo().get(i).setRemark(mResultEntity.getRemark());
        }
    }

    /**
     * Every click is first reported to MobileDispatcher with this class and method signature, then
     * dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseDetailListFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            // Opening the doctor's home page needs a network connection and a non-blank doctor id;
            // without a network only a toast is shown.
            case R.id.iv_doctor_head:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                if (!StringUtils.isBlank(mResultEntity.getDoctorId())) {
                    DoctorHomeActivity.startActivity(getActivity(), mResultEntity.getDoctorId(), mResultEntity.getDoctorName());
                }
                break;
            // Logs a different analytics event per enter type and opens the submitted information
            // with the matching flow type, INTENTION for type 241 and PROPOSAL otherwise.
            case R.id.rl_look_submit_info:
                if (((NetCaseDetailActivity) getActivity()).getEnterType() == 241) { // 提交意向
                    UmengUtil.umengClick(getActivity(), "Online submission of applications - for viewing patients submit information (buttons)");
                    IntentionActivity.startActivity(getActivity(), ((NetCaseDetailActivity) getActivity()).getItemId(), "flow",
                            "INTENTION", ((NetCaseDetailActivity) getActivity()).getIsShowSupplyDataBtn());
                } else {
                    UmengUtil.umengClick(getActivity(), "Online waiting for reply - to view the patient submit information (button)");
                    IntentionActivity.startActivity(getActivity(), ((NetCaseDetailActivity) getActivity()).getItemId(), "flow",
                            "PROPOSAL", ((NetCaseDetailActivity) getActivity()).getIsShowSupplyDataBtn());
                }
                break;
            // A general FAQ event is logged first, then a second event depending on the enter
            // type, before the FAQ screen opens.
            case R.id.rl_normal_question:
                UmengUtil.umengClick(getActivity(), "FAQ-NET");
                if (((NetCaseDetailActivity) getActivity()).getEnterType() == 241) { // 提交意向
                    UmengUtil.umengClick(getActivity(), "Onlinesubmissionofapplicationscommonquestionsbuttons");
                } else {
                    UmengUtil.umengClick(getActivity(), "Networkconsultingordersacommonproblembutton");
                }
                FAQActivity.startFAQActivity(getActivity());
                break;
            // Only the analytics event depends on the enter type; the feedback screen always opens
            // with the same arguments.
            case R.id.rl_report:
                if (((NetCaseDetailActivity) getActivity()).getEnterType() == 241) { // 提交意向
                    UmengUtil.umengClick(getActivity(), "Onlinesubmissionapplicationfeedbackbutton");

                } else {
                    UmengUtil.umengClick(getActivity(), "Networkconsultingorderfeedbackproblembutton");
                }
                FeedbackActivity.startActivity(getActivity(), "intention", "", "");
                break;
            case R.id.btn_refund:
                checkRefund();
                break;
            case R.id.btn_cancel:
                cancelOrder();
                break;
            // The refund detail screen opens only when the case has a purchase order id.
            case R.id.tv_refund_tip:
                if (!mResultEntity.isPurchaseOrderIdEmpty()) {
                    String purchaseOrderId = mResultEntity.getPurchaseOrderId();
                    CommonRefundActivity.startActivity(getActivity(), purchaseOrderId, "PurchaseOrder");
                }
                break;
        }
    }

    /**
     * Returns an empty string instead of null while no case has been loaded.
     */
    public String getPatientId() {
        return mResultEntity != null ? mResultEntity.getPatientId() : "";
    }

    public String getSpaceId() {
        return mResultEntity != null ? mResultEntity.getSpaceId() : "";
    }


    public SharedInfoEntity getSharedInfoEntity() {
        return mSharedInfoEntity;
    }


    /**
     * Static request for the share info of the current space; the spaceId is read when the request
     * is built, so it is empty if no case has loaded yet.
     */
    private static class SharedInfoAPI extends AbsAPIRequestNew<NetCaseDetailListFragment, SharedInfoEntity> {

        public SharedInfoAPI(NetCaseDetailListFragment reference) {
            super(reference);
            this.putParams("spaceId", reference.getSpaceId());
        }

        @Override
        public Class<SharedInfoEntity> getClazz() {
            return SharedInfoEntity.class;
        }

        @Override
        public String getApi() {
            return "intention_getShareInfo";
        }

        @Override
        public void onSuccess(NetCaseDetailListFragment reference, SharedInfoEntity sharedInfoEntity) {
            // Ignores responses arriving after the fragment lost its activity or the activity is
            // finishing, since building the dialog needs a live activity.
            if (reference == null || reference.getActivity() == null || reference.getActivity().isFinishing()) {
                return;
            }
            reference.mSharedInfoEntity = sharedInfoEntity;
            reference.dispalysharedDialog(sharedInfoEntity);
        }

        @Override
        public void onError(NetCaseDetailListFragment reference, int type, String errorText) {
            ToastUtil.longShow(errorText);
        }
    }

    /**
     * Builds the share dialog on the first call and only re-shows it on later calls, so the res
     * passed later is not used.
     */
    public void dispalysharedDialog(SharedInfoEntity res) {
        if (sharedDialog == null) {
            String title = "";
            String skilful = "";
            String headImageUrl = "";
            String url = "";
            // A null response still builds a dialog, with empty title, skill, image and link.
            if (res != null) {
                SharedInfoEntity.ContentEntity data = res.getContent();
                title = data.getTitle();
                skilful = data.getSkilful();
                headImageUrl = data.getHeadImage();
                url = data.getUrl();
            }

            sharedDialog = PreSharedDialog.getDialog(getActivity(), getSpaceId(), title, skilful, url, headImageUrl);
            sharedDialog.showDialog();
        } else {
            if (!sharedDialog.isShowing()) {
                sharedDialog.showDialog();
            }
        }
    }

    /**
     * Left button only closes the confirm dialog; right button closes it and sends the cancel
     * request.
     */
    private DialogUtils.OnBtnClickListener onCancelConfirmDialogBtnClick = new DialogUtils.OnBtnClickListener() {
        @Override
        public void onRightClick() {
            if (cancelConfirmDialog != null) {
                cancelConfirmDialog.dismiss();
            }
            cancelOrderRequest();
        }

        @Override
        public void onLeftClick() {
            if (cancelConfirmDialog != null) {
                cancelConfirmDialog.dismiss();
            }
        }
    };

    /**
     * Cancelling always goes through a confirmation first; the request is sent only from the
     * dialog's right button.
     */
    private void cancelOrder() {
        showCancelConfirmDialog();
    }

    private void showCancelConfirmDialog() {
        if (cancelConfirmDialog == null) {
            initCancelConfirmDialog();
        }

        if (!cancelConfirmDialog.isShowing()) {
            cancelConfirmDialog.show();
        }
    }

    /**
     * Picks one of two confirm messages depending on whether the case content reports a free
     * intention; both variants use the same button labels.
     */
    private void initCancelConfirmDialog() {
        Activity activity = getActivity();
        String content;
        String leftButtonStr;
        String rightButtonStr;
        if (mResultEntity.content.isFreeIntention()) {
            content = "医生可能在忙，还没来得及回复，确认取消吗？";
            leftButtonStr = "再想想";
            rightButtonStr = "确认";
        } else {
            content = "确认取消吗？";
            leftButtonStr = "再想想";
            rightButtonStr = "确认";
        }

        cancelConfirmDialog = DialogUtils.get2BtnDialog(activity, content, leftButtonStr, rightButtonStr, onCancelConfirmDialogBtnClick);
    }

    /**
     * Shows the wait dialog and sends the host's item id as the intentionId to cancel.
     */
    private void cancelOrderRequest() {
        showLoadingDialog();
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CancelIntentionAPI(this, ((NetCaseDetailActivity) getActivity()).getItemId()));
    }

    /**
     * Cancel request; both callbacks hide the wait dialog only while the activity is not
     * finishing.
     */
    class CancelIntentionAPI extends AbsAPIRequestNew<NetCaseDetailListFragment, CancelIntentionEntity> {

        public CancelIntentionAPI(NetCaseDetailListFragment reference, String intentionId) {
            super(reference);
            this.putParams("intentionId", intentionId);
        }

        @Override
        public Class<CancelIntentionEntity> getClazz() {
            return CancelIntentionEntity.class;
        }

        @Override
        public String getApi() {
            return "intention_cancelIntention";
        }

        @Override
        public void onSuccess(NetCaseDetailListFragment reference, CancelIntentionEntity entity) {
            Activity activity = getActivity();
            if (!activity.isFinishing()) {
                hiddenLoadingDialog();
                // A missing body or content leaves the screen unchanged apart from hiding the wait
                // dialog.
                if (entity == null || entity.content == null) {
                    return;
                }
                if (entity.content.isSuccess()) {
                    // A non-empty cancelMsg sends the user to the refund screen for the purchase
                    // order; otherwise only a cancelled toast is shown. Either way the detail is
                    // reloaded afterwards.
                    if (!TextUtils.isEmpty(entity.content.cancelMsg)) {
                        // 跳转申请退款页面
                        CommonRefundActivity.startActivity(getActivity(), mResultEntity.getPurchaseOrderId(), "PurchaseOrder");
                    } else {
                        ToastUtil.longShow("订单已取消");
                    }
                    loadData();
                }
            }
        }

        /**
         * Failures keep the current detail on screen and show the server's error text.
         */
        @Override
        public void onError(NetCaseDetailListFragment telCaseDetailListFragment, int type, String errorText) {
            Activity activity = getActivity();
            if (!activity.isFinishing()) {
                hiddenLoadingDialog();
                ToastUtil.longShow(errorText);
            }
        }
    }

    /**
     * Closes the analytics page whose name depends on the enter type; onResume opens the same
     * name.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (((NetCaseDetailActivity) getActivity()).getEnterType() == 241) { // 提交意向
            UmengUtil.umengOnFragmentPause(this, "Submissionofapplicationfordetailsofapplication");

        } else {
            UmengUtil.umengOnFragmentPause(this, "Waitingforreplywaitingforthereply");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((NetCaseDetailActivity) getActivity()).getEnterType() == 241) { // 提交意向
            UmengUtil.umengOnFragmentResume(this, "Submissionofapplicationfordetailsofapplication");
        } else {
            UmengUtil.umengOnFragmentResume(this, "Waitingforreplywaitingforthereply");
        }
        // Reloads on every resume, so returning from payment, refund or feedback screens shows the
        // current case state.
        loadData();
    }

    /**
     * Loads the case detail by proposal id for the current user.
     */
    class GetNetCaseProposalDetailAPI extends AbsAPIRequestNew<NetCaseDetailListFragment, NetCaseProposalDetailEntity> {

        /**
         * @param proposalId 订单/提议id
         */
        public GetNetCaseProposalDetailAPI(NetCaseDetailListFragment reference, String proposalId) {
            super(reference);
            this.putParams("proposalId", proposalId);
            // The user id is appended to an empty string so it is sent as a text parameter.
            this.putParams("userId", User.newInstance().getUserId() + "");
        }

        @Override
        public Class<NetCaseProposalDetailEntity> getClazz() {
            return NetCaseProposalDetailEntity.class;
        }

        @Override
        public String getApi() {
            return "proposal_getProposalStatusDetail";
        }

        @Override
        public void onSuccess(NetCaseDetailListFragment reference, NetCaseProposalDetailEntity entity) {
            if (entity != null && entity.getContent() != null) {
                reference.mResultEntity = entity;
                // When the promotion flag is "1" and the host is a NetCaseDetailActivity, its
                // promotion button is made visible; the button is never hidden here.
                if (!TextUtils.isEmpty(entity.getIsShowPromotionIcon())
                        && TextUtils.equals(entity.getIsShowPromotionIcon(), "1")) {
                    if (hasActivity() && getActivity() instanceof NetCaseDetailActivity) {
                        ((NetCaseDetailActivity) getActivity()).setTelActivityBtnVisibility(View.VISIBLE);
                    }
                }
            }
            // The list update uses mResultEntity, so a response without content falls back to the
            // previously stored case.
            reference.initStatusInfoEntity();
            reference.setData(reference.mResultEntity.getStatusInfo());
            reference.initData();
            reference.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        /**
         * Error type 70003 shows a fixed toast and finishes the activity; any other error puts
         * both the fragment and the host into the error state.
         */
        @Override
        public void onError(NetCaseDetailListFragment reference, int type, String errorText) {
            Activity activity = getActivity();
            if (activity != null) {
                if (70003 == type) {
                    ToastUtil.longShow("您的咨询已被删除，请按照网站要求提交疾病相关的咨询");
                    activity.finish();
                } else {
                    reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    ((NetCaseDetailActivity) reference.getActivity())
                            .setNetCaseDetailFragmentStatus(FRAGMENT_STATUS_ERROR);
                    ToastUtil.longShow(errorText);
                }

            }
        }

    }

    /**
     * Loads the case detail by intention id; its callbacks handle the response the same way as
     * GetNetCaseProposalDetailAPI.
     */
    class GetNetCaseIntentionDetailAPI extends AbsAPIRequestNew<NetCaseDetailListFragment, NetCaseProposalDetailEntity> {

        public GetNetCaseIntentionDetailAPI(NetCaseDetailListFragment reference, String intentionId) {
            super(reference);
            this.putParams("intentionId", intentionId);
            this.putParams("userId", User.newInstance().getUserId() + "");
        }

        @Override
        public Class<NetCaseProposalDetailEntity> getClazz() {
            return NetCaseProposalDetailEntity.class;
        }

        @Override
        public String getApi() {
            return "intention_getIntentionStatusDetail";
        }

        @Override
        public void onSuccess(NetCaseDetailListFragment reference, NetCaseProposalDetailEntity entity) {
            if (entity != null && entity.getContent() != null) {
                reference.mResultEntity = entity;
                if (!TextUtils.isEmpty(entity.getIsShowPromotionIcon())
                        && TextUtils.equals(entity.getIsShowPromotionIcon(), "1")) {
                    if (hasActivity() && getActivity() instanceof NetCaseDetailActivity) {
                        ((NetCaseDetailActivity) getActivity()).setTelActivityBtnVisibility(View.VISIBLE);
                    }
                }
            }
            reference.initStatusInfoEntity();
            reference.setData(reference.mResultEntity.getStatusInfo());
            reference.initData();
            reference.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(NetCaseDetailListFragment reference, int type, String errorText) {
            Activity activity = getActivity();
            if (activity != null) {
                if (70003 == type) {
                    ToastUtil.longShow("您的咨询已被删除，请按照网站要求提交疾病相关的咨询");
                    activity.finish();
                } else {
                    reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    ((NetCaseDetailActivity) reference.getActivity())
                            .setNetCaseDetailFragmentStatus(FRAGMENT_STATUS_ERROR);
                    ToastUtil.longShow(errorText);
                }
            }
        }
    }

    /**
     * First step of a refund: shows the wait dialog and asks the server for the refund alert of
     * the purchase order; the answer decides which dialog comes next.
     */
    private void checkRefund() {
        showLoadingDialog();
        HelperFactory.getInstance().getAPIHelper().putAPI(
                new GetRefundNetConsultOrderAlertApi(new GetRefundNetConsultOrderAlertApi
                        .GetRefundNetConsultOrderAlertApiRequest(mResultEntity.getPurchaseOrderId()) {
                }, new GetRefundNetConsultOrderAlertApi.GetRefundNetConsultOrderAlertApiRespone() {
                    @Override
                    public void onSuccess(RefundNetConsultOrderAlertEntity refundNetConsultOrderAlertEntity) {
                        hiddenLoadingDialog();
                        initRefundAlertData(refundNetConsultOrderAlertEntity);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.longShow(msg);
                        hiddenLoadingDialog();
                    }
                }));
    }

    /**
     * Stores the alert content for later steps, then builds either an important-notice dialog
     * handled by onAlertDialogClicked or a plain refund confirmation handled by
     * onApplyRefundClickListener. A null response or content builds nothing.
     */
    private void initRefundAlertData(RefundNetConsultOrderAlertEntity refundNetConsultOrderAlertEntity) {
        if (refundNetConsultOrderAlertEntity == null || refundNetConsultOrderAlertEntity.content == null) {
            return;
        }

        refundContent = refundNetConsultOrderAlertEntity.content;

        String isShowAlertDialog = refundContent.getIsShowAlertDialog();
        String alertDialogMsg = refundContent.getAlertDialogMsg();
        // The notice dialog is used only when the flag is "1" and a message is present; otherwise
        // the plain confirmation is used.
        if ("1".equals(isShowAlertDialog) && !TextUtils.isEmpty(alertDialogMsg)) {
            refundAlertDialog = DialogUtils.get2BtnDialog(getActivity(), "重要提示",
                    alertDialogMsg, "再等等", "不等了，退款", onAlertDialogClicked);
            showRefundAlertDialog();
        } else {
            refundAlertDialog = DialogUtils.get2BtnDialog(getActivity(), "", "是否确认退款", "再想想", "确认退款", onApplyRefundClickListener);
            showRefundAlertDialog();
        }

    }

    /**
     * Handles the important-notice dialog: left closes it, right closes it and submits the refund.
     */
    private View.OnClickListener onAlertDialogClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseDetailListFragment$7", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.btn_left:
                    hiddenLoadingDialog();
                    removeRefundAlertDialog();
                    break;
                // Unlike the plain confirmation, this path submits without showing the wait dialog
                // again.
                case R.id.btn_right:
                    removeRefundAlertDialog();
                    applyRefund();
                    break;
            }
        }
    };

    /**
     * Shared by every refund dialog built here except the important notice, so its switch covers
     * button ids from several dialog layouts.
     */
    private View.OnClickListener onApplyRefundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseDetailListFragment$8", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.btn_left:
                    hiddenLoadingDialog();
                    removeRefundAlertDialog();
                    break;
                case R.id.btn_right:
                    removeRefundAlertDialog();
                    showLoadingDialog();
                    applyRefund();
                    break;
                // Closes the dialog and opens the refund detail screen for the purchase order.
                case R.id.btn_ok:
                    removeRefundAlertDialog();
                    CommonRefundActivity.startActivity(getActivity(), mResultEntity.getPurchaseOrderId(), "PurchaseOrder");
                    break;
                // Repeats the refund alert request, which starts the dialog choice of
                // initRefundAlertData again.
                case R.id.btn_apply_refund:
                    showLoadingDialog();
                    HelperFactory.getInstance().getAPIHelper().putAPI(
                            new GetRefundNetConsultOrderAlertApi(new GetRefundNetConsultOrderAlertApi.GetRefundNetConsultOrderAlertApiRequest(mResultEntity.getPurchaseOrderId()) {
                            }, new GetRefundNetConsultOrderAlertApi.GetRefundNetConsultOrderAlertApiRespone() {
                                @Override
                                public void onSuccess(RefundNetConsultOrderAlertEntity refundNetConsultOrderAlertEntity) {
                                    hiddenLoadingDialog();
                                    initRefundAlertData(refundNetConsultOrderAlertEntity);
                                }

                                @Override
                                public void onError(int errorCode, String msg) {
                                    ToastUtil.longShow(msg);
                                    hiddenLoadingDialog();
                                }
                            }));
                    break;
                // Asks the server to create a new proposal from the refunded order.
                case R.id.btn1:
                    showLoadingDialog();
                    HelperFactory.getInstance().getAPIHelper().putAPI(
                            new RefundNetConsultOrderCreatePoolProposalApi(
                                    new RefundNetConsultOrderCreatePoolProposalApi.RefundNetConsultOrderCreatePoolProposalApiRequest(mResultEntity.getPurchaseOrderId()) {

                                    }, new RefundNetConsultOrderCreatePoolProposalApi.RefundNetConsultOrderCreatePoolProposalApiRespone() {
                                @Override
                                public void onSuccess(RefundNetConsultOrderCreatePoolProposalEntity refundNetConsultOrderCreatePoolProposalEntity) {
                                    if (getActivity() != null) {
                                        hiddenLoadingDialog();
                                        removeRefundAlertDialog();
                                        // Opens the new case with enter type 241, the returned
                                        // intention id and request code 1001, then finishes this
                                        // screen so the old case is no longer on the back stack.
                                        NetCaseDetailActivity.startNetCaseDetailActivityForResult(
                                                getActivity(),
                                                241,
                                                refundNetConsultOrderCreatePoolProposalEntity.content.intentionId,
                                                1001);
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String msg) {
                                    ToastUtil.longShow(msg);
                                    hiddenLoadingDialog();
                                }
                            }));
                    break;
                // Closes the dialog and reloads the case.
                case R.id.btn2:
                    removeRefundAlertDialog();
                    loadData();
                    break;
            }
        }
    };

    /**
     * Does nothing once the fragment is detached; otherwise it needs refundAlertDialog to have
     * been built.
     */
    private void removeRefundAlertDialog() {
        if (getActivity() != null) {
            if (refundAlertDialog.isShowing()) {
                refundAlertDialog.dismiss();
            }
        }
    }

    /**
     * Same guard as removeRefundAlertDialog; a dialog already on screen is not shown twice.
     */
    private void showRefundAlertDialog() {
        if (getActivity() != null) {
            if (!refundAlertDialog.isShowing()) {
                refundAlertDialog.show();
            }
        }
    }

    /**
     * Runs after a successful refund and reads the refundContent stored by the alert step; it
     * requires isCanRefund "1" and a refund introduction, otherwise a failure toast is shown.
     */
    private void showRefundDetailDialog() {
        String isCanRefund = refundContent.getIsCanRefund();
        String isShowRefundTip = refundContent.getIsShowRefundTip();
        if ("1".equals(isCanRefund) && !TextUtils.isEmpty(refundContent.refundIntroduce)) {
            refundAlertDialog = IntroduceDialog.getDialog(getActivity(), "退款申请已提交", refundContent.refundIntroduce, refundContent.bt1,
                    refundContent.bt2, onApplyRefundClickListener);

            // The introduction dialog is shown when canCopyIntention is "1"; otherwise, if
            // isShowRefundTip is "1", it is replaced by a one-button reminder that is shown
            // instead, and with neither flag no dialog appears.
            if ("1".equals(refundContent.canCopyIntention)) {
                showRefundAlertDialog();
            } else if ("1".equals(isShowRefundTip)) {
                refundAlertDialog = DialogUtils.get1BtnDialog(getActivity(), "重要提示", refundContent.getRefundConfirmRemindMsg(), "我知道了", onApplyRefundClickListener);
                showRefundAlertDialog();
            }
        } else {
            ToastUtil.longShow("申请退款失败，请重试！");
        }
    }

    /**
     * Submits the refund for the purchase order; both callbacks hide the wait dialog, and success
     * also closes the current refund dialog before looking at the result.
     */
    private void applyRefund() {
        HelperFactory.getInstance().getAPIHelper().putAPI(
                new SubmitRefundNetConsultOrderApplyApi.NetConsultApplyRefundApiRequest(mResultEntity.getPurchaseOrderId()) {
                }, new SubmitRefundNetConsultOrderApplyApi.NetConsultApplyRefundApiResponse() {
                    @Override
                    public void onSuccess(RefundNetConsultOrderApplyEntity refundNetConsultOrderApplyEntity) {
                        hiddenLoadingDialog();
                        removeRefundAlertDialog();
                        if (refundNetConsultOrderApplyEntity != null && refundNetConsultOrderApplyEntity.content != null) {
                            // Only isRefunded "1" counts as success, which reloads the case and
                            // opens the refund result dialog; any other value shows a failure
                            // toast, and a missing body shows nothing.
                            if (!TextUtils.isEmpty(refundNetConsultOrderApplyEntity.content.isRefunded) && refundNetConsultOrderApplyEntity.content.isRefunded.equals("1")) {
                                loadData();
                                showRefundDetailDialog();
                            } else {
                                ToastUtil.longShow("申请退款失败！");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        hiddenLoadingDialog();
                        ToastUtil.longShow(msg);
                    }
                });
    }
}
