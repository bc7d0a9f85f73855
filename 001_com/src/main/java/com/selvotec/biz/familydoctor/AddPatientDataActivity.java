/*
 * Collects a patient's disease details for a family-doctor service, uploads any new photos,
 * creates an order and then starts payment. When the view is created, two server requests load a
 * disease list and past condition descriptions, and the results decide through the view model
 * whether the disease picker and the add-from-history entry are shown. Submitting runs apply, then
 * a confirmation dialog, then uploadResorce. That step either uploads photos that have no server
 * id, finishing in onSuccess or onError, or goes straight to gotoMoreInfo. gotoMoreInfo builds a
 * JSON payload from the view model and the shared disease list and creates the order, and gotoPay
 * starts payment, whose result returns in onActivityResult.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.api.RegistrPayInfoApi;
import com.selvotec.biz.familydoctor.entity.Bingli2ImproveDiseaseEntity;
import com.selvotec.biz.familydoctor.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.netconsult.entity.DiseaseDescEntity;
import com.selvotec.biz.netconsult.entity.DiseaseDescListEntity;
import com.selvotec.ptt.base.UploadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the upload callback, so UploadManager calls onSuccess or onError below once the photo
 * upload ends.
 */
public class AddPatientDataActivity extends BaseActivity implements UploadManager.UploadRequest {
    private ProgressDialog mProgressDialog;
    private UploadResManager mUploadResManager;
    private UploadManager mUploadManager;
    /**
     * Built on first use and reused, so repeated upload failures show the same dialog instead of
     * stacking new ones.
     */
    private GeneralDialog mFailureDialog;
    private AddPatientDataViewModel mViewModel = null;
    /**
     * Read from the launching intent in onViewCreated; every request and gotoMoreInfo take their
     * ids from it, so it must be set before any of them runs.
     */
    private FamilyDoctorComfirmInfoEntity mConfirmInfoEntity = null;
    /**
     * Refilled on each submission with photos that have a local url but no server id, which are
     * the ones that still need uploading.
     */
    private ArrayList<BaseEntity> checkReportPhotos = new ArrayList<>();
    /**
     * Server ids of photos uploaded earlier; they are joined after any newly returned ids.
     */
    private ArrayList<String> historyImageList = new ArrayList<>();
    public ArrayList<DiseaseDescEntity> diseaseDescList;
    /**
     * Comma-separated server ids sent as attachmentIds with the order.
     */
    private String attachmentIds = "";
    //家庭医生病种列表
    public List<Bingli2ImproveDiseaseEntity.Disease> mDiseaseList = new ArrayList<>();
    //是否包含病种列表
    public boolean mHasDiseaseList = false;

    @Override
    protected int getLayoutId() {
        return R.layout.biz_activity_add_patient_data;
    }

    /**
     * Request code for the payment screen, matched in onActivityResult.
     */
    private static final int INT_REQUEST_CODE_PAY = 101;
    /**
     * Result for this code is read from the "selectedHistory" extra and placed into the illness
     * description.
     */
    public static final int REQUEST_CODE_ADD_HISTORY = 102;

    @Override
    protected void onViewCreated(View view) {
        // Both requests below read patientId from this entity, so it is read first. The request
        // callbacks use mViewModel, which is assigned on the line after the requests are issued.
        mConfirmInfoEntity = getIntent().getParcelableExtra("entity");

        requestDiseaseData();
        requestDescHistoryData();
        mViewModel = new AddPatientDataViewModel(this);
    }

