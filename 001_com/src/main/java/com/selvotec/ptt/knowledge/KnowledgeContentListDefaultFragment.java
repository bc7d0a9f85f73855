/*
 * Shows the knowledge home list: a header with a search entry, an auto-rotating banner, up to two
 * purchased-content shortcuts and section links, followed by a paged article list. Data first
 * comes from the recommend request. Once a response marks the article list as ended, later pages
 * come from a separate flow request, and its results are appended after the last article page.
 * Both requests share the paging state (pageId, flowPageId, articleEnded), and each rolls its page
 * counter back on error. Banner rotation is a Runnable that re-posts itself on a static handler;
 * isPauser gates it, is set while a request is in flight or the fragment is paused, and is cleared
 * by the response callbacks.
 */
package com.selvotec.ptt.knowledge;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.app.BaseHandler;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pulllistview.PadListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.knowledge.adapter.BannerViewPagerAdapter;
import com.selvotec.ptt.knowledge.adapter.KnowledgeDefaultItem;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;
import com.selvotec.ptt.knowledge.entity.KnowledgeDefaultyEntity;
import com.selvotec.ptt.knowledge.view.ChildViewPager;
import com.selvotec.ptt.knowledge.view.onScrollBelowListentr;
import com.selvotec.ptt.search.SearchDoctorActivity;

import java.util.ArrayList;
import java.util.List;
import com.selvotec.knowledge.activity.RefinedAudioActivity;
import com.selvotec.knowledge.activity.VideoInterviewListActivity;

/**
 * Implements the single-touch callback so that a tap on the banner pager opens the banner that is
 * currently selected.
 */
public class KnowledgeContentListDefaultFragment extends AbsBaseDragListFragment implements ChildViewPager.OnSingleTouchListener
{
	private static final int BANNER_MSG = 1;// banner滑动消息
	private final int FIRST_PAGE = 1;
	private final int PAGE_SIZE = 20;
	/**
	 * Page number for the recommend request. onNextPage increments it before the request, and a
	 * failed request decrements it again so the next attempt asks for the same page.
	 */
	private int pageId = FIRST_PAGE;
	private long INTERVAL_TIME = 5000; // 轮播间隔时间
	/**
	 * Becomes "1" once the recommend response says its article list has ended, which sends later
	 * pages to the flow request; a refresh resets it to empty, so paging returns to the recommend
	 * request.
	 */
	private String articleEnded;
	/**
	 * Page number for the flow request, reset to 1 on refresh and every time an article-ended
	 * response arrives, so the flow list always restarts from its first page.
	 */
	private int flowPageId = 1;
	private RelativeLayout mSearchHeader;
	private LinearLayout llBuyContent;
	private RelativeLayout rlBuyOne;
	private RelativeLayout rlBuyTwo;
	private ChildViewPager bannerViewPager;
	private List<KnowledgeDefaultyEntity.BannerInfo> bannerInfos;
	/**
	 * Raw pager position rather than a banner index; the index shown is position % bannerSize.
	 */
	private int mBannerCurrentItem = 0; // 当前banner页面位置
	private Runnable mRunnable = null;// 自动播放的
	private int bannerSize; // banner长度
	/**
	 * Static, so every instance shares it, and each call to initBannerRunnable replaces it with a
	 * new handler bound to that fragment.
	 */
	public static BaseHandler<KnowledgeContentListDefaultFragment> handler;
	private TextView tvBannerTip;
	private ImageView ivBuyOneTag;
	private ImageView ivBuyTwoTag;
	private TextView tvBuyTitleOne;
	private TextView tvBuyTitleTwo;
	private KnowledgeDefaultyEntity.PurchaseContentInfo purchaseContentInfoOne;
	private KnowledgeDefaultyEntity.PurchaseContentInfo purchaseContentInfoTwo;
	private ArrayList<KnowledgeDefaultyEntity.ArticleInfo> mKnowledgeDefaultInfos = new ArrayList<KnowledgeDefaultyEntity.ArticleInfo>();
	/**
	 * Holds the last article page that arrived with articleEnded "1" until the first flow page
	 * comes back, so those articles are listed before the flow items.
	 */
	private List<KnowledgeDefaultyEntity.ArticleInfo> subInfos = new ArrayList<KnowledgeDefaultyEntity.ArticleInfo>();
	private FrameLayout flBanner;
	/**
	 * While true, the rotation Runnable stops re-posting itself. onPause, both request starters
	 * and an empty banner list set it; onResume, the request callbacks and a non-empty banner list
	 * clear it.
	 */
	private boolean isPauser;

