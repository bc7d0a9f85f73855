/*
 * Shows the hospitals nearest the user on a Baidu map and in a list that the user can switch
 * between. The first location fix stores the coordinates and sends one asynchronous hospital
 * request. The data source's callback posts either the request id or -1 to a Handler. On success,
 * the Handler computes each hospital's distance from the fix, sorts the list nearest first, keeps
 * the first 20, and gives that same list to a marker overlay and a list adapter. Tapping the
 * marker popup opens a route screen, and tapping a list row opens a mark screen; both receive
 * coordinates in micro-degrees.
 */
package com.selvotec.android.selvotec.activity.hospitalmap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ActivityRequestCallBack;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.map.MapHospitalAdapter;
import com.selvotec.android.platform.data.datasource.HospitalMap;
import com.selvotec.android.platform.data.entity.HospitalMapEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通过百度地图查找周边的医院，可切换为列表显示
 */
public class HospitalMapActivity extends MapActivity{

	/**
	 * Progress overlay covering the screen; it is looked up lazily by showProgress and
	 * removeProgress.
	 */
	private FrameLayout layoutProgress = null;
	
	SelvotecApplication  app;
	
	View mPopView = null;

	LocationListener mLocationListener = null;// onResume时注册此listener，onPause时需要Remove

	MyLocationOverlay mLocationOverlay = null; // 定位图层
	
	private MapView 					mMapView = null;

	private Location 					mylocation = null;
	
	//地图结果数据类集合
	private HospitalMap 				hospitalMap = null;

	/**
	 * True until the first hospital request is sent; actionHospitalMap clears it, so later
	 * location fixes only recenter the map.
	 */
	private Boolean 					reflshState = true;

	//网络请求通知Handle
	private Handler 					callBackHandler;

    //百度地图部分
	MKSearch mSearch = null;	// 搜索模块，也可去掉地图模块独立使用
	Button mShowList;
	Button mShowMap;
	/**
	 * Float copies of the latest fix; they are sent as the request's longitude and latitude
	 * parameters.
	 */
	private float latitude;
	private float longitude;
	
	Object[] mMapPlan;
	List<Object[]> mPlanSelect;

	/**
	 * Set to the tapped marker's point in OverItemT.onTap; the popup is anchored there and the
	 * route screen reads it.
	 */
	GeoPoint mEndPt;// 定义起点和目标点的坐标
	/**
	 * Latest fix in micro-degrees; it is used to recenter the map when switching back from the
	 * list.
	 */
	GeoPoint mStartPt;// 定义起点和目标点的坐标
	private String city = "";
	int distanceNum=0;
	List<Integer> distanceList;
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // One map manager is shared through the application's static field, and it must exist
	    // before initMapActivity below uses it.
	    if (SelvotecApplication.mBMapMan == null) {
	    	SelvotecApplication.mBMapMan = new BMapManager(getApplication());
	    	SelvotecApplication.mBMapMan.init(SelvotecApplication.mStrKey, null);
	    }	 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		distanceList=new ArrayList<Integer>();
		setContentView(R.layout.layout_hospital_map);
		initMapActivity(SelvotecApplication.mBMapMan);

		mMapView = (MapView)findViewById(R.id.bmapsView);

		mLocationOverlay= new MyLocationOverlay(this, mMapView);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		mMapView.getOverlays().add(mLocationOverlay);
		mMapView.setDrawOverlayWhenZooming(true);	
		mMapView.getController().setZoom(12);
		mMapView.setBuiltInZoomControls(true);
		
