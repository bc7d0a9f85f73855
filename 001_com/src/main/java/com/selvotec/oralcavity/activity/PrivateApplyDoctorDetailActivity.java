/*
 * Shows one applicant doctor's details as read-only views. The caller passes a DoctorEntity as a
 * serialized intent extra, and onViewCreated reads it and binds the views. It then fills the name,
 * phone, faculty and avatar, and adds one row per public hospital. If the extra is missing, the
 * screen finishes and the views stay empty. A failed request shows the server's message as a toast
 * before the base class handles it.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity.DoctorEntity;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity.GovHospitalInfo;
import com.selvotec.oralcavity.entity.PrivateHospitalFacultyEntity.Faculty;
import com.selvotec.oralcavity.view.OrientationDialog;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 口腔申请 - 医生信息详情
 */
public class PrivateApplyDoctorDetailActivity extends BaseActivity {

    /**
     * Key for the serialized DoctorEntity extra. The form screen reads its child results under the
     * same literal string.
     */
    public static final String KEY_DOCTOR_ENTITY = "keyDoctorEntity";

    /**
     * Puts no doctor extra in the intent, and with none present getExtras finishes the screen.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PrivateApplyDoctorDetailActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, DoctorEntity doctorEntity) {
        Intent intent = new Intent(activity, PrivateApplyDoctorDetailActivity.class);
        intent.putExtra(KEY_DOCTOR_ENTITY, doctorEntity);
        activity.startActivity(intent);
    }

    @InjectView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHeader;
    @InjectView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @InjectView(R.id.tvOrientation)
    TextView tvOrientation;

    @InjectView(R.id.layoutGovHospitalList)
    LinearLayout layoutGovHospitalList;
    @InjectView(R.id.layoutGovHospital)
    LinearLayout layoutGovHospital;

    private DoctorEntity doctorEntity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_apply_doctor_detail;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("医生信息");
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Extras are read before binding. If finish() was called, binding still runs, but
        // doctorEntity stays null, so the fill step is skipped.
        getExtras();
        ButterKnife.inject(this);
        if (doctorEntity != null) {
            setDoctorInfoViews();
        }
    }

    private void getExtras() {
        Serializable doctorEntityObj = getIntent().getSerializableExtra(KEY_DOCTOR_ENTITY);
        // A null extra finishes the activity; any other value is cast to DoctorEntity and kept for
        // setDoctorInfoViews.
        if (doctorEntityObj == null) {
            finish();
        } else {
            doctorEntity = (DoctorEntity) doctorEntityObj;
        }
    }

    private void setDoctorInfoViews() {
        // An empty or null URL skips the load, leaving the image set by the layout. Otherwise the
        // image helper loads the URL and uses the default doctor drawable.
        if (StringUtils.isNotEmpty(doctorEntity.avatarUrl)) {
            HelperFactory.getInstance().getImaghelper().load(doctorEntity.avatarUrl, ivDoctorHeader, R.drawable.icon_default_doctor_head);
        }
        tvDoctorName.setText(doctorEntity.doctorName);
        tvPhoneName.setText(doctorEntity.phone);
        tvOrientation.setText(doctorEntity.facultyName);

        // The flag alone decides whether the section is shown. The list may still be null or
        // empty, in which case the section appears with no rows.
        boolean isHaveGovHospital = doctorEntity.isHaveGovHospital();
        if (isHaveGovHospital) {
            layoutGovHospital.setVisibility(View.VISIBLE);
            // Rows are added in list order under layoutGovHospitalList.
            if (doctorEntity.pubHospitalInfo != null && !doctorEntity.pubHospitalInfo.isEmpty()) {

                for (GovHospitalInfo hospitalInfo : doctorEntity.pubHospitalInfo) {
                    addHospitalView(hospitalInfo);
                }
            }

        } else {
            layoutGovHospital.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean onRequestFailed(long taskId, BaseRequest request, ResponseEntity responseEntity) {
        ToastUtil.shortShow(responseEntity.msg);
        // Returns whatever the base class decides after the toast.
        return super.onRequestFailed(taskId, request, responseEntity);
    }

    private void addHospitalView(GovHospitalInfo hospital) {
        // Inflated with no parent, so width and height are set explicitly: full width, with height
        // wrapping the content.
        View itemView = View.inflate(this, R.layout.item_private_apply_doctor_gov_hospital, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        TextView tvHospitalName = (TextView) itemView.findViewById(R.id.tvHospitalAndFaculty);
        // Hospital and faculty names share one line, joined by a single space. A null name is
        // printed as the text "null".
        tvHospitalName.setText(hospital.hospitalName + " " + hospital.hospitalFacultyName);

        View btnDelete = itemView.findViewById(R.id.btnDelete);
        // The row layout's delete button and divider are hidden, so rows on this screen cannot be
        // removed.
        btnDelete.setVisibility(View.GONE);
        View line = itemView.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        layoutGovHospitalList.addView(itemView);
    }

    private OrientationDialog.OnItemClickListener onOrientationItemClick = new OrientationDialog.OnItemClickListener() {

        @Override
        public void onItemClick(Faculty item) {
            doctorEntity.facultyId = item.id;
            doctorEntity.facultyName = item.facultyName;
            tvOrientation.setText(item.facultyName);
        }
    };

}
