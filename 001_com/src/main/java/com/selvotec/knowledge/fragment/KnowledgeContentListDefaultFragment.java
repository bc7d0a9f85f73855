/*
 * Shows the knowledge home screen: a header with a search entry, an auto-advancing banner, up to
 * two purchased-content shortcuts and category links, above a paged article list. Every first-page
 * load goes through LoadDefaultDataAPI, whose response fills the header. For guests it also fills
 * the list; for logged-in users it hands off to getList, which also serves their later pages. Both
 * load paths stop the banner ticks through isPauser when a request starts and restart them through
 * doRecycle when it ends. The static handler, mRunnable, mBannerCurrentItem and bannerSize are
 * shared by the banner runnable, the page listener and the lifecycle methods.
 */
package com.selvotec.knowledge.fragment;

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
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.BuyArticleListActivity;
import com.selvotec.knowledge.activity.ExpertSpeechListActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.QuestionArticleListActivity;
import com.selvotec.knowledge.activity.RefinedAudioActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VideoArticleListActivity;
import com.selvotec.knowledge.activity.VideoInterviewListActivity;
import com.selvotec.knowledge.adapterItem.ArticleCommonItem;
import com.selvotec.knowledge.adapterItem.BannerViewPagerAdapter;
import com.selvotec.knowledge.adapterItem.KnowledgeDefaultItem;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.ptt.knowledge.entity.KnowledgeDefaultyEntity;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.ptt.knowledge.ThemeListActivity;
import com.selvotec.ptt.knowledge.view.ChildViewPager;
import com.selvotec.ptt.knowledge.view.onScrollBelowListentr;
import com.selvotec.ptt.search.SearchDoctorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识页面
 */
public class KnowledgeContentListDefaultFragment extends AbsBaseDragListFragment implements ChildViewPager.OnSingleTouchListener{
    /**
     * Page numbers start at 1; pageId is reset to this value on refresh and compared against 1
     * literally elsewhere.
     */
    private final int FIRST_PAGE = 1;
    /**
     * Sent as pageSize only by LoadDefaultDataAPI; getList passes its own literal "20".
     */
    private final int PAGE_SIZE = 20;
    private int pageId = FIRST_PAGE;
    /**
     * Milliseconds between automatic banner advances once the runnable is running; the first tick
     * after doRecycle waits 2000 ms instead.
     */
    private long INTERVAL_TIME = 5000;
    private RelativeLayout mSearchHeader;
    private ChildViewPager bannerViewPager;// 知识页的banner
    private TextView tvBannerTip;
    private static final int BANNER_MSG = 0x01;
    /**
     * Holds the ViewPager index, not the banner index; the banner shown is this value modulo
     * bannerSize.
     */
    private int mBannerCurrentItem = 0;// 知识页banner当前位置
    private Runnable mRunnable = null;
    /**
     * Static, so one handler is shared by every instance of the fragment, and each call to
     * initBannerRunnable replaces it.
     */
    public static BaseHandler<KnowledgeContentListDefaultFragment> handler;
    /**
     * While true, the banner runnable does nothing and does not repost itself, so the tick chain
     * ends until doRecycle posts it again.
     */
    private boolean isPauser;
    private List<KnowledgeDefaultyEntity.BannerInfo> bannerInfos;
    /**
     * List rows for guests; logged-in users see articleCommonEntities instead.
     */
    private ArrayList<KnowledgeDefaultyEntity.ArticleInfo> mKnowledgeDefaultInfos = new ArrayList<>();//知识页列表
    private ArrayList<ArticleCommonEntity> articleCommonEntities = new ArrayList<>();
    private FrameLayout flBanner;
    private LinearLayout llBuyContent;
    private View viewBuyLine;
    private RelativeLayout rlBuyOne;
    private RelativeLayout rlBuyTwo;
    private ImageView ivBuyOneTag;
    private ImageView ivBuyTwoTag;
    private TextView tvBuyTitleOne;
    private TextView tvBuyTitleTwo;
    /**
     * Stays 0 until a non-empty banner list arrives; doRecycle starts ticks only when it is above
     * 0.
     */
    private int bannerSize;
    /**
     * Last visible list position recorded while scrolling, replayed to the scroll listener on
     * resume; -1 means no scroll has been seen yet.
     */
    private int scrollPosition = -1;//临时存储滑动状态position
    /**
     * Set by dealPurchaseContents and read when a purchase row is clicked.
     */
    private KnowledgeDefaultyEntity.PurchaseContentInfo purchaseContentInfoOne;
    private KnowledgeDefaultyEntity.PurchaseContentInfo purchaseContentInfoTwo;


