/*
 * A screen fragment that shows the details of one consultation case and a strip about the doctor.
 * init binds the views, registers with EventBus, reads the doctor and proposal extras from the
 * host activity's intent, then queues a RequestDate call. The call's onSuccess hands the parsed
 * entity to updateUI, which fills or hides each case section and then fills the doctor strip.
 * Clicks on the strip either start a new consult or open the doctor's home page. If the user must
 * log in first, a pending-ask flag lets the LoginEvent resume the consult.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.PatientInfo;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.drinformation.PrePopupDialog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own click listener for the three clickable header views that are wired in initView.
 */
public class ConsultingInfoFragment extends AbsPreBaseFragment implements View.OnClickListener {
    /**
     * Each annotated field is filled from the layout by ButterKnife.inject in init and is null
     * before that call.
     */
    @InjectView(R.id.pre_consiltng_info_updatetime)
    TextView pre_consiltng_info_updatetime;
    @InjectView(R.id.pre_consiltng_info_title)
    TextView pre_consiltng_info_title;
    @InjectView(R.id.pre_consiltng_info_title_desc)
    TextView pre_consiltng_info_title_desc;
    @InjectView(R.id.pre_consiltng_info_disease)
    TextView pre_consiltng_info_disease;
    @InjectView(R.id.pre_consiltng_info_disease_desc)
    TextView pre_consiltng_info_disease_desc;
    @InjectView(R.id.pre_consiltng_info_illness)
    TextView pre_consiltng_info_illness;
    @InjectView(R.id.pre_consiltng_info_illness_desc)
    TextView pre_consiltng_info_illness_desc;
    @InjectView(R.id.pre_condition_checkandtreat_title)
    TextView pre_condition_checkandtreat_title;
    @InjectView(R.id.pre_condition_checkandtreat_desc)
    TextView pre_condition_checkandtreat_desc;
    @InjectView(R.id.pre_consiltng_info_help)
    TextView pre_consiltng_info_help;
    @InjectView(R.id.pre_consiltng_info_help_desc)
    TextView pre_consiltng_info_help_desc;
    @InjectView(R.id.pre_consiltng_info_clinic_department)
    TextView pre_consiltng_info_clinic_department;
    @InjectView(R.id.pre_consiltng_info_clinic_department_desc)
    TextView pre_consiltng_info_clinic_department_desc;
    @InjectView(R.id.pre_consiltng_info_treatment)
    TextView pre_consiltng_info_treatment;
    @InjectView(R.id.pre_consiltng_info_treatment_desc)
    TextView pre_consiltng_info_treatment_desc;
    @InjectView(R.id.pre_consiltng_info_drug)
    TextView pre_consiltng_info_drug;
    @InjectView(R.id.pre_consiltng_info_drug_desc)
    TextView pre_consiltng_info_drug_desc;
    @InjectView(R.id.pre_consiltng_info_medicalHistory)
    TextView pre_consiltng_info_medicalHistory;
    @InjectView(R.id.pre_consiltng_info_medicalHistory_desc)
    TextView pre_consiltng_info_medicalHistory_desc;
    @InjectView(R.id.pre_consiltng_info_data_photo)
    TextView pre_consiltng_info_data_photo;
    @InjectView(R.id.pre_consiltng_info_data_photo_desc)
    TextView pre_consiltng_info_data_photo_desc;
    @InjectView(R.id.pre_consiltng_info_inspection_report)
    TextView pre_consiltng_info_inspection_report;
    @InjectView(R.id.pre_consiltng_info_inspection_report_desc)
    TextView pre_consiltng_info_inspection_report_desc;
    @InjectView(R.id.pre_consiltng_info_archive)
    TextView pre_consiltng_info_archive;
    @InjectView(R.id.pre_consiltng_info_archive_desc)
    TextView pre_consiltng_info_archive_desc;
    @InjectView(R.id.ll_doctor_info)
    LinearLayout mLlDoctorInfo;
    @InjectView(R.id.tv_doctor_position)
    TextView mTvDoctorPosition;
    @InjectView(R.id.tv_help_count)
    TextView mTvHelpCount;
    @InjectView(R.id.tv_effect)
    TextView mTvEffect;
    @InjectView(R.id.tv_attitude)
    TextView mTvAttitude;
    @InjectView(R.id.tv_info_or_toask)
    TextView mTvInfoAsk;
    @InjectView(R.id.rl_doctor_head_name)
    RelativeLayout mRlDoctorHeadName;
    @InjectView(R.id.iv_doctor_logo)
    RoundImageView mCivDoctorLogo;
    @InjectView(R.id.tv_doctor_bottom_name)
    TextView mTvDoctorName;
    /**
     * Set by updateUI from the server reply and passed on to the consult dialog, so it stays null
     * until the first successful load.
     */
    public ArrayList<PatientInfo> patientList;
    /**
     * Also set by updateUI; clickConsulting forwards it only when consulting is open.
     */
    private String spaceId;
    /**
     * The host activity's intent, cached in init; showAsk and clickConsulting read its extras.
     */
    private Intent mIntent;
    private String mDoctorId;
    /**
     * Appended after a numeric rating, so an effect of "95" displays as "95%满意".
     */
    private final String SATISFACTION = "%满意";
    /**
     * Shown in place of a rating when the server value is blank.
     */
    private final String DEFAULT = "暂无";
    /**
     * Taken from the intent's doctorName extra; updateBottom shortens it for display and the
     * dialog receives it in full.
     */
    private String mDoctorName;

