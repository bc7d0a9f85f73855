/*
 * Binds a mixed list of search results (section-title strings, hospitals, doctors, diseases and
 * faculties) to list rows by testing each item's runtime type and inflating a matching layout.
 * getResView hands every position to bingDataViewByObject, while section and postionParams apply
 * the same type tests to give a row a category number and its id and name. Doctor logos are looked
 * up first in an in-memory map keyed by doctor id, then in a file cache. Otherwise a background
 * DoctorLogoThread downloads the logo, squares and resizes it, stores it in both caches, and sends
 * a message whose handler calls notifyDataSetChanged so the rows redraw. release nulls the list
 * and the memory map; the download thread checks the map for null before storing into it.
 */
package com.selvotec.android.platform.data.adapter.search;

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
import com.selvotec.android.platform.data.entity.SearchDiseaseEntity;
import com.selvotec.android.platform.data.entity.SearchHospitalEntity;
import com.selvotec.android.platform.data.entity.SearchHospitalFacultyEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果Adapter
 * 
 */
public class SearchAdapter extends SelvotecBaseAdapter {
	// 环境变量====================================================================
	private Map<Integer, ImageView> imagesEntry;
	/**
	 * Logo edge in pixels: screen width minus 25, divided by 6 with integer division, so a 480 px
	 * wide screen gives (480-25)/6 = 75. It is computed once, when the class loads.
	 */
	private static final int IMAGEVIEW_WIDTH_HEIGHT=(EUtil.getCurrentDisplayMetrics().widthPixels-25)/6;
	private LinearLayout linearLayout;
	private LinearLayout linnearLayoutEff;
	private LinearLayout linnearLayoutAtt;
	private ImageView logoImageView;
	private LinearLayout linnearLayoutVot;
	private LinearLayout linnearLayoutPos;
	/**
	 * Rows in display order. The class of each element decides its layout, its section number and
	 * its params.
	 */
	private List<Object> searchData;
	private List<String> params;
	private Activity activity;
	/**
	 * Maps doctor id to its scaled logo. Only the eight-argument constructor creates it and
	 * release sets it to null. Download threads write to it only through a handler post, never
	 * directly.
	 */
	private HashMap<String, BitmapDrawable> imageCache;
	// 构造函数=============================================================================================
	// 默认的构造
	public SearchAdapter(Activity activity, ListView listView,List<Object> searchData,
			PageEntity page, int ResLayout, String theme, boolean fetched) {
		this.activity = activity;
		this.ResLayout = ResLayout;
		this.context = activity;
		this.searchData = searchData;
		this.listView = listView;
		this.fetched = fetched;
		this.theme = theme;
		this.page = page;
		EUtil.LogInit(this);
	}
	/**
	 * Delegates to the seven-argument constructor first, then records senseLogin and creates the
	 * logo map.
	 */
	public SearchAdapter(Activity activity, ListView listView,List<Object> searchData,
			PageEntity page, int ResLayout, String theme, boolean fetched,boolean senseLogin) {
		this(activity, listView, searchData, page, ResLayout, theme, fetched);
		this.senseLogin=senseLogin;
		if(imageCache==null){
			 imageCache = new HashMap<String, BitmapDrawable>();
		}

	}
	// 各种适配数据界面的方法==================================================================================

	@Override
	public String getNullNotice() {
		return "无搜索结果";
	}

