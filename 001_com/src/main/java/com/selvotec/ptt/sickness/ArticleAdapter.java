/*
 * Fills list rows from DiseaseBaseEntity.ArticleEntity items and reuses each row's ViewHolder
 * through the view tag. getView inflates or recycles a row, hides the divider on the last row, and
 * passes the entity to bindData. bindData writes the doctor line, the media tag and read count,
 * the rating and vote labels, and the title. Rows are recycled, so each branch sets the visibility
 * of the views it may change, which keeps an earlier item's state from showing through. The title
 * is set once at bind time and again in a one-shot pre-draw listener, once the row's width is
 * known.
 */
package com.selvotec.ptt.sickness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter
{
    /**
     * After construction this field refers to the caller's list itself, not a copy. Later changes
     * to that list show up after notifyDataSetChanged, and a null list makes getCount throw.
     */
    private List<DiseaseBaseEntity.ArticleEntity> mList = new ArrayList<>();
    private Context mContext;

    public ArticleAdapter(Context context, List<DiseaseBaseEntity.ArticleEntity> articleList) {
        mContext = context;
        mList.clear();
        mList = articleList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle. Its holder is stored as the
        // tag so a recycled row can skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ptt_item_knwledge_default, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The else branch matters: a recycled view that was last before must get its divider back
        // when it is reused higher up.
        if (position == mList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        bindData(mList.get(position), holder);
        return convertView;
    }

    private void bindData(final DiseaseBaseEntity.ArticleEntity contentEntity, final ViewHolder holder) {
        // 医生信息
        StringBuilder doctorMsgBuilder = new StringBuilder();
        // Builds "name  grade hospital". For example, with a name "AB", grade "X" and hospital
        // "Y", the text is "AB  X Y" and the name length L is 2.
        doctorMsgBuilder.append(contentEntity.getDoctorName()).append("  ").append(contentEntity.grade)
                .append(" ").append(contentEntity.hospital);
        SpannableString string = new SpannableString(doctorMsgBuilder.toString());
        // Characters [0, L) get the dark color and bold style. With the example, that is "AB".
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                0, contentEntity.getDoctorName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, contentEntity.getDoctorName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The gray span starts at L+1, skipping the first of the two spaces, and runs to the end.
        // With the example, that is [3, 7).
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")),
                contentEntity.getDoctorName().length() + 1, doctorMsgBuilder.toString().length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.tvDoctorInfo.setText(string);
        String tip;
        // Article type "5" gets the video icon and type "3" the gray voice icon. Both show the
        // duration and a count label whose suffix depends on isFree. Any other type hides the tag.
        if ("5".equals(contentEntity.getArticleType())) {
            holder.tvTagVoice.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_type_video);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to
            // the drawable's intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.tvTagVoice.setCompoundDrawables(drawable, null, null, null);
            // duration is parsed as seconds and shown as mm:ss by getTimeFormat.
            holder.tvTagVoice.setText(getTimeFormat(Str.toInt(contentEntity.duration)));
            if(contentEntity.isFree()){
                tip = mContext.getResources().getString(R.string.video_article_play);
            }else{
                tip = "购买";
            }
            // A read count that is empty or exactly "0" gets the fixed "none yet" text plus the
            // tip. Otherwise the formatted count is shown with the tip.
            if (!TextUtils.isEmpty(contentEntity.getReadCount()) && !"0".equals(contentEntity.getReadCount())) {
                holder.tvReadNum.setText(XString.changeCountString(contentEntity.getReadCount()) + "人已" + tip);
            } else {
                holder.tvReadNum.setText("暂无" + tip);
            }
        } else if ("3".equals(contentEntity.getArticleType())) {
            holder.tvTagVoice.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.voice_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.tvTagVoice.setCompoundDrawables(drawable, null, null, null);
            holder.tvTagVoice.setText(getTimeFormat(Str.toInt(contentEntity.duration)));
            if(contentEntity.isFree()){
                tip = "收听";
            }else{
                tip = "购买";
            }
            if (!TextUtils.isEmpty(contentEntity.getReadCount()) && !"0".equals(contentEntity.getReadCount())) {
                holder.tvReadNum.setText(XString.changeCountString(contentEntity.getReadCount()) + "人已" + tip);
            } else {
                holder.tvReadNum.setText("暂无" + tip);
            }
        } else {
            // For other article types, the wording depends only on whether the article is free and
            // whether the count is empty or "0".
            holder.tvTagVoice.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(contentEntity.getReadCount()) && !"0".equals(contentEntity.getReadCount())) {
                if(contentEntity.isFree()) {
                    holder.tvReadNum.setText(XString.changeCountString(contentEntity.getReadCount()) + "人已读");
                }else{
                    holder.tvReadNum.setText(XString.changeCountString(contentEntity.getReadCount()) + "人已购买");
                }
            } else {
                if(contentEntity.isFree()) {
                    holder.tvReadNum.setText("暂无已读");
                }else{
                    holder.tvReadNum.setText("暂无购买");
                }
            }
        }

        // 评价和标签
        final List<Integer> drawableIds = new ArrayList<>();
        // drawableIds stays empty for free articles and gets the pay tag icon for paid ones. The
        // title and the pre-draw listener below both read this list.
        if (contentEntity.isFree()) {
            // An empty rating or "-1" hides the rating and vote areas and shows a small gray
            // placeholder. The text size and color are set each time because a recycled row may
            // still carry the 17dip orange style.
            if (TextUtils.isEmpty(contentEntity.positiveRate) || "-1".equals(contentEntity.positiveRate)) {
                holder.rlCount.setVisibility(View.GONE);
                holder.rlVote.setVisibility(View.GONE);
                holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                holder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
                holder.tvCommentCount.setText("暂无评价");
                holder.tvCommentNumber.setVisibility(View.GONE);
                holder.voteList.setVisibility(View.GONE);
                holder.tvVoteMore.setVisibility(View.GONE);
            } else {
                holder.rlCount.setVisibility(View.VISIBLE);
                holder.tvCommentNumber.setVisibility(View.VISIBLE);
                holder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                holder.tvCommentCount.setText(contentEntity.positiveRate);
                holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                // Vote labels appear only when labelList has at least one entry. A null or empty
                // list takes the else branch, which hides every vote view.
                if (contentEntity.labelList != null && contentEntity.labelList.size() > 0) {
                    holder.rlVote.setVisibility(View.VISIBLE);
                    holder.voteList.setVisibility(View.VISIBLE);
                    // The flow layout is cleared before a new adapter is set, so labels from the
                    // previous item on this recycled row are not kept.
                    holder.voteList.removeAllViews();
                    holder.voteList.setHorizontalSpacing(10);
                    holder.voteList.setVerticalSpacing(30);
                    // Labels are limited to one line. The callback set below shows or hides
                    // tvVoteMore depending on what the flow layout reports.
                    holder.voteList.setMaxLines(1);
                    holder.voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {
                        @Override
                        public int getItemLayout() {
                            return R.layout.biz_disease_vote_item;
                        }

                        @Override
                        public int getCount() {
                            return contentEntity.labelList.size();
                        }

                        @Override
                        public void doItemAdapter(View itemView, final int position) {
                            TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
                            TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);
                            tvDiseaseName.setText(contentEntity.labelList.get(position).labelDetail);
                            tvDiseaseNum.setText(contentEntity.labelList.get(position).voteCount);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The click only passes the clicked view, together with fixed
                                    // class, method and signature strings, to
                                    // MobileDispatcher.monitorListener. Nothing else happens on
                                    // the click.
                                    List<Object> list = new ArrayList<>();
                                    list.add(view);
                                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/sickness/ArticleAdapter$1$1",
                                            "onClick", "onClick(Landroid/view/View;)V");
                                }
                            });
                        }
                    });
                    // The callbacks capture this holder, so they toggle the "more" view of the row
                    // being bound.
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
                } else {
                    holder.tvVoteMore.setVisibility(View.GONE);
                    holder.voteList.setVisibility(View.GONE);
                    holder.rlVote.setVisibility(View.GONE);
                }
            }
        } else {
            // Paid articles follow the same rating and vote rules as free ones. The only
            // difference is the pay tag icon added here for the title.
            drawableIds.add(R.drawable.pay_tag_icon);
            if (TextUtils.isEmpty(contentEntity.positiveRate) || "-1".equals(contentEntity.positiveRate)) {
                holder.rlCount.setVisibility(View.GONE);
                holder.rlVote.setVisibility(View.GONE);
                holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                holder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
                holder.tvCommentCount.setText("暂无评价");
                holder.tvCommentNumber.setVisibility(View.GONE);
                holder.voteList.setVisibility(View.GONE);
                holder.tvVoteMore.setVisibility(View.GONE);
            } else {
                holder.rlCount.setVisibility(View.VISIBLE);
                holder.tvCommentNumber.setVisibility(View.VISIBLE);
                holder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                holder.tvCommentCount.setText(contentEntity.positiveRate);
                holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                if (contentEntity.labelList != null && contentEntity.labelList.size() > 0) {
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
                            return contentEntity.labelList.size();
                        }

                        @Override
                        public void doItemAdapter(View itemView, final int position) {
                            TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
                            TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);
                            tvDiseaseName.setText(contentEntity.labelList.get(position).labelDetail);
                            tvDiseaseNum.setText(contentEntity.labelList.get(position).voteCount);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(view);
                                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/sickness/ArticleAdapter$3$1",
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
                } else {
                    holder.tvVoteMore.setVisibility(View.GONE);
                    holder.voteList.setVisibility(View.GONE);
                    holder.rlVote.setVisibility(View.GONE);
                }
            }
        }
        // An empty count clears the text explicitly so a recycled row does not keep the previous
        // item's count.
        if (TextUtils.isEmpty(contentEntity.commentCount)) {
            holder.tvCommentNumber.setText("");
        } else {
            holder.tvCommentNumber.setText(XString.changeCountString(contentEntity.commentCount) + "条评价");
        }


        // 标题
        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Size and typeface are reset on every bind because rows are recycled.
        holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The trailing space separates the title from the tag drawables that setTextTag receives.
        // With an empty list, as for free articles, no tag is passed.
        holder.tvTitle.setTextTag(contentEntity.getTitle() + " ", 1, drawableIds);

        // Once laid out, show the separate pay icon instead of the inline tag when the title runs past two lines
        ViewTreeObserver viewTreeObserver = holder.tvTitle.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The width is measured with the title's paint on a single line, so the
                        // result can be compared with the parent width to estimate the number of
                        // lines.
                        float tvWidth = holder.tvTitle.getPaint().measureText(contentEntity.getTitle());
                        float parentWidth = holder.llTvParent.getWidth();
                        int dip2px = Eutils.dip2px(36);
                        float totalWidth = tvWidth + dip2px;
                        // When dip2px(36) returns more than 72 pixels, 60 more are added. For
                        // example, a return of 108 gives a ratio of 3, so the total is the text
                        // width plus 168.
                        if (dip2px / 36.0 > 2) {
                            totalWidth += 60;
                        }
                        if (!contentEntity.isFree()) {
                            // The title is treated as longer than two lines when the total exceeds
                            // twice the parent width. For example, with a parent of 500 and a text
                            // width of 900 at ratio 3, 1068 > 1000, so the separate pay icon is
                            // shown and the title is plain text.
                            if (totalWidth > parentWidth * 2) {
                                holder.ivPay.setVisibility(View.VISIBLE);
                                holder.tvTitle.setText(contentEntity.getTitle());
                            } else {
                                holder.ivPay.setVisibility(View.GONE);
                                holder.tvTitle.setTextTag(contentEntity.getTitle() + " ", 1, drawableIds);
                            }
                        } else {
                            holder.tvTitle.setText(contentEntity.getTitle());
                            holder.ivPay.setVisibility(View.GONE);
                        }
                        // The listener removes itself after the first pass so the title is not
                        // rewritten on every frame. Returning true lets this frame be drawn.
                        holder.tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
    }

    /**
     * Converts seconds to mm:ss with zero padding. For example, 125 gives minute 2 and second 5,
     * so "02:05". Minutes are not capped, so 6000 gives "100:00".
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
        // The StringBuffer is returned directly as the CharSequence for setText.
        return curTimeBuffer;
    }

    /**
     * Keeps the views of one row so recycled rows skip the id lookups. Every field is filled when
     * the holder is constructed.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextViewTag tvTitle;
        @InjectView(R.id.iv_pay)
        ImageView ivPay;
        @InjectView(R.id.ll_tv_parent)
        LinearLayout llTvParent;
        @InjectView(R.id.tv_doctor_info)
        TextView tvDoctorInfo;
        @InjectView(R.id.tv_tag_voice)
        TextView tvTagVoice;
        @InjectView(R.id.tv_read_num)
        TextView tvReadNum;
        @InjectView(R.id.tv_tip)
        TextView tvTip;

        @InjectView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @InjectView(R.id.tv_comment_status)
        TextView tvCommentStatus;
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
        @InjectView(R.id.view_line)
        View line;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
