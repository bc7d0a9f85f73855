/*
 * Shows a doctor's profile, guarantees and purchasable services, and sends the user on to the
 * product step of a purchase flow. onViewCreated reads the launch extras, binds views, then sends
 * one info request whose id is kept so the success and failure callbacks can tell it apart from
 * other requests. The response fills the header, the assistant list, up to three guarantee lines
 * and the services area. A single service skips the choice and opens the product screen directly,
 * while several go into a ServiceGroupFragment. The product screen's result either opens
 * MultiFlowActivity and closes this screen, or reloads it or closes it.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.coupon.widget.LoadingDialog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.ServiceSelectAssistantAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorServiceInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Callers pass one of these to the start methods, and it is sent unchanged as the enterFrom
     * request parameter.
     */
    public static final String ENTER_FROM_CASE = "service_case";    // 进入服务选择页的场景
    public static final String ENTER_FROM_COMMON = "service_common";
    public static final String ENTER_FROM_TEL = "service_tel";
    public static final String ENTER_FROM_TUWEN = "service_consult";
    //门诊团队的场景值
    public static final String ENTER_FROM_TEAM = "service_team";

    private static final String KEY_ENTER_FROM = "KEY_ENTER_FROM";
    private static final String KEY_SPACE_ID = "KEY_SPACE_ID";
    private static final String KEY_BASE_FLOW_ID = "KEY_BASE_FLOW_ID";
    /**
     * Aliases the base flow key, so the old flow ID and the base flow ID are both read from the
     * same extra.
     */
    @Deprecated
    private static final String KEY_OLD_FLOW_ID = KEY_BASE_FLOW_ID;
    /**
     * This code counts as success only together with result code 1, not RESULT_OK.
     */
    private static final int PURCHASE_SERVICE_SIMPLE_RESULT = 4081;
    private static final int REQUEST_CODE_LOGIN = 101;
    private static final int REQUEST_STEP2 = 102;

    @InjectView(R.id.ivDoctorFace)
    ImageView ivDoctorFace;
    @InjectView(R.id.ivSanjia)
    View ivSanjia;
    @InjectView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @InjectView(R.id.tvDoctorGrade)
    TextView tvDoctorGrade;
    @InjectView(R.id.tvHospitalFaculty)
    TextView tvHospitalFaculty;
    @InjectView(R.id.layoutAssistant)
    View layoutAssistant;
    @InjectView(R.id.rvAssistant)
    RecyclerView rvAssistant;
    @InjectView(R.id.tvGuarantee1)
    TextView tvGuarantee1;
    @InjectView(R.id.tvGuarantee2)
    TextView tvGuarantee2;
    @InjectView(R.id.tvGuarantee3)
    TextView tvGuarantee3;
    @InjectView(R.id.layoutService)
    FrameLayout layoutService;
    @InjectView(R.id.btnNextStep)
    View btnNextStep;
    @InjectView(R.id.layoutEmpty)
    View layoutEmpty;
    @InjectView(R.id.layoutBottom)
    View layoutBottom;

    private String enterFrom;   // 进入服务选择页的场景
    private String spaceId; // 目标医生的空间ID，必须输入
    private String baseFlowId; // 流程ID
    /**
     * Filled from the same extra as baseFlowId but, unlike it, never replaced by the response, so
     * reloads keep sending the launch value as flowId.
     */
    @Deprecated
    private String oldFlowId; // 请求参数名字叫 flowId

    private DoctorServiceInfoEntity.Content serviceInfo;    // 首次请求返回的医生服务信息

    private LoadingDialog loadingDialog;
    private ServiceGroupFragment serviceGroupFragment;
    /**
     * Id returned by the latest info request; each reload overwrites it, so callbacks for an
     * earlier request fall into the non-matching branches.
     */
    private long getDataRequestId;

    /**
     * Puts the three values under the keys getExtras reads back; a null or empty ID is later left
     * out of the request, but enterFrom is put on it even when null.
     */
    public static void startActivity(Context context,
                                     String spaceId,
                                     String baseFlowId,
                                     String enterFrom) {
        Intent intent = new Intent(context, ServiceSelectActivity.class);
        intent.putExtra(KEY_SPACE_ID, spaceId);
        intent.putExtra(KEY_BASE_FLOW_ID, baseFlowId);
        intent.putExtra(KEY_ENTER_FROM, enterFrom);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity context,
                                              String spaceId,
                                              String baseFlowId,
                                              String enterFrom,
                                              int requestCode) {
        Intent intent = new Intent(context, ServiceSelectActivity.class);
        intent.putExtra(KEY_SPACE_ID, spaceId);
        intent.putExtra(KEY_BASE_FLOW_ID, baseFlowId);
        intent.putExtra(KEY_ENTER_FROM, enterFrom);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes oldFlowId under the base flow key and fixes the scene to ENTER_FROM_COMMON, so
     * getExtras loads it into both flow ID fields.
     */
    @Deprecated
    public static void startActivity(Context context, @NonNull String spaceId, String oldFlowId) {
        Intent intent = new Intent(context, ServiceSelectActivity.class);
        intent.putExtra(KEY_SPACE_ID, spaceId);
        intent.putExtra(KEY_BASE_FLOW_ID, oldFlowId);
        intent.putExtra(KEY_ENTER_FROM, ENTER_FROM_COMMON);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_select;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("服务选择");
    }

    @Override
    protected void onViewCreated(View view) {
        // Extras are read before the request is built so its parameters are set. Injection must
        // come before setOnClickListener, or btnNextStep is still null. The dialog and fragment
        // must exist before getDataRequest, because its callbacks call hideLoading and setServices
        // uses the fragment.
        getExtras();
        ButterKnife.inject(this);
        loadingDialog = new LoadingDialog(this);
        btnNextStep.setOnClickListener(this);
        initFragment();
        getDataRequest();
    }

    private void getExtras() {
        Intent intent = getIntent();
        spaceId = intent.getStringExtra(KEY_SPACE_ID);
        baseFlowId = intent.getStringExtra(KEY_BASE_FLOW_ID);
        enterFrom = intent.getStringExtra(KEY_ENTER_FROM);
        // Reads KEY_BASE_FLOW_ID again, so oldFlowId starts equal to baseFlowId.
        oldFlowId = intent.getStringExtra(KEY_BASE_FLOW_ID);
        // The field initializer has already created data, so it exists here. It starts with the
        // values from launch; showProduct refreshes the IDs from the response.
        data.baseFlowId = baseFlowId;
        data.spaceId = spaceId;
        data.enterFrom = enterFrom;
        data.oldFlowId = oldFlowId;
    }

    private void initFragment() {
        serviceGroupFragment = new ServiceGroupFragment();
    }

    private void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void getDataRequest() {
        // Status 2 is set before every send, including reloads; success paths later set 3 and
        // failures 4.
        setStatus(2);
        BaseRequest.Builder builder = newRequestBuilder();
        builder.clazz(DoctorServiceInfoEntity.class);
        builder.api("netconsult_getDoctorServiceInfoV2");
        builder.put("enterFrom", enterFrom);
        // Empty IDs are left out of the request rather than sent as blank values; baseFlowId and
        // flowId are both sent when present, and at launch they carry the same value.
        if (!TextUtils.isEmpty(spaceId)) {
            builder.put("spaceId", spaceId);
        }
        if (!TextUtils.isEmpty(baseFlowId)) {
            builder.put("baseFlowId", baseFlowId);
        }
        if (!TextUtils.isEmpty(oldFlowId)) {
            builder.put("flowId", oldFlowId);
        }
        getDataRequestId = builder.request();
    }

    @Override
    protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity entity) {
        hideLoading();
        // Only the info request's response is parsed; any other successful request just sets
        // status 3.
        if (id == getDataRequestId) {
            getDataSuccess((DoctorServiceInfoEntity) entity);
        } else {
            setStatus(3);
        }
    }

    @Override
    protected boolean onRequestFailed(long id, BaseRequest request, ResponseEntity entity) {
        hideLoading();
        // Failure of the info request sets status 4 and returns true without calling super; other
        // failures show the server message in a toast and are passed to the base class.
        if (id == getDataRequestId) {
            setStatus(4);
            return true;
        } else {
            ToastUtil.shortShow(entity.msg);
            return super.onRequestFailed(id, request, entity);
        }
    }

    @Override
    public void onReload() {
        getDataRequest();
    }

    private void getDataSuccess(DoctorServiceInfoEntity entity) {
        DoctorServiceInfoEntity.Content content = entity.content;
        this.serviceInfo = content;
        // A response without content gets status 4, like a failed request.
        if (content == null) {
            setStatus(4);
        } else {
            if (entity.content != null) {
                // The server's baseFlowId replaces the launch value; showProduct later copies it
                // into data, and onActivityResult uses it to open MultiFlowActivity.
                this.baseFlowId = entity.content.baseFlowId;
            }
            // setDoctorInfo must run before setServices because it replaces spaceId, and with a
            // single service setServices calls showProduct at once, which copies spaceId into
            // data.
            setDoctorInfo(content.doctorInfo);
            setGuarantee(content.guarantee);
            setServices(content.service);
        }
    }

    private void setDoctorInfo(DoctorServiceInfoEntity.DoctorInfo doctorInfo) {
        // spaceId is replaced with the response's value; doctorInfo must be non-null.
        spaceId = doctorInfo.spaceId;
        HelperFactory.getInstance().getImaghelper().load(doctorInfo.headImgUrl, ivDoctorFace, R.drawable.icon_default_doctor_head);
        final boolean isSanjia = doctorInfo.isSanjia();
        ivSanjia.setVisibility(isSanjia ? View.VISIBLE : View.GONE);
        tvDoctorName.setText(doctorInfo.doctorName);
        StringBuilder doctorGrade = new StringBuilder();
        // Grade and education are joined by one space, so grade A and educateGrade B give "A B"; a
        // null part appears as the text null.
        doctorGrade.append(doctorInfo.grade).append(" ").append(doctorInfo.educateGrade);
        tvDoctorGrade.setText(doctorGrade);
        StringBuilder hospitalFaculty = new StringBuilder();
        hospitalFaculty.append(doctorInfo.hospitalName).append(" ").append(doctorInfo.hospitalFaculty);
        tvHospitalFaculty.setText(doctorInfo.hospitalName + " " + doctorInfo.hospitalFaculty);
        setAssistantList(doctorInfo.members);
    }

    private void setAssistantList(ArrayList<DoctorServiceInfoEntity.Assistant> members) {
        // No assistants hides the whole assistant section; otherwise a new horizontal layout
        // manager and adapter are set on each call, so a reload replaces the previous list.
        if (members == null || members.isEmpty()) {
            layoutAssistant.setVisibility(View.GONE);
        } else {
            layoutAssistant.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAssistant.setLayoutManager(manager);
            ServiceSelectAssistantAdapter adapter = new ServiceSelectAssistantAdapter(this, members);
            rvAssistant.setAdapter(adapter);
        }
    }

    private void setGuarantee(ArrayList<String> guarantee) {
        // guarantee must be non-null. Only the first three entries are shown: a list of five fills
        // the three views from indices 0 to 2 and drops the rest, while a list of one sets only
        // tvGuarantee1 and leaves the other two with their previous text.
        for (int i = 0; i < guarantee.size() && i < 3; i++) {
            final String item = guarantee.get(i);
            switch (i) {
                case 0:
                    tvGuarantee1.setText(item);
                    break;
                case 1:
                    tvGuarantee2.setText(item);
                    break;
                case 2:
                    tvGuarantee3.setText(item);
                    break;
                default:
                    break;
            }
        }
    }

    public void showProduct(DoctorServiceInfoEntity.Service service) {
        // Copies the possibly refreshed baseFlowId and spaceId into data before it is sent;
        // enterFrom and oldFlowId keep their launch values. The result arrives in onActivityResult
        // under REQUEST_STEP2.
        data.baseFlowId = baseFlowId;
        data.spaceId = spaceId;
        ServiceSelectProductActivity.startActivityForResult(this, serviceInfo, service, data, REQUEST_STEP2);
    }

    private RequestDate data = new RequestDate();
    /**
     * Serializable carrier for the four request IDs, handed whole to ServiceSelectProductActivity;
     * one instance is kept for the activity's life and updated in place.
     */
    public static class RequestDate implements Serializable{
        public String enterFrom;
        public String spaceId;
        public String baseFlowId;
        public String oldFlowId;
    }
    private void setServices(@Nullable ArrayList<DoctorServiceInfoEntity.Service> serviceList) {
        if (serviceList == null || serviceList.isEmpty()) {
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutService.setVisibility(View.GONE);
            setStatus(3);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            layoutService.setVisibility(View.VISIBLE);
            if (serviceList.size() == 1) { // 只有一个产品，相当于提交标准服务的步骤2
                // With one service no status is set here; the product screen opens at once, and
                // cancelling it closes this screen in onActivityResult.
                final DoctorServiceInfoEntity.Service service = serviceList.get(0);
                showProduct(service);
            } else {
                // On reload the attached fragment is updated in place; otherwise it gets the list
                // as its serviceList argument and is placed in layoutService. If the activity is
                // finishing, nothing is attached and the status stays at 2.
                if (serviceGroupFragment.isAdded()) {
                    serviceGroupFragment.updateViewContent(serviceList);
                    setStatus(3);
                } else {
                    if (!isFinishing()) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("serviceList", serviceList);
                        serviceGroupFragment.setArguments(bundle);
                        transaction.replace(R.id.layoutService, serviceGroupFragment);
                        // Unlike commit, this does not throw when the state has already been
                        // saved, though the transaction may then be lost on restore.
                        transaction.commitAllowingStateLoss();
                        setStatus(3);
                    }
                }
            }
        }
    }

    /**
     * Only swaps the background drawable; the view's enabled and clickable state are left
     * unchanged.
     */
    public void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            btnNextStep.setBackgroundResource(R.drawable.selector_blue_btn);
        } else {
            btnNextStep.setBackgroundResource(R.drawable.common_shape_btn_gray);
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Reports the click, with the view and this method's class, name and signature, to
        // MobileDispatcher before the id switch.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/ServiceSelectActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.btnNextStep:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two results count as a finished purchase: code 4081 with result code 1, or the product
        // step with RESULT_OK. Both set RESULT_OK for the caller, broadcast an Intent whose action
        // is MultiFlowActivity's class name, open MultiFlowActivity for baseFlowId with
        // FLAG_ACTIVITY_CLEAR_TOP, and close this screen.
        if ((requestCode == PURCHASE_SERVICE_SIMPLE_RESULT && resultCode == 1) || (requestCode == REQUEST_STEP2 && resultCode == RESULT_OK)) {
            setResult(RESULT_OK);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MultiFlowActivity.class.getName()));
            MultiFlowActivity.startActivity(this, baseFlowId, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
        } else if (requestCode == REQUEST_STEP2 && resultCode == RESULT_CANCELED) {
            if (serviceInfo != null && serviceInfo.service != null) {
                if (serviceInfo.service.size() == 1) {
                    finish();
                } else {
                    getDataRequest();
                }
            }
        }
    }

    @Override
    protected void onBackKeyPressed() {
        // Greys the next button and hides the bottom bar before the normal back handling.
        clearSelectedProduct();
        setNextButtonEnabled(false);
        layoutBottom.setVisibility(View.GONE);
        onBackPressed();
    }

    private void clearSelectedProduct() {
    }
}
