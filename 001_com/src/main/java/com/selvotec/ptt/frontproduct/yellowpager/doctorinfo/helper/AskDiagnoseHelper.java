/*
 * Starts the consultation a user picks for a doctor's product, then sends them to an auto-submit
 * request, a form-filling screen, a net-consult submit screen, an unpaid-order dialog or the
 * payment screen. The choice depends on the product type, on where the product came from and on
 * the VIP flag. performDiagnose is the entry point: it stores the product in mProduct and sets
 * comefrome, and the inner request classes and success handlers read both later, so it must run
 * before any of them. Requests are queued on the shared API helper, and their callbacks come back
 * into the handler methods here. The ResultCallback must be set with setListener before
 * performDiagnose, because the first step calls it to show the wait dialog.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.GetPatientOfMedicalApi;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.haodou.adapter.AdapterOldApi;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivity;
import com.selvotec.biz.telorder.api.GetTelCommPayInfoApi;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.onlineprescribe.activity.FillingInformationActivity;
import com.selvotec.onlineprescribe.activity.SimpleFillingInformationActivity;
import com.selvotec.onlineprescribe.entity.GetOrderPayMsgEntity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.entity.FlowPayInfoEntity;
import com.selvotec.ptt.flow.entity.UnPayedTelOrderEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.AutoSubmitAskEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.AutoSubmitTelEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.ProductBean;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.ProductValidEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问诊帮助类
 */

public class AskDiagnoseHelper {
    public static final int REQUEST_CODE_PRODUCT_SELECT = 1000;

    public static final String SERVICE_TYPE_CONSULT = "consult";
    public static final String SERVICE_TYPE_SEE_DOCTOR = "seeDoctor";

    /**
     * Passed as the request code to both filling-information screens opened by needWrite4Ask.
     */
    public static final int RESULT_CODE_SELECT_ASK_NEW_PATIENT = 1000;
    public static final int RESULT_CODE_SELECT_TEL_NEW_PATIENT = 2000;


    /**
     * performDiagnose compares product types against these values: FLOW, TEL and VIDEO share the
     * ask path, while picConsult and telConsult each have their own branch.
     */
    public static final String ASK_DIAGNOSE_FLOW = "FLOW";
    public static final String ASK_DIAGNOSE_TEL = "TEL";
    public static final String ASK_DIAGNOSE_VIDEO = "VIDEO";
    public static final String PIC_CONSULT = "picConsult";
    public static final String TEL_CONSULT = "telConsult";


    /**
     * Set in performDiagnose to "yellowpage" when the product's from is "1", and to "flow" when it
     * is "2" or "3". For any other value it keeps what an earlier call set, or stays null on the
     * first call.
     */
    private String comefrome;
    private Fragment mFragment;
    /**
     * Held in a field so the button and back-key listeners of the unpaid-order dialog can dismiss
     * the same instance.
     */
    private Dialog mPayDialog = null;
    private ResultCallback mListener;
    /**
     * Product of the latest performDiagnose call. Request constructors, PayInfoRequest.getParams
     * and the success handlers read it, so a new performDiagnose call changes what pending
     * callbacks see.
     */
    private ProductBean mProduct;

    public void setListener(ResultCallback mListener) {
        this.mListener = mListener;
    }

    /**
     * Host-side hooks. The code here calls showWaitDialog and dismissWaitDialog around requests,
     * onRefresh when a free product is no longer valid, and dismissServiceDialog before leaving
     * for payment or order detail.
     */
    public interface ResultCallback {
        void onSuccess();

        void onFailure();

        void showWaitDialog();

        void dismissWaitDialog();

        void onRefresh();

        void dismissServiceDialog();
    }

