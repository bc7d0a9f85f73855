/*
 * Shows the detail of a telephone-consultation case: a header with doctor, patient, case number,
 * price and call time, a list of status steps, and a footer with FAQ and feedback entries.
 * loadData picks one of two requests by the host activity's enter type. Both success paths leave
 * an IntentionDetailEntity in mResultEntity, converting an order result first, then number the
 * status steps, pass them to the list through setData, fill the header in initData and set the
 * success status. Error paths show the message, still call initData and set the error status on
 * both fragment and activity. The fragment casts its host to TelCaseDetailActivity throughout, and
 * click handlers read mResultEntity, so they expect a load to have filled it.
 */
package com.selvotec.ptt.me.telcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.me.FAQActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TelCaseDetailListFragment extends AbsBaseListFragment implements View.OnClickListener {

    /**
     * Shown or hidden only once, in onInitHeader, from TelCaseDetailActivity.isShowPromotionIcon;
     * later loads do not change it.
     */
    private TextView tvTelConsultationActivityMark;

    /**
     * Returns null until a request has stored an entity, either a successful intention response
     * with content or a converted order response.
     */
    public IntentionDetailEntity getEntity() {
        return mResultEntity;
    }

    /**
     * One shape shared by header, list and click handlers: order responses are converted into this
     * type, so every later read goes through getIntentionDetail().
     */
    private IntentionDetailEntity mResultEntity;

    private RoundImageView mDoctorHead;
    private RoundImageView mPatientHead;
    private RoundImageView mPatientHeadTemp;
    private RoundImageView mDoctorHeadTemp;
    private RelativeLayout mLookSubmitInfo;
    private RelativeLayout mNormalQuestion;
    private RelativeLayout mReport;
    private TextView mPatientName;
    private TextView mDoctorName;
    private TextView mNumber;
    private TextView mServicePrice;
    private TextView mCallTime;

    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_fragment_telcase_detail_list_header;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_list_no_divider_white;
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.ptt_fragment_telcase_detail_list_footer;
    }

    @Override
    protected void onInitHeader(View headerView) {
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
        mNumber = (TextView) headerView.findViewById(R.id.tv_case_detail_number);
        mServicePrice = (TextView) headerView.findViewById(R.id.tv_service_price);
        mCallTime = (TextView) headerView.findViewById(R.id.tv_call_time);
        tvTelConsultationActivityMark = (TextView) headerView.findViewById(R.id.tv_tel_consultation_activity_mark);
        if (TelCaseDetailActivity.isShowPromotionIcon) {
            tvTelConsultationActivityMark.setVisibility(View.VISIBLE);
        } else {
            tvTelConsultationActivityMark.setVisibility(View.GONE);
        }
        mLookSubmitInfo.setOnClickListener(this);
        mDoctorHead.setOnClickListener(this);
    }

    @Override
    protected void onInitFooter(View footerView) {
        // Both footer rows use the same onClick, which tells them apart by view id.
        mNormalQuestion = (RelativeLayout) footerView.findViewById(R.id.rl_normal_question);
        mReport = (RelativeLayout) footerView.findViewById(R.id.rl_report);
        mNormalQuestion.setOnClickListener(this);
        mReport.setOnClickListener(this);
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // Each list row binds one StatusInfoEntity from the list passed to setData.
        return new TelCaseDetailStatusItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading starts as soon as the base class calls init, with no cached data shown first.
        loadData();
    }

    /**
     * Queues one request through the API helper and returns; the result comes back later through
     * that request's onSuccess or onError, which fill this fragment.
     */
    public void loadData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            // With no network the request is never sent, and both this fragment and the host
            // activity get status FRAGMENT_STATUS_ERROR, the same status the error callbacks set.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ((TelCaseDetailActivity) getActivity()).setTelCaseDetailFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            return;
        } else {
            // enter type 241: opened from an intention rather than an order
            if (((TelCaseDetailActivity) getActivity()).getEnterType() == 241) {
                // The item id is sent as intentionId here and as orderId in the order branch.
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetIntentionDetailAPI(this, ((TelCaseDetailActivity) getActivity()).getItemId()));
            } else {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetOrderDetailAPI(this, ((TelCaseDetailActivity) getActivity()).getItemId()));
            }
        }
    }

    /**
     * Keeps an existing mResultEntity if there is one, but gives it a new empty Content each time
     * and takes the order's orderDetail as its intention detail, so later reads of
     * getIntentionDetail see the order data. A null order leaves mResultEntity as it was.
     */
    public void transformOrderEntityToIntentionDetailEntity(OrderDetailEntity orderDetailEntity) {
        if (orderDetailEntity != null) {
            if (mResultEntity == null) {
                mResultEntity = new IntentionDetailEntity();
            }
            mResultEntity.setContent(new IntentionDetailEntity.Content());
            mResultEntity.setIntentionDetail(orderDetailEntity.content.orderDetail);
        }
    }

    class GetIntentionDetailAPI extends AbsAPIRequestNew<TelCaseDetailListFragment, IntentionDetailEntity> {

        /**
         * The user id is turned into a string by concatenation, so a numeric id 42 is sent as
         * "42".
         */
        public GetIntentionDetailAPI(TelCaseDetailListFragment telCaseDetailListFragment, String intentionId) {
            super(telCaseDetailListFragment);
            putParams("intentionId", intentionId);
            putParams("userId", "" + User.newInstance().getUserId());
        }

        @Override
        public Class<IntentionDetailEntity> getClazz() {
            return IntentionDetailEntity.class;
        }

        @Override
        public String getApi() {
            return "telorder_getIntentionDetail";
        }

        @Override
        public void onSuccess(TelCaseDetailListFragment telCaseDetailListFragment, IntentionDetailEntity result) {
            // A result without content is not stored, so an entity from an earlier load stays in
            // place; on a first load mResultEntity stays null.
            if (result != null && result.getContent() != null) {
                telCaseDetailListFragment.mResultEntity = result;
            }
            // Steps are numbered before setData so each row's bindData can read its position, the
            // list size and the remark.
            telCaseDetailListFragment.initStatusInfoEntity();
            telCaseDetailListFragment.setData(telCaseDetailListFragment.mResultEntity.getIntentionDetail().getStatusInfo());
            telCaseDetailListFragment.initData();
            // FRAGMENT_STATUS_SUCCESS is set only after the list and header are filled.
            telCaseDetailListFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(TelCaseDetailListFragment telCaseDetailListFragment, int errorCode, String errorMessage) {
            ToastUtil.longShow(errorMessage);
            // initData still runs on error: with no entity it passes null to the activity, with an
            // earlier entity it refills the header from that entity.
            telCaseDetailListFragment.initData();
            telCaseDetailListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ((TelCaseDetailActivity) telCaseDetailListFragment.getActivity()).setTelCaseDetailFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    class GetOrderDetailAPI extends AbsAPIRequestNew<TelCaseDetailListFragment, OrderDetailEntity> {

        /**
         * Same user-id handling as the intention request; only the id key and the API name differ.
         */
        public GetOrderDetailAPI(TelCaseDetailListFragment telCaseDetailListFragment, String itemId) {
            super(telCaseDetailListFragment);
            putParams("orderId", itemId);
            putParams("userId", "" + User.newInstance().getUserId());
        }

        @Override
        public Class<OrderDetailEntity> getClazz() {
            return OrderDetailEntity.class;
        }

        @Override
        public String getApi() {
            return "telorder_getOrderDetail";
        }

        @Override
        public void onSuccess(TelCaseDetailListFragment telCaseDetailListFragment, OrderDetailEntity result) {
            // Only a result with content is converted; otherwise mResultEntity keeps what it held
            // before.
            if (result != null && result.content != null) {
                telCaseDetailListFragment.transformOrderEntityToIntentionDetailEntity(result);
            }
            telCaseDetailListFragment.initStatusInfoEntity();
            telCaseDetailListFragment.setData(telCaseDetailListFragment.mResultEntity.getIntentionDetail().getStatusInfo());
            telCaseDetailListFragment.initData();
            telCaseDetailListFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(TelCaseDetailListFragment telCaseDetailListFragment, int errorCode, String errorMessage) {
            ToastUtil.longShow(errorMessage);
            telCaseDetailListFragment.initData();
            telCaseDetailListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ((TelCaseDetailActivity) telCaseDetailListFragment.getActivity()).setTelCaseDetailFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }


    /**
     * Does nothing once the fragment has no activity. Otherwise it either passes null to the
     * activity or fills the header from mResultEntity and then passes the entity to the activity,
     * so the activity gets data only after the header views are set.
     */
    public void initData() {
        if (hasActivity()) {
            if (mResultEntity == null) {
                ((TelCaseDetailActivity) getActivity()).initFragmentData(null);
            } else {
                if (getActivity() instanceof TelCaseDetailActivity) {
                    // TextUtils.equals accepts null, so a missing flag hides the share button just
                    // like any value other than "1".
                    int isShowShareBtn = TextUtils.equals(mResultEntity.getIntentionDetail().getIsShowSharedBtn(), "1") ? View.VISIBLE : View.GONE;
                    ((TelCaseDetailActivity) getActivity()).setShareBtnVisibility(isShowShareBtn, mResultEntity.getIntentionDetail().share);
                }
                // The default doctor drawable is passed to the image helper for a missing or
                // unloaded portrait.
                HelperFactory.getInstance().getImaghelper().load(mResultEntity.getIntentionDetail().getDoctorHeadPortrait(), mDoctorHead, R.drawable.icon_default_doctor_head);
                // Names longer than 6 characters keep their first 5 plus "...": a 7-character
                // "ABCDEFG" becomes "ABCDE...", while a 6-character name shows in full.
                if (mResultEntity.getIntentionDetail().getPatientName().length() > 6) {
                    mPatientName.setText(mResultEntity.getIntentionDetail().getPatientName().substring(0, 5) + "...");
                } else {
                    mPatientName.setText(mResultEntity.getIntentionDetail().getPatientName());
                }
                if (mResultEntity.getIntentionDetail().getDoctorName().length() > 6) {
                    mDoctorName.setText(mResultEntity.getIntentionDetail().getDoctorName().substring(0, 5) + "...");
                } else {
                    mDoctorName.setText(mResultEntity.getIntentionDetail().getDoctorName());
                }
                mNumber.setText(mResultEntity.getIntentionDetail().getNumber());
                mServicePrice.setText(mResultEntity.getIntentionDetail().getCost());
                mCallTime.setText(mResultEntity.getIntentionDetail().getCallTime());
                ((TelCaseDetailActivity) getActivity()).initFragmentData(mResultEntity);

            }
        }
    }

    /**
     * Gives each step its index, the list size and the detail-level remark;
     * TelCaseDetailStatusItem shows the remark only where position equals total minus 1. With 3
     * steps the positions are 0, 1, 2 with total 3, so only the step at position 2 can show it.
     */
    public void initStatusInfoEntity() {
        int total = mResultEntity.getIntentionDetail().getStatusInfo().size();
        for (int i = 0; i < total; i++) {
            mResultEntity.getIntentionDetail().getStatusInfo().get(i).setPosition(i);
            mResultEntity.getIntentionDetail().getStatusInfo().get(i).setTotal(total);
            mResultEntity.getIntentionDetail().getStatusInfo().get(i).setRemark(mResultEntity.getIntentionDetail().getRemark());
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is wrapped in a list and passed to MobileDispatcher with this class and
        // method signature before any branch runs.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/telcase/TelCaseDetailListFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.iv_doctor_head:
                // Only the doctor-head branch checks the network; the other branches open their
                // screens without checking.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                // A blank doctor id leaves the click without effect.
                if (!StringUtils.isBlank(mResultEntity.getIntentionDetail().getDoctorId())) {
                    DoctorHomeActivity.startActivity(getActivity(), mResultEntity.getIntentionDetail().getDoctorId(), mResultEntity.getIntentionDetail().getDoctorName());
                }
                break;
            case R.id.rl_look_submit_info: {
                // Intention entries pass "INTENTION" and the supply-data flag as a string; order
                // entries pass "PROPOSAL" and a fixed "0".
                if (((TelCaseDetailActivity) getActivity()).getEnterType() == 241) {
                    UmengUtil.umengClick(getActivity(), "Submitapplicationcheckpatientssubmitinformationbutton");
                    IntentionActivity.startActivity(getActivity(), ((TelCaseDetailActivity) getActivity()).getItemId(), "tel", "INTENTION", mResultEntity.getIntentionDetail().getIsShowSupplyDataBtn() + "");
                } else {
                    UmengUtil.umengClick(getActivity(), "Telephoneconsultationordercheckpatientssubmitinformationbutton");
                    IntentionActivity.startActivity(getActivity(), ((TelCaseDetailActivity) getActivity()).getItemId(), "tel", "PROPOSAL", "0");
                }
            }
            break;
            case R.id.rl_normal_question:
                if (((TelCaseDetailActivity) getActivity()).getEnterType() == 241) {
                    UmengUtil.umengClick(getActivity(), "Submitapplicationthecommonquestionbutton");
                } else {
                    UmengUtil.umengClick(getActivity(), "Telephoneconsultationordersthecommonproblembutton");
                }
                // "FAQ-TEL" is recorded on both enter types, in addition to the event that depends
                // on the type.
                UmengUtil.umengClick(getActivity(), "FAQ-TEL");
                FAQActivity.startFAQActivity(getActivity());
                break;
            case R.id.rl_report:
                if (((TelCaseDetailActivity) getActivity()).getEnterType() == 241) {
                    UmengUtil.umengClick(getActivity(), "Submitapplicationfeedbackbutton");
                } else {
                    UmengUtil.umengClick(getActivity(), "Telephoneconsultationorderfeedbackbutton");
                }
                // Feedback is opened with "intention" whichever enter type the activity has.
                FeedbackActivity.startActivity(getActivity(), "intention", "", "");
                break;
        }
    }
}
