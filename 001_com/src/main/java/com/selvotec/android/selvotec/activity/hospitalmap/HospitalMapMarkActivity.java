/*
 * Shows one hospital on a Baidu map and offers route and recentring actions for it. The hospital's
 * integer microdegree coordinates and name arrive as intent extras and go into the static mEndPt,
 * a labelled marker overlay, and the title text. onCreate must set up the shared BMapManager
 * before initMapActivity and the MapView are used. onResume and onPause start and stop the
 * location listener, the location overlay and the manager as a pair. Each location fix updates
 * mylocation and the static mStartPt. Tapping the marker shows a popup whose click, like the route
 * button, starts HospitalMapPlanActivity with the same three extras.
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class HospitalMapMarkActivity extends MapActivity
{
	View								mPopView				= null;
	LocationListener					mLocationListener		= null;
	MyLocationOverlay					mLocationOverlay		= null;
	/**
	 * MapView 是地图主控件
	 */
	private MapView						mMapView				= null;
	private Button						mMapHospitalPlan;
	private Button						mHospitaLocation;
	private Location					mylocation				= null;
	float								latitude;
	float								longitude;
	int									endLatitude;
	int									endLongitude;
	String								hospitalName;
	MKPlanNode							stNode;
	MKPlanNode							enNode;
	/**
	 * Public static, so other classes can read these points without an instance, and their values
	 * outlive this activity; both are in microdegrees.
	 */
	public static GeoPoint				mStartPt				= null;
	public static GeoPoint				mEndPt					= null;

	/**
	 * Does nothing until the location callback has stored a first fix in mylocation.
	 */
	private View.OnClickListener		myLocation				= new View.OnClickListener()
																{
																	@Override
																	public void onClick(View v)
																	{
																		// 尚未定位时不移动地图
																		if (mylocation == null)
																		{
																			return;
																		}
																		// Degrees become integer microdegrees; for example
																		// 31.2304 times 1E6 gives 31230400, and the int cast
																		// drops any fraction toward zero.
																		GeoPoint p = new GeoPoint(
																			(int) (mylocation.getLatitude() * 1E6),
																			(int) (mylocation.getLongitude() * 1E6));
																		mMapView.getController().animateTo(p);
																	}
																};
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Creates and inits the application-wide manager only when none exists yet, so every map
		// screen shares one instance; it must be ready before initMapActivity runs below.
		if (SelvotecApplication.mBMapMan == null)
		{
			SelvotecApplication.mBMapMan = new BMapManager(getApplication());
			SelvotecApplication.mBMapMan.init(SelvotecApplication.mStrKey, null);
		}
		
		// 获取医院地理信息
		endLatitude = getIntent().getExtras().getInt("hospitalLatitude");
		// The launching intent must carry extras, since getExtras is dereferenced at once; a
		// missing int key reads as 0, which would put the hospital at latitude and longitude 0.
		endLongitude = getIntent().getExtras().getInt("hospitalLongitude");
		setContentView(R.layout.layout_hospital_map_mark);
		// 获得医院地理信息
		mEndPt = new GeoPoint(endLatitude, endLongitude);
		
		// 获取医院的名称
		hospitalName = getIntent().getExtras().getString("hospitalName");
		TextView mapPlanHospitalName = (TextView) this.findViewById(R.id.tv_mapPlanHospitalName);
		mapPlanHospitalName.setText(hospitalName);
		
		
		//初始话主view
		// MapView 是地图主控件
		super.initMapActivity(SelvotecApplication.mBMapMan);
		mMapView = (MapView) findViewById(R.id.bmapsPlanView);
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass(); // 打开指南针
		mMapView.getOverlays().add(mLocationOverlay);
		mMapView.setBuiltInZoomControls(true);
		mMapView.getController().setZoom(12);
		mMapView.setBuiltInZoomControls(true);
		
		// 添加弹出View
		mPopView = getLayoutInflater().inflate(R.layout.popview, null);
		// The popup is added with no GeoPoint and stays hidden; onTap later re-anchors it on the
		// tapped marker and shows it.
		mMapView.addView(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
			MapView.LayoutParams.WRAP_CONTENT, null, Gravity.LEFT | Gravity.TOP));
		// 隐藏弹出View，当有弹出时，在显示
		mPopView.setVisibility(View.GONE);
		
		// 添加路径方案
		stNode = new MKPlanNode();
		enNode = new MKPlanNode();
		//地图的下面的规划路径
		mMapHospitalPlan = (Button) findViewById(R.id.map_ListPlan);
		mMapHospitalPlan.setOnClickListener(clickListener);
		//地图下面的医院定位
		mHospitaLocation = (Button) findViewById(R.id.map_hospitalLocation);
		mHospitaLocation.setOnClickListener(clickListener);
		
		// This replaces the overlay created above, which is first switched off and taken out of
		// the overlay list; onPause and onResume act only on this second instance.
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		mMapView.getOverlays().remove(mLocationOverlay);
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);
		
		//定位回调
		mLocationListener = new LocationListener()
		{
			@Override
			public void onLocationChanged(Location location)
			{
				if (location != null)
				{
					latitude = (float) location.getLatitude();
					longitude = (float) location.getLongitude();
					boolean firstFix = mylocation == null;
					mylocation = location;
					// Same microdegree conversion as the my-location button, so the start point
					// matches the scale of mEndPt.
					mStartPt = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
					// Only the first fix centres on the hospital, so later fixes leave a panned
					// map where the user put it.
					if (firstFix)
						mMapView.getController().animateTo(mEndPt);
				}
			}
		};
		// 我的位置
		Button map_mylocation = (Button) findViewById(R.id.map_mylocation);
		map_mylocation.setOnClickListener(myLocation);
		
		//显示到医院
		this.setHospital();
	}
	
	//设置医院图标
	private void setHospital()
	{
		Drawable marker = getResources().getDrawable(R.drawable.iconmarka);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		// setBounds gives the drawable its natural size; OverItemT's constructor then passes it
		// through boundCenterBottom so the icon's bottom centre sits on the hospital point.
		mMapView.getOverlays().add(new OverItemT(marker, HospitalMapMarkActivity.this, mEndPt));
	}
	
	
	@Override
	protected boolean isRouteDisplayed()
	{
		return false;
	}
	
	
	@Override
	protected void onPause()
	{
		// Mirrors onResume in reverse: the listener and overlay are switched off before the
		// manager is stopped.
		SelvotecApplication.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass(); // 关闭指南针
		SelvotecApplication.mBMapMan.stop();
		super.onPause();
	}
	
	
	@Override
	protected void onResume()
	{
		// Registers the listener and enables the overlay before the manager starts, so fixes
		// arriving after start reach mLocationListener.
		SelvotecApplication.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass(); // 打开指南针
		SelvotecApplication.mBMapMan.start();
		super.onResume();
	}

	
	
	
	/**
	 * Holds at most one item, the hospital, and draws its name as text next to the marker; it also
	 * shows and hides the popup on taps.
	 */
	class OverItemT extends ItemizedOverlay<OverlayItem>
	{
		private List<OverlayItem>	mGeoList			= new ArrayList<OverlayItem>();
		private Drawable			marker;
		private Context				mContext;
		private GeoPoint			hospitalGeoPoint	= null;
		
		
		public OverItemT(Drawable marker, Context context, GeoPoint hospitalGeoPoint)
		{
			super(boundCenterBottom(marker));
			this.hospitalGeoPoint = hospitalGeoPoint;
			this.marker = marker;
			mContext = context;
			// With a null point the list stays empty and size() returns 0; populate must come
			// after the list is filled because it reads size() and createItem.
			if (hospitalGeoPoint != null)
			{
				mGeoList.add(new OverlayItem(hospitalGeoPoint, hospitalName, hospitalName));
			}
			populate();
		}
		
		
		@Override
		protected OverlayItem createItem(int index)
		{
			return mGeoList.get(index);
		}
		
		
		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow)
		{

			Projection projection = mapView.getProjection();
			// Text is drawn before super.draw, so markers paint over labels; with a pixel point of
			// (200, 300) the label starts at x 170 with its baseline at y 300.
			for (int index = size() - 1; index >= 0; index--)
			{
				OverlayItem overlayItem = getItem(index);
				// The item's title holds the hospital name, since the constructor passes the name
				// as both title and snippet.
				String title = overlayItem.getTitle();
				// 把经纬度变为本地坐标
				Point point = projection.toPixels(overlayItem.getPoint(), null);
				/**
				 * 直接绘制文字
				 */
				Paint paintText = new Paint();
				paintText.setColor(Color.BLUE);
				paintText.setTextSize(15);
				canvas.drawText(title, point.x - 30, point.y, paintText);
			}
			super.draw(canvas, mapView, shadow);
			boundCenterBottom(marker);
		}
		
		
		@Override
		protected boolean onTap(int index)
		{
			// The popup's click listener is replaced on every tap, so it always refers to the
			// current extras fields.
			setFocus(mGeoList.get(index));
			//点击到医院图标，弹出显示医院名称
			mPopView.findViewById(R.id.tv_pop_info).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(HospitalMapMarkActivity.this, HospitalMapPlanActivity.class);
					intent.putExtra("hospitalLongitude", endLongitude);
					intent.putExtra("hospitalLatitude", endLatitude);
					intent.putExtra("hospitalName", hospitalName);
					startActivity(intent);
				}
			});
			((TextView)mPopView.findViewById(R.id.tv_pop_info)).setText(mGeoList.get(index).getSnippet());
			// Overwrites the shared mEndPt with the tapped item's point, which the
			// hospital-location button later animates to.
			mEndPt = mGeoList.get(index).getPoint();
			// Bottom-centre gravity places the popup just above the marker's point.
			mMapView.updateViewLayout(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, mEndPt, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
			mPopView.setVisibility(View.VISIBLE);
			Toast.makeText(mContext, mGeoList.get(index).getSnippet(), Toast.LENGTH_SHORT).show();
			// Returning true marks the tap as handled by this item.
			return true;
		}
		
		
		@Override
		public boolean onTap(GeoPoint geoTemp, MapView mapView)
		{
			// Hides the popup first; if the superclass routes the tap to an item, onTap(int) shows
			// it again, so only taps off the marker leave it hidden.
			mPopView.setVisibility(View.GONE);
			return super.onTap(geoTemp, mapView);
		}
		
		
		@Override
		public int size()
		{
			return mGeoList.size();
		}
	}

	
	
	/**
	 * Tells the two bottom buttons apart by comparing the clicked view with the stored button
	 * fields.
	 */
	private void buttonProcess(View v)
	{
		// 到医院路线
		if (mMapHospitalPlan.equals(v))
		{
			Intent intent = new Intent(this, HospitalMapPlanActivity.class);
			// Forwards the same keys onCreate read, so the plan screen gets the hospital in the
			// same integer form.
			intent.putExtra("hospitalLongitude", endLongitude);
			intent.putExtra("hospitalLatitude", endLatitude);
			intent.putExtra("hospitalName", hospitalName);
			startActivity(intent);
		}else if(mHospitaLocation.equals(v))//设置医院位置
		{
			// Skips the animation while mEndPt is null.
			if(null != mEndPt)
			mMapView.getController().animateTo(mEndPt);
		}
	}
	
	
	/**
	 * As an instance field initializer this runs during construction, so the listener already
	 * exists when onCreate attaches it, even though it is declared below.
	 */
	private View.OnClickListener	clickListener	= new View.OnClickListener()
											{
												@Override
												public void onClick(View v)
												{
													buttonProcess(v);
												}
											};
}