    //判断是否有缓存
    private boolean isCacheDataEmpty() {
        // The list that counts depends on login state, because logged-in users are shown
        // articleCommonEntities and guests mKnowledgeDefaultInfos; a null or empty list counts as
        // no cache.
        if (User.newInstance().isLogined()) {
            return articleCommonEntities == null || articleCommonEntities.size() <= 0;
        }
        return mKnowledgeDefaultInfos == null || mKnowledgeDefaultInfos.size() <= 0;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty_tel_case;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout) {
        // The center text is replaced and the description hidden, so the empty state shows a
        // single line.
        super.onEmptyLayoutInit(emptyLayout);
        TextView tvCenter = (TextView) emptyLayout.findViewById(R.id.tv_center);
        TextView tvDescription = (TextView) emptyLayout.findViewById(R.id.tv_description);
        tvCenter.setText("暂无内容");
        tvDescription.setVisibility(View.GONE);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A pull-down refresh goes through onFresh, which resets paging and reloads.
        onFresh();
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    /**
     * Shared by both purchase rows; the clicked view id picks which stored PurchaseContentInfo
     * opens, and its type chooses the activity in dealBuyClick.
     */
    private View.OnClickListener purchaseLayoutOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // The clicked view and a descriptor string are handed to MobileDispatcher before the
            // click is acted on.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/knowledge/fragment/KnowledgeContentListDefaultFragment$10", "onClick",
                    "onClick(Landroid/view/View;)V");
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

    @Override
    protected int getAbsItemViewType(int position) {
        // Rows holding ArticleCommonEntity get type 0 and every other row type 1, matching the two
        // types from getAbsViewTypeCount and the items built in getAbsAdapterItem(int).
        return getData() != null && getData().get(position) instanceof ArticleCommonEntity ? 0 : 1;
    }

