/*
 * Submits an online-consultation order built in NewNetConsultSubmitActivity and routes the user to
 * the next screen from the server's reply. A single shared manager first copies a saved medical
 * record into the activity's submit data when record reuse is on. It then builds a FinalStepHandle
 * or a ConfirmPhoneHandle from the page type. Both handlers submit through NetConsultSubmitHelper
 * and branch in their success callbacks on the source form, free flag, product id and response
 * flags. The confirm-phone handler may open a payment screen, so the manager keeps it in a field
 * until handleActivityResult forwards that screen's result. clearSubmitData resets most of the
 * fields the record copy fills.
 */
package com.selvotec.biz.netconsult;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.Allergy;
import com.selvotec.biz.netconsult.entity.BingliCopyEntity;
import com.selvotec.biz.netconsult.entity.MedicationData;
import com.selvotec.biz.netconsult.entity.NetConsultSubmitData;
import com.selvotec.biz.netconsult.entity.NetconsultSubmitSuccessEntity;
import com.selvotec.biz.netconsult.entity.OrderInfoEntity;
import com.selvotec.biz.netconsult.entity.PastMedicalHistoryData;
import com.selvotec.biz.netconsult.entity.ServiceChooseEntity;
import com.selvotec.biz.netconsult.entity.TelCaseSubmitSuccessEntity;
import com.selvotec.biz.netconsult.entity.TelOrderCommonPayEntity;
import com.selvotec.biz.netconsult.utils.NetConsultSubmitHelper;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.biz.telorder.entity.QuicknessPhoneParam;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.drcooperation.expertteam.TeamOrderPayActivity;
import com.selvotec.drcooperation.expertteam.TeamOrderPaySuccessActivity;
import com.selvotec.libs.utils.Str;
import com.selvotec.menzhen.MenzhenSuccessActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.FConSucWithDoctorBusinessActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 类作用: 提交订单的管理类
 */
public class NetConsultSubmitManager {
    /**
     * Picks which handler handleSubmit builds; handleActivityResult acts on Confirm_Phone and
     * ignores Final_Step.
     */
    public enum PageType {
        Final_Step, //提交操作的最后一步
        Confirm_Phone,
    }

    private FinalStepHandle finalStepHandle;
    /**
     * Shared state on the single manager: set by a Confirm_Phone submit and kept across the trip
     * to the payment screen. It is cleared after one forwarded result or on a success that needs
     * no payment, so a later submit replaces any handler still waiting.
     */
    private ConfirmPhoneHandle confirmPhoneHandle;

    /**
     * Holder idiom: the instance is built when Inner is first loaded, on the first getInstance
     * call, and JVM class initialisation makes that happen once even across threads.
     */
    private static class Inner {
        private static final NetConsultSubmitManager instance = new NetConsultSubmitManager();
    }

    private NetConsultSubmitManager() {
    }

    public static NetConsultSubmitManager getInstance() {
        return Inner.instance;
    }

    /**
     * The record copy runs before the switch so either handler submits data that already holds the
     * copied fields. mActivity.mSubmitData is dereferenced at once, so it must be set before this
     * call.
     */
    public void handleSubmit(NewNetConsultSubmitActivity mActivity, NNCBaseFragment fragment, PageType pageType) {
        if (mActivity.mSubmitData.isUseBingli) {
            // mBingliCopyEntity may be null; fillSubmitData then returns without changing
            // anything.
            fillSubmitData(mActivity, mActivity.mBingliCopyEntity);
        }
        switch (pageType) {
            case Final_Step:
                // A fresh local handler per call; the final-step flow needs no activity result, so
                // nothing is stored on the manager.
                FinalStepHandle finalStepHandle = new FinalStepHandle(mActivity);
                // Tells the handler whether the submit came from the record-copy page, which it
                // passes on to the tip screen.
                if (fragment instanceof BingliCopyFragment) {
                    finalStepHandle.handleSubmit(true);
                } else {
                    finalStepHandle.handleSubmit(false);
                }
                break;
            case Confirm_Phone:
                // Stored, not local, because its payment flow finishes in handleActivityResult.
                confirmPhoneHandle = new ConfirmPhoneHandle(mActivity, fragment);
                confirmPhoneHandle.handleSubmit();
                break;
        }
    }

