/*
 * Lists pediatric entries for a hospital, faculty or disease, chosen by the "source" extra that
 * the three static starters set. The extra selects which name becomes the title. There are two
 * filter bars: a faculty-or-hospital bar and a time bar. Each opens a
 * SelectFacultyAndTimePopupWindow, and the two popups are kept mutually exclusive. The public
 * init*Pop methods turn response entities into popup lists with a leading "全部" entry. onItemClick
 * updates the bar label and asks the embedded PatientsInHospitalFragment to request again with the
 * chosen id or time. init must create the popups before initListener registers on them.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.pediatrics.doctor.components.SelectFacultyAndTimePopupWindow;
import com.selvotec.biz.pediatrics.doctor.entity.GetFacultyEntity;
import com.selvotec.biz.pediatrics.doctor.entity.GetTimeEntity;
import com.selvotec.biz.pediatrics.doctor.entity.HospitalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 小儿科
 */

public class PatientsInHospitalActivity extends AbsBaseActivity implements View.OnClickListener, SelectFacultyAndTimePopupWindow.IOnPopClickListener {
    /**
     * These are the default bar labels. TEXT_ALL marks the synthetic first popup entry, and
     * onItemClick compares against it to restore the default label.
     */
    private static final String TEXT_ALL_HOSPITAL = "全部医院";
    private static final String TEXT_TIME_CAN_ORDER = "可约时间";
    private static final String TEXT_ALL_FACUTLY = "全部科室";
    private static final String TEXT_ALL = "全部";

    /**
     * Found in the layout by initView. Bar clicks are ignored while it reports a request in
     * progress, and every popup selection is forwarded to it.
     */
    PatientsInHospitalFragment patientsInHospitalFragment;
    //科室or医院部分
    private LinearLayout facultyOrHospitalContener;
    private ImageView facultyOrHospitalImg;
    private TextView mTvFacultyOrHospital;

    //时间部分
    private LinearLayout timeContener;
    private ImageView timeImg;
    private TextView mTvTime;

    private TextView title;
    /**
     * Starts in faculty mode from initPop; initHospitalPop replaces it with a new hospital-mode
     * instance.
     */
    private SelectFacultyAndTimePopupWindow facultyOrHospitalPop;
    private SelectFacultyAndTimePopupWindow timePop;

    /**
     * Mode values passed to each popup's constructor; onItemClick switches on them to know which
     * popup fired and how to cast the item.
     */
    private static final int FACULTY_POP = 0;
    private static final int TIME_POP = 1;
    private static final int HOSPITAL_POP = 2;

    //进入此页面，判断是由哪里跳转来的（0，从医院进入，1，从科室进入，2，从疾病进入）
    private static final String PATIENTS_IN_HOSPITAL_SOURCE = "source";
    /**
     * Values of the "source" extra, set by the matching static starter methods.
     */
    public static final int FROM_HOSPITAL = 0;
    public static final int FROM_FACULTY = 1;
    public static final int FROM_DISEASE = 2;

    @Override
    protected int getLayoutID() {
        return R.layout.pediatrics_patients_in_hospital_activity;
    }

    @Override
    protected void init() {
        title = (TextView) findViewById(R.id.tv_title);
        mTvFacultyOrHospital = (TextView) findViewById(R.id.faculty_hospital);
        mTvTime = (TextView) findViewById(R.id.tv_time_pop);
        findViewById(R.id.warm_heart_right_icon).setVisibility(View.INVISIBLE);
        String name = "";
        // A missing extra gives -1, which falls to default and leaves the title as an empty
        // string. Only the faculty and disease sources relabel the first bar as 全部医院, since it
        // then filters by hospital.
        int source = getIntent().getIntExtra(PATIENTS_IN_HOSPITAL_SOURCE, -1);
        switch (source) {
            case FROM_HOSPITAL:
                //从医院进入
                name = getIntent().getStringExtra("hospitalName");
                break;
            case FROM_FACULTY:
                //从科室进入
                name = getIntent().getStringExtra("facultyName");
                mTvFacultyOrHospital.setText(TEXT_ALL_HOSPITAL);
                break;
            case FROM_DISEASE:
                //从疾病进入
                name = getIntent().getStringExtra("diseaseName");
                mTvFacultyOrHospital.setText(TEXT_ALL_HOSPITAL);
                break;
            default:
                break;
        }
        title.setText(name);
        //初始化视图
        initView();
        //初始化popUpWindows
        initPop();
        //初始化点击事件
        initListener();
    }


    private void initView() {
        facultyOrHospitalContener = (LinearLayout) findViewById(R.id.faculty);
        timeContener = (LinearLayout) findViewById(R.id.time);
        facultyOrHospitalContener.setOnClickListener(this);
        timeContener.setOnClickListener(this);
        facultyOrHospitalImg = (ImageView) findViewById(R.id.faculty_img);
        timeImg = (ImageView) findViewById(R.id.time_img);
        patientsInHospitalFragment = (PatientsInHospitalFragment) getSupportFragmentManager().findFragmentById(R.id.patientsInHospitalFragment);
    }

