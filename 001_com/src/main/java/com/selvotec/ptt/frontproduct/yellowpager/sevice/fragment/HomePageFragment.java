/*
 * Builds a home screen out of several grid and list sections, a looping banner and an
 * auto-scrolling list of doctor posts, all filled from one HomePageEntity. The entity is first
 * read from a JSON copy kept in SharedPreferences and then from the internetindex_initinfo
 * request; either way refreshData hands its sublists to the nested adapters and rebuilds the
 * banner. Two handlers drive timed work: the static handler moves the banner forward every
 * INTERVAL_TIME, and vistDynamicHandler steps the post list every two seconds. Lifecycle callbacks
 * start and stop both, and item clicks open other screens either through Router URIs or through
 * dedicated activities.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.app.BaseHandler;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.PermissionsChecker;
import com.selvotec.android.entity.User;
import com.selvotec.android.search.SearchActivity;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.vip.IsOpenVipServiceEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.memberclub.entity.IsMemberClubBuyedEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.BannerViewPagerNewAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.DocVisitDynamicAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.BannerDetailInfoListener;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageMessageRedPointEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新首页
 */
@SuppressWarnings("all")
public class HomePageFragment extends AbsBaseFragment {

	/**
	 * The what value that BannerHandle answers by moving the pager to mBannerCurrentItem.
	 */
	private static final int BANNER_MSG = 1;
	/**
	 * Static, so doRecycle, cancelRecycle and the banner runnable share one handler.
	 * initBannerRunnable replaces it with a fresh BannerHandle on every init, so those calls
	 * depend on init having run.
	 */
	public static BaseHandler<HomePageFragment> handler;

	@InjectView(R.id.rv_find_doctor_and_registation)
	RecyclerView mRvFindDoctorAndRegistation;
	@InjectView(R.id.rv_online_treatment)
	RecyclerView mRvOnlineVisits;
	@InjectView(R.id.rv_tel_video)
	RecyclerView mRvTelAndVideo;
	@InjectView(R.id.rv_choiceness_article)
	RecyclerView mRvChoicenessArticle;
	@InjectView(R.id.rv_advance_services)
	RecyclerView mRvAdvanceService;
	@InjectView(R.id.rv_hot_outpatient)
	RecyclerView mRvHotOutpatient;
	@InjectView(R.id.tv_message)
	TextView tvMessage;
	@InjectView(R.id.rl_banner)
	RelativeLayout rlBanner;
	@InjectView(R.id.banner_pager)
	ViewPager bannerPager;
	@InjectView(R.id.indicatorGroup)
	LinearLayout indicatorGroup;
	@InjectView(R.id.visit_dynamic_layout)
	View mVisitDynamicLayout;
	@InjectView(R.id.tv_hdf_title)
	TextView mTvHdfTitle;
	@InjectView(R.id.tv_hdf_desc)
	TextView mTvHdfDesc;
	@InjectView(R.id.tv_online_treatment_title)
	TextView mTvOnlineTreatmentTitle;
	@InjectView(R.id.rl_choiceness_article_hot)
	RelativeLayout mRlChoicenessArticleHot;
	@InjectView(R.id.doctor_reply_list)
	ListView mLvDocReplyList;//医生动态列表

