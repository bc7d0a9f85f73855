/*
 * Drives a form in which a patient orders a remote video consultation with a doctor, then hands
 * off to payment. The form is filled from the launch intent, a patient picker, a three-level
 * location wheel fed by an areas request, checkboxes and a hospitalization radio group.
 * isCanCommit validates these in order and copies the values into fields; a confirmation sheet
 * then leads to doSubmit, which sends those fields in one request. The success callback opens the
 * payment screen for a result, and onActivityResult routes either the picked patient or the
 * payment outcome.
 */
package com.selvotec.biz.remoteconsultation;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.dialog.BottomDialog;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.remoteconsultation.entity.CommitSuccessCallBackEntity;
import com.selvotec.biz.vip.order.AddNewPatientActivity;
import com.selvotec.biz.vip.order.PatientListActivity;
import com.selvotec.biz.vip.order.api.GetPatientListApi;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.patientmanagement.wheelview.OnWheelChangedListener;
import com.selvotec.ptt.patientmanagement.wheelview.WheelAdapter;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RemoteConsultationOrderFillActivity extends BaseActivity {

    /**
     * Launches the form with the doctor and space ids and a raw price string. With SINGLE_TOP and
     * CLEAR_TOP, an instance already in the task is brought back with the activities above it
     * removed, instead of a second copy being stacked.
     */
    public static void startActivity(Activity context, String doctorId, String spaceId, String price) {
        Intent intent = new Intent(context, RemoteConsultationOrderFillActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("price", price);
        context.startActivity(intent);

    }

    @InjectView(R.id.tv_patient_name)
    TextView mPatientName;

    @InjectView(R.id.et_phone_number)
    EditText mPhoneNumber;

    @InjectView(R.id.et_disease_name)
    EditText mDiseaseName;

    @InjectView(R.id.tv_city)
    TextView mCity;

    @InjectView(R.id.tv_confirm)
    CheckBox mConfirm;

    @InjectView(R.id.tv_give_suggest)
    CheckBox mGiveSuggest;

    @InjectView(R.id.tv_consultation)
    CheckBox mConsultation;

    @InjectView(R.id.cb_other)
    CheckBox mOther;

    @InjectView(R.id.radioGroupInHospital)
    RadioGroup radioGroupInHospital;

    @InjectView(R.id.tv_in_hospital)
    RadioButton mInHospital;

    @InjectView(R.id.tv_not_in_hospital)
    RadioButton mNotInHospital;

    @InjectView(R.id.ll_in_hospital)
    ViewGroup mInHospitalArea;

    @InjectView(R.id.et_hospital_info)
    EditText mHospitalInfo;

    @InjectView(R.id.et_doctor_info)
    EditText mDoctorInfo;

    @InjectView(R.id.tv_price)
    TextView mPrice;

    /**
     * Request codes that onActivityResult uses to tell a patient-picker result from a payment
     * result.
     */
    private final int SELECT_PATIENT_CODE = 8;
    private final int PAY_CODE = 9;

    /**
     * Read once from the launch intent. spaceId is sent with the submit request, and doctorId
     * opens the doctor's page from the confirmation sheet.
     */
    private String doctorId, spaceId;

    /**
     * These fields are captured by isCanCommit (province, city and district by the location sheet)
     * and read by doSubmit, so they are current only after a successful validation.
     */
    private String hospitalInfo;

    private String attendinginfo;

    private String diagnose;

    private String phone;

    private String diseaseDescStr;

    private String province;

    private String city;

    private String district;

    /**
     * Set from the commit response before payment starts, and passed to the success or
     * order-detail screen once the payment result comes back.
     */
    private String advisoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_consultation_fillorder_layout;
    }

    @Override
    protected void onViewCreated(View rootView) {
        // Views must be injected before the radio-group listener is attached and before mPrice is
        // written below.
        ButterKnife.inject(this, rootView);
        radioGroupInHospital.setOnCheckedChangeListener(onInHospitalCheckedChange);

        Intent intent = getIntent();
        // A missing intent yields empty strings; a missing extra leaves the value null.
        doctorId = intent == null ? "" : intent.getStringExtra("doctorId");
        spaceId = intent == null ? "" : intent.getStringExtra("spaceId");

        String price = intent == null ? "" : intent.getStringExtra("price");
        if (!TextUtils.isEmpty(price)) {
            // Only the leading run of digits is shown, followed by the currency suffix: "300.50"
            // matches with group "300", so 300 is displayed. If the string starts with a
            // non-digit, matches() fails and the price view keeps its layout text.
            Pattern p = Pattern.compile("(\\d+).*");
            Matcher m = p.matcher(price);
            if (m.matches()) {
                mPrice.setText(String.format("%s元", m.group(1)));
            }
        }
        // Areas are first requested here. areaData stays null until the response arrives.
        requestAreas();
    }

    @OnClick(R.id.tv_patient_name)
    public void goToSelectPatient(View anchor) {
        // Shows a blocking loading dialog and fetches the patient list first. With at least one
        // patient the picker list opens, otherwise the add-patient screen does; both report back
        // under SELECT_PATIENT_CODE. dismissAllowingStateLoss avoids an exception if the response
        // arrives after the activity has saved its state.
        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "正在加载", false);
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientListApi(new GetPatientListApi.Request() {
        }, new GetPatientListApi.Response() {
            @Override
            public void onSuccess(PatientInfoEntity mainResp) {
                if (mainResp != null && mainResp.content != null && mainResp.content.size() > 0) {
                    PatientListActivity.startActivityForResult(RemoteConsultationOrderFillActivity.this, "common", SELECT_PATIENT_CODE);
                } else {
                    AddNewPatientActivity.startActivityForResult(RemoteConsultationOrderFillActivity.this, "common", SELECT_PATIENT_CODE);
                }
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            }
        }));
    }

    @OnClick(R.id.et_phone_number)
    public void onPhoneNumberClick(View anchor) {
        mPhoneNumber.setCursorVisible(true);
    }

    @OnClick(R.id.et_disease_name)
    public void onDiseaseNameClick(View anchor) {
        mDiseaseName.setCursorVisible(true);
    }

    @OnTextChanged(value = R.id.et_disease_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterDiseaseChanged(Editable s) {
        // Caps the trimmed text at 30 characters. Thirty-five trimmed characters are cut to the
        // first 30 and the cursor is moved to the end. setText fires this watcher again, but the
        // new length is at most 30, so the check stops there.
        int length = s.toString().trim().length();

        if (length > 30) {
            ToastUtil.shortShow("疾病最多输入30字");
            mDiseaseName.setText(s.toString().trim().substring(0, 30));
            mDiseaseName.setSelection(30);
        }
    }

    @OnTextChanged(value = R.id.et_hospital_info, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterHospitalChanged(Editable s) {
        // Same cap as the disease field but at 50 characters; the doctor field below follows the
        // same rule.
        int length = s.toString().trim().length();
        if (length > 50) {
            ToastUtil.shortShow("医院信息最多输入50字");
            mHospitalInfo.setText(s.toString().trim().substring(0, 50));
            mHospitalInfo.setSelection(50);
        }
    }

    @OnTextChanged(value = R.id.et_doctor_info, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterDoctorChanged(Editable s) {
        int length = s.toString().trim().length();
        if (length > 50) {
            ToastUtil.shortShow("医生信息最多输入50字");
            mDoctorInfo.setText(s.toString().trim().substring(0, 50));
            mDoctorInfo.setSelection(50);
        }
    }

    @OnClick(R.id.tv_city)
    public void onCityClick(final View anchor) {
        // If the areas have not arrived, a new request starts. This sheet is still built from the
        // current null data, so its wheels are empty, and the loaded tree shows on the next
        // opening.
        if (areaData == null) {
            requestAreas();
        }
        final BottomDialog locationSheet = new BottomDialog(this);
        View contentView = View.inflate(anchor.getContext(), R.layout.dialog_remote_location, null);
        final WheelView wv1 = (WheelView) contentView.findViewById(R.id.wheel1);
        wv1.TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.base_dimen_32);
        wv1.setInterpolator(new AnticipateOvershootInterpolator());
        wv1.setCyclic(false);
        wv1.setAdapter(new WheelAdapterImpl(areaData));
        // pIndex, cIndex and dIndex hold the last confirmed choice, so each wheel reopens on it;
        // the lower wheels are built from the children along that same path.
        wv1.setCurrentItem(pIndex);

        final WheelView wv2 = (WheelView) contentView.findViewById(R.id.wheel2);
        wv2.TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.base_dimen_32);
        wv2.setInterpolator(new AnticipateOvershootInterpolator());
        wv2.setCyclic(false);
        wv2.setAdapter(new WheelAdapterImpl(areaData == null ? null : areaData.get(pIndex).children));
        wv2.setCurrentItem(cIndex);

        final WheelView wv3 = (WheelView) contentView.findViewById(R.id.wheel3);
        wv3.TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.base_dimen_32);
        wv3.setInterpolator(new AnticipateOvershootInterpolator());
        wv3.setCyclic(false);
        wv3.setAdapter(new WheelAdapterImpl(areaData == null ? null : areaData.get(pIndex).children.get(cIndex).children));
        wv3.setCurrentItem(dIndex);

        // Moving the province wheel rebuilds both lower wheels and resets them to item 0. For
        // province index 2, the city wheel gets areaData[2].children and the district wheel gets
        // areaData[2].children[0].children.
        wv1.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                WheelAdapterImpl wai = (WheelAdapterImpl) wv1.getAdapter();
                List<AreaInfo> list = wai.beanList.get(newValue).children;

                wv2.setCurrentItem(0);
                wv2.setAdapter(new WheelAdapterImpl(list));

                wv3.setCurrentItem(0);
                wv3.setAdapter(new WheelAdapterImpl(list.get(0).children));
            }
        });

        // Moving the city wheel rebuilds only the district wheel, using the selected city from the
        // list the city wheel currently shows.
        wv2.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                WheelAdapterImpl wai = (WheelAdapterImpl) wv2.getAdapter();
                wv3.setCurrentItem(0);
                wv3.setAdapter(new WheelAdapterImpl(wai.beanList.get(newValue).children));
            }
        });


        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each handler first passes its view, its handler name and its method signature to
                // MobileDispatcher.monitorListener, then does its own work; the other handlers in
                // this class follow the same pattern.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/remoteconsultation/RemoteConsultationOrderFillActivity$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                locationSheet.cancel();
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/remoteconsultation/RemoteConsultationOrderFillActivity$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Only confirm commits the selection. The indexes are kept for the next opening,
                // and the names go to province, city and district for doSubmit. mCity shows the
                // three names separated by spaces, which isCanCommit tests for emptiness. Cancel
                // leaves all of these unchanged.
                locationSheet.dismiss();
                pIndex = wv1.getCurrentItem();
                province = wv1.getCurrentItemValue();

                cIndex = wv2.getCurrentItem();
                city = wv2.getCurrentItemValue();

                dIndex = wv3.getCurrentItem();
                district = wv3.getCurrentItemValue();

                mCity.setText(String.format("%s %s %s", province, city, district));
            }
        });

        locationSheet.setCancelable(true);
        locationSheet.setContentView(contentView);
        locationSheet.show();
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick(final View anchor) {
        if (!isCanCommit()) {
            return;
        }

        final BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        View dialogContentView = View.inflate(anchor.getContext(), R.layout.dialog_remote_submit_confirm, null);
        TextView tvTips = (TextView) dialogContentView.findViewById(R.id.tv_tips);
        // The tip depends on the hospitalization choice, which isCanCommit has already required.
        tvTips.setText(isInHospital() ? "我们会联系您的管床医生取得同意和配合后，联系专家安排视频" : "远程门诊服务需要本地医生协助，我们为您协调和安排");
        dialogContentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/remoteconsultation/RemoteConsultationOrderFillActivity$8", "onClick",
                        "onClick(Landroid/view/View;)V");
                bottomSheet.dismiss();
            }
        });
        dialogContentView.findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/remoteconsultation/RemoteConsultationOrderFillActivity$9", "onClick",
                        "onClick(Landroid/view/View;)V");
                bottomSheet.dismiss();


                // Clears the stack back to the home screen with a target_activity extra, then
                // opens the doctor's page on top of it.
                Intent intent = new Intent(RemoteConsultationOrderFillActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("target_activity", 65537);
                startActivity(intent);

                DoctorHomeActivity.startActivity(RemoteConsultationOrderFillActivity.this, doctorId, "");
            }
        });
        dialogContentView.findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/remoteconsultation/RemoteConsultationOrderFillActivity$10", "onClick",
                        "onClick(Landroid/view/View;)V");

                // ClickUtils.isFastClick keeps a repeated tap from sending the order twice; a tap
                // judged too fast leaves the sheet open and submits nothing.
                if (!ClickUtils.isFastClick()) {
                    bottomSheet.dismiss();
                    doSubmit();
                }
            }
        });
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(dialogContentView);
        // expand is called before show so that its layout listener is in place for the sheet's
        // first layout.
        expand(bottomSheet);
        bottomSheet.show();
    }

    /**
     * Makes a bottom sheet dialog open fully expanded rather than at its peek height. The listener
     * removes itself before acting, so it runs on one layout only, and forceLayout marks the sheet
     * for a fresh layout pass. If the dialog has no design_bottom_sheet view, nothing changes.
     */
    public static void expand(BottomSheetDialog bottomSheetDialog) {
        final FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    frameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(frameLayout);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });

            frameLayout.forceLayout();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Sends the order from the fields that isCanCommit filled in, so it must run only after that
     * check has passed. The request has no callback of its own; onRequestSuccess and
     * onRequestFailed, which handle this response type, both dismiss the loading dialog shown
     * here.
     */
    private void doSubmit() {
        if (!NetWorkUtils.checkNetWork()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "请稍候...", false);
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("patientadvisory_SubmitAdvisoryVideo");
        builder.clazz(CommitSuccessCallBackEntity.class);
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.put("spaceId", spaceId);
        // patientInfoEntity is non-null here because isCanCommit rejects a missing patient.
        builder.put("patientId", patientInfoEntity.id);
        builder.put("phone", phone);
        builder.put("diagnose", diagnose);
        builder.put("diseaseDesc", diseaseDescStr);
        builder.put("province", province);
        builder.put("city", city);
        builder.put("district", district);
        builder.put("inHospital", isInHospital() ? "1" : "0");
        // attendinginfo and hospitalInfo are assigned only on the in-hospital branch of
        // isCanCommit.
        builder.put("attendingInfo", attendinginfo);
        builder.put("hospitalInfo", hospitalInfo);
        builder.request();
    }

    private boolean isInHospital() {
        return mInHospital.isChecked();
    }

    /**
     * Checks the form in a fixed order (patient, phone, disease, location, purpose,
     * hospitalization) and stops at the first failure with a toast. Along the way it stores the
     * trimmed phone, the diagnosis, the joined purposes and, for in-hospital patients, the
     * hospital and doctor text, all of which doSubmit sends.
     */
    private boolean isCanCommit() {
        if (patientInfoEntity == null) {
            ToastUtil.shortShow("患者姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(mPhoneNumber.getText().toString().trim())) {
            ToastUtil.shortShow("手机号不能为空");
            return false;
        } else {
            phone = mPhoneNumber.getText().toString().trim();
            // Only a lower bound is checked: "0123456789" (10 characters) fails, while any trimmed
            // text of 11 or more characters passes.
            if (!(phone.length() >= 11)) {
                ToastUtil.shortShow("手机号码有误，请检查");
                return false;
            }
        }


        if (TextUtils.isEmpty(mDiseaseName.getText().toString().trim())) {
            ToastUtil.shortShow("请填写疾病名称");
            return false;
        } else {
            diagnose = mDiseaseName.getText().toString().trim();
        }

        if (TextUtils.isEmpty(mCity.getText().toString().trim())) {
            ToastUtil.shortShow("请选择患者目前所在地区");
            return false;
        }
        // Joins the labels of the checked purpose boxes with commas in a fixed order. With only
        // the first and last boxes checked, the result is those two labels separated by one comma;
        // with none checked, the form is rejected.
        StringBuilder sb = new StringBuilder();
        if (mConfirm.isChecked()) {
            sb.append(mConfirm.getText().toString());
        }
        if (mGiveSuggest.isChecked()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(mGiveSuggest.getText().toString());
        }
        if (mConsultation.isChecked()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(mConsultation.getText().toString());
        }
        if (mOther.isChecked()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(mOther.getText().toString());
        }


        if (sb.length() == 0) {
            ToastUtil.shortShow("请选择问诊目的");
            return false;
        } else {
            //疾病信息
            diseaseDescStr = sb.toString();
        }

        // The not-in-hospital case needs no further input. The in-hospital case requires hospital
        // text, while the doctor text may be empty.
        if (!mInHospital.isChecked() && !mNotInHospital.isChecked()) {
            ToastUtil.shortShow("请选择住院情况");
            return false;
        } else if (isInHospital()) {
            hospitalInfo = mHospitalInfo.getText().toString();
            if (TextUtils.isEmpty(hospitalInfo)) {
                ToastUtil.shortShow("请填写住院信息");
                return false;
            } else {
                attendinginfo = mDoctorInfo.getText().toString();
            }
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked patient replaces the current one and refills name and phone; a cancelled picker
        // or missing data leaves the form unchanged.
        if (requestCode == SELECT_PATIENT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            patientInfoEntity = data.getParcelableExtra("select");
            initPatientMsg();
        }

        // Result code 1 from payment broadcasts remotePaySuccess, opens the success screen and
        // closes the form. Any other result, including a cancel, clears back to home with
        // order-list extras, then stacks the order list and this order's detail on top.
        if (PAY_CODE == requestCode) {
            if (1 == resultCode) {
                sendBroadcast(new Intent("remotePaySuccess"));
                RemoteConsultationPaySuccessActivity.startActivity(this, advisoryId, isInHospital());
                finish();
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isOrderList", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                MyOrderIntegrateV2Activity.startActivity(RemoteConsultationOrderFillActivity.this, "");
                RemoteConsultationOrderDetailActivity.startActivity(RemoteConsultationOrderFillActivity.this, advisoryId);
            }
        }
    }

    @Override
    protected boolean onRequestFailed(long id, BaseRequest request, ResponseEntity entity) {
        // Dismisses the loading dialog and shows the server message, or the no-network text when
        // no entity came back, then returns the base class's answer.
        LoadingDialog.getLoadingDialogInstance().dismiss();
        if (entity != null) {
            ToastUtil.shortShow(entity.msg);
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
        return super.onRequestFailed(id, request, entity);
    }

    @Override
    protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity entity) {
        // Only a CommitSuccessCallBackEntity moves the flow on. Any other entity just has its
        // message shown, and a null entity is reported as a network failure.
        LoadingDialog.getLoadingDialogInstance().dismiss();
        if (entity != null) {
            if (entity instanceof CommitSuccessCallBackEntity) {
                CommitSuccessCallBackEntity entity1 = (CommitSuccessCallBackEntity) entity;
                dealCommitSuccess(entity1);
            } else {
                ToastUtil.longShow(entity.msg);
            }
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    private void dealCommitSuccess(CommitSuccessCallBackEntity entity) {
        // The order moves to payment only when success equals "1" ignoring case and both payTime
        // and price are present. A missing time or price returns silently, with the loading dialog
        // already dismissed by the caller.
        if (!"1".equalsIgnoreCase(entity.content.success)) {
            ToastUtil.longShow(entity.msg);
            return;
        }
        if (TextUtils.isEmpty(entity.content.payTime) || TextUtils.isEmpty(entity.content.price)) {
            return;
        }
        advisoryId = entity.content.advisoryId;
        Intent intent = new Intent(RemoteConsultationOrderFillActivity.this,
                CommonPayActivity.class);
        intent.putExtra("OrderNumber", entity.content.totalOrderId);
        intent.putExtra("OrderName", entity.content.orderName);
        intent.putExtra("ServiceType", entity.content.serviceType);
        intent.putExtra("DrName", entity.content.spaceName);
        intent.putExtra("doctorName", entity.content.spaceName);
        // payTime and price must be numeric strings: Long.valueOf and Double.parseDouble throw
        // NumberFormatException otherwise, for example on "12.5" for payTime.
        intent.putExtra("PayTime", Long.valueOf(entity.content.payTime));
        intent.putExtra("TotalPayment",
                Double.parseDouble(entity.content.price));
        intent.putExtra("ClassName", entity.content.className);
        // The payment screen's result comes back under PAY_CODE to onActivityResult.
        startActivityForResult(intent, PAY_CODE);
    }

    /**
     * The patient chosen in the picker. It stays null until onActivityResult receives one, and
     * isCanCommit treats null as no patient.
     */
    PatientInfoEntity.PatientList patientInfoEntity;

    /**
     * Shows the hospital and doctor inputs only while the in-hospital button is checked; any other
     * id leaves visibility as it is. It is assigned at construction, so it exists when
     * onViewCreated registers it.
     */
    private RadioGroup.OnCheckedChangeListener onInHospitalCheckedChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            List<Object> list = new ArrayList<>();
            list.add(group);
            list.add(Integer.valueOf(checkedId));
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/biz/remoteconsultation/RemoteConsultationOrderFillActivity$7", "onCheckedChanged",
                    "onCheckedChanged(Landroid/widget/RadioGroup;I)V");
            switch (checkedId) {
                case R.id.tv_in_hospital:
                    mInHospitalArea.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_not_in_hospital:
                    mInHospitalArea.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    private void initPatientMsg() {
        if (patientInfoEntity != null) {
            // The patient's mobile overwrites whatever the user had typed in the phone field.
            mPatientName.setText(patientInfoEntity.name);
            mPhoneNumber.setText(patientInfoEntity.mobile);
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("视频门诊");
    }




    ///////////////////////////////////以下是滚轮视图///////////////////////////////////
    List<AreaInfo> areaData;
    /**
     * Indexes of the last confirmed province, city and district in areaData. All start at 0 and
     * change only when the location sheet is confirmed.
     */
    private int pIndex, cIndex, dIndex;

    /**
     * Loads the province, city and district tree. Responses of any other type leave areaData
     * unchanged.
     */
    private void requestAreas() {
        newRequestBuilder().api("patientadvisory_loadAreas").clazz(ResponseAreas.class).request(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
                // areaData is replaced whole on each matching response; a location sheet that is
                // already open keeps the adapters it was built with.
                if (entity instanceof ResponseAreas) {
                    areaData = ((ResponseAreas) entity).content;
                }
            }
        });
    }

    /**
     * Response type for the areas request; content holds the top level of the tree.
     */
    class ResponseAreas extends ResponseEntity {
        List<AreaInfo> content;
    }

    /**
     * One node of the area tree: provinces hold cities in children, and cities hold districts. The
     * wheels display name.
     */
    class AreaInfo {
        String idbk, name;
        List<AreaInfo> children;
    }

    class WheelAdapterImpl implements WheelAdapter {
        List<AreaInfo> beanList;
        ArrayList<String> strList;

        /**
         * Keeps the node list for lookups by the change listeners and a parallel list of names for
         * display. Null data gives two empty lists, so the wheel shows nothing instead of failing.
         */
        WheelAdapterImpl(List<AreaInfo> data) {
            if (data == null) {
                beanList = new ArrayList<>();
                strList = new ArrayList<>();
            } else {
                beanList = data;
                strList = new ArrayList<>(data.size());
                for (AreaInfo ai : data) {
                    strList.add(ai.name);
                }
            }
        }

        @Override
        public int getItemsCount() {
            return strList.size();
        }

        @Override
        public String getItem(int index) {
            // An empty adapter answers any index with an empty string.
            return getItemsCount() == 0 ? "" : strList.get(index);
        }

        @Override
        public int getMaximumLength() {
            // Tells the wheel that items have a fixed maximum length of 5.
            return 5;
        }

        @Override
        public List<String> getStrContents() {
            return strList;
        }
    }
}
