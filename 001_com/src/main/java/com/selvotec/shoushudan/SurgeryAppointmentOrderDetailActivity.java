/*
 * Shows one surgery appointment order, loaded by the surgeryId passed in the launching intent, and
 * offers the actions that fit its current status. Those actions are paying, cancelling, accepting
 * or joining a pre-surgery video, supplying records, complaining, viewing refunds and continuing a
 * conversation. Each onResume fetches the detail again. The response fills cached fields (order
 * id, type, status, doctor space id, medicare notice, flow id), and refreshTemplateView turns the
 * status string into the visibility and text of each section. Click handlers read the cached
 * fields, so before the first response arrives those fields are null. A successful cancel or
 * accept-video request, or a pay result other than 1, triggers a new fetch so the screen redraws
 * from the server's state.
 */
package com.selvotec.shoushudan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.patient.libs.zhumu.HDFZhuMuSDK;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.me.telcase.SupplyDataActivity;
import com.selvotec.shoushudan.entity.GetOrderInfoEntity;
import com.selvotec.shoushudan.entity.SurgeryDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SurgeryAppointmentOrderDetailActivity extends BaseActivity
{
    /**
     * These view fields are filled by the injector by id. They are null until ButterKnife.inject
     * runs in onViewCreated.
     */
    @InjectView(R.id.ll_cancel_or_accept)
    LinearLayout llCancelOrAccept;
    @InjectView(R.id.ll_cancel_notice)
    LinearLayout llCancelNotice;
    @InjectView(R.id.tv_order_finish_time)
    TextView     tvOrderFinishTime;
    @InjectView(R.id.tv_order_pay_time)
    TextView     tvOrderPayTime;
    @InjectView(R.id.tv_order_create_time)
    TextView     tvOrderCreateTime;
    @InjectView(R.id.tv_order_id)
    TextView     tvOrderId;
    @InjectView(R.id.rl_supplied_data)
    RelativeLayout    rlSuppliedData;
    @InjectView(R.id.tv_video_time)
    TextView     tvVideoTime;
    @InjectView(R.id.ll_hospital_container)
    LinearLayout llHospitalContainer;
    @InjectView(R.id.ll_supply_information)
    LinearLayout llSupplyInformation;
    @InjectView(R.id.tv_supply_detail)
    TextView     tvSupplyDetail;
    @InjectView(R.id.tv_go_supply_information)
    TextView     tvGoSupplyInformation;
    @InjectView(R.id.tv_pay)
    TextView     tvPay;
    @InjectView(R.id.tv_cancel_order)
    TextView     tvCancelOrder;
    @InjectView(R.id.tv_arrange_video)
    TextView     tvArrangeVideo;
    @InjectView(R.id.tv_progress)
    TextView     tvProgress;
    @InjectView(R.id.tv_yibao_tip)
    TextView     tvYiBaoTip;
    @InjectView(R.id.tv_continue_contact)
    TextView     tv_continue_contact;
    @InjectView(R.id.ll_appointed_hospital)
    LinearLayout llAppointedHospital;
    @InjectView(R.id.tv_doctor)
    TextView     tvDoctor;
    @InjectView(R.id.tv_expanse)
    TextView     tvExpanse;
    @InjectView(R.id.btn_complaint)
    Button       btnComplaint;
    @InjectView(R.id.btn_cancel_order)
    Button       btnCancelOrder;
    @InjectView(R.id.btn_supply_information)
    Button       btnSupplyInformation;
    @InjectView(R.id.tv_video)
    TextView     tvVideo;
    @InjectView(R.id.tv_video_hint)
    TextView     tvVideoHint;
    @InjectView(R.id.tv_hint_text)
    TextView     tv_hint_text;
    @InjectView(R.id.rl_expert_point)
    RelativeLayout    rl_expert_point;
    @InjectView(R.id.ll_anpai_hint)
    LinearLayout ll_anpai_hint;
    @InjectView(R.id.tv_anpai_hint)
    TextView     tv_anpai_hint;
    @InjectView(R.id.tv_tip)
    TextView     tvTip;

    /**
     * Copied from every detail response. A value of "0" or a blank value means there is no
     * conversation to continue, and both the continue-contact button and clickContinue check for
     * this.
     */
    public String mBaseFlowId         = "";

    /**
     * Sent together with orderId to the refund screen when the cancel notice is clicked.
     */
    private String orderType;

    /**
     * Created lazily by whichever of requestPayInfo or requestCancelOrder runs first, then reused
     * by both.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Built in initDialog and shown by gotoVideo while the room is joined. The video SDK callbacks
     * hide it.
     */
    private Dialog        mLoadingDialogVideo;

    private String        surgeryId;
    private String        patientId;
    private String        orderId;
    /**
     * The message shown in the medicare dialog when tv_yibao_tip is clicked.
     */
    public  String medicareNoticeContent;
    private String        spaceId;
    /**
     * The status string from the latest detail response. The rl_supplied_data click reads it to
     * pick the read-only flag.
     */
    private String status;

    /**
     * The request code used when launching the pay screen. onActivityResult only reacts to results
     * that carry this code.
     */
    public static final int REQUEST_PAY = 1008;

    /**
     * Puts surgeryId in the intent under "surgeryId", which is the key onViewCreated reads it back
     * with.
     */
    public static void startActivity(Context context, String surgeryId)
    {
        Intent intent = new Intent(context, SurgeryAppointmentOrderDetailActivity.class);
        intent.putExtra("surgeryId", surgeryId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_surgery_order_detail;
    }

    @Override
    protected void onViewCreated(View view)
    {
        // Injection has to come first, because every view field is null until it runs. surgeryId
        // is read here and sent by every request, so it must be set before onResume starts the
        // first fetch.
        ButterKnife.inject(this);
        surgeryId = getIntent().getStringExtra("surgeryId");
        initDialog();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The detail is fetched on every resume, not once. Coming back from the pay, refund,
        // supply or progress screens therefore shows the status as it is now.
        requestSurgeryDetail();
    }


    /**
     * One handler serves all eleven views wired by the injector, and the view id picks the case.
     * Every case except tv_yibao_tip also checks Utils.isFastClick, on top of the listener's own
     * debounce. tv_cancel_order and btn_cancel_order open the same confirmation dialog, and
     * tv_go_supply_information and btn_supply_information open the same supply screen.
     */
    @OnClick({R.id.btn_cancel_order, R.id.btn_complaint, R.id.btn_supply_information, R.id.ll_cancel_notice, R.id.rl_supplied_data, R.id.tv_arrange_video, R.id.tv_cancel_order, R.id.tv_go_supply_information, R.id.tv_pay, R.id.tv_progress, R.id.tv_yibao_tip})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_progress:
                // 预约手术审核进度
                if (!Utils.isFastClick())
                {
                    SurgeryAppointmentOrderProgressActivity.startActivity(this, surgeryId);
                }
                break;
            case R.id.ll_cancel_notice:
                if (!Utils.isFastClick())
                {
                    // orderId and orderType come from the last detail response. If this is clicked
                    // before any response has arrived, both are null.
                    CommonRefundActivity.startActivity(this,orderId,orderType);
                }
                break;
            case R.id.tv_pay:
                if (!Utils.isFastClick())
                {
                    requestPayInfo();
                }
                break;
            case R.id.tv_cancel_order:
                if (!Utils.isFastClick())
                {
                    cancelOrder();
                }
                break;
            case R.id.tv_arrange_video:
                if (!Utils.isFastClick())
                {
                    acceptVideo();
                }
                break;
            case R.id.btn_complaint:
                if (!Utils.isFastClick())
                {
                    // spaceId is only set when a response carries spaceInfo, so it may still hold
                    // a value from an earlier response.
                    SuggestionActivity.startActivity(this, "doctor", spaceId, surgeryId, "surgery", surgeryId, "surgery");
                }
                break;
            case R.id.btn_cancel_order:
                if (!Utils.isFastClick())
                {
                    cancelOrder();
                }
                break;
            case R.id.btn_supply_information:
                if (!Utils.isFastClick())
                {
                    SupplyDataActivity.startActivity(this, surgeryId, "SurgeryAppointmentOrderDetailActivity", "");
                }
                break;
            case R.id.rl_supplied_data:
                if (!Utils.isFastClick())
                {
                    // The flag is true only for NeedPay, WaitAccept, WaitSupplyBingLi and
                    // WaitDoctorConfirm. For example, a status of "Done" opens the screen with
                    // false. A null status, as before the first load, also gives false, because
                    // getStatus().equals(null) is false.
                    if(SurgeryOrderStatus.NEED_PAY.getStatus().equals(status)
                            || SurgeryOrderStatus.WAIT_ACCEPT.getStatus().equals(status)
                            || SurgeryOrderStatus.WAIT_SUPPLY_BINGLI.getStatus().equals(status)
                            || SurgeryOrderStatus.WAIT_DOCTOR_CONFIRM.getStatus().equals(status)){
                        SurgeryAppointmentSuppliedDataActivity.startActivity(this, surgeryId,true);
                    }else {
                        SurgeryAppointmentSuppliedDataActivity.startActivity(this, surgeryId,false);
                    }

                }
                break;
            case R.id.tv_go_supply_information:
                if (!Utils.isFastClick())
                {
                    SupplyDataActivity.startActivity(this, surgeryId, "SurgeryAppointmentOrderDetailActivity", "");
                }
                break;
            case R.id.tv_yibao_tip:
                // The dialog cannot be cancelled by a touch outside it or by the back key. The
                // button's listener only reports the click to MobileDispatcher.monitorListener.
                new GeneralDialog(this).builder().setMsg(medicareNoticeContent).setTitle("医保说明")
                        .setCancelableOnTouchOutside(false)
                        .setCancelable(false).setNegativeButton("知道了", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/shoushudan/SurgeryAppointmentOrderDetailActivity$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                }).show();
                break;
        }
    }

    /**
     * Redraws the whole page from one response in a single pass. Most sections set both their
     * visible and hidden states, so a redraw after a status change hides the parts that no longer
     * apply. There are two exceptions. tvDoctor keeps its previous text when spaceInfo is null,
     * and the three bottom buttons keep their old visibility when the status matches none of the
     * enum values.
     */
    private void refreshTemplateView(final SurgeryDetailEntity entity)
    {
        mBaseFlowId = entity.content.baseFlowId;

        // 订单取消说明
        if (SurgeryOrderStatus.CANCEL.getStatus().equals(entity.content.status)  && !TextUtils.isEmpty(entity.content.payTime))
        {
            llCancelNotice.setVisibility(View.VISIBLE);
            tvTip.setText("订单已取消，查看退款详情");
        }
        else
        {
            llCancelNotice.setVisibility(View.GONE);
        }
        tvProgress.setText(entity.content.statusDesc);
        // This block runs after the cancel block and overrides it for Done. With isPartRefund
        // equal to "1", the notice shows the partial refund text. Any other value, including null,
        // hides it.
        if(SurgeryOrderStatus.DONE.getStatus().equals(entity.content.status)){
            if(TextUtils.equals("1",entity.content.isPartRefund)){
                llCancelNotice.setVisibility(View.VISIBLE);
                tvTip.setText("手术安排费已退款，查看退款详情");
            }else{
                llCancelNotice.setVisibility(View.GONE);
            }
        }

        if (SurgeryOrderStatus.NEED_PAY.getStatus().equals(entity.content.status))
        {
            tvPay.setVisibility(View.VISIBLE);
        }
        else
        {
            tvPay.setVisibility(View.GONE);
        }

        // 进入视频
        if (SurgeryOrderStatus.WAIT_VIDEO.getStatus().equals(entity.content.status)
                || SurgeryOrderStatus.WAIT_VIDEO_CONFIRM.getStatus().equals(entity.content.status))
        {
            // 尚未分配视频房间时，点击只提示等待
            if (TextUtils.isEmpty(entity.content.roomId))
            {
                // The grey button still reacts to clicks. Its dialog's button calls onReload, so
                // once the server assigns a room the next load switches to the blue branch.
                tvVideo.setVisibility(View.VISIBLE);
                tvVideo.setText("进入视频");
                tvVideo.setBackgroundResource(R.drawable.shape_rect_b_cccccc_s_0_r_5dp);
                tvVideo.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Each listener in this file reports its click to
                        // MobileDispatcher.monitorListener, passing the view and a class and
                        // method descriptor, before doing its own work.
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/shoushudan/SurgeryAppointmentOrderDetailActivity$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        final GeneralDialog generalDialog = new GeneralDialog(
                                SurgeryAppointmentOrderDetailActivity.this).builder();
                        generalDialog.setMsg("未到预约视频时间，请耐心等待");
                        generalDialog.setNegativeButton("我知道了", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                List<Object> list = new ArrayList<>();
                                list.add(view);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/shoushudan/SurgeryAppointmentOrderDetailActivity$2$1", "onClick",
                                        "onClick(Landroid/view/View;)V");
                                generalDialog.dissmiss();
                                onReload();
                            }
                        });
                        generalDialog.show();
                    }
                });
                tvVideoHint.setVisibility(View.VISIBLE);
                tvVideoHint.setText(entity.content.waitVideoDesc);

            }
            else
            {
                // entity is final and captured by the listener, so a click uses the roomId and
                // patientName from the load that set this listener.
                tvVideo.setText("进入视频诊室");
                tvVideo.setBackgroundResource(R.drawable.shape_rect_b_48aeff_s_0_r_5dp);
                tvVideo.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/shoushudan/SurgeryAppointmentOrderDetailActivity$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                        gotoVideo(entity.content.roomId, entity.content.patientName);
                    }
                });
                tvVideo.setVisibility(View.VISIBLE);
                tvVideoHint.setVisibility(View.GONE);
            }

        }
        else
        {
            tvVideo.setVisibility(View.GONE);
            tvVideoHint.setVisibility(View.GONE);
        }

        if (SurgeryOrderStatus.WAIT_SUPPLY_BINGLI.getStatus().equals(entity.content.status)
                || SurgeryOrderStatus.WAIT_DOCTOR_CONFIRM.getStatus().equals(entity.content.status))
        {
            // Both statuses show the doctor's reply in tvSupplyDetail. Any other status hides the
            // whole block, including the go-supply link.
            llSupplyInformation.setVisibility(View.VISIBLE);
            tvSupplyDetail.setText(entity.content.spaceReply);
            // Only WaitDoctorConfirm hides the go-supply link; WaitSupplyBingLi shows it again on
            // later reloads.
            if (SurgeryOrderStatus.WAIT_DOCTOR_CONFIRM.getStatus().equals(entity.content.status))
            {
                tvGoSupplyInformation.setVisibility(View.GONE);
            }
            else
            {
                tvGoSupplyInformation.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            llSupplyInformation.setVisibility(View.GONE);
        }

        // StringUtils.isNotBlank is false for null, "" and whitespace-only text, and in each of
        // those cases the hint row is hidden.
        if (StringUtils.isNotBlank(entity.content.mShowAnPai))
        {
            tv_anpai_hint.setText(entity.content.mShowAnPai);
            ll_anpai_hint.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_anpai_hint.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(entity.content.mReturnPrice))
        {
            tv_hint_text.setText(entity.content.mReturnPrice);
            tv_hint_text.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_hint_text.setVisibility(View.GONE);
        }

        // 指定医院和上门安排
        if (isShowAppointedSchedule(entity) || entity.content.surgerySites == null
                || entity.content.surgerySites.size() <= 0)
        {
            llAppointedHospital.setVisibility(View.GONE);
        }
        else
        {
            llAppointedHospital.setVisibility(View.VISIBLE);
            // 清空所有视图
            llHospitalContainer.removeAllViews();
            View view;
            int size = entity.content.surgerySites.size();
            for (int i = 0; i < size; i++)
            {
                // 动态加载布局
                // 联系人名称过长时使用多行布局
                if (!TextUtils.isEmpty(entity.content.surgerySites.get(i).contactName)
                        && entity.content.surgerySites.get(i).contactName.length() >= 10)
                {
                    view = View.inflate(SurgeryAppointmentOrderDetailActivity.this,
                            R.layout.activity_surgery_order_detail_contact_multi_line, null);
                }
                else
                {
                    view = View.inflate(SurgeryAppointmentOrderDetailActivity.this,
                            R.layout.activity_surgery_order_detail_contact, null);
                }
                TextView tv_yibao_tag = (TextView) view.findViewById(R.id.tv_yibao_tag);
                TextView tvHospital = (TextView) view.findViewById(R.id.tv_hospital);
                TextView tvExpanseDetail = (TextView) view.findViewById(R.id.tv_expanse_detail);
                TextView tvChuZhen = (TextView) view.findViewById(R.id.tv_chuzhen);
                TextView tvSurgeryPrice = (TextView) view.findViewById(R.id.tv_surgery_price);
                TextView tvSurgeryTime = (TextView) view.findViewById(R.id.tv_surgery_time);
                LinearLayout llContact = (LinearLayout) view.findViewById(R.id.ll_contact);
                TextView tvContact = (TextView) view.findViewById(R.id.tv_contact);
                final TextView tvCall = (TextView) view.findViewById(R.id.tv_call);

                tvHospital.setText(entity.content.surgerySites.get(i).hospitalName);

                // The tag shows unless isYiBao is "-1" or the display text is blank. A null
                // isYiBao counts as not "-1".
                if (!"-1".equals(entity.content.surgerySites.get(i).isYiBao) && StringUtils.isNotBlank(entity.content.surgerySites.get(i).isYiBaoStr))
                {
                    tv_yibao_tag.setVisibility(View.VISIBLE);
                    tv_yibao_tag.setText("是否支持医保 "+entity.content.surgerySites.get(i).isYiBaoStr);
                }
                else
                {
                    tv_yibao_tag.setVisibility(View.GONE);
                }


                // Only sites whose isPrimary is "0" show the price explanation and the visit-fee
                // line.
                if (TextUtils.equals("0", entity.content.surgerySites.get(i).isPrimary))
                {
                    tvExpanseDetail.setVisibility(View.VISIBLE);
                    tvChuZhen.setVisibility(View.VISIBLE);
                    tvExpanseDetail.setText(entity.content.surgerySites.get(i).priceExplain);
                    tvChuZhen.setText("出诊费用          " + entity.content.surgerySites.get(i).price + "元");
                }
                else
                {
                    tvExpanseDetail.setVisibility(View.GONE);
                    tvChuZhen.setVisibility(View.GONE);
                }
                tvSurgeryPrice.setText("预计手术费用 " + entity.content.surgerySites.get(i).estimatedPrice + "元");
                tvSurgeryTime.setText("预计手术时间 " + entity.content.surgerySites.get(i).estimatedTime + "");

                // Contact details appear only once the order is Done. Within that, the name and
                // the call button are each hidden when their own field is empty.
                if (SurgeryOrderStatus.DONE.getStatus().equals(entity.content.status))
                {
                    llContact.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(entity.content.surgerySites.get(i).contactName))
                    {
                        tvContact.setVisibility(View.GONE);
                    }
                    else
                    {
                        tvContact.setVisibility(View.VISIBLE);
                        tvContact.setText(entity.content.surgerySites.get(i).contactName);
                    }
                    if (TextUtils.isEmpty(entity.content.surgerySites.get(i).contactMobile))
                    {
                        tvCall.setVisibility(View.GONE);
                    }
                    else
                    {
                        tvCall.setVisibility(View.VISIBLE);
                    }
                    // If both the phone and the name are empty, the whole contact row is hidden,
                    // overriding the VISIBLE set above.
                    if (TextUtils.isEmpty(entity.content.surgerySites.get(i).contactMobile)
                            && TextUtils.isEmpty(entity.content.surgerySites.get(i).contactName))
                    {
                        llContact.setVisibility(View.GONE);
                    }
                }
                else
                {
                    llContact.setVisibility(View.GONE);
                }
                // Each row captures its own site's number in a final local, so each call button
                // dials its own site. The listener is attached even when tvCall is hidden.
                final String phone = entity.content.surgerySites.get(i).contactMobile;

                tvCall.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/shoushudan/SurgeryAppointmentOrderDetailActivity$4", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // 呼叫电话
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                llHospitalContainer.addView(view);
            }
        }

        // 等待视频
        if ((SurgeryOrderStatus.WAIT_CONTACT_CONFIRM.getStatus().equals(entity.content.status)
                || SurgeryOrderStatus.WAIT_VIDEO.getStatus().equals(entity.content.status))
                && !TextUtils.isEmpty(entity.content.videoTime))
        {
            // The video time shows only in WaitContactConfirm or WaitVideo, and only when
            // videoTime is non-empty.
            tvVideoTime.setVisibility(View.VISIBLE);
            tvVideoTime.setText("视频时间：" + entity.content.videoTime);
        }
        else
        {
            tvVideoTime.setVisibility(View.GONE);
        }

        // 等待接受视频
        if (SurgeryOrderStatus.WAIT_PATIENT_CONFIRM.getStatus().equals(entity.content.status))
        {
            // The accept-or-cancel row is shown only while the order waits for the patient's
            // confirmation.
            llCancelOrAccept.setVisibility(View.VISIBLE);
        }
        else
        {
            llCancelOrAccept.setVisibility(View.GONE);
        }

        if (entity.content.spaceInfo != null)
        {
            // If spaceInfo is null, this is skipped and the text from the previous load stays.
            tvDoctor.setText(entity.content.spaceInfo.name + "  " + entity.content.spaceInfo.hospital + "  "
                    + entity.content.spaceInfo.faculty);
        }

        tvExpanse.setText(entity.content.price + "元");

        if (!TextUtils.isEmpty(entity.content.surgeryId))
        {
            // Each of the id and time rows below is hidden when its value is empty, so an unpaid
            // order shows no payment-time row.
            tvOrderId.setVisibility(View.VISIBLE);
            tvOrderId.setText("订单编号：" + entity.content.surgeryId);
        }
        else
        {
            tvOrderId.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.content.submitTime))
        {
            tvOrderCreateTime.setVisibility(View.VISIBLE);
            tvOrderCreateTime.setText("下单时间：" + entity.content.submitTime);
        }
        else
        {
            tvOrderCreateTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.content.payTime))
        {
            tvOrderPayTime.setVisibility(View.VISIBLE);
            tvOrderPayTime.setText("支付时间：" + entity.content.payTime);
        }
        else
        {
            tvOrderPayTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.content.finishTime))
        {
            tvOrderFinishTime.setVisibility(View.VISIBLE);
            tvOrderFinishTime.setText("完成时间：" + entity.content.finishTime);
        }
        else
        {
            tvOrderFinishTime.setVisibility(View.GONE);
        }

        if (SurgeryOrderStatus.DONE.getStatus().equals(entity.content.status)
                || SurgeryOrderStatus.WAIT_PATIENT_CONFIRM.getStatus().equals(entity.content.status)
                || SurgeryOrderStatus.WAIT_CONTACT_CONFIRM.getStatus().equals(entity.content.status)
                || SurgeryOrderStatus.WAIT_SUPPLY_BINGLI.getStatus().equals(entity.content.status)
                || SurgeryOrderStatus.CANCEL.getStatus().equals(entity.content.status))
        {
            // The complaint button is visible in all ten statuses. Cancel shows only for
            // WaitAccept and NeedPay. Supply shows for WaitAccept, NeedPay, WaitDoctorConfirm,
            // WaitVideo and WaitVideoConfirm.
            btnComplaint.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.GONE);
            btnSupplyInformation.setVisibility(View.GONE);
        }
        else if (SurgeryOrderStatus.WAIT_ACCEPT.getStatus().equals(entity.content.status)
                || SurgeryOrderStatus.NEED_PAY.getStatus().equals(entity.content.status))
        {
            btnComplaint.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnSupplyInformation.setVisibility(View.VISIBLE);
        }
        else if (SurgeryOrderStatus.WAIT_DOCTOR_CONFIRM.getStatus().equals(entity.content.status)
                || SurgeryOrderStatus.WAIT_VIDEO.getStatus().equals(entity.content.status)
                || SurgeryOrderStatus.WAIT_VIDEO_CONFIRM.getStatus().equals(entity.content.status))
        {
            btnComplaint.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.GONE);
            btnSupplyInformation.setVisibility(View.VISIBLE);
        }
        // This uses mBaseFlowId, which was set at the top of this method from the same response.
        if (SurgeryOrderStatus.DONE.getStatus().equals(entity.content.status) && !"0".equals(mBaseFlowId)){
            tv_continue_contact.setVisibility(View.VISIBLE);
        }else {
            tv_continue_contact.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_continue_contact)
    public void clickContinue(){
        // The button can be visible when the flow id is blank, because the visibility check above
        // only excludes "0". So both cases are checked again here, and a blank or "0" id shows a
        // toast instead of opening the conversation.
        if(StringUtils.isNotBlank(mBaseFlowId) && !"0".equals(mBaseFlowId)){
            MultiFlowActivity.startActivity(this, mBaseFlowId);
        }else{
            ToastUtil.shortShow("交流id不存在，请刷新页面");
        }
    }

    /**
     * Returns true only when a clinic schedule exists and both clinicTime and clinicAddr are
     * non-empty. When it is true, the hospital site list is hidden.
     */
    private boolean isShowAppointedSchedule(SurgeryDetailEntity surgeryDetailEntity)
    {
        return surgeryDetailEntity.content.clinicSchedule != null
                && !TextUtils.isEmpty(surgeryDetailEntity.content.clinicSchedule.clinicTime)
                && !TextUtils.isEmpty(surgeryDetailEntity.content.clinicSchedule.clinicAddr);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the pay screen are handled. A result code of 1 opens the success
        // screen. Any other code, such as a cancelled payment, fetches the detail again so the
        // page shows the real state.
        if (REQUEST_PAY == requestCode)
        {
            data.getStringExtra("STRING_RESULT");
            if (1 == resultCode)
            {
                SurgeryAppointmentSuccessActivity.startActivity(
                        SurgeryAppointmentOrderDetailActivity.this, surgeryId);
            }
            else
            {
                requestSurgeryDetail();
            }
        }
    }

    /**
     * 获取支付信息
     */
    private void requestPayInfo()
    {
        // The network check comes before the loading dialog, so being offline shows only a toast
        // and never leaves a dialog open.
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        if (mLoadingDialog == null)
        {
            mLoadingDialog = LoadingDialog.Creator.create(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();

        new BaseRequest.Builder().api("patientsurgery_showPayInfo").put("surgeryId", surgeryId)
                .clazz(GetOrderInfoEntity.class)
                .request(new RequestCallbackV2<GetOrderInfoEntity>()
                {

                    @Override
                    public void onSuccess(long time, BaseRequest request, GetOrderInfoEntity entity)
                    {
                        mLoadingDialog.dismiss();
                        // When content is missing, the server's msg is shown instead. The
                        // isFinishing check stops the pay screen from being launched for an
                        // activity that is already closing.
                        if (entity.content != null)
                        {
                            if (this != null && !isFinishing())
                            {
                                Intent intent = new Intent(SurgeryAppointmentOrderDetailActivity.this,
                                        CommonPayActivity.class);

                                intent.putExtra("OrderNumber", entity.content.orderId);
                                intent.putExtra("OrderName", entity.content.orderName);
                                intent.putExtra("ServiceType", entity.content.serviceType);
                                intent.putExtra("DrName", entity.content.spaceName);
                                // The price arrives as text and is passed as a double. Text that
                                // does not parse becomes 0.0.
                                intent.putExtra("TotalPayment",
                                        stringParseDouble(entity.content.price));
                                intent.putExtra("ClassName", entity.content.className);
                                startActivityForResult(intent, REQUEST_PAY);
                            }
                        }
                        else
                        {
                            ToastUtil.longShow(entity.msg);
                        }

                    }

                    @Override
                    public void onFailed(long time, BaseRequest request, GetOrderInfoEntity entity)
                    {
                        mLoadingDialog.dismiss();
                        ToastUtil.longShow(entity.msg);
                    }
                });
    }
    /**
     * Parses a price string and falls back to 0.0 when it is not a number. For example, "199.5"
     * returns 199.5 and "abc" returns 0.0.
     */
    private double stringParseDouble(String a2pPrice) {
        double price = 0.00;
        try {
            price = Double.parseDouble(a2pPrice);
        } catch (NumberFormatException e) {
        }
        return price;
    }

    /**
     * 取消预约手术
     */
   private void cancelOrder()
    {
        // Nothing is sent until the user confirms. Only the positive button calls
        // requestCancelOrder, and the negative button just reports its click.
        GeneralDialog generalDialog = new GeneralDialog(this).builder()
                .setMsg(
                        "确定取消订单吗？费用在1-3个工作日原路退回（由于系统原因费用将会分为两笔）")
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("再想想", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/SurgeryAppointmentOrderDetailActivity$7",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                }).setPositiveButton("取消订单", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/SurgeryAppointmentOrderDetailActivity$6",
                                "onClick", "onClick(Landroid/view/View;)V");
                        requestCancelOrder();
                    }
                });
        generalDialog.show();
    }

    /**
     * 接受视频预约
     */
    private void acceptVideo()
    {
        // Like cancelOrder, this only asks for confirmation. requestAcceptVideo runs only from the
        // positive button.
        GeneralDialog generalDialog = new GeneralDialog(this).builder()
                .setMsg("能够接受专家安排的地点手术，帮我预约术前视频")
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("取消", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/SurgeryAppointmentOrderDetailActivity$9",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                }).setPositiveButton("确定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/SurgeryAppointmentOrderDetailActivity$8",
                                "onClick", "onClick(Landroid/view/View;)V");
                        requestAcceptVideo();
                    }
                });
        generalDialog.show();
    }

    /**
     * Sets the page status before the request, sets it to one value when content arrives, and sets
     * it to another when content is empty or the request fails. On success, the cached fields are
     * filled before refreshTemplateView, so click handlers and the redraw see the same response.
     */
    private void requestSurgeryDetail()
    {
        setStatus(2);
        new BaseRequest.Builder()
                .api("patientsurgery_surgeryDetail")
                .clazz(SurgeryDetailEntity.class)
                .put("surgeryId", surgeryId)
                .callback(new RequestCallbackV2<SurgeryDetailEntity>()
                {
                    @Override
                    public void onSuccess(long time, BaseRequest request, final SurgeryDetailEntity entity)
                    {
                        if (entity.content != null)
                        {
                            setStatus(3);
                            patientId = entity.content.patientId;
                            orderId = entity.content.orderId;
                            orderType = entity.content.orderType;
                            status = entity.content.status;
                            medicareNoticeContent = entity.content.medicareNoticeContent;
                            // spaceId is changed only when spaceInfo is present. Otherwise it
                            // keeps any earlier value.
                            if (entity.content.spaceInfo != null)
                            {
                                spaceId = entity.content.spaceInfo.spaceId;
                            }
                            refreshTemplateView(entity);
                        }
                        else
                        {
                            setStatus(4);
                        }

                    }

                    @Override
                    public void onFailed(long time, BaseRequest request, SurgeryDetailEntity entity)
                    {
                        setStatus(4);
                        ToastUtil.longShow(entity.msg);
                    }
                }).request();
    }

    /**
     * The response for the cancel call. The request counts as successful only when content is
     * present and isSuccess equals "1".
     */
    static class CancelSurgeryEntity extends ResponseEntity
    {
        public ContentEntity content;

        static class ContentEntity
        {
            public String isSuccess;
        }
    }


    /**
     * The response for the accept-video call, with the same shape and the same "1" success rule as
     * CancelSurgeryEntity.
     */
    static class AcceptVideoEntity extends ResponseEntity
    {
        public ContentEntity content;

        static class ContentEntity
        {
            public String isSuccess;
        }
    }

    /**
     * Shares mLoadingDialog with requestPayInfo and dismisses it in both callbacks before acting
     * on the result. On success it fetches the detail again, which redraws the page with the
     * cancelled status.
     */
    private void requestCancelOrder()
    {
        if (mLoadingDialog == null)
        {
            mLoadingDialog = LoadingDialog.Creator.create(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
        new BaseRequest.Builder()
                .api("patientsurgery_cancelSurgery")
                .clazz(CancelSurgeryEntity.class)
                .put("surgeryId", surgeryId)
                .callback(new RequestCallbackV2<CancelSurgeryEntity>()
                {
                    @Override
                    public void onSuccess(long time, BaseRequest request, CancelSurgeryEntity entity)
                    {
                        mLoadingDialog.dismiss();
                        if (entity.content != null
                                && "1".equals(entity.content.isSuccess))
                        {
                            requestSurgeryDetail();
                        }
                        else
                        {
                            ToastUtil.longShow(entity.msg);
                        }
                    }

                    @Override
                    public void onFailed(long time, BaseRequest request, CancelSurgeryEntity entity)
                    {
                        mLoadingDialog.dismiss();
                        ToastUtil.longShow(entity.msg);
                    }
                }).request();
    }

    /**
     * Shows no loading dialog. A successful accept fetches the detail again so the page moves past
     * WaitPatientConfirm; anything else shows the server message.
     */
    private void requestAcceptVideo()
    {
        new BaseRequest.Builder().api("patientsurgery_acceptSurgeryVideo")
                .clazz(AcceptVideoEntity.class)
                .put("surgeryId", surgeryId)
                .callback(new RequestCallbackV2<AcceptVideoEntity>()
                {
                    @Override
                    public void onSuccess(long time, BaseRequest request, AcceptVideoEntity entity)
                    {
                        if (entity.content != null
                                && "1".equals(entity.content.isSuccess))
                        {
                            requestSurgeryDetail();
                        }
                        else
                        {
                            ToastUtil.longShow(entity.msg);
                        }
                    }

                    @Override
                    public void onFailed(long time, BaseRequest request, AcceptVideoEntity entity)
                    {
                        ToastUtil.longShow(entity.msg);
                    }
                }).request();
    }

    @Override
    public void onReload()
    {
        // Also reached from the grey video button's dialog, which reloads the page so that a newly
        // assigned room can appear.
        requestSurgeryDetail();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
    {
        titlebar.setTitle("预约手术详情");
    }

    /**
     * Maps each order status to the exact string the server sends. Checks are written as
     * CONSTANT.getStatus().equals(value), so a null status from the server never matches and never
     * throws. toString returns the same server string.
     */
    public enum SurgeryOrderStatus
    {
        //已完成
        DONE("Done"),
        //待接受
        WAIT_ACCEPT("WaitAccept"),
        //待患者确认
        WAIT_PATIENT_CONFIRM("WaitPatientConfirm"),
        //待联系人确认
        WAIT_CONTACT_CONFIRM("WaitContactConfirm"),
        //等待专家确认资料
        WAIT_DOCTOR_CONFIRM("WaitDoctorConfirm"),
        //等待补充病历
        WAIT_SUPPLY_BINGLI("WaitSupplyBingLi"),
        //待视频
        WAIT_VIDEO("WaitVideo"),
        //等待视频确认
        WAIT_VIDEO_CONFIRM("WaitVideoConfirm"),
        //待支付
        NEED_PAY("NeedPay"),
        //已取消
        CANCEL("Cancel");

        private String status;

        SurgeryOrderStatus(String status)
        {
            this.status = status;
        }

        @Override
        public String toString()
        {
            return this.status;
        }

        public String getStatus()
        {
            return status;
        }
    }

    /**
     * Built once in initDialog and shown only when the video SDK reports that the meeting does not
     * exist.
     */
    private GeneralDialog numErrorDialog;

    /**
     * Both dialogs are built once here and reused for every video attempt, so this must run before
     * gotoVideo can be reached.
     */
    private void initDialog()
    {
        // 创建进入视频时的等待框
        mLoadingDialogVideo = DialogUtils.getWaitDialog(this);
        // 创建视频号码错误后的弹出框
        numErrorDialog = new GeneralDialog(this).builder();
        numErrorDialog.setTitle("视频诊室号码有误");
        numErrorDialog.setMsg("医助会尽快更正，请您稍后再试");
        numErrorDialog.setNegativeButton("我知道了", new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/SurgeryAppointmentOrderDetailActivity$13",
                        "onClick", "onClick(Landroid/view/View;)V");
                numErrorDialog.dissmiss();
            }
        });
    }

    private void gotoVideo(String roomNum, String patientName)
    {
        // A room number that is still empty shows a toast and does not touch the SDK.
        if (TextUtils.isEmpty(roomNum))
        {
            ToastUtil.longShow("视频时间还未到，暂时无法进入");
        }
        else
        {
            mLoadingDialogVideo.show();

            // patientName 可以为空，空则显示成"患者"
            if (TextUtils.isEmpty(patientName))
            {
                patientName = "患者";
            }
            // The loading dialog stays up until a callback hides it. Init errors, ready-to-join,
            // network errors and a missing meeting each hide it, and the error cases then show a
            // message.
            HDFZhuMuSDK.getInstance().joinMeetingRoom(this, roomNum, patientName, new HDFZhuMuSDK.StatusListener()
            {
                @Override
                public void onInitializeError(int errorCode, int internalErrorCode)
                {
                    if (mLoadingDialogVideo.isShowing())
                    {
                        mLoadingDialogVideo.hide();
                    }
                    ToastUtil.longShow("加载失败，请重试");
                }

                // This callback does nothing. The loading dialog is left for the other callbacks
                // to hide.
                @Override
                public void onMeetingConnected(int errorCode, int internalErrorCode)
                {

                }

                @Override
                public void onMeetingReadyToJoin(int errorCode, int internalErrorCode)
                {
                    if (mLoadingDialogVideo.isShowing())
                    {
                        mLoadingDialogVideo.hide();
                    }
                }

                @Override
                public void onNetworkError(int meetingEvent, int errorCode, int internalErrorCode)
                {
                    if (mLoadingDialogVideo.isShowing())
                    {
                        mLoadingDialogVideo.hide();
                    }
                    ToastUtil.longShow("连接失败，请检查网络");
                }

                @Override
                public void onMeetingNotExist(int meetingEvent, int errorCode, int internalErrorCode)
                {
                    if (mLoadingDialogVideo.isShowing())
                    {
                        mLoadingDialogVideo.hide();
                    }
                    // The dialog's only button dismisses it, and the user can try entering the
                    // room again later.
                    numErrorDialog.show();
                }
            });
        }

    }
}
