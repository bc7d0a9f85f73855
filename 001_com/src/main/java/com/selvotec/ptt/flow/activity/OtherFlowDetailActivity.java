/*
 * Shows the detail screen for one flow case, built around a fragment, with a back button, a title
 * and a right-hand menu for consulting and sharing. init binds the views, registers for EventBus
 * events and finds the fragment. It then reads the case id, the case type and the source page from
 * the launching Intent or its Uri, and sets up the back button. The right menu stays disabled
 * until setActionBarRightClick supplies the flow content. Consulting needs a login: a logged-out
 * user goes to LoginActivity with an action tag, and the matching LoginEvent resumes the consult.
 */
package com.selvotec.ptt.flow.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.PatientInfo;
import com.selvotec.prehospital.drinformation.PrePopupDialog;
import com.selvotec.ptt.flow.dialog.FlowItemPopWindow;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OtherFlowDetailActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.iv_right)
    ImageView mIvRight;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Found in init from R.id.other_fragment; onActivityResult forwards a successful result to it.
     */
    private OtherFlowDetailFragment otherFlowDetailFragment;
    /**
     * Kept between clicks so that a click while the popup is showing does not open a second one.
     */
    private FlowItemPopWindow mTopRightPopWindow;
    /**
     * Set only by setActionBarRightClick and null before that, which is why onEvent checks it
     * before dispatching.
     */
    private FlowDetailEntity.FlowContentEntity mMFlowContentEntity;
    /**
     * Tag passed to LoginActivity and compared in onEvent, so only a login started by askClick
     * resumes the consult.
     */
    private final String CONSULTING_ACTION_FROM_CPA = "consultingActionFromCasePostListActivity";
    /**
     * Set by handleIntent when the Intent has no caseId extra; closing the screen then opens
     * HomeActivity first.
     */
    private boolean isFromXiaomiCall;

    /**
     * Source page, defaulting to OTHER when the Intent has no non-blank "from" extra;
     * HISTORY_QUERY_LIST changes the title.
     */
    String mFrom;
    public static final String OTHER = "other";
    public static final String CONSULT_LIST = "consult_list";
    public static final String HISTORY_QUERY_LIST = "history_query_list";

    private String mCaseId;

    public String getCaseId() {
        return mCaseId;
    }

    public void setCaseId(String mCaseId) {
        this.mCaseId = mCaseId;
    }

    /**
     * A null, empty or whitespace-only type is reported as "flow". For example, the Uri launch
     * path sets the type to "", so this returns "flow".
     */
    public String getCaseType() {
        return StringUtils.isBlank(mCaseType) ? "flow" : mCaseType;
    }

    public void setCaseType(String mCaseType) {
        this.mCaseType = mCaseType;
    }

    private String mCaseType;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_other_flow_detail;
    }

    @Override
    protected void init() {
        // Binding must come before initActionBarView, which dereferences mTvLeft and mIvRight.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        otherFlowDetailFragment = (OtherFlowDetailFragment) getFragmentById(R.id.other_fragment);
        // Must run before the title check below so that mFrom is already set.
        handleIntent();
        initActionBarView();
        if (HISTORY_QUERY_LIST.equals(mFrom))
            mTvTitle.setText("问诊详情");

    }

    /**
     * Holds the builder of the most recent share.
     */
    private WebShareBuilder webShareBuilder;

    private void initActionBarView() {
        // Disabled until setActionBarRightClick provides content, so the menu cannot open without
        // data for consulting or sharing.
        mIvRight.setEnabled(false);
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each click is reported to MobileDispatcher.monitorListener with the view, the
                // listener's class path and the method descriptor before the normal handling runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/OtherFlowDetailActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                //判断是否是小米电话进来的
                if (isFromXiaomiCall) {
                    Intent intent = new Intent(OtherFlowDetailActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                // The screen finishes in both cases; HomeActivity is only added in front of it.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same behaviour as the left title button, so the system back key and the on-screen button
        // leave the screen the same way.
        if (isFromXiaomiCall) {
            Intent intent = new Intent(OtherFlowDetailActivity.this, HomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Stores the flow content for later consult dispatch, enables the right icon and gives it a
     * click handler; its share and consult actions read from this entity.
     */
    public void setActionBarRightClick(final FlowDetailEntity.FlowContentEntity flowContentEntity) {
        mMFlowContentEntity = flowContentEntity;
        mIvRight.setEnabled(true);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/OtherFlowDetailActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // A new popup is built only when none exists or the previous one is no longer
                // showing; otherwise the click does nothing.
                if (mTopRightPopWindow == null || !mTopRightPopWindow.isShowing()) {
                    mTopRightPopWindow = new FlowItemPopWindow(OtherFlowDetailActivity.this,
                            "我要咨询",
                            "分享", "");
                    mTopRightPopWindow.setOnBtnClickListener(new FlowItemPopWindow.OnBtnClickListener() {
                        @Override
                        public void onBtn1Click() {
                            // Dismissed before askClick so the popup does not remain over a login
                            // or consult screen.
                            mTopRightPopWindow.dismiss();
                            UmengUtil.umengClick(OtherFlowDetailActivity.this, "thirdflowconsult");
                            askClick();
                        }

                        @Override
                        public void onBtn2Click() {
                            // When offline, only a toast is shown and the popup stays open.
                            if (!NetWorkUtils.isNetworkConnected()) {
                                ToastUtil.longShow(R.string.no_internet);
                            } else {
                                UmengUtil.umengClick(OtherFlowDetailActivity.this, "thirdflowshare");
                                mTopRightPopWindow.dismiss();
                                webShareBuilder = new WebShareBuilder(
                                        OtherFlowDetailActivity.this);
                                UMImage image = new UMImage(
                                        OtherFlowDetailActivity.this,
                                        R.drawable.share_weixin);
                                // The share text is the disease, a newline and the space reply.
                                // For disease "A" and reply "B" it is "A\nB"; a null or empty
                                // disease gives "" even if a reply exists. isEmpty does not treat
                                // whitespace as empty, so a whitespace-only disease is still used.
                                webShareBuilder
                                        .setTitle(flowContentEntity.getTitle4Share())
                                        .setText(
                                                StringUtils.isEmpty(flowContentEntity
                                                        .getDisease4Share()) ? ""
                                                        : (flowContentEntity
                                                        .getDisease4Share()
                                                        + "\n" + flowContentEntity
                                                        .getSpaceReply4Share()))
                                        .setShareMedias(SHARE_MEDIA.WEIXIN,
                                                SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setUrl(flowContentEntity.getTouchUrl4Share())
                                        .setDefaultThumb(image)
                                        .setThumb(flowContentEntity.getDoctorInfo().getLogoUrl())

                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                // Only the two WEIXIN media are tracked when a share
                                                // starts; any other medium falls through with no
                                                // event.
                                                switch (share_media) {
                                                    case WEIXIN:
                                                        // 微信好友
                                                        UmengUtil.umengClick(OtherFlowDetailActivity.this, "thirdflowsharetofriend");
                                                        break;
                                                    case WEIXIN_CIRCLE:
                                                        // 微信朋友圈
                                                        UmengUtil.umengClick(OtherFlowDetailActivity.this, "thirdflowsharetofriends");
                                                        break;
                                                }

                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {

                                            }
                                        });
                                // The board opens only after the title, text, media, url,
                                // thumbnails and callback are all set on the builder.
                                webShareBuilder.openShareBoard();
                            }
                        }

                        @Override
                        public void onBtn3Click() {
                        }
                    });
                    mTopRightPopWindow.show(mIvRight);
                }
            }
        });
    }

    private void askClick() {
        // Logged-out users do not reach dispatchCaseStatusIntent here; it runs later from onEvent
        // once a LoginEvent carries the matching action tag.
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(this, -1, CONSULTING_ACTION_FROM_CPA, null);
        } else {
            dispatchCaseStatusIntent();
        }
    }

    /***
     * 打开咨询入口，医生未开放提问时走通用入口
     **/
    private void dispatchCaseStatusIntent() {
        // Needs mMFlowContentEntity to be set, which holds on both paths here: the popup exists
        // only after setActionBarRightClick, and onEvent checks for null.
        FlowDetailEntity.FlowContentEntity.DoctorServicesEntity doctorServicesEntity = mMFlowContentEntity.getDoctorServices();
        String doctorAllowAskBtn = doctorServicesEntity.getDoctorAllowAskBtn();
        FlowDetailEntity.FlowContentEntity.DoctorInfoEntity doctorInfo = mMFlowContentEntity.getDoctorInfo();
        // A blank allow-ask value opens the general entry, with false, empty doctor and space ids,
        // no patients and the tag "flowdetails_otherupask_os". Any other value opens this doctor's
        // own entry, with the doctor and space ids, the patient list and an empty tag.
        if (StringUtils.isBlank(doctorAllowAskBtn)) {
            PrePopupDialog.startSpaceQuestionConsult(false, this, "", "", doctorInfo.getDoctorName(), null, "1", "flowdetails_otherupask_os");
        } else {
            PrePopupDialog.startSpaceQuestionConsult(true, this, doctorInfo.getDoctorId(), doctorInfo.getSpaceId(),
                    doctorInfo.getDoctorName(), getPatientList(mMFlowContentEntity), "1", "");
        }

    }

    //将流程中的患者列表转换为PatientInfo列表
    private ArrayList getPatientList(FlowDetailEntity.FlowContentEntity mMFlowContentEntity) {
        // Copies patientId, patientName and caseId from each entry in list order; an empty source
        // list gives an empty result.
        ArrayList<PatientInfo> patientInfoList = new ArrayList<PatientInfo>();
        List<FlowDetailEntity.FlowContentEntity.PatientListEntity> patientList = mMFlowContentEntity.getPatientList();
        for (FlowDetailEntity.FlowContentEntity.PatientListEntity temp : patientList) {
            PatientInfo patientInfo = new PatientInfo();
            patientInfo.patientId = temp.getPatientId();
            patientInfo.patientName = temp.getPatientName();
            patientInfo.caseId = temp.getCaseId();
            patientInfoList.add(patientInfo);
        }
        return patientInfoList;
    }

    /**
     * EventBus calls this because init registered the activity; LoginEvents with any other action
     * are ignored.
     */
    public void onEvent(LoginEvent event) {
        if (CONSULTING_ACTION_FROM_CPA.equals(event.action)) {
            if (mMFlowContentEntity != null) {
                dispatchCaseStatusIntent();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 1 triggers successCallBack; every other
        // combination is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    otherFlowDetailFragment.successCallBack();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Without a "from" extra, handleIntent sets mFrom to OTHER and the default title stays.
     */
    public static void startActivity(Activity context, String caseId, String caseType) {
        Intent intent = new Intent(context, OtherFlowDetailActivity.class);
        intent.putExtra("caseId", caseId);
        intent.putExtra("caseType", caseType);
        context.startActivity(intent);
    }

    /**
     * Also sends preFromTag and from; a "from" of HISTORY_QUERY_LIST changes the title in init.
     */
    public static void startActivity(Activity context, String caseId, String caseType, String preFromTag, String from) {
        Intent intent = new Intent(context, OtherFlowDetailActivity.class);
        intent.putExtra("caseId", caseId);
        intent.putExtra("caseType", caseType);
        intent.putExtra("preFromTag", preFromTag);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        mCaseId = intent.getStringExtra("caseId");
        mCaseType = intent.getStringExtra("caseType");
        // TextUtils.isEmpty is true for null or "", so either one marks the launch as coming from
        // a Uri. A missing "caseId" query parameter becomes "", and the type becomes "", which
        // getCaseType reports as "flow". With no Uri, the flag is still set and mCaseId keeps its
        // null or empty value.
        if (TextUtils.isEmpty(mCaseId)) {
            isFromXiaomiCall = true;
            Uri data = intent.getData();
            if (data != null) {
                mCaseId = data.getQueryParameter("caseId") == null ? "" : data.getQueryParameter("caseId");
                mCaseType = "";
            }

        }
        //判断起源页
        mFrom = StringUtils.isBlank(getIntent().getStringExtra("from")) ? OTHER : getIntent().getStringExtra("from");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed on resume and pause so that each pair of reports matches.
        UmengUtil.umengOnActivityResume(this,
                "othersconversationpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this,
                "othersconversationpage");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy to balance the register call in init, so no
        // LoginEvent reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
