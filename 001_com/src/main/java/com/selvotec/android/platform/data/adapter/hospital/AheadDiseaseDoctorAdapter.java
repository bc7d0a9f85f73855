/*
 * Lists doctors, plus a trailing row naming how many more entries the next page holds when
 * pageInfo reports one. Each doctor row is inflated fresh and shows only the booking, case and
 * phone controls that are open, four stat fields unless all are "0", and a logo. The logo comes
 * from the in-memory imageCache, then from the "cacheImage" file cache, or else a default icon is
 * shown and a DoctorLogoThread downloads it. That thread crops and resizes the image, posts the
 * cache write to the handler's thread, saves it to file and sends a message whose handler calls
 * notifyDataSetChanged, so the redraw finds the logo in memory.
 */
package com.selvotec.android.platform.data.adapter.hospital;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.entity.DoctorListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接台设置可接医生列表接口
 * AheadDiseaseDoctorAdapter,BaseAdapter,ReleaseObj
 */

public class AheadDiseaseDoctorAdapter extends BaseAdapter implements ReleaseObj {

	private List<DoctorListEntity> doctorListEntity;
	private PageEntity pageInfo;
	private ImageView logoImageView;
	private Activity activity;
	/**
	 * Row position to the logo view most recently created for that row.
	 */
	private Map<Integer, ImageView> imagesEntry;
	/**
	 * Reused for each of the three service containers while building a row.
	 */
	private LinearLayout linearLayout;

	/**
	 * 构造函数    AheadDiseaseDoctorAdapter
	 * @param activity
	 * @param doctorListEntity
	 * @param pageInfo
	 */
	public AheadDiseaseDoctorAdapter(Activity activity,List<DoctorListEntity> doctorListEntity,PageEntity pageInfo) {
		// imageCache is declared without an initializer, so it is null here and the map is created
		// for this adapter.
		if(imageCache == null){     
			imageCache = new HashMap<String,BitmapDrawable>();
		}
		this.activity = activity;
		this.doctorListEntity = doctorListEntity;
		this.pageInfo = pageInfo;
		EUtil.LogInit(this);
	}

