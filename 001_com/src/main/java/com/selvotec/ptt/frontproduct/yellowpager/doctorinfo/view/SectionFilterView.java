/*
 * Presents a doctor filter panel with consulting days, service type, doctor grade and hospital
 * grade groups plus a flow of faculty buttons, and turns the choices into a string map. Widget
 * listeners enforce each group's rules and record the choice in fields such as currentServiceType,
 * currentDoctorGrade and sectionId; the generate methods read those fields and the day boxes when
 * dealCompleteClick or getParams builds the map. isRealClick is cleared around programmatic
 * changes so only user actions reach the OnWidgetClickListener. saveState and rollBack snapshot
 * and restore days and grades.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Must be built through one of the two constructors, since both reach init, which inflates the
 * layout and wires every listener.
 */
public class SectionFilterView extends RelativeLayout {

    //全时间：0；周一到周日：1-7

    /**
     * 医生坐诊时间
     */
    @InjectView(R.id.ptt_ll_doctor_time)
    LinearLayout llDoctorTime;

    /**
     * 预约服务类型
     */
    @InjectView(R.id.rl_service_type)
    RelativeLayout rlServiceType;

    /**
     * 医生等级
     */
    @InjectView(R.id.rl_doctor_grade)
    RelativeLayout rlDoctorGrade;

    /**
     * 医院等级
     */
    @InjectView(R.id.rl_hospital_grade)
    RelativeLayout rlHospitalGrade;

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
    /**
     * Index equals the day constant: 0 is the all-time box, 1 to 7 are Monday to Sunday, so the
     * loops below walk indexes 1 through 7.
     */
    private List<CheckBox> doctorTimeList;

    private static final int ALL_TIME = 0;
    private static final int MONDAY = 1;
    private static final int THUESDAY = 2;
    private static final int WEDNESDAY = 3;
    private static final int THURSDAY = 4;
    private static final int FRIDAY = 5;
    private static final int SATURDAY = 6;
    private static final int SUNDAY = 7;


    @InjectView(R.id.rg_service_type)
    RadioGroup rgServiceType;
    @InjectView(R.id.ctv_service_type_all)
    RadioButton rbServiceTypeAll;
    @InjectView(R.id.ctv_service_type_consult)
    RadioButton rbServiceTypeConsult;
    @InjectView(R.id.ctv_service_type_book)
    RadioButton rbServiceTypeBook;
    /**
     * Kept in the bound order; the RadioGroup listener walks it to confirm the checked id belongs
     * to this group.
     */
    private List<RadioButton> serviceTypeList;

    /**
     * Only SERVICE_TYPE_ALL is stored as-is; consult and book are stored as pre-quoted pairs, see
     * dealServiceTypeEvent.
     */
    private static final String SERVICE_TYPE_ALL = "0";
    private static final String SERVICE_TYPE_CONSULT = "1";
    private static final String SERVICE_TYPE_BOOK = "2";


    @InjectView(R.id.ctv_doctor_grade_all)
    CheckedTextView ctvDoctorGradeAll;
    @InjectView(R.id.ctv_doctor_grade_director)
    CheckedTextView ctvDoctorGradeDirector;
    @InjectView(R.id.ctv_doctor_grade_deputy_director)
    CheckedTextView ctvDoctorGradeDeputyDirector;
    @InjectView(R.id.ctv_doctor_grade_attending_doctor)
    CheckedTextView ctvDoctorGradeAttending;
    /**
     * Position in this list is the grade value itself: index 0 is all, 1 director, 2 deputy
     * director, 3 attending, matching the DOCTOR_GRADE constants.
     */
    private List<CheckedTextView> doctorGradeList;

    private static final String DOCTOR_GRADE_ALL = "0";
    private static final String DOCTOR_GRADE_DIRECTOR = "1";
    private static final String DOCTOR_GRADE_DEPUTY_DIRECTOR = "2";
    private static final String DOCTOR_GRADE_ATTENDING_DOCTOR = "3";