	/**
	 * These three managers are static because the static nested adapters read the span counts of
	 * the online and tel/video managers to decide which divider lines to hide. initView assigns
	 * new managers on each init.
	 */
	private static GridLayoutManager mFindDoctorAndRegitationLayoutManager;
	private static GridLayoutManager mOnlineVisitGridLayoutManager;
	private static GridLayoutManager mTelAndVideogridLayoutManager;
	private GridLayoutManager mAdvanceServiceLayoutManager;
	private GridLayoutManager mHotOutpatientLayoutManager;
	private FindDoctorAndRegistationAdapter mFindDoctorAndRegistationAdapter;
	private OnlineTreatmentAdapter mOnlineTreatmentAdapter;
	private TelAndVideoAdapter mTelAndVideoAdapter;
	private ChoicenessArticleAdapter mChoicenessArticleAdapter;
	private AdvanceServiceAdapter mAdvanceServiceAdapter;
	private HotOutpatientAdapter mHotOutpatientAdapter;
	/**
	 * True from onStop until the next onResume; while it is set, the banner runnable neither
	 * advances nor reposts itself.
	 */
	private boolean isPauser;
	private Runnable mRunnable = null;
	private boolean notOnDown = true;
	private HomePageEntity mHomepageEntity;
	/**
	 * Index into the banner pager, which starts far from zero. The highlighted dot is this value
	 * modulo num.
	 */
	private int mBannerCurrentItem = 0;
	private ImageView[] mTips;
	/**
	 * Delay in milliseconds between later auto-advances; the first delay, posted by doRecycle, is
	 * the literal 5000.
	 */
	private long INTERVAL_TIME = 5000;
	private HomeActivity mActivity;
	/**
	 * Banner count, 8 until a response that has banners sets it. It is the page count handed to
	 * the pager adapter and the divisor that picks the dot.
	 */
	private int num = 8;
	/**
	 * Time of the last successful home page response, first set when the fragment is constructed;
	 * isGetHomePageData measures the gap between it and endDate.
	 */
	Date curDate = new Date(System.currentTimeMillis());
	Date endDate = new Date(System.currentTimeMillis());
	private static final String JUMP_WEBVIEW_ERRORURL = "https://m.selvotec.com/breakdown/stoppage.php";
	public HospitalServiceRedesignMaintain mMaintain;
	public static final String CONSULTING_ACTION_FROM_HOME = "action_from_home";
	private DocVisitDynamicAdapter mDocVisitDynamicAdapter;
	private BannerViewPagerNewAdapter.SendDetailInfoListener SendDetailInfoListener;
	//热门门诊全部跳转地址
	private static final String HOT_OUTPATIENT_ALL_URI = "hdf://homePage/hotClinicFaculty";

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Must come first: initView and every later step read the injected views, which are null
		// until this call.
		ButterKnife.inject(this, contentView);
		setFragmentStatus(65283);
		mMaintain = new HospitalServiceRedesignMaintain(this, contentView);
		initView();
		// Cached content is drawn before the network request, so the screen is filled even when
		// offline; a successful response later redraws over it.
		obtainCacheData();
		requestHomepageData();
		initBannerRunnable();
		// 检查定位权限
		PermissionsChecker permissionsChecker = new PermissionsChecker(getActivity());
		// Asks for both location permissions with request code 0 whenever the checker reports them
		// lacking.
		if (permissionsChecker.lacksPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
			requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 0);
		}
		// Every click path checks mActivity for null before routing, so it only has to be set by
		// the time the user can tap.
		mActivity = (HomeActivity) getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the unread badge on each resume, then clears the pause flag before doRecycle
		// so the first banner tick is not dropped by the isPauser check.
		requestMessageData();
		isPauser = false;
		doRecycle();
	}

	@Override
	protected void onFragmentResume() {
		super.onFragmentResume();
		// Restarts the post list scroll each time the fragment becomes visible; onFragmentPause
		// stops it again.
		listScrollUp();
		mMaintain.requestConsultDiseaseDate();
		//与上次请求时间间隔至少1分钟时重新请求
		if (isGetHomePageData()) {
			requestHomepageData();
		}
	}

	@Override
	protected void onFragmentPause() {
		super.onFragmentPause();
		listScrollOff();
		isOut = true;

	}

	@Override
	public void onStop() {
		super.onStop();
		isPauser = true;
		// Removes the pending banner tick; together with isPauser this keeps the banner still
		// while the fragment is stopped.
		cancelRecycle();
	}

	@Override
	public void onDestroyView() {
		// Stops the post list runnable before the views go away. ButterKnife.reset then nulls
		// every injected field, which is why both runnables check their view for null.
		listScrollOff();
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.homepage_fragment_layout;
	}

	/***
	 * 初始化界面
	 */
	private void initView() {
		// Starting column counts are 3, 2, 3, 2 and 3; refreshData may change the online and
		// tel/video counts from the colNum values in the response.
		mFindDoctorAndRegitationLayoutManager = new GridLayoutManager(getActivity(), 3);
		mOnlineVisitGridLayoutManager = new GridLayoutManager(getActivity(), 2);
		mTelAndVideogridLayoutManager = new GridLayoutManager(getActivity(), 3);
		mAdvanceServiceLayoutManager = new GridLayoutManager(getActivity(), 2);
		mHotOutpatientLayoutManager = new GridLayoutManager(getActivity(), 3);
		mRvFindDoctorAndRegistation.setLayoutManager(mFindDoctorAndRegitationLayoutManager);
		// Nested scrolling is turned off on each list, so scroll gestures are not passed on to the
		// surrounding page as nested scrolls.
		mRvFindDoctorAndRegistation.setNestedScrollingEnabled(false);
		mRvOnlineVisits.setLayoutManager(mOnlineVisitGridLayoutManager);
		mRvOnlineVisits.setNestedScrollingEnabled(false);
		mRvTelAndVideo.setLayoutManager(mTelAndVideogridLayoutManager);
		mRvTelAndVideo.setNestedScrollingEnabled(false);
		mRvAdvanceService.setLayoutManager(mAdvanceServiceLayoutManager);
		mRvAdvanceService.setNestedScrollingEnabled(false);
		mRvHotOutpatient.setLayoutManager(mHotOutpatientLayoutManager);
		mRvHotOutpatient.setNestedScrollingEnabled(false);
		mRvChoicenessArticle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mRvChoicenessArticle.setNestedScrollingEnabled(false);
		// Runs after the layout managers are in place, so each RecyclerView gets both before any
		// data arrives.
		initAdapter();
	}

	/**
	 * 获取缓存数据
	 */
	private void obtainCacheData() {
		// Example: a cache written by version code 41, read by an app at 42, is removed, so JSON
		// in an older shape is never parsed into HomePageEntity.
		int cacheVersionCode = SharedPreferencesHelper.getInstace().getIntValue("cacheVersion");
		int currentVersionCode = HelperFactory.getInstance().getAppInfoHelper().getAppVersionCode();
		if (cacheVersionCode != currentVersionCode) {
			//版本变化时删除旧版首页缓存
			SharedPreferencesHelper.getInstace().remove("homepageData");
		}
		String homepageData = SharedPreferencesHelper.getInstace().getValue("homepageData");
		// The cache is parsed and drawn only when a stored string comes back. The parsed entity
		// stays in mHomepageEntity until a network response replaces it.
		if (homepageData != null) {
			mHomepageEntity = GsonUtil.fromJson(homepageData, HomePageEntity.class);
			refreshData();
		}
	}

	/**
	 * Pushes mHomepageEntity into every section. Outside the first block, content, selvotecInfo and
	 * commonServices index 0 are read without a null or size check, so a response with no
	 * commonServices or no selvotecInfo throws.
	 */
	private void refreshData() {
		if (mHomepageEntity != null) {
			if (mHomepageEntity.content != null && mHomepageEntity.content.commonServices != null && mHomepageEntity.content.commonServices.size() > 0) {
				if (mHomepageEntity.content.commonServices.get(0) != null) {
					String onlineTreatmentTitle = mHomepageEntity.content.commonServices.get(0).title;
					// An empty title falls back to the default string resource; otherwise the
					// title is rendered as HTML.
					mTvOnlineTreatmentTitle.setText(TextUtils.isEmpty(onlineTreatmentTitle) ? getResources().getString(R.string.homepage_online_treatment_title) : Html.fromHtml(onlineTreatmentTitle));
					if (!TextUtils.isEmpty(mHomepageEntity.content.commonServices.get(0).colNum)) {
						try {
							// Example: colNum "4" gives four columns, "abc" throws
							// NumberFormatException and resets the count to 2, and an empty value
							// leaves the current count unchanged.
							mOnlineVisitGridLayoutManager.setSpanCount(Integer.parseInt(mHomepageEntity.content.commonServices.get(0).colNum));
						} catch (NumberFormatException ex) {
							mOnlineVisitGridLayoutManager.setSpanCount(2);
						}
					}
				}
				// The second service block is optional; its colNum works the same way, with 3 as
				// the fallback.
				if (mHomepageEntity.content.commonServices.size() > 1 && mHomepageEntity.content.commonServices.get(1) != null) {
					if (!TextUtils.isEmpty(mHomepageEntity.content.commonServices.get(1).colNum)) {
						try {
							mTelAndVideogridLayoutManager.setSpanCount(Integer.parseInt(mHomepageEntity.content.commonServices.get(1).colNum));
						} catch (NumberFormatException ex) {
							mTelAndVideogridLayoutManager.setSpanCount(3);
						}
					}
				}
			}
			// The managers are set on their lists again after their span counts may have changed.
			mRvOnlineVisits.setLayoutManager(mOnlineVisitGridLayoutManager);
			mRvTelAndVideo.setLayoutManager(mTelAndVideogridLayoutManager);
			mRvAdvanceService.setLayoutManager(mAdvanceServiceLayoutManager);
			/***设置适配器数据***/
			mFindDoctorAndRegistationAdapter.setData(mHomepageEntity.content.findDocs);
			mOnlineTreatmentAdapter.setData(mHomepageEntity.content.commonServices.get(0).list);
			// With only one service block the tel/video adapter gets null, so its getItemCount
			// returns 0 and the grid shows no items.
			mTelAndVideoAdapter.setData(mHomepageEntity.content.commonServices.size() > 1 ? mHomepageEntity.content.commonServices.get(1).list : null);
			mChoicenessArticleAdapter.setData(mHomepageEntity.content.articles);
			mAdvanceServiceAdapter.setData(mHomepageEntity.content.advanceServices);
			mHotOutpatientAdapter.setData(mHomepageEntity.content.hotOutPatients);
			mDocVisitDynamicAdapter.setData(mHomepageEntity.content.postList);
			mTvHdfTitle.setText(TextUtils.isEmpty(mHomepageEntity.content.selvotecInfo.title) ?
					getResources().getString(R.string.homepage_hdf_title) : mHomepageEntity.content.selvotecInfo.title);
			mTvHdfDesc.setText(TextUtils.isEmpty(mHomepageEntity.content.selvotecInfo.desc) ?
					getResources().getString(R.string.homepage_hdf_desc) : Html.fromHtml(mHomepageEntity.content.selvotecInfo.desc));
			// The article header follows the article list: it is shown only when at least one
			// article is present.
			if (mHomepageEntity.content.articles != null && mHomepageEntity.content.articles.size() > 0) {
				mRlChoicenessArticleHot.setVisibility(View.VISIBLE);
			} else {
				mRlChoicenessArticleHot.setVisibility(View.GONE);
			}
			// Both are rebuilt on every refresh, so the cached draw and the network draw each
			// restart the banner at num * 1000.
			initBannerList(mHomepageEntity);
			initDocVistDynamicList(mHomepageEntity.content.postList);
		}
	}

	/**
	 * 请求首页数据
	 */
	private void requestHomepageData() {
		// Only errorCode 0 changes anything. On any other code the cached content stays on screen
		// and curDate is left unchanged.
		new BaseRequest.Builder()
				.api("internetindex_initinfo")
				.clazz(HomePageEntity.class)
				.request(new RequestCallback() {
					@Override
					public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
						if (entity.errorCode == 0) {
							mHomepageEntity = (HomePageEntity) entity;
							refreshData();
							// putCacheData copies config values into the global helper before the
							// entity is written to the cache.
							putCacheData(mHomepageEntity);
							if (GsonUtil.toJson(mHomepageEntity) != null) {
								// The JSON is stored together with the current version code, so
								// the next start's obtainCacheData keeps it instead of removing
								// it.
								SharedPreferencesHelper.getInstace().putValue("homepageData", GsonUtil.toJson(mHomepageEntity));
								SharedPreferencesHelper.getInstace().putIntValue("cacheVersion", HelperFactory.getInstance().getAppInfoHelper().getAppVersionCode());
							}
							// Reset only on success, so after a failed request the next
							// onFragmentResume, once a minute has passed since the last success,
							// asks again.
							curDate = new Date(System.currentTimeMillis());
						}
					}
				});
	}

	/**
	 * Copies four config values into the global helper; nothing is copied when the entity, its
	 * content or its configs are null.
	 */
	private void putCacheData(HomePageEntity homePageEntity) {
		if (homePageEntity != null && homePageEntity.content != null && homePageEntity.content.configs != null) {
			HelperFactory.getInstance().getGlobalHelper().putBookingShortName(homePageEntity.content.configs.bookingShortName);
			HelperFactory.getInstance().getGlobalHelper().putBookingServiceName(homePageEntity.content.configs.bookingServiceName);
			HelperFactory.getInstance().getGlobalHelper().putOrgBookingServiceName(homePageEntity.content.configs.orgBookingServiceName);
			HelperFactory.getInstance().getGlobalHelper().putDoctorApNumber(homePageEntity.content.configs.doctorTotelApNum);
		}
	}

	/**
	 * 请求消息数据
	 */
	private void requestMessageData() {
		// Fetches the unread count for the message badge; responses with a nonzero errorCode leave
		// the badge as it was.
		new BaseRequest.Builder()
				.api("patientfile_getRedPointRule")
				.clazz(HomePageMessageRedPointEntity.class)
				.request(new RequestCallback() {
					@Override
					public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
						if (entity.errorCode == 0) {
							HomePageMessageRedPointEntity hpmrpe = (HomePageMessageRedPointEntity) entity;
							String count = hpmrpe.getUnReadCounts();
							// An empty count or "0" hides the badge; "12" shows the badge with the
							// text "12".
							if (!TextUtils.isEmpty(count) && !count.equals("0")) {
								tvMessage.setVisibility(View.VISIBLE);
								tvMessage.setText(count);
							} else {
								tvMessage.setVisibility(View.GONE);
							}
						}
					}
				});

	}


	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		// Adapters are created only once per fragment, so when the view is recreated the new
		// RecyclerViews get the same adapters and their current data. The click listeners are set
		// again each time, replacing the old ones.
		if (mFindDoctorAndRegistationAdapter == null) {
			mFindDoctorAndRegistationAdapter = new FindDoctorAndRegistationAdapter();
		}
		if (mOnlineTreatmentAdapter == null) {
			mOnlineTreatmentAdapter = new OnlineTreatmentAdapter();
		}
		if (mTelAndVideoAdapter == null) {
			mTelAndVideoAdapter = new TelAndVideoAdapter();
		}
		if (mChoicenessArticleAdapter == null) {
			mChoicenessArticleAdapter = new ChoicenessArticleAdapter();
		}
		if (mAdvanceServiceAdapter == null) {
			mAdvanceServiceAdapter = new AdvanceServiceAdapter();
		}
		if (mHotOutpatientAdapter == null) {
			mHotOutpatientAdapter = new HotOutpatientAdapter();
		}
		if (mDocVisitDynamicAdapter == null) {
			mDocVisitDynamicAdapter = new DocVisitDynamicAdapter();
		}
		mLvDocReplyList.setAdapter(mDocVisitDynamicAdapter);
		mRvFindDoctorAndRegistation.setAdapter(mFindDoctorAndRegistationAdapter);
		mFindDoctorAndRegistationAdapter.setOnItemClickListener(new FindDoctorAndRegistationAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(HomePageEntity.Content.FindDoctor item) {
				// An empty routeUrl makes the tap do nothing. Otherwise the tap is logged under
				// the item title and the route is opened with request code -1. The grids below
				// follow the same pattern.
				if (!TextUtils.isEmpty(item.routeUrl) && mActivity != null) {
					UmengUtil.umengClick(mActivity, "new_homepage", "click", item.title);
					Router.go(mActivity, null, item.routeUrl, -1);
				}
			}
		});
		mRvOnlineVisits.setAdapter(mOnlineTreatmentAdapter);
		mOnlineTreatmentAdapter.setOnItemClickListener(new OnlineTreatmentAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(HomePageEntity.Content.CommonService.CommonServiceItemList item) {
				if (!TextUtils.isEmpty(item.routeUrl) && mActivity != null) {
					UmengUtil.umengClick(mActivity, "new_homepage", "click", item.title);
					Router.go(mActivity, null, item.routeUrl, -1);
				}
			}
		});
		mRvTelAndVideo.setAdapter(mTelAndVideoAdapter);
		mTelAndVideoAdapter.setOnItemClickListener(new TelAndVideoAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(HomePageEntity.Content.CommonService.CommonServiceItemList item) {
				if (!TextUtils.isEmpty(item.routeUrl) && mActivity != null) {
					UmengUtil.umengClick(mActivity, "new_homepage", "click", item.title);
					Router.go(mActivity, null, item.routeUrl, -1);
				}
			}
		});
		mRvChoicenessArticle.setAdapter(mChoicenessArticleAdapter);
		mChoicenessArticleAdapter.setOnItemClickListener(new ChoicenessArticleAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(HomePageEntity.Content.Article item) {
				// The article type string picks the screen to open, and an empty articleId is
				// passed as "". An unknown type shows the low-version toast, while an empty type
				// does nothing.
				if (!TextUtils.isEmpty(item.articleType) && mActivity != null) {
					if ("问答".equals(item.articleType)) {
						UmengUtil.umengClick(mActivity, "new_homepage", "click", "问答文章");
						QuestionAnswerActivity.startActivity(mActivity, TextUtils.isEmpty(item.articleId) ? "" : item.articleId);
					} else if ("图文".equals(item.articleType)) {
						UmengUtil.umengClick(mActivity, "new_homepage", "click", "图文文章");
						ArticleDetailActivity.startActivity(mActivity, "", TextUtils.isEmpty(item.articleId) ? "" : item.articleId, TextUtils.isEmpty(item.doctorName) ? "" : item.doctorName);
					} else if ("视频".equals(item.articleType)) {
						UmengUtil.umengClick(mActivity, "new_homepage", "click", "视频文章");
						VideoArticleActivity.startActivity(mActivity, TextUtils.isEmpty(item.articleId) ? "" : item.articleId);
					} else if ("语音".equals(item.articleType)) {
						UmengUtil.umengClick(mActivity, "new_homepage", "click", "语音文章");
						AudioExplainActivity.startActivity(mActivity, TextUtils.isEmpty(item.articleId) ? "" : item.articleId);
					} else {
						ToastUtil.longShow(R.string.text_low_version);
					}
				}

			}
		});
		mRvAdvanceService.setAdapter(mAdvanceServiceAdapter);
		mAdvanceServiceAdapter.setOnItemClickListener(new AdvanceServiceAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(HomePageEntity.Content.AdvanceService item) {
				if (!TextUtils.isEmpty(item.routeUrl) && mActivity != null) {
					UmengUtil.umengClick(mActivity, "new_homepage", "click", item.title);
					// Two route URIs are handled here before reaching Router: the VIP one checks
					// membership state through gotoVip. For the family doctor one, a logged-in
					// user gets goToMemberClub, and a user who is not logged in is routed to the
					// URI directly.
					if ("hdf://homePage/vipService".equals(item.routeUrl)) {
						gotoVip();
					} else if ("hdf://homePage/familyDoctor".equals(item.routeUrl)) {
						if (User.newInstance().isLogined()) {
							goToMemberClub();
						} else {
							Router.go(mActivity, null, "hdf://homePage/familyDoctor", -1);
						}
					} else {
						Router.go(mActivity, null, item.routeUrl, -1);
					}
				}
			}
		});
		mRvHotOutpatient.setAdapter(mHotOutpatientAdapter);
		mHotOutpatientAdapter.setOnItemClickListener(new HotOutpatientAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(HomePageEntity.Content.HotOutPatient item) {
				if (!TextUtils.isEmpty(item.routeUrl) && mActivity != null) {
					UmengUtil.umengClick(mActivity, "new_homepage", "click", item.title);
					Router.go(mActivity, null, item.routeUrl, -1);
				}
			}
		});
	}

	/***
	 * 查找失败默认加载图片
	 */
	private static int defaultHotOutPatientsIcon(String title) {
		// An empty or unmatched title keeps the oral-cavity icon as the default; each listed title
		// picks its own drawable.
		int i = R.drawable.icon_homepage_hot_oral_cavity;
		if (!TextUtils.isEmpty(title)) {
			if ("口腔门诊".equals(title)) {
				i = R.drawable.icon_homepage_hot_oral_cavity;
			} else if ("性病门诊".equals(title)) {
				i = R.drawable.icon_homepage_venereal;
			} else if ("皮肤病门诊".equals(title)) {
				i = R.drawable.icon_homepage_heart_disease;
			} else if ("整形门诊".equals(title)) {
				i = R.drawable.icon_homepage_plastic;
			} else if ("生殖中心".equals(title)) {
				i = R.drawable.icon_homepage_reproduction;
			} else if ("心血管门诊".equals(title)) {
				i = R.drawable.icon_homepage_angiocarpy;
			}
		}
		return i;
	}

	//获取首页数据，与上次请求间隔一分钟
	private boolean isGetHomePageData() {
		// Uses integer division, so a gap of 59,999 ms gives 0 and returns false, and a gap of
		// 60,000 ms gives 1 and returns true.
		endDate = new Date(System.currentTimeMillis());//获取当前时间
		return ((endDate.getTime() - curDate.getTime()) / 60 / 1000) >= 1;
	}

	private void doRecycle() {
		// Cancelling first means at most one banner tick is ever pending, however often onResume
		// and touch-up call this method.
		cancelRecycle();
		handler.postDelayed(mRunnable, 5000);
	}

	/**
	 * 初始化banner小圆点
	 */
	private void showBannerDot(int num) {
		// Rebuilds one dot per banner, with the first dot blue. After the first page change,
		// setImageBackground switches every dot to the focus or white drawables. A single banner
		// hides the indicator row.
		indicatorGroup.removeAllViews();//清空小白点视图
		mTips = new ImageView[num];
		for (int i = 0; i < mTips.length; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The margins are in pixels, because LayoutParams takes raw pixel values.
			params.setMargins(8, 0, 8, 0);
			ImageView imageView = new ImageView(getContext());
			mTips[i] = imageView;
			if (i == 0) {
				mTips[i].setBackgroundResource(R.drawable.homepage_banner_bule);
			} else {
				mTips[i].setBackgroundResource(R.drawable.homepage_banner_grey);
			}
			indicatorGroup.addView(imageView, params);
		}
		if (num == 1) {
			indicatorGroup.setVisibility(View.GONE);
		} else {
			indicatorGroup.setVisibility(View.VISIBLE);
		}
		bannerPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				// Each touch is first passed to MobileDispatcher.monitorListener, together with
				// this listener's class and method names.
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragment$9", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					// While notOnDown is false the runnable neither advances nor posts itself
					// again; lifting the finger or cancelling the gesture posts it once more.
					case MotionEvent.ACTION_MOVE:
						notOnDown = false;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						notOnDown = true;
						cancelRecycle();
						doRecycle();
						break;
					default:
						break;
				}
				// Returning false leaves the event unconsumed, so the ViewPager still receives it
				// and can page by swipe.
				return false;
			}
		});
	}