    /**
     * Forwards at most one result per submit: the handler is dropped after use, and a result
     * arriving with no stored handler is ignored.
     */
    public void handleActivityResult(PageType pageType, int requestCode, int resultCode, Intent data) {
        switch (pageType) {
            case Confirm_Phone:
                if (confirmPhoneHandle != null) {
                    confirmPhoneHandle.handleOnActivityResult(requestCode, resultCode, data);
                    confirmPhoneHandle = null;
                }
                break;
        }
    }

    /**
     * 将病历复制的数据填充到submitData
     */
    private void fillSubmitData(NewNetConsultSubmitActivity mActivity, BingliCopyEntity.ContentEntity bingliCopyEntity) {
        // Overwrites the activity's submit data field by field. Once past the null check, the list
        // fields are replaced by new lists even when bingliInfo is null, so they end up empty
        // rather than keeping earlier entries, while scalar fields keep their old values unless
        // the record has them.
        if (bingliCopyEntity == null) {
            return;
        }
        //病程时间
        if (bingliCopyEntity.bingliInfo != null && bingliCopyEntity.bingliInfo.patientCourseTime != null && !TextUtils.isEmpty(bingliCopyEntity.bingliInfo.patientCourseTime.patientCourseTimeNum)) {
            // Only replaced when the number string is non-empty; otherwise howLong keeps whatever
            // it held.
            mActivity.mSubmitData.howLong = Str.toInt(bingliCopyEntity.bingliInfo.patientCourseTime.patientCourseTimeNum);
        }
        //疾病/症状
        mActivity.mSubmitData.diseaseList = new ArrayList<>();
        if (bingliCopyEntity.bingliInfo != null && !bingliCopyEntity.bingliInfo.diseaseNameList.isEmpty()) {
            for (BingliCopyEntity.DiseaseNameListEntity disease : bingliCopyEntity.bingliInfo.diseaseNameList) {
                DiseaseFragment.Disease diseaseNew = new DiseaseFragment.Disease();
                diseaseNew.diseaseName = disease.diseaseName;
                diseaseNew.id = disease.id;
                // Copied diseases are marked selected so they count as chosen, unlike list entries
                // the user has not picked.
                diseaseNew.isSelected = true;
                mActivity.mSubmitData.diseaseList.add(diseaseNew);
            }
        }
        //是否有就诊过
        mActivity.mSubmitData.isTreatment = true;
        //就诊医院
        mActivity.mSubmitData.hospitalList = new ArrayList<>();
        if (bingliCopyEntity.bingliInfo != null && !bingliCopyEntity.bingliInfo.hospitalList.isEmpty()) {
            for (BingliCopyEntity.HospitalListEntity hospital : bingliCopyEntity.bingliInfo.hospitalList) {
                HospitalFragment.Hospital hospitalNew = new HospitalFragment.Hospital();
                hospitalNew.hospitalName = hospital.hospitalName;
                hospitalNew.facultyName = hospital.facultyName;
                hospitalNew.id = hospital.id;
                hospitalNew.isSelected = true;
                mActivity.mSubmitData.hospitalList.add(hospitalNew);
            }
        }
        //用药情况
        mActivity.mSubmitData.medicationSituation = new ArrayList<>();
        // Set true even when the record lists no medicine, in which case medicationSituation stays
        // empty.
        mActivity.mSubmitData.haveMedicationSituation = true;
        if (bingliCopyEntity.bingliInfo != null && bingliCopyEntity.bingliInfo.medicineList != null && !bingliCopyEntity.bingliInfo.medicineList.medicineDesc.isEmpty()) {
            for (BingliCopyEntity.MedicineListEntity.MedicineDescEntity medicine : bingliCopyEntity.bingliInfo.medicineList.medicineDesc) {
                MedicationData medicationData = new MedicationData();
                medicationData.id = medicine.id;
                medicationData.medicineName = medicine.medicineName;
                medicationData.medicineDesc = medicine.medicineDesc;
                mActivity.mSubmitData.medicationSituation.add(medicationData);
            }
        }
        //用药照片
        mActivity.mSubmitData.medicationPhotos = new ArrayList<>();
        if (bingliCopyEntity.bingliInfo != null && bingliCopyEntity.bingliInfo.medicineList != null && !bingliCopyEntity.bingliInfo.medicineList.medicineAttachments.isEmpty()) {
            for (BingliCopyEntity.AttachmentInfoEntity medicineAttachments : bingliCopyEntity.bingliInfo.medicineList.medicineAttachments) {
                PhotoEntity photoEntity = new PhotoEntity();
                // Only the server id is carried over for each photo.
                photoEntity.server_id = medicineAttachments.id;
                mActivity.mSubmitData.medicationPhotos.add(photoEntity);
            }
        }
        //怀孕情况
        if (bingliCopyEntity.bingliInfo != null && bingliCopyEntity.bingliInfo.gestationStr != null) {
            // TextUtils.isEmpty is true for null, so a missing value is stored as "" and never as
            // null.
            mActivity.mSubmitData.gestationStr = TextUtils.isEmpty(bingliCopyEntity.bingliInfo.gestationStr.gestationStr) ? "" : bingliCopyEntity.bingliInfo.gestationStr.gestationStr;
            mActivity.mSubmitData.expectedDate = TextUtils.isEmpty(bingliCopyEntity.bingliInfo.gestationStr.expectedDate) ? "" : bingliCopyEntity.bingliInfo.gestationStr.expectedDate;
        }
        //既往史
        mActivity.mSubmitData.pastMedicalHistory = new ArrayList<>();
        if (bingliCopyEntity.bingliInfo != null && !bingliCopyEntity.bingliInfo.medicalHistoryList.isEmpty()) {
            for (BingliCopyEntity.MedicalHistoryListEntity medicalHistory : bingliCopyEntity.bingliInfo.medicalHistoryList) {
                PastMedicalHistoryData pastMedicalHistoryData = new PastMedicalHistoryData();
                pastMedicalHistoryData.medicalHistoryDesc = medicalHistory.medicalHistoryDesc;
                // The numeric type goes into medicalHistoryType and the text label into
                // medicalHistoryTypeText; the source field names are the other way round.
                pastMedicalHistoryData.medicalHistoryType = medicalHistory.medicalHistoryTypeNum;
                pastMedicalHistoryData.medicalHistoryTypeText = medicalHistory.medicalHistoryType;
                pastMedicalHistoryData.id = medicalHistory.id;
                mActivity.mSubmitData.pastMedicalHistory.add(pastMedicalHistoryData);
            }
        }
        //过敏史
        mActivity.mSubmitData.allergyList = new ArrayList<>();
        if (bingliCopyEntity.bingliInfo != null && !bingliCopyEntity.bingliInfo.allergyList.isEmpty()) {
            for (BingliCopyEntity.AllergyListEntity allergy : bingliCopyEntity.bingliInfo.allergyList) {
                Allergy allergyData = new Allergy();
                allergyData.allergyHistory = allergy.allergyHistory;
                allergyData.id = allergy.id;
                mActivity.mSubmitData.allergyList.add(allergyData);
            }
        }
        //疾病描述
        if (bingliCopyEntity.bingliInfo != null && !bingliCopyEntity.bingliInfo.conditionList.isEmpty()) {
            // Only the first condition's description is used; any later entries are dropped.
            mActivity.mSubmitData.diseaseDesc = bingliCopyEntity.bingliInfo.conditionList.get(0).conditionDesc;
        }
        //检查照片
        mActivity.mSubmitData.checkReportPhotos = new ArrayList<>();
        if (bingliCopyEntity.bingliInfo != null && !bingliCopyEntity.bingliInfo.checkAttachmentInfo.isEmpty()) {
            for (BingliCopyEntity.AttachmentInfoEntity checkReportPhoto : bingliCopyEntity.bingliInfo.checkAttachmentInfo) {
                PhotoEntity photoEntity = new PhotoEntity();
                photoEntity.server_id = checkReportPhoto.id;
                mActivity.mSubmitData.checkReportPhotos.add(photoEntity);
            }
        }
        //患者希望从医生那里获得什么帮助
        if (bingliCopyEntity.bingliInfo != null && bingliCopyEntity.bingliInfo.hopeHelp != null) {
            // Copied as is, so whatHelp becomes null when the record holds no text there.
            mActivity.mSubmitData.whatHelp = bingliCopyEntity.bingliInfo.hopeHelp.hopeHelp;
        }
        //标题
        if (bingliCopyEntity.bingliInfo != null && bingliCopyEntity.bingliInfo.title != null && !TextUtils.isEmpty(bingliCopyEntity.bingliInfo.title.title)) {
            // The title is replaced only by a non-empty one, so an existing title survives a
            // record without one.
            mActivity.mSubmitData.title = bingliCopyEntity.bingliInfo.title.title;
        }
    }

