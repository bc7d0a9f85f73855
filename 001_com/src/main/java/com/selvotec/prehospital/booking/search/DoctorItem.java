/*
 * Binds one Doctor to a list row and opens that doctor's detail page when the row is tapped. init
 * must run before bindData, since it looks up the views and makes the whole row the click target.
 * bindData keeps the Doctor in mDoctor for onClick. The row's photo, title line and counters
 * depend on which fields are present and on serviceType.
 */
package com.selvotec.prehospital.booking.search;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.utils.TextHelper;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorItem extends AbsAdapterItem<DoctorInfo.Doctor> implements View.OnClickListener
{
    private TextView doctorName;
    private TextView doctorGrad;
    DoctorInfo.Doctor mDoctor;
    Activity mActivity;
    private TextView doctorSubscription;
    private TextView bookingRules;
    private TextView bookingSucceedNum;
    private TextView queueNum;
    private ImageView doctorImg;

    /**
     * These match the serviceType values in DoctorInfo.Doctor; any other value leaves the counters
     * and the rules text unchanged.
     */
    private final String PLUS_SING_SERVICE = "0";
    private final String CONSULTING_SERVICE = "1";

    public DoctorItem(Activity activity)
    {
        mActivity = activity;
    }

    @Override
    public int getItemLayout()
    {
        return R.layout.pre_booking_doctor_item;
    }

    @Override
    public void init(View v)
    {
        doctorName = (TextView) v.findViewById(R.id.pre_booking_doctor_name);
        doctorImg = (ImageView) v.findViewById(R.id.pre_booking_doctor_img);
        doctorGrad = (TextView) v.findViewById(R.id.pre_booking_doctor_grade);
        doctorSubscription = (TextView) v.findViewById(R.id.pre_booking_subscription);
        bookingRules = (TextView) v.findViewById(R.id.pre_booking_rules);
        bookingSucceedNum = (TextView) v.findViewById(R.id.pre_booking_doctor_status_2);
        queueNum = (TextView) v.findViewById(R.id.pre_booking_doctor_status_3);
        v.setOnClickListener(this);
    }

    @Override
    public void bindData(DoctorInfo.Doctor doctorInfo)
    {
        mDoctor = doctorInfo;
        // The default head image is set before any load, so it remains when headImgUrl is null or
        // empty.
        doctorImg.setImageResource(R.drawable.icon_default_doctor_head);
        if (!(doctorInfo.headImgUrl == null || doctorInfo.headImgUrl.equals("")))
            HelperFactory.getInstance().getImaghelper()
                    .load(doctorInfo.headImgUrl, doctorImg, R.drawable.icon_default_doctor_head);

        doctorName.setText(doctorInfo.doctorName);
        // The two-space separator is added only when the grade is not blank. A null grade is
        // treated as blank.
        String grade = doctorInfo.doctorGrade == null ? "" : doctorInfo.doctorGrade;
        // Example: grade "A" with educate "B" gives "A  B", while a null or empty grade gives just
        // "B".
        doctorGrad.setText(grade + ((grade.trim().length() == 0) ? "" : "  ") + doctorInfo.doctorEducate);
        doctorSubscription.setText(doctorInfo.hospitalName + doctorInfo.hospitalFacultyName);
        showServiceType(doctorInfo);
    }

    private void showServiceType(DoctorInfo.Doctor doctorInfo)
    {
        // "0":预约加号 , "1" 电话咨询
        if (PLUS_SING_SERVICE.equals(doctorInfo.serviceType))
        {
            bookingSucceedNum.setVisibility(View.VISIBLE);
            String bookingCntStr = ("预约成功 " + doctorInfo.bookingCnt);
            // Both counter labels go through TextHelper.makeStringSameLength with the same
            // arguments, 4 and 9, so the two lines are formatted alike.
            bookingSucceedNum.setText(TextHelper.makeStringSameLength(bookingCntStr, 4, 9));
            // A null or empty queue count becomes "0" and is written back into the bound Doctor,
            // so later reads of that object see "0" too.
            if (doctorInfo.bookingQueueCnt == null || "".equals(doctorInfo.bookingQueueCnt))
            {
                doctorInfo.bookingQueueCnt = "0";
            }

            String bookingQueueCntStr = ("当前排队 " + doctorInfo.bookingQueueCnt);

            queueNum.setVisibility(View.VISIBLE);

            queueNum.setText(TextHelper.makeStringSameLength(bookingQueueCntStr, 4, 9));
            bookingRules.setText("预约条件：" + doctorInfo.doctorRule);
        } else if (CONSULTING_SERVICE.equals(doctorInfo.serviceType))
        {
            // Consulting doctors hide both counters with GONE, and only the rules text is set,
            // with a different prefix.
            bookingSucceedNum.setVisibility(View.GONE);
            queueNum.setVisibility(View.GONE);
            bookingRules.setText("咨询条件：" + doctorInfo.doctorRule);
        }
    }

    @Override
    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/search/DoctorItem", "onClick", "onClick(Landroid/view/View;)V");
        // 将所有的点击事件放在DoctorBookingDetailActivity页面 点击进入后了解更多的详细信息
        DoctorBookingDetailActivity.startDoctorBookingDetail(mActivity, mDoctor.doctorId, mDoctor.doctorName);
    }

}
