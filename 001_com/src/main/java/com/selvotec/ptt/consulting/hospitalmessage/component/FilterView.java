/*
 * Builds a doctor search filter panel with four sections: schedule days, service type, doctor
 * grade and hospital grade. Listeners on the widgets keep each section's selection consistent and
 * store the current choice in fields. The complete button or getParams turns those choices into a
 * map of four strings keyed by the public key constants. The isRealClick flag separates user
 * actions from programmatic changes, so host callbacks fire only for real taps. saveState and
 * rollBack snapshot and restore the schedule, doctor grade and hospital grade so a caller can undo
 * edits made since the last save.
 */
package com.selvotec.ptt.consulting.hospitalmessage.component;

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

import com.selvotec.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Construction inflates the layout, binds views, wires listeners and applies defaults before
 * returning, so getParams right after new FilterView(context) gives the default filter, with all
 * four values empty strings.
 */
public class FilterView extends RelativeLayout {

    /**
     * Kept only for inflating the layout in init.
     */
    private Context mContext;

    @InjectView(R.id.ptt_ll_doctor_time)
    LinearLayout llDoctorTime;
    @InjectView(R.id.rl_service_type)
    RelativeLayout rlServiceType;
    @InjectView(R.id.rl_doctor_grade)
    RelativeLayout rlDoctorGrade;
    @InjectView(R.id.rl_hospital_grade)
    RelativeLayout rlHospitalGrade;