//初始化banner数据

	private void initBannerList(HomePageEntity homePageEntity) {
		// A missing or empty banner list leaves num and the current pager untouched.
		if (homePageEntity != null && homePageEntity.content != null && homePageEntity.content.bannerContent != null && homePageEntity.content.bannerContent.size() > 0) {
			num = homePageEntity.content.bannerContent.size();
			initBannerInfo(homePageEntity);
		}
	}

//初始化banner视图
	private void initBannerInfo(HomePageEntity homePageEntity) {
		if (homePageEntity.content != null && homePageEntity.content.bannerContent != null) {
			showBannerDot(homePageEntity.content.bannerContent.size());//轮播中的小圆圈的个数
		}
		SendDetailInfoListener = new BannerDetailInfoListener(homePageEntity, getActivity());
		// The adapter gets num as its count, together with a detail listener built from the same
		// entity.
		bannerPager.setAdapter(new BannerViewPagerNewAdapter(getContext(), num, homePageEntity, SendDetailInfoListener));//banner的轮播页面
		bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());//监听轮播改变事件
		// Starting at a large multiple of num lets the user swipe either way for a long time.
		// Example: 3 banners give 3000, and 3000 % 3 = 0, so the first dot is lit.
		mBannerCurrentItem = num * 1000;
		bannerPager.setCurrentItem(mBannerCurrentItem);//设置banner从中间开始，实现横向无限滑动
	}

