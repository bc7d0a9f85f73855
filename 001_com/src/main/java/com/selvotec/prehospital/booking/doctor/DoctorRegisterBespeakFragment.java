/*
 * Shows one week of a doctor's appointment calendar and lets the user book a morning, afternoon or
 * evening slot on the chosen day. init reads the doctor details and the week row from the host
 * activity's intent, fills the header and loads the selected day through initTime. Later picks
 * arrive through onSelectorItem and also go through initTime, which refreshes the remarks and
 * which slot buttons are enabled. A slot tap records the slot label and product id, and showDialog
 * then builds a notice whose confirm button leads to order confirmation or to login.
 */
package com.selvotec.prehospital.booking.doctor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.biz.privatehospital.OrderConfirmActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.components.PreCalendarView;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

//预约挂号
public class DoctorRegisterBespeakFragment extends AbsPreBaseFragment implements PreCalendarView.OnSelectorItemListener {
    /**
     * Intent key for the serialized RegisterDetailInfo. init requires it to be present and reads
     * its content fields without null checks.
     */
    private static final String BOOKINGDETAILINFO = "bookingDetailInfo";
    @InjectView(R.id.pre_fragment_booking_bespeak_calendar)
    PreCalendarView pre_fragment_booking_bespeak_calendar;


    @InjectView(R.id.pre_view_booking_docdetail_pic)
    ImageView pre_view_booking_docdetail_pic;
    @InjectView(R.id.pre_view_booking_docdetail_name)
    TextView pre_view_booking_docdetail_name;
    @InjectView(R.id.pre_view_booking_docdetail_distinction)
    TextView pre_view_booking_docdetail_distinction;
    @InjectView(R.id.pre_view_booking_docdetail_hospital)
    TextView pre_view_booking_docdetail_hospital;
    @InjectView(R.id.tv_booking_bespeak_morning_comment)
    TextView booking_bespeak_morning_comment;
    @InjectView(R.id.pre_fragment_booking_bespeak_morning)
    Button pre_fragment_booking_bespeak_morning;
    @InjectView(R.id.tv_booking_bespeak_afternoon_comment)
    TextView booking_bespeak_afternoon_comment;
    @InjectView(R.id.pre_fragment_booking_bespeak_afternoon)
    Button pre_fragment_booking_bespeak_afternoon;
    @InjectView(R.id.tv_booking_bespeak_evening_comment)
    TextView booking_bespeak_evening_comment;
    @InjectView(R.id.pre_fragment_booking_bespeak_evening)
    Button pre_fragment_booking_bespeak_evening;
    @InjectView(R.id.layout_booking_bespeak_morning)
    LinearLayout layout_booking_bespeak_morning;
    @InjectView(R.id.layout_booking_bespeak_afternoon)
    LinearLayout layout_booking_bespeak_afternoon;
    @InjectView(R.id.layout_booking_bespeak_evening)
    LinearLayout layout_booking_bespeak_evening;

    /**
     * time and productId hold the last tapped slot. The dialog's confirm handler reads them later,
     * so they must be set before showDialog runs.
     */
    String time;
    String productId;
    private Dialog mDialog;

    private static final String GUAHAO = "挂号";

    /**
     * The day whose slots are currently shown. Each initTime call replaces it, and the click
     * handlers and the dialog read it.
     */
    CalendarDayInfo mCalendarDayInfo;

    private boolean isPost;
    private String mYear, mMonth, mOnWeek;
    /**
     * Weekday labels in the order of the calendar row; the same index selects both the day in the
     * row and its label.
     */
    private ArrayList<String> weeks;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_register_bespeak;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Binding must come before any of the view fields are touched, since they are null until
        // inject runs.
        ButterKnife.inject(this, contentView);

        initWeeks();

        Intent intent = getActivity().getIntent();
        bookingDetailInfo = (RegisterDetailInfo) intent.getSerializableExtra(BOOKINGDETAILINFO);

        // The photo is loaded only for a non-null, non-empty URL; otherwise the ImageView keeps
        // what the layout gives it.
        if (bookingDetailInfo.content.headImgUrl != null &&
                !bookingDetailInfo.content.headImgUrl.equals("")) {

            HelperFactory.getInstance().getImaghelper()
                    .check_load(bookingDetailInfo.content.headImgUrl, pre_view_booking_docdetail_pic,
                            R.drawable.ptt_doctor_head_default_no_sperate);

        }
        pre_view_booking_docdetail_name.setText(bookingDetailInfo.content.doctorName);
        // concat needs non-null strings, so doctorGrade, doctorEducate, hospitalName and
        // hospitalFacultyName must all be present. Grade and education are joined with two spaces,
        // hospital and faculty with none.
        pre_view_booking_docdetail_distinction.setText(bookingDetailInfo.content.doctorGrade
                .concat("  ").concat(bookingDetailInfo.content.doctorEducate));
        pre_view_booking_docdetail_hospital.setText(bookingDetailInfo.content.hospitalName
                .concat(bookingDetailInfo.content.hospitalFacultyName));

