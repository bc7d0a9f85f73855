/*
 * Shows a paged, pull-to-refresh article list in one of two modes: a default mode when the
 * fragment has no arguments, and a disease mode for a disease name passed in the arguments.
 * Requests run only in disease mode. A page-1 load first calls LoadDiseaseDataAPI, which fills the
 * horizontal audio header from the sound-article list and then calls getList() for the articles.
 * Later pages call getList() directly. The counters pageId, mTempPageId and pageCount are shared
 * between the pull handlers and the network callbacks. onPause saves the list status, so a later
 * init() on the same instance rebuilds the screen from the cached lists instead of fetching again.
 */
package com.selvotec.knowledge.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.comm.utils.GsonUtil;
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
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.AllSoundArticleListActivity;
import com.selvotec.knowledge.adapterItem.ArticleCommonItem;
import com.selvotec.knowledge.adapterItem.AudioExplainAdapter;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.ptt.knowledge.entity.KnowledgeDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.KnowledgeEntity;
import com.selvotec.ptt.knowledge.entity.KnowledgeRefreshEvent;
import com.selvotec.ptt.knowledge.entity.SoundArticleListInfo;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.ptt.knowledge.ThemeListActivity;
import com.selvotec.ptt.knowledge.view.onScrollBelowListentr;
import com.selvotec.ptt.search.SearchDoctorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses mPullListView, setData, pullDone, setFragmentStatus and the FRAGMENT_STATUS_* values from
 * AbsBaseDragListFragment.
 */
public class KnowledgeContentListFragment extends AbsBaseDragListFragment {

    /**
     * Sent as the page size on both the disease request and the article request.
     */
    private final int PAGE_SIZE = 30;
    private final int FIRST_PAGE = 1;
    private final String CATEGORY_ALL = "0";// 全部

    /**
     * Fixed text shown in the empty layout.
     */
    private final String EMPTY = "暂无内容";

    /**
     * Last page number the server confirmed (pageInfo.nowpage). On a failed request pageId rolls
     * back to it: if page 2 loaded and the request for page 3 fails, pageId returns to 2, so the
     * next pull asks for page 3 again.
     */
    private int mTempPageId = 1;
    /**
     * Set by dealAudioView; onResume uses it to decide whether to show the audio header again.
     */
    private boolean isShowAudioHeader = false;
    /**
     * Login state at the last load; dealCache refreshes when it no longer matches.
     */
    private boolean mIsLogin = false;
    /**
     * True only until the first init(); after that, init() takes the cache path through dealCache.
     */
    private boolean isCacheEmpty = true;

    /**
     * List status captured in onPause and reapplied by dealCache.
     */
    private int mFragmentStatus;
    /**
     * Default-mode items; dealCache binds these instead of the disease items whenever this list is
     * non-empty.
     */
    private ArrayList<KnowledgeEntity.Infos> mKnowledgeDefaultInfos = new ArrayList<>();
    /**
     * Disease-mode items; page 1 replaces this list and later pages append to it.
     */
    private ArrayList<ArticleCommonEntity> mKnowledgeDiseaseInfos = new ArrayList<>();
    /**
     * Sound articles from the disease response, shown in the audio header grid.
     */
    private List<SoundArticleListInfo> soundArticleList = new ArrayList<SoundArticleListInfo>();

    private GridView mGridExplain;
    private ListView mListView;
    private AudioExplainAdapter audioExplainAdapter;

    /**
     * True when the fragment has no arguments; it chooses the header layout and whether loadData()
     * sends any request.
     */
    private boolean isDefault = false;
    /**
     * Total number of pages reported by the server; onNextPage stops once pageId goes past it.
     */
    private int pageCount;
    private String mDiseaseName;
    /**
     * Page to request next; it is raised before the request is sent.
     */
    private int pageId = FIRST_PAGE;
    private RelativeLayout mSearchHeader;

    private LinearLayout newHeaderLayout;
    private LinearLayout audioExplainLayout;
    private onScrollBelowListentr onScrollListener;
    /**
     * Serialised to JSON and passed as the last argument of getList; in disease mode it holds the
     * disease name under "key".
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Last visible list position recorded while scrolling, or -1 before the first scroll; onResume
     * passes it to the listener.
     */
    private int scrollPosition = -1;

