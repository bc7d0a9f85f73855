/*
 * Shows one patient's case details and lets the user open the supply-data screen for that patient.
 * init binds the views, finds the embedded PatientsDetailsFragment, reads the patient id from the
 * intent and queues a network request. The request's onSuccess feeds the parsed PatientCaseEntity
 * through refreshThisPage into the fragment's three refresh methods, and setMyFragmentSucess turns
 * their results into the fragment's success or error state. The fragment state, the patient id and
 * the server's isNeedAdd value are shared between the request callbacks and onClick, which reads
 * the state to decide whether a tap on the supply entry may proceed.
 */
package com.selvotec.ptt.catamnesticregister.patientdetiail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.catamnesticregister.CatamnesticRegisterDetialActivity;
import com.selvotec.ptt.catamnesticregister.patientdetiail.patiententity.PatientCaseEntity;
import com.selvotec.ptt.me.telcase.SupplyDataActivity;

import java.util.ArrayList;
import java.util.List;

public class PatientsDetailsActivity extends AbsBaseActivity {
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView bar_title;
    @InjectView(R.id.action_bar_left)
    ImageView bar_left;
    @InjectView(R.id.action_bar_right)
    TextView bar_right;
    @InjectView(R.id.tv_supply_data)
    TextView supply_data;
    @InjectView(R.id.ll_supply_data)
    LinearLayout ll_supply_data;

