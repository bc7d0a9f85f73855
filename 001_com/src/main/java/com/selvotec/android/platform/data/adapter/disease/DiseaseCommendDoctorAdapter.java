/*
 * Binds rows of recommended doctors. Each row has booking, case and phone buttons shown only when
 * the feature is open, plus name, grade, specialty, hospital and faculty. Up to four rating
 * figures are shown only when they are not "0", and the whole rating block is hidden when all four
 * are "0". Doctor logos are looked up in three places: the memory map imageCache keyed by doctor
 * id, then the file id + ".png" under "cacheImage", and otherwise a default icon. In the last
 * case, when online, a DoctorLogoThread is started. The thread downloads, crops and scales the
 * logo, has the handler put it into the map, writes the file, and then sends a message whose
 * notifyDataSetChanged makes getResView bind the logo from the map.
 */
package com.selvotec.android.platform.data.adapter.disease;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.DoctorListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 疾病详细页面推荐专家列表
 * @Details 实现继承listAdapter的方法
 */

public class DiseaseCommendDoctorAdapter extends SelvotecBaseAdapter {

	private List<DoctorListEntity> doctorList;
	/**
	 * This map is keyed by doctor id. The download thread never writes to it directly; it posts
	 * the write to DoctorLogoHandler's thread.
	 */
	private HashMap<String, BitmapDrawable> imageCache;
	/**
	 * Maps a row position to the logo view last bound for it; each bind overwrites the entry.
	 */
	private Map<Integer, ImageView> imagesEntry;
	private DoctorListEntity doctorEntity;
	/**
	 * logoImageView and the layout fields below are scratch values that each getResView call
	 * overwrites.
	 */
	private ImageView logoImageView;
	private Activity activity;
	// 屏幕适配
	private final static int IMAGEVIEW_WIDTH_HEIGHT = (EUtil
			.getCurrentDisplayMetrics().widthPixels - 25) / 6;

	private LinearLayout linearLayout, linnearLayoutEff, linnearLayoutAtt,
			linnearLayoutVot, linnearLayoutPos;

