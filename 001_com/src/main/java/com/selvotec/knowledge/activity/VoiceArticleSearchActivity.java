/*
 * Runs a paged search over articles, audio and video. The user types a word, taps a hot tag or
 * picks a past search, and fetch requests page 1 from the search API. Further pages load as the
 * result list is scrolled to its end. Three toggle labels act as a single-choice type filter: each
 * one sets mType, which fetch turns into the type parameter, and each tap restarts at page 1.
 * currentPageId, maxPageId, isLoading and requestId are shared by the input handlers, the scroll
 * listener and the response callback, and the callback steps currentPageId back when a page fails.
 * Past searches live in HistoryRecorder and are shown by SearchHistoryAdapter with a header and a
 * clear-all footer. The hot-word section stays hidden once its clear button stores a flag.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.knowledge.adapterItem.ArticleCommonSearchAdapter;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.entity.VideoArticleParameter;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.knowledge.entity.HotListResponseEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class VoiceArticleSearchActivity extends BaseActivity {
    /**
     * These strings are the values mType takes for the type filter. When one is passed in as the
     * type extra, it is also the preference key the search history is stored under.
     */
    public static final String ARTICLE_HISTORY = "article_search_history";
    public static final String VOICE_HISTORY = "voice_search_history";
    public static final String VIDEO_HISTORY = "video_search_history";

    private SearchBarViewHolder mSearchBarViewHolder;
    private GifImageView mProgress;
    private View mEmptyView;
    private RecyclerView mListView;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mHistoryList;
    private LinearLayout mLlHot;
    private FlowLayout mFlowLayout;
    private LinearLayout mLlArticleType;
    private TextView tvArticle, tvVideo, tvAudio;
    /**
     * These flags mirror the selected state of the filter labels; after any label click at most
     * one of them is true.
     */
    private boolean audioSelected, articleSelected, videoSelected, askSelected;
    private VideoArticleParameter mVideoArticleParameter;

    private SearchHistoryAdapter mHistoryAdapter;

    private HistoryRecorder historyRecorder;

    private ArticleCommonSearchAdapter mResultAdapter;

    private String mType;

    private String mSearchWord;

    /**
     * currentPageId is the 1-based page the latest request asks for. maxPageId is the page count
     * from the last reply and stays 0 until a reply arrives, so scrolling before then never loads
     * more.
     */
    int currentPageId = 1;
    int pageSize = 10;
    int maxPageId = 0;
    /**
     * Blocks the scroll listener from starting another page load until the current reply arrives.
     */
    private boolean isLoading = false;
    private String typeNum = "";
    /**
     * Id returned by the most recent request; the response callback ignores replies with a lower
     * id.
     */
    private long requestId;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, VoiceArticleSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The type extra becomes mType. It preselects the type sent to the search and names the
     * history preference key, but no filter label is shown as selected for it.
     */
    public static void startActivityForType(Activity activity, String type) {
        Intent intent = new Intent(activity, VoiceArticleSearchActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.knowledge_activity_search;
    }

    @Override
    protected void onViewCreated(View viewRoot) {
        // Read before HistoryRecorder is built below, because the recorder loads and saves history
        // under this value.
        mType = getIntent().getStringExtra("type");
        mProgress = viewRoot.findViewById(R.id.pb_progress);
        mListView = viewRoot.findViewById(R.id.rv_list);
        mHistoryList = viewRoot.findViewById(R.id.rv_history_list);
        mEmptyView = viewRoot.findViewById(R.id.ll_empty);

        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);

        historyRecorder = new HistoryRecorder();
        // The holder injects its views from this container, so the container must hold the cancel,
        // input and clear views.
        mSearchBarViewHolder = new SearchBarViewHolder(viewRoot.findViewById(R.id.ll_search_bar));
        mHistoryAdapter = new SearchHistoryAdapter();

        // Replaces the manager built above. The scroll listener in fetch reads positions from
        // mLinearLayoutManager, so this must be the one set on mListView.
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(mLinearLayoutManager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHistoryList.setLayoutManager(layoutManager);

        // The screen starts on the history list with results hidden; fetch swaps the two.
        mListView.setVisibility(View.GONE);

        mHistoryList.setAdapter(mHistoryAdapter);
        mHistoryList.setVisibility(View.VISIBLE);

        mLlHot = viewRoot.findViewById(R.id.ll_hot);
        mFlowLayout = viewRoot.findViewById(R.id.hot_list);
        // Both lookups above must come first, because showHotHistory uses mLlHot and the hot-word
        // reply fills mFlowLayout.
        setIsShowHot();

        mLlArticleType = viewRoot.findViewById(R.id.ll_article_type);

        tvArticle = viewRoot.findViewById(R.id.tv_article);
        tvAudio = viewRoot.findViewById(R.id.tv_audio);
        tvVideo = viewRoot.findViewById(R.id.tv_video);

        //点击返回
        RelativeLayout rl_back = viewRoot.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(backOnClick);

        //清除历史
        TextView tv_clear_hot = viewRoot.findViewById(R.id.tv_clear_hot);
        tv_clear_hot.setOnClickListener(clearHotOnClick);

        //视频
        if (mVideoArticleParameter == null) {
            mVideoArticleParameter = new VideoArticleParameter();
            mVideoArticleParameter.setFrom("35");
        }

        tvArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VoiceArticleSearchActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Toggles this label and clears the other two, so the filter works as a single
                // choice. A second tap on the selected label sets mType to "", which makes fetch
                // send an empty type list.
                articleSelected = !articleSelected;
                tvArticle.setSelected(articleSelected);
                if (articleSelected){
                    tvArticle.setTextColor(Color.parseColor("#46A0F0"));
                }else{
                    tvArticle.setTextColor(Color.parseColor("#646464"));
                }
                tvAudio.setTextColor(Color.parseColor("#646464"));
                tvVideo.setTextColor(Color.parseColor("#646464"));
                mType = articleSelected ? ARTICLE_HISTORY : "";
                tvAudio.setSelected(false);
                audioSelected = false;
                tvVideo.setSelected(false);
                videoSelected = false;
                askSelected = false;
                // A filter change restarts at page 1, so fetch clears the old rows, records the
                // word in history and reruns the last searched word.
                currentPageId = 1;
                fetch(mSearchWord);
            }
        });

        tvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VoiceArticleSearchActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Same single-choice toggle as the article label, mapped to VOICE_HISTORY.
                audioSelected = !audioSelected;
                tvAudio.setSelected(audioSelected);
                if (audioSelected){
                    tvAudio.setTextColor(Color.parseColor("#46A0F0"));
                }else{
                    tvAudio.setTextColor(Color.parseColor("#646464"));
                }
                tvArticle.setTextColor(Color.parseColor("#646464"));
                tvVideo.setTextColor(Color.parseColor("#646464"));
                mType = audioSelected ? VOICE_HISTORY : "";

                tvArticle.setSelected(false);
                tvVideo.setSelected(false);
                articleSelected = false;
                videoSelected = false;
                askSelected = false;

                // Reset to page 1 so the rerun replaces rather than appends.
                currentPageId = 1;
                fetch(mSearchWord);
            }
        });

        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VoiceArticleSearchActivity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Same single-choice toggle, mapped to VIDEO_HISTORY.
                videoSelected = !videoSelected;
                tvVideo.setSelected(videoSelected);
                if (videoSelected){
                    tvVideo.setTextColor(Color.parseColor("#46A0F0"));
                }else{
                    tvVideo.setTextColor(Color.parseColor("#646464"));
                }
                tvArticle.setTextColor(Color.parseColor("#646464"));
                tvAudio.setTextColor(Color.parseColor("#646464"));
                mType = videoSelected ? VIDEO_HISTORY : "";

                tvArticle.setSelected(false);
                tvAudio.setSelected(false);
                articleSelected = false;
                audioSelected = false;
                askSelected = false;

                currentPageId = 1;
                fetch(mSearchWord);
            }
        });

        // The loading GIF is read from assets. If it can't be opened, the exception is printed and
        // the progress view keeps its default background.
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources().
                    getAssets(), "niudefu_loading.gif");
            if (mProgress != null) {
                mProgress.setBackground(gifDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.hide();
    }

    public void setIsShowHot() {
        // Logged-in users get the hot-word list from the server; for others only the section's
        // visibility is applied.
        if (User.newInstance().isLogined()) {
            getHotTagData();
        } else {
            showHotHistory();
        }
    }

    private void getHotTagData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getPopularWords");
        builder.clazz(HotListResponseEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
                // The shared loading dialog is dismissed on every reply, including a null one.
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                if (entity == null) {
                    return;
                }
                // A zero errorCode fills the tags; any other code shows the server's message and
                // leaves the tags as they were.
                switch (entity.errorCode) {
                    case 0:
                        HotListResponseEntity hotListResponseEntity = (HotListResponseEntity) entity;
                        initHotLayout(hotListResponseEntity.content);
                        break;
                    default:
                        ToastUtil.longShow(entity.msg);
                        break;
                }
            }
        });
        builder.request();
    }

    private void initHotLayout(List<String> hotList) {
        // A null or empty list leaves the current tags in place and only refreshes the section's
        // visibility.
        if (hotList != null && hotList.size() > 0) {
            showHotHistory();
            // Tags are rebuilt from scratch on each call, and the flow layout is limited to three
            // lines.
            mFlowLayout.setMaxLines(3);
            mFlowLayout.removeAllViews();
            mFlowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < hotList.size(); i++) {
                View moreFlowItem = View.inflate(this, R.layout.hot_tag_item, null);
                TextView tvInfo = moreFlowItem.findViewById(R.id.key_city_text);
                final String textStr = hotList.get(i);
                tvInfo.setText(textStr);
                tvInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/knowledge/activity/VoiceArticleSearchActivity$5", "onClick",
                                "onClick(Landroid/view/View;)V");
                        showHotHistory();
                        mHistoryList.setVisibility(View.GONE);
                        // bind sets the box text, which runs onKeyChange and so resets
                        // currentPageId to 1 before this fetch.
                        mSearchBarViewHolder.bind(textStr);
                        fetch(textStr);
                        // Stored after fetch; the filter labels rerun the search with this word.
                        mSearchWord = textStr;
                    }
                });
                mFlowLayout.addView(tvInfo);
            }
        } else {
            showHotHistory();
        }
    }

    /**
     * Loads page currentPageId for key. Page 1 resets the list and records key in history; later
     * pages append. Without a network connection nothing loads and the page counter goes back.
     */
    private void fetch(String key) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            if (currentPageId > 1) {
                currentPageId--;
            }
            return;
        }
        // History and the keyboard are hidden before the request so the result area takes the
        // screen.
        mHistoryList.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(this);

        // Set before the request so a scroll during loading can't queue another page.
        isLoading = true;
        // The adapter and its scroll listener are created on the first fetch only, so the listener
        // is added once.
        if (null == mResultAdapter) {
            mResultAdapter = new ArticleCommonSearchAdapter(this);
            mListView.setAdapter(mResultAdapter);
            mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // Fires when the end of the list is in view while scrolling down. With 10
                    // items, 6 visible and the first visible at position 4, 10 - 6 = 4 <= 4
                    // triggers a load.
                    if ((totalItemCount - visibleItemCount) <= firstVisibleItem && !isLoading
                            && dy > 0) {
                        // Pages run up to maxPageId; past that, a no-more-data toast shows
                        // instead.
                        if (currentPageId < maxPageId) {
                            currentPageId = currentPageId + 1;
                            // The next page uses the trimmed text now in the box, which can differ
                            // from the key of page 1 if the box was edited.
                            fetch(mSearchBarViewHolder.getKey());
                            mSearchWord = mSearchBarViewHolder.getKey();
                        } else {
                            ToastUtil.longShow("没有更多数据了");
                        }
                    }
                }
            });
        }

        // Only a new search at page 1 records history, clears old rows and shows the spinner;
        // later pages append without these steps.
        if (currentPageId == 1) {
            historyRecorder.updateHistory(key);
            mResultAdapter.clear();
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
        }

        // The selected filter maps to the type list sent to the API; with no filter an empty list
        // is sent.
        if (VIDEO_HISTORY.equals(mType)) {
            typeNum = "[5]";
        } else if (VOICE_HISTORY.equals(mType)) {
            typeNum = "[3,7]";
        } else if (ARTICLE_HISTORY.equals(mType)) {
            typeNum = "[1]";
        } else {
            typeNum = "[]";
        }

        mResultAdapter.setSearchKey(key);
        mResultAdapter.setVideoSelected(videoSelected);
        mResultAdapter.setNowPage(String.valueOf(currentPageId));

        UtilLog.e("bx","VoiceArticleSearchActivity");

        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_SearchArticleByType").clazz(ArticleListEntity.class);
        builder.put("type", typeNum);
        builder.put("key", key);
        builder.put("pageId", String.valueOf(currentPageId));
        builder.put("pageSize", String.valueOf(pageSize));
        // Each request's id replaces the stored one, so the callback can tell the newest request
        // from older ones.
        requestId = builder.request(new com.selvotec.android.base.http.RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
                // A stale reply is dropped. If one search got id 7 and a newer one id 8, a late
                // reply for 7 has 7 < 8 and is ignored, and isLoading is left as it was.
                if (requestId < VoiceArticleSearchActivity.this.requestId) {
                    return;
                }
                isLoading = false;
                if (entity == null) {
                    mProgress.setVisibility(View.GONE);
                    return;
                }
                // On a server error the page counter steps back, so scrolling again retries the
                // same page; page 1 stays at 1.
                if (entity.errorCode != 0) {
                    mProgress.setVisibility(View.GONE);
                    ToastUtil.shortShow(entity.msg);
                    if (currentPageId > 1) {
                        currentPageId--;
                    }
                    return;
                } else {
                    setStatus(3);
                }

                // Later pages never showed the spinner, so only page 1 hides it here.
                if(1 == currentPageId){
                    mProgress.setVisibility(View.GONE);
                }
                ArrayList<ArticleCommonEntity> resultEntities =
                        ((ArticleListEntity) entity).content.articleList;
                ArticleListEntity.PageInfo pageInfo = ((ArticleListEntity) entity).content.pageInfo;
                // If pageInfo is absent, maxPageId keeps its previous value.
                if (pageInfo != null){
                    maxPageId = Str.toInt(pageInfo.pages, 0);
                }
                //第一页的时候，要处理无搜索结果的界面。
                if (currentPageId == 1 && (resultEntities == null || resultEntities.size() <= 0)) {
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mHistoryList.setVisibility(View.GONE);
                    showHotHistory();
                } else {
                    // This branch also runs for an empty later page, which appends nothing.
                    mEmptyView.setVisibility(View.GONE);
                    if (currentPageId == 1) {
                        mListView.setVisibility(View.VISIBLE);
                    }
                    mResultAdapter.addData(resultEntities);
                    // The type filter row is first shown once a search returns results.
                    mLlArticleType.setVisibility(View.VISIBLE);
                    mHistoryList.setVisibility(View.GONE);
                    showHotHistory();
                }
            }
        });
    }

    private void showHotHistory() {
        // The flag is set only by the clear button, so once it is set the hot section stays hidden
        // whenever this runs.
        boolean isClearHotHistory = SharedPreferencesHelper.getInstace()
                    .getBooleanValue("clearArticleSearch");
        if (isClearHotHistory){
            mLlHot.setVisibility(View.GONE);
        }else{
            mLlHot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Base for wrappers around a root view, with show, hide and a bind from JSON.
     */
    abstract class ViewHolder {
        protected View mRoot;

        ViewHolder(View root) {
            mRoot = root;
        }

        public void show() {
            mRoot.setVisibility(View.VISIBLE);
        }

        public void hide() {
            mRoot.setVisibility(View.GONE);
        }

        abstract void bind(JsonObject obj);
    }

    /**
     * Holds the search bar views; its constructor injects them and hooks the annotated handlers to
     * them.
     */
    final class SearchBarViewHolder extends ViewHolder {

        @InjectView(R.id.tv_cancel_or_search)
        TextView mBtnCancel;

        @InjectView(R.id.et_search)
        EditText mEtSearchKey;

        @InjectView(R.id.iv_search_clear)
        ImageView mBtnSearchKeyClear;

        SearchBarViewHolder(View root) {
            super(root);
            ButterKnife.inject(this, root);
        }

        @Override
        void bind(JsonObject obj) {
            // no-op
        }

        /**
         * key must not be null; the cursor is placed at the end of the new text.
         */
        void bind(String key) {
            mEtSearchKey.setText(key);
            mEtSearchKey.setSelection(key.length());
        }

        @OnClick(R.id.tv_cancel_or_search)
        void onAction(View v) {
            // Emptiness is judged on the trimmed key, but the untrimmed text is searched. So "   "
            // shows the empty-input toast, while " a " is searched with its spaces.
            if (getKey().length() == 0) {
                ToastUtil.shortShow("输入内容不可为空");
            } else {
                UmengUtil.umengClick(VoiceArticleSearchActivity.this,
                        "searchsearchkeyboardbuttonclick");
                currentPageId = 1;
                fetch(mEtSearchKey.getText().toString());
                mSearchWord = mEtSearchKey.getText().toString();
            }
        }

        @OnEditorAction(R.id.et_search)
        boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
            // UNSPECIFIED is accepted too because some keyboards send it for the enter key; a
            // hardware Enter comes as key down and key up, and only the down searches.
            // Returning true consumes every editor action.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (getKey().length() == 0) {
                    ToastUtil.shortShow("输入内容不可为空");
                } else {
                    UmengUtil.umengClick(VoiceArticleSearchActivity.this,
                            "searchsearchkeyboardbuttonclick");
                    currentPageId = 1;
                    fetch(mEtSearchKey.getText().toString());
                    mSearchWord = mEtSearchKey.getText().toString();
                }
            }
            return true;
        }

        @OnClick(R.id.iv_search_clear)
        void onClear(View v) {
            mEtSearchKey.setText("");
        }

        @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void onKeyChange(Editable s) {
            // Any edit, including one made by bind or onClear, resets paging so the next fetch
            // counts as a new search.
            currentPageId = 1;
            // The clear icon shows only while the box has text.
            if (s.length() == 0) {
                mBtnSearchKeyClear.setVisibility(View.GONE);
            } else {
                mBtnSearchKeyClear.setVisibility(View.VISIBLE);
            }
        }

        String getKey() {
            return mEtSearchKey.getText().toString().trim();
        }
    }

    /**
     * Row layout is a header at 0, one row per history word, then a clear footer. With 3 words the
     * count is 5: the words sit at positions 1 to 3 and are read at index pos - 1, and the footer
     * is at 4. With no history nothing is shown, not even the header.
     */
    final class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(VoiceArticleSearchActivity.this);
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 0:
                    View headerv = inflater.inflate(R.layout.search_item_history_header, parent,
                            false);
                    viewHolder = new HistoryHeaderViewHolder(headerv);
                    break;
                case 1:
                    View footerv = inflater.inflate(R.layout.search_item_history_footer, parent,
                            false);
                    viewHolder = new HistoryFooterViewHolder(footerv);
                    break;
                case 2:
                default:
                    View wordv =
                            inflater.inflate(R.layout.search_item_history_word, parent, false);
                    viewHolder = new HistoryWordViewHolder(wordv);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // Header and footer carry no data, so only word rows are bound.
            if (holder instanceof HistoryWordViewHolder && pos > 0) {
                String word = historyRecorder.getHistory().get(pos - 1);
                ((HistoryWordViewHolder) holder).bind(word);
            }
        }

        @Override
        public int getItemViewType(int position) {
            int type = 0;
            if (position == 0) {
                type = 0;
            } else if (position == historyRecorder.getHistory().size() + 1) {
                type = 1;
            } else {
                type = 2;
            }
            return type;
        }

        @Override
        public int getItemCount() {
            return historyRecorder.getHistory().isEmpty() ? 0 :
                    historyRecorder.getHistory().size() + 2;
        }
    }

    final class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {
        HistoryHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class HistoryFooterViewHolder extends RecyclerView.ViewHolder {
        HistoryFooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/knowledge/activity/VoiceArticleSearchActivity$HistoryFooterViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Clears both the list and the stored key, then redraws. The list is now
                    // empty, so getItemCount returns 0 and the header and footer disappear too.
                    historyRecorder.clear();
                    mHistoryAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    final class HistoryWordViewHolder extends RecyclerView.ViewHolder {
        HistoryWordViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/knowledge/activity/VoiceArticleSearchActivity$HistoryWordViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // The tapped row's own text is the search word, so no position lookup is
                    // needed.
                    String word = ((TextView) v).getText().toString();
                    // bind resets currentPageId to 1 through onKeyChange, which makes this a fresh
                    // search.
                    mSearchBarViewHolder.bind(word);
                    fetch(word);
                    showHotHistory();
                    mHistoryList.setVisibility(View.GONE);
                    mSearchWord = word;
                }
            });
        }

        void bind(String word) {
            ((TextView) itemView).setText(word);
        }
    }

    /**
     * Recent search words, newest first, at most 5, with no duplicates, persisted as JSON under
     * the key mType held when the recorder was built.
     */
    final class HistoryRecorder {
        private LinkedList<String> list;
        private int maxLength = 5;
        /**
         * Captured when the recorder is built, so later filter changes to mType don't move where
         * history is saved.
         */
        private String historyKey = mType;

        HistoryRecorder() {
            SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
            // A missing entry parses as an empty list, and a null result from Gson also falls back
            // to an empty list.
            String hsJson = sp.getString(mType, "[]");
            Type typeToken = new TypeToken<LinkedList<String>>() {
            }.getType();
            list = new Gson().fromJson(hsJson, typeToken);
            if (list == null) {
                list = new LinkedList<>();
            }
        }

        public LinkedList<String> getHistory() {
            return list;
        }

        public void updateHistory(String keyWord) {
            // Removing first keeps each word once and moves a repeated word to the front: history
            // [b, a] followed by a search for a gives [a, b].
            list.remove(keyWord);
            list.addFirst(keyWord);
            // Drops the oldest entries beyond maxLength, so a sixth word pushes out the last one.
            while (list.size() > maxLength) {
                list.pollLast();
            }

            SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
            // apply writes in the background, while the in-memory list is already current.
            sp.edit().putString(historyKey, new Gson().toJson(list)).apply();
        }

        public void clear() {
            list.clear();

            SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
            // The key is removed rather than stored empty, and the constructor reads a missing key
            // as [].
            sp.edit().remove(historyKey).apply();
        }

    }

    //点击清除热门搜索
    private View.OnClickListener clearHotOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VoiceArticleSearchActivity$8",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Hides the section now and stores the flag that showHotHistory checks.
            mLlHot.setVisibility(View.GONE);
            SharedPreferencesHelper.getInstace().putBooleanValue("clearArticleSearch", true);
        }
    };

    private View.OnClickListener backOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VoiceArticleSearchActivity$9",
                    "onClick", "onClick(Landroid/view/View;)V");
            onBackKeyPressed();
        }
    };
}
