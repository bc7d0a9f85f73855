/*
 * Fills one order row with doctor, patient, time, place, fee or tip text and a coloured status,
 * and handles taps on the row's single bottom button. bindData copies the entity into the injected
 * views and stores the order id, doctor id, doctor name and share texts in fields; the click,
 * payment, dialog and share code reads those fields instead of the entity. A tap is routed by the
 * button's visible label. For payment, the code first asks the server whether the order has timed
 * out, then shows the overdue dialog or fetches payment info and hands off to payment. An
 * evaluation label opens the matching evaluation screen. A bottom share sheet sends the stored
 * share texts to the chosen channel.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.privatehospital.AdditionalEvaluatActivity;
import com.selvotec.biz.privatehospital.EvaluationFirstPageActivity;
import com.selvotec.biz.privatehospital.OrderListFragment;
import com.selvotec.biz.privatehospital.api.OrderQueryApi;
import com.selvotec.biz.privatehospital.api.RegistrPayInfoApi;
import com.selvotec.biz.privatehospital.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.privatehospital.entity.OrderListEntity;
import com.selvotec.biz.privatehospital.entity.OrderQueryEntity;
import com.selvotec.biz.privatehospital.utils.ReportSuccessShareListener;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OrderListItemAdapter extends AbsAdapterItem<OrderListEntity.OrderList> implements View.OnClickListener {

    @InjectView(R.id.iv_doctor_head)
    ImageView doctorIcon;

    @InjectView(R.id.tv_doctor_name)
    TextView doctorName;

    @InjectView(R.id.tv_order_status)
    TextView orderStatus;

    @InjectView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @InjectView(R.id.tv_order_content)
    TextView tv_order_content;

    @InjectView(R.id.tv_order_time)
    TextView orderTime;

    @InjectView(R.id.tv_order_patient_name)
    TextView patientName;

    @InjectView(R.id.tv_order_place_name)
    TextView orderPlace;

    @InjectView(R.id.tv_doctor_hospital)
    TextView doctorHospital;

    @InjectView(R.id.tv_doctor_department)
    TextView doctorDepartment;

    @InjectView(R.id.bottom_btn_one)
    TextView bottom_btn_one;

    @InjectView(R.id.rl_bottom_btn)
    RelativeLayout btnLayout;

    /**
     * These three are overwritten only when bindData gets a non-null entity, so a null entity
     * leaves the previous order's ids in place.
     */
    private String mOrderId;
    private String mDoctorId;
    private String mDoctorName;
    private Activity mActivity;
    /**
     * Holds the share sheet built by showSharePop so PopClickListener can dismiss it after a share
     * starts.
     */
    private Dialog dialog;
    private String shareUrl;
    private String shareContent;
    private String shareTitle;
    /**
     * Built on the first timeout and reused afterwards, so later timeouts on this row show the
     * same dialog instance.
     */
    private GeneralDialog orderOverduelDialog;
    private OrderListFragment fragment;

    private UMShareListener mUMShareListener = new ReportSuccessShareListener(mOrderId);
    private static final String ISSHOWCOMMENT = "1";


    /**
     * The fragment provides the fragment manager that the loading dialog is shown on, and it
     * receives the registration order id before payment.
     */
    public OrderListItemAdapter(Activity mActivity, OrderListFragment fragment) {
        this.mActivity = mActivity;
        this.fragment = fragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_private_hospital_order_list;
    }

    @Override
    public void init(View contentView) {
        // Must run before bindData, because bindData writes straight into the injected view
        // fields.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(OrderListEntity.OrderList entity) {
        OrderListEntity.ShareInfo shareInfo = entity == null ? null : entity.shareInfo;
        // A null entity or a null shareInfo falls back to the default share texts.
        shareTitle = shareInfo == null || shareInfo.title ==null ? "用好大夫在线，预约天下名医！" : shareInfo.title;
        shareContent = shareInfo == null || shareInfo.desc==null ? "为了解决患者约不上专家的问题，很多名医在好大夫在线开通了挂号服务，大家可以直接预约专家的门诊了！" : shareInfo.desc;
        shareUrl = shareInfo == null || shareInfo.url==null ? "http://dev.m.clinic.example/touch/reservation/hospital" :shareInfo.url;
        // The share fields above are set even for a null entity; only the view binding and the id
        // fields are skipped.
        if (entity == null) {
            UtilLog.e("orderList: OrderListPediatricsEntity is null");
        } else {
            // A blank icon sets the default head resource directly. Otherwise the image helper
            // loads the URL and gets the same drawable as its third argument, so a row bound again
            // never keeps the previous doctor's picture.
            if (StringUtils.isBlank(entity.icon)) {
                doctorIcon.setImageResource(R.drawable.icon_default_doctor_head);
            } else {
                HelperFactory.getInstance().getImaghelper().load(entity.icon, doctorIcon, R.drawable.icon_default_doctor_head);
            }
            // Each text goes through StrUtils.isBlank, and its return value is what the view
            // shows.
            doctorName.setText(StrUtils.isBlank(entity.doctorName));
            orderTime.setText(StrUtils.isBlank(entity.meetingTime));
            doctorHospital.setText(StrUtils.isBlank(entity.hospitalName));
            orderPlace.setText(StrUtils.isBlank(entity.location));
            doctorDepartment.setText(StrUtils.isBlank(entity.hospitalFaculty));
            patientName.setText(StrUtils.isBlank(entity.patientName));
            String content;
            // Example: an orderPrice of "150" gives "费用：150元", while a blank price leaves only the
            // "费用：" label with no amount.
            if (StringUtils.isBlank(entity.orderPrice)) {
                content = "费用：";
            } else {
                content = "费用：" + entity.orderPrice + "元";
            }
            //订单列表条目展示 展示文案tips替换原来的价格展示
            if (!TextUtils.isEmpty(entity.commentTips)){
                tv_order_content.setText(entity.commentTips);
                // Both branches set a colour, grey for tips and black for the fee, so a row bound
                // again never keeps the colour of its earlier order.
                tv_order_content.setTextColor(Color.parseColor("#969696"));
            }else {
                // 没有 则走原来的订单展示
                tv_order_content.setText(content);
                tv_order_content.setTextColor(Color.parseColor("#000000"));
            }
            orderStatus.setText(StrUtils.isBlank(entity.statusDesc));
            bottom_btn_one.setText(StrUtils.isBlank(entity.statusBtn));
            // status must be non-null. Codes "5", "7" and "11" draw the status label in grey and
            // every other code in orange; for example, status "3" is orange.
            if (entity.status.equals("5") || entity.status.equals("7") || entity.status.equals("11")) {
                orderStatus.setTextColor(Color.parseColor("#969696"));
            } else {
                orderStatus.setTextColor(Color.parseColor("#ff8c28"));
            }
            mOrderId = entity.orderId;
            mDoctorName = entity.doctorName;
            mDoctorId = entity.doctorId;
            initOrderContent(entity);
        }
    }

    private void initOrderContent(OrderListEntity.OrderList entity) {
        // The button row is shown only when statusBtn is non-empty, which is also the text onClick
        // compares against, so an order with no action label has no button at all.
        if (!TextUtils.isEmpty(entity.statusBtn)) {
            btnLayout.setVisibility(View.VISIBLE);
        } else {
            btnLayout.setVisibility(View.GONE);
        }
    }


    private static final String ISSHOWNEEDPAYNOTICE = "1";
    private static final String ISSHOWSHARE = "1";

    @Override
    @OnClick({R.id.bottom_btn_one})
    public void onClick(View v) {
        // The clicked view is passed to MobileDispatcher.monitorListener before any action runs,
        // in this handler and in every other click handler in the file.
        List<Object> args = new ArrayList<>();
        args.add(v);
        MobileDispatcher.monitorListener(args, "com/selvotec/biz/privatehospital/adapter/OrderListItemAdapter", "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.bottom_btn_one:
                // Actions are chosen by the button's trimmed label text, which bindData filled
                // from statusBtn. A label that matches none of these strings does nothing beyond
                // the monitor call. "去评价" and "重新评价" both open the first evaluation page for
                // mOrderId, and "去追评" and "重新追评" both open the follow-up evaluation page.
                String btnContent = bottom_btn_one.getText().toString().trim();
                if (btnContent.equals("去支付")) {
                    // The pay path logs an analytics event and then starts the timeout check,
                    // which shows the loading dialog.
                    MobclickAgent.onEvent(mActivity,"UMengPrivateHospitalMyRegisterGotoPay");
                    gotoQueryPay();
                } else if (btnContent.equals("去分享")) {
                } else if (btnContent.equals("去评价")) {
                    UmengUtil.umengClick(mActivity,"UMengPrivateHospitalMyRegisterGotoConsult");
                    EvaluationFirstPageActivity.startActivity(mActivity, mOrderId);
                } else if (btnContent.equals("重新评价")) {
                    UmengUtil.umengClick(mActivity,"UMengPrivateHospitalMyRegisterGotoConsult");
                    EvaluationFirstPageActivity.startActivity(mActivity, mOrderId);
                } else if (btnContent.equals("去追评")) {
                    UmengUtil.umengClick(mActivity,"UMengPrivateHospitalMyRegisterGotoConsult");
                    AdditionalEvaluatActivity.startActivity(mActivity, mOrderId);
                } else if (btnContent.equals("重新追评")) {
                    UmengUtil.umengClick(mActivity,"UMengPrivateHospitalMyRegisterGotoConsult");
                    AdditionalEvaluatActivity.startActivity(mActivity, mOrderId);
                }
                break;
        }
    }

    /**
     * 判断是否支付超时
     */
    private void gotoQueryPay() {
        // The loading dialog shown here is dismissed in this method on an error or a timeout. When
        // the order has not timed out it stays up until gotoPay's callback dismisses it, so one
        // spinner covers both network calls.
        LoadingDialog.getLoadingDialogInstance().show(fragment.getFragmentManager(), mActivity.getString(R.string.biz_loading_str));
        HelperFactory.getInstance().getAPIHelper().putAPI(new OrderQueryApi(new OrderQueryApi.OrderQueryAPIRequest(mOrderId) {
        }, new OrderQueryApi.OrderQueryRequestAPIRespone() {
            @Override
            public void onSuccess(OrderQueryEntity entity) {
                // Only isTimeOut "1" counts as timed out; any other value, including null, goes on
                // to payment.
                if ("1".equals(entity.content.isTimeOut)) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    // show dialog
                    OrderOverdueDialog();
                } else {
                    gotoPay();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // On failure the server's error message is shown as a long toast after the spinner
                // is removed.
                ToastUtil.longShow(errorMessage);
            }
        }));
    }

    /**
     * 拿过去orderId支付信息
     */
    private void gotoPay() {
        RegistrPayInfoApi registrPayInfoApi = new RegistrPayInfoApi(new RegistrPayInfoApi.Request() {
            @Override
            public String getOrderId() {
                // Returns the field's value at the moment the API asks for it, not a copy taken
                // when the request was built.
                return mOrderId;
            }
        }, new RegistrPayInfoApi.Response() {
            @Override
            public void onSuccess(GetOrderPayMsgEntity entity) {
                // All of the success handling, including dismissing the loading dialog, is skipped
                // when the activity is null or finishing.
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (entity.content != null) {
                        // The registration order id is stored on the fragment before the hand-off
                        // to payment. A response with null content skips this step but still calls
                        // gotoPay with the entity, together with the number 8.
                        fragment.setRegisterOrderId(entity.content.registrOrderId);
                    }
                    RegistrPayInfoApi.gotoPay(mActivity, 8, entity);
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                }
            }
            @Override
            public void onError(int errorCode, String errorMessage) {
                // The loading dialog is dismissed, then the base handling runs.
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                super.onError(errorCode, errorMessage);
            }
        });

        HelperFactory.getInstance().getAPIHelper().putAPI(registrPayInfoApi);
    }

    public void OrderOverdueDialog() {
        // Does nothing while the dialog exists and is showing, so repeated timeouts never stack
        // dialogs; the dialog is built only on the first call.
        if (orderOverduelDialog == null || !orderOverduelDialog.isShowing()) {
            if (orderOverduelDialog == null) {
                // A touch outside does not close the dialog. The positive cancel button only
                // reports the click, while the negative re-order button opens the doctor's
                // outpatient page for mDoctorId and finishes the hosting activity.
                orderOverduelDialog = new GeneralDialog(mActivity).builder()
                        .setTitle(mActivity.getString(R.string.note1))
                        .setCancelableOnTouchOutside(false)
                        .setMsg(mActivity.getString(R.string.private_hospital_orderdetail_overdue))
                        .setPositiveButton(mActivity.getString(com.fenratia.zhumu.R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> args = new ArrayList<>();
                                args.add(v);
                                MobileDispatcher.monitorListener(args, "com/selvotec/biz/privatehospital/adapter/OrderListItemAdapter$6", "onClick", "onClick(Landroid/view/View;)V");
                            }
                        }).setNegativeButton(mActivity.getString(R.string.private_hospital_order_again), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> args = new ArrayList<>();
                                args.add(v);
                                MobileDispatcher.monitorListener(args, "com/selvotec/biz/privatehospital/adapter/OrderListItemAdapter$5", "onClick", "onClick(Landroid/view/View;)V");
                                DoctorOutpatientInfoActivity.start(mActivity, mDoctorId);
                                mActivity.finish();
                            }
                        });
            }
            orderOverduelDialog.show();
        }
    }

    /**
     * 弹出窗口分享
     */
    private void showSharePop() {
        // Inflates the four-channel share layout; each channel row gets its own PopClickListener,
        // and the listener picks the channel by view id.
        View contentView = View.inflate(mActivity, R.layout.biz_vip_share_four_dialog, null);
        LinearLayout mLlShareToWechat = (LinearLayout) contentView.findViewById(R.id.ll_share_to_wechat);
        LinearLayout mLlShareToFriendsCircle = (LinearLayout) contentView.findViewById(R.id.ll_share_to_friends_circle);
        LinearLayout mLlShareToQQFriends = (LinearLayout) contentView.findViewById(R.id.ll_share_to_qq_friends);
        LinearLayout mLlShareToQzone = (LinearLayout) contentView.findViewById(R.id.ll_share_to_qzone);
        TextView mShareTitle = (TextView) contentView.findViewById(R.id.share_title);
        mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
        mLlShareToQQFriends.setOnClickListener(new PopClickListener());
        mLlShareToQzone.setOnClickListener(new PopClickListener());
        mLlShareToWechat.setOnClickListener(new PopClickListener());
        mShareTitle.setText("把挂号服务分享给更多需要的人");
        // The sheet is kept in the dialog field so the listener can dismiss it. Bottom gravity
        // with zero x and y offsets places it flush with the bottom edge.
        dialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Every channel runs the same steps. Without a network connection it shows a toast and
     * returns, leaving the sheet open. Otherwise it shares shareUrl, shareTitle and shareContent
     * from the last bindData to that channel, reports the result through mUMShareListener, and
     * then dismisses the sheet.
     */
    private class PopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            List<Object> args = new ArrayList<>();
            args.add(v);
            MobileDispatcher.monitorListener(args, "com/selvotec/biz/privatehospital/adapter/OrderListItemAdapter$PopClickListener", "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.ll_share_to_wechat:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    new WebShareBuilder(mActivity)
                            .setShareMedias(SHARE_MEDIA.WEIXIN)
                            .setCallback(mUMShareListener)
                            .setUrl(shareUrl)
                            .setTitle(shareTitle)
                            .setText(shareContent)
                            .doShare();
                    dialog.dismiss();
                    break;

                case R.id.ll_share_to_friends_circle:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    new WebShareBuilder(mActivity)
                            .setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(mUMShareListener)
                            .setUrl(shareUrl)
                            .setTitle(shareTitle)
                            .setText(shareContent)
                            .doShare();
                    dialog.dismiss();
                    break;

                case R.id.ll_share_to_qq_friends:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    new WebShareBuilder(mActivity)
                            .setShareMedias(SHARE_MEDIA.QQ)
                            .setCallback(mUMShareListener)
                            .setUrl(shareUrl)
                            .setTitle(shareTitle)
                            .setText(shareContent)
                            .doShare();
                    dialog.dismiss();
                    break;

                case R.id.ll_share_to_qzone:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    new WebShareBuilder(mActivity)
                            .setShareMedias(SHARE_MEDIA.QZONE)
                            .setCallback(mUMShareListener)
                            .setUrl(shareUrl)
                            .setTitle(shareTitle)
                            .setText(shareContent)
                            .doShare();
                    dialog.dismiss();
                    break;
            }
        }
    }
}
