/*
 * Submits an online consultation case and then uploads its photos, driving a progress dialog and
 * failure dialogs along the way. startSubmit checks the network, shows progress and sends one
 * request built from the case data; onReceived routes the answer to onRequestSuccess or
 * onRequestFailed. On success the returned intentionId is stored, and each photo becomes an
 * IntentionRequest queued on an UploadIntentionManager whose callbacks move the progress bar and
 * end in finalSuccessProcess or a failure dialog. A 500-second overall timer and a 300-second
 * timer per photo can cut the flow short. The overall timer posts to SubmitFailHandler, which
 * picks the dialog by whether an intentionId was received.
 */
package com.selvotec.biz.netconsult.utils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.api.UploadIntentionManager;
import com.selvotec.biz.netconsult.api.UploadIntentionRequest;
import com.selvotec.biz.netconsult.entity.IntentionPhotoEntity;
import com.selvotec.biz.netconsult.entity.NetConsultSubmitData;
import com.selvotec.biz.netconsult.entity.NetconsultSubmitSuccessEntity;
import com.selvotec.biz.netconsult.entity.OrderInfoEntity;
import com.selvotec.biz.netconsult.entity.TelCaseSubmitSuccessEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.menzhen.MenzhenOrderDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * 在线咨询处理提交服务
 *         组合操作如下：
 *         1.意向接口  提交病例
 *         2.上传病例图片
 */

public class NetConsultSubmitHelper implements RequestCallback {


    /**
     * Filled by getUploadFilePostList from the check report, medicine and proof photo lists;
     * submitSuccess uses its size to decide whether a photo upload stage follows.
     */
    public  ArrayList<String> uploadFilePostList = new ArrayList<String>();

    /**
     * Holds the one-button error dialog so its own click listener can dismiss it.
     */
    private Dialog mDialog;

    /**
     * Only set by the longer constructor; when null or empty, startAPIRequest leaves the parameter
     * out of the request.
     */
    private String compactId;
    private String basicProductId;

    /**
     * Delegates all shared setup to the shorter constructor, then adds the order and contract
     * data. These three fields are assigned after the progress dialog and fail handler already
     * exist, which is fine because nothing reads them before startSubmit.
     */
    public NetConsultSubmitHelper(BaseActivity activity, boolean isHaveFree, String doctorId, String productId,
                                  String compactId, OrderInfoEntity orderInfo, String basicProductId, String
            availableClickFrom, String sourceFrom, String doctorTeamId,
                                  NetConsultSubmitData submitData) {
        this(activity, isHaveFree, doctorId, productId, availableClickFrom, sourceFrom, doctorTeamId, submitData);
        this.orderInfo = orderInfo;
        this.compactId = compactId;
        this.basicProductId = basicProductId;
    }

    /**
     * Normalises every identifier before it is sent: an empty doctor, product, click source or
     * team id becomes "0", a null sourceFrom becomes "", and the flag is stored as "1" or "0".
     * Both sourceFrom and submitData.sourceForm map "OneCase" (any letter case) to "NetCase", so
     * the response type chosen in startAPIRequest and the upload manager see the same value.
     * submitData is changed in place.
     */
    public NetConsultSubmitHelper(BaseActivity activity, boolean isHaveFree, String doctorId, String productId, String
            availableClickFrom,
                                  String sourceFrom, String doctorTeamId, NetConsultSubmitData submitData) {
        isChooseFreeNetCase = isHaveFree ? "1" : "0";

        if (TextUtils.isEmpty(doctorId)) {
            this.doctorId = "0";
        } else {
            this.doctorId = doctorId;
        }

        if (TextUtils.isEmpty(productId)) {
            this.productId = "0";
        } else {
            this.productId = productId;
        }

        if (TextUtils.isEmpty(availableClickFrom)) {
            this.availableClickFrom = "0";
        } else {
            this.availableClickFrom = availableClickFrom;
        }

        if (TextUtils.isEmpty(doctorTeamId)) {
            this.doctorTeamId = "0";
        } else {
            this.doctorTeamId = doctorTeamId;
        }

        if ("OneCase".equalsIgnoreCase(sourceFrom)) {// 对老的业务代码做兼容修改
            this.sourceFrom = "NetCase";
        } else {
            this.sourceFrom = sourceFrom == null ? "" : sourceFrom;
        }

        if ("OneCase".equalsIgnoreCase(submitData.sourceForm)) {//  OneCase 的 sourceForm 设置成 NetCase
            submitData.sourceForm = "NetCase";
        }

        this.activity = activity;
        this.submitData = submitData;

        // The handler is bound to the main looper because the overall timeout fires on a Timer
        // thread and must show its dialog on the UI thread.
        failHandler = new SubmitFailHandler(activity.getMainLooper());
        initProgressDialog();
    }

