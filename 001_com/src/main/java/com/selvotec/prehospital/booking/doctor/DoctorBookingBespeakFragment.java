/*
 * Shows one doctor's header, a one-week calendar row and morning, afternoon and evening slot
 * buttons for the chosen day, and carries a booking from a slot to the patient screens. init reads
 * all data from the host activity's intent and fills the views. Picking another day calls
 * onSelectorItem, which updates the weekday name and reruns initTime. Tapping an enabled slot
 * shows a confirm dialog with the booking rule and schedule; confirming sends the patient request,
 * or opens login first and resumes on a LoginEvent. The result opens AddPatientActivity for an
 * empty list or PatientListActivity otherwise, while isPost blocks a second request.
 */
package com.selvotec.prehospital.booking.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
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
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.base.components.dialog.SimpleDialog;
import com.selvotec.prehospital.booking.components.PreCalendarView;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.prehospital.booking.entity.PatientEntity;
import com.selvotec.prehospital.booking.submitprocess.AddPatientActivity;
import com.selvotec.prehospital.booking.submitprocess.DataPatientsRequest;
import com.selvotec.prehospital.booking.submitprocess.PatientListActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * @Description:医生预约详情
 */
public class DoctorBookingBespeakFragment extends AbsPreBaseFragment implements
        PreCalendarView.OnSelectorItemListener,
        SimpleDialog.IOnSimpleDialogCilck, DataPatientsRequest.DataPatientsRequestListener {
    /**
     * These are the same key strings DoctorBookingBespeakActivity uses when building the intent;
     * both copies must change together.
     */
    private static final String DAYS_SINGLEROW = "singleRow";
    private static final String DOCTOR_ID = "doctorId";
    private static final String DOCTOR_NAME = "doctorName";
    private static final String BOOKINGDETAILINFO = "bookingDetailInfo";
    private static final String DAYS_YEARANDMONTH = "yearAndMonth";
    private static final String DAYS_SINGLEROW_ON = "singleRow_on";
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
    @InjectView(R.id.pre_view_booking_docdetail_bookingcount)
    TextView pre_view_booking_docdetail_bookingcount;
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
     * Weekday name of the selected day, taken from weeks by that day's index in the row.
     */
    private String mOnWeek;
    BookingDetailInfo bookingDetailInfo;

    private WaittingDialog wait;
    /**
     * True from the moment a patient request is sent until requestSucess or requestError runs;
     * onRightClick sends nothing while it is set.
     */
    private boolean isPost;

    /**
     * Day last passed to initTime; its day field feeds both the dialog schedule text and the
     * schedule extra.
     */
    CalendarDayInfo mCalendarDayInfo;
    /**
     * Year-and-month extra, split by "-"; every "-" becomes the year character in the dialog text
     * but is kept as is in the schedule extra.
     */
    private String mYear;
    /**
     * Index 0 is Sunday through 6 Saturday, so a row index outside 0 to 6 throws on lookup.
     */
    private ArrayList<String> weeks;

    @Override
    public void setFragmentType(int type) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_activity_booking_bespeak;
    }

    @Override
    protected void init(Bundle paramBundle, View root) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // The annotated fields stay null until this injection, so it must come before every view
        // access below.
        ButterKnife.inject(this, root);
        // Guarded because EventBus refuses to register an already registered subscriber; the
        // registration lets a LoginEvent resume booking after login.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWeeks();
        Intent intent = getActivity().getIntent();
        // The booking detail and its content must be present, since content is dereferenced below
        // without a check.
        bookingDetailInfo = (BookingDetailInfo) intent.getSerializableExtra(BOOKINGDETAILINFO);
        // The avatar is fetched only for a non-null, non-empty URL; otherwise the image view keeps
        // whatever the layout sets.
        if (bookingDetailInfo.content.headImgUrl != null && !bookingDetailInfo.content.headImgUrl.equals("")) {
            HelperFactory
                    .getInstance()
                    .getImaghelper()
                    .check_load(bookingDetailInfo.content.headImgUrl, pre_view_booking_docdetail_pic,
                            R.drawable.ptt_doctor_head_default_no_sperate);
        }
        pre_view_booking_docdetail_name.setText(bookingDetailInfo.content.doctorName);
        // The name, grade and hospital strings are concatenated with no null check, so each must be
        // non-null; a null education or faculty is shown as an empty string.
        pre_view_booking_docdetail_distinction.setText(
                bookingDetailInfo.content.doctorGrade.concat("  ").concat(bookingDetailInfo.content.doctorEducate == null ? "" : bookingDetailInfo.content.doctorEducate));
        // The faculty is appended to the hospital name with no separator, and hospitalName must be
        // non-null.
        pre_view_booking_docdetail_hospital.setText(bookingDetailInfo.content.hospitalName.concat(bookingDetailInfo.content.hospitalFacultyName == null ? "" : bookingDetailInfo.content.hospitalFacultyName));
        pre_view_booking_docdetail_bookingcount.setText(bookingDetailInfo.content.bookingCnt);
        // Defaults to 0, the Sunday position, when the extra is absent.
        int days_singlerow_on = intent.getIntExtra(DAYS_SINGLEROW_ON, 0);
        ArrayList<CalendarDayInfo> list = (ArrayList) intent.getSerializableExtra(DAYS_SINGLEROW);
        // toArray fills the given 7-slot array when the list has at most 7 entries and leaves
        // slots past the list null, so the selected index must point at a filled slot. A list of
        // more than 7 entries yields a new array of list size instead.
        CalendarDayInfo[] dates_singleRow = list.toArray(new CalendarDayInfo[7]);
        mYear = intent.getStringExtra(DAYS_YEARANDMONTH);
        pre_fragment_booking_bespeak_calendar.showRow(days_singlerow_on, dates_singleRow);
        pre_fragment_booking_bespeak_calendar.setOnSelectorItemListener(this);
        // One index picks both the weekday name and the day info, so position 0 of the row is
        // taken as Sunday.
        mOnWeek = weeks.get(days_singlerow_on);
        initTime(dates_singleRow[days_singlerow_on]);
    }

    private void initWeeks() {
        weeks = new ArrayList<>();
        weeks.add("星期日");
        weeks.add("星期一");
        weeks.add("星期二");
        weeks.add("星期三");
        weeks.add("星期四");
        weeks.add("星期五");
        weeks.add("星期六");
    }

    /**
     * 设置当天状态
     *
     * @param mCalendarDayInfo
     */
    private void initTime(final CalendarDayInfo mCalendarDayInfo) {
        // Saved because the dialog and requestSucess read the shown day from this field rather
        // than from the calendar.
        this.mCalendarDayInfo = mCalendarDayInfo;
        // Every row starts horizontal for each day, undoing a switch to vertical caused by a long
        // remark on an earlier day.
        layout_booking_bespeak_morning.setOrientation(LinearLayout.HORIZONTAL);
        layout_booking_bespeak_afternoon.setOrientation(LinearLayout.HORIZONTAL);
        layout_booking_bespeak_evening.setOrientation(LinearLayout.HORIZONTAL);
        // isNotBlank is false for null, empty and whitespace-only text. Such a slot's remark
        // becomes INVISIBLE, which still keeps its space in the row.
        if (StringUtils.isNotBlank(mCalendarDayInfo.morningRemark)) {
            booking_bespeak_morning_comment.setVisibility(View.VISIBLE);
            // Once laid out, if the remark needs more than one line its row switches from
            // horizontal to vertical; each new day starts horizontal again. A listener is added on
            // every call and none is removed.
            booking_bespeak_morning_comment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (booking_bespeak_morning_comment.getVisibility() == View.VISIBLE
                            && booking_bespeak_morning_comment.getLineCount() > 1
                            && layout_booking_bespeak_morning.getOrientation() == LinearLayout.HORIZONTAL) {
                        layout_booking_bespeak_morning.setOrientation(LinearLayout.VERTICAL);
                    }
                }
            });
            // Here the text is set after the listener is added, while the afternoon row sets it
            // before. Both orders work because the line check runs on a later layout pass.
            booking_bespeak_morning_comment.setText(mCalendarDayInfo.morningRemark);
        } else {
            booking_bespeak_morning_comment.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotBlank(mCalendarDayInfo.afternoonRemark)) {
            booking_bespeak_afternoon_comment.setVisibility(View.VISIBLE);
            booking_bespeak_afternoon_comment.setText(mCalendarDayInfo.afternoonRemark);
            booking_bespeak_afternoon_comment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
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
        if (StringUtils.isNotBlank(mCalendarDayInfo.eveningRemark)) {
            booking_bespeak_evening_comment.setVisibility(View.VISIBLE);
            booking_bespeak_evening_comment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (booking_bespeak_evening_comment.getVisibility() == View.VISIBLE
                            && booking_bespeak_evening_comment.getLineCount() > 1
                            && layout_booking_bespeak_evening.getOrientation() == LinearLayout.HORIZONTAL) {
                        layout_booking_bespeak_evening.setOrientation(LinearLayout.VERTICAL);
                    }
                }
            });
            booking_bespeak_evening_comment.setText(mCalendarDayInfo.eveningRemark);
        } else {
            booking_bespeak_evening_comment.setVisibility(View.INVISIBLE);
        }
        // A slot can be booked only when its flag is exactly 1; any other value disables the
        // button, so its click handler can't fire.
        pre_fragment_booking_bespeak_morning.setEnabled(mCalendarDayInfo.morning == 1);
        pre_fragment_booking_bespeak_afternoon.setEnabled(mCalendarDayInfo.afternoon == 1);
        pre_fragment_booking_bespeak_evening.setEnabled(mCalendarDayInfo.evening == 1);
    }

    @OnClick(R.id.pre_fragment_booking_bespeak_morning)
    public void onMorning(View p) {
        // The slot label (morning here, then afternoon and evening) ends both the dialog text and
        // the schedule extra.
        showDialogForToBooking("上午");

    }

    @OnClick(R.id.pre_fragment_booking_bespeak_afternoon)
    public void onAfternoon(View p) {
        showDialogForToBooking("下午");

    }

    @OnClick(R.id.pre_fragment_booking_bespeak_evening)
    public void onEvening(View p) {
        showDialogForToBooking("晚上");

    }

    /**
     * Label of the last tapped slot, read later by requestSucess.
     */
    String time;

    /**
     * The dialog is built once with Cancel and OK buttons wired to this fragment, then reused;
     * only its content is rewritten on each tap.
     */
    private void showDialogForToBooking(String time) {
        UmengUtil.umengClick(getActivity(), "afterSelelctVisitDate_Register");
        this.time =  time ;
        if (dialog == null) {
            dialog = SimpleDialog.getDialog(getActivity());
            dialog.setButton1Text("取消").setButton2Text("确定").setDialogClick(this);
        }
        // Example: mYear "A-B", day "D", Wednesday, afternoon gives "A年B月D日  星期三  下午".
        String scheduleTime = mYear.replace("-", "年").concat("月").concat(mCalendarDayInfo.day).concat("日  ").concat(mOnWeek).concat("  ").concat(time);
        // bookingRule must be non-null; a blank line separates it from the schedule.
        dialog.setCotnentText(bookingDetailInfo.content.bookingRule.concat("\n\n").concat(scheduleTime));
        dialog.showDialog();
    }

    SimpleDialog dialog;

    @Override
    public void onSelectorItem(int whichDay, CalendarDayInfo calendarDayInfo) {
        mOnWeek = weeks.get(whichDay);
        initTime(calendarDayInfo);
    }

    @Override
    public void onButton1Click() {
        dialog.dismissDialog();
    }

    @Override
    public void onButton2Click() {
        // With a logged-in user, OK starts the patient request at once. Otherwise login opens
        // tagged with ACTION_FROM_DBB, and onEvent resumes the request when a LoginEvent with that
        // tag arrives.
        if (User.newInstance().isLogined()) {
            onRightClick();
        } else {

            LoginActivity.start(getActivity(), -1, ACTION_FROM_DBB, null);
        }
    }
    /**
     * Tag that marks a login as started from this screen; onEvent ignores LoginEvents carrying any
     * other action.
     */
    private String ACTION_FROM_DBB = "from_DoctorBookingBespeak";

    public void onRightClick() {
        // Shows the waiting dialog and queues a DataPatientsRequest with this fragment as both
        // fragment and listener; the answer arrives in requestSucess or requestError, which clear
        // isPost.
        if (!isPost) {
            isPost = true;
            wait = WaittingDialog.getDialog(getActivity()).setCotnentText("加载中");
            wait.showDialog();
            DataPatientsRequest request = new DataPatientsRequest(this, this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }

    public void onEvent(LoginEvent event) {
        // Acts only on a LoginEvent with this screen's tag while the fragment is attached, then
        // unregisters, so no later event reaches this fragment.
        if (event != null && event.action != null && this.isAdded() && ACTION_FROM_DBB.equals(event.action)) {
            onRightClick();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

    }

    @Override
    public void requestSucess(Fragment fragment, PatientEntity o) {
        // wait is set in onRightClick before the request is sent, so it is non-null here; clearing
        // isPost lets a later confirm send again.
        wait.dismissDialog();
        isPost = false;
        Intent intent = new Intent(getActivity(), PatientListActivity.class);
        // This value and the doctor id are copied from the host activity's intent, as put there by
        // its start methods.
        intent.putExtra("availableClickFrom", getActivity().getIntent().getStringExtra("availableClickFrom"));
        intent.putExtra("doctorName", bookingDetailInfo.content.doctorName);
        // Example: mYear "A-B", day "D", afternoon gives "A-B-D,下午".
        String dayTime = mYear.concat("-").concat(mCalendarDayInfo.day).concat(",") + time;
        intent.putExtra("schedule", dayTime);
        intent.putExtra("doctorId", getActivity().getIntent().getStringExtra(DOCTOR_ID));
        // Title example: name N, hospital H, faculty F gives "N(HF)"; a null faculty gives "N(H)".
        intent.putExtra("title", bookingDetailInfo.content.doctorName.concat("(")
                .concat(bookingDetailInfo.content.hospitalName)
                .concat(bookingDetailInfo.content.hospitalFacultyName == null ? "" : bookingDetailInfo.content.hospitalFacultyName).concat(")"));
        // A null response, null content or empty list sends this same intent to AddPatientActivity
        // via setClass, so all extras above travel with it, plus isAddPatient.
        if (o == null || o.content == null || o.content.size() <= 0) {
            intent.putExtra("isAddPatient", true);
            intent.setClass(getActivity(), AddPatientActivity.class);
            startActivity(intent);
        } else {
            intent.putExtra("contentEntity", (Parcelable) getActivity().getIntent().getParcelableExtra("contentEntity"));
            // Each patient entry must be Parcelable for this extra to be written when the activity
            // starts.
            intent.putParcelableArrayListExtra("patientList", (ArrayList<? extends Parcelable>) o.content);
            startActivity(intent);
        }
    }

    @Override
    public void requestError(Fragment fragment, int code, String error) {
        // The toast is shown through the fragment passed in, so that fragment must still be
        // attached to its activity.
        wait.dismissDialog();
        isPost = false;
        CustomToast.getDialog(fragment.getActivity()).showAlertMessage(error);
    }
}
