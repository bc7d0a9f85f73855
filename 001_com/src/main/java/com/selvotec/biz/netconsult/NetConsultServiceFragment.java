/*
 * Shows a doctor's consultation services and lets the user pick one, then start a free consult or
 * a paid purchase. init reads a NetConsultServiceParam from the host intent and queues
 * NetConsultServiceApi. bindData fills the doctor, rating, flow and patient areas, picks the first
 * selection and builds the grid. mSelectedService is the shared state: grid taps replace it, and
 * refreshOperateArea, refreshImmediateBtn and updateLabelsView redraw from it. The action button
 * goes through immediateDo and a patient-info fetch, then either opens a paid screen or runs the
 * free-limit check, whose answer arrives in nextPagerForCommit.
 */
package com.selvotec.biz.netconsult;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ChoosePatientActivity;
import com.selvotec.android.a_patient.intention.GetPatientOfMedicalApi;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.a_patient.intention.api.IntentionLimitFreeConsultApi;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.biz.netconsult.adapter.NetConsultServiceAdapter;
import com.selvotec.biz.netconsult.api.NetConsultServiceApi;
import com.selvotec.biz.netconsult.entity.NetConsultService;
import com.selvotec.biz.netconsult.entity.NetConsultServiceParam;
import com.selvotec.biz.netconsult.widget.NetConsultServiceLabelDialog;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment serves as its own grid item listener and its own free-limit callback, so grid taps
 * and limit results both work on this instance's fields.
 */
public class NetConsultServiceFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener, IntentionLimitFreeConsultApi.OnCanFreeCommitListener {

