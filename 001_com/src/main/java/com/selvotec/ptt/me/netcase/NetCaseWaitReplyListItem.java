/*
 * Binds one waiting-for-reply case to a list row: doctor image and names, status, patient, triage
 * time, an optional supply-data button and an optional promotion mark. init must run before
 * bindData, because ButterKnife.inject fills the view fields that bindData writes to. Each
 * bindData call stores its entity in data, which the button's click listener reads when the button
 * is tapped.
 */
package com.selvotec.ptt.me.netcase;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.netconsult.SupplyNetCaseDataActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NetCaseWaitReplyListItem extends AbsAdapterItem<NetCaseWaitReplyData.WaitReplyEntity> {
    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView iv_doctorHeadTemp;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctorName;
    @InjectView(R.id.tv_hospital_name)
    TextView tv_hospitalName;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_patient_name)
    TextView tv_patientName;
    @InjectView(R.id.tv_commit_time)
    TextView tv_commitTime;
    @InjectView(R.id.btn_supply)
    Button btn_supply;
    @InjectView(R.id.rl_button)
    RelativeLayout rl_button;
    @InjectView(R.id.tv_tel_consultation_activity_mark)
    TextView tvTelConsultationActivityMark;
    /**
     * Used for the analytics click and to start the supply screen from the button.
     */
    private Activity context;

    public NetCaseWaitReplyListItem(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_netcase_intention;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    /**
     * Entity from the latest bindData call. The click listener reads this field rather than the
     * argument, so a rebound row opens the supply screen for its current case.
     */
    private NetCaseWaitReplyData.WaitReplyEntity data;

    @Override
    public void bindData(NetCaseWaitReplyData.WaitReplyEntity entity) {
        // A null entity leaves the row exactly as it was last bound.
        if (entity != null) {
            data = entity;
            iv_doctorHeadTemp.setRectAdius(8);
            iv_doctorHead.setRectAdius(8);
            // Loads the head image into iv_doctorHead, passing icon_default_doctor_head as the
            // default image.
            HelperFactory.getInstance().getImaghelper()
                    .load(entity.getHeadImgUrl(), iv_doctorHead, R.drawable.icon_default_doctor_head);

            if (StringUtils.isNotBlank(entity.getDoctorName())) {
                tv_doctorName.setText(entity.getDoctorName());
            } else {
                tv_doctorName.setText("");
            }
            if (StringUtils.isNotBlank(entity.getHospitalName())) {
                // Hospital and faculty are joined by a space, and a null faculty becomes "",
                // leaving a trailing space after the hospital name.
                tv_hospitalName.setText(entity.getHospitalName() + " " + StringUtils.defaultString(entity.getHospitalFacultyName()));
            } else {
                tv_hospitalName.setText("");
            }
            if (StringUtils.isNotBlank(entity.getStatus())) {
                tv_status.setText(entity.getStatus());
                tv_status.setVisibility(View.VISIBLE);
            } else {
                // This row hides the status when it is blank; the branch above makes it VISIBLE
                // again when a reused row shows a non-blank status.
                tv_status.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(entity.getPatientName())) {
                tv_patientName.setText("患者：" + entity.getPatientName());
            } else {
                tv_patientName.setText("患者：");
            }
            if (StringUtils.isNotBlank(entity.getcTime())) {
                tv_commitTime.setText("分诊完成时间：" + entity.getcTime());
            } else {
                tv_commitTime.setText("");
            }
            //是否展示补充按钮 如果后台标记是1的话就说明后台标记过可以修改的
            if ("1".equals(entity.getIsShowListAppend())) {
                // The container and the button are shown and hidden together, and a new listener
                // is set on each bind.
                rl_button.setVisibility(View.VISIBLE);
                btn_supply.setVisibility(View.VISIBLE);
                btn_supply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Passes the clicked view and this listener's class and method signature
                        // to a monitoring call before the click is handled.
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseWaitReplyListItem$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        UmengUtil.umengClick(context, "zixun_list_ziliao");
                        // Opens the supply screen for the intention id of the currently bound
                        // case, with the fixed arguments "flow" and "INTENTION".
                        SupplyNetCaseDataActivity.startActivity(context, data.getIntentionId(), "flow", "INTENTION");
                    }
                });
            } else {
                btn_supply.setVisibility(View.GONE);
                rl_button.setVisibility(View.GONE);
            }
            // TextUtils.equals treats null as unequal to "1", so a missing flag hides the mark.
            if (TextUtils.equals(entity.isShowPromotionIcon, "1")) {
                tvTelConsultationActivityMark.setVisibility(View.VISIBLE);
            } else {
                tvTelConsultationActivityMark.setVisibility(View.GONE);
            }
        }
    }
}
