/*
 * Hosts a doctor list screen with a filter bar of three popups (faculty or hospital, consult time,
 * and qualification) above a DoctorListFragment declared in the layout. The fragment loads data
 * and calls back the init*Pop methods to fill each popup. Each popup list starts with a default
 * "all" entry whose id is empty. A pick arrives in onItemClick, which relabels the bar and asks
 * the fragment to reload with the chosen id. The launch source read from the intent decides the
 * title and whether the bar is shown at all.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;
import com.selvotec.reservation.vip.doctor.widget.ScreenDoctorPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 评档榜  条件列表界面
 */
public class DoctorListActivity extends AbsBaseActivity implements View.OnClickListener,ScreenDoctorPopupWindow.IOnPopClickListener {
	/**
	 * Bar labels shown before any pick, or after the default entry of a popup is chosen.
	 */
	private static final String TEXT_ALL_FACUTLY = "全部科室";
	private static final String TEXT_ALL_HOSPITAL = "选择医院";
	private static final String TEXT_ALL = "全部";
	private static final String TEXT_TIME_CAN_ORDER = "可约时间";
	/**
	 * Popup type codes given to ScreenDoctorPopupWindow and echoed back as the type in
	 * onItemClick; HOSPITAL_POP uses the same slot and container as FACULTY_POP.
	 */
	public static final int FACULTY_POP = 0;//科室
	public static final int TIME_POP = 1;//时间
	public static final int HOSPITAL_POP = 2;//医院
	public static final int CONDITION_POP = 3;//筛选资格
	private static final String TEXT_LAST_TIME_CONDITION = "时间最近";
	private static final String TEXT_SEARCH_RESULT = "搜索结果";
	/**
	 * Launch source codes stored under the "source" extra; DoctorListFragment reads the same extra
	 * and switches on these values too.
	 */
	public static final int FROM_SEARCH = 0;//源于搜索
	public static final int FROM_HOSPITAL = 1;//源于医院
	public static final int FROM_FACULTY = 2;//源于科室
	public static final int FROM_DISEASE = 3;//源于疾病
	private LinearLayout timeContener,facultyOrHospitalContener,conditionContener,showPop;
	private ImageView timeImg, facultyOrHospitalImg,conditionImg;
	private TextView mTvFacultyOrHospital,mTvTime,mTvTitle,mTvCondition;
	private ScreenDoctorPopupWindow facultyOrHospitalPop, timePop,conditionPop;
	private PopupWindow.OnDismissListener dismissListener;
	/**
	 * Launch source; init reads it before setTitleName switches on it.
	 */
	private int source;
	private DoctorListFragment doctorListFragment;
	/**
	 * @param hospitalOrDiseaseId 医院Id或者疾病id
	 * @param activity
	 */
	public static void startActivity(Activity activity, String hospitalOrDiseaseId, String hospitalOrDiseaseName,int source,String area) {
		// "value" and "source" are read back here, and "id", "area" and "source" by
		// DoctorListFragment. A source outside the FROM_ codes matches no branch in either class,
		// so no title is set and no request is made.
		Intent intent = new Intent(activity,DoctorListActivity.class);
		intent.putExtra("id",hospitalOrDiseaseId);
		intent.putExtra("value",hospitalOrDiseaseName);
		intent.putExtra("source",source);
		intent.putExtra("area",area);
		activity.startActivity(intent);

	}

