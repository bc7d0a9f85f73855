/*
 * Runs a scrolling disease-knowledge feed: a paged article list sits below three header views,
 * which are a fixed four-entry department grid, a horizontal row of disease tabs, and a
 * content-type filter bar with a strip of up to three videos. The request state lives in
 * dataParamsList (tab disease id, type codes, levels), pageId and mVideoArticleParameter. Tab
 * clicks, filter clicks, login and logout events, activity results and shield or unfollow replies
 * each change that state and then call loadData or getArticleList. loadData fetches videos first
 * and, when asked, the article page afterwards, so one loading dialog covers both requests.
 * Logged-in users get disease tabs from the followed-disease API, and everyone else gets a single
 * recommended tab; each rebuild of the row is passed on to KnowlegeHomeFragment.
 */
package com.selvotec.knowledge.homeknowledgedisease.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.knowledge.activity.KnowlegeAddKeywordActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.knowledge.adapterItem.ArticleCommonItem;
import com.selvotec.knowledge.adapterItem.KnowledgeEmptyItem;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.entity.DeleteSubDiseaseEntity;
import com.selvotec.knowledge.entity.KnowlegeDiseaseListEntity;
import com.selvotec.knowledge.entity.MyVideoListEntity;
import com.selvotec.knowledge.entity.ShieldArticleEntity;
import com.selvotec.knowledge.entity.VideoArticleParameter;
import com.selvotec.knowledge.entity.VideoDetailEntity;
import com.selvotec.knowledge.entity.VideoListBeanEntity;
import com.selvotec.knowledge.fragment.KnowlegeHomeFragment;
import com.selvotec.knowledge.homeknowledgedisease.activity.ArticleAllFacultyListActivity;
import com.selvotec.knowledge.homeknowledgedisease.activity.ArticleFacultyActivity;
import com.selvotec.knowledge.homeknowledgedisease.entity.ArticleDiseaseTypeEntity;
import com.selvotec.knowledge.homeknowledgedisease.entity.ArticleListEmptyEntity;
import com.selvotec.knowledge.homeknowledgedisease.entity.RefreshEvent;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.knowledge.view.SyncHorizontalScrollView;
import com.selvotec.knowledge.view.pointpopupwindow.PointPopupUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The overrides below plug this class's headers, requests and row types into the drag-list base,
 * which owns the pull-to-refresh list, the paging callbacks and the fragment status display.
 */
public class ArticleDiseaseKnowledgeFragment extends AbsBaseDragListFragment {

    // 正常
    private static final int NORMAL = 0;
    // 空页面
    private static final int EMPTY = 1;
    /**
     * Sent as a string with every article request. Only an empty page counts as the end of the
     * list; a short page does not.
     */
    private final int PAGE_SIZE = 20;
    private ListView mListView;
    private ArticleDiseaseTypeAdapter mArticleDiseaseTypeAdapter;
    private View rl_article;
    /**
     * Page numbering starts at 1. On this page getArticleList replaces the rows, and on any later
     * page it appends them.
     */
    public static final int FIRST_PAGE = 1;
    public int pageId = FIRST_PAGE;//分页加载页id
    /**
     * The article filter, serialized with GsonUtil and sent with each article request. It is
     * created in initParamsData, so any code that reads it must run after init.
     */
    public DataParamsList dataParamsList;
    public boolean isFiltVideo = false;//视频是否过滤图文和语音

    // 文章
    public ArrayList<ArticleCommonEntity> mArticleCommonEntities = new ArrayList<>();
    /**
     * A one-element placeholder list that is handed to setData when page 1 comes back empty, so
     * getAbsItemViewType reports EMPTY and the empty item is drawn.
     */
    private ArrayList<ArticleListEmptyEntity> mArticleListEmptyEntities = new ArrayList<>();
    /**
     * The most recently created article row item. getAbsAdapterItem overwrites it on every call,
     * and the tab handlers and getArticleList push their state into whichever instance it holds at
     * the time.
     */
    private ArticleCommonItem mArticleCommonItem;

    // 头布局
    private RelativeLayout rlEdit;
    private SyncHorizontalScrollView hs;
    private LinearLayout llDiseaseList;
    /**
     * Tab model that runs parallel to llDiseaseList's children. Index 0 is the recommended entry
     * with an empty id and indices 1..n are the followed diseases. The add button is the child
     * after the last entry and has no model entry. LoadDiseaseTabsDataAPI replaces the whole list.
     */
    private ArrayList<KnowlegeDiseaseListEntity.Disease> mDiseases = new ArrayList<>();
    /**
     * Peer that is told whenever the tab row is rebuilt or a tab is chosen. Every use checks it
     * for null first.
     */
    private KnowlegeHomeFragment mKnowlegeHomeFragment;
    /**
     * Receives the header-scrolled-past signal from listOnScrollListener. That listener does not
     * check it for null, so it must be set before the list scrolls.
     */
    private ShowTopViewCallBack mShowTopViewCallBack;

    /**
     * Context handed to every ArticleCommonItem. Its disease id follows the selected tab and its
     * page follows pageId.
     */
    private VideoArticleParameter mVideoArticleParameter;
    /**
     * The shield category picked in the popup, kept so that the reply to requestShieldArticle can
     * choose which refresh to run.
     */
    private String mShieldType = "";
    /**
     * True while the first header is scrolled out of view. When it is true, a freshly loaded page
     * 1 jumps the list to position 1 instead of the top.
     */
    private boolean isTypeTop = false;
    /**
     * One-shot flag that makes getList skip the loading dialog. Login and logout set it, and
     * getList clears it on every call.
     */
    private boolean isOnResultRefresh = false;
    private Dialog loadingDialog;

