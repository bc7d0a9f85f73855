/*
 * Collects the patient, disease name, illness description and photos for a booking-pool order,
 * then hands the filled PlusPoolOrderEntity to the next screen. On start it asks the server for
 * the user's default patient. For that patient it then asks whether an old illness record exists
 * and whether the patient's data are complete; the two nested request classes write these answers
 * straight into the fragment's fields. Picking or adding a patient, choosing a disease and
 * importing old records each run in a separate activity, and their results come back through
 * onActivityResult by request code. The next button validates the inputs, copies them into the
 * order entity, and either moves on or first sends the user to complete the patient's data.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.entity.PatientEntity;
import com.selvotec.prehospital.booking.submitprocess.AddPatientActivity;
import com.selvotec.prehospital.booking.submitprocess.PatientListActivity;
import com.selvotec.prehospital.booking.submitprocess.ShortcutImportActivity;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.BookingDefaultPatientInfo;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.CloseBookingPoolProcessEvent;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.IsShowShortcutInfo;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.PlusPoolOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextWatcher to keep the remaining-characters tip in step with the description, and
 * OnTouchListener to manage scrolling and the soft keyboard.
 */
public class PatientInfoSubmitFragment extends AbsPreBaseFragment
        implements TextWatcher, View.OnTouchListener {

    /**
     * Request codes for the screens started from here; onActivityResult dispatches on them, so
     * they must stay distinct from each other and from the literal 2 used for the old-record
     * import (0x10 is 16).
     */
    public static final int PATIENT_ADD_PATIENT_CODE = 0x8;
    public static final int PATIENT_LIST_CODE = 0x7;
    public static final int PATIENT_DISEASE_CODE = 0x10;
    public static final int PATIENT_COMPLETE_INFO_CODE = 0x9;
    @InjectView(R.id.llayout_booking_pool_disease_dsc) LinearLayout llayout_booking_pool_disease_dsc;
    @InjectView(R.id.tv_selected_patient) TextView tv_selected_patient;
    @InjectView(R.id.tv_booking_pool_disease_name) TextView tv_booking_pool_disease_name;
    @InjectView(R.id.last_describe_disease_illness_title_txt) TextView last_describe_disease_illness_title_txt;
    @InjectView(R.id.edt_booking_pool_describe_disease) EditText edt_booking_pool_describe_disease;
    @InjectView(R.id.tv_describe_disease_tip) TextView tv_describe_disease_tip;
    /**
     * Host activity, cast in initData; GetDefaultPatientRequest checks it for null and finishing
     * before touching the views.
     */
    private PatientInfoSubmitActivity mActivity;
    /**
     * The currently selected patient; its id, kept in mPatientId, is what saveData stores and what
     * the list and import screens receive.
     */
    private PatientEntity.PatientList mPatientEntity;
    private PlusPoolOrderEntity mPlusPoolOrderEntity;
    private String mPatientId;
    /**
     * Decides where the next button leads. It is set from the server check or after the completion
     * screen returns, and reset to false whenever a new patient is picked.
     */
    private boolean isDataCompleted;
    /**
     * True once the user is known to have a patient; tapping the patient row then opens the list
     * instead of the add-patient screen.
     */
    private boolean hasPatientList;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound first, because initData already writes restored text into them.
        ButterKnife.inject(this, contentView);
        // Opens the event subscription through which onEvent receives the close event.
        openEventBus();
        initData(savedInstanceState);
        initSelectedPhoto();
        initView(contentView);
    }

    private void initData(Bundle savedInstanceState) {
        // After a recreation the saved order entity is reused so earlier input survives; otherwise
        // a fresh one is created for the current user id.
        if (savedInstanceState != null && savedInstanceState.getParcelable("mPlusPoolOrderEntity") != null) {
            mPlusPoolOrderEntity = savedInstanceState.getParcelable("mPlusPoolOrderEntity");
        } else {
            mPlusPoolOrderEntity = new PlusPoolOrderEntity();
            mPlusPoolOrderEntity.setUserId(String.valueOf(User.newInstance().getUserId()));
        }

        // Restores the patient and disease texts written by onSaveInstanceState; the keys must
        // match there.
        if (savedInstanceState != null && savedInstanceState.getString("mDefaultPatient") != null) {
            tv_selected_patient.setText(savedInstanceState.getString("mDefaultPatient"));
        }
        if (savedInstanceState != null && savedInstanceState.getString("mDiseaseName") != null) {
            tv_booking_pool_disease_name.setText(savedInstanceState.getString("mDiseaseName"));
        }
        mActivity = (PatientInfoSubmitActivity) getActivity();

        // The default-patient lookup runs on every start, even after a restore, and may overwrite
        // the restored patient text.
        initPatientInfo();
    }

    /**
     * 检查用户绑定的就诊人
     */
    private void initPatientInfo() {
        // Queued asynchronously; the answer arrives in GetDefaultPatientRequest.onSuccess or
        // onError.
        GetDefaultPatientRequest getDefaultPatientRequest = new GetDefaultPatientRequest(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getDefaultPatientRequest);
    }

    @Override
    public void setFragmentType(int type) {

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A refresh repeats the whole chain: default patient first, then the history and
        // completeness check.
        initPatientInfo();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_booking_pool_patient_info;
    }

    private void initSelectedPhoto() {
        // Shows the child photo picker and tags it with an id; saveData later reads the chosen
        // photos back from this child fragment manager.
        FragmentShowData.setShowAndHide(getChildFragmentManager(), true);
        FragmentShowData mFragmentShowData = (FragmentShowData) getChildFragmentManager()
                .findFragmentById(R.id.fragment_choose_input_method);
        mFragmentShowData.setid("plusPool");
        mFragmentShowData.setTipInfoVisible();
    }

    private void initView(View contentView) {
        // Starts with the full 20-character requirement before any text is typed.
        setDescribeTip(20);
        // Touches on the background hide the keyboard through onTouch's default branch; the
        // description box gets its own scroll handling.
        contentView.setOnTouchListener(this);
        edt_booking_pool_describe_disease.setOnTouchListener(this);
        edt_booking_pool_describe_disease.addTextChangedListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        list.add(event);
        // Reports each touch, with its view and event, to a monitoring dispatcher before handling
        // it.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/prehospital/booking/submitprocess/bookingPoolSubmit/PatientInfoSubmitFragment", "onTouch",
                "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        switch (v.getId()) {
            // Once the text passes 75 characters it can scroll, so the parent is asked not to
            // intercept the gesture and the box scrolls itself. The request is lifted on ACTION_UP
            // so the page can scroll again afterwards. ACTION_MASK strips the pointer-index bits
            // before the comparison.
            case R.id.edt_booking_pool_describe_disease:
                //当EditText文本大于75时，限制滑动事件
                if (edt_booking_pool_describe_disease.getText().length() > 75) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                KeyboardUtils.hideSoftInput(getActivity());
                break;
        }
        // Returning false leaves the event to the view's normal handling, so typing, cursor
        // placement and clicks still work.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts down from 20 using the untrimmed length: 15 characters leave 5, and 20 or more
        // hide the tip. setDescribeTip(0) makes the tip visible again, so GONE has to be set after
        // it.
        int leftLength = 20 - s.toString().length();
        if (leftLength <= 0) {
            setDescribeTip(0);
            tv_describe_disease_tip.setVisibility(View.GONE);
        } else {
            setDescribeTip(leftLength);
        }



    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled screens and results without data are ignored for every request code.
        if (data == null || Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case PATIENT_LIST_CODE:
                // Hides the history link until the check for the newly chosen patient says
                // otherwise.
                last_describe_disease_illness_title_txt.setVisibility(View.GONE);
                updatePatient(data);
                break;
            case PATIENT_ADD_PATIENT_CODE:
                updatePatient(data);
                // After a first patient is added, later taps on the patient row open the list.
                hasPatientList = true;
                break;
            case PATIENT_DISEASE_CODE:
                if (data.getStringExtra("diseaseName") != null) {
                    tv_booking_pool_disease_name.setText(data.getStringExtra("diseaseName"));
                }
                break;
            // Returns from the completion screen started by the next button. saveData has already
            // run by then, so the order entity goes on directly, with the hospital name and id
            // taken from the host activity's intent.
            case PATIENT_COMPLETE_INFO_CODE:
                if (data.getParcelableExtra("patient") != null) {
                    mPatientEntity = data.getParcelableExtra("patient");
                    mPatientId = mPatientEntity.id;
                    isDataCompleted = true;
                    setPatientInfoText(mPatientEntity);
                    String hospitalName = getActivity().getIntent().getStringExtra("hospitalName");
                    String hospitalId = getActivity().getIntent().getStringExtra("hospitalId");
                    IntentInfoSubmitActivity
                            .startActivity(getActivity(), mPlusPoolOrderEntity, hospitalName, hospitalId);
                }
                break;
            // Result of the old-record import, which onMyClick launches with request code 0x02.
            case 2:
                insertText(edt_booking_pool_describe_disease, data);
                break;
            default:
                break;
        }
    }


    /**
     * Switching patient resets isDataCompleted to false and asks the server again;
     * IsShowShortcutRequest then sets the flag and the history link. Without a "patient" extra
     * nothing changes.
     */
    private void updatePatient(Intent data) {
        if (data.getParcelableExtra("patient") != null) {
            mPatientEntity = data.getParcelableExtra("patient");
            mPatientId = mPatientEntity.id;
            isDataCompleted = false;
            setPatientInfoText(mPatientEntity);
            IsShowShortcutRequest isShowShortcutRequest = new IsShowShortcutRequest(this, mPatientId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(isShowShortcutRequest);
        }
    }

    //患者信息格式化
    private void setPatientInfoText(PatientEntity.PatientList info) {
        // Builds "name（sex） relation", falling back to a placeholder name. For a 4-character name
        // and a one-character sex, the parenthesised part spans indices 4 to 7 and is coloured.
        // The colour is applied only when a sex is present.
        String patientName;
        String patientInfoStr;
        if(info.realName != null && !info.realName.equals("")){
            patientName = info.realName;
        }else{
            patientName = getString(R.string.booking_pool_patient_no_name);
        }
        patientInfoStr = patientName;
        if (!TextUtils.isEmpty(info.getSexStr())) {
            patientInfoStr = patientName + "（" + info.getSexStr() + "）";
        }
        if (!TextUtils.isEmpty(info.type)) {
            patientInfoStr = patientInfoStr + " " + info.getTypeRelation().trim();
        }
        if (!TextUtils.isEmpty(info.getSexStr())) {
            tv_selected_patient.setText(TextUtil
                    .getHeighLightText(patientInfoStr, patientName.length(),
                            patientName.length() + 3, getResources().getColor(R.color.common_g2)));
        } else {
            tv_selected_patient.setText(patientInfoStr);
        }
    }

    //病情描述剩余字数提示，数字高亮
    private void setDescribeTip(int number) {
        // For 20, the initial state, one phrase of the hint is swapped before formatting. In both
        // cases the span from index 2 up to the last character, exclusive, of the formatted text
        // is coloured red.
        tv_describe_disease_tip.setVisibility(View.VISIBLE);
        if (number == 20) {
            tv_describe_disease_tip.setText(String.format(
                    getString(R.string.booking_pool_describe_hint).replace("还需", "至少"), number));
        } else {
            tv_describe_disease_tip
                    .setText(String.format(getString(R.string.booking_pool_describe_hint), number));
        }
        TextUtil.setHeighLightTextView(tv_describe_disease_tip, 2,
                tv_describe_disease_tip.getText().toString().length() - 1, Color.RED);
    }

    /**
     * Inserts imported illness text at the cursor, with a full-width comma before it unless either
     * comma form already precedes the cursor. Example: "cough" with the cursor at 5 and import
     * "fever" gives "cough，fever". At cursor 0 the text goes in with no separator, and a negative
     * selection start appends it. An empty or absent extra does nothing.
     */
    private void insertText(EditText edt, Intent data) {
        if (!TextUtils.isEmpty(data.getStringExtra("illnessInfos"))) {
            int index = edt.getSelectionStart();
            Editable edit = edt.getEditableText();//获取EditText的文字
            String str = edt.getText().toString();
            edt.requestFocus();
            if (index == 0) {
                edit.insert(index, data.getStringExtra("illnessInfos"));//光标所在位置插入文字
            } else if (index > 0 && index <= str.length()) {
                if (str.charAt(index - 1) == ',' || str.charAt(index - 1) == '，') {
                    edit.insert(index, data.getStringExtra("illnessInfos"));
                } else {
                    edit.insert(index, "，" + data.getStringExtra("illnessInfos"));
                }
            } else {
                edit.append(data.getStringExtra("illnessInfos"));//没有获取到光标的位置时
            }

            //处理最后出现英文的逗号或中文逗号
            str = edt.getText().toString();
            // Drops one trailing comma of either form left by the inserted text and moves the
            // cursor to the end.
            if (str.endsWith(",") || str.endsWith("，")) {
                edit = edit.replace(str.length() - 1, str.length(), "");
                edt.setText(edit);
                edt.setSelection(edt.getText().length());
            }
        }
    }

    /**
     * One handler serves five views bound in the injector and branches on the view id.
     */
    @OnClick({R.id.booking_pool_next_step_button, R.id.llayout_describe_disease_record,
            R.id.rlayout_disease_patient, R.id.rlayout_booking_pool_disease_name, R.id.last_describe_disease_illness_title_txt})
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_disease_patient:    //患者信息
                // Without a known patient the user has to add one first; the add screen reports
                // back under PATIENT_ADD_PATIENT_CODE.
                if (hasPatientList) {
                    PatientListActivity.startPatientListActivity(getActivity(), "POOL_TO_PATIENTLIST",
                            mPatientId, PATIENT_LIST_CODE);
                } else {
                    AddPatientActivity.startAddPatientActivityForResult(getActivity(), "0", true,
                            null, "POOL_TO_ADDPATUEBT", PATIENT_ADD_PATIENT_CODE);
                }
                break;

            case R.id.last_describe_disease_illness_title_txt:
                // Code 0x02 equals the literal 2 that onActivityResult handles by inserting the
                // imported text into the description.
                ShortcutImportActivity.startShortcutImportActivity(getActivity(), String.valueOf(User.newInstance().getUserId()),
                        mPatientId, 0x02);
                break;

            case R.id.rlayout_booking_pool_disease_name:
                KeyboardUtils.hideSoftInput(getActivity());
                // The current disease name is passed on to the search screen; the chosen name
                // returns under PATIENT_DISEASE_CODE.
                String diseaseStr =
                        tv_booking_pool_disease_name.getText() == null ? "" : tv_booking_pool_disease_name.getText().toString();
                SearchDiseaseActivity.startActivity(getActivity(), diseaseStr, PATIENT_DISEASE_CODE);
                break;

            case R.id.llayout_describe_disease_record:
                // Opens the dialog tied to the description box and starts it listening.
                IFlyTekDialog iFlyTekDialog = new IFlyTekDialog(getActivity(), edt_booking_pool_describe_disease);
                iFlyTekDialog.beginListen();
                break;

            case R.id.booking_pool_next_step_button:
                UmengUtil.umengClick(getActivity(), "Pool_plusPatientInformatioPage_Next");
                // Nothing is saved or launched unless checked passes. saveData runs before either
                // branch, so both carry the current inputs.
                if (checked()) {
                    saveData();
                    if (isDataCompleted) {
                        String hospitalName = getActivity().getIntent().getStringExtra("hospitalName");
                        String hospitalId = getActivity().getIntent().getStringExtra("hospitalId");
                        IntentInfoSubmitActivity
                                .startActivity(getActivity(), mPlusPoolOrderEntity, hospitalName, hospitalId);
                    } else {//资料不完善换页去完善就诊人资料
                        // Incomplete patient data go to the add-patient screen with the current
                        // patient; on return, onActivityResult continues to the next screen.
                        AddPatientActivity
                                .startAddPatientActivityForResult(getActivity(), "0", false, mPatientEntity,
                                        "POOL_TO_ADDPATUEBT", PATIENT_COMPLETE_INFO_CODE);
                    }
                }
                break;
        }
    }

    /**
     * Copies the current inputs into the order entity: patient id, trimmed disease name and
     * description, and the photo list held by the child photo fragment.
     */
    public void saveData() {
        mPlusPoolOrderEntity.setPatientId(mPatientId);
        mPlusPoolOrderEntity.setDisease(tv_booking_pool_disease_name.getText().toString().trim());
        mPlusPoolOrderEntity.setDescription(edt_booking_pool_describe_disease.getText().toString().trim());
        List<BaseEntity> imgList = FragmentShowData.getListData(getChildFragmentManager());
        mPlusPoolOrderEntity.setPhotoEntities(imgList);
    }

    //检验信息上传
    private boolean checked() {
        // Shows one message and returns false when patient, disease or description is blank after
        // trimming. The message joins a title with one part per missing field and drops a trailing
        // "、". A description under 20 trimmed characters fails with its own message; otherwise the
        // check returns true.
        String msg = getString(R.string.booking_pool_first_toast_title);
        if (TextUtils.isEmpty(tv_selected_patient.getText().toString().trim()) || TextUtils
                .isEmpty(tv_booking_pool_disease_name.getText().toString().trim()) || TextUtils
                .isEmpty(edt_booking_pool_describe_disease.getText().toString().trim())) {
            if (TextUtils.isEmpty(tv_selected_patient.getText().toString().trim())) {
                msg = msg + getString(R.string.booking_pool_first_toast_patient_part);
            }
            if (TextUtils.isEmpty(tv_booking_pool_disease_name.getText().toString().trim())) {
                msg = msg + getString(R.string.booking_pool_first_toast_disease_part);
            }
            if (TextUtils.isEmpty(edt_booking_pool_describe_disease.getText().toString().trim())) {
                msg = msg + getString(R.string.booking_pool_first_toast_desc_part);
            }
            if (msg.endsWith("、")) {
                msg = msg.substring(0, msg.length() - 1);
            }
            CustomToast.getDialog(getActivity()).showAlertMessage(msg);
            return false;
        } else if (edt_booking_pool_describe_disease.getText().toString().trim().length() < 20) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getString(R.string.booking_pool_describe_disease_toast));
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "Pool_plusPatientInformatioPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "Pool_plusPatientInformatioPage");
    }

    /**
     * Closes the host activity when the close event arrives through the subscription opened in
     * init.
     */
    public void onEvent(CloseBookingPoolProcessEvent event) {
        getActivity().finish();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the keys initData reads. Texts are saved only when non-empty, so otherwise initData
        // finds null and leaves those views alone.
        outState.putParcelable("mPlusPoolOrderEntity", mPlusPoolOrderEntity);
        if (!TextUtils.isEmpty(tv_selected_patient.getText().toString())) {
            outState.putString("mDefaultPatient", tv_selected_patient.getText().toString());
        }
        if (!TextUtils.isEmpty(tv_booking_pool_disease_name.getText().toString())) {
            outState.putString("mDiseaseName", tv_booking_pool_disease_name.getText().toString());
        }
        super.onSaveInstanceState(outState);
        TechTrack.trackBundle(outState, this);
    }

    //获取默认就诊人信息
    public static class GetDefaultPatientRequest
            extends AbsAPIRequestNew<PatientInfoSubmitFragment, BookingDefaultPatientInfo> {

        final PatientInfoSubmitActivity mActivity;

        /**
         * Fetches the user's default patient. On success with an id and a name, it fills the
         * fragment and chains IsShowShortcutRequest, which then sets the final page status.
         */
        public GetDefaultPatientRequest(PatientInfoSubmitFragment reference) {
            super(reference);
            mActivity = (PatientInfoSubmitActivity) reference.getActivity();
        }

        @Override
        public Class<BookingDefaultPatientInfo> getClazz() {
            return BookingDefaultPatientInfo.class;
        }

        @Override
        public String getApi() {
            return "user_getDefaultPatientByUserId";
        }

        @Override
        public void onSuccess(PatientInfoSubmitFragment patientInfoSubmitFragment,
                BookingDefaultPatientInfo bookingDefaultPatientInfo) {
            // The callback may arrive after the screen is closing, so it stops when the host is
            // gone or finishing.
            if (patientInfoSubmitFragment == null || patientInfoSubmitFragment.mActivity == null ||
                    patientInfoSubmitFragment.mActivity.isFinishing()) {
                return;
            }
            if (bookingDefaultPatientInfo != null && bookingDefaultPatientInfo.content != null
                    && bookingDefaultPatientInfo.content.id != null && bookingDefaultPatientInfo.content.name != null) {
                patientInfoSubmitFragment.hasPatientList = true;
                // An empty name still counts as a patient and sets the id, but the patient row
                // stays empty, so checked will still ask for a patient.
                if (!"".equals(bookingDefaultPatientInfo.content.name)) {
                    patientInfoSubmitFragment.setPatientInfoText(bookingDefaultPatientInfo.content);
                }
                patientInfoSubmitFragment.mPatientEntity = bookingDefaultPatientInfo.content;
                patientInfoSubmitFragment.mPatientId = bookingDefaultPatientInfo.content.id;
                IsShowShortcutRequest isShowShortcutRequest =
                        new IsShowShortcutRequest(patientInfoSubmitFragment, bookingDefaultPatientInfo.content.id);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(isShowShortcutRequest);
            } else {
                // With no default patient, the patient row will open the add screen; the page is
                // marked loaded here because no second request follows.
                patientInfoSubmitFragment.hasPatientList = false;
                patientInfoSubmitFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }

        @Override
        public void onError(PatientInfoSubmitFragment patientInfoSubmitFragment, int errorCode, String msg) {
            // Marks the page as failed and shows the server message.
            patientInfoSubmitFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            CustomToast.getDialog(patientInfoSubmitFragment.getActivity()).showAlertMessage(msg);
        }
    }

    //查询是否有历史病历
    public static class IsShowShortcutRequest
            extends AbsAPIRequestNew<PatientInfoSubmitFragment, IsShowShortcutInfo> {

        final PatientInfoSubmitActivity mActivity;

        /**
         * Asks, for one patient id, whether an old illness record exists and whether the patient's
         * data are complete; each answer is compared with "1".
         */
        public IsShowShortcutRequest(PatientInfoSubmitFragment reference, String patientId) {
            super(reference);
            putParams("patientId", patientId);
            mActivity = (PatientInfoSubmitActivity) reference.getActivity();
        }

        @Override
        public Class<IsShowShortcutInfo> getClazz() {
            return IsShowShortcutInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_isHasOldDiseaseAndDataCompleted";
        }

        @Override
        public void onSuccess(PatientInfoSubmitFragment patientInfoSubmitFragment, IsShowShortcutInfo isShowShortcutInfo) {
            if (isShowShortcutInfo != null && isShowShortcutInfo.content != null
                    && isShowShortcutInfo.content.hasOldDisease != null && isShowShortcutInfo.content.isDataCompleted != null) {

                // Shows the history import link only when the server reports an old record.
                if ("1".equals(isShowShortcutInfo.content.hasOldDisease)) {
                    patientInfoSubmitFragment.last_describe_disease_illness_title_txt.setVisibility(View.VISIBLE);
                } else {
                    patientInfoSubmitFragment.last_describe_disease_illness_title_txt.setVisibility(View.GONE);
                }

                // Any value other than "1" means incomplete, so the next button will route through
                // the completion screen.
                patientInfoSubmitFragment.isDataCompleted = "1".equals(isShowShortcutInfo.content.isDataCompleted);
                patientInfoSubmitFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                // A response missing either flag marks the page as failed.
                patientInfoSubmitFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }

        @Override
        public void onError(PatientInfoSubmitFragment patientInfoSubmitFragment, int errorCode, String msg) {
            patientInfoSubmitFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            CustomToast.getDialog(patientInfoSubmitFragment.getActivity()).showAlertMessage(msg);
        }
    }
}
