/*
 * Screen that locates the user with the Baidu location SDK and shows nearby hospitals both as map
 * markers and as a list. The first valid fix stores the position and province/city, then fires two
 * requests: an expert-consultation banner request and a hospital-by-coordinates request. If the
 * coordinate search comes back empty, it falls back to a city/province request that shows a
 * recommendation list with a header row. Successful coordinate results get a computed distance
 * each, are sorted nearest first, trimmed to 20, and drawn as markers plus list rows. Tapping a
 * marker opens an info window that leads to a route screen. The show-list/show-map buttons toggle
 * which panel is visible.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.LocationUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.ptt.finddoctor.ConsulationNearBYExpertInfoApi;
import com.selvotec.ptt.finddoctor.ExpertComeListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.finddoctor.ConsulationExpertInfoApi;
import com.selvotec.ptt.finddoctor.ConsulationExpertInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.map.adapter.EmptyMapHospitalAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.map.adapter.MapHospitalAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.map.api.GetHospitalListByCityOrProvinceAPI;
import com.selvotec.ptt.frontproduct.yellowpager.map.api.GetHospitalListByLocationAPI;
import com.selvotec.ptt.frontproduct.yellowpager.map.entity.CityOrProvinceHospitalEntity;
import com.selvotec.ptt.frontproduct.yellowpager.map.entity.HospitalEntity;
import com.selvotec.ptt.base.baidumap.overlayutil.OverlayManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import com.selvotec.ptt.base.baidumap.AbsBaseMapActivity;

public class HospitalMapActivity extends AbsBaseMapActivity
{
	// /////////////////////// ui /////////////////////////
	View mPopView = null;
	/**
	 * Cleared after the first accepted fix, so the map recentres only once on its own; later
	 * recentring happens through the my-location button.
	 */
	boolean isFirstLoc = true;
	@InjectView(R.id.map_showList)
	ImageView mShowList;
	@InjectView(R.id.map_showMap)
	ImageView mShowMap;
	@InjectView(R.id.layoutMapView)
	LinearLayout mLayoutMapView;
	@InjectView(R.id.mapHospitalList)
	ListView mMapHospitalList;
	@InjectView(R.id.map_mylocation)
	Button mBtnMyLocation;
	@InjectView(R.id.layout_progress_advice)
	FrameLayout mLayoutProgressAdvice;
	@InjectView(R.id.layoutListView)
	LinearLayout mMapHospitalListLayout;
	@InjectView(R.id.tv_title_expert)
	TextView tvExpertTitle;
	@InjectView(R.id.tv_expert_discripe)
	TextView tvExpertDiscripe;
	@InjectView(R.id.rlExpert)
	RelativeLayout mRlExpert;
	@InjectView(R.id.tvExpertContent)
	TextView tvExpertContent;

	// ///////////////////////data/////////////////////
	public static final String IS_GO_TO_HOME_ACTIVITY = "isGoToHomeActivity";
	/**
	 * Holds the intent extra; only the value equal to IS_GO_TO_HOME_ACTIVITY itself changes back
	 * navigation.
	 */
	private String isGoToHomeActivity;
	/**
	 * Last raw fix coordinates. They start at -1 and are sent as strings to the location-based
	 * hospital request.
	 */
	private float latitude = -1;
	private float longitude = -1;
	/**
	 * True until the first accepted fix, so hospital loading runs once per activity; each request
	 * callback also sets it false.
	 */
	private Boolean reflshState = true;
	private String province;
	private String city;
	private String lbsCity;
	private String lbsProvince;
	private String area;
	/**
	 * Show-type values returned by the city/province request, which pick the list header text.
	 */
	private static final String TYPE_CITY_HOSPITAL = "1";
	private static final String TYPE_PROVINCE_HOSPITAL = "2";
	/**
	 * Country name a fix must match exactly for the hospital requests to run.
	 */
	private static final String CHINA = "中国";
	private HospitalEntity hospitalEntity = null;
	private CityOrProvinceHospitalEntity cityOrProvinceHospitalEntity = null;

	/**
	 * Marker options shared with the OverlayManager created in addMarker; each call appends to
	 * this list.
	 */
	final List<OverlayOptions> overlayOptions = new ArrayList<>();

	/**
	 * Passing IS_GO_TO_HOME_ACTIVITY as the value makes back navigation open HomeActivity instead
	 * of just finishing.
	 */
	public static void startActivity(Activity activity, String isGoToHomeActivity)
	{
		Intent intent = new Intent(activity, HospitalMapActivity.class);
		intent.putExtra(IS_GO_TO_HOME_ACTIVITY, isGoToHomeActivity);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.ptt_layout_hospital_map;
	}

	@Override
	protected void onCreate()
	{
		// The base class can flag the activity as finishing before this point; binding and
		// registration are skipped then.
		if (mIsFinishing)
		{
			return;
		}
		// Injection must come first, because showProgress below uses the injected progress layout.
		ButterKnife.inject(this);
		// Registered here and unregistered in onDestroy, so onEvent(CloseEvent) can finish this
		// screen.
		EventBus.getDefault().register(this);
		// Inflated once and reused as the marker info-window bitmap and as the text holder for
		// each marker tap.
		mPopView = getLayoutInflater().inflate(R.layout.layout_popview, null);

		isGoToHomeActivity = getIntent().getStringExtra(IS_GO_TO_HOME_ACTIVITY);

		InitMapClick();
		// The progress overlay stays visible until a location or request callback calls
		// removeProgress.
		showProgress();
	}

	@Override
	protected int getMapViewId()
	{
		return R.id.bmapsView;
	}

	@Override
	protected BDLocationListener getMyLocationListener()
	{
		return new MyLocationListenner();
	}

	@OnClick({R.id.map_mylocation, R.id.map_showList, R.id.map_showMap, R.id.rlExpert})
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.map_mylocation:
				MyLocationClick();
				break;
			case R.id.map_showList:
				showListClick();
				break;
			case R.id.map_showMap:
				showMapClick();
				break;
			case R.id.rlExpert:
				//专家会诊入口
				UmengUtil.umengClick(this,"UMengVipExpertComeBannerOfHosMap");
				ExpertComeListActivity.startActivity(HospitalMapActivity.this,lbsProvince,area,"","UMengVipExpertListFromHosMapBanner");
				break;
		}
	}

	/**
	 * Recentres on the last accepted fix; before any fix arrives it only shows a "locating" toast.
	 */
	private void MyLocationClick()
	{
		if (mylocation != null)
		{
			changeMapStatusWithLatLng(mylocation.getLatitude(), mylocation.getLongitude());
		}
		else
		{
			ToastUtil.longShow("正在努力为您定位中...");
		}
	}

	/**
	 * Hides the map, the location button and the list button, and shows the list and the map
	 * button; showMapClick is its exact inverse.
	 */
	private void showListClick()
	{
		mLayoutMapView.setVisibility(View.GONE);
		mMapHospitalListLayout.setVisibility(View.VISIBLE);
		mBtnMyLocation.setVisibility(View.GONE);
		mShowList.setVisibility(View.GONE);
		mShowMap.setVisibility(View.VISIBLE);
	}

	private void showMapClick()
	{
		UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "locationhospitallistmapbuttonclick");
		mMapHospitalListLayout.setVisibility(View.GONE);
		mLayoutMapView.setVisibility(View.VISIBLE);
		mBtnMyLocation.setVisibility(View.VISIBLE);
		mShowList.setVisibility(View.VISIBLE);
		mShowMap.setVisibility(View.GONE);
	}

	/**
	 * Used outside mainland China: the list gets only a header row carrying the message and no
	 * adapter.
	 */
	private void setEmptyAdapterForHospital(String strData)
	{
		View headerView = LayoutInflater.from(getContext()).inflate(R.layout.ptt_activity_empty_hospital_map, null,
				false);
		TextView headerTitle = (TextView) headerView.findViewById(R.id.header_title);
		headerTitle.setText(strData);
		mMapHospitalList.addHeaderView(headerView);
		mMapHospitalList.setAdapter(null);
	}

	/**
	 * Without network it just hides the progress overlay, so the list stays empty. Otherwise it
	 * fires the banner request and the hospital request independently.
	 */
	private void actionHospitalMap()
	{
		if (!NetWorkUtils.checkNetWork())
		{
			removeProgress();
		}
		else
		{
			getExpertInfoApi();
			getHospitalListByLocation();
		}
	}

	//专家会诊模块的入口信息
	private void getExpertInfoApi()
	{
		HelperFactory.getInstance().getAPIHelper().
				putAPI(new ConsulationNearBYExpertInfoApi(new ConsulationNearBYExpertInfoApi.Request(){

					@Override
					public String getProvince()
					{
						// A blank formatted province falls back to the formatted city, so the
						// request still carries a region.
						String provinceNew = lbsProvince ;
						return (provinceNew != null && !"".equals(provinceNew)) ?provinceNew :lbsCity;
					}

					@Override
					public String getCity()
					{
						return lbsCity;
					}
				}, new ConsulationExpertInfoApi.Response(){
					@Override
					public void onSuccess(ConsulationExpertInfoEntity responseEntity)
					{
						initData(responseEntity);
					}

					@Override
					public void onError(int errorCode, String errorMsg)
					{
						ToastUtil.longShow(errorMsg);
					}
				}));
	}

	/**
	 * A null entity or null content leaves the banner in its layout-default visibility.
	 */
	private void initData(ConsulationExpertInfoEntity responseEntity)
	{
		if(responseEntity != null && responseEntity.content != null)
		{
			// "1" shows the banner; any other value hides it.
			if(responseEntity.content.showOutpatientEntry.equals("1"))
			{
				mRlExpert.setVisibility(View.VISIBLE);
				// The area is kept for the banner click, which passes it with lbsProvince to
				// ExpertComeListActivity.
				area = StrUtils.isBlank(responseEntity.content.area);
				tvExpertTitle.setText(StrUtils.isBlank(responseEntity.content.title));
				tvExpertDiscripe.setText(StrUtils.isBlank(responseEntity.content.discripe));
				// The expert count and the location are wrapped in orange font tags around the
				// plain content text. For example, count 12, content "experts at", location
				// "Beijing" render as an orange "12", then "experts at", then an orange "Beijing".
				String number = "<font color='#ff8c28' size='13'>" + StrUtils.isBlank(responseEntity.content.expertsNum) + "</font>";
				String place = "<font color='#ff8c28' size='13'>" + StrUtils.isBlank(responseEntity.content.expertsLocation) +"</font>";
				tvExpertContent.setText(Html.fromHtml(number + StrUtils.isBlank(responseEntity.content.expertsContent) + place));
			}
			else
			{
				mRlExpert.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Runs only after an accepted fix, because addDistance in the success path reads mylocation.
	 */
	private void getHospitalListByLocation()
	{
		HelperFactory.getInstance().getAPIHelper()
				.putAPI(new GetHospitalListByLocationAPI(new GetHospitalListByLocationAPI.Request()
				{

					@Override
					public String getLatitude()
					{
						// The float becomes its decimal string, e.g. 39.9f gives "39.9".
						return latitude + "";
					}

					@Override
					public String getLongitude()
					{
						return longitude + "";
					}

				}, new GetHospitalListByLocationAPI.Response()
				{

					@Override
					public void onSuccess(HospitalEntity result)
					{
						// A null or empty result leaves the progress overlay up and hands over to
						// the city/province request.
						if (result == null || result.getHospitalInfo() == null || result.getHospitalInfo().isEmpty())
						{
							getHospitalListByCityOrProvince();
							return;
						}
						removeProgress();
						reflshState = false;
						hospitalEntity = result;
						// Distances have to exist before sorting, because the comparator parses
						// them.
						addDistance();
						hospitalMapSort();
						setHospital(); // 使屏幕自适应
						mShowMap.setVisibility(View.VISIBLE);
					}

					@Override
					public void onError(int errCode, String msg)
					{
						ToastUtil.customRectangleShow(msg);
						reflshState = false;
						removeProgress();
					}
				}));
	}

	/**
	 * Sends the raw SDK province and city names, not the formatted lbs values.
	 */
	private void getHospitalListByCityOrProvince()
	{
		HelperFactory.getInstance().getAPIHelper()
				.putAPI(new GetHospitalListByCityOrProvinceAPI(new GetHospitalListByCityOrProvinceAPI.Request()
				{

					@Override
					public String getProvince()
					{
						return province;
					}

					@Override
					public String getCity()
					{
						return city;
					}

				}, new GetHospitalListByCityOrProvinceAPI.Response()
				{
					@Override
					public void onSuccess(CityOrProvinceHospitalEntity result)
					{
						// A null result leaves the progress overlay visible and the list
						// unchanged.
						if (result != null)
						{
							removeProgress();
							cityOrProvinceHospitalEntity = result;
							reflshState = false;
							setProvinceOrCityHospital();
						}
					}

					@Override
					public void onError(int errCode, String msg)
					{
						ToastUtil.customRectangleShow(msg);
						reflshState = false;
						removeProgress();
					}
				}));
	}

	/**
	 * Header row text: show type "1" gives the city wording, "2" the province wording, anything
	 * else the layout's default text. The header sits at list position 0.
	 */
	private void setProvinceOrCityHospital()
	{
		if (cityOrProvinceHospitalEntity.getContent() == null
				|| cityOrProvinceHospitalEntity.getContent().getHospitalInfo() == null
				|| cityOrProvinceHospitalEntity.getContent().getHospitalInfo().isEmpty())
		{
			return;
		}
		EmptyMapHospitalAdapter mapHospitalAdapter = new EmptyMapHospitalAdapter(HospitalMapActivity.this,
				cityOrProvinceHospitalEntity.getContent().getHospitalInfo());
		View headerView = LayoutInflater.from(getContext()).inflate(R.layout.ptt_activity_empty_hospital_map, null,
				false);
		if (TYPE_CITY_HOSPITAL.equals(cityOrProvinceHospitalEntity.getContent().getShowType()))
		{
			((TextView) headerView.findViewById(R.id.header_title)).setText("为您推荐本市医院");
		}
		else if (TYPE_PROVINCE_HOSPITAL.equals(cityOrProvinceHospitalEntity.getContent().getShowType()))
		{
			((TextView) headerView.findViewById(R.id.header_title)).setText("为您推荐本省医院");
		}
		mMapHospitalList.addHeaderView(headerView);
		mMapHospitalList.setAdapter(mapHospitalAdapter);
		mapHospitalAdapter.notifyDataSetChanged();
		// This listener subtracts one from the position to skip the header row.
		mMapHospitalList.setOnItemClickListener(cityOrProvinceHospitalRouteListener);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		UmengUtil.umengOnActivityPause(this, "locationhospitallistpage");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		UmengUtil.umengOnActivityResume(this, "locationhospitallistpage");
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener
	{

		@Override
		public void onReceiveLocation(BDLocation location)
		{
			// A new fix that matches the stored coordinates exactly is ignored. Coordinates are
			// stored before validation, so a repeated rejected fix is also dropped silently.
			if (location != null)
			{
				float lon = (float) location.getLongitude();
				float lat = (float) location.getLatitude();
				if (lon == longitude && lat == latitude)
				{
					return;
				}
				latitude = (float) location.getLatitude();
				longitude = (float) location.getLongitude();
			}
			// Null fixes, fixes at 0,0 and fixes with a blank city, province or country are
			// rejected with a toast.
			if ((location == null) || (mMapView == null)
					|| ((float) location.getLatitude() == 0 && (float) location.getLongitude() == 0) || StringUtils.isBlank(location.getCity()) || StringUtils.isBlank(location.getProvince()) || StringUtils.isBlank(location.getCountry()))
			{
				removeProgress();
				ToastUtil.longShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
				return;
			}
			// The accepted fix becomes mylocation, which the my-location button and the distance
			// calculation read.
			mylocation = location;
			province = location.getProvince();
			city = location.getCity();
			// The formatted names feed the expert banner request; the raw names feed the
			// city/province fallback.
			lbsProvince = LocationUtil.getFormatProvince(location.getProvince());
			lbsCity = LocationUtil.getFormatCity(location.getCity());
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// 如果不显示定位精度圈，将accuracy赋值为0即可

			if (isFirstLoc)
			{
				// Recentring happens on the first accepted fix only.
				isFirstLoc = false;
				changeMapStatusWithLatLng(location.getLatitude(), location.getLongitude());
			}
			if (reflshState)
			{
				reflshState = false;
				// Hong Kong, Taiwan and Macau provinces, and any country other than CHINA, get the
				// no-service header instead of requests.
				if (CHINA.equals(location.getCountry()) && !province.contains("香港") && !province.contains("台湾")
						&& !province.contains("澳门"))
				{
					actionHospitalMap();
				}
				else
				{
					setEmptyAdapterForHospital("港澳台及国外地区暂不提供服务");
					removeProgress();
				}
			}
		}

	}

	/**
	 * 添加覆盖物
	 */
	public void addMarker()
	{
		// 初始化BitmapDescriptor
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ptt_hospitalmap_hospital_marker);
		LatLng latLng;
		// Each hospital's latitude and longitude strings are parsed to build one titled marker; a
		// malformed value throws, and setHospital catches it.
		final int size = hospitalEntity.getHospitalInfo().size();
		for (int i = 0; i < size; i++)
		{
			latLng = new LatLng(Double.parseDouble(hospitalEntity.getHospitalInfo().get(i).getLatitude()),
					Double.parseDouble(hospitalEntity.getHospitalInfo().get(i).getLongitude()));
			OverlayOptions hOptions = new MarkerOptions().position(latLng).icon(bitmap)
					.title(hospitalEntity.getHospitalInfo().get(i).getName());
			overlayOptions.add(hOptions);
		}

		// The overlay manager draws the shared overlayOptions, handles marker taps, and zooms the
		// map to fit all markers.
		OverlayManager hOverlayManager = new OverlayManager(mBaiduMap)
		{

			@Override
			public List<OverlayOptions> getOverlayOptions()
			{
				return overlayOptions;
			}

			@Override
			public boolean onMarkerClick(final Marker hMarker)
			{
				TextView tvPop = (TextView) mPopView.findViewById(R.id.tv_pop_info);
				tvPop.setText(hMarker.getTitle());
				BitmapDescriptor banchBitmap = BitmapDescriptorFactory.fromView(mPopView);
				// The window is offset -60 from the marker position so it sits above the icon.
				// Tapping it opens HospitalMapPlanActivity with the marker's coordinates and
				// title, then hides the window.
				InfoWindow infoWindow = new InfoWindow(banchBitmap, hMarker.getPosition(), -60,
						new InfoWindow.OnInfoWindowClickListener()
						{
							@Override
							public void onInfoWindowClick()
							{
								Intent intent = new Intent();
								intent.setClass(HospitalMapActivity.this, HospitalMapPlanActivity.class);
								intent.putExtra("hospitalLongitude", hMarker.getPosition().longitude);
								intent.putExtra("hospitalLatitude", hMarker.getPosition().latitude);
								intent.putExtra("hospitalName", hMarker.getTitle());
								startActivity(intent);
								mPopView.setVisibility(View.GONE);
								mBaiduMap.hideInfoWindow();
							}
						});
				mBaiduMap.showInfoWindow(infoWindow);
				ToastUtil.longShow(hMarker.getTitle());
				return false;
			}

			@Override
			public boolean onPolylineClick(Polyline arg0)
			{
				return false;
			}

		};

		// The manager is registered as the marker click listener before the markers are added.
		mBaiduMap.setOnMarkerClickListener(hOverlayManager);
		hOverlayManager.addToMap();
		hOverlayManager.zoomToSpan();

	}

	/****
	 * 生命按距离的排序
	 *****/
	public class ContentComparator implements Comparator
	{
		/**
		 * Orders entries by their distance strings parsed as doubles, ascending; for example "1.5"
		 * sorts before "3.2". An unparsable distance throws.
		 */
		public int compare(Object arg0, Object arg1)
		{
			HospitalEntity.HospitalInfo.HospitalInfoEntity c1 = (HospitalEntity.HospitalInfo.HospitalInfoEntity) arg0;
			HospitalEntity.HospitalInfo.HospitalInfoEntity c2 = (HospitalEntity.HospitalInfo.HospitalInfoEntity) arg1;
			double c1Distance = Double.parseDouble(c1.getDistance());
			double c2Distance = Double.parseDouble(c2.getDistance());
			return c1Distance > c2Distance ? 1 : c1Distance == c2Distance ? 0 : -1;
		}
	}

	/**
	 * 对医院进行排序*
	 */

	private void hospitalMapSort()
	{

		// A null or empty list is left untouched.
		if (hospitalEntity == null || hospitalEntity.getHospitalInfo() == null
				|| hospitalEntity.getHospitalInfo().size() == 0)
			return;

		// 根据距离进行排序
		ContentComparator comp = new ContentComparator();
		Collections.sort(hospitalEntity.getHospitalInfo(), comp);

		// 如果超过20则不显示
		if (hospitalEntity.getHospitalInfo().size() > 20)
		{
			// Removes from the tail down to 20 entries, keeping the 20 nearest. With 25 entries, i
			// goes from 25 to 21 and removes indices 24 to 20.
			for (int i = hospitalEntity.getHospitalInfo().size(); i > 20; i--)
			{

				hospitalEntity.getHospitalInfo().remove(i - 1);
			}
		}
	}

	/**
	 * Writes each hospital's distance from mylocation as a string, which the comparator later
	 * parses.
	 */
	private void addDistance()
	{
		for (int i = 0; i < hospitalEntity.getHospitalInfo().size(); i++)
		{
			hospitalEntity.getHospitalInfo()
					.get(i)
					.setDistance(
							Eutils.DistanceOfTwoPoints(
									mylocation.getLongitude(),
									mylocation.getLatitude(),
									Double.parseDouble(hospitalEntity.getHospitalInfo().get(i).getLongitude()),
									Double.parseDouble(hospitalEntity.getHospitalInfo().get(i).getLatitude())) + "");
		}
	}

	/**
	 * The hospital list here has no header row, so the position indexes the sorted, trimmed list
	 * directly.
	 */
	private AdapterView.OnItemClickListener hospitalRouteListener = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			List<Object> list = new ArrayList<>();
			list.add(parent);
			list.add(view);
			list.add(Integer.valueOf(position));
			list.add(Long.valueOf(id));
			// Hands the raw click arguments to MobileDispatcher.monitorListener before the click
			// is handled.
			MobileDispatcher.monitorListener(list,
					"com/selvotec/ptt/frontproduct/yellowpager/map/activity/HospitalMapActivity$9", "onItemClick",
					"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "locationhospitallistitemlistclick");
			HospitalHomeActivity.startActivity(HospitalMapActivity.this, hospitalEntity.getHospitalInfo().get(position)
					.getId().toString(), hospitalEntity.getHospitalInfo().get(position).getName().toString());
		}
	};

	private AdapterView.OnItemClickListener cityOrProvinceHospitalRouteListener = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			List<Object> list = new ArrayList<>();
			list.add(parent);
			list.add(view);
			list.add(Integer.valueOf(position));
			list.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(list,
					"com/selvotec/ptt/frontproduct/yellowpager/map/activity/HospitalMapActivity$10", "onItemClick",
					"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			// 第0行是列表头
			if (position == 0)
			{
				// Position 0 is the header row added in setProvinceOrCityHospital, so it opens
				// nothing.
				return;
			}
			int i = position - 1;
			UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "locationhospitallistitemlistclick");
			HospitalHomeActivity.startActivity(HospitalMapActivity.this, cityOrProvinceHospitalEntity.getContent()
					.getHospitalInfo().get(i).getId().toString(), cityOrProvinceHospitalEntity.getContent()
					.getHospitalInfo().get(i).getName().toString());
		}
	};

	/**
	 * Shows markers and list rows only when there are hospitals and the map view exists; any
	 * exception on the way is printed and swallowed.
	 */
	private void setHospital()
	{
		try
		{
			if (hospitalEntity.getHospitalInfo().size() > 0 && mMapView != null)
			{
				addMarker();
				MapHospitalAdapter mapHospitalAdapter = new MapHospitalAdapter(HospitalMapActivity.this,
						hospitalEntity.getHospitalInfo());
				// This is the same list view as mMapHospitalList, looked up again by id.
				ListView mMapListView = (ListView) findViewById(R.id.mapHospitalList);
				mMapListView.setAdapter(mapHospitalAdapter);
				mapHospitalAdapter.notifyDataSetChanged();
				mMapListView.setOnItemClickListener(hospitalRouteListener);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showProgress()
	{
		mLayoutProgressAdvice.setVisibility(View.VISIBLE);
	}

	/**
	 * Public so that callbacks and the location listener can all hide the progress overlay.
	 */
	public void removeProgress()
	{
		mLayoutProgressAdvice.setVisibility(View.GONE);
	}

	// 设置点击背景关闭覆盖物
	private void InitMapClick()
	{
		// Relies on mBaiduMap already being set up by the base class when onCreate runs.
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener()
		{

			@Override
			public boolean onMapPoiClick(MapPoi arg0)
			{
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0)
			{
				// Tapping empty map area closes any open marker info window.
				mPopView.setVisibility(View.GONE);
				mBaiduMap.hideInfoWindow();
			}

		});
	}

	/**
	 * 返回按钮
	 */
	public void back(View view)
	{
		goBack();
	}

	/**
	 * 返回键
	 */
	@Override
	public void onBackPressed()
	{
		goBack();
	}

	/**
	 * Shared by the back view handler and the back key.
	 */
	private void goBack()
	{
		// HomeActivity is started without finishing this screen; any other extra value just
		// finishes it.
		if (IS_GO_TO_HOME_ACTIVITY.equals(isGoToHomeActivity))
		{
			Intent intent = new Intent(this,HomeActivity.class);
			startActivity(intent);
		}
		else
		{
			finish();
		}
	}

	/**
	 * Called through EventBus whenever a CloseEvent is posted while this activity is registered.
	 */
	public void onEvent(CloseEvent event)
	{
		finish();
	}

}