    //--------------- constant value -------------------
    private final String isChooseFreeNetCase;
    private final String doctorId;
    private final String productId;
    private final String availableClickFrom;
    private final String doctorTeamId;
    private final String sourceFrom;

    //----------------- input params ---------------------
    private BaseActivity activity;
    private NetConsultSubmitData submitData;
    protected OrderInfoEntity orderInfo;

    //--------------- field value -----------------
    private OnSubmitSuccessCallback onSubmitSuccessCallback;
    /**
     * Created only in uploadPic; stays null until photos start uploading, which is why the timeout
     * task checks it before cancelling.
     */
    private UploadIntentionManager uim;
    /**
     * Starts empty and is set by submitSuccess; SubmitFailHandler and IntentionRequest both read
     * it, so an empty value means the case itself was not accepted yet.
     */
    private String intentionId = "";
    private ProgressDialog mProgressDialog;

    /**
     * Each startAPIRequest cancels this timer and replaces it with a new one, because a cancelled
     * Timer cannot schedule again; finalSuccessProcess and the failure paths cancel it.
     */
    private Timer intentionTimer = new Timer();// 定时器，超时没有上传成功 ，就做失败处理；
    /**
     * Used only as the Message "what" value; handleMessage does not read it.
     */
    private int sendTimeOut = 10;
    private final SubmitFailHandler failHandler;
    private GeneralDialog mFailureDialog;
    private boolean isRequestStop;// 任务超时后置为true，之后意向接口返回时不再上传图片
    /**
     * 提交成功后的结果，留作后用
     */
    private ResponseEntity submitSuccessEntity;

    /**
     * Id returned by builder.request(); onRequestSuccess ignores any success whose actionId
     * differs, so only the latest submit is acted on.
     */
    private long submitRequestId;

    /**
     * Receives the stored submit response once the case is done, including after the photo failure
     * dialog is confirmed.
     */
    public static interface OnSubmitSuccessCallback {
        void onSubmitSuccess(ResponseEntity submitSuccessEntity);
    }


    public void setOnSubmitSuccessCallback(OnSubmitSuccessCallback onSubmitSuccessCallback) {
        this.onSubmitSuccessCallback = onSubmitSuccessCallback;
    }

    /**
     * Entry point. With no network only a toast is shown and nothing is sent; otherwise the
     * progress dialog appears before the request so the user sees it during the call.
     */
    public void startSubmit() {
        // 先检测网络处理
        if (checkNetwork()) {
            showProgressDialog();
            startAPIRequest();
        }
    }