    @InjectView(R.id.rg_hospital_grade)
    RadioGroup rgHospitalGrade;
    @InjectView(R.id.ctv_hospital_grade_all)
    RadioButton rbHospitalGradeAll;
    @InjectView(R.id.ctv_hospital_grade_tertiary)
    RadioButton rbHospitalGradeTertiary;
    private List<RadioButton> hospitalGradeList;

    /**
     * The stored hospital grade is one of these two strings, and generateHospitalGrade sends only
     * the non-all one.
     */
    private static final String HOSPITAL_GRADE_ALL = "0";
    private static final String HOSPITAL_GRADE_TERTIARY = "6";

    @InjectView(R.id.fl_hospital_section)
    FlowLayout flHospitalSection;
    @InjectView(R.id.sc_filter)
    ScrollView scFilter;

    /**
     * Keys of the map given to dealCompleteClick and returned by getParams.
     */
    public static final String DOCTOR_TIME = "doctor_time";
    public static final String SERVICE_TYPE = "service_type";
    public static final String DOCTOR_GRADE = "doctor_grade";
    public static final String HOSPITAL_GRADE = "hospital_grade";
    public static final String SECTION_ID = "facultyId";


    /**
     * Current selections; each starts at the "all" value, which the generate methods turn into an
     * empty string.
     */
    private String currentServiceType = SERVICE_TYPE_ALL;
    private String currentDoctorGrade = DOCTOR_GRADE_ALL;
    private String currentHospitalGrade = HOSPITAL_GRADE_ALL;
    @InjectView(R.id.v_up_doctor_grade)
    View lineUpDoctorGrade;
    @InjectView(R.id.v_up_hospital_grade)
    View lineUpHospitalGrade;
    @InjectView(R.id.v_up_service_type)
    View lineUpServiceType;


    private OnWidgetClickListener onWidgetClickListener;
    private Context mContext;
    @InjectView(R.id.tv_complete)
    TextView mTvComplete;
    /**
     * False while this class changes widgets itself, so dealUmengClick and dealCompleteClick stay
     * silent; it is set true at the end of initWidgetDefault and after each programmatic change.
     */
    private boolean isRealClick;
    /**
     * Faculty id chosen in the flow layout; an empty string means no faculty has been picked, even
     * while the first entry is drawn as selected.
     */
    private String sectionId;
    private SectionFilterAdapter adapter;
    /**
     * Faculty list supplied by the caller; its entries' selected flags drive which button the
     * adapter draws as checked, and the list is null until data arrives.
     */
    private List<SickNessSymptomaticDoctorEntity.FacultyListEntity> entity;
    @InjectView(R.id.rl_hospital_section)
    RelativeLayout rlHospitalSection;

    public void setOnWidgetClickListener(OnWidgetClickListener onWidgetClickListener) {
        this.onWidgetClickListener = onWidgetClickListener;
    }

    public SectionFilterView(Context context) {
        this(context, null);
    }

    public SectionFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public static final int INIT_TYPE_CHANGE_AREA = 1;
    public static final int INIT_TYPE_REFRESH = 2;
    public static final int INIT_TYPE_NORMAL = 3;