    private void initPop() {
        facultyOrHospitalPop = new SelectFacultyAndTimePopupWindow(this, FACULTY_POP);
        timePop = new SelectFacultyAndTimePopupWindow(this, TIME_POP);
    }

    @Override
    public void onClick(View view) {
        List<Object> monitorArgs = new ArrayList<>();
        monitorArgs.add(view);
        MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/biz/pediatrics/doctor/PatientsInHospitalActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.time:
                // Clicks do nothing while the fragment is requesting or when the popup reports
                // isNull.
                if (patientsInHospitalFragment.getIsDoingRequest() || timeContener == null || timePop == null || timePop.isNull()) {
                    return;
                }
                if (timePop.isShowing()) {
                    timePop.dismisPopupWindow();
                    timeImg.setBackgroundResource(R.drawable.blue_arrow_down);
                } else {
                    UmengUtil.umengClick(this, "UMengPaediatricsBooking_HospitalShow_AllBookingTime_Click");
                    // Opening the time popup closes the other one, so at most one popup is shown
                    // at a time.
                    timePop.showPopupWindow(timeContener);
                    if (facultyOrHospitalPop != null) {
                        facultyOrHospitalPop.dismisPopupWindow();
                    }
                    timeImg.setBackgroundResource(R.drawable.blue_arrow_up);
                }
                break;
            case R.id.faculty:
                if (patientsInHospitalFragment.getIsDoingRequest() || facultyOrHospitalContener == null || facultyOrHospitalPop == null || facultyOrHospitalPop.isNull()) {
                    return;
                }
                if (facultyOrHospitalPop.isShowing()) {
                    facultyOrHospitalPop.dismisPopupWindow();
                    facultyOrHospitalImg.setBackgroundResource(R.drawable.blue_arrow_down);
                } else {
                    UmengUtil.umengClick(this, "UMengPaediatricsBooking_HospitalShow_AllHospitalSection_Click");
                    // Opening this popup closes the time popup as well, and the arrow is flipped
                    // up to show it is open.
                    facultyOrHospitalPop.showPopupWindow(facultyOrHospitalContener);
                    if (timePop != null) {
                        timePop.dismisPopupWindow();
                    }
                    facultyOrHospitalImg.setBackgroundResource(R.drawable.blue_arrow_up);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从医院选项中进入此页面
     */
    public static void startPatientsInHospitalActivity(Activity activity, String hospitalName, String hospitalID) {
        Intent intent = new Intent(activity, PatientsInHospitalActivity.class);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("hospitalId", hospitalID);
        // The source value is what lets init read "hospitalName" for the title; the faculty and
        // disease starters follow the same pattern.
        intent.putExtra(PATIENTS_IN_HOSPITAL_SOURCE, FROM_HOSPITAL);
        activity.startActivity(intent);
    }

    /**
     * 从科室简介中进入此页面
     */
    public static void startPatientsInHospitalActivityByFaculty(Activity activity, String facultyName, String facultyID) {
        Intent intent = new Intent(activity, PatientsInHospitalActivity.class);
        intent.putExtra("facultyName", facultyName);
        intent.putExtra("facultyId", facultyID);
        intent.putExtra(PATIENTS_IN_HOSPITAL_SOURCE, FROM_FACULTY);
        activity.startActivity(intent);
    }

    /**
     * 从疾病简介中进入此页面
     */
    public static void startPatientsInHospitalActivityByDisease(Activity activity, String diseaseName, String diseaseId, String facultyId) {
        Intent intent = new Intent(activity, PatientsInHospitalActivity.class);
        intent.putExtra("diseaseName", diseaseName);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("facultyId", facultyId);
        // Disease entry passes both a disease id and a faculty id, while the title uses
        // diseaseName.
        intent.putExtra(PATIENTS_IN_HOSPITAL_SOURCE, FROM_DISEASE);
        activity.startActivity(intent);
    }

    //popUpDismiss后重置icon为往下的箭头
    private void resetArrow() {
        // Both arrows are reset whichever popup closed, which is consistent because only one can
        // be open.
        timeImg.setBackgroundResource(R.drawable.blue_arrow_down);
        facultyOrHospitalImg.setBackgroundResource(R.drawable.blue_arrow_down);
    }

    private PopupWindow.OnDismissListener dismissListener;

    private void initListener() {
        dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetArrow();
            }
        };
        // Both popups must already exist from initPop, otherwise these calls would dereference
        // null.
        facultyOrHospitalPop.setOnPopClickListener(this);
        timePop.setOnPopClickListener(this);
    }

    /**
     * 数据请求回来后采用本地组装数据
     */

