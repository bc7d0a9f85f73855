/*
 * Shows travel plans from the device's current location to a hospital whose coordinates and name
 * come in the launching Intent. Location fixes set the start point, and the first usable
 * reverse-geocode result supplies the city, fills both plan nodes, enables the traffic-type button
 * and starts a transit search. Each route callback turns the search result into Object[] rows
 * (label, plan, step list, mode, summary) and shows them through MapPlanAdapter. Tapping a row
 * stores it in the static mItemPlan and opens HospitalMapRouteActivity. The start, end and
 * selected plan are public static fields, so other classes can read them.
 */
package com.selvotec.android.selvotec.activity.hospitalmap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.map.MapPlanAdapter;

import java.util.ArrayList;
import java.util.List;

public class HospitalMapPlanActivity extends MapActivity {

	/**
	 * Looked up lazily by showProgressAdvice and removeProgressAdvice, whichever runs first.
	 */
	private FrameLayout layoutProgress = null;

	View mPopView = null; // 弹出的泡泡视图
	LocationListener mLocationListener = null; // onResume时注册此listener，onPause时需要Remove
	MyLocationOverlay mLocationOverlay = null; // 定位图层
	private MapView mMapView = null;

	/**
	 * Stays null until the first fix, which is how the location listener tells a first fix from
	 * later ones.
	 */
	private Location mylocation = null;
	/**
	 * Empty until onGetAddrResult succeeds. The traffic-type button stays disabled until then, so
	 * the dialog's searches never run with an empty city.
	 */
	private String city = "";
	MKSearch mSearch = null;
	/**
	 * Both nodes get their points in onGetAddrResult, and every later search reuses them.
	 */
	MKPlanNode stNode ;
	
	MKPlanNode enNode ;
	/**
	 * Stored in integer microdegrees: a latitude of 39.9 becomes 39900000.
	 */
	public static GeoPoint mStartPt;

	public static GeoPoint mEndPt;

	String hospitalName;
	Object[] mMapPlan;
	MapPlanAdapter mapPlanAdapter;
	ListView listView;
	/**
	 * Set to the tapped row just before HospitalMapRouteActivity starts.
	 */
	public static Object[] mItemPlan;
	float latitude;
	float longitude;
	/**
	 * Replaced with a new list on each route result, and the adapter is built on the same list, so
	 * a list position indexes it directly.
	 */
	List<Object[]> mPlanSelect;
	/**
	 * Stays true until an address result has started the first transit search, so each fix before
	 * that asks for a reverse geocode.
	 */
	private Boolean reflshState = true;

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The map manager is shared through the application, so it is created and initialised only
		// when no earlier code has done so.
		if (null == SelvotecApplication.mBMapMan) {
			SelvotecApplication.mBMapMan = new BMapManager(getApplication());
			SelvotecApplication.mBMapMan.init(SelvotecApplication.mStrKey, null);
		}

		setContentView(R.layout.layout_hospital_map_plan);

		
		// Assumes the Intent carries extras. getInt yields 0 for a missing key, and the values go
		// straight into GeoPoint, so they must already be in microdegrees.
		int hospitalLatitude = this.getIntent().getExtras().getInt("hospitalLatitude");

		int hospitalLongitude = this.getIntent().getExtras().getInt("hospitalLongitude");
		mEndPt = new GeoPoint(hospitalLatitude,
				hospitalLongitude);
		hospitalName = this.getIntent().getExtras().getString("hospitalName");
		TextView hospitalNametv = (TextView) this
				.findViewById(R.id.tv_mapPlanHospitalName);
		hospitalNametv.setText(hospitalName);

		// Registers this activity with the shared manager before the MapView is looked up and
		// configured.
		super.initMapActivity(SelvotecApplication.mBMapMan);

		// 初始化组件
		mMapView = (MapView) findViewById(R.id.bmapsPlanView);

		mLocationOverlay = new MyLocationOverlay(this, mMapView);

		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();

		mMapView.getOverlays().add(mLocationOverlay);
		mMapView.setBuiltInZoomControls(true);
		mMapView.getController().setZoom(12);
		mMapView.setBuiltInZoomControls(true);

