/*
 * Renders one list entry: init binds the views of biz_item_invalid_doctor, then bindData fills
 * them from a ContentBean. The hasDoctor flag chooses between a full doctor card (photo, grade,
 * hospital, effect and attitude ratings) and a placeholder card that shows the tip text and hides
 * those parts. It also anchors layoutBottom below a different view. The bottom button and the
 * whole bottom layout both get click listeners that use type and hrefType to open a case detail,
 * booking detail or image-text order page through the Activity held from the constructor.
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
import com.selvotec.biz.servicepage.entity.InvalidDoctorListEntity;
import com.selvotec.prehospital.booking.detail.BookingDetailV1Activity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The owning adapter has to call getItemLayout, init and bindData in that order, as
 * MyDoctorAdapter.getView does for its own items.
 */
public class InvalidDoctorItem extends AbsAdapterItem<InvalidDoctorListEntity.ContentBean> {
    @InjectView(R.id.iv_doctor_face)
    ImageView ivDoctorFace;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_tag)
    TextView tvTag;
    @InjectView(R.id.tv_grade)
    TextView tvGrade;
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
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
    @InjectView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @InjectView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * Used as the starting context for every detail page opened from the click handlers.
     */
    private Activity activity;

    public InvalidDoctorItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_invalid_doctor;
    }

    @Override
    public void init(View contentView) {
        // Must run before bindData, because every injected field stays null until the ViewInjector
        // fills it.
        ButterKnife.inject(this, contentView);
    }
    @Override
    public void bindData(final InvalidDoctorListEntity.ContentBean contentBean) {
        //hasDoctor == 1有主治医生
        boolean hasDoctor = false;
        // Only the exact string "1" counts as having a doctor; null, "0" or any other value takes
        // the placeholder branch.
        if("1".equals(contentBean.getHasDoctor())){
            hasDoctor = true;
        }
        if (hasDoctor) {//主治消息
            // Falls back to the default doctor head drawable while loading or when there is no
            // image.
            HelperFactory.getInstance().getImaghelper().load(contentBean.getHeadImgUrl(), ivDoctorFace, R.drawable.icon_default_doctor_head);
            // An empty or null name is written as an empty string.
            if (!TextUtils.isEmpty(contentBean.getDoctorName())) {
                tvDoctorName.setText(contentBean.getDoctorName());
            } else {
                tvDoctorName.setText("");
            }
            //医生职称
            tvGrade.setVisibility(View.VISIBLE);
            // Visibility is restored explicitly because the placeholder branch hides the grade and
            // hospital views.
            tvGrade.setText(contentBean.getGrade() + " " + contentBean.getEducateGrade());
            //医院名称
            tvHospital.setVisibility(View.VISIBLE);
            tvHospital.setText(contentBean.getHospitalName() + " " + contentBean.getHospitalFacultyName());
            ((RelativeLayout.LayoutParams) layoutBottom.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.tv_patient_name);

            // The ratings show only when both indexes are present; if either is empty, the whole
            // container is hidden.
            if (TextUtils.isEmpty(contentBean.getEffectIndex()) || TextUtils.isEmpty(contentBean.getAttitudeIndex())) {
                effectAndAttitudeContainer.setVisibility(View.GONE);
            } else {
                String tempStr = contentBean.getEffectIndex();
                effectAndAttitudeContainer.setVisibility(View.VISIBLE);
                // Exactly "0" hides the container, but the attitude bar below is still filled in.
                if (TextUtils.isEmpty(tempStr) || "0".equals(tempStr)) {
                    effectAndAttitudeContainer.setVisibility(View.GONE);
                } else {
                    // Percent strings map to five stars by dividing by 20, e.g. "85%" becomes 85 /
                    // 20 = 4.25 stars. The text is rebuilt with a single trailing %. A non-numeric
                    // value makes parseFloat throw NumberFormatException.
                    float effect = Float.parseFloat(tempStr.replaceAll("%", "")) / 20;
                    effectPercent.setText(tempStr.replaceAll("%", "") + '%');
                    ratingbarEffect.setRating(effect);
                }
                tempStr = contentBean.getAttitudeIndex();
                // If either index is "0", the container is hidden even when the other index was
                // shown.
                if (TextUtils.isEmpty(tempStr) || "0".equals(tempStr)) {
                    effectAndAttitudeContainer.setVisibility(View.GONE);
                } else {
                    float attitude = Float.parseFloat(tempStr.replaceAll("%", "")) / 20;
                    attitudePercent.setText(tempStr.replaceAll("%", "") + '%');
                    ratingbarAttitude.setRating(attitude);
                }
            }
        } else {//待选消息
            // Placeholder card: it uses the no-doctor head drawable and shows the tip text where
            // the doctor name would go.
            HelperFactory.getInstance().getImaghelper().load(contentBean.getHeadImgUrl(), ivDoctorFace, R.drawable.no_doctor_head_icon);
            tvDoctorName.setText(contentBean.getTipText());
            tvGrade.setVisibility(View.GONE);
            tvHospital.setVisibility(View.GONE);
            effectAndAttitudeContainer.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) layoutBottom.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_doctor_header);
        }
        // The patient line is hidden entirely when there is no name, rather than showing the bare
        // label.
        if (!TextUtils.isEmpty(contentBean.getPatientName())) {
            tvPatientName.setVisibility(View.VISIBLE);
            tvPatientName.setText("患者：" + contentBean.getPatientName());
        } else {
            tvPatientName.setVisibility(View.GONE);
        }
        tvMessageContent.setText("状态：" + contentBean.getStatusName());
        tvReplyTime.setText(contentBean.getLastPostTime());
        // Copied into finals so both anonymous listeners can capture them; they keep the values
        // from this bind call.
        final String type = contentBean.getType();
        final String hrefType = contentBean.getHrefType();
        final String typeId = contentBean.getTypeId();
        final String orderId = contentBean.getOrderId();
        //按钮点击跳转
        tvBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Passes the clicked view and the listener's class path to the monitoring
                // dispatcher before the click is handled.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/InvalidDoctorItem$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // A String switch throws NullPointerException when type is null. Any type other
                // than INTENTION or PROPOSAL does nothing.
                switch (type) {
                    case "INTENTION":
                        if ("0".equals(hrefType)) {
                            // hrefType "0" opens the case detail by typeId, "1" opens booking
                            // detail by typeId and "3" opens the image-text order by orderId. Any
                            // other hrefType under INTENTION does nothing.
                            NetCaseDetailActivity.startNetCaseDetailActivityForResult(activity, 241, typeId, 1001);
                        }else if("1".equals(hrefType)){
                            /*订单详情页*/
                            BookingDetailV1Activity.startBookingDetailActivity(activity,typeId);
                        }else if("3".equals(hrefType)){
                            /*跳图文详情*/
                            TuwenOrderDetailActivity.startActivity(activity,orderId,"TeamCaseOrder");
                        }
                        break;
                    case "PROPOSAL":
                        // Under PROPOSAL, any hrefType other than "1" or "3", null included, falls
                        // through to CheckHasFlowHelper.
                        if ("1".equals(hrefType)) {
                            /*订单详情页*/
                            BookingDetailV1Activity.startBookingDetailActivity(activity,typeId);
                        }else if("3".equals(hrefType)){
                            /*图文订单详情*/
                            TuwenOrderDetailActivity.startActivity(activity,orderId,"TeamCaseOrder");
                        }else{
                            // Takes the patient and space ids from the bean captured by this
                            // listener.
                            CheckHasFlowHelper.checkHasFlow(contentBean.getPatientId(), contentBean.getSpaceId(), typeId, type, activity);
                        }
                        break;
                }
            }
        });
        //这是整条去哪里
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/InvalidDoctorItem$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Same routing as the bottom button, so tapping the row or the button leads to the
                // same page.
                switch (type) {
                    case "INTENTION":
                        if ("0".equals(hrefType)) {
                            NetCaseDetailActivity.startNetCaseDetailActivityForResult(activity, 241, typeId, 1001);
                        }else if("1".equals(hrefType)){
                            /*订单详情页*/
                            BookingDetailV1Activity.startBookingDetailActivity(activity,typeId);
                        }else if("3".equals(hrefType)){
                             /*图文订单详情*/
                            TuwenOrderDetailActivity.startActivity(activity,orderId,"TeamCaseOrder");
                        }
                        break;
                    case "PROPOSAL":
                        if ("1".equals(hrefType)) {
                            /*订单详情页*/
                            BookingDetailV1Activity.startBookingDetailActivity(activity, typeId);
                        }else if("3".equals(hrefType)){
                            /*图文订单详情*/
                            TuwenOrderDetailActivity.startActivity(activity,orderId,"TeamCaseOrder");
                        } else {
                            CheckHasFlowHelper.checkHasFlow(contentBean.getPatientId(), contentBean.getSpaceId(), typeId, type, activity);
                        }
                        break;
                }
            }
        });
    }


}