    private boolean checkNetwork() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            return false;
        }
        return true;
    }

    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog();
    }

    /**
     * With no photos the bar jumps to 49 then 99 at once, since only one request is pending. With
     * photos it starts at 20 and leaves 80 points for the upload stage, matching the formula in
     * IntentionRequest.onResponse.
     */
    private void showProgressDialog() {
        mProgressDialog.showDialog(activity);
        if (getUploadFilePostList().isEmpty()) {
            mProgressDialog.setmProgress(49);// 模拟提交病例 进度条动画
            mProgressDialog.setmProgress(99);
        } else {
            mProgressDialog.setStepLong(2);
            mProgressDialog.setmProgress(20); // 为了适应后面上传图片的需要 起始数值设置成20,
        }

    }

    /**
     * Appends all three photo lists from submitData to the public uploadFilePostList and returns
     * it; the lists' contents are added as they stand.
     */
    private ArrayList<String> getUploadFilePostList() {
        ArrayList<String> checkupList = submitData.geCheckReportUploadList();
        uploadFilePostList.addAll(checkupList);
        ArrayList<String> medicineList = submitData.getMedicineUploadList();
        uploadFilePostList.addAll(medicineList);
        ArrayList<String> provementPhotoList = submitData.getProvementPhotoList();
        uploadFilePostList.addAll(provementPhotoList);
        return uploadFilePostList;
    }

    /**
     * Builds and sends the single submit call. The response class depends on sourceForm: TelCase
     * and SpeedTelCase parse as TelCaseSubmitSuccessEntity, everything else as
     * NetconsultSubmitSuccessEntity. A switch on a String throws NullPointerException when
     * sourceForm is null.
     */
    private void startAPIRequest() {

        final BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.callback(this).api("netcase_commit");

        switch (submitData.sourceForm) {
            case "NetCase":
                builder.clazz(NetconsultSubmitSuccessEntity.class);
                break;
            case "TelCase":
            case "SpeedTelCase":
                builder.clazz(TelCaseSubmitSuccessEntity.class);
                break;
            default:
                // 默认是图文病例
                builder.clazz(NetconsultSubmitSuccessEntity.class);
                break;
        }

        // Every list parameter below is sent as a Gson JSON array, or as the literal "[]" when the
        // list is null, so the request always carries each key.
        builder.put("patientId", submitData.patientId);

        if (TextUtils.isEmpty(doctorId)) {
            builder.put("doctorId", "0");
        } else {
            builder.put("doctorId", doctorId);
        }

        if (!TextUtils.isEmpty(basicProductId)) {
            builder.put("basicProductId", basicProductId);
        }

        if (!TextUtils.isEmpty(compactId)) {
            builder.put("compactId", compactId);
        }

        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.orderId)) {
            builder.put("orderId", orderInfo.orderId);
        }

        builder.put("productId", productId);

        builder.put("isChooseFreeNetCase", isChooseFreeNetCase); // 是否选择免费网诊
        builder.put("availableClickFrom", availableClickFrom);
        builder.put("sourceFrom", sourceFrom);
        builder.put("doctorTeamHotId", doctorTeamId);
        builder.put("patientCourseTime", String.valueOf(submitData.howLong));

        ArrayList<NetConsultSubmitData.DiseaseArrayItem> diseaseList = submitData.getDiseaseArr();
        if (diseaseList != null) {
            String diseasArrJson = new Gson().toJson(diseaseList);
            builder.put("diseaseList", diseasArrJson);
        } else {
            builder.put("diseaseList", "[]");
        }

        ArrayList<NetConsultSubmitData.HospitalArrayItem> hospitalList = submitData.getHospitalDescArr();
        // The hospital list is sent only when isTreatment is set; a null hospitalList is sent as
        // an empty array.
        if (submitData.isTreatment && hospitalList != null) {
            String hospitalArrJson = new Gson().toJson(hospitalList);
            builder.put("hospitalList", hospitalArrJson);
        } else {
            builder.put("hospitalList", "[]");
        }

        ArrayList<NetConsultSubmitData.PatientAttachArrayItem> patientAttachmentList = submitData.getPatientAttachArr();
        if (patientAttachmentList != null) {
            String patientAttachmentJson = new Gson().toJson(patientAttachmentList);
            builder.put("patientAttachmentList", patientAttachmentJson);
        } else {
            builder.put("patientAttachmentList", "[]");
        }

        ArrayList<NetConsultSubmitData.ReportArrayItem> reportList = submitData.getReportsArr();
        if (reportList != null) {
            String reportArrJson = new Gson().toJson(reportList);
            builder.put("writeReportList", reportArrJson);
        } else {
            builder.put("writeReportList", "[]");
        }

        ArrayList<NetConsultSubmitData.MedicationArrayItem> medicineList = submitData.getMedicationArr();
        // Like the hospital list, medicines are sent only when the case says there is a medication
        // situation.
        if (submitData.haveMedicationSituation && medicineList != null) {
            String medicinesArrJson = new Gson().toJson(medicineList);
            builder.put("medicineList", medicinesArrJson);
        } else {
            builder.put("medicineList", "[]");
        }

        // Unlike the other lists, this value arrives already as a string and is passed as is.
        String gestationStr = submitData.getGestationStr();
        if (!TextUtils.isEmpty(gestationStr)) {
            builder.put("gestationStrList", gestationStr);
        } else {
            builder.put("gestationStrList", "[]");
        }

        ArrayList<NetConsultSubmitData.MedicalArrayItem> medicalHistoryList = submitData.getMedicalHistoryArr();
        if (medicalHistoryList != null) {
            String medicalHistoryArrJson = new Gson().toJson(medicalHistoryList);
            builder.put("medicalHistoryList", medicalHistoryArrJson);
        } else {
            builder.put("medicalHistoryList", "[]");
        }

        ArrayList<NetConsultSubmitData.AllergyArrayItem> allergyList = submitData.getAllergyArr();
        if (allergyList != null) {
            String allergyArrJson = new Gson().toJson(allergyList);
            builder.put("allergyList", allergyArrJson);
        } else {
            builder.put("allergyList", "[]");
        }

        ArrayList<NetConsultSubmitData.ConditionDescItem> conditionDescArr = submitData.getConditionDescArr();
        if (conditionDescArr != null) {
            String conditionDescArrJson = new Gson().toJson(conditionDescArr);
            builder.put("conditionDescList", conditionDescArrJson);
        } else {
            builder.put("conditionDescList", "[]");
        }
        ArrayList<NetConsultSubmitData.HopeHelpItem> hopeHelpArr = submitData.getHopeHelpArr();
        if (hopeHelpArr != null) {
            String hopeHelpArrJson = new Gson().toJson(hopeHelpArr);
            builder.put("hopeHelpList", hopeHelpArrJson);
        } else {
            builder.put("hopeHelpList", "[]");
        }

        ArrayList<NetConsultSubmitData.TitleItem> titleArr = submitData.getTitleArr();
        if (titleArr != null) {
            String titleArrJson = new Gson().toJson(titleArr);
            builder.put("titleList", titleArrJson);
        } else {
            builder.put("titleList", "[]");
        }
        // Fixed values sent with every submit.
        builder.put("isUseTelRedPacket", "0");
        builder.put("phoneNumber", submitData.patientMobile);
        builder.put("s", "");

        //意向接口入参 是否是从口腔病历过来的
        if (HelperFactory.getInstance().getGlobalHelper().isFromOral()) {
            builder.put("comeFrom", "ComeFromOral");
        }

        // Reset before sending so a retry after a timeout is not treated as already stopped.
        isRequestStop = false;
        submitRequestId = builder.request();
        activity.getMainLooper();
        intentionTimer.cancel();
        intentionTimer = new Timer();
        // After 500000 ms (500 seconds) without a cancel, the task marks the request stopped,
        // cancels any photo uploads and posts to failHandler; it runs on the Timer thread, so UI
        // work is left to the handler.
        intentionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                UtilLog.e("\u4efb\u52a1\u8d85\u65f6\u53d6\u6d88\u4e0a\u4f20\u4efb\u52a1!");
                isRequestStop = true;
                if (uim != null) {
                    uim.cancleAll();
                }
                failHandler.sendEmptyMessage(sendTimeOut);
            }
        }, 500000);
    }

    /**
     * Reads the intentionId from whichever response type was chosen in startAPIRequest and hands
     * it to submitSuccess; results for other request ids are ignored.
     */
    protected void onRequestSuccess(long actionId, BaseRequest request, ResponseEntity entity) {

        if (actionId == submitRequestId) {
            submitSuccessEntity = entity;
            if (entity instanceof TelCaseSubmitSuccessEntity) {
                TelCaseSubmitSuccessEntity tcss = (TelCaseSubmitSuccessEntity) entity;
                submitSuccess(tcss.content.intentionId);
            } else if (entity instanceof NetconsultSubmitSuccessEntity) {
                NetconsultSubmitSuccessEntity nsse = (NetconsultSubmitSuccessEntity) entity;
                submitSuccess(nsse.content.intentionId);
            }
        }
    }

    /**
     * Decides the next step once the case is accepted. If the timeout already fired, only the
     * retry dialog appears. With photos and a non-empty intentionId the upload begins at 20
     * percent; with photos but no id the photos cannot be linked, so the retry dialog is shown.
     * Without photos the bar is completed and the success callback runs.
     */
    private void submitSuccess(String intentionId) {
        this.intentionId = intentionId;
        // 上传之前判断任务是否超时，如果超时就不进行上传，提示dialog就行了
        if (!isRequestStop) {
            if (uploadFilePostList.size() > 0) {// 有图片
                mProgressDialog.setmProgress(20);
                if (!TextUtils.isEmpty(intentionId)) {
                    uploadPic();
                } else {
                    uploadTextErrorDialog();
                    mProgressDialog.dismiss();
                    UtilLog.e("\u610f\u5411\u63a5\u53e3\u8fd4\u56de\u7684intentionId\u4e3a\u7a7a!");
                    intentionTimer.cancel();
                }
            } else {//  不带图片
                mProgressDialog.setmProgress(100);
                mProgressDialog.dismiss();

                finalSuccessProcess();
            }
        } else {
            uploadTextErrorDialog();
            intentionTimer.cancel();
        }
    }

    /**
     * Reads the three photo lists from submitData again and queues each non-empty list under its
     * type name ("checkup", "medicine", "provement"), then starts the manager. uim is assigned
     * first so the overall timeout can cancel it.
     */
    public void uploadPic() {
        uim = new UploadIntentionManager(submitData.sourceForm);
        ArrayList<String> checkupList = submitData.geCheckReportUploadList();
        ArrayList<String> medicineList = submitData.getMedicineUploadList();
        ArrayList<String> provementPhotoList = submitData.getProvementPhotoList();
        if (checkupList != null && !checkupList.isEmpty()) {
            addTask(uim, checkupList, "checkup");
        }
        if (medicineList != null && !medicineList.isEmpty()) {
            addTask(uim, medicineList, "medicine");
        }
        if (provementPhotoList != null && !provementPhotoList.isEmpty()) {
            addTask(uim, provementPhotoList, "provement");
        }
        uim.start();
    }

    /**
     * One IntentionRequest per image path; each starts its own 300-second timer as it is created,
     * before uim.start runs.
     */
    public void addTask(UploadIntentionManager uim, ArrayList<String> list, String type) {
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i);
            UploadIntentionRequest request = new IntentionRequest(uim, type, url);
            uim.add(request);
        }
    }

    /**
     * Stops the progress dialog and the overall timer first, so no timeout dialog follows the
     * error. A null entity means no server message is available, so the generic retry dialog is
     * used.
     */
    protected void onRequestFailed(long actionId, BaseRequest request, ResponseEntity errorEntity) {
        mProgressDialog.dismiss();
        intentionTimer.cancel();
        if (errorEntity == null) {
            uploadTextErrorDialog();
            return;
        }
        // Team cases show the server message in a dialog that cannot be dismissed by back or
        // outside touch; its button finishes the screen for 350008, returns to the order list for
        // 350009, and only closes for any other code.
        if (TextUtils.equals(sourceFrom, "TEAMCASE")) {
            mDialog = DialogUtils.get1BtnDialog(activity, errorEntity.msg, "\u6211\u77e5\u9053\u4e86", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    switch (errorEntity.errorCode) {
                        case 350008:
                            activity.finish();
                            break;
                        case 350009:
                            back2list();
                            break;
                    }
                }
            });

            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        } else {
            // 视频和电话咨询返回异常，返回订单页
            if (TextUtils.equals(sourceFrom, "VideoCase") || (TextUtils.equals(sourceFrom, "TelCase") && orderInfo != null)) {
                switch (errorEntity.errorCode) {
                    // 对这些错误码弹框提示并可查看订单
                    case 8000010:
                    case 8000015:
                        mDialog = DialogUtils.get1BtnDialog(activity, errorEntity.msg, "\u67e5\u770b\u8ba2\u5355", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                // Computed before the exit call below, so it reflects the activity
                                // stack as it was when the dialog was clicked.
                                boolean fromOrderList = BaseApplication.hasActivity("MyOrderActivity") || StringUtils
                                        .isNotEmpty(HelperFactory.getInstance().getGlobalHelper().getNewMyOrder());
                                // The order list screens are opened on top of a fresh home screen,
                                // then the order detail page when order info exists, and this
                                // screen finishes last.
                                HelperFactory.getInstance().exit(false);
                                Intent intent = new Intent(activity, HomeActivity.class);
                                // 跳到订单列表页面
                                intent.putExtra("target_activity", 22);
                                intent.putExtra("isOrderList", true);
                                activity.startActivity(intent);
                                MyOrderIntegrateV2Activity.startActivity(activity, "");

                                if (fromOrderList) {
                                    MyOrderActivity.startActivity(activity);
                                }
                                // 直接跳到门诊详情页
                                if (orderInfo != null) {
                                    MenzhenOrderDetailActivity.startActivity(activity, orderInfo.basicOrderId,
                                            orderInfo.orderId, orderInfo.orderType);
                                }
                                activity.finish();
                            }
                        });
                        mDialog.setCancelable(false);
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                        break;

                    default:
                        ToastUtil.shortShow(errorEntity.msg);
                        break;
                }

            } else if (errorEntity.errorCode == 350023) {
                showInvalidServiceDialog(errorEntity.msg);
            } else {
                ToastUtil.shortShow(errorEntity.msg);
            }
        }
    }

    private void showInvalidServiceDialog(String msg) {
        new GeneralDialog(activity).builder().setMsg(msg)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("\u91cd\u65b0\u9009\u62e9", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }


    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity instead of stacking a new one;
     * extra 22 with isOrderList selects the order list there.
     */
    private void back2list() {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        MyOrderIntegrateV2Activity.startActivity(activity, "");
        activity.finish();
    }

    /**
     * Final so subclasses override only the success and failure hooks, not the routing.
     */
    @Override
    public final void onReceived(long actionId, BaseRequest request, ResponseEntity entity) {
        // Only a non-null entity with errorCode 0 counts as success. A null entity goes to
        // onRequestFailed, which shows the retry dialog for it.
        if (entity != null && entity.errorCode == 0) {
            onRequestSuccess(actionId, request, entity);
        } else {
            onRequestFailed(actionId, request, entity);
        }
    }

    /**
     * Upload task for one photo, linking it to the submitted case through intentionId. Its timer
     * cancels this request in the manager after 300000 ms (300 seconds) unless a callback cancels
     * it first.
     */
    class IntentionRequest implements UploadIntentionRequest {
        IntentionPhotoEntity baseEntity;
        String imgType;
        String url;
        boolean complete = false;
        private Timer timer;

        public IntentionRequest(final UploadIntentionManager uim, String type, String url) {
            this.imgType = type;
            this.url = url;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    uim.cancle(IntentionRequest.this);
                    timer.cancel();
                }
            }, 300000);
        }

        @Override
        public IntentionPhotoEntity getIntentionEntity() {
            baseEntity = new IntentionPhotoEntity();
            baseEntity.sourceId = intentionId;
            baseEntity.setType(imgType);
            baseEntity.url = url;
            return baseEntity;
        }

        @Override
        public String getPatientId() {
            return submitData.patientId;
        }

        @Override
        public void onProgress(long transferredBytes, long totalSize) {

        }

        /**
         * Three outcomes: startIndex 2 shows the photo failure dialog; a complete batch stops both
         * timers and shows the failure dialog if any photo failed, otherwise reports success; any
         * other call only moves the bar. Progress is 20 plus 80 times the finished count over
         * total, in integer math: with 4 photos and curIndex 1, 80*2/4+20 = 60. The total check
         * avoids dividing by zero.
         */
        @Override
        public void onResponse(int startIndex, int curIndex, int total, boolean isComplete, int failIndexLen) {
            // 状态 2 表示上传失败
            if (startIndex == 2) {
                timer.cancel();
                uploadPicErrorDialog();
            } else if (isComplete) {
                this.complete = isComplete;

                // 取消定时器
                timer.cancel();
                intentionTimer.cancel();

                if (failIndexLen > 0) {
                    uploadPicErrorDialog();
                } else {
                    finalSuccessProcess();
                }
            } else if (startIndex != 2) {
                timer.cancel();
                if (total > 0) {
                    mProgressDialog.setmProgress((80 * (curIndex + 1)) / total + 20); // 总进度20开始 +80
                }
            }
        }

        /**
         * Reached when this request's own timer or the overall timeout cancels it; only the
         * progress dialog is closed, since the dialog comes from elsewhere.
         */
        @Override
        public void onCancel() {
            timer.cancel();
            mProgressDialog.dismiss();

        }

        @Override
        public void onError(int code, String error) {
            // Errors are only reported after completion has been seen; earlier errors are left to
            // the completion callback and the overall timer.
            timer.cancel();
            if (this.complete) {
                mProgressDialog.dismiss();
                uploadPicErrorDialog();
            }
        }

    }

    /**
     * Returns early if the screen is closing or a failure dialog is already up, so the timeout and
     * a failed callback cannot stack two dialogs. The resubmit button repeats startSubmit's steps,
     * which also restarts the overall timer.
     */
    public void uploadTextErrorDialog() {
        if (activity.isFinishing() || (mFailureDialog != null && mFailureDialog.isShowing())) {
            return;
        }
        mFailureDialog = new GeneralDialog(activity).builder()
                .setMsg("\u662f\u5426\u91cd\u65b0\u63d0\u4ea4").setTitle("\u7f51\u901f\u4e0d\u7ed9\u529b,\u54a8\u8be2\u63d0\u4ea4\u5931\u8d25\uff1a\uff08")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("\u91cd\u65b0\u63d0\u4ea4", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkNetwork()) {
                            showProgressDialog();
                            startAPIRequest();
                        }
                    }
                }).setNegativeButton("\u5173\u95ed", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        mFailureDialog.show();
    }

    /**
     * Shares mFailureDialog and its guard with the resubmit dialog. The case was already accepted
     * here, so its only button still finishes through finalSuccessProcess rather than offering a
     * retry.
     */
    public void uploadPicErrorDialog() {
        if (activity.isFinishing() || (mFailureDialog != null && mFailureDialog.isShowing())) {
            return;
        }
        mFailureDialog = new GeneralDialog(activity).builder()
                .setMsg("\u5efa\u8bae\u60a8\u7a0d\u540e\u901a\u8fc7WiFi\u8865\u5145\u8d44\u6599").setTitle("\u7f51\u901f\u4e0d\u7ed9\u529b,\u90e8\u5206\u56fe\u7247\u672a\u80fd\u4e0a\u4f20:\uff08")
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("\u786e\u5b9a", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalSuccessProcess();
                    }
                });
        mFailureDialog.show();
    }

    /**
     * Runs on the main looper; an empty intentionId means the case submit itself did not finish,
     * so the resubmit dialog is chosen, otherwise the photo failure dialog.
     */
    class SubmitFailHandler extends Handler {
        public SubmitFailHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!activity.isFinishing()) {
                if (TextUtils.isEmpty(intentionId)) {
                    uploadTextErrorDialog();
                } else {
                    uploadPicErrorDialog();
                }
            }
        }
    }

    /**
     * Passes the stored submit response to the callback, or skips it when none is set. It also
     * cancels the overall timer, so a late timeout cannot show a failure dialog after success.
     */
    private void finalSuccessProcess() {
        if (onSubmitSuccessCallback != null) {
            onSubmitSuccessCallback.onSubmitSuccess(submitSuccessEntity);
        }
        intentionTimer.cancel();
    }
}