	@Override
	public int getCount() {
		// Empty or null data counts no rows, so getView is never asked for a doctor that
		// isn't there.
		if (doctorListEntity == null || doctorListEntity.size() == 0) {
			return 0;
		} else {
			// pageInfo must be non-null once the list has entries; 20 doctors with a next page
			// give 21 rows.
			return doctorListEntity.size() + (pageInfo.isNextPage()?1:0);
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		// The row at index size() exists only while a next page is reported, which matches
		// getCount.
		if (pageInfo.isNextPage() && position == doctorListEntity.size()) {
			v = activity.getLayoutInflater().inflate(R.layout.item_tv_null, null);
			
			((TextView) v).setText("点击这里获取下" + pageInfo.nextPageSize() + "条信息");
			((TextView) v).setId(-1); 
		}
		else
		{
			// A new row on every call means the GONE settings below always start from the layout's
			// defaults and never need undoing.
			v = activity.getLayoutInflater().inflate(R.layout.item_doctorlist, null);
			//imagesEntry 用来操作图片
			if (imagesEntry == null) {
				imagesEntry = new HashMap<Integer, ImageView>();
			}
			
			//接台设置选项的显示
			//预约、图文、电话选项按是否开通显示，并设置IB的tag值
			linearLayout = (LinearLayout)v.findViewById(R.id.ib_doctor_stat1);
			ImageButton ibDoctor1  = (ImageButton)linearLayout.findViewById(R.id.ib_doctor_stat1_Img);
			if(doctorListEntity.get(position).isBookingOpened()){
				linearLayout.setVisibility(View.VISIBLE);
				// The tag stores this row's doctor entity on the button.
				ibDoctor1.setTag(doctorListEntity.get(position));
			}
			else
			{linearLayout.setVisibility(View.GONE);}

			linearLayout = (LinearLayout)v.findViewById(R.id.ib_doctor_stat2);
			ImageButton ibDoctor2  = (ImageButton)linearLayout.findViewById(R.id.ib_doctor_stat2_Img);
			if(doctorListEntity.get(position).isCaseOpened()){
				linearLayout.setVisibility(View.VISIBLE);
				ibDoctor2.setTag(doctorListEntity.get(position));
			}
			else
			{linearLayout.setVisibility(View.GONE);}

			linearLayout = (LinearLayout)v.findViewById(R.id.ib_doctor_stat3);
			ImageButton ibDoctor3  = (ImageButton)linearLayout.findViewById(R.id.ib_doctor_stat3_Img);
			if(doctorListEntity.get(position).isPhoneOpened()){
				linearLayout.setVisibility(View.VISIBLE);
				ibDoctor3.setTag(doctorListEntity.get(position));
			}
			else
			{linearLayout.setVisibility(View.GONE);}


			logoImageView = (ImageView) v.findViewById(R.id.doctorlist_doctorlogo);
			imagesEntry.put(position, logoImageView);

			((TextView) v.findViewById(R.id.doctorlist_name)).setText(doctorListEntity.get(position).getName());
			((TextView) v.findViewById(R.id.doctorlist_fullGrade)).setText(doctorListEntity.get(position).getFullGrade()); 
			((TextView) v.findViewById(R.id.doctorlist_detial)).setVisibility(View.GONE);
			((TextView) v.findViewById(R.id.doctorlist_specialize)).setText(doctorListEntity.get(position).getSpecialze());

			String effectIndex = doctorListEntity.get(position).getEffectIndex();
			String attitudeIndex = doctorListEntity.get(position).getAttitudeIndex();
			String goodVoteCount = doctorListEntity.get(position).getGoodVoteCount();
			String casePostCount2Week = doctorListEntity.get(position).getCasePostCount2Week();

			// Each of the four stat strings must be non-null for these equals calls; when all four
			// are "0" the whole stat block is hidden.
			if(effectIndex.equals("0") && attitudeIndex.equals("0") && goodVoteCount.equals("0") && casePostCount2Week.equals("0"))
			{
				v.findViewById(R.id.shuqian).setVisibility(View.GONE);
			}else
			{
				if(!effectIndex.equals("0")){
					((TextView) v.findViewById(R.id.doctorlist_effectIndex)).setText(effectIndex.equals("0")?"":" "+effectIndex+"%");
				}else
				{
					v.findViewById(R.id.doctorlist_effectIndex_tv).setVisibility(View.GONE);
				}       
				if(!attitudeIndex.equals("0")){
					((TextView) v.findViewById(R.id.doctorlist_attitudeIndex)).setText(attitudeIndex.equals("0")?"":" "+attitudeIndex+"%");
				}else
				{
					v.findViewById(R.id.doctorlist_attitudeIndex_tv).setVisibility(View.GONE);
				}
				if(!goodVoteCount.equals("0")){
					((TextView) v.findViewById(R.id.doctorlist_goodVoteCount)).setText(goodVoteCount.equals("0")?"":" "+goodVoteCount);
				}else
				{
					v.findViewById(R.id.doctorlist_goodVoteCount_tv).setVisibility(View.GONE);
				}
				if(!casePostCount2Week.equals("0")){
					((TextView) v.findViewById(R.id.doctorlist_casePostCount2Week)).setText(casePostCount2Week.equals("0")?"":" "+casePostCount2Week);
				}
				else
				{
					v.findViewById(R.id.doctorlist_casePostCount2Week_tv).setVisibility(View.GONE);
				}
			}

			//处理头像资源
			String docId = doctorListEntity.get(position).getId();
			String logoUrl = doctorListEntity.get(position).getLogoUrl();

			//图片缓存
			if ((imageCache.get(docId)) != null) {
				logoImageView.setBackgroundDrawable(imageCache.get(docId));
			}else if(imageCache.get(docId) == null && EUtil.cacheImageDrawableFile(docId+".png","cacheImage") != null )
			{
				// A file hit is copied into memory, so the next redraw of this row skips the file
				// read.
				imageCache.put(docId,EUtil.cacheImageDrawableFile(docId+".png","cacheImage"));
				logoImageView.setBackgroundDrawable(imageCache.get(docId));
			}
			else {
				if (imageCache.get(docId) == null) {
					logoImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.new_icon_doctor));
				}	else {
					logoImageView.setBackgroundDrawable(imageCache.get(docId)); 
				}	
				// The download runs only when EUtil reports a connection; each getView call for a
				// row whose logo is not yet cached starts a new thread.
				if (EUtil.isConnectInternet()) {
					new Thread(new DoctorLogoThread(docId,logoUrl)).start();					
				}
			}
		}
		return v;
	}

	@Override
	public void release() {
		// Only the cache is dropped; a download still running checks for null before writing to
		// it.
		this.imageCache = null;
	} 

	/**
	 * Doctor id to decoded logo; read in getView and written through the handler's thread.
	 */
	private HashMap<String,BitmapDrawable> imageCache;
	//图片适配大小	
	private static final int IMAGEVIEW_WIDTH_HEIGHT = (EUtil.getCurrentDisplayMetrics().widthPixels - 25)/6; 
	/**
	 * logoName is the doctor id, which keys both the memory cache and the file name.
	 */
	public class DoctorLogoThread implements Runnable {  
		private String logoUrl,logoName;

		public DoctorLogoThread(String logoName,String logoUrl) {
			this.logoUrl = logoUrl;
			this.logoName = logoName;
		}

		@Override
		public void run() {
			// An empty URL writes the default icon to the file cache under this id and sends no
			// refresh.
			if (logoUrl.equals("")) {
				EUtil.cacheImageBitmap(EUtil.drawableToBitmap(SelvotecApplication.context.getResources().getDrawable(R.drawable.new_icon_doctor)), logoName+".png", "cacheImage");
			} else {		
				InputStream cacheStream = null;
				boolean loaded = false;
				try {
					cacheStream = new URL(logoUrl).openConnection().getInputStream();
					if (cacheStream != null) {
						// 流只能读取一次，解码后的图片同时用于内存缓存和文件缓存
						Bitmap logoBitmap = EUtil.resizeBitmap(EUtil.clipToSquare(BitmapFactory.decodeStream(cacheStream)), IMAGEVIEW_WIDTH_HEIGHT, IMAGEVIEW_WIDTH_HEIGHT);
						final BitmapDrawable bitDraw = new BitmapDrawable(logoBitmap);
						// imageCache is a plain HashMap, so it is written only on the UI thread,
						// which also reads it.
						DoctorLogoHandler.post(new Runnable() {
							@Override
							public void run() {
								if (imageCache != null) {
									imageCache.put(logoName, bitDraw);
								}
							}
						});
						// The file copy is written on this background thread, separately from the
						// posted memory write.
						EUtil.cacheImageBitmap(logoBitmap, logoName+".png", "cacheImage");
						loaded = true;
					}
				} catch (Exception e) {
				}finally{
					if(cacheStream != null){
						try {
							cacheStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// Only a successful download triggers a refresh, so a failing logo doesn't
				// start another download through the redraw.
				if(loaded && DoctorLogoHandler != null)
				{
					Message msg = new Message();
					DoctorLogoHandler.sendMessage(msg);
				}
			}

		}
	}
	/**
	 * Created without a Looper, this Handler runs on the looper of the thread that builds the
	 * adapter; both the posted cache write and the refresh message are handled there, in the order
	 * they were queued.
	 */
	private Handler DoctorLogoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Redraws the list, so getView now finds the downloaded logo in imageCache.
			notifyDataSetChanged();	
			super.handleMessage(msg);
		}
	};
}
