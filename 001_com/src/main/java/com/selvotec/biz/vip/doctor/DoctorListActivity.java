/*
 * A doctor list screen whose header holds three filter bars: faculty or hospital, consultable
 * time, and sort condition. Each bar toggles a ScreenDoctorPopupWindow. The list itself is a
 * DoctorListFragment from the layout, and this activity drives it: picking a popup item relabels
 * its bar and passes the item's id to one of the fragment's doRequestByUp methods. The "source"
 * extra picks the title and how the first bar is labelled. The init...Pop methods fill each popup
 * with a leading entry followed by lists from a RecommendDoctorListEntity response.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;
import com.selvotec.biz.vip.doctor.widget.ScreenDoctorPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class DoctorListActivity extends AbsBaseActivity implements View.OnClickListener, ScreenDoctorPopupWindow.IOnPopClickListener
{

	/**
	 * These are the values of the "source" extra. init falls back to FROM_SEARCH when the extra is
	 * absent, and setTitleName switches on these values.
	 */
	public static final int FROM_SEARCH = 0;
	public static final int FROM_HOSPITAL = 1;
	public static final int FROM_FACULTY = 2;
	public static final int FROM_DISEASE = 3;

	/**
	 * These codes are passed to each ScreenDoctorPopupWindow and handed back to onItemClick as
	 * movement, which tells which entity type the picked item is. The faculty and hospital pops
	 * share the first bar.
	 */
	public static final int TIME_POP = 1;
	public static final int FACULTY_POP = 0;
	public static final int HOSPITAL_POP = 2;
	public static final int CONDITION_POP = 3;
	private static final String TEXT_ALL_FACUTLY = "全部科室";
	private static final String TEXT_ALL_HOSPITAL = "选择医院";
	private static final String TEXT_TIME_CAN_ORDER = "可约时间";
	private static final String TEXT_LAST_TIME_CONDITION = "时间最近";
	private static final String TEXT_ALL = "全部";
	private static final String TEXT_SEARCH_RESULT = "搜索结果";
	private TextView mTvTitle;
	private TextView mTvFacultyOrHospital;
	private TextView mTvTime;
	private TextView mTvCondition;
	private LinearLayout showPop;
	private LinearLayout conditionContener;
	private LinearLayout timeContener;
	private LinearLayout facultyOrHospitalContener;
	private ImageView conditionImg;
	private ImageView facultyOrHospitalImg;
	private ImageView timeImg;

	private PopupWindow.OnDismissListener dismissListener;
	private ScreenDoctorPopupWindow timePop;
	private ScreenDoctorPopupWindow facultyOrHospitalPop;
	private ScreenDoctorPopupWindow conditionPop;

	private DoctorListFragment doctorListFragment;

	private int source;

	/**
	 * name travels as the "value" extra and becomes the title. whereFrom is matched against the
	 * FROM_ constants in setTitleName, so any other value leaves the title unset.
	 */
	public static void startActivity(Activity activity, String id, String name, int whereFrom, String disease)
	{
		Intent intent = new Intent(activity, DoctorListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("value", name);
		intent.putExtra("source", whereFrom);
		intent.putExtra("area", disease);
		activity.startActivity(intent);
	}

	/**
	 * A search start sets no "value", so setTitleName shows the search-result title and hides the
	 * filter bars.
	 */
	public static void startActivityFromSearch(String keyWrod, Activity activity)
	{
		Intent intent = new Intent(activity, DoctorListActivity.class);
		intent.putExtra("keyword", keyWrod);
		intent.putExtra("source", FROM_SEARCH);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_vip_activity_doctorlist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void init()
	{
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
		source = getIntent().getIntExtra("source", FROM_SEARCH);
		//隐藏标题栏右侧按钮
		TextView mTvRightTitle = (TextView) findViewById(R.id.btn_title_right);
		if (mTvRightTitle != null)
			mTvRightTitle.setVisibility(View.INVISIBLE);

		// The fragment is declared in the layout under this id. onClick asks it whether a request
		// is running, and onItemClick sends it new filters.
		doctorListFragment = (DoctorListFragment) getSupportFragmentManager().findFragmentById(R.id.biz_vip_doctor_list_fragment);

		// Order matters: setTitleName uses showPop and the bar text found above, and initListener
		// needs the pops made by initPop.
		setTitleName(hospitalFacultyName);
		initPop();
		initListener();
	}

	public void setTitleName(String hospitalFacultyName)
	{
		mTvTitle = (TextView) findViewById(R.id.tv_title_center);
		// For FROM_HOSPITAL the first bar is labelled for faculties, while FROM_FACULTY and
		// FROM_DISEASE label it for hospitals. Any other value sets neither the title nor the bar
		// text.
		switch (source)
		{
			case FROM_SEARCH:
				mTvTitle.setText(TEXT_SEARCH_RESULT);
				showPop.setVisibility(View.GONE);
				break;
			case FROM_HOSPITAL:
				mTvTitle.setText(hospitalFacultyName);
				mTvFacultyOrHospital.setText(TEXT_ALL_FACUTLY);
				break;
			case FROM_FACULTY:
				mTvTitle.setText(hospitalFacultyName);
				mTvFacultyOrHospital.setText(TEXT_ALL_HOSPITAL);
				break;
			case FROM_DISEASE:
				mTvTitle.setText(hospitalFacultyName);
				mTvFacultyOrHospital.setText(TEXT_ALL_HOSPITAL);
				break;
		}
	}

	@Override
	protected boolean isOpenActionBar()
	{
		return false;
	}

	public void onBackClick(View v)
	{
		finish();
	}

	private void initPop()
	{
		// The first bar starts as a FACULTY_POP; initHospitalPop can later swap in a HOSPITAL_POP
		// window.
		facultyOrHospitalPop = new ScreenDoctorPopupWindow(this, FACULTY_POP);
		timePop = new ScreenDoctorPopupWindow(this, TIME_POP);
		conditionPop = new ScreenDoctorPopupWindow(this, CONDITION_POP);
	}

	@Override
	public void onClick(View v)
	{
		// Each click is reported to MobileDispatcher.monitorListener before it is handled, with
		// the view, the class path, the method name and the method descriptor.
		List<Object> monitorArgs = new ArrayList<>();
		monitorArgs.add(v);
		MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/biz/vip/doctor/DoctorListActivity", "onClick",
				"onClick(Landroid/view/View;)V");
		switch (v.getId())
		{
			case R.id.faculty:
				// While the fragment is loading, the click is dropped, so the filters cannot
				// change in the middle of a request.
				if (doctorListFragment.getIsDoingRequest())
				{
					break;
				}
				if (facultyOrHospitalContener == null || facultyOrHospitalPop == null || facultyOrHospitalPop.isNull())
					break;
				// An open pop closes and its arrow points down. A closed pop opens anchored to its
				// bar, closes the other two so at most one is open, and turns its arrow up.
				if (facultyOrHospitalPop.isShowing())
				{
					facultyOrHospitalPop.dismisPopupWindow();
					facultyOrHospitalImg.setBackgroundResource(R.drawable.blue_arrow_down);
				}
				else
				{
					facultyOrHospitalPop.showPopupWindow(facultyOrHospitalContener);
					if (timePop != null)
					{
						timePop.dismisPopupWindow();
					}
					if (conditionPop != null)
					{
						conditionPop.dismisPopupWindow();
					}
					facultyOrHospitalImg.setBackgroundResource(R.drawable.blue_arrow_up);
				}
				break;
			// The time and condition bars follow the same guard-and-toggle steps as the first bar.
			case R.id.time:
				if (doctorListFragment.getIsDoingRequest())
				{
					break;
				}
				if (timeContener == null || timePop == null || timePop.isNull())
					break;
				if (timePop.isShowing())
				{
					timePop.dismisPopupWindow();
					timeImg.setBackgroundResource(R.drawable.blue_arrow_down);
				}
				else
				{
					timePop.showPopupWindow(timeContener);
					if (facultyOrHospitalPop != null)
					{
						facultyOrHospitalPop.dismisPopupWindow();
					}
					if (conditionPop != null)
					{
						conditionPop.dismisPopupWindow();
					}
					timeImg.setBackgroundResource(R.drawable.blue_arrow_up);
				}
				break;
			case R.id.condition:
				if (doctorListFragment.getIsDoingRequest())
				{
					break;
				}
				if (conditionContener == null || conditionPop == null || conditionPop.isNull())
					break;
				if (conditionPop.isShowing())
				{
					conditionPop.dismisPopupWindow();
					conditionImg.setBackgroundResource(R.drawable.blue_arrow_down);
				}
				else
				{
					conditionPop.showPopupWindow(conditionContener);
					if (facultyOrHospitalPop != null)
					{
						facultyOrHospitalPop.dismisPopupWindow();
					}
					if (timePop != null)
					{
						timePop.dismisPopupWindow();
					}
					conditionImg.setBackgroundResource(R.drawable.blue_arrow_up);
				}
				break;
		}
	}

	/**
	 * Points all three arrows down; this runs after any item pick or popup dismissal, because the
	 * open pop is closed by then.
	 */
	private void resetArrow()
	{
		timeImg.setBackgroundResource(R.drawable.blue_arrow_down);
		facultyOrHospitalImg.setBackgroundResource(R.drawable.blue_arrow_down);
		conditionImg.setBackgroundResource(R.drawable.blue_arrow_down);
	}

	private void initListener()
	{
		dismissListener = new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				resetArrow();
			}
		};
		// This activity receives item picks and dismissals from all three pops through
		// IOnPopClickListener.
		facultyOrHospitalPop.setOnPopClickListener(this);
		timePop.setOnPopClickListener(this);
		conditionPop.setOnPopClickListener(this);
	}

	/**
	 * The popup gets one more row than the server sent, because a TEXT_ALL row with an empty time
	 * comes first. For example, three server times give four rows, and picking the first row
	 * requests with time "". A non-null response must carry a non-null content.
	 */
	public void initTimePop(RecommendDoctorListEntity response)
	{
		mTvTime.setText(TEXT_TIME_CAN_ORDER);
		List<RecommendDoctorListEntity.ConsultTimeList> list = new ArrayList<>();

		RecommendDoctorListEntity.ConsultTimeList consultTimeList = new RecommendDoctorListEntity.ConsultTimeList();
		consultTimeList.timeDesc = TEXT_ALL;
		consultTimeList.time = "";
		list.add(consultTimeList);

		if (response != null)
			list.addAll(response.content.consultTimeList);

		timePop.setData(list);
	}

	public void initFacultyPop(RecommendDoctorListEntity response)
	{
		// The list is built the same way as the time list: a TEXT_ALL row with an empty facultyId,
		// followed by the server's faculties.
		List<RecommendDoctorListEntity.FacultyList> list = new ArrayList<>();

		RecommendDoctorListEntity.FacultyList facultyList = new RecommendDoctorListEntity.FacultyList();
		facultyList.facultyName = TEXT_ALL;
		facultyList.facultyId = "";
		list.add(facultyList);

		if (response != null)
			list.addAll(response.content.facultyList);
		facultyOrHospitalPop.setData(list);
	}

	public void initHospitalPop(RecommendDoctorListEntity response)
	{
		List<RecommendDoctorListEntity.HospitalList> list = new ArrayList<>();

		RecommendDoctorListEntity.HospitalList hospitalList = new RecommendDoctorListEntity.HospitalList();
		hospitalList.hospitalName = TEXT_ALL;
		hospitalList.hospitalId = "";
		list.add(hospitalList);

		if (response != null)
			list.addAll(response.content.hospitalList);
		// A new HOSPITAL_POP window replaces the first bar's pop, so the listener has to be set on
		// it again. From then on that bar shows hospitals, and its picks arrive as HOSPITAL_POP.
		facultyOrHospitalPop = new ScreenDoctorPopupWindow(this, HOSPITAL_POP);
		facultyOrHospitalPop.setOnPopClickListener(this);
		facultyOrHospitalPop.setData(list);
	}

	public void initConditionPop(RecommendDoctorListEntity response)
	{
		List<RecommendDoctorListEntity.ConditionList> list = new ArrayList<>();

		RecommendDoctorListEntity.ConditionList conditionList = new RecommendDoctorListEntity.ConditionList();
		// Here the leading row is TEXT_LAST_TIME_CONDITION rather than TEXT_ALL, and onItemClick
		// tests against that same text.
		conditionList.condition = TEXT_LAST_TIME_CONDITION;
		conditionList.id = "";
		list.add(conditionList);

		if (response != null)
			list.addAll(response.content.conditionList);
		conditionPop.setData(list);
	}

	@Override
	public void onItemClick(int movement, Object entity)
	{
		List<Object> monitorArgs = new ArrayList<>();
		monitorArgs.add(Integer.valueOf(movement));
		monitorArgs.add(entity);
		MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/biz/vip/doctor/DoctorListActivity", "onItemClick",
				"onItemClick(ILjava/lang/Object;)V");
		// The arrows go down before the pick is applied, since every case below closes the chosen
		// pop.
		resetArrow();
		switch (movement)
		{
			case FACULTY_POP:
				facultyOrHospitalPop.dismisPopupWindow();
				// The cast relies on movement matching the pop's entity type, as set up in the
				// init...Pop methods.
				RecommendDoctorListEntity.FacultyList facultyEntity = (RecommendDoctorListEntity.FacultyList) entity;
				String facultyName = facultyEntity.facultyName;
				// The TEXT_ALL row shows the bar's placeholder instead of the word itself, and its
				// empty facultyId is still sent to the fragment.
				if (TEXT_ALL.equals(facultyName))
				{
					mTvFacultyOrHospital.setText(TEXT_ALL_FACUTLY);
				}
				else
				{
					mTvFacultyOrHospital.setText(facultyName);
				}
				doctorListFragment.doRequestByUpFaculty(facultyEntity.facultyId);
				break;
			case TIME_POP:
				timePop.dismisPopupWindow();
				RecommendDoctorListEntity.ConsultTimeList timeEntity = (RecommendDoctorListEntity.ConsultTimeList) entity;
				String timeName = timeEntity.timeDesc;
				if (TEXT_ALL.equals(timeName))
				{
					mTvTime.setText(TEXT_TIME_CAN_ORDER);
				}
				else
				{
					// A specific time labels the bar with its date rather than its timeDesc.
					mTvTime.setText(timeEntity.date);
				}
				doctorListFragment.doRequestByUpTime(timeEntity.time);
				break;
			case HOSPITAL_POP:
				facultyOrHospitalPop.dismisPopupWindow();
				RecommendDoctorListEntity.HospitalList hospitalEntity = (RecommendDoctorListEntity.HospitalList) entity;
				String hospitalName = hospitalEntity.hospitalName;
				if (TEXT_ALL.equals(hospitalName))
				{
					// The TEXT_ALL row restores the TEXT_ALL_HOSPITAL label, and its empty
					// hospitalId goes to the fragment.
					mTvFacultyOrHospital.setText(TEXT_ALL_HOSPITAL);
				}
				else
				{
					mTvFacultyOrHospital.setText(hospitalEntity.hospitalName);
				}
				doctorListFragment.doRequestByUpHospital(hospitalEntity.hospitalId);
				break;
			case CONDITION_POP:
				conditionPop.dismisPopupWindow();
				RecommendDoctorListEntity.ConditionList conditionEntity = (RecommendDoctorListEntity.ConditionList) entity;
				String conditionName = conditionEntity.condition;
				if (TEXT_LAST_TIME_CONDITION.equals(conditionName))
				{
					mTvCondition.setText(TEXT_LAST_TIME_CONDITION);
				}
				else
				{
					// Other conditions label the bar with conditionTab rather than the condition
					// text matched above.
					mTvCondition.setText(conditionEntity.conditionTab);
				}
				doctorListFragment.doRequestByUpCondition(conditionEntity.id);
				break;
		}
	}

	@Override
	public void onDismiss(int movement)
	{
		resetArrow();
	}
}
