/*
 * Shows one doctor's service group and lets a logged-in user pick a product and start the order
 * flow that matches it. onViewCreated reads the serialized intent extras and fills the screen:
 * doctor header, assistant list, up to three guarantee lines, a VIP entrance button and a fragment
 * that lists the group's products. The next-step button needs selectedProduct to have been set
 * through setSelectedProduct. nextStep then branches on the product's serviceDef: it either opens
 * another screen directly or first asks the server whether the service can be used. Replies to
 * server requests arrive through onRequestSuccess and onRequestFailed, matched against stored
 * request ids, or through inline callbacks. Results from the login, VIP and payment screens either
 * reload the page data or close the screen.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.coupon.widget.LoadingDialog;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.netconsult.entity.NeedProveEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.flow.entity.FlowPayInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.ServiceSelectAssistantAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api.GetCaseServiceOrderChargeInfoApi;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.CheckServiceUsedEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorServiceInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.QuickCommitOrderActivity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;
import com.lidroid.xutils.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * The activity is the click listener for both the next-step button and the VIP entrance button.
 */
public class ServiceSelectProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys for the whole service content, the chosen service group, and the request parameters
     * that getDataRequest reuses to reload the page.
     */
    private static final String KEY_SERVICE_ENTITY = "KEY_SERVICE_ENTITY";
    private static final String KEY_SERVICE_GROUP = "KEY_SERVICE_GROUP";
    private static final String KEY_REQUSE_DATA = "KEY_REQUSE_DATA";
    /**
     * Request code for the payment screen. onActivityResult treats result code 1 from it as paid
     * and any other code as not paid.
     */
    private static final int PURCHASE_SERVICE_SIMPLE_RESULT = 4081;
    /**
     * When login returns RESULT_OK, the page data is reloaded.
     */
    private static final int REQUEST_CODE_LOGIN = 101;
    /**
     * Any return from the VIP page reloads the page data, whatever its result code.
     */
    public static final int REQUEST_CODE_BUY_VIP = 102;//开通vip

    /**
     * Full service content. When it is null, setContent shows an error toast and finishes. Most
     * later methods dereference it without checking again.
     */
    private DoctorServiceInfoEntity.Content allServiceInfo;
    /**
     * Group whose products are shown. After a reload, setExtrasdata replaces it with the group
     * that has the same serviceType.
     */
    public DoctorServiceInfoEntity.Service serviceGroup;
    /**
     * Copied from the group extra so that setExtrasdata can find the same group in reloaded data.
     */
    private String serviceType;

    /**
     * Product the user picked. It is null until setSelectedProduct is called, and it is reset to
     * null when the closed-service dialog is dismissed. nextStep and every jump method read its
     * fields, so it must be non-null when they run.
     */
    private DoctorServiceInfoEntity.Product selectedProduct;
    private static final String SPACE_STR = " ";
    private LoadingDialog loadingDialog;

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
    @InjectView(R.id.btn_entrance)
    Button btn_entrance;//专享入口
    @InjectView(R.id.layoutEmpty)
    View layoutEmpty;//没网络情况
    @InjectView(R.id.layoutBottom)
    View layoutBottom;//底布局
    /**
     * Request parameters from the previous screen. getDataRequest reads enterFrom from it
     * directly, so a reload needs this extra to have been present.
     */
    private ServiceSelectActivity.RequestDate data;//上个页面传递过来的数据

    /**
     * All three objects travel as Serializable extras under the keys that getExtras reads back.
     * requestCode is the code the calling activity receives when this screen finishes.
     */
    public static void startActivityForResult(@NonNull BaseActivity activity,
                                              @NonNull DoctorServiceInfoEntity.Content allServiceEntity,
                                              @NonNull DoctorServiceInfoEntity.Service productGroup,
                                              @NonNull ServiceSelectActivity.RequestDate data,//请求数据
                                              int requestCode) {
        Intent intent = new Intent(activity, ServiceSelectProductActivity.class);
        intent.putExtra(KEY_SERVICE_ENTITY, allServiceEntity);
        intent.putExtra(KEY_SERVICE_GROUP, productGroup);
        intent.putExtra(KEY_REQUSE_DATA, data);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_select;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("服务选择");
    }


    /**
     * Set from the charge-info reply in getServiceOrder. back2TeamDetailWithList uses it to reopen
     * the order detail when payment did not succeed. It stays null if the reply had no content.
     */
    private String mTeamCaseOrderId;//当前点击图文的流程id

    @Override
    protected void onViewCreated(View rootView) {
        this.getExtras();
        ButterKnife.inject(this);
        loadingDialog = new LoadingDialog(this);
        btnNextStep.setOnClickListener(this);
        btn_entrance.setOnClickListener(this);
        // The dialog is built once and reused for server error codes 216 and 217. Dismissing it
        // sets status 2, clears the selection and greys the button. It then pops a fragment
        // back-stack entry if there is one, otherwise clears the fragment's selection, and finally
        // closes the screen.
        closeServiceNotice = new GeneralDialog(this).builder();
        closeServiceNotice.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeServiceNotice.dissmiss();
                ServiceSelectProductActivity.this.setStatus(2);
                selectedProduct = null;
                setNextButtonEnabled(false);
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    serviceProductFragment.clearSelected();
                }
                finish();
            }
        });
        setContent();
    }

    /**
     * Each extra is optional, and a missing one leaves its field null. serviceType is set only
     * when the group extra is present.
     */
    private void getExtras() {//获取上个页面传递的数据
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra(KEY_SERVICE_ENTITY);
        if (serializable != null) {
            this.allServiceInfo = (DoctorServiceInfoEntity.Content) serializable;
        }
        serializable = intent.getSerializableExtra(KEY_SERVICE_GROUP);
        if (serializable != null) {
            this.serviceGroup = (DoctorServiceInfoEntity.Service) serializable;
            this.serviceType = serviceGroup.serviceType;
        }
        serializable = intent.getSerializableExtra(KEY_REQUSE_DATA);
        if (serializable != null) {
            this.data = (ServiceSelectActivity.RequestDate) serializable;
        }
    }

    /**
     * The guard keeps a second request from showing the same dialog twice.
     */
    private void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call when nothing is showing. The getServiceOrder callbacks rely on this, because
     * that request never shows the dialog.
     */
    private void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Id returned by builder.request in checkServiceCouldUse. It is compared in both request
     * callbacks to tell this reply apart from the old-patient proof reply.
     */
    private long checkCouldUseRequestId;

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity response) {
        // Every successful reply sets status 3 and hides loading before it is dispatched by id.
        // Replies whose ids match neither stored id stop here.
        setStatus(3);
        hideLoading();
        if (requestId == checkCouldUseRequestId) {
            checkServiceCouldUseSuccess((CheckServiceUsedEntity) response);
        } else if (requestId == needOldPatientProveRequestId) {
            needOldPatientProveSuccess((NeedProveEntity) response);
        }
    }


    private GeneralDialog closeServiceNotice;//关闭服务的提示

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity response) {
        hideLoading();
        if (requestId == checkCouldUseRequestId) {
            switch (response.errorCode) {
                case 216:
                    closeServiceNotice.setTitle(response.msg);
                    closeServiceNotice.show();
                    return true;
                case 217:
                    closeServiceNotice.setTitle(response.msg);
                    closeServiceNotice.show();
                    return true;
                default:
                    break;
            }
        }
        ToastUtil.shortShow(response.msg);
        return super.onRequestFailed(requestId, request, response);
    }

    /**
     * Runs from onViewCreated and again after each reload in getDataRequest. Each run rebuilds the
     * header and creates a new product fragment that replaces the previous one.
     */
    private void setContent() {
        if (allServiceInfo == null) {
            ToastUtil.shortShow(R.string.error_server_or_net);
            finish();
        } else {
            setDoctorInfo(allServiceInfo.doctorInfo);
            setGuarantee(allServiceInfo.guarantee);
            setVipInfo(allServiceInfo.vipInfo);
            showProduct(serviceGroup);//设置内容布局
        }
    }

    /**
     * Returns false when the content has no vipInfo.
     */
    protected boolean isVipUser() {
        return allServiceInfo.vipInfo != null && allServiceInfo.vipInfo.isVipUser();
    }

    /**
     * This getter and the two below return an empty string when vipInfo is missing, instead of
     * failing.
     */
    protected String getVipJumpUrl() {
        return allServiceInfo.vipInfo == null ? "" : allServiceInfo.vipInfo.vipJumpUrl;
    }

    protected String getVipTitle() {
        return allServiceInfo.vipInfo == null ? "" : allServiceInfo.vipInfo.vipTitle;
    }

    protected String getVipButtonInfo() {
        return allServiceInfo.vipInfo == null ? "" : allServiceInfo.vipInfo.vipButtonInfo;
    }

    /**
     * Returns true at the first product whose vipCompactId is neither null, "0" nor empty. For
     * example, products with ids "0" and "15" give true at the second product. An empty product
     * list gives false.
     */
    protected boolean isVipCompactId(DoctorServiceInfoEntity.Service productGroup) {
        boolean mIsCopactId = false;
        for (int i = 0; i < productGroup.products.size(); i++) {
            if (productGroup.products.get(i).vipCompactId != null && !"0".equals(productGroup.products.get(i).vipCompactId) && !"".equals(productGroup.products.get(i).vipCompactId)) {
                mIsCopactId = true;
                break;
            } else {
                mIsCopactId = false;
            }
        }
        return mIsCopactId;
    }

    /**
     * The entrance is shown only to non-VIP users whose group offers a VIP compact id. The button
     * text is set even when the button is hidden. Without vipInfo, the button keeps whatever the
     * layout defines.
     */
    private void setVipInfo(DoctorServiceInfoEntity.VipInfo vipInfo) {
        if (vipInfo != null) {
            if (vipInfo.isVipUser()) {
                btn_entrance.setVisibility(View.GONE);
            } else if (isVipCompactId(serviceGroup)) {
                btn_entrance.setVisibility(View.VISIBLE);
            } else {
                btn_entrance.setVisibility(View.GONE);
            }
            btn_entrance.setText(vipInfo.vipButtonInfo);

        }
    }

    /**
     * doctorInfo must be non-null. The grade line joins grade and education grade with a single
     * space, and the hospital line joins hospital name and faculty the same way.
     */
    private void setDoctorInfo(DoctorServiceInfoEntity.DoctorInfo doctorInfo) {
        HelperFactory.getInstance().getImaghelper().load(doctorInfo.headImgUrl, ivDoctorFace, R.drawable.icon_default_doctor_head);
        boolean isSanjia = doctorInfo.isSanjia();
        ivSanjia.setVisibility(isSanjia ? View.VISIBLE : View.GONE);

        tvDoctorName.setText(doctorInfo.doctorName);
        StringBuilder title = new StringBuilder();
        title.append(doctorInfo.grade).append(SPACE_STR).append(doctorInfo.educateGrade);
        tvDoctorGrade.setText(title);

        tvHospitalFaculty.setText(doctorInfo.hospitalName + SPACE_STR + doctorInfo.hospitalFaculty);

        setAssistantList(doctorInfo.members);
    }

    private void setAssistantList(ArrayList<DoctorServiceInfoEntity.Assistant> list) {
        // A null or empty list hides the whole assistant block. Otherwise the assistants are shown
        // in a horizontal RecyclerView.
        if (list == null || list.isEmpty()) {
            layoutAssistant.setVisibility(View.GONE);
        } else {
            layoutAssistant.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAssistant.setLayoutManager(layoutManager);
            ServiceSelectAssistantAdapter adapter = new ServiceSelectAssistantAdapter(this, list);
            rvAssistant.setAdapter(adapter);
        }
    }

    /**
     * Only the first three entries are shown, one per text view. With two entries, the third view
     * keeps its layout text. The list itself must not be null.
     */
    private void setGuarantee(ArrayList<String> guarantee) {
        for (int i = 0; i < guarantee.size() && i < 3; i++) {
            String content = guarantee.get(i);
            switch (i) {
                case 0:
                    tvGuarantee1.setText(content);
                    break;
                case 1:
                    tvGuarantee2.setText(content);
                    break;
                case 2:
                    tvGuarantee3.setText(content);
                    break;
                default:
                    break;
            }

        }
    }

    private ServiceProductFragment serviceProductFragment;

    /**
     * replace rather than add, so repeated calls from setContent never stack fragments in
     * layoutService. The commit is asynchronous, but the bottom bar is shown right away.
     */
    public void showProduct(DoctorServiceInfoEntity.Service productGroup) {
        serviceProductFragment = ServiceProductFragment.newInstance(productGroup);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.layoutService, serviceProductFragment);
        ft.commit();
        layoutBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Only the background changes and clicks stay enabled, which is why onClick checks
     * selectedProduct itself.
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
        switch (v.getId()) {
            case R.id.btnNextStep:
                // Repeated fast taps are ignored, so one tap cannot start two requests or open two
                // screens.
                if (!ClickUtils.isFastClick()) {
                    if (selectedProduct == null) {
                        ToastUtil.shortShow("请选择您要申请的产品");
                        return;
                    }

                    User user = User.newInstance();
                    if (user.isLogined()) {
                        nextStep();
                    } else {
                        // After a successful login, onActivityResult reloads the page data instead
                        // of calling nextStep, so the user has to tap again.
                        LoginActivity.start(this, REQUEST_CODE_LOGIN, "", null);
                    }
                }
                break;
            case R.id.btn_entrance://专享入口
                if (!ClickUtils.isFastClick()) {
                    // One specific https action and one wildcard action are added before routing
                    // to the VIP jump URL. The return from that page arrives under
                    // REQUEST_CODE_BUY_VIP.
                    RouterFilter routerFilter = new RouterFilter();
                    routerFilter.addAction("https", "m.medsite.example", "/napi/privacy");
                    routerFilter.addAction("*", "*", "*");
                    Router.go(this, routerFilter, allServiceInfo.vipInfo.vipJumpUrl, REQUEST_CODE_BUY_VIP);
                }
                break;
        }
    }

    /**
     * An empty serviceDef or missing content only logs and returns. ONE_CASE, NETCASE and
     * CHARGE_FLOW go through the server check first. GUAHAO and ADVISORY open screens directly.
     * TEAMCASE and ALLTEL choose between a new submission and a quick commit. Any other value,
     * MEMBERCLUB and COSMETOLOGY included, follows the product's router URL.
     */
    private void nextStep() {
        String serviceDef = selectedProduct.serviceDef;
        if (TextUtils.isEmpty(serviceDef)) {
            LogUtils.e("serviceDef is Empty");
            return;
        }
        if (allServiceInfo == null) {
            LogUtils.e("allServiceInfo is Empty");
            return;
        }
        DoctorServiceInfoEntity.DoctorInfo doctorInfo = allServiceInfo.doctorInfo;
        switch (serviceDef) {
            case "ONE_CASE":
                checkServiceCouldUse();
                break;
            case "GUAHAO":
                if (doctorInfo == null) {
                    LogUtils.e("allServiceInfo.doctorInfo is Empty");
                    return;
                }
                DoctorOutpatientInfoActivity.start(this, doctorInfo.doctorId);
                break;
            case "TEAMCASE":
                jump2Team();
                break;
            case "ALLTEL":
                // Without a patient id, the phone flow starts as a non-old patient with no server
                // call. With a patient id, needOldPatientProve asks the server first.
                if (TextUtils.isEmpty(allServiceInfo.patientId)) {
                    jump2Tel(false);
                } else {
                    needOldPatientProve();
                }
                break;
            case "NETCASE":
                checkServiceCouldUse();
                break;
            case "CHARGE_FLOW":
                checkServiceCouldUse();
                break;
            case "ADVISORY":
                if (doctorInfo == null) {
                    LogUtils.e("allServiceInfo.doctorInfo is Empty");
                    return;
                }
                RemoteClinicsWebViewActivity.startActivity(this, "远程门诊",
                        doctorInfo.doctorId, doctorInfo.spaceId);
                break;
            case "MEMBERCLUB":
            case "COSMETOLOGY":
            default:
                // A product with no router or no appUrl gets a toast asking the user to update the
                // app, and nothing is opened.
                if (selectedProduct.router == null || TextUtils.isEmpty(selectedProduct.router.appUrl)) {
                    LogUtils.e("selectedProduct.router or selectedProduct.router.appUrl is Empty");
                    ToastUtil.shortShow("当前客户端版本暂不支持此功能，请升级客户端");
                    return;
                }
                // Navigation uses no filter and request code -1.
                Router.go(this, null, selectedProduct.router.appUrl, -1);
                break;

        }
    }

    /**
     * Reached only from onServiceCanUse after the server reports isCanUsed "1". getCompactId gives
     * VIP users their VIP compact id.
     */
    private void jump2OneCase() {
        DoctorServiceInfoEntity.DoctorInfo doctorInfo = allServiceInfo.doctorInfo;
        if (doctorInfo == null) {
            LogUtils.e("allServiceInfo.doctorInfo is Empty");
            return;
        }
        String productId = getCompactId();
        NewNetConsultSubmitActivity.start(this, "OneCase",
                doctorInfo.doctorId, doctorInfo.doctorName,
                productId, selectedProduct.doctorTeamHotId, false, doctorInfo.spaceId);
    }

    /**
     * The loading shown here is hidden in onRequestSuccess or onRequestFailed, and the stored id
     * routes the reply to checkServiceCouldUseSuccess. When doctorInfo is missing, no request is
     * sent and no loading appears.
     */
    private void checkServiceCouldUse() {
        DoctorServiceInfoEntity.DoctorInfo doctorInfo = allServiceInfo.doctorInfo;
        if (doctorInfo == null) {
            LogUtils.e("allServiceInfo.doctorInfo is Empty");
            return;
        }
        showLoading();
        String productId = getCompactId();
        BaseRequest.Builder builder = newRequestBuilder();
        {
            builder.api("netconsult_checkServiceCouldUse");
            builder.put("userId", String.valueOf(User.newInstance().getUserId()));
            builder.put("serviceDef", selectedProduct.serviceDef);
            builder.put("productId", productId);
            builder.put("baseFlowId", allServiceInfo.baseFlowId);
            builder.put("spaceId", doctorInfo.spaceId);
            builder.clazz(CheckServiceUsedEntity.class);
        }
        checkCouldUseRequestId = builder.request();
    }

    /**
     * isCanUsed "1" continues through onServiceCanUse. "2" means an unfinished service already
     * exists, and the dialog offers to open that order, whose id comes from entity.msg. Any other
     * value, empty included, shows the content's error message. entity.content is read without a
     * null check.
     */
    private void checkServiceCouldUseSuccess(final CheckServiceUsedEntity entity) {
        if (StringUtils.isNotEmpty(entity.content.getIsCanUsed()) && entity.content.getIsCanUsed().equals("1")) {
            onServiceCanUse();
        } else if (StringUtils.isNotEmpty(entity.content.getIsCanUsed()) && entity.content.getIsCanUsed().equals("2")) {
            final GeneralDialog mNoticeDialog;
            mNoticeDialog = new GeneralDialog(this).builder();
            mNoticeDialog.setTitle("当前有未完成的服务，无需重复购买哦");
            mNoticeDialog.setPositiveButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoticeDialog.dissmiss();
                    TuwenOrderDetailActivity.startActivity(ServiceSelectProductActivity.this, entity.msg, "TeamCaseOrder");
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoticeDialog.dissmiss();
                }
            });
            mNoticeDialog.show();
        } else {
            ToastUtil.shortShow(entity.content.getErrorMsg());
        }
    }

    /**
     * Handles only the three serviceDefs that nextStep sends through the server check. Any other
     * value does nothing.
     */
    private void onServiceCanUse() {
        switch (selectedProduct.serviceDef) {
            case "CHARGE_FLOW":
                getServiceOrder();
                break;
            case "ONE_CASE":
                jump2OneCase();
                break;
            case "NETCASE":
                jump2NetCase();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PURCHASE_SERVICE_SIMPLE_RESULT && resultCode == 1) {//支付成功
            setResult(RESULT_OK);
            finish();
        } else if ((requestCode == PURCHASE_SERVICE_SIMPLE_RESULT && resultCode != 1)) {//支付失败
            back2TeamDetailWithList();
        } else if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {//登录
            getDataRequest();
        } else if (requestCode == REQUEST_CODE_BUY_VIP) {//开通VIP回来后
            getDataRequest();
        } 
    }

    /**
     * 返回图文详情列表（团队图文申请）
     */
    private void back2TeamDetailWithList() {
        // Three screens are started in this order: home with clear-top and single-top flags, then
        // the order list, then the detail of mTeamCaseOrderId. This screen then finishes.
        Intent intent = new Intent(this,HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList",true); //是否显示个人中心的订单列表
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); //跳回至Home页面
        startActivity(intent);

        //显示我的订单列表
        MyOrderIntegrateV2Activity.startActivity(this,"");

        //打开图文详情页面
        TuwenOrderDetailActivity.startActivity(this,mTeamCaseOrderId,"TeamCaseOrder");
        finish();
    }

    /**
     * Uses its own API callback instead of the request-id dispatch, and shows no loading of its
     * own.
     */
    private void getServiceOrder() {
        DoctorServiceInfoEntity.DoctorInfo doctorInfo = allServiceInfo.doctorInfo;
        if (doctorInfo == null) {
            LogUtils.e("allServiceInfo.doctorInfo is Empty");
            return;
        }
        GetCaseServiceOrderChargeInfoApi chargeInfoApi = new GetCaseServiceOrderChargeInfoApi();
        chargeInfoApi.put("baseFlowId", allServiceInfo.baseFlowId);
        chargeInfoApi.put("spaceId", doctorInfo.spaceId);
        chargeInfoApi.setRequestCallBack(new GetCaseServiceOrderChargeInfoApi.RequestCallBack() {
            @Override
            public void onSuccess(final FlowPayInfoEntity entity) {
                hideLoading();
                // Only the order id is kept here. The whole content object goes to
                // getServiceOrderSuccess.
                if(entity.content != null){//记录下流程Id
                    mTeamCaseOrderId = entity.content.teamCaseOrderId;
                }
                getServiceOrderSuccess(entity.content);
            }

            @Override
            public void onFailed(int errnoCode, String errorDesc) {
                hideLoading();
                ToastUtil.shortShow(errorDesc);
            }
        });
        chargeInfoApi.request();

    }

    /**
     * Max pay time and price arrive as strings and are parsed to long and double. For example,
     * price "29.9" is passed as 29.9, while a non-numeric string throws NumberFormatException. The
     * result returns under PURCHASE_SERVICE_SIMPLE_RESULT.
     */
    private void getServiceOrderSuccess(FlowPayInfoEntity.ContentBean flowPayInfo) {
        Intent intent = new Intent(this, CommonPayActivity.class);
        intent.putExtra("OrderNumber", flowPayInfo.getOrderId());
        intent.putExtra("OrderName", flowPayInfo.getOrderName());
        intent.putExtra("ServiceType", flowPayInfo.getOrderType());
        intent.putExtra("DrName", flowPayInfo.getDoctorName());
        intent.putExtra("PayTime", Long.valueOf(flowPayInfo.getMaxPayTime()));
        intent.putExtra("ClassName", flowPayInfo.getClassName());
        intent.putExtra("TotalPayment", Double.parseDouble(flowPayInfo.getPrice()));
        intent.putExtra("Instruction", flowPayInfo.getRemind());
        startActivityForResult(intent, PURCHASE_SERVICE_SIMPLE_RESULT);
    }

    /**
     * A baseFlowId that is empty or equal to "0" both count as having no linked flow. Any other
     * value opens the quick-commit screen with request code 1.
     */
    private void jump2NetCase() {
        DoctorServiceInfoEntity.DoctorInfo doctorInfo = allServiceInfo.doctorInfo;
        if (doctorInfo == null) {
            LogUtils.e("allServiceInfo.doctorInfo is Empty");
            return;
        }
        String baseFlowId = allServiceInfo.baseFlowId;
        String productId = getCompactId();
        if (TextUtils.isEmpty(baseFlowId) || TextUtils.equals("0", baseFlowId)) {//没有关联流程
            NewNetConsultSubmitActivity.start(this, "NetCase", doctorInfo.doctorId,
                    doctorInfo.doctorName, productId, selectedProduct.doctorTeamHotId, false, doctorInfo.spaceId);
        } else {//有关联流程，快速提交
            QuickCommitExtras extras = new QuickCommitExtras();
            extras.providerId = doctorInfo.doctorId;
            extras.doctorName = doctorInfo.doctorName;
            extras.productId = productId;
            extras.patientId = allServiceInfo.patientId;
            extras.orderType = "NetCase";
            QuickCommitOrderActivity.startActivityForResult(this, extras, 1);
        }
    }


    /**
     * Id of the old-patient proof request, used by onRequestSuccess to route its reply to
     * needOldPatientProveSuccess.
     */
    private long needOldPatientProveRequestId;

    /**
     * Called only for ALLTEL when a patient id exists. No loading dialog is shown for this
     * request.
     */
    private void needOldPatientProve() {
        DoctorServiceInfoEntity.DoctorInfo doctorInfo = allServiceInfo.doctorInfo;
        if (doctorInfo == null) {
            LogUtils.e("allServiceInfo.doctorInfo is Empty");
            return;
        }
        String productId = getCompactId();
        BaseRequest.Builder builder = newRequestBuilder();
        {
            builder.api("netconsult_isNeedOldPatientProve");
            builder.put("userId", "" + User.newInstance().getUserId());
            builder.put("patientId", allServiceInfo.patientId);
            builder.put("productId", productId);
            builder.put("spaceId", doctorInfo.spaceId);
            builder.clazz(NeedProveEntity.class);
        }
        needOldPatientProveRequestId = builder.request();
    }

    public static class IsVipUserEntity extends ResponseEntity {
        public Content content;

        public static class Content {
            public String isVipUser;//1是；0否
            public String vipButtonInfo;//按钮下方文案
            public String vipJumpUrl;//按钮点击跳转地址
            public String vipTitle;//会员页面标题
        }
    }

    /**
     * Only isNeedProve "1" marks an old patient. Null content or any other value continues as a
     * non-old patient.
     */
    private void needOldPatientProveSuccess(NeedProveEntity entity) {
        if (entity.content != null) {
            if ("1".equals(entity.content.isNeedProve)) {
                jump2Tel(true);
            } else {
                jump2Tel(false);
            }
        } else {
            jump2Tel(false);
        }


    }

    /**
     * Unlike jump2NetCase, only an empty baseFlowId leads to a new submission, so "0" takes the
     * quick-commit path. The old-patient flag is passed only on that path, as "1" or "0".
     */
    private void jump2Tel(boolean isOldPatient) {
        DoctorServiceInfoEntity.DoctorInfo doctorInfo = allServiceInfo.doctorInfo;
        if (doctorInfo == null) {
            LogUtils.e("allServiceInfo.doctorInfo is Empty");
            return;
        }
        String productId = getCompactId();
        if (TextUtils.isEmpty(allServiceInfo.baseFlowId)) {
            NewNetConsultSubmitActivity.start(this, "TelCase",
                    doctorInfo.doctorId, doctorInfo.doctorName,
                    productId, selectedProduct.doctorTeamHotId, false, doctorInfo.spaceId);
        } else {
            QuickCommitExtras extras = new QuickCommitExtras();
            extras.providerId = doctorInfo.doctorId;
            extras.doctorName = doctorInfo.doctorName;
            extras.orderType = "TelCase";
            extras.productId = productId;
            extras.patientId = allServiceInfo.patientId;
            extras.oldPatient = isOldPatient ? "1" : "0";
            QuickCommitOrderActivity.startActivity(this, extras);
        }
    }

    /**
     * Branches on patientId, not on baseFlowId. The quick-commit path names the team
     * (doctorTeamHotId and teamName) as provider, not the doctor. The new-submission path reads
     * doctorInfo without a null check.
     */
    private void jump2Team() {
        String compactId = getCompactId();
        String basicProductId = getBasicProductId();
        if (TextUtils.isEmpty(allServiceInfo.patientId)) {
            NewNetConsultSubmitActivity.start(this, compactId, basicProductId, "TEAMCASE",
                    selectedProduct.doctorTeamHotId, selectedProduct.teamName, allServiceInfo.doctorInfo.doctorId);
        } else {
            QuickCommitExtras extras = new QuickCommitExtras();
            extras.providerId = selectedProduct.doctorTeamHotId;
            extras.doctorName = selectedProduct.teamName;
            extras.orderType = "TEAMCASE";
            extras.compactId = compactId;
            extras.basicProductId = basicProductId;
            extras.patientId = allServiceInfo.patientId;
            QuickCommitOrderActivity.startActivity(this, extras);
        }
    }


    /**
     * VIP users get vipCompactId unless it equals "0". For example, a VIP user whose vipCompactId
     * is "0" gets compactId, and a non-VIP user always gets compactId.
     */
    private String getCompactId() {
        if (allServiceInfo.vipInfo != null
                && allServiceInfo.vipInfo.isVipUser()
                && !Str.isEquals("0", selectedProduct.vipCompactId)) {
            return selectedProduct.vipCompactId;
        } else {
            return selectedProduct.compactId;
        }
    }

    /**
     * Same rule as getCompactId, applied to the basic product id.
     */
    private String getBasicProductId() {
        if (allServiceInfo.vipInfo != null
                && allServiceInfo.vipInfo.isVipUser()
                && !Str.isEquals("0", selectedProduct.vipBasicProductId)) {
            return selectedProduct.vipBasicProductId;
        } else {
            return selectedProduct.basicProductId;
        }
    }

    /**
     * The only way shown to select a product. It does not change the button's background;
     * setNextButtonEnabled is separate.
     */
    public void setSelectedProduct(DoctorServiceInfoEntity.Product selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    /**
     * Replaces the content, then scans every group for the saved serviceType. The loop does not
     * break, so the last match wins. If nothing matches, serviceGroup keeps its previous value.
     */
    public void setExtrasdata(DoctorServiceInfoEntity entity) {
        this.allServiceInfo = entity.content;
        for (int i = 0; i < allServiceInfo.service.size(); i++) {
            if (serviceType.equals(allServiceInfo.service.get(i).serviceType)) {
                this.serviceGroup = entity.content.service.get(i);
            }
        }
    }

    /**
     * 获取页面数据
     */
    private void getDataRequest() {
        // Rebuilds the page request from the saved RequestDate. spaceId, baseFlowId and oldFlowId
        // are sent only when non-empty, and oldFlowId is sent under the key flowId. On success the
        // content is swapped and setContent redraws the whole page. On failure only a toast is
        // shown.
        showLoading();
        RequestBuilder builder = new RequestBuilder();
        builder.api("netconsult_getDoctorServiceInfoV2");
        builder.put("enterFrom", data.enterFrom);
        if (!TextUtils.isEmpty(data.spaceId)) {
            builder.put("spaceId", data.spaceId);
        }
        if (!TextUtils.isEmpty(data.baseFlowId)) {
            builder.put("baseFlowId", data.baseFlowId);
        }
        if (!TextUtils.isEmpty(data.oldFlowId)) {
            builder.put("flowId", data.oldFlowId);
        }
        builder.request(new RequestCallbackV3<DoctorServiceInfoEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull DoctorServiceInfoEntity response) {
                hideLoading();
                setExtrasdata(response);
                setContent();
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int httpStatusCode, @Nullable String errorDesc) {
                hideLoading();
                ToastUtil.shortShow(errorDesc);
            }

            @Override
            @NonNull
            public Class<DoctorServiceInfoEntity> getClazz() {
                return DoctorServiceInfoEntity.class;
            }
        });
    }
}
