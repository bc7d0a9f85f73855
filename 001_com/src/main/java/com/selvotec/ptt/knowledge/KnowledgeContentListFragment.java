/*
 * Shows a paged, pull-to-refresh list of knowledge articles in one of two modes, picked in
 * dealArguments. With no arguments it is the default mode: it loads a feed through a logged-in or
 * logged-out API and shows the new header. With arguments it is the disease mode: it loads
 * articles for a disease name and shows a horizontal audio-lecture strip. Each request reads
 * pageId when it is built, and its callbacks fill the cached lists, set the fragment status and
 * then render. Cached rows, the page counters and the status saved in onPause stay in the
 * fragment, so a later init can redraw without a request.
 */
package com.selvotec.ptt.knowledge;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pulllistview.PadListView;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.knowledge.adapter.AudioExplainAdapter;
import com.selvotec.ptt.knowledge.adapter.KnowledgeDefaultItem;
import com.selvotec.ptt.knowledge.adapter.KnowledgeDiseaseItem;
import com.selvotec.ptt.knowledge.entity.KnowledgeDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.KnowledgeEntity;
import com.selvotec.ptt.knowledge.entity.KnowledgeNotLoginEntity;
import com.selvotec.ptt.knowledge.entity.KnowledgeRefreshEvent;
import com.selvotec.ptt.knowledge.entity.SoundArticleListInfo;
import com.selvotec.ptt.knowledge.view.onScrollBelowListentr;
import com.selvotec.ptt.search.SearchDoctorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：内容列表页Fragment
 */
public class KnowledgeContentListFragment extends AbsBaseDragListFragment
{

	private ListView mListView;
	/**
	 * Sent as pageSize with every request.
	 */
	private final int PAGE_SIZE = 30;// 每页个数
	/**
	 * When pageId equals this, a response replaces the cached list instead of appending to it, the
	 * list scrolls to the top, and the "no more" toast is not shown.
	 */
	private final int FIRST_PAGE = 1;// 第一页从1开始
	private final String CATEGORY_ALL = "0"; // 全部分类
	private final String EMPTY = "暂无内容";
	/**
	 * True only when the fragment got no arguments. It selects the adapter item, the API and the
	 * header layout.
	 */
	private boolean isDefault = false; // 是否显示默认业务
	/**
	 * Status saved in onPause and given back by dealCache when the view is rebuilt.
	 */
	private int mFragmentStatus;
	private int pageId = FIRST_PAGE;
	/**
	 * Last page that returned rows. Error callbacks copy it back into pageId, so after a failure
	 * the next onNextPage asks for the same page again. For example, with page 3 loaded, a failed
	 * request for page 4 resets pageId to 3, and the next scroll asks for 4 again.
	 */
	private int mTempPageId = FIRST_PAGE; // 出错回滚pageId
	private String mDiseaseName;
	private onScrollBelowListentr onScrollListener;
	private GridView mGridExplain;
	private int pageCount;
	private AudioExplainAdapter audioExplainAdapter;
	private LinearLayout audioExplainLayout;
	private LinearLayout newHeaderLayout;

	private boolean isShowAudioHeader = false;
	private RelativeLayout mSearchHeader;

	/**
	 * Login state at the last load. dealCache compares it with the current state to decide whether
	 * to reload.
	 */
	private boolean mIsLogin = false;    // 用于判断是否切换登录状态
	/**
	 * True until the first init has run. Later inits take the dealCache path instead of loading.
	 */
	private boolean isCacheEmpty = true; // 用于判断缓存是否为空

	private ArrayList<KnowledgeEntity.Infos> mKnowledgeDefaultInfos = new ArrayList<>();    // 默认业务
	private ArrayList<KnowledgeDiseaseEntity.ContentEntity.ArticleListsEntity> mKnowledgeDiseaseInfos = new ArrayList<>(); // 疾病名称动态加载的业务
	private List<SoundArticleListInfo> soundArticleList = new ArrayList<>(); // 音频专题列表

	public void setOnScrollBelowListentr(onScrollBelowListentr onScrollListentr)
	{
		onScrollListener = onScrollListentr;
	}


	/**
	 * Last visible list position, recorded while scrolling and passed to the listener in onResume.
	 * It stays -1 until the first scroll.
	 */
	private int scrollPosition = -1;

	@Override
	protected int getHeaderLayout()
	{
		return R.layout.ptt_header_search;
	}

	@Override
	protected void onFresh()
	{
		if (checkNetWork())
		{
			// Both counters go back to page one so the response replaces the cache rather than
			// appending to it.
			pageId = FIRST_PAGE;
			mTempPageId = FIRST_PAGE;
			loadData();
		}
	}