	// 图片下载完成后刷新界面
	private Handler DoctorLogoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each successful download redraws the whole list; getResView then picks the image up
			// from the memory cache.
			DiseaseCommendDoctorAdapter.this.notifyDataSetChanged();
			super.handleMessage(msg);
		}
	};

	public DiseaseCommendDoctorAdapter(Activity activity, ListView listView,
			View.OnClickListener itemOnClick, View.OnClickListener itemOnClick2,
			View.OnClickListener itemOnClick3, List<DoctorListEntity> doctorList,
			PageEntity page, int ResLayout, String theme, boolean fetched,
			boolean senseLogin) {
		super();
		this.activity = activity;
		this.senseLogin = senseLogin;
		this.ResLayout = ResLayout;
		this.context = activity;
		this.doctorList = doctorList;
		this.listView = listView;
		this.fetched = fetched;
		this.theme = theme;
		this.page = page;
		// Instance fields are still null when the constructor runs, so every adapter starts with
		// an empty memory cache. Logos already saved to disk are picked up again by getResView.
		if (null == imageCache) {
			imageCache = new HashMap<String, BitmapDrawable>();
		}

		// LOG初始化
		EUtil.LogInit(this);
	}

	@Override
	public String getNullNotice() {
		return "";
	}

	@Override
	public View getResView(final int position, View convertView, ViewGroup parent) {
		doctorEntity = doctorList.get(position);
		// The map is created lazily when the first row is bound.
		if (null == imagesEntry) {
			imagesEntry = new HashMap<Integer, ImageView>();

		}
		// linearLayout and imageButton are reused in turn for the booking, case and phone slots.
		linearLayout = (LinearLayout) convertView
				.findViewById(R.id.ib_doctor_stat1);
		ImageButton imageButton = (ImageButton) linearLayout
				.findViewById(R.id.ib_doctor_stat1_Img);
		if (doctorList.get(position).isBookingOpened()) {
			linearLayout.setVisibility(View.VISIBLE);
			
			// A visible button carries the row's entity as its tag.
			imageButton.setTag(doctorList.get(position));
		} else{
			// A hidden button keeps whatever tag it had, so on a recycled row it may still hold an
			// earlier entity.
			linearLayout.setVisibility(View.GONE);}
		// 加载病例事件Id
		linearLayout = (LinearLayout) convertView
				.findViewById(R.id.ib_doctor_stat2);
		imageButton = (ImageButton) linearLayout
				.findViewById(R.id.ib_doctor_stat2_Img);
		if (doctorList.get(position).isCaseOpened()) {
			linearLayout.setVisibility(View.VISIBLE);
			imageButton.setTag(doctorList.get(position));
		} else{
			linearLayout.setVisibility(View.GONE);}
		// 加载电话事件Id
		linearLayout = (LinearLayout) convertView
				.findViewById(R.id.ib_doctor_stat3);
		imageButton = (ImageButton) linearLayout
				.findViewById(R.id.ib_doctor_stat3_Img);
		if (doctorList.get(position).isPhoneOpened()) {
			linearLayout.setVisibility(View.VISIBLE);
			
			imageButton.setTag(doctorList.get(position));
		} else{
			linearLayout.setVisibility(View.GONE);
		}
		// 加载图片
		logoImageView = (ImageView) convertView
				.findViewById(R.id.doctorlist_doctorlogo);
		imagesEntry.put(position, logoImageView);
		// 给姓名
		((TextView) convertView.findViewById(R.id.doctorlist_name))
				.setText(doctorList.get(position).getName());
		// 给总分数
		((TextView) convertView.findViewById(R.id.doctorlist_fullGrade))
				.setText(doctorList.get(position).getFullGrade());
		// 给专长
		((TextView) convertView.findViewById(R.id.doctorlist_specialize))
				.setText(doctorList.get(position).getSpecialze());

		// 加医院名称
		((TextView) convertView.findViewById(R.id.doctorlist_detial))
				.setVisibility(View.VISIBLE);
		((TextView) convertView.findViewById(R.id.doctorlist_detial))
				.setText(doctorList.get(position).getHospitalName()
						+ " "
						+ doctorList.get(position)
								.getHospitalFacultyName());
		// 得到推荐索引
		String effectIndex = doctorList.get(position).getEffectIndex();
		String attitudeIndex = doctorList.get(position).getAttitudeIndex();
		String goodVoteCount = doctorList.get(position).getGoodVoteCount();
		String casePostCount2Week = doctorList.get(position)
				.getCasePostCount2Week();
		// 当所有索引为0时隐藏这一区域
		convertView.findViewById(R.id.shuqian).setVisibility(View.VISIBLE);
		linnearLayoutEff = (LinearLayout) convertView
				.findViewById(R.id.doctorlist_effectIndex_tv);
		linnearLayoutAtt = (LinearLayout) convertView
				.findViewById(R.id.doctorlist_attitudeIndex_tv);
		linnearLayoutVot = (LinearLayout) convertView
				.findViewById(R.id.doctorlist_goodVoteCount_tv);
		linnearLayoutPos = (LinearLayout) convertView
				.findViewById(R.id.doctorlist_casePostCount2Week_tv);
		// All four values are compared as strings, so "0" hides a figure but "0.0" or "00" would
		// not.
		if (effectIndex.equals("0") && attitudeIndex.equals("0")
				&& goodVoteCount.equals("0")
				&& casePostCount2Week.equals("0")) {
			convertView.findViewById(R.id.shuqian).setVisibility(View.GONE);
		} else {
			// 不为0的情况将数据显示在界面上。
			convertView.findViewById(R.id.shuqian).setVisibility(View.VISIBLE);
			// 疗效索引
			if (!effectIndex.equals("0")) {
				// Example: effectIndex "85" is shown as " 85%".
				linnearLayoutEff.setVisibility(View.VISIBLE);
				((TextView) convertView
						.findViewById(R.id.doctorlist_effectIndex))
						.setText(effectIndex.equals("0") ? "" : " "
								+ effectIndex + "%");
			} else {
				linnearLayoutEff.setVisibility(View.GONE);
			}

			// 态度索引
			if (!attitudeIndex.equals("0")) {
				linnearLayoutAtt.setVisibility(View.VISIBLE);
				((TextView) convertView
						.findViewById(R.id.doctorlist_attitudeIndex))
						.setText(attitudeIndex.equals("0") ? "" : " "
								+ attitudeIndex + "%");
			} else {
				linnearLayoutAtt.setVisibility(View.GONE);
			}

			// 顶
			if (!goodVoteCount.equals("0")) {
				// Vote and post counts have no percent sign. For example, goodVoteCount "12" is
				// shown as " 12".
				linnearLayoutVot.setVisibility(View.VISIBLE);
				((TextView) convertView
						.findViewById(R.id.doctorlist_goodVoteCount))
						.setText(goodVoteCount.equals("0") ? "" : " "
								+ goodVoteCount);
			} else {
				linnearLayoutVot.setVisibility(View.GONE);
			}

			// 贴数
			if (!casePostCount2Week.equals("0")) {
				linnearLayoutPos.setVisibility(View.VISIBLE);
				((TextView) convertView
						.findViewById(R.id.doctorlist_casePostCount2Week))
						.setText(casePostCount2Week.equals("0") ? "" : " "
								+ casePostCount2Week);
			} else {
				linnearLayoutPos.setVisibility(View.GONE);
			}
		}
		// The doctor id is both the memory-cache key and the base of the cache file name.
		String key = doctorList.get(position).getId();
		String logoUrl = doctorList.get(position).getLogoUrl();
		if (imageCache.get(key) != null) {
			logoImageView.setBackgroundDrawable(imageCache.get(key));
		} else if (null == imageCache.get(key)
				&& EUtil.cacheImageDrawableFile(key + ".png", "cacheImage") != null) {
			imageCache.put(key,
					EUtil.cacheImageDrawableFile(key + ".png", "cacheImage"));
			logoImageView.setBackgroundDrawable(imageCache.get(key));
		} else {
			// In this branch the map has no entry, so the default doctor icon is always the one
			// chosen.
			logoImageView.setBackgroundDrawable(null == imageCache.get(key) ? activity
					.getResources().getDrawable(R.drawable.new_icon_doctor)
					: imageCache.get(key));

			// Offline, the default icon stays and no download starts; the next bind checks again.
			// Nothing records a download in progress, so each bind that misses both caches starts
			// another thread.
			if (EUtil.isConnectInternet()) {
				Thread logothread = new Thread(new DoctorLogoThread(key, logoUrl));
				logothread.start();
			}
		}
		return convertView;
	}

	/**
	 * 得到返回数据列表的大小值
	 */
	public int getSourceCount() {
		return (null == doctorList || 0 == doctorList.size()) ? 1 : doctorList
				.size();
	}

	/**
	 * 根据获取状态更新数据大小并通知数据变化
	 * 
	 * @param fetched
	 */
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		this.isNull = (null == doctorList || 0 == doctorList.size()) ? true
				: false;
		this.dataSize = (null != doctorList) ? (fetched ? doctorList.size()
				: dataSize) : dataSize;
		this.fetched = fetched;
		this.notifyDataSetChanged();
	}

	/**
	 * 实现成员方法，释放内存
	 */
	@Override
	public void release() {
		// The memory cache and handler are kept, so a download still running can deliver its
		// refresh message after release.
		doctorEntity = null;
		doctorList = null;
		logoImageView = null;
		EUtil.LogDestroy(this);

	}

	/**
	 * @Description 继承Runnable接口，用于得到图片
	 */
	public class DoctorLogoThread implements Runnable {
		private String logoName, logoUrl;
		private Bitmap bitmap;

		/**
		 * logoName is the doctor id, which is used as the cache key and as the file name.
		 */
		public DoctorLogoThread(String logoName, String logoUrl) {
			this.logoUrl = logoUrl;
			this.logoName = logoName;

		}

		@Override
		public void run() {
			// 从网络上得到图片并缓存到本地
			if (logoUrl.equals("")) {
				// An empty URL writes the default icon to the file cache under this id, so the
				// next bind finds a file. No refresh message is sent from this path.
				EUtil.cacheImageBitmap(EUtil
						.drawableToBitmap(SelvotecApplication.context
								.getResources().getDrawable(
										R.drawable.new_icon_doctor)), logoName
						+ ".png", "cacheImage");
			} else {
				InputStream in = null;
				boolean loaded = false;
				try {
					URL url = new URL(logoUrl);
					URLConnection connection = url.openConnection();
					in = connection.getInputStream();
					if (in != null) {
						// 得到网络上用户头像，裁剪成正方形并缩放
						Bitmap bm = BitmapFactory.decodeStream(in);
						// The logo is cropped to a square and scaled to (screen width - 25) / 6.
						// Example: on a 720-pixel screen that is 115 pixels.
						bitmap = EUtil.clipToSquare(bm);
						bitmap = EUtil.resizeBitmap(bitmap,
								IMAGEVIEW_WIDTH_HEIGHT,
								IMAGEVIEW_WIDTH_HEIGHT);
						// The map is written on the UI thread, where getResView also reads it.
						final BitmapDrawable drawable = new BitmapDrawable(bitmap);
						DoctorLogoHandler.post(new Runnable() {
							@Override
							public void run() {
								imageCache.put(logoName, drawable);
							}
						});
						// loaded becomes true only after a decoded image was handed to the
						// handler. Only then is the refresh message sent below.
						loaded = true;
						// 将头像写进缓存文件
						EUtil.cacheImageBitmap(bitmap, logoName + ".png",
								"cacheImage");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// This clears only the field; the drawable posted above still holds the
					// bitmap.
					bitmap = null;
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// The post and this message go to the same handler queue in that order, so the map
				// already holds the logo when notifyDataSetChanged runs.
				if (null != DoctorLogoHandler && loaded) {
					Message message = new Message();
					DoctorLogoHandler.sendMessage(message);
				}
			}
		}

	}
}