	private onScrollBelowListentr onScrollListener;
	private View viewBuyLine;
	private int scrollPosition = -1;//滑动过程中最后一条item的位置

	public void setOnScrollBelowListentr(onScrollBelowListentr onScrollListentr) {
		onScrollListener = onScrollListentr;
	}

	@Override
	protected int getHeaderLayout() {
		return R.layout.ptt_knowledge_default_header_search;
	}

	@Override
	protected void onFresh() {
		if (checkNetWork()) {
			articleEnded = "";
			flowPageId = 1;
			pageId = FIRST_PAGE;
			mBannerCurrentItem = 0;
			loadData();
		}
	}

	@Override
	protected void onNextPage() {
		if (checkNetWork()) {
			// After the article list has ended, scrolling to the bottom fetches the next flow page
			// instead of another recommend page.
			if ("1".equalsIgnoreCase(articleEnded)) {
				flowPageId = flowPageId + 1;
				getFlowData();

			} else {
				UmengUtil.umengClick(getActivity(), "Knowledge_jiazaigengduo");
				pageId = pageId + 1;
				loadData();

			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Replays the last position recorded while scrolling, so the listener sees the state from
		// before the pause without waiting for a new scroll; it is -1 if no scroll happened yet.
		if (onScrollListener != null && mPullListView != null) {
			onScrollListener.onScrollBelow(scrollPosition,mPullListView);
		}
		// The list scroll listener is installed again on every resume.
		initTotop();
		isPauser = false;
		// Restarts rotation only if a banner list has been loaded, because doRecycle checks
		// bannerSize.
		doRecycle();
	}

	@Override
	public void onPause() {
		super.onPause();
		isPauser = true;
		// Together with isPauser, removing the pending tick keeps the banner still while the
		// fragment is not visible.
		cancelRecycle();
	}

	private void cancelRecycle() {
		if (handler != null && mRunnable != null) {
			handler.removeCallbacks(mRunnable);

		}
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		onFresh();

	}

	/**
	 * Returns false when offline. With no rows loaded it also switches to the status page used for
	 * no data and stops the pull indicator. With rows present a toast is shown, the pull indicator
	 * stops, and the list keeps its contents.
	 */
	private boolean checkNetWork() {

		if (!NetWorkUtils.isNetworkConnected()) {
			if (isCacheDataEmpty()) {
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
				ToastUtil.longShow(R.string.no_internet);
				pullDone();
				return false;
			} else {
				ToastUtil.longShow(R.string.no_internet);
				pullDone();
				return false;
			}
		}
		return true;
	}

	/**
	 * Banner index from the last page change. It stays 0 until the first onPageSelected, so a tap
	 * before any change opens the first banner.
	 */
	private int bannerSelectPosition = 0;

	@Override
	public void onSingleTouch() {

		// The size check guards against an index left over from a longer banner list that a
		// refresh has replaced.
		if (bannerInfos != null && bannerInfos.size() > bannerSelectPosition) {
			RefinedAudioActivity.startActivity(getActivity(), bannerInfos.get(bannerSelectPosition).topicId);
		}
	}

	@Override
	protected void onInitHeader(View header) {

		mSearchHeader = (RelativeLayout) header.findViewById(R.id.rl_search);
		mSearchHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				// Each click handler first reports the view to MobileDispatcher with its listener
				// class and method signature, then does its own work.
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeContentListDefaultFragment$1", "onClick", "onClick(Landroid/view/View;)V");
				UmengUtil.umengClick(getActivity(), "Knowledge_search");
				SearchDoctorActivity.startSearchDoctorActivity(getActivity(), 5);
			}
		});
		bannerViewPager = (ChildViewPager) header.findViewById(R.id.banner_pager);
		bannerViewPager.setOnSingleTouchListener(this);
		llBuyContent = (LinearLayout) header.findViewById(R.id.ll_buy_content);
		viewBuyLine = header.findViewById(R.id.view_buy_line);
		rlBuyOne = (RelativeLayout) header.findViewById(R.id.rl_buy_one);
		rlBuyTwo = (RelativeLayout) header.findViewById(R.id.rl_buy_two);
		ivBuyOneTag = (ImageView) header.findViewById(R.id.iv_buy_type_one);
		ivBuyTwoTag = (ImageView) header.findViewById(R.id.iv_buy_type_two);
		tvBuyTitleOne = (TextView) header.findViewById(R.id.tv_title_one);
		tvBuyTitleTwo = (TextView) header.findViewById(R.id.tv_title_two);