    @Override
    protected int getContentLayout() {
        // The layout inflated for this fragment; it must hold every id that the view injector
        // looks up.
        return R.layout.pre_fragment_doctor_consultinginfo;
    }

    @Override
    public void setFragmentType(int type) {
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // Must run first, since every later step touches the injected views.
        ButterKnife.inject(this, rootView);
        // Registers this fragment for onEvent(LoginEvent); onDestroyView unregisters it, so the
        // two calls stay paired.
        EventBus.getDefault().register(this);
        mIntent = getActivity().getIntent();
        mDoctorName = mIntent.getStringExtra("doctorName");
        mDoctorId = mIntent.getStringExtra("doctorId");
        // initView runs before loadData, so the header is visible and clickable while the request
        // is still pending.
        initView();
        loadData();
    }

    private void initView() {
        mLlDoctorInfo.setVisibility(View.VISIBLE);
        mRlDoctorHeadName.setVisibility(View.VISIBLE);
        mTvInfoAsk.setVisibility(View.VISIBLE);
        // This initial label is replaced in updateBottom once doctor data arrives.
        mTvInfoAsk.setText(R.string.my_consult);
        mLlDoctorInfo.setOnClickListener(this);
        mRlDoctorHeadName.setOnClickListener(this);
        mTvInfoAsk.setOnClickListener(this);
    }

    /**
     * Fills the screen from one reply, and every section follows the same rule: a null or empty
     * value hides both its title and its text. List sections join their item strings with a blank
     * line between items. Count sections show a formatted count, or hide when the count is null or
     * "0". It also stores patientList and spaceId for a later consult, and ends with the doctor
     * strip.
     */
    public void updateUI(ConustingInfoEntity consultingDoctorEntity) {
        //病例更新时间
        pre_consiltng_info_updatetime.setText(consultingDoctorEntity.content.updateTime);
        //病例输入内容
        ConustingInfoEntity.BingLiInfo bingLiInfo = consultingDoctorEntity.content.bingliInfo;
        patientList = consultingDoctorEntity.content.patientList;
        spaceId = consultingDoctorEntity.content.spaceId;
        //疾病标题
        setTextContent(bingLiInfo.title, pre_consiltng_info_title_desc, pre_consiltng_info_title);
        //大致疾病
        setTextContent(bingLiInfo.disease, pre_consiltng_info_disease_desc, pre_consiltng_info_disease);
        //我的症状
        setTextContent(bingLiInfo.conditiondesc, pre_consiltng_info_illness_desc, pre_consiltng_info_illness);
        //我希望帮助解决的问题
        setTextContent(bingLiInfo.hopeHelp, pre_consiltng_info_help_desc, pre_consiltng_info_help);
        //我希望到哪里就诊
        setTextContent(bingLiInfo.hospital, pre_consiltng_info_clinic_department_desc, pre_consiltng_info_clinic_department);
        //我的治标
        setTreatementTextView(bingLiInfo.treatement);
        //检查治疗情况
        setCheckAndTreatTextView(bingLiInfo.checkupAndCure);
        //我的用药
        setDrugTextView(bingLiInfo.medicine);
        //我的病史
        setMedicalHistroyTextView(bingLiInfo.medicalHistory);
        //数据统计
        ConustingInfoEntity.CountInfo countInfo = consultingDoctorEntity.content.countInfo;
        // Each count fills a format string resource; for example, a dataPicNum of "3" gives
        // getString(R.string.pre_data_photo, "3").
        setTextViewIsGone(countInfo.dataPicNum, pre_consiltng_info_data_photo_desc, pre_consiltng_info_data_photo, R.string.pre_data_photo);
        setTextViewIsGone(countInfo.reportPicNum, pre_consiltng_info_inspection_report_desc, pre_consiltng_info_inspection_report, R.string.pre_inspection_report);
        setTextViewIsGone(countInfo.archiveNum, pre_consiltng_info_archive_desc, pre_consiltng_info_archive, R.string.pre_archive_desc);
        // Runs last, after the case sections.
        updateBottom(consultingDoctorEntity);
    }

