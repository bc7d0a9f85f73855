/*
 * Lets a logged-in patient pick a registration service for one faculty shift and carries that
 * choice through to payment. Page data loads from the shift id and the optional doctor id in the
 * launch intent. Each tapped service row then starts a chain of requests: an eligibility check, a
 * dialog chosen by its status, the commit, and a pre-pay query that finishes free orders, opens
 * the payment screen or toasts why paying is blocked. The page-data request and the three chained
 * requests report back through onRequestSuccess and onRequestFailed, which tell them apart by the
 * ids stored when each was sent. The selected service and the created order live in fields that
 * later steps read, so the commit must complete before the pre-pay and payment results are
 * handled, while cancelling from the unpaid-order dialog uses separate callback requests.
 */
package com.selvotec.menzhen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.permissions.PermissionDialog;
import com.selvotec.libs.permissions.PermissionDialogListener;
import com.selvotec.libs.permissions.PermissionRequestCallback;
import com.selvotec.libs.permissions.PermissionUtils;
import com.selvotec.libs.utils.Str;
import com.selvotec.menzhen.entity.CancelTelOrderEntity;
import com.selvotec.menzhen.entity.CancelVideoClinicEntity;
import com.selvotec.menzhen.entity.CheckMenzhenEnableEntity;
import com.selvotec.menzhen.entity.ClinicOrderEntity;
import com.selvotec.menzhen.entity.CommitMenzhenEntity;
import com.selvotec.menzhen.entity.MenzhenPayEntity;
import com.selvotec.menzhen.entity.MenzhenSelectEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MenzhenSelectActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Intent extra keys that both launchers write and getExtras reads back.
     */
    private static final String KEY_FACULTY_SHIFT_ID = "KEY_FACULTY_SHIFT_ID";
    private static final String KEY_ONLINE_DOCTOR_ID = "KEY_ONLINE_DOCTOR_ID";

    /**
     * Request codes that onActivityResult uses to tell a returning login screen from a returning
     * payment screen.
     */
    private static final int REQUEST_CODE_LOGIN = 257;
    private static final int REQUEST_CODE_GOTO_PAY = 258;


    @InjectView(R.id.tvTimeTitle)
    TextView tvTimeTitle;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvDoctorTitle)
    TextView tvDoctorTitle;
    @InjectView(R.id.tvDoctor)
    TextView tvDoctor;
    @InjectView(R.id.tvDoctorGrade)
    TextView tvDoctorGrade;
    @InjectView(R.id.layoutService)
    LinearLayout layoutService;
    /**
     * Launch parameters: facultyShiftId goes into every page-data request, and onlineDoctorId is
     * sent only when it is non-empty.
     */
    private String facultyShiftId;
    private String onlineDoctorId;
    /**
     * Order created by the commit response, or built from the unpaid-order dialog's arguments;
     * pre-pay, afterPaySuccess and gotoOrderDetail read it.
     */
    private ClinicOrderEntity orderInfo;
    /**
     * Row tapped by a logged-in user, read by the check, the commit and afterPaySuccess; it stays
     * null when the tap sent the user to log in instead.
     */
    private MenzhenSelectEntity.ServiceInfo curSelectedService;
    /**
     * Holds the check-result dialog shown last; the valid and invalid button handlers cancel it
     * through this field.
     */
    private Dialog menzhenCheckDialog;
    /**
     * Ids returned when each request is sent; onRequestSuccess compares a response id against them
     * to choose its handler, and a later send of the same kind overwrites the earlier id.
     */
    private long getDataRequestId;
    private long checkEnableRequestId;
    private long commitMenzhenRequestId;
    private long getPayInfoRequestId;
    private Dialog loadingDialog;

    /**
     * Opens the screen without expecting a result; onlinedoctor may be null or empty, and then no
     * doctor id is sent.
     */
    public static void startAcivity(Activity context, @NonNull String facultyShiftId, String onlinedoctor)
    {
        Intent intent = new Intent(context, MenzhenSelectActivity.class);
        intent.putExtra(KEY_FACULTY_SHIFT_ID, facultyShiftId);
        intent.putExtra(KEY_ONLINE_DOCTOR_ID, onlinedoctor);
        context.startActivity(intent);
    }

    /**
     * Result-returning launcher; the caller receives RESULT_OK when the eligibility check answers
     * invalid and the user dismisses that dialog.
     */
    public static void startAcivityForResult(Activity context, @NonNull String facultyShiftId, String onlineDoctorId, int requestCode)
    {
        Intent intent = new Intent(context, MenzhenSelectActivity.class);
        intent.putExtra(KEY_FACULTY_SHIFT_ID, facultyShiftId);
        intent.putExtra(KEY_ONLINE_DOCTOR_ID, onlineDoctorId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_menzhen_select;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
    {
        titlebar.setTitle("挂号");
    }

    @Override
    protected void onViewCreated(View view)
    {
        setStatus(2);
        // Injection must come before getDataRequest, whose success handler writes into these
        // views. getExtras must also run first, because the request sends facultyShiftId.
        ButterKnife.inject(this);
        getExtras();
        getDataRequest();
        requestNecessaryPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment results: -1 only shows a toast and keeps this screen, 1 goes to afterPaySuccess,
        // and -2, -3 or any other code shows a toast and then leaves for the order pages through
        // gotoOrderDetail.
        if (requestCode == REQUEST_CODE_GOTO_PAY)
        {
            switch (resultCode)
            {
                case -1:
                    paymentCanceled("放弃支付");
                    break;
                case -2:
                    paymentFailed("支付失败、异常！");
                    break;
                case -3:
                    paymentFailed("订单支付超时");
                    break;
                case 1:
                    afterPaySuccess();
                    break;
                default:
                    paymentFailed("支付过程出现异常，请联系医助！");
                    break;
            }
        } else if (requestCode == REQUEST_CODE_LOGIN)
        {
            // Runs for any result code from the login screen; the tapped service was not kept, so
            // the user picks again after the reload.
            getDataRequest();
        }
    }

    private void afterPaySuccess()
    {
        // Both fields are set only after a logged-in tap and a successful commit; otherwise an
        // error is logged and nothing opens.
        if (orderInfo != null && curSelectedService != null)
        {
            MenzhenSuccessActivity.startActivity(this, orderInfo.orderId, orderInfo.orderType, "RegistrationSuccess");
        } else
        {
            UtilLog.e("" + MenzhenSelectActivity.class.getSimpleName(), "orderInfo == null  curSelectedService == null");
        }
    }


    private void paymentCanceled(String msg)
    {
        ToastUtil.longShow(msg);
    }

    private void paymentFailed(String msg)
    {
        ToastUtil.longShow(msg);
        gotoOrderDetail();
    }

    private void gotoOrderDetail()
    {
        // Decides whether MyOrderActivity is also opened below: either an instance already exists
        // or the global helper holds a non-empty new-order value.
        boolean isOrderActivityExist = BaseApplication.hasActivity("MyOrderActivity") ||
                StringUtils.isNotEmpty(HelperFactory.getInstance().getGlobalHelper().getNewMyOrder());
        // Screens are started in this order: home with the order-list extras, the integrated order
        // list, MyOrderActivity when the flag is set, then the order detail when an order is
        // known; this screen finishes last.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        startActivity(intent);
        MyOrderIntegrateV2Activity.startActivity(this, "");
        if (isOrderActivityExist)
        {
            MyOrderActivity.startActivity(this);
        }
        if (orderInfo != null)
        {
            MenzhenOrderDetailActivity.startActivity(this, orderInfo.basicOrderId, orderInfo.orderId, orderInfo.orderType);
        }
        finish();
    }

    private void requestNecessaryPermissions()
    {
        // Camera and microphone are requested on entry; the page keeps loading whatever the
        // answer, and a denial only brings up PermissionDialog for that permission.
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        PermissionUtils.request(this, permission, new PermissionRequestCallback()
        {
            @Override
            public void onGranted()
            {

            }

            @Override
            public void onDenied(String permission)
            {
                PermissionDialog.showDialog(MenzhenSelectActivity.this, permission, new PermissionDialogListener()
                {
                    @Override
                    public void onCancel()
                    {

                    }

                    @Override
                    public void onGoSettings()
                    {

                    }
                });
            }
        });
    }

    private void getExtras()
    {
        Intent intent = getIntent();
        facultyShiftId = intent.getStringExtra(KEY_FACULTY_SHIFT_ID);
        onlineDoctorId = intent.getStringExtra(KEY_ONLINE_DOCTOR_ID);
    }

    private void showLoading()
    {
        // The wait dialog is created once and reused; the user cannot dismiss it, so every path
        // that shows it must reach hideLoading.
        if (loadingDialog == null)
        {
            loadingDialog = DialogUtils.getWaitDialog(this, "请稍候...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    private void hideLoading()
    {
        // Does nothing when no wait dialog was ever created, so the response handlers may call it
        // unconditionally.
        if (loadingDialog != null)
        {
            loadingDialog.cancel();
        }
    }

    /**
     * Reload hook from the base screen; it re-sends the page-data request with the same extras.
     */
    @Override
    public void onReload()
    {
        getDataRequest();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The tracking calls are paired in onResume and onPause under the same page key.
        UmengUtil.umengOnActivityResume(this, "onlinehospital_selectmode_visit");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "onlinehospital_selectmode_visit");
    }

    private void getDataRequest()
    {
        // Page-data request, also re-sent after login and on reload; the response class set here
        // is the type onRequestSuccess casts the entity to.
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("onlinehospital_getServiceChooseInfo");
        builder.clazz(MenzhenSelectEntity.class);
        builder.put("facultyShiftId", facultyShiftId);
        if (!TextUtils.isEmpty(onlineDoctorId))
        {
            builder.put("onlineDoctorId", onlineDoctorId);
        }
        builder.put("pageFrom", "self");
        getDataRequestId = builder.request();
    }


    @Override
    protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity entity)
    {
        // Every success clears the wait dialog before dispatch, so handlers that continue the
        // chain show it again themselves, as commitMenzhenRequest and getPayInfoRequest do.
        setStatus(3);
        hideLoading();

        // Ids are checked in order, and a response matching none of them is ignored; each cast
        // relies on the clazz set when that request was built.
        if (id == getDataRequestId)
        {
            getDataSuccess((MenzhenSelectEntity) entity);
        } else if (id == checkEnableRequestId)
        {
            checkEnableSuccess((CheckMenzhenEnableEntity) entity);
        } else if (id == commitMenzhenRequestId)
        {
            commitMenzhenSuccess((CommitMenzhenEntity) entity);
        } else if (id == getPayInfoRequestId)
        {
            getPayInfoSuccess((MenzhenPayEntity) entity);
        }
    }


    @Override
    protected boolean onRequestFailed(long id, BaseRequest request, ResponseEntity entity)
    {
        setStatus(3);
        hideLoading();
        // Only a failed page-data request changes the page status further; a failed check, commit
        // or pre-pay request just toasts the server message.
        if (id == getDataRequestId)
        {
            setStatus(4);
        }
        ToastUtil.shortShow(entity.msg);
        return true;
    }

    private void getDataSuccess(MenzhenSelectEntity entity)
    {
        // A response without content sets status 1 and leaves the views as they were.
        if (entity == null || entity.content == null)
        {
            setStatus(1);
            return;
        }
        MenzhenSelectEntity.Content content = entity.content;

        MenzhenSelectEntity.TopInfo topInfo = content.topInfo;
        // Without topInfo the header keeps its previous text; the grade line is hidden whenever
        // the grade is empty.
        if (topInfo != null)
        {
            tvDoctorTitle.setText(topInfo.doctorTitle);
            tvDoctor.setText(topInfo.doctorName);
            if (!TextUtils.isEmpty(topInfo.doctorGrade))
            {
                tvDoctorGrade.setVisibility(View.VISIBLE);
                tvDoctorGrade.setText(topInfo.doctorGrade);
            } else
            {
                tvDoctorGrade.setVisibility(View.GONE);
            }
            tvTimeTitle.setText(topInfo.dateTitle);
            tvTime.setText(topInfo.dateInfo);
        }

        ArrayList<MenzhenSelectEntity.ServiceInfo> serviceInfos = content.serviceInfo;
        // A null or empty service list goes to showNoServiceView instead of rebuilding the rows.
        if (serviceInfos == null || serviceInfos.isEmpty())
        {
            showNoServiceView();
        } else
        {
            setServiceList(serviceInfos);
        }

    }

    private void setServiceList(ArrayList<MenzhenSelectEntity.ServiceInfo> serviceInfos)
    {
        // Old rows are removed first, so a reload after login or from onReload does not append
        // duplicates.
        layoutService.removeAllViews();
        for (MenzhenSelectEntity.ServiceInfo serviceInfo : serviceInfos)
        {
            View serviceView = getServiceView(serviceInfo);
            layoutService.addView(serviceView);
        }

    }

    private View getServiceView(MenzhenSelectEntity.ServiceInfo serviceInfo)
    {
        View view = View.inflate(this, R.layout.item_menzhen_service, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvDuation = (TextView) view.findViewById(R.id.tvDuation);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        // Only TEL and VIDEOCASE get an icon; other or empty service types keep whatever the item
        // layout sets.
        if (!TextUtils.isEmpty(serviceInfo.serviceDef))
        {
            switch (serviceInfo.serviceDef)
            {
                case "TEL":
                    ivIcon.setImageResource(R.drawable.icon_menzhen_tel);
                    break;
                case "VIDEOCASE":
                    ivIcon.setImageResource(R.drawable.icon_menzhen_video);
                    break;
                default:
                    break;
            }
        }
        tvName.setText(serviceInfo.name);
        tvPrice.setText(serviceInfo.priceDesc);
        if (TextUtils.isEmpty(serviceInfo.durationDesc))
        {
            tvDuation.setVisibility(View.GONE);
        } else
        {
            tvDuation.setVisibility(View.VISIBLE);
            tvDuation.setText(serviceInfo.durationDesc);
        }
        // The row carries its ServiceInfo as its tag so that the shared onClick can recover which
        // service was tapped.
        view.setTag(serviceInfo);
        view.setOnClickListener(this);
        return view;
    }

    private void showNoServiceView()
    {

    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/MenzhenSelectActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // Only views tagged with a ServiceInfo are handled; any other click does nothing after the
        // monitor call.
        Object tag = v.getTag();
        if (tag != null && tag instanceof MenzhenSelectEntity.ServiceInfo)
        {
            MenzhenSelectEntity.ServiceInfo serviceInfo = (MenzhenSelectEntity.ServiceInfo) tag;
            if (!TextUtils.isEmpty(serviceInfo.serviceDef))
            {
                switch (serviceInfo.serviceDef)
                {
                    case "TEL":
                        UmengUtil.umengClick(this, "onlinehospital_selectmode_tel");
                        break;
                    case "VIDEOCASE":
                        UmengUtil.umengClick(this, "onlinehospital_selectmode_video");
                        break;
                    default:
                        break;
                }
            }
            // A logged-in tap records the service and starts the eligibility check with the wait
            // dialog up; otherwise the login screen opens, and its result triggers a data reload.
            if (User.newInstance().isLogined())
            {
                showLoading();
                curSelectedService = (MenzhenSelectEntity.ServiceInfo) tag;
                checkEnableRequest();
            } else
            {
                LoginActivity.start(this, REQUEST_CODE_LOGIN, "", null);
            }

        }

    }

    private void checkEnableRequest()
    {
        if (curSelectedService != null)
        {
            BaseRequest.Builder builder = newRequestBuilder();
            builder.api("onlineregistration_checkCanCommitRegistration");
            builder.clazz(CheckMenzhenEnableEntity.class);
            // The shift id goes out as onlineFacultyShiftId here, while the commit request sends
            // the same value as shiftId.
            builder.put("onlineFacultyShiftId", curSelectedService.shiftId);
            builder.put("type", curSelectedService.type);
            builder.put("serviceDef", curSelectedService.serviceDef);
            builder.put("scheduleId", curSelectedService.scheduleId);
            builder.put("compactId", curSelectedService.compactId);
            checkEnableRequestId = builder.request();
        }
    }

    private void checkEnableSuccess(CheckMenzhenEnableEntity entity)
    {
        // Missing content, an empty status or an unknown status shows nothing; onRequestSuccess
        // has already hidden the wait dialog.
        if (entity == null || entity.content == null)
        {
            return;
        }
        CheckMenzhenEnableEntity.Content content = entity.content;
        if (TextUtils.isEmpty(content.status))
        {
            return;
        }
        switch (content.status)
        {
            // valid leads to the commit, invalid closes the screen with RESULT_OK, and unpay or
            // noBingli offer the existing order's detail or its cancellation.
            case "valid":
                showValidDialog(content.message);
                break;
            case "invalid":
                showInvalidDialog(content.message);
                break;
            case "unpay":
            case "noBingli":
                showUnpayDialog(content.message, content.orderId, content.basicOrderId, content.orderType);
                break;
            default:
                break;
        }
    }

    private void showValidDialog(String message)
    {
        // The single button both dismisses the dialog and sends the commit, so the dialog closes
        // before the commit's wait dialog appears.
        menzhenCheckDialog = DialogUtils.get1BtnDialog(this, message, "知道了", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/MenzhenSelectActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (menzhenCheckDialog != null)
                {
                    menzhenCheckDialog.cancel();
                }
                commitMenzhenRequest();
            }
        });
        menzhenCheckDialog.show();
    }

    private void commitMenzhenRequest()
    {
        if (curSelectedService != null)
        {
            // The commit repeats the check's identifiers and adds the price, plus onlineDoctorId
            // when the launcher supplied one.
            showLoading();
            BaseRequest.Builder builder = newRequestBuilder();
            builder.api("onlineregistration_commitRegistration");
            builder.clazz(CommitMenzhenEntity.class);
            builder.put("serviceDef", curSelectedService.serviceDef);
            builder.put("compactId", curSelectedService.compactId);
            builder.put("shiftId", curSelectedService.shiftId);
            builder.put("type", curSelectedService.type);
            builder.put("scheduleId", curSelectedService.scheduleId);
            builder.put("price", curSelectedService.price);
            if (!TextUtils.isEmpty(onlineDoctorId))
            {
                builder.put("onlineDoctorId", onlineDoctorId);
            }
            commitMenzhenRequestId = builder.request();
        }
    }

    private void commitMenzhenSuccess(CommitMenzhenEntity entity)
    {
        if (entity != null && entity.content != null)
        {
            // orderInfo must be stored before getPayInfoRequest, which reads its ids and sends
            // nothing if it is null; a response without content stops the flow here.
            orderInfo = entity.content;
            getPayInfoRequest();
        }
    }

    private void showInvalidDialog(String message)
    {
        menzhenCheckDialog = DialogUtils.get1BtnDialog(this, message, "返回", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/MenzhenSelectActivity$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (menzhenCheckDialog != null)
                {
                    menzhenCheckDialog.cancel();
                }
                // This is the only path that sets a result, so callers using startAcivityForResult
                // receive RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
        menzhenCheckDialog.show();
    }


    private void showUnpayDialog(String message, final String orderId, final String basicOrderId, final String orderType )
    {
        // Two-button dialog: the left handler opens the detail of the order named by the check
        // response, and the right one cancels that order.
        menzhenCheckDialog = DialogUtils.get2BtnDialog(this,
                message,
                "",
                "查看详情",
                "取消该号",
                new DialogUtils.OnDialogButtonsClickListener()
                {
                    @Override
                    public void onLeftClick()
                    {
                        // A fresh ClinicOrderEntity replaces orderInfo, so gotoOrderDetail opens
                        // this existing order rather than one from an earlier commit.
                        orderInfo = new ClinicOrderEntity();
                        orderInfo.orderId = orderId;
                        orderInfo.orderType = orderType;
                        orderInfo.basicOrderId = basicOrderId;
                        gotoOrderDetail();
                    }

                    @Override
                    public void onRightClick()
                    {
                        // This loading dialog is hidden by the cancel callbacks, or at once when
                        // no cancel request is sent, since it is not cancelable by the user.
                        showLoading();
                        // The cancel call depends on orderType: PurchaseOrder goes to
                        // cancelTelClinicOrder, VideoCaseOrder to cancelVideoClinicOrder, and any
                        // other type hides the wait dialog and toasts a server error.
                        if (TextUtils.equals(orderType, "PurchaseOrder"))
                        {
                            cancelTelClinicOrder(orderId);
                        } else if (TextUtils.equals(orderType, "VideoCaseOrder"))
                        {
                            cancelVideoClinicOrder(orderId, orderType);
                        } else {
                            hideLoading();
                            ToastUtil.shortShow(R.string.error_server);
                        }
                    }

                });
        menzhenCheckDialog.show();
    }

    private void getPayInfoRequest()
    {
        if (orderInfo != null)
        {
            showLoading();
            BaseRequest.Builder builder = newRequestBuilder();
            builder.api("onlineregistration_beforePay");
            builder.clazz(MenzhenPayEntity.class);
            builder.put("orderId", orderInfo.orderId);
            builder.put("orderType", orderInfo.orderType);
            getPayInfoRequestId = builder.request();
        }
    }

    private void getPayInfoSuccess(MenzhenPayEntity entity)
    {
        if (entity != null && entity.content != null)
        {
            MenzhenPayEntity.Content payContent = entity.content;
            // Free orders skip payment and go straight to the success screen. Payable ones open
            // CommonPayActivity, whose result code onActivityResult reads under
            // REQUEST_CODE_GOTO_PAY; otherwise the server's reason is toasted.
            if (entity.content.isFree())
            {
                afterPaySuccess();
            } else if (entity.content.isCanPay())
            {
                Intent intent = new Intent(this, CommonPayActivity.class);
                intent.putExtra("OrderNumber", payContent.payOrderId);
                intent.putExtra("OrderName", payContent.orderName);
                intent.putExtra("ServiceType", payContent.payOrderType);
                intent.putExtra("DrName", payContent.drName);
                // Double.valueOf parses the price string, so a non-numeric price throws
                // NumberFormatException before the payment screen opens.
                intent.putExtra("TotalPayment", Double.valueOf(payContent.price));
                // PayTime is put only when maxPayTime is non-empty; otherwise the payment screen
                // gets no such extra.
                if (!TextUtils.isEmpty(payContent.maxPayTime))
                {
                    intent.putExtra("PayTime", Str.toLong(payContent.maxPayTime));
                }
                intent.putExtra("ClassName", payContent.className);
                intent.putExtra("Instruction", payContent.tip);
                startActivityForResult(intent, REQUEST_CODE_GOTO_PAY);
            } else
            {
                ToastUtil.shortShow(entity.content.canNotPayNotice);
            }
        }
    }


    private void cancelVideoClinicOrder(String orderId, String orderType)
    {
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderType))
        {
            showLoading();
            // These cancel calls use a standalone RequestBuilder with their own callback, so their
            // responses bypass onRequestSuccess and leave the stored request ids untouched.
            RequestBuilder builder = new RequestBuilder();
            builder.api("onlineregistration_cancelOrder");
            builder.put("sourceId", orderId);
            builder.put("sourceType", orderType);
            builder.request(new RequestCallbackV3<CancelVideoClinicEntity>()
            {
                @Override
                public void onSuccess(APIRequest request, CancelVideoClinicEntity entity)
                {
                    hideLoading();
                    // The server signals success with isSuccess equal to the string 1; any other
                    // value toasts the response message instead.
                    if (entity.content != null && "1".equals(entity.content.isSuccess))
                    {
                        ToastUtil.longShow("订单已取消");
                    } else
                    {
                        ToastUtil.longShow(entity.msg);
                    }
                }

                @Override
                public void onFailed(APIRequest request, int errorCode, String message)
                {
                    hideLoading();
                    ToastUtil.longShow(message);
                }

                @Override
                public Class<CancelVideoClinicEntity> getClazz()
                {
                    return CancelVideoClinicEntity.class;
                }
            });
        } else
        {
            // With an empty order id or type nothing is sent, and the wait dialog shown by
            // onRightClick is closed here.
            hideLoading();
        }
    }

    private void cancelTelClinicOrder(String orderId)
    {
        if (!TextUtils.isEmpty(orderId))
        {
            showLoading();
            RequestBuilder builder = new RequestBuilder();
            builder.api("telorder_cancelOrderByUser");
            builder.put("purchaseOrderId", orderId);
            builder.request(new RequestCallbackV3<CancelTelOrderEntity>()
            {
                @Override
                public void onSuccess(APIRequest request, CancelTelOrderEntity entity)
                {
                    hideLoading();
                    // On failure the content's message is preferred, falling back to the response
                    // message when content is null.
                    if (entity.content != null && entity.content.isSuccess())
                    {
                        ToastUtil.longShow("订单已取消");
                    } else
                    {
                        ToastUtil.longShow(entity.content != null ? entity.content.message : entity.msg);
                    }
                }

                @Override
                public void onFailed(APIRequest request, int errorCode, String message)
                {
                    hideLoading();
                    ToastUtil.longShow(message);
                }

                @Override
                public Class<CancelTelOrderEntity> getClazz()
                {
                    return CancelTelOrderEntity.class;
                }
            });
        } else
        {
            // An empty order id sends nothing and only closes the wait dialog.
            hideLoading();
        }
    }
}