    /**
     * 清除submitData的数据
     */
    public void clearSubmitData(NewNetConsultSubmitActivity mActivity) {
        //病程时间
        mActivity.mSubmitData.howLong = 0;
        //疾病/症状
        if (mActivity.mSubmitData.diseaseList != null) {
            // Diseases without an id are removed and those with an id are kept but deselected. For
            // example [A id "12", B id null] becomes [A, unselected]. The iterator's remove is
            // needed to delete while looping without a ConcurrentModificationException.
            Iterator<DiseaseFragment.Disease> diseaseIterator = mActivity.mSubmitData.diseaseList.iterator();
            while (diseaseIterator.hasNext()) {
                DiseaseFragment.Disease disease = diseaseIterator.next();
                if (disease.id == null || disease.id.length() == 0) {
                    diseaseIterator.remove();
                } else {
                    disease.isSelected = false;
                }
            }
        }
        //是否有就诊过
        mActivity.mSubmitData.isTreatment = false;
        //就诊医院
        mActivity.mSubmitData.hospitalList = new ArrayList<>();
        //用药情况
        mActivity.mSubmitData.medicationSituation = new ArrayList<>();
        // Cleared together with the list so the "has medication" flag never claims entries that
        // are gone.
        mActivity.mSubmitData.haveMedicationSituation = false;
        //怀孕情况
        mActivity.mSubmitData.isPregnant = false;
        // expectedDate is reset to "", matching what fillSubmitData stores for a missing date.
        mActivity.mSubmitData.pregnantWeeks = 0;
        mActivity.mSubmitData.expectedDate = "";
        //既往史
        mActivity.mSubmitData.havePastMedicalHistory = false;
        // Flag and list are reset together, as with medication above.
        mActivity.mSubmitData.pastMedicalHistory = new ArrayList<>();
        //过敏史
        if (mActivity.mSubmitData.allergyList != null) {
            Iterator<Allergy> allergyIterator = mActivity.mSubmitData.allergyList.iterator();
            while (allergyIterator.hasNext()) {
                Allergy allergy = allergyIterator.next();
                // Only allergies that isNewAllergy reports are removed; the rest stay in the list
                // unchanged.
                if(allergy.isNewAllergy()){
                    allergyIterator.remove();
                }
            }
        }
        //检查
        mActivity.mSubmitData.haveCheckReport = false;
        //疾病描述
        mActivity.mSubmitData.diseaseDesc = "";
        //检查照片
        mActivity.mSubmitData.checkReportPhotos = new ArrayList<>();
        //患者希望从医生那里获得什么帮助
        mActivity.mSubmitData.whatHelp = "";
        //标题
        mActivity.mSubmitData.title = "";
    }

