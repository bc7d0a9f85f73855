/*
 * Runs the first step of a consult request: it asks the server whether the user may ask a
 * question, lists the user's patients in a grid, and collects how long the illness has lasted and
 * whether a hospital visit took place. Every choice is written to the shared IntentionDto. A tap
 * in the grid only changes its tmp-selected patient fields, which onRightClick copies into the
 * confirmed patient fields once validation passes. When a doctor is being asked, a booking_getFlow
 * request can stop the flow with a dialog for an ongoing case or a repeated request. Otherwise
 * nextPager opens the next page directly when freeIntention is "0", or first runs
 * IntentionLimitFreeConsultApi with this fragment as its listener, whose callback is
 * nextPagerForCommit.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.base.utils.UtilsContext;
import com.android.comm.view.SupportPopupWindow;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.api.IntentionLimitFreeConsultApi;
import com.selvotec.android.a_patient.intention.entity.GetFlowEntity;
import com.selvotec.android.a_patient.intention.entity.IntentionAbleEntity;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.IntentionSimpleDialog;
import com.selvotec.android.a_patient.view.SimpleDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PatientFragment extends AbsBaseFragment implements View.OnClickListener,
        IntentionLimitFreeConsultApi.OnCanFreeCommitListener, IErrorPage {
    /**
     * Illness-duration codes, stored in the DTO as strings. Popup rows 0 to 3 map to codes 1 to 4,
     * and onResume maps "1" to "4" back to the labels built in initData.
     */
    private static final int DISEASE_A_WEEK = 1;
    private static final int DISEASE_A_MONTH = 2;
    private static final int DISEASE_HALF_YEAR = 3;
    private static final int DISEASE_HALF_YEAR_ABOVE = 4;
    /**
     * Popup height in dp; showPopup converts it to pixels with dip2px.
     */
    private static final int POP_HEIGHT = 192;
    @InjectView(R.id.sv_layout_patient)
    ScrollView svLayoutPatient;
    @InjectView(R.id.ll_intention_select_patient)
    LinearLayout llSelectPatient;
    @InjectView(R.id.ll_intention_able_remind)
    LinearLayout llRemind;
    @InjectView(R.id.consult_match_doctor_tip)
    LinearLayout matchDoctorTip;
    @InjectView(R.id.tv_third_step_title)
    TextView tvThirdStepTitle;
    @InjectView(R.id.tv_select_patient_title)
    TextView tvSelectPatientTitle;
    @InjectView(R.id.gv_patient_list)
    GridView patientGridView;
    @InjectView(R.id.llayout_disease_time)
    LinearLayout mRlayoutDiseaseTime;
    @InjectView(R.id.tv_disease_time_data)
    TextView mTvDiseaseTimeData;
    @InjectView(R.id.ll_no_checked)
    LinearLayout llNoChecked;
    @InjectView(R.id.ll_checked)
    LinearLayout llChecked;
    @InjectView(R.id.tv_no_checked)
    TextView tvNoChecked;
    @InjectView(R.id.tv_checked)
    TextView tvChecked;

    @InjectView(R.id.ll_select_patient)
    LinearLayout mLlSelectPatient;


    /**
     * Found in the activity's layout, not the fragment's. It is shown while the illness-time popup
     * is open, hidden by the popup's dismiss listener, and also gets a click listener in init.
     */
    TextView mTvShadow;
    /**
     * Keeps the dialog from showDialog or showIntentionDialog so its button callbacks can dismiss
     * it. A later call replaces the reference.
     */
    BaseDialog isOutDialog;
    private PopupWindow mDiseaseTimePop;
    private List<String> mDiseaseTimeList;
    private BaseDialog mCancelDialog;
    private IntentionSimpleDialog mDialog;
    /**
     * Shared state that this page reads and writes. onSaveInstanceState saves it, and clear or
     * clearWithoutDoctor reset it.
     */
    private IntentionDto intentionDto = IntentionDto.getInstance();
    /**
     * Set only from the intention_allowQuestion response. While it is false, onRightClick does
     * nothing and the back button finishes the activity without asking.
     */
    private Boolean canAllowQuestion = false;
    /**
     * The same list the adapter shows, so the grid click position indexes it directly.
     */
    private List<PatientEntity.PatientEntityInfo> patientList;
    private PatientAdapter patientAdapter;
    /**
     * Static, so it keeps its value past this fragment; it is passed to PatientAddActivity. It is
     * true once a patient-list response carries content.
     */
    public static boolean isHavePatient = false;
    /**
     * Id of an existing consult request from booking_getFlow; the right button of
     * showIntentionDialog opens it.
     */
    private String intentionId;
    /**
     * Case id of an ongoing exchange from booking_getFlow; the right button of showDialog uses it.
     */
    private String mCaseId;
    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_able;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        mDialog = new IntentionSimpleDialog();
        intentionDto = IntentionDto.getInstance();
        initTitle();
        matchDoctorTip.setVisibility(View.VISIBLE);
        llSelectPatient.setVisibility(View.GONE);
        llRemind.setVisibility(View.GONE);
        intentionAble();

        // tv_shadow must exist in the host activity's layout; otherwise findViewById returns null
        // and the click-listener call below throws.
        mTvShadow = (TextView) getActivity().findViewById(R.id.tv_shadow);
        mRlayoutDiseaseTime.setOnClickListener(this);
        mTvShadow.setOnClickListener(this);
        llNoChecked.setOnClickListener(this);
        llChecked.setOnClickListener(this);
        initData();
        initGridListener();
    }

    /**
     * A listener added on each init call, fired after every layout pass of the grid.
     */
    private void initGridListener() {
        patientGridView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        runChangeLayout();
                    }
                });
    }

    /**
     * Each layout pass, including one caused by notifyDataSetChanged after a patient tap,
     * schedules a scroll up by the grid's height 300 ms later. For example, a 400 px grid gives
     * scrollBy(0, -400), and ScrollView stops at the top. The check inside the Runnable covers
     * views that were reset during the delay.
     */
    private void runChangeLayout() {
        if (svLayoutPatient != null)
            svLayoutPatient.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (svLayoutPatient == null || patientGridView == null) return;
                    svLayoutPatient.scrollBy(0, -patientGridView.getHeight());
                }
            }, 300);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the DTO singleton itself under the key "intentionDao".
        if (outState != null)
            outState.putSerializable("intentionDao", IntentionDto.getInstance());
    }

    /**
     * Label order must match the position switch in initDiseaseTimeListView and the codes decoded
     * in onResume: index 0 is code 1, up to index 3, which is code 4.
     */
    private void initData() {
        mDiseaseTimeList = new ArrayList<>();
        mDiseaseTimeList.add("一周内");
        mDiseaseTimeList.add("一月内");
        mDiseaseTimeList.add("半年内");
        mDiseaseTimeList.add("大于半年");
    }

    private void setNoCheckedShow() {
    }

    @Override
    protected void onRefresh() {
        intentionAble();
    }

    @Override
    public void onResume() {
        // Re-enables the add-patient button that onAddPatient disabled, so returning from
        // PatientAddActivity allows it to open again. The illness-time label is restored from the
        // DTO code. An unknown code leaves the label empty but visible.
        super.onResume();
        canOpenAddPatientPage = true;
        String patientTime = "";
        if (intentionDto.getPatientCourseTime() != null) {
            switch (intentionDto.getPatientCourseTime()) {
                case "1":
                    patientTime = "一周内";
                    break;
                case "2":
                    patientTime = "一月内";
                    break;
                case "3":
                    patientTime = "半年内";
                    break;
                case "4":
                    patientTime = "大于半年";
                    break;
                default:
                    break;
            }
            mTvDiseaseTimeData.setText(patientTime);
            mTvDiseaseTimeData.setVisibility(View.VISIBLE);
        }
        // 当前选择的是不是患者不为空就更新患者信息
        if (!intentionDto.isEmptyTmpSelectedPatientId()) {
            // A pending grid selection means the list is fetched again, so the highlight matches
            // the DTO. Loading ends in the list callback's success or failure branch.
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            getPatientList();
        } else {
            // 没有就初始化为dto中的病患信息
            intentionDto.setTmpSelectedPatientId(intentionDto.getPatientId());
            intentionDto.setTmpSelectedPatientName(intentionDto.getPatientName());
            intentionDto.setTmpSelectedMobilePhone(intentionDto.getMobilePhone());
        }
        setSelectPatientModuleHide();
    }

    /**
     * Hides the patient chooser when the activity was started with a Parcelable "patient" extra
     * that has a non-null patientId. Nothing here shows the chooser again.
     */
    private void setSelectPatientModuleHide() {
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            PatientMedicalEntity.Patient patient = getActivity().getIntent().getExtras().getParcelable("patient");
            if (patient != null && patient.patientId != null)
                mLlSelectPatient.setVisibility(View.GONE);
        }
    }

    /**
     * An empty freeIntention uses the doctor name for the title when there is one. "1" and "0"
     * both use getDoctorName with different wording, and only "0" also renames the third-step
     * title. Any other value leaves the title as it was, but the right title is always set. Each
     * branch casts the host to PatientActivity, so the fragment must live in one.
     */
    private void initTitle() {
        String freeIntention = intentionDto.getFreeIntention();
        if (TextUtils.isEmpty(freeIntention)) {
            String doctorName = intentionDto.getDoctorNameForTitle();
            if (TextUtils.isEmpty(doctorName)) {
                ((PatientActivity) (getActivity())).setTitleBarTitle("免费咨询");
            } else {
                ((PatientActivity) (getActivity())).setTitleBarTitle(String.format("免费咨询%s医生", doctorName));
            }
        } else if (TextUtils.equals(freeIntention, "1")) {
            ((PatientActivity) (getActivity()))
                    .setTitleBarTitle(String.format("免费咨询%s医生", intentionDto.getDoctorName()));
        } else if (TextUtils.equals(freeIntention, "0")) {
            ((PatientActivity) (getActivity()))
                    .setTitleBarTitle(String.format("在线咨询%s医生", intentionDto.getDoctorName()));
            tvThirdStepTitle.setText("支付并提交");
        }
        ((PatientActivity) (getActivity())).setTitleBarRightTitle("下一步");
    }

    /**
     * Checks run in this order. A change of patient first clears earlier edits except the doctor.
     * Then come illness time, the hospital-visit choice, and the patient. Example: tmp id "7" and
     * confirmed id "5" trigger clearWithoutDoctor before any of the checks.
     */
    public void onRightClick(View v) {
        if (canAllowQuestion) {// 用户是否能够提问
            // 默认选择的病人和之前用户选择的病人不一样，需要清空用户之前的编辑信息
            if (!intentionDto.isEmptyTmpSelectedPatientId()
                    && !intentionDto.isEmptyPatientId()
                    && !intentionDto.getPatientId().equals(intentionDto.getTmpSelectedPatientId())) {
                intentionDto.clearWithoutDoctor();
            }

            if (intentionDto.getPatientCourseTime() == null) {
                mDialog.showDialog(getActivity(), "请选择患病多久了");
            } else if ("0".equals((String) llNoChecked.getTag()) && "0".equals((String) llChecked.getTag())) {
                mDialog.showDialog(getActivity(), "请选择是否去医院就诊过");
            } else {
                // The copy happens even when the tmp fields are empty, so a patient deselected in
                // the grid clears the confirmed patient and the choose-patient dialog follows.
                intentionDto.setPatientId(intentionDto.getTmpSelectedPatientId());
                intentionDto.setPatientName(intentionDto.getTmpSelectedPatientName());
                intentionDto.setMobilePhone(intentionDto.getTmpSelectedMobilePhone());
                if (!intentionDto.isEmptyPatientId()) {
                    // When a doctor is being asked, booking_getFlow first checks for an ongoing
                    // case or a repeated request, and HaveFlowAPI calls nextPager itself when
                    // neither exists.
                    if (intentionDto.isAskForDoctor()) {
                        HaveFlowAPI api = new HaveFlowAPI(this);
                        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
                    } else {
                        nextPager(this);
                    }

                } else
                    mDialog.showDialog(getActivity(), "请选择患者姓名!");
            }
        }
    }

    @OnClick(R.id.tv_back_index)
    public void onBackClick(View view) {
        if (canAllowQuestion) {
            showCancelDialog(getActivity(), "您确认要取消提问吗？", "取消", "确认");
        } else {
            getActivity().finish();
        }
    }

    /**
     * Stops PatientAddActivity from opening twice before this page resumes; onResume sets it back
     * to true.
     */
    private Boolean canOpenAddPatientPage = true;

    @OnClick(R.id.tv_add_patient)
    public void onAddPatient(View view) {
        if (canOpenAddPatientPage) {
            canOpenAddPatientPage = false;
            PatientAddActivity.startActivity(getActivity(), isHavePatient);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llayout_disease_time:
                // The popup is built once and reused. update() refreshes it before it is shown
                // below the row.
                if (mDiseaseTimePop == null) {
                    mDiseaseTimePop = showPopup();
                }
                mDiseaseTimePop.update();
                mDiseaseTimePop.showAsDropDown(mRlayoutDiseaseTime);
                mTvShadow.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_no_checked:
                // The two options form a pair where at most one is chosen and either can be
                // unchosen. Tapping a chosen option unchooses it; tapping the other chooses that
                // one and resets this one. Unchoosing does not change isChecked in the DTO, which
                // keeps the last chosen value.
                if ("0".equals((String) llNoChecked.getTag())) {
                    intentionDto.setIsChecked("0");
                    llNoChecked.setTag("1");
                    llNoChecked.setBackgroundResource(R.drawable.shape_white_bluestroke);
                    tvNoChecked.setTextColor(Color.WHITE);
                } else {
                    llNoChecked.setTag("0");
                    llNoChecked.setBackgroundResource(R.drawable.shape_white_graystroke);
                    tvNoChecked.setTextColor(getResources().getColor(R.color.service_gray));
                }
                llChecked.setTag("0");
                llChecked.setBackgroundResource(R.drawable.shape_white_graystroke);
                tvChecked.setTextColor(getResources().getColor(R.color.service_gray));
                break;
            case R.id.ll_checked:
                if ("0".equals((String) llChecked.getTag())) {
                    intentionDto.setIsChecked("1");
                    llChecked.setTag("1");
                    llChecked.setBackgroundResource(R.drawable.shape_white_bluestroke);
                    tvChecked.setTextColor(Color.WHITE);
                } else {
                    llChecked.setTag("0");
                    llChecked.setBackgroundResource(R.drawable.shape_white_graystroke);
                    tvChecked.setTextColor(getResources().getColor(R.color.service_gray));
                }
                llNoChecked.setTag("0");
                llNoChecked.setBackgroundResource(R.drawable.shape_white_graystroke);
                tvNoChecked.setTextColor(getResources().getColor(R.color.service_gray));
                break;
            case R.id.ll_not_checked:
                setNoCheckedShow();
                // Sets the DTO to not checked and drops any hospital data held in the DTO.
                intentionDto.setIsChecked("0");
                intentionDto.clearHospitalFaculty();
                break;
            default:
                break;
        }
    }

    /**
     * Asks intention_allowQuestion for the current user. When asking is allowed, the patient list
     * is loaded and its reply ends the loading state. When it is refused, the success status is
     * set here and the reminder block is shown. Both callbacks return early if the fragment is
     * detached or its views were reset.
     */
    public void intentionAble() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("intention_allowQuestion");
        builder.put("userId", String.valueOf(User.newInstance().getUserId()));
        builder.request(new RequestCallbackV3<IntentionAbleEntity>() {
            @Override
            public void onSuccess(APIRequest request, IntentionAbleEntity response) {
                if (getActivity() == null || llRemind == null) return;
                // A null response or content changes nothing, so canAllowQuestion stays at its
                // previous value.
                if (response != null && response.content != null)
                    if (response.content.canAllowQuestion()) {
                        getPatientList();
                        llRemind.setVisibility(View.GONE);
                        llSelectPatient.setVisibility(View.VISIBLE);
                        ((PatientActivity) (getActivity())).setTitleBarRightTitle("下一步");
                        canAllowQuestion = true;
                    } else {
                        // Status codes such as FRAGMENT_STATUS_LOADING (loading), FRAGMENT_STATUS_SUCCESS and FRAGMENT_STATUS_ERROR (error) are passed
                        // to the base fragment. This file uses the same codes throughout.
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        llSelectPatient.setVisibility(View.GONE);
                        llRemind.setVisibility(View.VISIBLE);
                        ((PatientActivity) (getActivity())).setTitleBarRightTitle("");
                        canAllowQuestion = false;
                    }
            }

            @Override
            public Class<IntentionAbleEntity> getClazz() {
                return IntentionAbleEntity.class;
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String errorMessage) {
                // On failure the right title is cleared and the error status is set. Retrying from
                // the error page runs onErrorRefresh.
                if (getActivity() == null || llRemind == null) return;
                ((PatientActivity) (getActivity())).setTitleBarRightTitle("");
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                defaultErrorHandle(errorCode, errorMessage);
                ErrorPageHelper.displayErrorPage(PatientFragment.this, errorCode, errorMessage, null);
            }
        });
    }

    // 获取患者列表
    public void getPatientList() {
        // doctorId is sent only when a specific doctor is being asked.
        RequestBuilder builder = new RequestBuilder();
        builder.api("proposal_showMyPatients");
        builder.put("currentUserId", String.valueOf(User.newInstance().getUserId()));
        if (intentionDto.isAskForDoctor())
            builder.put("doctorId", intentionDto.getDoctorId());
        builder.request(new RequestCallbackV3<PatientEntity>() {
            @Override
            public void onSuccess(APIRequest request, PatientEntity response) {
                // A null content shows the no-patient title and hides the grid. A non-null list is
                // bound even when it is empty. A null response changes nothing, so a loading
                // status set in onResume stays.
                if (response != null) {
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    if (response.content == null) {
                        isHavePatient = false;
                        tvSelectPatientTitle.setText(R.string.intention_select_patient_title_none);
                        patientGridView.setVisibility(View.GONE);
                    } else {
                        isHavePatient = true;
                        tvSelectPatientTitle.setText(R.string.intention_select_patient_title);
                        patientGridView.setVisibility(View.VISIBLE);
                        bindPatientData(response.content);
                    }
                }
            }

            @Override
            public Class<PatientEntity> getClazz() {
                return PatientEntity.class;
            }


            @Override
            public void onFailed(APIRequest request, int errorCode, String errorMessage) {
                // The loading status is cleared only when it is current, so an error status set
                // elsewhere is not overwritten.
                ToastUtil.longShow("抱歉，好像系统有异常！");
                if (getFragmentStatus() == FRAGMENT_STATUS_LOADING)
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields. The delayed scroll and the intentionAble callbacks test these
        // fields for null before using them.
        ButterKnife.reset(this);
    }

    @Override
    public int getErrorLayout() {
        return ErrorPageHelper.getAbsFragmentErrorPageLayoutID();
    }

    @Override
    protected void onErrorLayoutInit(View view) {
        super.onErrorLayoutInit(view);
    }

    @Override
    public void onErrorRefresh() {
        // Sets the loading status before the permission check starts again.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        onRefresh();
    }

    @Override
    public View getErrorViewLayout() {
        return getErrorPageLayout();
    }

    @Override
    public String getPageSource() {
        return "免费咨询--首页点击免费咨询后";
    }

    /**
     * A static class that receives the fragment as a parameter in its callbacks instead of holding
     * an implicit outer reference. Its parameters are read at construction, after onRightClick has
     * copied the tmp patient into patientId.
     */
    public static class HaveFlowAPI extends AbsAPIRequestNew<PatientFragment, GetFlowEntity> {
        public HaveFlowAPI(PatientFragment reference) {
            super(reference);
            putParams("patientId", reference.intentionDto.getPatientId());
            putParams("doctorId", reference.intentionDto.getDoctorId());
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
        public void onSuccess(PatientFragment patientFragment, GetFlowEntity response) {
            // A null response or content skips the duplicate checks and goes straight on.
            if (response != null && response.content != null)
                patientFragment.isDisplayFlowDialog(patientFragment, response);
            else {
                patientFragment.nextPager(patientFragment);
            }
        }

        @Override
        public void onError(PatientFragment patientFragment, int errorCode, String msg) {
            // An error stops the flow on this page with the error status set.
            patientFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            patientFragment.defaultErrorHandle(errorCode, msg);
        }
    }

    /**
     * A caseId other than null, "" or "0" means an exchange is ongoing. With an empty
     * freeIntention the user is asked first; otherwise FlowDetailActivity opens directly. The
     * repeated-request check runs only when there is no such case. Example: caseId "0" with
     * intentionId "12" leads to showIntentionDialog.
     */
    private void isDisplayFlowDialog(PatientFragment patientFragment, GetFlowEntity response) {
        if (response.content.caseId != null && !response.content.caseId.equals("") && !response.content.caseId.equals("0")) {
            patientFragment.mCaseId = response.content.caseId;
            if (TextUtils.isEmpty(patientFragment.intentionDto.getFreeIntention())) {
                patientFragment.showDialog("该患者与大夫有正在交流的咨询");
            } else {
                Intent intent = new Intent(patientFragment.getActivity(), FlowDetailActivity.class);
                intent.putExtra("doctorId", patientFragment.intentionDto.getDoctorId());
                intent.putExtra("patientId", patientFragment.intentionDto.getPatientId());
                intent.putExtra("caseId", patientFragment.mCaseId);
                intent.putExtra("caseType", "flow");
                patientFragment.startActivity(intent);
            }
        } else {
            patientFragment.isRepeatCommit(patientFragment, response);
        }
    }

    private void isRepeatCommit(PatientFragment patientFragment, GetFlowEntity response) {
        // Only null and "0" count as no request. Any other value, including "", opens the dialog
        // instead of moving on.
        if (response.content.intentionId != null && !"0".equals(response.content.intentionId)) {
            patientFragment.intentionId = response.content.intentionId;
            patientFragment.showIntentionDialog("该患者已经存在与当前大夫的咨询请求，请不要重复提交");
        } else {
            patientFragment.nextPager(patientFragment);
        }
    }


    private void nextPager(PatientFragment patientFragment) {
        // freeIntention "0" moves on at once with 1. Any other value, including empty, waits for
        // IntentionLimitFreeConsultApi, which gets this fragment as its listener.
        if (TextUtils.equals(intentionDto.getFreeIntention(), "0")) {
            nextPagerForCommit(1);
        } else
            HelperFactory.getInstance().getAPIHelper()
                    .putNewAPI(new IntentionLimitFreeConsultApi(this, this, "FREE_CONSULT"));
    }

    @Override
    public void nextPagerForCommit(int isCanFreeCommit) {
        // Only 1 moves on; other values do nothing. The hospital-visit answer picks the next
        // activity, and the requestCode extra (-1 when absent) and availableClickFrom are passed
        // on.
        if (isCanFreeCommit == 1) {
            String availableClickFrom = getAvailableClickFromString(this);
            int requestCode = getActivity().getIntent().getIntExtra("requestCode", -1);
            if (intentionDto.isChecked())
                IntentionDiseaseActivity.startActitity(getActivity(), requestCode, availableClickFrom);
            else
                IntentionDiseaseNoExamineActivity.startActitity(getActivity(), requestCode, availableClickFrom);
        }
    }

    @Override
    public void onCheckLimitError(int errcode, String msg) {
    }

    /**
     * Returns "" when there is no activity or intent, but null when the intent has no such extra.
     */
    private String getAvailableClickFromString(PatientFragment patientFragment) {
        String availableClickFrom = "";
        if (patientFragment.getActivity() != null && patientFragment.getActivity().getIntent() != null) {
            availableClickFrom = patientFragment.getActivity().getIntent().getStringExtra("availableClickFrom");
        }
        return availableClickFrom;
    }

    private void showDialog(String msg) {
        // The right button continues the existing exchange in FlowDetailActivity, using the
        // mCaseId stored by isDisplayFlowDialog.
        isOutDialog = SimpleDialog.showDialog(getActivity(), msg, "取消", "继续交流", new SimpleDialog.IOnYanDialogCilck() {
            @Override
            public void onLeft() {
                isOutDialog.dismiss();
            }

            @Override
            public void onRight() {
                Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
                intent.putExtra("caseId", mCaseId);
                intent.putExtra("patientId", intentionDto.getPatientId());
                intent.putExtra("doctorId", intentionDto.getDoctorId());
                intent.putExtra("caseType", "flow");
                startActivity(intent);
                isOutDialog.dismiss();
            }
        });
    }

    private void showIntentionDialog(String msg) {
        // The right button opens the existing request by the intentionId that isRepeatCommit
        // stored.
        isOutDialog = SimpleDialog.showDialog(getActivity(), msg, "取消", "去查看", new SimpleDialog.IOnYanDialogCilck() {
            @Override
            public void onLeft() {
                isOutDialog.dismiss();
            }

            @Override
            public void onRight() {
                NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 241,
                        intentionId, 4086);
                isOutDialog.dismiss();
            }
        });
    }

    /**
     * Each row is highlighted by comparing its patientId with the DTO's tmp selection, so
     * notifyDataSetChanged after a tap is enough to move the highlight.
     */
    class PatientAdapter extends BaseAdapter {
        List<PatientEntity.PatientEntityInfo> list;

        public PatientAdapter(List<PatientEntity.PatientEntityInfo> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            PatientEntity.PatientEntityInfo patientEntityInfo = list.get(position);
            ViewHolder viewHolder = null;
            // Rows are recycled through the holder kept in the view tag. Both branches below set
            // the selected state, bold text, color and background, so a recycled row never keeps
            // the previous row's look.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_intention_patient, null);
                viewHolder = new ViewHolder();
                viewHolder.tvPatientName = (TextView) convertView.findViewById(R.id.tv_patient_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvPatientName.setText(patientEntityInfo.patientName);
            TextPaint tp = viewHolder.tvPatientName.getPaint();
            // patientId must not be null here. An empty tmp id matches no row, so nothing is
            // highlighted.
            if (patientEntityInfo.patientId.equals(intentionDto.getTmpSelectedPatientId())) {
                viewHolder.tvPatientName.setSelected(true);
                convertView.setBackgroundResource(R.drawable.selector_shape_white_blue);
                tp.setFakeBoldText(true);
                viewHolder.tvPatientName.setTextColor(Color.WHITE);
            } else {
                viewHolder.tvPatientName.setSelected(false);
                tp.setFakeBoldText(false);
                viewHolder.tvPatientName.setTextColor(getResources().getColor(R.color.service_gray));
                convertView.setBackgroundResource(R.drawable.selector_intention_gray_blue);
            }

            return convertView;
        }
    }

    /**
     * Called on every list fetch, and it replaces both the list and the adapter. patientList and
     * the adapter share one list, so click positions line up with rows.
     */
    public void bindPatientData(List<PatientEntity.PatientEntityInfo> list) {
        patientList = list;
        patientAdapter = new PatientAdapter(list);
        patientGridView.setAdapter(patientAdapter);
        patientGridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Tapping the highlighted patient deselects it by writing empty strings; tapping any other
     * patient selects it. The current state is read from the row's TextView, which getView set
     * from the DTO.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            view.setSaveEnabled(true);
            PatientEntity.PatientEntityInfo patientEntity = patientList.get(position);
            TextView tvPatientName = (TextView) view.findViewById(R.id.tv_patient_name);
            if (tvPatientName.isSelected()) {
                intentionDto.setTmpSelectedPatientId("");
                intentionDto.setTmpSelectedPatientName("");
                intentionDto.setTmpSelectedMobilePhone("");
            } else {
                intentionDto.setTmpSelectedPatientId(patientEntity.patientId);
                intentionDto.setTmpSelectedPatientName(patientEntity.patientName);
                intentionDto.setTmpSelectedMobilePhone(patientEntity.mobilePhone);
            }
            patientAdapter.notifyDataSetChanged();
        }
    };

    static class ViewHolder {
        TextView tvPatientName;
    }

    /**
     * Without permission to ask, the DTO is cleared and the activity finishes at once. Otherwise
     * only the confirm button clears and finishes.
     */
    public void showCancelDialog(Activity activity, String msg, String leftBtn, String rightBtn) {
        if (!canAllowQuestion) {
            intentionDto.clear();
            getActivity().finish();
        } else {
            mCancelDialog = SimpleDialog.showDialog(activity, msg, leftBtn, rightBtn, new SimpleDialog.IOnYanDialogCilck() {
                @Override
                public void onLeft() {
                    mCancelDialog.dismiss();
                }

                @Override
                public void onRight() {
                    mCancelDialog.dismiss();
                    intentionDto.clear();
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Full width and POP_HEIGHT dp tall. Being focusable with a background lets an outside tap
     * dismiss it, and dismissal hides the shadow view.
     */
    private PopupWindow showPopup() {
        View pop = View.inflate(getActivity(), R.layout.a_popup_diseasetime, null);
        ListView diseaseTimeLv = (ListView) pop.findViewById(R.id.lv_diseasetime_pop);
        initDiseaseTimeListView(diseaseTimeLv);

        PopupWindow popupWindow = new SupportPopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, UtilsContext.dip2px(getActivity(), POP_HEIGHT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mTvShadow != null) {
                    mTvShadow.setVisibility(View.GONE);
                }
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_shape_white));
        return popupWindow;
    }

    /**
     * Picking a row shows its label, dismisses the popup and stores the code position + 1 as a
     * string. For example, row 2 stores "3". Positions outside 0 to 3 update the label but no
     * code.
     */
    private void initDiseaseTimeListView(ListView listView) {
        BaseAdapter mDiseaseTimeAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mDiseaseTimeList.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(getActivity(), R.layout.a_item_intention_diseasetime, null);
                }
                TextView tvDiseaseTime = (TextView) convertView.findViewById(R.id.tv_intention_disease_time);
                tvDiseaseTime.setText(mDiseaseTimeList.get(position));
                return convertView;
            }
        };
        listView.setAdapter(mDiseaseTimeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvDiseaseTimeData.setVisibility(View.VISIBLE);
                mTvDiseaseTimeData.setText(mDiseaseTimeList.get(position));
                mDiseaseTimePop.dismiss();

                switch (position) {
                    case 0:
                        intentionDto.setPatientCourseTime(String.valueOf(DISEASE_A_WEEK));
                        break;
                    case 1:
                        intentionDto.setPatientCourseTime(String.valueOf(DISEASE_A_MONTH));
                        break;
                    case 2:
                        intentionDto.setPatientCourseTime(String.valueOf(DISEASE_HALF_YEAR));
                        break;
                    case 3:
                        intentionDto.setPatientCourseTime(String.valueOf(DISEASE_HALF_YEAR_ABOVE));
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Reports this page to UmengUtil under "ask_step_1" on resume, paired with the same key on
     * pause.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        UmengUtil.umengOnFragmentResume(this, "ask_step_1");
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        UmengUtil.umengOnFragmentPause(this, "ask_step_1");
    }
}
