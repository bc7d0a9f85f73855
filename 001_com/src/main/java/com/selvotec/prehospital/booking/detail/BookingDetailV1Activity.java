/*
 * Shows one booking order's detail and runs the actions the server offers on it. Each resume,
 * reload or pull-down sends booking_getOrderDetail with the id taken from the start Intent. A
 * successful reply fills four sections in turn: progress steps, clinic and doctor, patient, and
 * order info. Ids from the reply are stored in fields that the button and link handlers read only
 * when clicked. Buttons dispatch on their server-sent type to notice requests shown in dialogs, to
 * a cancel confirmation, or to other screens. Several of these paths end in onReload, which
 * fetches the detail again.
 */
package com.selvotec.prehospital.booking.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.bookingorder.BookingCallBackActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshScrollView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.libs.dialog.PublicInputDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.libs.widgets.RoundImageView;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides BaseActivity hooks for the layout id, the title bar, the root view and reloading, and
 * uses its setStatus with the values 2, 3 and 4 around each detail request.
 */
public class BookingDetailV1Activity extends BaseActivity {

    /**
     * ButterKnife fills these fields through BookingDetailV1Activity$$ViewInjector when
     * onViewCreated calls inject. They are package-private so that class can assign them, and they
     * stay null until then.
     */
    @InjectView(R.id.rl_order_progress_info)
    RelativeLayout rlOrderProgressInfo;
    @InjectView(R.id.ll_order_progress_info)
    LinearLayout llOrderProgressInfo;
    @InjectView(R.id.ll_menzhen_info)
    LinearLayout llMenzhenInfo;
    @InjectView(R.id.tv_menzhen_title)
    TextView tvMenzhenTitle;
    @InjectView(R.id.tv_menzhen_faculty_title)
    TextView tvMenzhenFacultyTitle;
    @InjectView(R.id.tv_menzhen_faculty)
    TextView tvMenzhenFaculty;
    @InjectView(R.id.tv_menzhen_time_title)
    TextView tvMenzhenTimeTitle;
    @InjectView(R.id.tv_menzhen_time)
    TextView tvMenzhenTime;
    @InjectView(R.id.tv_menzhen_address_title)
    TextView tvMenzhenAddressTitle;
    @InjectView(R.id.tv_menzhen_address)
    TextView tvMenzhenAddress;
    @InjectView(R.id.doctor_name_title)
    TextView tvDoctorNameTitle;
    @InjectView(R.id.iv_doctor_avatar)
    RoundImageView ivDoctorAvatar;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_doctor_grade)
    TextView tvDoctorGrade;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @InjectView(R.id.tv_patient_title)
    TextView tvPatientTitle;
    @InjectView(R.id.tv_patient_info_title)
    TextView tvPatientInfoTitle;
    @InjectView(R.id.tv_patient_info)
    TextView tvPatientInfo;
    @InjectView(R.id.tv_patient_disease_title)
    TextView tvPatientDiseaseTitle;
    @InjectView(R.id.tv_patient_disease)
    TextView tvPatientDisease;
    @InjectView(R.id.tv_patient_phone_title)
    TextView tvPatientPhoneTitle;
    @InjectView(R.id.tv_patient_phone)
    TextView tvPatientPhone;
    @InjectView(R.id.tv_bingli_detail)
    TextView tvBingliDetail;
    @InjectView(R.id.tv_patient_phone_modify)
    TextView tvPatientPhoneModify;
    @InjectView(R.id.tv_pay_info_hint)
    TextView tvPayInfoHint;
    @InjectView(R.id.tv_pay_info_number)
    TextView tvPayInfoNumber;
    @InjectView(R.id.tv_pay_info_commit_time)
    TextView tvPayInfoCommitTime;

    /**
     * Set from orderInfo.consultUrl in initPayInfo and opened by CustomerServiceClick; until the
     * first successful load it is null and that null is what Router.go receives.
     */
    private String mConsultUrl;
    /**
     * Set from orderInfo.intentionId; the case-history link uses it when non-empty and otherwise
     * falls back to mProposalId.
     */
    private String mIntentionId;
    /**
     * The only id taken from the Intent extra "intentionId". Every detail request sends it, and
     * the 2506 failure path passes it on to BookingDetailActivity.
     */
    private String mIntentionIdOrProposalId;
    private String mProposalId;
    /**
     * Patient id and name come from initPatientInfo and go to the return-visit screen; the id also
     * goes to the case-history screen.
     */
    private String mPatientId;
    private String mPatientName;
    /**
     * Doctor id, name and head image come from initInfo and are used only by the return-visit
     * button.
     */
    private String mDoctorId;
    private String mDoctorName;
    private String mHeadImage;
    /**
     * Key for every order action request: cancel, cancel reason, hurry-up notice and screen,
     * remarks, revision time and mobile update. It is set in initPayInfo and read when a button is
     * clicked, not when the button is built. So handlers see the value from the latest reply even
     * though initPayInfo runs after the progress buttons are created.
     */
    private String mFreeBookingOrderId;
    private String mDiagnoseDate;
    /**
     * GO_FLOW opens MultiFlowActivity only when this is non-empty and not "0"; otherwise the click
     * does nothing.
     */
    private String mBaseFlowId;
    /**
     * Created on first use by showLoadingDialog and reused for every later request.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Pull-to-refresh container from the base layout; each detail request path that is not handed
     * off ends by calling onRefreshComplete on it.
     */
    private PullToRefreshScrollView svContainer;

    /**
     * The id goes in under the extra key "intentionId", which onViewCreated reads back into
     * mIntentionIdOrProposalId.
     */
    public static void startBookingDetailActivity(Activity activity, String intentionId) {
        Intent intent = new Intent(activity, BookingDetailV1Activity.class);
        intent.putExtra("intentionId", intentionId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menzhen_order_detail_container;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("订单详情");
    }

    @Override
    protected void onViewCreated(View view) {
        // The detail layout is inflated and added into the scroll view before ButterKnife.inject
        // runs, because the injected ids live in that content. Injecting first would make
        // findRequiredView fail on them.
        View content = View.inflate(this, R.layout.activity_booking_detail, null);
        svContainer = (PullToRefreshScrollView) view.findViewById(R.id.standard_content_container);
        svContainer.getRefreshableView().addView(content);
        svContainer.setBackgroundColor(Color.parseColor("#46A0F0"));
        ButterKnife.inject(this);
        // Read once here; a later reload reuses this value and does not look at the Intent again.
        mIntentionIdOrProposalId = getIntent().getStringExtra("intentionId");
        svContainer.setCanPullDown(true);
        svContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Without a network the pull is ended at once. Otherwise onRefreshComplete is
                // called when the detail request finishes, whether it succeeds or not.
                if (NetWorkUtils.checkNetWork()) {
                    showLoadingDialog();
                    requestBookingOrderDetail();
                } else {
                    svContainer.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpRefresh() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first show and on every return to this screen, so the detail is fetched
        // again after any screen opened from here closes.
        setStatus(2);
        requestBookingOrderDetail();
    }

    @Override
    public void onReload() {
        // Button handlers call this after order changes. It repeats the onResume steps: status 2,
        // then a new detail request.
        super.onReload();
        setStatus(2);
        requestBookingOrderDetail();
    }

    private void showLoadingDialog() {
        // Creates the dialog only once; later calls only show the same instance again.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.Creator.create(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        // Safe to call before any dialog exists, as the null check makes it a no-op then.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Sends booking_getOrderDetail with mIntentionIdOrProposalId and parses the reply as
     * BookingGetOrderDetailEntity via getClazz. Three outcomes follow: a reply with content
     * redraws the page; a reply without content or a failure sets status 4 and ends the pull;
     * error 2506 moves to the other detail screen.
     */
    private void requestBookingOrderDetail() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("booking_getOrderDetail");
        builder.put("intentionId", mIntentionIdOrProposalId);
        builder.request(new RequestCallbackV3<BookingGetOrderDetailEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull BookingGetOrderDetailEntity entity) {
                hideLoadingDialog();
                // A reply whose content is null counts as empty: status 4 is set, nothing is
                // redrawn, and the pull gesture is ended directly here, because
                // refreshTemplateView will not run.
                if (entity.content != null) {
                    setStatus(3);
                    refreshTemplateView(entity.content);
                } else {
                    setStatus(4);
                    svContainer.onRefreshComplete();
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                // For error code 2506 the same id is handed to BookingDetailActivity and this
                // screen finishes. No toast or status change happens on that path.
                if (2506 == errorCode) {
                    BookingDetailActivity.startBookingDetailActivity(BookingDetailV1Activity.this, mIntentionIdOrProposalId);
                    finish();
                } else {
                    hideLoadingDialog();
                    setStatus(4);
                    // On failure the pull-to-refresh state is completed here as well.
                    svContainer.onRefreshComplete();
                    ToastUtil.longShow(message);
                }


            }

            @NonNull
            @Override
            public Class getClazz() {
                return BookingGetOrderDetailEntity.class;
            }
        });
    }

    /**
     * Order matters for the stored fields: initInfo, initPatientInfo and initPayInfo each
     * overwrite their fields only when their part of the reply is non-null. Because handlers read
     * those fields at click time, the order in which the sections are drawn does not change what a
     * click sends. The pull gesture ends only after all four sections are drawn.
     */
    private void refreshTemplateView(BookingGetOrderDetailEntity.Content contentEntity) {
        //显示订单预约进程
        initOrderProgressInfo(contentEntity.statusFlow);
        //预约门诊信息
        initInfo(contentEntity.bookingDoctorInfo);
        //患者信息
        initPatientInfo(contentEntity.patientInfo);
        //付款信息
        initPayInfo(contentEntity.orderInfo);
        svContainer.onRefreshComplete();
    }

    /**
     * Rebuilds the step list from scratch on every load. removeAllViews drops the previous title
     * and rows, then a bold 23dp title and one inflated row per step are added. Example with three
     * steps of status "1", "2", "0": row 1 hides its top line and shows blue dot 1 with a plain
     * 14dp title; row 2 shows blue dot 2 with a bold 17dp title, its description and buttons; row
     * 3 hides its bottom line and shows dot 3 on the d5e3f0 background with 969696 text.
     */
    private void initOrderProgressInfo(ArrayList<BookingGetOrderDetailEntity.StatusFlow> statusFlow) {
        if (statusFlow == null || statusFlow.isEmpty()) {
            rlOrderProgressInfo.setVisibility(View.GONE);
        } else {
            rlOrderProgressInfo.setVisibility(View.VISIBLE);
            int size = statusFlow.size();
            llOrderProgressInfo.removeAllViews();

            TextView tvTitle = new TextView(this);
            LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLayoutParams.bottomMargin = DensityUtils.dp2px(this, 12f);
            tvTitle.setLayoutParams(titleLayoutParams);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            tvTitle.setTextColor(Color.parseColor("#323232"));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTitle.setText("订单状态");
            llOrderProgressInfo.addView(tvTitle);

            for (int i = 0; i < size; i++) {
                BookingGetOrderDetailEntity.StatusFlow progressInfo = statusFlow.get(i);
                View itemView = View.inflate(this, R.layout.activity_booking_order_progress_item, null);
                View lineTop = itemView.findViewById(R.id.view_line_top);
                TextView lineDot = (TextView) itemView.findViewById(R.id.view_line_dot);
                View lineBottom = itemView.findViewById(R.id.view_line_bottom);
                TextView tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
                LinearLayout llDesc = (LinearLayout) itemView.findViewById(R.id.ll_desc);
                TextView tvDescSubtitle = (TextView) itemView.findViewById(R.id.tv_desc_subtitle);
                TextView tvDescHint = (TextView) itemView.findViewById(R.id.tv_desc_hint);
                LinearLayout llButton = (LinearLayout) itemView.findViewById(R.id.ll_buttons);

                // With a single step, both checks hit index 0, so that row hides both its top and
                // bottom lines.
                if (i == 0) {
                    //第一项不显示上方连线
                    lineTop.setVisibility(View.INVISIBLE);
                }
                if (i == size - 1) {
                    //最后一项不显示下方连线
                    lineBottom.setVisibility(View.INVISIBLE);
                }
                // The dot number is the position in the list plus one, not a count of the rows
                // actually added.
                lineDot.setText(String.valueOf(i + 1));
                // A step whose currentStatus is none of "1", "2" or "0" is inflated but never
                // added. Its index still counts for the dot numbers and for the first and last
                // line checks.
                if ("1".equals(progressInfo.currentStatus)) {
                    /** 1:  已完成的步骤*/
                    lineDot.setBackgroundResource(R.drawable.bg_round_blue);
                    tvProgress.setText(progressInfo.title);
                    tvProgress.setTextColor(Color.parseColor("#323232"));
                    tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    llDesc.setVisibility(View.GONE);
                    llButton.setVisibility(View.GONE);
                    llOrderProgressInfo.addView(itemView);
                } else if ("2".equals(progressInfo.currentStatus)) {
                    /** 2:  当前活跃步骤*/
                    lineDot.setBackgroundResource(R.drawable.bg_round_blue);
                    tvProgress.setText(progressInfo.title);
                    tvProgress.setTextColor(Color.parseColor("#323232"));
                    tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    // subTitle is rendered as HTML through Html.fromHtml, while hint is shown as
                    // plain text; each is hidden when empty.
                    if (TextUtils.isEmpty(progressInfo.subTitle)) {
                        tvDescSubtitle.setVisibility(View.GONE);
                    } else {
                        tvDescSubtitle.setVisibility(View.VISIBLE);
                        tvDescSubtitle.setText(Html.fromHtml(progressInfo.subTitle));
                    }
                    if (TextUtils.isEmpty(progressInfo.hint)) {
                        tvDescHint.setVisibility(View.GONE);
                    } else {
                        tvDescHint.setVisibility(View.VISIBLE);
                        tvDescHint.setText(progressInfo.hint);
                    }
                    llDesc.setVisibility(View.VISIBLE);

                    final ArrayList<BookingGetOrderDetailEntity.BtnInfoBean> buttonList = progressInfo.btnInfo;
                    // The button row is cleared before filling. An active step with a null or
                    // empty btnInfo list adds no buttons and leaves the row at its layout
                    // visibility.
                    llButton.removeAllViews();
                    if (buttonList != null && buttonList.size() > 0) {
                        llButton.setVisibility(View.VISIBLE);
                        int buttonSize = buttonList.size();
                        // k runs from 0 to buttonSize - 1. For three buttons the left margins are
                        // 0, 6dp and 6dp, so only the gaps between buttons get space.
                        for (int k = 0; k <= buttonSize - 1; k++) {
                            TextView tv = new TextView(this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // btnStatus picks the style: "2" gets the filled 46a0f0 background
                            // with white text, "1" the light background with 46A0F0 text, and "3"
                            // the dcdcdc background with white text. Any other value leaves the
                            // TextView's default background and color.
                            if ("2".equals(buttonList.get(k).btnStatus)) {
                                tv.setBackgroundResource(R.drawable.pre_shape_blue_46a0f0);
                                tv.setTextColor(Color.parseColor("#ffffff"));
                            } else if ("1".equals(buttonList.get(k).btnStatus)) {
                                tv.setBackgroundResource(R.drawable.bg_menzhen_order_detail_light);
                                tv.setTextColor(Color.parseColor("#46A0F0"));
                            } else if ("3".equals(buttonList.get(k).btnStatus)) {
                                tv.setBackgroundResource(R.drawable.shape_rect_b_dcdcdc_4dp);
                                tv.setTextColor(Color.parseColor("#ffffff"));
                            }
                            if (k != 0) {
                                layoutParams.leftMargin = DensityUtils.dp2px(this, 6f);
                            }
                            tv.setLayoutParams(layoutParams);
                            // Every button is at least 74dp wide, centred, with 5.5dp padding on
                            // all four sides.
                            tv.setMinWidth(DensityUtils.dp2px(this, 74f));
                            tv.setGravity(Gravity.CENTER);
                            tv.setPadding(DensityUtils.dp2px(this, 5.5f), DensityUtils.dp2px(this, 5.5f),
                                    DensityUtils.dp2px(this, 5.5f), DensityUtils.dp2px(this, 5.5f));

                            // The listener keeps a reference to this button's entry, so the click
                            // handler later reads its btnStatus and btnUrl from the reply that
                            // built it.
                            dealOrderProgressButtonClick(tv, buttonList.get(k));
                            tv.setText(buttonList.get(k).btnTitle);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                            llButton.addView(tv);
                        }
                    }
                    llOrderProgressInfo.addView(itemView);
                } else if ("0".equals(progressInfo.currentStatus)) {
                    /** 0:  未进行的步骤*/
                    lineDot.setBackgroundResource(R.drawable.bg_round_d5e3f0);
                    tvProgress.setText(progressInfo.title);
                    tvProgress.setTextColor(Color.parseColor("#969696"));
                    tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    llDesc.setVisibility(View.GONE);
                    llButton.setVisibility(View.GONE);
                    llOrderProgressInfo.addView(itemView);
                }
            }
        }
    }

    /**
     * btnType is read once, when the listener is attached, and compared with the ButtonType
     * strings. An empty btnType makes the click do nothing. A non-empty value that matches no case
     * shows the upgrade toast.
     */
    private void dealOrderProgressButtonClick(View view, final BookingGetOrderDetailEntity.BtnInfoBean orderProgressButton) {
        final String buttonType = orderProgressButton.btnType;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each click handler in this class first passes the clicked view and a listener
                // descriptor to MobileDispatcher.monitorListener, before its own logic.
                MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/detail/BookingDetailV1Activity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (!TextUtils.isEmpty(buttonType)) {
                    switch (buttonType) {
                        case ButtonType.CANCEL_ORDER://取消订单
                            // Most cases are skipped when ClickUtils.isFastClick reports a
                            // repeated tap; only the remark-link case below runs without this
                            // guard.
                            if (!ClickUtils.isFastClick()) {
                                // A cancel button with btnStatus "3" fetches and shows the
                                // server's reason why the order can't be cancelled; any other
                                // status opens the cancel confirmation.
                                if (TextUtils.equals("3", orderProgressButton.btnStatus)) {
                                    cannotCancelOrder();
                                } else {
                                    cancelOrder();
                                }
                            }
                            break;
                        case ButtonType.HURRY_UP://催一催
                            if (!ClickUtils.isFastClick()) {
                                // With btnStatus "3" the hurry-up button only shows the server
                                // notice and, as hurryUpPlatformAudit checks, does not reload.
                                // Otherwise HurryUpKlActivity opens with mFreeBookingOrderId.
                                if (TextUtils.equals("3", orderProgressButton.btnStatus)) {
                                    hurryUpPlatformAudit(orderProgressButton);
                                } else {
                                    HurryUpKlActivity.Companion.startActivity(BookingDetailV1Activity.this, mFreeBookingOrderId);
                                }
                            }
                            break;
                        case ButtonType.HURRY_UP_4_TOAST://催一催toast版
                            if (!ClickUtils.isFastClick()) {
                                // The toast version always goes to the notice request. Whether the
                                // page reloads afterwards still depends on this button's
                                // btnStatus.
                                hurryUpPlatformAudit(orderProgressButton);
                            }
                            break;
                        case ButtonType.REVISION_TIME://修改时间
                            if (!ClickUtils.isFastClick()) {
                                // Revision time and repeat remark share one handler and differ
                                // only in the API name sent.
                                repeatRemarkAndRevisionTime("booking_revisionTime");
                            }
                            break;
                        case ButtonType.GET_REMARK://获取备注
                            if (!ClickUtils.isFastClick()) {
                                getOrderRemark();
                            }
                            break;
                        case ButtonType.GET_REMARK_NEW://获取备注新版
                        // Both remark-link types fall through to the same route: btnUrl is opened
                        // with a new RouterFilter and request code -1.
                        case ButtonType.LOOK_REMARK://查看备注
                            RouterFilter filter = new RouterFilter();
                            Router.go(BookingDetailV1Activity.this, filter, orderProgressButton.btnUrl, -1);
                            break;
                        case ButtonType.REPEAT_REMARK://重复备注
                            if (!ClickUtils.isFastClick()) {
                                repeatRemarkAndRevisionTime("booking_repeatRemark");
                            }
                            break;
                        case ButtonType.RETURN_VIST://回访进度
                            if (!ClickUtils.isFastClick()) {
                                // Passes the ids and names stored by the last successful load;
                                // before any load they are all null.
                                BookingCallBackActivity.startBookingCallBackActivity(BookingDetailV1Activity.this, mDiagnoseDate,
                                        mDoctorName, mProposalId, mDoctorId, mPatientName, mPatientId, mHeadImage);
                            }
                            break;
                        case ButtonType.GO_FLOW://去底层页面
                            if (!ClickUtils.isFastClick()) {
                                if (!TextUtils.isEmpty(mBaseFlowId) && !"0".equals(mBaseFlowId))
                                    MultiFlowActivity.startActivity(BookingDetailV1Activity.this, mBaseFlowId);
                            }
                            break;
                        default:
                            ToastUtil.longShow("请升级客户端");


                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation in a dialog that can't be dismissed by touching outside or pressing
     * back. Only the positive button sends booking_cancelOrder4FreeBooking. A reply with content
     * shows success when isSuccess is "1" and failure otherwise, then reloads the page in either
     * case. A reply without content only hides the loader.
     */
    private void cancelOrder() {
        final GeneralDialog generalDialog = new GeneralDialog(this).builder();
        generalDialog.setTitle("确定取消订单么？");
        generalDialog.setCancelableOnTouchOutside(false);
        generalDialog.setCancelable(false);
        generalDialog.setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/detail/BookingDetailV1Activity$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                generalDialog.dissmiss();
            }
        });
        generalDialog.setPositiveButton("取消订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/detail/BookingDetailV1Activity$5",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The confirmation closes and the loader shows before the request is sent, so a
                // second tap can't reach this button.
                generalDialog.dissmiss();
                showLoadingDialog();
                RequestBuilder builder = new RequestBuilder(BookingDetailV1Activity.this);
                builder.api("booking_cancelOrder4FreeBooking");
                builder.put("freeBookingOrderId", mFreeBookingOrderId);
                builder.request(new RequestCallbackV3<CommitSuccessEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull CommitSuccessEntity entity) {
                        hideLoadingDialog();
                        if (entity != null && entity.content != null) {
                            if (TextUtils.equals("1", entity.content.isSuccess)) {
                                ToastUtil.longShow("取消成功");
                            } else {
                                ToastUtil.longShow("取消失败，请稍后重试");
                            }
                            onReload();
                        }
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                        hideLoadingDialog();
                        ToastUtil.longShow(message);
                    }

                    @NonNull
                    @Override
                    public Class getClazz() {
                        return CommitSuccessEntity.class;
                    }
                });
            }
        });
        generalDialog.show();
    }

    /**
     * 展示不能取消的原因
     */
    private void cannotCancelOrder() {
        showLoadingDialog();
        RequestBuilder builder = new RequestBuilder(this);
        builder.api("booking_cancelOrderToast4FreeBooking");
        builder.put("freeBookingOrderId", mFreeBookingOrderId);
        builder.request(new RequestCallbackV3<BookingPopNoticeEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull BookingPopNoticeEntity entity) {
                hideLoadingDialog();
                if (entity != null && entity.content != null) {
                    final GeneralDialog generalDialog = new GeneralDialog(BookingDetailV1Activity.this).builder();
                    generalDialog.setTitle(entity.content.noticeTitle);
                    generalDialog.setHtmlMsg(entity.content.noticeDesc);
                    generalDialog.setCancelableOnTouchOutside(false);
                    generalDialog.setCancelable(false);
                    generalDialog.setNegativeButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/prehospital/booking/detail/BookingDetailV1Activity$6$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            generalDialog.dissmiss();
                        }
                    });
                    generalDialog.show();
                } else {
                    // A successful reply without content gets a generic retry toast instead of a
                    // dialog.
                    ToastUtil.longShow("服务端数据出错啦，请重试~");
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                hideLoadingDialog();
                ToastUtil.longShow(message);
            }

            @NonNull
            @Override
            public Class getClazz() {
                return BookingPopNoticeEntity.class;
            }
        });
    }

    /**
     * Requests the hurry-up notice for mFreeBookingOrderId and shows it in a dialog that can't be
     * dismissed by touching outside or pressing back. The button entry is kept so its btnStatus
     * can decide, when the dialog closes, whether to reload.
     */
    private void hurryUpPlatformAudit(final BookingGetOrderDetailEntity.BtnInfoBean orderProgressButton) {
        showLoadingDialog();
        RequestBuilder builder = new RequestBuilder(this);
        builder.api("booking_hurryUpToast4FreeBooking");
        builder.put("freeBookingOrderId", mFreeBookingOrderId);
        builder.request(new RequestCallbackV3<BookingPopNoticeEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull BookingPopNoticeEntity entity) {
                hideLoadingDialog();
                if (entity != null && entity.content != null) {
                    final GeneralDialog generalDialog = new GeneralDialog(BookingDetailV1Activity.this).builder();
                    generalDialog.setCancelableOnTouchOutside(false);
                    generalDialog.setCancelable(false);
                    generalDialog.setTitle(entity.content.noticeTitle);
                    generalDialog.setHtmlMsg(entity.content.noticeDesc);
                    generalDialog.setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/prehospital/booking/detail/BookingDetailV1Activity$7$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            generalDialog.dissmiss();
                            //btnStatus为3时不刷新
                            if (!TextUtils.equals("3", orderProgressButton.btnStatus)) {
                                onReload();
                            }
                        }
                    });
                    generalDialog.show();
                } else {
                    ToastUtil.longShow("数据出错啦请重试~");
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                hideLoadingDialog();
                ToastUtil.longShow(message);
            }

            @NonNull
            @Override
            public Class getClazz() {
                return BookingPopNoticeEntity.class;
            }
        });
    }

    /**
     * Shows the server's remark notice. Unlike the other notice dialogs, closing it always reloads
     * the page.
     */
    private void getOrderRemark() {
        showLoadingDialog();
        RequestBuilder builder = new RequestBuilder(this);
        builder.api("booking_getOrderRemark4FreeBooking");
        builder.put("freeBookingOrderId", mFreeBookingOrderId);
        builder.request(new RequestCallbackV3<GetOrderRemark4FreeBookingEntity>() {


            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull GetOrderRemark4FreeBookingEntity entity) {
                hideLoadingDialog();
                if (entity != null && entity.content != null) {
                    final GeneralDialog dialog = new GeneralDialog(BookingDetailV1Activity.this).builder();
                    dialog.setCancelableOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setTitle(entity.content.noticeTitle);
                    dialog.setHtmlMsg(entity.content.noticeDesc);
                    dialog.setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/prehospital/booking/detail/BookingDetailV1Activity$8$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            dialog.dissmiss();
                            onReload();
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.longShow("请求出错请重试~");
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                hideLoadingDialog();
                ToastUtil.longShow(message);
            }

            @NonNull
            @Override
            public Class getClazz() {
                return GetOrderRemark4FreeBookingEntity.class;
            }
        });
    }

    /**
     * api selects the endpoint, either booking_revisionTime or booking_repeatRemark; both take
     * only mFreeBookingOrderId. The notice is shown and closing it does not reload the page.
     */
    private void repeatRemarkAndRevisionTime(String api) {
        showLoadingDialog();
        RequestBuilder builder = new RequestBuilder(this);
        builder.api(api);
        builder.put("freeBookingOrderId", mFreeBookingOrderId);
        builder.request(new RequestCallbackV3<BookingPopNoticeEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull BookingPopNoticeEntity entity) {
                hideLoadingDialog();
                if (entity != null && entity.content != null) {
                    final GeneralDialog generalDialog = new GeneralDialog(BookingDetailV1Activity.this).builder();
                    generalDialog.setCancelableOnTouchOutside(false);
                    generalDialog.setCancelable(false);
                    generalDialog.setTitle(entity.content.noticeTitle);
                    generalDialog.setHtmlMsg(entity.content.noticeDesc);
                    generalDialog.setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/prehospital/booking/detail/BookingDetailV1Activity$9$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            generalDialog.dissmiss();
                        }
                    });
                    generalDialog.show();
                } else {
                    ToastUtil.longShow("数据出错啦请重试~");
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                hideLoadingDialog();
                ToastUtil.longShow(message);
            }

            @NonNull
            @Override
            public Class getClazz() {
                return BookingPopNoticeEntity.class;
            }
        });
    }

    /**
     * A null doctor block hides the whole clinic section; otherwise it is shown and filled.
     * Section titles from the reply replace the layout text only when non-empty, except the main
     * title, which is cleared when empty. Value lines are set even when null, and string
     * concatenation turns a null part into the text "null". For example, facultyName "Surgery"
     * with facultyType null shows "Surgery null".
     */
    private void initInfo(BookingGetOrderDetailEntity.BookingDoctorInfo bookingDoctorInfo) {
        if (bookingDoctorInfo == null) {
            llMenzhenInfo.setVisibility(View.GONE);
        } else {
            llMenzhenInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bookingDoctorInfo.title)) {
                tvMenzhenTitle.setText(bookingDoctorInfo.title);
            } else {
                tvMenzhenTitle.setText("");
            }
            if (bookingDoctorInfo.facultyInfo != null) {
                if (!TextUtils.isEmpty(bookingDoctorInfo.facultyInfo.title)) {
                    tvMenzhenFacultyTitle.setText(bookingDoctorInfo.facultyInfo.title);
                }
                tvMenzhenFaculty.setText(bookingDoctorInfo.facultyInfo.facultyName + " " + bookingDoctorInfo.facultyInfo.facultyType);
            }
            if (!TextUtils.isEmpty(bookingDoctorInfo.timeTitle)) {
                tvMenzhenTimeTitle.setText(bookingDoctorInfo.timeTitle);
            }
            tvMenzhenTime.setText(bookingDoctorInfo.time);
            if (!TextUtils.isEmpty(bookingDoctorInfo.addressTitle)) {
                tvMenzhenAddressTitle.setText(bookingDoctorInfo.addressTitle);
            }
            tvMenzhenAddress.setText(bookingDoctorInfo.address);
            // The doctor's id, name and head image are stored only when doctorInfo is present;
            // otherwise the values from an earlier load stay.
            if (bookingDoctorInfo.doctorInfo != null) {
                mDoctorId = bookingDoctorInfo.doctorInfo.doctorId;
                mDoctorName = bookingDoctorInfo.doctorInfo.doctorName;
                mHeadImage = bookingDoctorInfo.doctorInfo.headImage;
                if (!TextUtils.isEmpty(bookingDoctorInfo.doctorInfo.title)) {
                    tvDoctorNameTitle.setText(bookingDoctorInfo.doctorInfo.title);
                }
                // The avatar loads through the shared image helper, with icon_default_doctor_head
                // given as the fallback drawable.
                HelperFactory.getInstance().getImaghelper().load(bookingDoctorInfo.doctorInfo.headImage, ivDoctorAvatar, R.drawable.icon_default_doctor_head);
                tvDoctorName.setText(bookingDoctorInfo.doctorInfo.doctorName);
                tvDoctorGrade.setText(bookingDoctorInfo.doctorInfo.doctorGrade + " " + bookingDoctorInfo.doctorInfo.doctorEducateGrade);
                tvDoctorHospital.setText(bookingDoctorInfo.doctorInfo.doctorHospitalName + " " + bookingDoctorInfo.doctorInfo.doctorFacultyName);
            }
        }
    }

    /**
     * A null patient block leaves this section, its stored ids and its listeners as they were;
     * nothing is hidden. Otherwise the texts are refreshed and both link listeners are attached
     * again, replacing the earlier ones.
     */
    private void initPatientInfo(BookingGetOrderDetailEntity.PatientInfo patientInfo) {
        if (patientInfo != null) {
            mPatientId = patientInfo.patientId;
            mPatientName = patientInfo.patientName;
            if (!TextUtils.isEmpty(patientInfo.title)) {
                tvPatientTitle.setText(patientInfo.title);
            }
            if (!TextUtils.isEmpty(patientInfo.patientInfoTitle)) {
                tvPatientInfoTitle.setText(patientInfo.patientInfoTitle);
            }
            tvPatientInfo.setText(patientInfo.patientName + " " + patientInfo.sexAge);
            if (!TextUtils.isEmpty(patientInfo.diseaseTitle)) {
                tvPatientDiseaseTitle.setText(patientInfo.diseaseTitle);
            }
            tvPatientDisease.setText(patientInfo.diseaseName);
            if (!TextUtils.isEmpty(patientInfo.reservedTitle)) {
                tvPatientPhoneTitle.setText(patientInfo.reservedTitle);
            }
            tvPatientPhone.setText(patientInfo.reservedPhone);
            tvBingliDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/prehospital/booking/detail/BookingDetailV1Activity$10", "onClick",
                            "onClick(Landroid/view/View;)V");
                    if (!ClickUtils.isFastClick()) {
                        // The id is chosen at click time: mIntentionId when non-empty, else
                        // mProposalId, with mPatientId in both cases.
                        if (!TextUtils.isEmpty(mIntentionId)) {
                            OrderInfosActivity.startActivity(BookingDetailV1Activity.this, mIntentionId, mPatientId);
                        } else {
                            OrderInfosActivity.startActivity(BookingDetailV1Activity.this, mProposalId, mPatientId);
                        }
                    }
                }
            });
            tvPatientPhoneModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/prehospital/booking/detail/BookingDetailV1Activity$11", "onClick",
                            "onClick(Landroid/view/View;)V");
                    if (!ClickUtils.isFastClick()) {
                        final PublicInputDialog publicInputDialog = new PublicInputDialog(BookingDetailV1Activity.this).builder();
                        publicInputDialog.setTitle("修改手机号");
                        // The editor opens for numeric input only and can't be dismissed by
                        // touching outside or pressing back, so only the two buttons close it.
                        publicInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                        publicInputDialog.setTextGravity(Gravity.CENTER);
                        publicInputDialog.setCanceledOnTouchOutside(false);
                        publicInputDialog.setCancelable(false);
                        publicInputDialog.setMaxInputLength(11);
                        publicInputDialog.setConfirmButton("保存", new PublicInputDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(String inputStr) {
                                // A trimmed input shorter than 11 characters shows a toast and
                                // returns before dismiss, so the dialog stays open for correction.
                                // For example, " 1390000000 " trims to 10 characters and is
                                // rejected.
                                if (inputStr.trim().length() < 11) {
                                    ToastUtil.longShow("请检查手机号输入是否正确");
                                    return;
                                }
                                publicInputDialog.dismiss();
                                showLoadingDialog();
                                RequestBuilder builder = new RequestBuilder();
                                builder.api("booking_updateMobile4FreeBooking");
                                builder.put("freeBookingOrderId", mFreeBookingOrderId);
                                // The trimmed value is sent, matching the value the length check
                                // above was applied to.
                                builder.put("mobile", inputStr.trim());
                                builder.request(new RequestCallbackV3<CommitSuccessEntity>() {
                                    @Override
                                    public void onSuccess(@NonNull APIRequest request, @NonNull CommitSuccessEntity entity) {
                                        hideLoadingDialog();
                                        // Only a content with isSuccess "1" counts as success. The
                                        // page then reloads to show the new number.
                                        if (entity != null && entity.content != null
                                                && TextUtils.equals("1", entity.content.isSuccess)) {
                                            ToastUtil.longShow("修改手机号成功");//退出弹窗本界面刷新重新拉接口
                                            onReload();
                                        } else {
                                            ToastUtil.longShow("修改手机号失败，请稍后重试");
                                        }
                                    }

                                    @Override
                                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                                        hideLoadingDialog();
                                        ToastUtil.longShow(message);
                                    }

                                    @NonNull
                                    @Override
                                    public Class getClazz() {
                                        return CommitSuccessEntity.class;
                                    }
                                });
                            }
                        });
                        // The cancel button closes the dialog and discards the input without
                        // sending anything.
                        publicInputDialog.setCancelButton("取消", new PublicInputDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(String inputStr) {
                                publicInputDialog.dismiss();
                            }
                        });
                        publicInputDialog.show();
                    }
                }
            });
        }
    }

    /**
     * A non-null order block overwrites every stored id, including with null when a value is
     * absent from the reply. A null block keeps the ids from the previous load. The order number
     * and submit time lines change only when their values are non-empty, so otherwise the earlier
     * text stays.
     */
    private void initPayInfo(BookingGetOrderDetailEntity.OrderInfo orderInfo) {
        if (orderInfo != null) {
            mFreeBookingOrderId = orderInfo.freeBookingOrderId;
            mBaseFlowId = orderInfo.baseFlowId;
            mIntentionId = orderInfo.intentionId;
            mDiagnoseDate = orderInfo.diagnoseDate;
            mConsultUrl = orderInfo.consultUrl;
            mProposalId = orderInfo.proposalId;
            // tips is set as is, so a missing tip clears the hint line.
            tvPayInfoHint.setText(orderInfo.tips);
            if (!TextUtils.isEmpty(orderInfo.freeBookingOrderId)) {
                tvPayInfoNumber.setText("订单编号：" + orderInfo.freeBookingOrderId);
            }
            if (!TextUtils.isEmpty(orderInfo.createTime)) {
                tvPayInfoCommitTime.setText("提交时间：" + orderInfo.createTime);
            }
        }
    }

    /**
     * Reached through the debounced listener set in BookingDetailV1Activity$$ViewInjector, which
     * is why the method is package-private. isFastClick adds a second guard against repeated taps.
     */
    @OnClick(R.id.tv_customer_service)
    void CustomerServiceClick() {
        if (!ClickUtils.isFastClick()) {
            Router.go(this, null, mConsultUrl, -1);
        }
    }

    /**
     * These strings are compared with btnType from the server, so the constant values, not their
     * names, must match the server. For example, GO_FLOW matches "toCommunication".
     */
    private interface ButtonType {
        //取消订单
        String CANCEL_ORDER = "cancelOrder";
        //催一催
        String HURRY_UP = "hurryUp";
        //催一催toast版
        String HURRY_UP_4_TOAST = "hurryUp4Toast";
        //修改时间
        String REVISION_TIME = "revisionTime";
        //获取备注
        String GET_REMARK = "getRemark";
        //重复备注
        String REPEAT_REMARK = "repeatRemark";
        //回访进度
        String RETURN_VIST = "returnVisit";
        //去底层页面
        String GO_FLOW = "toCommunication";
        //查看备注
        String LOOK_REMARK = "lookRemark";
        //获取备注新版
        String GET_REMARK_NEW = "getRemarkNew";


    }
}
