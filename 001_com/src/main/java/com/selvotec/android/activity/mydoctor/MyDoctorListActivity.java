/*
 * An Android screen with two linked lists: the user's patients in a ViewPager grid, four per page,
 * and below it a ListView of the services for the selected patient. onRequest fetches the
 * patients. Their callback works out the page count, marks the first patient with a "check" key,
 * stores its id in patientId and requests that patient's services. Tapping a grid item changes
 * patientId, moves the "check" marker and fetches services again. The arrow buttons page the pager
 * through mCurrentViewID, which the page listener keeps in step with swipes. Subscribe and
 * unsubscribe requests show a tip on reply and reload the service list.
 */
package com.selvotec.android.activity.mydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.mydoctor.GridViewAdapter;
import com.selvotec.android.adapter.mydoctor.MyCaseListAdapter;
import com.selvotec.android.adapter.mydoctor.MyViewPagerAdapter;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *@description: 我联系的医生
 */
public class MyDoctorListActivity extends ProfileLogicActivity implements AdapterView.OnItemClickListener {
	/**
	 * Adapter over serviceList, which holds the services of the patient in patientId.
	 */
	private MyCaseListAdapter myServiceListAdapter;
	private TextView patient_left_btn;
	private TextView patient_right_btn;
	private ViewPager viewPager;
	/**
	 * Pager adapter, rebuilt each time the patient list arrives. It is null before the first
	 * reply.
	 */
	private MyViewPagerAdapter adapter;
	private PageEntity pageEntity = new PageEntity();
	