    /**
     * Runs one final-step submission for an activity. It reads the activity's fields when it runs,
     * not when it is built, and owns a loading dialog it creates lazily.
     */
    static class FinalStepHandle {
        private Dialog loadingDialog;
        private NewNetConsultSubmitActivity mActivity;

        FinalStepHandle(NewNetConsultSubmitActivity activity) {
            mActivity = activity;
        }

        /**
         * For a free consult with doctor id "0" it does not submit; it fetches product choices and
         * opens the tip screen with the submit data and isFromBingCopy. Every other case submits
         * straight away.
         */
        public void handleSubmit(final boolean isFromBingCopy) {
            if (mActivity.isFree && "0".equals(mActivity.doctorId)) {
                showLoadingDialog();
                new BaseRequest.Builder()
                        .api("netcase_showChooseProducts")
                        .clazz(ServiceChooseEntity.class)
                        .callback(new RequestCallbackV2<ServiceChooseEntity>() {
                            @Override
                            public void onSuccess(long id, BaseRequest request, ServiceChooseEntity entity) {
                                // The dialog is hidden after the tip screen starts; this activity
                                // is left open.
                                NetConsultTipActivity.startActivity(mActivity, entity.getContent(),
                                        mActivity.isFree, mActivity.availableClickFrom,
                                        mActivity.mSubmitData.sourceForm, mActivity.doctorTeamHotId,
                                        mActivity.mSubmitData, mActivity.doctorName, isFromBingCopy);
                                hiddenLoadingDialog();
                            }

                            @Override
                            public void onFailed(long id, BaseRequest request, ServiceChooseEntity entity) {
                                // On failure the server message is shown and nothing is submitted,
                                // so the user can try again.
                                ToastUtil.longShow(entity.msg);
                                hiddenLoadingDialog();
                            }
                        }).request();
            } else {
                submit();
            }
        }

