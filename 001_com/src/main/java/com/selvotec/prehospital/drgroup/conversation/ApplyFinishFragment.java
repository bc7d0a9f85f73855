/*
 * Submits a doctor-group application for the data held in the shared ApplyDao. Images without a
 * server id are uploaded first through UploadResManager. All server ids are then sent as one JSON
 * array, together with the application fields, through CommitApplyApi. The screen starts on the
 * committing layout, and the upload and API callbacks switch it to the success or failure layout.
 * Along the way the DAO's back value marks the stage: "BACK_LODING" while work is in progress,
 * "BACK_SOURCE" on success and "BACK_DISEASE" on failure.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.base.components.dialog.SimpleDialog;
import com.selvotec.prehospital.drgroup.entity.CommitApplyEntity;

import java.util.ArrayList;
import java.util.List;

public class ApplyFinishFragment extends AbsPreBaseFragment implements View.OnClickListener {
    private ApplyDao mApplyDao;
    private FrameLayout mCommittingLayout;
    private LinearLayout mApplySuccessLayout;
    private LinearLayout mApplyFailureLayout;
    private TextView mReturnMain;
    private TextView mTvApplyCancel;
    private TextView mTvApplyAgain;
    private TextView mApplyReturn;
    private TextView mFailueReason;

    private TextView mDoctorServiceTip;
    /**
     * Images whose server_id is null or empty; these still have to be uploaded and are what the
     * upload callback hands to UploadResManager.
     */
    private ArrayList<BaseEntity> mUpImgList = new ArrayList<BaseEntity>();
    /**
     * Images that already carry a server_id; after an upload finishes, the uploaded results are
     * appended here so every id is in one list.
     */
    private ArrayList<BaseEntity> mUpLoadList = new ArrayList<BaseEntity>();
    /**
     * JSON array of all server ids sent as the attachmentIds parameter, for example ["11","12"].
     */
    private String mAttachmentIds = "";
    /**
     * One uploader per fragment; each upload call gets a fresh inner callback that reads the
     * fragment's fields.
     */
    UploadResManager urm = new UploadResManager();

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_drgroup_apply_finish;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mApplyDao = ApplyDao.getInstance();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mCommittingLayout = (FrameLayout) contentView.findViewById(R.id.pre_layout_committing);
        mApplySuccessLayout = (LinearLayout) contentView.findViewById(R.id.pre_llayout_apply_success);
        mApplyFailureLayout = (LinearLayout) contentView.findViewById(R.id.pre_llayout_apply_failure);
        mReturnMain = (TextView) contentView.findViewById(R.id.pre_tv_return_main);
        mTvApplyCancel = (TextView) contentView.findViewById(R.id.pre_tv_apply_cancel);
        mTvApplyAgain = (TextView) contentView.findViewById(R.id.pre_tv_apply_again);
        mApplyReturn = (TextView) contentView.findViewById(R.id.pre_tv_apply_return);
        mFailueReason = (TextView) contentView.findViewById(R.id.pre_tv_apply_again_text);

        mDoctorServiceTip = (TextView) contentView.findViewById(R.id.pre_tv_doctor_service);
        mReturnMain.setOnClickListener(this);
        mTvApplyAgain.setOnClickListener(this);
        mTvApplyCancel.setOnClickListener(this);
        mApplyReturn.setOnClickListener(this);
        // Submission starts as soon as the views are bound; the upload and API callbacks touch
        // these view fields, so they must be assigned first.
        getCommitData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the back marker on resume while the committing layout is shown, so returning to
        // this screen counts as loading until a result sets another value.
        if (mCommittingLayout != null && mCommittingLayout.getVisibility() == View.VISIBLE) {
            mApplyDao.setBackValue("BACK_LODING");
        }
    }


    @Override
    public void setFragmentType(int type) {
    }

    /**
     * 获取提交信息
     */
    private void getCommitData() {
        // Fresh lists on every call, so a retry does not add entries on top of those from the
        // previous attempt.
        mUpImgList = new ArrayList<BaseEntity>();
        mUpLoadList = new ArrayList<BaseEntity>();
        if (mApplyDao != null && mApplyDao.getImgresult() != null) {
            for (int i = 0; i < mApplyDao.getImgresult().size(); i++) {
                // A null or empty server_id means the image is not on the server yet. With ids
                // null, "x" and "", two images go to upload and one is kept as already uploaded.
                if (mApplyDao.getImgresult().get(i).server_id == null || mApplyDao.getImgresult().get(i).server_id.equals("")) {
                    mUpImgList.add(mApplyDao.getImgresult().get(i));
                } else {
                    mUpLoadList.add(mApplyDao.getImgresult().get(i));
                }
            }
        }
        if (mUpImgList != null && mUpImgList.size() > 0) {
            // Upload path: the commit happens later, in onResponse, once the last resource reports
            // back.
            urm.upload(new mUploadResManager(this, urm));
        } else {
            mUpLoadList = new ArrayList<BaseEntity>();
            // Nothing needs uploading here, so the ids are read in order straight from the DAO's
            // image list.
            mUpLoadList = mApplyDao.getImgresult();
            String[] arrys = new String[mUpLoadList.size()];
            for (int i = 0; i < arrys.length; i++) {
                arrys[i] = mUpLoadList.get(i).server_id;
            }
            Gson gson = new Gson();
            // Gson writes the String[] as a JSON array, so {"11","12"} becomes ["11","12"].
            mAttachmentIds = gson.toJson(arrys);
            commitApplyData();
        }
    }

    /**
     * 提交申请
     */
    private void commitApplyData() {
        // Marks the flow as loading before the request goes out; the API callbacks replace this
        // with a success or failure value.
        mApplyDao.setBackValue("BACK_LODING");
        CommitApplyApi commitApplyApi = new CommitApplyApi(this,
                mApplyDao.getSpaceId(),
                mApplyDao.getDiseaseName(),
                mApplyDao.getDiseaseDetail(),
                mApplyDao.getPatientId(),
                mAttachmentIds);
        // The request is queued through the shared API helper, and its result comes back to
        // CommitApplyApi.onSuccess or onError with this fragment as the reference.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(commitApplyApi);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_tv_return_main:
                HelperFactory.getInstance().exit(false);
                startActivity(new Intent(getActivity(), HomeActivity.class));
                break;
            case R.id.pre_tv_apply_cancel:
                showDialog();
                break;
            case R.id.pre_tv_apply_again:
                // A retry runs only when a network type is reported; with none, only a toast is
                // shown and the layouts stay as they are.
                if (HelperFactory.getInstance().getAppInfoHelper().getNetType() != null) {
                    commitApplyDataAgain();
                } else {
                    ToastUtil.shortShow(R.string.no_internet);
                }
                break;
            case R.id.pre_tv_apply_return:
                getActivity().finish();
                break;
        }
    }

    /**
     * Puts the screen back on the committing layout and reruns the whole pipeline from
     * getCommitData, so both lists are rebuilt from the DAO before any upload or commit.
     */
    private void commitApplyDataAgain() {
        mApplyDao.setBackValue("BACK_LODING");
        mCommittingLayout.setVisibility(View.VISIBLE);
        mApplySuccessLayout.setVisibility(View.GONE);
        mApplyFailureLayout.setVisibility(View.GONE);
        getCommitData();
    }

    /**
     * Created lazily on the first cancel tap and then reused; the content text is set again before
     * each show.
     */
    SimpleDialog isOutDialog;

    private void showDialog() {
        if (isOutDialog == null) {
            isOutDialog = SimpleDialog.getDialog(getActivity())
                    .setButton1Text("取消")
                    .setButton2Text("确定")
                    .setDialogClick(new SimpleDialog.IOnSimpleDialogCilck() {
                        @Override
                        public void onButton1Click() {
                            isOutDialog.dismissDialog();
                        }

                        @Override
                        public void onButton2Click() {
                            // Confirming finishes every non-null activity registered in the DAO,
                            // which closes the whole apply flow rather than only this screen.
                            isOutDialog.dismissDialog();
                            List<Activity> lists = mApplyDao.getActivities();
                            for (Activity activity : lists) {
                                if (activity != null)
                                    activity.finish();
                            }
                        }
                    });
        }
        isOutDialog.setCotnentText("您确定要取消申请吗？");
        isOutDialog.showDialog();
    }

    /**
     * Upload callback. Its constructor arguments are ignored; every method reads the enclosing
     * fragment's fields directly.
     */
    private class mUploadResManager implements UploadResManager.UploadResRequest {
        public mUploadResManager(ApplyFinishFragment applyFinishFragment, UploadResManager uploadResManager) {

        }

        @Override
        public List<BaseEntity> getResList() {
            // Hands the uploader only the images that lack a server id.
            return mUpImgList;
        }

        @Override
        public String getPatientId() {
            return mApplyDao.getPatientId();
        }

        @Override
        public void onProgress(long count, long current) {

        }

        @Override
        public void onResponse(int code, List<BaseEntity> resList, int index, boolean isLast) {
            // Called per uploaded resource, but ids are gathered and the commit is sent only when
            // isLast. With "7" already uploaded and "8" and "9" returned, the ids become
            // ["7","8","9"].
            mApplyDao.setBackValue("BACK_LODING");
            if (isLast) {
                for (int i = 0; i < resList.size(); i++) {
                    mUpLoadList.add(resList.get(i));
                }
                //提交申请
                String[] arrys = new String[mUpLoadList.size()];
                for (int i = 0; i < arrys.length; i++) {
                    arrys[i] = mUpLoadList.get(i).server_id;
                }
                Gson gson = new Gson();
                mAttachmentIds = gson.toJson(arrys);
                commitApplyData();
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(int errCode, String errMsg) {
            // An upload failure shows the failure layout with cancel and retry, hides the return
            // button, and sets the back value to "BACK_DISEASE".
            ToastUtil.longShow("网络异常" + errMsg);
            mApplyDao.setBackValue("BACK_DISEASE");
            mCommittingLayout.setVisibility(View.GONE);
            mApplySuccessLayout.setVisibility(View.GONE);
            mApplyFailureLayout.setVisibility(View.VISIBLE);
            mApplyReturn.setVisibility(View.GONE);
            mTvApplyCancel.setVisibility(View.VISIBLE);
            mTvApplyAgain.setVisibility(View.VISIBLE);
            mFailueReason.setText("请尝试再次申请");
        }
    }

    /**
     * 提交申请信息接口
     */
    public static class CommitApplyApi extends AbsAPIRequestNew<ApplyFinishFragment, CommitApplyEntity> {

        /**
         * The fragment reference goes to the base request, which passes it back to the callbacks.
         * The five values are posted under these parameter names.
         */
        public CommitApplyApi(ApplyFinishFragment reference, String spaceId, String diseaseName, String diseaseDetail, String patientId, String attachmentIds) {
            super(reference);
            putParams("spaceId", spaceId);
            putParams("diseaseName", diseaseName);
            putParams("diseaseDetail", diseaseDetail);
            putParams("patientId", patientId);
            putParams("attachmentIds", attachmentIds);
        }

        @Override
        public Class<CommitApplyEntity> getClazz() {
            // The response body is parsed into CommitApplyEntity.
            return CommitApplyEntity.class;
        }

        @Override
        public String getApi() {
            return "docgroup_commitApplication";
        }

        @Override
        public void onSuccess(ApplyFinishFragment applyFinishFragment, CommitApplyEntity commitApplyEntity) {
            // Only errorCode 0 switches to the success layout; any other value leaves the screen
            // as it is.
            if (commitApplyEntity.errorCode == 0) {
                applyFinishFragment.mApplyDao.setBackValue("BACK_SOURCE");
                applyFinishFragment.mCommittingLayout.setVisibility(View.GONE);
                applyFinishFragment.mApplySuccessLayout.setVisibility(View.VISIBLE);
                applyFinishFragment.mApplyFailureLayout.setVisibility(View.GONE);
                // The success tip is built from the doctor name stored in the DAO.
                applyFinishFragment.mDoctorServiceTip
                        .setText(applyFinishFragment.mApplyDao.getDoctorName() + "医生 专家团服务");

            }
        }

        @Override
        public void onError(ApplyFinishFragment applyFinishFragment, int errorCode, String errorMsg) {
            applyFinishFragment.mApplyDao.setBackValue("BACK_DISEASE");
            // For 2306 the server's errorMsg is shown with only the return button, so no retry is
            // offered. Any other code shows a generic retry message with cancel and retry.
            if (errorCode == 2306) {
                applyFinishFragment.mCommittingLayout.setVisibility(View.GONE);
                applyFinishFragment.mApplySuccessLayout.setVisibility(View.GONE);
                applyFinishFragment.mApplyFailureLayout.setVisibility(View.VISIBLE);
                applyFinishFragment.mApplyReturn.setVisibility(View.VISIBLE);
                applyFinishFragment.mTvApplyCancel.setVisibility(View.GONE);
                applyFinishFragment.mTvApplyAgain.setVisibility(View.GONE);
                applyFinishFragment.mFailueReason.setText(errorMsg);
            } else {
                applyFinishFragment.mCommittingLayout.setVisibility(View.GONE);
                applyFinishFragment.mApplySuccessLayout.setVisibility(View.GONE);
                applyFinishFragment.mApplyFailureLayout.setVisibility(View.VISIBLE);
                applyFinishFragment.mApplyReturn.setVisibility(View.GONE);
                applyFinishFragment.mTvApplyCancel.setVisibility(View.VISIBLE);
                applyFinishFragment.mTvApplyAgain.setVisibility(View.VISIBLE);
                applyFinishFragment.mFailueReason.setText("请尝试再次申请");
            }
        }
    }
}