    public void initTimePop(GetTimeEntity getTimeEntity) {
        //时间标题初始化为可约时间
        mTvTime.setText(TEXT_TIME_CAN_ORDER);
        // Builds the list with a leading 全部 entry whose time is "", followed by the server
        // entries. Null or empty content leaves only the 全部 entry, so the popup always has at
        // least one row.
        List<GetTimeEntity.Content> list = new ArrayList<>();
        GetTimeEntity.Content content = new GetTimeEntity.Content();
        content.timeDesc = TEXT_ALL;
        content.time = "";
        list.add(content);
        if (getTimeEntity.content != null && getTimeEntity.content.size() != 0) {
            list.addAll(getTimeEntity.content);
        }
        timePop.setData(list);
    }

    public void initFacultyPop(GetFacultyEntity getFacultyEntity) {
        List<GetFacultyEntity.Content> list = new ArrayList<>();
        GetFacultyEntity.Content content = new GetFacultyEntity.Content();
        content.hospitalFacultyName = TEXT_ALL;
        // The 全部 entry carries an empty faculty id, and onItemClick passes that id to
        // doRequestByUpFaculty when 全部 is chosen.
        content.hospitalFacultyId = "";
        list.add(content);
        if (getFacultyEntity.content != null && getFacultyEntity.content.size() != 0) {
            list.addAll(getFacultyEntity.content);
        }
        facultyOrHospitalPop.setData(list);
    }

    public void initHospitalPop(HospitalEntity hospitalEntity) {
        List<HospitalEntity.Content> list = new ArrayList<>();
        HospitalEntity.Content content = new HospitalEntity.Content();
        content.hospitalName = TEXT_ALL;
        content.hospitalId = "";
        list.add(content);
        if (hospitalEntity.content != null && hospitalEntity.content.size() != 0) {
            list.addAll(hospitalEntity.content);
        }
        //初始化医院列表的popWindow
        facultyOrHospitalPop = new SelectFacultyAndTimePopupWindow(PatientsInHospitalActivity.this, HOSPITAL_POP);
        facultyOrHospitalPop.setOnPopClickListener(PatientsInHospitalActivity.this);
        facultyOrHospitalPop.setData(list);
    }

    @Override
    public void onItemClick(int position, Object o) {
        List<Object> monitorArgs = new ArrayList<>();
        monitorArgs.add(Integer.valueOf(position));
        monitorArgs.add(o);
        MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/biz/pediatrics/doctor/PatientsInHospitalActivity",
                "onItemClick", "onItemClick(ILjava/lang/Object;)V");
        // Arrows are reset before handling, because each case below closes its popup.
        resetArrow();
        switch (position) {
            case FACULTY_POP:
                facultyOrHospitalPop.dismisPopupWindow();
                GetFacultyEntity.Content content = (GetFacultyEntity.Content) o;
                String facultyName = content.hospitalFacultyName;
                // The 全部 choice shows the bar's default label rather than the word 全部; any other
                // choice shows its name.
                if (TEXT_ALL.equals(facultyName)) {
                    mTvFacultyOrHospital.setText(TEXT_ALL_FACUTLY);
                } else {
                    mTvFacultyOrHospital.setText(facultyName);
                }
                patientsInHospitalFragment.doRequestByUpFaculty(content.hospitalFacultyId);
                break;
            case TIME_POP:
                timePop.dismisPopupWindow();
                GetTimeEntity.Content contentTime = (GetTimeEntity.Content) o;
                String time = contentTime.timeDesc;
                if (TEXT_ALL.equals(time)) {
                    mTvTime.setText(TEXT_TIME_CAN_ORDER);
                } else {
                    // For a specific time the bar shows the entry's date field, while the 全部 check
                    // uses timeDesc.
                    mTvTime.setText(contentTime.date);
                }
                // The 全部 entry sends an empty time string to the fragment.
                patientsInHospitalFragment.doRequestByUpTime(contentTime.time);
                break;
            case HOSPITAL_POP:
                facultyOrHospitalPop.dismisPopupWindow();
                HospitalEntity.Content hospitalName = (HospitalEntity.Content) o;
                String hospital = hospitalName.hospitalName;
                if (TEXT_ALL.equals(hospital)) {
                    mTvFacultyOrHospital.setText(TEXT_ALL_HOSPITAL);
                } else {
                    mTvFacultyOrHospital.setText(hospital);
                }
                // The chosen hospital's id is forwarded; for 全部 it is the empty id set in
                // initHospitalPop.
                patientsInHospitalFragment.doRequestByHospital(hospitalName.hospitalId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(int position) {
        // Called when a popup closes by itself; resetting both arrows keeps the icons in step with
        // the closed popups.
        resetArrow();
    }

    public void onBackClick(View view) {
        // Calls the superclass onBackPressed directly for the back view.
        super.onBackPressed();
    }
}
