/*
 * Shows booking counts and a two-line ticker of recent bookings, while a four-second countdown on
 * the start button moves on to SelectHospitalActivity unless the user taps it first. init fires
 * BookingHomeDataRequestAPI, whose onSuccess fills the counts and hands the list to initList. That
 * starts the ticker loop: updateData, startAnimation, MyAnimationListener.onAnimationEnd, a
 * delayed message to handler, then updateData again. The flag field, cleared in onPause and set in
 * onResume, gates every step of that loop, and mTimer is restarted on each resume and cancelled on
 * stop or on a click.
 */
package com.selvotec.prehospital.booking.search;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BookingHomeFragment extends AbsPreBaseFragment implements View.OnClickListener
{

    /**
     * 从预约池列表跳过去的
     */
    public static final String CONSULTING_ACTION_FROM_HOME = "action_from_home";

    private TextView professorNum;
    private TextView hospitalNum;
    private TextView startBooking;

    /**
     * Index in mList of the entry the next animated step shows; it advances after each step and
     * wraps back to 0.
     */
    private int currentIndex = 0;
    private TextView patientName_1;
    private TextView patientName_2;
    private TextView doctorInfo_1;
    private TextView doctorInfo_2;
    /**
     * animationOut is shared by both first-row views; the two incoming animations are separate
     * instances, and only animationIn gets a listener.
     */
    private Animation animationOut;
    private Animation animationIn;
    private Animation animationIn2;

    private ArrayList<BookingHomeDataInfo.BookingInfo> mList;

    /**
     * While false, updateData does nothing, which halts the ticker loop at its next step.
     */
    private boolean flag = true;

    /**
     * The countdown runs 4000 ms and ticks every 1000 ms; when it finishes, the page moves on to
     * hospital selection by itself.
     */
    private final long COUNTDOWN_TIME = 4000;

    private final long COUNTDOWN_INTERVAL = 1000;

    @Override
    protected int getContentLayout()
    {
        return R.layout.pre_booking_home_fragment;
    }

    @Override
    public void setFragmentType(int fragmentType)
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        flag = true;
        mTimer.cancel();
        // Cancel followed by start restarts the countdown from four seconds on every resume.
        mTimer.start();
        // A pending ticker step is dropped first, and updateData runs only when data exists and
        // animationIn is not mid-run, so one loop stays alive; if the animation is running, its
        // onAnimationEnd schedules the next step.
        handler.removeMessages(1);
        if (mList != null && (!animationIn.hasStarted() || animationIn.hasEnded()))
        {
            updateData();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Only the ticker stops here; the countdown keeps running until onStop or the start button
        // cancels it.
        flag = false;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mTimer.cancel();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // These three views are looked up in the activity's layout, not in contentView, so they
        // must exist in the host's layout by the time init runs.
        professorNum = (TextView) getActivity().findViewById(R.id.pre_professor_num);
        hospitalNum = (TextView) getActivity().findViewById(R.id.pre_hospital_num);
        startBooking = (TextView) getActivity().findViewById(R.id.pre_begin_book);
        startBooking.setOnClickListener(this);
        initScrollView(contentView);
        // The page stays in the loading state until BookingHomeDataRequestAPI reports back;
        // onRefresh repeats the same request.
        BookingHomeDataRequestAPI request = new BookingHomeDataRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    private void initScrollView(View contentView)
    {
        patientName_1 = (TextView) contentView.findViewById(R.id.pre_home_booking_patient_name_1);
        patientName_2 = (TextView) contentView.findViewById(R.id.pre_home_booking_patient_name_2);
        doctorInfo_1 = (TextView) contentView.findViewById(R.id.pre_home_booking_doctor_info_1);
        doctorInfo_2 = (TextView) contentView.findViewById(R.id.pre_home_booking_doctor_info_2);

        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.pre_plus_booking_anim_scrolling_out);
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.pre_plus_booking_anim_scrolling_in);
        animationIn2 = AnimationUtils.loadAnimation(getActivity(), R.anim.pre_plus_booking_anim_scrolling_in);

        MyAnimationListener animationListener = new MyAnimationListener();
        // Only animationIn carries the listener, so the end handling runs once per step even
        // though two incoming animations play.
        animationIn.setAnimationListener(animationListener);
    }

    @Override
    protected void onRefresh()
    {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        BookingHomeDataRequestAPI request = new BookingHomeDataRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    private class MyAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationStart(Animation animation)
        {
            patientName_2.setVisibility(View.VISIBLE);
            doctorInfo_2.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // The incoming text is copied into the first row and the second row is hidden again,
            // leaving the first row showing the new entry; the next step is then posted to handler
            // 2000 ms later.
            patientName_1.setText(patientName_2.getText());
            doctorInfo_1.setText(doctorInfo_2.getText());
            patientName_2.setVisibility(View.INVISIBLE);
            doctorInfo_2.setVisibility(View.INVISIBLE);
            handler.sendEmptyMessageDelayed(1, 2000);
        }

    }

    private class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Each delayed message runs one ticker step, which schedules the next step through the
            // animation listener.
            updateData();
        }
    }

    private MyHandler handler = new MyHandler();

    private void startAnimation()
    {
        // The first row animates out while the hidden second row, already holding the next entry,
        // animates in.
        patientName_1.startAnimation(animationOut);
        doctorInfo_1.startAnimation(animationOut);
        patientName_2.startAnimation(animationIn);
        doctorInfo_2.startAnimation(animationIn2);
    }

    private void initList(ArrayList<BookingHomeDataInfo.BookingInfo> list)
    {
        // The list is non-empty here because onSuccess calls this only after checking its size;
        // updateData then starts the ticker.
        mList = list;
        updateData();
    }

    @Override
    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/search/BookingHomeFragment", "onClick", "onClick(Landroid/view/View;)V");
        switch (view.getId())
        {
            // 一键预约
            case R.id.pre_begin_book:
                // Cancelling first keeps onFinish from opening a second SelectHospitalActivity
                // after this click.
                mTimer.cancel();
                // The host intent's "from" extra decides the launch. When it equals
                // CONSULTING_ACTION_FROM_HOME, the booking-pool variant is used and the constant
                // is passed on; otherwise a plain start is used. Both pass the same fixed city
                // name and "2".
                if (getActivity() != null && getActivity().getIntent() != null
                        && CONSULTING_ACTION_FROM_HOME.equals(getActivity().getIntent().getStringExtra("from")))
                {
                    SelectHospitalActivity.startActivityForBookingPool(getActivity(), "北京", "2", CONSULTING_ACTION_FROM_HOME);
                } else
                {
                    SelectHospitalActivity.startActivity(getActivity(), "北京", "2");
                }
                break;
        }
    }

    private CountDownTimer mTimer = new CountDownTimer(COUNTDOWN_TIME, COUNTDOWN_INTERVAL)
    {

        @Override
        public void onTick(long millisUntilFinished)
        {
            // The remaining milliseconds are divided as integers, so for example 2999 ms shows 2.
            startBooking.setText("跳过（" + millisUntilFinished / 1000 + "秒）");
        }

        @Override
        public void onFinish()
        {
            // This is the same launch choice as the start button, so waiting out the countdown and
            // tapping lead to the same screen.
            if (getActivity() != null && getActivity().getIntent() != null
                    && CONSULTING_ACTION_FROM_HOME.equals(getActivity().getIntent().getStringExtra("from")))
            {
                SelectHospitalActivity.startActivityForBookingPool(getActivity(), "北京", "2", CONSULTING_ACTION_FROM_HOME);
            } else
            {
                SelectHospitalActivity.startActivity(getActivity(), "北京", "2");
            }
        }

    };

    private void updateData()
    {
        if (flag)
        {
            // A single entry is written straight into the first row with no animation, so no
            // further step is scheduled and the ticker stays still.
            if (mList.size() == 1)
            {
                BookingHomeDataInfo.BookingInfo mInfo = mList.get(0);
                patientName_1.setText(mInfo.patientName + " " + mInfo.bookingTime + " 成功预约");
                doctorInfo_1.setText(mInfo.hospitalName + mInfo.hospitalFacultyName + " " + mInfo.doctorName + mInfo.doctorGrade);
            } else
            {
                BookingHomeDataInfo.BookingInfo mInfo = mList.get(currentIndex);
                patientName_2.setText(mInfo.patientName + " " + mInfo.bookingTime + " 成功预约");
                doctorInfo_2.setText(mInfo.hospitalName + mInfo.hospitalFacultyName + " " + mInfo.doctorName + mInfo.doctorGrade);
                startAnimation();
                // Wraps the index; with three entries it runs 0, 1, 2, 0.
                currentIndex++;
                if (currentIndex > mList.size() - 1)
                {
                    currentIndex = 0;
                }
            }
        }
    }

    public static class BookingHomeDataRequestAPI extends AbsAPIRequestNew<BookingHomeFragment, BookingHomeDataInfo>
    {
        public BookingHomeDataRequestAPI(BookingHomeFragment reference)
        {
            super(reference);
        }

        @Override
        public Class<BookingHomeDataInfo> getClazz()
        {
            return BookingHomeDataInfo.class;
        }

        @Override
        public String getApi()
        {
            return "booking_getServiceDisplayLayer";
        }

        @Override
        public void onSuccess(BookingHomeFragment bookingHomeFragment, BookingHomeDataInfo responseData)
        {
            // A null response, content or bookingList, or an empty list, shows the empty state and
            // leaves the ticker unstarted.
            if (responseData == null || responseData.content == null || responseData.content.bookingList == null || responseData.content.bookingList.size() == 0)
            {
                bookingHomeFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else
            {
                bookingHomeFragment.professorNum.setText(responseData.content.doctorCnt);
                bookingHomeFragment.hospitalNum.setText(responseData.content.hospitalCnt);
                bookingHomeFragment.initList(responseData.content.bookingList);
                bookingHomeFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }

        @Override
        public void onError(BookingHomeFragment bookingHomeFragment, int errorCode, String msg)
        {

            bookingHomeFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            bookingHomeFragment.defaultErrorHandle(errorCode, msg);
        }
    }

}