	/**
	 * Each matching branch inflates a fresh layout and replaces view. The view passed in is
	 * therefore returned only when the item matches none of the tested types.
	 */
	@SuppressWarnings("deprecation")
	private View bingDataViewByObject(View view, Object obj, int position) {
		// 标题区======================================================================================
		if (searchData.get(position) instanceof String) {
			view = context.getLayoutInflater().inflate(R.layout.item_section_title, null);
			((TextView) view).setText(searchData.get(position).toString());
		}
		// 医院区============================================================================================
		if (obj instanceof SearchHospitalEntity) {
			view = context.getLayoutInflater().inflate(R.layout.item_hospital, null);				
			((TextView) view.findViewById(R.id.hospital_name))
					.setText(((SearchHospitalEntity) obj).getName());
			// A null or empty featured-faculties string hides that TextView rather than showing a
			// blank line.
			if(((SearchHospitalEntity) obj).getFeaturedFaculties() == null||((SearchHospitalEntity) obj).getFeaturedFaculties().length() ==0){
				((TextView) view.findViewById(R.id.hospital_featuredFaculties)).setVisibility(View.GONE);
			}else{
				((TextView) view.findViewById(R.id.hospital_featuredFaculties))
						.setText(((SearchHospitalEntity) obj).getFeaturedFaculties());
			}

		}
		// 医生区================================================================================================================
		if (obj instanceof DoctorListEntity) {
			view = context.getLayoutInflater().inflate(R.layout.item_doctorlist, null,true);
			// Created lazily on the first doctor row. It maps each position to the logo ImageView
			// last bound there.
			if (imagesEntry == null) {
				imagesEntry = new HashMap<Integer, ImageView>();
			}
			// 预约,个案,电话,控制显示信息区域
			linearLayout = (LinearLayout) view.findViewById(R.id.ib_doctor_stat1);
			// Each of the three action areas is shown only when the matching flag is on. Only a
			// visible button gets the entity as its tag.
			ImageButton ib1 = (ImageButton) linearLayout.findViewById(R.id.ib_doctor_stat1_Img);
			if (((DoctorListEntity) obj).isBookingOpened()) {
				linearLayout.setVisibility(View.VISIBLE);
				ib1.setTag(((DoctorListEntity) obj));
			} else {
				linearLayout.setVisibility(View.GONE);
			}

			linearLayout = (LinearLayout) view.findViewById(R.id.ib_doctor_stat2);
			ImageButton ib2 = (ImageButton) linearLayout.findViewById(R.id.ib_doctor_stat2_Img);
			if (((DoctorListEntity) obj).isCaseOpened()) {
				linearLayout.setVisibility(View.VISIBLE);
				ib2.setTag(((DoctorListEntity) obj));
			} else {
				linearLayout.setVisibility(View.GONE);
			}

			linearLayout = (LinearLayout) view.findViewById(R.id.ib_doctor_stat3);
			ImageButton ib3 = (ImageButton) linearLayout.findViewById(R.id.ib_doctor_stat3_Img);
			if (((DoctorListEntity) obj).isPhoneOpened()) {
				linearLayout.setVisibility(View.VISIBLE);
				ib3.setTag(((DoctorListEntity) obj));
			} else {
				linearLayout.setVisibility(View.GONE);
			}

			logoImageView = (ImageView) view
					.findViewById(R.id.doctorlist_doctorlogo);

			// Binding the same position again replaces the earlier ImageView for that position.
			imagesEntry.put(position, logoImageView);

			((TextView) view.findViewById(R.id.doctorlist_name))
					.setText(((DoctorListEntity) obj).getName());
			((TextView) view.findViewById(R.id.doctorlist_fullGrade))
					.setText(((DoctorListEntity) obj).getFullGrade());
			((TextView) view.findViewById(R.id.doctorlist_detial)).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.doctorlist_detial))
					.setText(((DoctorListEntity) obj)
							.getHospitalName()
							+ " "
							+ ((DoctorListEntity) obj)
									.getHospitalFacultyName());

			((TextView) view.findViewById(R.id.doctorlist_specialize))
					.setText(((DoctorListEntity) obj).getSpecialze());

			// All four statistics arrive as strings and are compared with "0". A null value would
			// throw NullPointerException at the comparison below.
			String effective = ((DoctorListEntity) obj).getEffectIndex();
			String mostattitude = ((DoctorListEntity) obj).getAttitudeIndex();
			String show = ((DoctorListEntity) obj).getGoodVoteCount();
			String hand = ((DoctorListEntity) obj).getCasePostCount2Week();

			view.findViewById(R.id.shuqian).setVisibility(View.VISIBLE);

