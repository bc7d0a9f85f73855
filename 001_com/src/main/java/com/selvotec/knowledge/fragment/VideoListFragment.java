/*
 * Shows a vertical video feed that snaps one item at a time and plays the item that comes to rest.
 * Launch extras pick the source and filters. The list is either restored from a JSON extra or
 * fetched ten items per page through GetArticleCommonAPI.getVideoList. The fields isFirst, pageId
 * and isLoading are shared by every path that loads data (first load, pull-down, pull-up, scroll
 * prefetch, refresh and disease change): isFirst makes the next response replace the list, pageId
 * moves forward after each non-empty page, and isLoading blocks overlapping page requests.
 * Lifecycle callbacks pause, resume and destroy the adapter's current player.
 */
package com.selvotec.knowledge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.KnowlegeAddKeywordActivity;
import com.selvotec.knowledge.activity.MyKnowledgeVideoActivity;
import com.selvotec.knowledge.activity.VideoArticleSearchActivity;
import com.selvotec.knowledge.adapterItem.ListVideoAdapter;
import com.selvotec.knowledge.entity.MyVideoListEntity;
import com.selvotec.knowledge.entity.VideoArticleParameter;
import com.selvotec.knowledge.entity.VideoDetailEntity;
import com.selvotec.knowledge.entity.VideoListBeanEntity;
import com.selvotec.knowledge.homeknowledgedisease.entity.RefreshEvent;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.knowledge.view.RecyclerViewLayout;
import com.selvotec.prehospital.booking.components.WaittingDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class VideoListFragment extends AbsBaseFragment {

    /**
     * Request code for the disease picker started from tv_choose; an OK result clears diseaseId
     * and reloads from page 1.
     */
    public static final int REFRESH_DISEASE = 1001;
    public boolean needGuanzhu;
    /**
     * Becomes true after a disease choice returns RESULT_OK, and is copied into the RefreshEvent
     * posted when the screen closes with from equal to "23".
     */
    public boolean isChange;
    public boolean isYellowPage;
    /**
     * Request code handled in onActivityResult, which copies the "isFollow" result into the
     * current item and its holder.
     */
    public static final int FOLLOW = 11;
    private String diseaseId;


    protected RecyclerViewLayout mRView = null;

    protected RecyclerView mListView = null;

    private ListVideoAdapter videoAdapter;
    /**
     * Backing list given to the adapter; code here changes it in place and then calls
     * mRView.notifyDataSetChanged.
     */
    private List<VideoDetailEntity> mContents = new ArrayList<>();
    /**
     * When true, the next successful non-empty response clears mContents and resets the adapter to
     * position 0. An empty response then shows the empty layout instead of a toast. It is cleared
     * only in dataBack, so after dataError or an offline failure the next response still replaces
     * the list.
     */
    private boolean isFirst = false;
    /**
     * Page number sent with the next request. It starts at 1, goes up by one after each non-empty
     * page, and is reset to 1 by pull-down, onRefresh and the disease-change result.
     */
    private int pageId = 1;

    private String mFrom;
    private String mKey;
    private String mArticleId;
    private String mSpaceId;

    private RelativeLayout rl_title;
    private WaittingDialog waittingDialog;
    /**
     * Holder of the item the snap helper last settled on.
     */
    private ListVideoAdapter.VideoViewHolder holder;
    /**
     * Optional launch parameter. When present it supplies diseaseId, the starting page, and a rank
     * cursor for later pages.
     */
    private VideoArticleParameter mVideoArticleParameter;
    /**
     * Captured by pausePlay. goOnPlay resumes only when this is true, so a video the user had
     * paused stays paused after onResume. It starts false, so nothing resumes before the first
     * pause.
     */
    private boolean isLastPlaying;
    /**
     * Set just before a request and cleared in both callbacks; pull-up and the scroll prefetch
     * skip loading while it is true.
     */
    private boolean isLoading;
    private PagerSnapHelper snapHelper;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        //保持屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Launch extras; any missing string extra is null, and mFrom null or empty leaves setMode
        // without effect.
        needGuanzhu = getActivity().getIntent().getBooleanExtra("needGuanzhu", false);
        isYellowPage = getActivity().getIntent().getBooleanExtra("isYellowPage", false);
        mFrom = getActivity().getIntent().getStringExtra("from");
        diseaseId = getActivity().getIntent().getStringExtra("diseaseId");
        mArticleId = getActivity().getIntent().getStringExtra("articleId");
        mKey = getActivity().getIntent().getStringExtra("key");
        mSpaceId = getActivity().getIntent().getStringExtra("spaceId");
        mVideoArticleParameter = (VideoArticleParameter) getActivity().getIntent().getSerializableExtra("videoArticleParam");
        String arrGson = getActivity().getIntent().getStringExtra("arrGson");

        // The waiting dialog is shown only by the disease-change path; every load callback
        // dismisses it.
        rl_title = (RelativeLayout) contentView.findViewById(R.id.rl_title);
        waittingDialog = WaittingDialog.getDialog(getActivity()).setCotnentText("加载中");
        //视频滑动
        mRView = (RecyclerViewLayout) contentView.findViewById(R.id.ll_list_view);
        // The snap helper is attached to the inner RecyclerView, and the scroll listener later
        // asks it for the settled child view.
        mListView = mRView.getRefreshableView();
        videoAdapter = new ListVideoAdapter(mContents, getActivity(), this);
        mRView.setAdapter(videoAdapter);

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mListView);
        mRView.addOnScrollListener(onScrollChangeListener);

        mRView.setCanPullDown(pullDownListener);
        mRView.setCanPullUp(pullUpListener);

        // The title bar is shown, with status-bar padding, only when from is "23";
        // onEmptyLayoutInit repeats the same rule for the empty layout.
        if (!"23".equals(mFrom)) {
            rl_title.setVisibility(View.GONE);
        } else {
            setTitlePading();
            rl_title.setVisibility(View.VISIBLE);
        }

        // With no arrGson extra the list is fetched. Otherwise pageId, the videos and the current
        // position are restored from the JSON with no request. isFirst stays false in that case,
        // so the next page is appended.
        if (TextUtils.isEmpty(arrGson)) {
            setLoadApi(mFrom, mArticleId, mKey, mSpaceId);
        } else {
            VideoListBeanEntity videoListBeanEntity = GsonUtil.fromJson(arrGson, VideoListBeanEntity.class);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            pageId = videoListBeanEntity.pageId;
            mContents.addAll(videoListBeanEntity.videoList);
            videoAdapter.setPosition(videoListBeanEntity.position);
            mRView.notifyDataSetChanged();
            mListView.scrollToPosition(videoListBeanEntity.position);
        }
        onViewOnClick(contentView);
        setMode();
    }

    /**
     * Maps from values to a RecyclerViewLayout mode: "25" gives mode 4, the eight listed values
     * give mode 2, and any other value leaves the mode unchanged.
     */
    private void setMode() {
        if (!TextUtils.isEmpty(mFrom)) {
            switch (mFrom) {
                case "36":
                    mRView.setMode(2);
                    break;
                case "35":
                    mRView.setMode(2);
                    break;
                case "34":
                    mRView.setMode(2);
                    break;
                case "33":
                    mRView.setMode(2);
                    break;
                case "21":
                    mRView.setMode(2);
                    break;
                case "24":
                    mRView.setMode(2);
                    break;
                case "22":
                    mRView.setMode(2);
                    break;
                case "23":
                    mRView.setMode(2);
                    break;
                case "25":
                    mRView.setMode(4);
                    break;
            }
        }
    }

    /**
     * Wires the title-bar buttons of the content layout; onEmptyLayoutInit gives the empty layout
     * matching buttons. Each handler first passes the clicked view with fixed identity strings to
     * MobileDispatcher.monitorListener.
     */
    private void onViewOnClick(View contentView) {
        contentView.findViewById(R.id.iv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/VideoListFragment$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "kepuxiaoshiping", "click", "更多疾病知识");
                // The RefreshEvent goes out through EventBus only when from is "23", and carries
                // isChange so receivers can tell whether the disease choice changed.
                if ("23".equals(mFrom)) {
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.isChange = isChange;
                    EventBus.getDefault().post(refreshEvent);
                }
                getActivity().finish();
            }
        });
        contentView.findViewById(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/VideoListFragment$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Choosing a disease and opening the user's own videos require login; without it
                // the login screen opens and nothing else happens.
                if (User.newInstance().isLogined()) {
                    UmengUtil.umengClick(getActivity(), "kepuxiaoshiping", "click", "选择疾病");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), KnowlegeAddKeywordActivity.class);
                    startActivityForResult(intent, REFRESH_DISEASE);
                } else {
                    LoginActivity.start(getActivity(), -1, null, null);
                }
            }
        });
        contentView.findViewById(R.id.iv_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/VideoListFragment$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (User.newInstance().isLogined()) {
                    UmengUtil.umengClick(getActivity(), "kepuxiaoshiping", "click", "我的知识");
                    MyKnowledgeVideoActivity.startActivity(getActivity());
                } else {
                    LoginActivity.start(getActivity(), -1, null, null);
                }
            }
        });
        contentView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/VideoListFragment$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "kepuxiaoshiping", "click", "搜索");
                VideoArticleSearchActivity.startActivity(getActivity());
            }
        });
    }

    public void setTitlePading() {
        // Pushes the title below the status bar, 5 pixels less than its reported height.
        rl_title.setPadding(0, Eutils.getStatusBarHeight(getActivity()) - 5, 0, 0);
    }

    /**
     * Reloads with the current mFrom and cleared article, key and space ids. pageId is not reset
     * here, so without mVideoArticleParameter the request uses whatever page is current.
     */
    public void load() {
        setLoadApi(mFrom, "", "", "");
    }

    /**
     * Stores the query, marks the next response as a first load and shows the loading layout
     * before the request.
     */
    private void setLoadApi(String mFrom, String mArticleId, String mKey, String mSpaceId) {
        isFirst = true;
        this.mFrom = mFrom;
        this.mArticleId = mArticleId;
        this.mKey = mKey;
        this.mSpaceId = mSpaceId;
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        loadData(false);
    }

    /**
     * Offline first loads show the error layout. An offline failure while paging only shows a
     * toast, so the list already shown stays. needToast is true only from pull-up, which is the
     * one path that reports an empty next page.
     */
    private void loadData(final boolean needToast) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            waittingDialog.dismissDialog();
            if (isFirst) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        } else {
            // With a parameter object the first request includes the current video ("1") and takes
            // its page from getNowPage. Later requests exclude it ("0") and send the last loaded
            // item's rank, null becoming "", as the cursor.
            if (mVideoArticleParameter != null) {
                diseaseId = mVideoArticleParameter.getDiseaseId() == null ? "" : mVideoArticleParameter.getDiseaseId();
                if (isFirst) {
                    mVideoArticleParameter.setIsIncludeCurrentVideo("1");
                    pageId = Integer.parseInt(mVideoArticleParameter.getNowPage());
                } else {
                    mVideoArticleParameter.setIsIncludeCurrentVideo("0");
                    if (mContents != null && mContents.size() > 0) {
                        mVideoArticleParameter.setRank(mContents.get(mContents.size() - 1).rank == null ? "" : mContents.get(mContents.size() - 1).rank);
                    }
                }
            }
            isLoading = true;
            // Page size is fixed at "10". diseaseId comes from the intent, the parameter object,
            // or "" after a disease change.
            GetArticleCommonAPI.getVideoList(mFrom, mArticleId, mSpaceId, mKey, diseaseId, "" + pageId, "10", mVideoArticleParameter,
                    new GetArticleCommonAPI.VideoDataBack() {
                        @Override
                        public void dataBack(MyVideoListEntity.Content content) {
                            isLoading = false;
                            mRView.onRefreshComplete();
                            waittingDialog.dismissDialog();
                            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                            // Items are appended, or replace the list on a first load, only when
                            // the page is non-empty; pageId advances only then. For example, after
                            // pages 1 and 2 have loaded, pageId is 3.
                            if (content.videoList != null && !content.videoList.isEmpty()) {
                                if (isFirst) {
                                    mContents.clear();
                                    videoAdapter.setPosition(0);
                                }
                                mContents.addAll(content.videoList);
                                mRView.notifyDataSetChanged();
                                if (isFirst) {
                                    mListView.scrollToPosition(0);
                                }
                                pageId++;
                            } else {
                                if (isFirst) {
                                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                                } else if (needToast) {
                                    ToastUtil.longShow("没有更多数据了");
                                }
                            }
                            // Cleared on every success, including empty pages, so later pull-ups
                            // append rather than replace.
                            isFirst = false;
                        }


                        @Override
                        public void dataError(int errorCode, String msg) {
                            // Any failure switches to the error layout, paging failures included,
                            // and leaves isFirst as it was.
                            isLoading = false;
                            waittingDialog.dismissDialog();
                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        }
                    });
        }
    }

    /**
     * Pull-down restarts from page 1 as a first load. Offline, it only closes the refresh
     * indicator.
     */
    RecyclerViewLayout.PullDownListener pullDownListener = new RecyclerViewLayout.PullDownListener() {

        @Override
        public void onPullDown() {
            if (NetWorkUtils.checkNetWork()) {
                isFirst = true;
                pageId = 1;
                loadData(false);
            } else {
                mRView.onRefreshComplete();
            }
        }
    };
    /**
     * Pull-up loads the next page unless a request is already running or the network is down. In
     * those cases it just ends the indicator.
     */
    RecyclerViewLayout.PullUpListener pullUpListener = new RecyclerViewLayout.PullUpListener() {

        @Override
        public void onPullUp() {
            if (NetWorkUtils.checkNetWork() && !isLoading) {
                loadData(true);
            } else {
                mRView.onRefreshComplete();
            }
        }
    };

    private RecyclerView.OnScrollListener onScrollChangeListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        // Playback is driven only when scrolling stops. DRAGGING and SETTLING do nothing.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: //停止滑动
                    View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (view != null) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                        if (viewHolder != null && viewHolder instanceof ListVideoAdapter.VideoViewHolder) {
                            holder = (ListVideoAdapter.VideoViewHolder) viewHolder;
                            // An item flagged "1" as deleted shows a toast and is not played, but
                            // it still counts for the prefetch check and becomes currentPosition.
                            if ("1".equals(holder.bean.isDelete)) {
                                ToastUtil.longShow("视频已删除");
                            } else {
                                videoAdapter.setPause(false);
                                // Landing back on the same position with a live player resumes
                                // that player instead of restarting playback. For example, a
                                // partial drag from item 3 that snaps back to item 3 continues the
                                // video.
                                if (videoAdapter.currentPosition == holder.position && (videoAdapter.mCurrentHolder != null) && (videoAdapter.mCurrentHolder.superVideoPlayer != null)) {
                                    //继续播放
                                    videoAdapter.mCurrentHolder.superVideoPlayer.goOnPlay();
                                } else {
                                    //播放
                                    videoAdapter.play(holder);
                                }
                            }
                            // Prefetch fires only when the settled item is exactly the fifth from
                            // the end. With 10 items that is position 5; with fewer than 5 items
                            // no position matches.
                            if (holder.position == mContents.size() - 5 && !isLoading) {
                                UmengUtil.umengClick(getActivity(), "kepuxiaoshiping", "click", "加载更多视频");
                                loadData(false);
                            }
                            // Updated after the comparison above, so that check sees the
                            // previously played position.
                            videoAdapter.currentPosition = holder.position;
                        }
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:  //拖动
                case RecyclerView.SCROLL_STATE_SETTLING: //惯性滑动
                    break;
            }
        }
    };

    /**
     * Clears the adapter's pause flag on every resume. Inside HomeActivity playback resumes only
     * when getcurrentTab() returns 2; in any other host it always tries to resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        videoAdapter.setPause(false);
        if (getActivity() instanceof HomeActivity) {
            HomeActivity aty = (HomeActivity) getActivity();
            if (2 == aty.getcurrentTab()) {
                goOnPlay();
            }
        } else {
            goOnPlay();
        }
    }

    /**
     * Does nothing unless a current player exists and it was playing when pausePlay last ran.
     */
    public void goOnPlay() {
        if (videoAdapter != null
                && videoAdapter.mCurrentHolder != null
                && videoAdapter.mCurrentHolder.superVideoPlayer != null
                && isLastPlaying) {
            videoAdapter.mCurrentHolder.superVideoPlayer.goOnPlay();
            videoAdapter.setPause(false);
        }
    }

    /**
     * Records whether the player was running before pausing it, so a later goOnPlay can restore
     * that state.
     */
    public void pausePlay() {
        if (videoAdapter != null
                && videoAdapter.mCurrentHolder != null
                && videoAdapter.mCurrentHolder.superVideoPlayer != null) {
            isLastPlaying = videoAdapter.mCurrentHolder.superVideoPlayer.isPlaying();
            videoAdapter.mCurrentHolder.superVideoPlayer.pausePlay(false);
            videoAdapter.setPause(true);
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            isFirst = true;
            pageId = 1;
            loadData(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the current item's player when the fragment is destroyed; other holders are not
        // touched here.
        if (videoAdapter != null
                && videoAdapter.mCurrentHolder != null
                && videoAdapter.mCurrentHolder.superVideoPlayer != null) {
            videoAdapter.mCurrentHolder.superVideoPlayer.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled; cancelled results leave the list and player unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FOLLOW:
                    // Defaults to -1 when the extra is absent. The value is stored as a string
                    // both in the model and on the holder, so the change survives rebinding after
                    // notifyDataSetChanged.
                    int isFollow = data.getIntExtra("isFollow", -1);
                    // The bounds check keeps the holder's position inside mContents before the
                    // model is written.
                    if (videoAdapter != null && videoAdapter.mCurrentHolder != null && videoAdapter.mCurrentHolder.position < mContents.size()) {
                        mContents.get(videoAdapter.mCurrentHolder.position).doctorInfo.isFollowed = isFollow + "";
                        videoAdapter.mCurrentHolder.isFollow(isFollow + "");
                        mRView.notifyDataSetChanged();
                    }
                    break;
                case REFRESH_DISEASE:
                    //刷新疾病
                    diseaseId = "";
                    isChange = true;
                    waittingDialog.showDialog();
                    isFirst = true;
                    pageId = 1;
                    // The old player is destroyed and mCurrentHolder is cleared so that pausePlay,
                    // goOnPlay and onDestroy skip it while the new list loads.
                    if (videoAdapter != null && videoAdapter.mCurrentHolder != null && videoAdapter.mCurrentHolder.superVideoPlayer != null) {
                        videoAdapter.mCurrentHolder.superVideoPlayer.onDestroy();
                        videoAdapter.mCurrentHolder = null;
                    }
                    loadData(false);
                    break;
            }
        }
    }

    /**
     * Lets callers outside this class redraw the list after changing items in place.
     */
    public void notifyData() {
        mRView.notifyDataSetChanged();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.fragment_video_home_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        super.onEmptyLayoutInit(view);
        // Works on the empty layout's own title view and reads from straight from the intent,
        // using the same "23" rule as init.
        View rl_title = view.findViewById(R.id.rl_title);
        String from = getActivity().getIntent().getStringExtra("from");
        if (!"23".equals(from)) {
            rl_title.setVisibility(View.GONE);
        } else {
            rl_title.setPadding(0, Eutils.getStatusBarHeight(getActivity()) - 5, 0, 0);
            rl_title.setVisibility(View.VISIBLE);
        }
        // tv_goto and iv_know here both close the screen, posting a RefreshEvent first when from
        // is "23". Only tv_goto records an analytics event.
        view.findViewById(R.id.tv_goto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/VideoListFragment$9", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "kepuxiaoshiping", "click", "查看相关疾病知识");
                if ("23".equals(getActivity().getIntent().getStringExtra("from"))) {
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.isChange = isChange;
                    EventBus.getDefault().post(refreshEvent);
                }
                getActivity().finish();
            }
        });
        view.findViewById(R.id.iv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/VideoListFragment$10", "onClick",
                        "onClick(Landroid/view/View;)V");
                if ("23".equals(getActivity().getIntent().getStringExtra("from"))) {
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.isChange = isChange;
                    EventBus.getDefault().post(refreshEvent);
                }
                getActivity().finish();
            }
        });
        view.findViewById(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/VideoListFragment$11", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (User.newInstance().isLogined()) {
                    UmengUtil.umengClick(getActivity(), "kepuxiaoshiping", "click", "选择疾病");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), KnowlegeAddKeywordActivity.class);
                    startActivityForResult(intent, REFRESH_DISEASE);
                } else {
                    LoginActivity.start(getActivity(), -1, null, null);
                }
            }
        });
        view.findViewById(R.id.iv_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/VideoListFragment$12", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (User.newInstance().isLogined()) {
                    UmengUtil.umengClick(getActivity(), "kepuxiaoshiping", "click", "我的知识");
                    MyKnowledgeVideoActivity.startActivity(getActivity());
                } else {
                    LoginActivity.start(getActivity(), -1, null, null);
                }
            }
        });
        view.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/VideoListFragment$13", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "kepuxiaoshiping", "click", "搜索");
                VideoArticleSearchActivity.startActivity(getActivity());
            }
        });
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.fragment_video_home_error;
    }

    @Override
    protected int getLoadingLayout() {
        return R.layout.fragment_video_home_loading;
    }

    @Override
    protected void onLoadingLayoutInit(View view) {
        // Loads the animated loading image from the assets folder. If the asset cannot be read,
        // the IOException is printed and the loading view is left without a background. A layout
        // without giv_loading is also tolerated.
        GifImageView gifImageView = (GifImageView) view.findViewById(R.id.giv_loading);
        try {
            Drawable gifFromAssets = new
                    GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifFromAssets);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
