/*
 * Shows one member-club order fetched by its id and lets the user pay, cancel, open the linked
 * flow or open the member-club page. startActivity puts the id in the intent; onViewCreated
 * injects the views, reads the id and calls requestMemberClubDetail. That request's success
 * handler saves ids, links and status into fields, then has refreshTemplateView fill the views and
 * choose which buttons show. Clicks read those saved fields, so they act on the last successful
 * load. Paying goes through CommonPayActivity under REQUEST_PAY, and each finished cancel request
 * reloads the detail; pay and cancel share one lazily created loading dialog.
 */
package com.selvotec.memberclub;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.libs.router.Router;
import com.selvotec.memberclub.entity.MemberClubOrderDetailEntity;
import com.selvotec.memberclub.entity.MemberClubPayOrderEntity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import java.util.ArrayList;

/**
 * 会员俱乐部 订单详情页
 */
public class MemberClubOrderDetailActivity extends BaseActivity {
    /**
     * Order status codes kept as strings; cancelOrder compares status with WAIT_PAY to choose its
     * confirmation text.
     */
    private static final String WAIT_PAY = "1";
    private static final String CANCEL = "2";
    private static final String WAIT_ACCEPT = "3";
    private static final String IN_PROGRESS = "4";
    private static final String WAIT_START = "5";
    private static final String REFUNDED = "6";
    private static final String DONE = "7";
    private static final String REFUNDING = "8";
    /*投诉意见箱*/
    @InjectView(R.id.iv_suggestion_box)    ImageView ivSuggestionBox;
    @InjectView(R.id.tv_yellow_tip)    TextView tvYellowTip;
    @InjectView(R.id.ll_yellow_tip)    LinearLayout llYellowTip;
    @InjectView(R.id.tv_order_type)    TextView tvOrderType;
    @InjectView(R.id.tv_order_status)    TextView tvOrderStatus;
    @InjectView(R.id.tv_doctor_info_title)    TextView tvDoctorInfoTitle;
    @InjectView(R.id.tv_doctor_info)    TextView tvDoctorInfo;
    @InjectView(R.id.ll_doctor_info)    LinearLayout llDoctorInfo;
    @InjectView(R.id.tv_price_title)    TextView tvPriceTitle;
    @InjectView(R.id.tv_price)    TextView tvPrice;
    @InjectView(R.id.ll_price)    LinearLayout llPrice;
    @InjectView(R.id.tv_patient_info_title)    TextView tvPatientInfoTitle;
    @InjectView(R.id.tv_pregnancy)    TextView tvPregnancy;
    @InjectView(R.id.tv_basic_info_title)    TextView tvBasicInfoTitle;
    @InjectView(R.id.tv_patient_info)    TextView tvPatientInfo;
    @InjectView(R.id.tv_disease_name_title)    TextView tvDiseaseNameTitle;
    @InjectView(R.id.tv_disease_name)    TextView tvDiseaseName;
    @InjectView(R.id.tv_hope_help_title)    TextView tvHopeHelpTitle;
    @InjectView(R.id.tv_hope_help)    TextView tvHopeHelp;
    @InjectView(R.id.ll_hope_help)    LinearLayout llHopeHelp;
    @InjectView(R.id.tv_disease_description_title)    TextView tvDiseaseDescriptionTitle;
    @InjectView(R.id.tv_disease_change_title)    TextView tvDiseaseChangeTitle;
    @InjectView(R.id.tv_disease_change)    TextView tvDiseaseChange;
    @InjectView(R.id.ll_hospital)    LinearLayout llHospital;
    @InjectView(R.id.tv_hospital)    TextView tvHospital;
    @InjectView(R.id.tv_disease_duration_title)    TextView tvDiseaseDurationTitle;
    @InjectView(R.id.tv_disease_duration)    TextView tvDiseaseDuration;
    @InjectView(R.id.tv_disease_detail)    TextView tvDiseaseDetail;
    @InjectView(R.id.gv_attachments)    XGridView gvAttachments;
    @InjectView(R.id.ll_disease_description)    LinearLayout llDiseaseDescription;
    @InjectView(R.id.tv_order_id)    TextView tvOrderId;
    @InjectView(R.id.tv_order_time)    TextView tvOrderTime;
    @InjectView(R.id.tv_pay_time)    TextView tvPayTime;
    @InjectView(R.id.btn_goto_member)    Button btnGotoMember;
    @InjectView(R.id.btn_cancel_order)    Button btnCancelOrder;
    @InjectView(R.id.btn_goto_flow)    Button btnGotoFlow;
    @InjectView(R.id.btn_goto_pay)    Button btnGotoPay;
    @InjectView(R.id.ll_bottom)    LinearLayout llBottom;
    @InjectView(R.id.layout_main)    LinearLayout layoutMain;

