/*
 * Hospital finder screen that combines a map with a list. Each location fix from the map SDK is
 * checked, stored and used to recenter the map once. It then starts two requests a single time:
 * one for a nearby-expert banner and one for hospitals near the coordinates. Nearby hospitals get
 * a computed distance, are sorted, cut to twenty and shown as both map markers and list rows. An
 * empty result falls back to a city or province list with a header row. The reflshState,
 * isFirstLoc and isLocationFaild flags control which callbacks act again.
 */
package com.selvotec.ptt.hospitalmap;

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
import android.widget.Toast;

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
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.adapter.hospital.map.MapHospitalAdapter;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.LocationUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.ptt.base.baidumap.AbsBaseMapActivity;
import com.selvotec.ptt.base.baidumap.overlayutil.OverlayManager;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeActivity;
import com.selvotec.ptt.finddoctor.ConsulationExpertInfoApi;
import com.selvotec.ptt.finddoctor.ConsulationExpertInfoEntity;
import com.selvotec.ptt.finddoctor.ConsulationNearBYExpertInfoApi;
import com.selvotec.ptt.finddoctor.ExpertComeListActivity;
import com.selvotec.ptt.finddoctor.GetHospitalListByLocationAPI;
import com.selvotec.ptt.finddoctor.HospitalEntity;
import com.selvotec.ptt.hospitalmap.api.GetHospitalListByCityOrProvinceAPI;
import com.selvotec.ptt.frontproduct.yellowpager.map.entity.CityOrProvinceHospitalEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HospitalMapActivity extends AbsBaseMapActivity
{
	public static final String IS_GO_TO_HOME_ACTIVITY = "isGoToHomeActivity";
	@InjectView(R.id.map_showList) ImageView mShowList;
	@InjectView(R.id.map_showMap) ImageView mShowMap;
	@InjectView(R.id.layoutMapView) LinearLayout mLayoutMapView;
	@InjectView(R.id.mapHospitalList) ListView mMapHospitalList;
	@InjectView(R.id.map_mylocation) Button mBtnMyLocation;
	@InjectView(R.id.layout_progress_advice) FrameLayout mLayoutProgressAdvice;
	@InjectView(R.id.layoutListView) LinearLayout mMapHospitalListLayout;
	@InjectView(R.id.rl_expert) RelativeLayout mRlExpert;
	@InjectView(R.id.tv_title_expert) TextView tvExpertTitle;
	@InjectView(R.id.tv_expert_discripe) TextView tvExpertDiscripe;
	@InjectView(R.id.tv_expert_content) TextView tvExpertContent;
	/**
	 * One shared popup view that serves every marker's info window; a marker click rewrites its
	 * text and a map tap hides it.
	 */
	View mPopView = null;
	/**
	 * Only the first good fix recenters the map, so later fixes do not pull the camera away from
	 * where the user has panned.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	/**
	 * Gates hospital loading: the first good fix sets it false before any request is made, so
	 * later fixes never reload the lists.
	 */
	private Boolean reflshState = true;
	/**
	 * Kept as float and sent as text in the nearby request, so the coordinates have float
	 * precision rather than the fix's double.
	 */
	private float latitude;
	private float longitude;
	private String province;
	private String city;
	/**
	 * Normalised names from LocationUtil that feed the expert banner request and the expert list;
	 * province and city keep the raw values.
	 */
	private String lbsProvince;
	private String lbsCity;
	/**
	 * goBack compares this intent extra with the literal "isGoToHomeActivity" to decide where back
	 * navigation goes.
	 */
	private String isGoToHomeActivity;
	private boolean isLocationFaild = false;
	private static final String CHINA = "中国";
	private HospitalEntity hospitalEntity;
	private CityOrProvinceHospitalEntity cityOrProvinceHospitalEntity;
	private String area;
	// 医院标注覆盖物
	final List<OverlayOptions> overlayOptions = new ArrayList<>();
	/**
	 * Values of getShowType that pick the header title in setProvinceOrCityHospital.
	 */
	private static final String TYPE_PROVINCE_HOSPITAL = "2";
	private static final String TYPE_CITY_HOSPITAL = "1";

	@Override
	protected int getLayoutID()
	{
		return R.layout.ptt_layout_hospital_map;
	}

	/**
	 * Views must be injected first, because showProgress and the later handlers use the injected
	 * fields. mPopView has to exist before any marker can be clicked.
	 */
	@Override
	protected void onCreate()
	{
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);

		mPopView = getLayoutInflater().inflate(R.layout.layout_popview, null);
		isGoToHomeActivity = getIntent().getStringExtra(IS_GO_TO_HOME_ACTIVITY);

		InitMapClick();
		showProgress();

	}


	@OnClick({R.id.rl_expert, R.id.map_showList, R.id.map_showMap, R.id.map_mylocation}) public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		switch (view.getId())
		{
			case R.id.rl_expert:
				UmengUtil.umengClick(this, "UMengVipExpertComeBannerOfHosMap");
				// lbsProvince stays null until a good fix arrives, and area is set only when
				// initData shows the banner.
				ExpertComeListActivity.startActivity(HospitalMapActivity.this, lbsProvince, area, "", "UMengVipExpertListFromHosMapBanner");
				break;
			case R.id.map_showList:
				showListClick();
				break;
			case R.id.map_showMap:
				showMapClick();
				break;
			case R.id.map_mylocation:
				MyLocationClick();
				break;
			default:
				break;
		}
	}


	/**
	 * mylocation is assigned only in onReceiveLocation after a fix passes the checks, so before
	 * that the user gets a "locating" toast.
	 */
	private void MyLocationClick()
	{
		if (mylocation != null)
		{
			changeMapStatusWithLatLng(mylocation.getLatitude(), mylocation.getLongitude());
		}
		else
		{
			Toast.makeText(this, "正在努力为您定位中...", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The list mode hides the map, the location button and the list toggle, and shows the map
	 * toggle; showMapClick sets the exact opposite visibility on all five views.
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

	@Override
	protected int getMapViewId()
	{
		return R.id.bmapsView;
	}

	/**
	 * With a header and a null adapter, the list shows nothing except the message row.
	 */
	private void setEmptyAdapterForHospital(String title)
	{
		View header = LayoutInflater.from(getContext()).inflate(R.layout.ptt_activity_empty_hospital_map, null, false);
		TextView tv_title = (TextView) header.findViewById(R.id.header_title);
		tv_title.setText(title);
		mMapHospitalList.addHeaderView(header);
		mMapHospitalList.setAdapter(null);
	}

	@Override protected BDLocationListener getMyLocationListener()
	{
		return new MyLocationListenner();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener
	{
		@Override
		public void onReceiveLocation(BDLocation location)
		{
			// A fix counts as failed when the location is null, the map view is gone, both
			// coordinates are 0 after the cast to float, or city, province or country is blank.
			// The failure notice is shown once per failed run; later callbacks are still checked,
			// so a complete fix can still load hospitals within this instance.
			if (location == null || mMapView == null || ((float) location.getLatitude() == 0.0 && (float) location.getLongitude() == 0.0) || StringUtils.isBlank(location.getCity()) || StringUtils.isBlank(location.getProvince()) || StringUtils.isBlank(location.getCountry()))
			{//定位失败
				if (!isLocationFaild)
				{
					isLocationFaild = true;
					removeProgress();
					ToastUtil.shortShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
				}
				return;
			}

			// Clearing the flag lets a later failure show its notice again.
			isLocationFaild = false;
			mylocation = location;

			latitude = (float) location.getLatitude();
			longitude = (float) location.getLongitude();
			province = location.getProvince();
			city = location.getCity();
			lbsProvince = LocationUtil.getFormatProvince(location.getProvince());
			lbsCity = LocationUtil.getFormatCity(location.getCity());

			// Direction is fixed at 0; the accuracy radius comes from the fix.
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			if (isFirstLoc)
			{
				isFirstLoc = false;
				changeMapStatusWithLatLng(location.getLatitude(), location.getLongitude());
			}

			// Runs once per instance: with the flag cleared here, the checks below and the
			// requests are never repeated, even if the request fails.
			if (reflshState)
			{
				reflshState = false;

				// Hospitals load only when the country equals CHINA and the province name contains
				// none of the three excluded region names; every other case gets the no-service
				// header.
				if (CHINA.equals(location.getCountry()) && !province.contains("香港") && !province.contains("台湾") && !province.contains("澳门"))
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
	 * Without a network only the spinner is hidden, and reflshState is already false, so nothing
	 * retries in this instance.
	 */
	private void actionHospitalMap()
	{
		if (!NetWorkUtils.checkNetWork())
		{
			removeProgress();
		}
		else
		{//请求API
			getExpertInfoApi();
			getHospitalListByLocation();
		}
	}

	private void getExpertInfoApi()
	{
		// An empty or null lbsProvince falls back to lbsCity, so lbsProvince "" with lbsCity "X"
		// sends "X" for both the province and the city.
		ConsulationNearBYExpertInfoApi.Request request_Api = new ConsulationNearBYExpertInfoApi.Request()
		{
			@Override
			public String getProvince()
			{
				return lbsProvince != null && !"".equals(lbsProvince) ? lbsProvince : lbsCity;
			}

			@Override
			public String getCity()
			{
				return lbsCity;
			}
		};
		ConsulationExpertInfoApi.Response response_Api = new ConsulationExpertInfoApi.Response()
		{
			@Override
			public void onSuccess(ConsulationExpertInfoEntity result)
			{
				initData(result);
			}

			@Override
			public void onError(int errorCode, String msg)
			{
				ToastUtil.shortShow(msg);
			}

		};
		HelperFactory.getInstance().getAPIHelper().putAPI(new ConsulationNearBYExpertInfoApi(request_Api, response_Api));
	}

	/**
	 * The banner is shown only when showOutpatientEntry equals "1"; any other value hides it, and
	 * a null result or content leaves it unchanged.
	 */
	private void initData(ConsulationExpertInfoEntity result)
	{
		if (result != null && result.content != null)
		{//tag 请求成功
			String showOutpatientEntry = result.content.showOutpatientEntry;
			if (showOutpatientEntry.equals("1"))
			{
				mRlExpert.setVisibility(View.VISIBLE);
				area = StrUtils.isBlank(result.content.area);
				tvExpertTitle.setText(StrUtils.isBlank(result.content.title));
				tvExpertDiscripe.setText(StrUtils.isBlank(result.content.discripe));

				// The text reads count + content + location, with the count and the location drawn
				// in orange; this local lbsCity holds HTML and is separate from the field.
				String count = "<font color='#ff8c28' size='13'>" + StrUtils.isBlank(result.content.expertsNum) + "</font>";
				String lbsCity = "<font color='#ff8c28' size='13'>" + StrUtils.isBlank(result.content.expertsLocation) + "</font>";
				tvExpertContent.setText(Html.fromHtml(count + StrUtils.isBlank(result.content.expertsContent) + lbsCity));
			}
			else
			{
				mRlExpert.setVisibility(View.GONE);
			}

		}
	}

	private void getHospitalListByLocation()
	{
		// The float fields turn into text through string concatenation when the request is built.
		HelperFactory.getInstance().getAPIHelper().putAPI(new GetHospitalListByLocationAPI(new GetHospitalListByLocationAPI.Request()
		{
			@Override
			public String getLatitude()
			{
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
			public void onSuccess(HospitalEntity entity)
			{
				// A non-empty result is shown right away. A null or empty one falls through to the
				// city or province request, which keeps the spinner visible until that request
				// answers.
				if (entity != null && entity.getHospitalInfo() != null && !entity.getHospitalInfo().isEmpty())
				{
					removeProgress();

					reflshState = false;
					hospitalEntity = entity;

					// Order matters: distances have to exist before the sort parses them, and the
					// sort and trim have to finish before the markers and rows are built.
					addDistance();
					hospitalMapSort();
					setHospital();
					mShowMap.setVisibility(View.VISIBLE);
				}
				else
				{
					getHospitalListByCityOrProvince();
				}
			}

			@Override
			public void onError(int errorCode, String msg)
			{
				ToastUtil.customRectangleShow(msg, 0);
				reflshState = false;
				removeProgress();
			}
		}));
	}

	private void getHospitalListByCityOrProvince()
	{
		// Uses the raw SDK province and city, not the normalised lbs values.
		HelperFactory.getInstance().getAPIHelper().putAPI(new GetHospitalListByCityOrProvinceAPI(new GetHospitalListByCityOrProvinceAPI.Request()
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
			public void onSuccess(CityOrProvinceHospitalEntity entity)
			{
				if (entity != null)
				{
					removeProgress();
					cityOrProvinceHospitalEntity = entity;
					reflshState = false;
					setProvinceOrCityHospital();
				}
			}

			@Override
			public void onError(int errorCode, String msg)
			{
				ToastUtil.customRectangleShow(msg, 0);
				reflshState = false;
				removeProgress();
			}
		}));
	}

	/**
	 * The list gets a header row at position 0, which is why cityOrProvinceHospitalRouteListener
	 * shifts its index. A show type other than "1" or "2" keeps the header title from the layout.
	 */
	private void setProvinceOrCityHospital()
	{
		if (cityOrProvinceHospitalEntity.getContent() != null && cityOrProvinceHospitalEntity.getContent().getHospitalInfo() != null && !cityOrProvinceHospitalEntity.getContent().getHospitalInfo().isEmpty())
		{
			EmptyMapHospitalAdapter mapHospitalAdapter = new EmptyMapHospitalAdapter(this, cityOrProvinceHospitalEntity.getContent().getHospitalInfo());
			View header = LayoutInflater.from(getContext()).inflate(R.layout.ptt_activity_empty_hospital_map, null, false);
			TextView tv_title = (TextView) header.findViewById(R.id.header_title);
			if (TYPE_CITY_HOSPITAL.equals(cityOrProvinceHospitalEntity.getContent().getShowType()))
			{
				tv_title.setText("为您推荐本市医院");
			}
			else if (TYPE_PROVINCE_HOSPITAL.equals(cityOrProvinceHospitalEntity.getContent().getShowType()))
			{
				tv_title.setText("为您推荐本省医院");
			}
			mMapHospitalList.addHeaderView(header);
			mMapHospitalList.setAdapter(mapHospitalAdapter);
			mapHospitalAdapter.notifyDataSetChanged();

			mMapHospitalList.setOnItemClickListener(cityOrProvinceHospitalRouteListener);
		}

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

	private void InitMapClick()
	{
		// Tapping the map closes any open popup. The POI handler returns false and takes no action
		// of its own.
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener()
		{

			public boolean onMapPoiClick(MapPoi poi)
			{
				return false;
			}

			public void onMapClick(LatLng point)
			{
				mPopView.setVisibility(View.GONE);
				mBaiduMap.hideInfoWindow();
			}
		});
	}

	/*
	 * 在百度地图上订制覆盖物
	 */
	public void addMarker()
	{
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ptt_hospitalmap_hospital_marker);
		int size = hospitalEntity.getHospitalInfo().size();
		for (int i = 0; i < size; i++)
		{
			LatLng point = new LatLng(Double.parseDouble(hospitalEntity.getHospitalInfo().get(i).getLatitude()), Double.parseDouble(hospitalEntity.getHospitalInfo().get(i).getLongitude()));

			OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).title(hospitalEntity.getHospitalInfo().get(i).getName());
			overlayOptions.add(option);
		}
		OverlayManager overlayManager = new OverlayManager(mBaiduMap)
		{
			/**
			 * 覆写此方法设置要管理的Overlay列表
			 *
			 * @return 管理的Overlay列表
			 */
			public List<OverlayOptions> getOverlayOptions()
			{
				return overlayOptions;
			}

			/**
			 * 覆写此方法以改变默认点击行为
			 *
			 * @return true 消化掉点击事件,默认返回false
			 */
			public boolean onPolylineClick(Polyline polyline)
			{
				return false;
			}

			/**
			 * 覆写此方法以改变默认点击行为
			 *
			 * @return true 消化掉点击事件,默认返回false
			 */
			public boolean onMarkerClick(final Marker marker)
			{
				// 更新弹出窗口文字信息
				TextView popText = (TextView) mPopView.findViewById(R.id.tv_pop_info);
				popText.setText(marker.getTitle());

				// 显示弹出窗口
				BitmapDescriptor mPoplocationTip = BitmapDescriptorFactory.fromView(mPopView);
				InfoWindow mInfoWindow = new InfoWindow(mPoplocationTip, marker.getPosition(), -60, new InfoWindow.OnInfoWindowClickListener()
				{
					public void onInfoWindowClick()
					{
						Intent intent = new Intent(HospitalMapActivity.this, HospitalMapPlanActivity.class);
						intent.putExtra("hospitalLongitude", marker.getPosition().longitude);
						intent.putExtra("hospitalLatitude", marker.getPosition().latitude);
						intent.putExtra("hospitalName", marker.getTitle());
						startActivity(intent);
						mPopView.setVisibility(View.GONE);
						mBaiduMap.hideInfoWindow();
					}
				});
				mBaiduMap.showInfoWindow(mInfoWindow);
				Toast.makeText(HospitalMapActivity.this, marker.getTitle(), Toast.LENGTH_SHORT).show();
				// Returning false does not consume the event, so the SDK's default marker click
				// handling still runs.
				return false;
			}
		};
		// The listener is attached first; then the markers are drawn, and the camera zooms so that
		// all of them fit.
		mBaiduMap.setOnMarkerClickListener(overlayManager);
		overlayManager.addToMap();
		overlayManager.zoomToSpan();
	}

	/**
	 * Sorts by distance in ascending order and keeps the nearest twenty. With 25 entries the loop
	 * runs for i = 25 down to 21 and removes indexes 24 through 20, which leaves indexes 0 to 19.
	 */
	private void hospitalMapSort()
	{

		if (hospitalEntity == null || hospitalEntity.getHospitalInfo() == null || hospitalEntity.getHospitalInfo().size() == 0)
		{
			return;
		}
		ContentComparator comp = new ContentComparator();
		Collections.sort(hospitalEntity.getHospitalInfo(), comp);
		if (hospitalEntity.getHospitalInfo().size() > 20)
		{
			//不足20 则按原数据
			//大于20 按距离只保留20个
			for (int i = hospitalEntity.getHospitalInfo().size(); i > 20; i--)
			{
				hospitalEntity.getHospitalInfo().remove(i - 1);
			}
		}
	}

	/**
	 * The distance strings it compares are the ones addDistance wrote; a distance that is not a
	 * number throws during the sort.
	 */
	public class ContentComparator implements Comparator
	{
		public int compare(Object objectOne, Object objectTwo)
		{
			HospitalEntity.HospitalInfo.HospitalInfoEntity contentOne = (HospitalEntity.HospitalInfo.HospitalInfoEntity) objectOne;
			HospitalEntity.HospitalInfo.HospitalInfoEntity contentTwo = (HospitalEntity.HospitalInfo.HospitalInfoEntity) objectTwo;

			double distanceOne = Double.parseDouble(contentOne.getDistance());
			double distanceTwo = Double.parseDouble(contentTwo.getDistance());
			// A smaller distance comes first; two equal distances return 0.
			return (distanceOne > distanceTwo) ? 1 : (distanceOne == distanceTwo) ? 0 : -1;
		}
	}

	/*
	 * 计算各医院与当前位置的距离
	 */
	private void addDistance()
	{

		for (int i = 0; i < hospitalEntity.getHospitalInfo().size(); i++)
		{
			hospitalEntity.getHospitalInfo().get(i).setDistance(
					Eutils.DistanceOfTwoPoints(
							mylocation.getLongitude(),
							mylocation.getLatitude(),
							Double.parseDouble(hospitalEntity.getHospitalInfo().get(i).getLongitude()),
							Double.parseDouble(hospitalEntity.getHospitalInfo().get(i).getLatitude()))
							+ "");
		}

	}

	/**
	 * Any exception from the marker building or the adapter setup is printed and swallowed, so a
	 * bad entry can leave the map and the list partly filled.
	 */
	private void setHospital()
	{
		try
		{
			if (hospitalEntity.getHospitalInfo().size() > 0 && mMapView != null)
			{
				addMarker();//add map marker
				MapHospitalAdapter mapHospitalAdapter = new MapHospitalAdapter(this, hospitalEntity.getHospitalInfo());
				ListView mMapListView = (ListView) findViewById(R.id.mapHospitalList);
				mMapListView.setAdapter(mapHospitalAdapter);
				mapHospitalAdapter.notifyDataSetChanged();

				mMapListView.setOnItemClickListener(hospitalRouteListener);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * No header row exists in this path, so position maps straight to an index in the trimmed,
	 * sorted list.
	 */
	private AdapterView.OnItemClickListener hospitalRouteListener = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
		{
			UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "locationhospitallistitemlistclick");
			HospitalHomeActivity.startActivity(HospitalMapActivity.this, hospitalEntity.getHospitalInfo().get(position).getId().toString(), hospitalEntity.getHospitalInfo().get(position).getName().toString());
		}
	};

	private AdapterView.OnItemClickListener cityOrProvinceHospitalRouteListener = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
		{
			// Position 0 is the header row; position 3, for example, opens hospital index 2.
			if (position == 0)
			{
				return;
			}
			int actualPositon = position - 1;
			UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "locationhospitallistitemlistclick");
			HospitalHomeActivity.startActivity(HospitalMapActivity.this, cityOrProvinceHospitalEntity.getContent().getHospitalInfo().get(actualPositon).getId().toString(), cityOrProvinceHospitalEntity.getContent().getHospitalInfo().get(actualPositon).getName().toString());
		}
	};

	private void showProgress()
	{
		mLayoutProgressAdvice.setVisibility(View.VISIBLE);
	}

	public void removeProgress()
	{
		mLayoutProgressAdvice.setVisibility(View.GONE);
	}

	public void back(View view)
	{
		goBack();
	}

	@Override public void onBackPressed()
	{
		goBack();
	}

	/**
	 * When the extra matches, HomeActivity is started and this screen stays open; otherwise the
	 * screen finishes.
	 */
	private void goBack()
	{
		if ("isGoToHomeActivity".equals(isGoToHomeActivity))
		{
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
		}
		else
		{
			this.finish();
		}
	}

	/**
	 * Delivered through the EventBus registration made in onCreate and ended in onDestroy; any
	 * CloseEvent posted while registered closes this screen.
	 */
	public void onEvent(CloseEvent event)
	{
		finish();
	}

	/**
	 * Passing the value "isGoToHomeActivity" makes back navigation go to HomeActivity.
	 */
	public static void startActivity(Activity activty, String isGoToHomeActivity)
	{
		Intent intent = new Intent(activty, HospitalMapActivity.class);
		intent.putExtra(IS_GO_TO_HOME_ACTIVITY, isGoToHomeActivity);
		activty.startActivity(intent);
	}
}