    @Override
    protected int getAbsViewTypeCount() {
        return 2;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        // Type 0 builds ArticleCommonItem for logged-in article rows, and type 1 builds
        // KnowledgeDefaultItem for guest rows.
        return viewType == 0 ? new ArticleCommonItem(getActivity()) : new KnowledgeDefaultItem(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Starts the first load, then builds the banner handler and runnable that later load
        // callbacks post through doRecycle.
        onRefresh();
        initBannerRunnable();
    }

    //回到顶部
    private onScrollBelowListentr onScrollListener;

    public void setOnScrollBelowListentr(onScrollBelowListentr onScrollListentr) {
        this.onScrollListener = onScrollListentr;
    }

    /**
     * Installs the list scroll listener. onScroll keeps scrollPosition current, and each
     * scroll-state change reports the last visible position to the registered listener. It is
     * called from onResume, so the listener is set again each time the fragment resumes.
     */
    private void initTotop() {

        if (mPullListView != null) {
            mPullListView.setOnScrollListener(new PadListView.OnPadScrollListener() {
                @Override
                public void onScrolling(View view) {

                }

                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (onScrollListener != null) {
                        onScrollListener.onScrollBelow(mPullListView.getLastVisiblePosition(), mPullListView);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    scrollPosition = mPullListView.getLastVisiblePosition();
                }
            });
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        mPullListView.setDividerHeight(0);//分割线变为0
    }

    //下拉刷新
    @Override
    protected void onFresh() {
        // When offline, checkNetWork returns false and nothing here changes, so pageId and the
        // banner position stay as they were.
        if (checkNetWork()) {
            pageId = 1;
            // Resets the banner index too; dealBannerData sets it to 6000 when banner data
            // arrives.
            mBannerCurrentItem = 0;
            loadData();
        }
    }

    //加载下一页
    @Override
    protected void onNextPage() {
        // pageId is raised only after the network check passes, so an offline attempt does not
        // skip a page.
        if (checkNetWork()) {
            UmengUtil.umengClick(getActivity(), "Knowledge_jiazaigengduo");
            pageId++;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the last recorded scroll position so the listener can restore its state before
        // any new scroll occurs.
        if (onScrollListener != null && mPullListView != null) {
            onScrollListener.onScrollBelow(scrollPosition, mPullListView);
        }
        initTotop();
        isPauser = false;
        // Clears the pause flag and restarts banner ticks; doRecycle does nothing if no banner has
        // been loaded.
        doRecycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPauser = true;
        // Pausing sets the flag and removes any pending tick, so the banner does not advance while
        // the fragment is not resumed.
        cancelRecycle();
    }

    private void cancelRecycle() {
        // Guards both fields because onPause can run before initBannerRunnable has created them.
        if (handler != null && mRunnable != null) {
            handler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_knowledge_default_header_search;
    }

    @Override
    protected void onInitHeader(View rootView) {
        mSearchHeader = (RelativeLayout) rootView.findViewById(R.id.rl_search);
        mSearchHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/knowledge/fragment/KnowledgeContentListDefaultFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "Knowledge_search");
                // Opens search with the mode value 5.
                SearchDoctorActivity.startSearchDoctorActivity(getActivity(), 5);
            }
        });
        // Single taps on the banner arrive at onSingleTouch, which opens the selected banner's
        // topic.
        bannerViewPager = (ChildViewPager) rootView.findViewById(R.id.banner_pager);
        bannerViewPager.setOnSingleTouchListener(this);
        llBuyContent = (LinearLayout) rootView.findViewById(R.id.ll_buy_content);
        viewBuyLine = rootView.findViewById(R.id.view_buy_line);
        rlBuyOne = (RelativeLayout) rootView.findViewById(R.id.rl_buy_one);
        rlBuyTwo = (RelativeLayout) rootView.findViewById(R.id.rl_buy_two);
        ivBuyOneTag = (ImageView) rootView.findViewById(R.id.iv_buy_type_one);
        ivBuyTwoTag = (ImageView) rootView.findViewById(R.id.iv_buy_type_two);
        tvBuyTitleOne = (TextView) rootView.findViewById(R.id.tv_title_one);
        tvBuyTitleTwo = (TextView) rootView.findViewById(R.id.tv_title_two);
        flBanner = (FrameLayout) rootView.findViewById(R.id.fl_banner);
        tvBannerTip = (TextView) rootView.findViewById(R.id.tv_banner_tip);
        rootView.findViewById(R.id.rl_enter_buy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/knowledge/fragment/KnowledgeContentListDefaultFragment$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "Knowledge_yigouneirong");
                BuyArticleListActivity.startActivity(getActivity());
            }
        });
        rootView.findViewById(R.id.ll_question_ans).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/knowledge/fragment/KnowledgeContentListDefaultFragment$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                QuestionArticleListActivity.startActivity(getActivity());
            }
        });
        rootView.findViewById(R.id.ll_video_art).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/knowledge/fragment/KnowledgeContentListDefaultFragment$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "zhishi_zhuanjiashiping");
                VideoArticleListActivity.startActivity(getActivity());
            }
        });
        rootView.findViewById(R.id.ll_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/knowledge/fragment/KnowledgeContentListDefaultFragment$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "Knowledge_zhuanjiayuyin");
                ExpertSpeechListActivity.startActivity(getActivity());
            }
        });
        rootView.findViewById(R.id.ll_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/knowledge/fragment/KnowledgeContentListDefaultFragment$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                ThemeListActivity.startActivity(getActivity());
            }
        });
        rootView.findViewById(R.id.ll_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/knowledge/fragment/KnowledgeContentListDefaultFragment$7", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "Knowledge_shipingfangtan");
                VideoInterviewListActivity.startActivity(getActivity());
            }
        });

    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    private void loadData() {
        // Stops banner ticks while a request is in flight; every success and error callback sets
        // the flag back to false.
        isPauser = true;
        // The first page always goes through LoadDefaultDataAPI, because it carries the banner and
        // purchase header data. Logged-in users fetch later pages straight from getList. Example:
        // a logged-in user refreshes with pageId 1, gets the default API and then getList;
        // scrolling with pageId 2 calls getList directly.
        if (User.newInstance().isLogined() && pageId != 1) {
            getList();
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new LoadDefaultDataAPI(this));
        }
    }

    /**
     * Requests the default recommendation data for pageId. Both callbacks clear isPauser and end
     * the pull state before any other handling.
     */
    private class LoadDefaultDataAPI extends AbsAPIRequestNew<KnowledgeContentListDefaultFragment, KnowledgeDefaultyEntity> {
        public LoadDefaultDataAPI(KnowledgeContentListDefaultFragment mKnowledgeContentListDefaultFragment) {
            super(mKnowledgeContentListDefaultFragment);
            // Guests send an empty userId string; logged-in users send their id.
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
        public void onSuccess(KnowledgeContentListDefaultFragment knowledgeContentListFragment, KnowledgeDefaultyEntity knowledgeEntity) {
            isPauser = false;
            pullDone();
            if (knowledgeEntity != null && knowledgeEntity.content != null) {
                dealDataDefault(knowledgeEntity);
            } else {
                // A response without content is treated as an error: the list for the current
                // login state is shown or the error state set, with the response message, or an
                // empty message if the entity itself is null.
                knowledgeContentListFragment.dealError(User.newInstance().isLogined() ? articleCommonEntities : mKnowledgeDefaultInfos, knowledgeEntity == null ? "" : knowledgeEntity.msg);
            }
        }

        @Override
        public void onError(KnowledgeContentListDefaultFragment knowledgeContentListFragment, int errorCode, String msg) {
            isPauser = false;
            pullDone();
            dealError(User.newInstance().isLogined() ? articleCommonEntities : mKnowledgeDefaultInfos, msg);
        }
    }

    /**
     * Fetches recommended articles for the logged-in user at pageId with page size 20. Page 1
     * replaces the list, an empty later page steps pageId back, and any other page is appended.
     */
    private void getList() {
        GetArticleCommonAPI.getList(GetArticleCommonAPI.TUIJIAN_ARTICLE, GetArticleCommonAPI.TYPE_USER, User.newInstance().getUserId() + "", new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(ArrayList<ArticleCommonEntity> articleList, ArticleListEntity.PageInfo pageInfo) {
                isPauser = false;
                pullDone();
                if (pageId == 1) {
                    articleCommonEntities.clear();
                    // A null result becomes an empty list, so later size checks in
                    // isCacheDataEmpty and dealError see an empty list rather than null.
                    articleCommonEntities = articleList != null ? articleList : new ArrayList<ArticleCommonEntity>();
                    setData(articleCommonEntities);
                } else if (articleList == null || articleList.size() == 0) {
                    // Steps the page back so the next scroll asks for the same page again.
                    // Example: page 3 returns nothing, pageId goes from 3 to 2, and the next
                    // scroll requests 3 once more.
                    pageId--;
                    ToastUtil.shortShow("没有更多数据了");
                } else {
                    addData(articleList);
                }
                // Restarts banner ticks that loadData stopped.
                doRecycle();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }

            @Override
            public void dataError(int errorCode, String msg) {
                isPauser = false;
                pullDone();
                // Only articleCommonEntities is passed, because this path runs only for logged-in
                // users.
                dealError(articleCommonEntities, msg);
            }
        }, pageId + "", "20");
    }

    /**
     * Existing rows stay on screen after a failure; the empty state is shown only when nothing has
     * been loaded yet. The message is toasted either way, and the banner ticks stopped by the load
     * start again.
     */
    private void dealError(List list, String msg) {
        if (list == null || list.isEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            setData(list);
        }
        ToastUtil.longShow(msg);
        doRecycle();
    }

    private boolean checkNetWork() {
        // Offline, the method always returns false; only the toast and the handling of existing
        // rows differ.
        if (NetWorkUtils.isNetworkConnected()) {
            return true;
        }
        // Without cached rows the screen switches to the error state and the pull indicator is
        // ended. With cached rows they stay visible and only the toast appears.
        if (isCacheDataEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
        return false;
    }

    /**
     * Handles a default-API response that has content. On page 1 it fills the header and either
     * hands off to getList for logged-in users or replaces the guest list. On later pages it
     * appends guest rows or reports that nothing more is available.
     */
    private void dealDataDefault(KnowledgeDefaultyEntity knowledgeDefaultyEntity) {
        if (pageId == 1) {
            // Header data is processed on page 1 only, so paging does not rebuild the banner or
            // reset its position.
            dealHeaderData(knowledgeDefaultyEntity);
            if (User.newInstance().isLogined()) {
                // Returns early because getList's own callback shows the rows, restarts ticks and
                // sets the success state.
                getList();
                return;
            } else {
                mKnowledgeDefaultInfos.clear();
                // The cast requires articleItemList to be an ArrayList at runtime; otherwise a
                // ClassCastException is thrown.
                mKnowledgeDefaultInfos = (ArrayList<KnowledgeDefaultyEntity.ArticleInfo>) knowledgeDefaultyEntity.content.articleItemList;
                setData(mKnowledgeDefaultInfos);
            }
        } else if (knowledgeDefaultyEntity.content.articleItemList.size() == 0) {
            ToastUtil.shortShow("没有更多数据了");
        } else {
            // Logged-in users never reach this branch through loadData, since their later pages go
            // to getList; the check keeps default rows out of their article list.
            if (!User.newInstance().isLogined()) {
                addData(knowledgeDefaultyEntity.content.articleItemList);
            }
        }
        doRecycle();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void dealHeaderData(KnowledgeDefaultyEntity knowledgeDefaultyEntity) {
        dealBannerData(knowledgeDefaultyEntity.content.bannerList);
        dealPurchaseContents(knowledgeDefaultyEntity.content.purchaseContents);
    }

    /**
     * Shows at most two purchased items. A null or empty list hides the whole block. The first
     * slot is filled only when element 0 is non-null, and the second slot and divider appear only
     * when two or more entries exist.
     */
    private void dealPurchaseContents(List<KnowledgeDefaultyEntity.PurchaseContentInfo> purchaseContentInfos) {
        if (purchaseContentInfos != null && purchaseContentInfos.size() > 0) {
            llBuyContent.setVisibility(View.VISIBLE);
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

    /**
     * Maps the content type code to the activity that opens it; an unknown code shows a
     * low-version toast instead. type must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    private void dealBuyClick(String itemId, String type, String doctorName) {
        switch (type) {
            case "2":
                ArticleDetailActivity.startArticleDetailActivity(getActivity(), itemId, doctorName);
                break;
            case "1":
                RefinedAudioActivity.startActivity(getActivity(), itemId);
                break;
            case "5":
                VideoArticleActivity.startActivity(getActivity(), itemId);
                break;
            case "7":
                QuestionAnswerActivity.startActivity(getActivity(), itemId);
                break;
            case "3"://音频解读
                AudioExplainActivity.startActivity(getActivity(), itemId);
                break;
            default:
                ToastUtil.longShow(R.string.text_low_version);
        }
    }

    private void initBuyInfo(KnowledgeDefaultyEntity.PurchaseContentInfo purchaseContentInfo, ImageView iv, TextView tv) {
        // The literal is the receiver, so a null type matches nothing and gets the default article
        // icon; types 3 and 1 share the voice icon.
        if ("7".equalsIgnoreCase(purchaseContentInfo.type)) {
            iv.setImageResource(R.drawable.icon_know_buyed);
        } else if ("5".equalsIgnoreCase(purchaseContentInfo.type)) {
            iv.setImageResource(R.drawable.icon_video_buyed);
        } else if ("3".equalsIgnoreCase(purchaseContentInfo.type) || "1".equalsIgnoreCase(purchaseContentInfo.type)) {
            iv.setImageResource(R.drawable.knowledge_voice);
        } else {
            iv.setImageResource(R.drawable.article_icon);
        }
        tv.setText(purchaseContentInfo.title);
    }

    /**
     * Builds a self-reposting tick that advances the banner one page while isPauser is false. The
     * chain is started by doRecycle and ends on the first run that sees isPauser true.
     */
    private void initBannerRunnable() {
        handler = new BannerHandle(this);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                if (!isPauser) {
                    // Wrapping to 0 before the increment keeps the index from overflowing; the
                    // value after wrapping is 1.
                    if (mBannerCurrentItem == Integer.MAX_VALUE) {
                        mBannerCurrentItem = 0;
                    }
                    mBannerCurrentItem++;
                    // The index still advances when no banners exist, but the pager is only moved
                    // when banner data is present.
                    if (bannerViewPager != null && bannerInfos != null && bannerInfos.size() > 0) {
                        bannerViewPager.setCurrentItem(mBannerCurrentItem);
                    }
                    handler.postDelayed(mRunnable, INTERVAL_TIME);
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        };
    }

    /**
     * Banner index in the range 0 to bannerSize - 1, read by onSingleTouch to choose which banner
     * was tapped.
     */
    private int bannerSelectPosition = 0;//记录当前的banner显示的位置

    /**
     * A non-empty list installs a new adapter and page listener and starts from pager index 6000,
     * so pages can be swiped in both directions. An empty or null list hides the banner and stops
     * ticks.
     */
    private void dealBannerData(List<KnowledgeDefaultyEntity.BannerInfo> bannerInfoList) {
        if (bannerInfoList != null && bannerInfoList.size() > 0) {
            isPauser = false;
            bannerInfos = bannerInfoList;
            flBanner.setVisibility(View.VISIBLE);
            bannerSize = bannerInfoList.size();
            // Set directly because the counter text is otherwise updated only in onPageSelected.
            tvBannerTip.setText("1/" + bannerSize);
            BannerViewPagerAdapter bannerAdapter = new BannerViewPagerAdapter(getActivity(), bannerSize, bannerInfoList);
            bannerViewPager.setAdapter(bannerAdapter);
            bannerViewPager.setOnPageChangeListener(new BannerPagerChangerListener());
            mBannerCurrentItem = 6000;
            bannerViewPager.setCurrentItem(mBannerCurrentItem);
        } else {
            flBanner.setVisibility(View.GONE);
            isPauser = true;
            cancelRecycle();
        }
    }

    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the pager index to a banner slot. Example: with 3 banners, index 6000 gives
            // slot 0 and "1/3", and 6001 gives slot 1 and "2/3". bannerSize is above 0 here
            // because this listener is installed only after a non-empty list.
            mBannerCurrentItem = position;
            if (mBannerCurrentItem == Integer.MAX_VALUE) {
                mBannerCurrentItem = 0;
            }
            bannerSelectPosition = position % bannerSize;
            tvBannerTip.setText((position % bannerSize + 1) + "/" + bannerSize);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    //点击banner
    @Override
    public void onSingleTouch() {
        // The size check keeps the index inside the current list after a refresh returns fewer
        // banners than before.
        if (bannerInfos != null && bannerInfos.size() > bannerSelectPosition) {
            RefinedAudioActivity.startActivity(getActivity(), bannerInfos.get(bannerSelectPosition).topicId);
        }
    }

    /**
     * Static nested class, so it holds the fragment only through the reference kept by
     * BaseHandler.
     */
    public static class BannerHandle extends BaseHandler<KnowledgeContentListDefaultFragment> {

        public BannerHandle(KnowledgeContentListDefaultFragment reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(KnowledgeContentListDefaultFragment reference, Message msg) {
            // Messages with another what value are ignored; a BANNER_MSG moves the pager to the
            // fragment's current banner index.
            if (BANNER_MSG == msg.what) {
                reference.bannerViewPager.setCurrentItem(reference.mBannerCurrentItem);
            }
        }
    }

    /**
     * Removing before posting keeps at most one pending tick, so repeated calls do not speed up
     * the rotation. The first advance comes 2000 ms after the call, and later ones every
     * INTERVAL_TIME.
     */
    private synchronized void doRecycle() {
        if (bannerSize > 0) {
            handler.removeCallbacks(mRunnable);
            handler.postDelayed(mRunnable, 2000);
        }
    }
}