    /**
     * Request code for the pay screen; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_PAY = 1008;
    /**
     * Intent extra key shared by startActivity and onViewCreated.
     */
    private static final String MEMBERCLUBORDER_ID = "memberClubOrderId";
    private String memberClubOrderId;
    /**
     * This field and the ids, links and status below it, except mLoadingDialog, are filled from
     * each successful detail response and read by the click handlers, cancelOrder and
     * onActivityResult; until the first load succeeds they are null.
     */
    private String baseFlowId;
    private String memberClubUrl;
    private String yellowTouchUrl;
    /**
     * Created on first use by requestPayInfo or requestCancelOrder and reused after that.
     */
    private LoadingDialog mLoadingDialog;
    private String memberClubId;
    private String status;
    private String patientId;
    private String leaderId;


    /**
     * Only the order id is passed; everything else on the screen comes from the detail request.
     */
    public static void startActivity(Context context, String memberClubOrderId) {
        Intent intent = new Intent(context, MemberClubOrderDetailActivity.class);
        intent.putExtra(MEMBERCLUBORDER_ID, memberClubOrderId);
        context.startActivity(intent);
    }

    @Override
    protected void onViewCreated(View rootView) {
        // Views are injected before the detail request starts, because its callback writes into
        // them.
        ButterKnife.inject(this);

        // If the extra is absent this is null, and every request below passes that null as the
        // order id.
        memberClubOrderId = getIntent().getStringExtra(MEMBERCLUBORDER_ID);

        requestMemberClubDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * One handler for all five clickable views, which the view injector binds with debouncing.
     * Each branch also proceeds only when Utils.isFastClick returns false.
     */
    @OnClick({R.id.btn_cancel_order, R.id.btn_goto_flow, R.id.btn_goto_member, R.id.btn_goto_pay, R.id.ll_yellow_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_goto_pay:
                if (!Utils.isFastClick()) {
                    requestPayInfo();
                }
                break;
            case R.id.btn_cancel_order:
                if (!Utils.isFastClick()) {
                    cancelOrder();
                }

                break;
            case R.id.btn_goto_flow:
                if (!Utils.isFastClick()) {
                    // baseFlowId comes from the last detail load; refreshTemplateView shows this
                    // button only when that id was non-empty.
                    MultiFlowActivity.startActivity(this,baseFlowId);
                }
                break;
            case R.id.btn_goto_member:
                if (!Utils.isFastClick()) {
                    // memberClubUrl is the link saved by the last detail load; this button shows
                    // only when isShowMemberClub was "1".
                    Router.go(this, null, memberClubUrl, -1);
                }
                break;
            case R.id.ll_yellow_tip:
                if (!Utils.isFastClick()) {
                    // yellowTouchUrl is saved by the last detail load; the row shows only when
                    // isShowYellow was "1".
                    Router.go(this, null, yellowTouchUrl, -1);
                }
                break;
        }
    }

    /**
     * 刷新模板
     *
     * @param content
     */
    private void refreshTemplateView(final MemberClubOrderDetailEntity.ContentEntity content) {
        // Every flag from the server is compared through "1".equals, so null or any value other
        // than "1" counts as off.
        if ("1".equals(content.isShowYellow)) {
            llYellowTip.setVisibility(View.VISIBLE);
            tvYellowTip.setText(content.textYellow);
        } else {
            llYellowTip.setVisibility(View.GONE);
        }

        tvOrderType.setText(content.orderType);
        tvOrderStatus.setText(content.statusDesc);

        //医生信息
        tvDoctorInfo.setText(content.doctorTeamName);

        //价格
        tvPrice.setText(content.price);

        tvPatientInfo.setText(content.patientName + " " + content.patientSex + " " + content.patientAge);
        tvDiseaseName.setText(content.diseaseName);

        //希望帮助
        if (content.diseaseDescribe != null && content.diseaseDescribe.clinicDest != null && content.diseaseDescribe.clinicDest.size() > 0) {
            // Items are joined with a newline between them and none after the last, so ["A", "B"]
            // becomes "A\nB". An absent or empty list hides the view.
            StringBuffer content2 = new StringBuffer();
            for (int i = 0; i < content.diseaseDescribe.clinicDest.size(); i++) {
                content2.append(content.diseaseDescribe.clinicDest.get(i));
                if (i != content.diseaseDescribe.clinicDest.size() - 1) {
                    content2.append("\n");
                }
            }
            tvHopeHelp.setText(content2);
            tvHopeHelp.setVisibility(View.VISIBLE);
        } else {
            tvHopeHelp.setVisibility(View.GONE);
        }

        //病情描述
        if (content.diseaseDescribe != null) {
            // When diseaseDescribe is null this whole block is skipped, and these views keep
            // whatever text they held before.
            tvDiseaseChange.setText(content.diseaseDescribe.diseaseChange);

            // The hospital row shows only when a hospital name is present; the faculty name
            // follows it after a space.
            if (!TextUtils.isEmpty(content.diseaseDescribe.hospitalName)) {
                tvHospital.setText(content.diseaseDescribe.hospitalName + " " + content.diseaseDescribe.facultyName);
                llHospital.setVisibility(View.VISIBLE);
            } else {
                llHospital.setVisibility(View.GONE);
            }
            tvDiseaseDuration.setText(content.diseaseDescribe.patientCourseTime);
            tvDiseaseDetail.setText("病情描述：" + content.diseaseDescribe.conditionDesc);
        }

        // The grid shows only when there is at least one image. One PhotoEntity list feeds both
        // the adapter and the click handler, which passes the tapped position on.
        if (content.diseaseDescribe != null && content.diseaseDescribe.imageUrls.size() != 0) {
            final ArrayList<PhotoEntity> mAttachments = getPhotos(content.diseaseDescribe.imageUrls);
            final PhotoAdapter mAttachmentAdapter = new PhotoAdapter(this, mAttachments);
            gvAttachments.setVisibility(View.VISIBLE);
            gvAttachments.setAdapter(mAttachmentAdapter);
            gvAttachments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    browseAttachment(content.diseaseDescribe.imageUrls, position, mAttachments);
                }
            });
        } else {
            gvAttachments.setVisibility(View.GONE);
        }

        // The order number shown is the id this screen was opened with, not a value from the
        // response.
        tvOrderId.setText("订单编号：" + memberClubOrderId);
        tvOrderTime.setText("下单时间：" + content.createOrderTime);

        // Pay time is hidden when empty or null, since TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(content.payTime)) {
            tvPayTime.setText("支付时间：" + content.payTime);
            tvPayTime.setVisibility(View.VISIBLE);
        } else {
            tvPayTime.setVisibility(View.GONE);
        }


        // Each action button's visibility is set again on every refresh, so a reload after paying
        // or cancelling can hide buttons that showed before.
        if ("1".equals(content.isNeedPay)) {
            btnGotoPay.setVisibility(View.VISIBLE);
        } else {
            btnGotoPay.setVisibility(View.GONE);
        }

        if ("1".equals(content.isCanCancel)) {
            btnCancelOrder.setVisibility(View.VISIBLE);
        } else {
            btnCancelOrder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content.baseFlowId)) {
            btnGotoFlow.setVisibility(View.VISIBLE);
        } else {
            btnGotoFlow.setVisibility(View.GONE);
        }

        if ("1".equals(content.isShowMemberClub)) {
            btnGotoMember.setVisibility(View.VISIBLE);
        } else {
            btnGotoMember.setVisibility(View.GONE);
        }

        // This must follow the four toggles above because it reads their new visibility. The
        // bottom bar hides only when all four buttons are GONE, and the yellow tip row plays no
        // part.
        if ((btnGotoPay.getVisibility() == View.GONE)
                && (btnCancelOrder.getVisibility() == View.GONE)
                && (btnGotoFlow.getVisibility() == View.GONE)
                && (btnGotoMember.getVisibility() == View.GONE)) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_club_order_detail;
    }

    /**
     * Maps each image to a PhotoEntity in the same order, copying thumbnailUrl and copying url
     * into net_url; an empty list gives an empty result.
     */
    private ArrayList<PhotoEntity> getPhotos(ArrayList<MemberClubOrderDetailEntity.ImageEntity> links) {
        ArrayList<PhotoEntity> photos = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.thumbnailUrl = links.get(i).thumbnailUrl;
            photoEntity.net_url = links.get(i).url;
            photos.add(photoEntity);
        }
        return photos;
    }

    /**
     * 浏览附件
     *
     * @param position
     * @param mAttachments
     */
    private void browseAttachment(ArrayList<MemberClubOrderDetailEntity.ImageEntity> links, int position, ArrayList<PhotoEntity> mAttachments) {
        // Builds a fresh list from links and finds the tapped entry in it with indexOf, which
        // compares through PhotoEntity.equals. The browser opens at that index with the fresh list
        // and the constant 21.
        final ArrayList<PhotoEntity> mPhotos = getPhotos(links);
        final int index = mPhotos.indexOf(mAttachments.get(position));
        BrowsePicturesActivity.startBrowsePicturesActivity(this, index, mPhotos, 21);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A resultCode of 1 opens the success screen with the ids saved by the last detail load.
        // Any other result for this request code reloads the detail, so status and buttons match
        // the server again.
        if (REQUEST_PAY == requestCode) {
            data.getStringExtra("STRING_RESULT");
            if (1 == resultCode) {
                MemberClubSuccessActivity.startActivity(this,memberClubId,leaderId,patientId,memberClubOrderId);
            } else {
                requestMemberClubDetail();
            }
        }
    }

    /**
     * 会员组-医生团队， 请求支付前的信息
     */
    private void requestPayInfo() {
        // Without a network only a toast is shown; no dialog appears and no request starts.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }

        // Same lazy setup as in requestCancelOrder; whichever runs first creates the dialog and
        // both reuse it.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.Creator.create(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();

        new BaseRequest.Builder()
                .api("patientmemberclub_payOrder")
                .put("orderId", memberClubOrderId)
                .put("userId", User.newInstance().getUserId() + "")
                .clazz(MemberClubPayOrderEntity.class)
                .request(new RequestCallbackV2<MemberClubPayOrderEntity>() {
                    @Override
                    public void onSuccess(long id, BaseRequest request, MemberClubPayOrderEntity response) {
                        // Both callbacks dismiss the dialog first, so it does not stay up once a
                        // reply or failure arrives.
                        mLoadingDialog.dismiss();

                        // A null content is taken to mean the order has changed: a toast is shown
                        // and the detail reloads.
                        if (response.content != null) {
                            // The pay screen starts only while this activity is not finishing; its
                            // result comes back to onActivityResult under REQUEST_PAY.
                            if (MemberClubOrderDetailActivity.this != null && !MemberClubOrderDetailActivity.this.isFinishing()) {
                                Intent inte = new Intent(MemberClubOrderDetailActivity.this, CommonPayActivity.class);
                                inte.putExtra("OrderNumber", response.content.totalOrderId);
                                inte.putExtra("OrderName", response.content.orderName);
                                inte.putExtra("ServiceType", response.content.orderType);
                                inte.putExtra("DrName", response.content.teamName);
                                // The price text is converted to a double, and text that does not
                                // parse is sent as 0.
                                inte.putExtra("TotalPayment", stringParseDouble(response.content.price));
                                inte.putExtra("PayTime", response.content.maxPayTime);
                                inte.putExtra("ClassName", response.content.className);
                                startActivityForResult(inte, REQUEST_PAY);
                            }
                        } else {
                            ToastUtil.shortShow("订单已发生变化");
                            requestMemberClubDetail();
                        }
                    }

                    @Override
                    public void onFailed(long id, BaseRequest request, MemberClubPayOrderEntity response) {
                        mLoadingDialog.dismiss();
                        // The server message is shown when there is a response and a fixed text
                        // otherwise. Either way the detail reloads.
                        if (response != null) {
                            ToastUtil.shortShow(response.msg);
                        } else {
                            ToastUtil.shortShow("订单已发生变化");
                        }
                        requestMemberClubDetail();
                    }
                });

    }

    /**
     * Parses a price string, for example "12.50" gives 12.5. Only NumberFormatException is caught,
     * so non-numeric text such as "abc" returns the starting value 0.
     */
    private double stringParseDouble(String th) {
        double price = 0;

        try {
            price = Double.parseDouble(th);
        } catch (NumberFormatException e) {

        }
        return price;
    }


    /**
     * 取消订单
     */
    private void cancelOrder() {
        String content;
        // An unpaid order gets a plain confirmation. Any other status, including null before the
        // first load, gets the text saying the fee goes back by the original route within one to
        // three working days.
        if (WAIT_PAY.equals(status)) {
            content = "确定取消吗？";
        } else {
            content = "确定取消订单么？费用会在1-3个工作日原路退回";
        }

        // The dialog cannot be closed by touching outside it. The negative listener's body is
        // empty, and only the positive button calls requestCancelOrder.
        GeneralDialog generalDialog = new GeneralDialog(this).builder()
                .setMsg(content)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCancelOrder();
                    }
                });

        generalDialog.show();
    }

    /**
     * 请求订单详情
     */
    private void requestMemberClubDetail() {
        // setStatus gets 2 before the request, 3 when content arrives, and 4 when content is null
        // or the request fails.
        this.setStatus(2);
        new BaseRequest.Builder()
                .api("patientmemberclub_orderDetail")
                .clazz(MemberClubOrderDetailEntity.class)
                .put("memberClubOrderId", memberClubOrderId)
                .callback(new RequestCallbackV2<MemberClubOrderDetailEntity>() {
                    @Override
                    public void onSuccess(long id, BaseRequest request, MemberClubOrderDetailEntity response) {
                        // Fields are saved before refreshTemplateView runs, so the click handlers
                        // and cancelOrder see values that match the screen. A null content or a
                        // failure leaves the previous values in place.
                        if (response.content != null) {
                            setStatus(3);
                            baseFlowId = response.content.baseFlowId;
                            memberClubUrl = response.content.memberClubUrl;
                            yellowTouchUrl = response.content.yellowTouchUrl;
                            patientId = response.content.patientId;
                            memberClubId = response.content.memberClubId;
                            leaderId = response.content.leaderId;
                            status = response.content.status;
                            refreshTemplateView(response.content);
                        } else {
                            setStatus(4);
                        }
                    }

                    @Override
                    public void onFailed(long id, BaseRequest request, MemberClubOrderDetailEntity response) {
                        setStatus(4);
                        if (response != null) {
                            ToastUtil.longShow(response.msg);
                        }
                    }
                }).request();
    }

    /**
     * 请求用户取消订单
     */
    private void requestCancelOrder() {
        // Shows the loading dialog shared with requestPayInfo, creating it on first use.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.Creator.create(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
        new BaseRequest.Builder()
                .api("patientmemberclub_cancelOrder")
                .clazz(CancelOrderEntity.class)
                .put("orderId", memberClubOrderId)
                .put("userId", User.newInstance().getUserId() + "")
                .callback(new RequestCallbackV2<CancelOrderEntity>() {
                    @Override
                    public void onSuccess(long id, BaseRequest request, CancelOrderEntity response) {
                        mLoadingDialog.dismiss();
                        // Only isCancelSuccess equal to "1" counts as success, and that path
                        // reloads without a toast. Any other reply, or a failure, shows the
                        // changed-order toast. Every outcome reloads the detail so status and
                        // buttons follow the server.
                        if (response.content != null && "1".equals(response.content.isCancelSuccess)) {
                            requestMemberClubDetail();
                        } else {
                            ToastUtil.shortShow("订单已发生变化");
                            requestMemberClubDetail();
                        }
                    }

                    @Override
                    public void onFailed(long id, BaseRequest request, CancelOrderEntity response) {
                        mLoadingDialog.dismiss();
                        ToastUtil.shortShow("订单已发生变化");
                        requestMemberClubDetail();
                    }
                }).request();
    }

    /**
     * Re-runs the same detail request made when the screen opens.
     */
    @Override
    public void onReload() {
        requestMemberClubDetail();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("订单详情");
    }

    /**
     * Reply of the cancel request. requestCancelOrder treats content.isCancelSuccess equal to "1"
     * as a successful cancel.
     */
    static class CancelOrderEntity extends ResponseEntity {
        public ContentEntity content;

        static class ContentEntity {
            public String isCancelSuccess;
        }

    }
}
