/*
 * Hosts the doctor list fragment and runs it in one of two modes, chosen from the launch intent: a
 * titled faculty or disease list when "titleName" is present, or a keyword search when it is
 * absent. init wires the title bar and search bar, and the fragment then reads isSearch and sends
 * its requests. search() and resultInit push a new keyword or area into the fragment, which
 * reports back through refreshTitle, initRightLayout and initSearchConstans. Once an area has been
 * picked here, leaving by the back arrow or back key returns it to the caller with result code 10
 * and the extras "areaName" and "type". The screen closes itself when a SeeOtherHospitalsEvent is
 * posted on the default EventBus.
 */
package com.selvotec.prehospital.booking.search;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.entity.SeeOtherHospitalsEvent;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GetAllDoctorActivity extends AbsPreBaseActivity implements
		View.OnClickListener
{
	ImageView title_left;
	TextView title_content;
	TextView title_right_text;
	LinearLayout title_right_image;
	EditText editText;
	GetAllDoctorPullListFragment fragment;
	public static final String FACULTY_ACTIVITY = "faculty_activity";
	public static final String DISEASE_ACTIVITY = "disease_activity";
	/**
	 * True in keyword-search mode; it is first derived from a missing "titleName", later set by
	 * initSearchConstans, which also copies it to the fragment.
	 */
	boolean isSearch;
	String keyTitle;
	View searchBoard;
	View rootView;
	/**
	 * Set once an area is chosen through resultInit; from then on, leaving by the back arrow or
	 * back key hands that area back to the caller.
	 */
	private boolean isSelector_Area;
	/**
	 * Last chosen area and its type, returned by setAreaResult.
	 */
	String patientAreaName, patientAreaType;

	@Override
	protected int getLayoutID()
	{
		return R.layout.pre_booking_get_all_doctor_activity;
	}

	/**
	 * Must run after init has looked up title_right_image, because it attaches a listener to it;
	 * it also sets isSearch through setTitleContentStr, which init checks right afterwards.
	 */
	private void initChilTitle()
	{
		title_left = (ImageView) findViewById(
				R.id.pre_searchb_title_left);
		title_content = (TextView) findViewById(R.id.pre_searchb_title_content);
		title_right_text = (TextView) findViewById(
				R.id.pre_searchb_title_right_text);

		title_left.setOnClickListener(this);
		title_right_image.setOnClickListener(this);
		setTitleContentStr();
	}

	/**
	 * 切换城市
	 * 
	 * @param areaName
	 */
	public void initRightLayout(String areaName)
	{
		// Only the disease list offers city switching; in search mode the right-hand layout is
		// left as it is.
		if (!isSearch)
		{
			String sourcePager = getIntent().getStringExtra("sourcePager");
			if (sourcePager != null
					&& DISEASE_ACTIVITY.equals(sourcePager))
			{
				title_right_image.setVisibility(View.VISIBLE);
				initRightStr(areaName);
			} else
			{
				title_right_image.setVisibility(View.GONE);
			}
		}
	}

	private void initRightStr(String areaName)
	{
		String sourcePager = getIntent().getExtras().getString("sourcePager");

		if (DISEASE_ACTIVITY.equals(sourcePager))
		{
			// A null areaName keeps the current right-hand text.
			if (areaName != null)
				setRightText(areaName);
		}
	}

	public void setSearchView(boolean search)
	{
		if (search)
		{
			searchBoard.setVisibility(View.VISIBLE);
			findViewById(R.id.pre_booking_search_view)
					.setVisibility(View.VISIBLE);
		} else
		{
			searchBoard.setVisibility(View.GONE);
			findViewById(R.id.pre_booking_search_view)
					.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void init()
	{	
		// Registration lets onEvent receive SeeOtherHospitalsEvent; onDestroy undoes it.
		EventBus.getDefault().register(this);
		fragment = (GetAllDoctorPullListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.pre_booking_get_all_doctor_fragment);
		title_right_image = (LinearLayout) findViewById(
				R.id.pre_searchb_right_layout);
		initChilTitle();
		rootView = findViewById(R.id.pre_booking_getAll_doctor_activity);
		searchBoard = findViewById(R.id.pre_booking_search_board);
		searchBoard.setOnClickListener(this);
		// isSearch already reflects setTitleContentStr here: list mode hides the search bar, and
		// search mode prefills it with the launch keyword.
		if (!isSearch)
		{
			setSearchView(isSearch);
		} else
		{
			String searchText = getIntent().getExtras().getString("keyWord");
			initSearchView(searchText);
		}
	}

	public void initSearchView(String searchText)
	{
		// A missing keyword becomes empty so setText gets text and the clear icon stays hidden.
		if (searchText == null)
		{
			searchText = "";
		}
		rootView.setOnClickListener(this);
		editText = (EditText) findViewById(
				R.id.pre_booking_search_edit_text);
		editText.setOnClickListener(this);
		editText.setText(searchText);

		ImageView cancelSearch = (ImageView) findViewById(
				R.id.pre_booking_cancel_search);

		TextView search = (TextView) findViewById(
				R.id.pre_booking_search_button);
		search.setVisibility(View.VISIBLE);

		search.setOnClickListener(this);
		// The button starts unclickable and grey; the clear icon is shown only when the prefilled
		// keyword has non-blank text.
		search.setClickable(false);
		search.setTextColor(this.getResources().getColor(R.color.pre_color_CECECE));
		if (searchText != null && searchText.trim().length() != 0)
		{
			cancelSearch.setVisibility(View.VISIBLE);
			search.setVisibility(View.VISIBLE);
		}
		cancelSearch.setOnClickListener(this);
		MyBookingTextWatcherListener myWatch = new MyBookingTextWatcherListener(
				this, editText, cancelSearch, search);
		editText.addTextChangedListener(myWatch);

		// 键盘监听事件
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Both the search key and an unspecified editor action run the search and consume
				// the event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
				{
					search();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onStop()
	{
		// Closes the keyboard before the screen stops.
		hideInput();
		super.onStop();
	}

	@Override
	protected boolean isOpenTitleBar()
	{
		return false;
	}

	private void setTitleContentStr()
	{
		Intent intent = getIntent();
		keyTitle = intent.getExtras().getString("titleName");
		// startSearchActivity puts only "keyWord", so a screen opened by it has no title and
		// starts in search mode.
		isSearch = keyTitle == null;
		setContentStr(isSearch ? "搜索" : keyTitle);
	}

	public void setContentStr(String str)
	{
		title_content.setText(str);
	}

	public void setRightText(String text)
	{
		title_right_text.setText(text);
	}

	@Override
	public void onClick(View view)
	{
		// Each click is first reported to MobileDispatcher with this method's signature, then
		// handled by view id.
		List<Object> params = new ArrayList<Object>();
		params.add(view);
		MobileDispatcher
				.monitorListener(
						params,
						"com/selvotec/prehospital/booking/search/GetAllDoctorActivity",
						"onClick", "onClick(Landroid/view/View;)V");
		switch (view.getId())
		{
			case R.id.pre_searchb_title_left:// 点击返回事件
				// The area is set as the result before finish so the caller receives it.
				if (isSelector_Area)
				{
					setAreaResult();
				}
				finish();
				break;
			case R.id.pre_searchb_right_layout:
				UmengUtil.umengClick(GetAllDoctorActivity.this,
						"plusDoctorListPage_disease_switchCity");
				SelectAreaActivity.startActivity(this);
				break;
			case R.id.pre_booking_search_edit_text:
				editText.setCursorVisible(true);
				break;
			case R.id.pre_booking_search_button:
				search();
				break;
			case R.id.pre_booking_cancel_search:
				editText.setText("");
				break;
			case R.id.pre_booking_search_board:
			// Taps on the board or the page background only close the keyboard.
			case R.id.pre_booking_getAll_doctor_activity:
				hideInput();
				break;
		}
	}

	private void search()
	{
		// The board is hidden and the keyboard closed whether or not a keyword was typed; a blank
		// keyword only shows a toast and leaves the list unchanged.
		searchBoard.setVisibility(View.GONE);
		String keyWord = editText.getText()
				.toString();
		if (keyWord.trim().length() == 0)
		{
			CustomToast.getDialog(this)
					.showAlertMessage("未输入关键词");
		} else
		{
			// A keyword search switches both this screen and the fragment into search mode and
			// stops the area from being saved as a recent city.
			initSearchConstans(true);
			fragment.areaShouldBeRecord = false;
			fragment.refreshData(keyWord);
		}
		hideInput();
	}

	public void initSearchConstans(boolean hasSearch)
	{
		isSearch = hasSearch;
		fragment.isSearch = isSearch;
	}

	public void refreshTitle(String title)
	{
		// title is the doctor total as a string; for example, keyTitle "X" with "12" shows
		// "X(12人)", while "0" shows just "X".
		if (!title.equals("0"))
		{
			setContentStr(keyTitle + "(" + title
					+ "人)");
		} else
		{
			setContentStr(keyTitle);
		}
	}

	@Override
	public void onTitleLeftClick(View v)
	{
		hideInput();
		super.onTitleLeftClick(v);
	}

	public void hideInput()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(
				INPUT_METHOD_SERVICE);
		// Relies on rootView, which init assigns.
		imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
	}

	public static void startActivity(Activity activity, String titleName,
			String facultyId, String sourcePager)
	{
		Intent intent = new Intent(activity, GetAllDoctorActivity.class);
		intent.putExtra("sourcePager", sourcePager);
		intent.putExtra("facultyId", facultyId);
		intent.putExtra("titleName", titleName);
		activity.startActivity(intent);
	}

	public static void startActivityWithFlag(Activity activity, String titleName,
			String facultyId, String sourcePager, int flag)
	{
		Intent intent = new Intent(activity, GetAllDoctorActivity.class);
		intent.putExtra("sourcePager", sourcePager);
		intent.putExtra("facultyId", facultyId);
		intent.putExtra("titleName", titleName);
		intent.addFlags(flag);
		activity.startActivity(intent);
	}

	public static void startActivity(Activity activity, String areaName,
			String areaType, String titleName, String sourcePager)
	{
		Intent intent = new Intent(activity, GetAllDoctorActivity.class);
		intent.putExtra("sourcePager", sourcePager);
		intent.putExtra("areaName", areaName);
		intent.putExtra("areaType", areaType);
		intent.putExtra("titleName", titleName);
		// Only this overload waits for a result, using request code 10, so an area picked inside
		// can be handed back through setAreaResult.
		activity.startActivityForResult(intent, 10);
	}

	/**
	 * 替代到其他医院看看
	 */
	public void onEvent(SeeOtherHospitalsEvent event)
	{
		finish();
	}

	public static void startSearchActivity(Activity activity, String keyWord)
	{
		Intent intent = new Intent(activity, GetAllDoctorActivity.class);
		intent.putExtra("keyWord", keyWord);

		activity.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Matches on the result code, not the request code: any result of 10 carrying "areaName"
		// and "type" switches the area.
		if (resultCode == 10)
		{
			String areaName = data.getExtras().getString("areaName");
			String type = data.getExtras().getString("type");
			resultInit(areaName, type);
		}
	}

	private void resultIntiFragment(String areaName, String type)
	{
		// Clearing pageInfo makes the next request start again at page 1 with the default page
		// size.
		fragment.pageInfo = null;
		fragment.clearData();
		// The area is saved as a recent city once its first non-empty response arrives.
		fragment.areaShouldBeRecord = true;
		fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_LOADING);
		fragment.doRequest(areaName, type);
	}

	public void resultInit(String areaName, String areaType)
	{
		isSelector_Area = true;
		patientAreaName = areaName;
		patientAreaType = areaType;
		// Passing "0" resets the title to keyTitle without a count until the new total arrives.
		refreshTitle("0");
		setRightText(areaName);

		resultIntiFragment(areaName, areaType);
	}

	private void setAreaResult()
	{
		Intent intent = new Intent();

		intent.putExtra("areaName", patientAreaName);
		intent.putExtra("type", patientAreaType);
		// Uses the same result code and extra keys that onActivityResult reads.
		setResult(10, intent);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Unregisters only when registered, matching the registration in init.
		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The area result is set before the default back handling finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && isSelector_Area)
		{
			setAreaResult();
		}
		return super.onKeyDown(keyCode, event);
	}
}
