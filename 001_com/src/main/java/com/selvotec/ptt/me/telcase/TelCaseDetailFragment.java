/*
 * Drives the bottom action bar of a telephone-appointment detail screen hosted by
 * TelCaseDetailActivity. onRefresh asks the sibling TelCaseDetailListFragment to loadData, and
 * initData takes an IntentionDetailEntity to choose which buttons show and whether to query
 * share-coupon visibility. The click handlers read the stored entity, so they assume initData has
 * already run with a non-null entity. A successful PayResultCallBack from EventBus triggers
 * onRefresh. The host's getEnterType value 241 selects the analytics page names and gates the
 * rebook and contact-doctor buttons.
 */
package com.selvotec.ptt.me.telcase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.coupon.api.GetShareCouponContentApi;
import com.selvotec.biz.coupon.entity.CouponShareContentEntity;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.telorder.TelOrderPayActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.pay.entity.PayResultCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TelCaseDetailFragment extends AbsBaseFragment {

    /**
     * The fields below are bound by TelCaseDetailFragment$$ViewInjector when ButterKnife.inject
     * runs in init, and they are null before that.
     */
    @InjectView (R.id.btn_go_pay)
    public Button goPay;
    @InjectView (R.id.btn_go_appraise)
    public Button goAppraise;
    @InjectView (R.id.btn_order_again)
    Button btnOrderAgain;
    @InjectView (R.id.btn_communicate_to_doc)
    Button btnCommunicateToDoc;
    @InjectView (R.id.iv_biz_coupon_share_get)
    ImageView ivCouponShare;
    @InjectView (R.id.bottom)
    public RelativeLayout bottom;

    /**
     * Last non-null entity passed to initData; the rebook and contact-doctor clicks dereference
     * it, so it is null until initData succeeds.
     */
    private IntentionDetailEntity mEntity;
    /**
     * Order id taken from the host activity and sent with the share-coupon request.
     */
    public String mOrderId;

    /**
     * Sibling fragment whose loadData onRefresh calls; onRefresh skips the call when it is absent.
     */
    private TelCaseDetailListFragment fragment;

    private boolean isReBooking; // 是否是重新预约
    private boolean isEnjoyTelPromotion; //是否优惠
    /**
     * Set by initData from getIsHasPay and used to gate the share-coupon query.
     */
    private boolean isHasPay = false; //是否支付

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_telcase_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Views must be bound before the code below touches btnOrderAgain.
        ButterKnife.inject(this, view);
        EventBus.getDefault().register(this);
        // The casts here and below mean this fragment works only inside TelCaseDetailActivity.
        mOrderId = ((TelCaseDetailActivity) getActivity()).getItemId();
        fragment = (TelCaseDetailListFragment) getFragmentManager().findFragmentById(R.id.fragment_telcase_detail_list);
        // Only the exact string "1" sets the flag; null, empty or any other value leaves it false,
        // and the same rule applies to isEnjoyTelPromotion.
        String reBooking = getActivity().getIntent().getStringExtra("isReBooking");
        if (!TextUtils.isEmpty(reBooking) && TextUtils.equals("1", reBooking)) {
            isReBooking = true;
        } else {
            isReBooking = false;
        }
        String enjoyTelPromotion = getActivity().getIntent().getStringExtra("isEnjoyTelPromotion");
        if (!TextUtils.isEmpty(enjoyTelPromotion) && TextUtils.equals("1", enjoyTelPromotion)) {
            isEnjoyTelPromotion = true;
        } else {
            isEnjoyTelPromotion = false;
        }
        // A rebooking launch shows the rebook button at once, before initData runs; initData never
        // hides it again.
        if(isReBooking)
        {
            btnOrderAgain.setVisibility(View.VISIBLE);
        }
    }

    @OnClick (
            {R.id.btn_go_appraise, R.id.btn_go_pay, R.id.btn_order_again,
                    R.id.btn_communicate_to_doc, R.id.iv_biz_coupon_share_get})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_order_again:
                // Either the launch flag or the entity's isEnjoyTelPromotion of "1" books with the
                // "red_packet" tag; otherwise an empty tag is passed.
                if (isEnjoyTelPromotion || TextUtils.equals(mEntity.getIntentionDetail().isEnjoyTelPromotion, "1")) {
                    // 电话重新预约
                    TelOrderBookActivity.startActivity(getActivity(),
                            mEntity.getIntentionDetail().getSpaceId(),
                            mEntity.getIntentionDetail().getPatientId(), "red_packet");
                } else {
                    // 电话重新预约
                    TelOrderBookActivity.startActivity(getActivity(),
                            mEntity.getIntentionDetail().getSpaceId(),
                            mEntity.getIntentionDetail().getPatientId(), "");
                }

                break;
            case R.id.btn_communicate_to_doc:
                // Opens FlowDetailActivity for the entity's doctor, patient and flow id, with
                // caseType "flow".
                Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
                intent.putExtra("doctorId", mEntity.getIntentionDetail().getDoctorId());
                intent.putExtra("patientId", mEntity.getIntentionDetail().getPatientId());
                intent.putExtra("caseId", mEntity.getIntentionDetail().getFlowId());
                intent.putExtra("caseType", "flow");
                startActivity(intent);
                break;
            // Records the pay click, then opens TelOrderPayActivity for the host's item id with an
            // empty second argument.
            case R.id.btn_go_pay:
                //            友盟统计（原预约详情）
                if (((TelCaseDetailActivity) getActivity()).getEnterType() == 241) {
                    UmengUtil.umengClick(getActivity(), "Submitapplicationdetailspagethepaybutton");
                } else {
                    UmengUtil.umengClick(getActivity(), "Submitapplicationdetailspagethepaybutton");
                }
                //立即支付
                TelOrderPayActivity.startActivity(getActivity(), ((TelCaseDetailActivity) getActivity()).getItemId(), "");
                break;
            case R.id.iv_biz_coupon_share_get:
                // Any exception from showShareDialog is swallowed, so a failure leaves the screen
                // unchanged.
                if (getActivity() != null) {
                    try {
                        ((TelCaseDetailActivity) getActivity()).showShareDialog();
                    } catch (Exception e) {

                    }

                }
                break;
        }
    }

    @Override
    protected void onRefresh() {
        // Shows the loading state first; within this class only initData replaces it, with success
        // or error.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        if (fragment != null) {
            fragment.loadData();
        }
    }

    public void initData(IntentionDetailEntity _entity) {
        // A null entity switches to the error state and keeps the previous mEntity and button
        // states.
        if (_entity == null) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            mEntity = _entity;
            // When pay is shown, the rebook and contact buttons are left as they are. Otherwise
            // pay is hidden, and each of the other two is shown only for enter type 241 with its
            // flag equal to 1.
            if (isShowGoPayButton(_entity)) {
                goPay.setVisibility(View.VISIBLE);
            } else {
                goPay.setVisibility(View.GONE);
                if (isFromIntention()) {
                    if (isShowOrderAgainBtn(_entity)) {
                        btnOrderAgain.setVisibility(View.VISIBLE);
                    }
                }

                if (isFromIntention()) {
                    if (isShowCommunicateToDocBtn(_entity)) {
                        btnCommunicateToDoc.setVisibility(View.VISIBLE);
                    }
                }
            }
            // For example, a statusInfo entry titled 付费 with status 0 gives true, status 1 gives
            // false, and a list with no such title gives false.
            isHasPay = getIsHasPay(_entity.getIntentionDetail().getStatusInfo()); //设置是否支付
            //获取分享
            if (isHasPay && !((TelCaseDetailActivity) getActivity()).isFromPaySuccess) {
                getIsShowShareImageView();
            }
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    /**
     * Only the first entry whose title matches 付费, ignoring case, decides the result; later
     * entries are never checked.
     */
    private boolean getIsHasPay(List<IntentionDetail.StatusInfoEntity> data) {
        if (data == null || data.size() == 0) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            if ("付费".equalsIgnoreCase(data.get(i).getTitle())) {
                return data.get(i).getStatus() == 0;
            }
        }
        return false;
    }

    public void getIsShowShareImageView() {
        GetShareCouponContentApi getShareCouponContentApi = new GetShareCouponContentApi(
                new GetShareCouponContentApi.CheckVertifyRequest() {
                    @Override
                    public String getType() {
                        return "3";
                    }

                    @Override
                    public String getOrderId() {
                        return mOrderId;
                    }
                }, new GetShareCouponContentApi.GetShareCouponContentResponse() {
            @Override
            public void onSuccess(CouponShareContentEntity mainResp) {
                super.onSuccess(mainResp);
                // The response may arrive after the fragment is detached; a null activity ends the
                // callback before ivCouponShare is touched.
                if (TelCaseDetailFragment.this.getActivity() == null) {
                    return;
                }
                if (mainResp == null || mainResp.content == null || mainResp.content.orderDetail == null) {
                    return;
                }

                // Only a complete response changes the share icon; a null response, content or
                // orderDetail leaves it as it was.
                if (mainResp.content.orderDetail.isShowShareYouHuiQuan()) {
                    ivCouponShare.setVisibility(View.VISIBLE);
                } else {
                    ivCouponShare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(getShareCouponContentApi);
    }

    private boolean isFromIntention() {
        // Enter type 241 is the only value this check accepts.
        if (((TelCaseDetailActivity) getActivity()).getEnterType() == 241) {
            return true;
        }
        return false;
    }

    /**
     * These flag checks are true only for the value 1; 0 or any other value counts as hidden.
     */
    private boolean isShowCommunicateToDocBtn(IntentionDetailEntity mEntity) {
        return mEntity.getIntentionDetail().getIsShowFlowBtn() == 1;
    }

    private boolean isShowOrderAgainBtn(IntentionDetailEntity _entity) {
        return _entity.getIntentionDetail().getIsShowOrderBtn() == 1;
    }

    public boolean isShowGoPayButton(IntentionDetailEntity _entity) {
        return _entity.getIntentionDetail().getIsNeedShowPay() == 1;
    }

    public boolean isShowGoAppraiseButton(IntentionDetailEntity _entity) {
        return _entity.getIntentionDetail().getIsNeedShowReview() == 1;
    }

    /**
     * On success, reports a page-specific event and reloads through onRefresh, which keeps the
     * loading state until initData runs again.
     */
    public void onEvent(PayResultCallBack result) {
        if (result == null)
            return;
        if (result.isSuccess()) {
            if (((TelCaseDetailActivity) getActivity()).getEnterType() == 241) {
                UmengUtil.umengClick(getActivity(), "Telephoneconsultationapplicationdetailforpaymentsuccess");
            } else {
                UmengUtil.umengClick(getActivity(), "Telephoneconsultationorderlistdetailpaidsuccesspage");
            }

            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name depends on enter type 241; onPause uses the same test, so the resume and
        // pause names match.
        if (((TelCaseDetailActivity) getActivity()).getEnterType() == 241) {
            UmengUtil.umengOnFragmentResume(TelCaseDetailFragment.this, "Submitapplicationfordetails");
        } else {
            UmengUtil.umengOnFragmentResume(TelCaseDetailFragment.this, "Telephoneconsultationordertelephoneconsultationorderdetails");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (((TelCaseDetailActivity) getActivity()).getEnterType() == 241) {
            UmengUtil.umengOnFragmentPause(TelCaseDetailFragment.this, "Submitapplicationfordetails");
        } else {
            UmengUtil.umengOnFragmentPause(TelCaseDetailFragment.this, "Telephoneconsultationordertelephoneconsultationorderdetails");
        }

    }

}