		// A second location overlay replaces the first in the field; onPause and onResume toggle
		// only this one, while the first stays added with location and compass disabled.
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay); // 添加定位图层
		
		// Stays visible until the Handler receives a result, whether success or failure.
		showProgress();
		// Inflated once, added with no geo point and hidden; onTap later re-anchors it at a marker
		// and shows it.
		mPopView = super.getLayoutInflater().inflate(R.layout.popview, null);// 自定义View
		mMapView.addView(mPopView, new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));// 将View对象添加到地图上
		mPopView.setVisibility(View.GONE);
		mShowList = (Button)findViewById(R.id.map_showList);
		mShowMap = (Button)findViewById(R.id.map_showMap);
		mShowList.setOnClickListener(clickListener);
		mShowMap.setOnClickListener(clickListener);

		Button mapToMyLocation = (Button) findViewById(R.id.map_mylocation);
		mapToMyLocation.setOnClickListener(myLocation);
		// Registered in onResume and removed in onPause, so fixes arrive only while the activity
		// is in the foreground.
		mLocationListener = new LocationListener()
		{
			@Override
			public void onLocationChanged(Location location)
			{
				if (location != null)
				{
					latitude=(float) location.getLatitude();
					longitude=(float) location.getLongitude();
					mylocation = location;
					// Degrees scaled by 1e6 and truncated, e.g. latitude 39.915 becomes 39915000.
					mStartPt= new GeoPoint((int)(location.getLatitude()*1e6),(int)(location.getLongitude()*1e6));
					mMapView.getController().animateTo(mStartPt);
					if(reflshState){
						actionHospitalMap();
					}
				}
			}
		};
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	protected void onPause()
	{	
		// Undoes onResume's steps before the superclass pause: location updates, overlay, then the
		// shared manager.
		SelvotecApplication.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		SelvotecApplication.getmBMapMan().stop();	
		super.onPause();
	}

	protected void onResume()
	{
		// Registers the listener created in onCreate; onCreate must have run first or a null
		// listener is passed.
		SelvotecApplication.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		SelvotecApplication.getmBMapMan().start();
		super.onResume();
	}
	public class ContentComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {

			HospitalMapEntity m1 = (HospitalMapEntity) lhs;
			HospitalMapEntity m2 = (HospitalMapEntity) rhs;

			// Orders ascending by distance, e.g. 1.2 vs 3.5 gives -1. Distances are unboxed, so
			// addDistance must have filled every entry before sorting.
			return m1.getDistance() > m2.getDistance() ? 1
					: (m1.getDistance().doubleValue() == m2.getDistance().doubleValue() ? 0 : -1);

		}

	}
	private ActivityRequestCallBack selvotecCallBack = new ActivityRequestCallBack() {

		public void requestFetched(int method, Boolean result) {

			// Success posts the request id as the message's what; failure posts -1. If no Handler
			// has been assigned yet, the result is dropped.
			EUtil.LogError("Activity Callback", "[requestId:" + method
					+ " sucess:" + result + "]");
			if (callBackHandler == null) {
				return;
			}
			if (result)
				callBackHandler.sendEmptyMessage(method);
			else
				callBackHandler.sendEmptyMessage(-1);
		}
	};
	
	private OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			buttonProcess(v);
		}
	}; 
	
	private void buttonProcess(View v){
		
		// Exactly one of the two toggle buttons is visible at a time, and the recenter button only
		// shows with the map.
		if(mShowList.equals(v)){  //切换到列表
			findViewById(R.id.layoutMapView).setVisibility(View.GONE);
			findViewById(R.id.mapHospitalList).setVisibility(View.VISIBLE);
			findViewById(R.id.map_mylocation).setVisibility(View.GONE);
			mShowList.setVisibility(View.GONE);
			mShowMap.setVisibility(View.VISIBLE);			
		}else if(mShowMap.equals(v)){  //切换到地图
			findViewById(R.id.mapHospitalList).setVisibility(View.GONE);
			findViewById(R.id.layoutMapView).setVisibility(View.VISIBLE);
			findViewById(R.id.map_mylocation).setVisibility(View.VISIBLE);
			// Before the first fix there is no point to recenter on, so the map keeps its current
			// view.
			if(mStartPt!=null)
			mMapView.getController().animateTo(mStartPt);
			
			mShowList.setVisibility(View.VISIBLE);
			mShowMap.setVisibility(View.GONE);
		}
		 
	}
	
	private void actionHospitalMap(){
		
		// Reuses one data source, sets both coordinates, and tags the request with id 78, which
		// the Handler's case 78 matches.
		if(hospitalMap == null)
			hospitalMap = new HospitalMap();
		hospitalMap.putRequestParams("longitude",longitude);
		hospitalMap.putRequestParams("latitude", latitude);
		hospitalMap.setOnRequestCallBack(selvotecCallBack);
		hospitalMap.asyncRequest(78);
		// Each call replaces the Handler, and both of its branches hide the progress overlay
		// first.
		callBackHandler = new Handler(){
			public void handleMessage(Message msg) {
				removeProgress();
				switch(msg.what){
				// -1 is the failure code sent by selvotecCallBack; the error text comes from the data
				// source's errorObject.
				case -1:
					
					EUtil.showRequestDialog(HospitalMapActivity.this, hospitalMap.errorObject.getErrorMsg());				
					break;

				case 78:		
					// Order matters: distances must exist before sorting, and sorting must happen
					// before setHospital trims nothing further and shows the list.
					addDistance();
					hospitalMapSort();
					setHospital();
					break;		
				}
				super.handleMessage(msg);
			}};
		reflshState = false;		
	}
	private void addDistance(){
		
		for(int i=0;i<hospitalMap.getHospitalMapEntityList().size();i++){
			// Requires mylocation, which the listener sets before calling actionHospitalMap; note
			// that longitude is passed before latitude.
			hospitalMap.getHospitalMapEntityList().get(i).setDistance(EUtil.DistanceOfTwoPoints(mylocation.getLongitude(), mylocation.getLatitude(), hospitalMap.getHospitalMapEntityList().get(i).getLongitude(),hospitalMap.getHospitalMapEntityList().get(i).getLatitude()));
		}
	}
	private void hospitalMapSort() {
		ContentComparator mComparator = new ContentComparator();
		// Sorts in place, then removes from the tail, e.g. 25 entries removes indices 24 down to
		// 20, leaving the nearest 20.
		Collections.sort(hospitalMap.getHospitalMapEntityList(), mComparator);		
		
		// 只保留距离最近的20家医院
		if(hospitalMap.getHospitalMapEntityList().size()>20)
			for(int i=hospitalMap.getHospitalMapEntityList().size();i>20;i--)
				hospitalMap.getHospitalMapEntityList().remove(i-1);
	}
	
	private void setHospital() {
		// Bounds equal to the image's own size so boundCenterBottom can shift it onto the point.
		Drawable draw1 = getResources().getDrawable(R.drawable.iconmarka);
		draw1.setBounds(0, 0, draw1.getIntrinsicWidth(), draw1.getIntrinsicHeight());
		
		// The overlay and the adapter share the same list, so overlay index i and list position i
		// refer to the same hospital. Each call adds another overlay to the map.
		OverItemT overitem = new OverItemT(draw1, HospitalMapActivity.this,hospitalMap.getHospitalMapEntityList());
		mMapView.getOverlays().add(overitem);
		MapHospitalAdapter adapter = new MapHospitalAdapter(HospitalMapActivity.this,hospitalMap.getHospitalMapEntityList());
		ListView listView = (ListView)findViewById(R.id.mapHospitalList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(hospitalRouteListener);		
	}

	class OverItemT extends ItemizedOverlay<OverlayItem> {
		/**
		 * Built in the constructor parallel to hospitalMapList, so createItem(i) and onTap(i) map
		 * to the same hospital.
		 */
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private Drawable marker;
		private Context mContext;
		

		private List<HospitalMapEntity> hospitalMapList = null;
		public OverItemT(Drawable marker, Context context,List<HospitalMapEntity> hospitalMapList) {
			// Shifts the marker so the bottom center of its image sits on the hospital's point.
			super(boundCenterBottom(marker));
			this.hospitalMapList=hospitalMapList;
			this.marker = marker;
			this.mContext = context;			
			for (int i = 0; i < hospitalMapList.size(); i++) {  
				GeoPoint p1 = new GeoPoint(
						(int) (hospitalMapList.get(i).getLatitude() * 1E6),
						(int) (hospitalMapList.get(i).getLongitude() * 1E6));			
				// The hospital name goes into the snippet with an empty title; draw and onTap both
				// read the snippet.
				mGeoList.add(new OverlayItem(p1, "", hospitalMapList.get(i).getHospitalName()));
			}
			populate();// createItem(int) 方法构造item。一旦有了数据，在调用其它方法前，首先调用这个方法
		}

		@Override
		protected OverlayItem createItem(int i) {
			return mGeoList.get(i);
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			Projection projection = mapView.getProjection();
			// Draws each name in blue 15px text, 30 px left of its point, before super.draw, so
			// the markers paint over the text.
			for (int index = size() - 1; index >= 0; index--) {// 遍历mGeoList
				OverlayItem overLayItem = getItem(index);// 得到给定索引的item
				String title = overLayItem.getSnippet();
				// 把经纬度变为本地坐标
				Point point = projection.toPixels(overLayItem.getPoint(), null);
				Paint paintText = new Paint();
				paintText.setColor(Color.BLUE);
				paintText.setTextSize(15);
				canvas.drawText(title, point.x - 30, point.y, paintText);// 绘制文本
			}
			super.draw(canvas, mapView, shadow);
			// 调整一个drawable边界，使得（0，0）是这个drawable底部最后一行中心的一个像素
			boundCenterBottom(marker);
		}

		@Override
		protected boolean onTap(int i) {
			// Fills the popup with the tapped name and replaces its click listener on every tap.
			setFocus(mGeoList.get(i));
			TextView textView = (TextView) mPopView.findViewById(R.id.tv_pop_info);
			textView.setText(mGeoList.get(i).getSnippet());
			mPopView.findViewById(R.id.tv_pop_info)
					.setOnClickListener(new OnClickListener()
			 {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(HospitalMapActivity.this,HospitalMapPlanActivity.class);
							// mEndPt is read at click time; it is assigned below to this marker's
							// point, so it matches unless another marker has been tapped since.
							intent.putExtra("hospitalLongitude",mEndPt.getLongitudeE6());
							intent.putExtra("hospitalLatitude", mEndPt.getLatitudeE6());
							intent.putExtra("hospitalName", mGeoList.get(i).getSnippet());
							HospitalMapActivity.this.startActivity(intent);
						}


					});
					mEndPt = mGeoList.get(i).getPoint();// 设置当前焦点的坐标PopView随后显示
					// BOTTOM_CENTER places the popup above the marker's point.
					mMapView.updateViewLayout(mPopView, new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, mEndPt,
							MapView.LayoutParams.BOTTOM_CENTER));// 更新popview到地图上
					mPopView.setVisibility(View.VISIBLE);		
		
			Toast.makeText(mContext, mGeoList.get(i).getSnippet(),
					Toast.LENGTH_SHORT).show();
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			// A tap on the map hides the popup, then default handling continues.
			mPopView.setVisibility(View.GONE);
			return super.onTap(pt, mapView);
		}

		/**
		 * Overridden to match mGeoList; populate and draw iterate up to this count.
		 */
		public int size() {
			return mGeoList.size();
		}
	}		
	private OnItemClickListener hospitalRouteListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			Intent intent = new Intent(HospitalMapActivity.this,HospitalMapMarkActivity.class);
		   	// Position indexes the sorted, trimmed list the adapter shows; coordinates are scaled
		   	// by 1000000 and truncated, e.g. 116.404 becomes 116404000.
		   	intent.putExtra("hospitalLongitude", (int)(hospitalMap.getHospitalMapEntityList().get(position).getLongitude()*1000000));
	    	intent.putExtra("hospitalLatitude", (int)(hospitalMap.getHospitalMapEntityList().get(position).getLatitude()*1000000));
	    	intent.putExtra("hospitalName", hospitalMap.getHospitalMapEntityList().get(position).getHospitalName());
	    	startActivity(intent);		
		}

	};
	//生成进度框 
	private void showProgress() {
		// Looked up only on first use and cached afterwards.
		if (layoutProgress == null) 
			layoutProgress = (FrameLayout) findViewById(R.id.layout_progress_advice);				
		layoutProgress.setVisibility(View.VISIBLE);		
	}

	//消失进度框 ;
	public void removeProgress() {	
		if (layoutProgress == null) 
			layoutProgress = (FrameLayout) findViewById(R.id.layout_progress_advice);				
		layoutProgress.setVisibility(View.GONE);
	}

	private View.OnClickListener myLocation = new View.OnClickListener() {
		public void onClick(View v) {
			// No effect until the first fix has set mylocation.
			if (mylocation == null)
				return;
			GeoPoint myPoint = new GeoPoint(
					(int) (mylocation.getLatitude() * 1E6),
					(int) (mylocation.getLongitude() * 1E6));
			mMapView.getController().animateTo(myPoint);

		}
	};
}