	/**
	 * Each entry is a map. Its "check" key marks the selected patient.
	 */
	private List<Object> patientList  = new ArrayList<Object>();
	/**
	 * patientId is sent with every service-list request. It stays empty until patients load or a
	 * grid item is tapped.
	 */
	private String patientId = "",doctorId = "";
	/**
	 * Holds the display size as "width*height", set by getScreen and compared against fixed sizes
	 * in the patient callback.
	 */
	private String screen;
	private int pageCount;
	/**
	 * Index of the current pager page, changed by swipes through onPageSelected and by the arrow
	 * buttons.
	 */
	private int mCurrentViewID = 0;
	private List<Object> serviceList = new ArrayList<Object>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)){
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			this.finish();
			return;
		}
		setChildContentView(R.layout.new_activity_mydoctor_list);
		// Must run before the patient reply arrives, because that callback calls screen.equals.
		getScreen(); 
		patient_left_btn = (TextView) findViewById(R.id.patient_left_btn);
		patient_right_btn = (TextView) findViewById(R.id.patient_right_btn);
		viewPager = (ViewPager)findViewById(R.id.myviewpager);
		viewPager.setOnPageChangeListener(onPageListener);
		
		ListView listview = (ListView)findViewById(R.id.listView);
		listview.setOnItemClickListener(this);
		myServiceListAdapter = new MyCaseListAdapter(this,serviceList,listview,pageEntity);
		listview.setAdapter(myServiceListAdapter);
		listview.setDivider(getResources().getDrawable(R.drawable.gray_line_shape_999));
	}
	
	@Override
	protected String onInitTitle()
	{
		return "我联系的医生";
	}
	
	@Override
	protected void onRequest()
	{
		// Clears the patients and the paging state before fetching the patients again.
		patientList.clear();
		pageEntity.reset();
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		requestPatientsList();
	}
	
	public void requestPatientsList()
	{
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("proposal_getServicePatientListByUserId");
		httpClient.setGetParam("userId", ""+User.newInstance().getUserId());
		httpClient.setCacheCycle(86400000L);
		showProgress();
		commit(httpClient);
	}
	
	public void requestMyServiceList()
	{
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("proposal_getServiceListByPatientId");
		httpClient.setGetParam("patientId", patientId);
		httpClient.setCacheCycle(86400000L);
		showProgress();
		commit(httpClient);
	}

	@Override
	public void onErrorCallBack(String actionName, int resultcode, String errMsg) {
	    // Covers both requests. The progress indicator is hidden and the server message is shown.
	    removeProgress();
	    showTip(errMsg);
	}

	@Override
	public void onEntityListCallback(String actionName, int resultCode,
			String errMsg, List<Map<String, Object>> entityList, PageEntity pEntity) {
		// Both list requests reply here, so actionName decides whether the patient grid or the
		// service list is updated.
		if (actionName.equals("proposal_getServicePatientListByUserId")) {
			removeProgress();
			patientList.clear();
			patientList.addAll(entityList);
			// Patients are shown four per ViewPager page; pageCount rounds up, e.g. 9 patients
			// give 9/4=2 remainder 1, so 3 pages. With zero patients pageCount is 0, which hides
			// the arrow buttons.
			int size = patientList.size() / 4;
			pageCount = (patientList.size() % 4 > 0) ? ++size : size;
			// A single page also hides the arrows. For example, 4 patients give pageCount 1.
			if(pageCount <= 1){
				patient_left_btn.setVisibility(View.GONE);
				patient_right_btn.setVisibility(View.GONE);
			}else{
				patient_left_btn.setVisibility(View.VISIBLE);
				patient_right_btn.setVisibility(View.VISIBLE);
			}
			// The first patient is selected by default: its id becomes patientId, it gets the
			// marker, and its services are requested. With no patients, no service request is
			// sent.
			if (patientList.size() > 0) {
				Map<String, Object> map = (Map<String, Object>) patientList.get(0);
				patientId = map.get("id").toString();
				map.put("check", "check");
				requestMyServiceList();
			}
			
			// With fewer than three patients the pager height is set in pixels by resolution. For
			// example, "720*1280" gives 130, and any unlisted size gives 120. With three or more
			// patients the height is left unchanged.
			if (patientList.size() < 3) {
				if (screen.equals("1080*1920")) {
					viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, 210));
				} else if (screen.equals("480*854")
						|| screen.equals("480*800")) {
					viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, 100));
				} else if (screen.equals("720*1280")) {
					viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, 130));
				} else {
					viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, 120));
				}
			}
			adapter = new MyViewPagerAdapter(this,
					patientList,gridViewItemClick);
			viewPager.setAdapter(adapter);
		}else if (actionName.equals("proposal_getServiceListByPatientId")) {
			removeProgress();
			serviceList.clear();
			serviceList.addAll(entityList);
			// Only an empty result calls refreshEmptyView. A non-empty one just notifies the
			// adapter.
			if(serviceList.size() == 0){
				refreshEmptyView(serviceList);
			}
			myServiceListAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onEntityCallback(String actionName, int resultCode, String errMsg,
			Map<String, Object> entity) {
		// Any entity reply shows the follow-success tip and reloads the service list for the
		// current patient.
		super.onEntityCallback(actionName, resultCode, errMsg, entity);
		removeProgress();
		showTip("关注成功");
		onRefresh();
	}
	
	@Override
	public void onActionCallBack(String actionName, int resultCode,
			String errMsg) {
		super.onActionCallBack(actionName, resultCode, errMsg);
		removeProgress();
		// Only the unsubscribe action shows a tip and reloads. Other actions just hide the
		// progress indicator.
		if (actionName.equals("subscription_deleteSubscriptionDoctor")) {
			showTip("取消关注成功");
			onRefresh();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		List<Object> monitorArgs = new ArrayList<Object>();
		monitorArgs.add(adapterView);
		monitorArgs.add(view);
		monitorArgs.add(Integer.valueOf(position));
		monitorArgs.add(Long.valueOf(id));
		// Passes the click arguments, with the class path, method name and descriptor, to
		// MobileDispatcher.monitorListener before handling the click.
		MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/android/activity/mydoctor/MyDoctorListActivity",
				"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		Map<String, Object> map = myServiceListAdapter.getEntity(position);
		Intent intent = new Intent(this,FlowDetailActivity.class);
		// String concatenation turns a missing key into the text "null" instead of throwing.
		intent.putExtra("caseId", ""+map.get("id"));
		intent.putExtra("caseType", ""+map.get("type"));
		intent.putExtra("patientId", patientId);
		intent.putExtra("doctorId", ""+map.get("doctorId"));
	    startActivity(intent);
	}
	
	/**
	 * Removes the marker from every patientList map, then puts it on the map at position in the
	 * tapped grid's own data list. position is therefore relative to that grid page.
	 */
	protected void changeCheck(List<Object> gridViewList,int position){
		for (Object object : patientList) {
			Map<String, Object> map = (Map<String, Object>) object;
			if(map.containsKey("check")){
				map.remove("check");
			}
		}
		Map<String, Object> map = (Map<String, Object>)gridViewList.get(position);
		map.put("check","check");
	}
	
	/**
	 * Keeps mCurrentViewID in step with swipes, so the arrow buttons move from the page actually
	 * shown.
	 */
	private ViewPager.OnPageChangeListener onPageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int currentId) {
			mCurrentViewID = currentId;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	};

	private AdapterView.OnItemClickListener gridViewItemClick = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
			List<Object> monitorArgs = new ArrayList<Object>();
			monitorArgs.add(adapterView);
			monitorArgs.add(view);
			monitorArgs.add(Integer.valueOf(position));
			monitorArgs.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/android/activity/mydoctor/MyDoctorListActivity$2",
					"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			// A null tag gives "0". A non-numeric tag makes Long.parseLong throw
			// NumberFormatException.
			patientId = "" + (view.getTag()==null?0l:Long.parseLong(view.getTag().toString()));//可能为整形或者长整形
			GridViewAdapter adapter = (GridViewAdapter) adapterView.getAdapter();
			List<Object> gridViewList = adapter.getData();
			changeCheck(gridViewList,position);
			// Qualified with MyDoctorListActivity.this because the local variable adapter shadows
			// the field.
			MyDoctorListActivity.this.adapter.notifyDataSetChanged();
			requestMyServiceList();
		}
	};
	
	
	public void onDoctorImageClick(View v) {
		toDoctorInfo(v);
	}

	public void onDoctorNameClick(View v) {
		toDoctorInfo(v);
	}

	/**
	 * Finds the row from the view's tag, or row 0 when there is no tag. Every key read below must
	 * be present, since toString is called on each value. The full faculty name joins the hospital
	 * and faculty names with no separator, e.g. "A" and "B" give "AB".
	 */
	public void toDoctorInfo(View v) {
		int pos = 0;
		if (v.getTag() != null) {
			pos = Integer.parseInt(v.getTag().toString());
		}
		Map<String, Object> doctorInfo = myServiceListAdapter.getEntity(pos);
		Intent intent = new Intent(this, DoctorHomeActivity.class);
		intent.putExtra("doctorId", doctorInfo.get("doctorId").toString());
		intent.putExtra("doctorName", doctorInfo.get("doctorName").toString());
		intent.putExtra("hospitalName", doctorInfo.get("hospitalName")
				.toString());
		intent.putExtra(
				"hospitalFacultyFullName",
				doctorInfo.get("hospitalName").toString()
						+ doctorInfo.get("hospitalFacultyName").toString());
		startActivity(intent);
	}

	private void subscribeDoctor(String doctorId) {
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("subscription_subscriptionDoctor");
		httpClient.setPostParams("doctorId", doctorId);
		showProgress("订阅中...");
		commit(httpClient);
	}

	private void deleteSubscribeDoctor(String doctorId) {
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("subscription_deleteSubscriptionDoctor");
		// The unsubscribe request posts the id under "userDoctorId", not "doctorId".
		httpClient.setPostParams("userDoctorId", doctorId);
		showProgress("取消订阅中...");
		commit(httpClient);
	}

	public void onSubscribeClick(View v) {
		int pos = 0;
		if (v.getTag() != null) {
			pos = Integer.parseInt(v.getTag().toString());
		}
		Map<String, Object> map = myServiceListAdapter.getEntity(pos);
		String doctorId = map.get("doctorId").toString();
		subscribeDoctor(doctorId);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every result code. It clears and refetches the services for the current
		// patientId before calling super.
		serviceList.clear();
		pageEntity.reset();
		if(myServiceListAdapter != null){
			myServiceListAdapter.notifyEmptyDataSetChanged();
		}
		requestMyServiceList();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Sets the empty text, shows or hides the view based on the list size, and attaches it as the
	 * ListView's empty view. It does nothing if the layout has no R.id.empty.
	 */
	public void refreshEmptyView(List<Object> listData) {
		View emptyView = findViewById(R.id.empty);
		if (emptyView != null) {
			if (emptyView instanceof TextView) {
				((TextView) emptyView).setText("暂无主治医生");

			}
			emptyView.setVisibility(listData.size() == 0 ? View.VISIBLE
					: View.GONE);
			ListView listView = (ListView) findViewById(R.id.listView);
			listView.setEmptyView(emptyView);

		}
	}
	
	/**
	 * The same reset-and-fetch steps as onActivityResult, used after subscription replies.
	 */
	private void onRefresh(){
		serviceList.clear();
		pageEntity.reset();
		if(myServiceListAdapter != null){
			myServiceListAdapter.notifyEmptyDataSetChanged();
		}
		requestMyServiceList();
	}
	
	public void onClick(View v) {
		List<Object> monitorArgs = new ArrayList<Object>();
		monitorArgs.add(v);
		MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/android/activity/mydoctor/MyDoctorListActivity", "onClick",
				"onClick(Landroid/view/View;)V");
		switch (v.getId()) {
		case R.id.patient_left_btn:
			// Stops at page 0.
			if (mCurrentViewID != 0) {
				--mCurrentViewID;
				viewPager.setCurrentItem(mCurrentViewID, true);
			}
			break;
		case R.id.patient_right_btn:
			// Stops at the last page. For example, pageCount 3 stops at index 2.
			if (mCurrentViewID != pageCount - 1) {
				++mCurrentViewID;
				viewPager.setCurrentItem(mCurrentViewID, true);
			}
			break;

		default:
			break;
		}
	}
	
	//获取屏幕的分辨率
	public void getScreen(){
		// For example, a 720 by 1280 display gives "720*1280", which matches one of the size
		// checks in the patient callback.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		screen = width + "*" + height;
	}

}
