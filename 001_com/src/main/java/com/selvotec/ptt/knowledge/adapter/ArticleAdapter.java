/*
 * Feeds a list of sound article entries into a list widget, one recycled row per entry. getView
 * inflates a row only when no convertView is offered, and otherwise reuses the ViewHolder stored
 * in the view's tag. It then fills the doctor line, rating block, label flow layout, title and
 * read or purchase count from the entry's fields. Many visibilities are set explicitly, since a
 * reused row keeps whatever the previous entry left. The title is set twice: once at once, and
 * again in a one-shot pre-draw listener that uses the measured parent width to choose between the
 * tagged title and the separate ivPay image.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.entity.SoundArticleListInfo;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {

    /**
     * Context used for inflating rows, held for the adapter's lifetime.
     */
    private Activity activity;

    /**
     * Starts empty, so getCount stays 0 until setSoundArticleList fills it.
     */
    private List<SoundArticleListInfo> soundArticleList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, then asks attached views to rebuild their rows from
     * it.
     */
    public void setSoundArticleList(List<SoundArticleListInfo> soundArticleList) {
        this.soundArticleList = soundArticleList;
        notifyDataSetChanged();
    }

    public ArticleAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return soundArticleList.size();
    }

    @Override
    public Object getItem(int position) {
        return soundArticleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. The new row stores its holder as
        // a tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ptt_item_knwledge_default, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SoundArticleListInfo articleInfo = soundArticleList.get(position);
        if (articleInfo != null) {
            StringBuilder doctorMsgBuilder = new StringBuilder();
            // Builds name, two spaces, grade, one space, hospital; the span offsets below depend
            // on this exact spacing.
            doctorMsgBuilder.append(articleInfo.doctorName).append("  ").append(articleInfo.doctorGrade).append(" ").append(articleInfo.hospital);
            SpannableString string = new SpannableString(doctorMsgBuilder.toString());
            // Example: name "Li", grade "A", hospital "H" gives "Li  A H" of length 7. Characters
            // 0 to 2 get the first colour and bold, and the second colour runs from index 3, the
            // second space, to 7.
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, articleInfo.doctorName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            string.setSpan(new StyleSpan(Typeface.BOLD), 0, articleInfo.getDoctorName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), articleInfo.doctorName.length() + 1, doctorMsgBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            viewHolder.tvDoctorInfo.setText(string);
        }

        // An empty commentCount clears the text, so a recycled row does not keep the previous
        // entry's number.
        if (!TextUtils.isEmpty(articleInfo.commentCount)) {
            viewHolder.tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount) + "条评价");
        } else {
            viewHolder.tvCommentNumber.setText("");
        }
        final List<Integer> drawableIds = new ArrayList<>();
        // drawableIds stays empty on this path, so the title gets no tag drawable here.
        if (!articleInfo.getIsFree()) {
            viewHolder.rlVote.setVisibility(View.GONE);
            /**
             * 付费列表Item
             */
            if (!TextUtils.isEmpty(articleInfo.positiveRate) && !"-1".equals(articleInfo.positiveRate) && !"0".equals(articleInfo.commentCount)) {
                // A rating counts as present only when positiveRate is non-empty and not "-1", and
                // commentCount is not "0". Then the rate shows in the 17dp style; otherwise a 13dp
                // placeholder replaces it and the count block is hidden.
                viewHolder.rlCount.setVisibility(View.VISIBLE);
                viewHolder.tvCommentNumber.setVisibility(View.VISIBLE);
                viewHolder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                viewHolder.tvCommentCount.setText(articleInfo.positiveRate);
                viewHolder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            } else {
                viewHolder.tvCommentNumber.setVisibility(View.GONE);
                viewHolder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                viewHolder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
                viewHolder.tvCommentCount.setText("暂无评价");
                viewHolder.voteList.setVisibility(View.GONE);
                viewHolder.rlCount.setVisibility(View.GONE);
            }

        } else {
            /**
             * 免费列表Item
             */
            viewHolder.rlCount.setVisibility(View.VISIBLE);
            // Same rating test as above, but here the count block always stays visible. The vote
            // row shows only when a rating and at least one label are both present.
            if (!TextUtils.isEmpty(articleInfo.positiveRate) && !"-1".equals(articleInfo.positiveRate) && !"0".equals(articleInfo.commentCount)) {
                viewHolder.tvCommentNumber.setVisibility(View.VISIBLE);
                viewHolder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                viewHolder.tvCommentCount.setText(articleInfo.positiveRate);
                viewHolder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                if (articleInfo.labelList != null && articleInfo.labelList.size() > 0) {
                    viewHolder.rlVote.setVisibility(View.VISIBLE);
                    viewHolder.voteList.setVisibility(View.VISIBLE);
                    // Clears label views left from the entry this row showed before.
                    viewHolder.voteList.removeAllViews();
                    viewHolder.voteList.setHorizontalSpacing(10);
                    viewHolder.voteList.setVerticalSpacing(30);
                    // Labels are limited to one line. The ISetArrowAndMore callback set below
                    // shows tvVoteMore on onShow and hides it on onGone, as the flow layout
                    // reports.
                    viewHolder.voteList.setMaxLines(1);
                    viewHolder.voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {
                        @Override
                        public int getItemLayout() {
                            return R.layout.biz_disease_vote_item;
                        }

                        @Override
                        public int getCount() {
                            // Counts and items come from the captured entry's labelList, already
                            // checked to be non-empty.
                            return articleInfo.labelList.size();
                        }

                        @Override
                        public void doItemAdapter(View view, int position) {
                            TextView tvDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
                            TextView tvDiseaseNum = (TextView) view.findViewById(R.id.tv_disease_num);
                            tvDiseaseName.setText(articleInfo.labelList.get(position).labelDetail);
                            tvDiseaseNum.setText(articleInfo.labelList.get(position).voteCount);
                            // A click on a label only passes the clicked view, wrapped in a list,
                            // to MobileDispatcher.monitorListener along with this listener's class
                            // and method names.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(view);
                                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/adapter/ArticleAdapter$1$1", "onClick", "onClick(Landroid/view/View;)V");
                                }
                            });
                        }

                    });
                    // viewHolder is assigned on two paths, so it is not effectively final; this
                    // final copy lets the anonymous callback capture it.
                    final ViewHolder holder = viewHolder;
                    viewHolder.voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore() {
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
                    // No labels: hide the whole vote row, including the "more" text an earlier
                    // entry may have shown.
                    viewHolder.tvVoteMore.setVisibility(View.GONE);
                    viewHolder.voteList.setVisibility(View.GONE);
                    viewHolder.rlVote.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvCommentNumber.setVisibility(View.GONE);

                viewHolder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                viewHolder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
                viewHolder.tvCommentCount.setText("暂无评价");
                viewHolder.voteList.setVisibility(View.GONE);
            }
            // Only entries whose getIsFree() is true pass pay_tag_icon to the title tag.
            drawableIds.add(R.drawable.pay_tag_icon);
        }
        // Sets the tagged title right away so the row has text before it is measured.
        viewHolder.tvTitle.setTextTag(articleInfo.title + " ", 1, drawableIds);
        final ViewHolder holder = viewHolder;
        // Runs just before the next draw, when llTvParent has its laid-out width. It removes
        // itself after one run so it does not fire on every frame.
        viewHolder.tvTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                float textWidth = holder.tvTitle.getPaint().measureText(articleInfo.title);
                float allwidth = holder.llTvParent.getWidth();
                int marginRigth = Eutils.dip2px(36);
                // Example: if dip2px(36) returns 108, then 108 / 36.0 = 3 is above 2, so 108 + 60
                // = 168 is added to the text width. If it returns 72, 2 is not above 2, so only 72
                // is added.
                if (marginRigth / 36.0 > 2) {
                    textWidth = textWidth + marginRigth + 60;
                } else {
                    textWidth = textWidth + marginRigth;
                }

                if (!articleInfo.getIsFree()) {
                    // Example: with a parent width of 500, a padded width of 1100 exceeds 1000, so
                    // the plain title is set and ivPay shows. At 900 the tagged title is used and
                    // ivPay hides.
                    if (textWidth > allwidth * 2) {
                        holder.ivPay.setVisibility(View.VISIBLE);
                        holder.tvTitle.setText(articleInfo.title);
                    } else {
                        holder.ivPay.setVisibility(View.GONE);
                        holder.tvTitle.setTextTag(articleInfo.title + " ", 1, drawableIds);
                    }
                } else {
                    holder.tvTitle.setText(articleInfo.title);
                    holder.ivPay.setVisibility(View.GONE);
                }
                holder.tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current draw go ahead with the updated text.
                return true;
            }
        });
        StringBuilder hearCount = new StringBuilder();
        // A missing or "0" hits value shows a placeholder followed by a read or purchase word
        // chosen by getIsFree(). Otherwise the formatted count takes a per-person suffix chosen
        // the same way.
        if (TextUtils.isEmpty(articleInfo.hits) || "0".equals(articleInfo.hits)) {
            hearCount.append("暂无");
            hearCount.append(articleInfo.getIsFree() ? "已读" : "购买");
        } else {
            if (articleInfo.getIsFree()) {
                hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已读");
            } else {
                hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
            }
        }
        viewHolder.tvReadNum.setText(hearCount.toString());
        // tvTagVoice is hidden for every row.
        viewHolder.tvTagVoice.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Holds one row's views, filled by ArticleAdapter$ViewHolder$$ViewInjector through
     * ButterKnife.inject. One instance lives in each row's tag.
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


        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
