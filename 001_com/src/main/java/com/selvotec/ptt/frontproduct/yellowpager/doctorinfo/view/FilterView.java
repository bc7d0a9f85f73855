/*
 * Builds a doctor filter panel: it inflates a layout, binds its widgets, groups them into ordered
 * lists, and wires listeners that keep each filter group consistent. It then turns the selection
 * into a map of request parameters. Four filters are kept: duty days as check boxes plus an 'all
 * time' box, service type and hospital grade as radio groups, and doctor grade as CheckedTextViews
 * made exclusive by hand. The selection is read on demand through getParams, or pushed to
 * OnWidgetClickListener when the complete text is tapped. isRealClick mutes callbacks while the
 * code changes widgets itself, and saveState and rollBack snapshot and restore the time and grade
 * choices.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterView extends RelativeLayout {
    /**
     * These are the keys of the map built by getParams and dealCompleteClick. A filter left at its
     * 'all' choice is still put under its key, as an empty string.
     */
    public static final String DOCTOR_TIME = "doctor_time";
    public static final String SERVICE_TYPE = "service_type";
    public static final String DOCTOR_GRADE = "doctor_grade";
    public static final String HOSPITAL_GRADE = "hospital_grade";
    /**
     * These are positions in doctorTimeList and timeState; iteratorTime also writes them into the
     * time parameter, so Monday is sent as "1".
     */
    private static final int ALL_TIME = 0;
    private static final int MONDAY = 1;
    private static final int THUESDAY = 2;
    private static final int WEDNESDAY = 3;
    private static final int THURSDAY = 4;
    private static final int FRIDAY = 5;
    private static final int SATURDAY = 6;
    private static final int SUNDAY = 7;
    /**
     * Consult and book are stored in currentServiceType together with a second code; see
     * dealServiceTypeEvent.
     */
    private static final String SERVICE_TYPE_ALL = "0";
    private static final String SERVICE_TYPE_CONSULT = "1";
    private static final String SERVICE_TYPE_BOOK = "2";
    /**
     * Each doctor grade code equals the item's position in doctorGradeList, which is what the
     * click handler stores, so the list order and these values must stay aligned.
     */
    private static final String DOCTOR_GRADE_ALL = "0";
    private static final String DOCTOR_GRADE_DIRECTOR = "1";
    private static final String DOCTOR_GRADE_DEPUTY_DIRECTOR = "2";
    private static final String DOCTOR_GRADE_ATTENDING_DOCTOR = "3";
    private static final String HOSPITAL_GRADE_ALL = "0";
    private static final String HOSPITAL_GRADE_TERTIARY = "6";
    /**
     * These hold the selections as parameter-ready strings. They start at the 'all' codes and are
     * assigned only inside the group listeners.
     */
    private String currentServiceType = SERVICE_TYPE_ALL;
    private String currentDoctorGrade = DOCTOR_GRADE_ALL;
    private String currentHospitalGrade = HOSPITAL_GRADE_ALL;

    private boolean[] timeState = new boolean[8]; //index 0 is "all time", 1-7 are Monday to Sunday

    @InjectView(R.id.ptt_ll_doctor_time)
    LinearLayout llDoctorTime;
    @InjectView(R.id.rl_service_type)
    RelativeLayout rlServiceType;
    @InjectView(R.id.rl_doctor_grade)
    RelativeLayout rlDoctorGrade;
    @InjectView(R.id.rl_hospital_grade)
    RelativeLayout rlHospitalGrade;

    //医生值班时间
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_all_time)
    CheckBox cbAllTime;
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_monday)
    CheckBox cbMonday;
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_tuesday)
    CheckBox cbTuesday;
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_wednesday)
    CheckBox cbWednesday;
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_thursday)
    CheckBox cbThursday;
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_friday)
    CheckBox cbFriday;
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_saturday)
    CheckBox cbSaturday;
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_sunday)
    CheckBox cbSunday;

    @InjectView(R.id.rg_service_type)
    RadioGroup rgServiceType;
    @InjectView(R.id.ctv_service_type_all)
    RadioButton rbServiceTypeAll;
    @InjectView(R.id.ctv_service_type_consult)
    RadioButton rbServiceTypeConsult;
    @InjectView(R.id.ctv_service_type_book)
    RadioButton rbServiceTypeBook;

    //医生级别
    @InjectView(R.id.ctv_doctor_grade_all)
    CheckedTextView ctvDoctorGradeAll;
    @InjectView(R.id.ctv_doctor_grade_director)
    CheckedTextView ctvDoctorGradeDirector;
    @InjectView(R.id.ctv_doctor_grade_deputy_director)
    CheckedTextView ctvDoctorGradeDeputyDirector;
    @InjectView(R.id.ctv_doctor_grade_attending_doctor)
    CheckedTextView ctvDoctorGradeAttending;

    @InjectView(R.id.rg_hospital_grade)
    RadioGroup rgHospitalGrade;
    @InjectView(R.id.ctv_hospital_grade_all)
    RadioButton rbHospitalGradeAll;
    @InjectView(R.id.ctv_hospital_grade_tertiary)
    RadioButton rbHospitalGradeTertiary;

    @InjectView(R.id.v_up_doctor_grade)
    View lineUpDoctorGrade;
    @InjectView(R.id.v_up_hospital_grade)
    View lineUpHospitalGrade;
    @InjectView(R.id.v_up_service_type)
    View lineUpServiceType;
    @InjectView(R.id.tv_complete)
    TextView mTvComplete;

    /**
     * Each list is filled in a fixed order by addWidgetToList, and code reaches items by position.
     * Reordering an add call changes which box counts as 'all time' or which grade code is sent.
     */
    private List<CheckBox> doctorTimeList;
    private List<RadioButton> serviceTypeList;
    private List<CheckedTextView> doctorGradeList;
    private List<RadioButton> hospitalGradeList;
    private OnWidgetClickListener onWidgetClickListener;
    /**
     * When false, actions triggered from code are not reported to the listener through
     * dealUmengClick or dealCompleteClick. Every place that sets it to false sets it back to its
     * earlier value afterwards.
     */
    private boolean isRealClick;


    /**
     * This is optional. Without a listener, clicks still update the selection, but nothing is
     * reported.
     */
    public void setOnWidgetClickListener(OnWidgetClickListener onWidgetClickListener) {
        this.onWidgetClickListener = onWidgetClickListener;
    }

    private Context mContext;

    public FilterView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in init, so the panel is inflated and set to its defaults as soon as
     * it is created.
     */
    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * The order matters. Fields must be bound before addWidgetToList reads them, and the lists
     * must exist before listeners are attached by index. Listeners must be attached before
     * initWidgetDefault, so that choosing the defaults runs through them and sets the current
     * selection fields.
     */
    private void init() {
        inflate(mContext, R.layout.ptt_pop_window_doctor_filter, this);
        ButterKnife.inject(this, this);
        addWidgetToList();
        dealClickEvent();
        initWidgetDefault();
    }


    private void addWidgetToList() {
        addDoctorTimeToList();
        addServiceTypeToList();
        addDoctorGradeToList();
        addHospitalGradeToList();
    }

    private void addDoctorTimeToList() {
        doctorTimeList = new ArrayList<>();
        doctorTimeList.add(cbAllTime);
        doctorTimeList.add(cbMonday);
        doctorTimeList.add(cbTuesday);
        doctorTimeList.add(cbWednesday);
        doctorTimeList.add(cbThursday);
        doctorTimeList.add(cbFriday);
        doctorTimeList.add(cbSaturday);
        doctorTimeList.add(cbSunday);
    }

    private void addServiceTypeToList() {
        serviceTypeList = new ArrayList<>();
        serviceTypeList.add(rbServiceTypeAll);
        serviceTypeList.add(rbServiceTypeConsult);
        serviceTypeList.add(rbServiceTypeBook);
    }

    private void addDoctorGradeToList() {
        doctorGradeList = new ArrayList<>();
        doctorGradeList.add(ctvDoctorGradeAll);
        doctorGradeList.add(ctvDoctorGradeDirector);
        doctorGradeList.add(ctvDoctorGradeDeputyDirector);
        doctorGradeList.add(ctvDoctorGradeAttending);
    }

    private void addHospitalGradeToList() {
        hospitalGradeList = new ArrayList<>();
        hospitalGradeList.add(rbHospitalGradeAll);
        hospitalGradeList.add(rbHospitalGradeTertiary);
    }

    private void dealClickEvent() {
        dealDoctorTimeEvent();
        dealServiceTypeEvent();
        dealDoctorGradeEvent();
        dealHospitalGradeEvent();
        dealCompleteClickEvent();
    }


    /**
     * 'All time' gets its own listener and every weekday shares another. Between them they keep
     * either 'all time' or at least one weekday checked, but not both.
     */
    private void dealDoctorTimeEvent() {
        doctorTimeList.get(ALL_TIME).setOnCheckedChangeListener(doctorAllTimeCheckedListener);
        for (int itemIndex = MONDAY; itemIndex <= SUNDAY; itemIndex++) {
            doctorTimeList.get(itemIndex).setOnCheckedChangeListener(doctorTimeCheckedListener);
        }
    }

    private void dealServiceTypeEvent() {
        rgServiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each listener in this class first passes its arguments, with a class name,
                // method name and descriptor string, to MobileDispatcher.monitorListener, and only
                // then handles the event.
                List<Object> args = new ArrayList<>();
                args.add(group);
                args.add(checkedId);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/FilterView$1", "onCheckedChanged",
                        "onCheckedChanged(Landroid/widget/RadioGroup;I)V");
                // This reaches the owner's dealUmengClick only while isRealClick is true, so the
                // default selection made by initWidgetDefault is not reported.
                dealUmengClick();
                for (RadioButton rb : serviceTypeList) {
                    if (rb.getId() == checkedId) {
                        // Consult and book store two quoted codes joined by a comma, ready to be
                        // wrapped in brackets. Choosing consult stores "1","3", and
                        // generateServiceType then returns ["1","3"].
                        if (checkedId == R.id.ctv_service_type_all) {
                            currentServiceType = SERVICE_TYPE_ALL;
                        } else if (checkedId == R.id.ctv_service_type_consult) {
                            currentServiceType = "\"" + SERVICE_TYPE_CONSULT + "\"" + "," + "\"" + 3 + "\"";
                        } else if (checkedId == R.id.ctv_service_type_book) {
                            currentServiceType = "\"" + SERVICE_TYPE_BOOK + "\"" + "," + "\"" + 4 + "\"";
                        }
                        // The loop stops at the first button whose id matches. A checkedId of -1,
                        // which RadioGroup passes when its selection is cleared, matches none and
                        // leaves currentServiceType unchanged.
                        break;
                    }
                }
            }
        });
    }

    private void dealDoctorGradeEvent() {
        for (CheckedTextView ctv : doctorGradeList) {
            ctv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> args = new ArrayList<>();
                    args.add(v);
                    MobileDispatcher.monitorListener(args,
                            "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/FilterView$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    dealUmengClick();
                    // The grade code is the clicked view's position in doctorGradeList. The stored
                    // code is parsed back to an index so that item can be unchecked before the
                    // clicked one is checked, which makes the four items act as one exclusive
                    // group. For example, clicking Director after All unchecks index 0, checks
                    // index 1 and stores "1".
                    int index = doctorGradeList.indexOf(v);
                    if (!currentDoctorGrade.equals(index)) {
                        doctorGradeList.get(Integer.parseInt(currentDoctorGrade)).setChecked(false);
                        doctorGradeList.get(index).setChecked(true);
                        currentDoctorGrade = index + "";
                    }
                }
            });
        }
    }

    private void dealHospitalGradeEvent() {
        rgHospitalGrade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                List<Object> args = new ArrayList<>();
                args.add(group);
                args.add(checkedId);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/FilterView$3", "onCheckedChanged",
                        "onCheckedChanged(Landroid/widget/RadioGroup;I)V");
                dealUmengClick();
                for (RadioButton rb : hospitalGradeList) {
                    if (rb.getId() == checkedId) {
                        // Tertiary stores the code "6", which generateHospitalGrade returns
                        // unchanged. A cleared group (-1) matches no button and keeps the old
                        // code.
                        if (checkedId == R.id.ctv_hospital_grade_all)
                            currentHospitalGrade = HOSPITAL_GRADE_ALL;
                        else if (checkedId == R.id.ctv_hospital_grade_tertiary)
                            currentHospitalGrade = HOSPITAL_GRADE_TERTIARY;
                    }
                }
            }
        });
    }

    private void dealCompleteClickEvent() {
        mTvComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/FilterView$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                // While isRealClick holds, the tap is reported twice: first as a plain click, then
                // with the parameter map from dealCompleteClick.
                dealUmengClick();
                dealCompleteClick();
            }
        });
    }

    /**
     * Returns true when no weekday box (indexes 1 to 7) is checked; the 'all time' box at index 0
     * is not examined.
     */
    private boolean isAllOtherTimeUnChecked() {
        for (int itemIndex = MONDAY; itemIndex <= SUNDAY; itemIndex++) {
            if (doctorTimeList.get(itemIndex).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unchecking the weekdays fires doctorTimeCheckedListener once for each box that was checked.
     * Callers turn isRealClick off around this call so those changes are not reported.
     */
    private void changeAllOtherTimeUnChecked() {
        for (int itemIndex = MONDAY; itemIndex <= SUNDAY; itemIndex++) {
            doctorTimeList.get(itemIndex).setChecked(false);
        }
    }

    /**
     * Resets the panel to 'all time', the first service type, and the 'all' doctor and hospital
     * grades. Checking 'all time' when it was off clears the weekdays through its listener. Doctor
     * grade goes through performClick because only its click handler unchecks the previous item
     * and updates currentDoctorGrade.
     */
    public void initWidgetDefault() {
        isRealClick = false;
        doctorTimeList.get(ALL_TIME).setChecked(true);
        serviceTypeList.get(0).setChecked(true);
        doctorGradeList.get(0).performClick();
        hospitalGradeList.get(0).setChecked(true);
        isRealClick = true;
    }

    private void dealUmengClick() {
        if (isRealClick && onWidgetClickListener != null) {
            onWidgetClickListener.dealUmengClick();
        }
    }

    /**
     * Builds the same four entries as getParams, but only for a real tap with a listener set;
     * otherwise the selection is not read.
     */
    private void dealCompleteClick() {
        if (isRealClick && onWidgetClickListener != null) {
            Map<String, String> params = new HashMap<>();
            params.put(DOCTOR_TIME, generateDoctorTime());
            params.put(SERVICE_TYPE, generateServiceType());
            params.put(DOCTOR_GRADE, generateDoctorGrade());
            params.put(HOSPITAL_GRADE, generateHospitalGrade());
            onWidgetClickListener.dealCompleteClick(params);
        }
    }


    private CompoundButton.OnCheckedChangeListener doctorAllTimeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            List<Object> args = new ArrayList<>();
            args.add(buttonView);
            args.add(isChecked);
            MobileDispatcher.monitorListener(args,
                    "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/FilterView$5", "onCheckedChanged",
                    "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
            // The report is made before isRealClick is saved, so a change caused by the panel
            // itself is reported only if isRealClick was still true at that moment.
            dealUmengClick();
            boolean wasRealClick = isRealClick;
            // Unchecking 'all time' with no weekday selected is undone by checking it again, so
            // the time filter is not left empty. Checking 'all time' while weekdays are selected
            // clears them. Around each of these changes isRealClick is turned off and then
            // restored to wasRealClick.
            if (!isChecked && isAllOtherTimeUnChecked()) {
                isRealClick = false;
                doctorTimeList.get(ALL_TIME).setChecked(true);
                isRealClick = wasRealClick;
            } else if (isChecked && !isAllOtherTimeUnChecked()) {
                isRealClick = false;
                changeAllOtherTimeUnChecked();
                isRealClick = wasRealClick;
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener doctorTimeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            List<Object> args = new ArrayList<>();
            args.add(buttonView);
            args.add(isChecked);
            MobileDispatcher.monitorListener(args,
                    "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/FilterView$6", "onCheckedChanged",
                    "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
            dealUmengClick();
            boolean wasRealClick = isRealClick;
            // Checking a weekday removes 'all time'. That triggers the 'all time' listener with
            // isChecked false, which does nothing because a weekday is now checked.
            if (isChecked) {
                isRealClick = false;
                doctorTimeList.get(ALL_TIME).setChecked(false);
                isRealClick = wasRealClick;
            }
            // This runs after unchecks as well as checks. When the last weekday is cleared, 'all
            // time' is checked again, so turning Monday on and then off returns the panel to 'all
            // time'.
            if (isAllOtherTimeUnChecked()) {
                isRealClick = false;
                doctorTimeList.get(ALL_TIME).setChecked(true);
                isRealClick = wasRealClick;
            }
        }
    };

    /**
     * Reads the current selection without regard to isRealClick or the listener, for callers that
     * query the panel instead of waiting for the complete tap.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(DOCTOR_TIME, generateDoctorTime());
        params.put(SERVICE_TYPE, generateServiceType());
        params.put(DOCTOR_GRADE, generateDoctorGrade());
        params.put(HOSPITAL_GRADE, generateHospitalGrade());
        return params;
    }

    private String generateDoctorTime() {

        // An empty string means no day filter; otherwise the checked weekdays are listed.
        return doctorTimeList.get(ALL_TIME).isChecked() ? "" : iteratorTime(doctorTimeList);
    }

    /**
     * Writes the checked weekday positions as a bracketed list of quoted numbers, cutting off the
     * last comma before adding the closing bracket. For example, Monday and Wednesday give
     * ["1","3"].
     */
    private String iteratorTime(List<CheckBox> list) {

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int itemIndex = MONDAY; itemIndex <= SUNDAY; itemIndex++) {
            if (list.get(itemIndex).isChecked()) {
                sb.append("\"" + itemIndex + "\"").append(",");
            }
        }
        String result = sb.toString();
        result = result.substring(0, result.length() - 1);
        return result + "]";
    }

    private String generateServiceType() {
        // Service type "0" becomes an empty string; any other value already holds quoted codes and
        // only gets the brackets.
        return SERVICE_TYPE_ALL.equals(currentServiceType) ? "" : "[" + currentServiceType + "]";
    }

    private String generateDoctorGrade() {
        // Doctor and hospital grades are single codes sent without brackets; the 'all' code "0"
        // becomes an empty string.
        return DOCTOR_GRADE_ALL.equals(currentDoctorGrade) ? "" : currentDoctorGrade;
    }

    private String generateHospitalGrade() {
        return HOSPITAL_GRADE_ALL.equals(currentHospitalGrade) ? "" : currentHospitalGrade;
    }

    /**
     * Each hide and show method toggles one section and, except for doctor time, its separator
     * line. A hidden section keeps its selection and still appears in getParams.
     */
    public void hideDoctorTime() {
        llDoctorTime.setVisibility(GONE);
    }

    public void hideServiceType() {
        lineUpServiceType.setVisibility(GONE);
        rlServiceType.setVisibility(GONE);
    }

    public void hideDoctorGrade() {
        lineUpDoctorGrade.setVisibility(GONE);
        rlDoctorGrade.setVisibility(GONE);
    }

    public void hideHospitalGrade() {
        lineUpHospitalGrade.setVisibility(GONE);
        rlHospitalGrade.setVisibility(GONE);
    }

    public void showDoctorTime() {
        llDoctorTime.setVisibility(VISIBLE);
    }

    public void showServiceType() {
        lineUpServiceType.setVisibility(VISIBLE);
        rlServiceType.setVisibility(VISIBLE);
    }

    public void showDoctorGrade() {
        lineUpDoctorGrade.setVisibility(VISIBLE);
        rlDoctorGrade.setVisibility(VISIBLE);
    }

    public void showHospitalGrade() {
        lineUpHospitalGrade.setVisibility(VISIBLE);
        rlHospitalGrade.setVisibility(VISIBLE);
    }

    /**
     * Snapshots the time boxes by position into timeState, plus the ids of the checked doctor
     * grade and hospital grade items, for rollBack to restore. The grade codes themselves are
     * rebuilt on restore by driving the same widget handlers.
     */
    public void saveState() {
        for (int i = 0; i < timeState.length; i++) {
            if (doctorTimeList.get(i).isChecked()) {
                timeState[i] = true;
            } else {
                timeState[i] = false;
            }
        }

        for (CheckedTextView ctv : doctorGradeList) {
            if (ctv.isChecked()) {
                doctorGradeState = ctv.getId();
                break;
            }
        }

        for (RadioButton rb : hospitalGradeList) {
            if (rb.isChecked()) {
                hospitalGradeState = rb.getId();
                break;
            }
        }
    }

    /**
     * These are resource ids written by saveState; both stay 0 until saveState has run.
     */
    private int doctorGradeState;
    private int hospitalGradeState;

    /**
     * Restores the saveState snapshot with reporting turned off. Time boxes are set in position
     * order, so the listeners may adjust 'all time' along the way, yet a consistent snapshot ends
     * up matching. Doctor grade is restored through performClick so its exclusive check and code
     * follow. Hospital grade is restored through setChecked so the group listener updates
     * currentHospitalGrade.
     */
    public void rollBack() {

        for (int i = 0; i < timeState.length; i++) {
            isRealClick = false;
            if (timeState[i])
                doctorTimeList.get(i).setChecked(true);
            else
                doctorTimeList.get(i).setChecked(false);
        }

        isRealClick = false;
        for (CheckedTextView ctv : doctorGradeList) {
            if (ctv.getId() == doctorGradeState) {
                ctv.performClick();
                break;
            }
        }

        for (RadioButton rb : hospitalGradeList) {
            if (rb.getId() == hospitalGradeState) {
                rb.setChecked(true);
                break;
            }
        }
        isRealClick = true;

    }

    /**
     * These are callbacks to the owner: dealUmengClick for each reported widget change, and
     * dealCompleteClick with the parameter map when complete is tapped. Neither is called while
     * isRealClick is false.
     */
    public interface OnWidgetClickListener {
        void dealUmengClick();

        void dealCompleteClick(Map<String, String> params);
    }
}