        /**
         * Chooses the next screen after a successful submit, keyed first on sourceForm.
         * "VideoCase" goes to the clinic success page. "TEAMCASE" goes to the paid-success page
         * when isFreeOrder is "0" and to the team pay page otherwise. All other sources use the
         * free and product rules below.
         */
        private NetConsultSubmitHelper.OnSubmitSuccessCallback netcaseSubmitCallback = new NetConsultSubmitHelper.OnSubmitSuccessCallback() {
            @Override
            public void onSubmitSuccess(ResponseEntity submitSuccessEntity) {
                NetconsultSubmitSuccessEntity entity = (NetconsultSubmitSuccessEntity) submitSuccessEntity;
                if (TextUtils.equals(mActivity.mSubmitData.sourceForm, "VideoCase")) {
                    MenzhenSuccessActivity.startActivity(mActivity, entity.content.orderId, entity.content.orderType, "CommitBingLiSuccess");
                } else if (TextUtils.equals(mActivity.mSubmitData.sourceForm, "TEAMCASE")) {//专病会诊
                    if ("0".equals(entity.content.isFreeOrder)) {//免费
                        TeamOrderPaySuccessActivity.startActivity(mActivity, entity.content.orderId, entity.content.orderType);
                    } else {//收费，跳转到支付页
                        TeamOrderPayActivity.startActivity(mActivity,mActivity.doctorTeamName, entity.content.orderId, entity.content.orderType,"net_consult");
                    }
                } else {//其他入口
                    // True for a null, empty or "0" product id. For example productId "0" with
                    // isFree false still takes the free branch below.
                    boolean isNoProductId = TextUtils.isEmpty(mActivity.productId) || TextUtils.equals("0", mActivity.productId);
                    if (mActivity.isFree || isNoProductId) {
                        // A reply with a non-empty netId opens the doctor-business success page;
                        // without one the generic success page is used.
                        if (entity.content.net != null && !TextUtils.isEmpty(entity.content.net.netId)) {
                            ArrayList<NetConsultSubmitData.DiseaseArrayItem> diseaseList = mActivity.mSubmitData.getDiseaseArr();
                            // Uses the first disease name, or "" when no disease is chosen, so the
                            // list is never indexed when empty.
                            String diseaseName = diseaseList.isEmpty() ? "" : diseaseList.get(0).diseaseName;
                            GetHelpForIntentionEntity helpEntity = new GetHelpForIntentionEntity();
                            // Content is an inner class, so it is created through the helpEntity
                            // instance.
                            helpEntity.content = helpEntity.new Content(entity.content.intentionId, null);
                            helpEntity.content.diseaseName = diseaseName;
                            helpEntity.content.patientId = mActivity.mSubmitData.patientId;
                            helpEntity.content.orderId = entity.content.orderId;
                            helpEntity.quicknessPhoneParam = new QuicknessPhoneParam();
                            helpEntity.quicknessPhoneParam.patientId = mActivity.mSubmitData.patientId;
                            helpEntity.quicknessPhoneParam.patientName = mActivity.mSubmitData.patientName;
                            helpEntity.quicknessPhoneParam.phoneNumber = mActivity.mSubmitData.patientMobile;
                            helpEntity.quicknessPhoneParam.diseaseDesc = mActivity.mSubmitData.diseaseDesc;
                            FConSucWithDoctorBusinessActivity.startActivity(mActivity, mActivity.doctorId, mActivity.doctorName, diseaseName, entity.content.orderId, entity.content.net, helpEntity, 101);
                        } else {
                            SubmitSuccessActivity.startActivity(mActivity, "NetCase", mActivity.doctorName, entity.content.orderId, entity.content.intentionId, isNoProductId);
                        }
                        // Both free-branch screens finish this activity; the paid branch below
                        // leaves it open except through the dialog buttons.
                        mActivity.finish();
                    } else {
                        //收费且有产品
                        if ("1".equals(entity.content.isPop)) {//是否弹窗，isPop=1,弹窗
                            showTipDialog(entity);
                        } else {
                            // With no net point, a submit from "homeSpeedConsult" uses the quick
                            // entry of the check stand; any other origin uses the plain one.
                            if (entity.content.net == null || TextUtils.isEmpty(entity.content.net.netId)) {
                                if ("homeSpeedConsult".equals(mActivity.from)) {
                                    NetConsultCallCheckStandActivity.startActivityFromQuick(mActivity, entity.content.orderId, entity.content.intentionId);
                                } else {
                                    NetConsultCallCheckStandActivity.startActivity(mActivity, entity.content.orderId, entity.content.intentionId);
                                }
                            } else {
                                // With a net point, its id and address go to the check stand along
                                // with the order and intention ids.
                                NetConsultCallCheckStandActivity.startActivity(mActivity, entity.content.orderId, entity.content.intentionId, entity.content.net.netId, entity.content.net.address, true);
                            }
                        }
                    }
                }
            }
        };

