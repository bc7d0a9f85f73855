/*
 * Feeds a list of sound articles to an Android list view, building each row from the
 * ptt_item_knwledge_default layout. setSoundArticleList swaps in the data and triggers a refresh,
 * after which the list calls getCount, getItem and getView for each row. getView reuses the
 * ViewHolder stored as the row's tag, then fills the doctor line, the listen or buy count, the
 * duration, the rating with label chips, the comment count and the title. For paid articles a pay
 * icon goes with the title. A one-shot pre-draw listener later decides, from the measured title
 * width, whether that icon sits inline or in the separate ivPay view.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.entity.SoundArticleListInfo;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SoundArticlListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before any data is set. It must stay non-null, because
     * getCount calls size on it.
     */
    private List<SoundArticleListInfo> soundArticleList = new ArrayList<>();
    /**
     * Used only as the context for inflating row layouts.
     */
    private Activity activity;

    public SoundArticlListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show on the next
     * refresh. A null list would make getCount fail.
     */
    public void setSoundArticleList(List<SoundArticleListInfo> soundArticleList) {
        this.soundArticleList = soundArticleList;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SoundArticleListInfo soundArticleListInfo = soundArticleList.get(position);
        final ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag only when there is no view to
        // recycle. A recycled view already carries its holder, so each field below must be set on
        // every call to replace the previous item's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ptt_item_knwledge_default, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StringBuilder outDoctorMsg = new StringBuilder();
        outDoctorMsg.append(soundArticleListInfo.getDoctorName())
                .append("  ").append(soundArticleListInfo.doctorGrade)
                .append(" ").append(soundArticleListInfo.getHospital());
        SpannableString spannableStringDoctorMsg = new SpannableString(outDoctorMsg.toString());
        // The text is name, two spaces, grade, one space, hospital. The name, from 0 to its
        // length, is dark and bold. The grey span starts one past the name: for name AB, grade X
        // and hospital H the text is 'AB  X H', grey covers 3 to 7, and the first space stays
        // unstyled. getDoctorName must not be null, since its length sets the span bounds.
        spannableStringDoctorMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0
                , soundArticleListInfo.getDoctorName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringDoctorMsg.setSpan(new StyleSpan(Typeface.BOLD), 0, soundArticleListInfo.getDoctorName().length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringDoctorMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")),
                soundArticleListInfo.getDoctorName().length() + 1, outDoctorMsg.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.tvDoctorInfo.setText(spannableStringDoctorMsg);
        // The status word is 'listen' for free articles and 'buy' otherwise, and it ends each
        // count text below.
        String payStatus;
        if(soundArticleListInfo.getIsFree()){
            payStatus="收听";
        }else {
            payStatus="购买";
        }
        // An empty count or exactly "0" shows a 'none yet' text. Any other value is shown as a
        // count.
        if (TextUtils.isEmpty(soundArticleListInfo.getHeardCount()) || "0".equals(soundArticleListInfo.getHeardCount())) {
            viewHolder.tvReadNum.setText("暂无"+payStatus);
        } else {
            // Counts of five or more characters are shown in units of ten thousand with one
            // decimal place: '123456' becomes 12.3456, formatted as '12.3' and followed by the
            // ten-thousand unit. Double.parseDouble throws on a non-numeric string.
            if (soundArticleListInfo.getHeardCount().length() > 4) {
                double value = Double.parseDouble(soundArticleListInfo.getHeardCount());
                DecimalFormat df=new DecimalFormat("#.0");//设置保留位数
                value=value/10000;
                viewHolder.tvReadNum.setText(df.format(value)+"万人已"+payStatus);
            }else {
                viewHolder.tvReadNum.setText(soundArticleListInfo.getHeardCount() + "人已"+payStatus);
            }
        }
        // When the size time is empty the text is cleared, so a recycled row does not keep its
        // previous duration.
        if (!TextUtils.isEmpty(soundArticleListInfo.getSizeTime())) {
            viewHolder.tvTagVoice.setText(soundArticleListInfo.getSizeTime());
        } else {
            viewHolder.tvTagVoice.setText("");
        }
        // Holds the icon resources passed to the title. It stays empty for free articles and gets
        // the pay tag icon for paid ones, and the pre-draw listener reads it to choose how the
        // title is shown.
        final List<Integer> rDrawable = new ArrayList<>();
        if (soundArticleListInfo.getIsFree()) {
            viewHolder.rlCount.setVisibility(View.GONE);
            viewHolder.rlVote.setVisibility(View.GONE);
        } else {
            rDrawable.add(R.drawable.pay_tag_icon);
            viewHolder.rlCount.setVisibility(View.VISIBLE);
            // A rate counts as present when it is neither empty nor "-1". In that case it is shown
            // large in orange, and the comment count line is made visible.
            if (!TextUtils.isEmpty(soundArticleListInfo.positiveRate) && !"-1".equals(soundArticleListInfo.positiveRate)) {
                viewHolder.tvCommentNumber.setVisibility(View.VISIBLE);
                viewHolder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                viewHolder.tvCommentCount.setText(soundArticleListInfo.positiveRate);
                viewHolder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                // Label chips are built only when labelList has at least one entry; otherwise the
                // label row and the flow layout are hidden.
                if(soundArticleListInfo.labelList!=null && soundArticleListInfo.labelList.size()>0){
                    viewHolder.rlVote.setVisibility(View.VISIBLE);
                    viewHolder.voteList.setVisibility(View.VISIBLE);
                    // Clears chips left from the item previously bound to a recycled row, before
                    // the new adapter fills the layout limited to one line.
                    viewHolder.voteList.removeAllViews();
                    viewHolder.voteList.setHorizontalSpacing(10);
                    viewHolder.voteList.setVerticalSpacing(30);
                    viewHolder.voteList.setMaxLines(1);
                    viewHolder.voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {

                        @Override
                        public int getItemLayout() {
                            return R.layout.biz_disease_vote_item;
                        }

                        @Override
                        public int getCount() {
                            return soundArticleListInfo.labelList.size();
                        }

                        @Override
                        public void doItemAdapter(View rootView, final int position) {
                            TextView tvDiseaseName = (TextView) rootView.findViewById(R.id.tv_disease_name);
                            TextView tvDiseaseNum = (TextView) rootView.findViewById(R.id.tv_disease_num);
                            tvDiseaseName.setText(soundArticleListInfo.labelList.get(position).labelDetail);
                            tvDiseaseNum.setText(soundArticleListInfo.labelList.get(position).voteCount);
                            // The click only reports the view and a fixed method descriptor to
                            // MobileDispatcher.monitorListener, and has no other effect on the
                            // row.
                            rootView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/ptt/knowledge/adapter/SoundArticlListAdapter$1$1", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                }
                            });
                        }
                    });
                    final ViewHolder holder = viewHolder;
                    // The flow layout calls onShow and onGone to show or hide the 'more' label
                    // next to the chips.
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

                }else {
                    viewHolder.rlVote.setVisibility(View.GONE);
                    viewHolder.voteList.setVisibility(View.GONE);
                }
            } else {
                // Without a rate, the count text falls back to a smaller grey 'no rating yet'
                // label, and the comment line and label chips are hidden.
                viewHolder.tvCommentNumber.setVisibility(View.GONE);
                viewHolder.rlVote.setVisibility(View.GONE);
                viewHolder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                viewHolder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
                viewHolder.tvCommentCount.setText("暂无评价");
                viewHolder.voteList.setVisibility(View.GONE);
            }
        }
        // Runs for free and paid articles alike. An empty count clears the text so a recycled row
        // does not show the old number; a non-empty one goes through XString.changeCountString
        // before the 'reviews' suffix.
        if(TextUtils.isEmpty(soundArticleListInfo.commentCount)){
            viewHolder.tvCommentNumber.setText("");
        }else {
            viewHolder.tvCommentNumber.setText(XString.changeCountString(soundArticleListInfo.commentCount)+"条评价");
        }
        // Size and typeface are reset on every bind. The title then gets a trailing space and the
        // icon list, which is empty for free articles.
        viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        viewHolder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        viewHolder.tvTitle.setTextTag(soundArticleListInfo.getTitle() + " ", 1, rDrawable);
        final ViewHolder holder = viewHolder;
        // Width checks wait for the pre-draw pass, when llTvParent has been laid out and getWidth
        // returns its real size rather than 0.
        viewHolder.tvTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // If the title runs past two lines, show the pay icon separately instead of inline
                float tempWidth = holder.tvTitle.getPaint().measureText(soundArticleListInfo.getTitle());
                float tvParendWidth = holder.llTvParent.getWidth();
                // The text width is padded by dip2px(36) pixels. When that padding exceeds 72
                // pixels (padding / 36.0 > 2; for example, 108 gives 3.0), another 60 pixels are
                // added.
                int padding = Eutils.dip2px(36);
                tempWidth += padding;
                if(padding/36.0>2){
                    tempWidth+=60;
                }
                // Only paid articles have an icon to place. Past two parent widths, the title
                // becomes plain text and ivPay shows; otherwise the inline tag is set again and
                // ivPay is hidden. Free articles always get plain text and a hidden ivPay.
                if (rDrawable.size() > 0) {
                    if (tempWidth > tvParendWidth * 2) {
                        holder.ivPay.setVisibility(View.VISIBLE);
                        holder.tvTitle.setText(soundArticleListInfo.getTitle());
                    } else {
                        holder.ivPay.setVisibility(View.GONE);
                        holder.tvTitle.setTextTag(soundArticleListInfo.getTitle() + " ", 1, rDrawable);
                    }
                } else {
                    holder.tvTitle.setText(soundArticleListInfo.getTitle());
                    holder.ivPay.setVisibility(View.GONE);
                }
                // The listener removes itself so the check runs once per bind, and returning true
                // lets the pending draw go ahead.
                holder.tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views. ButterKnife fills each annotated field from the view passed to the
     * constructor, so the row layout must contain all fifteen ids.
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

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