    /**
     * The listener receives the last visible position and the pull view when the scroll state
     * changes and on every resume.
     */
    public void setOnScrollBelowListentr(onScrollBelowListentr onScrollListentr) {
        this.onScrollListener = onScrollListentr;
    }


    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_header_search;
    }

    @Override
    protected void onFresh() {
        // Both counters go back to 1 so that loadData() takes the first-page path through
        // LoadDiseaseDataAPI.
        if (checkNetWork()) {
            pageId = 1;
            mTempPageId = 1;
            loadData();
        }
    }

    @Override
    protected void onNextPage() {
        if (checkNetWork()) {
            // Example: with pageCount 3 and pageId 2, pageId becomes 3 and loads. The next pull
            // makes it 4, which is over the limit, so a toast is shown instead of a request.
            pageId++;
            if (pageId <= pageCount) {
                loadData();
            } else {
                ToastUtil.longShow(getString(R.string.ptt_no_more_data));
                pullDone();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll listener is attached again on each resume.
        initTotop();
        if (onScrollListener != null && mListView != null && mPullListView != null) {
            onScrollListener.onScrollBelow(scrollPosition, mPullListView);
        }
        // In disease mode the header is shown again only if the last dealAudioView found sound
        // articles. Calling it again also re-sizes the grid.
        if (!isDefault) {
            if (isShowAudioHeader) {
                audioExplainLayout.setVisibility(View.VISIBLE);
                dealAudioView();
            } else {
                audioExplainLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        onFresh();
    }

    /**
     * Returns true when connected. Otherwise it ends the pull animation and returns false, so the
     * caller sends no request.
     */
    private boolean checkNetWork() {
        boolean result = false;
        if (NetWorkUtils.isNetworkConnected()) {
            result = true;
        } else {
            // Without a network, FRAGMENT_STATUS_ERROR (the status dealError() sets) is applied only when there is
            // nothing cached. Otherwise the cached list stays on screen and only the toast is
            // shown. Both branches end the pull animation.
            if (isCacheDataEmpty()) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ToastUtil.longShow(R.string.no_internet);
                pullDone();
            } else {
                ToastUtil.longShow(R.string.no_internet);
                pullDone();
            }
        }
        return result;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new ArticleCommonItem(getActivity());
    }

    @Override
    protected void onInitHeader(View header) {
        // dealHeader and dealAudioView later read the layouts looked up here.
        mSearchHeader = (RelativeLayout) header.findViewById(R.id.rl_search);
        mSearchHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each click handler first passes the clicked view to
                // MobileDispatcher.monitorListener, together with its own class and method
                // signature strings.
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowledgeContentListFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "Knowledgejibing_search");
                SearchDoctorActivity.startSearchDoctorActivity(getActivity(), 5);
            }
        });
        audioExplainLayout = (LinearLayout) header.findViewById(R.id.audio_explain_layout);
        newHeaderLayout = (LinearLayout) header.findViewById(R.id.ll_new_head);
        TextView tvMoreAudioExplain = (TextView) header.findViewById(R.id.tv_more_audio_explain);
        tvMoreAudioExplain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowledgeContentListFragment$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "Knowledgejibing_yuyinchakanquanbu");
                // Passes the current disease name so the full audio list matches this tab.
                AllSoundArticleListActivity.startActivity(getActivity(), mDiseaseName);
            }
        });
        mGridExplain = (GridView) header.findViewById(R.id.grid_explain);
        mGridExplain.setFocusable(false);
        audioExplainAdapter = new AudioExplainAdapter(getActivity());

        mGridExplain.setAdapter(audioExplainAdapter);
        // This handler only reports the click; it starts nothing.
        newHeaderLayout.findViewById(R.id.ll_voice).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowledgeContentListFragment$3",
                        "onClick", "onClick(Landroid/view/View;)V");
            }
        });
        newHeaderLayout.findViewById(R.id.ll_theme).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowledgeContentListFragment$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                ThemeListActivity.startActivity(getActivity());
            }
        });
    }


    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        dealArguments();
        // On the first call the fragment subscribes to the event bus, records the login state and
        // loads. Because isCacheEmpty is then cleared, the subscription happens only once per
        // instance.
        if (isCacheEmpty) {
            openEventBus();
            mIsLogin = User.newInstance().isLogined();
            onRefresh();
            isCacheEmpty = false;
        } else {
            dealCache();
        }
    }

    private void dealCache() {
        // If the user logged in or out since the last load, reload and record the new state.
        if (mIsLogin != User.newInstance().isLogined()) {
            onRefresh();
            mIsLogin = User.newInstance().isLogined();
        }
        // mFragmentStatus was captured in onPause(). The list is only re-bound when that status
        // was FRAGMENT_STATUS_SUCCESS, the status every path here sets together with setData(). Disease items are
        // shown only when the default list is empty.
        if (mFragmentStatus == FRAGMENT_STATUS_SUCCESS) {
            if (mKnowledgeDefaultInfos.isEmpty()) {
                setData(mKnowledgeDiseaseInfos);
            } else {
                setData(mKnowledgeDefaultInfos);
            }
        }
        // Every saved status is reapplied, so an error or empty screen comes back as it was.
        setFragmentStatus(mFragmentStatus);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // The cast assumes the content view is a PullToRefreshListView. The list inside it has its
        // background cleared and its dividers removed.
        contentView.setBackgroundResource(0);
        mListView = ((PullToRefreshListView) contentView).getRefreshableView();
        mListView.setDividerHeight(0);
    }

    private void initTotop() {
        if (mListView != null) {
            mListView.setOnScrollListener(new PadListView.OnPadScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (onScrollListener != null) {
                        onScrollListener.onScrollBelow(mListView.getLastVisiblePosition(), mPullListView);
                    }
                }

                @Override
                public void onScrolling(View view) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // This only records the position; the listener is notified on state changes.
                    scrollPosition = mListView.getLastVisiblePosition();
                }
            });
        }
    }

    /**
     * True only when both the default list and the disease list are empty.
     */
    private boolean isCacheDataEmpty() {
        return mKnowledgeDefaultInfos.isEmpty() && mKnowledgeDiseaseInfos.isEmpty();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty_tel_case;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout) {
        super.onEmptyLayoutInit(emptyLayout);
        TextView tvCenter = (TextView) emptyLayout.findViewById(R.id.tv_center);
        TextView tvDescription = (TextView) emptyLayout.findViewById(R.id.tv_description);
        tvCenter.setText(EMPTY);
        // The description line is hidden, so only the EMPTY text shows.
        tvDescription.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here for dealCache to restore when init() runs again.
        mFragmentStatus = getFragmentStatus();
    }

    /**
     * 订阅事件
     */
    public void onEvent(KnowledgeRefreshEvent mKnowledgeRefreshEvent) {
        // Refreshes only in default mode; the subscription comes from openEventBus in init().
        if (isDefault) {
            onRefresh();
        }
    }

    private void loadData() {
        if (!isDefault) {
            // Page 1 goes through LoadDiseaseDataAPI, whose success path calls getList(), so the
            // audio header and the first page update together. Later pages skip the disease call.
            if (pageId == FIRST_PAGE) {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new LoadDiseaseDataAPI(this));
            } else {
                getList();
            }
        }
    }

    private void getList() {
        // Requests page pageId with PAGE_SIZE items, using the JSON of param as the filter.
        GetArticleCommonAPI.getList(GetArticleCommonAPI.TUIJIAN_ARTICLE, GetArticleCommonAPI.TYPE_DISEASE, "", new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(ArrayList<ArticleCommonEntity> entityArrayList, ArticleListEntity.PageInfo pageInfo) {
                pullDone();
                // An empty page 1 goes through dealEmpty, which keeps any items from an earlier
                // load on screen. An empty later page only shows a toast.
                if (entityArrayList.isEmpty()) {
                    if (pageId == FIRST_PAGE) {
                        dealEmpty(mKnowledgeDiseaseInfos, HelperFactory.getInstance().getContext().getString(R.string.ptt_no_data_more));
                    } else {
                        ToastUtil.longShow(getString(R.string.ptt_no_more_data));
                    }
                } else {
                    // Both values come from server strings, with FIRST_PAGE passed as the fallback
                    // value to Str.toInt.
                    mTempPageId = Str.toInt(pageInfo.nowpage, FIRST_PAGE);
                    pageCount = Str.toInt(pageInfo.pages, FIRST_PAGE);
                    dealDataDisease(entityArrayList);
                }
            }

            @Override
            public void dataError(int errorCode, String msg) {
                // Returns pageId to the last confirmed page, so a failed page is requested again
                // on the next pull.
                pageId = mTempPageId;//重置
                pullDone();
                dealError(mKnowledgeDiseaseInfos, msg);
            }
        }, "" + pageId, "" + PAGE_SIZE, GsonUtil.toJson(param));
    }

    /**
     * 取参数
     */
    private void dealArguments() {
        Bundle bundle = getArguments();
        // With arguments, the disease name is stored both in param and in mDiseaseName, which
        // LoadDiseaseDataAPI reads.
        if (bundle == null) {//默认推荐
            isDefault = true;
        } else {
            mDiseaseName = bundle.getString(KnowledgeContentViewPagerFragment.DISEASE_NAME);
            param.put("key", mDiseaseName);
        }
        // Must run after isDefault is decided, because the choice of header depends on it.
        dealHeader();
    }

    /**
     * 切换头部布局显示
     */
    private void dealHeader() {
        // The default mode shows the new header and hides the audio section; the disease mode does
        // the reverse.
        if (isDefault) {
            newHeaderLayout.setVisibility(View.VISIBLE);
            audioExplainLayout.setVisibility(View.GONE);
        } else {
            newHeaderLayout.setVisibility(View.GONE);
            audioExplainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络错误
     */
    private void dealError(List mKnowledgeInfos, String msg) {
        // An error with no items shows status FRAGMENT_STATUS_ERROR. With items, they stay visible under status
        // FRAGMENT_STATUS_SUCCESS and only the message is toasted.
        if (mKnowledgeInfos.isEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            setData(mKnowledgeInfos);
        }
        ToastUtil.longShow(msg);
    }

    /**
     * 空布局
     */
    private void dealEmpty(List mKnwoledgeInfos, String msg) {
        // An empty result with no items gives the empty status; otherwise the existing items are
        // bound again.
        if (mKnwoledgeInfos.isEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            setData(mKnwoledgeInfos);
            if (pageId != FIRST_PAGE) {
                ToastUtil.longShow(msg);
            }
        }
    }

    /**
     * 数据加工(非默认)
     */
    private void dealDataDisease(ArrayList<ArticleCommonEntity> newEntities) {
        // Page 1 swaps in the response list itself; later pages append. Example: 30 items plus 30
        // more gives 60 after page 2.
        if (pageId == FIRST_PAGE) {
            mKnowledgeDiseaseInfos.clear();
            mKnowledgeDiseaseInfos = newEntities;
        } else {
            mKnowledgeDiseaseInfos.addAll(newEntities);
        }
        dealViewSuccess(mKnowledgeDiseaseInfos);
    }

    private void dealAudioView() {
        // The header is shown only in disease mode with at least one sound article; otherwise it
        // is hidden and the flag is cleared.
        if (soundArticleList != null && soundArticleList.size() > 0 && isDefault == false) {
            isShowAudioHeader = true;
            audioExplainLayout.setVisibility(View.VISIBLE);
            audioExplainAdapter.setSoundArticleList(soundArticleList);
            int lens = soundArticleList.size();
            float density;
            DisplayMetrics dm = new DisplayMetrics();
            // When no activity is attached, the adapter is still updated but the grid keeps its
            // current size.
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                density = dm.density;
                // 横向排列：每项占 160dp，列宽 150dp
                int allWidth = (int) (160 * (lens) * density);
                int GRID_VIEW_ITEM_WIDTH = 150;
                int itemWidth = (int) (GRID_VIEW_ITEM_WIDTH * density);
                int gridviewWidth = (allWidth);
                // A height of -1 is LayoutParams.MATCH_PARENT.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, -1);
                mGridExplain.setLayoutParams(params);
                mGridExplain.setColumnWidth(itemWidth);
                mGridExplain.setStretchMode(GridView.NO_STRETCH);
                mGridExplain.setNumColumns(lens);
            }
        } else {
            isShowAudioHeader = false;
            audioExplainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示数据集合
     */
    private void dealViewSuccess(List mKnwoledgeInfos) {
        // On page 1 the list jumps back to the top, so a refresh does not keep the old scroll
        // offset.
        setData(mKnwoledgeInfos);
        if (pageId == FIRST_PAGE) {
            mListView.setSelection(0);
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Sends mDiseaseName and pageId as they stand when the request is built, which is right after
     * onFresh has reset pageId to 1. The reply is parsed into KnowledgeDiseaseEntity.
     */
    private class LoadDiseaseDataAPI extends AbsAPIRequestNew<KnowledgeContentListFragment, KnowledgeDiseaseEntity> {
        public LoadDiseaseDataAPI(KnowledgeContentListFragment reference) {
            super(reference);
            putParams("key", mDiseaseName);
            putParams("pageId", String.valueOf(pageId));
            putParams("pageSize", String.valueOf(PAGE_SIZE));
        }

        @Override
        public Class<KnowledgeDiseaseEntity> getClazz() {
            return KnowledgeDiseaseEntity.class;
        }

        @Override
        public String getApi() {
            return "article_getArticleList4Disease";
        }

        @Override
        public void onSuccess(KnowledgeContentListFragment knowledgeContentListFragment, KnowledgeDiseaseEntity knowledgeDiseaseEntity) {
            // With content present, the audio header updates first and then the article page is
            // fetched; the pull animation ends in getList's callback. Without content, the pull
            // ends here and the error path runs with an empty message.
            if (knowledgeDiseaseEntity != null && knowledgeDiseaseEntity.getContent() != null) {
                soundArticleList = knowledgeDiseaseEntity.getContent().soundArticleList;
                dealAudioView();
                getList();
            } else {
                pullDone();
                dealError(mKnowledgeDiseaseInfos, "");
            }
        }

        @Override
        public void onError(KnowledgeContentListFragment knowledgeContentListFragment, int errorCode, String msg) {
            // Same rollback as in getList, so the next pull asks for the same page again.
            pageId = mTempPageId;//重置
            pullDone();
            dealError(mKnowledgeDiseaseInfos, msg);
        }
    }
}