	@Override
	protected void onNextPage()
	{
		if (checkNetWork())
		{
			// pageId must advance before loadData, because the request copies it when it is built.
			pageId = pageId + 1;
			loadData();
		}
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// The scroll listener is set again on every resume. It is skipped while mListView is still
		// null.
		initTotop();
		if (onScrollListener != null && mListView != null && mPullListView != null)
		{
			onScrollListener.onScrollBelow(scrollPosition, mPullListView);
		}

		// Disease mode only: redraws the audio strip from the soundArticleList kept from the last
		// response.
		if (!isDefault)
		{
			if (isShowAudioHeader)
			{
				audioExplainLayout.setVisibility(View.VISIBLE);
				dealAudioView();
			}
			else
			{
				audioExplainLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onRefresh()
	{
		super.onRefresh();
		onFresh();
	}

	/**
	 * 功能：监测网络状态
	 */
	private boolean checkNetWork()
	{
		// Returns true only when connected. Offline, it stops the pull indicator and shows a
		// toast, and it switches to the error page only if nothing is cached, so cached rows stay
		// on screen.
		boolean isNetWork = false;
		if (NetWorkUtils.isNetworkConnected())
			isNetWork = true;
		else
		{
			if (isCacheDataEmpty())
			{
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
				ToastUtil.longShow(R.string.no_internet);
				pullDone();
			}
			else
			{
				ToastUtil.longShow(R.string.no_internet);
				pullDone();
			}
		}
		return isNetWork;
	}

	@Override
	protected void onInitHeader(View v)
	{

		mSearchHeader = (RelativeLayout) v.findViewById(R.id.rl_search);
		// Each click handler below passes its view to MobileDispatcher.monitorListener before it
		// does its own work.
		mSearchHeader.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeContentListFragment$1",
						"onClick", "onClick(Landroid/view/View;)V");
				UmengUtil.umengClick(getActivity(), "Knowledgejibing_search");
				SearchDoctorActivity.startSearchDoctorActivity(getActivity(), 5);
			}
		});
		audioExplainLayout = (LinearLayout) v.findViewById(R.id.audio_explain_layout);
		newHeaderLayout = (LinearLayout) v.findViewById(R.id.ll_new_head);

