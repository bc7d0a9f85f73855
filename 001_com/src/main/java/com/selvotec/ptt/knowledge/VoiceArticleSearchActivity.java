/*
 * Runs a voice-article search screen that shares one RecyclerView between two uses: it shows
 * persisted recent keywords until a search reaches the network, then paged results from the
 * article_SearchGoodVoiceArticles request. The search bar holder turns button taps and keyboard
 * actions into calls to fetch, and history rows do the same. fetch records the keyword, requests
 * one page and appends it to resultList, and a scroll listener asks for the next page while
 * currentPageId is below maxPageId. currentPageId, isLoading and searchSerial are shared by the
 * bar, the scroll listener and the response callback; callers set currentPageId to 1 for a new
 * keyword, which is what makes fetch start over. HistoryRecorder keeps up to five keywords in the
 * activity's preferences.
 */
package com.selvotec.ptt.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.base.analytics.SearchAnalyticsUtils;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;
import com.selvotec.ptt.knowledge.entity.VoiceArticleEntity;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoiceArticleSearchActivity extends BaseActivity {
    private SearchHistoryAdapter mHistoryAdapter;
    private RecyclerView mListView;
    private HistoryRecorder historyRecorder;
    private View mProgress;
    private View mEmptyView;
    private SearchBarViewHolder mSearchBarViewHolder;
    /**
     * This is the page being requested, starting at 1. Page 1 means a new search that clears
     * earlier results. Offline or failed requests step it back by one, so the next scroll asks for
     * the same page again.
     */
    int currentPageId = 1;
    int pageSize = 20;
    /**
     * Total page count taken from the last response's pageInfo. It stays 0 until a response sets
     * it, and at that value the scroll listener only reports that there is no more data.
     */
    int maxPageId = 0;
    /**
     * True from sending a request until a response for the current search arrives. The scroll
     * listener checks it so it does not ask for another page while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Bumped on every first-page search so responses from an earlier search are ignored.
     */
    private int searchSerial = 0;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the articles of every page loaded for the current keyword, in arrival order;
     * SearchResultAdapter reads this list directly.
     */
    private ArrayList<VoiceArticleEntity.Article> resultList = new ArrayList<>();
    private SearchResultAdapter mResultAdapter;

    /**
     * Opens this screen from the given activity without any extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VoiceArticleSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.knowledge_activity_search;
    }

    @Override
    protected void onViewCreated(View view) {
        mProgress = view.findViewById(R.id.pb_progress);
        mListView = (RecyclerView) view.findViewById(R.id.rv_list);
        mEmptyView = view.findViewById(R.id.ll_empty);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyRecorder = new HistoryRecorder();
        mSearchBarViewHolder = new SearchBarViewHolder(view.findViewById(R.id.ll_search_bar));
        mHistoryAdapter = new SearchHistoryAdapter();
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(mLinearLayoutManager);
        mListView.setAdapter(mHistoryAdapter);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.hide();
    }

    /**
     * Requests page currentPageId for key. When offline, it shows a toast and rolls a page above 1
     * back by one. When online, it installs the result adapter and scroll listener on first use,
     * starts a new search when the page is 1, and sends the request. The response is applied only
     * if no newer first-page search has started in the meantime.
     */
    private void fetch(String key) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            if (currentPageId > 1) {
                currentPageId--;
            }
        } else {
            // 统计搜索关键字变化
            SearchAnalyticsUtils.searchKeywordChanged("\u77e5\u8bc6_\u4e13\u5bb6\u8bed\u97f3", key);
            KeyboardUtils.hideSoftInput(this);
            // Set before the request is sent, so scrolling cannot start a second page load while
            // this one is pending.
            isLoading = true;
            // Runs only once; later calls reuse the adapter and listener, so the scroll listener
            // is never added twice.
            if (mResultAdapter == null) {
                mResultAdapter = new SearchResultAdapter();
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
                        // Loads more when the last item is on screen, nothing is loading and the
                        // list moved down. For example, with 20 items, 6 visible and the first
                        // visible at 14, 20 - 6 = 14 <= 14 triggers a load; with the first visible
                        // at 13 it does not.
                        if ((totalItemCount - visibleItemCount) <= firstVisibleItem && !isLoading && dy > 0) {
                            // At the last known page only the no-more-data toast is shown, and
                            // currentPageId stays unchanged.
                            if (currentPageId < maxPageId) {
                                currentPageId++;
                                fetch(mSearchBarViewHolder.getKey());
                            } else {
                                ToastUtil.shortShow("没有更多数据了");
                            }
                        }
                    }
                });
            }

            // A first page starts a new search. Bumping searchSerial makes earlier pending
            // responses drop out, the keyword moves to the front of history and old results are
            // discarded. Only the progress view stays visible until the response arrives.
            if (currentPageId == 1) {
                searchSerial++;
                historyRecorder.updateHistory(key);
                resultList.clear();
                mEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
            }
            // Captured for each request, so the callback can tell whether it still belongs to the
            // latest first-page search.
            final int serial = searchSerial;
            new BaseRequest.Builder()
                    .api("article_SearchGoodVoiceArticles")
                    .clazz(VoiceArticleEntity.class)
                    .put("key", key)
                    .put("pageId", String.valueOf(currentPageId))
                    .put("pageSize", String.valueOf(pageSize))
                    .request(new RequestCallback() {
                        @Override
                        public void onReceived(long id,
                                               BaseRequest request,
                                               ResponseEntity entity) {
                            if (serial != searchSerial) {
                                return;
                            }
                            // Cleared before the other early returns so a failed or empty response
                            // does not block later paging.
                            isLoading = false;
                            if (entity == null) {
                                return;
                            }
                            // On a server error, the progress view is hidden, the message is shown
                            // and the page number is rolled back, so the next scroll retries the
                            // same page.
                            if (entity.errorCode != 0) {
                                mProgress.setVisibility(View.GONE);
                                ToastUtil.shortShow(entity.msg);
                                if (currentPageId > 1) {
                                    currentPageId--;
                                }
                                return;
                            }
                            // Only the first page shows a progress view; later pages keep the list
                            // visible while they load.
                            if (1 == currentPageId) {
                                mProgress.setVisibility(View.GONE);
                            }

                            if (entity instanceof VoiceArticleEntity) {
                                VoiceArticleEntity result = (VoiceArticleEntity) entity;
                                if (result.pageInfo != null) {
                                    try {
                                        // pageCount arrives as a string; if it does not parse,
                                        // maxPageId keeps its previous value.
                                        maxPageId = Integer.valueOf(result.pageInfo.pageCount);
                                    } catch (Exception e) {
                                    }
                                }
                                // Only a first page without content switches to the empty view.
                                // Any other response appends its rows and tells the adapter to
                                // redraw.
                                if (currentPageId == 1 && (result.content == null || result.content.size() <= 0)) {
                                    mListView.setVisibility(View.GONE);
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    return;
                                } else {
                                    mEmptyView.setVisibility(View.GONE);
                                    if (currentPageId == 1) {
                                        mListView.setVisibility(View.VISIBLE);
                                    }
                                    resultList.addAll(((VoiceArticleEntity) entity).content);
                                    mResultAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Binds one search-result row. Its view fields are filled by ButterKnife.inject in the
     * constructor before bind is ever called.
     */
    final class ArticleViewHolder extends RvViewHolder {

        private VoiceArticleEntity data;
        @InjectView(R.id.tv_doctor_info)
        TextView tvDoctorInfo;
        @InjectView(R.id.tv_title)
        TextViewTag tvTitle;
        @InjectView(R.id.tv_tag_voice)
        TextView tvTagVoice;
        @InjectView(R.id.tv_read_num)
        TextView tvReadNum;
        @InjectView(R.id.ll_tv_parent)
        LinearLayout llTvParent;
        @InjectView(R.id.iv_pay)
        ImageView ivPay;
        @InjectView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @InjectView(R.id.rl_count)
        RelativeLayout rlCount;
        @InjectView(R.id.tv_vote_more)
        TextView tvVoteMore;
        @InjectView(R.id.disease_vote_list)
        SpDiseaseFlowLayout voteList;
        @InjectView(R.id.rl_vote)
        RelativeLayout rlVote;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.tv_comment_number)
        TextView tvCommentNumber;

        ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @Override
        void bind(final VoiceArticleEntity.Article soundArticleListInfo) {
            if (!TextUtils.isEmpty(soundArticleListInfo.title)) {
                tvTitle.setText(soundArticleListInfo.title);
            } else {
                tvTitle.setText("");
            }

            // The text is name, two spaces, grade, one space, hospital. The first span covers 0 to
            // the name's length, and the second starts one character later. With a two-letter
            // name, a one-letter grade and a one-letter hospital, "AB  C D" gets spans 0-2 and
            // 3-7.
            if (soundArticleListInfo.doctorInfo != null) {
                StringBuilder doctorMsgBuilder = new StringBuilder();
                doctorMsgBuilder.append(soundArticleListInfo.doctorInfo.name)
                        .append("  ").append(soundArticleListInfo.doctorInfo.grade)
                        .append(" ").append(soundArticleListInfo.doctorInfo.hospital);
                SpannableString string = new SpannableString(doctorMsgBuilder.toString());
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                        soundArticleListInfo.doctorInfo.name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")),
                        soundArticleListInfo.doctorInfo.name.length() + 1,
                        doctorMsgBuilder.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvDoctorInfo.setText(string);
            }
            String payTip;
            final List<Integer> drawableIds = new ArrayList<>();
            // Free articles use "收听" (listen) and no tag drawable; paid ones use "购买" (buy) and
            // the pay tag drawable, and that drawable decides the title layout below.
            if (soundArticleListInfo.isFree()) {
                payTip = "收听";
            } else {
                payTip = "购买";
                drawableIds.add(R.drawable.pay_tag_icon);
            }

            // The title is first set with the tag inline; the pre-draw listener may replace it
            // once the parent has been measured and has a width.
            tvTitle.setTextTag(soundArticleListInfo.title + " ", 1, drawableIds);

            ViewTreeObserver viewTreeObserver = tvTitle.getViewTreeObserver();
            // Runs on the next pre-draw, when llTvParent has a width, and then removes itself. For
            // a paid article it estimates the title's single-line width plus 36dp, adding 60 px
            // more when 36dp exceeds 72 px. If the estimate is over twice the parent width, the
            // inline tag is dropped and ivPay is shown instead. Example: a 500 px parent, a 900 px
            // title and 36dp = 108 px give 900 + 108 + 60 = 1068, which is over 1000, so ivPay is
            // used.
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //标题过长时付费标签改用单独的图标显示
                    float tvWidth = tvTitle.getPaint().measureText(soundArticleListInfo.title);
                    float parentWidth = llTvParent.getWidth();

                    int dip2px = Eutils.dip2px(36);
                    tvWidth += dip2px;
                    double v = dip2px / 36.0;
                    if (v > 2) {
                        tvWidth += 60;
                    }
                    if (drawableIds.size() > 0) {
                        if (tvWidth > 2 * parentWidth) {

                            ivPay.setVisibility(View.VISIBLE);
                            tvTitle.setText(soundArticleListInfo.title);
                        } else {
                            ivPay.setVisibility(View.GONE);
                            tvTitle.setTextTag(soundArticleListInfo.title + " ", 1, drawableIds);
                        }
                    } else {
                        tvTitle.setText(soundArticleListInfo.title);
                        ivPay.setVisibility(View.GONE);
                    }
                    tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });


            // An empty hit count or one equal to "0" shows "暂无" (none yet) plus the tip. Otherwise
            // the formatted count, "人已" and the tip are shown.
            if (!TextUtils.isEmpty(soundArticleListInfo.hits) && !("0".equals(soundArticleListInfo.hits))) {
                tvReadNum.setText(XString.changeCountString(soundArticleListInfo.hits) + "人已" + payTip);
            } else {
                tvReadNum.setText("暂无" + payTip);
            }

            tvTagVoice.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(soundArticleListInfo.duration)) {
                // duration is a string of seconds that getTimeFormat turns into mm:ss.
                tvTagVoice.setText(getTimeFormat(Integer.parseInt(soundArticleListInfo.duration)));
            } else {
                tvTagVoice.setText("");
            }
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view, together with this listener's class and method signature,
                    // is passed to MobileDispatcher.monitorListener before the click is handled.
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/knowledge/VoiceArticleSearchActivity$ArticleViewHolder$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    SearchAnalyticsUtils.searchResultClick();
                    AudioExplainActivity.startActivity(VoiceArticleSearchActivity.this,
                            soundArticleListInfo.itemId);
                }
            });
            // An empty or "-1" positiveRate means the article has no rating. In that case the
            // count, label and comment-number views are hidden, and tvCommentCount shows "暂无评价" in
            // small grey text. Otherwise the rate is shown large in orange, and the labels go into
            // a flow layout limited to one line.
            if (TextUtils.isEmpty(soundArticleListInfo.positiveRate)
                    || "-1".equals(soundArticleListInfo.positiveRate)) {
                rlVote.setVisibility(View.GONE);
                rlCount.setVisibility(View.GONE);
                tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tvCommentCount.setTextColor(Color.parseColor("#969696"));
                tvCommentCount.setText("暂无评价");
                tvCommentNumber.setVisibility(View.GONE);
                voteList.setVisibility(View.GONE);
                tvVoteMore.setVisibility(View.GONE);
            } else {
                rlCount.setVisibility(View.VISIBLE);
                tvCommentNumber.setVisibility(View.VISIBLE);
                tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                tvCommentCount.setText(soundArticleListInfo.positiveRate);
                tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                if (soundArticleListInfo.labelList != null
                        && soundArticleListInfo.labelList.size() > 0) {
                    rlVote.setVisibility(View.VISIBLE);
                    voteList.setVisibility(View.VISIBLE);
                    // Removes labels left by the article this reused holder showed before, then
                    // sets the new adapter.
                    voteList.removeAllViews();
                    voteList.setHorizontalSpacing(10);
                    voteList.setVerticalSpacing(30);
                    voteList.setMaxLines(1);
                    voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {
                        @Override
                        public int getItemLayout() {
                            return R.layout.biz_disease_vote_item;
                        }

                        @Override
                        public int getCount() {
                            return soundArticleListInfo.labelList.size();
                        }

                        @Override
                        public void doItemAdapter(View itemView, final int position) {
                            TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
                            TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);
                            tvDiseaseName.setText(soundArticleListInfo.labelList.get(position).labelDetail);
                            tvDiseaseNum.setText(soundArticleListInfo.labelList.get(position).voteCount);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(view);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/ptt/knowledge/VoiceArticleSearchActivity$ArticleViewHolder$3$1",
                                            "onClick", "onClick(Landroid/view/View;)V");
                                }
                            });
                        }
                    });
                    // The flow layout calls onShow or onGone to say whether the "more" view should
                    // appear, and tvVoteMore follows that.
                    voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore() {
                        @Override
                        public void onShow() {
                            tvVoteMore.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onGone() {
                            tvVoteMore.setVisibility(View.GONE);

                        }
                    });
                } else {
                    tvVoteMore.setVisibility(View.GONE);
                    voteList.setVisibility(View.GONE);
                    rlVote.setVisibility(View.GONE);
                }
            }
            if (TextUtils.isEmpty(soundArticleListInfo.commentCount)) {
                tvCommentNumber.setText("");
            } else {
                // A non-empty commentCount is formatted by XString.changeCountString and followed
                // by "条评价".
                tvCommentNumber.setText(XString.changeCountString(soundArticleListInfo.commentCount) + "条评价");
            }
        }


    }

    /**
     * Shows resultList with one ArticleViewHolder per article. It keeps no copy of the list, so
     * fetch must call notifyDataSetChanged after changing it.
     */
    final class SearchResultAdapter extends RecyclerView.Adapter<ArticleViewHolder> {
        @Override
        public int getItemCount() {
            return resultList.size();
        }

        @Override
        public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(VoiceArticleSearchActivity.this).inflate(R.layout.ptt_item_knwledge_default, parent, false);
            return new ArticleViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ArticleViewHolder holder, int position) {
            VoiceArticleEntity.Article data = resultList.get(position);
            holder.bind(resultList.get(position));
        }
    }

    @NonNull
    private CharSequence getTimeFormat(int time) {
        int minute = time / 60;
        int sec = time % 60;
        StringBuffer curTimeBuffer = new StringBuffer();

        if (minute < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(minute);
        curTimeBuffer.append(":");
        if (sec < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(sec);
        return curTimeBuffer;
    }

    /**
     * Wraps the search bar, whose views and handlers are connected by ButterKnife.inject in the
     * constructor. The action text serves as both cancel and search: onKeyChange sets it to "取消"
     * (cancel) when the input is empty and to "搜索" (search) otherwise, and onAction reads that
     * text to decide which to do.
     */
    final class SearchBarViewHolder extends ViewHolder {

        @InjectView(R.id.et_search)
        EditText mEtSearchKey;

        @InjectView(R.id.tv_cancel_or_search)
        TextView mBtnCancel;

        @InjectView(R.id.iv_search_clear)
        ImageView mBtnSearchKeyClear;


        SearchBarViewHolder(View root) {
            super(root);

            ButterKnife.inject(this, root);
        }

        @Override
        void bind(JsonObject data) {

        }

        /**
         * Fills the input with a history word and puts the cursor at its end. Setting the text
         * also runs onKeyChange, which resets currentPageId to 1 before the caller fetches.
         */
        void bind(String word) {
            mEtSearchKey.setText(word);
            mEtSearchKey.setSelection(word.length());
        }

        @OnClick(R.id.tv_cancel_or_search)
        void onAction(View view) {
            if ("取消".equals(mBtnCancel.getText())) {
                finish();
            } else {
                // The empty check uses the trimmed key, while fetch receives the untrimmed text.
                if (getKey().length() == 0) {
                    ToastUtil.shortShow("输入内容不可为空");
                } else {
                    UmengUtil.umengClick(VoiceArticleSearchActivity.this, "searchsearchkeyboardbuttonclick");
                    // Page 1 makes fetch start a new search instead of appending to the current
                    // one.
                    currentPageId = 1;
                    fetch(mEtSearchKey.getText().toString());
                }

            }

        }

        @OnEditorAction(R.id.et_search)
        boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
            // IME_NULL also covers the hardware Enter key, which comes as key down and key up;
            // only the down searches. Returning true consumes the action either way.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL)
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (getKey().length() == 0) {
                    ToastUtil.shortShow("输入内容不可为空");
                } else {
                    UmengUtil.umengClick(VoiceArticleSearchActivity.this, "searchsearchkeyboardbuttonclick");
                    currentPageId = 1;
                    fetch(mEtSearchKey.getText().toString());
                }
            }
            return true;
        }

        @OnClick(R.id.iv_search_clear)
        void onClear(View view) {
            // Clearing the text runs onKeyChange, which hides this icon and turns the button back
            // into cancel.
            mEtSearchKey.setText("");
        }

        @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void onKeyChange(Editable editable) {
            currentPageId = 1;

            if (editable.length() == 0) {
                mBtnCancel.setText("取消");
                mBtnSearchKeyClear.setVisibility(View.GONE);
            } else {
                mBtnCancel.setText("搜索");
                mBtnSearchKeyClear.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The result is trimmed, so input made only of spaces counts as empty in the checks.
         */
        String getKey() {
            return mEtSearchKey.getText().toString().trim();
        }
    }

    /**
     * Lays out history as a header at position 0, one word at each position from 1 to n and a
     * footer at n + 1, with no rows at all when history is empty. View types are 0 for the header,
     * 1 for the footer and 2 for a word. For n = 3 the count is 5, position 2 binds word index 1,
     * and position 4 is the footer.
     */
    final class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(
                    VoiceArticleSearchActivity.this);
            RecyclerView.ViewHolder holder;

            switch (viewType) {
                case 0: {
                    View itemView = inflater.inflate(R.layout.search_item_history_header, parent, false);
                    holder = new HistoryHeaderViewHolder(itemView);
                }
                break;
                case 1: {
                    View itemView = inflater.inflate(R.layout.search_item_history_footer, parent, false);
                    holder = new HistoryFooterViewHolder(itemView);
                }
                break;
                default: {
                    View itemView = inflater.inflate(R.layout.search_item_history_word, parent, false);
                    holder = new HistoryWordViewHolder(itemView);
                }
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position - 1 skips the header row.
            if (holder instanceof HistoryWordViewHolder && position > 0) {
                String word = historyRecorder.getHistory().get(position - 1);
                ((HistoryWordViewHolder) holder).bind(word);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : (
                    position == historyRecorder.getHistory().size() + 1 ? 1 : 2
            );
        }

        @Override
        public int getItemCount() {
            return historyRecorder.getHistory().isEmpty() ? 0 : historyRecorder.getHistory().size() + 2;
        }
    }

    final class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {
        HistoryHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    final class HistoryWordViewHolder extends RecyclerView.ViewHolder {
        HistoryWordViewHolder(View itemView) {
            super(itemView);

            // A tap copies the word into the search bar, which resets currentPageId to 1 through
            // onKeyChange, and then searches that word.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/knowledge/VoiceArticleSearchActivity$HistoryWordViewHolder$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    String word = ((TextView) view).getText().toString();
                    mSearchBarViewHolder.bind(word);

                    fetch(word);
                }
            });
        }

        void bind(String word) {
            ((TextView) itemView).setText(word);
        }
    }

    final class HistoryFooterViewHolder extends RecyclerView.ViewHolder {
        HistoryFooterViewHolder(View itemView) {
            super(itemView);

            // A tap clears both the in-memory and the stored history; the count then becomes 0, so
            // notifyDataSetChanged removes every row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/knowledge/VoiceArticleSearchActivity$HistoryFooterViewHolder$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    historyRecorder.clear();
                    mHistoryAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Keeps up to maxLength recent keywords, newest first, stored as a JSON string array under
     * "voice_search_history" in this activity's private preferences. The stored list is read once,
     * at construction, and getHistory returns the live list that SearchHistoryAdapter reads.
     */
    final class HistoryRecorder {
        private LinkedList<String> list;
        private int maxLength = 5;

        @SuppressWarnings("ConstantConditions")
        HistoryRecorder() {
            String hsJson = getPreferences(MODE_PRIVATE).getString("voice_search_history", "[]");
            Type type = new TypeToken<LinkedList<String>>() {
            }.getType();
            list = new Gson().fromJson(hsJson, type);
            // A null parse result is replaced by an empty list, so the other methods never see
            // null.
            if (list == null) {
                list = new LinkedList<>();
            }
        }

        public LinkedList<String> getHistory() {
            return list;
        }

        /**
         * Moves keyWord to the front without duplicating it, trims the list to maxLength and
         * writes it back; matching uses exact string equality. With [a, b, c, d, e], updating c
         * gives [c, a, b, d, e], and updating f gives [f, c, a, b, d].
         */
        public void updateHistory(String keyWord) {
            list.remove(keyWord);
            list.addFirst(keyWord);
            while (list.size() > maxLength) {
                list.pollLast();
            }

            SharedPreferences sp = getPreferences(MODE_PRIVATE);
            sp.edit().putString("voice_search_history", new Gson().toJson(list)).apply();
        }

        public void clear() {
            list.clear();
            SharedPreferences sp = getPreferences(MODE_PRIVATE);
            sp.edit().remove("voice_search_history").apply();
        }
    }

    /**
     * Base for holders outside the list: it keeps the root view and shows or hides it as a whole.
     */
    abstract class ViewHolder {
        protected View mRoot;

        ViewHolder(View root) {
            mRoot = root;
        }

        abstract void bind(JsonObject data);

        public void show() {
            mRoot.setVisibility(View.VISIBLE);
        }

        public void hide() {
            mRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Base for result rows, so the adapter can bind any subtype with an Article.
     */
    abstract class RvViewHolder extends RecyclerView.ViewHolder {
        RvViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(VoiceArticleEntity.Article data);
    }


}
