/*
 * Shows an oral hospital application: the hospital name and phone, plus a list of doctor rows. The
 * data comes either from a PrivateApplySubmitEntity passed in the intent or from an oral_getInfo
 * request by application ID. In editable mode, the hospital button and doctor rows open input
 * screens for a result. onActivityResult then applies each added, edited or removed doctor to both
 * submitEntity and the row list. In read-only mode they open detail screens instead. Rows follow
 * the order of submitEntity.doctorList, because removals and edits address rows by the index that
 * submitEntity reports.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.oralcavity.entity.OralInfoEntity;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity.DoctorEntity;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity.HospitalEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 口腔申请 - 申请清单
 */
public class PrivateApplyFormActivity extends BaseActivity {

    public static final String KEY_SUBMIT_ENTITY = "keySubmitEntity";
    public static final String KEY_ID = "keyId";
    public static final String KEY_EDITABLE = "keyEditable";
    /**
     * Request codes for the child screens, matched in onActivityResult. REQUEST_CODE_ADD_DOCTOR is
     * also checked as a result code in onDoctorDetailResult.
     */
    public static final int REQUEST_CODE_HOSPITAL_DETAIL = 257;
    public static final int REQUEST_CODE_ADD_DOCTOR = 258;
    public static final int REQUEST_CODE_DOCTOR_DETAIL = 259;
    public static final int REQUEST_CODE_SUBMIT = 260;

    /**
     * Passes a complete entity and always opens the form editable, so no fetch is made.
     */
    public static void startActivity(Context context, PrivateApplySubmitEntity submitEntity) {
        Intent intent = new Intent(context, PrivateApplyFormActivity.class);
        intent.putExtra(KEY_SUBMIT_ENTITY, submitEntity);
        intent.putExtra(KEY_EDITABLE, true);
        context.startActivity(intent);
    }

    /**
     * Passes only the ID, so onViewCreated fetches the entity before any content is shown.
     */
    public static void startActivity(Context context, String oralApplicationId, boolean editable) {
        Intent intent = new Intent(context, PrivateApplyFormActivity.class);
        intent.putExtra(KEY_ID, oralApplicationId);
        intent.putExtra(KEY_EDITABLE, editable);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, String oralApplicationId, boolean editable, int requestCode) {
        Intent intent = new Intent(activity, PrivateApplyFormActivity.class);
        intent.putExtra(KEY_ID, oralApplicationId);
        intent.putExtra(KEY_EDITABLE, editable);
        activity.startActivityForResult(intent, requestCode);
    }

    @InjectView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @InjectView(R.id.tvPhone)
    TextView tvPhone;
    @InjectView(R.id.layoutDoctorList)
    LinearLayout layoutDoctorList;
    @InjectView(R.id.btnHospitalDetail)
    TextView btnHospitalDetail;
    @InjectView(R.id.btnAddDoctor)
    TextView btnAddDoctor;
    @InjectView(R.id.layoutBottom)
    View layoutBottom;
    @InjectView(R.id.btnOk)
    Button btnOk;

