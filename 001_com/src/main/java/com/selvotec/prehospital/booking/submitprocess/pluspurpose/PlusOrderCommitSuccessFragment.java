/*
 * Shows the screen confirming that a plus order was submitted. init reads the order id, space id,
 * tel-product flag, addConsult flag and source from the host activity's intent, binds the views
 * and switches sections on or off. The tel-product flag also picks the analytics page name that
 * onResume and onPause report, so the two always match. One click handler serves three buttons.
 * The share button fetches share info once through SharedInfoAPI, whose success callback caches
 * the result on this fragment and opens the share dialog; the other buttons open the order list,
 * the booking detail or service selection.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.SharedInfoEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.components.PreSharedDialog;
import com.selvotec.prehospital.booking.detail.BookingDetailV1Activity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.me.booking.BookOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class PlusOrderCommitSuccessFragment extends AbsPreBaseFragment implements View.OnClickListener {
    private TextView lookingcommitDetail;
    private TextView tvConnect;
    private TextView tvDocAssist;
    private TextView tvCallTodDoc;
    private String bookingServiceName;
    private String bookingShortName;

    /**
     * Order opened by the detail button when the screen was not reached from "flow"; null if the
     * intent lacks the extra.
     */
    private String orderId;

    /**
     * Raw flag from the intent; only the exact string "1" counts as having a tel product (see
     * isHasTelProduct).
     */
    private String hasTelProduct;
    /**
     * Sent as the share API parameter, to the share dialog and to ServiceSelectActivity.
     */
    private String spaceId;
    private ImageView ivSuccessCartoon;
    private LinearLayout llCallAndLook;
    /**
     * getBooleanExtra defaults this to false, so a missing extra shows the normal success header.
     */
    private boolean addConsult;
    private TextView tvCheckApply;
    private ImageView ivSuccess;
    private RelativeLayout rlSuccess;
    private TextView tvBookingSuccess;

    @Override
    protected int getContentLayout() {
        return R.layout.pre_plus_order_success_fragment;
    }

    @Override
    public void setFragmentType(int type) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View mainView) {
        // Without an activity the intent cannot be read, so nothing is bound and no click
        // listeners are set.
        if (getActivity() == null) {
            return;
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        bookingServiceName = HelperFactory.getInstance().getGlobalHelper().getBookingServiceName();
        bookingShortName = HelperFactory.getInstance().getGlobalHelper().getBookingShortName();
        // A missing extra leaves the field null and does not throw; every later use of these
        // values tolerates null.
        orderId = getActivity().getIntent().getStringExtra("orderId");
        hasTelProduct = getActivity().getIntent().getStringExtra("hasTelProduct");
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        addConsult = getActivity().getIntent().getBooleanExtra("addConsult", false);
        // Overwrites the "" initializer and may become null; onClick compares with "flow".equals,
        // so null simply takes the detail branch.
        comefrom = getActivity().getIntent().getStringExtra("from");
        lookingcommitDetail = (TextView) mainView.findViewById(R.id.tv_booking_tip);
        tvConnect = (TextView) mainView.findViewById(R.id.btn_booking_recommend_doctor);
        tvDocAssist = (TextView) mainView.findViewById(R.id.btn_looking_booking_detail_for_telorder);
        tvCallTodDoc = (TextView) mainView.findViewById(R.id.tv_call_to_doc);
        ivSuccessCartoon = (ImageView) mainView.findViewById(R.id.iv_apply_success_cartoon);
        llCallAndLook = (LinearLayout) mainView.findViewById(R.id.ll_call_and_look);
        tvCheckApply = (TextView) mainView.findViewById(R.id.tv_checking_apply);
        ivSuccess = (ImageView) mainView.findViewById(R.id.iv_success);
        rlSuccess = (RelativeLayout) mainView.findViewById(R.id.rl_success);
        tvBookingSuccess = (TextView) mainView.findViewById(R.id.tv_booking_success);

        // The tip string resource holds HTML markup, which Html.fromHtml turns into styled text.
        lookingcommitDetail.setText(Html.fromHtml(getResources().getString(R.string.jiahao_commit_success_content)));
        tvConnect.setOnClickListener(this);
        tvDocAssist.setOnClickListener(this);
        tvCallTodDoc.setOnClickListener(this);

        // The cartoon and the call-doctor button are shown or hidden together, so the call entry
        // appears only for tel-product orders.
        if (isHasTelProduct(hasTelProduct)) {
            ivSuccessCartoon.setVisibility(View.VISIBLE);
            tvCallTodDoc.setVisibility(View.VISIBLE);
        } else {
            ivSuccessCartoon.setVisibility(View.GONE);
            tvCallTodDoc.setVisibility(View.GONE);
        }
        // When addConsult is set, the success header and icon are replaced by the "checking apply"
        // text; otherwise the reverse.
        if (addConsult) {
            rlSuccess.setVisibility(View.GONE);
            ivSuccess.setVisibility(View.GONE);
            tvCheckApply.setVisibility(View.VISIBLE);
        } else {
            rlSuccess.setVisibility(View.VISIBLE);
            ivSuccess.setVisibility(View.VISIBLE);
            tvCheckApply.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for exactly "1"; null, "", "0" or " 1" all give false.
     */
    private boolean isHasTelProduct(String productType) {
        if (productType == null || productType.equals("")) {
            return false;
        }
        return productType.equals("1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasTelProduct is set only in init, so the page name chosen here matches the one closed
        // in onPause.
        if (isHasTelProduct(hasTelProduct)) {
            UmengUtil.umengOnFragmentResume(this, "BizPlustoTelFinish");
        } else {
            UmengUtil.umengOnFragmentResume(this, "plusSubmitSuccPage");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isHasTelProduct(hasTelProduct)) {
            UmengUtil.umengOnFragmentPause(this, "BizPlustoTelFinish");
        } else {
            UmengUtil.umengOnFragmentPause(this, "plusSubmitSuccPage");
        }
    }

    /**
     * Null until the first successful share-info fetch; once set, later share taps skip the
     * network call.
     */
    private SharedInfoEntity mSharedInfoEntity;
    /**
     * Built on first display and reused afterwards, so the title, text and url from the first call
     * stay fixed.
     */
    private PreSharedDialog sharedDialog;
    private String comefrom = "";

    /**
     * On the first call it builds the dialog from the entity's content, using empty strings when
     * the entity is null; later calls ignore the argument and only reshow the dialog if it is
     * hidden.
     */
    private void dispalysharedDialog(SharedInfoEntity mSharedInfoEntity) {
        String title = "", skilful = "", headImage = "", url = "";
        if (sharedDialog == null) {
            if (mSharedInfoEntity != null) {
                SharedInfoEntity.ContentEntity mContent = mSharedInfoEntity.getContent();
                title = mContent.getTitle();
                skilful = mContent.getSkilful();
                headImage = mContent.getHeadImage();
                url = mContent.getUrl();
            }

            sharedDialog = PreSharedDialog.getDialog(getActivity(), spaceId, title, skilful, url, headImage);
            sharedDialog.showDialog();
        } else {
            if (!sharedDialog.isShowing()) {
                sharedDialog.showDialog();
            }
        }
    }

    /**
     * Static nested request that gets the fragment back as a callback argument; the spaceId
     * parameter is read once, at construction.
     */
    private static class SharedInfoAPI extends AbsAPIRequestNew<PlusOrderCommitSuccessFragment, SharedInfoEntity> {

        public SharedInfoAPI(PlusOrderCommitSuccessFragment reference) {
            super(reference);
            putParams("spaceId", reference.spaceId);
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
        public void onSuccess(PlusOrderCommitSuccessFragment plusOrderCommitSuccessFragment,
                              SharedInfoEntity sharedInfoEntity) {
            // Skips the update when the fragment is gone, detached or its activity is finishing,
            // so no dialog opens on a closing screen.
            if (plusOrderCommitSuccessFragment != null && plusOrderCommitSuccessFragment.getActivity() != null) {
                if (plusOrderCommitSuccessFragment.getActivity().isFinishing()) {
                    return;
                }
                // Cache first, then display, so the next tap on the share button takes the local
                // branch in onClick.
                plusOrderCommitSuccessFragment.mSharedInfoEntity = sharedInfoEntity;
                plusOrderCommitSuccessFragment.dispalysharedDialog(sharedInfoEntity);
            }
        }

        @Override
        public void onError(PlusOrderCommitSuccessFragment plusOrderCommitSuccessFragment, int errorCode, String msg) {
            // Failures only show the server message; the cache stays null, so the next tap retries
            // the request.
            ToastUtil.longShow(msg);
        }
    }


    @Override
    public void onClick(View v) {
        // The view and this method's class, name and descriptor are passed to
        // MobileDispatcher.monitorListener before the click is handled.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/prehospital/booking/submitprocess/pluspurpose/PlusOrderCommitSuccessFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.btn_booking_recommend_doctor:
                // The first tap sends the request and the dialog appears from its success
                // callback; later taps show the cached data straight away.
                if (mSharedInfoEntity == null) {
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new SharedInfoAPI(this));
                } else {
                    dispalysharedDialog(mSharedInfoEntity);
                }
                break;

            case R.id.btn_looking_booking_detail_for_telorder:
                // Arriving from "flow" opens the booking order list with argument 1; any other
                // source opens the detail of orderId.
                if ("flow".equals(comefrom)) {
                    BookOrderActivity.startBookOrderActivity(getActivity(), 1);
                } else {
                    BookingDetailV1Activity.startBookingDetailActivity(getActivity(), orderId);
                }
                UmengUtil.umengClick(getActivity(), "BizPlustoTelFinishtoplus");
                break;
            case R.id.tv_call_to_doc:
                UmengUtil.umengClick(getActivity(), "BizPlustoTelFinishtotel");
                // Opens service selection for this spaceId with the "service_tel" type and null
                // for the middle argument.
                ServiceSelectActivity.startActivity(getActivity(), spaceId, null, "service_tel");
                break;
        }
    }
}