//初始化轮播的handler方法（每次轮播之后切换到下一个item）

	private void initBannerRunnable() {
		handler = new BannerHandle(this);
		// Each run checks both flags. When either one blocks, the run does not post itself again,
		// and the chain stays stopped until doRecycle is called.
		mRunnable = new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				if (!isPauser && notOnDown) {
					// Wraps the index back to 0 before the +1 below, so the increment cannot
					// overflow.
					if (mBannerCurrentItem == Integer.MAX_VALUE) {
						mBannerCurrentItem = 0;
					}
					mBannerCurrentItem = mBannerCurrentItem + 1;
					if (bannerPager != null) {
						bannerPager.setCurrentItem(mBannerCurrentItem);
					}
					// Reposting from inside the runnable keeps the banner moving once every
					// INTERVAL_TIME.
					handler.postDelayed(mRunnable, INTERVAL_TIME);
				}
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		};
	}

	private void cancelRecycle() {
		handler.removeCallbacks(mRunnable);
	}

//轮播选中小圆点背景控制
	private void setImageBackground(int selectItems) {
		if (mTips != null) {
			for (int i = 0; i < mTips.length; i++) {
				if (i == selectItems) {
					mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
				} else {
					mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
				}
			}
		}
	}

	public boolean isOut = false;

	/**
	 * On each run it steps one position toward the start of the list, with a 2000 ms smooth
	 * scroll, and reposts itself 2000 ms later. It keeps running until its callbacks are removed
	 * or the list field is null.
	 */
	Runnable run_scroll_up = new Runnable() {
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void run() {
			MobileDispatcher.IxnodorThreadStart();
			if (mLvDocReplyList != null) {
				mLvDocReplyList.smoothScrollToPositionFromTop(--scrollPotion, 0, 2000);
				vistDynamicHandler.postDelayed(run_scroll_up, 2000);
			}
			MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
		}
	};

	/**
	 * Any message it receives cancels the scroll runnable.
	 */
	Handler vistDynamicHandler = new Handler() {
		public void handleMessage(Message msg) {
			vistDynamicHandler.removeCallbacks(run_scroll_up);
		}
	};

	public void listScrollUp() {
		// Cancels any pending run first so two scroll chains never overlap. It then jumps to the
		// saved position and starts scrolling after two seconds.
		listScrollOff();
		mLvDocReplyList.setSelection(scrollPotion);
		vistDynamicHandler.postDelayed(run_scroll_up, 2000);
	}

	public void listScrollOff() {
		vistDynamicHandler.removeCallbacks(run_scroll_up);
	}

	/**
	 * Set by setListViewHeightBasedOnChildren and read straight away by initDocVistDynamicList as
	 * the list's new height.
	 */
	private static int totalHeight = 0;
	/**
	 * Static, so the scroll position is shared across instances and survives view recreation. It
	 * starts near Integer.MAX_VALUE and goes down by one per step.
	 */
	private static int scrollPotion = Integer.MAX_VALUE - 1;

	// 按前6项的高度计算列表高度
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		totalHeight = 0;
		DocVisitDynamicAdapter listAdapter = (DocVisitDynamicAdapter) listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		for (int i = 0; i < 6; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
	}

	private void initDocVistDynamicList(List<HomePageEntity.Content.PostList> postList) {
		// Example: 6 posts hide the whole section, while 7 or more size the list to six rows and
		// start the auto-scroll.
		if (postList != null && postList.size() >= 7) {
			mVisitDynamicLayout.setVisibility(View.VISIBLE);
			setListViewHeightBasedOnChildren(mLvDocReplyList);
			ViewGroup.LayoutParams params = mLvDocReplyList.getLayoutParams();
			params.height = totalHeight;
			mLvDocReplyList.setLayoutParams(params);
			listScrollUp();
		} else {
			mVisitDynamicLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Passes the fragment held by BaseHandler into handleMessage.
	 */
	public static class BannerHandle extends BaseHandler<HomePageFragment> {
		public BannerHandle(HomePageFragment reference) {
			super(reference);
		}

		@Override
		protected void handleMessage(HomePageFragment reference, Message msg) {
			if (BANNER_MSG == msg.what) {
				reference.bannerPager.setCurrentItem(reference.mBannerCurrentItem);
			}
		}
	}

	private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Saving the index here means the next auto tick continues from a page the user swiped
			// to, instead of jumping back. Example: position 3001 with 3 banners lights dot 1.
			mBannerCurrentItem = position;
			if (mBannerCurrentItem == Integer.MAX_VALUE) {
				mBannerCurrentItem = 0;
			}
			setImageBackground(position % num);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 * 找医生及挂号适配器
	 */
	private static class FindDoctorAndRegistationAdapter extends RecyclerView.Adapter {

		private List<HomePageEntity.Content.FindDoctor> mFindDoctorList;
		private OnItemClickListener onItemClickListener;

		public FindDoctorAndRegistationAdapter() {
		}

		/**
		 * Keeps the given list itself rather than a copy; notifyDataSetChanged then rebinds the
		 * grid. The other adapters' setData methods work the same way.
		 */
		public void setData(List<HomePageEntity.Content.FindDoctor> findDoctorList) {
			mFindDoctorList = findDoctorList;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_find_doctor_and_registation_item, parent, false);
			return new FindDoctorAndRegistationHolderView(itemView);
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			FindDoctorAndRegistationHolderView fdarhv = (FindDoctorAndRegistationHolderView) holder;
			fdarhv.bindData(position);
			fdarhv.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragment$FindDoctorAndRegistationAdapter$1",
							"onClick", "onClick(Landroid/view/View;)V");
					// Uses the position captured when the row was bound, and the listener that
					// initAdapter registered.
					if (mFindDoctorList.get(position) != null) {
						onItemClickListener.onItemClick(mFindDoctorList.get(position));
					}
				}
			});
		}

		public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
			this.onItemClickListener = onItemClickListener;
		}

		@Override
		public int getItemCount() {
			return mFindDoctorList == null ? 0 : mFindDoctorList.size();
		}

		interface OnItemClickListener {
			void onItemClick(HomePageEntity.Content.FindDoctor item);
		}

		class FindDoctorAndRegistationHolderView extends RecyclerView.ViewHolder {
			private TextView mTitle;
			private ImageView mImageView;

			FindDoctorAndRegistationHolderView(View itemView) {
				super(itemView);
				mTitle = (TextView) itemView.findViewById(R.id.tv_find_doctor);
				mImageView = (ImageView) itemView.findViewById(R.id.iv_find_doctor);
			}

			void bindData(int position) {
				// The registration icon is the default, replaced by the title's icon when the
				// title is non-empty. With an imageUrl, that default id is passed to the image
				// helper along with the URL.
				if (mFindDoctorList != null && mFindDoctorList.size() > 0) {
					int defaultResId = R.drawable.icon_homepage_registration; // 挂号
					if (!TextUtils.isEmpty(mFindDoctorList.get(position).title)) {
						defaultResId = getDefaultResourceId(mFindDoctorList.get(position).title);
						mTitle.setText(TextUtils.isEmpty(mFindDoctorList.get(position).title) ? "" : mFindDoctorList.get(position).title);
					}
					if (TextUtils.isEmpty(mFindDoctorList.get(position).imageUrl)) {
						mImageView.setImageResource(defaultResId);
					} else {
						HelperFactory.getInstance().getImaghelper().load(mFindDoctorList.get(position).imageUrl, mImageView, defaultResId);
					}
				}
			}

			/**
			 * 获取默认资源ID
			 */
			private int getDefaultResourceId(String title) {
				if (!TextUtils.isEmpty(title)) {
					// Only the two listed titles have their own icons; any other title gets the
					// registration icon.
					switch (title) {
						case "找医生":
							return R.drawable.icon_homepage_find_doctor; // 找医生
						case "好医美":
							return R.drawable.icon_homepage_beauty; //好医美
					}
				}
				return R.drawable.icon_homepage_registration; // 挂号
			}
		}
	}

	/**
	 * 在线治疗Adapter
	 */
	private static class OnlineTreatmentAdapter extends RecyclerView.Adapter {

		private static int lastIndex;
		private List<HomePageEntity.Content.CommonService.CommonServiceItemList> mCommonServiceList;
		private OnItemClickListener onItemClickListener;

		public OnlineTreatmentAdapter() {
		}

		public void setData(List<HomePageEntity.Content.CommonService.CommonServiceItemList> commonServiceList) {
			mCommonServiceList = commonServiceList;
			// An empty or null list gives lastIndex -1.
			lastIndex = commonServiceList == null ? -1 : commonServiceList.size() - 1;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_tel_and_video_item, parent, false);
			return new OnlineTreatmentHolderView(itemView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			OnlineTreatmentHolderView othv = (OnlineTreatmentHolderView) holder;
			othv.bindData(position);
			othv.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragment$OnlineTreatmentAdapter$1",
							"onClick", "onClick(Landroid/view/View;)V");
					if (mCommonServiceList.get(position) != null) {
						onItemClickListener.onItemClick(mCommonServiceList.get(position));
					}
				}
			});
		}

		public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
			this.onItemClickListener = onItemClickListener;
		}

		@Override
		public int getItemCount() {
			return mCommonServiceList == null ? 0 : mCommonServiceList.size();
		}

		interface OnItemClickListener {
			void onItemClick(HomePageEntity.Content.CommonService.CommonServiceItemList item);
		}

		class OnlineTreatmentHolderView extends RecyclerView.ViewHolder {
			private TextView mTitle;
			private TextView mDesc;
			private View mLine;
			private LinearLayout mLlBottomImage;
			private TextView mTvDescButton;
			private ImageView mIvDescUrl;
			private ImageView mIconCorner;

			OnlineTreatmentHolderView(View itemView) {
				super(itemView);
				mTitle = (TextView) itemView.findViewById(R.id.tv_tel_video_item_title);
				mDesc = (TextView) itemView.findViewById(R.id.tv_tel_video_item_content);
				mLine = itemView.findViewById(R.id.tel_video_item_line_right);
				mLlBottomImage = (LinearLayout) itemView.findViewById(R.id.ll_bottom_image);
				mTvDescButton = (TextView) itemView.findViewById(R.id.tv_desc_button);
				mIvDescUrl = (ImageView) itemView.findViewById(R.id.iv_desc_url);
				mIconCorner = (ImageView) itemView.findViewById(R.id.iv_corner);
			}

			void bindData(int position) {
				HomePageEntity.Content.CommonService.CommonServiceItemList commonServiceItem = mCommonServiceList.get(position);
				// The line is hidden for items whose 1-based index is a multiple of the span,
				// i.e. the last column. With 2 columns, positions 1 and 3 hide it.
				if ((position + 1) % mOnlineVisitGridLayoutManager.getSpanCount() == 0) {
					mLine.setVisibility(View.GONE);
				} else {
					mLine.setVisibility(View.VISIBLE);
				}
				// 角标
				if (!TextUtils.isEmpty(commonServiceItem.cornerImageUrl)) {
					mIconCorner.setVisibility(View.VISIBLE);
					HelperFactory.getInstance().getImaghelper().load(commonServiceItem.cornerImageUrl, mIconCorner, R.drawable.icon_homepage_free);
				} else {
					mIconCorner.setVisibility(View.GONE);
				}
				// Items of type "image" show the button and image row and hide the description.
				// Every other type shows the description as HTML.
				if ("image".equals(commonServiceItem.type)) {
					mLlBottomImage.setVisibility(View.VISIBLE);
					mTvDescButton.setText(TextUtils.isEmpty(commonServiceItem.descButton) ? "" : commonServiceItem.descButton);
					if (!TextUtils.isEmpty(commonServiceItem.descImageUrl)) {
						mIvDescUrl.setVisibility(View.VISIBLE);
						HelperFactory.getInstance().getImaghelper().load(commonServiceItem.descImageUrl, mIvDescUrl, R.drawable.icon_homepage_tel);
					} else {
						mIvDescUrl.setVisibility(View.GONE);
					}
					mDesc.setVisibility(View.GONE);
				} else {
					mLlBottomImage.setVisibility(View.GONE);
					mDesc.setVisibility(View.VISIBLE);
					mDesc.setText(TextUtils.isEmpty(commonServiceItem.desc) ? "" : Html.fromHtml(commonServiceItem.desc));
				}
				mTitle.setText(TextUtils.isEmpty(commonServiceItem.title) ? "" : commonServiceItem.title);
			}
		}
	}

	/**
	 * 电话及视频问诊Adapter
	 */
	private static class TelAndVideoAdapter extends RecyclerView.Adapter {

		private List<HomePageEntity.Content.CommonService.CommonServiceItemList> mCommonServiceItemList;
		private OnItemClickListener onItemClickListener;

		public TelAndVideoAdapter() {
		}

		public void setData(List<HomePageEntity.Content.CommonService.CommonServiceItemList> commonServiceItemList) {
			mCommonServiceItemList = commonServiceItemList;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_tel_and_video_item, parent, false);
			return new TelAndVideoHolderView(itemView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			TelAndVideoHolderView tavhv = (TelAndVideoHolderView) holder;
			tavhv.bindData(position);
			tavhv.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragment$TelAndVideoAdapter$1",
							"onClick", "onClick(Landroid/view/View;)V");
					if (mCommonServiceItemList.get(position) != null) {
						onItemClickListener.onItemClick(mCommonServiceItemList.get(position));
					}
				}
			});
		}

		public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
			this.onItemClickListener = onItemClickListener;
		}

		@Override
		public int getItemCount() {
			return mCommonServiceItemList == null ? 0 : mCommonServiceItemList.size();
		}

		interface OnItemClickListener {
			void onItemClick(HomePageEntity.Content.CommonService.CommonServiceItemList item);
		}

		class TelAndVideoHolderView extends RecyclerView.ViewHolder {
			private TextView mTitle;
			private TextView mDesc;
			private View mLine;
			private ImageView mIconCorner;
			private RelativeLayout mRlTelAndVideo;
			private LinearLayout mLlBottomImage;
			private TextView mTvDescButton;
			private ImageView mIvDescUrl;

			TelAndVideoHolderView(View itemView) {
				super(itemView);
				mTitle = (TextView) itemView.findViewById(R.id.tv_tel_video_item_title);
				mDesc = (TextView) itemView.findViewById(R.id.tv_tel_video_item_content);
				mLine = itemView.findViewById(R.id.tel_video_item_line_right);
				mIconCorner = (ImageView) itemView.findViewById(R.id.iv_corner);
				mRlTelAndVideo = (RelativeLayout) itemView.findViewById(R.id.rl_tel_and_video);
				mLlBottomImage = (LinearLayout) itemView.findViewById(R.id.ll_bottom_image);
				mTvDescButton = (TextView) itemView.findViewById(R.id.tv_desc_button);
				mIvDescUrl = (ImageView) itemView.findViewById(R.id.iv_desc_url);
			}

			void bindData(int position) {
				HomePageEntity.Content.CommonService.CommonServiceItemList commonServiceItem = mCommonServiceItemList.get(position);
				// 判断是普通类型还是图文类型
				if ("image".equals(commonServiceItem.type)) {
					mLlBottomImage.setVisibility(View.VISIBLE);
					mTvDescButton.setText(TextUtils.isEmpty(commonServiceItem.descButton) ? "" : commonServiceItem.descButton);
					if (!TextUtils.isEmpty(commonServiceItem.descImageUrl)) {
						mIvDescUrl.setVisibility(View.VISIBLE);
						HelperFactory.getInstance().getImaghelper().load(commonServiceItem.descImageUrl, mIvDescUrl, R.drawable.icon_homepage_tel);
					} else {
						mIvDescUrl.setVisibility(View.GONE);
					}
					mDesc.setVisibility(View.GONE);
				} else {
					mLlBottomImage.setVisibility(View.GONE);
					mDesc.setVisibility(View.VISIBLE);
					mDesc.setText(TextUtils.isEmpty(commonServiceItem.desc) ? "" : Html.fromHtml(commonServiceItem.desc));
				}
				if (!TextUtils.isEmpty(commonServiceItem.cornerImageUrl)) {
					mIconCorner.setVisibility(View.VISIBLE);
					HelperFactory.getInstance().getImaghelper().load(commonServiceItem.cornerImageUrl, mIconCorner, R.drawable.icon_homepage_free);
				} else {
					mIconCorner.setVisibility(View.GONE);
				}
				// Works like the online grid but uses the tel/video span count; with 3 columns,
				// positions 2 and 5 hide the line.
				if ((position + 1) % mTelAndVideogridLayoutManager.getSpanCount() == 0) {
					mLine.setVisibility(View.GONE);
				} else {
					mLine.setVisibility(View.VISIBLE);
				}
				mTitle.setText(TextUtils.isEmpty(commonServiceItem.title) ? "" : commonServiceItem.title);
			}
		}

	}

	/**
	 * 精选好文Adapter
	 */
	private static class ChoicenessArticleAdapter extends RecyclerView.Adapter {

		private List<HomePageEntity.Content.Article> mArticleList;
		private OnItemClickListener onItemClickListener;

		public ChoicenessArticleAdapter() {

		}

		public void setData(List<HomePageEntity.Content.Article> articles) {
			mArticleList = articles;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_choiceness_article_item, parent, false);
			return new ArticleItemHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			ArticleItemHolder aih = (ArticleItemHolder) holder;
			// Only the last article hides its bottom divider.
			if (position != mArticleList.size() - 1) {
				aih.bindData(mArticleList.get(position), true);
			} else {
				aih.bindData(mArticleList.get(position), false);
			}
			aih.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragment$ChoicenessArticleAdapter$1",
							"onClick", "onClick(Landroid/view/View;)V");
					if (mArticleList.get(position) != null) {
						onItemClickListener.onItemClick(mArticleList.get(position));
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return mArticleList == null ? 0 : mArticleList.size();
		}

		public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
			this.onItemClickListener = onItemClickListener;
		}

		static class ArticleItemHolder extends RecyclerView.ViewHolder {

			private TextView mArticleItemTitle;
			private TextView mArticleItemType;
			private TextView mArticleItemReadCount;
			private TextView mArticleItemGoodEvaluate;
			private View mArticleItemBottomLine;

			ArticleItemHolder(View view) {
				super(view);
				mArticleItemTitle = (TextView) view.findViewById(R.id.tv_article_item_title);
				mArticleItemType = (TextView) view.findViewById(R.id.tv_article_item_type);
				mArticleItemReadCount = (TextView) view.findViewById(R.id.tv_article_item_read_count);
				mArticleItemGoodEvaluate = (TextView) view.findViewById(R.id.tv_article_item_good_evaluate);
				mArticleItemBottomLine = view.findViewById(R.id.article_item_bottom_line);
			}

			void bindData(HomePageEntity.Content.Article articleItem, boolean isShowLine) {
				mArticleItemTitle.setText(TextUtils.isEmpty(articleItem.title) ? "" : articleItem.title);
				mArticleItemType.setText(TextUtils.isEmpty(articleItem.articleType) ? "" : articleItem.articleType);
				mArticleItemReadCount.setText(TextUtils.isEmpty(articleItem.hits) ? "" : articleItem.hits);
				// The rating is shown only when goodEvalRate is non-empty and price is not the
				// string "0.0".
				if (TextUtils.isEmpty(articleItem.goodEvalRate)) {
					mArticleItemGoodEvaluate.setVisibility(View.GONE);
				} else {
					if ("0.0".equals(articleItem.price)) {
						mArticleItemGoodEvaluate.setVisibility(View.GONE);
					} else {
						mArticleItemGoodEvaluate.setVisibility(View.VISIBLE);
						mArticleItemGoodEvaluate.setText(articleItem.goodEvalRate);
					}
				}
				if (isShowLine) {
					mArticleItemBottomLine.setVisibility(View.VISIBLE);
				} else {
					mArticleItemBottomLine.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * 精选好文item点击事件
		 */
		interface OnItemClickListener {
			void onItemClick(HomePageEntity.Content.Article item);
		}
	}

	/**
	 * 高级服务Adapter
	 */
	private static class AdvanceServiceAdapter extends RecyclerView.Adapter {

		private static final int NORMAL = 0;
		private static final int IMAGE = 1;
		private List<HomePageEntity.Content.AdvanceService> mAdvanceServiceList;
		private OnItemClickListener onItemClickListener;

		public AdvanceServiceAdapter() {
		}

		public void setData(List<HomePageEntity.Content.AdvanceService> advanceServiceList) {
			mAdvanceServiceList = advanceServiceList;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			RecyclerView.ViewHolder holder = null;
			View itemView;
			switch (viewType) {
				case NORMAL:
					itemView = inflater.inflate(R.layout.homepage_advance_service_normal_item, parent, false);
					holder = new AdvanceServiceNormalItemHolder(itemView);
					break;
				case IMAGE:
					itemView = inflater.inflate(R.layout.homepage_advance_service_image_item, parent, false);
					holder = new AdvanceServiceImageItemHolder(itemView);
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			int viewType = getItemViewType(position);
			switch (viewType) {
				case NORMAL:
					AdvanceServiceNormalItemHolder asnih = (AdvanceServiceNormalItemHolder) holder;
					asnih.bindData(mAdvanceServiceList.get(position), position);
					asnih.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							List<Object> list = new ArrayList<>();
							list.add(v);
							MobileDispatcher.monitorListener(list,
									"com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragment$AdvanceServiceAdapter$1",
									"onClick", "onClick(Landroid/view/View;)V");
							if (mAdvanceServiceList.get(position) != null) {
								onItemClickListener.onItemClick(mAdvanceServiceList.get(position));
							}
						}
					});
					break;
				case IMAGE:
					AdvanceServiceImageItemHolder asiih = (AdvanceServiceImageItemHolder) holder;
					// Position 3 is the only image item whose right divider is hidden.
					if (position == 3) {
						asiih.bindData(mAdvanceServiceList.get(position), false);
					} else {
						asiih.bindData(mAdvanceServiceList.get(position), true);
					}
					asiih.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							List<Object> list = new ArrayList<>();
							list.add(v);
							MobileDispatcher.monitorListener(list,
									"com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragment$AdvanceServiceAdapter$2",
									"onClick", "onClick(Landroid/view/View;)V");
							if (mAdvanceServiceList.get(position) != null) {
								onItemClickListener.onItemClick(mAdvanceServiceList.get(position));
							}
						}
					});
					break;
			}
		}

		@Override
		public int getItemViewType(int position) {
			// "text" and any unrecognised type map to NORMAL; only "image" maps to IMAGE.
			return "text".equals(mAdvanceServiceList.get(position).type) ? NORMAL : "image".equals(mAdvanceServiceList.get(position).type) ? IMAGE : NORMAL;
		}

		@Override
		public int getItemCount() {
			return mAdvanceServiceList == null ? 0 : mAdvanceServiceList.size();
		}

		/**
		 * 高级服务 正常的ItemHolder
		 */
		static class AdvanceServiceNormalItemHolder extends RecyclerView.ViewHolder {

			private TextView mTitle;
			private TextView mDesc;
			private View mRightLine;
			private ImageView mOperation;
			private ImageView mNew;
			private View mBottomLine;

			AdvanceServiceNormalItemHolder(View view) {
				super(view);
				mTitle = (TextView) view.findViewById(R.id.tv_title);
				mDesc = (TextView) view.findViewById(R.id.tv_desc);
				mRightLine = view.findViewById(R.id.advance_service_normal_item_line_right);
				mOperation = (ImageView) view.findViewById(R.id.iv_operation);
				mNew = (ImageView) view.findViewById(R.id.iv_new);
				mBottomLine = view.findViewById(R.id.item_line_bottom);
			}

			void bindData(HomePageEntity.Content.AdvanceService item, int position) {
				if (!TextUtils.isEmpty(item.cornerImageUrl)) {
					mOperation.setVisibility(View.VISIBLE);
					HelperFactory.getInstance().getImaghelper().load(item.cornerImageUrl, mOperation, R.drawable.icon_homepage_operation);
				} else {
					mOperation.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(item.tagUrl)) {
					mNew.setVisibility(View.VISIBLE);
					HelperFactory.getInstance().getImaghelper().load(item.tagUrl, mNew, R.drawable.icon_homepage_new);
				} else {
					mNew.setVisibility(View.GONE);
				}
				// Treats positions 0 to 3 as a 2x2 grid: the right column, positions 1 and 3,
				// loses the right divider, and the bottom row, positions 2 and 3, loses the bottom
				// divider.
				if (position == 1 || position == 3) {
					mRightLine.setVisibility(View.GONE);
				} else {
					mRightLine.setVisibility(View.VISIBLE);
				}
				if (position == 2 || position == 3) {
					mBottomLine.setVisibility(View.GONE);
				} else {
					mBottomLine.setVisibility(View.VISIBLE);
				}
				mTitle.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
				mDesc.setText(TextUtils.isEmpty(item.desc) ? "" : Html.fromHtml(item.desc));
			}
		}

		/**
		 * 高级服务 图片icon ItemHolder
		 */
		static class AdvanceServiceImageItemHolder extends RecyclerView.ViewHolder {

			private ImageView mIvTitle;
			private View mRightLine;
			private LinearLayout mRvAdvanceServiceImage;

			AdvanceServiceImageItemHolder(View view) {
				super(view);
				mIvTitle = (ImageView) view.findViewById(R.id.iv_title);
				mRightLine = view.findViewById(R.id.advance_service_image_item_line_right);
				mRvAdvanceServiceImage = (LinearLayout) view.findViewById(R.id.rl_advance_service_image);
			}

			void bindData(HomePageEntity.Content.AdvanceService item, boolean isShowLine) {
				// The title "私人医生" selects the blue background and the private icon; every other
				// title selects the amber background and the vip icon.
				boolean isPrivate = !TextUtils.isEmpty(item.title) ? "私人医生".equals(item.title) : false;
				if (isPrivate) {
					mRvAdvanceServiceImage.setBackgroundColor(Color.parseColor("#e6f5ff"));
				} else {
					mRvAdvanceServiceImage.setBackgroundColor(Color.parseColor("#fff5e1"));
				}
				if (isShowLine) {
					mRightLine.setVisibility(View.VISIBLE);
				} else {
					mRightLine.setVisibility(View.GONE);
				}
				// With no bg image, the default icon for the item's style is set.
				if (TextUtils.isEmpty(item.bgImageUrl)) {
					if (isPrivate) {
						mIvTitle.setImageResource(R.drawable.icon_homepage_private);
					} else {
						mIvTitle.setImageResource(R.drawable.icon_homepage_vip);
					}
				} else {
					HelperFactory.getInstance().getImaghelper().load(item.bgImageUrl, mIvTitle, isPrivate ? R.drawable.icon_homepage_private : R.drawable.icon_homepage_vip);
				}
			}
		}

		/**
		 * item 监听事件
		 */
		interface OnItemClickListener {
			void onItemClick(HomePageEntity.Content.AdvanceService item);
		}

		/**
		 * 设置item点击事件监听
		 */
		public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
			this.onItemClickListener = onItemClickListener;
		}
	}

	/**
	 * 热门门诊Adapter
	 */
	private static class HotOutpatientAdapter extends RecyclerView.Adapter {

		private List<HomePageEntity.Content.HotOutPatient> mHotOutPatientList;
		private OnItemClickListener onItemClickListener;

		public HotOutpatientAdapter() {
		}

		public void setData(List<HomePageEntity.Content.HotOutPatient> hotOutPatientList) {
			mHotOutPatientList = hotOutPatientList;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_hot_outpatient_item, parent, false);
			return new HotOutpatientHolderView(itemView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			HotOutpatientHolderView hohv = (HotOutpatientHolderView) holder;
			hohv.bindData(position);
			hohv.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragment$HotOutpatientAdapter$1",
							"onClick", "onClick(Landroid/view/View;)V");
					if (mHotOutPatientList.get(position) != null) {
						onItemClickListener.onItemClick(mHotOutPatientList.get(position));
					}
				}
			});
		}

		public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
			this.onItemClickListener = onItemClickListener;
		}

		@Override
		public int getItemCount() {
			return mHotOutPatientList == null ? 0 : mHotOutPatientList.size();
		}

		class HotOutpatientHolderView extends RecyclerView.ViewHolder {
			private TextView mTitle;
			private ImageView mImage;
			private View mBottomLine;
			private RelativeLayout mRlHotOutpatientItem;

			HotOutpatientHolderView(View itemView) {
				super(itemView);
				mTitle = (TextView) itemView.findViewById(R.id.tv_oral_cavity);
				mImage = (ImageView) itemView.findViewById(R.id.iv_oral_cavity);
				mBottomLine = itemView.findViewById(R.id.item_line_bottom);
				mRlHotOutpatientItem = (RelativeLayout) itemView.findViewById(R.id.rl_hot_outpatient_item);
			}

			void bindData(int position) {
				// Positions 3 to 5 form the second row of the three-column grid. INVISIBLE hides
				// their bottom line but keeps its space, so rows keep the same height.
				if (position == 3 || position == 4 || position == 5) {
					mBottomLine.setVisibility(View.INVISIBLE);
				} else {
					mBottomLine.setVisibility(View.VISIBLE);
				}
				mRlHotOutpatientItem.setBackgroundResource(R.drawable.shape_homepage_hot_outpatient_item);
				mTitle.setText(TextUtils.isEmpty(mHotOutPatientList.get(position).title) ? "" : mHotOutPatientList.get(position).title);
				if (TextUtils.isEmpty(mHotOutPatientList.get(position).imageUrl)) {
					// With no imageUrl the title-based icon is shown directly; otherwise that icon
					// is passed to the image helper along with the URL.
					mImage.setImageResource(defaultHotOutPatientsIcon(TextUtils.isEmpty(mHotOutPatientList.get(position).title) ? "" : mHotOutPatientList.get(position).title));
				} else {
					HelperFactory.getInstance().getImaghelper().load(mHotOutPatientList.get(position).imageUrl, mImage,
							defaultHotOutPatientsIcon(TextUtils.isEmpty(mHotOutPatientList.get(position).title) ? "" : mHotOutPatientList.get(position).title));
				}
			}
		}

		/**
		 * 点击事件
		 */
		interface OnItemClickListener {
			void onItemClick(HomePageEntity.Content.HotOutPatient item);
		}
	}

	private void gotoTopSpeedConsult() {
	}

	private void gotoVip() {
		// Does nothing when checkNetWork reports no connection. The request is sent only after the
		// callback has been set on the builder.
		if (NetWorkUtils.checkNetWork()) {
			BaseRequest.Builder builder = new BaseRequest.Builder();
			builder.api("vipmember_isOpenVipService");
			builder.clazz(IsOpenVipServiceEntity.class);
			builder.callback(new RequestCallback() {
				@Override
				public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
					if (entity != null) {
						IsOpenVipServiceEntity vipEntity = (IsOpenVipServiceEntity) entity;
						if (vipEntity.content != null) {
							switch (entity.errorCode) {
								case 0:
									// isOpenVip "1" (compared without case) routes to the member
									// info page. Otherwise the server's vipUrl is used, or the
									// intro URI with isShowBuy=1 when that URL is empty.
									String s = "1".equalsIgnoreCase(vipEntity.content.isOpenVip) ? "hdf://homePage/vipmemberInfo" :
											TextUtils.isEmpty(vipEntity.content.getVipUrl()) ? "hdf://homePage/vipmemberIntro?isShowBuy=1" : vipEntity.content.getVipUrl();
									Router.go(mActivity, null, s, -1);
									break;
								default:
									// Any nonzero errorCode shows the server message instead of
									// routing.
									ToastUtil.longShow(entity.msg);
									break;
							}
						}
					}
				}
			});
			builder.request();
		}

	}

	/***
	 * 前往专属私人医生处理回调
	 */
	private void goToMemberClub() {
		if (NetWorkUtils.checkNetWork()) {
			BaseRequest.Builder builder = new BaseRequest.Builder();
			builder.api("patientmemberclub_isUserBuyedFd");
			// The user id is sent as a string, built by appending "" to it.
			builder.put("userId", User.newInstance().getUserId() + "");
			builder.clazz(IsMemberClubBuyedEntity.class);
			builder.callback(new RequestCallbackV2<IsMemberClubBuyedEntity>() {
				@Override
				public void onSuccess(long id, BaseRequest request, IsMemberClubBuyedEntity entity) {
					// On success the user is routed to the family doctor URL from the response; on
					// failure the response message is shown as a toast.
					Router.go(mActivity, null, entity.content.familyDoctorUrl, -1);
				}

				@Override
				public void onFailed(long id, BaseRequest request, IsMemberClubBuyedEntity entity) {
					ToastUtil.longShow(entity.msg);
				}
			});
			builder.request();
		}
	}

	/***
	 * 全部精选好文跳转
	 */
	@OnClick(R.id.tv_choiceness_article_all)
	void choicenessArticleAllOnClick(View view) {
		if (mActivity != null) {
			UmengUtil.umengClick(mActivity, "new_homepage", "click", "精选好文全部");
			// Hands the tap to the host HomeActivity's onButtom3Click instead of opening a route.
			mActivity.onButtom3Click(null);
		}
	}

	/**
	 * 热门门诊全部跳转
	 */
	@OnClick(R.id.tv_hot_outpatient_all)
	void hotOutpatientAllOnClick(View view) {
		if (mActivity != null) {
			UmengUtil.umengClick(mActivity, "new_homepage", "click", "热门门诊全部");
			Router.go(mActivity, null, HOT_OUTPATIENT_ALL_URI, -1);
		}
	}

	/***
	 * 搜索页跳转
	 */
	@OnClick(R.id.ll_search_text)
	void searchOnClick(View view) {
		startSearch();
	}

	/***
	 * 消息页跳转
	 */
	@OnClick(R.id.iv_message)
	void messageOnClick(View view) {
		startMessage();
	}

	/**
	 * 开始搜索
	 */
	private void startSearch() {
		if (mActivity != null) {
			UmengUtil.umengClick(mActivity, "new_homepage", "click", "搜索");
			// Search opens only when a network connection is reported; otherwise a no-internet
			// toast is shown.
			if (NetWorkUtils.isNetworkConnected()) {
				SearchActivity.start(mActivity);
			} else {
				ToastUtil.longShow(R.string.no_internet);
			}
		}
	}

	/**
	 * 开始消息跳转
	 */
	private void startMessage() {
		if (mActivity != null) {
			UmengUtil.umengClick(mActivity, "new_homepage", "click", "消息");
			// Users who are not logged in are sent to the login screen with request code -1
			// instead of the notification list.
			if (User.newInstance().isLogined()) {
				NotificationListActivity.startActivity(mActivity);
			} else {
				LoginActivity.start(mActivity, -1, null, null);
			}
		}
	}
}