	public static void startActivityFromSearch(String keyword, Activity activity){
		// No "id" or "area" extra is set, so the fragment reads area as null and only the keyword
		// drives the search request.
		Intent intent = new Intent(activity, DoctorListActivity.class);
		intent.putExtra("keyword",keyword);
		intent.putExtra("source",FROM_SEARCH);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.reservation_vip_activity_doctorlist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void init() {
		// These views must be bound before setTitleName, which writes to showPop and
		// mTvFacultyOrHospital.
		showPop = (LinearLayout) findViewById(R.id.show_pop);
		facultyOrHospitalImg = (ImageView) findViewById(R.id.faculty_img);
		timeImg = (ImageView) findViewById(R.id.time_img);
		conditionImg = (ImageView) findViewById(R.id.condition_img);
		mTvFacultyOrHospital = (TextView) findViewById(R.id.faculty_hospital);
		mTvTime = (TextView) findViewById(R.id.tv_time_pop);
		mTvCondition = (TextView) findViewById(R.id.tv_condition_pop);
		facultyOrHospitalContener = (LinearLayout) findViewById(R.id.faculty);
		timeContener = (LinearLayout) findViewById(R.id.time);
		conditionContener = (LinearLayout) findViewById(R.id.condition);
		facultyOrHospitalContener.setOnClickListener(this);
		timeContener.setOnClickListener(this);
		conditionContener.setOnClickListener(this);
		String hospitalFacultyName = getIntent().getStringExtra("value");
        // A missing extra falls back to FROM_SEARCH, which hides the filter bar.
        source = getIntent().getIntExtra("source", FROM_SEARCH);  //0表示从搜索传进来   1表示从医院页面传进来  2表示从科室页面传递过来  3表示从疾病页面传进来

		// 右上角按钮设置为“隐藏”
		TextView mTvRightTitle = (TextView) findViewById(R.id.btn_title_right);
		if(mTvRightTitle!=null)
			mTvRightTitle.setVisibility(View.INVISIBLE);

		// The fragment comes from the layout, and onClick and onItemClick use it without a null
		// check.
		doctorListFragment = (DoctorListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.biz_vip_doctor_list_fragment);
		// Order matters: setTitleName switches on the source read above, and initListener
		// dereferences the popups that initPop creates.
		setTitleName(hospitalFacultyName);
		initPop();
		initListener();
	}

	public void setTitleName(String name){
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		// Example: FROM_HOSPITAL with name X gives title X and the bar label 全部科室, since that slot
		// then lists faculties. The faculty and disease sources give 选择医院 instead.
		switch (source) {
			case FROM_SEARCH :
				mTvTitle.setText(TEXT_SEARCH_RESULT);
				// Search results get no filter bar, so none of the popups can be opened from this
				// screen.
				showPop.setVisibility(View.GONE);
				break;
			case FROM_HOSPITAL :
				mTvTitle.setText(name);
				mTvFacultyOrHospital.setText(TEXT_ALL_FACUTLY);
				break;
			case FROM_FACULTY:
				mTvTitle.setText(name);
				mTvFacultyOrHospital.setText(TEXT_ALL_HOSPITAL);
				break;
			case FROM_DISEASE:
				mTvTitle.setText(name);
				mTvFacultyOrHospital.setText(TEXT_ALL_HOSPITAL);
				break;
		}
	}

	@Override
	protected boolean isOpenActionBar() {
		return false;
	}

	public void onBackClick(View v)
	{
		finish();
	}

	/**
	 * 初始化三个popupwindow
	 */
	private void initPop() {
		// The shared slot starts as a faculty popup; initHospitalPop later replaces it with a
		// HOSPITAL_POP instance.
		facultyOrHospitalPop = new ScreenDoctorPopupWindow(this,FACULTY_POP);
		timePop = new ScreenDoctorPopupWindow(this,TIME_POP);
		conditionPop = new ScreenDoctorPopupWindow(this,CONDITION_POP);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.faculty:
				//正在请求数据，不能打开弹窗,保证显示弹窗的时候，holder不为null
				if (doctorListFragment.getIsDoingRequest() || facultyOrHospitalContener == null || facultyOrHospitalPop == null ||facultyOrHospitalPop.isNull())
					return;
				// Tapping an open popup closes it and turns the arrow down. Opening one closes the
				// other two, so through this method only one popup is open at a time.
				if (facultyOrHospitalPop.isShowing()) {
					facultyOrHospitalPop.dismisPopupWindow();
					facultyOrHospitalImg.setBackgroundResource(R.drawable.blue_arrow_down);
				} else {
					facultyOrHospitalPop.showPopupWindow(facultyOrHospitalContener);
					if (timePop != null) {
						timePop.dismisPopupWindow();
					}
					if(conditionPop!=null){
						conditionPop.dismisPopupWindow();
					}
					facultyOrHospitalImg
							.setBackgroundResource(R.drawable.blue_arrow_up);
				}

				break;
			case R.id.time:
				// The same guard and toggle as the faculty case, applied to the time popup.
				if (doctorListFragment.getIsDoingRequest()|| timeContener == null || timePop == null || timePop.isNull())
					return;
				if (timePop.isShowing()) {
					timePop.dismisPopupWindow();
					timeImg.setBackgroundResource(R.drawable.blue_arrow_down);
				} else {
					timePop.showPopupWindow(timeContener);
					if (facultyOrHospitalPop != null) {
						facultyOrHospitalPop.dismisPopupWindow();
					}
					if(conditionPop!=null){
						conditionPop.dismisPopupWindow();
					}
					timeImg.setBackgroundResource(R.drawable.blue_arrow_up);
				}
				break;
			case R.id.condition:
				// The same guard and toggle again, for the qualification popup.
				if (doctorListFragment.getIsDoingRequest()|| conditionContener == null || conditionPop == null || conditionPop.isNull()){
					return;
				}
				if (conditionPop.isShowing()) {
					conditionPop.dismisPopupWindow();
					conditionImg.setBackgroundResource(R.drawable.blue_arrow_down);
				} else {
					conditionPop.showPopupWindow(conditionContener);
					if (facultyOrHospitalPop != null) {
						facultyOrHospitalPop.dismisPopupWindow();
					}
					if (timePop != null) {
						timePop.dismisPopupWindow();
					}
					conditionImg.setBackgroundResource(R.drawable.blue_arrow_up);
				}
				break;
			default:
				break;
		}

	}

