/*
 * Shows a doctor's profile and lets the user choose a consultation service and a patient, then
 * moves on to an information form, a check-in screen or an add-patient screen. init binds the
 * views and restores the doctor and patient ids, either from saved state or from the host
 * activity's intent. onStart and onRefresh request the doctor's base info, and initInfo renders a
 * response into the header, the service rows, the inquiry history and the patient picker dialog.
 * The current choice lives in mSelectRecipeService, mSelectPatient and mSelectCheckBox, and the
 * submit handlers read these when launching the next screen. choosePatient, next and
 * gotoFillingInformation are public entry points that depend on that earlier rendering.
 */
package com.selvotec.onlineprescribe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.activity.zase.SignPatientReportActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.onlineprescribe.api.GetDoctorBaseInfoByDoctorid4RecipeApi;
import com.selvotec.onlineprescribe.entity.DoctorBaseInfoEntity;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity;

import java.util.List;

public class DiagnoseNewFragment extends AbsBaseFragment {

    @InjectView(R.id.scrollview)
    ScrollView scrollView;
    @InjectView(R.id.iv_mydoctor_head)
    RoundImageView ivMydoctorHead;
    @InjectView(R.id.tv_mydoctor_name)
    TextView tvMydoctorName;
    @InjectView(R.id.tv_reception_num)
    TextView tvReceptionNum;
    @InjectView(R.id.tv_mydoctor_grade)
    TextView tvMydoctorGrade;
    @InjectView(R.id.tv_mydoctor_hospital_info)
    TextView tvMydoctorHospitalInfo;
    @InjectView(R.id.doctor_score)
    TextView doctorScore;
    @InjectView(R.id.hot_or_recommend)
    ImageView hotOrRecommend;
    @InjectView(R.id.tv_vote_count)
    TextView tvVoteCount;
    @InjectView(R.id.expand_flowlayout)
    TagFlowLayout expandFlowlayout;
    @InjectView(R.id.rl_vote_flowtag)
    LinearLayout rlVoteFlowtag;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.inquiry_history)
    LinearLayout inquiryHistory;
    @InjectView(R.id.more_inquiry_history)
    TextView moreInquiryHistory;
    @InjectView(R.id.view_inquiry_history)
    LinearLayout viewInquiryHistory;
    @InjectView(R.id.bottom_line)
    View bottomLine;
    @InjectView(R.id.patient_vote)
    LinearLayout patient_vote;
    @InjectView(R.id.tv_arrow)
    TextView tvArrow;

    /**
     * The host activity, cast once in init. Its fatherBtn is hidden while loading and shown again
     * by initInfo, and it launches the follow-up screens whose results use the request codes
     * below.
     */
    private DiagnoseNewActivity mActivity;
    private BaseDialog mDialog;//选择患者对话框
    private CheckBox mSelectCheckBox;//选择患者Dialog中最后一个被选选项
    private DoctorBaseInfoEntity.ContentEntity.PatientsInfoEntity mSelectPatient;//选择的患者
    private DoctorBaseInfoEntity.ContentEntity.RecipeServiceListEntity mSelectRecipeService;//选择的方式
    /**
     * Views of the currently selected service row, kept so that the next selection can put this
     * row back to its unselected look.
     */
    private TextView recipeServiceleftText;
    private ImageView recipeServiceRightImageView, recipeServiceRightcheck;
    private String doctorId;
    private String patientId, patientPhone;
    private String patientName;
    /**
     * Price text for the selected service, forwarded to the form screen. For a FLOW product when
     * fromFlow is "1" it is recipePrice with the per-visit suffix; otherwise it is totalPrice.
     */
    private String userViewPrice;
    private String isSkinFaculty;
    private String doctorName;
    private String spaceId;
    /**
     * 从图文问诊跳转过来的 fromFlow = "1"
     */
    private String fromFlow = "0";
    @InjectView(R.id.way_sickness)
    LinearLayout waySickness;
    private TextView submitNetHosptial;
    private ScrollView scrollFather;
    public final static String FROM = "online_diagnose";
    public static final String DATA_KEY = "newPatient";
    /**
     * The request codes are 0x110 = 272 and 0x111 = 273, passed to the host's
     * startActivityForResult.
     */
    public static final int ADD_PATIENT_REQUEST_CODE = 0x110;
    public static final int GO_TO_FLOW_OR_INQUIRY_CODE = 0x111;


    /**
     * The injector wires this through a debouncing listener. The only bound id opens this doctor's
     * full inquiry history, with the result requested under GO_TO_FLOW_OR_INQUIRY_CODE.
     */
    @OnClick({
            R.id.more_inquiry_history
    })
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.more_inquiry_history:
                InquiryHistoryActivity.startActivityForResult(mActivity, doctorId, GO_TO_FLOW_OR_INQUIRY_CODE);
                break;
            default:
                break;
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.onlineprescribe_fragment_diagnose_new;
    }


    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection has to come first, because moveNoUseView and every later step read the
        // injected fields.
        ButterKnife.inject(this, contentView);
        // The cast throws ClassCastException under any other host. The code needs
        // DiagnoseNewActivity for fatherBtn and setTitleBarContent.
        mActivity = (DiagnoseNewActivity) getActivity();
        moveNoUseView();

        // After recreation the ids come from the saved bundle; on first creation they come from
        // the launching intent. A missing key yields null, so fromFlow can become null instead of
        // "0", and null never equals "1" in the checks below.
        if (savedInstanceState != null) {
            spaceId = savedInstanceState.getString("spaceId");
            doctorId = savedInstanceState.getString("doctorId");
            doctorName = savedInstanceState.getString("doctorName");
            isSkinFaculty = savedInstanceState.getString("isSkinFaculty");
            fromFlow = savedInstanceState.getString("fromFlow");
            patientId = savedInstanceState.getString("patientId");
            patientPhone = savedInstanceState.getString("patientPhone");
        } else {
            spaceId = mActivity.getIntent().getStringExtra("spaceId");
            doctorId = mActivity.getIntent().getStringExtra("doctorId");
            doctorName = mActivity.getIntent().getStringExtra("doctorName");
            isSkinFaculty = mActivity.getIntent().getStringExtra("isSkinFaculty");
            fromFlow = mActivity.getIntent().getStringExtra("fromFlow");
            patientId = mActivity.getIntent().getStringExtra("patientId");
            patientPhone = mActivity.getIntent().getStringExtra("patientPhone");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("spaceId", spaceId);
            outState.putString("doctorId", doctorId);
            outState.putString("doctorName", doctorName);
            outState.putString("isSkinFaculty", isSkinFaculty);
            outState.putString("fromFlow", fromFlow);
            outState.putString("patientId", patientId);
            outState.putString("patientPhone", patientPhone);
        }
        TechTrack.trackBundle(outState, this);
    }

    /**
     * Appends a wording chosen by the flag: "1" selects 看病, and any other value, including null,
     * selects 复诊. For example, doctorName "X" with "0" gives "X医生在线复诊".
     */
    public void initTitle(String isSkinFaculty) {

        String treatmentString;
        if ("1".equals(isSkinFaculty)) {
            treatmentString = "看病";
        } else {
            treatmentString = "复诊";
        }
        String title = doctorName + "医生在线" + treatmentString;
        mActivity.setTitleBarContent(title);
    }

    @Override
    public void onStart() {

        // Hides the host's submit button until initInfo shows it again, so no submit can run
        // against data from before this request.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);

        mActivity.fatherBtn.setVisibility(View.GONE);
        // Requests again on every start, so returning from a follow-up screen reloads the doctor
        // data.
        requestDoctorBaseInfoApi();
        super.onResume();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Same reload as onStart, but this path does not set the loading status.
        mActivity.fatherBtn.setVisibility(View.GONE);
        requestDoctorBaseInfoApi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the patient picker when the fragment pauses, so the dialog is not left showing
        // while the user is away from the screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Renders the four sections in this order. The submit button becomes visible only after all of
     * them return, so an exception in any of them leaves it hidden.
     */
    public void initInfo(DoctorBaseInfoEntity.ContentEntity contentEntity) {
        //医生信息
        initDoctorInfo(contentEntity);
        //方式选择
        intWayToSeeDoctor(contentEntity.recipeServiceList);
        //问诊历史
        initInquiryHistory(contentEntity.historyQuery);
        //我的患者
        List<DoctorBaseInfoEntity.ContentEntity.PatientsInfoEntity> patientList = contentEntity.patientsInfo;
        initPatientList(patientList);
        mActivity.fatherBtn.setVisibility(View.VISIBLE);//数据全部加载完毕后 提交按钮才可以点击
    }

    public void initDoctorInfo(DoctorBaseInfoEntity.ContentEntity contentEntity) {
        // Replaces isSkinFaculty, doctorId, doctorName and spaceId with the response values. Later
        // clicks and onSaveInstanceState use these rather than the intent extras.
        isSkinFaculty = contentEntity.baseInfo.isSkinDoctor;
        initTitle(isSkinFaculty);
        doctorId = contentEntity.baseInfo.doctorId;
        doctorName = contentEntity.baseInfo.doctorName;
        spaceId = contentEntity.baseInfo.spaceId;
        String headImgUrl = contentEntity.baseInfo.headImgUrl;
        String doctorGradeEducate = contentEntity.baseInfo.doctorGradeEducate;
        String hospitalFacultyFullName = contentEntity.baseInfo.hospitalFacultyFullName;
        String recommendIndex = contentEntity.baseInfo.recommendIndex;//不格式化 保留原本的一位 小数点
        String applyNum = contentEntity.baseInfo.applyNum;
        String noticeMsg = contentEntity.baseInfo.noticeMsg;
        List<DoctorBaseInfoEntity.ContentEntity.VoteInfoEntity.DiseaseVoteListEntity> voteList = contentEntity.voteInfo.diseaseVoteList;
        tvMydoctorName.setText(doctorName);
        tvReceptionNum.setText(applyNum);
        tvMydoctorGrade.setText(doctorGradeEducate);
        HelperFactory.getInstance().getImaghelper().load(headImgUrl, ivMydoctorHead, R.drawable.icon_default_doctor_head);
        // 小于480宽度 且字数超过5 则...代替 后面的字符

        if (getWindowWidth() <= 480 && hospitalFacultyFullName.length() > 5) {
            tvMydoctorHospitalInfo.setText(hospitalFacultyFullName.substring(0, 5) + "...");
        } else {
            tvMydoctorHospitalInfo.setText(hospitalFacultyFullName);

        }
        doctorScore.setText(recommendIndex);
        // The raw string is displayed while a parsed copy chooses the badge. "4.7" gets the
        // recommend badge, "4.3" the hot badge, and "4.0" hides it. Exactly 4.5 fails the first
        // test and passes the second, so it shows hot.
        float recommendindex = Float.valueOf(recommendIndex);
        // 推荐指数大于4.5显示推荐，大于4.0且小于等于4.5显示热门，其他不显示
        hotOrRecommend.setVisibility(View.VISIBLE);
        if (recommendindex > 4.5) {
            hotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
        } else if (recommendindex <= 4.5 && recommendindex > 4.0F) {
            hotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
        } else {
            hotOrRecommend.setVisibility(View.GONE);
        }

        //点击头像进入医生主页
        ivMydoctorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getContext(), "onlinetreatment_old_head_click");
                DoctorHomeActivity.startActivity(mActivity, doctorId, doctorName);
            }
        });

        //抽取投票标签
        if ("0".equals(contentEntity.voteInfo.voteNum)) {//没有投票 投票区域全部都 不显示
            rlVoteFlowtag.setVisibility(View.GONE);
        } else {//有投票 显示投票区   如果没有投票条 只显示头部
            // A null or empty count reads "(0)", and "12" becomes "(12)". A null voteNum is not
            // equal to "0", so it reaches this branch.
            String voteCount = TextUtils.isEmpty(contentEntity.voteInfo.voteNum) ? "(0)" : "(" + contentEntity.voteInfo.voteNum + ")";
            tvVoteCount.setText(voteCount);
            setVoteData(voteList);
        }

        //皮肤科没有通知信息
        if ("1".equals(isSkinFaculty)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("只有" + doctorName + "医生的老患者才可以申请在线看病");
        }

    }

    /**
     * 获取屏幕宽度
     */
    private int getWindowWidth() {

        // Uses Display.getWidth, which reports the default display's width in pixels, not dp.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        return width;

    }

    private void intWayToSeeDoctor(List<DoctorBaseInfoEntity.ContentEntity.RecipeServiceListEntity> recipeServiceList) {

        // Rows are built only once. After a service has been selected, later reloads return here
        // and keep the existing rows and choice. A null or empty list also leaves the section
        // untouched.
        if (recipeServiceList == null || recipeServiceList.size() == 0 || mSelectRecipeService != null) {
            return;
        }
        // From a flow, the first entry's patientName seeds the name that gotoFillingInformation
        // sends to the form.
        if ("1".equals(fromFlow)) {
            patientName = recipeServiceList.get(0).patientName;
        }
        waySickness.removeAllViews();
        int count = recipeServiceList.size();
        for (int i = 0; i < count; i++) {
            final DoctorBaseInfoEntity.ContentEntity.RecipeServiceListEntity recipeServiceListEntity = recipeServiceList.get(i);

            View inflate = View.inflate(mActivity, R.layout.onlineprescribe_way_sickness, null);

            LinearLayout way = (LinearLayout) inflate.findViewById(R.id.way);
            final TextView wayLeftText = (TextView) inflate.findViewById(R.id.way_left_text);
            TextView wayRightText = (TextView) inflate.findViewById(R.id.way_right_text);
            final ImageView wayRightImageview = (ImageView) inflate.findViewById(R.id.way_right_imageview);
            final ImageView checked = (ImageView) inflate.findViewById(R.id.checked);
            // The row label and the click handler below apply the same FLOW price rule, so the
            // displayed price and userViewPrice agree.
            if ("FLOW".equals(recipeServiceListEntity.productType) && "1".equals(fromFlow)) {
                wayLeftText.setText(recipeServiceListEntity.title + "\n" + recipeServiceListEntity.recipePrice + "元/次");
            } else {
                wayLeftText.setText(recipeServiceListEntity.title + "\n" + recipeServiceListEntity.totalPrice);
            }
            wayRightText.setText(recipeServiceListEntity.brief);
            way.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the previously selected row to gray before this row is recorded as
                    // the selection.
                    if (mSelectRecipeService != null) {
                        changeWay(recipeServiceleftText, recipeServiceRightImageView, recipeServiceRightcheck, false);
                    }
                    if ("FLOW".equals(recipeServiceListEntity.productType) && "1".equals(fromFlow)) {
                        userViewPrice = recipeServiceListEntity.recipePrice + "元/次";
                    } else {
                        userViewPrice = recipeServiceListEntity.totalPrice;
                    }
                    mSelectRecipeService = recipeServiceListEntity;
                    recipeServiceleftText = wayLeftText;
                    recipeServiceRightImageView = wayRightImageview;
                    recipeServiceRightcheck = checked;
                    changeWay(wayLeftText, wayRightImageview, checked, true);
                }
            });
            // Every row starts gray. The first row is then clicked programmatically, so a service
            // is preselected before any submit path reads mSelectRecipeService.
            changeWay(wayLeftText, wayRightImageview, checked, false);
            if (i == 0) {
                way.performClick();
            }

            waySickness.addView(inflate);


        }

    }

    /**
     * Toggles one service row between white-on-blue with a blue arrow and checked icon, and gray
     * text and background with a gray arrow and unchecked icon.
     */
    public void changeWay(TextView leftText, ImageView rightImageView, ImageView check, boolean isSelect) {
        if (isSelect) {
            // This colour resource comes from a different R class, com.fenratia.zhumu.R, unlike the
            // others.
            leftText.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
            leftText.setBackgroundColor(getResources().getColor(R.color.blue_title));
            rightImageView.setBackgroundResource(R.drawable.net_hosptial_way_blue);
            check.setBackgroundResource(R.drawable.ic_disease_checked);
        } else {
            leftText.setTextColor(getResources().getColor(R.color.common_g1));
            leftText.setBackgroundColor(getResources().getColor(R.color.gray_color));
            rightImageView.setBackgroundResource(R.drawable.net_hosptial_way_gray);
            check.setBackgroundResource(R.drawable.net_hosptial_uncheck);

        }
    }

    private void initInquiryHistory(DoctorBaseInfoEntity.ContentEntity.HistoryQueryEntity historyQuery) {
        // historyCount is a string, trimmed and parsed. A null historyQuery, or a count of zero or
        // less, hides the whole section.
        if (historyQuery == null || Integer.parseInt(historyQuery.historyCount.trim()) <= 0) {//问诊记录小于一条 隐藏
            viewInquiryHistory.setVisibility(View.GONE);
            return;
        }
        // A count of 5 or fewer hides the more link and its divider; 6 shows them. The rows drawn
        // below come from historyList, whose size is separate from historyCount.
        if (Integer.parseInt(historyQuery.historyCount.trim()) <= 5) {
            moreInquiryHistory.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        } else {
            moreInquiryHistory.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        }
        viewInquiryHistory.setVisibility(View.VISIBLE);
        inquiryHistory.removeAllViews();

        int historyQueryListSize = historyQuery.historyList.size();
        for (int i = 0; i < historyQueryListSize; i++) {
            final DoctorBaseInfoEntity.ContentEntity.HistoryListEntity historyQueryEntity = historyQuery.historyList.get(i);
            View inflate = View.inflate(mActivity, R.layout.onlineprescribe_inquiry_history_item, null);
            final LinearLayout gotoFlow = (LinearLayout) inflate.findViewById(R.id.goto_flow);
            final TextView describeInquiry = (TextView) inflate.findViewById(R.id.describe_inquiry);
            final TextView nameDndAge = (TextView) inflate.findViewById(R.id.name_and_age);
            describeInquiry.setText(historyQueryEntity.illnessDesc);
            nameDndAge.setText(historyQueryEntity.patientName + "  " + historyQueryEntity.patientAge);
            gotoFlow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 隐私问诊只有本人可以查看
                    if (historyQueryEntity.isPrivated.equals("1") && Long.parseLong(historyQueryEntity.userId) != User.newInstance().getUserId()) {
                        ToastUtil.longShow("该问诊已设为隐私");
                    } else {
                        goCasePost(historyQueryEntity);
                    }
                }
            });
            inquiryHistory.addView(inflate);
        }
    }

    private void goCasePost(DoctorBaseInfoEntity.ContentEntity.HistoryListEntity historyQueryEntity) {
        // The login check comes first, so a logged-out user always gets the viewer screen. Only
        // the viewer screen is started for a result, under GO_TO_FLOW_OR_INQUIRY_CODE.
        if (User.newInstance().isLogined() && Long.parseLong(historyQueryEntity.userId) == User.newInstance().getUserId()) {
            Intent intent = new Intent(getActivity(), FlowDetailActivity.class); // 本文作者自己
            intent.putExtra("caseId", historyQueryEntity.proposalId);
            intent.putExtra("caseType", "flow");
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), OtherFlowDetailActivity.class);
            intent.putExtra("from", "history_query_list");
            intent.putExtra("caseId", historyQueryEntity.proposalId);
            intent.putExtra("caseType", "flow");
            mActivity.startActivityForResult(intent, GO_TO_FLOW_OR_INQUIRY_CODE);
        }
    }

    /**
     * Rebuilds the picker's content on every call but reuses one BaseDialog. The submit button
     * starts disabled and is enabled only when a patient row is tapped.
     */
    public void initPatientList(List<DoctorBaseInfoEntity.ContentEntity.PatientsInfoEntity> patientList) {
        if (mDialog == null) {
            mDialog = new BaseDialog(mActivity, R.style.dialog_down);
        }
        mDialog.setPauseClose(false);
        View dialogView = View.inflate(mActivity, R.layout.dialog_net_hosptial_choose_patient, null);
        LinearLayout adAllPatient = (LinearLayout) dialogView.findViewById(R.id.add_all_patient);
        scrollFather = (ScrollView) dialogView.findViewById(R.id.scroll_father);
        ImageView dissDialog = (ImageView) dialogView.findViewById(R.id.dissDialog);
        dissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submitNetHosptial = (TextView) dialogView.findViewById(R.id.submit_net_hosptial);
        submitNetHosptial.setEnabled(false);

        mDialog.setContentView(dialogView);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        adAllPatient.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int patientListSize = patientList.size();
        for (int i = 0; i < patientListSize; i++) {
            final DoctorBaseInfoEntity.ContentEntity.PatientsInfoEntity bean = patientList.get(i);
            View item = View.inflate(mActivity, R.layout.dialog_online_hosptial_patient_item, null);

            final CheckBox checkbox = (CheckBox) item.findViewById(R.id.item_checkbox);
            RelativeLayout itemLayout = (RelativeLayout) item.findViewById(R.id.rl_item_title);
            TextView title = (TextView) item.findViewById(R.id.patient_title);
            TextView arrow = (TextView) item.findViewById(R.id.prescribe_patient_item_arrow);

            // Trimmed names longer than five characters are cut. A seven-character name shows its
            // first five characters and then "...".
            String patientName = bean.patientName.trim();
            if (bean.patientName.trim().length() > 5) {
                patientName = bean.patientName.trim().substring(0, 5) + "...";
            }

            if ("treat".equals(bean.status)) {
                title.setText(patientName + "(老患者)");
            } else {
                title.setText(patientName);
            }
            // For the skin department, only the pending-order flag picks the label. Otherwise only
            // "treat" patients get those labels, the two check-in statuses get their own, and any
            // other status keeps the layout's default text.
            if ("1".equals(isSkinFaculty)) {
                if ("1".equals(bean.isHaveWaitRecipe)) {
                    arrow.setText("已申请");
                } else {
                    arrow.setText("可申请");
                }
            } else {
                if ("treat".equals(bean.status)) {
                    if ("1".equals(bean.isHaveWaitRecipe)) {
                        arrow.setText("已申请");
                    } else {
                        arrow.setText("可申请");
                    }
                } else {
                    if ("patientSiginAuditing".equals(bean.status)) {
                        arrow.setText("报到审核中");
                    }
                    if ("needSigin".equals(bean.status)) {
                        arrow.setText("需报到");
                    }

                }

            }
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Keeps a single selection: the previous checkbox is unchecked before the
                    // tapped row's checkbox is checked and stored.
                    if (mSelectPatient != null && mSelectCheckBox != null) {
                        mSelectCheckBox.setChecked(false);
                    }
                    mSelectPatient = bean;
                    mSelectCheckBox = checkbox;
                    mSelectCheckBox.setChecked(true);
                    submitNetHosptial.setEnabled(true);
                }
            });
            adAllPatient.addView(item, params);
        }

        // A final row with no checkbox, title, arrow or divider acts as the add-patient button.
        // Its label depends on the department flag.
        View item = View.inflate(mActivity, R.layout.dialog_online_hosptial_patient_item, null);
        CheckBox checkbox = (CheckBox) item.findViewById(R.id.item_checkbox);
        RelativeLayout itemLayout = (RelativeLayout) item.findViewById(R.id.rl_item_title);
        TextView title = (TextView) item.findViewById(R.id.patient_title);
        TextView add_patient = (TextView) item.findViewById(R.id.patient_add);
        TextView arrow = (TextView) item.findViewById(R.id.prescribe_patient_item_arrow);
        View divideLine = item.findViewById(R.id.divide_line);

        arrow.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        checkbox.setVisibility(View.GONE);
        divideLine.setVisibility(View.GONE);

        if ("1".equals(isSkinFaculty)) {
            add_patient.setText("+ 新增患者");
        } else {
            add_patient.setText("+ 新增患者，向医生报到");
        }
        add_patient.setVisibility(View.VISIBLE);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if ("1".equals(isSkinFaculty)) {
                    UmengUtil.umengClick(getContext(), "onlinetreatment_dermatolog_addbutton_click");
                } else {
                    UmengUtil.umengClick(getContext(), "onlinetreatment_old_addbutton_click");
                }
                gotoAddPatient();
            }
        });
        adAllPatient.addView(item, params);
        // With five or more patients, the list is capped at 5 × 50 dp (250 dp in pixels) and
        // scrolls beyond that. The extra add row makes at least six rows in that case. Fewer
        // patients keep the layout's own height.
        ViewGroup.LayoutParams crollViewParams = scrollFather.getLayoutParams();
        if (patientListSize >= 5) {
            crollViewParams.height = DensityUtils.dp2px(mActivity, 50.0F) * 5;
        }
        scrollFather.setLayoutParams(crollViewParams);
        // Skin-department patients, and "treat" patients of other doctors, go to the form unless
        // they already have a pending order. Patients under review get a notice, and any other
        // status goes to the check-in screen. The button is disabled before each launch. The form
        // paths need mSelectRecipeService to be non-null.
        submitNetHosptial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(isSkinFaculty)) {
                    if ("1".equals(mSelectPatient.isHaveWaitRecipe)) {//先处理等待状态
                        showHaveWaitRecipeTip();
                    } else {
                        mDialog.dismiss();
                        submitNetHosptial.setEnabled(false);
                        FillingInformationActivity.startActivityForResult(mActivity, 19, spaceId, doctorId, mSelectPatient.patientId, mSelectPatient.patientName, mSelectPatient.phone, mSelectRecipeService.productId, mSelectRecipeService.productType, userViewPrice, isSkinFaculty);
                    }
                } else {
                    if ("treat".equals(mSelectPatient.status)) {
                        if ("1".equals(mSelectPatient.isHaveWaitRecipe)) {//先处理等待状态
                            showHaveWaitRecipeTip();
                        } else {
                            mDialog.dismiss();
                            submitNetHosptial.setEnabled(false);
                            FillingInformationActivity.startActivityForResult(mActivity, 19, spaceId, doctorId, mSelectPatient.patientId, mSelectPatient.patientName, mSelectPatient.phone, mSelectRecipeService.productId, mSelectRecipeService.productType, userViewPrice, isSkinFaculty);
                        }
                    } else {
                        if ("patientSiginAuditing".equals(mSelectPatient.status)) {
                            alertNeedCheck();
                        } else {
                            mDialog.dismiss();
                            submitNetHosptial.setEnabled(false);
                            PatientNoSignInActivity.startActivity(mActivity, doctorName, doctorId, mSelectPatient.patientId, mSelectPatient.patientName, isSkinFaculty);
                        }
                    }
                }
            }

        });
    }

    private void gotoAddPatient() {
        Intent addPatientIntent = new Intent(mActivity, PatientInfoDetailActivity.class);
        addPatientIntent.putExtra("from", FROM);
        mActivity.startActivityForResult(addPatientIntent, ADD_PATIENT_REQUEST_CODE);
    }

    /**
     * Below API 16 this uses removeGlobalOnLayoutListener; from API 16 on it uses
     * removeOnGlobalLayoutListener.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener l) {
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(l);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(l);
        }
    }

    /**
     * 设置标签数据列表
     *
     * @param telTagList 标签数据源列表
     */
    public void setVoteData(final List<DoctorBaseInfoEntity.ContentEntity.VoteInfoEntity.DiseaseVoteListEntity> telTagList) {
        expandFlowlayout.setMaxShowLineNumber(2); // 设置默认显示两行
        // initShowState runs on the first global layout, after the tags have been laid out. The
        // listener then removes itself, so it runs only once.
        expandFlowlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                expandFlowlayout.initShowState();
                removeOnGlobalLayoutListener(expandFlowlayout, this);
            }
        });
        expandFlowlayout.setAdapter(new TagAdapter<DoctorBaseInfoEntity.ContentEntity.VoteInfoEntity.DiseaseVoteListEntity>(telTagList) {
            @Override
            public View getView(FlowLayout parent, int position, DoctorBaseInfoEntity.ContentEntity.VoteInfoEntity.DiseaseVoteListEntity dataBean) {
                TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.biz_normal_flowtag_item, expandFlowlayout, false);
                // Each tag is its name followed by sumNum in blue through Html.fromHtml. A tag "A"
                // with count 3 renders "A3" with the 3 colored.
                tv.setText(Html.fromHtml(dataBean.tagName + "<font color = #46a0f0>" + dataBean.sumNum + "</font>"));
                return tv;
            }
        });
        rlVoteFlowtag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentListActivity.startActivity(getActivity(), doctorId, doctorName);
                UmengUtil.umengClick(getContext(), "onlinetreatment_old_vote_click");// 友盟 点击事件
            }
        });
    }


    public void requestDoctorBaseInfoApi() {
        // Queues the request with the shared API helper, passing this fragment together with
        // doctorId and patientId. patientId is null when neither the intent nor saved state
        // supplied one.
        GetDoctorBaseInfoByDoctorid4RecipeApi doctorBaseInfoByDoctorid4RecipeApi =
                new GetDoctorBaseInfoByDoctorid4RecipeApi(this, doctorId, patientId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(doctorBaseInfoByDoctorid4RecipeApi);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields after the base class has torn down the view.
        ButterKnife.reset(this);
    }

    /**
     * Takes a newly added patient's id, name and mobile. Skin-department doctors go straight to
     * the form and other doctors to check-in. The form path reads mSelectRecipeService, so a
     * service must already be selected.
     */
    public void next(PatientInfoEntity data) {
        patientId = data.id;
        patientName = data.name;
        patientPhone = data.mobile;
        if ("1".equals(isSkinFaculty)) {//如果是皮肤科 跳转到填写信息
            FillingInformationActivity.startActivityForResult(mActivity, 19, spaceId, doctorId, patientId, patientName, patientPhone, mSelectRecipeService.productId, mSelectRecipeService.productType, userViewPrice, isSkinFaculty);
        } else {
            goReport();
        }
    }

    // 跳转备注页面 (报到)
    private void goReport() {
        // Passes the doctor and patient identity to the check-in screen, with from set to
        // "recipe".
        Intent signPatientRepotIntent = new Intent(mActivity, SignPatientReportActivity.class);
        signPatientRepotIntent.putExtra("doctorName", doctorName);
        signPatientRepotIntent.putExtra("doctorId", doctorId);
        signPatientRepotIntent.putExtra("patientId", patientId);
        signPatientRepotIntent.putExtra("patientName", patientName);
        signPatientRepotIntent.putExtra("from", "recipe");
        startActivity(signPatientRepotIntent);
    }

    /**
     * Notice for a patient whose check-in is under review. Its button listener is empty, and
     * touching outside the dialog does not close it.
     */
    private void alertNeedCheck() {
        GeneralDialog hintDialog = new GeneralDialog(getActivity())
                .builder()
                .setMsg("该患者提交的报到申请正在审核中，请耐心等待审核结果")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        hintDialog.show();
    }


    /**
     * Shown when the selected patient already has an unfinished order with this doctor. The order
     * button closes the picker and opens that order by totalOrderId.
     */
    private void showHaveWaitRecipeTip() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity).builder()
                .setTitle("该患者与医生有未完成的问诊订单，不可重复提交哦")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("查看订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        OrderDetailActivity.startActivity(mActivity, mSelectPatient.totalOrderId);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        generalDialog.show();
    }

    /**
     * Hides the patient vote block and its arrow. Nothing else in this fragment makes them visible
     * again.
     */
    private void moveNoUseView() {
        patient_vote.setVisibility(View.GONE);
        tvArrow.setVisibility(View.GONE);
    }

    /**
     * Opens the picker with nothing selected: any earlier choice is cleared, submit is disabled
     * and the list scrolls to the top. mDialog is created in initPatientList, so a response must
     * have been rendered before this call.
     */
    public void choosePatient() {
        if (mSelectPatient != null && mSelectCheckBox != null) {
            mSelectPatient = null;
            mSelectCheckBox.setChecked(false);
            submitNetHosptial.setEnabled(false);
        }
        if (scrollFather != null) {
            scrollFather.fullScroll(ScrollView.FOCUS_UP);
        }
        mDialog.showAllFill();
    }

    /**
     * Sends the fragment's own patient fields, set by init, next or the flow branch of
     * intWayToSeeDoctor, instead of a picker selection.
     */
    public void gotoFillingInformation() {
        FillingInformationActivity.startActivityForResult(mActivity, 19, spaceId, doctorId, patientId, patientName, patientPhone, mSelectRecipeService.productId, mSelectRecipeService.productType, userViewPrice, isSkinFaculty);

    }
}