    // 头三个按钮
    private TextView tvTuWenInHeader3;
    private TextView tvYuYinInHeader3;
    private TextView tvShiPinInHeader3;
    private RecyclerView rv_video;
    private VideoAdapter videoAdapter;
    private View ll_video;
    private View tv_goto_video;
    private View ll_article_type;
    /**
     * View ids of each disease tab's shield icon, in tab order. Each id is its tab's own index, so
     * entry k holds k + 1.
     */
    private ArrayList<Integer> mIvShieldIds = new ArrayList<>();
    /**
     * At most one of these three flags is true at a time, and each one mirrors the selected state
     * of its filter button.
     */
    private boolean isSelectTuwen = false;
    private boolean isSelectYuYin = false;
    private boolean isSelectShiPin = false;
    /**
     * Never reassigned, so the row parameter object starts with this empty disease id.
     */
    private String mDiseaseId = "";

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Below KitKat the base init, the event bus and every header view are skipped, and the
        // fragment only shows the empty status, so none of the views that later methods use exist
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            ToastUtil.longShow("您的系统版本过低，该功能无法使用，请升级手机系统。");
        } else {
            // The order of these steps matters. The params must exist before the headers, because
            // the tab and filter listeners and loadDiseaseTabsData read them. The headers must
            // exist before loadData, because its callback fills ll_video and videoAdapter from
            // header three.
            super.init(savedInstanceState, contentView);
            openEventBus();
            // The content view is the pull-to-refresh wrapper, so the headers and the scroll
            // listener go on its inner ListView.
            mListView = ((PullToRefreshListView) contentView).getRefreshableView();
            mListView.setDividerHeight(0);
            // pageId is set to 2 here and never changed anywhere in this class. The object then
            // collects the fetched video list and the tapped position before it is sent as JSON to
            // VideoListForTypeActivity.
            videoListBeanEntity = new VideoListBeanEntity();
            videoListBeanEntity.pageId = 2;
            initParamsData();
            initHeaderView1();
            initHeaderView2();
            initHeaderView3();
            loadData(true);
        }
    }

    /**
     * Header one, added first: the department grid. It has four columns, so its four fixed entries
     * fill exactly one row.
     */
    private void initHeaderView1() {
        View header1 = View.inflate(getActivity(), R.layout.fragment_disease_knowledge, null);
        mListView.addHeaderView(header1);

        initDiseaseTypeData();

        RecyclerView rvDiseaseType = (RecyclerView) header1.findViewById(R.id.rv_disease_type);
        rvDiseaseType.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Nested scrolling is turned off so the grid does not take scroll gestures away from the
        // enclosing ListView.
        rvDiseaseType.setNestedScrollingEnabled(false);
        rvDiseaseType.setAdapter(mArticleDiseaseTypeAdapter);
    }

    /**
     * Header two, added second: the horizontal disease tab row. The scroll listener is attached
     * here, and its firstVisibleItem >= 1 threshold flips once header one is off screen.
     */
    private void initHeaderView2() {
        View header2 = View.inflate(getActivity(), R.layout.article_disease_knowledge_item_header, null);
        mListView.addHeaderView(header2);
        rlEdit = (RelativeLayout) header2.findViewById(R.id.rl_edit);
        hs = (SyncHorizontalScrollView) header2.findViewById(R.id.hs);
        llDiseaseList = (LinearLayout) header2.findViewById(R.id.ll_diseases);

        mListView.setOnScrollListener(listOnScrollListener);
        // The fetch starts only after llDiseaseList and hs have been assigned above, because both
        // the reply handler and the logged-out path fill them.
        loadDiseaseTabsData();

    }

    /**
     * Header three, added last: the three content-type filter buttons and the video strip. The
     * strip stays hidden until getList finds videos.
     */
    private void initHeaderView3() {
        View header3 = View.inflate(getActivity(), R.layout.fragment_disease_knowledge_3, null);

        tvTuWenInHeader3 = (TextView) header3.findViewById(R.id.tv_article);
        tvYuYinInHeader3 = (TextView) header3.findViewById(R.id.tv_audio);
        tvShiPinInHeader3 = (TextView) header3.findViewById(R.id.tv_video);
        tvTuWenInHeader3.setOnClickListener(typeOnClickListener);
        tvYuYinInHeader3.setOnClickListener(typeOnClickListener);
        tvShiPinInHeader3.setOnClickListener(typeOnClickListener);
        mListView.addHeaderView(header3);

        ll_video = header3.findViewById(R.id.ll_video);
        ll_video.setVisibility(View.GONE);
        rv_video = (RecyclerView) header3.findViewById(R.id.rv_video);
        rl_article = header3.findViewById(R.id.rl_article);
        ll_article_type = header3.findViewById(R.id.ll_article_type);

        // Three columns, matching the at most three videos that getList hands to the adapter.
        rv_video.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_video.setNestedScrollingEnabled(false);
        videoAdapter = new VideoAdapter();

        rv_video.setAdapter(videoAdapter);
        tv_goto_video = header3.findViewById(R.id.tv_goto_video);
        tv_goto_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all-videos entry sends position 0 together with the full stored list.
                // Nothing happens until a video fetch has filled videoList.
                videoListBeanEntity.position = 0;
                if (videoListBeanEntity.videoList != null) {
                    UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "全部视频");
                    VideoListForTypeActivity.startActivity(getActivity(), "23", dataParamsList.diseaseId, GsonUtil.toJson(videoListBeanEntity));
                }
            }
        });
        videoAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stores the tapped index among the visible videos so the video page opens on that
                // item. The indices line up because the strip shows the first three entries of the
                // stored list.
                videoListBeanEntity.position = position;
                if (videoListBeanEntity.videoList != null && videoListBeanEntity.videoList.size() >= position) {
                    UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "视频模块");
                    VideoListForTypeActivity.startActivity(getActivity(), "23", dataParamsList.diseaseId, GsonUtil.toJson(videoListBeanEntity));
                }
            }
        });

    }

    /**
     * Empties the type codes, creating the list if it is missing. With isClearUi true it also
     * clears the video flag and all three button selections. Callers pass false when they are
     * about to add a new button's codes, so old codes never mix with the new ones.
     */
    public void resetType(boolean isClearUi) {
        if (dataParamsList.type != null) {
            dataParamsList.type.clear();
        } else {
            dataParamsList.type = new ArrayList<>();
        }
        if (isClearUi) {
            isFiltVideo = false;
            isSelectTuwen = false;
            tvTuWenInHeader3.setSelected(isSelectTuwen);
            isSelectYuYin = false;
            tvYuYinInHeader3.setSelected(isSelectYuYin);
            isSelectShiPin = false;
            tvShiPinInHeader3.setSelected(isSelectShiPin);
        }
    }

    /**
     * Called once from init. It defaults the filter to levels 2 and 3, with no type and every
     * disease, and builds the row parameter object. Calling it a second time would append the two
     * levels again.
     */
    private void initParamsData() {
        if (dataParamsList == null) {
            dataParamsList = new DataParamsList();
        }
        if (dataParamsList.level == null) {
            dataParamsList.level = new ArrayList<>();
        }
        if (dataParamsList.type == null) {
            dataParamsList.type = new ArrayList<>();
        }
        // Levels are appended rather than assigned, so the list keeps any entries it already had.
        dataParamsList.level.add("2");
        dataParamsList.level.add("3");
        // 设置默认查询全部疾病
        dataParamsList.diseaseId = "";
        if (mVideoArticleParameter == null) {
            mVideoArticleParameter = new VideoArticleParameter();
            mVideoArticleParameter.setFrom("34");
            mVideoArticleParameter.setDiseaseId(mDiseaseId);
        }
    }

    /**
     * After login the followed-disease tabs are fetched again and every filter is reset.
     * isOnResultRefresh keeps the dialog from appearing.
     */
    public void onEvent(LoginEvent loginEvent) {
        isOnResultRefresh = true;
        resetAllData();
        loadDiseaseTabsData();
        loadData(true);
    }

    /**
     * After logout the row falls back to the single recommended tab without a request, which
     * matches what loadDiseaseTabsData builds for a logged-out user.
     */
    public void onEvent(LogoutEvent logoutEvent) {
        isOnResultRefresh = true;
        resetAllData();
        loadData(true);
        initDefaultDiseaseData();
    }

    /**
     * Returns 0 because the headers are added directly to the ListView in the initHeaderView
     * methods.
     */
    @Override
    protected int getHeaderLayout() {
        return 0;
    }


    /**
     * Pull-to-refresh goes back to page 1 and reloads the videos, then the articles. With no
     * network only the toast appears.
     */
    @Override
    protected void onFresh() {
        if (checkNetWork()) {
            pageId = FIRST_PAGE;
            loadData(true);
        }
    }

    /**
     * pageId is raised before the request, and getArticleList rolls it back if the page comes back
     * empty or fails. Only the articles load here; the video strip is left alone.
     */
    @Override
    protected void onNextPage() {
        if (checkNetWork()) {
            UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "加载文章列表");
            pageId++;
            getArticleList(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Any refresh from the base goes through the same page-1 reload as a pull.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        onFresh();
    }

    /**
     * Shows the no-internet toast itself, so callers simply stop when it returns false.
     */
    private boolean checkNetWork() {
        if (NetWorkUtils.isNetworkConnected()) {
            return true;
        } else {
            ToastUtil.longShow(R.string.no_internet);
            return false;
        }
    }

    @Override
    protected void onInitHeader(View view) {
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    /**
     * A row is EMPTY only for the ArticleListEmptyEntity placeholder; every other row is drawn as
     * an article.
     */
    @Override
    protected int getAbsItemViewType(int position) {
        return (getData() != null && getData().get(position) != null && getData().get(position) instanceof ArticleListEmptyEntity) ? EMPTY : NORMAL;
    }

    /**
     * Two view types: NORMAL for article rows and EMPTY for the placeholder.
     */
    @Override
    protected int getAbsViewTypeCount() {
        return 2;
    }

    /**
     * Builds a new article item on every call and stores it in mArticleCommonItem even when the
     * empty item is returned, so the field always holds the latest article item created.
     */
    @Override
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        mArticleCommonItem = new ArticleCommonItem(getActivity(), mVideoArticleParameter, this);
        return (type == NORMAL) ? mArticleCommonItem : new KnowledgeEmptyItem(getActivity());
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        mArticleCommonItem = new ArticleCommonItem(getActivity(), mVideoArticleParameter, this);
        return mArticleCommonItem;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Request 335 comes from the add-disease button. On RESULT_OK the followed diseases may have
     * changed, so the tabs, filters and paging are reset and both lists reload with the dialog
     * shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 335:
                if (resultCode == Activity.RESULT_OK) {
                    isOnResultRefresh = false;
                    resetAllData();
                    resetType(true);
                    loadDiseaseTabsData();
                    resetPageId();
                    loadData(true);
                }
                break;
            default:
                break;
        }
    }

    public void onEvent(RefreshEvent event) {
        // Clearing the flag first means this refresh always shows the loading dialog.
        isOnResultRefresh = false;
        // When isChange is true the tabs and filters are reset and both lists reload. Otherwise
        // only the video strip reloads.
        if (event.isChange) {
            resetAllData();
            loadDiseaseTabsData();
            resetPageId();
        }
        loadData(event.isChange);
    }

    /**
     * Returns the state to the recommended tab with no type filter, on page 1. It fires no request
     * and does not rebuild the tab row, so callers follow it with loadDiseaseTabsData and
     * loadData.
     */
    private void resetAllData() {
        if (dataParamsList != null) {
            // 设置默认查询全部疾病
            dataParamsList.diseaseId = "";
            //类型
            if (dataParamsList.type != null) {
                dataParamsList.type.clear();
            } else {
                dataParamsList.type = new ArrayList<>();
            }
        }
        // Each button is deselected only if it was selected, which leaves the views alone when no
        // filter is active.
        if (isSelectShiPin) {
            isSelectShiPin = false;
            tvShiPinInHeader3.setSelected(isSelectShiPin);
        }
        if (isSelectTuwen) {
            isSelectTuwen = false;
            tvTuWenInHeader3.setSelected(isSelectTuwen);
        }
        if (isSelectYuYin) {
            isSelectYuYin = false;
            tvYuYinInHeader3.setSelected(isSelectYuYin);
        }
        //重置页码
        resetPageId();
        // Needs mVideoArticleParameter, which initParamsData builds.
        mVideoArticleParameter.setDiseaseId("");
    }


    /**
     * Opens the shield menu for one article and turns the chosen category into the request's
     * source. For DISEASE on the recommended tab, where diseaseId is empty, the article's own
     * disease is shielded; on a disease tab, the tab's disease is shielded. A null or unknown type
     * sends empty source fields.
     */
    private void initPopup(View anchorView, final ArticleCommonEntity articleCommonEntity) {
        PointPopupUtil pointPopupUtil = new PointPopupUtil(getActivity());
        pointPopupUtil.setOnClickListener(new PointPopupUtil.OnShieldClickListener() {
            @Override
            public void onClick(String type) {
                // Saved before the request is sent so that the reply can pick the matching
                // refresh.
                mShieldType = type;
                String sourceType = "";
                String sourceId = "";
                if (type != null) {
                    switch (type) {
                        case "ARTICLE":
                            sourceType = type;
                            sourceId = articleCommonEntity.articleId;
                            break;
                        case "DISEASE":
                            sourceType = type;
                            if (TextUtils.isEmpty(dataParamsList.diseaseId)) {
                                sourceId = articleCommonEntity.diseaseInfo.diseaseId;
                            } else {
                                sourceId = dataParamsList.diseaseId;
                            }
                            break;
                        case "SPACE":
                            sourceType = type;
                            sourceId = articleCommonEntity.doctorInfo.spaceId;
                            break;
                        default:
                            break;
                    }
                }
                requestShieldArticle(sourceType, sourceId);
            }
        });
        pointPopupUtil.showPopup(anchorView);
    }

    /**
     * 重置页面ID
     */
    public void resetPageId() {
        pageId = FIRST_PAGE;
    }

    /**
     * 屏蔽文章请求
     */
    private void requestShieldArticle(String sourceType, String sourceId) {

        new BaseRequest.Builder()
                .api("article_shieldarticle")
                .clazz(ShieldArticleEntity.class)
                .put("sourceType", sourceType)
                .put("sourceId", sourceId)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        if (entity != null) {
                            if (entity.errorCode != 0) {
                                ToastUtil.shortShow(entity.msg);
                            } else {
                                if ("1".equals(((ShieldArticleEntity) entity).content.data)) {
                                    ToastUtil.shortShow("屏蔽成功");
                                    // Checked first because a switch on a null string throws.
                                    if (mShieldType == null) {
                                        return;
                                    }
                                    switch (mShieldType) {
                                        case "ARTICLE":
                                            resetPageId();
                                            loadData(true);
                                            break;
                                        case "DISEASE":
                                            resetAllData();
                                            loadDiseaseTabsData();
                                            loadData(true);
                                            break;
                                        case "SPACE":
                                            resetPageId();
                                            loadData(true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    ToastUtil.shortShow("屏蔽失败");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取我的关注疾病
     */
    public void loadDiseaseTabsData() {
        if (User.newInstance().isLogined()) {
            HelperFactory.getInstance().getAPIHelper()
                    .putNewAPI(new LoadDiseaseTabsDataAPI(this, String.valueOf(User.newInstance().getUserId())));
        } else {
            //没登陆默认全部
            initDefaultDiseaseData();
        }
    }

    /**
     * Marks the tab at position as selected and every other tab as unselected. It skips the last
     * child, the add button, which has no name view. It only updates the row parameter's disease
     * id, not dataParamsList, and it loads nothing, so it is meant for mirroring a choice made
     * elsewhere. position must be below mDiseases.size().
     */
    public void setArticleDiseaseState(int position) {
        for (int j = 0; j < llDiseaseList.getChildCount(); j++) {
            if (j != (llDiseaseList.getChildCount() - 1)) {
                TextView tvDisease = (TextView) llDiseaseList.getChildAt(j).findViewById(R.id.tv_disease_name);
                if (mVideoArticleParameter != null) {
                    mVideoArticleParameter.setDiseaseId(mDiseases.get(position).myDiseaseId);
                }
                if (mArticleCommonItem != null) {
                    mArticleCommonItem.setVideoArticleParameter(mVideoArticleParameter);
                }
                if (j == position) {
                    tvDisease.setSelected(true);
                    tvDisease.setTextColor(Color.WHITE);
                } else {
                    tvDisease.setSelected(false);
                    tvDisease.setTextColor(Color.parseColor("#323232"));
                }
            }
        }
    }

    /**
     * Hands another view to hs.setScrollView so the tab row's scrolling is linked to it.
     */
    public void setHorizontalScrollView(View view) {
        hs.setScrollView(view);
    }


    @Override
    protected int getEmptyLayout() {
        return R.layout.knowledge_list_empty_item;
    }

    /**
     * Replaces the empty-state text of the base layout with a message saying there are no related
     * articles.
     */
    @Override
    protected void onEmptyLayoutInit(View view) {
        super.onEmptyLayoutInit(view);
        TextView tvCenter = (TextView) view.findViewById(R.id.tv_center);
        tvCenter.setText("还没有相关的文章哦~");
    }

    //显示loading
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(getActivity());
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    //隐藏loading
    private void hiddenLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // 默认只显示疾病标签 推荐
    private void initDefaultDiseaseData() {
        if (mDiseases != null) {
            mDiseases.clear();
        }
        if (llDiseaseList.getChildCount() > 0) {
            llDiseaseList.removeAllViews();
        }
        KnowlegeDiseaseListEntity.Disease disease = new KnowlegeDiseaseListEntity.Disease();
        disease.myDiseaseId = "";
        disease.myDiseaseName = "推荐";
        disease.isSelected = true;
        mDiseases.add(0, disease);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recommended tab uses the synthesize layout, which has no shield icon.
        final RelativeLayout rlDiseaseSynthesize = (RelativeLayout) inflater.inflate(R.layout.article_disease_item_synthesize, null);
        final TextView textViewDisease = (TextView) rlDiseaseSynthesize.findViewById(R.id.tv_disease_name);
        textViewDisease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v;
                // Loops only over mDiseases.size() children, so the trailing add button is never
                // cast or touched.
                for (int j = 0; j < mDiseases.size(); j++) {
                    TextView tvDisease = (TextView) llDiseaseList.getChildAt(j).findViewById(R.id.tv_disease_name);
                    if (mDiseases.get(j).myDiseaseName.equals(textView.getText().toString())) {
                        tvDisease.setSelected(true);
                        tvDisease.setTextColor(Color.WHITE);
                        dataParamsList.diseaseId = mDiseases.get(j).myDiseaseId;
                        if (mVideoArticleParameter != null) {
                            mVideoArticleParameter.setDiseaseId(mDiseases.get(j).myDiseaseId);
                        }
                        if (mArticleCommonItem != null) {
                            mArticleCommonItem.setVideoArticleParameter(mVideoArticleParameter);
                        }
                        resetPageId();
                        //清空视频图文等参数
                        resetType(true);
                        loadData(true);
                        if (mKnowlegeHomeFragment != null) {
                            mKnowlegeHomeFragment.setArticleDiseaseState(j);
                        }
                    } else {
                        tvDisease.setSelected(false);
                        tvDisease.setTextColor(Color.parseColor("#323232"));
                    }
                }
            }
        });
        // 默认选中第一个
        if (mDiseases.get(0).isSelected) {
            textViewDisease.setSelected(true);
            textViewDisease.setTextColor(Color.WHITE);
        } else {
            textViewDisease.setSelected(false);
            textViewDisease.setTextColor(Color.parseColor("#323232"));
        }
        //设置标签名称
        textViewDisease.setText(mDiseases.get(0).myDiseaseName);
        // The child order must match mDiseases: tab views first, then the add button as the last
        // child.
        llDiseaseList.addView(rlDiseaseSynthesize);
        final RelativeLayout rlAddDisease = (RelativeLayout) inflater.inflate(R.layout.article_add_disease_item, null);
        rlAddDisease.setOnClickListener(diseaseSelectOnClickListener);
        llDiseaseList.addView(rlAddDisease);
        // 头部变化了，通知其它地方更新数据
        if (mKnowlegeHomeFragment != null) {
            mKnowlegeHomeFragment.setDiseaseData(mDiseases);
            mKnowlegeHomeFragment.setHorizontalScrollView(hs);
            mKnowlegeHomeFragment.viewLoadSucceed();
        }
        // Scrolls back to the start so the rebuilt row shows its first tab.
        hs.scrollTo(0, 0);

    }

    /**
     * 删除关注
     */
    public void requestDeleteSubDisease(String diseaseId) {
        new BaseRequest.Builder()
                .api("subscription_deleteSubscriptionDisease")
                .clazz(DeleteSubDiseaseEntity.class)
                .put("myDiseaseId", diseaseId)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        if (entity == null) {
                            ToastUtil.longShow(R.string.alerdy_noattention_faile);
                        } else {
                            if (entity.errorCode != 0) {
                                ToastUtil.longShow(R.string.alerdy_noattention_faile);
                                ToastUtil.shortShow(entity.msg);
                            } else {
                                DeleteSubDiseaseEntity deleteSubDiseaseEntity = (DeleteSubDiseaseEntity) entity;
                                if (deleteSubDiseaseEntity.content == 1) {
                                    ToastUtil.longShow(R.string.alerdy_noattention);
                                    resetAllData();
                                    loadDiseaseTabsData();
                                    loadData(true);
                                } else {
                                    ToastUtil.longShow(R.string.alerdy_noattention_faile);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * With both true, this loads the videos and then the article page; with false, it loads the
     * videos only.
     */
    public void loadData(boolean both) {
        getList(both);
    }

    /**
     * Shows the dialog unless isOnResultRefresh asked to skip it, then clears that flag so the
     * skip happens only once. The video request goes first, and its callback decides whether to
     * chain the article request, which passes false so it reuses the dialog already on screen.
     */
    public void getList(boolean both) {
        if (!isOnResultRefresh) {
            showLoadingDialog();
        }
        isOnResultRefresh = false;
        GetArticleCommonAPI.getHomeVideoList("23", dataParamsList.diseaseId, "1", "10", new GetArticleCommonAPI.VideoDataBack() {
            @Override public void dataBack(MyVideoListEntity.Content content) {
                // Only the first three videos go to the strip, but the full list is stored for the
                // all-videos page. With no videos the strip is hidden.
                if (content.videoList != null && content.videoList.size() > 0) {
                    videoListBeanEntity.videoList = content.videoList;
                    ll_video.setVisibility(View.VISIBLE);
                    // For example, if ten videos come back, the strip shows items 0 to 2 and
                    // videoListBeanEntity keeps all ten.
                    if (content.videoList.size() > 3) {
                        videoAdapter.setData(content.videoList.subList(0, 3));
                    } else {
                        videoAdapter.setData(content.videoList);
                    }
                } else {
                    ll_video.setVisibility(View.GONE);
                }
                // When both is true the dialog stays up, and getArticleList's callback closes it.
                if (both) {
                    getArticleList(false);
                } else {
                    hiddenLoadingDialog();
                }
            }

            // A video failure puts the whole fragment in the error state and does not go on to the
            // article request, even when both was true.
            @Override public void dataError(int errorCode, String msg) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                hiddenLoadingDialog();
                pullDone();
            }
        });
    }

    /**
     * Requests page pageId with PAGE_SIZE rows and dataParamsList as the JSON filter. Page 1
     * replaces the rows, or shows the single empty placeholder; later pages are appended. If the
     * network check fails, nothing is sent and pageId stays as it is.
     */
    private void getArticleList(boolean isShowLoading) {
        if (checkNetWork()) {
            if (isShowLoading) {
                showLoadingDialog();
            }
            GetArticleCommonAPI.getList("17", "1007", User.newInstance().getUserId() + "", new GetArticleCommonAPI.DataBack() {
                @Override
                public void dataBack(ArrayList<ArticleCommonEntity> arrayList, ArticleListEntity.PageInfo pageInfo) {
                    hiddenLoadingDialog();
                    pullDone();
                    // For example, if page 1 returns 20 rows, they replace the list, and if header
                    // one had been scrolled past, the list jumps to position 1.
                    if (pageId == FIRST_PAGE) {
                        if (arrayList != null && arrayList.size() > 0) {
                            mArticleCommonEntities.clear();
                            mArticleCommonEntities = arrayList;
                            setData(mArticleCommonEntities);
                            if (isTypeTop) {
                                mListView.setSelection(1);
                            }
                        } else {
                            ArticleListEmptyEntity articleListEmptyEntity = new ArticleListEmptyEntity();
                            mArticleCommonEntities.clear();
                            mArticleListEmptyEntities.clear();
                            mArticleListEmptyEntities.add(articleListEmptyEntity);
                            setData(mArticleListEmptyEntities);
                        }
                    } else {
                        // For example, if onNextPage moved pageId from 3 to 4 and page 4 comes
                        // back empty, pageId drops back to 3, so the next pull asks for page 4
                        // again.
                        if (arrayList == null || arrayList.size() == 0) {
                            pageId -= 1;
                            ToastUtil.shortShow("没有更多数据了");
                        } else {
                            addData(arrayList);
                        }
                    }
                    // The row item gets the page after the current one, for example 4 while pageId
                    // is 3.
                    mArticleCommonItem.setPageId(pageId + 1);
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }

                @Override
                public void dataError(int errorCode, String msg) {
                    hiddenLoadingDialog();
                    pullDone();
                    // Page 1 is never rolled below FIRST_PAGE. A later page is rolled back so that
                    // a retry asks for the same page.
                    if (pageId > FIRST_PAGE) {
                        pageId -= 1;
                    }
                    dealError(mArticleCommonEntities, msg);
                }
            }, pageId + "", PAGE_SIZE + "", GsonUtil.toJson(dataParamsList), true);
            // Set as soon as the request is issued rather than when it returns.
            if (mVideoArticleParameter != null) {
                mVideoArticleParameter.setNowPage("" + pageId);
            }
        }
    }

    /**
     * When there are rows, it keeps them on screen with the success status, so a failed next page
     * does not empty the list. With no rows the fragment shows the error status. The message is
     * shown as a toast in both cases.
     */
    private void dealError(List list, String msg) {
        if (list != null && !list.isEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            setData(list);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
        ToastUtil.longShow(msg);
    }

    /**
     * 初始化四个科室入口：三个固定科室和查看全部
     */
    private void initDiseaseTypeData() {
        ArrayList<ArticleDiseaseTypeEntity.ArticleType> articleDiseaseTypeList = new ArrayList<>();
        // The switch inside the loop fixes the order: three departments, then the see-all entry,
        // which has an empty facultyId and is recognized by its title.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    ArticleDiseaseTypeEntity.ArticleType articleType = new ArticleDiseaseTypeEntity.ArticleType();
                    articleType.title = "儿科学";
                    articleType.imageResouse = R.drawable.icon_child_health;
                    articleType.facultyId = "3000000";
                    articleDiseaseTypeList.add(articleType);
                    break;
                case 1:
                    ArticleDiseaseTypeEntity.ArticleType articleType2 = new ArticleDiseaseTypeEntity.ArticleType();
                    articleType2.title = "妇产科学";
                    articleType2.imageResouse = R.drawable.icon_women_love;
                    articleType2.facultyId = "6000000";
                    articleDiseaseTypeList.add(articleType2);
                    break;
                case 2:
                    ArticleDiseaseTypeEntity.ArticleType articleType3 = new ArticleDiseaseTypeEntity.ArticleType();
                    articleType3.title = "生殖中心";
                    articleType3.imageResouse = R.drawable.icon_reproduction_center;
                    articleType3.facultyId = "32000000";
                    articleDiseaseTypeList.add(articleType3);
                    break;
                case 3:
                    ArticleDiseaseTypeEntity.ArticleType articleType8 = new ArticleDiseaseTypeEntity.ArticleType();
                    articleType8.title = "查看全部";
                    articleType8.imageResouse = R.drawable.icon_knowledge_faculty_total;
                    articleType8.facultyId = "";
                    articleDiseaseTypeList.add(articleType8);
                    break;
            }
        }
        // The adapter and its listener are created once; later calls only swap the data.
        if (mArticleDiseaseTypeAdapter == null) {
            mArticleDiseaseTypeAdapter = new ArticleDiseaseTypeAdapter();
            mArticleDiseaseTypeAdapter.setOnItemClickListener(new ArticleDiseaseTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ArticleDiseaseTypeEntity.ArticleType item) {
                    UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "查看全部".equals(item.title) ? "查看全部科室" : item.title);

                    // The see-all entry opens the full department list. Any other entry opens that
                    // department's articles with its id and title, passing empty strings for any
                    // that are empty.
                    if ("查看全部".equals(item.title)) {
                        // 查看更多
                        ArticleAllFacultyListActivity.startActivity(getActivity());
                    } else {
                        //查看单个科室的文章
                        ArticleFacultyActivity.startActivity(getActivity(), TextUtils.isEmpty(item.facultyId) ? "" : item.facultyId, TextUtils.isEmpty(item.title) ? "" : item.title);
                    }
                }
            });
        }
        mArticleDiseaseTypeAdapter.setData(articleDiseaseTypeList);
    }

    private ArticleCommonItem.OnShieldClickListener mOnShieldClickListener = new ArticleCommonItem.OnShieldClickListener() {
        @Override
        public void onClick(View v, ArticleCommonEntity entity) {
            UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "删除文章");

            if (User.newInstance().isLogined()) {
                initPopup(v, entity);
            } else {
                //没有登录跳转到登录页面
                LoginActivity.start(getActivity(), -1, null, null);
            }
        }
    };

    /**
     * Three mutually exclusive toggles. Tapping the selected button clears every type filter, and
     * tapping another button selects it alone and sets its type codes. In both cases only the
     * article list reloads, from page 1 with the dialog; the video strip is left unchanged.
     */
    private View.OnClickListener typeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 图文
                case R.id.tv_article:
                    // A second tap on the active button returns to no type filter.
                    if (isSelectTuwen) {
                        //再次点击取消全部选择
                        resetType(true);
                        resetPageId();
                        getArticleList(true);
                    } else {
                        isSelectTuwen = true;
                        tvTuWenInHeader3.setSelected(isSelectTuwen);
                        isSelectShiPin = false;
                        tvShiPinInHeader3.setSelected(isSelectShiPin);
                        isSelectYuYin = false;
                        tvYuYinInHeader3.setSelected(isSelectYuYin);
                        isFiltVideo = false;
                        if (dataParamsList != null) {
                            // Clears only the codes, not the selection just set, then adds this
                            // button's codes, which leaves type as [0, 1, 2].
                            resetType(false);
                            dataParamsList.type.add("0");
                            dataParamsList.type.add("1");
                            dataParamsList.type.add("2");
                            resetPageId();
                            getArticleList(true);
                        }
                    }
                    break;
                case R.id.tv_audio:
                    if (isSelectYuYin) {
                        //再次点击取消全部选择
                        resetType(true);
                        resetPageId();
                        getArticleList(true);
                    } else {
                        isSelectYuYin = true;
                        tvYuYinInHeader3.setSelected(isSelectYuYin);
                        isSelectShiPin = false;
                        isFiltVideo = false;
                        tvShiPinInHeader3.setSelected(isSelectShiPin);
                        isSelectTuwen = false;
                        tvTuWenInHeader3.setSelected(isSelectTuwen);
                        if (dataParamsList != null) {
                            resetType(false);
                            // The audio filter sends the codes 3 and 7.
                            dataParamsList.type.add("3");
                            dataParamsList.type.add("7");
                            resetPageId();
                            getArticleList(true);

                        }
                    }
                    break;
                case R.id.tv_video:
                    if (isSelectShiPin) {
                        //再次点击取消全部选择
                        resetType(true);
                        resetPageId();
                        getArticleList(true);
                    } else {
                        // This is the only filter that sets isFiltVideo.
                        isFiltVideo = true;
                        isSelectShiPin = true;
                        tvShiPinInHeader3.setSelected(isSelectShiPin);
                        isSelectTuwen = false;
                        tvTuWenInHeader3.setSelected(isSelectTuwen);
                        isSelectYuYin = false;
                        tvYuYinInHeader3.setSelected(isSelectYuYin);
                        if (dataParamsList != null) {
                            resetType(false);
                            // The video filter sends the single code 5.
                            dataParamsList.type.add("5");
                            resetPageId();
                            getArticleList(true);

                        }
                    }
                    break;
            }
        }
    };

    /**
     * When logged in, this opens the add-keyword screen with request 335, which onActivityResult
     * handles. When logged out, it opens the login screen instead.
     */
    private View.OnClickListener diseaseSelectOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "添加疾病");
            //跳转到疾病选择界面
            if (User.newInstance().isLogined()) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), KnowlegeAddKeywordActivity.class);
                startActivityForResult(intent, 335);
            } else {
                //没有登录跳转到登录页面
                LoginActivity.start(getActivity(), -1, null, null);
            }
        }
    };

    public void setOnShowTopViewListener(ShowTopViewCallBack showTopViewListener) {
        this.mShowTopViewCallBack = showTopViewListener;
    }

    /**
     * The peer that mirrors the tab row; it may stay null.
     */
    public void setKnowledgeHomeFragment(KnowlegeHomeFragment knowledgeHomeFragment) {
        mKnowlegeHomeFragment = knowledgeHomeFragment;
    }

    private AbsListView.OnScrollListener listOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        // Called on every scroll callback, so the callback is told the top-view state repeatedly,
        // not only when it changes. firstVisibleItem >= 1 means header one has scrolled away.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem >= 1) {
                isTypeTop = true;
                mShowTopViewCallBack.onShowTopView(true);
            } else {
                isTypeTop = false;
                mShowTopViewCallBack.onShowTopView(false);
            }
        }
    };

    /**
     * 获取我的关注疾病请求接口
     */
    private class LoadDiseaseTabsDataAPI extends AbsAPIRequestNew<ArticleDiseaseKnowledgeFragment, KnowlegeDiseaseListEntity> {

        /**
         * Sends the logged-in user's id as userId. The fragment reference goes to the base class,
         * which passes it to onSuccess and onError.
         */
        LoadDiseaseTabsDataAPI(ArticleDiseaseKnowledgeFragment reference, String userId) {
            super(reference);
            putParams("userId", userId);
        }

        @Override
        public Class<KnowlegeDiseaseListEntity> getClazz() {
            return KnowlegeDiseaseListEntity.class;
        }

        @Override
        public String getApi() {
            return "article_getCareDiseaseList";
        }

        /**
         * Rebuilds the tab row from the followed diseases. A null, failed, content-less or empty
         * reply falls back to the default row.
         */
        @Override
        public void onSuccess(ArticleDiseaseKnowledgeFragment knowledgeContentFragment, final KnowlegeDiseaseListEntity knowlegeDiseaseListEntity) {
            // The fragment may be detached by the time the reply arrives, and the inflater below
            // needs its activity.
            if (ArticleDiseaseKnowledgeFragment.this.getActivity() == null) {
                return;
            }
            if (knowlegeDiseaseListEntity == null || knowlegeDiseaseListEntity.errorCode != 0 || knowlegeDiseaseListEntity.content == null || knowlegeDiseaseListEntity.content.diseaseList == null) {
                initDefaultDiseaseData();
            } else {
                if (knowlegeDiseaseListEntity.content.diseaseList.size() <= 0) {
                    initDefaultDiseaseData();
                } else {
                    if (mDiseases != null) {
                        mDiseases.clear();
                    }
                    // The server's list itself becomes the model, with the recommended entry
                    // inserted at index 0, so each followed disease sits at the same index as its
                    // child view.
                    mDiseases = (ArrayList<KnowlegeDiseaseListEntity.Disease>) knowlegeDiseaseListEntity.content.diseaseList;
                    KnowlegeDiseaseListEntity.Disease disease = new KnowlegeDiseaseListEntity.Disease();
                    disease.myDiseaseId = "";
                    disease.myDiseaseName = "推荐";
                    disease.isSelected = true;
                    mDiseases.add(0, disease);
                    // The shield ids are cleared together with the views, so both start again from
                    // tab 1.
                    if (llDiseaseList.getChildCount() > 0) {
                        llDiseaseList.removeAllViews();
                        mIvShieldIds.clear();
                    }
                    LayoutInflater inflater = (LayoutInflater) ArticleDiseaseKnowledgeFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    for (int i = 0; i < mDiseases.size(); i++) {
                        RelativeLayout rlDiseaseSynthesize = null;
                        RelativeLayout rlDisease = null;
                        final TextView textViewDisease;
                        ImageView ivDiseaseShield = null;
                        // Index 0 is the recommended tab, built from the layout without a shield.
                        // Every other tab gets a shield icon that opens a delete-confirm dialog.
                        if (i == 0) {
                            rlDiseaseSynthesize = (RelativeLayout) inflater.inflate(R.layout.article_disease_item_synthesize, null);
                            textViewDisease = (TextView) rlDiseaseSynthesize.findViewById(R.id.tv_disease_name);
                        } else {
                            rlDisease = (RelativeLayout) inflater.inflate(R.layout.article_disease_item, null);
                            textViewDisease = (TextView) rlDisease.findViewById(R.id.tv_disease_name);
                            ivDiseaseShield = (ImageView) rlDisease.findViewById(R.id.iv_shield);
                            // The shield's view id is set to the tab index i, which the click
                            // handler later looks up in mIvShieldIds.
                            ivDiseaseShield.setId(i);
                            ivDiseaseShield.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UmengUtil.umengClick(ArticleDiseaseKnowledgeFragment.this.getActivity(), "jibingzhishishouye", "click", "删除疾病");
                                    // Finds the tapped shield's index k in mIvShieldIds and maps
                                    // it to disease k + 1, skipping the recommended entry. For
                                    // example, the third followed disease has id 3 and sits at k =
                                    // 2, so finalI is 3 and mDiseases.get(3) is unfollowed once
                                    // the user confirms.
                                    for (int i = 0; i < mIvShieldIds.size(); i++) {
                                        if (mIvShieldIds.get(i) == v.getId()) {
                                            final int finalI = i + 1;
                                            GeneralDialog dialog = new GeneralDialog(ArticleDiseaseKnowledgeFragment.this.getActivity()).builder()
                                                    .setTitle("确定删除疾病吗？")
                                                    .setPositiveButton("确定删除", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // mDiseases can be replaced while the dialog is
                                                            // open, so the index is checked again here.
                                                            if (finalI < mDiseases.size()) {
                                                                requestDeleteSubDisease(mDiseases.get(finalI).myDiseaseId);
                                                            }
                                                        }
                                                    })
                                                    .setNegativeButton("取消", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        }
                                                    })
                                                    .setCancelable(false);
                                            dialog.show();
                                        }
                                    }
                                }
                            });
                        }
                        // Tabs are matched by their displayed name rather than by index, so every
                        // tab shares the same handler. The matched tab sets the disease filter,
                        // clears the type filters, reloads both lists from page 1 and tells the
                        // home fragment.
                        textViewDisease.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmengUtil.umengClick(ArticleDiseaseKnowledgeFragment.this.getActivity(), "jibingzhishishouye", "click", "切换疾病");
                                TextView textView = (TextView) v;
                                for (int j = 0; j < mDiseases.size(); j++) {
                                    TextView tvDisease = (TextView) llDiseaseList.getChildAt(j).findViewById(R.id.tv_disease_name);
                                    if (mDiseases.get(j).myDiseaseName.equals(textView.getText().toString())) {
                                        tvDisease.setSelected(true);
                                        tvDisease.setTextColor(Color.WHITE);
                                        dataParamsList.diseaseId = mDiseases.get(j).myDiseaseId;
                                        if (mVideoArticleParameter != null) {
                                            mVideoArticleParameter.setDiseaseId(mDiseases.get(j).myDiseaseId);
                                        }
                                        if (mArticleCommonItem != null) {
                                            mArticleCommonItem.setVideoArticleParameter(mVideoArticleParameter);
                                        }
                                        resetPageId();
                                        //清空视频图文等参数
                                        resetType(true);
                                        loadData(true);
                                        if (mKnowlegeHomeFragment != null) {
                                            mKnowlegeHomeFragment.setArticleDiseaseState(j);
                                        }
                                    } else {
                                        tvDisease.setSelected(false);
                                        tvDisease.setTextColor(Color.parseColor("#323232"));
                                    }
                                }
                            }
                        });
                        // Only the inserted recommended entry is flagged as selected here; server
                        // entries keep whatever isSelected value they arrived with.
                        if (mDiseases.get(i).isSelected) {
                            textViewDisease.setSelected(true);
                            textViewDisease.setTextColor(Color.WHITE);
                        } else {
                            textViewDisease.setSelected(false);
                            textViewDisease.setTextColor(Color.parseColor("#323232"));
                        }
                        textViewDisease.setText(mDiseases.get(i).myDiseaseName);
                        // Shield ids are recorded only for disease tabs and in child order, which
                        // keeps mIvShieldIds aligned with children 1..n.
                        if (i == 0) {
                            llDiseaseList.addView(rlDiseaseSynthesize);
                        } else {
                            llDiseaseList.addView(rlDisease);
                            mIvShieldIds.add(ivDiseaseShield.getId());
                        }
                    }
                    final RelativeLayout rlAddDisease = (RelativeLayout) inflater.inflate(R.layout.article_add_disease_item, null);
                    rlAddDisease.setOnClickListener(diseaseSelectOnClickListener);
                    // The add button is appended last, and both setArticleDiseaseState and the tab
                    // handlers rely on it being the final child.
                    llDiseaseList.addView(rlAddDisease);
                    // 头部变化了，通知其它地方更新数据
                    if (mKnowlegeHomeFragment != null) {
                        mKnowlegeHomeFragment.setDiseaseData(mDiseases);
                        mKnowlegeHomeFragment.setHorizontalScrollView(hs);
                        mKnowlegeHomeFragment.viewLoadSucceed();
                    }
                    hs.scrollTo(0, 0);
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }
            }
        }

        /**
         * On an error the row falls back to the default tab and the message is shown as a toast.
         */
        @Override
        public void onError(ArticleDiseaseKnowledgeFragment knowledgeContentFragment, int errorCode, String msg) {
            initDefaultDiseaseData();
            ToastUtil.longShow(msg);
        }
    }

    /**
     * Receives true while the grid header is off screen and false while it is visible.
     */
    public interface ShowTopViewCallBack {
        void onShowTopView(boolean isShow);
    }

    /**
     * Built in init. It carries the fetched video list, the tapped position and the page value to
     * the video list screen as JSON.
     */
    private VideoListBeanEntity videoListBeanEntity;

    /**
     * Static, so it holds no reference to the fragment; clicks go out through OnItemClickListener.
     */
    private static class ArticleDiseaseTypeAdapter extends RecyclerView.Adapter {

        private ArrayList<ArticleDiseaseTypeEntity.ArticleType> mArticleTypeList;

        /**
         * Replaces the list reference and redraws every item.
         */
        public void setData(ArrayList<ArticleDiseaseTypeEntity.ArticleType> articleTypeList) {
            mArticleTypeList = articleTypeList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleDiseaseHolderView(LayoutInflater.from(parent.getContext()).inflate(R.layout.article_disease_type_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ArticleDiseaseHolderView fdarhv = (ArticleDiseaseHolderView) holder;
            fdarhv.bindData(position);

            // item click
            fdarhv.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mArticleTypeList.get(position) != null) {
                        onItemClickListener.onItemClick(mArticleTypeList.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports 0 before setData, so the grid draws nothing until then.
            return mArticleTypeList == null ? 0 : mArticleTypeList.size();
        }

        class ArticleDiseaseHolderView extends RecyclerView.ViewHolder {
            private TextView mTitle;
            private ImageView mImageView;

            ArticleDiseaseHolderView(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.tv_disease_type);
                mImageView = (ImageView) itemView.findViewById(R.id.iv_disease);
            }

            /**
             * The title is set only when it is non-empty, while the icon resource is always
             * applied.
             */
            void bindData(int position) {
                if (mArticleTypeList != null && mArticleTypeList.size() > 0) {
                    if (!TextUtils.isEmpty(mArticleTypeList.get(position).title)) {
                        mTitle.setText(TextUtils.isEmpty(mArticleTypeList.get(position).title) ? "" : mArticleTypeList.get(position).title);
                    }

                    mImageView.setImageResource(mArticleTypeList.get(position).imageResouse);
                }
            }
        }

        interface OnItemClickListener {
            void onItemClick(ArticleDiseaseTypeEntity.ArticleType entity);
        }

        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            onItemClickListener = listener;
        }
    }

    /**
     * The article filter serialized as JSON for each request: level codes, type codes from the
     * filter buttons, and the tab's disease id, which is empty on the recommended tab. For
     * example, after an audio tap on the recommended tab it holds level [2, 3], type [3, 7] and an
     * empty diseaseId.
     */
    public class DataParamsList {
        public ArrayList<String> level;
        public ArrayList<String> type;
        public String diseaseId;
    }

    /**
     * Follows the same pattern as the grid adapter, but for the video strip; taps report only the
     * position.
     */
    private static class VideoAdapter extends RecyclerView.Adapter {

        private List<VideoDetailEntity> videoDetailEntityArrayList;

        /**
         * Receives at most three items, either the fetched list or its first three entries.
         */
        public void setData(List<VideoDetailEntity> videoDetailEntityArrayList) {
            this.videoDetailEntityArrayList = videoDetailEntityArrayList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolderView(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.article_video_item, parent, false));
        }

        /**
         * The position captured at bind time goes to the fragment, which uses it as an index into
         * the full stored list.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            VideoHolderView fdarhv = (VideoHolderView) holder;
            fdarhv.bindData(position);
            // item click
            fdarhv.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoDetailEntityArrayList.get(position) != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return videoDetailEntityArrayList == null ? 0 : videoDetailEntityArrayList.size();
        }

        class VideoHolderView extends RecyclerView.ViewHolder {
            private TextView tv_video_title;
            private TextView tv_doctor_info;
            private RoundImageView iv_video;
            private TextView tv_hits;

            VideoHolderView(View itemView) {
                super(itemView);
                tv_video_title = (TextView) itemView.findViewById(R.id.tv_video_title);
                tv_doctor_info = (TextView) itemView.findViewById(R.id.tv_doctor_info);
                iv_video = (RoundImageView) itemView.findViewById(R.id.iv_video);
                tv_hits = (TextView) itemView.findViewById(R.id.tv_hits);
            }

            /**
             * Hits that are empty or "0" show the no-views text, and any other value shows the
             * count followed by the viewers suffix. The doctor line is the name and grade
             * separated by a space. The cover image loads through the image helper, with a default
             * placeholder.
             */
            void bindData(int position) {
                if (videoDetailEntityArrayList != null && videoDetailEntityArrayList.size() > 0) {
                    if (!TextUtils.isEmpty(videoDetailEntityArrayList.get(position).hits) && !"0".equals(videoDetailEntityArrayList.get(position).hits)) {
                        tv_hits.setText(videoDetailEntityArrayList.get(position).hits + "人已观看");
                    } else {
                        tv_hits.setText("暂无观看");
                    }
                    if (!TextUtils.isEmpty(videoDetailEntityArrayList.get(position).videoTitle)) {
                        tv_video_title.setText(TextUtils.isEmpty(videoDetailEntityArrayList.get(position).videoTitle) ? "" : videoDetailEntityArrayList.get(position).videoTitle);
                    }
                    if (videoDetailEntityArrayList.get(position).doctorInfo != null) {
                        tv_doctor_info.setText(videoDetailEntityArrayList.get(position).doctorInfo.doctorName + " " + videoDetailEntityArrayList.get(position).doctorInfo.grade);
                    }
                    HelperFactory.getInstance().getImaghelper().load(videoDetailEntityArrayList.get(position).videoImage, iv_video, R.drawable.icon_video_fengmian_default);
                }
            }
        }

        interface OnItemClickListener {
            void onItemClick(int position);
        }

        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            onItemClickListener = listener;
        }
    }
}