		// Opens the full audio list for the current disease name.
		TextView tvMoreAudioExplain = (TextView) v.findViewById(R.id.tv_more_audio_explain);
		tvMoreAudioExplain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeContentListFragment$2",
						"onClick", "onClick(Landroid/view/View;)V");
				UmengUtil.umengClick(getActivity(), "Knowledgejibing_yuyinchakanquanbu");
				AllSoundArticleListActivity.startActivity(getActivity(), mDiseaseName);
			}
		});
		mGridExplain = (GridView) v.findViewById(R.id.grid_explain);
		mGridExplain.setFocusable(false);
		audioExplainAdapter = new AudioExplainAdapter(getActivity());
		mGridExplain.setAdapter(audioExplainAdapter);

		// 语音讲座
		newHeaderLayout.findViewById(R.id.ll_voice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeContentListFragment$3",
						"onClick", "onClick(Landroid/view/View;)V");
				UmengUtil.umengClick(getActivity(), "zhishi_fufeiyuyin_more");
				AllSoundArticleListActivity.startActivity(getActivity(), mDiseaseName);
			}
		});

		// 专题精讲
		newHeaderLayout.findViewById(R.id.ll_theme).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeContentListFragment$4",
						"onClick", "onClick(Landroid/view/View;)V");
				ThemeListActivity.startActivity(getActivity());
			}
		});

	}

	@Override
	protected int getFooterLayout()
	{
		return 0;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		// The row type follows the mode, so isDefault must already be set when the base class asks
		// for it.
		return isDefault ? new KnowledgeDefaultItem(getActivity()) : new KnowledgeDiseaseItem(getActivity());
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		// dealArguments runs first, so the mode and disease name are set before onRefresh builds a
		// request.
		dealArguments();
		if (isCacheEmpty)
		{
			// First init: registers for refresh events, records the login state and loads page
			// one. The flag then sends later inits to dealCache.
			openEventBus();
			mIsLogin = User.newInstance().isLogined();
			onRefresh();
			isCacheEmpty = false;
		}
		else
		{
			dealCache();
		}
	}

	private void dealCache()
	{
		// If the user logged in or out since the last load, the list is reloaded and the recorded
		// state is updated.
		if (mIsLogin != User.newInstance().isLogined())
		{
			onRefresh();
			mIsLogin = User.newInstance().isLogined();
		}
		// Restores cached rows only if the saved status was success. The default list is used when
		// it is non-empty, otherwise the disease list.
		if (mFragmentStatus == FRAGMENT_STATUS_SUCCESS)
			setData(mKnowledgeDefaultInfos.isEmpty() ? mKnowledgeDiseaseInfos : mKnowledgeDefaultInfos);
		setFragmentStatus(mFragmentStatus);
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		super.init(savedInstanceState, contentView);
		contentView.setBackgroundResource(0);
		// Assumes the content view is a PullToRefreshListView and keeps its inner ListView for
		// selection and scroll tracking.
		mListView = ((PullToRefreshListView) contentView).getRefreshableView();
		mListView.setDividerHeight(0);
	}

	/**
	 * 回到大页面顶部
	 */
	private void initTotop()
	{
		if (mListView != null)
		{
			mListView.setOnScrollListener(new PadListView.OnPadScrollListener()
			{
				@Override
				public void onScrolling(View view)
				{
				}

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState)
				{
					// When the scroll state changes, reports the last visible position together
					// with the pull view.
					if (onScrollListener != null)
					{
						onScrollListener.onScrollBelow(mListView.getLastVisiblePosition(), mPullListView);
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{
					// Only records the position. onResume replays it.
					scrollPosition = mListView.getLastVisiblePosition();
				}
			});
		}
	}


	/**
	 * 功能：判断缓存是否为空
	 */
	private boolean isCacheDataEmpty()
	{
		// True only when both caches are empty. It decides between the error page and keeping
		// stale rows.
		return mKnowledgeDefaultInfos.isEmpty() && mKnowledgeDiseaseInfos.isEmpty();
	}

	@Override
	protected int getEmptyLayout()
	{
		return R.layout.ptt_empty_tel_case;
	}

	@Override
	protected void onEmptyLayoutInit(View emptyLayout)
	{
		super.onEmptyLayoutInit(emptyLayout);
		TextView tvCenter = (TextView) emptyLayout.findViewById(R.id.tv_center);
		TextView tvDescription = (TextView) emptyLayout.findViewById(R.id.tv_description);
		tvCenter.setText(EMPTY);
		tvDescription.setVisibility(View.GONE);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Saves the current status so it survives a later re-init through dealCache.
		mFragmentStatus = getFragmentStatus();
	}

	/**
	 * BUS方式接收刷新事件，默认业务时重新加载
	 */
	public void onEvent(KnowledgeRefreshEvent refreshEvent)
	{
		// Only the default feed reloads on a refresh event. The disease list ignores it.
		if (isDefault)
			onRefresh();
	}

	private void loadData()
	{
		// Disease mode always uses the disease API. Default mode picks the API from the login
		// state at call time.
		if (!isDefault)
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new LoadDiseaseDataAPI(this));
		else
		{
			if (User.newInstance().isLogined())
				HelperFactory.getInstance().getAPIHelper().putNewAPI(new LoadDefaultDataAPI(this));
			else
				HelperFactory.getInstance().getAPIHelper().putNewAPI(new LoadUnloginDataAPI(this));
		}
	}

	/**
	 * 功能：处理外部传入参数
	 */
	private void dealArguments()
	{
		Bundle bundle = getArguments();
		// No arguments means default mode. Otherwise the disease name is read and used later as
		// the request key.
		if (bundle == null)
			isDefault = true; // 没有传入参数，默认通过订阅接口获取
		else
			mDiseaseName = bundle.getString(KnowledgeContentViewPagerFragment.DISEASE_NAME);

		dealHeader();
	}

	/**
	 * 功能：显示默认头部数据
	 */
	private void dealHeader()
	{
		// Default mode shows the new header and hides the audio strip. Disease mode does the
		// opposite; responses may hide the strip again.
		if (isDefault)
		{
			newHeaderLayout.setVisibility(View.VISIBLE);
			audioExplainLayout.setVisibility(View.GONE);

		}
		else
		{
			newHeaderLayout.setVisibility(View.GONE);
			audioExplainLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 功能：处理接口读取错误
	 */
	private void dealError(List list, String error)
	{
		// Shows the error page only if the given cache is empty. Otherwise the cached rows stay
		// visible as success. The toast is always shown, even with the empty message that null
		// responses pass.
		if (list.isEmpty())
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		else
		{
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			setData(list);
		}
		ToastUtil.longShow(error);
	}

	/**
	 * 功能：处理接口无数据或数据读取完毕
	 */
	private void dealEmpty(List list, String empty)
	{
		// An empty response with no cache shows the empty page. With a cache, the rows stay, and
		// the "no more" toast appears only past the first page.
		if (list.isEmpty())
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		else
		{
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			setData(list);
			if (pageId != FIRST_PAGE)
				ToastUtil.longShow(empty);
		}
	}

	/**
	 * 功能：处理默认业务数据
	 */
	private void dealDataDefault(List<KnowledgeEntity.Infos> list)
	{
		// On the first page the field is replaced by the list object returned in the response.
		// Later pages append to it.
		if (pageId == FIRST_PAGE)
		{
			mKnowledgeDefaultInfos.clear();
			mKnowledgeDefaultInfos = (ArrayList) list;
		}
		else
			mKnowledgeDefaultInfos.addAll(list);

		dealViewSuccess(mKnowledgeDefaultInfos);
	}

	/**
	 * 功能：处理疾病查询默认数据
	 */
	private void dealDataDisease(List<KnowledgeDiseaseEntity.ContentEntity.ArticleListsEntity> list)
	{
		// Same replace-or-append rule as dealDataDefault, for the disease list.
		if (pageId == FIRST_PAGE)
		{
			mKnowledgeDiseaseInfos.clear();
			mKnowledgeDiseaseInfos = (ArrayList) list;
		}
		else
			mKnowledgeDiseaseInfos.addAll(list);

		dealViewSuccess(mKnowledgeDiseaseInfos);
	}

	/**
	 * 功能：显示音频讲座展示
	 */
	private void dealAudioView()
	{
		// Hides the strip and clears the flag when there are no audio items or in default mode.
		// onResume reads the flag.
		if (soundArticleList == null || soundArticleList.size() <= 0 || isDefault)
		{
			isShowAudioHeader = false;
			audioExplainLayout.setVisibility(View.GONE);
			return;
		}
		isShowAudioHeader = true;
		audioExplainLayout.setVisibility(isDefault ? View.GONE : View.VISIBLE);
		audioExplainAdapter.setSoundArticleList(soundArticleList);

		// Lays out one row with a column per item, 160dp of grid width per item and a 150dp
		// column, scaled by density. For example, 3 items at density 2 give a grid 960px wide with
		// 300px columns, all on one row.
		int count = soundArticleList.size();
		int columnWidth = 150;
		DisplayMetrics dm = new DisplayMetrics();
		// If the fragment is detached, the adapter is updated but the grid is not resized.
		if (getActivity() != null)
		{
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			int gridWidth = (int) ((160) * count * density);
			int itemWidth = (int) (columnWidth * density);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth,
					LinearLayout.LayoutParams.MATCH_PARENT);
			mGridExplain.setLayoutParams(params);
			mGridExplain.setColumnWidth(itemWidth);
			mGridExplain.setStretchMode(GridView.NO_STRETCH);
			mGridExplain.setNumColumns(count);
		}
	}

	/**
	 * 功能：处理接口返回数据成功
	 */
	private void dealViewSuccess(List list)
	{
		setData(list);
		// Scrolls to the top only on a fresh load, so appended pages keep the scroll position.
		if (pageId == FIRST_PAGE) // 列表置顶显示
			mListView.setSelection(0);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	/**
	 * 功能：默认业务读取接口
	 */
	private class LoadDefaultDataAPI extends AbsAPIRequestNew<KnowledgeContentListFragment, KnowledgeEntity>
	{
		/**
		 * Parameters, including pageId, are fixed at construction. Changing pageId later does not
		 * affect a request already queued.
		 */
		public LoadDefaultDataAPI(KnowledgeContentListFragment fragment)
		{
			super(fragment);
			putParams("needFlow", "1");
			putParams("pageId", String.valueOf(pageId));
			putParams("pageSize", String.valueOf(PAGE_SIZE));
		}

		@Override
		public Class<KnowledgeEntity> getClazz()
		{
			return KnowledgeEntity.class;
		}

		@Override
		public String getApi()
		{
			return "subscription_getSubscriptionDiseaseArticleListAndSubscriptionDisease";
		}

		@Override
		public void onSuccess(KnowledgeContentListFragment fragment, KnowledgeEntity entity)
		{
			// The pull indicator is stopped before any branch, so every outcome ends the refresh.
			pullDone();
			// A missing body is handled like an error with an empty message: the page is rolled
			// back and the cache is kept.
			if (entity == null || entity.content == null)
			{
				pageId = mTempPageId;
				fragment.dealError(mKnowledgeDefaultInfos, "");
				return;
			}

			// The audio list is stored even in default mode, but dealAudioView keeps the strip
			// hidden because isDefault is true.
			soundArticleList = entity.content.soundArticleList;
			dealAudioView();
			if (entity.content.infos.isEmpty()) // 暂无更多
				fragment.dealEmpty(mKnowledgeDefaultInfos, HelperFactory.getInstance().getContext().getString(R.string.ptt_no_data_more));
			else
			{
				// The page counts as loaded only once rows arrive. An empty page leaves
				// mTempPageId unchanged.
				mTempPageId = pageId;
				dealDataDefault(entity.content.infos);
			}
		}

		@Override
		public void onError(KnowledgeContentListFragment fragment, int errorType, String responseString)
		{
			// Rolls the page back before rendering the cached list with the server message.
			pageId = mTempPageId;
			pullDone();
			dealError(mKnowledgeDefaultInfos, responseString);
		}
	}

	/**
	 * 功能：默认业务读取接口（未登录）
	 */
	private class LoadUnloginDataAPI extends AbsAPIRequestNew<KnowledgeContentListFragment, KnowledgeNotLoginEntity>
	{
		/**
		 * Same parameters as the logged-in request. The response body is the row list itself.
		 */
		public LoadUnloginDataAPI(KnowledgeContentListFragment fragment)
		{
			super(fragment);
			putParams("needFlow", "1");
			putParams("pageId", String.valueOf(pageId));
			putParams("pageSize", String.valueOf(PAGE_SIZE));
		}

		@Override
		public Class<KnowledgeNotLoginEntity> getClazz()
		{
			return KnowledgeNotLoginEntity.class;
		}

		@Override
		public String getApi()
		{
			return "subscription_getSelvotecVoice";
		}

		@Override
		public void onSuccess(KnowledgeContentListFragment fragment, KnowledgeNotLoginEntity entity)
		{
			pullDone();
			if (entity == null || entity.content == null)
			{
				pageId = mTempPageId;
				dealError(mKnowledgeDefaultInfos, "");
				return;
			}

			if (entity.content.isEmpty()) //暂无更多
				dealEmpty(mKnowledgeDefaultInfos, HelperFactory.getInstance().getContext().getString(R.string.ptt_no_data_more));
			else
			{
				// Logged-out responses have no audio list, so the strip is hidden and onResume
				// will not show it again.
				isShowAudioHeader = false;
				// 隐藏语音讲座
				audioExplainLayout.setVisibility(View.GONE);
				mTempPageId = pageId;
				dealDataDefault(entity.content);
			}
		}

		@Override
		public void onError(KnowledgeContentListFragment fragment, int errorType, String responseString)
		{
			pageId = mTempPageId;
			pullDone();
			dealError(mKnowledgeDefaultInfos, responseString);
		}
	}

	/**
	 * 功能：疾病查询业务读取接口
	 */
	private class LoadDiseaseDataAPI extends AbsAPIRequestNew<KnowledgeContentListFragment, KnowledgeDiseaseEntity>
	{
		public LoadDiseaseDataAPI(KnowledgeContentListFragment fragment)
		{
			super(fragment);
			// The disease name from the arguments is the search key. It is null if the argument
			// was missing.
			putParams("key", mDiseaseName);
			putParams("pageId", String.valueOf(pageId));
			putParams("pageSize", String.valueOf(PAGE_SIZE));
		}

		@Override
		public Class<KnowledgeDiseaseEntity> getClazz()
		{
			return KnowledgeDiseaseEntity.class;
		}

		@Override
		public String getApi()
		{
			return "article_getArticleList4Disease"; // 疾病名称动态加载内容列表
		}

		@Override
		public void onSuccess(KnowledgeContentListFragment fragment, KnowledgeDiseaseEntity entity)
		{
			pullDone();
			if (entity == null || entity.getContent() == null)
			{
				pageId = mTempPageId;
				dealError(mKnowledgeDiseaseInfos, "");
				return;
			}

			// The audio strip is refreshed from every successful response, including one with no
			// articles.
			soundArticleList = entity.getContent().soundArticleList;
			dealAudioView();

			if (entity.getContent().getArticleLists().isEmpty()) // 暂无更多
				dealEmpty(mKnowledgeDiseaseInfos, HelperFactory.getInstance().getContext().getString(R.string.ptt_no_data_more));
			else
			{
				mTempPageId = pageId;
				dealDataDisease(entity.getContent().getArticleLists());
			}
		}

		@Override
		public void onError(KnowledgeContentListFragment fragment, int errorType, String responseString)
		{
			// Same rollback as the other error callbacks, but falls back to the disease cache.
			pageId = mTempPageId;
			pullDone();
			dealError(mKnowledgeDiseaseInfos, responseString);
		}
	}

}
