/*
 * Shows a paged list of voice articles of one chosen type, with pull-to-refresh, load-more, and
 * error and empty states. onCreateView inflates and binds the layout once and starts the first
 * load. onRefresh resets to page 1 and loadMore asks for the current pageId; both go through
 * getDataRequest, and its reply comes back in onReceived. A successful reply to the latest request
 * goes to onGetDataSuccess, which replaces or appends the adapter's rows and advances pageId only
 * when rows arrive. DataListAdapter holds the rows, and ViewHolder fills each recycled row and
 * opens the detail screen on click.
 */
package com.selvotec.ptt.knowledge;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;
import com.selvotec.ptt.knowledge.entity.VoiceArticleEntity;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh, load-more and request-callback listener, so all three flows share
 * pageId, getDataRequestId and the same status views.
 */
public class ExpertSpeechListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        RequestCallback, ScrollMonitorListView.OnLoadMoreListener {


    /**
     * Each value is sent as the type parameter of the request and also picks the event key
     * reported when a first page arrives.
     */
    public static final String TYPE_HIGH_OPINION = "PositiveVoiceArticles";
    public static final String TYPE_HOT_IN_WEEK = "PopularVoiceArticles";
    public static final String TYPE_NEW_CREATE = "RecentVoiceArticles";

    /**
     * Rows per page, kept as a String like the other values passed to builder.put.
     */
    private static final String PAGE_SIZE = "20";

    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    @InjectView(R.id.listView)
    ScrollMonitorListView listView;
    @InjectView(R.id.layoutError)
    View layoutError;
    @InjectView(R.id.layoutEmpty)
    View layoutEmpty;
    private DataListAdapter adapter;
    /**
     * Id returned by the most recent getDataRequest. onReceived acts on a successful reply only
     * when its id matches, so successful replies to earlier requests are dropped.
     */
    private long getDataRequestId;
    /**
     * Defaults to the positive list. Set it before the view is created, because the first load in
     * onCreateView reads it.
     */
    private String type = TYPE_HIGH_OPINION;
    /**
     * Cached root view, so later onCreateView calls return it without inflating, binding or
     * loading again.
     */
    private View contentView;
    /**
     * Host activity cast in onCreate, so the host must be a BaseActivity. Rows are inflated with
     * it and the detail screen is started from it.
     */
    private BaseActivity activity;
    /**
     * Next page to request, starting at 1. It rises by one after each page that returns rows and
     * is reset to 1 by onRefresh. In onGetDataSuccess, a value of 1 means the reply replaces rows
     * instead of appending them.
     */
    private int pageId = 1;