        // index defaults to 0 and must lie in 0..6, because it indexes weeks as well as the row
        // array.
        int index = intent.getIntExtra("singleRow_on", 0);
        ArrayList<CalendarDayInfo> singleRow = (ArrayList<CalendarDayInfo>)
                intent.getSerializableExtra("singleRow");
        // toArray fills the given size-7 array when the list has at most seven entries, so a
        // shorter week leaves trailing entries null; a longer list gets a new, larger array.
        // singleRowArray[index] must be non-null for initTime below.
        CalendarDayInfo[] singleRowArray = singleRow.toArray(new CalendarDayInfo[7]);
        mYear = intent.getStringExtra("year");
        mMonth = intent.getStringExtra("month");
        pre_fragment_booking_bespeak_calendar.showRow(index, singleRowArray);
        pre_fragment_booking_bespeak_calendar.setOnSelectorItemListener(this);

        // The first day's label and slots come from the same index the calendar row was shown
        // with.
        mOnWeek = weeks.get(index);
        initTime(singleRowArray[index]);

        pre_fragment_booking_bespeak_morning.setText(GUAHAO);
        pre_fragment_booking_bespeak_afternoon.setText(GUAHAO);
        pre_fragment_booking_bespeak_evening.setText(GUAHAO);

    }

    private void initWeeks(){
        weeks = new ArrayList<>();
        weeks.add("日");
        weeks.add("一");
        weeks.add("二");
        weeks.add("三");
        weeks.add("四");
        weeks.add("五");
        weeks.add("六");
    }
    /**
     * Each call first resets the three rows to horizontal, so a row switched to vertical for the
     * previous day's long remark starts over.
     */
    private void initTime(CalendarDayInfo calendarDayInfo) {
        mCalendarDayInfo = calendarDayInfo;

        layout_booking_bespeak_morning.setOrientation(LinearLayout.HORIZONTAL);
        layout_booking_bespeak_afternoon.setOrientation(LinearLayout.HORIZONTAL);
        layout_booking_bespeak_evening.setOrientation(LinearLayout.HORIZONTAL);
        // A remark is shown only when isNotBlank holds (not null, empty or whitespace only);
        // otherwise it becomes INVISIBLE and still takes its space in the row. Each shown remark
        // gets a global layout listener because getLineCount only means something after the text
        // has been laid out.
        if (StringUtils.isNotBlank(calendarDayInfo.morningRemark)) {
            booking_bespeak_morning_comment.setVisibility(View.VISIBLE);

            booking_bespeak_morning_comment.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // The orientation check keeps a row already vertical from being set
                            // again; initTime switches it back to horizontal for each new day, and
                            // a hidden remark leaves the row horizontal.
                            if (booking_bespeak_morning_comment.getVisibility() == View.VISIBLE
                                    && booking_bespeak_morning_comment.getLineCount() > 1
                                    && layout_booking_bespeak_morning.getOrientation() == LinearLayout.HORIZONTAL) {
                                layout_booking_bespeak_morning.setOrientation(LinearLayout.VERTICAL);

                            }
                        }
                    });

            // The text is set after the listener is added, and the listener runs on the layout
            // pass the new text causes. The afternoon block sets the text first, and its listener
            // still runs on the later pass.
            booking_bespeak_morning_comment.setText(calendarDayInfo.morningRemark);
        } else {
            booking_bespeak_morning_comment.setVisibility(View.INVISIBLE);
        }

        if (StringUtils.isNotBlank(calendarDayInfo.afternoonRemark)) {
            booking_bespeak_afternoon_comment.setVisibility(View.VISIBLE);
            booking_bespeak_afternoon_comment.setText(calendarDayInfo.afternoonRemark);
            booking_bespeak_afternoon_comment.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (booking_bespeak_afternoon_comment.getVisibility() == View.VISIBLE
                                    && booking_bespeak_afternoon_comment.getLineCount() > 1
                                    && layout_booking_bespeak_afternoon.getOrientation() == LinearLayout.HORIZONTAL) {
                                layout_booking_bespeak_afternoon.setOrientation(LinearLayout.VERTICAL);

                            }
                        }
                    });
        } else {
            booking_bespeak_afternoon_comment.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotBlank(calendarDayInfo.eveningRemark)) {
            booking_bespeak_evening_comment.setVisibility(View.VISIBLE);
            booking_bespeak_evening_comment.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (booking_bespeak_evening_comment.getVisibility() == View.VISIBLE
                                    && booking_bespeak_evening_comment.getLineCount() > 1
                                    && layout_booking_bespeak_evening.getOrientation() == LinearLayout.HORIZONTAL) {
                                layout_booking_bespeak_evening.setOrientation(LinearLayout.VERTICAL);

                            }
                        }
                    });
            booking_bespeak_evening_comment.setText(calendarDayInfo.eveningRemark);
        } else {
            booking_bespeak_evening_comment.setVisibility(View.INVISIBLE);
        }
        // A slot button is enabled only when its flag equals exactly 1; any other value, such as 0
        // or 2, disables it.
        pre_fragment_booking_bespeak_morning.setEnabled(calendarDayInfo.morning == 1);
        pre_fragment_booking_bespeak_afternoon.setEnabled(calendarDayInfo.afternoon == 1);
        pre_fragment_booking_bespeak_evening.setEnabled(calendarDayInfo.evening == 1);

    }

    @OnClick(R.id.pre_fragment_booking_bespeak_morning)
    public void onMorning(View v) {
        // The analytics event is sent only in release builds. All three slot handlers log the same
        // event name.
        if (Config.RELEASE) {
            MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalRegisterBespeakGotoRegister");
        }

        // Each handler stores its slot label and that day's product id for the slot before opening
        // the dialog. The label appears in the notice text and is passed on to order confirmation.
        time = "上午";
        productId = mCalendarDayInfo.morningProductId;
        showDialog(time);
    }

    @OnClick(R.id.pre_fragment_booking_bespeak_afternoon)
    public void onAfternoon(View v) {
        if (Config.RELEASE) {
            MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalRegisterBespeakGotoRegister");
        }
        time = "下午";
        productId = mCalendarDayInfo.afternoonProductId;
        showDialog(time);
    }

    @OnClick(R.id.pre_fragment_booking_bespeak_evening)
    public void onEvening(View v) {
        if (Config.RELEASE) {
            MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalRegisterBespeakGotoRegister");
        }

        time = "晚上";
        productId = mCalendarDayInfo.eveningProductId;
        showDialog(time);
    }

    RegisterDetailInfo bookingDetailInfo;

    private void showDialog(String time) {
        // A dialog still showing from an earlier tap is cancelled first, so only one notice is on
        // screen and mDialog refers to the visible one.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        // day stays 0 when the day string is null or empty, and a non-numeric day makes parseInt
        // throw. mMonth must be non-null because concat is called on it. Parsing drops leading
        // zeros: month "5", day "07", weekday "三" and time "上午" give "5月7日(周三)上午" in the notice.
        int day = 0;
        if (!TextUtils.isEmpty(mCalendarDayInfo.day)) {
            day = Integer.parseInt(mCalendarDayInfo.day);
        }
        mDialog = DialogUtils.getVIPSpecialDialog(getActivity(), "预约须知",
                "1、就诊时间为" +
                        mMonth.concat("月").concat(String.valueOf(day)).concat("日")
                                .concat(("(周" + mOnWeek + ")")).concat(time)
                        + "；\n2、就诊前一天取消订单，全额退费；就诊当天取消订单或爽约，不退费。", onClickListener
        );
        mDialog.show();
    }


    /**
     * Handles both buttons of the notice dialog. It reads time, productId and mCalendarDayInfo as
     * they stand when a button is pressed, which matches the open dialog because a new slot tap
     * replaces that dialog.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.btn_left:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                case R.id.btn_right:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // Logged-in users go on to order confirmation with the raw day string rather
                    // than the parsed number, and with the weekday label given a prefix. The
                    // doctor id comes from the host activity's intent under the doctorId key.
                    // Otherwise only the login screen is started, and the chosen slot is not
                    // passed to it.
                    if (User.newInstance().isLogined()) {
                        OrderConfirmActivity.startActivity(getActivity(), mYear, mMonth, mCalendarDayInfo.day,
                                "星期" + mOnWeek, time, productId, getActivity().getIntent()
                                        .getStringExtra(DOCTOR_ID));
                    } else {
                        LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private static final String DOCTOR_ID = "doctorId";
    private static final String DOCTOR_NAME = "doctorName";
    private static final String DAYS_SINGLEROW_ON = "singleRow_on";
    private static final String DAYS_SINGLEROW = "singleRow";
    private static final String DAYS_YEAR = "year";
    private static final String DAYS_MONTH = "month";

    /**
     * Empty override, so the fragment type passed in is ignored.
     */
    @Override
    public void setFragmentType(int fragmentype) {

    }

    /**
     * Calendar callback for a newly picked day. index must lie within the seven weekday labels,
     * and the day's slots are reloaded through initTime.
     */
    @Override
    public void onSelectorItem(int index, CalendarDayInfo calendarDayInfo) {
        mOnWeek = weeks.get(index);
        initTime(calendarDayInfo);
    }


}
