/*
 * Shows a doctor's home page: a profile header with a follow button, and two tabs listing the
 * doctor's videos (a two-column grid) and other articles (one full-width column) in one
 * RefreshRecyclerView. onViewCreated builds the views and calls onReload, which fetches the
 * profile in loadBasicData; only when that succeeds does the first list page load, through
 * loadData, for whichever tab is selected. Each tab keeps its own cache and page counter, and
 * mList, the list given to the adapter, is refilled from the active tab's cache. The follow state
 * is kept in isFollowed and isChange, copied into every cached item, and returned to the caller
 * when the back key is pressed.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.fenvoNex.server.Utils;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.adapterItem.DoctorVideoArticleAdapter;
import com.selvotec.knowledge.entity.ArticleListForDoctorEntity;
import com.selvotec.knowledge.entity.DoctorHomeBasicEntity;
import com.selvotec.knowledge.entity.MyVideoDealStatusEntity;
import com.selvotec.knowledge.entity.MyVideoListEntity;
import com.selvotec.knowledge.entity.VideoDetailEntity;
import com.selvotec.knowledge.request.DealVideoAPI;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.knowledge.view.RefreshRecyclerView;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.prehospital.booking.detail.WaitingDialog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen has two copies of the tab bar: ll_menu, pinned outside the list, and header2, inside
 * the list. Every tab change must update both, which setSelected does.
 */
public class DoctorVideoArticleActivity extends BaseActivity implements View.OnClickListener {

    private View header;
    private View header2;
    private RoundImageView iv_head;
    private TextView tv_guanzhu;
    private TextView tv_name;
    private TextView tv_grade;
    private RefreshRecyclerView mRecyView;
    private TextView tv_hospital;
    private TextView tv_shanchang;
    private TextView tv_zan;
    private TextView tv_fan;
    private TextView tv_video_num;
    /**
     * Lives inside header2, so the empty message scrolls with the list rather than replacing it.
     */
    private View mEmptyView;
    /**
     * Built over mList. The code only ever clears and refills mList, never reassigns it, and then
     * calls notifyDataSetChanged.
     */
    private DoctorVideoArticleAdapter adapter;
    /**
     * Next page to request for each tab, starting at 1. It goes up by one only after a page that
     * returned items, and a pull-to-refresh resets it to 1.
     */
    private int currentPageIdVideo = 1;
    private int currentPageIdArticle = 1;
    /**
     * Selected tab: 1 means videos and 2 means articles. It drives loadData, the span lookup and
     * setSelected.
     */
    private int mType = 1;
    private Map<String, String> param = new HashMap<>();
    private LinearLayout ll_menu;
    private RelativeLayout rl_video;
    private RelativeLayout rl_article;
    private TextView tv_video;
    private TextView tv_article;
    private RelativeLayout header_rl_video;
    private RelativeLayout header_rl_article;
    private TextView header_tv_video;
    private TextView header_tv_article;
    /**
     * True until the article tab is opened for the first time. That first opening triggers the
     * only automatic article load.
     */
    private boolean needLoad = true;
    /**
     * Rows currently shown. It always holds a copy of mListVideo or of mListArticle, depending on
     * mType.
     */
    private ArrayList<VideoDetailEntity> mList = new ArrayList<>();
    private ArrayList<VideoDetailEntity> mListVideo = new ArrayList<>();
    private ArrayList<VideoDetailEntity> mListArticle = new ArrayList<>();
    private String mSpaceId;
    private View rl_header_info;
    /**
     * Filled from the profile response. Both the follow calls and the article request send it.
     */
    private String doctorId;
    private boolean onStartRefresh = false;
    /**
     * "1" means followed. It is set from the profile response and from each successful follow or
     * unfollow.
     */
    private String isFollowed;
    /**
     * Result handed back on the back key: -1 means the follow state was never known, 0 means not
     * followed and 1 means followed.
     */
    private int isChange = -1;
    private TextView tv_empty;
    /**
     * Request code that onActivityResult treats as a finished follow.
     */
    public static final int FOLLOW = 36;
    private WaitingDialog mWaitingDialog;

    /**
     * The caller's intoType becomes the request code, so the caller gets the "isFollow" result
     * from onBackKeyPressed in its own onActivityResult under that code.
     */
    public static void startActivityForResult(Activity activity, String spaceId, int intoType) {
        Intent intent = new Intent(activity, DoctorVideoArticleActivity.class);
        intent.putExtra("spaceId", spaceId);
        activity.startActivityForResult(intent, intoType);
    }