    /**
     * Patient id from the "PDID" extra; it is read when a request is constructed, so
     * initIntentData must run before requestNetData.
     */
    private String pdid;
    /**
     * Taken from the server response; 0 hides the supply entry and any other value shows it once
     * loading succeeds.
     */
    private int isNeedAdd;
    private PatientsDetailsFragment mPatientDetailsFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_patients_detiails;
    }

    @Override
    protected void init() {
        View.inflate(getContext(), R.layout.a_actionbar_title, null);

        // Fills the annotated fields; each view field is null until this runs, so it must come
        // before the title and button setup below.
        ButterKnife.inject(this);

        bar_title.setText(R.string.ptt_patientdeatils);
        bar_right.setVisibility(View.INVISIBLE);
        bar_right.setClickable(false);
        // Must be found before requestNetData, which dereferences this field to set the loading
        // state and builds the request around it.
        mPatientDetailsFragment = (PatientsDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.ptt_fragment_patients_detials);
        initIntentData();
        requestNetData();
    }

    /**
     * Hides the supply entry and marks the fragment as loading before the request is queued, so a
     * click during loading meets the FRAGMENT_STATUS_LOADING check in onClick.
     */
    public void requestNetData() {
        setSupplyText(false);
        // FRAGMENT_STATUS_LOADING: loading state
        mPatientDetailsFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_LOADING);
        PatientsDetiailsDataFromNet pdApi = new PatientsDetiailsDataFromNet(mPatientDetailsFragment);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(pdApi);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        pdid = intent.getStringExtra("PDID");
        intent.getBooleanExtra("isNeedAdd", false);
        setSupplyText(false);
    }

    /**
     * GONE takes the supply row out of the layout entirely rather than leaving an empty gap.
     */
    public void setSupplyText(boolean isNeedAdd) {
        if (isNeedAdd) {
            ll_supply_data.setVisibility(View.VISIBLE);
        } else {
            ll_supply_data.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.action_bar_left, R.id.tv_supply_data})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.tv_supply_data:
                if (mPatientDetailsFragment.getFragmentState() == AbsBaseFragment.FRAGMENT_STATUS_LOADING) {
                    ToastUtil.longShow("页面正在加载,请稍后再试");
                    return;
                }
                // FRAGMENT_STATUS_SUCCESS: data loaded successfully
                if (mPatientDetailsFragment.getFragmentState() == AbsBaseFragment.FRAGMENT_STATUS_SUCCESS) {
                    // Without a network the toast is shown but the supply screen still opens.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    mPatientDetailsFragment.saveClickType(136);
                    SupplyDataActivity.startActivityForPatients(this, pdid, "PatientsDetailsActivity");
                }
                // In the FRAGMENT_STATUS_ERROR error state a click does nothing.
                break;
        }
    }

    /**
     * A null or empty PDID returns without starting anything. The screen is started for a result
     * with RESULT_CODE_REFRESH as the request code, and the offline toast is only a notice shown
     * after the start call.
     */
    public static void startPatientsDetiailsActivity(Activity context, String PDID, boolean isNeedAdd) {
        if (TextUtils.isEmpty(PDID)) {
            return;
        }
        Intent intent = new Intent(context, PatientsDetailsActivity.class);
        intent.putExtra("PDID", PDID);
        intent.putExtra("isNeedAdd", isNeedAdd);
        context.startActivityForResult(intent, CatamnesticRegisterDetialActivity.RESULT_CODE_REFRESH);

        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        }
    }


    /**
     * 网络请求数据过来之后
     */
    private void refreshThisPage(PatientCaseEntity patientCaseEntity) {
        PatientCaseEntity.ContentEntity content = patientCaseEntity.getContent();
        // With null content the fragment goes to the error state.
        if (content != null) {
            PatientCaseEntity.ContentEntity.PatientDetailEntity patientDetail = content.getPatientDetail();
            ArrayList<PatientCaseEntity.ContentEntity.SignDetailsInfo> signinDetail = content.getSigninDetail();
            List<PatientCaseEntity.ContentEntity.AttachmentsEntity> attachments = content.getAttachments();
            content.getHelpGuide();
            isNeedAdd = content.getIsNeedAdd();
            // The three refresh calls are separate statements, so each one runs even when an
            // earlier one returns false.
            boolean patientDetial_ok = mPatientDetailsFragment.refreshPatientDetial(patientDetail);
            boolean signinDetail1_ok = mPatientDetailsFragment.refreshSigninDetail(signinDetail);
            boolean img_ok = mPatientDetailsFragment.refreshImg(attachments);
            setMyFragmentSucess(patientDetial_ok, signinDetail1_ok, img_ok);
        } else {
            // FRAGMENT_STATUS_ERROR: data error state
            mPatientDetailsFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }

    private void setMyFragmentSucess(boolean patientDetial_ok, boolean signinDetail1_ok, boolean img_ok) {
        // Error is chosen only when all three parts failed, and one success is enough. For
        // example, true, false, false skips this branch and shows the page as loaded.
        if (!patientDetial_ok && !signinDetail1_ok && !img_ok) {
            // FRAGMENT_STATUS_ERROR: data error state
            mPatientDetailsFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        } else {
            if (isNeedAdd == 0) {
                setSupplyText(false);
            } else {
                setSupplyText(true);
            }
            // Resets the scroll position to the top so reloaded content is shown from its start.
            mPatientDetailsFragment.getScrollView().scrollTo(0, 0);
            mPatientDetailsFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        }
    }


    /**
     * Repeats the request with the same pdid, so the same patient is reloaded.
     */
    public void refreshFragment() {
        requestNetData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Its generic types tie the callbacks to the fragment reference and to PatientCaseEntity,
     * which getClazz supplies as the response type; getApi names the endpoint.
     */
    private class PatientsDetiailsDataFromNet extends AbsAPIRequestNew<PatientsDetailsFragment, PatientCaseEntity> {

        public PatientsDetiailsDataFromNet(PatientsDetailsFragment reference) {
            super(reference);
            // With an empty pdid no "id" parameter is sent.
            if (!TextUtils.isEmpty(pdid)) {
                putParams("id", pdid);
                UtilLog.e("===> " + pdid + "---params--:" + getParams().toString());
            }
        }

        @Override
        public Class<PatientCaseEntity> getClazz() {
            return PatientCaseEntity.class;
        }

        @Override
        public String getApi() {
            return "patientsignin_getPatientCaseDetailVer2";
        }

        @Override
        public void onSuccess(PatientsDetailsFragment patientsDetailsFragment, PatientCaseEntity patientCaseEntity) {
            UtilLog.e("===> PatientsDetailsFragment Sucess");
            refreshThisPage(patientCaseEntity);
        }


        @Override
        public void onError(PatientsDetailsFragment patientsDetailsFragment, int errorCode, String msg) {
            // The error code and message are not shown; the fragment only switches to its error
            // state.
            mPatientDetailsFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }

}
