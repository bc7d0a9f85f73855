/*
 * Binds one doctor entry (ValidDoctorListBean) to a reused row view and decides where a tap on
 * that row leads. getItemLayout names the row layout, init builds the ButterKnife holder on the
 * inflated view, and bindData reads that holder, so init has to run before any bindData. bindData
 * fills the doctor, patient, rating and reply-time widgets, then switches on the entry's type to
 * choose the message line, the unread dot, the button label and the click target. Every click
 * listener reports the click to MobileDispatcher, and every navigation path clears the static
 * MyDoctorListFragment.isRequest flag. It then starts a screen from the held activity or hands off
 * to CheckHasFlowHelper.
 */
package com.selvotec.biz.servicepage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问医生的item
 */

public class NormalDoctorItem extends AbsAdapterItem<MyDoctorListEntity.ContentBean.ValidDoctorListBean> {

    /**
     * Every click handler and the CheckHasFlowHelper call start screens from this activity. It is
     * held for the whole life of the item.
     */
    private Activity activity;

    /**
     * init sets this field, and bindData and gotoFlow read it. It stays null until init runs, so
     * calling bindData first throws a NullPointerException.
     */
    private DefaultViewHolder holder;

    public NormalDoctorItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_my_doctor;
    }

    /**
     * Builds a new holder for the given row view. Calling init again with another view replaces
     * the holder, and gotoFlow then acts on the new one.
     */
    @Override
    public void init(View contentView) {
        holder = new DefaultViewHolder(contentView);
    }

    @Override
    public void bindData(final MyDoctorListEntity.ContentBean.ValidDoctorListBean item) {
        HelperFactory.getInstance().getImaghelper().load(item.getHeadImgUrl(), holder.ivDoctorFace, R.drawable.icon_default_doctor_head);
        // An empty doctor name clears the previous text of a reused row.
        if (!TextUtils.isEmpty(item.getDoctorName()))
            holder.tvDoctorName.setText(item.getDoctorName());
        else holder.tvDoctorName.setText("");
        // String concatenation turns a null part into the text "null". For example, grade "Chief"
        // with a null educate grade shows "Chief null". The hospital line below behaves the same
        // way.
        holder.tvGrade.setText(item.getGrade() + " " + item.getEducateGrade());
        holder.tvHospital.setText(item.getHospitalName() + " " + item.getHospitalFacultyName());
        // The patient line uses GONE, not INVISIBLE, so rows without a patient name leave no gap.
        // A reused row gets VISIBLE set again whenever a name is present.
        if (!TextUtils.isEmpty(item.getPatientName())) {
            holder.tvPatientName.setVisibility(View.VISIBLE);
            holder.tvPatientName.setText("患者：" + item.getPatientName());
        } else holder.tvPatientName.setVisibility(View.GONE);

        String tempStr = "";
        // The rating block shows only when both indexes are non-empty. If either is empty, the
        // block is hidden, and a reused row keeps its old star and percent values underneath.
        if (TextUtils.isEmpty(item.getEffectIndex()) || TextUtils.isEmpty(item.getAttitudeIndex())) {
            holder.effectAndAttitudeContainer.setVisibility(View.GONE);
        } else {
            tempStr = item.getEffectIndex();
            holder.effectAndAttitudeContainer.setVisibility(View.VISIBLE);
            float effect = 0;
            // An index of exactly "0" hides the whole block, even when the other index is valid,
            // because nothing after this sets it VISIBLE again. "0%" is not equal to "0", so it
            // shows as 0 stars with the text "0%".
            if (TextUtils.isEmpty(tempStr) || "0".equals(tempStr)) {
                holder.effectAndAttitudeContainer.setVisibility(View.GONE);
            } else {
                // The percent sign is stripped and the value is divided by 20 to map 0–100 onto
                // five stars. "85%" gives 85/20 = 4.25 stars and the text "85%", and a plain "85"
                // gives the same result. A value that is not a number after stripping, such as
                // "high", makes parseFloat throw NumberFormatException and ends bindData there.
                effect = Float.parseFloat(tempStr.replaceAll("%", "")) / 20;
                holder.effectPercent.setText(tempStr.replaceAll("%", "") + "%");
                holder.ratingbarEffect.setRating(effect);
            }

            // The attitude index goes through the same "0" check and /20 mapping as the effect
            // index, reusing tempStr.
            tempStr = item.getAttitudeIndex();
            float attit = 0;
            if (TextUtils.isEmpty(tempStr) || "0".equals(tempStr)) {
                holder.effectAndAttitudeContainer.setVisibility(View.GONE);
            } else {
                attit = Float.parseFloat(tempStr.replaceAll("%", "")) / 20;
                holder.attitudePercent.setText(tempStr.replaceAll("%", "") + "%");
                holder.ratingbarAttitude.setRating(attit);
            }
        }

        // getType() must not be null, since switching on a null String throws. Unknown types fall
        // to default, which clears the message text, unread dot, button label and click listeners
        // left from whatever row this view showed before.
        switch (item.getType()) {
            case "FLOW":
                // Only readType "0" shows the unread dot. Any other value, including "2" and null,
                // hides it with INVISIBLE, so the dot keeps its space in the row.
                if ("0".equals(item.getReadType())) {
                    holder.ivPointUnread.setVisibility(View.VISIBLE);
                } else {
                    holder.ivPointUnread.setVisibility(View.INVISIBLE);
                }

                String replyStr = "";
                if (TextUtils.isEmpty(item.getTitle())) {
                    holder.tvMessageContent.setText("");
                } else {
                    // The message prefix is chosen in this order. A missing patient id or id "0"
                    // gives the bare title in black. Otherwise readType "2" gives the patient name
                    // in black. Otherwise color "blue" gives the 医生助理 prefix in blue. Every
                    // remaining case gives the doctor name in warm_heart_orange.
                    if (TextUtils.isEmpty(item.getPatientId()) || item.getPatientId().equals("0")) {
                        replyStr = item.getTitle();
                        holder.tvMessageContent.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(com.example.payui.R.color.black));
                    } else if ("2".equals(item.getReadType())) {
                        // Names longer than four characters are cut to four plus "..." so the
                        // prefix stays short; an empty patient name with readType "2" shows the
                        // title alone.
                        if (!TextUtils.isEmpty(item.getPatientName()) && item.getPatientName().length() > 4)
                            replyStr = item.getPatientName().substring(0, 4) + "...：" + item.getTitle();
                        else replyStr = (TextUtils.isEmpty(item.getPatientName()) ? "" : item.getPatientName() + "：") + item.getTitle();
                        holder.tvMessageContent.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(com.example.payui.R.color.black));
                    } else if ("blue".equals(item.getColor())) {
                        replyStr = "医生助理" + "：" + item.getTitle();
                        holder.tvMessageContent.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(R.color.blue_4ba0f0));
                    } else {
                        // Doctor names over four characters are cut to four plus "..." in the same
                        // way. A null doctor name reaches the else branch and shows as "null："
                        // before the title.
                        if (!TextUtils.isEmpty(item.getDoctorName()) && item.getDoctorName().length() > 4)
                            replyStr = item.getDoctorName().substring(0, 4) + "...：" + item.getTitle();
                        else replyStr = item.getDoctorName() + "：" + item.getTitle();
                        holder.tvMessageContent.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(R.color.warm_heart_orange));
                    }
                    // Text is set only when a title exists. With an empty title the text is
                    // cleared, but the row keeps the color from its previous binding.
                    holder.tvMessageContent.setText(replyStr);
                }

                // The button, the button area and the bottom layout all get the same gotoFlow
                // action, so a tap on any of them opens the flow. Android's setOnClickListener
                // also makes a view clickable, which undoes the setClickable(false) from an
                // earlier default binding of this row.
                holder.tvBottomBtn.setText("去交流");
                holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Each listener first reports the tapped view to MobileDispatcher with its
                        // own class, method and signature strings, and only then navigates.
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$16", "onClick", "onClick(Landroid/view/View;)V");
                        gotoFlow(item);
                    }
                });
                holder.rlBtnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$17", "onClick", "onClick(Landroid/view/View;)V");
                        gotoFlow(item);
                    }
                });
                holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$18", "onClick", "onClick(Landroid/view/View;)V");
                        gotoFlow(item);
                    }
                });
                break;
            // INTENTION and PROPOSAL rows never show the unread dot. They show the status name in
            // black instead of a message.
            case "INTENTION":
                holder.ivPointUnread.setVisibility(View.INVISIBLE);
                holder.tvMessageContent.setText("状态：" + item.getStatusName());
                holder.tvMessageContent.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(com.example.payui.R.color.black));

                holder.tvBottomBtn.setText("查看订单");
                holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$1", "onClick", "onClick(Landroid/view/View;)V");
                        // The three listeners in this case share one routing. hrefType "0" opens
                        // the order detail when an order id exists; otherwise it opens the
                        // net-case detail for the type id, passing 241 and 1001. "1" opens the
                        // booking detail, and "3" opens the order detail. Any other hrefType only
                        // clears isRequest and opens nothing.
                        MyDoctorListFragment.isRequest = false;
                        if ("0".equals(item.getHrefType())) {
                            if (TextUtils.isEmpty(item.getOrderId())) {
                                NetCaseDetailActivity.startNetCaseDetailActivityForResult(activity, 241, item.getTypeId(), 1001);
                            } else {
                                TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                            }
                        } else if ("1".equals(item.getHrefType())) {
                            BookingDetailV1Activity.startBookingDetailActivity(activity, item.getTypeId());
                        } else if ("3".equals(item.getHrefType())) {
                            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                        }
                    }
                });
                holder.rlBtnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$2", "onClick", "onClick(Landroid/view/View;)V");
                        MyDoctorListFragment.isRequest = false;
                        if ("0".equals(item.getHrefType())) {
                            if (TextUtils.isEmpty(item.getOrderId())) {
                                NetCaseDetailActivity.startNetCaseDetailActivityForResult(activity, 241, item.getTypeId(), 1001);
                            } else {
                                TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                            }
                        } else if ("1".equals(item.getHrefType())) {
                            BookingDetailV1Activity.startBookingDetailActivity(activity, item.getTypeId());
                        } else if ("3".equals(item.getHrefType())) {
                            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                        }
                    }
                });
                holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$3", "onClick", "onClick(Landroid/view/View;)V");
                        MyDoctorListFragment.isRequest = false;
                        if ("0".equals(item.getHrefType())) {
                            if (TextUtils.isEmpty(item.getOrderId())) {
                                NetCaseDetailActivity.startNetCaseDetailActivityForResult(activity, 241, item.getTypeId(), 1001);
                            } else {
                                TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                            }
                        } else if ("1".equals(item.getHrefType())) {
                            BookingDetailV1Activity.startBookingDetailActivity(activity, item.getTypeId());
                        } else if ("3".equals(item.getHrefType())) {
                            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                        }
                    }
                });
                break;
            case "PROPOSAL":
                holder.ivPointUnread.setVisibility(View.INVISIBLE);
                holder.tvMessageContent.setText("状态：" + item.getStatusName());
                holder.tvMessageContent.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(com.example.payui.R.color.black));

                // One target serves all three views, chosen by hrefType. "1" opens the booking
                // detail. "3" and "4" open the order detail under "TeamCaseOrder". Anything else,
                // including null, shows 去交流 and goes through gotoGuideFlow.
                if ("1".equals(item.getHrefType())) {
                    holder.tvBottomBtn.setText("查看订单");
                    holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$4", "onClick", "onClick(Landroid/view/View;)V");
                            MyDoctorListFragment.isRequest = false;
                            BookingDetailV1Activity.startBookingDetailActivity(activity, item.getTypeId());
                        }
                    });
                    holder.rlBtnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$5", "onClick", "onClick(Landroid/view/View;)V");
                            MyDoctorListFragment.isRequest = false;
                            BookingDetailV1Activity.startBookingDetailActivity(activity, item.getTypeId());
                        }
                    });
                    holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$6", "onClick", "onClick(Landroid/view/View;)V");
                            MyDoctorListFragment.isRequest = false;
                            BookingDetailV1Activity.startBookingDetailActivity(activity, item.getTypeId());
                        }
                    });
                } else if ("3".equals(item.getHrefType())) {
                    holder.tvBottomBtn.setText("查看订单");
                    holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$7", "onClick", "onClick(Landroid/view/View;)V");
                            MyDoctorListFragment.isRequest = false;
                            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                        }
                    });
                    holder.rlBtnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$8", "onClick", "onClick(Landroid/view/View;)V");
                            MyDoctorListFragment.isRequest = false;
                            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                        }
                    });
                    holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$9", "onClick", "onClick(Landroid/view/View;)V");
                            MyDoctorListFragment.isRequest = false;
                            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                        }
                    });
                } else if ("4".equalsIgnoreCase(item.getHrefType())) {
                    // equalsIgnoreCase acts like equals here, since "4" has no letters to fold.
                    holder.tvBottomBtn.setText("查看订单");
                    holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$10", "onClick", "onClick(Landroid/view/View;)V");
                            MyDoctorListFragment.isRequest = false;
                            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                        }
                    });
                    holder.rlBtnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$11", "onClick", "onClick(Landroid/view/View;)V");
                            MyDoctorListFragment.isRequest = false;
                            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                        }
                    });
                    holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$12", "onClick", "onClick(Landroid/view/View;)V");
                            MyDoctorListFragment.isRequest = false;
                            TuwenOrderDetailActivity.startActivity(activity, item.getOrderId(), "TeamCaseOrder");
                        }
                    });
                } else {
                    holder.tvBottomBtn.setText("去交流");
                    holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$13", "onClick", "onClick(Landroid/view/View;)V");
                            // These guide-flow listeners do not clear isRequest themselves;
                            // gotoGuideFlow does it before calling CheckHasFlowHelper.
                            gotoGuideFlow(item);
                        }
                    });
                    holder.rlBtnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$14", "onClick", "onClick(Landroid/view/View;)V");
                            gotoGuideFlow(item);
                        }
                    });
                    holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/NormalDoctorItem$15", "onClick", "onClick(Landroid/view/View;)V");
                            gotoGuideFlow(item);
                        }
                    });
                }
                break;
            // Clearing the listeners and clickability here keeps a reused row from opening the
            // previous entry's screen. The name, grade, hospital, patient and rating lines above
            // are still filled for these rows.
            default:
                holder.ivPointUnread.setVisibility(View.INVISIBLE);
                holder.tvMessageContent.setText("");
                holder.tvBottomBtn.setText("");
                holder.tvBottomBtn.setOnClickListener(null);
                holder.tvBottomBtn.setClickable(false);
                holder.rlBtnLayout.setOnClickListener(null);
                holder.rlBtnLayout.setClickable(false);
                holder.bottomLayout.setOnClickListener(null);
                holder.bottomLayout.setClickable(false);
                break;
        }

        // Set after the switch, so every type shows the last post time. A null value leaves the
        // view empty.
        holder.tvReplyTime.setText(item.getLastPostTime());
    }

    /**
     * Holds the row's nineteen widgets. The constructor fills the annotated fields from
     * convertView through ButterKnife, so each id listed must exist in the row view with a
     * matching widget type, or the inject call fails.
     */
    class DefaultViewHolder {
        @InjectView(R.id.ivDoctorFace)
        ImageView ivDoctorFace;
        @InjectView(R.id.tvDoctorName)
        TextView tvDoctorName;
        @InjectView(R.id.tv_tag)
        TextView tvTag;
        @InjectView(R.id.tv_grade)
        TextView tvGrade;
        @InjectView(R.id.tv_hospital)
        TextView tvHospital;
        @InjectView(R.id.tv_patient_name)
        TextView tvPatientName;
        @InjectView(R.id.iv_point_unread)
        ImageView ivPointUnread;
        @InjectView(R.id.tv_message_content)
        TextView tvMessageContent;
        @InjectView(R.id.tv_reply_time)
        TextView tvReplyTime;
        @InjectView(R.id.tv_bottom_btn)
        TextView tvBottomBtn;
        @InjectView(R.id.effect)
        TextView effect;
        @InjectView(R.id.ratingbar_effect)
        RatingBar ratingbarEffect;
        @InjectView(R.id.effect_percent)
        TextView effectPercent;
        @InjectView(R.id.attitude)
        TextView attitude;
        @InjectView(R.id.ratingbar_attitude)
        RatingBar ratingbarAttitude;
        @InjectView(R.id.attitude_percent)
        TextView attitudePercent;
        @InjectView(R.id.effect_and_attitude_container)
        LinearLayout effectAndAttitudeContainer;
        @InjectView(R.id.rl_btn_layout)
        RelativeLayout rlBtnLayout;
        @InjectView(R.id.layout_bottom)
        LinearLayout bottomLayout;

        public DefaultViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }

    /**
     * Clears the isRequest flag, then passes the patient id, space id, type id, type and activity
     * to CheckHasFlowHelper, which decides what follows.
     */
    private void gotoGuideFlow(MyDoctorListEntity.ContentBean.ValidDoctorListBean item) {
        MyDoctorListFragment.isRequest = false;
        CheckHasFlowHelper.checkHasFlow(item.getPatientId(), item.getSpaceId(), item.getTypeId(), item.getType(), activity);
    }

    /**
     * Only FLOW rows call this. It hides the dot at once and changes readType from "0" to "1" on
     * the bean, so a later bindData of the same bean shows no dot without fresh data. readType "2"
     * is left as is, which keeps the patient-name prefix. It acts on the holder field, which is
     * the row last passed to init.
     */
    private void gotoFlow(MyDoctorListEntity.ContentBean.ValidDoctorListBean item) {
        holder.ivPointUnread.setVisibility(View.INVISIBLE);
        if ("0".equals(item.getReadType())) {
            item.setReadType("1");
        }
        MyDoctorListFragment.isRequest = false;
        FlowDetailActivity.startActivity(activity, item.getTypeId(), item.getType());
    }
}
