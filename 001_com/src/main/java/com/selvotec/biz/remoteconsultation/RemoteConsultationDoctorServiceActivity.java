/*
 * Shows one remote-clinic service for the space named by spaceId and lets a logged-in user go on
 * to the order-fill screen. onViewCreated binds the views, reads doctorId and spaceId from the
 * launching intent, registers a receiver for the "remotePaySuccess" action and calls getData. The
 * response arrives in onRequestSuccess, which fills the screen through initView. goToNext and
 * onActivityResult both pass doctorId, spaceId and the price text currently shown to
 * RemoteConsultationOrderFillActivity, so the price sent is whatever initView last set, or the
 * layout's own text if it set none.
 */
package com.selvotec.biz.remoteconsultation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.remoteconsultation.entity.RemoteDoctorClinicEntity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RemoteConsultationDoctorServiceActivity extends BaseActivity implements
        View.OnClickListener {

    TextView tvNext;
    TextView tvDoctorName;
    TextView tvGrade;
    TextView tvDepartment;
    ImageView ivDoctorHead;
    ImageView ivSanJiaRag;
    TextView tvRemoteCategoryName;
    TextView tvRemotePrice;
    TextView tvRemoteTip;
    TextView tvServiceTip;
    TextView tvOrderTitle;
    LinearLayout llOrderInfo;

    /**
     * doctorId is never sent to the server; it is only forwarded to the order-fill screen, while
     * spaceId is both the request parameter and forwarded.
     */
    private String doctorId;
    private String spaceId;
    private MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Must match the check in onActivityResult, which is how a successful login continues to the
     * order-fill screen.
     */
    private static final int REQUEST_CODE_LOGIN = 101;

    @Override
    protected void onViewCreated(View rootview) {
        tvNext = (TextView) rootview.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        tvDoctorName = (TextView) rootview.findViewById(R.id.tv_doctor_name);
        tvGrade = (TextView) rootview.findViewById(R.id.tv_grade);
        tvDepartment = (TextView) rootview.findViewById(R.id.tv_mydoctor_hospital_keshi_info);
        ivDoctorHead = (ImageView) rootview.findViewById(R.id.iv_doctor_head);
        ivSanJiaRag = (ImageView) rootview.findViewById(R.id.iv_sanjia_service_tag);
        tvRemoteCategoryName = (TextView) rootview.findViewById(R.id.tv_remote_category_name);
        tvRemotePrice = (TextView) rootview.findViewById(R.id.tv_remote_price);
        tvRemoteTip = (TextView) rootview.findViewById(R.id.tv_remote_tip);
        tvServiceTip = (TextView) rootview.findViewById(R.id.tv_service_tip);
        tvOrderTitle = (TextView) rootview.findViewById(R.id.tv_remote_consultation_order_info_title);
        llOrderInfo = (LinearLayout) rootview.findViewById(R.id.ll_remote_consultation_order_info);
        Intent intent = getIntent();
        // Only a null intent maps to an empty string; an intent without the extra still yields
        // null here.
        doctorId = intent == null ? "" : intent.getStringExtra("doctorId");
        spaceId = intent == null ? "" : intent.getStringExtra("spaceId");
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("remotePaySuccess");
        // Registered before the first request and paired with the unregister in onDestroy; the
        // filter holds only this one action.
        registerReceiver(myBroadcastReceiver, intentFilter);
        getData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("远程门诊");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_consultation_doctorservice_layout;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // The clicked view and this method's class and descriptor strings go to MobileDispatcher
        // before the click is dispatched.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/biz/remoteconsultation/RemoteConsultationDoctorServiceActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // Only tv_next has a case; clicks from any other view do nothing further.
        switch (view.getId()) {
            case R.id.tv_next:
                goToNext();
                break;
        }

    }

    private void getData() {
        // With no network no request is sent; status 4 is set and onReload later calls this method
        // again.
        if (!NetWorkUtils.checkNetWork()) {
            ToastUtil.longShow(R.string.no_internet);
            setStatus(4);
        } else {
            setStatus(2);
            BaseRequest.Builder builder = newRequestBuilder();
            builder.api("patientadvisory_remoteClinic");
            builder.clazz(RemoteDoctorClinicEntity.class);
            // spaceId is the only parameter; the result comes back through onRequestSuccess or
            // onRequestFailed.
            builder.put("spaceId", spaceId);
            builder.request();
        }
    }

    @Override
    protected void onRequestSuccess(long requestTime, BaseRequest request,
                                    ResponseEntity entity) {
        // A null entity shows the no-internet text, and an entity of another type shows only its
        // msg; neither changes the status.
        if (entity != null) {
            if (entity instanceof RemoteDoctorClinicEntity) {
                RemoteDoctorClinicEntity baseEntity = (RemoteDoctorClinicEntity) entity;
                // Status 3 is set even when content is null, in which case every view keeps its
                // layout default.
                if (baseEntity.content != null) {
                    initView(baseEntity);
                }
                setStatus(3);
            } else {
                ToastUtil.longShow(entity.msg);
            }
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }

    }

    private void initView(RemoteDoctorClinicEntity baseEntity) {

        if (baseEntity.content.spaceInfo != null) {
            tvDoctorName.setText(baseEntity.content.spaceInfo.spaceName);
            // Two fields joined by a space; string concatenation turns a null field into the text
            // "null", e.g. "X null".
            tvGrade.setText(baseEntity.content.spaceInfo.spaceGrade + " "
                    + baseEntity.content.spaceInfo.spaceEducateGrade);
            tvDepartment.setText(baseEntity.content.spaceInfo.hospitalName + " "
                    + baseEntity.content.spaceInfo.facultyName);
            // isBlank treats null, empty and whitespace-only URLs alike, so all three show the
            // default head; otherwise the image helper loads the URL with that same drawable
            // passed alongside it.
            if (StringUtils.isBlank(baseEntity.content.spaceInfo.headImg)) {
                ivDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);

            } else {
                HelperFactory.getInstance().getImaghelper()
                        .load(baseEntity.content.spaceInfo.headImg, ivDoctorHead, R.drawable.icon_default_doctor_head);
            }
        }
        // Only the first entry is shown; with three entries, indexes 1 and 2 are ignored.
        if (baseEntity.content.remoteWay != null && baseEntity.content.remoteWay.size() > 0) {
            RemoteDoctorClinicEntity.RemoteClinicEntity remoteClinicEntity = baseEntity.content.remoteWay.get(0);
            tvRemoteCategoryName.setText(remoteClinicEntity.name);
            tvRemotePrice.setText(remoteClinicEntity.price);
            tvRemoteTip.setText(remoteClinicEntity.remoteText);
        }
        tvServiceTip.setText(baseEntity.content.serviceFlow);
        // The literal comes first, so a null isSanJia compares false and hides the tag, as does
        // any value other than "1".
        if ("1".equalsIgnoreCase(baseEntity.content.isSanJia)) {
            ivSanJiaRag.setVisibility(View.VISIBLE);
        } else {
            ivSanJiaRag.setVisibility(View.GONE);
        }


        // The string resource is formatted with completeCnt and bookingSpaceName and then parsed
        // as HTML, so markup in the resource or in those two values is rendered, not shown as
        // text.
        tvOrderTitle.setText(Html.fromHtml(getString(R.string.remote_consultation_order_info_title,
                baseEntity.content.completeCnt, baseEntity.content.bookingSpaceName)));

        // This return comes before removeAllViews, so an empty or null list leaves any rows added
        // by an earlier load in place.
        if (baseEntity.content.bookingDetail == null || baseEntity.content.bookingDetail.isEmpty()) {
            return;
        }

        // Clearing first keeps a reload from appending a second copy of every row.
        llOrderInfo.removeAllViews();
        for (int i = 0, size = baseEntity.content.bookingDetail.size(); i < size; i++) {
            // Each entry gets its own row, inflated with no parent and appended in list order.
            View view = View.inflate(this, R.layout.item_remote_consultation_order_info, null);
            TextView tvItemContent = (TextView) view.findViewById(R.id.tv_item_remote_consultion_order_content);
            TextView tvItemTime = (TextView) view.findViewById(R.id.tv_item_remote_consultion_order_time);
            tvItemContent.setText(baseEntity.content.bookingDetail.get(i).bookingContent);
            tvItemTime.setText(baseEntity.content.bookingDetail.get(i).ctime);
            llOrderInfo.addView(view);
        }

    }

    @Override
    public void onReload() {
        super.onReload();
        // Repeats the whole load, including the network check and status changes in getData.
        getData();
    }


    @Override
    protected boolean onRequestFailed(long requestTime, BaseRequest request,
                                      ResponseEntity entity) {
        // Status 4 is set before the toast, and the base class's return value is passed on
        // unchanged.
        setStatus(4);
        if (entity != null) {
            ToastUtil.shortShow(entity.msg);
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
        return super.onRequestFailed(requestTime, request, entity);
    }

    private void goToNext() {
        // Without a network the tap is ignored with no message.
        if (NetWorkUtils.checkNetWork()) {
            if (User.newInstance().isLogined()) {
                // The fast-click check runs only for logged-in users, so rapid taps cannot open
                // the order-fill screen twice.
                if (Utils.isFastClick()) {
                    return;
                }
                RemoteConsultationOrderFillActivity.startActivity(this, doctorId, spaceId, tvRemotePrice.getText().toString());
            } else {
                // The login result comes back to onActivityResult under REQUEST_CODE_LOGIN.
                LoginActivity.start(this, REQUEST_CODE_LOGIN, null, null);
            }
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the filter closes this screen, so after payment the user does
            // not return to it.
            RemoteConsultationDoctorServiceActivity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either RESULT_OK or 1001 counts as a login success; this path skips the fast-click check
        // that goToNext applies.
        if (requestCode == REQUEST_CODE_LOGIN && (resultCode == Activity.RESULT_OK || resultCode == 1001)) {
            RemoteConsultationOrderFillActivity.startActivity(this, doctorId, spaceId, tvRemotePrice.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering makes sure the receiver is unregistered at most
        // once.
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
            myBroadcastReceiver = null;
        }
    }

    /**
     * Writes the two extras under the same keys that onViewCreated reads.
     */
    public static void startActivity(Activity activity, String doctorId, String spaceId) {
        Intent intent = new Intent(activity, RemoteConsultationDoctorServiceActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("spaceId", spaceId);
        activity.startActivity(intent);
    }

}
