/*
 * Binds doctor rows for a hospital. Each row shows three service buttons, shown or hidden by the
 * entity's booking, case and phone flags, plus the name, grade, specialty, four indexes and a
 * logo. The logo comes from the in-memory imageCache, else the file cache, else a default icon
 * shown while a DoctorLogoThread downloads it. The thread decodes and scales the image, adds it to
 * imageCache through DoctorLogoHandler and saves it to the file cache. It then sends a message
 * whose handler calls notifyDataSetChanged, so rows rebind and pick up the image.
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

public class HospitalDoctorAdapter extends SelvotecBaseAdapter {

	private Activity activity;
	private Map<Integer, ImageView> imagesEntry;
	private ImageView logoImageView;
	/**
	 * Side length of a downloaded logo in pixels, computed once at class load: with a
	 * 1080-pixel-wide display, (1080 - 25) / 6 gives 175 after integer division.
	 */
	private static final int IMAGEVIEW_WIDTH_HEIGHT = (EUtil
			.getCurrentDisplayMetrics().widthPixels - 25) / 6;
	private List<DoctorListEntity> doctorEntityList;
	private BitmapDrawable bitmap;
	/**
	 * Logos keyed by doctor id, filled in getResView from the file cache and by downloads through
	 * DoctorLogoHandler.
	 */
	private HashMap<String, BitmapDrawable> imageCache;
	private LinearLayout linearLayout;
	private LinearLayout linnearLayoutEff;
	private LinearLayout linnearLayoutAtt;
	private LinearLayout linnearLayoutVot;
	private LinearLayout linnearLayoutPos;

	/**
	 * Created without a Looper argument, so it runs on the looper of the thread that constructs
	 * the adapter; each message it handles asks the list to redraw.
	 */
	private Handler DoctorLogoHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			HospitalDoctorAdapter.this.notifyDataSetChanged();

			super.handleMessage(msg);
		}
	};

	public HospitalDoctorAdapter(Activity activity, ListView listview,
			View.OnClickListener btnstat1Click,
			View.OnClickListener btnstat2Click,
			View.OnClickListener btnstat3Click,
			View.OnClickListener btnContentClick,
			List<DoctorListEntity> doctorList, PageEntity page, int Id,
			String theme, boolean fetched, boolean senseLogin) {

		this.activity = activity;
		this.senseLogin = senseLogin;
		this.ResLayout = Id;
		super.context = activity;
		this.doctorEntityList = doctorList;
		super.listView = listview;
		super.fetched = fetched;
		super.theme = theme;
		super.page = page;

		EUtil.LogInit(this);

		if (imageCache == null) {
			imageCache = new HashMap<String, BitmapDrawable>();
		}
	}

	/**
	 * Returns how many colon-separated parts the fifth entry has, so "a:b" gives 2; the list needs
	 * at least five entries.
	 */
	public int isHaveData(List<String> mList) {
		return mList.get(4).split(":").length;
	}

	/**
	 * Shows the trimmed third entry, or hides the view when that entry is null or empty.
	 */
	public void ZhichengisHaveData(List<String> mList, TextView textView) {
		String mList2 = mList.get(2);
		if (mList2 != null && !"".equals(mList2) && mList2.length() > 0) {
			textView.setText(mList.get(2).trim());
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	@Override
	public View getResView(int iRepeatCount, View contentView,
			ViewGroup arg1) {

		if (imagesEntry == null)
			imagesEntry = new HashMap<Integer, ImageView>();
		// linearLayout is reused for each of the three button containers, and each ImageButton is
		// tagged with the row's DoctorListEntity only when its container is shown.
		linearLayout = (LinearLayout) contentView
				.findViewById(R.id.ib_doctor_stat1);
		ImageButton ib_doctor_stat1_Img = (ImageButton) linearLayout
				.findViewById(R.id.ib_doctor_stat1_Img);
		if (doctorEntityList.get(iRepeatCount).isBookingOpened()) {
			linearLayout.setVisibility(View.VISIBLE);
			ib_doctor_stat1_Img.setTag(doctorEntityList.get(iRepeatCount));
		} else {
			linearLayout.setVisibility(View.GONE);
		}
		linearLayout = (LinearLayout) contentView
				.findViewById(R.id.ib_doctor_stat2);
		ImageButton ib_doctor_stat2_Img = (ImageButton) linearLayout
				.findViewById(R.id.ib_doctor_stat2_Img);
		if (doctorEntityList.get(iRepeatCount).isCaseOpened()) {
			linearLayout.setVisibility(View.VISIBLE);
			ib_doctor_stat2_Img.setTag(doctorEntityList.get(iRepeatCount));
		} else {
			linearLayout.setVisibility(View.GONE);
		}
		linearLayout = (LinearLayout) contentView
				.findViewById(R.id.ib_doctor_stat3);
		ImageButton ib_doctor_stat3_Img = (ImageButton) linearLayout
				.findViewById(R.id.ib_doctor_stat3_Img);
		if (doctorEntityList.get(iRepeatCount).isPhoneOpened()) {
			linearLayout.setVisibility(View.VISIBLE);
			ib_doctor_stat3_Img.setTag(doctorEntityList.get(iRepeatCount));
		} else {
			linearLayout.setVisibility(View.GONE);
		}

		logoImageView = (ImageView) contentView
				.findViewById(R.id.doctorlist_doctorlogo);
		// Records the logo view bound for each position; a later bind of the same position
		// replaces it.
		imagesEntry.put(iRepeatCount, logoImageView);

		// 医生名
		((TextView) contentView.findViewById(R.id.doctorlist_name))
				.setText(doctorEntityList.get(iRepeatCount).getName());
		// 医生职称
		((TextView) contentView.findViewById(R.id.doctorlist_fullGrade))
				.setText(doctorEntityList.get(iRepeatCount).getFullGrade());
		// 医生所属科室
		((TextView) contentView.findViewById(R.id.doctorlist_detial))
				.setVisibility(View.GONE);
		// 特长
		((TextView) contentView.findViewById(R.id.doctorlist_specialize))
				.setText(doctorEntityList.get(iRepeatCount).getSpecialze());

		// 有效度指数
		String effectIndex = doctorEntityList.get(iRepeatCount)
				.getEffectIndex();
		// 态度指数
		String attitudeIndex = doctorEntityList.get(iRepeatCount)
				.getAttitudeIndex();
		// 投票数
		String goodVoteCount = doctorEntityList.get(iRepeatCount)
				.getGoodVoteCount();
		// 发帖数
		String casePostCount2Week = doctorEntityList.get(iRepeatCount)
				.getCasePostCount2Week();

		linnearLayoutEff = (LinearLayout) contentView
				.findViewById(R.id.doctorlist_effectIndex_tv);
		linnearLayoutAtt = (LinearLayout) contentView
				.findViewById(R.id.doctorlist_attitudeIndex_tv);
		linnearLayoutVot = (LinearLayout) contentView
				.findViewById(R.id.doctorlist_goodVoteCount_tv);
		linnearLayoutPos = (LinearLayout) contentView
				.findViewById(R.id.doctorlist_casePostCount2Week_tv);

		// The four index strings must be non-null because equals is called on them. Only the exact
		// string "0" counts as empty, and when all four are "0" the whole index area is hidden.
		if (effectIndex.equals("0") && attitudeIndex.equals("0")
				&& goodVoteCount.equals("0") && casePostCount2Week.equals("0")) {
			contentView.findViewById(R.id.shuqian).setVisibility(View.GONE);
		} else {
			contentView.findViewById(R.id.shuqian).setVisibility(View.VISIBLE);
			if (!effectIndex.equals("0")) {
				linnearLayoutEff.setVisibility(View.VISIBLE);
				// A value such as "85" is shown as " 85%"; the vote and post counts below get a
				// leading space but no percent sign.
				effectIndex = effectIndex.equals("0") ? "" : " " + effectIndex
						+ "%";
				((TextView) contentView.findViewById(R.id.doctorlist_effectIndex))
						.setText(effectIndex);
			} else {
				linnearLayoutEff.setVisibility(View.GONE);
			}

			if (!attitudeIndex.equals("0")) {
				linnearLayoutAtt.setVisibility(View.VISIBLE);
				attitudeIndex = attitudeIndex.equals("0") ? ""
						: " " + attitudeIndex + "%";
				((TextView) contentView
						.findViewById(R.id.doctorlist_attitudeIndex))
						.setText(attitudeIndex);
			} else {
				linnearLayoutAtt.setVisibility(View.GONE);
			}
			if (!goodVoteCount.equals("0")) {
				linnearLayoutVot.setVisibility(View.VISIBLE);
				goodVoteCount = goodVoteCount.equals("0") ? ""
						: " " + goodVoteCount;
				((TextView) contentView
						.findViewById(R.id.doctorlist_goodVoteCount))
						.setText(goodVoteCount);
			} else {
				linnearLayoutVot.setVisibility(View.GONE);
			}

			if (!casePostCount2Week.equals("0")) {
				linnearLayoutPos.setVisibility(View.VISIBLE);
				casePostCount2Week = casePostCount2Week.equals("0") ? ""
						: " " + casePostCount2Week;
				((TextView) contentView
						.findViewById(R.id.doctorlist_casePostCount2Week))
						.setText(casePostCount2Week);
			} else {
				linnearLayoutPos.setVisibility(View.GONE);
			}
		}

		String doctorId = doctorEntityList.get(iRepeatCount).getId();
		String imgUrl = doctorEntityList.get(iRepeatCount).getLogoUrl();

		// 图片处理
		if (imageCache.get(doctorId) != null) {
			logoImageView.setBackgroundDrawable(imageCache.get(doctorId));
		} else if (imageCache.get(doctorId) == null
				&& null != EUtil.cacheImageDrawableFile(doctorId + ".png",
						"cacheImage")) {
			// A file cache hit is copied into the memory cache, so later binds of this doctor skip
			// the file read.
			imageCache.put(doctorId, EUtil.cacheImageDrawableFile(doctorId
					+ ".png", "cacheImage"));
			logoImageView.setBackgroundDrawable(imageCache.get(doctorId));
		} else {

			logoImageView
					.setBackgroundDrawable(imageCache.get(doctorId) == null ? activity
							.getResources()
							.getDrawable(R.drawable.new_icon_doctor)
							: imageCache.get(doctorId));

			// Each bind that misses both caches starts a new download thread while connected;
			// offline, the default icon stays until a later bind.
			if (EUtil.isConnectInternet()) {
				DoctorLogoThread thread = new DoctorLogoThread(doctorId, imgUrl);
				new Thread(thread).start();
			}

		}

		return contentView;
	}

	@Override
	public int getSourceCount() {

		// A null or empty list reports one row.
		return doctorEntityList == null || doctorEntityList.size() == 0 ? 1
				: doctorEntityList.size();
	}

	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		isNull = doctorEntityList == null || doctorEntityList.size() == 0 ? true
				: false;
		dataSize = doctorEntityList != null ? fetched ? doctorEntityList.size()
				: dataSize : dataSize;
		super.fetched = fetched;

		notifyDataSetChanged();

	}

	@Override
	public void release() {
		doctorEntityList = null;
		bitmap = null;
		imageCache = null;

		EUtil.LogDestroy(this);

	}

	/**
	 * Downloads one doctor's logo; logoName is the doctor id and serves as both the memory cache
	 * key and the file name stem.
	 */
	public class DoctorLogoThread implements Runnable {

		private String logoUrl;
		private String logoName;

		public DoctorLogoThread(String logoName, String logoUrl) {
			this.logoUrl = logoUrl;
			this.logoName = logoName;
		}

		public void run() {
			if (!logoUrl.equals("")) {
				URL url = null;
				InputStream is = null;
				boolean loaded = false;
				try {
					url = new URL(logoUrl);
					URLConnection con;
					con = url.openConnection();

					is = con.getInputStream();

					if (is != null) {
						// 只解码一次，内存缓存与文件缓存共用同一张图
						Bitmap logo = EUtil.resizeBitmap(
								EUtil.clipToSquare(BitmapFactory
										.decodeStream(is)),
								IMAGEVIEW_WIDTH_HEIGHT,
								IMAGEVIEW_WIDTH_HEIGHT);
						// The memory cache is written on the handler's thread, the same thread
						// that reads it; nothing is stored once release() has cleared it.
						final BitmapDrawable drawable = new BitmapDrawable(logo);
						// The cache write is posted to the handler's queue before the redraw
						// message sent below, and messages on one handler run in order, so the
						// image is in the cache when rows rebind.
						DoctorLogoHandler.post(new Runnable() {
							public void run() {
								if (imageCache != null) {
									imageCache.put(logoName, drawable);
								}
							}
						});
						// The file cache is written on this worker thread, so the image stays on
						// disk after release and later adapters find it there.
						EUtil.cacheImageBitmap(logo, logoName + ".png",
								"cacheImage");
						loaded = true;
					}

				} catch (Exception e) {
					// 下载失败时保留默认头像
				} finally {
					// Closes the stream whether decoding succeeded or failed.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// A message is sent only after a successful download, so a failed one keeps the
				// default icon without a redraw.
				if (loaded && DoctorLogoHandler != null) {
					Message msg = new Message();
					DoctorLogoHandler.sendMessage(msg);
				}
			} else {
				// With an empty URL, the default icon is saved under the doctor id, so later binds
				// hit the file cache and start no download.
				EUtil.cacheImageBitmap(EUtil.drawableToBitmap(SelvotecApplication
						.context.getResources()
						.getDrawable(R.drawable.new_icon_doctor)), logoName
						+ ".png", "cacheImage");
			}
		}
	}
}