    private GridLayoutManager gridLayoutManager;

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("医生主页");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_video_article;
    }

    @Override
    protected void onViewCreated(View view) {
        // Sent with the profile request and the video list request, and handed to the adapter.
        mSpaceId = getIntent().getStringExtra("spaceId");
        param.put("type", "5");
        param.put("isShowChargeArticle", "0");
        mRecyView = (RefreshRecyclerView) view.findViewById(R.id.rcv);
        //菜单栏
        ll_menu = (LinearLayout) view.findViewById(R.id.ll_menu);
        rl_video = (RelativeLayout) view.findViewById(R.id.rl_video);
        rl_article = (RelativeLayout) view.findViewById(R.id.rl_article);
        tv_video = (TextView) view.findViewById(R.id.tv_video);
        tv_article = (TextView) view.findViewById(R.id.tv_article);
        rl_video.setOnClickListener(this);
        rl_article.setOnClickListener(this);
        // Two columns. The span lookup below widens the headers, and every row on the article tab,
        // to the full width.
        gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyView.setLayoutManager(gridLayoutManager);
        initHeader();
        // initHeader must already have run, because header and header2 are inflated there and
        // attached right after.
        mRecyView.setHeaderView(this);
        mRecyView.setHeaderHide(true);
        mRecyView.setFooterView(this);
        mRecyView.addHeaderView1(header);
        mRecyView.addHeaderView2(header2);

        // mType is still 1 here, so the screen opens on the video tab.
        adapter = new DoctorVideoArticleAdapter(this, mList, mSpaceId);
        mRecyView.setNormalType(mType);
        mRecyView.setAdapter(adapter);
        // Example on the video tab with 4 videos: positions 0 to 2 and position 4 + 3 = 7 each
        // take both columns, and positions 3 to 6 take one column each, giving two videos per row.
        // On the article tab every position takes both columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //header1和空布局 header2 position ==size 的时候占满
                if (mType == 1) {//视频
                    // Uses the size of mListVideo, not mList. The two match while the video tab is
                    // shown, because mList is refilled from mListVideo whenever that tab is
                    // active.
                    if (mListVideo.size() + 3 == position) {
                        return 2;
                    } else if (position <= 2) {
                        return 2;
                    }
                    return 1;
                }
                return 2;
            }
        });
        // Starts the profile request. The list requests follow only after it succeeds.
        onReload();
        mRecyView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onStartRefresh() {
                // Only the current tab's counter goes back to 1. On success, page 1 clears that
                // tab's cache before adding the new items.
                onStartRefresh = true;
                if (mType == 1) {
                    currentPageIdVideo = 1;
                } else {
                    currentPageIdArticle = 1;
                }
                loadData();
            }
        });
        mRecyView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMoreStart() {
                // Asks for the page in the current tab's counter, which already points past the
                // last page that loaded.
                loadData();
            }
        });
        mRecyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Index 2 is the same position the pinned menu buttons scroll to. The floating tab
                // bar therefore appears once the list scrolls that far, where it takes over from
                // the in-list copy.
                if (gridLayoutManager.findFirstVisibleItemPosition() >= 2) {
                    ll_menu.setVisibility(View.VISIBLE);
                } else {
                    ll_menu.setVisibility(View.GONE);
                }
            }
        });

        // Used only around the first article load, which onClick starts.
        mWaitingDialog = new WaitingDialog(this);
    }

    /**
     * Both views are inflated with the list as parent but not attached, so the RefreshRecyclerView
     * can add them as its own header views.
     */
    private void initHeader() {
        header = LayoutInflater.from(this).inflate(R.layout.item_doctor_video_article_info_header, mRecyView, false);
        iv_head = (RoundImageView) header.findViewById(R.id.iv_head);
        tv_guanzhu = (TextView) header.findViewById(R.id.tv_guanzhu);
        tv_name = (TextView) header.findViewById(R.id.tv_name);
        tv_grade = (TextView) header.findViewById(R.id.tv_grade);
        tv_hospital = (TextView) header.findViewById(R.id.tv_hospital);
        tv_shanchang = (TextView) header.findViewById(R.id.tv_shanchang);
        rl_header_info = header.findViewById(R.id.rl_header_info);
        tv_zan = (TextView) header.findViewById(R.id.tv_zan);
        tv_fan = (TextView) header.findViewById(R.id.tv_fan);
        tv_video_num = (TextView) header.findViewById(R.id.tv_video_num);
        header2 = LayoutInflater.from(this).inflate(R.layout.item_doctor_video_article_header, mRecyView, false);
        header_rl_video = (RelativeLayout) header2.findViewById(R.id.header_rl_video);
        header_rl_article = (RelativeLayout) header2.findViewById(R.id.header_rl_article);
        header_tv_video = (TextView) header2.findViewById(R.id.header_tv_video);
        header_tv_article = (TextView) header2.findViewById(R.id.header_tv_article);
        mEmptyView = header2.findViewById(R.id.ll_empty);
        tv_empty = (TextView) header2.findViewById(R.id.tv_empty);
        tv_guanzhu.setOnClickListener(this);
        header_rl_video.setOnClickListener(this);
        header_rl_article.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view and this method's signature to MobileDispatcher before any
        // handling.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/DoctorVideoArticleActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // With no network, every button on the screen, including follow, does nothing but show a
        // toast.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.ptt_video_net_error);
            return;
        }
        switch (v.getId()) {
            case R.id.rl_video:
            case R.id.header_rl_video: // 小视频
                // Tapping the tab that is already selected does nothing. Switching shows the
                // cached rows without a new request, and an empty cache shows the empty view and
                // hides the footer.
                if (mType != 1) {
                    UmengUtil.umengClick(this, "shipin_yishengzhuye", "click", "小视频");
                    mType = 1;
                    setSelected();
                    mList.clear();
                    mList.addAll(mListVideo);
                    if (mListVideo.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRecyView.setFooterHide(true);
                    } else {
                        // Only the pinned tab bar jumps to position 2. A tap on the in-list copy
                        // keeps the scroll position.
                        if (v.getId() == R.id.rl_video) {
                            mRecyView.scrollToPosition(2);
                        }
                        mEmptyView.setVisibility(View.GONE);
                        mRecyView.setFooterHide(false);
                    }
                    mRecyView.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.tv_guanzhu:
                // Drops a second tap that comes too quickly, so one click cannot send two follow
                // requests.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (User.newInstance().isLogined()) {
                    // The current isFollowed value picks the request: "1" sends an unfollow and
                    // anything else sends a follow. Only the success callback changes the state,
                    // so if the request fails the button stays as it was.
                    if ("1".equals(isFollowed)) {
                        DealVideoAPI.dealVideo("doctor_cancelAttentDoctor", doctorId, new DealVideoAPI.DataBack() {
                            @Override
                            public void onSuccess(MyVideoDealStatusEntity.Content data) {
                                // Records the new state for the result on the back key, then
                                // updates the button, both caches and the adapter the same way the
                                // follow branch does.
                                isChange = 0;
                                isFollowed = "0";
                                tv_guanzhu.setBackgroundResource(R.drawable.shape_rect_b_ff5a5d_12dp);
                                tv_guanzhu.setText("+ 关注");
                                setGuanzhu(mListArticle, isFollowed);
                                setGuanzhu(mListVideo, isFollowed);
                                adapter.setGuanzhu(isFollowed);
                            }
                        });
                    } else {
                        DealVideoAPI.dealVideo("doctor_attentDoctor", doctorId, new DealVideoAPI.DataBack() {
                            @Override
                            public void onSuccess(MyVideoDealStatusEntity.Content data) {
                                isChange = 1;
                                isFollowed = "1";
                                tv_guanzhu.setBackgroundResource(R.drawable.shape_rect_b_dcdcdc_12dp);
                                tv_guanzhu.setText("已关注");
                                setGuanzhu(mListArticle, isFollowed);
                                setGuanzhu(mListVideo, isFollowed);
                                adapter.setGuanzhu(isFollowed);
                            }
                        });
                    }

                } else {
                    // A user who is not logged in goes to login and nothing is followed. When they
                    // come back, the state has not changed.
                    LoginActivity.start(this, -1, null, null);
                }
                break;
            case R.id.rl_article:
            case R.id.header_rl_article:// 其他文章
                if (mType != 2) {
                    UmengUtil.umengClick(this, "shipin_yishengzhuye", "click", "全部文章");
                    mType = 2;
                    setSelected();
                    mList.clear();
                    mList.addAll(mListArticle);
                    if (mListArticle.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRecyView.setFooterHide(true);
                    } else {
                        if (v.getId() == R.id.rl_article) {
                            mRecyView.scrollToPosition(2);
                        }
                        mEmptyView.setVisibility(View.GONE);
                        mRecyView.setFooterHide(false);
                    }
                    mRecyView.getAdapter().notifyDataSetChanged();
                    // Only the first switch to the articles fetches page 1, behind the waiting
                    // dialog. Later switches show the cache, and new pages come only from refresh
                    // or load-more.
                    if (needLoad) {
                        mWaitingDialog.showDialog();
                        loadData();
                        needLoad = false;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * This writes the follow flag into every cached item's doctorInfo, so the items show the new
     * follow state. Items with a null doctorInfo are skipped.
     */
    public void setGuanzhu(ArrayList<VideoDetailEntity> list, String isFollow) {
        // A null list is ignored. The loop changes the items in place, so mList, which holds the
        // same item objects after addAll, shows the change too.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).doctorInfo != null) {
                    list.get(i).doctorInfo.isFollowed = isFollow;
                }
            }
        }
    }

    @Override
    public void onReload() {
        // With no network, the status is set to 4 and no request is sent. With a network, the
        // status is set to 2 and the profile request starts.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.ptt_video_net_error);
            setStatus(4);
        } else {
            setStatus(2);
            loadBasicData();
        }
    }

    private void setSelected() {
        // Passes the selected tab to the list, as onViewCreated also does, before the tab labels
        // are restyled.
        mRecyView.setNormalType(mType);
        switch (mType) {
            // The selected tab gets the white text and the selected state in both tab bars. The
            // other tab gets the grey color and is deselected.
            case 1:
                tv_video.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                tv_article.setTextColor(getResources().getColor(R.color.color_text_646464));
                rl_video.setSelected(true);
                header_rl_video.setSelected(true);
                header_tv_video.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                header_tv_article.setTextColor(getResources().getColor(R.color.color_text_646464));
                rl_article.setSelected(false);
                header_rl_article.setSelected(false);
                break;
            case 2:
                rl_video.setSelected(false);
                header_rl_video.setSelected(false);
                rl_article.setSelected(true);
                header_rl_article.setSelected(true);

                tv_video.setTextColor(getResources().getColor(R.color.color_text_646464));
                tv_article.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));

                header_tv_video.setTextColor(getResources().getColor(R.color.color_text_646464));
                header_tv_article.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the doctor's profile by mSpaceId. On success it fills the header, sets the tab
     * counts and then loads the first page of the current tab.
     */
    private void loadBasicData() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("article_getDoctorHomePageInfo");
        builder.put("spaceId", mSpaceId);
        builder.request(new RequestCallbackV3<DoctorHomeBasicEntity>() {
            @Override
            @NonNull
            public Class<DoctorHomeBasicEntity> getClazz() {
                return DoctorHomeBasicEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull final DoctorHomeBasicEntity entity) {
                // A response without content gets the same status 4 as a failed request, and no
                // list request follows.
                if (entity.content == null) {
                    setStatus(4);
                } else {
                    if (entity.content.doctorInfo != null) {
                        // Stored in a field because the follow requests and the article request
                        // need it later. The click handler below also reads the doctor's name from
                        // this same response.
                        doctorId = entity.content.doctorInfo.doctorId;
                        rl_header_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/knowledge/activity/DoctorVideoArticleActivity$7$1", "onClick",
                                        "onClick(Landroid/view/View;)V");
                                UmengUtil.umengClick(DoctorVideoArticleActivity.this, "shipin_yishengzhuye", "click", "查看医生信息");
                                DoctorHomeActivity.startActivity(DoctorVideoArticleActivity.this, doctorId, entity.content.doctorInfo.doctorName);
                            }
                        });
                        // Shows the default doctor head image in place of the photo until it
                        // loads, or if it fails to load.
                        HelperFactory.getInstance().getImaghelper().load(entity.content.doctorInfo.headImgUrl, iv_head, R.drawable.icon_default_doctor_head);
                        tv_name.setText(entity.content.doctorInfo.doctorName);
                        // Example: grade "A" and title "B" give "A B". An empty grade with title
                        // "B" gives " B". An empty title gives just the grade.
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(entity.content.doctorInfo.grade)) {
                            sb.append(entity.content.doctorInfo.grade);
                        }
                        if (!TextUtils.isEmpty(entity.content.doctorInfo.title)) {
                            sb.append(" ").append(entity.content.doctorInfo.title);
                        }
                        tv_grade.setText(sb);
                        tv_hospital.setText(entity.content.doctorInfo.hospital + " " + entity.content.doctorInfo.faculty);
                        tv_shanchang.setText(entity.content.doctorInfo.specialty);
                        // Only the literal "1" counts as followed, and any other value, including
                        // null, shows the follow button. isFollowed is also set from this
                        // response.
                        isFollowed = entity.content.doctorInfo.isFollowed;
                        if ("1".equals(entity.content.doctorInfo.isFollowed)) {//已关注
                            isChange = 1;
                            tv_guanzhu.setText("已关注");
                            tv_guanzhu.setBackgroundResource(R.drawable.shape_rect_b_dcdcdc_12dp);
                        } else {
                            isChange = 0;
                            tv_guanzhu.setText("+ 关注");
                            tv_guanzhu.setBackgroundResource(R.drawable.shape_rect_b_ff5a5d_12dp);
                        }
                    }
                    tv_zan.setText(entity.content.praiseCnt);
                    tv_fan.setText(entity.content.fansCnt);
                    tv_video_num.setText(entity.content.worksCnt);
                    // Both tab bars show the same counts from this response, so the two copies
                    // stay the same.
                    tv_video.setText("小视频(" + entity.content.videoCnt + ")");
                    tv_article.setText("其他文章(" + entity.content.excludeVideoArticleCnt + ")");
                    header_tv_video.setText("小视频(" + entity.content.videoCnt + ")");
                    header_tv_article.setText("其他文章(" + entity.content.excludeVideoArticleCnt + ")");
                    // Styles the tabs for the current mType before the list load starts. loadData
                    // has to come after this response, because the article request needs doctorId.
                    setSelected();
                    loadData();

                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int httpCode, @Nullable String errorMessage) {
                setStatus(4);
                ToastUtil.longShow(errorMessage);
            }
        });
    }

    /**
     * Routes both refresh and load-more to the request for the selected tab. Any mType other than
     * 1 or 2 loads nothing.
     */
    private void loadData() {
        switch (mType) {
            case 1:
                loadDataVideo();
                break;
            case 2:
                loadDataArticle();
                break;
            default:
                break;
        }

    }

    /**
     * 视频列表
     */
    private void loadDataVideo() {
        // Requests the video page in currentPageIdVideo, ten items per page, for this mSpaceId.
        GetArticleCommonAPI.getVideoList("21", "", mSpaceId, "", currentPageIdVideo + "", "10", new GetArticleCommonAPI.VideoDataBack() {
            @Override
            public void dataBack(MyVideoListEntity.Content data) {
                if (onStartRefresh) {
                    mRecyView.refreshComplete();
                }
                setStatus(3);
                mEmptyView.setVisibility(View.GONE);
                mRecyView.setFooterHide(false);
                // An empty first page shows the empty view and hides the footer. An empty later
                // page ends the load-more and shows the no-more toast, and the counter stays where
                // it is.
                if (data.videoList == null || data.videoList.isEmpty()) {
                    // Example: after pages 1 and 2 load, the counter is 3. If page 3 comes back
                    // empty, the counter stays at 3, so the next load-more asks for page 3 again.
                    if (currentPageIdVideo == 1) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRecyView.setFooterHide(true);
                        tv_empty.setText("还没有其他类型的文章哦");
                    } else {

                        mRecyView.loadMoreComplete();
                        ToastUtil.longShow("没有更多数据了");
                    }
                } else {
                    if (currentPageIdVideo == 1) {// 是第一次加载
                        // Page 1 clears the cache before adding, so a refresh replaces the old
                        // rows instead of adding to them.
                        mListVideo.clear();
                    } else {
                        mRecyView.loadMoreComplete();
                    }
                    mListVideo.addAll(data.videoList);
                    // The user may have switched tabs while the request ran. mList is refreshed
                    // only if the video tab is still shown, but the cache always keeps the page.
                    if (mType == 1) {
                        mList.clear();
                        mList.addAll(mListVideo);
                    }
                    currentPageIdVideo++;
                    // The adapter is given the counter after it moves up, so it gets the number of
                    // the next page to load.
                    adapter.setNowPage(currentPageIdVideo);
                }
                mRecyView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void dataError(int httpCode, String errorMessage) {
                // A failure on page 1 switches the screen to its error state. A failure on a later
                // page ends the load-more, which leaves the current list on screen.
                if (onStartRefresh) {
                    mRecyView.refreshComplete();
                }
                if (currentPageIdVideo == 1) {
                    setStatus(4);
                } else {
                    mRecyView.loadMoreComplete();
                }
                ToastUtil.longShow(errorMessage);
            }
        }, null);
    }

    /**
     * 文章列表
     */
    private void loadDataArticle() {
        // Requests articles by doctorId, which the profile response filled, twenty per page from
        // currentPageIdArticle.
        RequestBuilder builder = new RequestBuilder();
        builder.api("article_getArticleListNew");
        builder.put("sourceType", "1005");
        builder.put("sourceId", doctorId);
        builder.put("from", "37");
        builder.put("nowPage", currentPageIdArticle + "");
        builder.put("pageSize", "20");
        builder.request(new RequestCallbackV3<ArticleListForDoctorEntity>() {
            @Override
            @NonNull
            public Class<ArticleListForDoctorEntity> getClazz() {
                return ArticleListForDoctorEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull ArticleListForDoctorEntity entity) {
                // The waiting dialog is shown only when the article tab is first opened. It is
                // dismissed on success and on failure.
                if (null != mWaitingDialog) {
                    mWaitingDialog.dismissDialog();
                }

                // A response without content gets status 4 and leaves the list, the counter and
                // any refresh or load-more state unchanged.
                if (entity.content == null) {
                    setStatus(4);
                } else {
                    if (onStartRefresh) {
                        mRecyView.refreshComplete();
                    }
                    setStatus(3);
                    mEmptyView.setVisibility(View.GONE);
                    mRecyView.setFooterHide(false);
                    // Follows the same empty-page rules as the video list: the empty view on page
                    // 1, or the no-more toast on a later page.
                    if (entity.content.articleList == null || entity.content.articleList.isEmpty()) {
                        if (currentPageIdArticle == 1) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyView.setFooterHide(true);
                            tv_empty.setText("还没有其他类型的文章哦");

                        } else {
                            mRecyView.loadMoreComplete();
                            ToastUtil.longShow("没有更多数据了");
                        }
                    } else {
                        if (currentPageIdArticle == 1) {// 是第一次加载
                            mListArticle.clear();
                        } else {
                            mRecyView.loadMoreComplete();
                        }
                        mListArticle.addAll(entity.content.articleList);
                        // As with videos, a page that arrives after the user switched back to
                        // videos only goes into the article cache.
                        if (mType == 2) {
                            mList.clear();
                            mList.addAll(mListArticle);
                        }
                        currentPageIdArticle++;
                    }
                    mRecyView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int httpCode, @Nullable String errorMessage) {
                if (null != mWaitingDialog) {
                    mWaitingDialog.dismissDialog();
                }
                // Ends any pending load-more, then sets status 4 and shows the server's message.
                mRecyView.loadMoreComplete();
                setStatus(4);
                ToastUtil.longShow(errorMessage);
            }
        });
    }

    @Override
    protected void onBackKeyPressed() {
        // The result goes back only if the follow state was ever known. It is set before the base
        // class handles the back key.
        if (isChange != -1) {
            Intent intent = new Intent();
            intent.putExtra("isFollow", isChange);
            setResult(RESULT_OK, intent);
        }
        super.onBackKeyPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FOLLOW:
                    // A FOLLOW result marks the doctor as followed. It updates the button, both
                    // caches and the adapter the same way a successful follow request does.
                    isChange = data.getIntExtra("isFollow", -1);
                    isChange = 1;
                    isFollowed = "1";
                    tv_guanzhu.setBackgroundResource(R.drawable.shape_rect_b_dcdcdc_12dp);
                    tv_guanzhu.setText("已关注");
                    setGuanzhu(mListArticle, isFollowed);
                    setGuanzhu(mListVideo, isFollowed);
                    adapter.setGuanzhu(isFollowed);
                    break;
                default:
                    break;

            }
        }
    }
}