    /**
     * Only later requests use the new type; rows already shown stay until the next refresh.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    /**
     * Bound to error_layout by the view injector. It refetches page 1 through onRefresh without
     * calling showLoadingView first.
     */
    @OnClick(R.id.error_layout)
    public void errorClick() {
        onRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds the view; later calls return the cached root with its adapter
        // and rows intact.
        if (contentView == null) {
            // Inflated without a parent, so layout parameters declared on the root element are not
            // applied from the container.
            contentView = inflater.inflate(R.layout.fragment_expert_speech_list, null);
            ButterKnife.inject(this, contentView);
            // Both state overlays start hidden; onGetDataSuccess and onReceived show them later.
            layoutError.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
            swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeLayout.setOnRefreshListener(this);

            adapter = new DataListAdapter();
            listView.setAdapter(adapter);
            listView.setOnLoadMoreListener(this);
            listView.setDividerHeight(0);
            // Starts the first load with the spinner showing.
            reload();
        }
        return contentView;
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_layout:
                reload();
                break;
            default:
                break;
        }
    }

    /**
     * Used for the first load. It clears the error overlay and shows the spinner before asking for
     * page 1, whereas errorClick and pull-to-refresh go straight to onRefresh.
     */
    private void reload() {
        hideErrorView();
        showLoadingView();
        onRefresh();
    }

    /**
     * Called by pull-to-refresh, errorClick and reload. It clears the no-more-data flag so
     * load-more can fire again after an earlier last page.
     */
    @Override
    public void onRefresh() {
        resetPageId();
        listView.setIsNoMoreData(false);
        getDataRequest(String.valueOf(pageId));
    }

    private void resetPageId() {
        pageId = 1;
    }

    /**
     * Sends one request whose reply is parsed into VoiceArticleEntity and delivered to onReceived.
     * The returned id overwrites getDataRequestId, so only the newest call is tracked.
     */
    private void getDataRequest(String pageId) {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getVoiceArticleByType");
        builder.clazz(VoiceArticleEntity.class);
        builder.callback(this);
        builder.put("type", type);
        builder.put("pageId", pageId);
        builder.put("pageSize", PAGE_SIZE);
        getDataRequestId = builder.request();
    }

    @Override
    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
        // Stops both the pull spinner and the list's load-more state for every reply, whichever
        // request it answers.
        hideLoadingView();
        // An errorCode of 0 means success. A failed reply to the latest request shows the error
        // overlay; a failed reply to any other request only shows its message as a toast.
        if (entity.errorCode == 0) {
            if (id == getDataRequestId) {
                onGetDataSuccess((VoiceArticleEntity) entity);
            }
        } else {
            if (id == getDataRequestId) {
                showErrorView();
            } else {
                ToastUtil.shortShow(entity.msg);
            }
        }
    }


    /**
     * Receives the reply for the page in pageId, which has not been advanced yet. For example,
     * after pages 1 and 2 each returned rows, pageId is 3. An empty page 3 then sets the
     * no-more-data flag and keeps the rows, while an empty page 1 clears the list and shows the
     * empty view.
     */
    private void onGetDataSuccess(VoiceArticleEntity entity) {
        hideErrorView();
        ArrayList<VoiceArticleEntity.Article> dataList = entity.content;
        if (dataList == null || dataList.isEmpty()) {
            if (pageId == 1) {
                adapter.clear();
                showEmptyView();
            }
            listView.setIsNoMoreData(true);
        } else {
            hideEmptyView();
            if (pageId == 1) {
                // The page-1 list replaces the adapter's rows, and the adapter keeps this same
                // list object, so later pages are appended to it.
                adapter.setData(dataList);
                // Reports one event key per type through UmengUtil.umengClick, only when a first
                // page with rows arrives.
                switch (type) {
                    case TYPE_HIGH_OPINION:
                        UmengUtil.umengClick(getActivity(), "zhuanjiayuyin_haopingyuyin");
                        break;
                    case TYPE_NEW_CREATE:
                        UmengUtil.umengClick(getActivity(), "zhuanjiayuyin_zuixinyuyin");
                        break;
                    case TYPE_HOT_IN_WEEK:
                        UmengUtil.umengClick(getActivity(), "zhuanjiayuyin_remenyuyin");
                        break;
                    default:
                        break;
                }
            } else {
                adapter.addData(dataList);
            }
            // Advanced only after rows arrive, so after a failed or empty request the next
            // loadMore asks for the same page.
            pageId++;
        }
    }

    private void showEmptyView() {
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * Does nothing when a refresh is already running, so a pull gesture keeps its own state.
     * Otherwise it places the spinner between 0 and 100 pixels from the top and starts it.
     */
    private void showLoadingView() {
        if (!swipeLayout.isRefreshing()) {
            swipeLayout.setProgressViewOffset(false, 0, 100);
            swipeLayout.setRefreshing(true);
        }
    }

    private void hideLoadingView() {
        swipeLayout.setRefreshing(false);
        listView.setLoadingMoreFinished();
    }

    private void showErrorView() {
        layoutError.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        layoutError.setVisibility(View.GONE);
    }

    /**
     * Asks for pageId, the page after the last one that returned rows. hideLoadingView ends the
     * load-more state when any reply arrives.
     */
    @Override
    public void loadMore() {
        getDataRequest(String.valueOf(pageId));
    }

    /**
     * Backs the list with one ArrayList that stays null until the first page; a null list counts
     * as zero rows.
     */
    private class DataListAdapter extends BaseAdapter {
        private ArrayList<VoiceArticleEntity.Article> list;

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public VoiceArticleEntity.Article getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change after setData or clear.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles rows. A new row is inflated and its ViewHolder stored as the tag, and a
            // reused row gets its holder back from the tag. setViewContent must therefore set
            // every view it touches, or a row keeps state from the article shown in it before.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.ptt_item_knwledge_default, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // set view content
            VoiceArticleEntity.Article item = getItem(position);
            holder.setViewContent(item);
            return convertView;
        }

        /**
         * Replaces the whole list and invalidates the data set; used for page 1 of a load.
         */
        public void setData(ArrayList<VoiceArticleEntity.Article> dataList) {
            list = dataList;
            notifyDataSetInvalidated();
        }

        /**
         * Appends a later page, creating the list first if there is none, then reports the change
         * to the list.
         */
        public void addData(ArrayList<VoiceArticleEntity.Article> dataList) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(dataList);
            notifyDataSetChanged();
        }

        /**
         * Empties the list in place when one exists. With no list, only the invalidate runs.
         */
        public void clear() {
            if (list != null) {
                list.clear();
            }
            notifyDataSetInvalidated();
        }
    }

    /**
     * Holds the views of one row, found once per inflated row, and the article last bound, which a
     * row click opens.
     */
    private class ViewHolder implements View.OnClickListener {

        public View itemView;
        public TextView tvDoctorBaseInfo;
        public TextViewTag tvTitle;
        public TextView tvDuration;
        public TextView tvReadNum;
        LinearLayout llTvParent;
        ImageView ivPay;
        RelativeLayout rlCount;
        RelativeLayout rlVote;
        TextView tvCommentCount;
        SpDiseaseFlowLayout voteList;
        TextView tvVoteMore;
        TextView tvCommentNumber;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            tvDoctorBaseInfo = (TextView) itemView.findViewById(R.id.tv_doctor_info);
            tvTitle = (TextViewTag) itemView.findViewById(R.id.tv_title);
            tvDuration = (TextView) itemView.findViewById(R.id.tv_tag_voice);
            tvReadNum = (TextView) itemView.findViewById(R.id.tv_read_num);
            llTvParent = (LinearLayout) itemView.findViewById(R.id.ll_tv_parent);
            ivPay = (ImageView) itemView.findViewById(R.id.iv_pay);
            rlCount = (RelativeLayout) itemView.findViewById(R.id.rl_count);
            rlVote = (RelativeLayout) itemView.findViewById(R.id.rl_vote);
            tvCommentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
            voteList = (SpDiseaseFlowLayout) itemView
                    .findViewById(R.id.disease_vote_list);
            tvVoteMore = (TextView) itemView.findViewById(R.id.tv_vote_more);
            tvCommentNumber = (TextView) itemView.findViewById(R.id.tv_comment_number);
            // The whole row is the click target, handled by onClick below.
            itemView.setOnClickListener(this);
        }

        /**
         * Null until the first bind; onClick checks it before opening the detail screen.
         */
        private VoiceArticleEntity.Article article;

        public void setViewContent(final VoiceArticleEntity.Article article) {
            this.article = article;

            // doctorInfo and its name must be non-null here, because name.length() sets the span
            // bounds.
            VoiceArticleEntity.DoctorInfo doctorInfo = article.doctorInfo;
            StringBuilder doctorMsgBuilder = new StringBuilder();
            doctorMsgBuilder
                    .append(doctorInfo.name)
                    .append(" ")
                    .append(doctorInfo.grade)
                    .append(" ")
                    .append(doctorInfo.hospital);
            // The name span covers [0, name length) in dark bold, and the gray span starts one
            // past the name to skip the space. For example, name "AB", grade "C" and hospital "DE"
            // give "AB C DE", with bold over 0–2 and gray over 3–7.
            SpannableString string = new SpannableString(doctorMsgBuilder.toString());
            string.setSpan(new ForegroundColorSpan(0xff333333), 0, doctorInfo.name.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            string.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, doctorInfo.name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(0xff646464), doctorInfo.name.length() + 1,
                    doctorMsgBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvDoctorBaseInfo.setText(string);

            // A missing or non-numeric duration stays 0 and shows as 00:00.
            int durationInt = 0;
            try {
                durationInt = Integer.parseInt(article.duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvDuration.setText(getTimeFormat(durationInt));
            // An empty count clears the text so a recycled row shows no old count.
            if (TextUtils.isEmpty(article.commentCount)) {
                tvCommentNumber.setText("");
            } else {
                tvCommentNumber.setText(XString.changeCountString(article.commentCount) + "条评价");
            }

            // buyTip is the word placed in the play-count text. Only paid articles add the pay tag
            // drawable to the title's tag list.
            String buyTip;
            final List<Integer> drawableIds = new ArrayList<>();
            if (article.isFree()) {
                buyTip = "收听";
                // With a positive rate, the rate is shown at 17dip in orange. Without one, a 13dip
                // gray placeholder takes its place and the count and label rows are hidden.
                if (!TextUtils.isEmpty(article.positiveRate)) {
                    rlCount.setVisibility(View.VISIBLE);
                    rlVote.setVisibility(View.VISIBLE);
                    tvCommentNumber.setVisibility(View.VISIBLE);
                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                    tvCommentCount.setText(article.positiveRate);

                    // Labels, when there are any, fill a one-line flow layout. Old item views are
                    // removed first because the row may be recycled.
                    if (article.labelList != null && article.labelList.size() > 0) {
                        voteList.setVisibility(View.VISIBLE);
                        rlVote.setVisibility(View.VISIBLE);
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
                                // Reads the article captured in this bind, so each row's layout
                                // shows its own labels.
                                return article.labelList.size();
                            }

                            @Override
                            public void doItemAdapter(View itemView, final int position) {
                                TextView tvDiseaseName = (TextView) itemView
                                        .findViewById(R.id.tv_disease_name);
                                TextView tvDiseaseNum = (TextView) itemView
                                        .findViewById(R.id.tv_disease_num);
                                tvDiseaseName.setText(article.labelList.get(position).labelDetail);
                                tvDiseaseNum.setText(article.labelList.get(position).voteCount);
                                // A label tap only passes the view to
                                // MobileDispatcher.monitorListener; it starts nothing else.
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(view);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/ptt/knowledge/ExpertSpeechListFragment$ViewHolder$1$1",
                                                "onClick", "onClick(Landroid/view/View;)V");
                                    }
                                });

                            }
                        });
                        // Lets the flow layout show or hide tvVoteMore through these two
                        // callbacks.
                        voteList
                                .setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore() {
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
                        // With no labels, the label row and its more text are hidden.
                        tvVoteMore.setVisibility(View.GONE);
                        voteList.setVisibility(View.GONE);
                        rlVote.setVisibility(View.GONE);
                    }

                } else {
                    rlCount.setVisibility(View.GONE);
                    tvCommentNumber.setVisibility(View.GONE);
                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    tvCommentCount.setTextColor(Color.parseColor("#969696"));
                    tvCommentCount.setText("暂无评价");
                    rlVote.setVisibility(View.GONE);
                    voteList.setVisibility(View.GONE);
                }
            } else {
                // Paid branch: it applies the same rules for rate, count and labels as the free
                // branch, then adds the pay tag drawable for the title.
                buyTip = "购买";
                if (!TextUtils.isEmpty(article.positiveRate)) {
                    rlCount.setVisibility(View.VISIBLE);
                    tvCommentNumber.setVisibility(View.VISIBLE);
                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                    tvCommentCount.setText(article.positiveRate);

                    if (article.labelList != null && article.labelList.size() > 0) {
                        voteList.setVisibility(View.VISIBLE);
                        rlVote.setVisibility(View.VISIBLE);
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
                                return article.labelList.size();
                            }

                            @Override
                            public void doItemAdapter(View itemView, final int position) {
                                TextView tvDiseaseName = (TextView) itemView
                                        .findViewById(R.id.tv_disease_name);
                                TextView tvDiseaseNum = (TextView) itemView
                                        .findViewById(R.id.tv_disease_num);
                                tvDiseaseName.setText(article.labelList.get(position).labelDetail);
                                tvDiseaseNum.setText(article.labelList.get(position).voteCount);
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(view);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/ptt/knowledge/ExpertSpeechListFragment$ViewHolder$3$1",
                                                "onClick", "onClick(Landroid/view/View;)V");
                                    }
                                });
                            }
                        });
                        voteList
                                .setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore() {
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

                } else {
                    rlCount.setVisibility(View.GONE);
                    tvCommentNumber.setVisibility(View.GONE);
                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    tvCommentCount.setTextColor(Color.parseColor("#969696"));
                    tvCommentCount.setText("暂无评价");
                    rlVote.setVisibility(View.GONE);
                    voteList.setVisibility(View.GONE);
                }
                drawableIds.add(R.drawable.pay_tag_icon);
            }

            // A play count is shown only for a non-empty value other than "0"; otherwise the
            // placeholder text built with buyTip is shown.
            if (!TextUtils.isEmpty(article.hits) && !TextUtils.equals("0", article.hits)) {
                tvReadNum.setVisibility(View.VISIBLE);
                int hits = 0;
                try {
                    hits = Integer.parseInt(article.hits);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String hitsStr;
                // Counts of 10,000 or more are shown in units of 万 with one decimal, so 12345
                // gives 1.2. Smaller counts are shown whole, such as 987. A count that fails to
                // parse falls back to 0.
                if (hits >= 10000) {
                    hitsStr = String.format("%.1f万人已" + buyTip, hits / 10000f);
                } else {
                    hitsStr = String.format("%d人已" + buyTip, hits);
                }
                tvReadNum.setText(hitsStr);
            } else {
                tvReadNum.setText("暂无" + buyTip);
            }

            // Sets the tagged title now; the pre-draw check below may replace it once the parent's
            // width is known.
            tvTitle.setTextTag(article.title + " ", 1, drawableIds);
            ViewTreeObserver viewTreeObserver = tvTitle.getViewTreeObserver();
            // Runs once, before the next draw after llTvParent has been laid out, to choose
            // between the tag after the title and the separate pay icon.
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The estimated width is the title's one-line text width plus the converted
                    // 36dip mark. Another 60 is added when that converted value divided by 36
                    // exceeds 2. Example: with parent 300, text 500 and mark 108, the total is
                    // 668, which is over 600, so a paid title switches to the pay icon. With mark
                    // 72 the total is 572, and the tag stays.
                    float tvWidth = tvTitle.getPaint().measureText(article.title);
                    float parentWidth = llTvParent.getWidth();
                    float markLength = Eutils.dip2px(36);
                    tvWidth = tvWidth + markLength;
                    if (markLength / 36 > 2) {
                        tvWidth = tvWidth + 60;
                    }
                    if (!article.isFree()) {
                        if (tvWidth > parentWidth * 2) {
                            ivPay.setVisibility(View.VISIBLE);
                            tvTitle.setText(article.title);
                            // 两行显示不下，去掉文字后的图片标签，改为显示付费图标
                        } else {
                            ivPay.setVisibility(View.GONE);
                            tvTitle.setTextTag(article.title + " ", 1, drawableIds);
                            // 两行显示得下，在文字后显示图片标签
                        }
                    } else {
                        tvTitle.setText(article.title);
                        ivPay.setVisibility(View.GONE);
                    }
                    // Removed after one pass so the check does not run again on each draw;
                    // returning true lets this draw go ahead.
                    tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }

        /**
         * Formats whole seconds as minutes and seconds, each padded to two digits, so 125 gives
         * 02:05. Minutes are not capped at 59, so 3725 gives 62:05.
         */
        private CharSequence getTimeFormat(int timeSeconds) {
            int minute = timeSeconds / 60;
            int second = timeSeconds % 60;
            StringBuffer curTimeBuffer = new StringBuffer();
            if (minute < 10) {
                curTimeBuffer.append(0);
            }
            curTimeBuffer.append(minute);
            curTimeBuffer.append(":");
            if (second < 10) {
                curTimeBuffer.append(0);
            }
            curTimeBuffer.append(second);

            return curTimeBuffer;
        }

        /**
         * Passes the clicked view to MobileDispatcher.monitorListener, then opens the detail
         * screen for the bound article's itemId.
         */
        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/ExpertSpeechListFragment$ViewHolder",
                    "onClick", "onClick(Landroid/view/View;)V");
            if (article != null) {
                AudioExplainActivity.startActivity(activity, article.itemId);
            }
        }
    }
}