    /**
     * Does nothing when doctorInfo is null, so the header keeps the state set in initView.
     */
    private void updateBottom(ConustingInfoEntity consultingDoctorEntity) {
        ConustingInfoEntity.DoctorInfo doctorInfo = consultingDoctorEntity.content.doctorInfo;
        if (doctorInfo != null) {
            String docPositionHosptial = "";
            // With a blank grade only the hospital name is shown; otherwise the text is the grade,
            // two spaces and the hospital name.
            if (StringUtils.isBlank(doctorInfo.grade)) {
                docPositionHosptial = doctorInfo.hospitalName;
            } else {
                docPositionHosptial = doctorInfo.grade + "  " + doctorInfo.hospitalName;
            }
            mTvDoctorPosition.setText(docPositionHosptial);
            // Names longer than three characters are cut to three plus "..."; for example, "ABCDE"
            // becomes "ABC...".
            String doctorName = mDoctorName.length() > 3 ? mDoctorName.substring(0, 3) + "..." : mDoctorName;
            mTvDoctorName.setText(doctorName);
            mTvHelpCount.setText(doctorInfo.patientCnt);
            // Loads the avatar from headImageUrl into the round view, with the default doctor head
            // as the fallback image.
            HelperFactory.getInstance().getImaghelper().check_load(doctorInfo.headImageUrl, mCivDoctorLogo, R.drawable.icon_default_doctor_head);
            // A blank rating shows DEFAULT in the grey text color; the attitude rating below
            // follows the same rule.
            if (StringUtils.isBlank(doctorInfo.effect)) {
                mTvEffect.setText(DEFAULT);
                mTvEffect.setTextColor(getResources().getColor(R.color.ptt_text_color_646464));
            } else {
                mTvEffect.setText(doctorInfo.effect + SATISFACTION);
            }
            if (StringUtils.isBlank(doctorInfo.attitude)) {
                mTvAttitude.setText(DEFAULT);
                mTvAttitude.setTextColor(getResources().getColor(R.color.ptt_text_color_646464));
            } else {
                mTvAttitude.setText(doctorInfo.attitude + SATISFACTION);
            }
            // The label reflects the same showAsk test that onClick uses to pick its action.
            if (showAsk()) {
                mTvInfoAsk.setText(R.string.my_consult);
            } else {
                mTvInfoAsk.setText(R.string.ptt_post_doctor_info);
            }
        }
    }

    /**
     * True unless the intent carries isCloseConsulting=true; a missing extra counts as false, so
     * asking is allowed.
     */
    private boolean showAsk() {
        return !mIntent.getBooleanExtra("isCloseConsulting", false);
    }