    @InjectView(R.id.ptt_checkbox_choose_doctor_time_all_time)
    CheckBox cbAllTime; // 医生排班时间 不限
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_monday)
    CheckBox cbMonday; // 医生排班时间 周1
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_tuesday)
    CheckBox cbTuesday; // 医生排班时间 周2
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_wednesday)
    CheckBox cbWednesday; // 医生排班时间 周3
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_thursday)
    CheckBox cbThursday; // 医生排班时间 周4
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_friday)
    CheckBox cbFriday; // 医生排班时间 周5
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_saturday)
    CheckBox cbSaturday; // 医生排班时间 周6
    @InjectView(R.id.ptt_checkbox_choose_doctor_time_sunday)
    CheckBox cbSunday; // 医生排班时间 周日

    @InjectView(R.id.rg_service_type)
    RadioGroup rgServiceType;
    @InjectView(R.id.ctv_service_type_all)
    RadioButton rbServiceTypeAll; // 服务类型 不限
    @InjectView(R.id.ctv_service_type_consult)
    RadioButton rbServiceTypeConsult; // 服务类型 咨询
    @InjectView(R.id.ctv_service_type_book)
    RadioButton rbServiceTypeBook; // 服务类型 预约

    @InjectView(R.id.ctv_doctor_grade_all)
    CheckedTextView ctvDoctorGradeAll; // 医生级别 不限
    @InjectView(R.id.ctv_doctor_grade_director)
    CheckedTextView ctvDoctorGradeDirector; // 医生级别 主任医生
    @InjectView(R.id.ctv_doctor_grade_deputy_director)
    CheckedTextView ctvDoctorGradeDeputyDirector; // 医生级别 副主任医生
    @InjectView(R.id.ctv_doctor_grade_attending_doctor)
    CheckedTextView ctvDoctorGradeAttending; // 医生级别 主治医生

    @InjectView(R.id.rg_hospital_grade)
    RadioGroup rgHospitalGrade;
    @InjectView(R.id.ctv_hospital_grade_all)
    RadioButton rbHospitalGradeAll; // 医院级别 不限
    @InjectView(R.id.ctv_hospital_grade_tertiary)
    RadioButton rbHospitalGradeTertiary; // 医院级别 三级甲等

    @InjectView(R.id.v_up_doctor_grade)
    View lineUpDoctorGrade;
    @InjectView(R.id.v_up_hospital_grade)
    View lineUpHospitalGrade;
    @InjectView(R.id.v_up_service_type)
    View lineUpServiceType;

    @InjectView(R.id.tv_complete)
    TextView mTvComplete; // 完成

    // 医生排班 星期
    private static final int ALL_TIME = 0; // 不限
    /**
     * The day constants serve both as indexes into doctorTimeList and as the values written into
     * the schedule string, so Monday is sent as "1" and Sunday as "7".
     */
    private static final int MONDAY = 1; // 周1
    private static final int THUESDAY = 2; // 周2
    private static final int WEDNESDAY = 3; // 周3
    private static final int THURSDAY = 4; // 周4
    private static final int FRIDAY = 5; // 周5
    private static final int SATURDAY = 6; // 周6
    private static final int SUNDAY = 7; // 周日
    // 服务类型
    private static final String SERVICE_TYPE_ALL = "0"; // 不限
    /**
     * These are base codes; the service type listener pairs each with a second code, 3 for consult
     * and 4 for book, when storing the selection.
     */
    private static final String SERVICE_TYPE_CONSULT = "1"; // 咨询
    private static final String SERVICE_TYPE_BOOK = "2"; // 预约
    // 医生职称 级别
    private static final String DOCTOR_GRADE_ALL = "0"; // 不限
    /**
     * Grade codes equal positions in doctorGradeList, because the click handler stores the clicked
     * index as the current grade string.
     */
    private static final String DOCTOR_GRADE_DIRECTOR = "1"; // 主任医生
    private static final String DOCTOR_GRADE_DEPUTY_DIRECTOR = "2"; // 副主任医生
    private static final String DOCTOR_GRADE_ATTENDING_DOCTOR = "3"; // 主治医生
    // 医院级别
    private static final String HOSPITAL_GRADE_ALL = "0"; // 不限
    // 三级甲等
    private static final String HOSPITAL_GRADE_TERTIARY = "6";

    /**
     * Keys of the map given to dealCompleteClick and returned by getParams; each maps to an empty
     * string when its section is set to unlimited.
     */
    public static final String DOCTOR_TIME = "doctor_time"; // 医生排班 keyName
    public static final String SERVICE_TYPE = "service_type"; // 服务类型 keyName
    public static final String DOCTOR_GRADE = "doctor_grade"; // 医生级别 keyName
    public static final String HOSPITAL_GRADE = "hospital_grade"; // 医院级别 keyName

    /**
     * Filled once in init to give index-based access to the widgets; in every list index 0 is the
     * unlimited choice.
     */
    private List<RadioButton> serviceTypeList; // service type 状态存储
    private List<CheckBox> doctorTimeList; // 医生工作时间
    private List<CheckedTextView> doctorGradeList; // 医生职称
    private List<RadioButton> hospitalGradeList; // 医院级别

    /**
     * Holds the quoted code pair without brackets, e.g. "1","3" for consult, or plain 0 for all;
     * generateServiceType adds the brackets.
     */
    private String currentServiceType = SERVICE_TYPE_ALL; // 0不限，1咨询，3咨询(加急)，2预约，4预约(加急)
    /**
     * Stored as the list index of the checked grade view, as a string, so "2" means the deputy
     * director entry.
     */
    private String currentDoctorGrade = DOCTOR_GRADE_ALL; // 不限grade_id = 0，主任医生grade_id = 1，副主任医生grade_id = 2，主治医生grade_id = 3
    private String currentHospitalGrade = HOSPITAL_GRADE_ALL; // 不限 = 0，三级甲等 = 6
    /**
     * False while code changes widgets, so the listeners skip dealUmengClick and the complete
     * callback; every method here that sets it false sets it back to true when done.
     */
    private boolean isRealClick;
    /**
     * May be null; dealUmengClick and dealCompleteClick check it before calling.
     */
    private OnWidgetClickListener onWidgetClickListener;

    public interface OnWidgetClickListener {
        /**
         * Receives the four filter strings keyed by DOCTOR_TIME, SERVICE_TYPE, DOCTOR_GRADE and
         * HOSPITAL_GRADE when complete is tapped.
         */
        void dealCompleteClick(Map<String, String> params);

        /**
         * Called on each user change to a filter widget, and on the complete tap before the params
         * callback.
         */
        void dealUmengClick();
    }

    public void setOnWidgetClickListener(OnWidgetClickListener onWidgetClickListener) {
        this.onWidgetClickListener = onWidgetClickListener;
    }

    /**
     * Delegates with null attributes so both constructors run the same init.
     */
    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Order matters: the layout must be inflated before binding, the lists must exist before
        // listeners are attached by index, and the listeners must exist before defaults are
        // applied so the doctor grade default goes through its click handler.
        View.inflate(mContext, R.layout.ptt_pop_window_doctor_filter, this);
        // Passes this view as both target and source so ids are found among the children just
        // inflated.
        ButterKnife.inject(this, FilterView.this);
        addWidgetToList();
        dealClickEvent();
        initWidgetDefault();
    }

    /**
     * list中添加控件
     */
    private void addWidgetToList() {
        addDoctorTimeToList();
        addServiceTypeToList();
        addDoctorGradeToList();
        addHospitalGradeToList();
    }

    // 医生工作时间
    private void addDoctorTimeToList() {
        // Index 0 is the unlimited box and 1 to 7 are Monday to Sunday; loops elsewhere hardcode 1
        // to 7 and 8 entries, so this list must keep exactly eight.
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

    // 服务类型
    private void addServiceTypeToList() {
        serviceTypeList = new ArrayList<>();
        serviceTypeList.add(rbServiceTypeAll);
        serviceTypeList.add(rbServiceTypeConsult);
        serviceTypeList.add(rbServiceTypeBook);
    }

    // 医生级别
    private void addDoctorGradeToList() {
        // Order 0 to 3 must match the DOCTOR_GRADE constants since the stored grade string is the
        // clicked index.
        doctorGradeList = new ArrayList<>();
        doctorGradeList.add(ctvDoctorGradeAll);
        doctorGradeList.add(ctvDoctorGradeDirector);
        doctorGradeList.add(ctvDoctorGradeDeputyDirector);
        doctorGradeList.add(ctvDoctorGradeAttending);
    }

    // 医院级别
    private void addHospitalGradeToList() {
        hospitalGradeList = new ArrayList<>();
        hospitalGradeList.add(rbHospitalGradeAll); // 不限
        hospitalGradeList.add(rbHospitalGradeTertiary); // 三级甲等
    }

    /**
     * 处理控件点击事件
     */
    private void dealClickEvent() {
        dealDoctorTimeEvent();
        dealServiceTypeEvent();
        dealDoctorGradeEvent();
        dealHospitalGradeEvent();
        dealCompleteClickEvent();
    }

    /**
     * 医生排班事件处理:
     * 第一步:默认"不限"选中
     * 第二步:选中其他时间时"不限"不选中
     * 第三步:当七个时间都没有选中的时候"不限"选中
     */
    private void dealDoctorTimeEvent() {
        // 处理不限
        doctorTimeList.get(ALL_TIME).setOnCheckedChangeListener(doctorAllTimeCheckedListener);
        // 1-7是周1至周日
        for (int index = 1; index <= 7; index++) {
            // All seven day boxes share one listener instance since the rule is the same for each
            // day.
            doctorTimeList.get(index).setOnCheckedChangeListener(doctorTimeCheckedListener);
        }
    }

    /**
     * 服务类型:
     * 第一步:默认全部选中
     * 第二步:选择的时候改变存储的状态
     */
    private void dealServiceTypeEvent() {
        // Listening on the group gives one callback per selection change, with checkedId being the
        // newly checked button.
        rgServiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,
                    int checkedId) {
                // Runs for code-driven changes too; dealUmengClick itself filters on isRealClick.
                dealUmengClick();
                // The loop only confirms that checkedId belongs to one of the three buttons; an id
                // outside the list leaves currentServiceType unchanged.
                for (RadioButton radioButton : serviceTypeList) {
                    if (radioButton.getId() != checkedId) {
                        continue;
                    }
                    // 选择全部时服务类型特殊处理
                    if (checkedId == R.id.ctv_service_type_all) {
                        currentServiceType = SERVICE_TYPE_ALL;
                    } else if (checkedId == R.id.ctv_service_type_consult) {
                        // 选择咨询"1"时，服务类型为1和3
                        currentServiceType = "\"" + SERVICE_TYPE_CONSULT
                                + "\",\"3\"";
                    } else if (checkedId == R.id.ctv_service_type_book) {
                        // 选择预约"2"时，服务类型为2和4
                        currentServiceType = "\"" + SERVICE_TYPE_BOOK
                                + "\",\"4\"";
                    }
                    break;
                }
            }
        });
    }

    /**
     * 医生级别
     */
    private void dealDoctorGradeEvent() {
        // Each CheckedTextView gets its own click listener, and together they act as a
        // single-choice group by unchecking the entry at currentDoctorGrade and checking the
        // clicked one.
        for (final CheckedTextView ctv : doctorGradeList) {
            ctv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the click to the event tracing agent before the filter logic runs.
                    NBSEventTrace.onClickEvent(v);
                    dealUmengClick();
                    // 得到选中的View在doctorGradeList里边对应的索引
                    int index = doctorGradeList.indexOf(v);
                    // 取消当前级别的选中，选中点击的级别
                    if (!currentDoctorGrade.equals(index)) {
                        // Parses the stored grade back into an index to find the previously
                        // checked view, so currentDoctorGrade must always hold an index string
                        // from 0 to 3.
                        doctorGradeList
                                .get(Integer.parseInt(currentDoctorGrade))
                                .setChecked(false);
                        doctorGradeList.get(index).setChecked(true);
                        // Example: with "0" stored, tapping the director entry unchecks index 0,
                        // checks index 1 and stores "1", which generateDoctorGrade returns
                        // unchanged.
                        currentDoctorGrade = index + "";
                    }
                }
            });
        }
    }

    private void dealHospitalGradeEvent() {
        rgHospitalGrade
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group,
                            int checkedId) {
                        dealUmengClick();
                        // Only buttons in hospitalGradeList are matched, and only the two known
                        // ids change currentHospitalGrade; any other id leaves it as it was.
                        for (RadioButton radioButton : hospitalGradeList) {
                            if (radioButton.getId() != checkedId) {
                                continue;
                            }
                            // 不限
                            if (checkedId == R.id.ctv_hospital_grade_all) {
                                currentHospitalGrade = HOSPITAL_GRADE_ALL;
                                // 三级甲等
                            } else if (checkedId == R.id.ctv_hospital_grade_tertiary) {
                                currentHospitalGrade = HOSPITAL_GRADE_TERTIARY;
                            }
                        }
                    }
                });
    }

    /**
     * 完成 点击事件
     */
    private void dealCompleteClickEvent() {
        // The tap first reports a click and then builds and delivers the params, both only when
        // isRealClick is true and a listener is set.
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dealUmengClick();
                dealCompleteClick();
            }
        });
    }

    /**
     * 除 不限 外的其他时间是否都没有选中
     */
    private boolean isAllOtherTimeUnChecked() {
        // Returns true when none of Monday to Sunday is checked, ignoring index 0; the listeners
        // use it to decide when unlimited must be turned back on.
        for (int index = 1; index <= 7; index++) {
            // 遍历的过程中有一个被选中则返回false
            if (doctorTimeList.get(index).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 修改不限之外的其他时间为未被选中状态
     */
    private void changeAllOtherTimeUnChecked() {
        // CompoundButton fires listeners only on a real state change, so only boxes that were
        // checked run the day listener here.
        for (int index = 1; index <= 7; index++) {
            doctorTimeList.get(index).setChecked(false);
        }
    }

    /**
     * Keeps unlimited and the days mutually exclusive from the unlimited side. Example: with
     * Monday checked, checking unlimited clears Monday; with no day checked, unchecking unlimited
     * is undone at once, so unlimited cannot be turned off on its own.
     */
    private CompoundButton.OnCheckedChangeListener doctorAllTimeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
            dealUmengClick();
            // 如果不限被手动取消并且当且除不限之外的其他时间都没有被选中的话重置不限
            if (!isChecked && isAllOtherTimeUnChecked()) {
                // 不计为真实点击
                isRealClick = false;
                // Re-checking re-enters this listener with isChecked true, which then does nothing
                // because no day is checked.
                doctorTimeList.get(0).setChecked(true);
                isRealClick = true;
            }
            // 如果不限被选中，并且除不限以外有时间被选中，则将所有的选中时间取消勾选
            if (isChecked && !isAllOtherTimeUnChecked()) {
                // 不计为真实点击
                isRealClick = false;
                changeAllOtherTimeUnChecked();
                isRealClick = true;
            }
        }
    };

    /**
     * Keeps unlimited and the days mutually exclusive from the day side. Example: checking Tuesday
     * while unlimited is on clears unlimited; unchecking the last checked day turns unlimited back
     * on, so the section is not left with nothing checked.
     */
    private CompoundButton.OnCheckedChangeListener doctorTimeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
            dealUmengClick();
            // 如果时间被选中，则将不限取消勾选
            if (isChecked) {
                // 不计为真实点击
                isRealClick = false;
                // Unchecking unlimited re-enters doctorAllTimeCheckedListener with isChecked
                // false; since this day is checked, that listener changes nothing.
                doctorTimeList.get(0).setChecked(false);
                isRealClick = true;
            }
            // 如果时间被取消，并且除不限以外的其他时间都没有被选中，则将不限勾选
            if (isAllOtherTimeUnChecked()) {
                // 不计为真实点击
                isRealClick = false;
                // The enclosing check is not tied to isChecked, but after a check the new day is
                // checked, so it can only pass after an uncheck.
                doctorTimeList.get(0).setChecked(true);
                isRealClick = true;
            }
        }
    };

    /**
     * 设置控件初始化状态
     */
    public void initWidgetDefault() {
        // Applies unlimited schedule, all service types, unlimited doctor grade and unlimited
        // hospital grade without reporting clicks. Each change goes through the listeners, so the
        // stored current values follow the widgets; being public, it also lets a caller reset the
        // panel.
        isRealClick = false;
        doctorTimeList.get(0).setChecked(true);
        isRealClick = false;
        serviceTypeList.get(0).setChecked(true);
        // performClick runs the grade click handler, so currentDoctorGrade and the checked marks
        // are set together, while isRealClick false keeps dealUmengClick silent.
        doctorGradeList.get(0).performClick();
        hospitalGradeList.get(0).setChecked(true);
        // Re-enabled last so that only later user actions reach the host listener.
        isRealClick = true;
    }

    /**
     * Shared by every widget listener; does nothing during programmatic changes or when no
     * listener is registered.
     */
    private void dealUmengClick() {
        if (isRealClick && onWidgetClickListener != null) {
            onWidgetClickListener.dealUmengClick();
        }
    }

    /**
     * Builds the same four entries as getParams, but only for a user tap with a listener set.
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

    /**
     * Reads the current selections with no isRealClick or listener check, so it can be called any
     * time after construction; unlimited sections give empty strings.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(DOCTOR_TIME, generateDoctorTime());
        params.put(SERVICE_TYPE, generateServiceType());
        params.put(DOCTOR_GRADE, generateDoctorGrade());
        params.put(HOSPITAL_GRADE, generateHospitalGrade());
        return params;
    }

    /**
     * 医生可以出诊时间
     */
    private String generateDoctorTime() {
        // Unlimited yields an empty string; otherwise a bracketed list of quoted day numbers.
        return doctorTimeList.get(ALL_TIME).isChecked() ? "" : iteratorTime(doctorTimeList);
    }

    /**
     * 遍历医生上班时间
     */
    private String iteratorTime(List<CheckBox> dataList) {
        // Example: Monday and Wednesday checked build ["1","3", and the trim below turns it into
        // ["1","3"].
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // 1-7是周1至周日
        for (int index = 1; index <= 7; index++) {
            if (dataList.get(index).isChecked()) {
                sb.append("\"" + index + "\"").append(",");
            }
        }
        String doctorTime = sb.toString();
        // Drops the trailing comma after the last day; this needs at least one day checked
        // whenever unlimited is not, which the checkbox listeners maintain.
        doctorTime = doctorTime.substring(0, doctorTime.length() - 1);
        doctorTime += "]";
        return doctorTime;
    }

    /**
     * 服务类型
     */
    private String generateServiceType() {
        // Example: consult, stored as "1","3", becomes ["1","3"]; the unlimited value "0" becomes
        // an empty string.
        return SERVICE_TYPE_ALL.equals(currentServiceType) ? "" : "["
                + currentServiceType + "]";
    }

    /**
     * 医生职称级别 不限:grade_id = 0，主任医生:grade_id = 1，副主任医生:grade_id = 2，
     * 主治医生:grade_id = 3
     */
    private String generateDoctorGrade() {
        // Returns the stored index string directly, e.g. "3" for attending, because list order and
        // grade codes match.
        return DOCTOR_GRADE_ALL.equals(currentDoctorGrade) ? ""
                : currentDoctorGrade;
    }

    /**
     * 医院级别
     */
    private String generateHospitalGrade() {
        // Returns "6" for the tertiary choice and an empty string for unlimited.
        return HOSPITAL_GRADE_ALL.equals(currentHospitalGrade) ? ""
                : currentHospitalGrade;
    }

    // region 显示与隐藏
    public void hideDoctorTime() {
        // The schedule section has no divider view, so only its container is hidden.
        llDoctorTime.setVisibility(GONE);
    }

    public void hideServiceType() {
        // The other sections hide their divider line along with the container so no stray line
        // remains.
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
        // Show and hide leave the selections untouched, so hidden sections still add their current
        // values to getParams.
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
    // endregion

    // region 下面是回滚操作的实现
    private boolean[] timeState = new boolean[8];
    /**
     * Hold the view ids, not indexes, of the checked grade and hospital entries at the last
     * saveState; both are 0 until saveState runs.
     */
    private int doctorGradeState;
    private int hospitalGradeState;

    /**
     * 保存位置信息
     */
    public void saveState() {
        // 保存时间状态
        for (int i = 0; i < 8; i++) {
            // Copies each of the eight box states; index i lines up with doctorTimeList and the
            // day constants.
            if (doctorTimeList.get(i).isChecked()) {
                timeState[i] = true;
            } else {
                timeState[i] = false;
            }
        }

        // 保存医生职称状态
        for (CheckedTextView ctv : doctorGradeList) {
            if (ctv.isChecked()) {
                // Stores the id of the first checked grade entry; the click handler keeps one
                // entry checked, so the first match is the selection.
                doctorGradeState = ctv.getId();
                break;
            }
        }

        // 保存医院级别状态
        for (RadioButton rb : hospitalGradeList) {
            if (rb.isChecked()) {
                // The radio group keeps one hospital grade checked, so the first match is the
                // selection.
                hospitalGradeState = rb.getId();
                break;
            }
        }
    }

    /**
     * 回滚到保存的状态
     */
    public void rollBack() {
        // 回滚时间状态
        for (int i = 0; i < 8; i++) {
            // Reset on every pass because the day listeners set isRealClick back to true after
            // adjusting the unlimited box.
            isRealClick = false;
            if (timeState[i]) {
                // Each setChecked runs the day listeners with isRealClick false, so the 不限 and day
                // exclusivity rules are re-applied as the boxes change.
                doctorTimeList.get(i).setChecked(true);
            } else {
                doctorTimeList.get(i).setChecked(false);
            }
        }

        // Set again after the loop since a day listener may have left it true.
        isRealClick = false;

        // 回滚职称状态
        for (CheckedTextView ctv : doctorGradeList) {
            if (ctv.getId() == doctorGradeState) {
                // performClick runs the grade handler, so currentDoctorGrade is restored along
                // with the checked mark; a saved id that matches no entry leaves the grade as it
                // is.
                ctv.performClick();
                break;
            }
        }

        // 回滚医院级别状态
        for (RadioButton rb : hospitalGradeList) {
            if (rb.getId() == hospitalGradeState) {
                // Checking a radio button makes its group uncheck the others and fire the group
                // listener, which updates currentHospitalGrade.
                rb.setChecked(true);
                break;
            }
        }
        // Service type is not in the snapshot, so its current choice survives a rollBack.
        isRealClick = true;

    }
    // endregion
}
