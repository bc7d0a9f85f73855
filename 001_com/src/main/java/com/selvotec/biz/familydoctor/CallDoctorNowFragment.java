/*
 * Shows the immediate-call screen for one patient and doctor, and lets the user place a call. init
 * injects the views and reads spaceId, patientId and baseFlowId from the activity intent. It then
 * fetches the call info, whose success handler fills the patient and doctor rows, the
 * remaining-count text and the button state. The button's onClick sends a call request built from
 * the same three ids. When either response shows a call in progress, the button is locked and the
 * shared handler finishes the activity six seconds later.
 */
package com.selvotec.biz.familydoctor;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.api.CallMyDoctorApi;
import com.selvotec.biz.familydoctor.api.GetUrgencyCallInfoApi;
import com.selvotec.biz.familydoctor.entity.CallMyDoctorEntity;
import com.selvotec.biz.familydoctor.entity.GetUrgencyCallInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 立即通话页面
 */

public class CallDoctorNowFragment extends AbsBaseFragment {

    @InjectView(R.id.tv_center_tip)
    TextView tvCenterTip;
    @InjectView(R.id.rl_center_icon)
    RelativeLayout rlCenterIcon;
    @InjectView(R.id.iv_patient_head)
    ImageView ivPatientHead;
    @InjectView(R.id.tv_patient_info)
    TextView tvPatientInfo;
    @InjectView(R.id.iv_doctor_head)
    ImageView ivDoctorHead;
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.btn_start_call)
    Button btnStartCall;
    @InjectView(R.id.tv_last_time)
    TextView tvLastTime;
    @InjectView(R.id.tv_info_tag)
    TextView tvInfoTag;
    /**
     * The three ids come from intent extras in init and are sent as parameters with both API
     * requests; each one is left out of the request when it is null or empty.
     */
    private String spaceId;
    private String patientId;
    private String baseFlowId;
    Handler handler = new Handler();
    /**
     * Posted with a 6000 ms delay once a call is shown as in progress; it closes the hosting
     * activity rather than polling again.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            // If the fragment is detached or the activity is already finishing, nothing is done,
            // so a late run after the user has left is harmless.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
                handler.removeCallbacks(runnable);
            }
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_family_doctor_call_doctor_now;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come before getUrgencCallInfo, because its success handler writes to the
        // injected views.
        ButterKnife.inject(this, contentView);
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        patientId = getActivity().getIntent().getStringExtra("patientId");
        baseFlowId = getActivity().getIntent().getStringExtra("baseFlowId");
        getUrgencCallInfo();
    }

    private void getUrgencCallInfo() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetUrgencyCallInfoApi(new GetUrgencyCallInfoApi.GetUrgencyCallInfoApiRequest() {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only non-empty ids are added, so with no extras the request carries an empty
                // map.
                if (!TextUtils.isEmpty(spaceId)) {
                    params.put("spaceId", spaceId);
                }
                if (!TextUtils.isEmpty(patientId)) {
                    params.put("patientId", patientId);
                }
                if (!TextUtils.isEmpty(baseFlowId)) {
                    params.put("baseFlowId", baseFlowId);
                }
                return params;
            }
        }, new GetUrgencyCallInfoApi.GetUrgencyCallInfoApiResponse() {
            @Override
            public void onSuccess(GetUrgencyCallInfoEntity getUrgencyCallInfoEntity) {
                // The views are filled first and only then is the fragment marked as loaded.
                initData(getUrgencyCallInfoEntity);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On error only a toast is shown; the fragment status is not changed.
                ToastUtil.longShow(msg);
            }
        }));
    }

    private void initData(GetUrgencyCallInfoEntity getUrgencyCallInfoEntity) {
        // Reads content, doctorInfo and patientInfo from the response without null checks, so the
        // response must carry all three.
        GetUrgencyCallInfoEntity.DoctorInfo doctorInfo = getUrgencyCallInfoEntity.content.doctorInfo;
        GetUrgencyCallInfoEntity.PatientInfo patientInfo = getUrgencyCallInfoEntity.content.patientInfo;
        // Both head images use icon_default_doctor_head as the placeholder, the patient's as well
        // as the doctor's.
        HelperFactory.getInstance().getImaghelper().load(patientInfo.patientHeadIcon, ivPatientHead, R.drawable.icon_default_doctor_head);
        tvPatientInfo.setText("患者：" + patientInfo.phoneNumber);
        HelperFactory.getInstance().getImaghelper().load(doctorInfo.doctorHeadIcon, ivDoctorHead, R.drawable.icon_default_doctor_head);
        tvDoctorInfo.setText("医生");
        // The remaining monthly count is placed between the two Chinese text parts, so a lastTime
        // of 3 produces the prefix, then "3", then the suffix.
        tvLastTime.setText("当月剩" + getUrgencyCallInfoEntity.content.lastTime + "次");
        //是否正在通话中  1 正在通话中
        tvInfoTag.setText(getUrgencyCallInfoEntity.content.alertTitle);
        // Only the exact string "1" counts as a call in progress; any other value, including null,
        // takes the else branch and enables the button.
        if ("1".equals(getUrgencyCallInfoEntity.content.ifOnCallingNow)) {
            tvInfoTag.setVisibility(View.VISIBLE);
            tvLastTime.setVisibility(View.GONE);
            btnStartCall.setClickable(false);
            btnStartCall.setFocusable(false);
            btnStartCall.setBackgroundResource(R.drawable.shape_orange_solid_btn);
            btnStartCall.setText("正在接通中...");
            // Starts the single delayed finish. The same runnable can also be posted again from a
            // later successful call.
            handler.postDelayed(runnable, 6000); //每次延迟6秒
        } else {
            tvLastTime.setVisibility(View.VISIBLE);
            btnStartCall.setClickable(true);
            btnStartCall.setFocusable(true);
            btnStartCall.setBackgroundResource(R.drawable.shape_blue_stroke_btn);
            btnStartCall.setText("开始免费通话");
        }
    }

    private void showDialog(String msg) {
        // The dialog cannot be closed by touching outside it, so the user must press the positive
        // button.
        GeneralDialog builder = new GeneralDialog(getActivity()).builder().setTitle(msg).setCancelableOnTouchOutside(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // The positive button only passes the view to
                        // MobileDispatcher.monitorListener along with these fixed name strings.
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/CallDoctorNowFragment$4", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                });
        builder.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.btn_start_call)
    public void onClick() {
        UmengUtil.umengClick(getActivity(), "family_doctor_my_page_dial_button_clik");
        //发起呼叫
        btnStartCall.setClickable(false);
        //拨号
        HelperFactory.getInstance().getAPIHelper().putAPI(new CallMyDoctorApi(new CallMyDoctorApi.CallMyDoctorApiRequest() {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(spaceId)) {
                    params.put("spaceId", spaceId);
                }
                if (!TextUtils.isEmpty(patientId)) {
                    params.put("patientId", patientId);
                }
                if (!TextUtils.isEmpty(baseFlowId)) {
                    params.put("baseFlowId", baseFlowId);
                }
                // type is always "1" for this request, in addition to whichever ids are non-empty.
                params.put("type", "1");
                return params;
            }
        }, new CallMyDoctorApi.CallMyDoctorApiResponse() {
            @Override
            public void onSuccess(CallMyDoctorEntity callMyDoctorEntity) {
                // A non-null content.msg is the only sign that the call was started. The UI then
                // changes to the same locked in-progress state that initData uses for
                // ifOnCallingNow "1".
                if (callMyDoctorEntity.content != null && callMyDoctorEntity.content.msg != null) {
                    tvInfoTag.setVisibility(View.VISIBLE);
                    tvLastTime.setVisibility(View.GONE);
                    btnStartCall.setClickable(false);
                    btnStartCall.setFocusable(false);
                    btnStartCall.setBackgroundResource(R.drawable.shape_orange_solid_btn);
                    btnStartCall.setText("正在接通中...");
                    handler.postDelayed(runnable, 6000); //每次延迟6秒
                } else {
                    // When content or its msg is missing, the top-level msg is shown in a dialog
                    // and the button is re-enabled for another try.
                    showDialog(callMyDoctorEntity.msg);
                    btnStartCall.setClickable(true);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
                // Re-enables the button so a failed request can be sent again.
                btnStartCall.setClickable(true);
            }
        }));
    }
}