    private PrivateApplySubmitEntity submitEntity;
    private String oralApplicationId;
    private boolean editable;
    /**
     * Task ID of the latest oral_getInfo request, used to match its response in onRequestSuccess.
     */
    private long getDataRequestId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_apply_form;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("口腔医院");
    }

    @Override
    protected void onViewCreated(View contentView) {
        getExtras();
        ButterKnife.inject(this);
        // Only the OK button's background changes here, not its enabled state. Clicks still reach
        // onViewClicked, where isInputOk rejects an empty doctor list.
        setOkButtonEnabled(false);
        // A passed entity is shown at once. Otherwise it is fetched, and setViewContent runs when
        // the matching response arrives.
        if (submitEntity != null) {
            setViewContent();
        } else {
            getDataRequest();
        }
    }

    private void setViewContent() {
        setHopitalViewContent(submitEntity.applicationInfo);
        if (editable) {
            btnHospitalDetail.setText("修改信息");
            btnAddDoctor.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            btnHospitalDetail.setText("查看信息");
            btnAddDoctor.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
        // doctorList must be non-null. Each doctor is appended as a row in list order, so row
        // index i shows doctorList index i.
        List<DoctorEntity> doctorList = submitEntity.doctorList;
        int doctorSize = doctorList.size();
        for (int i = 0; i < doctorSize; i++) {
            DoctorEntity doctor = doctorList.get(i);
            addDoctorView(doctor);
        }
    }

    private void setHopitalViewContent(HospitalEntity hospitalEntity) {
        tvHospitalName.setText(hospitalEntity.hospitalName);
        tvPhone.setText("联系电话：" + hospitalEntity.phone);
    }

    private void addDoctorView(DoctorEntity doctor) {
        View view = View.inflate(this, R.layout.item_private_apply_form_doctor, null);
        TextView tvDoctorName = (TextView) view.findViewById(R.id.tvDoctorName);
        tvDoctorName.setText(doctor.doctorName);
        // The row keeps its DoctorEntity as a tag; onDoctorClick reads the tag and editDoctor
        // replaces it.
        view.setTag(doctor);
        view.setOnClickListener(onDoctorClick);
        layoutDoctorList.addView(view);
        // Any added row turns the OK background blue and switches the add button to its "continue
        // adding" label.
        setOkButtonEnabled(true);
        btnAddDoctor.setText("+ 继续添加医生");
    }

    private void setOkButtonEnabled(boolean enabled) {
        if (enabled) {
            btnOk.setBackgroundResource(R.drawable.selector_blue_button_fillet);
        } else {
            btnOk.setBackgroundResource(R.drawable.bg_fillet_gray_dc);
        }
    }

    private View.OnClickListener onDoctorClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // The clicked view is reported to a monitoring dispatcher before the click is handled.
            MobileDispatcher.monitorListener(list, "com/selvotec/oralcavity/activity/PrivateApplyFormActivity$1", "onClick", "onClick(Landroid/view/View;)V");
            Object tag = v.getTag();
            // Rows without a DoctorEntity tag are ignored. In editable mode the input screen opens
            // for a result; in read-only mode the detail screen opens.
            if (tag != null && tag instanceof DoctorEntity) {
                if (editable) {
                    PrivateApplyDoctorInputActivity.startActivityForResult(PrivateApplyFormActivity.this, (DoctorEntity) tag, REQUEST_CODE_DOCTOR_DETAIL);
                } else {
                    PrivateApplyDoctorDetailActivity.startActivity(PrivateApplyFormActivity.this, (DoctorEntity) tag);
                }
            }
        }
    };

    private void removeDoctor(DoctorEntity doctor) {
        // The doctor is removed from the entity first, and the returned position (-1 when none)
        // names the row to drop. The count check skips removal when the row list is shorter.
        // Example: with doctors A, B and C, removing B returns 1, so row 1 goes and rows A and C
        // remain.
        int position = submitEntity.removeDoctor(doctor);
        int doctorViewCount = layoutDoctorList.getChildCount();
        if (position != -1 && doctorViewCount > position) {
            layoutDoctorList.removeViewAt(position);
        }
        // With no rows left, the OK background turns gray and the add button gets back its initial
        // label.
        if (layoutDoctorList.getChildCount() == 0) {
            setOkButtonEnabled(false);
            btnAddDoctor.setText("+ 添加医生信息");
        }
    }

    private void getExtras() {
        Intent data = getIntent();
        Serializable obj = data.getSerializableExtra(KEY_SUBMIT_ENTITY);
        if (obj != null) {
            submitEntity = (PrivateApplySubmitEntity) obj;
        }
        oralApplicationId = data.getStringExtra(KEY_ID);
        // A missing editable flag defaults to true.
        editable = data.getBooleanExtra(KEY_EDITABLE, true);
    }

    @OnClick({R.id.btnAddDoctor, R.id.btnHospitalDetail, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddDoctor:
                PrivateApplyDoctorInputActivity.startActivityForResult(PrivateApplyFormActivity.this, REQUEST_CODE_ADD_DOCTOR);
                break;
            case R.id.btnHospitalDetail:
                if (editable) {
                    PrivateApplyHospitalInputActivity.startActivityForResult(PrivateApplyFormActivity.this, submitEntity.applicationInfo, REQUEST_CODE_HOSPITAL_DETAIL);
                } else {
                    PrivateApplyHospitalDetailActivity.startActivity(PrivateApplyFormActivity.this, submitEntity.applicationInfo);
                }
                break;
            case R.id.btnOk:
                if (isInputOk()) {
                    // Opens the commit screen with the whole entity; its OK result closes this
                    // form through onActivityResult.
                    CommitOralCavityApplyActivity.startActivityForResult(this, submitEntity, REQUEST_CODE_SUBMIT);
                }
                break;
        }
    }

    /**
     * Checks only that at least one doctor is present. If none is, it shows a toast and returns
     * false.
     */
    private boolean isInputOk() {
        boolean result = true;
        if (submitEntity.isDoctorListEmpty()) {
            result = false;
            ToastUtil.shortShow("至少添加一位医生");
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and doctor-detail results are routed whatever their result code, and their handlers
        // check the code. Hospital and submit results need RESULT_OK.
        if (requestCode == REQUEST_CODE_ADD_DOCTOR) {
            onAddDoctorResult(resultCode, data);
        } else if (requestCode == REQUEST_CODE_HOSPITAL_DETAIL && resultCode == RESULT_OK) {
            onHospitalDetailResult(data);
        } else if (requestCode == REQUEST_CODE_DOCTOR_DETAIL) {
            onDoctorDetailResult(resultCode, data);
        } else if (requestCode == REQUEST_CODE_SUBMIT && resultCode == RESULT_OK) {
            // A successful submit passes RESULT_OK to this form's caller and closes the form.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onAddDoctorResult(int resultCode, Intent data) {
        if (data != null) {
            // The key literal matches PrivateApplyDoctorDetailActivity.KEY_DOCTOR_ENTITY.
            Serializable obj = data.getSerializableExtra("keyDoctorEntity");
            if (obj != null) {
                DoctorEntity doctor = (DoctorEntity) obj;
                // Only RESULT_OK adds the doctor. It is appended to both doctorList and the row
                // list, which keeps their indices aligned.
                if (resultCode == RESULT_OK) {
                    submitEntity.doctorList.add(doctor);
                    addDoctorView(doctor);
                }
            }
        }
    }

    private void onHospitalDetailResult(Intent data) {
        if (data != null) {
            Serializable obj = data.getSerializableExtra("keyPrivateHospitalEntity");
            if (obj != null) {
                HospitalEntity hospitalEntity = (HospitalEntity) obj;
                // Replaces the hospital in the entity and redraws its name and phone, so a later
                // click edits the new copy.
                submitEntity.applicationInfo = hospitalEntity;
                setHopitalViewContent(hospitalEntity);
            }
        }
    }

    private void onDoctorDetailResult(int resultCode, Intent data) {
        if (data != null) {
            Serializable obj = data.getSerializableExtra("keyDoctorEntity");
            if (obj != null) {
                DoctorEntity doctor = (DoctorEntity) obj;
                // The first extra is the doctor as it was before editing. A result code equal to
                // REQUEST_CODE_ADD_DOCTOR removes that doctor. RESULT_OK reads the edited copy
                // from a second key and swaps it in.
                if (resultCode == REQUEST_CODE_ADD_DOCTOR) {
                    removeDoctor(doctor);
                } else if (resultCode == RESULT_OK) {
                    obj = data.getSerializableExtra("keyDoctorEntityEdited");
                    if (obj != null) {
                        DoctorEntity doctorEdited = (DoctorEntity) obj;
                        editDoctor(doctor, doctorEdited);
                    }
                }
            }
        }
    }

    //编辑过的医生信息在原来的位置显示
    private void editDoctor(DoctorEntity doctor, DoctorEntity doctorEdited) {

        // A -1 result leaves the rows untouched. Otherwise the row at that index gets the edited
        // entity as its tag, so a later click opens the edited copy rather than the old one.
        int index = submitEntity.replaceDoctor(doctor, doctorEdited);
        if (index != -1) {
            View doctorView = layoutDoctorList.getChildAt(index);
            doctorView.setTag(doctorEdited);
            TextView tvDoctorName = (TextView) doctorView.findViewById(R.id.tvDoctorName);
            tvDoctorName.setText(doctorEdited.doctorName);
        }
    }

    private void getDataRequest() {
        // setStatus is called with one code when the request starts, another on success and
        // another on failure.
        setStatus(2);
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("oral_getInfo");
        builder.clazz(OralInfoEntity.class);
        builder.put("oralApplicationId", oralApplicationId);
        // request() returns the task ID, which is kept to match the response.
        getDataRequestId = builder.request();
    }


    @Override
    protected void onRequestSuccess(long taskId, BaseRequest request, ResponseEntity responseEntity) {
        // The status is set for any successful task, but only the oral_getInfo response replaces
        // submitEntity and fills the views.
        setStatus(3);
        if (taskId == getDataRequestId) {
            OralInfoEntity oralInfoEntity = (OralInfoEntity) responseEntity;
            submitEntity = oralInfoEntity.content;
            setViewContent();
        }
    }

    @Override
    protected boolean onRequestFailed(long taskId, BaseRequest request, ResponseEntity responseEntity) {
        setStatus(4);
        return super.onRequestFailed(taskId, request, responseEntity);
    }

    @Override
    public void onReload() {
        getDataRequest();
    }

    @Override
    protected void onBackKeyPressed() {
        // In editable mode, back shows a confirmation dialog: the right button finishes the form,
        // and the left button's handler does nothing. In read-only mode, back finishes at once.
        if (editable) {
            DialogUtils.get2BtnDialog(PrivateApplyFormActivity.this, "是否退出申请？", "返回会清空填写内容并退出申请", "取消", "退出", new DialogUtils.OnDialogButtonsClickListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    PrivateApplyFormActivity.this.finish();
                }
            }).show();
        } else {
            finish();
        }
    }
}
