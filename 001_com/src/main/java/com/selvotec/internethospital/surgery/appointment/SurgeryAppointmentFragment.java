package com.selvotec.internethospital.surgery.appointment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.internethospital.surgery.appointment.api.ReserveOperationTaskSubmitApi;
import com.selvotec.libs.uploader.AttachmentResponse;
import com.selvotec.libs.uploader.FileRequest;
import com.selvotec.libs.uploader.UploaderManager;
import com.selvotec.prehospital.booking.entity.PatientEntity;
import com.selvotec.prehospital.booking.submitprocess.PatientListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The form asking an expert to operate locally: the patient (picked from the account's patients),
 * the disease, a description, whether the patient consulted the doctor before, and case photos;
 * the photos are uploaded first, then the request is sent with their ids.
 */
public class SurgeryAppointmentFragment extends Fragment implements View.OnClickListener {
    private static final int REQUEST_CODE_PATIENT = 1;

    private TextView mTvPatient;
    private EditText mEtDisease;
    private EditText mEtDescription;
    private CheckBox mCbConsultBefore;
    private String mPatientId;
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_surgery_appointment, container, false);
        mTvPatient = (TextView) view.findViewById(R.id.tv_surgery_patient);
        mEtDisease = (EditText) view.findViewById(R.id.et_surgery_disease);
        mEtDescription = (EditText) view.findViewById(R.id.et_surgery_description);
        mCbConsultBefore = (CheckBox) view.findViewById(R.id.cb_surgery_consult_before);
        mTvPatient.setOnClickListener(this);
        view.findViewById(R.id.btn_surgery_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_surgery_patient) {
            Intent intent = new Intent(getActivity(), PatientListActivity.class);
            intent.putExtra("from", "POOL_TO_PATIENTLIST");
            intent.putExtra("patientId", mPatientId);
            startActivityForResult(intent, REQUEST_CODE_PATIENT);
        } else if (v.getId() == R.id.btn_surgery_submit) {
            submit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PATIENT && resultCode == Activity.RESULT_OK && data != null) {
            PatientEntity.PatientList patient = data.getParcelableExtra("patient");
            if (patient != null) {
                mPatientId = patient.id;
                mTvPatient.setText(TextUtils.isEmpty(patient.realName) ? patient.name : patient.realName);
            }
        }
    }

    /**
     * Whether anything of the form has been filled in, so that leaving asks first.
     */
    public boolean hasChangedData() {
        return !TextUtils.isEmpty(mPatientId)
                || mEtDisease.getText().toString().trim().length() > 0
                || mEtDescription.getText().toString().trim().length() > 0
                || !getPhotos().isEmpty();
    }

    private List<BaseEntity> getPhotos() {
        List<BaseEntity> photos = FragmentShowData.getListData(getChildFragmentManager());
        return photos == null ? new ArrayList<BaseEntity>() : photos;
    }

    private void submit() {
        if (TextUtils.isEmpty(mPatientId)) {
            ToastUtil.shortShow("请选择就诊人");
            return;
        }
        if (TextUtils.isEmpty(mEtDisease.getText().toString().trim())) {
            ToastUtil.shortShow("请填写疾病名称");
            return;
        }
        mProgressDialog = ProgressDialog.show(getActivity(), null, "正在提交");
        final List<BaseEntity> photos = getPhotos();
        final List<BaseEntity> toUpload = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (BaseEntity photo : photos) {
            if (TextUtils.isEmpty(photo.server_id) && !TextUtils.isEmpty(photo.url)) {
                toUpload.add(photo);
                paths.add(photo.url);
            }
        }
        if (paths.isEmpty()) {
            sendRequest(photos);
            return;
        }
        UploaderManager.getInstance().uploadFile(new UploaderManager.Task(paths) {
            @Override
            public void onBuildRequest(FileRequest.Builder requestBuilder) {
            }

            @Override
            public void onSuccess(int index, AttachmentResponse cls) {
                if (cls.content != null) {
                    toUpload.get(index).server_id = cls.content.attachmentId;
                }
            }

            @Override
            public void onFailed(int index) {
                dismissProgressDialog();
                ToastUtil.shortShow("图片上传失败，请重试");
            }

            @Override
            public String getMimeType(File file) {
                return "image/*";
            }

            @Override
            public void onUploading(int index, int total, long uploaded, long totalSize) {
            }

            @Override
            public void onEnd() {
                sendRequest(photos);
            }
        });
    }

    private void sendRequest(List<BaseEntity> photos) {
        StringBuilder attachmentIds = new StringBuilder();
        for (BaseEntity photo : photos) {
            if (!TextUtils.isEmpty(photo.server_id)) {
                if (attachmentIds.length() > 0) {
                    attachmentIds.append(",");
                }
                attachmentIds.append(photo.server_id);
            }
        }
        ReserveOperationTaskSubmitApi api = new ReserveOperationTaskSubmitApi(this);
        api.putPatientId(mPatientId);
        api.putSpaceId(((SurgeryAppointmentActivity) getActivity()).getSpaceId());
        api.putDiseaseName(mEtDisease.getText().toString().trim());
        api.putDescription(mEtDescription.getText().toString().trim());
        api.putAttachmentIds(attachmentIds.toString());
        api.isConsultBefore(mCbConsultBefore.isChecked());
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
