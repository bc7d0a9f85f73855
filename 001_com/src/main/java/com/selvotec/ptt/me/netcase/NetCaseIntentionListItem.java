/*
 * Fills one row of a list of consultation entries with a doctor header, status, patient, time, a
 * title line and action buttons, all read from an IntentionEntity. The adapter calls getItemLayout
 * to inflate the row and init to bind the view fields, then calls bindData for each entity shown.
 * bindData keeps the entity in a field, and the two click listeners read that field when tapped.
 * The row's type string ("FLOW", "INTENTION" or "PROPOSAL") and its readType decide how the title
 * line and the unread dot look. statusDef "4" and isShowListAppend "1" decide the buttons and
 * where they sit.
 */
package com.selvotec.ptt.me.netcase;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.biz.netconsult.NetConsultCallCheckStandActivity;
import com.selvotec.biz.netconsult.SupplyNetCaseDataActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 类描述：了解意向列表
 * readType:
 *         0：医生已回复，患者还没读 ====未读
 *         1：医生已回复，患者已读   ====所有已读
 *         2：患者已回复，医生还没读
 */
public class NetCaseIntentionListItem extends AbsAdapterItem<NetCaseIntentionData.IntentionEntity> {
    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;//医生头像
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView iv_doctorHeadTemp;//头像背后的覆盖布局
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctorName;//医生名字
    @InjectView(R.id.tv_hospital_name)
    TextView tv_hospitalName;//医院和科室

    @InjectView(R.id.tv_status)
    TextView tv_status;//办理状态

    @InjectView(R.id.tv_patient_name)
    TextView tv_patientName;//患者
    @InjectView(R.id.tv_commit_time)
    TextView tv_commitTime;//提交时间

    @InjectView(R.id.tv_tel_consultation_activity_mark)
    TextView tvTelConsultationActivityMark;//营销标记

    @InjectView(R.id.btn_payment)
    Button btn_payment;//去支付
    @InjectView(R.id.btn_supply)
    Button btn_supply;//补充资料

    @InjectView(R.id.rl_button)
    RelativeLayout rl_button;//按钮

    @InjectView(R.id.tv_pay_price)
    TextView tv_pay_price;//价格

    @InjectView(R.id.rl_title_consult)
    RelativeLayout rl_title_consult;//标题区域

    @InjectView(R.id.tv_title_consult_label)
    TextView tv_title_consult_label;//标题

    @InjectView(R.id.iv_unread_reply)
    ImageView iv_unread_reply;//有未读消息

    /**
     * The activity is used for dp-to-pixel conversion, click analytics and starting the next
     * screens.
     */
    private Activity context;
    /**
     * Holds the last bound entity, so a listener acts on whatever entity the row showed most
     * recently.
     */
    private NetCaseIntentionData.IntentionEntity data;

    public NetCaseIntentionListItem(Activity activity) {
        context = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_netcase_intention_change;
    }

    @Override
    public void init(View contentView) {
        // This must run before bindData, because bindData uses every injected field directly.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(NetCaseIntentionData.IntentionEntity intentionEntity) {
        // A null entity returns at once and leaves the views showing the previous binding.
        if (intentionEntity == null) {
            return;
        }
        // A new 73x28 dp params object is built on each bind. Rules such as LEFT_OF and
        // ALIGN_PARENT_RIGHT therefore never pile up across rebinds of a reused row.
        RelativeLayout.LayoutParams btParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(context, 73), DensityUtils.dp2px(context, 28));

        data = intentionEntity;
        iv_doctorHeadTemp.setRectAdius(9);
        iv_doctorHead.setRectAdius(9);
        HelperFactory.getInstance().getImaghelper().load(intentionEntity.getHeadImgUrl(), iv_doctorHead, R.drawable.icon_default_doctor_head);
        if (StringUtils.isNotBlank(intentionEntity.getDoctorName())) {
            tv_doctorName.setText(intentionEntity.getDoctorName());
        } else {
            tv_doctorName.setText("");
        }
        if (StringUtils.isNotBlank(intentionEntity.getHospitalName())) {
            // A null faculty name becomes an empty string, so "Hosp" with no faculty shows as
            // "Hosp " with a trailing space.
            tv_hospitalName.setText(intentionEntity.getHospitalName() + " " + StringUtils.defaultString(intentionEntity.getHospitalFacultyName()));
        } else {
            tv_hospitalName.setText("");
        }