	/**
	 * 当popupwindow关闭了以后，对箭头状态重新赋值
	 */
	private void resetArrow() {
		// All three arrows are turned down, because callers do not say which popup closed.
		timeImg.setBackgroundResource(R.drawable.blue_arrow_down);
		facultyOrHospitalImg.setBackgroundResource(R.drawable.blue_arrow_down);
		conditionImg.setBackgroundResource(R.drawable.blue_arrow_down);
	}

	private void initListener() {
		dismissListener  = new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				resetArrow();
			}
		};
		// All three popups report picks and dismissals back to this activity through
		// IOnPopClickListener.
		facultyOrHospitalPop.setOnPopClickListener(this);
		timePop.setOnPopClickListener(this);
		conditionPop.setOnPopClickListener(this);

	}

	/**
	 * 初始化时间弹窗的数据
	 * @param recommendDoctorListEntity
	 */
	public void initTimePop(RecommendDoctorListEntity recommendDoctorListEntity) {
		// Each call resets the time label to 可约时间, dropping any pick shown before.
		mTvTime.setText(TEXT_TIME_CAN_ORDER);
		// The list always begins with a 全部 entry whose time is empty, and a null entity leaves it
		// as the only entry. Picking that entry passes "" to doRequestByUpTime.
		List<RecommendDoctorListEntity.ConsultTimeList> data = new ArrayList<>();
		RecommendDoctorListEntity.ConsultTimeList allData = new RecommendDoctorListEntity.ConsultTimeList();
		allData.timeDesc = TEXT_ALL;
		allData.time = "";
		data.add(allData);
		if(recommendDoctorListEntity!=null){
			data.addAll(recommendDoctorListEntity.content.consultTimeList);
		}
		timePop.setData(data);

	}

	/**
	 * 初始化科室弹窗的数据
	 * @param recommendDoctorListEntity
	 */
	public void initFacultyPop(RecommendDoctorListEntity recommendDoctorListEntity) {
		// The same pattern is used here: a 全部 faculty with an empty id leads the list.
		List<RecommendDoctorListEntity.FacultyList> data = new ArrayList<>();
		RecommendDoctorListEntity.FacultyList facultyList = new RecommendDoctorListEntity.FacultyList();
		facultyList.facultyName = TEXT_ALL;
		facultyList.facultyId = "";
		data.add(facultyList);
		if(recommendDoctorListEntity!=null){
			data.addAll(recommendDoctorListEntity.content.facultyList);
		}
		facultyOrHospitalPop.setData(data);

	}

	/**
	 * 初始化医院弹窗数据
	 * @param recommendDoctorListEntity
	 */
	public void initHospitalPop(RecommendDoctorListEntity recommendDoctorListEntity) {

		List<RecommendDoctorListEntity.HospitalList> data = new ArrayList<>();
		RecommendDoctorListEntity.HospitalList all = new RecommendDoctorListEntity.HospitalList();
		all.hospitalName = TEXT_ALL;
		all.hospitalId = "";
		data.add(all);
		if(recommendDoctorListEntity!=null){
			data.addAll(recommendDoctorListEntity.content.hospitalList);
		}
		// A new HOSPITAL_POP instance replaces the faculty popup in the shared slot, so the
		// listener is set again on it. Later taps on the faculty container show hospitals, and
		// picks arrive as HOSPITAL_POP.
		facultyOrHospitalPop = new ScreenDoctorPopupWindow(this,HOSPITAL_POP);
		facultyOrHospitalPop.setOnPopClickListener(this);
		facultyOrHospitalPop.setData(data);

	}

	/**
	 * 初始化筛选资格popupwindow
	 * @param recommendDoctorListEntity
	 */
	public void initConditionPop(RecommendDoctorListEntity recommendDoctorListEntity) {
		List<RecommendDoctorListEntity.ConditionList> data = new ArrayList<>();
		RecommendDoctorListEntity.ConditionList condition = new RecommendDoctorListEntity.ConditionList();
		// The default entry here is labelled 时间最近 with an empty id, not 全部.
		condition.condition = TEXT_LAST_TIME_CONDITION;
		condition.id = "";
		data.add(condition);
		if(recommendDoctorListEntity!=null){
			data.addAll(recommendDoctorListEntity.content.conditionList);
		}
		conditionPop.setData(data);

	}

	@Override
	public void onItemClick(int type, Object object) {
		// Arrows are reset first because every pick closes its popup.
		resetArrow();
		switch (type) {
			case FACULTY_POP:
				facultyOrHospitalPop.dismisPopupWindow();
				RecommendDoctorListEntity.FacultyList facultyList = (RecommendDoctorListEntity.FacultyList) object;
				String facultyName = facultyList.facultyName;
				// The default entry is recognised by its name. The bar then shows the slot's
				// general label rather than 全部.
				if (TEXT_ALL.equals(facultyName)) {
					mTvFacultyOrHospital.setText(TEXT_ALL_FACUTLY);
				} else {
					mTvFacultyOrHospital.setText(facultyName);
				}
				// The default entry's empty id is passed to the fragment unchanged.
				doctorListFragment.doRequestByUpFaculty(facultyList.facultyId);
				break;
			case TIME_POP:
				timePop.dismisPopupWindow();
				RecommendDoctorListEntity.ConsultTimeList consultTimeList = (RecommendDoctorListEntity.ConsultTimeList) object;
				String timeName = consultTimeList.timeDesc;
				if (TEXT_ALL.equals(timeName)) {
					mTvTime.setText(TEXT_TIME_CAN_ORDER);
				} else {
					// The label shows the entry's date field, while the default-entry check uses
					// timeDesc.
					mTvTime.setText(consultTimeList.date);
				}
				doctorListFragment.doRequestByUpTime(consultTimeList.time);
				break;
			case HOSPITAL_POP:
				facultyOrHospitalPop.dismisPopupWindow();
				RecommendDoctorListEntity.HospitalList hospitalList = (RecommendDoctorListEntity.HospitalList) object;
				String hospitalName = hospitalList.hospitalName;
				if (TEXT_ALL.equals(hospitalName)) {
					mTvFacultyOrHospital.setText(TEXT_ALL_HOSPITAL);
				} else {
					mTvFacultyOrHospital.setText(hospitalList.hospitalName);
				}
				doctorListFragment.doRequestByUpHospital(hospitalList.hospitalId);
				break;
			case CONDITION_POP:
				conditionPop.dismisPopupWindow();
				RecommendDoctorListEntity.ConditionList conditionList = (RecommendDoctorListEntity.ConditionList) object;
				String conditionName = conditionList.condition;
				// Non-default picks show conditionTab on the bar, not the condition text that was
				// compared.
				if(TEXT_LAST_TIME_CONDITION.equals(conditionName)){
					mTvCondition.setText(TEXT_LAST_TIME_CONDITION);
				}else{
					mTvCondition.setText(conditionList.conditionTab);
				}
				doctorListFragment.doRequestByUpCondition(conditionList.id);
				break;
		}
	}

	@Override
	public void onDismiss(int tag) {
		// Any popup closing resets all three arrows; the tag is not examined.
		resetArrow();
	}
}
