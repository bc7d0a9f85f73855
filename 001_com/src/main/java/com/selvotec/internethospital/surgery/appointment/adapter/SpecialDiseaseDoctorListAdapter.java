/*
 * Fills one row of a doctor list for a special disease with the photo, name, hospital, grade,
 * faculty, vote counts, effect and attitude ratings and specialties, and wires two click targets.
 * The list framework is expected to inflate getItemLayout and call init once on that view so the
 * annotated fields are bound. It then calls bindData for each item shown. Because a row can be
 * bound again with another doctor, most branches in bindData set visibility both ways instead of
 * only hiding.
 */
package com.selvotec.internethospital.surgery.appointment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.internethospital.surgery.appointment.SurgeryAppointmentActivity;
import com.selvotec.internethospital.surgery.appointment.entity.DoctorInfoListBean;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SpecialDiseaseDoctorListAdapter extends AbsAdapterItem<DoctorInfoListBean> {
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView ivDoctorHeadTemp;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_doctor_grade)
    TextView tvDoctorGrade;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @InjectView(R.id.tv_doctor_faculty)
    TextView tvDoctorFaculty;
    @InjectView(R.id.effect)
    TextView tvEffect;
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
    @InjectView(R.id.tv_ticket)
    TextView tvTicket;
    @InjectView(R.id.specialize)
    TextView specialize;
    @InjectView(R.id.specialize_contener)
    LinearLayout specializeContener;
    @InjectView(R.id.ll_doctor_view)
    LinearLayout llDoctorView;
    @InjectView(R.id.ll_appointment)
    LinearLayout llAppointment;
    /**
     * Kept for the adapter's lifetime and used only as the launch context inside the click
     * listeners, for the doctor page, login and appointment screens.
     */
    private Activity activity;

    public SpecialDiseaseDoctorListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.surgery_adapter_doctor_list_item;
    }

    @Override
    public void init(View contentView) {
        // Binds the annotated fields to views inside contentView; bindData reads these fields, so
        // they stay null until this has run.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(final DoctorInfoListBean doctorInfoListBean) {
        HelperFactory.getInstance().getImaghelper()
                .load(doctorInfoListBean.getDoctorImg(), ivDoctorHead, R.drawable.icon_default_doctor_head);
        // A missing or "0" total vote count hides the ticket line. The else branch makes it
        // visible again, so a reused row that was once hidden shows its counts.
        if (TextUtils.isEmpty(doctorInfoListBean.getDiseaseVoteCnt()) || "0".equals(doctorInfoListBean.getDiseaseVoteCnt())) {
            tvTicket.setVisibility(View.GONE);
        } else {
            tvTicket.setVisibility(View.VISIBLE);
            tvTicket.setText("2年内票数" + doctorInfoListBean.getVoteCntIn2Years() + "/总得票" + doctorInfoListBean
                    .getDiseaseVoteCnt());
        }
        tvDoctorName.setText(doctorInfoListBean.getDoctorName());
        tvDoctorHospital.setText(doctorInfoListBean.getDoctorHospital());
        tvDoctorGrade.setText(doctorInfoListBean.getDoctorGrade() + " " + doctorInfoListBean.getDoctorEducateGrade());
        tvDoctorFaculty.setText(doctorInfoListBean.getDoctorFaculty());
        // Ratings are considered only when both percentages are present; if either is empty the
        // whole container is hidden and the inner views keep whatever state they had.
        if (!TextUtils.isEmpty(doctorInfoListBean
                .getEffectPercent()) && !TextUtils.isEmpty(doctorInfoListBean.getAttitudePercent())) {
            boolean effectIsGONE = false;
            boolean attitudeIsGONE = false;
            String effectPercentStr = doctorInfoListBean.getEffectPercent();
            if (TextUtils.isEmpty(effectPercentStr) || "0".equals(effectPercentStr)) {
                tvEffect.setVisibility(View.GONE);
                effectPercent.setVisibility(View.GONE);
                // The text is cleared as well as hidden so a reused row does not keep the previous
                // doctor's percentage.
                effectPercent.setText("");
                ratingbarEffect.setVisibility(View.GONE);
                effectIsGONE = true;
            } else {
                // A percentage string such as "85%" loses its percent sign and is divided by 20 to
                // fit a five-star bar: 85 / 20 = 4.25 stars, and "100%" gives 5. Anything that is
                // not a number after removing "%" makes parseFloat throw NumberFormatException.
                float effectScore = Float.parseFloat(effectPercentStr.replaceAll("%", "")) / 20;
                tvEffect.setVisibility(View.VISIBLE);
                effectPercent.setVisibility(View.VISIBLE);
                effectPercent.setText(effectPercentStr);
                ratingbarEffect.setRating(effectScore);
                ratingbarEffect.setVisibility(View.VISIBLE);
            }

            String attitudePercentStr = doctorInfoListBean.getAttitudePercent();
            if (TextUtils.isEmpty(attitudePercentStr) || "0".equals(attitudePercentStr)) {
                attitude.setVisibility(View.GONE);
                ratingbarAttitude.setVisibility(View.GONE);
                attitudePercent.setVisibility(View.GONE);
                attitudePercent.setText("");
                attitudeIsGONE = true;
            } else {
                // Same scale as the effect score: "90%" becomes 90 / 20 = 4.5 stars.
                float attitudeScore = Float.parseFloat(attitudePercentStr.replaceAll("%", "")) / 20;
                attitude.setVisibility(View.VISIBLE);
                attitudePercent.setVisibility(View.VISIBLE);
                attitudePercent.setText(attitudePercentStr);
                ratingbarAttitude.setVisibility(View.VISIBLE);
                ratingbarAttitude.setRating(attitudeScore);
            }

            // The container is shown only when both scores are present and not "0" and the
            // two-year vote count is not the string "0". One missing score hides both, so the row
            // never shows a single rating.
            if (effectIsGONE || attitudeIsGONE || "0".equals(doctorInfoListBean.getVoteCntIn2Years())) {
                effectAndAttitudeContainer.setVisibility(View.GONE);
            } else {
                effectAndAttitudeContainer.setVisibility(View.VISIBLE);
            }
        } else {
            effectAndAttitudeContainer.setVisibility(View.GONE);
        }

        // The specialty line gets a fixed label in front of the text, and its container is hidden
        // when there is no text.
        if (TextUtils.isEmpty(doctorInfoListBean.getDoctorSpecialize())) {
            specializeContener.setVisibility(View.GONE);
        } else {
            specializeContener.setVisibility(View.VISIBLE);
            specialize.setText("擅长：" + doctorInfoListBean.getDoctorSpecialize());
        }
        // These values are copied into final locals so each listener keeps the doctor of the row
        // it was bound for. The listeners are replaced on every bind, so a reused row opens the
        // new doctor.
        final String spaceId = doctorInfoListBean.getSpaceId();
        final String doctorId = doctorInfoListBean.getDoctorId();
        final String doctorName = doctorInfoListBean.getDoctorName();
        llDoctorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is wrapped in a list and passed, with this handler's class and
                // method descriptor, to MobileDispatcher.monitorListener before the doctor page is
                // opened.
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/internethospital/surgery/appointment/adapter/SpecialDiseaseDoctorListAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                DoctorHomeActivity.startActivity(activity, doctorId, doctorName);
            }
        });
        llAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/internethospital/surgery/appointment/adapter/SpecialDiseaseDoctorListAdapter$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Booking needs a logged-in user; otherwise the login screen opens and the click
                // ends there, so the user must tap again after logging in to reach the appointment
                // screen.
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(activity, -1, null, null);
                    return;
                }
                SurgeryAppointmentActivity.startActivity(activity, spaceId, doctorName, doctorId);
            }
        });
    }
}