        if (StringUtils.isNotBlank(intentionEntity.getStatus())) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(intentionEntity.getStatus());
        } else {
            // A blank status removes the label from the layout entirely instead of showing it
            // empty.
            tv_status.setVisibility(View.GONE);
        }


        if (StringUtils.isNotBlank(intentionEntity.getPatientName())) {
            tv_patientName.setText("患者：" + intentionEntity.getPatientName());
        } else {
            tv_patientName.setText("患者：");
        }
        if (StringUtils.isNotBlank(intentionEntity.getCommitTime())) {
            tv_commitTime.setText(intentionEntity.getCommitTime());
        } else {
            tv_commitTime.setText("");
        }

        //营销标记
        if (TextUtils.equals(intentionEntity.isShowPromotionIcon, "1")) {
            tvTelConsultationActivityMark.setVisibility(View.VISIBLE);
        } else {
            tvTelConsultationActivityMark.setVisibility(View.GONE);
        }

        // 待缴费，补充资料
        if (!("4".equals(intentionEntity.getStatusDef())) && !("1".equals(intentionEntity.getIsShowListAppend()))) {
            rl_button.setVisibility(View.GONE);
        } else {
            rl_button.setVisibility(View.VISIBLE);
        }
        // Type matching ignores case. A null type or any other value matches none of the three
        // branches, so the title row and the dot keep whatever visibility the row had before.
        if (type[0].equalsIgnoreCase(intentionEntity.getType())) {  //type:FLOW
            rl_title_consult.setVisibility(View.VISIBLE);
            // If the name or the title is blank, the title row and the unread dot are hidden.
            if (StringUtils.isNotBlank(intentionEntity.getPatientName()) && StringUtils.isNotBlank(intentionEntity.getTitle())) {
                String patientName;
                // A name of 4 or more characters is cut to three plus "...", so "ABCDE" becomes
                // "ABC...", while a 3-character name stays whole.
                if (intentionEntity.getPatientName().length() >= 4) {
                    patientName = intentionEntity.getPatientName().substring(0, 3) + "...";//患者名字超过三个字，显示前三个字加省略号
                } else {
                    patientName = intentionEntity.getPatientName();
                }
                // readType is parsed as an integer, so a non-numeric value throws
                // NumberFormatException. A number other than 0, 1 or 2 matches no case, and the
                // label text and dot stay as they were.
                switch (Integer.valueOf(intentionEntity.getReadType())) {
                    case DOCTOR_REPLY_PATIENT_NOT_READ://医生已回复，患者还没读
                        iv_unread_reply.setVisibility(View.VISIBLE); //小圆点可见
                        tv_title_consult_label.setText("回复（" + patientName + "）:" + intentionEntity.getTitle());
                        // The span from index 0 to the first ":" is coloured orange. For
                        // "回复（ABC）:hi" that covers the whole "回复（ABC）" prefix.
                        TextUtil.setHeighLightTextView(tv_title_consult_label, 0, tv_title_consult_label.getText().toString().trim().indexOf(":"),
                                HelperFactory.getInstance().getContext().getResources().getColor(R.color.ptt_color_orange_ff8c28));
                        break;
                    case DOCTOR_REPLY_PATIENT_HAS_READ://医生已回复，患者已读
                        iv_unread_reply.setVisibility(View.GONE);
                        tv_title_consult_label.setText("回复（" + patientName + "）:" + intentionEntity.getTitle());
                        TextUtil.setHeighLightTextView(tv_title_consult_label, 0, tv_title_consult_label.getText().toString().trim().indexOf(":"),
                                HelperFactory.getInstance().getContext().getResources().getColor(R.color.ptt_color_orange_ff8c28));
                        break;
                    case PATIENT_REPLY://患者已回复，医生还没读
                        iv_unread_reply.setVisibility(View.GONE);
                        // A patient reply has no "回复（）" wrapper and is drawn all in black, with no
                        // highlighted span.
                        tv_title_consult_label.setText(patientName + ":" + intentionEntity.getTitle());
                        tv_title_consult_label.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(R.color.ptt_color_black_000000));
                        break;
                }
            } else {
                iv_unread_reply.setVisibility(View.GONE);
                rl_title_consult.setVisibility(View.GONE);
            }
        } else if (type[1].equalsIgnoreCase(intentionEntity.getType())) { //type:INTENTION
            iv_unread_reply.setVisibility(View.GONE);
            rl_title_consult.setVisibility(View.GONE);
        } else if (type[2].equalsIgnoreCase(intentionEntity.getType())) {
            // PROPOSAL uses the same name truncation and orange prefix as FLOW, but it never reads
            // readType, and its dot is always hidden.
            String patientName;//type:PROPOSAL
            if (StringUtils.isNotBlank(intentionEntity.getPatientName()) &&
                    StringUtils.isNotBlank(intentionEntity.getTitle())) {
                if (intentionEntity.getPatientName().length() >= 4) {
                    patientName = intentionEntity.getPatientName().substring(0, 3) + "...";//患者名字超过三个字，显示前三个字加省略号
                } else {
                    patientName = intentionEntity.getPatientName();
                }
                rl_title_consult.setVisibility(View.VISIBLE);
                tv_title_consult_label.setText("回复（" + patientName + "）:" + intentionEntity.getTitle());
                TextUtil.setHeighLightTextView(tv_title_consult_label, 0, tv_title_consult_label.getText().toString().trim().indexOf(":"),
                        HelperFactory.getInstance().getContext().getResources().getColor(R.color.ptt_color_orange_ff8c28));
            } else {
                rl_title_consult.setVisibility(View.GONE);
            }

            iv_unread_reply.setVisibility(View.GONE);
        }

        // The listener is set again on each bind. It reads the data field, so a tap opens the
        // entity bound most recently.
        if ("1".equals(intentionEntity.getIsShowListAppend())) {
            btn_supply.setVisibility(View.VISIBLE);
            btn_supply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // The tapped view, the listener's class path and its method signature go to
                    // MobileDispatcher before the click is handled.
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseIntentionListItem$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(context, "zixun_list_ziliao");
                    // The supply screen always gets the fixed pair "flow" and "INTENTION",
                    // whatever this entity's type is.
                    SupplyNetCaseDataActivity.startActivity(context, data.getIntentionId(), "flow", "INTENTION");
                }
            });
        } else {
            btn_supply.setVisibility(View.GONE);
        }

        //待缴费
        if ("4".equals(intentionEntity.getStatusDef())) {
            if (StringUtils.isNotBlank(intentionEntity.getPayTip())) {
                tv_pay_price.setText(intentionEntity.getPayTip());
            } else {
                tv_pay_price.setText("");
            }
            btn_payment.setVisibility(View.VISIBLE);
            btn_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseIntentionListItem$2",
                            "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(context, "net_consult_list_pay_click");
                    // orderId and intentionId are read straight from the stored entity when the
                    // tap happens, not when the row is bound.
                    NetConsultCallCheckStandActivity.startActivity(context, data.orderId, data.intentionId);
                }
            });

            // The supply button is positioned relative to btn_payment, which is visible in this
            // branch.
            btParams.addRule(RelativeLayout.LEFT_OF, R.id.btn_payment);
            btParams.addRule(RelativeLayout.CENTER_VERTICAL);
            btParams.rightMargin = DensityUtils.dp2px(context, 15);
            btn_supply.setLayoutParams(btParams);

        } else {
            // INVISIBLE keeps the payment button's space in the layout, while the supply button is
            // pinned to the parent's right edge with a 15 dp margin.
            btn_payment.setVisibility(View.INVISIBLE);
            btParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btParams.addRule(RelativeLayout.CENTER_VERTICAL);
            btParams.rightMargin = DensityUtils.dp2px(context, 15);
            btn_supply.setLayoutParams(btParams);

        }
    }

    /**
     * These three readType values are the case labels in bindData. readType is parsed from the
     * entity's string before it is compared with them.
     */
    public final int DOCTOR_REPLY_PATIENT_NOT_READ = 0;//医生已回复，患者还没读
    public final int DOCTOR_REPLY_PATIENT_HAS_READ = 1;//医生已回复，患者已读
    public final int PATIENT_REPLY = 2;//患者已回复，医生还没读
    /**
     * Index 0, 1 and 2 are the type strings that bindData compares, ignoring case, against the
     * entity's type.
     */
    public String[] type = {"FLOW", "INTENTION", "PROPOSAL"};
}