    /**
     * The fragment supplies the activity for screens and toasts, is the reference held by each
     * AbsAPIRequestNew, and hosts the result of FillingInformationActivity.
     */
    public AskDiagnoseHelper(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * 执行问诊操作--该方法只是发起各个问诊产品，请在调用该方法前保存好上下文数据
     */

    public void performDiagnose(ProductBean product, String isOpenRecipe) {
        performDiagnose(product, isOpenRecipe, false);
    }

    /**
     * Shows the wait dialog first; each branch then closes it directly or through a request
     * callback. Example: a "telConsult" product with from "2" sets comefrome to "flow" and queues
     * AutoSubmitTelAPI. With from "1" and isVip false it calls telConsult instead.
     */
    public void performDiagnose(ProductBean product, String isOpenRecipe, boolean isVip) {
        mProduct = product;
        mListener.showWaitDialog();

        HashMap<String, String> umengMap = new HashMap<>();
        if (TextUtils.equals(mProduct.getFrom(), "1")) {
            umengMap.put("from", "yellowpage");
            comefrome = "yellowpage";
        }
        if (TextUtils.equals(mProduct.getFrom(), "2")||TextUtils.equals(mProduct.getFrom(), "3")) {
            umengMap.put("from", "flow");
            comefrome = "flow";
        }
        // Tel consult: flow-sourced or VIP products let the server auto-submit; otherwise the code
        // first checks for an unpaid tel order.
        if (product.getProductType().equals(TEL_CONSULT)) {
            if (("flow".equals(comefrome)) || isVip) {
                UmengUtil.umengClick(mFragment.getActivity(),"T_consult_F");
                AutoSubmitTelAPI api = new AutoSubmitTelAPI(mFragment);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            } else {
                UmengUtil.umengClick(mFragment.getActivity(),"T_consult_Y");

                telConsult();
            }

        } else if (product.getProductType().equals(PIC_CONSULT)) {

            // A free product that is not platform-charged is checked for validity on the server
            // first; getClinicProductSuccess decides what follows.
            if (product.isFreeProduct() && !product.isPlatformCharge()) {
                if ("flow".equals(comefrome)) {
                    UmengUtil.umengClick(mFragment.getActivity(), "free_consult_F");
                } else {
                    UmengUtil.umengClick(mFragment.getActivity(), "free_consult_Y");
                }
                GetClinicProductValidApi api = new GetClinicProductValidApi(mFragment, product.getSpaceId(), product.getProductId());
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            } else {
                // A case id means the order already exists, so its charge info is fetched for
                // payment. Both dialogs are closed right away because PayInfoResponse does not
                // close them.
                if (!TextUtils.isEmpty(mProduct.getmCaseId())) {
                    if ("flow".equals(comefrome)) {
                        UmengUtil.umengClick(mFragment.getActivity(), "pay_consult_F");
                    } else {
                        UmengUtil.umengClick(mFragment.getActivity(), "pay_consult_Y");
                    }
                    getPayInfo();
                    mListener.dismissWaitDialog();
                    mListener.dismissServiceDialog();
                } else {
                    if ("flow".equals(comefrome)) {
                        UmengUtil.umengClick(mFragment.getActivity(),"pay_consult_F");
                    } else {
                        UmengUtil.umengClick(mFragment.getActivity(),"pay_consult_Y");
                    }
                    netConsult();
                }
            }
        } else if (product.getProductType().equals(ASK_DIAGNOSE_FLOW) || product.getProductType().equals(ASK_DIAGNOSE_TEL) || product.getProductType().equals(ASK_DIAGNOSE_VIDEO)) {
            // Only the FLOW type sets this flag; it is passed to the form screens.
            boolean isImageInquiry = false;
            if (TextUtils.equals(ASK_DIAGNOSE_FLOW, mProduct.getProductType())) {
                if ("flow".equals(comefrome)) {
                    UmengUtil.umengClick(mFragment.getActivity(),"P_L_diagnose_F");
                } else {
                    UmengUtil.umengClick(mFragment.getActivity(),"P_L_diagnose_Y");
                }
                isImageInquiry = true;
            } else if (TextUtils.equals(ASK_DIAGNOSE_TEL, mProduct.getProductType())) {
                if ("flow".equals(comefrome)) {
                    UmengUtil.umengClick(mFragment.getActivity(),"T_diagnose_F");
                } else {
                    UmengUtil.umengClick(mFragment.getActivity(),"T_diagnose_Y");
                }
            } else if (TextUtils.equals(ASK_DIAGNOSE_VIDEO, mProduct.getProductType())) {
                if ("flow".equals(comefrome)) {
                    UmengUtil.umengClick(mFragment.getActivity(),"V_diagnose_F");
                } else {
                    UmengUtil.umengClick(mFragment.getActivity(),"V_diagnose_Y");
                }

            } else {
                UmengUtil.umengClick(mFragment.getActivity(),"v_null_y");
            }

            // Flow-sourced or VIP requests go to the server auto-submit, which may skip the form.
            // The rest close the wait dialog and open the form at once.
            if ("flow".equals(comefrome) || isVip) {
                AutoSubmitAskAPI api = new AutoSubmitAskAPI(mFragment, product, isVip, isImageInquiry);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            } else {
                mListener.dismissWaitDialog();
                needWrite4Ask(product, isVip, isImageInquiry);
            }
        }
    }

    /**
     * Builds the charge-info request for mProduct's case id; the parameters are read when
     * getParams runs, not when the object is created.
     */
    public class PayInfoRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "getCaseServiceOrderChargeInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> data = new HashMap<>();
            data.put("userId", User.newInstance().getUserId() + "");
            data.put("caseId", mProduct.getmCaseId());
            return data;
        }
    }

    /**
     * Copies the charge info into extras for CommonPayActivity and starts it with request code
     * 243. Price and pay time are parsed directly, so a non-numeric value throws here, while
     * gotoPay falls back to zero.
     */
    public class PayInfoResponse extends AbsAPIResponse<FlowPayInfoEntity> {

        @Override
        public void onSuccess(FlowPayInfoEntity flowPayInfoEntity) {
            FlowPayInfoEntity.ContentBean FlowPayInfo = flowPayInfoEntity.getContent();
            Intent intent = new Intent(mFragment.getActivity(), CommonPayActivity.class);
            intent.putExtra("OrderNumber", FlowPayInfo.getOrderId());
            intent.putExtra("OrderName", FlowPayInfo.getOrderName());
            intent.putExtra("ServiceType", FlowPayInfo.getOrderType());
            intent.putExtra("DrName", FlowPayInfo.getDoctorName());
            intent.putExtra("PayTime", Long.valueOf(FlowPayInfo.getMaxPayTime()));
            intent.putExtra("ClassName", FlowPayInfo.getClassName());
            intent.putExtra("TotalPayment", Double.parseDouble(FlowPayInfo.getPrice()));
            intent.putExtra("Instruction", FlowPayInfo.getRemind());
            mFragment.getActivity().startActivityForResult(intent, 243);
        }

        @Override
        public void onError(int ErrorCode, String Msg) {
            ToastUtil.longShow(Msg);
        }

        @Override
        public Class<FlowPayInfoEntity> getClazz() {
            return FlowPayInfoEntity.class;
        }
    }

    /**
     * Wraps the old-style request and response pair with AdapterOldApi and queues it with putAPI,
     * not putNewAPI.
     */
    private void getPayInfo() {
        BaseAPI api = new AdapterOldApi(new PayInfoRequest(), new PayInfoResponse());
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    /**
     * Picks the form screen. With a patient id, VIP users get the simple form started from the
     * activity, and others get the full form with patient details started from the fragment.
     * Without a patient id, the fragment-hosted form is opened with the doctor name and no patient
     * fields. The patient id is read from mProduct, other values from product.
     */
    private void needWrite4Ask(ProductBean product, boolean isVip, boolean isImageInquiry) {
        String patientId = mProduct.getmPatientId();
        if (!TextUtils.isEmpty(patientId)) {
            if (isVip) {
                SimpleFillingInformationActivity.startActivityForResult(
                        mFragment.getActivity(),
                        RESULT_CODE_SELECT_ASK_NEW_PATIENT,
                        product.getSpaceId(),
                        product.getmPatientId(),
                        product.getmPatientName(),
                        product.getmPatientsPhone(),
                        product.getProductId(),
                        product.getProductType(),
                        product.getCost(),
                        product.getDiseaseName(),
                        product.getAllergy(),
                        product.isShowGestation(),
                        isImageInquiry,
                        product.isSkinFaculty());

            } else {
                FillingInformationActivity.startActivityForResult(
                        mFragment,
                        RESULT_CODE_SELECT_ASK_NEW_PATIENT,
                        product.getSpaceId(),
                        product.getDoctorId(),
                        product.getmPatientId(),
                        product.getmPatientName(),
                        product.getmPatientsPhone(),
                        product.getAllergy(),
                        product.isShowGestation(),
                        product.getProductId(),
                        product.getProductType(),
                        product.getCost(),
                        product.getIsSkinFaculty());
            }
        } else {
            FillingInformationActivity.startActivityForResult(
                    mFragment,
                    RESULT_CODE_SELECT_ASK_NEW_PATIENT,
                    product.getSpaceId(),
                    product.getDoctorId(),
                    product.getProductId(),
                    product.getProductType(),
                    product.getCost(),
                    product.getDoctorName(),
                    product.getIsSkinFaculty());
        }
    }

    /**
     * Asks for the user's unpaid tel order id; the answer reaches telConsultSuccess, and errors
     * reach telConsultFailed.
     */
    private void telConsult() {
        GetUnPayedTelOrderApi api = new GetUnPayedTelOrderApi(mFragment);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * Requests the patient's medical info and, on success, opens the net-consult submit screen;
     * the response entity itself is not read. The free flag is true only for a free product that
     * is not platform-charged. Example: free=true and platformCharge=false give "1", so true is
     * passed.
     */
    public void netConsult() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientOfMedicalApi(new GetPatientOfMedicalApi.GetPatientOfMedicalRequest() {
        }, new GetPatientOfMedicalApi.GetPatientOfMedicalResponse() {
            @Override
            public void onSuccess(PatientMedicalEntity mPatientMedicalEntity) {
                mListener.dismissWaitDialog();
                String isFreeFlag;
                if ((mProduct.isFreeProduct() && !mProduct.isPlatformCharge())) {
                    isFreeFlag = "1";
                } else {
                    isFreeFlag = "0";
                }
                NewNetConsultSubmitActivity.start(mFragment.getActivity(), mProduct.getDoctorId(), mProduct.getDoctorName(), mProduct.getProductId(), "1".equals(isFreeFlag));
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The base error handling runs first, then the wait dialog is closed and the
                // message shown.
                super.onError(errorCode, msg);
                mListener.dismissWaitDialog();
                ToastUtil.customRectangleShow(msg);
            }
        }));
    }

    /**
     * Called after the validity check. A valid product goes on to netConsult with the wait dialog
     * already closed, and an invalid one asks the host to refresh its product list.
     */
    public void getClinicProductSuccess(ProductValidEntity entity) {
        mListener.dismissWaitDialog();
        if (entity.getContent().getProductValid()) {
            netConsult();
        } else {
            mListener.onRefresh();
        }
    }

    /**
     * isNeedWrite "0" means the server needs no form, so payment goes on with the total order id
     * and the wait dialog stays up for getPayMsg to close. Any other value, null included, closes
     * it and opens the form.
     */
    private void autoSubmitAskSuccess(AutoSubmitAskEntity entity, ProductBean product, boolean isVip, boolean isImageInquiry) {
        AutoSubmitAskEntity.ContentEntity content = entity.getContent();
        if ("0".equals(content.getIsNeedWrite())) {
            getPayMsg(content.getTotalOrderId(), product);
        } else {
            mListener.dismissWaitDialog();
            needWrite4Ask(product, isVip, isImageInquiry);
        }
    }

    private void getPayMsg(final String totalOrderId, final ProductBean product) {
        // Without a network this closes the wait dialog and returns before the request.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            mListener.dismissWaitDialog();
            return;
        }

        // Fetches the order summary for the total order id; the response feeds gotoPay.
        BaseAPI api = new BaseAPI(new AbsAPIRequest() {
            @Override
            public String getApi() {
                return "patientrecipe_orderAbstract";
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("userId", User.newInstance().getUserId() + "");
                data.put("orderId", totalOrderId);
                return data;
            }
        }, new AbsAPIResponse<GetOrderPayMsgEntity>() {
            @Override
            public void onSuccess(GetOrderPayMsgEntity responseData) {
                // If the activity is gone or finishing, the callback returns without closing the
                // wait dialog or starting payment.
                if (mFragment.getActivity() == null || mFragment.getActivity().isFinishing()) {
                    return;
                }
                mListener.dismissWaitDialog();

                FragmentActivity activity = mFragment.getActivity();
                // Only a FlowDetailActivity host is told the product type of the order being paid.
                if (activity instanceof FlowDetailActivity) {
                    ((FlowDetailActivity) activity).setLastPayOrderType(product.getProductType());
                }

                gotoPay(responseData);
            }

            @Override
            public void onError(int ErrorCode, String Msg) {
                ToastUtil.longShow(Msg);
                mListener.dismissWaitDialog();
            }

            @Override
            public Class<GetOrderPayMsgEntity> getClazz() {
                return GetOrderPayMsgEntity.class;
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    /**
     * go to 支付，封装组单支付
     */
    private void gotoPay(GetOrderPayMsgEntity orderPayMsgEntity) {
        // Fills CommonPayActivity with the same extra keys as PayInfoResponse and starts it with
        // request code 249. Price and pay time go through the zero-fallback parsers.
        Intent intent = new Intent(mFragment.getActivity(), CommonPayActivity.class);
        intent.putExtra("OrderNumber", orderPayMsgEntity.content.getTotalOrderId());
        intent.putExtra("OrderName", orderPayMsgEntity.content.getOrderName());
        intent.putExtra("ServiceType", orderPayMsgEntity.content.getOrderType());

        intent.putExtra("DrName", orderPayMsgEntity.content.doctorName);

        intent.putExtra("TotalPayment", stringParseDouble(orderPayMsgEntity.content.price));
        intent.putExtra("PayTime", stringParseLong(orderPayMsgEntity.content.getMaxPayTime()));
        intent.putExtra("ClassName", orderPayMsgEntity.content.className);
        intent.putExtra("Instruction", orderPayMsgEntity.content.getRemind());
        mFragment.getActivity().startActivityForResult(intent, 249);
    }


    /**
     * Returns 0.0 for text that is not a number: "12.5" gives 12.5, "abc" gives 0.0. A null price
     * makes Double.parseDouble throw NullPointerException, and that is not caught here.
     */
    private double stringParseDouble(String price) {
        double doublePrice = 0.0;
        try {
            doublePrice = Double.parseDouble(price);
        } catch (NumberFormatException e) {
        }
        return doublePrice;
    }

    /**
     * Returns 0 for text that is not a whole number: "1800" gives 1800, but "18.5" gives 0, since
     * Long.parseLong rejects decimals. A null value throws NumberFormatException and also gives 0.
     */
    private long stringParseLong(String price) {
        long doublePrice = 0;
        try {
            doublePrice = Long.parseLong(price);
        } catch (NumberFormatException e) {
        }
        return doublePrice;
    }

    /**
     * isNeedWrite "0" swaps the wait dialog for a LoadingDialog and requests tel pay info for the
     * purchase order; GetTelCommPayInfoApi handles the rest. Any other value falls back to the
     * unpaid-order check, and the wait dialog stays open until telConsultSuccess or
     * telConsultFailed closes it.
     */
    private void autoSubmitTelSuccess(AutoSubmitTelEntity entity) {
        AutoSubmitTelEntity.ContentEntity content = entity.getContent();
        if ("0".equals(content.getIsNeedWrite())) {
            mListener.dismissWaitDialog();

            LoadingDialog.getLoadingDialogInstance().show(mFragment.getActivity().getSupportFragmentManager(), null, false);
            GetTelCommPayInfoApi getTelCommPayInfoApi = new GetTelCommPayInfoApi(null, mFragment.getActivity(), mProduct.getProductId(), content.getPurchaseOrderId());
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelCommPayInfoApi);
        } else {
            telConsult();
        }
    }

    /**
     * An empty id or "0" means there is no unpaid order, so the tel case submit screen opens; the
     * doctor id is passed in two argument positions. Any other id shows the unpaid-order dialog
     * instead.
     */
    public void telConsultSuccess(String unPayOrderId) {
        mListener.dismissWaitDialog();
        if (TextUtils.isEmpty(unPayOrderId) || unPayOrderId.equals("0")) {
            NewNetConsultSubmitActivity.startTelCase(mFragment.getActivity(), mProduct.getDoctorId(), mProduct.getDoctorName(), mProduct.getProductId(), mProduct.getDoctorId());
        } else {
            showUnPayOrderDialog(unPayOrderId);
        }
    }

    public void telConsultFailed() {
        mListener.dismissWaitDialog();
    }

    /**
     * Checks on the server whether a clinic product is still valid for this user and space.
     * Success goes to getClinicProductSuccess; errors close the wait dialog and show the message.
     */
    public class GetClinicProductValidApi extends AbsAPIRequestNew<Fragment, ProductValidEntity> {
        public GetClinicProductValidApi(Fragment reference, String spaceId, String productId) {
            super(reference);
            putParams("spaceId", spaceId);
            putParams("userId", User.newInstance().getUserId() + "");
            putParams("productId", productId);
        }

        @Override
        public Class<ProductValidEntity> getClazz() {
            return ProductValidEntity.class;
        }

        @Override
        public String getApi() {
            return "clinic_isProductValid";
        }

        @Override
        public void onSuccess(Fragment fragment, ProductValidEntity entity) {
            getClinicProductSuccess(entity);
        }

        @Override
        public void onError(Fragment fragment, int errorCode, String msg) {
            mListener.dismissWaitDialog();
            ToastUtil.longShow(msg);
        }
    }

    /**
     * Carries only the user id. The returned unpaid order id goes to telConsultSuccess.
     */
    public class GetUnPayedTelOrderApi extends AbsAPIRequestNew<Fragment, UnPayedTelOrderEntity> {
        public GetUnPayedTelOrderApi(Fragment reference) {
            super(reference);
            putParams("userId", User.newInstance().getUserId() + "");
        }

        @Override
        public Class<UnPayedTelOrderEntity> getClazz() {
            return UnPayedTelOrderEntity.class;
        }

        @Override
        public String getApi() {
            return "clinic_getUnPayedTelOrderId";
        }

        @Override
        public void onSuccess(Fragment fragment, UnPayedTelOrderEntity askDiagnoseProductEntity) {
            telConsultSuccess(askDiagnoseProductEntity.getContent().getUnPayedTelOrderId());
        }

        @Override
        public void onError(Fragment fragment, int errorCode, String msg) {
            ToastUtil.longShow(msg);
            telConsultFailed();
        }
    }

    /**
     * Reads the case id and product id from mProduct in the constructor, and stores product and
     * both flags so autoSubmitAskSuccess gets the values this request was made with.
     */
    public class AutoSubmitAskAPI extends AbsAPIRequestNew<Fragment, AutoSubmitAskEntity> {
        private ProductBean product;
        private boolean isVip;
        private boolean isImageInquiry;

        public AutoSubmitAskAPI(Fragment reference, ProductBean product, boolean isVip, boolean isImageInquiry) {
            super(reference);
            putParams("flowId", mProduct.getmCaseId());
            putParams("productId", mProduct.getProductId());
            this.product = product;
            this.isVip = isVip;
            this.isImageInquiry = isImageInquiry;
        }

        @Override
        public Class<AutoSubmitAskEntity> getClazz() {
            return AutoSubmitAskEntity.class;
        }

        @Override
        public String getApi() {
            return "patientrecipe_autoSubmitClinic";
        }

        @Override
        public void onSuccess(Fragment fragment, AutoSubmitAskEntity entity) {
            autoSubmitAskSuccess(entity, product, isVip, isImageInquiry);
        }

        @Override
        public void onError(Fragment fragment, int errorCode, String msg) {
            ToastUtil.longShow(msg);
            mListener.dismissWaitDialog();
        }
    }

    /**
     * Sends the user, case and product ids from mProduct, with availableClickFrom always empty.
     */
    public class AutoSubmitTelAPI extends AbsAPIRequestNew<Fragment, AutoSubmitTelEntity> {
        public AutoSubmitTelAPI(Fragment reference) {
            super(reference);
            putParams("userId", User.newInstance().getUserId() + "");
            putParams("flowId", mProduct.getmCaseId());
            putParams("productId", mProduct.getProductId());
            putParams("availableClickFrom", "");
        }

        @Override
        public Class<AutoSubmitTelEntity> getClazz() {
            return AutoSubmitTelEntity.class;
        }

        @Override
        public String getApi() {
            return "freediagnosis_autoSubmitTel";
        }

        @Override
        public void onSuccess(Fragment fragment, AutoSubmitTelEntity entity) {
            autoSubmitTelSuccess(entity);
        }

        @Override
        public void onError(Fragment fragment, int errorCode, String msg) {
            ToastUtil.longShow(msg);
            mListener.dismissWaitDialog();
        }
    }

    /**
     * Shows a one-button dialog warning of an unpaid order. The button closes this dialog and the
     * host's service dialog, then opens the order detail screen for unPayOrderId.
     */
    private void showUnPayOrderDialog(final String unPayOrderId) {
        mPayDialog = DialogUtils.get1BtnDialog(mFragment.getActivity(), "重要提示", "您的账号还有未支付的订单，请您完成支付。",
                "去支付",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        // Hands the clicked view to MobileDispatcher before the click is handled.
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/helper/AskDiagnoseHelper$5", "onClick",
                                "onClick(Landroid/view/View;)V");
                        if (mPayDialog != null && mPayDialog.isShowing()) {
                            mPayDialog.dismiss();
                        }
                        mListener.dismissServiceDialog();
                        TelOrderDetailActivity.startActivity(mFragment.getActivity(), unPayOrderId, "");
                    }
                }
        );

        // Outside touches do nothing, so the dialog closes only through its button or the back
        // key.
        mPayDialog.setCanceledOnTouchOutside(false);
        mPayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // onKey runs for both the down and up events of the key. The isShowing check stops
                // a second dismiss, but dismissServiceDialog is called on each event. Returning
                // false also lets the dialog's own back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mPayDialog != null && mPayDialog.isShowing()) {
                        mPayDialog.dismiss();
                    }
                    mListener.dismissServiceDialog();
                }
                return false;
            }
        });
        mPayDialog.show();
    }
}