    /**
     * 请求病种接口
     */
    private void requestDiseaseData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("familydoctor_getBingli2ImproveDisease");
        builder.put("userId", User.newInstance().getUserId() + "");
        // A null patientId is sent as "0".
        builder.put("patientId", mConfirmInfoEntity.patientId == null ? "0" : mConfirmInfoEntity.patientId);
        builder.clazz(Bingli2ImproveDiseaseEntity.class);
        builder.request(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                // Only a successful response with content updates the list; on an error code or
                // null response the previous list and picker visibility stay unchanged.
                if (entity != null && entity.errorCode == 0 && ((Bingli2ImproveDiseaseEntity) entity).content != null) {
                    mDiseaseList = ((Bingli2ImproveDiseaseEntity) entity).content.diseaseList;
                    // An empty or null diseaseList hides the picker and clears mHasDiseaseList,
                    // which makes gotoMoreInfo fall back to a single free-text disease.
                    if (mDiseaseList != null && mDiseaseList.size() > 0) {
                        mViewModel.mFamilyDoctorChoiceDiseaseViewModel.showView();
                        mHasDiseaseList = true;
                    } else {
                        mViewModel.mFamilyDoctorChoiceDiseaseViewModel.hideView();
                        mHasDiseaseList = false;
                    }
                }
            }
        });
    }

    /**
     * 请求病情描述历史接口 netcase_getPatientDiseaseDescByPatientId
     */
    private void requestDescHistoryData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.callback(this)
                .api("netcase_getPatientDiseaseDescByPatientId")
                .clazz(DiseaseDescListEntity.class);
        builder.put("patientId", mConfirmInfoEntity.patientId == null ? "0" : mConfirmInfoEntity.patientId);

        builder.request(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                // Unlike the disease request, errorCode is not checked here; any response with
                // content is used, while a null response or missing content hides the history
                // entry.
                if (entity != null && ((DiseaseDescListEntity) entity).content != null) {
                    diseaseDescList = ((DiseaseDescListEntity) entity).content.conditionDescList;
                    if (diseaseDescList != null && !diseaseDescList.isEmpty()) {
                        mViewModel.showAddFromHistroy();
                    } else {
                        mViewModel.hideAddFromHistory();
                    }
                } else {
                    mViewModel.hideAddFromHistory();
                }
            }
        });

    }

    /**
     * Uses submitPrompt from the confirm entity, or a default sentence when it is null or empty.
     * Only the positive button continues to uploading; the negative button just closes the dialog.
     */
    protected void apply() {
        String message = mConfirmInfoEntity.submitPrompt;
        if (TextUtils.isEmpty(mConfirmInfoEntity.submitPrompt)) {
            message = "医生接诊后服务不能随意终止";
        }
        GeneralDialog dialog = new GeneralDialog(this)
                .builder()
                .setTitle(message)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadResorce();
                    }
                })
                .setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.show();
    }

    private void uploadResorce() {
        // A new progress dialog is created for every submission; gotoMoreInfo and onError dismiss
        // it, so it has to exist before either of them runs.
        mProgressDialog = new ProgressDialog();
        mProgressDialog.showDialog(this, getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        mProgressDialog.setmProgress(90);

        // With no photos at all, the order is created at once, skipping the attachment bookkeeping
        // below.
        List<BaseEntity> photos = mViewModel.getPhotoSelectedEntities();
        if (photos == null || photos.size() == 0) {
            gotoMoreInfo();
            return;
        }
        checkReportPhotos.clear();
        attachmentIds = "";
        // Collects the already-uploaded ids first so that both branches below can use them.
        getHistoryImg(photos);
        for (int i = 0, size = photos.size(); i < size; i++) {
            BaseEntity entity = photos.get(i);
            //只有未上传到服务器的照片才需要上传
            if (!TextUtils.isEmpty(entity.url) && TextUtils.isEmpty(entity.server_id)) {
                checkReportPhotos.add(entity);
            }
        }
        // When something must be uploaded, the flow continues asynchronously in onSuccess or
        // onError rather than here.
        if (checkReportPhotos.size() > 0) {
            mUploadResManager = new UploadResManager();
            mUploadManager = new UploadManager(mUploadResManager, checkReportPhotos,
                    this);
            mUploadResManager.upload(mUploadManager, "main_uploadAttachForBingli");
        } else if (historyImageList.size() > 0) {
            // Joins the ids with commas; for example, history ids "a" and "b" become "a,b".
            for (int i = 0; i < historyImageList.size(); i++) {
                if (TextUtils.isEmpty(attachmentIds)) {
                    attachmentIds = historyImageList.get(i);
                } else {
                    attachmentIds = attachmentIds + "," + historyImageList.get(i);
                }
            }
            gotoMoreInfo();
        } else {
            gotoMoreInfo();
        }
    }

    /**
     * Refills historyImageList with the server_id of each photo that has one, in photo order.
     */
    private void getHistoryImg(List<BaseEntity> photosList) {
        historyImageList.clear();
        for (int i = 0, size = photosList.size(); i < size; i++) {
            BaseEntity entity = photosList.get(i);
            //已上传到服务器的项目不需要重复上传
            if (!TextUtils.isEmpty(entity.server_id)) {
                historyImageList.add(entity.server_id);
            }
        }
    }

    /**
     * Creates the order; it is reached either directly from uploadResorce or from onSuccess after
     * an upload, with attachmentIds already assembled.
     */
    private void gotoMoreInfo() {
        mProgressDialog.dismiss();
        JsonEntity jsonEntity = new JsonEntity();
        jsonEntity.patientCourseTime = mViewModel.getCourseTimeString();
        jsonEntity.illnessDesc = mViewModel.getIllnessDescText();
        jsonEntity.diseaseChange = mViewModel.getDiseaseDescString();
        String[] array = mViewModel.getHospitalInfo();
        // Hospital info is set only when the view model returns at least two entries: the first is
        // the hospital name and the second the faculty name.
        if (array != null && array.length >= 2) {
            jsonEntity.hospitalInfo = new JsonEntity.HostpitalInfo();
            jsonEntity.hospitalInfo.hospitalName = array[0];
            jsonEntity.hospitalInfo.facultyName = array[1];
        } else {
            jsonEntity.hospitalInfo = null;
        }
        jsonEntity.diseaseList = new ArrayList<>();
        // When the server offered a disease list, only the diseases the user marked as selected
        // are sent. Otherwise one entry is sent with id "0", the free text from getContentText,
        // and both flags set to true.
        if (mDiseaseList != null && mDiseaseList.size() > 0) {
            for (Bingli2ImproveDiseaseEntity.Disease disease : mDiseaseList) {
                if (disease.isSelected) {
                    JsonEntity.Disease diseaseEntity = new JsonEntity.Disease();
                    diseaseEntity.id = disease.id;
                    diseaseEntity.diseaseName = disease.diseaseName;
                    diseaseEntity.newAdded = disease.newAdded;
                    diseaseEntity.selected = disease.isSelected;
                    jsonEntity.diseaseList.add(diseaseEntity);
                }
            }
        } else {
            JsonEntity.Disease diseaseEntity = new JsonEntity.Disease();
            diseaseEntity.id = "0";
            diseaseEntity.diseaseName = mViewModel.getContentText();
            diseaseEntity.newAdded = true;
            diseaseEntity.selected = true;
            jsonEntity.diseaseList.add(diseaseEntity);
        }
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("familydoctor_createFdOrder");
        builder.put("spaceId", mConfirmInfoEntity.doctorSpaceId);
        builder.put("patientId", mConfirmInfoEntity.patientId);
        builder.put("productId", mConfirmInfoEntity.produceId);
        // validOrderId is added only when isSimpleProcess equals "1".
        if ("1".equals(mConfirmInfoEntity.isSimpleProcess)) {
            builder.put("validOrderId", mConfirmInfoEntity.validOrderId);
        }
        builder.put("conditionDesc", "");
        builder.put("clinicDest", mConfirmInfoEntity.problems);
        builder.put("attachmentIds", attachmentIds);
        // The whole JsonEntity, disease list included, is serialized with Gson into this one
        // string parameter.
        builder.put("diseaseDocJson", GsonUtil.toJson(jsonEntity));

        builder.clazz(FamilyDoctorCreateFdOrderResponseEntity.class);
        builder.request(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                // On success the order id from content goes to payment, and on an error code the
                // server message is toasted; a null response shows nothing.
                if (entity != null && entity.errorCode == 0) {
                    String orderId = ((FamilyDoctorCreateFdOrderResponseEntity) entity).content.fdOrderId;
                    gotoPay(orderId);
                } else if (entity != null) {
                    ToastUtil.longShow(entity.msg);
                }
            }
        });
    }

    @Override
    public void onSuccess(String attachmentIds) {
        this.attachmentIds = attachmentIds;
        if (historyImageList.size() > 0) {
            for (int i = 0; i < historyImageList.size(); i++) {
                this.attachmentIds = this.attachmentIds + "," + historyImageList.get(i);
            }
        }
        gotoMoreInfo();
    }

    @Override
    public void onError() {
        mProgressDialog.dismiss();
        showPatientUploadFailureDialog();
    }

    private void showPatientUploadFailureDialog() {
        String title = "网络异常";
        String msg = "是否重新提交";
        showPatientUploadFailDialog(title, msg);
    }

    public void showPatientUploadFailDialog(String title, String msg) {
        if (mFailureDialog == null) {
            mFailureDialog = new GeneralDialog(this).builder().setMsg(msg)
                    .setTitle(title).setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadResorce();
                        }
                    }).setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        }
        if (!mFailureDialog.isShowing()) {
            mFailureDialog.show();
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("完善疾病档案");
    }

    /**
     * Shape that is serialized into diseaseDocJson; with Gson's default naming the field names
     * become the JSON keys.
     */
    public static final class JsonEntity {
        public String patientCourseTime;
        public String illnessDesc;
        public String diseaseChange;
        public String diseaseName;
        public HostpitalInfo hospitalInfo;
        public List<Disease> diseaseList;

        public static final class HostpitalInfo {
            public String hospitalName;
            public String facultyName;
        }

        public static class Disease {
            public String id;
            public String diseaseName;
            public boolean newAdded;
            public boolean selected;
        }
    }

    /**
     * Requests payment info for the created order through the API helper, then opens the payment
     * screen with INT_REQUEST_CODE_PAY.
     */
    private void gotoPay(final String orderId) {
        RegistrPayInfoApi registrPayInfoApi = new RegistrPayInfoApi(new RegistrPayInfoApi.Request() {
            @Override
            public String getOrderId() {
                return orderId;
            }
        }, new RegistrPayInfoApi.Response() {
            @Override
            public void onSuccess(GetOrderPayMsgEntity entity) {
                RegistrPayInfoApi.gotoPay(AddPatientDataActivity.this,
                        INT_REQUEST_CODE_PAY, entity, mConfirmInfoEntity.produceServiceName);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
                // Shows the message to the user before passing the error on to the default
                // handling.
                super.onError(errorCode, msg);
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(registrPayInfoApi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either payment outcome finishes this screen: resultCode 1 from payment maps to
        // RESULT_OK, and any other value is passed back as result 1.
        if (requestCode == INT_REQUEST_CODE_PAY) {
            if (resultCode == 1) {
                AddPatientDataActivity.this.setResult(Activity.RESULT_OK);
                AddPatientDataActivity.this.finish();
            } else {
                AddPatientDataActivity.this.setResult(1);
                AddPatientDataActivity.this.finish();
            }
        }
        // Only a non-null "selectedHistory" extra replaces the illness description text.
        if (requestCode == REQUEST_CODE_ADD_HISTORY && data != null && data.getStringExtra("selectedHistory") != null) {
            mViewModel.setIllnessDescEdit(data.getStringExtra("selectedHistory"));
        }
    }

    /**
     * Without a network connection this only shows a toast and opens nothing. Otherwise it passes
     * the confirm entity under the "entity" key that onViewCreated reads.
     */
    public static void startActivityForResult(Activity activity, int requestCode, FamilyDoctorComfirmInfoEntity mConfirmInfoEntity) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.ptt_no_net);
        } else {
            Intent intent = new Intent(activity, AddPatientDataActivity.class);
            intent.putExtra("entity", mConfirmInfoEntity);
            activity.startActivityForResult(intent, requestCode);
        }


    }
}