		flBanner = (FrameLayout) header.findViewById(R.id.fl_banner);
		tvBannerTip = (TextView) header.findViewById(R.id.tv_banner_tip);
		//点击进入buy page
		header.findViewById(R.id.rl_enter_buy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeContentListDefaultFragment$2", "onClick", "onClick(Landroid/view/View;)V");
				UmengUtil.umengClick(getActivity(), "Knowledge_yigouneirong");
				BuyArticleListActivity.startActivity(getActivity());
			}
		});
		//点击进入专家语音list
		header.findViewById(R.id.ll_voice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeContentListDefaultFragment$3", "onClick", "onClick(Landroid/view/View;)V");
				UmengUtil.umengClick(getActivity(), "Knowledge_zhuanjiayuyin");
				ExpertSpeechListActivity.startActivity(getActivity());
			}
		});
		//点击进入看点
		header.findViewById(R.id.ll_theme).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeContentListDefaultFragment$4", "onClick", "onClick(Landroid/view/View;)V");
				ThemeListActivity.startActivity(getActivity());
			}
		});
		//点击进入视频访谈
		header.findViewById(R.id.ll_video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeContentListDefaultFragment$5", "onClick", "onClick(Landroid/view/View;)V");
				UmengUtil.umengClick(getActivity(), "Knowledge_shipingfangtan");
				VideoInterviewListActivity.startActivity(getActivity());
			}
		});

	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new KnowledgeDefaultItem(getActivity());
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// Starts the first load and then creates the handler and the rotation Runnable that
		// doRecycle and the banner code post.
		onRefresh();
		initBannerRunnable();
	}

	private void initTotop() {

		if (mPullListView != null) {
			mPullListView.setOnScrollListener(new PadListView.OnPadScrollListener() {

				@Override
				public void onScrolling(View view) {

				}

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// Reports the last visible position when the scroll state changes, while
					// onScroll only records it for replay in onResume.
					if (onScrollListener != null) {
						onScrollListener.onScrollBelow(mPullListView.getLastVisiblePosition(),mPullListView);
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					scrollPosition = mPullListView.getLastVisiblePosition();//记录最后一个item的位置

				}
			});
		}
	}

	@Override
	protected void init(Bundle savedInstanceState, View view) {
		super.init(savedInstanceState, view);
		mPullListView.setDividerHeight(0);

	}

	private boolean isCacheDataEmpty() {
		// A null or empty list counts as empty, and checkNetWork and dealError then choose the
		// error status instead of keeping rows.
		if (mKnowledgeDefaultInfos == null || mKnowledgeDefaultInfos.size() <= 0) {
			return true;
		}
		return false;
	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.ptt_empty_tel_case;
	}

	@Override
	protected void onEmptyLayoutInit(View emptyView) {
		super.onEmptyLayoutInit(emptyView);
		TextView tvCenter = (TextView) emptyView.findViewById(R.id.tv_center);
		TextView tvDescription = (TextView) emptyView.findViewById(R.id.tv_description);
		tvCenter.setText("暂无内容");
		tvDescription.setVisibility(View.GONE);
	}

	private void loadData() {
		// Stops the rotation chain while the request is in flight; both callbacks clear the flag
		// again.
		isPauser = true;
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new LoadDefaultDataAPI(this));
	}

	private class LoadDefaultDataAPI extends AbsAPIRequestNew<KnowledgeContentListDefaultFragment, KnowledgeDefaultyEntity> {

		public LoadDefaultDataAPI(KnowledgeContentListDefaultFragment sender) {
			super(sender);

			// Sends an empty user id when nobody is logged in.
			putParams("userId", User.newInstance().isLogined() ? User.newInstance().getUserId() + "" : "");
			putParams("pageId", pageId + "");
			putParams("pageSize", PAGE_SIZE + "");
		}

		@Override
		public Class<KnowledgeDefaultyEntity> getClazz() {
			return KnowledgeDefaultyEntity.class;
		}

		@Override
		public String getApi() {
			return "subscription_knowledgeRecommend";
		}

		@Override
		public void onSuccess(KnowledgeContentListDefaultFragment sender, KnowledgeDefaultyEntity knowledgeEntity) {
			// The flag is cleared and the pull indicator stopped before the branch, so both
			// success and a missing content block end the loading state.
			isPauser = false;
			pullDone();
			if (knowledgeEntity != null && knowledgeEntity.content != null) {
				dealDataDefault(knowledgeEntity);
			} else {
				// With no content, the server's msg is shown if a body arrived, otherwise an empty
				// message.
				sender.dealError(mKnowledgeDefaultInfos, knowledgeEntity != null ? knowledgeEntity.msg : "");
			}
		}

		@Override
		public void onError(KnowledgeContentListDefaultFragment sender, int errorCode, String msg) {
			isPauser = false;
			// Rolls back the increment from onNextPage; page 1 is never decremented below
			// FIRST_PAGE.
			if (pageId > FIRST_PAGE) {
				pageId = pageId - 1;
			}
			pullDone();
			dealError(mKnowledgeDefaultInfos, msg);
		}
	}

	/**
	 * Keeps already loaded rows visible on failure and falls back to the no-data status only when
	 * nothing is loaded. The message is always toasted, even when it is empty, and the banner ticks
	 * stopped by the load start again.
	 */
	private void dealError(List data, String msg) {
		if (data != null && !data.isEmpty()) {
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			setData(data);
		} else {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
		ToastUtil.longShow(msg);
		doRecycle();
	}

	private void dealDataDefault(KnowledgeDefaultyEntity knowledgeDefaultyEntity) {
		// An article-ended response leaves the list for the flow callback to fill: its articles
		// are parked in subInfos and flow page 1 is requested.
		if ("1".equalsIgnoreCase(knowledgeDefaultyEntity.content.articleEnded)) {
			articleEnded = knowledgeDefaultyEntity.content.articleEnded;
			flowPageId = 1;
			subInfos = knowledgeDefaultyEntity.content.articleItemList;
			// On the first page the old rows are cleared and the header is rebuilt here, but the
			// rows themselves only appear once the flow response arrives.
			if (pageId == FIRST_PAGE) {
				mKnowledgeDefaultInfos.clear();
				dealHeaderData(knowledgeDefaultyEntity);
			}
			getFlowData();
		} else {
			if (pageId == FIRST_PAGE) {
				mKnowledgeDefaultInfos.clear();
				dealHeaderData(knowledgeDefaultyEntity);
				// On the first page the list field becomes the response's own list object, which
				// later flow pages and error fallbacks use.
				mKnowledgeDefaultInfos = (ArrayList<KnowledgeDefaultyEntity.ArticleInfo>) knowledgeDefaultyEntity.content.articleItemList;
				setData(mKnowledgeDefaultInfos);
			} else {
				addData(knowledgeDefaultyEntity.content.articleItemList);
			}
			// Restarts rotation after a successful load, since loadData had paused it.
			doRecycle();
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
	}

	private void dealHeaderData(KnowledgeDefaultyEntity knowledgeDefaultyEntity) {
		dealBannerData(knowledgeDefaultyEntity.content.bannerList);
		dealPurchaseContents(knowledgeDefaultyEntity.content.purchaseContents);

	}

	private void dealFlowDataDefault(KnowledgeDefaultyEntity knowledgeDefaultyEntity) {
		// A null flow list only produces the "no more data" toast; the status is still set to
		// success and rotation restarts below.
		if (knowledgeDefaultyEntity.content.articleItemList != null) {

			// Example: the recommend page 1 ends with 5 articles and flow page 1 brings 20 items,
			// so the list becomes those 5 then the 20. If the end came on recommend page 3, both
			// groups are appended to the existing rows. Flow pages after the first are appended
			// alone.
			if (flowPageId == FIRST_PAGE) {
				if (pageId == FIRST_PAGE) {
					if (subInfos != null && subInfos.size() > 0) {
						if (subInfos.size() > 0) {
							mKnowledgeDefaultInfos.addAll(subInfos);
							mKnowledgeDefaultInfos.addAll(knowledgeDefaultyEntity.content.articleItemList);
							setData(mKnowledgeDefaultInfos);
						}

					} else {
						// With no parked articles, the flow response list itself replaces the list
						// field.
						mKnowledgeDefaultInfos = (ArrayList<KnowledgeDefaultyEntity.ArticleInfo>) knowledgeDefaultyEntity.content.articleItemList;
						setData(mKnowledgeDefaultInfos);
					}

				} else {
					if (subInfos != null && subInfos.size() > 0) {
						addData(subInfos);
					}
					addData(knowledgeDefaultyEntity.content.articleItemList);

				}
			} else {
				addData(knowledgeDefaultyEntity.content.articleItemList);

			}
		} else {
			ToastUtil.shortShow("没有更多数据了");
		}
		doRecycle();
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	// 文章列表结束后追加的信息流请求
	private class LoadFlowDataAPI extends AbsAPIRequestNew<KnowledgeContentListDefaultFragment, KnowledgeDefaultyEntity> {

		public LoadFlowDataAPI(KnowledgeContentListDefaultFragment sender) {
			super(sender);
			putParams("userId", User.newInstance().isLogined() ? User.newInstance().getUserId() + "" : "");
			// Uses the flow page counter, not pageId, so the two endpoints page independently.
			putParams("pageId", flowPageId + "");
			putParams("pageSize", PAGE_SIZE + "");
		}

		@Override
		public Class<KnowledgeDefaultyEntity> getClazz() {
			return KnowledgeDefaultyEntity.class;
		}

		@Override
		public String getApi() {
			return "subscription_appendFlows4ArticleList";
		}

		@Override
		public void onSuccess(KnowledgeContentListDefaultFragment fragment, KnowledgeDefaultyEntity knowledgeEntity) {
			isPauser = false;
			pullDone();
			if (knowledgeEntity != null && knowledgeEntity.content != null) {
				dealFlowDataDefault(knowledgeEntity);
			} else {
				// A missing content block shows an empty message but keeps any loaded rows.
				fragment.dealError(mKnowledgeDefaultInfos, "");
			}
		}

		@Override
		public void onError(KnowledgeContentListDefaultFragment fragment, int errorCode, String msg) {
			isPauser = false;
			// Rolls back the increment made by onNextPage so the same flow page is requested
			// again.
			if (flowPageId > FIRST_PAGE) {
				flowPageId = flowPageId - 1;
			}
			pullDone();
			dealError(mKnowledgeDefaultInfos, msg);
		}
	}

	private void getFlowData() {
		isPauser = true;
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new LoadFlowDataAPI(this));
	}

	private void dealPurchaseContents(List<KnowledgeDefaultyEntity.PurchaseContentInfo> purchaseContentInfos) {
		// Shows the purchase strip only when at least one entry exists; the second row and its
		// divider appear only when there are two or more entries.
		if (purchaseContentInfos != null && purchaseContentInfos.size() > 0) {
			llBuyContent.setVisibility(View.VISIBLE);
			// The first row's info and click listener are set here only if entry 0 is non-null.
			if (purchaseContentInfos.get(0) != null) {
				purchaseContentInfoOne = purchaseContentInfos.get(0);
				initBuyInfo(purchaseContentInfoOne, ivBuyOneTag, tvBuyTitleOne);
				rlBuyOne.setVisibility(View.VISIBLE);
				rlBuyOne.setOnClickListener(purchaseLayoutOnclickListener);
			}
			if (purchaseContentInfos.size() > 1) {
				purchaseContentInfoTwo = purchaseContentInfos.get(1);
				initBuyInfo(purchaseContentInfoTwo, ivBuyTwoTag, tvBuyTitleTwo);
				rlBuyTwo.setVisibility(View.VISIBLE);
				rlBuyTwo.setOnClickListener(purchaseLayoutOnclickListener);
				viewBuyLine.setVisibility(View.VISIBLE);
			} else {
				rlBuyTwo.setVisibility(View.GONE);
				viewBuyLine.setVisibility(View.GONE);
			}
		} else {
			llBuyContent.setVisibility(View.GONE);
		}
	}

	//buy areas按钮点击
	private View.OnClickListener purchaseLayoutOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			List<Object> list = new ArrayList<>();
			list.add(v);
			MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeContentListDefaultFragment$7", "onClick", "onClick(Landroid/view/View;)V");
			// Chooses the entry by the clicked row's id; the entry fields are the ones stored by
			// the last dealPurchaseContents call.
			switch (v.getId()) {
				case R.id.rl_buy_one:
					dealBuyClick(purchaseContentInfoOne.contentId, purchaseContentInfoOne.type, purchaseContentInfoOne.doctorName);
					break;
				case R.id.rl_buy_two:
					dealBuyClick(purchaseContentInfoTwo.contentId, purchaseContentInfoTwo.type, purchaseContentInfoTwo.doctorName);
					break;

			}
		}
	};

	private void dealBuyClick(String itemId, String type, String doctorName) {
		// Type "1" opens refined audio, "2" an article detail with the doctor name, and "3" an
		// audio explanation; any other type does nothing.
		switch (type) {
			case "1":
				RefinedAudioActivity.startActivity(getActivity(), itemId);
				break;
			case "2":
				ArticleDetailActivity.startArticleDetailActivity(getActivity(), itemId, doctorName);
				break;
			case "3":
				AudioExplainActivity.startActivity(getActivity(), itemId);
				break;
		}
	}

	private void initBuyInfo(KnowledgeDefaultyEntity.PurchaseContentInfo purchaseContentInfo, ImageView iv, TextView tv) {
		// Types "1" and "3" get the voice icon, and every other type gets the article icon.
		if ("3".equalsIgnoreCase(purchaseContentInfo.type) || "1".equalsIgnoreCase(purchaseContentInfo.type)) {
			iv.setImageResource(R.drawable.knowledge_voice);
		} else {
			iv.setImageResource(R.drawable.article_icon);
		}
		tv.setText(purchaseContentInfo.title);

	}

	// 初始化bannner的轮播线程
	private void initBannerRunnable() {
		// The new handler replaces the static one, so ticks are posted to this fragment's handler.
		handler = new BannerHandle(this);

		mRunnable = new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				if (!isPauser) {
					// Prevents overflow on the increment below: at Integer.MAX_VALUE the position
					// wraps to 0 and then becomes 1.
					if (mBannerCurrentItem == Integer.MAX_VALUE) {
						mBannerCurrentItem = 0;
					}
					mBannerCurrentItem = mBannerCurrentItem + 1;
					if (bannerViewPager != null && bannerInfos != null && bannerInfos.size() > 0) {
						bannerViewPager.setCurrentItem(mBannerCurrentItem);
					}
					// Re-posts itself every INTERVAL_TIME (5000 ms) while not paused. A tick that
					// finds isPauser true does not re-post, which ends the chain until doRecycle
					// starts it again.
					handler.postDelayed(mRunnable, INTERVAL_TIME);

				}
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		};
	}

	private void dealBannerData(List<KnowledgeDefaultyEntity.BannerInfo> bannerInfos) {
		// A non-empty banner list clears the pause, stores the list and size for the page listener
		// and tap handler, and resets the "1/n" tip.
		if (bannerInfos != null && bannerInfos.size() > 0) {
			isPauser = false;
			this.bannerInfos = bannerInfos;
			flBanner.setVisibility(View.VISIBLE);
			bannerSize = bannerInfos.size();
			tvBannerTip.setText("1/" + bannerSize);
			bannerViewPager.setAdapter(new BannerViewPagerAdapter(getActivity(), bannerSize, bannerInfos));
			bannerViewPager.setOnPageChangeListener(new BannerPagerChangerListener());
			// Starts at pager position 6000. With 3 banners, 6000 % 3 = 0, so the first banner is
			// selected.
			mBannerCurrentItem = 3000 * 2;
			bannerViewPager.setCurrentItem(mBannerCurrentItem);

		} else {
			flBanner.setVisibility(View.GONE);
			// With no banners the frame is hidden and rotation stops; bannerSize keeps its
			// previous value.
			isPauser = true;
			cancelRecycle();
		}
	}

	private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Example: with bannerSize 3, position 6004 gives index 6004 % 3 = 1, so the tip reads
			// "2/3" and a tap opens banner 1.
			mBannerCurrentItem = position;
			if (mBannerCurrentItem == Integer.MAX_VALUE) {
				mBannerCurrentItem = 0;
			}
			bannerSelectPosition = position % bannerSize;
			tvBannerTip.setText(position % bannerSize + 1 + "/" + bannerSize);
		}
	}

	// banner滑动消息的处理
	public static class BannerHandle extends BaseHandler<KnowledgeContentListDefaultFragment> {
		public BannerHandle(KnowledgeContentListDefaultFragment reference) {
			super(reference);
		}

		@Override
		protected void handleMessage(KnowledgeContentListDefaultFragment reference, Message msg) {
			if (BANNER_MSG == msg.what) {
				// A BANNER_MSG message moves the pager to the stored current position.
				reference.bannerViewPager.setCurrentItem(reference.mBannerCurrentItem);
			}
		}
	}

	private synchronized void doRecycle() {
		// Only runs when banners exist. Any pending tick is removed before posting, so one chain
		// runs at a time: the first step comes after 2000 ms and later steps every 5000 ms.
		if (bannerSize > 0) {
			handler.removeCallbacks(mRunnable);
			handler.postDelayed(mRunnable, 2000);
		}
	}
}
