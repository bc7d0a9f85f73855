/*
 * Shows a hotline page for one subject key and lets the user start a telephone consultation. init
 * reads the "subject" and "key" extras, and refresh shows the loading state and queues a
 * GetHotlineInfoApi request that holds this fragment. bindData receives the HotlineInfo and either
 * shows the empty state or sizes the banner and overlapping views, fills the texts and shows
 * success. Clicks lead to the patient-info screen or login, a dialog for calling customer service,
 * or the expert team screen. mKey drives the request, the banner image and the analytics event,
 * and mProductId is carried into the shared consultation object.
 */
package com.selvotec.biz.telorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.PhoneCallNumber;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.api.GetHotlineInfoApi;
import com.selvotec.biz.telorder.entity.HotlineInfo;
import com.selvotec.biz.telorder.widget.WaterWaveView;
import com.selvotec.biz.yizhen.PatientInfo4telActivity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class HotlineFragment extends AbsBaseFragment {
    @InjectView(R.id.rl_hotline)
    RelativeLayout rlHotline;
    @InjectView(R.id.iv_subject)
    ImageView ivSubject;
    @InjectView(R.id.tv_hospital_level)
    TextView tvHospitalLevel;
    @InjectView(R.id.tv_hospital_strength)
    TextView tvHospitalStrength;
    @InjectView(R.id.tv_selvotec_auth)
    TextView tvSelvotecAuth;
    @InjectView(R.id.tv_back_in_time)
    TextView tvBackInTime;
    @InjectView(R.id.tv_professional_team)
    TextView tvProfessionalTeam;
    @InjectView(R.id.btn_contact_doctor)
    Button btnContactDoctor;
    @InjectView(R.id.tv_charge)
    TextView tvCharge;
    @InjectView(R.id.tv_duration)
    TextView tvDuration;
    @InjectView(R.id.tv_expert_team)
    TextView tvExpertTeam;
    @InjectView(R.id.tv_doctor_number)
    TextView tvDoctorNumber;
    /**
     * 联系医生按钮的波纹视图
     */
    private WaterWaveView mWaterWaveView;

    /**
     * 热线的主诉和key
     */
    private String mSubject;
    /**
     * Required: an empty key closes the hosting activity in init. The same key picks the banner in
     * setSubjectBackground and the analytics event in keyUmengOnClickMap.
     */
    private String mKey;
    /**
     * 下单提示，不为空时禁用联系医生按钮
     */
    private String mOrderTip;
    /**
     * 当前热线信息
     */
    private HotlineInfo mHotlineInfo;
    /**
     * 从接口中获得，联系医生时传给电话咨询
     */
    private String mProductId;
    /**
     * 波纹最大直径，取联系医生按钮的高度
     */
    private int mWaterWaveMaxDiameter;
    /**
     * 热线key对应的友盟点击事件
     */
    private static final Map<String, String> keyUmengOnClickMap = new HashMap<String, String>() {{
        // Keys missing from this map, or any other key, send no analytics event when the
        // contact-doctor button is clicked.
        put("hotlinepediatric", "UMengEventHotlinePediatricianhotlinepageButtonClick");//儿科
        put("physicianintern", "UMengEventHotlinePhysicianinternisthotlinepageButtonClick");//内科
        put("maledoctors", "UMengEventHotlineMaledoctorshotlinepageButtonClick");//男科
        put("mentalpsycholog", "UMengEventHotlineMentalpsychologyhotlinepageButtonClick");//精神心理
        put("dermatolodist", "UMengEventHotlineDermatolodisthotlinepageButtonClick");//皮肤科
        put("orthopaedist", "UMengEventHotlineOrthopaedisthotlinepageButtonClick");//骨科
        put("haccoucheur", "UMengEventHotlineHaccoucheurhotlinepageButtonClick");//孕产妇科
    }};

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_hotline;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run first, because every later step, including bindData, writes to the injected
        // view fields.
        ButterKnife.inject(this, contentView);
        Intent intent = getActivity().getIntent();
        mSubject = intent.getStringExtra("subject");
        mKey = intent.getStringExtra("key");
        if (TextUtils.isEmpty(mKey)) {
            getActivity().finish();
        }
        refresh();
    }

    private void refresh() {
        // The loading state stays until bindData switches to empty or success. onRefresh repeats
        // this whole request.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        GetHotlineInfoApi getHotlineInfoApi = new GetHotlineInfoApi(this, mKey);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getHotlineInfoApi);
    }

    public void bindData(final HotlineInfo hotlineInfo) {
        // A result can arrive after the fragment has left its activity, and getActivity and
        // getResources would then be unusable.
        if (!hasActivity()) {
            return;
        }
        // An empty hospitalLevel counts as no data, so a partly filled response shows the empty
        // state rather than blank labels.
        if (hotlineInfo == null || hotlineInfo.content == null || TextUtils.isEmpty(hotlineInfo.content.hospitalLevel)) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return;
        }
        mHotlineInfo = hotlineInfo;
        // Must come before addWaterWaveView, because it measures the button and sets
        // mWaterWaveMaxDiameter. Run later, the wave would be given a radius of 0.
        adapterUI();

        // 有下单提示时，将联系医生按钮置为不能点并弹出提示
        mOrderTip = hotlineInfo.content.orderTip;
        if (!TextUtils.isEmpty(mOrderTip)) {
            disableContactDoctor();
            ToastUtil.customRectangleShow(mOrderTip, 0);
        }
        // The ripple is added only when there is no order tip, so a disabled button never gets
        // one.
        addWaterWaveView(mOrderTip);

        mProductId = hotlineInfo.content.productId;
        setSubjectBackground(mKey);
        tvHospitalLevel.setText(hotlineInfo.content.hospitalLevel);
        tvHospitalStrength.setText(hotlineInfo.content.hospitalStrength);
        tvSelvotecAuth.setText(hotlineInfo.content.selvotecAuth);
        tvBackInTime.setText(hotlineInfo.content.backInTime);
        tvProfessionalTeam.setText(hotlineInfo.content.professionalTeam);
        tvCharge.setText(hotlineInfo.content.charge + " ");
        tvDuration.setText(hotlineInfo.content.duration);
        tvExpertTeam.setText(getString(R.string.expert_team, mSubject));
        // The server text carries a literal backslash followed by n. For example, "a\\nb" becomes
        // "a", a line break, then "b" on screen.
        if (hotlineInfo.content.doctorNumber.contains("\\n")) {
            tvDoctorNumber.setText(hotlineInfo.content.doctorNumber.replace("\\n", "\n"));
        } else {
            tvDoctorNumber.setText(hotlineInfo.content.doctorNumber);
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void addWaterWaveView(String orderTip) {
        if (TextUtils.isEmpty(orderTip)) {
            mWaterWaveView = new WaterWaveView(getActivity());
            mWaterWaveView.setRelativeView(btnContactDoctor);
            mWaterWaveView.setWaveRadius(mWaterWaveMaxDiameter);
            mWaterWaveView.setWaveInfo(1, 2, 3, getResources().getColor(R.color.color_ff8c28));
            rlHotline.addView(mWaterWaveView);
        }
    }

    /**
     * 不能点击联系医生了
     */
    private void disableContactDoctor() {
        // The background is swapped as well, because the drawable used while enabled would still
        // look clickable.
        btnContactDoctor.setEnabled(false);
        btnContactDoctor.setBackgroundResource(R.drawable.ic_hotline_tel_consultation_disable);
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected void onRefresh() {
        refresh();
    }

    private void setSubjectBackground(String key) {
        // Six keys have their own banner. Every other key, including "physicianintern" (which does
        // have an analytics event), gets the common-diseases image.
        if (TextUtils.equals("maledoctors", key)) {
            ivSubject.setBackgroundResource(R.drawable.img_banner_male_division_venereal);
        } else if (TextUtils.equals("mentalpsycholog", key)) {
            ivSubject.setBackgroundResource(R.drawable.img_banner_psychological_counseling);
        } else if (TextUtils.equals("haccoucheur", key)) {
            ivSubject.setBackgroundResource(R.drawable.img_banner_haccoucheur);
        } else if (TextUtils.equals("hotlinepediatric", key)) {
            ivSubject.setBackgroundResource(R.drawable.img_banner_pediatrics);
        } else if (TextUtils.equals("orthopaedist", key)) {
            ivSubject.setBackgroundResource(R.drawable.img_banner_orthopaedist);
        } else if (TextUtils.equals("dermatolodist", key)) {
            ivSubject.setBackgroundResource(R.drawable.img_banner_dermatolodist);
        } else {
            ivSubject.setBackgroundResource(R.drawable.img_banner_common_diseases);
        }
    }

    private void adapterUI() {
        int screenWidth = DensityUtils.getScreenWidth(getActivity());
        // The banner keeps a 24:25 width-to-height ratio with integer division. A 1080 px wide
        // screen gives 1080 * 25 / 24 = 1125 px.
        int ivSubjectHeight = screenWidth * 25 / 24;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, ivSubjectHeight);
        ivSubject.setLayoutParams(layoutParams);

        // UNSPECIFIED specs let measure report the views' preferred sizes before any layout pass,
        // which the margins below depend on.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        btnContactDoctor.measure(widthMeasureSpec, heightMeasureSpec);
        int btnContactDoctorWidth = btnContactDoctor.getMeasuredWidth();
        int btnContactDoctorHeight = btnContactDoctor.getMeasuredHeight();

        mWaterWaveMaxDiameter = btnContactDoctorHeight;

        RelativeLayout.LayoutParams btnContackDoctorParams = new RelativeLayout
                .LayoutParams(btnContactDoctorWidth, btnContactDoctorHeight);
        btnContackDoctorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Half the button overlaps the banner's bottom edge. With a 120 px button: 1125 - 60 =
        // 1065.
        btnContackDoctorParams.topMargin = ivSubjectHeight - btnContactDoctorHeight / 2;
        btnContactDoctor.setLayoutParams(btnContackDoctorParams);

        RelativeLayout.LayoutParams professionalTeamParams = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        professionalTeamParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Places the text just above the button's top, 15 px higher. Using the example: 1125 - 120
        // - 15 = 990.
        professionalTeamParams.topMargin = ivSubjectHeight - btnContactDoctorHeight - 15;
        tvProfessionalTeam.setLayoutParams(professionalTeamParams);

        // Measured only after its params are set, since its height places the next text.
        tvProfessionalTeam.measure(widthMeasureSpec, heightMeasureSpec);
        int professionalTeamHeight = tvProfessionalTeam.getMeasuredHeight();

        RelativeLayout.LayoutParams backInTimeParams = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        backInTimeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Stacks this text 18 px above the professional-team text. With a 40 px team text: 990 -
        // 40 - 18 = 932.
        backInTimeParams.topMargin = ivSubjectHeight - btnContactDoctorHeight - 15 - professionalTeamHeight - 18;
        tvBackInTime.setLayoutParams(backInTimeParams);
    }

    @OnClick({R.id.tv_contact_doctor_assistant, R.id.btn_contact_doctor, R.id.rl_expert_team})
    public void onClick(View v) {
        // Logs the tap for tracing before any branch runs, including ids the switch ignores.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_contact_doctor_assistant://联系医生助理
                showContactDoctorAssistantDialog();
                break;
            case R.id.btn_contact_doctor://联系医生
                umengOnClickContackDoctor();
                // The shared TelConsultationDto is reset before productId and the hotline flag are
                // set, so values from an earlier consultation do not carry into
                // PatientInfo4telActivity. A user who is not logged in is only sent to login, and
                // this code does not reopen the consultation afterwards.
                if (User.newInstance().isLogined()) {
                    TelConsultationDto.reset();
                    TelConsultationDto dto = TelConsultationDto.getInstance();
                    dto.setProductId(mProductId);
                    dto.setIsFromHotLine(true);
                    PatientInfo4telActivity.startActivity(getActivity());
                } else {
                    LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
                }
                break;
            case R.id.rl_expert_team://专家团队

                // mHotlineInfo is still null here if bindData has not yet accepted a response.
                MedicalTeamActivity.startActivity(getActivity(), mSubject, mKey, mHotlineInfo);
                break;
        }
    }

    /**
     * 联系医生按钮点击的友盟统计
     */
    private void umengOnClickContackDoctor() {
        // The analytics event depends only on mKey, so it fires whether or not the user is logged
        // in.
        if (TextUtils.isEmpty(mKey)) {
            return;
        }
        if (keyUmengOnClickMap.containsKey(mKey)) {
            UmengUtil.umengClick(getActivity(), keyUmengOnClickMap.get(mKey));
        }

    }


    private void showContactDoctorAssistantDialog() {
        // A new dialog is built on each tap, showing the service work time and a confirm label
        // made of a string resource plus the service number.
        final Dialog dialog = new Dialog(getActivity(), R.style.sharechoice_dialog);
        LayoutInflater mInflater = getActivity().getLayoutInflater();
        View view = mInflater.inflate(R.layout.dialog_vertical_confirm_and_cancel, null);
        TextView explainTvExpain = getViewById(view, R.id.tv_content);
        TextView tvConfirm = getViewById(view, R.id.tv_dialog_confirm);
        TextView tvCancel = getViewById(view, R.id.tv_dialog_cancel);


        explainTvExpain.setText(PhoneCallNumber.newInstance().getWorkTime());
        tvConfirm.setText(getString(R.string.bas_yizhen_consultation_call) + PhoneCallNumber.newInstance().getCustomServiceNumber());
        tvCancel.setText(R.string.cancel);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                callAssistant();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Dismisses and logs the cancel event only while the dialog is still showing.
                // Touching outside closes it too, but without that event.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    UmengUtil.umengClick(getActivity(), "UMengEventTelCallAsisstCancel ");
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 打开拨号界面联系客服
     */
    public void callAssistant() {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_DIAL);
        // Dashes are removed before building the tel: URI. For example, "12-34-56" becomes
        // "tel:123456", and ACTION_DIAL only prefills the dialer.
        intent.setData(Uri.parse("tel:" + PhoneCallNumber.newInstance().getCustomServiceNumber().replaceAll("-", "")));

        // If the check fails, the alert below shows the number and service hours so the user can
        // call from another phone.
        boolean responsed = Eutils.checkResponseIntent(getActivity(), intent);
        if (responsed) {
            getActivity().startActivity(intent);
        } else {
            // The alert has no buttons, so it is closed with back or an outside touch.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("电话咨询")
                    .setMessage(
                            "您的设备暂时不能拨打电话。您可以使用身边的电话拨打 "
                                    + PhoneCallNumber.newInstance().getCustomServiceNumber() + " (客服工作时间 " + PhoneCallNumber.newInstance().getServiceTime() + " )申请电话咨询服务。")
                    .create();
            dialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the twelve injected view fields after the view is destroyed, so the fragment
        // stops holding the old views.
        ButterKnife.reset(this);
    }

}