			linnearLayoutEff = (LinearLayout) view.findViewById(R.id.doctorlist_effectIndex_tv);
			linnearLayoutAtt = (LinearLayout) view.findViewById(R.id.doctorlist_attitudeIndex_tv);
			linnearLayoutVot = (LinearLayout) view.findViewById(R.id.doctorlist_goodVoteCount_tv);
			linnearLayoutPos = (LinearLayout) view.findViewById(R.id.doctorlist_casePostCount2Week_tv);
			// When all four are "0", the whole stats block is hidden. Otherwise each non-zero stat
			// is shown on its own: an effect index of "87" shows " 87%" and a vote count of "12"
			// shows " 12".
			if (effective.equals("0") && mostattitude.equals("0")
					&& show.equals("0") && hand.equals("0")) {
				view.findViewById(R.id.shuqian).setVisibility(View.GONE);
			} else {
				view.findViewById(R.id.shuqian).setVisibility(View.VISIBLE);
				// 疗效
				if (!effective.equals("0")) {
					linnearLayoutEff.setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.doctorlist_effectIndex))
							.setText(effective.equals("0") ? ""
									: (" " + effective + "%"));
				} else {
					linnearLayoutEff.setVisibility(View.GONE);
				}

				// 态度
				if (!mostattitude.equals("0")) {
					linnearLayoutAtt.setVisibility(View.VISIBLE);
					((TextView) view
							.findViewById(R.id.doctorlist_attitudeIndex))
							.setText(mostattitude.equals("0") ? ""
									: (" " + mostattitude + "%"));
				} else {
					linnearLayoutAtt.setVisibility(View.GONE);
				}
				// 投票数
				if (!show.equals("0")) {
					linnearLayoutVot.setVisibility(View.VISIBLE);
					((TextView) view
							.findViewById(R.id.doctorlist_goodVoteCount))
							.setText(show.equals("0") ? "" : (" " + show));
				} else {
					linnearLayoutVot.setVisibility(View.GONE);
				}
				// 两周内回复数
				if (!hand.equals("0")) {
					linnearLayoutPos.setVisibility(View.VISIBLE);
					((TextView) view
							.findViewById(R.id.doctorlist_casePostCount2Week))
							.setText(hand.equals("0") ? "" : (" " + hand));
				} else {
					linnearLayoutPos.setVisibility(View.GONE);
				}
			}

			String doc_id = ((DoctorListEntity) obj).getId();
			String logo_url = ((DoctorListEntity) obj).getLogoUrl();
			// The lookup has three levels: the memory map, then the file cacheImage/<id>.png
			// (copied into the map on a hit), then the default icon plus a download.
			if (imageCache.get(doc_id) != null) {
				logoImageView
						.setBackgroundDrawable(imageCache.get(doc_id));
			} else if (imageCache.get(doc_id) == null
					&& EUtil.cacheImageDrawableFile(
							doc_id + ".png", "cacheImage") != null) {
				imageCache.put(doc_id, EUtil
						.cacheImageDrawableFile(doc_id + ".png",
								"cacheImage"));
				logoImageView
						.setBackgroundDrawable(imageCache.get(doc_id));
			} else {
				// Reaching this branch means the map had no entry, so the default doctor icon is
				// shown until a finished download triggers a redraw.
				logoImageView
						.setBackgroundDrawable(imageCache.get(doc_id) == null ? activity
								.getResources().getDrawable(
										R.drawable.new_icon_doctor)
								: imageCache.get(doc_id));
				// 连上网络时开启线程下载头像
				if (EUtil.isConnectInternet()) {
					// A new thread is started on every bind of an uncached doctor while online.
					// Scrolling a row back into view before its download ends starts another
					// thread for the same id.
					Thread logourl = new Thread(new DoctorLogoThread(doc_id,logo_url));
					logourl.start();
				}
			}
		}
		// 疾病区
		if (obj instanceof SearchDiseaseEntity) {
			context.getLayoutInflater().inflate(R.layout.item_search_disease, null,true);
			view = context.getLayoutInflater().inflate(R.layout.item_search_disease, null);
			((TextView) view.findViewById(R.id.tv_search_disease_name))
					.setText(((SearchDiseaseEntity) obj).getName());
			((TextView) view.findViewById(R.id.tv_search_disease_hospitalCount))
					.setText(((SearchDiseaseEntity) obj).getHospitalCount());
			((TextView) view.findViewById(R.id.tv_search_disease_doctorCount))
					.setText(((SearchDiseaseEntity) obj).getDoctorCount());
		}
		// 科室区
		if (obj instanceof SearchHospitalFacultyEntity) {
			view = context.getLayoutInflater().inflate(R.layout.item_faculty, null,true);
			((TextView) view.findViewById(R.id.faculty_name))
					.setText(((SearchHospitalFacultyEntity) obj).getName());
			((TextView) view.findViewById(R.id.faculty_detail))
					.setText(((SearchHospitalFacultyEntity) obj)
							.getVoteDiseases());

		}
		return view;
	}

	@Override
	public View getResView(int position, View v, ViewGroup arg2) {
		// The item is passed alongside its position, so both the position test and the type tests
		// in bingDataViewByObject see the same element.
		return bingDataViewByObject(v, searchData.get(position), position);
	}

	@Override
	public int getSourceCount() {

		// Reports one row instead of zero when the list is null or empty, so the list always has a
		// row to render.
		return ((searchData == null || searchData.size() == 0) ? 1 : searchData.size());
	}

	@Override
	public void release() {
		// After this call, pending download posts skip their store because they check imageCache
		// for null. section also returns 0 for the null list.
		searchData = null;
		imageCache = null;
		EUtil.LogDestroy(this);
	}

	/**
	 * Returns 0 for an empty list, for a position past the data while more pages exist, and for
	 * titles or unknown types. It returns 1 to 4 for hospital, doctor, disease and faculty. For
	 * example, with 10 items and a next page, position 10 gives 0. Without a next page, position
	 * must be below the list size.
	 */
	public int section(int position) {
		if ((searchData == null || searchData.size() == 0)
				|| (page.isNextPage() && position >= searchData.size())) {
			return 0;
		}
		if (searchData.get(position) instanceof SearchHospitalEntity) {
			return 1;
		}
		if (searchData.get(position) instanceof DoctorListEntity) {
			return 2;
		}
		if (searchData.get(position) instanceof SearchDiseaseEntity) {
			return 3;
		}
		if (searchData.get(position) instanceof SearchHospitalFacultyEntity) {
			return 4;
		}
		return 0;

	}

	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		// dataSize changes only when fetched is true and the list exists. A call with fetched
		// false keeps the old count and only updates isNull and the flag before refreshing.
		isNull = (searchData == null) || (searchData.size() == 0);
		dataSize = ((searchData == null) ? dataSize : (fetched ? searchData.size() : dataSize));
		this.fetched = fetched;
		notifyDataSetChanged();
	}


	/**
	 * Returns null for title rows. Any other row gets a new two-element list of id and name,
	 * except diseases, which use getKey in place of id. Unknown types give an empty list. Each
	 * call replaces the params field.
	 */
	public List<String> postionParams(int position) {
		if (searchData.get(position) instanceof String) {
			return null;
		} else {
			params = new ArrayList<String>();
			if (searchData.get(position) instanceof SearchHospitalEntity) {
				params.add(((SearchHospitalEntity) searchData.get(position)).getId());
				params.add(((SearchHospitalEntity) searchData.get(position)).getName());
			}
			if (searchData.get(position) instanceof DoctorListEntity) {
				params.add(((DoctorListEntity) searchData.get(position)).getId());
				params.add(((DoctorListEntity) searchData.get(position)).getName());
			}
			if (searchData.get(position) instanceof SearchDiseaseEntity) {
				params.add(((SearchDiseaseEntity) searchData.get(position)).getKey());
				params.add(((SearchDiseaseEntity) searchData.get(position)).getName());
			}
			if (searchData.get(position) instanceof SearchHospitalFacultyEntity) {
				params.add(((SearchHospitalFacultyEntity) searchData.get(position)).getId());
				params.add(((SearchHospitalFacultyEntity) searchData.get(position)).getName());
			}
			return params;
		}
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the adapter. Any
	 * message sent to it redraws the whole list.
	 */
	private Handler DoctorLogoHandler = new Handler() {
		 @Override  
	     public void handleMessage(Message msg) {
	      SearchAdapter.this.notifyDataSetChanged();
	      super.handleMessage(msg);  
	     }
	};
	public class DoctorLogoThread implements Runnable {
		private String logoUrl;
		private String logoName;

		public DoctorLogoThread(String docId, String logoUrl) {
			this.logoUrl = logoUrl;
			this.logoName = docId;
		}

		public void run() {
			// An empty URL writes the default icon into the file cache under the doctor id. Later
			// binds then find the file and start no download.
			if (!logoUrl.equals("")) {

				boolean loaded = false;
				InputStream is = null;
				try {
					URL aurl = new URL(logoUrl);
					URLConnection con = aurl.openConnection();
					is = con.getInputStream();
					if (is != null) {
						// 只解码一次,内存缓存和文件缓存共用同一张图
						Bitmap logo = EUtil.resizeBitmap(EUtil.clipToSquare(BitmapFactory.decodeStream(is)),IMAGEVIEW_WIDTH_HEIGHT,IMAGEVIEW_WIDTH_HEIGHT);
						final BitmapDrawable drawable = new BitmapDrawable(logo);
						// The map store runs on the handler's thread. Because it is posted before
						// the refresh message below, and both are queued with no delay, the map
						// already holds the logo when notifyDataSetChanged runs.
						DoctorLogoHandler.post(new Runnable() {
							public void run() {
								if (imageCache != null) {
									imageCache.put(logoName, drawable);
								}
							}
						});
						// loaded is set before the file write, so a failure while writing the file
						// still lets the refresh go out.
						loaded = true;
						EUtil.cacheImageBitmap(logo,
										logoName + ".png", "cacheImage");
					}
				} catch (Exception e) {

				} finally {
					// The stream is closed on every path, including after an exception.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// The refresh is sent only when the download worked.
				if (loaded && DoctorLogoHandler != null) {
					Message msg = new Message();
					DoctorLogoHandler.sendMessage(msg);
				}
			} else {
				EUtil.cacheImageBitmap(EUtil.drawableToBitmap(SelvotecApplication.context.getResources()
						.getDrawable(R.drawable.new_icon_doctor)),
						logoName + ".png", "cacheImage");
			}
		}
	}
}
