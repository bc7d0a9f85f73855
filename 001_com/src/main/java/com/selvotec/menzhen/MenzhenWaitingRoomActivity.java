/*
 * Shows a patient's waiting room for one order. The order id and type come from the launching
 * intent. The server's waiting-room response fills four areas: a tip line, the doctor and
 * current-patient cards, a list of waiting patients, and a bottom area that is either a
 * fill-bingli panel or a row of action buttons. Every refresh goes through requestWaitingRoomInfo,
 * whose success hands the content to refreshTemplateView to redraw all four areas; a refresh comes
 * from pull-down, onReload, the two-minute Timer, the end of the bingli countdown or a dialog
 * confirmation. Ids taken from the latest response feed the help and supplement-data actions. For
 * video orders the activity also wakes the signal service on most refreshes and asks for camera,
 * microphone and floating-window permissions.
 */
package com.selvotec.menzhen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshScrollView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.netconsult.entity.OrderInfoEntity;
import com.selvotec.knowledge.util.SpannableStringUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.permissions.PermissionDialog;
import com.selvotec.libs.permissions.PermissionDialogListener;
import com.selvotec.libs.permissions.PermissionRequestCallback;
import com.selvotec.libs.permissions.PermissionUtils;
import com.selvotec.libs.utils.Str;
import com.selvotec.libs.widgets.OnSingleClickListener;
import com.selvotec.libs.widgets.RoundImageView;
import com.selvotec.menzhen.entity.MenzhenWaitingRoomEntity;
import com.selvotec.menzhen.view.ContactAssistantDialog;
import com.selvotec.menzhen.voip.MenzhenSignalDaemonManager;
import com.selvotec.menzhen.voip.floatwindow.FloatWindowPermissionActivity;
import com.selvotec.menzhen.voip.floatwindow.PermissionListener;
import com.selvotec.ptt.me.telcase.SupplyDataActivity;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MenzhenWaitingRoomActivity extends BaseActivity {
    @InjectView(R.id.iv_doctor_avatar)
    RoundImageView ivDoctorAvatar;
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;
    @InjectView(R.id.ll_doctor_info)
    LinearLayout llDoctorInfo;
    @InjectView(R.id.tv_patient_title)
    TextView tvPatientTitle;
    @InjectView(R.id.tv_patient_number)
    TextView tvPatientNumber;
    @InjectView(R.id.tv_patient_info)
    TextView tvPatientInfo;
    @InjectView(R.id.ll_patient_info)
    LinearLayout llPatientInfo;
    @InjectView(R.id.tv_waiting_room_title)
    TextView tvWaitingRoomTitle;
    @InjectView(R.id.tv_empty_room)
    TextView tvEmptyRoom;
    @InjectView(R.id.ll_waiting_room_container)
    LinearLayout llWaitingRoomContainer;
    @InjectView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @InjectView(R.id.tv_faculty)
    TextView tvFaculty;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Looked up with findViewById on the container view in onViewCreated rather than injected.
     */
    private TextView tvWaitingNumber;
    private LinearLayout llButtons;
    private TextView tvFillBingliDesc;
    private TextView tvFillBingli;
    private LinearLayout llFillBingli;
    private LinearLayout llBtnList;

    /**
     * Order id and type from the launching intent. Both are sent with every waiting-room and
     * bingli-check request. The type value "VideoCaseOrder" turns on the signal service calls and
     * the permission requests.
     */
    private String mOrderId;
    private String mOrderType;
    /**
     * Repeating two-minute refresh. Each startAutomaticRefreshTimer call replaces it, and
     * onDestroy cancels it.
     */
    private Timer mTimer;
    /**
     * Captured from the latest response by refreshTemplateView. The registration id is sent by
     * requestNeedHelp, the intention id by the supplement button, and mContactMsg becomes the help
     * dialog's title.
     */
    private String mRegistrationId;
    private String mIntentionId;
    private PullToRefreshScrollView svContainer;
    private String mContactMsg;
    /**
     * Countdown for the fill-bingli panel. Only one runs at a time, because every start and every
     * bottom redraw cancels the previous one.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Marker searched for in addBingLiMsg; where it appears, the countdown digits are placed
     * between the text before it and the text after it.
     */
    private final String COUNTDOWN_REGEX = "xxx";
    /**
     * Created on first use and then reused, so every show and hide call acts on the same dialog.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Button type values from the server that dealBottomButtonClick handles; any other value leads
     * to the upgrade toast.
     */
    private interface ButtonType {
        //联系代理
        String CONTACT_ASSISTANT = "contact";
        //补充资料
        String SUPPLY_DATA = "supplement";
    }

    /**
     * The extra keys "orderId" and "orderType" must match the keys read back in onViewCreated.
     */
    public static void startActivity(Context context, String orderId, String orderType) {
        Intent intent = new Intent(context, MenzhenWaitingRoomActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menzhen_waiting_room_container;
    }

    @Override
    protected void onViewCreated(View view) {
        //保持亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        svContainer = (PullToRefreshScrollView) view.findViewById(R.id.sv_container);
        llBtnList = (LinearLayout) view.findViewById(R.id.ll_btn_list);
        tvWaitingNumber = (TextView) view.findViewById(R.id.tv_waiting_number);
        llButtons = (LinearLayout) view.findViewById(R.id.ll_buttons);
        llFillBingli = (LinearLayout) view.findViewById(R.id.ll_fill_binlgi);
        tvFillBingliDesc = (TextView) view.findViewById(R.id.tv_fill_bingli_desc);
        tvFillBingli = (TextView) view.findViewById(R.id.tv_fill_bingli);
        // The waiting-room content is inflated on its own and added inside the pull-to-refresh
        // scroll view. setFillViewport lets that content stretch to the viewport height when it is
        // shorter.
        View content = View.inflate(this, R.layout.activity_menzhen_waiting_room, null);
        svContainer.getRefreshableView().setFillViewport(true);
        svContainer.getRefreshableView().addView(content);
        // Injection runs only after the content has been added, since the injected views live in
        // that content and each required lookup fails when an id cannot be found.
        ButterKnife.inject(this);
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderType = getIntent().getStringExtra("orderType");

        svContainer.setCanPullDown(true);
        // A pull-down with network restarts the two-minute timer, so the next automatic refresh is
        // a full interval away. Without network the pull indicator is simply closed and no request
        // is sent.
        svContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                if (NetWorkUtils.checkNetWork()) {
                    showLoadingDialog();
                    startAutomaticRefreshTimer();
                    requestWaitingRoomInfo();
                    if (TextUtils.equals("VideoCaseOrder", mOrderType)) {
                        MenzhenSignalDaemonManager.getInstance().pullUpSignalService(SelvotecApplication.getInstance());
                    }
                } else {
                    svContainer.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpRefresh() {
            }
        });
        // Status 2 is set before the first request. refreshTemplateView later sets 3, and an empty
        // or failed response sets 4.
        setStatus(2);
        requestWaitingRoomInfo();
        if (TextUtils.equals("VideoCaseOrder", mOrderType)) {
            MenzhenSignalDaemonManager.getInstance().pullUpSignalService(SelvotecApplication.getInstance());
        }
        // The timer starts after the first request has been sent, so the first automatic refresh
        // comes two minutes later.
        requestNecessaryPermissions();
        startAutomaticRefreshTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "onlinehospital_waitingroom_visit");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "onlinehospital_waitingroom_visit");
    }

    /**
     * Unlike a pull-down, a reload neither restarts the timer nor shows the loading dialog.
     */
    @Override
    public void onReload() {
        requestWaitingRoomInfo();
        if (TextUtils.equals("VideoCaseOrder", mOrderType)) {
            MenzhenSignalDaemonManager.getInstance().pullUpSignalService(SelvotecApplication.getInstance());
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("候诊室");
    }

    /**
     * The ids used by later actions are stored before the redraw, so click handlers that read
     * these fields get this response's values.
     */
    private void refreshTemplateView(MenzhenWaitingRoomEntity.Content contentEntity) {
        mIntentionId = contentEntity.intentionId;
        mRegistrationId = contentEntity.registrationId;
        mContactMsg = contentEntity.contactMsg;
        initTipInfo(contentEntity);
        initMenzhenInfo(contentEntity);
        initWaitingRoomInfo(contentEntity.waitListInfo);
        initBottomInfo(contentEntity);
        setStatus(3);
    }

    /**
     * The tip is hidden only when both desc and jumpDesc are empty. Otherwise the grey desc and
     * the blue clickable jumpDesc are appended, in that order, into one spanned text.
     */
    private void initTipInfo(MenzhenWaitingRoomEntity.Content contentEntity) {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        if (TextUtils.isEmpty(contentEntity.desc) && TextUtils.isEmpty(contentEntity.jumpDesc)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(contentEntity.desc)) {
                builder.append(contentEntity.desc).setFontSize(DensityUtils.dp2px(this, 13)).setForegroundColor(Color
                        .parseColor("#969696"));
            }
            if (!TextUtils.isEmpty(contentEntity.jumpDesc)) {
                builder.append(contentEntity.jumpDesc).setFontSize(DensityUtils.dp2px(this, 13)).setForegroundColor
                        (Color.parseColor
                                ("#46A0F0")).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The jump runs only when ClickUtils.isFastClick returns false.
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(MenzhenWaitingRoomActivity.this, HomeActivity.class);
                            intent.putExtra("target_activity", 18);
                            // CLEAR_TOP together with SINGLE_TOP brings an existing HomeActivity
                            // to the front, finishes the activities above it, and delivers the
                            // intent to that instance instead of creating a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#46A0F0"));
                        ds.setUnderlineText(false);
                    }
                });
            }
            // LinkMovementMethod is needed for the ClickableSpan to receive taps. Without it the
            // span is drawn but clicks do nothing.
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
            tvTip.setText(builder.create());
        }
    }

    /**
     * Each text is shown only when its value is non-empty. The doctor and patient texts are also
     * hidden when their whole object is null.
     */
    private void initMenzhenInfo(MenzhenWaitingRoomEntity.Content contentEntity) {
        if (!TextUtils.isEmpty(contentEntity.facultyTitle)) {
            tvFaculty.setVisibility(View.VISIBLE);
            tvFaculty.setText(contentEntity.facultyTitle);
        } else {
            tvFaculty.setVisibility(View.GONE);
        }
        if (contentEntity.doctorInfo == null || TextUtils.isEmpty(contentEntity.doctorInfo.title)) {
            tvDoctorTitle.setVisibility(View.GONE);
        } else {
            tvDoctorTitle.setVisibility(View.VISIBLE);
            tvDoctorTitle.setText(contentEntity.doctorInfo.title);
        }
        // The avatar loads only when doctorInfo exists, and the call passes the default doctor
        // head drawable. When doctorInfo is null the view keeps whatever it showed before.
        if (contentEntity.doctorInfo != null) {
            HelperFactory.getInstance().getImaghelper().load(contentEntity.doctorInfo.headImageUrl, ivDoctorAvatar,
                    R.drawable.icon_default_doctor_head);
        }
        if (contentEntity.doctorInfo == null || TextUtils.isEmpty(contentEntity.doctorInfo.name)) {
            tvDoctorInfo.setVisibility(View.GONE);
        } else {
            tvDoctorInfo.setVisibility(View.VISIBLE);
            tvDoctorInfo.setText(contentEntity.doctorInfo.name);
        }
        if (contentEntity.doctorInfo == null || TextUtils.isEmpty(contentEntity.doctorInfo.hospital)) {
            tvHospital.setVisibility(View.GONE);
        } else {
            tvHospital.setVisibility(View.VISIBLE);
            tvHospital.setText(contentEntity.doctorInfo.hospital);
        }
        if (contentEntity.nowPatientInfo == null || TextUtils.isEmpty(contentEntity.nowPatientInfo.title)) {
            tvPatientTitle.setVisibility(View.GONE);
        } else {
            tvPatientTitle.setVisibility(View.VISIBLE);
            tvPatientTitle.setText(contentEntity.nowPatientInfo.title);
        }
        if (contentEntity.nowPatientInfo == null || TextUtils.isEmpty(contentEntity.nowPatientInfo.num)) {
            tvPatientNumber.setVisibility(View.GONE);
        } else {
            tvPatientNumber.setVisibility(View.VISIBLE);
            tvPatientNumber.setText(contentEntity.nowPatientInfo.num);
        }
        // statusDesc takes precedence over noPatientDesc. The text is hidden only when
        // nowPatientInfo is null or both strings are empty.
        if (contentEntity.nowPatientInfo != null && !TextUtils.isEmpty(contentEntity.nowPatientInfo.statusDesc)) {
            tvPatientInfo.setVisibility(View.VISIBLE);
            tvPatientInfo.setText(contentEntity.nowPatientInfo.statusDesc);
        } else if (contentEntity.nowPatientInfo != null && !TextUtils.isEmpty(contentEntity.nowPatientInfo
                .noPatientDesc)) {
            tvPatientInfo.setVisibility(View.VISIBLE);
            tvPatientInfo.setText(contentEntity.nowPatientInfo.noPatientDesc);
        } else {
            tvPatientInfo.setVisibility(View.GONE);
        }
    }

    /**
     * A null info, a null list or an empty list shows the empty-room text in place of the row
     * container.
     */
    private void initWaitingRoomInfo(MenzhenWaitingRoomEntity.WaitingRoomInfo waitingRoomInfo) {
        if (waitingRoomInfo == null || TextUtils.isEmpty(waitingRoomInfo.title)) {
            tvWaitingRoomTitle.setVisibility(View.GONE);
        } else {
            tvWaitingRoomTitle.setVisibility(View.VISIBLE);
            tvWaitingRoomTitle.setText(waitingRoomInfo.title);
        }
        if (waitingRoomInfo == null || waitingRoomInfo.waitList == null || waitingRoomInfo.waitList.isEmpty()) {
            tvEmptyRoom.setVisibility(View.VISIBLE);
            llWaitingRoomContainer.setVisibility(View.GONE);
        } else {
            tvEmptyRoom.setVisibility(View.GONE);
            llWaitingRoomContainer.setVisibility(View.VISIBLE);
            int size = waitingRoomInfo.waitList.size();
            // Old rows are removed first, so each refresh replaces the list instead of appending
            // to it.
            llWaitingRoomContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                MenzhenWaitingRoomEntity.WaitingRoomInfo.WaitingRoomEntity itemEntity = waitingRoomInfo.waitList.get
                        (i);
                View itemView = View.inflate(this, R.layout.item_waiting_room_patient, null);
                TextView tvPatient = (TextView) itemView.findViewById(R.id.tv_patient);
                TextView tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
                if (!TextUtils.isEmpty(itemEntity.numAndName)) {
                    tvPatient.setVisibility(View.VISIBLE);
                    tvPatient.setText(itemEntity.numAndName);
                    // Both texts in a row use the item's textColor, falling back to #646464 when
                    // that value cannot be parsed.
                    tvPatient.setTextColor(parseColor(itemEntity.textColor, Color.parseColor("#646464")));
                } else {
                    // INVISIBLE rather than GONE keeps the missing text's space in the row.
                    tvPatient.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(itemEntity.desc)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(itemEntity.desc);
                    tvStatus.setTextColor(parseColor(itemEntity.textColor, Color.parseColor("#646464")));
                } else {
                    tvStatus.setVisibility(View.INVISIBLE);
                }
                llWaitingRoomContainer.addView(itemView);
            }
        }
    }

    /**
     * Color.parseColor throws for a missing or unrecognised string. Any exception is caught and
     * logged, and the default is returned. For example, "#FF0000" parses, while "abc" falls back
     * to the default.
     */
    private int parseColor(String color, int defaultColor) {
        int colorInt = defaultColor;
        try {
            colorInt = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return colorInt;
    }

    /**
     * Any running countdown is stopped first, so a redraw never leaves an old countdown writing
     * into the text. When addBingLiInfo.isAddBingLi equals "1", the fill-bingli panel replaces the
     * button list; otherwise the waiting number and the server's buttons are shown.
     */
    private void initBottomInfo(MenzhenWaitingRoomEntity.Content contentEntity) {
        stopFillBingliTimer();
        if (contentEntity.addBingLiInfo != null && "1".equals(contentEntity.addBingLiInfo.isAddBingLi)) {
            llFillBingli.setVisibility(View.VISIBLE);
            llBtnList.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(contentEntity.addBingLiInfo.addBingLiMsg)) {
                tvFillBingliDesc.setVisibility(View.VISIBLE);
                tvFillBingliDesc.setText(contentEntity.addBingLiInfo.addBingLiMsg);
                // The countdown starts only when the message contains the marker and timeInfo
                // converts to zero or more. At zero the text reads "00 秒" and no timer runs. A
                // message without the marker stays as plain text.
                if (contentEntity.addBingLiInfo.addBingLiMsg.contains(COUNTDOWN_REGEX) && Str.toInt(contentEntity
                        .addBingLiInfo.timeInfo) >= 0) {
                    startFillBingliTimer(tvFillBingliDesc, contentEntity.addBingLiInfo.addBingLiMsg, Str.toInt
                            (contentEntity.addBingLiInfo.timeInfo));
                }
            } else {
                tvFillBingliDesc.setVisibility(View.GONE);
            }
            // The listener holds this response's contentEntity, so the bingli screen receives the
            // ids from this redraw.
            tvFillBingli.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    requestCanSubmitBingli(contentEntity);
                }
            });
        } else {
            llFillBingli.setVisibility(View.GONE);
            llBtnList.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(contentEntity.myNum)) {
                tvWaitingNumber.setVisibility(View.VISIBLE);
                tvWaitingNumber.setText(contentEntity.myNum);
            } else {
                tvWaitingNumber.setVisibility(View.GONE);
            }
            // Buttons are rebuilt from scratch on every redraw, so buttons from an earlier
            // response never remain.
            llButtons.removeAllViews();
            if (contentEntity.buttonList == null || contentEntity.buttonList.isEmpty()) {
                llButtons.setVisibility(View.GONE);
            } else {
                llButtons.setVisibility(View.VISIBLE);
                int buttonSize = contentEntity.buttonList.size();
                for (int i = 0; i < buttonSize; i++) {
                    TextView tv = new TextView(this);
                    // Each button is 82 x 32 dp, and every button after the first has a 10 dp gap
                    // on its left.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(this,
                            82), DensityUtils.dp2px(this, 32));
                    tv.setBackgroundResource(R.drawable.btn_selector_menzhen_wait_room);
                    tv.setTextColor(Color.parseColor("#46A0F0"));
                    tv.setText(contentEntity.buttonList.get(i).title);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    if (i != 0) {
                        layoutParams.leftMargin = DensityUtils.dp2px(this, 10);
                    }
                    tv.setLayoutParams(layoutParams);
                    tv.setGravity(Gravity.CENTER);
                    dealBottomButtonClick(tv, contentEntity.buttonList.get(i));
                    llButtons.addView(tv);
                }
            }

        }
    }

    /**
     * The type is read once, when the button is built. The click handler then routes it to the
     * help dialog, to the supplement-data screen, or to the upgrade toast for unknown types.
     */
    private void dealBottomButtonClick(TextView tv, final MenzhenWaitingRoomEntity.ButtonEntity buttonEntity) {
        final String buttonType = buttonEntity.type == null ? "" : buttonEntity.type;
        tv.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A null type is mapped to an empty string so this switch on a String falls to
                // the default branch.
                switch (buttonType) {
                    case ButtonType.CONTACT_ASSISTANT://联系代理
                        UmengUtil.umengClick(MenzhenWaitingRoomActivity.this,
                                "onlinehospital_waitingroom_needhelp");
                        showNeedHelpDialog();
                        break;
                    case ButtonType.SUPPLY_DATA://修改预问诊信息补充资料
                        UmengUtil.umengClick(MenzhenWaitingRoomActivity.this,
                                "onlinehospital_waitingroom_addinformation");
                        // mIntentionId is read at click time, so it holds the latest refresh's
                        // value rather than the value from the response that built the button.
                        SupplyDataActivity.startActivity(MenzhenWaitingRoomActivity.this, mIntentionId,
                                "INTENTION", "");
                        break;
                    default:
                        ToastUtil.longShow("请升级客户端");
                        break;
                }
            }
        });
    }

    /**
     * 填写病历
     */
    private void fillBingli(MenzhenWaitingRoomEntity.Content contentEntity) {
        // The order info combines this response's basicOrderId with the activity's own order id
        // and type.
        Intent intent = new Intent(this, NewNetConsultSubmitActivity.class);
        OrderInfoEntity submitOrderInfo = new OrderInfoEntity();
        submitOrderInfo.basicOrderId = contentEntity.basicOrderId;
        submitOrderInfo.orderId = mOrderId;
        submitOrderInfo.orderType = mOrderType;
        intent.putExtra("orderInfo", submitOrderInfo);
        // The "type" extra is "TelCase" for PurchaseOrder, "VideoCase" for VideoCaseOrder and null
        // for any other order type.
        String sourceFrom = null;
        if (TextUtils.equals(mOrderType, "PurchaseOrder")) {
            sourceFrom = "TelCase";
        } else if (TextUtils.equals(mOrderType, "VideoCaseOrder")) {
            sourceFrom = "VideoCase";
        }
        intent.putExtra("type", sourceFrom);
        intent.putExtra("compactId", contentEntity.compactId);
        intent.putExtra("productId", contentEntity.compactId);//compactId可以默认为productId
        intent.putExtra("spaceId", contentEntity.spaceId);
        startActivity(intent);
    }

    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.Creator.create(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    ///////////////////////////////////////////////    服务器请求    ////////////////////////////////////////////////////

    /**
     * 获取候诊室信息
     */
    private void requestWaitingRoomInfo() {
        // Sends the order id, the order type and the user id. Both outcomes close the loading
        // dialog and the pull indicator first, so neither stays on screen whichever way the
        // request ends.
        RequestBuilder builder = new RequestBuilder();
        builder.api("onlinehospital_getWaitRoomInfo");
        builder.put("orderId", mOrderId);
        builder.put("orderType", mOrderType);
        builder.put("userId", User.newInstance().getUserId() + "");
        builder.request(new RequestCallbackV3<MenzhenWaitingRoomEntity>() {
            @Override
            public void onSuccess(APIRequest request, MenzhenWaitingRoomEntity entity) {
                hideLoadingDialog();
                svContainer.onRefreshComplete();
                // A response without content leads to status 4 like a failure, but unlike a failed
                // request it shows no toast.
                if (entity.content != null) {
                    refreshTemplateView(entity.content);
                } else {
                    setStatus(4);
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                hideLoadingDialog();
                svContainer.onRefreshComplete();
                setStatus(4);
                ToastUtil.longShow(message);
            }

            @Override
            public Class<MenzhenWaitingRoomEntity> getClazz() {
                return MenzhenWaitingRoomEntity.class;
            }
        });
    }

    /**
     * 显示需要帮助的
     */
    private void showNeedHelpDialog() {
        // The server-supplied contact message is the dialog title. Only the submit button acts,
        // passing the typed text to requestNeedHelp.
        ContactAssistantDialog dialog = new ContactAssistantDialog(this)
                .builder()
                .setTitle(mContactMsg)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("提交", new ContactAssistantDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v, String text) {
                        requestNeedHelp(text);
                    }
                });
        dialog.show();
    }

    /**
     * 显示需要帮助提交成功后弹框
     */
    private void showNeedHelpSuccessDialog() {
        GeneralDialog generalDialog = new GeneralDialog(this).builder()
                .setTitle("您已成功提交，稍后会有客服人员与您联系，请保持手机畅通")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        generalDialog.show();
    }

    /**
     * 询问能否填写病历
     * onlinehospital_isCanCommitBingLi4Online
     */
    private void requestCanSubmitBingli(final MenzhenWaitingRoomEntity.Content contentEntity) {
        showLoadingDialog();
        RequestBuilder builder = new RequestBuilder();
        builder.api("onlinehospital_isCanCommitBingLi4Online");
        builder.put("orderId", mOrderId);
        builder.put("orderType", mOrderType);
        builder.request(new RequestCallbackV3() {
            @Override
            public void onSuccess(APIRequest request, ResponseEntity entity) {
                hideLoadingDialog();
                fillBingli(contentEntity);
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                hideLoadingDialog();
                showOrderStatusChangeDialog(message);
            }

            @Override
            public Class<ResponseEntity> getClazz() {
                return ResponseEntity.class;
            }
        });
    }

    /**
     * Confirming shows the loading dialog and fetches the waiting room again, so the screen is
     * redrawn from the server's current data.
     */
    private void showOrderStatusChangeDialog(String msg) {
        GeneralDialog generalDialog = new GeneralDialog(this).builder()
                .setTitle(msg)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog();
                        requestWaitingRoomInfo();
                    }
                });
        generalDialog.show();
    }

    /**
     * 提交信息
     */
    private void requestNeedHelp(String text) {
        showLoadingDialog();
        RequestBuilder builder = new RequestBuilder();
        builder.api("onlinehospital_createPreDoctorCallBackTask");
        builder.put("registrationId", mRegistrationId);
        builder.put("content", text);
        builder.put("sourceId", User.newInstance().getUserId() + "");
        builder.request(new RequestCallbackV3<ResponseEntity>() {
            @Override
            public void onSuccess(APIRequest request, ResponseEntity entity) {
                hideLoadingDialog();
                showNeedHelpSuccessDialog();
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                hideLoadingDialog();
                ToastUtil.shortShow(message);
            }

            @Override
            public Class<ResponseEntity> getClazz() {
                return ResponseEntity.class;
            }
        });
    }

    //////////////////////////////////////////////    开启自动刷新定时器，2分钟一次    ////////////////////////////////
    private void startAutomaticRefreshTimer() {
        // Any earlier timer is cancelled first, so a restart never leaves two timers firing.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // The delay and the period are both 2 * 60 * 1000 = 120000 ms, so the first automatic
        // refresh comes two minutes after the start, not right away.
        mTimer = new Timer();
        //每两分钟去请求一次自动去获取候诊室信息
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the work is posted to the main
                // thread, where views and dialogs can be touched. Without network a tick does
                // nothing and waits for the next one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (NetWorkUtils.checkNetWork()) {
                            showLoadingDialog();
                            requestWaitingRoomInfo();
                            if (TextUtils.equals("VideoCaseOrder", mOrderType)) {
                                MenzhenSignalDaemonManager.getInstance().pullUpSignalService(SelvotecApplication
                                        .getInstance());
                            }
                        }
                    }
                });
            }
        }, 2 * 60 * 1000, 2 * 60 * 1000);
    }

    /**
     * In this code it is called only from onDestroy.
     */
    private void stopAutomaticRefreshTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /////////////////////////////////////////////////////////    倒计时部分    /////////////////////////////////////////
    private void startFillBingliTimer(final TextView textView, final String text, int time) {
        // Despite its name this holds seconds; it is multiplied by 1000 for the timer.
        final long timeLeftInMillis = time;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // The first text is drawn from the full time, so an input of 90 shows "01 分 30 秒" until
        // the first tick.
        textView.setText((formatCountDownTime(text, timeLeftInMillis)));
        // A time of zero or less only draws the initial text; no timer is created.
        if (timeLeftInMillis > 0) {
            //倒计时
            mCountDownTimer = new CountDownTimer(timeLeftInMillis * 1000, 500) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The isFinishing checks stop a closing activity from updating the text or
                    // starting a request.
                    if (!isFinishing()) {
                        textView.setText(formatCountDownTime(text, millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the text shows zero and the waiting room is fetched
                    // again; that redraw decides what the bottom area shows next.
                    if (!isFinishing()) {
                        textView.setText(formatCountDownTime(text, 0));
                        showLoadingDialog();
                        requestWaitingRoomInfo();
                    }
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * Called at the start of every bottom redraw and in onDestroy.
     */
    private void stopFillBingliTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Splits the text at the marker into a prefix and a suffix, then builds the prefix, large
     * orange digits with small unit labels, and the suffix. From 60 seconds up it shows minutes
     * and seconds, so 125 gives "02 分 05 秒"; below 60 it shows only seconds, so 45 gives "45 秒".
     * Text without the marker adds neither prefix nor suffix, so only the digits appear.
     */
    private SpannableStringBuilder formatCountDownTime(String text, long currentSec) {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        //提前填写病历将于xxx后自动生效
        String beforeStr = "";
        String afterStr = "";
        if (!TextUtils.isEmpty(text) && text.contains(COUNTDOWN_REGEX)) {
            // split with limit -1 keeps a trailing empty part, so a marker at the very end still
            // yields an index 1 instead of an out-of-range error. If a second marker is present,
            // the suffix stops at it.
            beforeStr = text.split(COUNTDOWN_REGEX, -1)[0];
            afterStr = text.split(COUNTDOWN_REGEX, -1)[1];
        }
        if (!TextUtils.isEmpty(beforeStr)) {
            builder.append(beforeStr + " ").setFontSize(DensityUtils.dp2px(this, 16)).setForegroundColor(Color
                    .parseColor("#323232"));
        }
        //当单独的秒数达到60秒时，切换到大于1分钟的显示形式
        if ((currentSec / 60) >= 1) {
            // Minutes are not capped at 59 and never become hours: 3700 seconds shows "61 分 40 秒".
            builder.append(String.format(Locale.CHINA, "%02d", currentSec / 60)).setFontSize(DensityUtils.dp2px
                    (this, 30)).setForegroundColor(Color.parseColor("#E76F01"))
                    .append(" 分 ").setFontSize(DensityUtils.dp2px(this, 16)).setForegroundColor(Color.parseColor
                    ("#323232"));
            builder.append(String.format(Locale.CHINA, "%02d", currentSec % 60)).setFontSize(DensityUtils.dp2px
                    (this, 30)).setForegroundColor(Color.parseColor("#E76F01"))
                    .append(" 秒").setFontSize(DensityUtils.dp2px(this, 16)).setForegroundColor(Color.parseColor
                    ("#323232"));
        } else {
            builder.append(String.format(Locale.CHINA, "%02d", currentSec % 60)).setFontSize(DensityUtils.dp2px
                    (this, 30)).setForegroundColor(Color.parseColor("#E76F01"))
                    .append(" 秒").setFontSize(DensityUtils.dp2px(this, 16)).setForegroundColor(Color.parseColor
                    ("#323232"));
        }
        if (!TextUtils.isEmpty(afterStr)) {
            builder.append(afterStr).setFontSize(DensityUtils.dp2px(this, 16)).setForegroundColor(Color
                    .parseColor("#323232"));
        }
        return builder.create();
    }

    /**
     * Both timers are stopped here. Without this, the Timer would keep firing on its own thread
     * and posting requests after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAutomaticRefreshTimer();
        stopFillBingliTimer();
    }

    //请求视频通话所需权限
    private void requestNecessaryPermissions() {
        if (TextUtils.equals(mOrderType, "VideoCaseOrder")) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission
                    .RECORD_AUDIO};
            PermissionUtils.request(this, permissions, new PermissionRequestCallback() {
                @Override
                public void onGranted() {
                    //请求悬浮窗权限
                    requestFloatWindowPermission();
                }

                @Override
                public void onDenied(String permission) {
                    PermissionDialog.showDialog(MenzhenWaitingRoomActivity.this, permission, new
                            PermissionDialogListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onGoSettings() {

                                }
                            });
                }
            });
        }
    }

    //请求悬浮窗权限
    private void requestFloatWindowPermission() {
        // On API levels below O, the floating-window permission is checked, and when it is missing
        // a dialog leads to the request. On O and later this method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (!FloatWindowPermissionActivity.checkFloatWindowPermission(this)) {
                final GeneralDialog generalDialog = new GeneralDialog(this).builder()
                        .setMsg("视频通话需要悬浮窗权限")
                        .setCancelableOnTouchOutside(false);
                generalDialog.setPositiveButton("去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        generalDialog.dissmiss();
                        FloatWindowPermissionActivity.requestFloatWindowPermission(MenzhenWaitingRoomActivity.this,
                                new PermissionListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail() {

                            }
                        });

                    }
                });
                generalDialog.show();
            }
        }
    }

}
