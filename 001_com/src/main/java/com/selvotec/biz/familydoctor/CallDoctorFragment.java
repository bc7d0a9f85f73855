/*
 * Screen where a patient can either ask for a call-back from their doctor or start an immediate
 * call. init reads spaceId, patientId and baseFlowId from the host activity's intent and disables
 * both buttons. Each onResume then sends two requests: one fetches tip texts and whether an
 * immediate call is allowed, the other fetches the call-back status kept in
 * mGetApplyCallBtnEntity. A tap on the call-back button sends a request only when that status is
 * "1", and a success dialog's button closes the host activity.
 */
package com.selvotec.biz.familydoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.selvotec.biz.familydoctor.api.GetApplyCallBtnApi;
import com.selvotec.biz.familydoctor.api.GetCallInfoApi;
import com.selvotec.biz.familydoctor.entity.CallMyDoctorEntity;
import com.selvotec.biz.familydoctor.entity.GetApplyCallBtnEntity;
import com.selvotec.biz.familydoctor.entity.GetCallInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallDoctorFragment extends AbsBaseFragment {
    @InjectView(R.id.iv_apply_doctor_phone)
    ImageView ivApplyDoctorPhone;
    @InjectView(R.id.tv_apply_doctor_phone_tip)
    TextView tvApplyDoctorPhoneTip;
    @InjectView(R.id.iv_call_doctor_now)
    ImageView ivCallDoctorNow;
    @InjectView(R.id.tv_call_doctor_now_title)
    TextView tvCallDoctorNowTitle;
    @InjectView(R.id.tv_call_doctor_now_tip)
    TextView tvCallDoctorNowTip;
    @InjectView(R.id.tv_apply_doctor_phone)
    TextView tvApplyDoctorPhone;


    /**
     * These three ids come from intent extras and may be null or empty. Every request built in
     * this class leaves out an id that is empty.
     */
    private String spaceId;
    private String patientId;
    private String baseFlowId;
    /**
     * Holds the most recent status response that had content and a status. onClick reads it to
     * decide whether a new call-back request may be sent.
     */
    GetApplyCallBtnEntity mGetApplyCallBtnEntity;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_family_doctor_apply_call_doctor;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // The ids are read from the activity's intent, not from fragment arguments, so whichever
        // activity hosts this fragment must carry these extras.
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        patientId = getActivity().getIntent().getStringExtra("patientId");
        baseFlowId = getActivity().getIntent().getStringExtra("baseFlowId");
        //初始化，按钮不可操作
        ivCallDoctorNow.setClickable(false);
        ivApplyDoctorPhone.setClickable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run again on every resume, so the screen refreshes after returning from
        // CallDoctorNowActivity. Nothing orders the two responses, so they may arrive in either
        // order.
        getCallInfo();
        getApplyCallBtnStatues();
    }

    /**
     * 获取提示信息
     */
    private void getCallInfo() {
        // Hands the request to the shared API helper. The response object below receives either
        // the parsed entity or an error code and message.
        HelperFactory.getInstance().getAPIHelper().putAPI(
                new GetCallInfoApi(new GetCallInfoApi.GetCallInfoApiRequest() {
                    @Override
                    public Map<String, String> getParams() {
                        // A null or empty id is left out rather than sent blank. For example,
                        // spaceId "" with patientId "p1" and baseFlowId null yields the map
                        // {patientId=p1}.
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
                        return params;
                    }
                }, new GetCallInfoApi.GetCallInfoApiResponse() {
                    @Override
                    public void onSuccess(GetCallInfoEntity getCallInfoEntity) {
                        initData(getCallInfoEntity);
                        // initData runs first because it may already set FRAGMENT_STATUS_ERROR when
                        // fields are missing, and this call then overwrites it. The order of these
                        // two lines decides which status the screen ends up in.
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // An error only shows the server message as a toast; the fragment status
                        // and both buttons keep their current state.
                        ToastUtil.longShow(msg);
                    }
                }));
    }

    /**
     * 获取按钮状态
     */
    private void getApplyCallBtnStatues() {
        HelperFactory.getInstance().getAPIHelper().putAPI(
                new GetApplyCallBtnApi(new GetApplyCallBtnApi.GetApplyCallBtnApiRequest() {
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
                        return params;
                    }
                }, new GetApplyCallBtnApi.GetApplyCallBtnApiResponse() {
                    @Override
                    public void onSuccess(GetApplyCallBtnEntity getApplyCallBtnEntity) {

                        // If the response, its content or its status is missing, the host activity
                        // is closed. The stored entity is kept only when all three are present.
                        if (getApplyCallBtnEntity != null && getApplyCallBtnEntity.getContent() != null && getApplyCallBtnEntity.getContent().getStatus() != null) {
                            mGetApplyCallBtnEntity = getApplyCallBtnEntity;
                            // Status "1" shows the normal apply icon with a black label. Any other
                            // value shows the in-progress icon with a grey label.
                            if (getApplyCallBtnEntity.getContent().getStatus().equals("1")) {

                                ivApplyDoctorPhone.setBackgroundResource(R.drawable.fd_ic_apply_phone);

                                ivApplyDoctorPhone.setClickable(true);
                                tvApplyDoctorPhone.setTextColor(getResources().getColor(com.example.payui.R.color.black));
                            } else {
                                ivApplyDoctorPhone.setBackgroundResource(R.drawable.fd_ic_applying_phone);
                                // The button stays clickable in the in-progress state so that
                                // onClick can tell the user the request is already being handled.
                                ivApplyDoctorPhone.setClickable(true);//申请中可点击
                                tvApplyDoctorPhone.setTextColor(getResources().getColor(R.color.common_g3));
                            }
                        } else {
                            getActivity().finish();
                        }
                    }

                    // Errors are dropped without a message. On a first load the call-back button
                    // therefore stays unclickable, as init left it.
                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                }));
    }

    /**
     * 根据提示信息刷新界面
     *
     * @param getCallInfoEntity
     */
    private void initData(GetCallInfoEntity getCallInfoEntity) {
        // If content or either list is missing, the status is set to FRAGMENT_STATUS_ERROR and
        // nothing is drawn. An empty list is still drawn; it only hides its tip.
        if (getCallInfoEntity.content == null || getCallInfoEntity.content.askCallBackInfoList == null || getCallInfoEntity.content.urgencyInfoList == null) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        List<GetCallInfoEntity.AskCallBackInfoList> askCallBackInfoListlist = getCallInfoEntity.content.askCallBackInfoList;
        // An empty list hides the call-back tip view.
        if (askCallBackInfoListlist.size() <= 0) {
            tvApplyDoctorPhoneTip.setVisibility(View.GONE);
        } else {
            String html = "<html><body>";
            for (int i = 0; i < askCallBackInfoListlist.size(); i++) {
                if ("1".equals(askCallBackInfoListlist.get(i).color)) {
                    html += "<font color=\"#ff0000\">" + askCallBackInfoListlist.get(i).content + "</font>&#10";
                } else {
                    html += "<font color=\"#646464\">" + askCallBackInfoListlist.get(i).content + "</font>";
                }
            }
            html += "</body></html>";
        }

        // Each urgency line gets a trailing newline. For example, ["a", "b"] becomes "a\nb\n". An
        // empty array hides the tip view instead.
        String[] urgencyInfoList = getCallInfoEntity.content.urgencyInfoList;
        if (urgencyInfoList.length <= 0) {
            tvCallDoctorNowTip.setVisibility(View.GONE);
        } else {
            String str = "";
            for (int i = 0; i < urgencyInfoList.length; i++) {
                str += urgencyInfoList[i] + "\n";
            }
            tvCallDoctorNowTip.setText(str);
        }
        // Only the exact string "0" disables an immediate call, greying out the title and the tip.
        // A null or any other value enables it.
        if ("0".equals(getCallInfoEntity.content.ifCanCallRightRow)) {
            ivCallDoctorNow.setImageDrawable(getResources().getDrawable(R.drawable.biz_can_not_call_doctor));
            ivCallDoctorNow.setClickable(false);//禁止点击
            tvCallDoctorNowTitle.setTextColor(getResources().getColor(R.color.common_g3));
            tvCallDoctorNowTip.setTextColor(getResources().getColor(R.color.common_g3));
        } else {
            ivCallDoctorNow.setImageDrawable(getResources().getDrawable(R.drawable.biz_call_doctor_now));
            ivCallDoctorNow.setClickable(true);//恢复可点击状态
            tvCallDoctorNowTitle.setTextColor(getResources().getColor(com.example.payui.R.color.black));
            tvCallDoctorNowTip.setTextColor(getResources().getColor(R.color.common_g2));
        }
    }

    @OnClick({R.id.iv_apply_doctor_phone, R.id.iv_call_doctor_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_apply_doctor_phone://申请电话
                // Status "1" from the last status response starts a new request. Any other status
                // only shows a toast saying the request is already in progress.
                if (mGetApplyCallBtnEntity.getContent().getStatus().equals("1")) {
                    doCallMyDocWork();
                } else {
                    ToastUtil.longShow("申请已在处理中");
                }
                break;
            case R.id.iv_call_doctor_now://马上加号电话
                // Opens the immediate-call screen with the same three ids this fragment received.
                CallDoctorNowActivity.startActivity(getActivity(), spaceId, patientId, baseFlowId);
                break;
        }
    }

    private void doCallMyDocWork() {
        // The button is disabled while the request is in flight so that a second tap cannot send a
        // duplicate. Both callbacks below make it clickable again.
        ivApplyDoctorPhone.setClickable(false);//禁止再按
        HelperFactory.getInstance().getAPIHelper().putAPI(
                new CallMyDoctorApi(new CallMyDoctorApi.CallMyDoctorApiRequest() {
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
                        // "type" is the only parameter sent on every request, always with the
                        // value "0", whether or not any id is present.
                        params.put("type", "0");
                        return params;
                    }
                }, new CallMyDoctorApi.CallMyDoctorApiResponse() {
                    @Override
                    public void onSuccess(CallMyDoctorEntity callMyDoctorEntity) {
                        // A click event is recorded only after the server accepts the request, not
                        // on every tap.
                        UmengUtil.umengClick(getActivity(), "family_doctor_my_page_dial_button_clik");
                        //可点击恢复 显示对话框
                        if (callMyDoctorEntity.content != null && callMyDoctorEntity.content.msg != null) {
                            showTitleAndMsgDialog(callMyDoctorEntity.content.msg);
                        } else {
                            showDialog(callMyDoctorEntity.msg);
                        }

                        // After success, the button shows the same in-progress look that a status
                        // other than "1" produces on the next load.
                        ivApplyDoctorPhone.setBackgroundResource(R.drawable.fd_ic_applying_phone);
                        ivApplyDoctorPhone.setClickable(true);
                        tvApplyDoctorPhone.setTextColor(getResources().getColor(R.color.common_g3));
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.longShow(msg);
                        // On failure, the button returns to the can-apply look so the user can try
                        // again.
                        ivApplyDoctorPhone.setClickable(true);//可点击恢复
                        ivApplyDoctorPhone.setBackgroundResource(R.drawable.fd_ic_apply_phone);
                        tvApplyDoctorPhone.setTextColor(getResources().getColor(com.example.payui.R.color.black));
                    }
                }));

    }

    /**
     * function:single btn confirm dialog
     *
     * @param msg
     */
    private void showDialog(final String msg) {
        // Touching outside does not close the dialog. Its only button closes the host activity,
        // which ends this screen.
        GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder()
                .setTitle(msg)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // The tapped view and this listener's identifying strings are passed to
                        // MobileDispatcher.monitorListener before the activity is closed.
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/CallDoctorFragment$7", "onClick",
                                "onClick(Landroid/view/View;)V");
                        getActivity().finish();
                    }
                });
        generalDialog.show();
    }

    /**
     * function:single btn confirm dialog with title and message
     *
     * @param msg
     */
    private void showTitleAndMsgDialog(String msg) {
        // Unlike showDialog, this dialog uses a fixed success title and shows the server text as
        // the message body. Confirming it still closes the host activity.
        GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder()
                .setTitle("申请成功!").setMsg(msg)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/CallDoctorFragment$8", "onClick",
                                "onClick(Landroid/view/View;)V");
                        getActivity().finish();
                    }
                });
        generalDialog.show();
    }
}
