/*
 * A ListView adapter that draws one row per ArticleCommonEntity. getView inflates a row or reuses
 * a recycled one, then sets each part of the row from the entity: the doctor line, the pay badge,
 * the kind label, the rating and vote tags, the title, the latest marker, the type icon, the
 * comment count and the read count. A click on the content area calls the optional OnItemClick
 * first, then opens a screen chosen by the article's type string. setData, addData and clear
 * change the backing list and notify the list view.
 */
package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import org.apache.commons.lang.StringUtils;

public class ArticleCommonAdapter extends BaseAdapter {

    /**
     * Starts empty. setData swaps in the caller's own list object, and getData hands out this same
     * object.
     */
    private List<ArticleCommonEntity> articleCommonEntities = new ArrayList<>();
    private Activity activity;
    /**
     * Read only when a free video (type "5") is clicked. When it is null, the video list is opened
     * with the fixed from value "25" instead.
     */
    private VideoArticleParameter mVideoArticleParameter;
    /**
     * Defaults to false and is passed on unchanged to VideoListForTypeActivity.
     */
    private boolean isYellowPage;
    /**
     * Optional; when set, it is called on every content click, before any navigation.
     */
    private OnItemClick mOnItemClick;

    public void setOnItemCLick(OnItemClick onItemCLick) {
        mOnItemClick = onItemCLick;
    }

    public interface OnItemClick {
        void onClick();
    }

    public ArticleCommonAdapter(Activity activity) {
        this.activity = activity;
    }

    public ArticleCommonAdapter(Activity activity, VideoArticleParameter videoArticleParameter) {
        this.activity = activity;
        mVideoArticleParameter = videoArticleParameter;
    }