		mPopView = getLayoutInflater().inflate(R.layout.popview, null);
		mMapView.addView(mPopView, new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.GONE);
		
		stNode = new MKPlanNode();
		enNode = new MKPlanNode();

		// The indicator stays up until onGetTransitRouteResult hides it, on success or on error.
		showProgressAdvice();

		((Button) this.findViewById(R.id.map_TrafficType))
				.setOnClickListener(trafficType);
		((Button) this.findViewById(R.id.map_TrafficType)).setEnabled(false);

		// This replaces the overlay created above. The first one stays in the overlay list with
		// location and compass disabled, while onPause/onResume act only on this second one.
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);

		mLocationListener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					latitude = (float) location.getLatitude();
					longitude = (float) location.getLongitude();
					// Must be read before mylocation is overwritten on the next line.
					boolean firstFix = mylocation == null;
					mylocation = location;
					mStartPt = new GeoPoint((int) (location.getLatitude() * 1e6),
							(int) (location.getLongitude() * 1e6));
					// Only the first fix centres on the hospital, so later fixes leave a panned
					// map where the user put it.
					if (firstFix)
						mMapView.getController().animateTo(mEndPt);
					if (reflshState) {
						mSearch.reverseGeocode(mStartPt);
					}
				}
			}
		};
		// The listener above calls mSearch, but it is registered only in onResume, which runs
		// after onCreate has created mSearch.
		mSearch = new MKSearch();
		mSearch.init(SelvotecApplication.mBMapMan, mMKSearchListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		// Pausing stops location updates, then the overlay and then the shared manager, before
		// super.onPause. onResume restarts them in the same order.
		SelvotecApplication.mBMapMan.getLocationManager().removeUpdates(
				mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass(); // 关闭指南针
		SelvotecApplication.mBMapMan.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		SelvotecApplication.mBMapMan.getLocationManager().requestLocationUpdates(
				mLocationListener);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass(); // 打开指南针
		SelvotecApplication.mBMapMan.start();

		super.onResume();
	}

	/**
	 * 交通方式按钮
	 */
	private View.OnClickListener trafficType = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A new dialog is built on every click.
			trafficTypeSelectDialog().show();
		}
	};

	/**
	 * 选择交通方式的Dialog
	 * 
	 * @return
	 */
	private Dialog trafficTypeSelectDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this); // 先得到构造器

		builder.setTitle("请您选择交通方式");
		builder.setItems(new String[] { "公交", "驾车", "步行" },
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item positions follow the array order: 0 is transit, 1 is driving, and
						// any other value is walking. Results arrive later in the matching
						// mMKSearchListener callback.
						if (which == 0) {
							mSearch.transitSearch(city, stNode, enNode);
						} else if (which == 1) {
							mSearch.drivingSearch(city, stNode, city, enNode);
						} else {
							mSearch.walkingSearch(city, stNode, city, enNode);
						}
					}
				});
		Dialog trafficTypeSelectDialog = builder.create(); // 生成AlertDialog对象 并返回
		return trafficTypeSelectDialog;
	}

	/**
	 * Hides the loading overlay and looks the view up first if showProgressAdvice has not already
	 * done so.
	 */
	public void removeProgressAdvice() {

		if (layoutProgress == null) {
			layoutProgress = (FrameLayout) findViewById(R.id.layout_progress_advice);
		}

		this.layoutProgress.setVisibility(View.GONE);
	}

	/**
	 * 显示加载动画
	 */
	private void showProgressAdvice() {

		if (layoutProgress == null) {
			layoutProgress = (FrameLayout) findViewById(R.id.layout_progress_advice);
		}
		this.layoutProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * 路线图单击事件
	 */
	private AdapterView.OnItemClickListener mPlanOnitemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The size check skips the click when the list is empty.
			if (mPlanSelect.size() != 0) {
				mItemPlan = mPlanSelect.get(position);

				Intent mIntent = new Intent(HospitalMapPlanActivity.this, HospitalMapRouteActivity.class);
				startActivity(mIntent);

			}
		}
	};

	private MKSearchListener mMKSearchListener = new MKSearchListener() {
		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {

			try {
				// If res is null, the exception is caught and logged. The button then stays
				// disabled and reflshState stays true, so the next fix retries the reverse
				// geocode.
				city = res.addressComponents.city;
				((Button) findViewById(R.id.map_TrafficType)).setEnabled(true);
				stNode.pt = mStartPt;
				enNode.pt = mEndPt;

				mSearch.transitSearch(city, stNode, enNode);
				// Cleared only after the transit search is issued, so later fixes no longer
				// trigger reverse geocoding.
				reflshState = false;

			} catch (Exception e) {
				EUtil.Log("不能找到所在位置所属的城市");
			}

		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			// On error the previous list stays on screen unchanged.
			if (error != 0 || res == null) {
				return;
			}

			mPlanSelect = new ArrayList<Object[]>();
			// The outer loop runs over the plans, and the body reads the first route of plan i.
			for ( int i = 0; i < res.getNumPlan(); i++) {
				// 方案
				List<Object[]> mRoute = new ArrayList<Object[]>();
				StringBuffer mTitle = new StringBuffer();
				// The bound stops one short of getNumSteps, so the last step is left out: with 5
				// steps, indexes 0 to 3 are added.
				for (int planListIndex = 0; planListIndex < res.getPlan(i)
						.getRoute(0).getNumSteps() - 1; planListIndex++) {
					Object[] mLineInfo = new Object[]
							{
							res.getPlan(i).getRoute(0)
									.getStep(planListIndex).getContent(),
							res.getPlan(i).getRoute(0)
									.getStep(planListIndex).getPoint() };

					mRoute.add(mLineInfo);

				}
				// Converts metres to kilometres rounded to two decimals: 12345 m gives 12.345,
				// then 1234.5, rounded to 1235, which is 12.35.
				mTitle.append("车程:"	+ Math.round(res.getPlan(i).getRoute(0).getDistance() / 1000.0 * 100) / 100.0 + "公里");
				// Row layout shared by all three modes: display label, raw plan, step rows as
				// {text, point}, mode name and summary text.
				mMapPlan = new Object[]
						{ "方案" + (i + 1), res.getPlan(i), mRoute, "驾车",	mTitle};
				mPlanSelect.add(mMapPlan);

			}
			mapPlanAdapter = new MapPlanAdapter(HospitalMapPlanActivity.this,
					mPlanSelect);
			((ListView) findViewById(R.id.mapHospitalPlanList))
					.setAdapter(mapPlanAdapter);
			((ListView) findViewById(R.id.mapHospitalPlanList))
					.setOnItemClickListener(mPlanOnitemListener);
			mapPlanAdapter.notifyDataSetChanged();
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			// Unlike the driving and walking callbacks, this one replaces the list and adapter
			// before checking for an error, so a failed transit search leaves an empty list.
			mPlanSelect = new ArrayList<Object[]>();

			mapPlanAdapter = new MapPlanAdapter(HospitalMapPlanActivity.this,
					mPlanSelect);
			((ListView) findViewById(R.id.mapHospitalPlanList))
					.setAdapter(mapPlanAdapter);
			((ListView) findViewById(R.id.mapHospitalPlanList))
					.setOnItemClickListener(mPlanOnitemListener);
			mapPlanAdapter.notifyDataSetChanged();

			if (error != 0 || res == null) {
				removeProgressAdvice();
				return;
			}
			for (int planIndex = 0; planIndex < res.getNumPlan(); planIndex++) {
				// 方案
				List<Object[]> mRoute = new ArrayList<Object[]>();
				StringBuffer mTitle = new StringBuffer();
				for (int planListIndex = 0; planListIndex < res
						.getPlan(planIndex).getNumLines(); planListIndex++) {
					// Each transit line adds four rows: the walk to the stop (at the walk route's
					// start), boarding, riding (also placed at the boarding stop) and getting off.
					mRoute.add(new Object[]
							{
							"步行"
									+ res.getPlan(planIndex).getRoute(
											planListIndex).getDistance() + "米",
							res.getPlan(planIndex).getRoute(planListIndex)
									.getStart() });
					mRoute.add(new Object[]
							{
							"到"
									+ res.getPlan(planIndex)
											.getLine(planListIndex)
											.getGetOnStop().name + "站上车",
							res.getPlan(planIndex).getLine(planListIndex)
									.getGetOnStop().pt });
					mRoute.add(new Object[]
							{
							"乘坐"
									+ res.getPlan(planIndex)
											.getLine(planListIndex).getTitle()
									+ "途经"
									+ res.getPlan(planIndex)
											.getLine(planListIndex)
											.getNumViaStops() + "站,",
							res.getPlan(planIndex).getLine(planListIndex)
									.getGetOnStop().pt });
					mRoute.add(new Object[]
							{
							res.getPlan(planIndex)
									.getLine(planListIndex)
									.getGetOffStop().name
									+ "站下车。",
							res.getPlan(planIndex).getLine(planListIndex)
									.getGetOffStop().pt });
					// Builds the summary from line titles cut at the first '(' and joined by
					// arrows: "1路(A-B)" then "2路" gives "1路→2路".
					mTitle.append(planListIndex < res.getPlan(planIndex)
							.getNumLines() - 1 ? res.getPlan(planIndex)
							.getLine(planListIndex).getTitle().split("\\(")[0]
							+ "→" : res.getPlan(planIndex)
							.getLine(planListIndex).getTitle()
							.split("\\(")[0]);

				}
				// The final walk uses route index getNumLines, one past the last line index, so
				// this code expects one more route than lines.
				mRoute.add(new Object[]
						{
						"步行"
								+ res.getPlan(planIndex).getRoute(
										res.getPlan(planIndex).getNumLines())
										.getDistance(),
						res.getPlan(planIndex).getRoute(
								res.getPlan(planIndex).getNumLines())
								.getStart() });

				mMapPlan = new Object[]
						{
						"方案"
								+ (planIndex + 1)
								+ "("
								+ Math.round(res.getPlan(planIndex).getDistance() / 1000.0 * 100) / 100.0
								+ "公里)", res.getPlan(planIndex), mRoute,
						"公交", mTitle };
				mPlanSelect.add(mMapPlan);

			}
			// The list was filled after the adapter was attached, so the adapter has to be told it
			// changed.
			mapPlanAdapter.notifyDataSetChanged();
			removeProgressAdvice();

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			// 检错处理
			if (error != 0 || res == null) {
				return;
			}
			// Same row building as the driving callback, including leaving out the last step.
			mPlanSelect = new ArrayList<Object[]>();
			for (int planIndex = 0; planIndex < res.getNumPlan(); planIndex++) {
				// 方案
				List<Object[]> mRoute = new ArrayList<Object[]>();
				StringBuffer mTitle = new StringBuffer();
				for (int planListIndex = 0; planListIndex < res
						.getPlan(planIndex).getRoute(0).getNumSteps() - 1; planListIndex++) {
					Object[] mLineInfo = new Object[]
							{
							res.getPlan(planIndex).getRoute(0)
									.getStep(planListIndex).getContent(),
							res.getPlan(planIndex).getRoute(0)
									.getStep(planListIndex).getPoint() };

					mRoute.add(mLineInfo);

				}

				mTitle.append("路程:"+ Math.round(res.getPlan(planIndex).getRoute(0).getDistance() / 1000.0 * 100) / 100.0 + "公里");
				mMapPlan = new Object[]
						{ "方案" + (planIndex + 1), res.getPlan(planIndex),
								mRoute, "步行", mTitle };
				mPlanSelect.add(mMapPlan);

			}
			mapPlanAdapter = new MapPlanAdapter(HospitalMapPlanActivity.this,
					mPlanSelect);
			((ListView) findViewById(R.id.mapHospitalPlanList))
					.setAdapter(mapPlanAdapter);
			((ListView) findViewById(R.id.mapHospitalPlanList))
					.setOnItemClickListener(mPlanOnitemListener);
			mapPlanAdapter.notifyDataSetChanged();
		}

		

	};

}
