/*
 * Shows an introduction screen for a remote consultation. It reads a doctor id and a space id from
 * the launching intent, requests the guide content for that space, and fills two tip texts and a
 * doctor head image from the reply. The base activity's status and request callbacks drive the
 * page: getData sets the status and sends the request, onRequestSuccess and onRequestFailed handle
 * the outcome, and onReload repeats getData. Tapping the next button forwards both ids to the
 * doctor service screen, and a broadcast with action "remotePaySuccess" closes this screen.
 */
package com.selvotec.biz.remoteconsultation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.remoteconsultation.entity.IntroduceCallBackEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RemoteConsultationIntroduceActivity extends BaseActivity
        implements View.OnClickListener {


    /**
     * Passed unchanged to RemoteConsultationDoctorServiceActivity; no request made here uses it.
     */
    private String doctorId;
    /**
     * Sent as the only parameter of the guide request and also forwarded to the next screen.
     */
    private String spaceId;
    TextView tvNext;
    ImageView ivDoctorHead;
    TextView tvLocalTip;
    TextView tvRemoteTip;
    private MyBroadcastReceiver myBroadcastReceiver;

    /**
     * Closes this activity when the registered action arrives, so a later step that broadcasts
     * "remotePaySuccess" also removes this screen from the back stack.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Builds the launch intent with the extra keys that onViewCreated reads back, so the keys must
     * match on both sides.
     */
    public static void startActivity(Activity activity, String doctorId, String spaceId) {
        Intent intent = new Intent(activity, RemoteConsultationIntroduceActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("spaceId", spaceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_consultation_introduce_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        tvNext = (TextView) view.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        ivDoctorHead = (ImageView) view.findViewById(R.id.iv_doctor_head);
        tvLocalTip = (TextView) view.findViewById(R.id.tv_local);
        tvRemoteTip = (TextView) view.findViewById(R.id.tv_remote);
        Intent intent = getIntent();
        // When the intent exists but lacks the extra, getStringExtra returns null, so the field
        // can be null rather than the empty string.
        doctorId = intent == null ? "" : intent.getStringExtra("doctorId");
        spaceId = intent == null ? "" : intent.getStringExtra("spaceId");
        // Registered here and unregistered in onDestroy.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intent2 = new IntentFilter();
        intent2.addAction("remotePaySuccess");
        registerReceiver(myBroadcastReceiver, intent2);
        // Runs after the views are bound and the receiver is registered, since the response
        // handler writes into those views.
        getData();
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Reports the clicked view to MobileDispatcher before the click is dispatched by id.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/remoteconsultation/RemoteConsultationIntroduceActivity",
                "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tv_next:
                goToNext();
                break;
            default:
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Without a network the request is not sent at all: the user sees a toast and the page is
        // put into status 4, from which onReload can retry.
        if (!NetWorkUtils.checkNetWork()) {
            ToastUtil.longShow(R.string.no_internet);
            setStatus(4);
        } else {
            // Status 2 is set before sending; only a parsed IntroduceCallBackEntity later moves
            // the page to status 3.
            setStatus(2);
            BaseRequest.Builder builder = newRequestBuilder();
            builder.api("patientadvisory_remoteGuide");
            // The response is parsed into IntroduceCallBackEntity, which is the type
            // onRequestSuccess checks with instanceof.
            builder.clazz(IntroduceCallBackEntity.class);
            builder.put("spaceId", spaceId);
            builder.request();
        }
    }

    private void goToNext() {
        RemoteConsultationDoctorServiceActivity.startActivity(this, doctorId, spaceId);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("远程专家门诊");
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity entity) {
        if (entity != null) {
            if (entity instanceof IntroduceCallBackEntity) {
                IntroduceCallBackEntity introduceEntity = (IntroduceCallBackEntity) entity;
                tvLocalTip.setText(introduceEntity.content.preDoctorText);
                tvRemoteTip.setText(introduceEntity.content.spaceText);
                // isBlank is true for a null, empty or whitespace-only URL, and then the default
                // drawable is shown directly; otherwise the same drawable is passed to the image
                // helper along with the URL.
                if (StringUtils.isBlank(introduceEntity.content.headImg)) {
                    ivDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
                } else {
                    HelperFactory.getInstance().getImaghelper().load(introduceEntity.content.headImg, ivDoctorHead, R.drawable.icon_default_doctor_head);
                }
                // Reached only for the expected entity type; any other type just toasts its msg
                // and leaves the status unchanged.
                setStatus(3);
            } else {
                ToastUtil.longShow(entity.msg);
            }
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset below stop a second pass from unregistering the same
        // receiver twice.
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
            myBroadcastReceiver = null;
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        // Retry path: repeats the network check and the request with the same spaceId.
        getData();
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity entity) {
        if (entity != null) {
            ToastUtil.shortShow(entity.msg);
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
        // Only the toast is added here; the value returned to the caller is whatever the base
        // class decides.
        return super.onRequestFailed(requestId, request, entity);
    }
}
