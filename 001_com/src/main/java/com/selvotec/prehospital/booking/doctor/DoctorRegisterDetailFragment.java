/*
 * Shows one doctor's registration page: photo, name, title, hospital, experience and consult
 * counts, a collapsible specialty text, and a two-month booking calendar. init binds the views,
 * creates two calendar fragments and queues a MyApi request, and onRefresh queues the same request
 * again. On success, setData stores the response and fills the header through initDocInfo. It then
 * calls initRegister, which finds the location matching the intent's locationId and builds the
 * calendar pager for that location's first two months. The month tabs and the pager are kept in
 * step by onClickMouth, which runs on a tab click, on a page swipe and on first display. A tap on
 * a day with status 4 opens the booking screen, and the patient request callbacks route to the
 * patient list or to add-patient.
 */
package com.selvotec.prehospital.booking.doctor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Config;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.base.utils.TextHelper;
import com.selvotec.prehospital.booking.components.PreCalendarView;
import com.selvotec.prehospital.booking.entity.PatientEntity;
import com.selvotec.prehospital.booking.submitprocess.AddPatientActivity;
import com.selvotec.prehospital.booking.submitprocess.DataPatientsRequest;
import com.selvotec.prehospital.booking.submitprocess.PatientListActivity;
import com.selvotec.prehospital.drinformation.DoctorInfoInctroduceActivity;
import com.selvotec.ptt.consulting.drconsult.ConsultingDoctorActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.DoctorCommentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DoctorRegisterDetailFragment extends AbsPreBaseFragment implements PreCalendarView.OnChangeSelectorListener, View.OnClickListener, DataPatientsRequest.DataPatientsRequestListener {

    /**
     * These are compared with the toggle view's current text to decide which way it flips, so the
     * label and the state are the same thing.
     */
    public static final String SHOW_MORE_FLOW_LAYOUT = "展开";
    public static final String HIDDEN_MORE_FLOW_LAYOUT = "收起";

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * Request bound to this fragment. Its callbacks receive the fragment as the first argument and
     * update it with the response.
     */
    static class MyApi extends AbsAPIRequestNew<DoctorRegisterDetailFragment, RegisterDetailInfo> {

        public MyApi(DoctorRegisterDetailFragment reference) {
            super(reference);
            // Both parameters come from the hosting activity's intent. The server's realDoctorId
            // is filled from the locationId extra.
            putParams("doctorId", reference.getActivity().getIntent().getStringExtra("doctorId"));
            putParams("realDoctorId", reference.getActivity().getIntent().getStringExtra("locationId"));
        }

        @Override
        public Class getClazz() {
            return RegisterDetailInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_getRegistrDetailByDoctorId";

        }

        @Override
        public void onSuccess(DoctorRegisterDetailFragment doctorBookingDetailFragment, RegisterDetailInfo doctorBookingDetail) {
            // A null response or null content counts as empty rather than as an error, and setData
            // is skipped.
            if (doctorBookingDetail != null && doctorBookingDetail.content != null) {
                doctorBookingDetailFragment.setData(doctorBookingDetail);
                doctorBookingDetailFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                doctorBookingDetailFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
        }

        @Override
        public void onError(DoctorRegisterDetailFragment doctorBookingDetailFragment, int errorCode, String errorMsg) {
            // Runs the base class error handling first, then switches the page to its error state.
            doctorBookingDetailFragment.defaultErrorHandle(errorCode, errorMsg);
            doctorBookingDetailFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }

    }

    @InjectView(R.id.pre_fragment_booking__calendar_viewpager)
    ViewPager pre_fragment_booking__calendar_viewpager;

    @InjectView(R.id.pre_view_booking_docdetail_pic)
    ImageView pre_view_booking_docdetail_pic;
    @InjectView(R.id.pre_view_booking_docdetail_name)
    TextView pre_view_booking_docdetail_name;
    @InjectView(R.id.pre_view_booking_docdetail_distinction)
    TextView pre_view_booking_docdetail_distinction;
    @InjectView(R.id.pre_view_booking_docdetail_hospital)
    TextView pre_view_booking_docdetail_hospital;
    @InjectView(R.id.pre_fragment_booking_docdetail_experienceCnt)
    TextView pre_fragment_booking_docdetail_experienceCnt;
    @InjectView(R.id.pre_fragment_booking_docdetail_zixunCnt)
    TextView pre_fragment_booking_docdetail_zixunCnt;

    @InjectView(R.id.pre_fragment_booking_doctordetail_secondmouth)
    TextView pre_fragment_booking_doctordetail_secondmouth;
    @InjectView(R.id.pre_fragment_booking_doctordetail_mouth)
    TextView pre_fragment_booking_doctordetail_mouth;
    @InjectView(R.id.pre_fragment_booking_doctordetail_mouth_line)
    View pre_fragment_booking_doctordetail_mouth_line;
    @InjectView(R.id.pre_fragment_booking_doctordetail_secondmouth_line)
    View pre_fragment_booking_doctordetail_secondmouth_line;
    /**
     * bookingDetailInfo holds the latest response, and the click handlers read doctorName from it.
     * Those handlers assume a successful load has already happened.
     */
    RegisterDetailInfo bookingDetailInfo;
    RegisterDetailInfo.Content.BookingMonth bookingMonth;
    RegisterDetailInfo.Content.BookingMonth secondBookingMonth;
    /**
     * Both calendar fragments are created once in init and reused whenever the pager is rebuilt.
     */
    PreRegisterCalendarFragment fistFragment;
    PreRegisterCalendarFragment secondFragment;
    @InjectView(R.id.tv_flex_goodat) TextView tvFlexGoodAt;
    @InjectView(R.id.pre_fragment_doc_goodat) MyTextViewGetLine tvGoodAt;
    @InjectView(R.id.ll_doc_goodat) LinearLayout ll_doc_goodat;
    @InjectView(R.id.ll_choose_position) LinearLayout mLlChoosePosition;// 选择医院职称 Layout
    @InjectView(R.id.tv_position_list_item) TextView tvPositionListItem;// 选择医院职称 text
    private String locationId;
    /**
     * Starts true. The first line-count callback clears it, so the three-line clamp and the toggle
     * visibility are decided once per fragment instance.
     */
    private boolean isExpand = true;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_register_doctordetail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View layout) {
        // Views must be injected before anything else. locationId is read before the request is
        // queued because initRegister compares against it when the response arrives.
        ButterKnife.inject(this, layout);
        locationId = getActivity().getIntent().getStringExtra("locationId");
        fistFragment = new PreRegisterCalendarFragment();
        secondFragment = new PreRegisterCalendarFragment();
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new MyApi(this));
    }

    /**
     * The response is stored even when the fragment has no activity. The UI is filled only when an
     * activity is attached, because the steps below call getActivity.
     */
    private void setData(RegisterDetailInfo doctorBookingDetail) {
        this.bookingDetailInfo = doctorBookingDetail;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        } else {
            initDocInfo();
            initRegister();
        }

    }

    private void initDocInfo() {


        // The image is loaded only for a non-empty URL. Otherwise the view keeps whatever the
        // layout gives it.
        if (bookingDetailInfo.content.headImgUrl != null && !bookingDetailInfo.content.headImgUrl.equals(""))
            HelperFactory.getInstance().getImaghelper()
                    .check_load(bookingDetailInfo.content.headImgUrl, pre_view_booking_docdetail_pic, R.drawable.ptt_doctor_head_default_no_sperate);
        pre_view_booking_docdetail_name.setText(bookingDetailInfo.content.doctorName);
        if (bookingDetailInfo.content.doctorGrade != null && !bookingDetailInfo.content.doctorGrade.equals("")) {
            // A null doctorEducate is shown as an empty string after the grade.
            pre_view_booking_docdetail_distinction.setText((bookingDetailInfo.content.doctorGrade.concat("  ").concat(bookingDetailInfo.content.doctorEducate == null ? "" : bookingDetailInfo.content.doctorEducate)));
        } else {
            String educate = (bookingDetailInfo.content.doctorEducate == null ? "" : bookingDetailInfo.content.doctorEducate);
            pre_view_booking_docdetail_distinction.setText((educate));
        }
        // Hospital and faculty are joined with no separator. For example, "H" and "F" give "HF".
        pre_view_booking_docdetail_hospital.setText(bookingDetailInfo.content.hospitalName.concat(bookingDetailInfo.content.hospitalFacultyName));

        int color = 0xFF1182FF;
        // The count must be a decimal integer string, or parseInt throws. With a count above zero,
        // the number is highlighted. With zero or less, the label shows the plain number and is
        // disabled, so it cannot be clicked.
        if (Integer.parseInt(bookingDetailInfo.content.experienceCnt) > 0) {
            pre_fragment_booking_docdetail_experienceCnt.setText(TextHelper.highlightNum(color, getActivity().getString(R.string.pre_doctor_experience).concat("  ").concat(bookingDetailInfo.content.experienceCnt).concat("  " + "条")));
        } else {
            pre_fragment_booking_docdetail_experienceCnt.setEnabled(false);
            pre_fragment_booking_docdetail_experienceCnt.setText((getActivity().getString(R.string.pre_doctor_experience).concat("  ").concat(bookingDetailInfo.content.experienceCnt).concat("  " + "条")));
        }

        // Uses the same rule as the experience count.
        if (Integer.parseInt(bookingDetailInfo.content.zixunCnt) > 0) {
            pre_fragment_booking_docdetail_zixunCnt.setText(TextHelper.highlightNum(color, getActivity().getString(R.string.pre_doctor_zixun).concat("  ").concat(bookingDetailInfo.content.zixunCnt).concat("  " + "条")));
        } else {
            pre_fragment_booking_docdetail_zixunCnt.setEnabled(false);
            pre_fragment_booking_docdetail_zixunCnt.setText((getActivity().getString(R.string.pre_doctor_zixun).concat("  ").concat(bookingDetailInfo.content.zixunCnt).concat("  " + "条")));
        }
        if (!TextUtils.isEmpty(bookingDetailInfo.content.specialize)) {
            tvGoodAt.setText(bookingDetailInfo.content.specialize);
            // The callback reports the rendered line count. On the first report, more than three
            // lines clamps the text to three and shows the toggle, while three or fewer hides it.
            tvGoodAt.setChanged(new MyTextViewGetLine.onTextLineListener() {
                @Override
                public void getmyLine(int mylines) {
                    if (isExpand) {
                        if (mylines > 3) {
                            // The clamp is posted to the view's queue instead of being applied
                            // inside the line-count callback.
                            tvGoodAt.post(new Runnable() {
                                @Override
                                public void run() {
                                    tvGoodAt.setMaxLines(3);
                                }
                            });
                            tvFlexGoodAt.setVisibility(View.VISIBLE);
                        } else {
                            tvFlexGoodAt.setVisibility(View.GONE);
                        }
                        // Cleared on either branch, so later callbacks, for example after the
                        // toggle changes max lines, do not clamp again.
                        isExpand = false;
                    }
                }
            });
            tvFlexGoodAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // If the label equals SHOW_MORE_FLOW_LAYOUT, the text is opened to unlimited
                    // lines and the label switches to HIDDEN_MORE_FLOW_LAYOUT. Any other label
                    // collapses the text back to three lines. The arrow is refreshed afterwards to
                    // match the new label.
                    if ((SHOW_MORE_FLOW_LAYOUT).equals(tvFlexGoodAt.getText())) {
                        tvGoodAt.setMaxLines(Integer.MAX_VALUE);
                        tvFlexGoodAt.setText(HIDDEN_MORE_FLOW_LAYOUT);
                    } else {
                        tvGoodAt.setMaxLines(3);
                        tvFlexGoodAt.setText(SHOW_MORE_FLOW_LAYOUT);
                    }
                    setTextDrawableRight(tvFlexGoodAt);
                }
            });
        } else {
            // With no specialty text, the whole specialty block is hidden.
            ll_doc_goodat.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the down arrow when the label is SHOW_MORE_FLOW_LAYOUT and the up arrow otherwise.
     */
    private void setTextDrawableRight(TextView textView) {
        Resources res = getResources();
        Drawable drawable;
        if ((SHOW_MORE_FLOW_LAYOUT).equals(textView.getText())) {
            drawable = res.getDrawable(R.drawable.biz_gray_arrow_down);
        } else {
            drawable = res.getDrawable(R.drawable.biz_gray_arrow_up);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
        // size. Without this the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void initRegister() {
        // A null list leaves the position row hidden and the calendar unbuilt. With an empty
        // locationId, the row is shown but no location is loaded. The loop does not stop at a
        // match, so if ids repeat, each match rebuilds the calendar and the last one stays shown.
        if (bookingDetailInfo.content.locationList != null) {
            mLlChoosePosition.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(locationId)) {
                int size = bookingDetailInfo.content.locationList.size();
                for (int i = 0; i < size; i++) {
                    if (locationId.equals(bookingDetailInfo.content.locationList.get(i).locationId)) {
                        initLocation(i);
                    }
                }
            }
        }
    }

    private void initLocation(int i) {
        // Expects at least two booking months for the location, since indexes 0 and 1 are read
        // directly. The location label keeps its layout text when location is empty.
        RegisterDetailInfo.Content.LocationList locationList = bookingDetailInfo.content.locationList.get(i);
        List<RegisterDetailInfo.Content.BookingMonth> mouthList = locationList.bookingMonthList;
        if (!TextUtils.isEmpty(locationList.location)) {
            tvPositionListItem.setText(locationList.location);
        }
        bookingMonth = mouthList.get(0);
        secondBookingMonth = mouthList.get(1);
        // Each tab shows the month value followed by the month suffix character.
        pre_fragment_booking_doctordetail_mouth.setText(bookingMonth.month.concat("月"));
        pre_fragment_booking_doctordetail_secondmouth.setText(secondBookingMonth.month.concat("月"));
        initCalendar();
        initShowMouthAndViewPagerPage(mouthList);
    }


    /**
     * The pager holds two pages: page 0 is the first month and page 1 is the second. Each calendar
     * fragment gets this fragment as its day-click listener. The adapter uses the activity's
     * FragmentManager.
     */
    private void initCalendar() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fistFragment.setListenerAndBookingEntity(this, bookingMonth);
        secondFragment.setListenerAndBookingEntity(this, secondBookingMonth);
        fragments.add(fistFragment);
        fragments.add(secondFragment);
        FragmentCalendarAdapter adapter = new FragmentCalendarAdapter(getActivity().getSupportFragmentManager(), fragments);
        pre_fragment_booking__calendar_viewpager.setAdapter(adapter);
        pre_fragment_booking__calendar_viewpager.setOnPageChangeListener(new CalendarViewPagerChangeListener(this));
    }

    /**
     * Both the tab highlight and the page are set here, because setCurrentItem to the page already
     * shown does not fire onPageSelected.
     */
    private void initShowMouthAndViewPagerPage(List<RegisterDetailInfo.Content.BookingMonth> bookingList) {
        TextView showMouth = initShowMouth(bookingList);
        onClickMouth(showMouth);
        if (pre_fragment_booking_doctordetail_mouth == showMouth) {
            pre_fragment_booking__calendar_viewpager.setCurrentItem(0);
        } else {
            pre_fragment_booking__calendar_viewpager.setCurrentItem(1);
        }
    }

    // Picks the first month that has a bookable day (status 1 or 4), defaulting to the first month
    private TextView initShowMouth(List<RegisterDetailInfo.Content.BookingMonth> mouthList) {
        // Example: first month statuses [0, 0, 2] and second month statuses [0, 4] give the second
        // tab and page 1. If neither month has status 1 or 4, the first tab is used.
        RegisterDetailInfo.Content.BookingMonth firstBookingMonth = mouthList.get(0);
        for (CalendarDayInfo info : firstBookingMonth.bookingDayList) {
            if (info.status == 1 || info.status == 4) {
                return pre_fragment_booking_doctordetail_mouth;
            }
        }
        RegisterDetailInfo.Content.BookingMonth secondBookingMonth = mouthList.get(1);
        for (CalendarDayInfo info : secondBookingMonth.bookingDayList) {
            if (info.status == 1 || info.status == 4) {
                return pre_fragment_booking_doctordetail_secondmouth;
            }
        }
        return pre_fragment_booking_doctordetail_mouth;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Queues a fresh request. Its success runs setData again, which refills the header and
        // rebuilds the calendar.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new MyApi(this));
    }

    /**
     * Opens the doctor introduction using the doctorId and doctorName intent extras, after logging
     * a click event.
     */
    @OnClick(R.id.pre_fragment_booking_docdetail_doc)
    public void onClickDoc(View v) {
        UmengUtil.umengClick(getActivity(),"plusDoctorPage_doctorInfo");
        DoctorInfoInctroduceActivity.startActivity(getActivity(),
                getActivity().getIntent().getStringExtra("doctorId"),
                getActivity().getIntent().getStringExtra("doctorName"));
    }

    @OnClick(R.id.pre_fragment_booking_docdetail_experienceCnt)
    public void onClickExperienceCnt(View v) {
        UmengUtil.umengClick(getActivity(),"plusDoctorPage_patientExpr");
        // Disabled when the count is zero or less, so this runs only for a positive count. The
        // doctor name comes from the loaded response.
        DoctorCommentActivity.startActivity(getActivity(),
                getActivity().getIntent().getStringExtra("doctorId"), bookingDetailInfo.content.doctorName);
    }

    @OnClick(R.id.pre_fragment_booking_docdetail_zixunCnt)
    public void onClickZixunCnt(View v) {
        UmengUtil.umengClick(getActivity(),"plusDoctorPage_QandAList");

        ConsultingDoctorActivity.startActivityFromDoctor(getActivity(),
                getActivity().getIntent().getStringExtra("doctorId"), bookingDetailInfo.content.doctorName);
    }

    @Override
    public void onClick(View v) {
        // Only records the click for tracing. No other action is taken here.
        NBSEventTrace.onClickEvent(v);
    }

    @OnClick(R.id.pre_fragment_booking_doctordetail_secondmouth_layout)
    public void onClickSecondMouth_layout(View v) {
        onClickMouth(pre_fragment_booking_doctordetail_secondmouth);
        // Highlights the tab directly as well as moving the pager, so the tab is correct even if
        // the pager is already on that page.
        pre_fragment_booking__calendar_viewpager.setCurrentItem(1);
    }

    @OnClick(R.id.pre_fragment_booking_doctordetail_mouth_layout)
    public void onClickMouth_layout(View v) {
        onClickMouth(pre_fragment_booking_doctordetail_mouth);
        pre_fragment_booking__calendar_viewpager.setCurrentItem(0);
    }

    /**
     * Compares by reference with the first-month view. Any other view, including the second-month
     * view, selects the second month. The chosen tab gets the highlight color on its text and
     * underline, and the other gets black text and a transparent underline.
     */
    private void onClickMouth(TextView mouth) {

        if (pre_fragment_booking_doctordetail_mouth == mouth) {
            pre_fragment_booking_doctordetail_mouth.setTextColor(0xFFFF3333);
            pre_fragment_booking_doctordetail_mouth_line.setBackgroundColor(0xFFFF3333);
            pre_fragment_booking_doctordetail_secondmouth.setTextColor(0xFF000000);
            pre_fragment_booking_doctordetail_secondmouth_line.setBackgroundColor(0x00000000);
        } else {
            pre_fragment_booking_doctordetail_mouth.setTextColor(0xFF000000);
            pre_fragment_booking_doctordetail_mouth_line.setBackgroundColor(0x00000000);
            pre_fragment_booking_doctordetail_secondmouth.setTextColor(0xFFFF3333);
            pre_fragment_booking_doctordetail_secondmouth_line.setBackgroundColor(0xFFFF3333);
        }
    }


    @Override
    public void onClickItem(int on, CalendarDayInfo[] dates_singleRow, String year, String month) {
        Intent intent = getActivity().getIntent();
        // Only the tapped day's status matters. Status 4 logs a release-build event and opens the
        // booking screen with the whole row, the tapped index, the year, the month and the loaded
        // detail. Status 0 only logs its event in release builds. Any other status does nothing.
        switch (dates_singleRow[on].status) {
            case 0:
                if (Config.RELEASE) {
                    MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalRegisterDetailTimeFull");
                }
                break;
            case 4:
                if (Config.RELEASE) {
                    MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalRegisterDetailTimeCanOrder");
                }
                DoctorRegisterBespeakActivity.startDoctorBookingDetail(getActivity(), intent.getStringExtra("doctorId"),
                        intent.getStringExtra("doctorName"), on, dates_singleRow, year, month, this.bookingDetailInfo);
                break;
            default:
                break;
        }


    }


    /**
     * Serves the prebuilt fragments in list order. A null list yields a count of zero and null
     * items.
     */
    private static class FragmentCalendarAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        public FragmentCalendarAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment ret = null;
            if (fragments != null) {
                ret = fragments.get(position);
            }
            return ret;
        }

        @Override
        public int getCount() {
            int ret = 0;
            if (fragments != null) {
                ret = fragments.size();
            }
            return ret;
        }
    }

    /**
     * Keeps the tab highlight in step with swipes. Page 0 selects the first month, and any other
     * page selects the second.
     */
    private static class CalendarViewPagerChangeListener implements ViewPager.OnPageChangeListener {


        DoctorRegisterDetailFragment fragment;

        CalendarViewPagerChangeListener(DoctorRegisterDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                this.fragment.onClickMouth(this.fragment.pre_fragment_booking_doctordetail_mouth);
            } else {
                this.fragment.onClickMouth(this.fragment.pre_fragment_booking_doctordetail_secondmouth);
            }
        }
    }

    @Override
    public void requestSucess(Fragment fragmentClass, PatientEntity data) {
        Intent mIntent = new Intent(getActivity(), PatientListActivity.class);
        mIntent.putExtra("doctorName", bookingDetailInfo.content.doctorName);
        mIntent.putExtra("schedule", "");
        mIntent.putExtra("type", "bookingQueue");
        mIntent.putExtra("doctorId", getActivity().getIntent().getStringExtra("doctorId"));
        // Example: doctor "A", hospital "H" and faculty "F" give the title "A(HF)".
        mIntent.putExtra("title", bookingDetailInfo.content.doctorName.concat("(").concat(bookingDetailInfo.content.hospitalName).concat(bookingDetailInfo.content.hospitalFacultyName).concat(")"));
        mIntent.putExtra("directComponent", "DoctorBookingDetailFragment--->NewBookingOrderScheduleActivity");
        if (data != null && data.content != null && data.content.size() > 0) {
            mIntent.putParcelableArrayListExtra("patientList", (ArrayList) data.content);
            startActivity(mIntent);
        } else {
            // Reached when data, its content or the list is null or empty.
            mIntent.putExtra("isAddPatient", true);
            mIntent.setClass(getActivity(), AddPatientActivity.class);
            startActivity(mIntent);
        }

    }

    @Override
    public void requestError(Fragment fragmentClass, int errorCode, String errorMsg) {
        // Shows the server message as a short toast. No state changes.
        ToastUtil.shortShow(errorMsg);
    }

}