    //  isYellowPage：是否为黄页
    public ArticleCommonAdapter(Activity activity, boolean isYellowPage) {
        this.activity = activity;
        this.isYellowPage = isYellowPage;
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it are only redrawn after a
     * notify call.
     */
    public List<ArticleCommonEntity> getData() {
        return articleCommonEntities;
    }

    @Override
    public int getCount() {
        return articleCommonEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return articleCommonEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout_* attributes of the row's root are not
            // applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.ptt_item_article_common, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Read once per bind. The click listeners below capture this entity, so each listener acts
        // on the article the row currently shows.
        ArticleCommonEntity articleInfo = articleCommonEntities.get(position);
        // Without doctorInfo the text is cleared, so a recycled row does not keep the previous
        // article's doctor text.
        if (articleInfo.doctorInfo != null) {
            StringBuilder doctorMsgBuilder = new StringBuilder();
            // For example, name "Ab", grade "G", hospital "H" and faculty "F" give "Ab  G  H  F",
            // with two spaces between the parts.
            doctorMsgBuilder.append(articleInfo.doctorInfo.name).append("  ")
                    .append(articleInfo.doctorInfo.grade).append("  ")
                    .append(articleInfo.doctorInfo.hospital).append("  ")
                    .append(articleInfo.doctorInfo.faculty);
            SpannableString string = new SpannableString(doctorMsgBuilder.toString());
            // Colours the name part, chars 0 to 2 in the example, dark grey.
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    0,
                    articleInfo.doctorInfo.name.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Starts at name length + 1, which is 3 in the example. This is the second of the two
            // spaces, and the span runs to the end of the text in the lighter grey.
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")),
                    articleInfo.doctorInfo.name.length() + 1,
                    doctorMsgBuilder.toString().length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            viewHolder.tvDoctorInfo.setText(string);
        } else {
            viewHolder.tvDoctorInfo.setText("");
        }
        if (articleInfo.isFree()) {
            viewHolder.ivPay.setVisibility(View.GONE);
        } else {
            viewHolder.ivPay.setVisibility(View.VISIBLE);
        }
        // A quote takes precedence over a category. Either one hides the doctor line and shows the
        // kind label instead; the doctor text set above stays but is not visible.
        if (articleInfo.isQuote()) {
            viewHolder.tvDoctorInfo.setVisibility(View.GONE);
            viewHolder.tv_article_kind.setVisibility(View.VISIBLE);
            viewHolder.tv_article_kind.setText("引用文章");
        } else if (!StringUtils.isBlank(articleInfo.category)) {
            viewHolder.tvDoctorInfo.setVisibility(View.GONE);
            viewHolder.tv_article_kind.setVisibility(View.VISIBLE);
            viewHolder.tv_article_kind.setText(articleInfo.category);
        } else {
            viewHolder.tvDoctorInfo.setVisibility(View.VISIBLE);
            viewHolder.tv_article_kind.setVisibility(View.GONE);
        }
        // An empty rate, "-1" or "0%" counts as no rating, and all rating and vote views are
        // hidden together.
        if (TextUtils.isEmpty(articleInfo.positiveRate) ||
                "-1".equals(articleInfo.positiveRate) ||
                "0%".equals(articleInfo.positiveRate)) {
            viewHolder.tvVoteMore.setVisibility(View.GONE);
            viewHolder.tvCommentCount.setVisibility(View.GONE);
            viewHolder.tv_tip.setVisibility(View.GONE);
            viewHolder.voteList.setVisibility(View.GONE);
            viewHolder.rlVote.setVisibility(View.GONE);
        } else {
            // Paid articles show the rate and its tip; free ones hide both.
            if (articleInfo.isFree()) {
                viewHolder.tvCommentCount.setVisibility(View.GONE);
                viewHolder.tv_tip.setVisibility(View.GONE);
            } else {
                viewHolder.tvCommentCount.setVisibility(View.VISIBLE);
                viewHolder.tv_tip.setVisibility(View.VISIBLE);
            }
            viewHolder.tvCommentCount.setText(articleInfo.positiveRate);
            if (articleInfo.labelList != null && articleInfo.labelList.size() > 0) {
                viewHolder.rlVote.setVisibility(View.VISIBLE);
                viewHolder.voteList.setVisibility(View.VISIBLE);
                //清空旧标签
                viewHolder.voteList.removeAllViews();
                //标签之间横向距离
                viewHolder.voteList.setHorizontalSpacing(10);
                //标签之间纵向距离
                viewHolder.voteList.setVerticalSpacing(30);
                //最大行数
                viewHolder.voteList.setMaxLines(1);
                // The flow layout uses this adapter to inflate one biz_disease_vote_item per label
                // and fill it with the label text and its vote count.
                viewHolder.voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {
                    @Override
                    public int getItemLayout() {
                        return R.layout.biz_disease_vote_item;
                    }


                    @Override
                    public int getCount() {
                        return articleInfo.labelList.size();
                    }

                    @Override
                    public void doItemAdapter(View itemView, int position) {
                        TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
                        TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);
                        tvDiseaseName.setText(articleInfo.labelList.get(position).labelDetail);
                        tvDiseaseNum.setText(articleInfo.labelList.get(position).voteCount);
                        // A tag click only reports to MobileDispatcher; it does not navigate.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/knowledge/adapterItem/ArticleCommonAdapter$1$1", "onClick",
                                        "onClick(Landroid/view/View;)V");
                            }
                        });

                    }
                });
                // A final copy of the holder, so the anonymous callback below can capture it.
                final ViewHolder finalViewHolder = viewHolder;
                // The flow layout decides when to call onShow or onGone. These callbacks only
                // toggle the "more" view for this row.
                viewHolder.voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore() {
                    @Override
                    public void onShow() {
                        finalViewHolder.tvVoteMore.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onGone() {
                        finalViewHolder.tvVoteMore.setVisibility(View.GONE);
                    }
                });
            } else {
                // With no labels, the vote views are hidden, but tvCommentCount and tv_tip keep
                // the visibility set above.
                viewHolder.tvVoteMore.setVisibility(View.GONE);
                viewHolder.voteList.setVisibility(View.GONE);
                viewHolder.rlVote.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(articleInfo.title)) {
            viewHolder.tvTitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(articleInfo.title);
        }
        // Only the exact string "1" marks an article as latest.
        if ("1".equals(articleInfo.isLatestArticle)) {
            viewHolder.tv_latest.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_latest.setVisibility(View.GONE);
        }

        // Types "0", "1" and "2" get the picture icon, "3" and "7" the voice icon, and "5" the
        // video icon. Any other type hides the icon.
        viewHolder.iv_type.setVisibility(View.VISIBLE);
        switch (articleInfo.type) {
            case "0":
            case "1":
            case "2":
                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_type.setImageResource(R.drawable.icon_article_pic);
                break;
            case "3":
                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_type.setImageResource(R.drawable.icon_article_voice);
                break;
            case "5":
                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_type.setImageResource(R.drawable.icon_article_video);
                break;
            case "7":
                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_type.setImageResource(R.drawable.icon_article_voice);
                break;
            default:
                viewHolder.iv_type.setVisibility(View.GONE);
                break;
        }
        // A count that is empty or "0" hides the label. Otherwise the text is the count formatted
        // by XString.changeCountString, followed by "条评价".
        if (TextUtils.isEmpty(articleInfo.commentCount) || "0".equals(articleInfo.commentCount)) {
            viewHolder.tvCommentNumber.setVisibility(View.GONE);
        } else {
            viewHolder.tvCommentNumber.setVisibility(View.VISIBLE);
            viewHolder.tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount) + "条评价");
        }
        // The wording depends on three things: whether there are hits, free or paid, and the type.
        // For example, free type "3" with hits "0" gives "暂无收听". A paid article with hits "120"
        // gives changeCountString("120") followed by "人已购买", whatever its type.
        StringBuilder hearCount = new StringBuilder();
        if (TextUtils.isEmpty(articleInfo.hits) || "0".equals(articleInfo.hits)) {
            if (articleInfo.isFree()) {
                if ("5".equals(articleInfo.type)) {
                    hearCount.append("暂无观看");
                } else if ("3".equals(articleInfo.type) || "7".equals(articleInfo.type)) {
                    hearCount.append("暂无收听");
                } else {
                    hearCount.append("暂无已读");
                }
            } else {
                hearCount.append("暂无购买");
            }
        } else {
            if (articleInfo.isFree()) {
                if ("5".equals(articleInfo.type)) {
                    hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已观看");
                } else if ("3".equals(articleInfo.type) || "7".equals(articleInfo.type)) {
                    hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已收听");
                } else {
                    hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已读");
                }
            } else {
                hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
            }
        }

        viewHolder.tvReadNum.setText(hearCount.toString());
        // Set again on every bind, so a recycled row never keeps the previous article's click
        // target.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/ArticleCommonAdapter$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (null != mOnItemClick) {
                    mOnItemClick.onClick();
                }
                // Uses the same type strings as the icon switch. Types "0", "1" and "2" open the
                // article detail, "3" the audio explanation, "7" the question answer screen, and
                // "5" one of two video screens.
                switch (articleInfo.type) {
                    case "0":
                    case "1":
                    case "2":
                        Intent intent = new Intent(activity, ArticleDetailActivity.class);
                        intent.putExtra("articleId", articleInfo.articleId);
                        // Passes the doctor's name as the title, or null when the article has no
                        // doctorInfo.
                        intent.putExtra("title", articleInfo.doctorInfo == null ? null : articleInfo.doctorInfo.name);
                        activity.startActivity(intent);
                        break;
                    case "5": {
                        // A free video opens the video list for its type; a paid video opens
                        // VideoArticleActivity.
                        if (articleInfo.isFree()) {
                            if (null != mVideoArticleParameter) {
                                // Writes this article's rank into the shared parameter object.
                                // Each click overwrites the rank left by the previous one.
                                mVideoArticleParameter.setRank(articleInfo.rank);
                                VideoListForTypeActivity.startActivity(activity, mVideoArticleParameter.getFrom(), "",
                                        articleInfo.articleId, "", "", mVideoArticleParameter, isYellowPage);
                            } else {
                                VideoListForTypeActivity.startActivity(activity, "25", "",
                                        articleInfo.articleId, "", "", isYellowPage);
                            }
                        } else {
                            VideoArticleActivity.startActivity(activity, articleInfo.articleId);
                        }
                        break;
                    }
                    case "3":
                        AudioExplainActivity.startActivity(activity, articleInfo.articleId);
                        break;
                    case "7":
                        QuestionAnswerActivity.startActivity(activity, articleInfo.articleId);
                        break;
                    default:
                        // Types this switch does not handle show the low-version toast instead of
                        // opening a screen.
                        ToastUtil.longShow(R.string.text_low_version);
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Keeps the given list by reference, so later addData or clear calls change the caller's list
     * too.
     */
    public void setData(ArrayList<ArticleCommonEntity> dataList) {
        articleCommonEntities = dataList;
        notifyDataSetInvalidated();
    }

    /**
     * Creates an empty list first if the current one is null, then appends. notifyDataSetChanged
     * redraws the rows without invalidating the list.
     */
    public void addData(ArrayList<ArticleCommonEntity> dataList) {
        if (articleCommonEntities == null) {
            articleCommonEntities = new ArrayList<ArticleCommonEntity>();
        }
        articleCommonEntities.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, which also empties any list passed earlier to setData.
     */
    public void clear() {
        if (articleCommonEntities != null) {
            articleCommonEntities.clear();
        }
        notifyDataSetInvalidated();
    }

    /**
     * Created once per inflated row and stored as its tag, so recycled rows skip the view lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;

        @InjectView(R.id.iv_pay)
        View ivPay;

        @InjectView(R.id.tv_doctor_info)
        TextView tvDoctorInfo;

        @InjectView(R.id.tv_latest)
        TextView tv_latest;

        @InjectView(R.id.iv_type)
        ImageView iv_type;

        @InjectView(R.id.tv_read_num)
        TextView tvReadNum;

        @InjectView(R.id.tv_tip)
        TextView tv_tip;

        @InjectView(R.id.tv_comment_count)
        TextView tvCommentCount;

        @InjectView(R.id.tv_vote_more)
        TextView tvVoteMore;

        @InjectView(R.id.disease_vote_list)
        SpDiseaseFlowLayout voteList;

        @InjectView(R.id.rl_vote)
        RelativeLayout rlVote;

        @InjectView(R.id.tv_comment_number)
        TextView tvCommentNumber;

        @InjectView(R.id.ll_content)
        View ll_content;

        @InjectView(R.id.tv_article_kind)
        TextView tv_article_kind;

        ViewHolder(View view) {
            // Fills every field listed above. The fields must be filled before getView reads them.
            ButterKnife.inject(this, view);
        }
    }
}