        /**
         * Builds the helper from the activity's current fields and submit data; the reply arrives
         * in netcaseSubmitCallback, which does the routing.
         */
        private void submit() {
            NetConsultSubmitHelper netConsultSubmitHelper = new NetConsultSubmitHelper(mActivity,
                    mActivity.isFree,
                    mActivity.doctorId,
                    mActivity.productId,
                    mActivity.compactId,
                    mActivity.orderInfo,
                    mActivity.basicProductId,
                    mActivity.availableClickFrom,
                    mActivity.mSubmitData.sourceForm,
                    mActivity.doctorTeamHotId,
                    mActivity.mSubmitData);
            netConsultSubmitHelper.setOnSubmitSuccessCallback(netcaseSubmitCallback);
            netConsultSubmitHelper.startSubmit();
        }

        /**
         * Both buttons finish this activity. The right one opens the check stand, with the net
         * point when the reply has one, and the left one opens order details.
         */
        void showTipDialog(final NetconsultSubmitSuccessEntity entity) {
            DialogUtils.get2BtnDialog(mActivity, "", entity.content.content, entity.content.leftBtn, entity.content.rightBtn, new DialogUtils.OnBtnClickListener() {
                @Override
                public void onRightClick() {
                    if (entity.content.net != null && !TextUtils.isEmpty(entity.content.net.netId)) {
                        NetConsultCallCheckStandActivity.startActivity(mActivity, entity.content.orderId, entity.content.intentionId, entity.content.net.netId, entity.content.net.address, true);
                    } else {
                        NetConsultCallCheckStandActivity.startActivity(mActivity, entity.content.orderId, entity.content.intentionId);
                    }
                    mActivity.finish();
                }

                @Override
                public void onLeftClick() {
                    // The activity finishes after the detail screens are started, so back
                    // navigation lands on them and not on this form.
                    onOrderDetailClick(entity.content.orderId);
                    mActivity.finish();
                }
            }).show();
        }

