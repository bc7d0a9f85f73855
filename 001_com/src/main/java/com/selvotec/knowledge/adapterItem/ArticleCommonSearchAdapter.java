/*
 * Backs a RecyclerView of article search results. Callers fill resultList through setData, addData
 * or clear, and each of these calls notifyDataSetChanged. onCreateViewHolder inflates one row
 * layout, and onBindViewHolder passes the entry at that position to ArticleViewHolder.bind. bind
 * fills the doctor line, paid marker, rating and label strip, type icon and counts. It also
 * installs a click handler that opens a screen chosen by the entry's type. setSearchKey and
 * setVideoSelected are read when a row is clicked, so they must be set before the user taps a free
 * video.
 */
package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.VideoArticleParameter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommonSearchAdapter extends RecyclerView.Adapter<ArticleCommonSearchAdapter.ArticleViewHolder> {
    /**
     * Used both as the inflater context and as the context for every Intent and start call made
     * from row clicks.
     */
    private Activity activity;
    /**
     * Starts as an empty list, so getItemCount works before any data arrives. setData replaces it
     * with the caller's own list rather than a copy, so later addData and clear modify that same
     * list.
     */
    private List<ArticleCommonEntity> resultList = new ArrayList<>();
    private boolean videoSelected;//用于判断点击视频条目跳转到列表页时，传递给列表页该使用哪个api
    /**
     * Read only at click time by the free-video branch, which forwards it to the video list
     * screen.
     */
    private String mSearchKey;

    public ArticleCommonSearchAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the whole list and redraws every row; an empty list shows no rows.
     */
    public void setData(ArrayList<ArticleCommonEntity> dataList) {
        resultList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, recreating it if it is null. Every row is redrawn, not just the
     * appended range.
     */
    public void addData(ArrayList<ArticleCommonEntity> dataList) {
        if (resultList == null) {
            resultList = new ArrayList<>();
        }
        resultList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setSearchKey(String searchKey){
        mSearchKey = searchKey;
    }
    public void setVideoSelected(boolean selected) {
        videoSelected = selected;
    }

    /**
     * Empties the current list in place, which also empties a list passed earlier to setData, then
     * redraws.
     */
    public void clear() {
        if (resultList != null) {
            resultList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent supplies layout params while RecyclerView itself
        // decides when to attach the row.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.ptt_item_article_common, parent, false);
        ArticleViewHolder holder = new ArticleViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        // position indexes resultList directly, so the list must not change between a notify call
        // and binding.
        holder.bind(resultList.get(position));
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_doctor_info)
        TextView tvDoctorInfo;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_read_num)
        TextView tvReadNum;
        @InjectView(R.id.iv_pay)
        View ivPay;
        @InjectView(R.id.rl_vote)
        RelativeLayout rlVote;
        @InjectView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @InjectView(R.id.disease_vote_list)
        SpDiseaseFlowLayout voteList;
        @InjectView(R.id.tv_vote_more)
        TextView tvVoteMore;
        @InjectView(R.id.tv_comment_number)
        TextView tvCommentNumber;
        @InjectView(R.id.tv_tip)
        TextView tv_tip;
        @InjectView(R.id.tv_latest)
        TextView tv_latest;
        @InjectView(R.id.iv_type)
        ImageView iv_type;
        @InjectView(R.id.ll_content)
        View ll_content;


        ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Every visibility is set on both branches because holders are recycled. Skipping a branch
         * would leave state from the previous item. When doctorInfo is null, the doctor line is
         * cleared.
         */
        public void bind(final ArticleCommonEntity articleInfo) {
            // Joins name, grade, hospital and faculty with two spaces, then colors the name dark
            // and the rest lighter. For name "Wang" with "A", "H", "F", the text is "Wang  A  H
            // F" (13 chars). The first span covers 0 to 4 and the second covers 5 to 13, so the
            // space at index 4 takes neither color.
            if (articleInfo.doctorInfo != null) {
                StringBuilder doctorMsgBuilder = new StringBuilder();
                doctorMsgBuilder.append(articleInfo.doctorInfo.name)
                        .append("  ")
                        .append(articleInfo.doctorInfo.grade)
                        .append("  ")
                        .append(articleInfo.doctorInfo.hospital)
                        .append("  ")
                        .append(articleInfo.doctorInfo.faculty);
                SpannableString string = new SpannableString(doctorMsgBuilder.toString());
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0
                        , articleInfo.doctorInfo.name.length()
                        , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")),
                        articleInfo.doctorInfo.name.length() + 1,
                        doctorMsgBuilder.toString().length()
                        , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvDoctorInfo.setText(string);
            } else {
                tvDoctorInfo.setText("");
            }

            // Non-free entries show the paid marker.
            if (articleInfo.isFree()) {
                ivPay.setVisibility(View.GONE);
            } else {
                ivPay.setVisibility(View.VISIBLE);
            }

            // No usable rating (empty, "-1" or "0%") hides the whole rating and label area.
            // Otherwise the rating text is set and the label strip depends on labelList.
            if (TextUtils.isEmpty(articleInfo.positiveRate) || "-1".equals(articleInfo.positiveRate) || "0%".equals(articleInfo.positiveRate)) {
                tvVoteMore.setVisibility(View.GONE);
                tvCommentCount.setVisibility(View.GONE);

                tv_tip.setVisibility(View.GONE);
                voteList.setVisibility(View.GONE);
                rlVote.setVisibility(View.GONE);
            } else {
                // Even with a rating, free entries hide the rating text and its tip; only paid
                // entries show them.
                if(articleInfo.isFree()){
                    tvCommentCount.setVisibility(View.GONE);
                    tv_tip.setVisibility(View.GONE);
                }else {
                    tvCommentCount.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.VISIBLE);
                }
                tvCommentCount.setText(articleInfo.positiveRate);

                if (articleInfo.labelList != null && articleInfo.labelList.size() > 0) {
                    rlVote.setVisibility(View.VISIBLE);
                    voteList.setVisibility(View.VISIBLE);
                    // Old label views are removed first because the flow layout may still hold the
                    // previous item's labels.
                    voteList.removeAllViews();
                    voteList.setHorizontalSpacing(10);
                    voteList.setVerticalSpacing(30);
                    voteList.setMaxLines(1);
                    // The adapter captures this entry and reports one item per label. It fills
                    // each item view with that label's text and vote count.
                    voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {

                        @Override
                        public int getItemLayout() {
                            return R.layout.biz_disease_vote_item;
                        }

                        @Override
                        public int getCount() {
                            return articleInfo.labelList.size();
                        }

                        @Override
                        public void doItemAdapter(View view, final int position) {
                            TextView tvDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
                            TextView tvDiseaseNum = (TextView) view.findViewById(R.id.tv_disease_num);
                            tvDiseaseName.setText(articleInfo.labelList.get(position).labelDetail);
                            tvDiseaseNum.setText(articleInfo.labelList.get(position).voteCount);
                            // Label clicks only report the view to
                            // MobileDispatcher.monitorListener; they open nothing.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(view);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/knowledge/adapterItem/ArticleCommonSearchAdapter$ArticleViewHolder$1$1",
                                            "onClick", "onClick(Landroid/view/View;)V");
                                }
                            });
                        }

                    });

                    // When labels exist, tvVoteMore is not set directly in this branch; these two
                    // callbacks are what show or hide it.
                    voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore() {

                        @Override
                        public void onShow() {//显示
                            tvVoteMore.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onGone() {//隐藏
                            tvVoteMore.setVisibility(View.GONE);
                        }
                    });
                } else {
                    tvVoteMore.setVisibility(View.GONE);
                    voteList.setVisibility(View.GONE);
                    rlVote.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(articleInfo.title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(articleInfo.title);
            }

            if ("1".equals(articleInfo.isLatestArticle)) {
                tv_latest.setVisibility(View.VISIBLE);
            } else {
                tv_latest.setVisibility(View.GONE);
            }
            // The icon is made visible first, so a null or empty type keeps it shown; only a
            // non-empty type outside the listed codes hides it. Video has its own icon, the three
            // article codes share the picture icon, and audio and Q&A share the voice icon.
            iv_type.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(articleInfo.type)) {
                switch (articleInfo.type) {
                    case "5"://视频
                        iv_type.setVisibility(View.VISIBLE);
                        iv_type.setImageResource(R.drawable.icon_article_video);
                        break;
                    case "0"://文章
                    case "1":
                    case "2":
                        iv_type.setVisibility(View.VISIBLE);
                        iv_type.setImageResource(R.drawable.icon_article_pic);
                        break;
                    case "3"://音频
                        iv_type.setVisibility(View.VISIBLE);
                        iv_type.setImageResource(R.drawable.icon_article_voice);
                        break;
                    case "7"://问答
                        iv_type.setVisibility(View.VISIBLE);
                        iv_type.setImageResource(R.drawable.icon_article_voice);
                        break;
                    default:
                        iv_type.setVisibility(View.GONE);
                }
            }

            // A missing or zero comment count hides the label. Otherwise the count is formatted by
            // XString.changeCountString and the reviews suffix is added.
            if (TextUtils.isEmpty(articleInfo.commentCount) || "0".equals(articleInfo.commentCount)) {
                tvCommentNumber.setVisibility(View.GONE);
            } else {
                tvCommentNumber.setVisibility(View.VISIBLE);
                tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount) + "条评价");
            }
            // The verb depends on free/paid and type. Paid rows say purchased; free video says
            // watched, free audio or Q&A says listened, and anything else says read. With hits
            // empty or "0", a "none yet" form is used: free type "5" gives 暂无观看. With hits "1200"
            // on a paid row, the text is the formatted count plus 人已购买.
            StringBuilder hearCount = new StringBuilder();
            if (TextUtils.isEmpty(articleInfo.hits) || "0".equals(articleInfo.hits)) {
                if (articleInfo.isFree()) {
                    if ("5".equals(articleInfo.type)) {
                        hearCount.append("暂无" + "观看");
                    } else if ("3".equals(articleInfo.type) || "7".equals(articleInfo.type)) {
                        hearCount.append("暂无" + "收听");
                    } else {
                        hearCount.append("暂无" + "已读");
                    }
                } else {
                    hearCount.append("暂无" + "购买");
                }
            } else {
                if (articleInfo.isFree()) {
                    if ("5".equals(articleInfo.type)) {
                        hearCount.append(XString.changeCountString(articleInfo.hits) + "人已观看");
                    } else if ("3".equals(articleInfo.type) || "7".equals(articleInfo.type)) {
                        hearCount.append(XString.changeCountString(articleInfo.hits) + "人已收听");
                    } else {
                        hearCount.append(XString.changeCountString(articleInfo.hits) + "人已读");
                    }
                } else {
                    hearCount.append(XString.changeCountString(articleInfo.hits) + "人已购买");
                }
            }
            tvReadNum.setText(hearCount.toString());
            // The handler first reports the view to MobileDispatcher, then opens a screen by type.
            // It captures this row's entry, and a new listener replaces the old one on every bind,
            // so a recycled holder never opens a previous item.
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/knowledge/adapterItem/ArticleCommonSearchAdapter$ArticleViewHolder$3", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // A null type falls through to the default branch, like the icon code above.
                    switch (articleInfo.type == null ? "" : articleInfo.type) {
                        case "0"://文章
                        case "1":
                        case "2":
                            Intent intent = new Intent(activity, ArticleDetailActivity.class);
                            intent.putExtra("articleId", articleInfo.articleId);
                            // The doctor name is passed as the title. If doctorInfo is null, no
                            // title is passed.
                            intent.putExtra("title", articleInfo.doctorInfo != null ? articleInfo.doctorInfo.name : null);
                            activity.startActivity(intent);
                            break;
                        case "5"://视频
                            if (articleInfo.isFree()) {
                                if (videoSelected) {
                                    VideoArticleParameter parameter = new VideoArticleParameter();
                                    int nowPage = 1;
                                    // Finds this entry's page assuming 10 items per page, so index
                                    // 23 gives 23 / 10 + 1 = 3. The last match wins, and if
                                    // nothing matches the page stays 1.
                                    for (int i = 0; i < resultList.size(); i++) {
                                        if (resultList.get(i).articleId.equals(articleInfo.articleId)) {
                                            nowPage = i / 10 + 1;
                                        }
                                    }
                                    parameter.setNowPage("" + nowPage);
                                    // With videoSelected, the list screen gets code "35", the
                                    // search key and the computed page. Otherwise it gets code
                                    // "25" and empty strings.
                                    VideoListForTypeActivity.startActivity(activity, "35", mSearchKey, articleInfo.articleId, "", "", parameter);
                                } else {
                                    VideoListForTypeActivity.startActivity(activity, "25", "", articleInfo.articleId, "", "");
                                }
                            } else {
                                // Paid videos open the single video screen instead of the list.
                                VideoArticleActivity.startActivity(activity, articleInfo.articleId);
                            }
                            break;
                        case "3"://音频
                            AudioExplainActivity.startActivity(activity, articleInfo.articleId);
                            break;
                        case "7"://问答
                            QuestionAnswerActivity.startActivity(activity, articleInfo.articleId);
                            break;
                        default:
                            // Unknown or missing types show the low-version text instead of
                            // navigating.
                            ToastUtil.longShow(R.string.text_low_version);
                            break;
                    }
                }
            });
        }
    }


    /**
     * Stored only for callers through the getter and setter. The video click computes its own page
     * and does not read this field.
     */
    private String nowPage;

    public String getNowPage() {
        return nowPage;
    }

    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }
}
