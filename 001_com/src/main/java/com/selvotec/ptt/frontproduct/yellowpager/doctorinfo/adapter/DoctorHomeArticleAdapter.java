/*
 * Supplies the rows of a doctor's home-page article list to a list view, one recycled row per
 * article entity. getView inflates a row layout or reuses an existing one together with its
 * ViewHolder, hides the divider on the last row, and hands the entity to bindData. bindData fills
 * the title, a prefixed time, a read or listen count, the comment count, the positive rate with a
 * one-line flow of vote labels, a category or quote tag, and a paid badge. Rows are reused, so
 * each of these is set on both branches of its test to avoid showing a previous article's state.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorBasicInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：医生首页里的文章列表adapter
 */
public class DoctorHomeArticleAdapter extends BaseAdapter
{
    /**
     * Holds the caller's list by reference and reads it on every call; a null list counts as empty
     * in getCount.
     */
    private List<DoctorBasicInfoEntity.ContentEntity.ArticleListEntity> articleList;
    private Context context;

    public DoctorHomeArticleAdapter(Context context, List<DoctorBasicInfoEntity.ContentEntity.ArticleListEntity> articleList)
    {
        this.context = context;
        this.articleList = articleList;
    }
    @Override
    public int getCount()
    {
        // A null list gives zero rows, so the list view never calls getView and the unchecked
        // size() call there is not reached.
        return articleList == null ? 0 : articleList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // The position must be in range, because List.get throws for an index outside the list.
        return null == articleList ? null : articleList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is the entity's article id converted with Long.valueOf, or 0 when there is no
        // list.
        return null == articleList ? 0 : Long.valueOf(articleList.get(position).getArticleId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // The layout is inflated only when there is no recycled view, and its holder is stored as
        // the tag. A reused view returns that same holder, which is why bindData must overwrite
        // every field it touches.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.ptt_item_knwledge_two, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the last row hides its divider. For example, with five articles, position 4 hides
        // the line and positions 0 to 3 show it.
        if (position == articleList.size() - 1)
        {
            holder.line.setVisibility(View.GONE);
        } else
        {
            holder.line.setVisibility(View.VISIBLE);
        }
        final DoctorBasicInfoEntity.ContentEntity.ArticleListEntity articleListEntity = articleList.get(position);
        // A null entry skips binding, and the row keeps whatever its views already hold.
        if (articleListEntity != null)
        {
            bindData(articleListEntity, holder);
        }
        return convertView;
    }

    /**
     * Works only through the holder's views and the entity passed in. It is public, so it can also
     * be called outside getView, and it does nothing for a null entity.
     */
    public void bindData(final DoctorBasicInfoEntity.ContentEntity.ArticleListEntity articleListEntity, final ViewHolder holder)
    {
        if(articleListEntity != null){
            String title = articleListEntity.getTitle();
            // Size and typeface are reset on every bind, so a reused row always starts at 16dip
            // normal style.
            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (!StringUtils.isBlank(title))
            {
                holder.tvTitle.setText(title);
            } else
            {
                holder.tvTitle.setText("");
            }
            String ctime = articleListEntity.getCtime();
            boolean isQuote = articleListEntity.isQuote();
            // A blank time clears tvTime, so a recycled row keeps no time from the previous
            // article.
            if(!StringUtils.isBlank(ctime))
            {
                String ctimeStr;
                // A quote takes priority over the edit flag. With isQuote false and isEdit true,
                // the text becomes "更新于" followed by ctime; with isEdit false, it becomes "发表于"
                // followed by ctime.
                if(isQuote)
                {
                    ctimeStr = "引用于" + ctime;
                }
                else
                {
                    ctimeStr = (articleListEntity.isEdit()?"更新于":"发表于") + ctime;
                }
                holder.tvTime.setText(ctimeStr);
            }
            else
            {
                holder.tvTime.setText("");
            }

            // 收听数、阅读数的处理
            String readCount = articleListEntity.getReadCount();
            // Article type "3" uses listen or buy wording, and every other type uses read or buy
            // wording. Either way, a paid article ("1") says 购买.
            if ("3".equals(articleListEntity.getArticleType()))
            {
                // 收听数
                String payTip;
                if("1".equals(articleListEntity.isNeedPay))
                {
                    payTip = "购买";
                }
                else
                {
                    payTip = "收听";
                }
                // A blank count or "0" shows the 暂无 form. For example, a free type-3 article with
                // count "0" shows "暂无收听"; otherwise the count goes through
                // XString.changeCountString before the suffix is added.
                if (!StringUtils.isBlank(readCount) && !"0".equals(readCount))
                {
                    holder.tvReadNum.setText(XString.changeCountString(readCount) + "人已" + payTip);
                }
                else
                {
                    holder.tvReadNum.setText("暂无" + payTip);
                }
            }
            else
            {
                // 阅读数
                String payTip;
                if("1".equals(articleListEntity.isNeedPay))
                {
                    payTip = "购买";
                }
                else
                {
                    payTip = "已读";
                }
                if (!StringUtils.isBlank(readCount) && !"0".equals(readCount))
                {

                    holder.tvReadNum.setText(XString.changeCountString(readCount) + "人" + payTip);
                }
                else
                {
                    holder.tvReadNum.setText("暂无" + payTip);
                }
            }

            // An empty comment count clears the text; otherwise the formatted count is followed by
            // 条评价.
            if(TextUtils.isEmpty(articleListEntity.commentCount))
            {
                holder.tvCommentNumber.setText("");
            }
            else
            {
                holder.tvCommentNumber.setText(XString.changeCountString(articleListEntity.commentCount) + "条评价");
            }

            // The free and paid branches run the same steps. They differ only in the class string
            // passed to the monitor when a label is clicked.
            if(!"1".equalsIgnoreCase(articleListEntity.isNeedPay))//无需付费
            {
                // A positive rate counts as present when it is non-empty and not "-1". "-1" falls
                // through to the 暂无评价 state.
                if(!TextUtils.isEmpty(articleListEntity.positiveRate) && !"-1".equals(articleListEntity.positiveRate))
                {
                    holder.rlVote.setVisibility(View.VISIBLE);
                    holder.rlCount.setVisibility(View.VISIBLE);
                    holder.tvCommentNumber.setVisibility(View.VISIBLE);
                    // When a rate is present, the rate view is orange and 17dip; when it is
                    // absent, it is grey and 13dip. Both branches set color, size and text, so a
                    // reused row switches correctly.
                    holder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                    holder.tvCommentCount.setText(articleListEntity.positiveRate);
                    holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    // Labels are shown only when labelList has at least one entry. Old child views
                    // are removed before the new adapter is attached, and the flow is limited to
                    // one line.
                    if(articleListEntity.labelList != null && articleListEntity.labelList.size() > 0)
                    {
                        holder.rlVote.setVisibility(View.VISIBLE);
                        holder.voteList.setVisibility(View.VISIBLE);
                        holder.voteList.removeAllViews();
                        holder.voteList.setHorizontalSpacing(10);
                        holder.voteList.setVerticalSpacing(30);
                        holder.voteList.setMaxLines(1);
                        // The anonymous adapter reads labelList from the captured entity each time
                        // it is asked for the count or an item, rather than from a copy.
                        holder.voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter()
                        {
                            @Override
                            public int getItemLayout()
                            {
                                return R.layout.biz_disease_vote_item;
                            }

                            @Override
                            public int getCount()
                            {
                                return articleListEntity.labelList.size();
                            }

                            @Override
                            public void doItemAdapter(View itemView, int position)
                            {
                                TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
                                TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);
                                tvDiseaseName.setText(articleListEntity.labelList.get(position).labelDetail);
                                tvDiseaseNum.setText(articleListEntity.labelList.get(position).voteCount);
                                itemView.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // TODO 标签点击事件
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        // A label click does nothing more than pass the clicked
                                        // view, together with strings that identify this listener
                                        // and its method, to MobileDispatcher.monitorListener.
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/adapter/DoctorHomeArticleAdapter$1$1",
                                                "onClick", "onClick(Landroid/view/View;)V");
                                    }
                                });
                            }
                        });
                        // The flow layout calls onShow or onGone to decide whether tvVoteMore is
                        // visible, so that visibility follows the layout rather than being set
                        // directly here.
                        holder.voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore()
                        {
                            @Override
                            public void onShow()
                            {
                                holder.tvVoteMore.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onGone()
                            {
                                holder.tvVoteMore.setVisibility(View.GONE);
                            }
                        });
                    }
                    else  // 不显示拉票详情栏
                    {
                        // Without labels, only rlVote is hidden; voteList and tvVoteMore keep
                        // whatever state they had before.
                        holder.rlVote.setVisibility(View.GONE);
                    }
                }
                else  // 暂无评价
                {
                    holder.rlVote.setVisibility(View.GONE);
                    holder.rlCount.setVisibility(View.GONE);
                    holder.tvCommentNumber.setVisibility(View.GONE);
                    holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    holder.rlVote.setVisibility(View.GONE);
                    holder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
                    holder.tvCommentCount.setText("暂无评价");
                }
            } else // 付费文章
            {
                // This is the same rate and label logic as the free branch, applied to paid
                // articles.
                if(!TextUtils.isEmpty(articleListEntity.positiveRate) && !"-1".equals(articleListEntity.positiveRate))
                {
                    holder.rlVote.setVisibility(View.VISIBLE);
                    holder.rlCount.setVisibility(View.VISIBLE);
                    holder.tvCommentNumber.setVisibility(View.VISIBLE);
                    holder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                    holder.tvCommentCount.setText(articleListEntity.positiveRate);
                    holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    if(articleListEntity.labelList != null && articleListEntity.labelList.size() > 0)
                    {
                        holder.rlVote.setVisibility(View.VISIBLE);
                        holder.voteList.setVisibility(View.VISIBLE);
                        holder.voteList.removeAllViews();
                        holder.voteList.setHorizontalSpacing(10);
                        holder.voteList.setVerticalSpacing(30);
                        holder.voteList.setMaxLines(1);
                        holder.voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {
                            @Override
                            public int getItemLayout() {
                                return R.layout.biz_disease_vote_item;
                            }

                            @Override
                            public int getCount() {
                                return articleListEntity.labelList.size();
                            }

                            @Override
                            public void doItemAdapter(View itemView, int position) {
                                TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
                                TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);
                                tvDiseaseName.setText(articleListEntity.labelList.get(position).labelDetail);
                                tvDiseaseNum.setText(articleListEntity.labelList.get(position).voteCount);
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //TODO 标签点击事件
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        // This class string differs from the one in the free
                                        // branch, so the monitor can tell the two kinds of click
                                        // apart.
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/adapter/DoctorHomeArticleAdapter$3$1",
                                                "onClick", "onClick(Landroid/view/View;)V");
                                    }
                                });
                            }
                        });
                        holder.voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore() {
                            @Override
                            public void onShow() {
                                holder.tvVoteMore.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onGone() {
                                holder.tvVoteMore.setVisibility(View.GONE);
                            }
                        });
                    }
                    else  // 不显示拉票详情栏
                    {
                        holder.rlVote.setVisibility(View.GONE);
                    }
                }
                else  // 暂无评价
                {
                    // Hides the whole vote, count and comment-number area and shows a grey 暂无评价 in
                    // place of a rate.
                    holder.rlVote.setVisibility(View.GONE);
                    holder.rlCount.setVisibility(View.GONE);
                    holder.tvCommentNumber.setVisibility(View.GONE);
                    holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    holder.rlVote.setVisibility(View.GONE);
                    holder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
                    holder.tvCommentCount.setText("暂无评价");
                }
            }
            // A quote shows 引用文章 whatever the category is.
            String category = articleListEntity.getCategory();
            // A quote label takes priority over the category. A blank category clears
            // tvArticleKind on a recycled row.
            if(isQuote)
            {
                holder.tvArticleKind.setText("引用文章");
            }
            else if (!StringUtils.isBlank(category))
            {
                // A category longer than four characters is cut to its first three characters plus
                // "...". For example, "ABCDE" becomes "ABC...", while a four-character category is
                // shown whole.
                if(category.length() > 4)
                {
                    holder.tvArticleKind.setText(category.substring(0, 3)+"...");
                }
                else
                {
                    holder.tvArticleKind.setText(category);
                }
            }
            else
            {
                holder.tvArticleKind.setText("");
            }

            // 文章是否付费
            if("1".equals(articleListEntity.isNeedPay))
            {
                holder.tvNeedPay.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.tvNeedPay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the row's child views so that a reused row does not look them up again. The view
     * injector fills and clears these fields by the ids in the annotations.
     */
    static class ViewHolder
    {
        @InjectView(R.id.tv_title)
        TextViewTag tvTitle;
        @InjectView(R.id.ll_tv_parent)
        LinearLayout llTvParent;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_read_num)
        TextView tvReadNum;
        @InjectView(R.id.tv_tip)
        TextView tvTip;
        @InjectView(R.id.tv_comment_count)
        TextView tvCommentCount;//好评率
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
        @InjectView(R.id.tv_need_pay)//付费文章
        TextView tvNeedPay;
        @InjectView(R.id.tv_article_kind)//文章类型或者引用文章
        TextView tvArticleKind;
        @InjectView(R.id.tv_comment_number)//多少评价
        TextView tvCommentNumber;
        @InjectView(R.id.view_line)
        View line;

        /**
         * Fills every annotated field from the inflated row at once; a row layout without one of
         * these ids cannot build a holder.
         */
        ViewHolder(View root)
        {
            ButterKnife.inject(this, root);
        }
    }
}