        /**
         * Starts three screens in order: home on its order list, the order list, then the
         * team-case order detail. Each new start sits on top, so the detail shows first and back
         * steps through the others.
         */
        void onOrderDetailClick(String orderId) {
            openHomeMe();
            MyOrderIntegrateV2Activity.startActivity(mActivity, "");
            //专病会诊的订单详情
            TuwenOrderDetailActivity.startActivity(mActivity, orderId, "TeamCaseOrder");
        }

        /**
         * Uses the same home extras as the unpaid branch in
         * ConfirmPhoneHandle.handleOnActivityResult.
         */
        private void openHomeMe() {
            Intent intent = new Intent();
            intent.setClass(mActivity, HomeActivity.class);
            intent.putExtra("target_activity",
                    22);
            intent.putExtra("isOrderList", true);
            mActivity.startActivity(intent);
        }

        /**
         * Created once per handler and shown only when not already showing, so repeated calls
         * never stack dialogs.
         */
        private void showLoadingDialog() {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.getWaitDialog(mActivity, null);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        /**
         * Does nothing when the dialog was never created.
         */
        public void hiddenLoadingDialog() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Runs one submission from the confirm-phone page. successEntity is kept between the submit
     * reply and the payment result so the unpaid and success screens can read its ids. The
     * fragment is needed because the payment screen is started from it.
     */
    static class ConfirmPhoneHandle {
        private NewNetConsultSubmitActivity mActivity;
        private NNCBaseFragment mFragment;
        private TelCaseSubmitSuccessEntity successEntity;

        ConfirmPhoneHandle(NewNetConsultSubmitActivity activity, NNCBaseFragment fragment) {
            this.mActivity = activity;
            this.mFragment = fragment;
        }

        public void handleSubmit() {
            // Nothing else happens before submitting.
            submit();
        }

        private void submit() {
            // Same helper set-up as the final step; only the success callback differs.
            NetConsultSubmitHelper netConsultSubmitHelper = new NetConsultSubmitHelper(mActivity,
                    mActivity.isFree,
                    mActivity.doctorId,
                    mActivity.productId,
                    mActivity.compactId,
                    mActivity.orderInfo,
                    mActivity.basicProductId,
                    mActivity.availableClickFrom,
                    mActivity.mSubmitData.sourceForm,
                    mActivity.doctorTeamHotId,
                    mActivity.mSubmitData);
            netConsultSubmitHelper.setOnSubmitSuccessCallback(telcaseSubmitCallback);
            netConsultSubmitHelper.startSubmit();
        }

        /**
         * A "TelCase" source with an orderInfo on the activity goes to the clinic success page
         * using the activity's own order, not the reply's. Otherwise a reply needing payment
         * fetches cashier data. Any other reply shows the success page at once.
         */
        private NetConsultSubmitHelper.OnSubmitSuccessCallback telcaseSubmitCallback = new NetConsultSubmitHelper.OnSubmitSuccessCallback() {
            @Override
            public void onSubmitSuccess(ResponseEntity submitSuccessEntity) {
                successEntity = (TelCaseSubmitSuccessEntity) submitSuccessEntity;
                OrderInfoEntity orderInfo = mActivity.orderInfo;
                if (TextUtils.equals(mActivity.mSubmitData.sourceForm, "TelCase") && orderInfo != null) {
                    MenzhenSuccessActivity.startActivity(mActivity, orderInfo.orderId, orderInfo.orderType, "CommitBingLiSuccess");
                } else if (successEntity.needPay()) {
                    // The loading dialog shown here is dismissed when the cashier data request returns.
                    LoadingDialog.getLoadingDialogInstance().show(mActivity.getSupportFragmentManager(), null, false);
                    fetchPayData(successEntity.content.orderId);
                } else {
                    // No payment means no activity result will come, so the manager's reference is
                    // cleared here and the handler is dropped.
                    startSuccessActivity();
                    mActivity.finish();
                    NetConsultSubmitManager.getInstance().confirmPhoneHandle = null;
                }
            }
        };

        /**
         * Loads cashier parameters for the purchase order and opens the common payment screen from
         * the fragment with request code 0x101, the code handleOnActivityResult checks.
         */
        private void fetchPayData(String orderId) {
            new BaseRequest.Builder()
                    .api("telorder_getTelPurchaseOrderCashierParams")
                    .put("purchaseOrderId", orderId)
                    .clazz(TelOrderCommonPayEntity.class)
                    .request(new RequestCallback() {
                        @Override
                        public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                            // Dismissed before the reply is checked, so the dialog closes on
                            // failure as well as success.
                            LoadingDialog.getLoadingDialogInstance().dismiss();
                            TelOrderCommonPayEntity tocp = (TelOrderCommonPayEntity) entity;
                            // Requires a reply with content and errorCode 0; anything else only
                            // shows a toast and leaves this activity open.
                            if (tocp != null && tocp.content != null && tocp.errorCode == 0) {
                                Intent intent = new Intent(mActivity, CommonPayActivity.class);
                                intent.putExtra("OrderNumber", tocp.content.totalOrderId);
                                intent.putExtra("OrderName", tocp.content.orderName);
                                intent.putExtra("ServiceType", tocp.content.orderType);
                                // Price and max pay time are passed as boxed Double and Long
                                // values built with valueOf.
                                intent.putExtra("TotalPayment", Double.valueOf(tocp.content.price));
                                intent.putExtra("PayTime", Long.valueOf(tocp.content.maxPayTime));
                                intent.putExtra("ClassName", tocp.content.className);
                                intent.putExtra("Instruction", tocp.content.remind);
                                intent.putExtra("doctorPic", tocp.content.headerImage);
                                intent.putExtra("doctorName", tocp.content.doctorName);
                                intent.putExtra("helpPatientCount", tocp.content.helpers);
                                intent.putExtra("effectPreCent", tocp.content.effect);
                                intent.putExtra("attitudePreCent", tocp.content.attitude);
                                intent.putExtra("evaluateNum", tocp.content.numbers);
                                // Started from the fragment, so the result is delivered to the
                                // fragment and not straight to the activity.
                                mFragment.startActivityForResult(intent, 0x101);
                            } else {
                                ToastUtil.shortShow("支付数据异常");
                            }
                        }

                    });
        }

        /**
         * Result code 1 means paid and shows the success page. Any other code, cancel included,
         * opens home, the order list and the telephone order detail. The activity finishes
         * whatever the request code.
         */
        public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 0x101) {
                if (resultCode == 1) {//支付成功
                    startSuccessActivity();
                } else {//未支付成功
                    Intent intent = new Intent();
                    intent.setClass(mActivity,
                            HomeActivity.class);
                    intent.putExtra("target_activity",
                            22);
                    intent.putExtra("isOrderList", true);
                    mActivity.startActivity(intent);
                    MyOrderIntegrateV2Activity.startActivity(mActivity, "");
                    // The ids default to "" so the detail screen never gets null when the submit
                    // reply is missing or incomplete.
                    String orderId = "";
                    String intentionId = "";
                    if (successEntity != null && successEntity.content != null) {
                        if (!TextUtils.isEmpty(successEntity.content.orderId)) {
                            orderId = successEntity.content.orderId;
                        }
                        if (!TextUtils.isEmpty(successEntity.content.intentionId)) {
                            intentionId= successEntity.content.intentionId;
                        }
                    }
                    TelOrderDetailActivityV3.startActivity(mActivity,orderId,intentionId);
                }
            }
            mActivity.finish();
        }

        /**
         * Falls back to "" for every id when no reply was kept. The last argument is true only
         * when the source form equals "SpeedTelCase".
         */
        private void startSuccessActivity() {
            String from = mActivity.mSubmitData.sourceForm;
            String doctorName = "";
            String orderId = "";
            String intentionId = "";
            String notice = "";
            if (successEntity != null && successEntity.content != null) {
                doctorName = successEntity.content.name;
                orderId = successEntity.content.orderId;
                intentionId = successEntity.content.intentionId;
                notice = successEntity.content.patientNotice;
            }
            SubmitSuccessActivity.startActivity(mActivity, from, doctorName, orderId, intentionId, false, "SpeedTelCase".equals(mActivity.mSubmitData.sourceForm));
        }
    }
}
