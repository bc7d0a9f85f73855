/*
 * Shows one doctor-list entry (a ValidDoctorListBean) in the biz_item_no_doctor layout and sends
 * taps to an order, booking, case or guidance screen. init must run before bindData, because
 * bindData reads the holder that init builds. bindData fills in the avatar, tip text and patient
 * name, then uses the entry's type and hrefType to pick the status text, the button label and one
 * shared tap action. Every tap handler first reports the click through
 * MobileDispatcher.monitorListener, and each target method clears the static
 * MyDoctorListFragment.isRequest flag before it opens another screen.
 */
package com.selvotec.biz.servicepage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.servicepage.CheckHasFlowHelper;
import com.selvotec.biz.servicepage.MyDoctorListFragment;
import com.selvotec.biz.servicepage.entity.MyDoctorListEntity;
import com.selvotec.prehospital.booking.detail.BookingDetailV1Activity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NoDoctorItem extends AbsAdapterItem<MyDoctorListEntity.ContentBean.ValidDoctorListBean> {
    /**
     * Context passed to every screen that a tap opens.
     */
    private Activity activity;
    /**
     * Rebuilt on each init call; bindData always writes into the most recent holder.
     */
    private DefaultViewHolder holder;

    public NoDoctorItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_no_doctor;
    }

    @Override
    public void init(View view) {
        holder = new DefaultViewHolder(view);
    }

    @Override
    public void bindData(final MyDoctorListEntity.ContentBean.ValidDoctorListBean item) {
        HelperFactory.getInstance().getImaghelper().load(item.getHeadImgUrl(), holder.ivDoctorFace, R.drawable.no_doctor_head_icon);
        holder.tvDoctorName.setText(item.getTipText());
        // A null or empty patient name sets the row to GONE so it takes no space; otherwise it
        // shows with the "患者：" prefix.
        if (!TextUtils.isEmpty(item.getPatientName())) {
            holder.tvPatientName.setVisibility(View.VISIBLE);
            holder.tvPatientName.setText("患者：" + item.getPatientName());
        } else {
            holder.tvPatientName.setVisibility(View.GONE);
        }
        // With no type, bindData returns here, so the message text, button label, click listeners
        // and reply time are all left as they were before.
        if (item == null || StringUtils.isEmpty(item.getType())) {
            return;
        }
        // A type other than INTENTION or PROPOSAL skips both cases, so only the reply time below
        // is updated.
        switch (item.getType()) {
            case "INTENTION":

                holder.tvMessageContent.setText("状态：" + item.getStatusName());
                holder.tvMessageContent.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(com.example.payui.R.color.black));
                holder.tvBottomBtn.setText("查看订单");
                // The button text, its surrounding RelativeLayout and the bottom LinearLayout all
                // run the same action, so a tap anywhere in that area behaves the same way.
                holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view is wrapped in a list and passed to monitorListener with
                        // this listener's class path and method signature; that report happens
                        // before the navigation call.
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NoDoctorItem$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        clickForIntention(item);
                    }
                });
                holder.rlBtnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NoDoctorItem$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        clickForIntention(item);
                    }
                });
                holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NoDoctorItem$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                        clickForIntention(item);
                    }
                });
                break;
            case "PROPOSAL":
                holder.tvMessageContent.setText("状态：" + item.getStatusName());
                holder.tvMessageContent.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(com.example.payui.R.color.black));
                //医生建议
                if ("1".equals(item.getHrefType()) || "3".equals(item.getHrefType()) || "4".equals(item.getHrefType())) {
                    // hrefType "1", "3" or "4" each match a branch in clickForProposal, so "查看订单"
                    // always opens a screen; any other value, such as "0", gets "去交流" and starts
                    // the guidance check instead.
                    holder.tvBottomBtn.setText("查看订单");
                    holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NoDoctorItem$4",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            clickForProposal(item);
                        }
                    });
                    holder.rlBtnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NoDoctorItem$5",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            clickForProposal(item);
                        }
                    });
                    holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NoDoctorItem$6",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            clickForProposal(item);
                        }
                    });

                } else {
                    // Here the tap leads to gotoGuideFlow and not to an order screen.
                    holder.tvBottomBtn.setText("去交流");
                    holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NoDoctorItem$7",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            gotoGuideFlow(item);
                        }
                    });
                    holder.rlBtnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NoDoctorItem$8",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            gotoGuideFlow(item);
                        }
                    });
                    holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NoDoctorItem$9",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            gotoGuideFlow(item);
                        }
                    });
                }
                break;
        }
        // Runs for both known types and for unknown types, but is never reached after the early
        // return on an empty type.
        holder.tvReplyTime.setText(item.getLastPostTime());
    }

    /**
     * 点击意向单的处理方式
     *
     * @param item
     */
    private void clickForIntention(MyDoctorListEntity.ContentBean.ValidDoctorListBean item) {
        // For hrefType "0", an empty orderId opens the case detail screen by typeId and expects a
        // result back, while a present orderId opens the order detail screen. "1" opens booking
        // detail by typeId, and "3" opens order detail. Any other value only clears the flag.
        MyDoctorListFragment.isRequest = false;
        //图文咨询
        if ("0".equals(item.getHrefType())) {
            // TextUtils.isEmpty treats null and "" the same way, so either value leads to the case
            // detail screen.
            if (TextUtils.isEmpty(item.getOrderId())) {
                NetCaseDetailActivity.startNetCaseDetailActivityForResult(activity, 241,
                        item.getTypeId(), 1001);
            } else {
                TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
            }
            //线下门诊
        } else if ("1".equals(item.getHrefType())) {
            BookingDetailV1Activity.startBookingDetailActivity(activity, item.getTypeId());
        } else if ("3".equals(item.getHrefType())) {
            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");

        }
    }

    /**
     * 点击医生建议的处理方式
     *
     * @param item
     */
    private void clickForProposal(MyDoctorListEntity.ContentBean.ValidDoctorListBean item) {
        // "3" and "4" open the same order detail screen with the same arguments. bindData only
        // wires this method for "1", "3" and "4", so the method's fall-through path, which does
        // nothing, is not reached from this item.
        MyDoctorListFragment.isRequest = false;
        //线下门诊
        if ("1".equals(item.getHrefType())) {
            BookingDetailV1Activity.startBookingDetailActivity(activity, item.getTypeId());
        } else if ("3".equals(item.getHrefType())) {
            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
            //新建网诊单
        } else if ("4".equals(item.getHrefType())) {
            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
        }
    }

    /**
     * 去交流
     * 判断有无专家解读以及岗位流程
     */
    private void gotoGuideFlow(MyDoctorListEntity.ContentBean.ValidDoctorListBean item) {
        // Unlike the other two handlers, this one does not look at hrefType. It passes patient id,
        // space id, type id and type to CheckHasFlowHelper, which decides what to open.
        MyDoctorListFragment.isRequest = false;
        CheckHasFlowHelper.checkHasFlow(item.getPatientId(), item.getSpaceId(), item.getTypeId(), item.getType(), activity);
    }


    /**
     * Each field is annotated with the id that ButterKnife looks up for it. The fields are
     * package-private so the injector class in the same package can assign them.
     */
    class DefaultViewHolder {

        @InjectView(R.id.iv_doctor_face)
        ImageView ivDoctorFace;
        @InjectView(R.id.tv_doctor_name)
        TextView tvDoctorName;
        @InjectView(R.id.tv_tag)
        TextView tvTag;
        @InjectView(R.id.tv_patient_name)
        TextView tvPatientName;
        @InjectView(R.id.tv_message_content)
        TextView tvMessageContent;
        @InjectView(R.id.tv_reply_time)
        TextView tvReplyTime;
        @InjectView(R.id.tv_bottom_btn)
        TextView tvBottomBtn;
        @InjectView(R.id.rl_btn_layout)
        RelativeLayout rlBtnLayout;
        @InjectView(R.id.layout_bottom)
        LinearLayout bottomLayout;

        public DefaultViewHolder(View contentView) {
            // Binds all nine annotated fields from contentView at construction, so a holder never
            // exists with unbound views.
            ButterKnife.inject(this, contentView);
        }
    }
}
