/*
 * Shows a paged, pull-to-refresh list of doctors returned by the disease_getNewClinicDoctorList
 * API, filtered by location, keyword, disease, faculty and sort order. refreshList, onFresh,
 * onRefresh and onNextPage all lead to requestDoctorList, which ties each request to its page
 * number. The callback drops replies whose page no longer matches mCurrentPageId and passes the
 * rest to dealSuccess. dealSuccess either fills mDatas through dealContent or chooses one of three
 * empty-page variants in setEmptyContent, whose views exist only after onEmptyLayoutInit has run.
 * The filters are kept in fields so that later pulls and paging repeat the last query.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SicknessSymptomaticDoctorListActivityNew;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.FacultyDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.item.OnLineSeeDoctorListItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorPersonalDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.entity.NewClinicDoctorEntity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.event.ClearFilterConditionEvent;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search.OnlineSeeDoctorSearchActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OnLineSeeDoctorListFragment extends AbsBaseDragListFragment implements IErrorPage {
	/**
	 * Page numbers start at 1. A request for this page replaces the list while later pages append
	 * to it, and a failure on this page shows the full error page instead of a toast.
	 */
	private static final int FIRST_PAGE = 1;

	/**
	 * The filters of the last query, stored by refreshList so that onFresh, onRefresh and
	 * onNextPage can send the same query again.
	 */
	private String mLocation = "全国,";
	private String mDiseaseId = "";
	private String mFacultyId = "";
	private String mKeyWord = "";
	private String mSort = "1";

	/**
	 * Names placed in the no-match empty message; later pulls pass these stored values into
	 * requestDoctorList.
	 */
	private String diseaseName = "";
	private String facultyName = "";
	/**
	 * Views of the empty layout. They stay null until onEmptyLayoutInit runs, which is why
	 * setEmptyContent checks them before use.
	 */
	private TextView mEmptyContent;
	private Button mBtnGoSee;
	private LinearLayout mLlDefaultEmpty;
	private LinearLayout mLlSearchEmpty;
	private TextView mTvEmptyTip1;
	private LinearLayout mLlEmptyTip;
	private Button mBtnSearchEmpty1;
	private Button mBtnSearchEmpty2;
	private Button mBtnSearchEmpty3;

	/** 状态：搜索无数据 */
	public static final int FRAGMENT_EMPTY_NODATA = 1;

	/** 状态：无匹配医生 */
	public static final int FRAGMENT_EMPTY_NOMATCH = 2;

	/** 状态：搜索无数据：搜索模式 */
	public static final int FRAGMENT_EMPTY_NODATA_SEARCHMODE = 3;

	/**
	 * Rows collected across pages. The same list object is passed to setData each time, and
	 * onItemClick indexes it directly.
	 */
	private ArrayList<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> mDatas = new ArrayList<NewClinicDoctorEntity.ContentEntity.DoctorListEntity>();
	/**
	 * The page the fragment currently expects; replies for any other page are ignored.
	 */
	private int mCurrentPageId = FIRST_PAGE;
	/**
	 * Page count from the last successful reply. With a count of 3, pages 1 and 2 may request the
	 * next page and page 3 shows the no-more toast. Before any reply, -1 makes every page count as
	 * the last.
	 */
	private int maxPageSize = -1;

	/**
	 * Starts a new query: it shows the loading state, stores every filter for later paging, and
	 * restarts at page 1. mCurrentPageId must be set before the request because the callback
	 * discards replies for other pages.
	 */
	public void refreshList(String locationstr, String keyWord, String diseaseId,
							String facultyId, String sort, String searchByWhat,
							String searchByDepartment) {
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		this.mLocation = locationstr;
		this.mKeyWord = keyWord;
		this.mDiseaseId = diseaseId;
		this.mFacultyId = facultyId;
		this.mSort = sort;
		this.diseaseName = searchByWhat;
		this.facultyName = searchByDepartment;
		mCurrentPageId = 1;
		requestDoctorList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mCurrentPageId, mSort,
				searchByWhat, searchByDepartment);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_online_seedoctor_list;
	}

	@Override
	protected void onFresh() {
		// Without a network, only the pull indicator is stopped; the page and the data stay as
		// they were.
		if (!checkNetworkAvailable()) {
			pullDone();
		} else {
			mCurrentPageId = 1;
			requestDoctorList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mCurrentPageId, mSort,
					diseaseName, facultyName);
		}
	}

	@Override
	protected void onNextPage() {
		if (!checkNetworkAvailable()) {
			pullDone();
		} else if (mCurrentPageId >= maxPageSize) {
			// Reached on the last known page, and also before any successful reply while
			// maxPageSize is still -1.
			ToastUtil.longShow(R.string.ptt_no_data_more);
			pullDone();
		} else {
			// Incremented before the request, and rolled back if the request fails.
			mCurrentPageId++;
			requestDoctorList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mCurrentPageId, mSort,
					diseaseName, facultyName);
		}
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		// Unlike onFresh, this skips the network check and always restarts at page 1.
		// onErrorRefresh calls it to retry from the error page.
		mCurrentPageId = 1;
		requestDoctorList(mLocation, mKeyWord, mDiseaseId, mFacultyId, 1, mSort, diseaseName,
				facultyName);
	}

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new OnLineSeeDoctorListItem();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setDivider(null);
	}

	/**
	 * 请求医生列表
	 */
	private void requestDoctorList(String location, final String searchKey, String disease, String faculty, final int pageId,
								   String sort, final String diseaseName, final String facultyName) {
		// Page size is fixed at 10 rows. pageId, searchKey and the names are final so the callback
		// can check the page and build the empty-page text for this exact request.
		RequestBuilder builder = new RequestBuilder();
		builder.api("disease_getNewClinicDoctorList");
		builder.put("userId", String.valueOf(User.newInstance().getUserId()));
		builder.put("pageSize", "10");
		builder.put("keyWord", searchKey);
		builder.put("provinceArr", location);
		builder.put("diseaseId", disease);
		builder.put("facultyId", faculty);
		builder.put("pageId", String.valueOf(pageId));
		builder.put("sort", sort);
		builder.request(new RequestCallbackV3<NewClinicDoctorEntity>() {
			@Override
			public void onSuccess(APIRequest request, NewClinicDoctorEntity result) {
				// A reply for a page other than the expected one is stale and is dropped, for
				// example a page-2 reply that arrives after a refresh has reset the page to 1.
				if (pageId != mCurrentPageId) {
					return;
				}
				dealSuccess(result, searchKey, facultyName, diseaseName);
			}

			@Override
			public void onFailed(APIRequest request, int statusCode, String error) {
				// A failure on a later page keeps the shown list and shows a toast. It undoes the
				// increment made by onNextPage so the next pull retries the same page, but only
				// while no newer request has changed the expected page.
				if (pageId != FIRST_PAGE) {
					ToastUtil.longShow("抱歉，好像系统有异常！");
					if (pageId == mCurrentPageId) {
						mCurrentPageId--;
						pullDone();
					}
				} else {
					// A failure on the first page leaves no list to keep, so the error page is
					// shown; onErrorRefresh then retries through onRefresh.
					ErrorPageHelper.displayErrorPage(OnLineSeeDoctorListFragment.this, statusCode,
							error, null);
					pullDone();
					setFragmentStatus(FRAGMENT_STATUS_ERROR);
				}
			}

			@Override
			public Class<NewClinicDoctorEntity> getClazz() {
				return NewClinicDoctorEntity.class;
			}
		});
	}

	/**
	 * Page 1 replaces all rows. A later page is appended unless every incoming row is already
	 * present by the entity's equals, which skips a page delivered twice. A page with only some
	 * rows already present is appended in full.
	 */
	private void dealContent(List<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> doctorInfos) {
		if (mCurrentPageId == FIRST_PAGE) {
			mDatas.clear();
			mDatas.addAll(doctorInfos);
		} else {
			if (!mDatas.containsAll(doctorInfos)) {
				mDatas.addAll(doctorInfos);// 防止重复
			}
		}
		setData(mDatas);
	}

	/**
	 * Shows the network error toast itself, so callers only need to stop the pull indicator.
	 */
	private boolean checkNetworkAvailable() {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.error_net);
			return false;
		}
		return true;
	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.ptt_layout_online_doc_see_empty;
	}

	@Override
	protected void onEmptyLayoutInit(View emptyLayoutView) {
		// Stores the empty-layout views for setEmptyContent and starts with the default block
		// shown and the search block hidden.
		mBtnGoSee = (Button) emptyLayoutView.findViewById(R.id.btn_go_and_see);
		mEmptyContent = (TextView) emptyLayoutView.findViewById(R.id.tv_empty_content);
		mBtnGoSee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnLineSeeDoctorListFragment$2",
						"onClick", "onClick(Landroid/view/View;)V");
				// The button label set by setEmptyContent shows which empty variant is on screen,
				// so this one listener logs a different click label for each.
				if (mBtnGoSee.getText().toString().equals("去看看")) {
					UmengUtil.umengClick(getActivity(), "app_zxkbliebiao", "click", "qukankan");
				} else {
					UmengUtil.umengClick(getActivity(), "app_zxkbliebiao", "click", "chongxinsou");
				}
				// Posts the event to the default bus; this listener does not reset the fragment's
				// own filter fields.
				EventBus.getDefault().post(new ClearFilterConditionEvent());
			}
		});

		mLlDefaultEmpty = (LinearLayout)emptyLayoutView.findViewById(R.id.ll_default_empty);
		mLlSearchEmpty = (LinearLayout)emptyLayoutView.findViewById(R.id.ll_search_empty);

		mTvEmptyTip1 = (TextView) emptyLayoutView.findViewById(R.id.tv_empty_tip_1);
		mLlEmptyTip = (LinearLayout) emptyLayoutView.findViewById(R.id.ll_empty_tip);
		mBtnSearchEmpty1 = (Button) emptyLayoutView.findViewById(R.id.btn_search_empty_1);
		mBtnSearchEmpty2 = (Button) emptyLayoutView.findViewById(R.id.btn_search_empty_2);
		mBtnSearchEmpty3 = (Button) emptyLayoutView.findViewById(R.id.btn_search_empty_3);

		mLlDefaultEmpty.setVisibility(View.VISIBLE);
		mLlSearchEmpty.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as an index into mDatas, and the doctor and space ids go
		// to the detail screen with the source tag netcase.
		String id1 = mDatas.get(position).getDoctorId();
		String id2 = mDatas.get(position).getSpaceId();
		DoctorPersonalDetailsActivity.startActivity(getActivity(), id1, id2, "netcase");
	}

	public void dealSuccess(NewClinicDoctorEntity result, String searchKey, String facultyName, String diseaseName) {
		// The reply can arrive after the fragment has been detached; with no activity, nothing is
		// updated.
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		if (result != null && result.getContent() != null) {
			// A null doctor list and an empty one both count as no data.
			boolean isNoData = result.getContent().getDoctorList() == null || result.getContent().getDoctorList().size() == 0;

			// With a keyword, the empty page uses the server's redirect hints. Without one,
			// isMatch "0" selects the no-match text built from the faculty and disease names, and
			// any other value selects the plain no-data text.
			if (isNoData && StringUtils.isNotBlank(searchKey)) {
				setEmptyContent("", FRAGMENT_EMPTY_NODATA_SEARCHMODE, result.getContent().redirectParams);
			} else if (isNoData && StringUtils.isBlank(searchKey)) {
				if (result.getContent().getIsMatch().equals("0")) {
					// 无匹配医生
					setEmptyContent("在您所选的<font color='#ff8c28'>" + facultyName + "</font>科室、<font color='#ff8c28'>" + diseaseName + "</font>疾病中，暂时还没有医生开通看病服务，换个条件再搜搜吧。", FRAGMENT_EMPTY_NOMATCH);
					return;
				} else {
					// 无数据
					setEmptyContent("", FRAGMENT_EMPTY_NODATA);
				}
			} else {
				// Only this branch calls pullDone and updates maxPageSize; the empty branches
				// leave the page count from an earlier reply unchanged.
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				pullDone();
				dealContent(result.getContent().getDoctorList());
				// The page count arrives as a string and is parsed here.
				maxPageSize = Integer.parseInt(result.getPageInfo().getPageCount());

			}
		} else {
			// A null result or null content sets the empty state without touching the empty-layout
			// texts or buttons.
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		}


	}

	/**
	 * Stops the pull indicator and shows the error state, the same end state the request's own
	 * first-page failure handler reaches.
	 */
	public void dealError(int statusCode, String error) {
		pullDone();
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
	}


	/**
	 * 设置空页面内容
	 */
	private void setEmptyContent(String content, int fragmentEmptyModel) {
		setEmptyContent(content, fragmentEmptyModel, null);
	}
	/**
	 * Each mode shows one of the two blocks in the empty layout, and every mode ends in
	 * FRAGMENT_STATUS_EMPTY. Before onEmptyLayoutInit, the null checks skip the view updates, but
	 * the status still changes.
	 */
	private void setEmptyContent(String content, int fragmentEmptyModel, final NewClinicDoctorEntity.RedirectParamsEntity redirectParams) {
		switch (fragmentEmptyModel) {
			case FRAGMENT_EMPTY_NODATA_SEARCHMODE:
				//搜索不到任何结果
				if (mLlDefaultEmpty != null && mLlSearchEmpty != null) {
					mLlDefaultEmpty.setVisibility(View.GONE);
					mLlSearchEmpty.setVisibility(View.VISIBLE);

					//第一行提示
					if (redirectParams != null && redirectParams.tips != null && redirectParams.tips.size() > 0) {
						// The tips are rendered as HTML, so newlines are turned into br tags to
						// keep the line breaks.
						mTvEmptyTip1.setText(Html.fromHtml(redirectParams.tips.get(0).replaceAll("\n", "<br>")));

						// 第二行及以后提示
						mLlEmptyTip.removeAllViews();
						// Old tip rows are removed first so that repeated empty results do not
						// stack. The container stays hidden unless a second tip exists.
						mLlEmptyTip.setVisibility(View.GONE);
						LayoutInflater inflater = LayoutInflater.from(getActivity());

						// Tip 0 went to the first line; each later tip gets its own inflated row,
						// so three tips give two rows.
						for (int i = 1, len = redirectParams.tips.size(); i < len; i++) {
							if (i == 1) {
								mLlEmptyTip.setVisibility(View.VISIBLE);
							}
							View emptyTip = inflater.inflate(
									R.layout.ptt_layout_online_doc_see_empty_tip, mLlEmptyTip, false);
							((TextView)emptyTip.findViewById(R.id.tv_tip)).setText(
									Html.fromHtml(redirectParams.tips.get(i).replaceAll("\n", "<br>")));
							mLlEmptyTip.addView(emptyTip, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						}
					} else {
						mTvEmptyTip1.setText("");
						mLlEmptyTip.removeAllViews();
						mLlEmptyTip.setVisibility(View.GONE);
					}

					// Redirect type "0" shows only the third button, which returns to search. Any
					// other type, or no redirect, shows the first two buttons.
					if (redirectParams != null && "0".equals(redirectParams.type)) {
						mBtnSearchEmpty1.setVisibility(View.GONE);
						mBtnSearchEmpty2.setVisibility(View.GONE);
						mBtnSearchEmpty3.setVisibility(View.VISIBLE);
						mBtnSearchEmpty3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								List<Object> list = new ArrayList<Object>();
								list.add(v);
								MobileDispatcher.monitorListener(list,
										"com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnLineSeeDoctorListFragment$3",
										"onClick", "onClick(Landroid/view/View;)V");
								// Opens the search screen and then finishes the host activity, so
								// going back does not return to this list.
								OnlineSeeDoctorSearchActivity.startActivity(getActivity());
								getActivity().finish();
							}
						});
					} else {
						mBtnSearchEmpty1.setVisibility(View.VISIBLE);
						mBtnSearchEmpty2.setVisibility(View.VISIBLE);
						mBtnSearchEmpty3.setVisibility(View.GONE);
						mBtnSearchEmpty1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								List<Object> list = new ArrayList<Object>();
								list.add(v);
								MobileDispatcher.monitorListener(list,
										"com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnLineSeeDoctorListFragment$4",
										"onClick", "onClick(Landroid/view/View;)V");
								OnlineSeeDoctorSearchActivity.startActivity(getActivity());
								getActivity().finish();
							}
						});
						mBtnSearchEmpty2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								List<Object> list = new ArrayList<Object>();
								list.add(v);
								MobileDispatcher.monitorListener(list,
										"com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnLineSeeDoctorListFragment$5",
										"onClick", "onClick(Landroid/view/View;)V");
								UtilLog.d("-----点击去咨询-----");
								// Type 2 opens the disease doctor list with the name and then the
								// id, and type 1 opens the faculty list with the id and then the
								// name. Other types only write to the log.
								if (redirectParams != null) {
									UtilLog.d("type=" + redirectParams.type);
									UtilLog.d("id=" + redirectParams.id);
									UtilLog.d("name=" + redirectParams.name);

									if ("2".equals(redirectParams.type)) {
										//跳转到疾病科室页面
										SicknessSymptomaticDoctorListActivityNew.startActivity(getActivity(), redirectParams.name, redirectParams.id);
									} else if ("1".equals(redirectParams.type)) {
										//跳转到科室疾病页面
										FacultyDoctorListActivity.startActivity(getActivity(), redirectParams.id, redirectParams.name);
									}
								}
							}
						});
					}
				}
				break;
			case FRAGMENT_EMPTY_NODATA:
				//没有数据
				if (mBtnGoSee != null && mEmptyContent != null) {
					// Gravity is set in each mode because NOMATCH sets it to left and the same
					// view is reused.
					mEmptyContent.setGravity(Gravity.CENTER);
					mEmptyContent.setText(
							"您搜索的条件中，还没有医生开通看病服务，换个关键词再搜搜吧");
					mBtnGoSee.setText("再搜搜");
					mBtnGoSee.setVisibility(View.VISIBLE);

					mLlDefaultEmpty.setVisibility(View.VISIBLE);
					mLlSearchEmpty.setVisibility(View.GONE);
				}
				break;
			case FRAGMENT_EMPTY_NOMATCH:
				//当前科室和疾病匹配结果为空
				if (mBtnGoSee != null && mEmptyContent != null) {
					mEmptyContent.setGravity(Gravity.LEFT);
					mEmptyContent.setText(Html.fromHtml(content));
					mBtnGoSee.setVisibility(View.VISIBLE);
					mBtnGoSee.setText("重新搜索");

					mLlDefaultEmpty.setVisibility(View.VISIBLE);
					mLlSearchEmpty.setVisibility(View.GONE);
				}
				break;
		}
		setFragmentStatus(FRAGMENT_STATUS_EMPTY);
	}




	@Override
	protected int getErrorLayout() {
		return ErrorPageHelper.getAbsFragmentErrorPageLayoutID();
	}

	@Override
	protected void onErrorLayoutInit(View view) {

	}

	@Override
	public void onErrorRefresh() {
		onRefresh();
	}

	@Override
	public View getErrorViewLayout() {
		return getErrorPageLayout();
	}

	@Override
	public String getPageSource() {
		return "在线看病--首页点击在线看病";
	}
}