    /**
     * Order matters: inflate and inject create the fields, the lists are built before listeners
     * index them, and defaults come last so the listeners see the initial checks.
     */
    private void init() {
        inflate(mContext, R.layout.front_product_window_section_filter, this);
        // The view is both target and source, so lookups search the layout just inflated into it.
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

    /**
     * Insertion order fixes each box's index, which must equal its day constant.
     */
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
     * The all-time box gets its own listener; Monday to Sunday share one, and together they keep
     * at least one box checked.
     */
    private void dealDoctorTimeEvent() {
        //设置全部选中  单独选中子项

        doctorTimeList.get(ALL_TIME).setOnCheckedChangeListener(doctorAllTimeCheckedListener);
        for (int index = MONDAY; index <= SUNDAY; index++) {
            doctorTimeList.get(index).setOnCheckedChangeListener(doctorTimeCheckedListener);
        }
    }

    /**
     * On a change, the checked id is matched to a button and turned into the stored value.
     * Example: choosing consult stores "1","3" (with quotes), which generateServiceType later
     * wraps as ["1","3"]; book gives ["2","4"].
     */
    private void dealServiceTypeEvent() {
        rgServiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                List<Object> list = new ArrayList<>();
                list.add(group);
                list.add(checkedId);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/SectionFilterView$1",
                        "onCheckedChanged", "onCheckedChanged(Landroid/widget/RadioGroup;I)V");
                dealUmengClick();
                for (RadioButton rb : serviceTypeList) {
                    if (rb.getId() == checkedId) {
                        if (checkedId == R.id.ctv_service_type_all) {
                            currentServiceType = SERVICE_TYPE_ALL;
                        } else if (checkedId == R.id.ctv_service_type_consult) {
                            currentServiceType = "\"" + SERVICE_TYPE_CONSULT + "\"" + "," + "\"" + "3" + "\"";
                        } else if (checkedId == R.id.ctv_service_type_book) {
                            currentServiceType = "\"" + SERVICE_TYPE_BOOK + "\"" + "," + "\"" + "4" + "\"";
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * CheckedTextView does not change its own check state here; this click handler makes the
     * clicked grade the only checked one.
     */
    private void dealDoctorGradeEvent() {
        //设置互斥
        for (final CheckedTextView ctv : doctorGradeList) {
            ctv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/SectionFilterView$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    dealUmengClick();
                    // The clicked view's list position becomes the grade; example: tapping the
                    // deputy director view gives position 2.
                    int position = doctorGradeList.indexOf(v);
                    //判断点击
                    if (!currentDoctorGrade.equals(position)) {
                        // Unchecks the grade stored before, found by parsing its string back to a
                        // list index, then checks the new one, so exactly one grade stays checked.
                        doctorGradeList.get(Integer.parseInt(currentDoctorGrade)).setChecked(false);
                        doctorGradeList.get(position).setChecked(true);
                        // Stored as a string so generateDoctorGrade can compare it against
                        // DOCTOR_GRADE_ALL; example: position 3 becomes "3".
                        currentDoctorGrade = position + "";
                    }
                }
            });
        }
    }

    /**
     * Maps the checked radio id to HOSPITAL_GRADE_ALL or HOSPITAL_GRADE_TERTIARY.
     */
    private void dealHospitalGradeEvent() {
        rgHospitalGrade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                List<Object> list = new ArrayList<>();
                list.add(group);
                list.add(checkedId);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/SectionFilterView$3",
                        "onCheckedChanged", "onCheckedChanged(Landroid/widget/RadioGroup;I)V");
                dealUmengClick();
                for (RadioButton rb : hospitalGradeList) {
                    if (rb.getId() == checkedId) {
                        if (checkedId == R.id.ctv_hospital_grade_all) {
                            currentHospitalGrade = HOSPITAL_GRADE_ALL;
                        } else if (checkedId == R.id.ctv_hospital_grade_tertiary) {
                            currentHospitalGrade = HOSPITAL_GRADE_TERTIARY;
                        }
                    }
                }
            }
        });
    }

    /**
     * The complete button reports a click and then hands the current parameters to the listener,
     * both gated by isRealClick.
     */
    private void dealCompleteClickEvent() {
        mTvComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/SectionFilterView$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                dealUmengClick();
                dealCompleteClick();
            }
        });
    }

    /**
     * 监听全部时间被点击的情况
     */
    private CompoundButton.OnCheckedChangeListener doctorAllTimeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            List<Object> list = new ArrayList<>();
            list.add(buttonView);
            list.add(isChecked);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/SectionFilterView$5", "onCheckedChanged",
                    "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
            dealUmengClick();
            // Unchecking all-time while no day is checked would leave nothing selected, so
            // all-time is checked again.
            if (!isChecked && isAllOtherTimeUnChecked()) {
                //避免触发点击统计
                isRealClick = false;
                doctorTimeList.get(ALL_TIME).setChecked(true);
                isRealClick = true;
            }
            // Checking all-time while some days are checked clears every day, keeping all-time and
            // specific days exclusive.
            if (isChecked && !isAllOtherTimeUnChecked()) {
                //避免触发点击统计
                isRealClick = false;
                changeAllOtherTimeUnChecked();
                isRealClick = true;
            }
        }
    };

    /**
     * Shared by the seven day boxes.
     */
    private CompoundButton.OnCheckedChangeListener doctorTimeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            List<Object> list = new ArrayList<>();
            list.add(buttonView);
            list.add(isChecked);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/SectionFilterView$6", "onCheckedChanged",
                    "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
            dealUmengClick();
            // Picking any day drops the all-time choice.
            if (isChecked) {
                //避免触发点击统计
                isRealClick = false;
                doctorTimeList.get(ALL_TIME).setChecked(false);
                isRealClick = true;
            }
            // Runs on both check and uncheck; example: with only Tuesday checked, unchecking it
            // leaves no day set, so all-time is checked again and generateDoctorTime returns an
            // empty string.
            if (isAllOtherTimeUnChecked()) {
                //避免触发点击统计
                isRealClick = false;
                doctorTimeList.get(ALL_TIME).setChecked(true);
                isRealClick = true;
            }
        }
    };

    /**
     * True when none of the seven day boxes, indexes 1 to 7, is checked; the all-time box at index
     * 0 is ignored.
     */
    private boolean isAllOtherTimeUnChecked() {
        for (int index = 1; index <= 7; index++) {
            if (doctorTimeList.get(index).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unchecking each day fires doctorTimeCheckedListener for it.
     */
    private void changeAllOtherTimeUnChecked() {
        for (int index = MONDAY; index <= SUNDAY; index++) {
            doctorTimeList.get(index).setChecked(false);
        }
    }


    /**
     * Puts every group back on its "all" entry and, when faculties are loaded, marks the first one
     * selected and rebuilds the adapter so the buttons redraw. It runs from init, when entity is
     * still null and the faculty block is skipped.
     */
    public void initWidgetDefault() {
        //避免触发点击统计
        isRealClick = false;
        doctorTimeList.get(0).setChecked(true);
        isRealClick = false;
        serviceTypeList.get(0).setChecked(true);
        // performClick runs the grade click handler, which also resets currentDoctorGrade to "0";
        // a plain setChecked would leave that field unchanged.
        doctorGradeList.get(0).performClick();
        hospitalGradeList.get(0).setChecked(true);
        //科室设置默认选中第一个
        if (entity != null && entity.size() > 0) {
            for (int i = 0; i < entity.size(); i++) {
                entity.get(i).setSelected(false);
            }
            entity.get(0).setSelected(true);
            adapter = new SectionFilterAdapter();
            flHospitalSection.setFlowLayoutAdapter(adapter);
        }
        // Clears any chosen faculty, so the parameters carry an empty facultyId.
        sectionId = "";
        isRealClick = true;
    }

    /**
     * Forwards a click event only for user actions and only when a listener is set.
     */
    private void dealUmengClick() {
        if (isRealClick && onWidgetClickListener != null) {
            onWidgetClickListener.dealUmengClick();
        }
    }

    /**
     * Builds the same map as getParams and delivers it only for user actions with a listener set.
     */
    private void dealCompleteClick() {
        if (isRealClick && onWidgetClickListener != null) {
            Map<String, String> params = new HashMap<>();
            params.put(DOCTOR_TIME, generateDoctorTime());
            params.put(SERVICE_TYPE, generateServiceType());
            params.put(DOCTOR_GRADE, generateDoctorGrade());
            params.put(HOSPITAL_GRADE, generateHospitalGrade());
            params.put(SECTION_ID, sectionId);
            onWidgetClickListener.dealCompleteClick(params);
        }
    }

    /**
     * 获取相应的参数
     */
    public Map<String, String> getParams() {
        // Unlike dealCompleteClick, this ignores isRealClick and builds the map on every call.
        Map<String, String> params = new HashMap<>();
        params.put(DOCTOR_TIME, generateDoctorTime());
        params.put(SERVICE_TYPE, generateServiceType());
        params.put(DOCTOR_GRADE, generateDoctorGrade());
        params.put(HOSPITAL_GRADE, generateHospitalGrade());
        params.put(SECTION_ID, sectionId);
        return params;
    }

    /**
     * An empty string when all-time is checked, otherwise the JSON-style list of checked day
     * numbers.
     */
    private String generateDoctorTime() {
        return doctorTimeList.get(ALL_TIME).isChecked() ? "" : iteratorTime(doctorTimeList);
    }


    /**
     * scFilter is null-checked before scrolling to the top.
     */
    public void scrollToTop() {
        if (scFilter != null) {
            scFilter.scrollTo(0, 0);
        }
    }

    /**
     * Relies on at least one day being checked, which the time listeners keep whenever all-time is
     * off. Example: Monday and Wednesday give "[" then "1", and "3", each quoted with a trailing
     * comma; the last comma is cut and "]" appended, giving ["1","3"].
     */
    private String iteratorTime(List<CheckBox> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int index = MONDAY; index <= SUNDAY; index++) {
            if (list.get(index).isChecked()) {
                sb.append("\"" + index + "\"").append(",");
            }
        }
        String str = sb.toString();
        str = str.substring(0, str.length() - 1);
        return str + "]";
    }

    /**
     * Draws one radio button per faculty entry, reading the outer entity list each time it binds.
     */
    class SectionFilterAdapter implements FlowLayout.FlowLayoutAdapter {

        @Override
        public int getItemLayout() {
            return R.layout.front_product_section_filter_item;
        }


        @Override
        public int getCount() {
            // Only used after entity was checked non-empty before this adapter was set.
            return entity.size();
        }

        @Override
        public void doItemAdapter(View itemView, final int position) {
            // The checked state comes from the entry's selected flag, not from the button, because
            // a new adapter redraws every item.
            RadioButton rb_section = (RadioButton) itemView.findViewById(R.id.rb_section_filter);
            rb_section.setText(entity.get(position).getFacultyName());
            if (entity.get(position).isSelected()) {
                rb_section.setChecked(true);
            } else {
                rb_section.setChecked(false);
            }
            rb_section.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/SectionFilterView$SectionFilterAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Records the tapped faculty's id and makes it the only selected entry.
                    sectionId = entity.get(position).getFacultyId();
                    for (int i = 0; i < entity.size(); i++) {
                        entity.get(i).setSelected(false);
                    }
                    entity.get(position).setSelected(true);
                    // A fresh adapter is set so the flow layout redraws and the checked button
                    // follows the new selection.
                    adapter = new SectionFilterAdapter();
                    flHospitalSection.setFlowLayoutAdapter(adapter);
                }
            });
        }
    }

    /**
     * Replaces the faculty list and redraws it with 10 dp spacing; a null or empty list hides the
     * faculty section. Entries' selected flags are used as given.
     */
    public void setSectionFilterViewData(List<SickNessSymptomaticDoctorEntity.FacultyListEntity> entity) {
        this.entity = entity;
        if (entity != null && entity.size() > 0) {
            rlHospitalSection.setVisibility(VISIBLE);
            adapter = new SectionFilterAdapter();
            flHospitalSection.setHorizontalSpacing(Eutils.dip2px(10.0F));
            flHospitalSection.setVerticalSpacing(Eutils.dip2px(10.0F));
            flHospitalSection.setFlowLayoutAdapter(adapter);
        } else {
            rlHospitalSection.setVisibility(GONE);
        }
    }


    /**
     * Replaces the faculty list but keeps the earlier choice when its id is still present;
     * otherwise it selects the first entry and clears sectionId. Spacing here is 5 dp. A null or
     * empty list hides the section.
     */
    public void refreshSectionData(List<SickNessSymptomaticDoctorEntity.FacultyListEntity> entity) {
        this.entity = entity;
        if (entity != null && entity.size() > 0) {
            boolean hasLastEntity = false;
            for (int i = 0; i < entity.size(); i++) {
                //更新选择 重置选择
                entity.get(i).setSelected(false);
                // Each entry is first deselected, so at most the entries matching sectionId end up
                // selected.
                if (entity.get(i).getFacultyId().equals(sectionId)) {
                    entity.get(i).setSelected(true);
                    hasLastEntity = true;
                }
            }
            // Example: sectionId names a faculty missing from the new list, so the first entry is
            // drawn selected and the parameters carry an empty facultyId.
            if (!hasLastEntity) {
                entity.get(0).setSelected(true);
                sectionId = "";
            }
            rlHospitalSection.setVisibility(VISIBLE);
            adapter = new SectionFilterAdapter();
            flHospitalSection.setHorizontalSpacing(Eutils.dip2px(5.0F));
            flHospitalSection.setVerticalSpacing(Eutils.dip2px(5.0F));
            flHospitalSection.setFlowLayoutAdapter(adapter);
        } else {
            rlHospitalSection.setVisibility(GONE);
        }
    }

    /**
     * "0" gives an empty string; example: the stored consult pair becomes ["1","3"].
     */
    private String generateServiceType() {
        return SERVICE_TYPE_ALL.equals(currentServiceType) ? "" : "[" + currentServiceType + "]";
    }

    /**
     * Sends the grade index as a string, or an empty string for all.
     */
    private String generateDoctorGrade() {
        return DOCTOR_GRADE_ALL.equals(currentDoctorGrade) ? "" : currentDoctorGrade;
    }

    /**
     * Sends "6" for tertiary, or an empty string for all.
     */
    private String generateHospitalGrade() {
        return HOSPITAL_GRADE_ALL.equals(currentHospitalGrade) ? "" : currentHospitalGrade;
    }

    /**
     * The time section has no divider, so only its layout is hidden.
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

    /***************************************
     * 保存状态
     *******************************************/

    private boolean[ ] timeState = new boolean[8];
    /**
     * View ids of the checked grade views at the last saveState, used by rollBack to find the
     * views to re-check.
     */
    private int doctorGradeState;
    private int hospitalGradeState;

    /**
     * Snapshots the eight day boxes by index and the ids of the checked doctor grade and hospital
     * grade, for rollBack.
     */
    public void saveState() {
        for (int i = 0; i < 8; i++) {
            if (doctorTimeList.get(i).isChecked()) {
                timeState[i] = true;
            } else {
                timeState[i] = false;
            }
        }
        // Stops at the first checked view; the grade handler keeps only one checked.
        for (CheckedTextView tv : doctorGradeList) {
            if (tv.isChecked()) {
                doctorGradeState = tv.getId();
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
     * Restores the last saveState snapshot without reporting clicks, then re-marks the faculty
     * entries matching sectionId. It assumes entity is not null.
     */
    public void rollBack() {
        for (int i = 0; i < 8; i++) {
            // Cleared on each pass because the time listeners set isRealClick back to true after
            // their own programmatic changes.
            isRealClick = false;
            if (timeState[i]) {
                doctorTimeList.get(i).setChecked(true);
            } else {
                doctorTimeList.get(i).setChecked(false);
            }
        }
        isRealClick = false;
        // performClick is used so the grade handler updates currentDoctorGrade and unchecks the
        // other grades.
        for (CheckedTextView tv : doctorGradeList) {
            if (tv.getId() == doctorGradeState) {
                tv.performClick();
                break;
            }
        }
        // Checking a button inside the RadioGroup fires the group listener, which updates
        // currentHospitalGrade.
        for (RadioButton rb : hospitalGradeList) {
            if (rb.getId() == hospitalGradeState) {
                rb.setChecked(true);
                break;
            }
        }
        isRealClick = true;
        // Only the selected flags change here; the flow layout is not given a new adapter.
        for (SickNessSymptomaticDoctorEntity.FacultyListEntity itemEntity : entity) {
            if (TextUtils.equals(itemEntity.getFacultyId(), sectionId)) {
                itemEntity.setSelected(true);
            } else {
                itemEntity.setSelected(false);
            }
        }
    }

    /**
     * Callbacks to the owner: dealCompleteClick receives the filter map, and dealUmengClick is
     * called on user interactions.
     */
    public interface OnWidgetClickListener {
        void dealCompleteClick(Map<String, String> params);

        void dealUmengClick();
    }
}