    @InjectView(R.id.iv_sanjia_tag)
    ImageView ivSanJiaTag;
    @InjectView(R.id.iv_net_consult_doctor_head)
    ImageView ivNetConsultDoctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_selvotec_auth)
    TextView tvSelvotecAuth;
    @InjectView(R.id.tv_doctor_grade)
    TextView tvDoctorGrade;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @InjectView(R.id.tv_net_consult_doctor_requirement_content)
    MyTextViewGetLine tvNetConsultDoctorRequirementContent;
    @InjectView(R.id.iv_net_consult_doctor_requirement_content_arrow)
    ImageView ivNetConsultDoctorRequirementContentArrow;
    @InjectView(R.id.rl_net_consult_doctor_requirement)
    RelativeLayout rlNetConsultDoctorRequirement;
    @InjectView(R.id.rl_patient_need_to_consult)
    RelativeLayout rlPatientNeedToConsult;
    @InjectView(R.id.tv_patient_need_to_consult_name)
    TextView tvPatientNeedToConsultName;
    @InjectView(R.id.xgv_services)
    XGridView xgvServices;
    @InjectView(R.id.tv_free2pay_hint)
    TextView tvFree2PayHint;
    @InjectView(R.id.tv_service_intro_content)
    MyTextViewGetLine tvServiceIntroContent;
    @InjectView(R.id.iv_service_intro_content_arrow)
    ImageView ivServiceIntroContentArrow;
    @InjectView(R.id.rl_service_intro)
    RelativeLayout rlServiceIntro;
    @InjectView(R.id.iv_why_pay_arrow)
    ImageView ivWhyPayArrow;
    @InjectView(R.id.tv_why_pay_content)
    TextView tvWhyPayContent;
    @InjectView(R.id.rl_solemn_promise)
    RelativeLayout rlSolemnPromise;
    @InjectView(R.id.rl_solemn_promise_content)
    RelativeLayout rlSolemnPromiseContent;
    @InjectView(R.id.rl_why_pay)
    RelativeLayout rlWhyPay;
    @InjectView(R.id.rl_why_pay_content)
    RelativeLayout rlWhyPayContent;
    @InjectView(R.id.tv_solemn_promise_content)
    TextView tvSolemnPromiseContent;
    @InjectView(R.id.tv_service_name)
    TextView tvServiceName;
    @InjectView(R.id.tv_service_price)
    TextView tvServicePrice;
    @InjectView(R.id.tv_service_price_unit)
    TextView tvServicePriceUnit;
    @InjectView(R.id.btn_immediate_do)
    Button btnImmediateDo;
    @InjectView(R.id.rb_effect_ratingbar_doctor)
    RatingBar rb_effect_ratingbar_doctor;
    @InjectView(R.id.tv_effect_ratingbar_value)
    TextView tv_effect_ratingbar_value;
    @InjectView(R.id.rb_ratingbar_doctor)
    RatingBar rb_ratingbar_doctor;
    @InjectView(R.id.tv_ratingbar_value)
    TextView tv_ratingbar_value;
    @InjectView(R.id.rl_patient_vote)
    RelativeLayout rl_patient_vote;
    @InjectView(R.id.tv_vote_value)
    TextView tv_vote_value;
    @InjectView(R.id.ll_service_label)
    LinearLayout llServicesLabel;
    @InjectView(R.id.rl_services_label)
    RelativeLayout rlServicesLabel;
    @InjectView(R.id.rl_my_flow_with_doctor)
    RelativeLayout rlMyFlowWithDoctor;
    @InjectView(R.id.tv_patient_flow_title)
    TextView tvPatientFlowTitle;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_patient_flow_count)
    TextView tvPatientFlowCount;
    @InjectView(R.id.tv_patient_flow_time)
    TextView tvPatientFlowTime;

    /**
     * Collapsed height, in lines, of the requirement and service-intro texts. Texts longer than
     * this get an arrow and toggle between this value and Integer.MAX_VALUE.
     */
    public static final int MAX_LINES = 3;
    /**
     * The whole server response, kept after bindData. Every click and refresh reads its content
     * and its flag methods again.
     */
    private NetConsultService mNetConsultServiceContent;
    private NetConsultServiceParam mNetConsultServiceParam;
    /**
     * True until the first line-count callback for the requirement text has been handled. Later
     * callbacks are then ignored, so they cannot overwrite the user's expand or collapse choice.
     */
    private boolean isConsultRequirementExpand = true;
    /**
     * Plays the same one-shot role for the service intro. refreshOperateArea sets it back to true
     * whenever the selection changes, so the new intro is measured again.
     */
    private boolean isServiceIntroExpand = true;
    /**
     * Records whether the pay explanation body is showing. switchPayExplain flips it after
     * drawing, and refreshOperateArea forces it to false for paid services.
     */
    private boolean isWhyPayExpand = false;
    private NetConsultServiceAdapter mNetConsultServiceAdapter;
    /**
     * The service chosen right now. bindData sets it before any refresh method runs, and those
     * methods dereference it without a null check.
     */
    private NetConsultService.Service mSelectedService;
    private Dialog waitDialog;
    /**
     * The label list of the selected service. updateLabelsView captures it and the label dialog
     * reuses it; null means the label row is hidden.
     */
    private ArrayList<NetConsultService.ServiceLabel> mCurrentServiceLabelList;
    /**
     * Last patient medical result. It keeps its previous value, possibly null, when a later fetch
     * fails.
     */
    PatientMedicalEntity mPatientMedicalEntity;
    /**
     * doctorId, doctorName and productId are saved by performPayment. nextPagerForCommit arrives
     * later as a callback with only a status code and reads them from here.
     */
    private String doctorId;
    private String doctorName;
    private String productId;
    private final int requestCode = 100;
    /**
     * Id of the first flow entry, sent when the flow row is tapped. It stays null if no response
     * has carried flow info.
     */
    private String mFlowId;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_net_consult_service;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be injected before refresh, because bindData writes into them.
        ButterKnife.inject(this, contentView);
        // The parameter comes from the host activity's intent, so it is null when that activity
        // did not supply the extra.
        mNetConsultServiceParam = getActivity().getIntent().getParcelableExtra("NetConsultServiceParam");
        refresh();
    }

    @Override
    protected void onRefresh() {
        refresh();
    }

    /**
     * Shows the loading state and queues a new NetConsultServiceApi built with this fragment and
     * the saved parameter. onRefresh reuses this for retries.
     */
    private void refresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        NetConsultServiceApi netConsultServiceApi = new NetConsultServiceApi(this, mNetConsultServiceParam);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(netConsultServiceApi);
    }

    /**
     * The response is stored before the check because checkServerReturns reads the field. When the
     * check fails nothing is drawn and the loading status set by refresh stays in place.
     */
    public void bindData(final NetConsultService netConsultService) {
        mNetConsultServiceContent = netConsultService;
        if (checkServerReturns()) {
            NetConsultService.Content mNetConsultService = netConsultService.content;
            // canShowComment controls the whole vote row. Empty, or any value other than "1",
            // hides it; only "1" fills the two ratings and the vote count.
            if (TextUtils.isEmpty(mNetConsultService.canShowComment)) {
                rl_patient_vote.setVisibility(View.GONE);
            } else {
                if ("1".equals(mNetConsultService.canShowComment)) {
                    // A percentage string becomes stars by scaling the fraction from Percent2Float
                    // by 5, so a fraction of 0.9 gives a rating of 4.5. Without digits the bar is
                    // hidden and a grey fallback text is shown in its place.
                    if (StringUtils.hasDigital(mNetConsultService.effect)) {
                        float attitudeIndex = StringUtils.Percent2Float(mNetConsultService.effect) * 5;
                        rb_effect_ratingbar_doctor.setVisibility(View.VISIBLE);
                        rb_effect_ratingbar_doctor.setRating(attitudeIndex);
                        tv_effect_ratingbar_value.setText(mNetConsultService.effect + "满意");
                    } else {
                        tv_effect_ratingbar_value.setText("暂无统计");
                        tv_effect_ratingbar_value.setTextColor(getResources().getColor(R.color.common_g2));
                        rb_effect_ratingbar_doctor.setVisibility(View.GONE);
                    }

                    if (StringUtils.hasDigital(mNetConsultService.attitude)) {
                        float attitudeIndex = StringUtils.Percent2Float(mNetConsultService.attitude) * 5;
                        rb_ratingbar_doctor.setVisibility(View.VISIBLE);
                        rb_ratingbar_doctor.setRating(attitudeIndex);
                        tv_ratingbar_value.setText(mNetConsultService.attitude + "满意");
                    } else {
                        tv_ratingbar_value.setText("暂无统计");
                        tv_ratingbar_value.setTextColor(getResources().getColor(R.color.common_g2));
                        rb_ratingbar_doctor.setVisibility(View.GONE);
                    }
                    // An empty vote count hides only the count text and leaves both ratings
                    // visible.
                    if (!TextUtils.isEmpty(mNetConsultService.voteCnt)) {
                        tv_vote_value.setText(getString(R.string.format_bracket, mNetConsultService.voteCnt));
                    } else {
                        tv_vote_value.setVisibility(View.GONE);
                    }
                } else {
                    rl_patient_vote.setVisibility(View.GONE);
                }
            }
            // Only the first flow entry is shown. Its flowId is kept in mFlowId for the row's
            // click handler.
            if (mNetConsultService.flowInfo != null && mNetConsultService.flowInfo.size() > 0) {
                rlMyFlowWithDoctor.setVisibility(View.VISIBLE);
                mFlowId = mNetConsultService.flowInfo.get(0).flowId;
                tvPatientFlowTitle.setText(getString(R.string.format_intention_flow_title, mNetConsultService.name));
                tvPatientName.setText(mNetConsultService.flowInfo.get(0).patientName);
                tvPatientFlowCount.setText(getString(R.string.format_intention_flow_content, mNetConsultService.flowInfo.get(0).postCnt));
                tvPatientFlowTime.setText(mNetConsultService.flowInfo.get(0).postTime);
            } else {
                rlMyFlowWithDoctor.setVisibility(View.GONE);
            }

            // Without a URL no load is started, so the image view keeps whatever the layout gave
            // it.
            if (!TextUtils.isEmpty(mNetConsultService.headImgUrl)) {
                HelperFactory.getInstance().getImaghelper().load(mNetConsultService.headImgUrl, ivNetConsultDoctorHead, R.drawable.icon_default_doctor_head);
            }
            // Only the exact string "0" hides the tag; null or any other value shows it.
            ivSanJiaTag.setVisibility("0".equals(mNetConsultService.isSanJia) ? View.GONE : View.VISIBLE);
            tvDoctorName.setText(mNetConsultService.name);
            tvDoctorGrade.setText(getString(R.string.format_doctor_info, mNetConsultService.grade, mNetConsultService.educateGrade));
            tvDoctorHospital.setText(getString(R.string.format_doctor_info, mNetConsultService.hospitalName, mNetConsultService.hospitalFacultyName));
            if (mNetConsultServiceContent.isSelvotecAuth()) {
                tvSelvotecAuth.setVisibility(View.VISIBLE);
            } else {
                tvSelvotecAuth.setVisibility(View.GONE);
            }
            setConsultRequirement();
            if (TextUtils.isEmpty(mNetConsultService.patientName)) {
                rlPatientNeedToConsult.setVisibility(View.GONE);
            } else {
                tvPatientNeedToConsultName.setText(mNetConsultService.patientName);
                rlPatientNeedToConsult.setVisibility(View.VISIBLE);
            }

            // Picks the first selection. With a relationship, or with no free service, the first
            // entry is chosen. Otherwise the choice depends on whether the limit is reached; below
            // the limit the first entry is chosen as well.
            if (mNetConsultServiceContent.hasRelationship() || !mNetConsultServiceContent.hasFreeService()) {
                mSelectedService = mNetConsultService.serviceList.get(0);
            } else {
                // Over the limit, the first entry is marked unavailable. The second entry is
                // chosen when the pay switch is off and there are at least two services, and the
                // first otherwise; a free choice is marked unavailable too. Example: over the
                // limit, switch off, three services gives index 1 selected and index 0 greyed out.
                if (mNetConsultServiceContent.isOverLimit()) {
                    mNetConsultService.serviceList.get(0).isAvailable = false;
                    if (!mNetConsultServiceContent.isPayServiceSwitchOn() && checkServiceList()) {
                        mSelectedService = mNetConsultService.serviceList.get(1);
                    } else {
                        mSelectedService = mNetConsultService.serviceList.get(0);
                    }
                    if (isFreeService(mSelectedService)) {
                        mSelectedService.isAvailable = false;
                    }
                } else {
                    mSelectedService = mNetConsultService.serviceList.get(0);
                }
            }

            // The flag is set on the list element itself, so the adapter created below sees which
            // item is selected.
            mSelectedService.isSelected = true;
            // The reported event key depends on the raw isFree string of the first selection.
            if (TextUtils.equals(mSelectedService.isFree, "1")) {
                UmengUtil.umengClick(getActivity(), "consultingservice_free");
            } else {
                UmengUtil.umengClick(getActivity(), "consultingservice_charge");
            }
            // refreshOperateArea and updateLabelsView both read mSelectedService, so they can run
            // only after it has been chosen above.
            refreshOperateArea();
            xgvServices.setOnItemClickListener(this);
            // The adapter is built over the same list whose isSelected and isAvailable flags were
            // just changed. Each bindData replaces the previous adapter, so a refresh redraws the
            // grid from the new list.
            mNetConsultServiceAdapter = new NetConsultServiceAdapter(getActivity(), mNetConsultServiceContent.content.serviceList);
            xgvServices.setAdapter(mNetConsultServiceAdapter);
            updateLabelsView();
            tvWhyPayContent.setText(mNetConsultService.payExplain);
            tvSolemnPromiseContent.setText(mNetConsultService.promise);

            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    /**
     * Adds one horizontal row to llServicesLabel and returns it. MATCH_PARENT width with weight 1
     * lets the rows share the container.
     */
    private LinearLayout createLabelsParentView() {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.weight = 1;
        llServicesLabel.addView(linearLayout, layoutParams);
        return linearLayout;
    }

    /**
     * Rebuilds the label rows for the selected service in groups of three. Seven labels, for
     * example, give rows of 3, 3 and 1, and every label after the first in a row gets a 15 pixel
     * left margin. An empty but non-null list still shows rlServicesLabel, with no rows.
     */
    private void updateLabelsView() {
        mCurrentServiceLabelList = mSelectedService.serviceLabelList;
        if (mCurrentServiceLabelList == null) {
            rlServicesLabel.setVisibility(View.GONE);
        } else {
            rlServicesLabel.setVisibility(View.VISIBLE);
            // Old rows are removed first, so switching services does not append to the previous
            // labels.
            llServicesLabel.removeAllViews();
            LinearLayout servicesLabelLayout = null;
            for (int i = 0; i < mCurrentServiceLabelList.size(); i++) {
                // A new row starts at indexes 0, 3, 6 and so on. Since one is created at i = 0,
                // the null check below only guards the variable's initial value.
                if (i % 3 == 0) {
                    servicesLabelLayout = createLabelsParentView();
                }
                // Each label is inflated without a parent and gets its own WRAP_CONTENT params
                // when it is added to the row.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_net_consult_service_label, null, false);
                TextView tvServiceLabelTitle = (TextView) getViewById(view, R.id.tv_service_label_title);
                tvServiceLabelTitle.setText(mCurrentServiceLabelList.get(i).title);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != 0 && i % 3 != 0) {
                    layoutParams.setMargins(15, 0, 0, 0);
                }
                if (servicesLabelLayout != null) {
                    servicesLabelLayout.addView(view, layoutParams);
                }
            }
        }
    }

    /**
     * Requires an attached activity, non-null content, a non-empty name and at least one service.
     * The last rule is what lets bindData call serviceList.get(0) without its own size check.
     */
    private boolean checkServerReturns() {
        return hasActivity() && mNetConsultServiceContent.content != null && !TextUtils.isEmpty(mNetConsultServiceContent.content.name) &&
                (mNetConsultServiceContent.content.serviceList != null) && mNetConsultServiceContent.content.serviceList.size() >= 1;
    }

    /**
     * Guards the serviceList.get(1) call in bindData's over-limit branch.
     */
    private boolean checkServiceList() {
        return mNetConsultServiceContent.content.serviceList.size() >= 2;
    }

    /**
     * The direction comes from the current max lines. Exactly MAX_LINES counts as collapsed, so
     * the text expands to Integer.MAX_VALUE and the arrow is selected; any other value collapses
     * the text to MAX_LINES and deselects the arrow.
     */
    private void switchTextView(MyTextViewGetLine tv, ImageView iv) {
        if (tv.getMaxLines() == MAX_LINES) {
            iv.setSelected(true);
            tv.setMaxLines(Integer.MAX_VALUE);
        } else {
            iv.setSelected(false);
            tv.setMaxLines(MAX_LINES);
        }
    }

    /**
     * Updates the arrow image and body visibility from the current flag, then inverts the flag, so
     * the flag afterwards describes what was just drawn.
     */
    private void switchPayExplain() {
        if (isWhyPayExpand) {
            ivWhyPayArrow.setImageResource(R.drawable.yizhen_selector_zhankai);
            rlWhyPayContent.setVisibility(View.GONE);
        } else {
            ivWhyPayArrow.setImageResource(R.drawable.yizhen_selector_shouqi);
            rlWhyPayContent.setVisibility(View.VISIBLE);
        }
        isWhyPayExpand = !isWhyPayExpand;
    }

    /**
     * An empty requirement shows the empty_tips string and installs no line listener, so the arrow
     * keeps the visibility the layout gave it.
     */
    private void setConsultRequirement() {
        if (TextUtils.isEmpty(mNetConsultServiceContent.content.consultRequirement)) {
            tvNetConsultDoctorRequirementContent.setText(getString(R.string.empty_tips));
        } else {
            tvNetConsultDoctorRequirementContent.setText(mNetConsultServiceContent.content.consultRequirement);
            tvNetConsultDoctorRequirementContent.setChanged(new MyTextViewGetLine.onTextLineListener() {

                // Acts only on the first report of the laid-out line count. With 3 or fewer lines
                // the arrow is hidden and the row made unclickable. With 4 or more the arrow is
                // shown and the text is collapsed to MAX_LINES.
                @Override
                public void getmyLine(int mylines) {
                    if (isConsultRequirementExpand) {
                        if (mylines < MAX_LINES + 1) {
                            rlNetConsultDoctorRequirement.setClickable(false);
                            ivNetConsultDoctorRequirementContentArrow.setVisibility(View.GONE);
                        } else {
                            ivNetConsultDoctorRequirementContentArrow.setVisibility(View.VISIBLE);
                            // The max-lines change is posted instead of being applied inside the
                            // callback, so it runs after the current layout pass has finished.
                            tvNetConsultDoctorRequirementContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    MobileDispatcher.IxnodorThreadStart();
                                    tvNetConsultDoctorRequirementContent.setMaxLines(MAX_LINES);
                                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                                }
                            });

                        }
                        isConsultRequirementExpand = false;
                    }
                }
            });
        }
    }

    /**
     * An empty intro hides the whole intro row. A non-empty one is shown and measured by a
     * one-shot line listener, like the requirement text.
     */
    private void setServiceIntro() {
        if (TextUtils.isEmpty(mSelectedService.intro)) {
            rlServiceIntro.setVisibility(View.GONE);
        } else {
            rlServiceIntro.setVisibility(View.VISIBLE);
            tvServiceIntroContent.setText(mSelectedService.intro);
            tvServiceIntroContent.setChanged(new MyTextViewGetLine.onTextLineListener() {

                @Override
                public void getmyLine(int mylines) {
                    if (isServiceIntroExpand) {
                        if (mylines < MAX_LINES + 1) {
                            rlServiceIntro.setClickable(false);
                            ivServiceIntroContentArrow.setVisibility(View.GONE);
                        } else {
                            // The row is made clickable again here because a shorter intro of an
                            // earlier selected service may have made it unclickable.
                            rlServiceIntro.setClickable(true);
                            ivServiceIntroContentArrow.setVisibility(View.VISIBLE);
                            tvServiceIntroContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    MobileDispatcher.IxnodorThreadStart();
                                    tvServiceIntroContent.setMaxLines(MAX_LINES);
                                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                                }
                            });
                        }
                        isServiceIntroExpand = false;
                    }
                }
            });
        }
    }

    /**
     * Handles the ten ids bound in the injector. Cases are keyed by view id, and the shared cases
     * let a row and its arrow run the same toggle.
     */
    @OnClick({R.id.rl_net_consult_doctor_requirement, R.id.iv_net_consult_doctor_requirement_content_arrow
            , R.id.rl_my_flow_with_doctor, R.id.rl_services_label, R.id.rl_service_intro
            , R.id.iv_service_intro_content_arrow, R.id.rl_why_pay, R.id.iv_why_pay_arrow
            , R.id.btn_immediate_do, R.id.rl_patient_vote})
    public void onClick(View view) {
        // The view is passed to MobileDispatcher.monitorListener with this method's name and
        // signature before the switch runs.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetConsultServiceFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.rl_net_consult_doctor_requirement:
            case R.id.iv_net_consult_doctor_requirement_content_arrow:
                switchTextView(tvNetConsultDoctorRequirementContent, ivNetConsultDoctorRequirementContentArrow);
                break;
            case R.id.rl_patient_vote:
                UmengUtil.umengClick(getActivity(), "consultvote", "click", "consultvote");
                CommentListActivity.startActivity(getActivity(), mNetConsultServiceContent.content.doctorId, mNetConsultServiceContent.content.name, false);
                break;
            case R.id.rl_my_flow_with_doctor:
                // mFlowId is sent as the caseId extra. The row is only visible when a flow entry
                // has set it.
                Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
                intent.putExtra("caseId", mFlowId);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_services_label:
                showLableIntroduceDialog();
                break;
            case R.id.rl_service_intro:
            case R.id.iv_service_intro_content_arrow:
                switchTextView(tvServiceIntroContent, ivServiceIntroContentArrow);
                break;
            case R.id.rl_why_pay:
            case R.id.iv_why_pay_arrow:
                switchPayExplain();
                break;
            case R.id.btn_immediate_do:
                UmengUtil.umengClick(getActivity(), "NetworkServicePage_paybuttonclick");
                immediateDo();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the selected service has no label list; the row that triggers this is
     * hidden in that case.
     */
    private void showLableIntroduceDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (mCurrentServiceLabelList != null) {
            NetConsultServiceLabelDialog.newInstance(mCurrentServiceLabelList).show(fm, "net_service_label");
        }
    }

    /**
     * Ignores taps on unavailable services and on the one already selected, compared by productId.
     * Otherwise it makes the tapped service current and marks each list entry with that productId
     * as selected, clearing the rest. It then sets the hint and redraws the grid, the operate area
     * and the labels.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetConsultServiceFragment", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        NetConsultService.Service service = mNetConsultServiceContent.content.serviceList.get(position);
        if (service.isAvailable && !TextUtils.equals(service.productId, mSelectedService.productId)) {
            mSelectedService = service;
            for (NetConsultService.Service tempService : mNetConsultServiceContent.content.serviceList) {
                if (TextUtils.equals(tempService.productId, service.productId)) {
                    tempService.isSelected = true;
                } else {
                    tempService.isSelected = false;
                }
            }
            // This check uses the service's isFree() method, while refreshOperateArea uses
            // isFreeService on the raw isFree string. Both write tvFree2PayHint, and
            // refreshOperateArea runs last.
            if (service.isFree() && mNetConsultServiceContent.content.isPlatformCharge()) {
                tvFree2PayHint.setText(mNetConsultServiceContent.content.platformChargeTxt);
                tvFree2PayHint.setVisibility(View.VISIBLE);
            } else {
                tvFree2PayHint.setVisibility(View.GONE);
            }
            mNetConsultServiceAdapter.notifyDataSetChanged();
            refreshOperateArea();
            updateLabelsView();
        }
    }

    /**
     * Puts the intro back to unmeasured and fully expanded before setServiceIntro installs its
     * listener. That way the new text reports its full line count and the one-shot collapse can
     * run again.
     */
    private void refreshOperateArea() {
        isServiceIntroExpand = true;
        ivServiceIntroContentArrow.setVisibility(View.GONE);
        tvServiceIntroContent.setMaxLines(Integer.MAX_VALUE);
        setServiceIntro();
        // Free services hide the why-pay and promise sections and show the platform-charge text
        // only when content.isPlatformCharge() is true. Paid services show both sections and hide
        // the hint.
        if (isFreeService(mSelectedService)) {
            rlWhyPay.setVisibility(View.GONE);
            rlWhyPayContent.setVisibility(View.GONE);
            rlSolemnPromise.setVisibility(View.GONE);
            rlSolemnPromiseContent.setVisibility(View.GONE);
            if (mNetConsultServiceContent.content.isPlatformCharge()) {
                tvFree2PayHint.setText(mNetConsultServiceContent.content.platformChargeTxt);
                tvFree2PayHint.setVisibility(View.VISIBLE);
            } else {
                tvFree2PayHint.setVisibility(View.GONE);
            }
        } else {
            rlWhyPay.setVisibility(View.VISIBLE);
            // For paid services the explanation body starts collapsed. isWhyPayExpand and the arrow
            // are reset here to match, so the next toggle expands it.
            rlWhyPayContent.setVisibility(View.GONE);
            ivWhyPayArrow.setImageResource(R.drawable.yizhen_selector_zhankai);
            isWhyPayExpand = false;
            rlSolemnPromise.setVisibility(View.VISIBLE);
            rlSolemnPromiseContent.setVisibility(View.VISIBLE);
            tvFree2PayHint.setVisibility(View.GONE);
        }
        refreshImmediateBtn();
    }

    /**
     * Compares the raw isFree string with "1", so null or any other value counts as paid.
     */
    private boolean isFreeService(NetConsultService.Service service) {
        return TextUtils.equals(service.isFree, "1");
    }

    /**
     * Re-enables the button first because the sold-out path below disables it. The conditions are
     * checked in order: pay switch on, then any paid-only condition, then the case where the free
     * service is still unused.
     */
    private void refreshImmediateBtn() {
        btnImmediateDo.setEnabled(true);
        // With the pay switch on, the price is hidden and the service detail is shown in orange,
        // or a default string when the detail is empty, whatever service is selected.
        if (mNetConsultServiceContent.isPayServiceSwitchOn()) {
            tvServicePrice.setVisibility(View.GONE);
            tvServicePriceUnit.setVisibility(View.GONE);
            tvServiceName.setTextColor(getResources().getColor(R.color.color_ff8c28));
            if (!TextUtils.isEmpty(mSelectedService.detail)) {
                tvServiceName.setText(mSelectedService.detail);
            } else {
                tvServiceName.setText(R.string.doctor_free_answer_3_times);
            }
            btnImmediateDo.setText(R.string.immediate_consultation);
        } else if (mNetConsultServiceContent.hasRelationship() || !mNetConsultServiceContent.hasFreeService()
                || mNetConsultServiceContent.isOverLimit() || mNetConsultServiceContent.hasUsedFreeService()) {
            tvServiceName.setTextColor(getResources().getColor(R.color.black));
            tvServiceName.setText(getString(R.string.format_colon, mSelectedService.name));
            // A cost containing "/" is split one character before the slash. For "12x/h" the slash
            // is at index 3, so the price reads "12" and the unit "x/h". The split needs the slash
            // at index 1 or later.
            if (mSelectedService.cost.contains("/")) {
                tvServicePrice.getPaint().setFakeBoldText(true);
                tvServicePriceUnit.setVisibility(View.VISIBLE);
                tvServicePrice.setText(mSelectedService.cost.substring(0, mSelectedService.cost.indexOf("/") - 1));
                tvServicePriceUnit.setText(mSelectedService.cost.substring(mSelectedService.cost.indexOf("/") - 1));
            } else {
                // A free service while over the limit shows only the name and a grey, disabled
                // button. It then returns early, so the buy text below is not applied.
                if (TextUtils.equals(mSelectedService.isFree, "1") && mNetConsultServiceContent.isOverLimit()) {
                    tvServiceName.setText(mSelectedService.name);
                    tvServicePrice.setVisibility(View.GONE);
                    tvServicePriceUnit.setVisibility(View.GONE);
                    btnImmediateDo.setText(R.string.snapped_up);
                    btnImmediateDo.setTextColor(getResources().getColor(R.color.white));
                    btnImmediateDo.setBackgroundColor(getResources().getColor(R.color.common_split_line));
                    btnImmediateDo.setEnabled(false);
                    return;
                }
                tvServicePrice.getPaint().setFakeBoldText(false);
                tvServicePriceUnit.setVisibility(View.GONE);
                tvServicePrice.setText(mSelectedService.cost);
            }
            btnImmediateDo.setText(R.string.immediate_buy);
        } else if (!mNetConsultServiceContent.hasUsedFreeService()) {
            if (!mNetConsultServiceContent.hasUsedFreeService()) {
                if (mSelectedService.isFree()) {
                    tvServicePrice.setVisibility(View.GONE);
                    tvServicePriceUnit.setVisibility(View.GONE);
                    tvServiceName.setTextColor(getResources().getColor(R.color.color_ff8c28));
                    if (!TextUtils.isEmpty(mSelectedService.detail)) {
                        tvServiceName.setText(mSelectedService.detail);
                    } else {
                        tvServiceName.setText(R.string.doctor_free_answer_3_times);
                    }
                    btnImmediateDo.setText(R.string.immediate_consultation);
                } else {
                    tvServicePrice.setVisibility(View.VISIBLE);
                    tvServicePriceUnit.setVisibility(View.VISIBLE);
                    tvServiceName.setTextColor(getResources().getColor(R.color.black));
                    tvServiceName.setText(getString(R.string.format_colon, mSelectedService.name));
                    if (mSelectedService.cost.contains("/")) {
                        tvServicePrice.getPaint().setFakeBoldText(true);
                        tvServicePriceUnit.setVisibility(View.VISIBLE);
                        tvServicePrice.setText(mSelectedService.cost.substring(0, mSelectedService.cost.indexOf("/") - 1));
                        tvServicePriceUnit.setText(mSelectedService.cost.substring(mSelectedService.cost.indexOf("/") - 1));
                    } else {
                        tvServicePrice.getPaint().setFakeBoldText(false);
                        tvServicePriceUnit.setVisibility(View.GONE);
                        tvServicePrice.setText(mSelectedService.cost);
                    }
                    btnImmediateDo.setText(R.string.immediate_buy);

                }
            }
        }
    }

    /**
     * Uses the same flag order as refreshImmediateBtn. With the pay switch on, a free consult
     * starts. Without a relationship, a free consult starts only if the free service is unused,
     * the limit is not reached and the selected service is free; every other case starts the paid
     * flow. With the switch off and a relationship present, no branch runs.
     */
    private void immediateDo() {
        if (mNetConsultServiceContent.isPayServiceSwitchOn()) {
            UmengUtil.umengClick(getActivity(), "Consultfree");
            openPatientActivity("1");
        } else if (!mNetConsultServiceContent.hasRelationship()) {
            if (!mNetConsultServiceContent.hasFreeService()) {
                openPatientActivity("0");
                UmengUtil.umengClick(getContext(), "service_choice_pay");
            } else if (mNetConsultServiceContent.isOverLimit()) {   //   表示已经超限额
                openPatientActivity("0");
                UmengUtil.umengClick(getContext(), "service_choice_pay");
            } else {
                if (mNetConsultServiceContent.hasUsedFreeService()) {
                    openPatientActivity("0");
                    UmengUtil.umengClick(getContext(), "service_choice_pay");
                } else {
                    if (!mNetConsultServiceContent.hasUsedFreeService()) {  //   表示该牛人没用过免费咨询
                        if (mSelectedService.isFree()) {    // 选择了免费气泡
                            openPatientActivity("1");
                            UmengUtil.umengClick(getContext(), "service_choice_free");
                        } else {       //  选择了收费气泡
                            openPatientActivity("0");
                            UmengUtil.umengClick(getContext(), "service_choice_pay");
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the doctor and the selected product and passes them to getPatientInfo. isFree is
     * "1" or "0", as chosen by immediateDo.
     */
    private void openPatientActivity(String isFree) {
        String doctorId = mNetConsultServiceContent.content.doctorId;
        String doctorName = mNetConsultServiceContent.content.name;
        String productId = mSelectedService.productId;
        getPatientInfo(isFree, doctorId, doctorName, productId);
    }

    /**
     * Shows a wait dialog, fetches the patient's medical info and continues to performPayment on
     * both success and error. A failed fetch therefore skips only the medical-history shortcut,
     * and mPatientMedicalEntity keeps its earlier value.
     */
    private void getPatientInfo(final String isFree, final String doctorId, final String doctorName, final String productId) {
        waitDialog = DialogUtils.getWaitDialog(getActivity());
        waitDialog.show();
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientOfMedicalApi(new GetPatientOfMedicalApi.GetPatientOfMedicalRequest() {
        }, new GetPatientOfMedicalApi.GetPatientOfMedicalResponse() {
            @Override
            public void onSuccess(PatientMedicalEntity entity) {
                waitDialog.dismiss();
                mPatientMedicalEntity = entity;
                performPayment(isFree, doctorId, doctorName, productId);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                waitDialog.dismiss();
                performPayment(isFree, doctorId, doctorName, productId);
            }
        }));
    }

    /**
     * Returns early once the fragment has lost its activity, since the fetch result can arrive
     * after that. "1" starts the free-consult limit check, whose result comes back in
     * nextPagerForCommit. "0" opens the paid flow: the new submission screen when the global
     * helper enables it, otherwise the patient chooser when recent history is flagged "1", or else
     * the plain patient screen. Any other value does nothing.
     */
    private void performPayment(final String isFree, final String doctorId, final String doctorName, final String productId) {
        if (getActivity() == null) {
            return;
        }
        // Stored so that the limit check's callback, which receives only a status code, can reuse
        // them.
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.productId = productId;
        if ("1".equals(isFree)) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new IntentionLimitFreeConsultApi(this, this, "FREE_CONSULT"));
        } else if ("0".equals(isFree)) {
            UmengUtil.umengClick(getActivity(), "Consultcharge");
            String availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");
            if (HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()) {
                NewNetConsultSubmitActivity.start(getActivity(), doctorId, doctorName, productId, false, availableClickFrom);
            } else {
                if (mPatientMedicalEntity != null && mPatientMedicalEntity.content != null && "1".equals(mPatientMedicalEntity.content.hasMedicalHistoryInTwoWeeks)) {
                    ChoosePatientActivity.startActivityForPaymentProduct(getActivity(), mPatientMedicalEntity.content, doctorId, doctorName, productId, "1", "0", availableClickFrom);
                } else {
                    PatientActivity.startActivityForPayment(getActivity(), doctorId, doctorName, productId, "1", "0", availableClickFrom);
                }
            }

        }
    }

    @Override
    public void nextPagerForCommit(int isCanFreeCommit) {
        if (getActivity() == null) {
            return;
        }
        if (isCanFreeCommit == 1) {
            UmengUtil.umengClick(getActivity(), "Consultfree");
            String availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");
            String isFree;
            if (mSelectedService.isFree() && !mNetConsultServiceContent.content.isPlatformCharge()) {
                isFree = "1";
            } else {
                isFree = "0";
            }
            if (HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()) {
                NewNetConsultSubmitActivity.start(getActivity(), doctorId, doctorName, productId, "1".equals(isFree), availableClickFrom);
            } else {
                if (mPatientMedicalEntity != null && mPatientMedicalEntity.content != null && "1".equals(mPatientMedicalEntity.content.hasMedicalHistoryInTwoWeeks)) {
                    ChoosePatientActivity.startActivity(getActivity(), mPatientMedicalEntity.content, doctorId, doctorName, productId, isFree, availableClickFrom);
                } else {
                    PatientActivity.startActivity(getActivity(), doctorId, doctorName, productId, isFree, availableClickFrom);
                }
            }
        }
    }

    /**
     * With an empty body, a limit-check error leaves the user on this page and opens no screen.
     */
    @Override
    public void onCheckLimitError(int errorCode, String msg) {
    }

    /**
     * After reset every injected field is null until the next inject, so view code must not run
     * against this fragment in between.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Resume and pause report the same page key, service_choice_page, to UmengUtil.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        UmengUtil.umengOnFragmentResume(this, "service_choice_page");

    }


    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        UmengUtil.umengOnFragmentPause(this, "service_choice_page");

    }
}