    @Override
    public void onClick(View v) {
        // Reports the click with its view to MobileDispatcher.monitorListener before the click is
        // handled.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/consulting/drconsult/ConsultingInfoFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.ll_doctor_info:
            case R.id.rl_doctor_head_name:
                // The doctor area starts an ask only when asking is open and the screen was opened
                // from the doctor home page; in every other case it opens the doctor's home page.
                if (showAsk() && ConsultingDoctorActivity.FROM_DOCTORHOME.equals(getActivity().getIntent().getStringExtra("preFromTag"))) {
                    askClick();
                } else {
                    DoctorHomeActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
                }
                break;
            // The action label starts an ask whenever asking is open, whatever screen opened this
            // one.
            case R.id.tv_info_or_toask:
                if (showAsk()) {
                    askClick();
                } else {
                    DoctorHomeActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the pending-ask flag before any login, so onEvent can finish the ask after login
     * succeeds.
     */
    private void askClick() {
        isConsulting_bt = true;
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(getActivity(), -1, null, null);
        } else {
            clickConsulting(mIntent);
        }
    }

    /**
     * Both branches pass the negated isCloseConsulting value as the first argument, along with the
     * same "0" and tag arguments.
     */
    private void clickConsulting(Intent intent) {
        //立即问病
        boolean isCloseConsuling = intent.getBooleanExtra("isCloseConsulting", false);
        String docId = intent.getStringExtra("doctorId");
        // Closed consulting sends an empty spaceId and a null patient list; the open branch sends
        // the values stored by updateUI.
        if (isCloseConsuling) {
            PrePopupDialog.startSpaceQuestionConsult(!isCloseConsuling, getActivity(),
                    docId, "", mDoctorName,
                    null, "0","flowdetails_otherask_os");
        } else {
            PrePopupDialog.startSpaceQuestionConsult(!isCloseConsuling,
                    getActivity(), docId,
                    spaceId, mDoctorName, patientList,
                    "0","flowdetails_otherask_os");
        }
    }

    /**
     * True from askClick until onResume, or until onEvent consumes it.
     */
    private boolean isConsulting_bt;

    //数量为空或为0时隐藏相应的标题和Desc，否则显示数量
    private void setTextViewIsGone(String num, TextView descTextView, TextView titleTextView, int id) {
        // Only null or exactly "0" hides the section; any other string, including "", is formatted
        // and shown.
        if (num == null || "0".equals(num)) {
            descTextView.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(getString(id, num));
        }
    }

    /**
     * The medical history title and text are hidden when the list is null or empty. Otherwise the
     * item strings are joined with a blank line between them, so [a, b] gives "a\n\nb".
     */
    private void setMedicalHistroyTextView(List<ConustingInfoEntity.MedicalHistoryItem> list) {
        isEmptyListGoneView(list, pre_consiltng_info_medicalHistory, pre_consiltng_info_medicalHistory_desc);
        if (!isEmptyList(list)) {
            String medicalHistoryItemString = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    medicalHistoryItemString += list.get(i).toMedicalHistoryItemString();
                } else {
                    medicalHistoryItemString += list.get(i).toMedicalHistoryItemString() + "\n\n";
                }
            }
            pre_consiltng_info_medicalHistory_desc.setText(medicalHistoryItemString);
        }

    }

    //根据相应条目，获得"检查和治疗"列表数据
    private void setCheckAndTreatTextView(List<ConustingInfoEntity.CheckAndTreatItem> list) {
        // Same join as the medical history, but with the title view passed first; the order makes
        // no difference, since both views are hidden together.
        isEmptyListGoneView(list, pre_condition_checkandtreat_title, pre_condition_checkandtreat_desc);
        if (!isEmptyList(list)) {
            String checkAndTreatItemString = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    checkAndTreatItemString += list.get(i).tocheckAndTreatItemString();
                } else {
                    checkAndTreatItemString += list.get(i).tocheckAndTreatItemString() + "\n\n";
                }
            }
            pre_condition_checkandtreat_desc.setText(checkAndTreatItemString);
        }

    }

    //根据相应条目，获得"我的用药"列表数据
    private void setDrugTextView(List<ConustingInfoEntity.MedicineItem> list) {
        // Same hide-or-join rule for the medicine items.
        isEmptyListGoneView(list, pre_consiltng_info_drug, pre_consiltng_info_drug_desc);
        if (!isEmptyList(list)) {
            String drugItemString = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    drugItemString += list.get(i).toMedicineItemString();
                } else {
                    drugItemString += list.get(i).toMedicineItemString() + "\n\n";
                }
            }
            pre_consiltng_info_drug_desc.setText(drugItemString);
        }

    }

    //根据相应条目，获得"我的治标"列表数据
    private void setTreatementTextView(List<ConustingInfoEntity.TreatementItem> list) {
        // Same hide-or-join rule for the treatment items.
        isEmptyListGoneView(list, pre_consiltng_info_treatment, pre_consiltng_info_treatment_desc);
        if (!isEmptyList(list)) {
            String treatmentItemString = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    treatmentItemString += list.get(i).toTreatementItemString();
                } else {
                    treatmentItemString += list.get(i).toTreatementItemString() + "\n\n";
                }
            }
            pre_consiltng_info_treatment_desc.setText(treatmentItemString);
        }

    }

    /**
     * For an empty or null list, both views are hidden and the description is set to "".
     */
    private void setTextContent(List<String> list, TextView textViewDesc, TextView textViewTitle) {
        isEmptyListGoneView(list, textViewDesc, textViewTitle);
        String listToString = extractString(list);
        textViewDesc.setText(listToString);
    }

    /**
     * 如果数据为空, 则隐藏显示相应的标题和Desc
     */
    private void isEmptyListGoneView(List list, View textViewDesc, View textViewTitle) {
        // Hides only; nothing here sets views back to visible.
        if (isEmptyList(list)) {
            textViewDesc.setVisibility(View.GONE);
            textViewTitle.setVisibility(View.GONE);
        }
    }

    private boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Joins the lines with single newlines and drops the trailing one, so ["a","b"] becomes
     * "a\nb\n" and then "a\nb".
     */
    private String extractString(List<String> list) {
        String result = "";
        if (isEmptyList(list)) {
            return result;
        }

        for (int i = 0; i < list.size(); i++) {
            result += list.get(i) + "\n";
        }

        if (result.endsWith("\n")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the pending-ask flag, so a LoginEvent that arrives after this resume no longer
        // starts a consult.
        isConsulting_bt = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in init.
        EventBus.getDefault().unregister(this);
    }

    //加载数据
    private void loadData() {
        // proposalid and userId come from the host intent and are sent as the proposalId and
        // proposalUserId parameters.
        String proposalid = getActivity().getIntent().getStringExtra(
                "proposalid");
        String userId = getActivity().getIntent().getStringExtra("userId");
        RequestDate requestDate = new RequestDate(this, proposalid, userId);
        // Queues the request through the shared API helper; the reply arrives in
        // RequestDate.onSuccess or onError.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(requestDate);
    }

    /**
     * Called through EventBus after a login. It resumes the ask only if the fragment is still
     * attached and an ask was pending, and it clears the flag first so the consult starts once.
     */
    public void onEvent(LoginEvent event) {
        Activity activity = getActivity();
        if (activity != null && isConsulting_bt) {
            isConsulting_bt = false;
            Intent intent = activity.getIntent();
            clickConsulting(intent);
        }
    }

    /**
     * A static nested class, so it reaches the fragment only through the target handed to super
     * and then back to the callbacks.
     */
    private static class RequestDate extends AbsAPIRequestNew<ConsultingInfoFragment, ConustingInfoEntity> {
        public RequestDate(ConsultingInfoFragment target,
                           String proposalid, String userId) {
            super(target);
            putParams("proposalId", proposalid);
            putParams("proposalUserId", userId);
        }

        @Override
        public Class<ConustingInfoEntity> getClazz() {
            // Matches the second type parameter, so the reply is delivered to onSuccess as a
            // ConustingInfoEntity.
            return ConustingInfoEntity.class;
        }

        @Override
        public String getApi() {
            // The API name this request is sent to.
            return "intention_getProposalDetailNew";
        }

        @Override
        public void onSuccess(ConsultingInfoFragment consultingDoctorFragment, ConustingInfoEntity consultingDoctorEntity) {
            // Skips all view work when the fragment is no longer added to an activity.
            if (consultingDoctorFragment.isAdded()) {
                // A null entity sets the empty status and does not call updateUI.
                if (consultingDoctorEntity == null) {
                    consultingDoctorFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                } else {
                    consultingDoctorFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    consultingDoctorFragment.updateUI(consultingDoctorEntity);
                }
            }
        }

        @Override
        public void onError(ConsultingInfoFragment consultingDoctorFragment, int errorCode, String errorMsg) {
            // Shows the server message as a long toast, then sets the error status.
            ToastUtil.longShow(errorMsg);
            consultingDoctorFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }
}
