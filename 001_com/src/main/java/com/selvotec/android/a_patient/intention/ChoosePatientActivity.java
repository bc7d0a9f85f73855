/*
 * Lets the user pick which patient a consultation with a doctor is for, then routes on to the next
 * screen. The static starters pack the doctor, product and patient list into the intent, and init
 * reads them back and finds the embedded ChoosePatientFragment, which reports taps through
 * callback. Pressing next asks the server, through the booking_getFlow request, whether this
 * patient already has an open case or intention with the doctor. If so it shows a dialog; if not
 * it opens medical-history choice or intention creation. Results from child screens return through
 * onActivityResult, and result 500 is passed up so the caller closes too.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.api.GetMedicalHistoryApi;
import com.selvotec.android.a_patient.intention.entity.AllMedicalEntity;
import com.selvotec.android.a_patient.intention.entity.GetFlowEntity;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.SimpleDialog;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.netconsult.event.ClosePayEvent;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChoosePatientActivity extends AbsBaseActivity implements ChoosePatientFragment.NextStepOperationListener {
    /**
     * Request and result codes shared with child screens, written in hex, so 0xff01 is 65281.
     * RESULT_CODE_HAVE_SELECTED_MEDICAL is checked only under REQUEST_CODE_CHOOSE_PATIENT.
     */
    public static final int REQUEST_CODE_CHOOSE_PATIENT = 0xff01;
    public static final int REQUEST_CODE_ADD_PATIENT = 0xff04;
    public static final int RESULT_CODE_ADD_PATIENT_SUCCESS = 0xff05;
    public static final int RESULT_CODE_HAVE_SELECTED_MEDICAL = 0xff03;
    ChoosePatientFragment fragment;

    /**
     * Set when callback gets a non-null patient and never cleared afterwards; it gates the server
     * check in nextStepOperation.
     */
    private boolean hasSelectedPatient = false;

    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_next)
    TextView tvNext;

    private PatientMedicalEntity.Patient mCurrentPatient;
    ArrayList<PatientMedicalEntity.Patient> mPatients;
    /**
     * mTmpMedicals and mTmpPatientId cache a history selection returned under
     * REQUEST_CODE_CHOOSE_PATIENT. dealFlowEntity reuses them only when mTmpPatientId matches the
     * current patient's id.
     */
    ArrayList<AllMedicalEntity.Content> mTmpMedicals;
    String mTmpPatientId;
    Dialog waitDialog;
    GetFlowEntity mFlowEntity;
    Dialog btnDialog;
    private BaseDialog isOutDialog;

    /**
     * Copied from intent extras in init and forwarded unchanged to every next screen, so a missing
     * extra stays null. Only startActivityForPaymentProduct sets productCnt, and the six-argument
     * starter leaves availableClickFrom unset.
     */
    private String doctorId;
    private String doctorName;
    private String productId;
    private String isFree;
    private String productCnt;
    private String availableClickFrom;

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_choose_patient;
    }

    @Override
    protected void init() {
        // Views must be bound before ivBack, tvTitle or tvNext are touched.
        ButterKnife.inject(this);
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        productId = getIntent().getStringExtra("productId");
        isFree = getIntent().getStringExtra("isFree");
        productCnt = getIntent().getStringExtra("productCnt");
        availableClickFrom = getIntent().getStringExtra("availableClickFrom");

        ArrayList<PatientMedicalEntity.Patient> patients = getIntent().getParcelableArrayListExtra("patients");
        mPatients = patients;
        waitDialog = DialogUtils.getWaitDialog(this);
        // The fragment is declared in the layout, so it exists once the content view is set. It is
        // used as the reference object for HaveFlowAPI.
        fragment = (ChoosePatientFragment) getSupportFragmentManager()
                .findFragmentById(R.id.choose_patient_medical_fragment);
        // Registering lets onEvent(ClosePayEvent) close this screen; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                nextStepOperation();
                break;
            default:
                break;
        }
    }


    /**
     * All three starters launch with request code 500. When a child reports success, this screen
     * sets result 500 before it finishes, so its caller sees the same code.
     */
    public static void startActivity(Activity context, PatientMedicalEntity.Content content, String doctorId, String doctorName, String productId, String isFree, String availableClickFrom) {
        Intent intent = new Intent(context, ChoosePatientActivity.class);
        // The fragment reads this list back under the same "patients" key.
        intent.putParcelableArrayListExtra("patients", content.patients);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("productId", productId);
        intent.putExtra("isFree", isFree);
        intent.putExtra("availableClickFrom", availableClickFrom);
        context.startActivityForResult(intent, 500);
    }

    public static void startActivity(Activity context, PatientMedicalEntity.Content content, String doctorId, String doctorName, String productId, String isFree) {
        Intent intent = new Intent(context, ChoosePatientActivity.class);
        intent.putParcelableArrayListExtra("patients", content.patients);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("productId", productId);
        intent.putExtra("isFree", isFree);
        context.startActivityForResult(intent, 500);
    }

    public static void startActivityForPaymentProduct(Activity context, PatientMedicalEntity.Content content, String doctorId, String doctorName, String productId, String productCnt, String isFree, String availableClickFrom) {
        Intent intent = new Intent(context, ChoosePatientActivity.class);
        intent.putParcelableArrayListExtra("patients", content.patients);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("productId", productId);
        intent.putExtra("productCnt", productCnt);
        intent.putExtra("isFree", isFree);
        intent.putExtra("availableClickFrom", availableClickFrom);
        context.startActivityForResult(intent, 500);
    }

    @Override
    public void callback(PatientMedicalEntity.Patient patient, boolean isAddNewPatient) {
        if (patient != null) {
            hasSelectedPatient = true;
            mCurrentPatient = patient;
        }
        this.isAddNewPatient = isAddNewPatient;
        if (isAddNewPatient) {
            addNewPatient();
        }
    }

    private boolean isAddNewPatient;

    private void addNewPatient() {
        PatientAddActivity.startActivityForResult(this, true, "");
    }

    /**
     * An inner class, not a static one, because its constructor reads mCurrentPatient and doctorId
     * from the activity. With no patient selected, mCurrentPatient.patientId would fail, so
     * nextStepOperation builds it only after hasSelectedPatient is set.
     */
    public class HaveFlowAPI extends AbsAPIRequestNew<Fragment, GetFlowEntity> {

        public HaveFlowAPI(Fragment reference) {
            super(reference);
            putParams("patientId", mCurrentPatient.patientId);
            putParams("doctorId", doctorId);
        }

        @Override
        public Class<GetFlowEntity> getClazz() {
            return GetFlowEntity.class;
        }

        @Override
        public String getApi() {
            return "booking_getFlow";
        }

        @Override
        public void onSuccess(Fragment fragment, GetFlowEntity haveFlowEntity) {
            // The wait dialog is closed on both outcomes, so it never stays up after the reply.
            removeWaitDialog();
            dealFlowEntity(haveFlowEntity);
        }

        @Override
        public void onError(Fragment fragment, int errorCode, String msg) {
            removeWaitDialog();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.longShow(msg);
            }
        }
    }

    void showWaitDialog() {
        if (waitDialog != null && ! waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    void removeWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * The order of checks matters: the add-new flag wins over a selection. If the add entry was
     * tapped last, next reopens the add screen instead of querying the server.
     */
    void nextStepOperation() {
        if (isAddNewPatient) {
            addNewPatient();
        } else if (hasSelectedPatient) {
            showWaitDialog();
            // showWaitDialog runs first, and HaveFlowAPI closes the dialog in onSuccess or
            // onError.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new HaveFlowAPI(fragment));
        } else {
            ToastUtil.longShow("请选择要咨询的患者");
        }
    }

    /**
     * 是否有流程返回结果实体类 流程的处理的逻辑一定在这里
     */
    private void dealFlowEntity(GetFlowEntity haveFlowEntity) {
        // Stored so the dialog's right button can read the caseId later. An empty caseId or "0"
        // means no open case. For example, caseId "0" with intentionId "37" shows the intention
        // dialog, and "0" in both moves on to the history step.
        mFlowEntity = haveFlowEntity;
        if (haveFlowEntity != null) {
            if (haveFlowEntity.content != null) {
                if (!TextUtils.isEmpty(haveFlowEntity.content.caseId) && !TextUtils.equals("0", haveFlowEntity.content.caseId)) {
                    //有流程，展示对话框
                    btnDialog = DialogUtils.get2BtnDialog(this, "", "该患者与大夫有正在交流的咨询", "取消", "继续交流", mDialogClickListener);
                    btnDialog.show();

                } else if (!TextUtils.isEmpty(haveFlowEntity.content.intentionId) && !TextUtils.equals("0", haveFlowEntity.content.intentionId)) {
                    //有意向
                    showIntentionDialog("该患者已经存在与当前大夫的咨询请求，请不要重复提交", haveFlowEntity.content.intentionId);
                } else {
                    // The cached history is reused only for the same patient. mTmpPatientId stays
                    // null until a REQUEST_CODE_CHOOSE_PATIENT result arrives, and equals(null) is
                    // false, so the first pass always fetches from the server.
                    if (mCurrentPatient.patientId.equals(mTmpPatientId)) {
                        ChooseMedicalHistoryActivity.startActivity(this, mCurrentPatient, doctorId, doctorName, productId,
                                productCnt, isFree, availableClickFrom, mTmpMedicals);
                    } else {
                        getMedicalHistory(mCurrentPatient.patientId);
                    }

                }
            }
        }
    }

    /**
     * Handles both buttons of the open-case dialog. The right button opens the case in
     * mFlowEntity, which dealFlowEntity sets before the dialog is shown.
     */
    View.OnClickListener mDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/ChoosePatientActivity$1",
                    "onClick", "onClick(Landroid/view/View;)V");
            switch (view.getId()) {
                case R.id.btn_left:
                    btnDialog.dismiss();
                    break;
                case R.id.btn_right:
                    FlowDetailActivity.startActivity(ChoosePatientActivity.this, mFlowEntity.content.caseId, "flow");
                    btnDialog.dismiss();
                    break;
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE_PATIENT) {
            // The cache is replaced only when a list came back, so a result without medicalList
            // keeps the earlier cache.
            if (resultCode == RESULT_CODE_HAVE_SELECTED_MEDICAL) {
                ArrayList<AllMedicalEntity.Content> medicalList = data.getParcelableArrayListExtra("medicalList");
                String patientId = data.getStringExtra("patientId");
                if (medicalList != null) {
                    this.mTmpMedicals = medicalList;
                    this.mTmpPatientId = patientId;
                }
            } else if (resultCode == Activity.RESULT_OK || resultCode == 500) {
                setResult(500);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_ADD_PATIENT) {
            if (RESULT_CODE_ADD_PATIENT_SUCCESS == resultCode) {
                PatientMedicalEntity.Patient patient = data.getParcelableExtra("patient");
                //新的填写基础信息
                if (HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()) {
                    NewNetConsultSubmitActivity.startWithPatinet(this, doctorId, doctorName, productId,
                            "1".equals(isFree), availableClickFrom, patient.patientId);
                } else if ("1".equals(isFree)) {
                    PatientActivity.startActivity(ChoosePatientActivity.this, doctorId, doctorName, productId, isFree, availableClickFrom,
                            patient);
                } else {
                    PatientActivity.startActivityForPayment(ChoosePatientActivity.this, doctorId, doctorName, productId, productCnt, isFree, availableClickFrom,
                            patient);
                }
            }
        } else if (requestCode == 500) {
            // A cancelled result under code 500 makes the fragment reload the patient list
            // from the server.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            } else if (resultCode == Activity.RESULT_OK || resultCode == 500) {
                setResult(500);
                finish();
            }
        }
    }

    private void showIntentionDialog(String msg, final String intentionId) {
        // The callbacks read isOutDialog; they run after showDialog has returned and assigned it.
        isOutDialog = SimpleDialog.showDialog(ChoosePatientActivity.this, msg,
                "取消", "去查看", new SimpleDialog.IOnYanDialogCilck() {
                    @Override
                    public void onLeft() {
                        isOutDialog.dismiss();
                    }

                    @Override
                    public void onRight() {
                        NetCaseDetailActivity.startNetCaseDetailActivityForResult(ChoosePatientActivity.this,
                                241, intentionId, 4086);
                        isOutDialog.dismiss();
                    }
                });
    }

    /**
     * EventBus calls this for each ClosePayEvent posted while the activity is registered, and the
     * screen closes.
     */
    public void onEvent(ClosePayEvent closePayEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The check means unregister is called only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private class GetMedicalRequest extends GetMedicalHistoryApi.GetMedicalRequest {
        public GetMedicalRequest(String pateintId) {
            super(pateintId);
        }
    }

    /**
     * An empty history skips the choice screen and goes straight to creating the intention. Errors
     * are shown to the user as a message.
     */
    private void getMedicalHistory(String patientId) {
        GetMedicalRequest request = new GetMedicalRequest(patientId);
        GetMedicalHistoryApi api = new GetMedicalHistoryApi(request, new GetMedicalHistoryApi.GetMedicalResponse() {
            @Override
            public void onSuccess(AllMedicalEntity allMedicalEntity) {
                // Null content is treated like an empty list. The choice screen then gets null for
                // its medicals, unlike the cached path in dealFlowEntity, which passes
                // mTmpMedicals.
                if (allMedicalEntity.content != null && !allMedicalEntity.content.isEmpty()) {
                    ChooseMedicalHistoryActivity.startActivity(ChoosePatientActivity.this, mCurrentPatient, doctorId, doctorName,
                            productId, productCnt, isFree, availableClickFrom, null);
                } else {
                    createNewIntention();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.longShow(msg);
                }
            }

            @Override
            public Class<AllMedicalEntity> getClazz() {
                return AllMedicalEntity.class;
            }
        });

        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    /**
     * An isFree of "1" means free. Any other value, null included, takes the payment path and
     * passes productCnt. When the global new-submit flag is set, it overrides both and passes only
     * the patient id.
     */
    void createNewIntention() {
        if (HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()) {
            NewNetConsultSubmitActivity.startWithPatinet(this, doctorId, doctorName, productId,
                    "1".equals(isFree), availableClickFrom, mCurrentPatient.patientId);
        } else {
            if ("1".equals(isFree)) {
                PatientActivity.startActivity(ChoosePatientActivity.this, doctorId, doctorName, productId, isFree, availableClickFrom,
                        mCurrentPatient);
            } else {
                PatientActivity.startActivityForPayment(ChoosePatientActivity.this, doctorId, doctorName, productId, productCnt, isFree, availableClickFrom,
                        mCurrentPatient);
            }
        }
    }

}
