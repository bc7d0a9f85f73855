/*
 * Fills one article row of a disease article list from an ArticleListEntity.ContentEntity. The
 * constructor keeps the Activity used for resources, and init binds the row's views through
 * ButterKnife. bindData then writes the doctor line, a type tag with duration, a read, listen or
 * purchase count, and a comment count. It also writes either a positive rate with a one-line list
 * of vote labels, or a no-rating note. Paid articles get a pay icon in the title; after layout, a
 * pre-draw listener measures the title once and either keeps that icon inline or shows it as a
 * separate image.
 */
package com.selvotec.ptt.disease.article.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.disease.article.entity.ArticleListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病文章item
 */

public class DiseaseArticleItem extends AbsAdapterItem<ArticleListEntity.ContentEntity> {

    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(2131304107)
    TextViewTag tvTitle;
    @InjectView(R.id.tv_tag_voice)
    TextView tvTagVoice;
    @InjectView(R.id.tv_read_num)
    TextView tvReadNum;
    @InjectView(R.id.ll_tv_parent)
    LinearLayout llTvParent;
    @InjectView(R.id.iv_pay)
    ImageView ivPay;
    @InjectView(R.id.rl_count)
    RelativeLayout rlCount;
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
    /**
     * Source of the drawables and strings used in bindData; it is set only by the constructor.
     */
    private Activity mContext;

    public DiseaseArticleItem(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_knwledge_default;
    }


    @Override
    public void init(View contentView) {
        // Must run before bindData, since bindData writes to every injected field.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(final ArticleListEntity.ContentEntity contentEntity) {
        StringBuilder sb = new StringBuilder();
        // Builds: doctor name, two spaces, grade, one space, hospital. The spans below index into
        // this string by the name's length.
        sb.append(contentEntity.getDoctorName() + "  " + contentEntity.grade + " " + contentEntity.hospital);

        SpannableString spanStr = new SpannableString(sb.toString());
        // Dark and bold over the name only. With a four-character name, indexes 0 to 4 get #333333
        // and bold.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                0, contentEntity.getDoctorName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spanStr.setSpan(styleSpan, 0, contentEntity.getDoctorName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The gray span starts one past the name. For a four-character name it covers index 5 to
        // the end, leaving the first separator space outside both colors.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")),
                contentEntity.getDoctorName().length() + 1, sb.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvDoctorInfo.setText(spanStr);


        // Type "5" gets the video icon and type "3" the voice icon. Both show the duration and
        // phrase the count as played or listened when free, and bought when paid; every other type
        // hides the tag.
        if ("5".equals(contentEntity.getArticleType())) {
            tvTagVoice.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_type_video);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // intrinsic width and height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTagVoice.setCompoundDrawables(drawable, null, null, null);
            // The duration is treated as seconds and shown as mm:ss, so 125 becomes "02:05".
            tvTagVoice.setText(getTimeFormat(Str.toInt(contentEntity.duration)));
            String action = null;
            if (contentEntity.isFree()) {
                action = mContext.getResources().getString(R.string.video_article_play);
            } else {
                action = "购买";
            }

            // An empty or "0" count shows "暂无" (none yet) plus the action. Otherwise it shows the
            // formatted count, "人已" and the action.
            if (TextUtils.isEmpty(contentEntity.getReadCount()) || "0".equals(contentEntity.getReadCount())) {
                tvReadNum.setText("暂无" + action);
            } else {
                tvReadNum.setText(XString.changeCountString(contentEntity.getReadCount()) + "人已" + action);
            }
        } else if ("3".equals(contentEntity.getArticleType())) {
            tvTagVoice.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.voice_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTagVoice.setCompoundDrawables(drawable, null, null, null);
            tvTagVoice.setText(getTimeFormat(Str.toInt(contentEntity.duration)));
            String action = null;
            if (contentEntity.isFree()) {
                action = "收听";
            } else {
                action = "购买";
            }

            if (TextUtils.isEmpty(contentEntity.getReadCount()) || "0".equals(contentEntity.getReadCount())) {
                tvReadNum.setText("暂无" + action);
            } else {
                tvReadNum.setText(XString.changeCountString(contentEntity.getReadCount()) + "人已" + action);
            }
        } else {
            // Plain articles: free ones count readers and paid ones count buyers, with the same
            // none-yet wording for an empty or "0" count.
            tvTagVoice.setVisibility(View.GONE);
            if (TextUtils.isEmpty(contentEntity.getReadCount()) || "0".equals(contentEntity.getReadCount())) {
                if (contentEntity.isFree()) {
                    tvReadNum.setText("暂无已读");
                } else {
                    tvReadNum.setText("暂无购买");
                }
            } else {
                if (contentEntity.isFree()) {
                    tvReadNum.setText(XString.changeCountString(contentEntity.getReadCount()) + "人已读");
                } else {
                    tvReadNum.setText(XString.changeCountString(contentEntity.getReadCount()) + "人已购买");
                }
            }
        }

        // An empty comment count clears the text instead of showing a number; the no-rating
        // branches below hide this view anyway.
        if (TextUtils.isEmpty(contentEntity.commentCount)) {
            tvCommentNumber.setText("");
        } else {
            tvCommentNumber.setText(XString.changeCountString(contentEntity.commentCount) + "条评价");
        }
        // Tag images for the title. Only a paid article adds the pay icon, so a free title gets an
        // empty list.
        List<Integer> list = new ArrayList<>();
        if (contentEntity.isFree()) {
            // No rating (empty or "-1"): hides the vote row, count row and comment number, and
            // restyles tvCommentCount as small gray "暂无评价" text. Each branch sets size, color and
            // visibility again, so a row bound a second time keeps nothing from its earlier state.
            if (TextUtils.isEmpty(contentEntity.positiveRate) || "-1".equals(contentEntity.positiveRate)) {
                rlVote.setVisibility(View.GONE);
                rlCount.setVisibility(View.GONE);
                tvCommentNumber.setVisibility(View.GONE);
                tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                tvCommentCount.setTextColor(Color.parseColor("#969696"));
                tvCommentCount.setText("暂无评价");
                voteList.setVisibility(View.GONE);
            } else {
                rlCount.setVisibility(View.VISIBLE);
                tvCommentNumber.setVisibility(View.VISIBLE);
                // With a rating, the same view shows the rate itself in 17dip orange.
                tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                tvCommentCount.setText(contentEntity.positiveRate);
                // Without labels, the flow list and its row are hidden even when a rate exists.
                if (contentEntity.labelList == null || contentEntity.labelList.size() <= 0) {
                    voteList.setVisibility(View.GONE);
                    rlVote.setVisibility(View.GONE);
                } else {
                    voteList.setVisibility(View.VISIBLE);
                    rlVote.setVisibility(View.VISIBLE);
                    // Clears label views from any earlier bind before the adapter is set, and
                    // limits the layout to one line of labels.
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
                            // The adapter reads labelList through the final entity, so each
                            // position maps to one label's text and vote count.
                            return contentEntity.labelList.size();
                        }

                        @Override
                        public void doItemAdapter(View view, int position) {
                            TextView tvDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
                            TextView tvDiseaseNum = (TextView) view.findViewById(R.id.tv_disease_num);
                            tvDiseaseName.setText(contentEntity.labelList.get(position).labelDetail);
                            tvDiseaseNum.setText(contentEntity.labelList.get(position).voteCount);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> viewList = new ArrayList<>();
                                    viewList.add(v);
                                    // Label clicks only report the clicked view to
                                    // MobileDispatcher and start nothing else.
                                    MobileDispatcher.monitorListener(viewList,
                                            "com/selvotec/ptt/disease/article/adapter/DiseaseArticleItem$1$1", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                }
                            });
                        }
                    });

                    // The flow layout calls onShow or onGone to show or hide the "more" text next
                    // to the labels.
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
                }
            }
        } else {

            // Paid branch: the same as the free one apart from this pay icon added to the title's
            // tag list.
            list.add(R.drawable.pay_tag_icon);
            if (TextUtils.isEmpty(contentEntity.positiveRate) || "-1".equals(contentEntity.positiveRate)) {
                rlVote.setVisibility(View.GONE);
                rlCount.setVisibility(View.GONE);
                tvCommentNumber.setVisibility(View.GONE);
                tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                tvCommentCount.setTextColor(Color.parseColor("#969696"));
                tvCommentCount.setText("暂无评价");
                voteList.setVisibility(View.GONE);
            } else {
                rlCount.setVisibility(View.VISIBLE);
                tvCommentNumber.setVisibility(View.VISIBLE);
                tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                tvCommentCount.setText(contentEntity.positiveRate);
                if (contentEntity.labelList == null || contentEntity.labelList.size() <= 0) {
                    voteList.setVisibility(View.GONE);
                    rlVote.setVisibility(View.GONE);
                } else {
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
                            return contentEntity.labelList.size();
                        }

                        @Override
                        public void doItemAdapter(View view, int position) {
                            TextView tvDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
                            TextView tvDiseaseNum = (TextView) view.findViewById(R.id.tv_disease_num);
                            tvDiseaseName.setText(contentEntity.labelList.get(position).labelDetail);
                            tvDiseaseNum.setText(contentEntity.labelList.get(position).voteCount);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> viewList = new ArrayList<>();
                                    viewList.add(v);
                                    MobileDispatcher.monitorListener(viewList,
                                            "com/selvotec/ptt/disease/article/adapter/DiseaseArticleItem$3$1", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                }
                            });
                        }
                    });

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
                }
            }
        }

        // Draws the title with the tag list first, so a paid title starts with the inline icon
        // until the pre-draw check decides.
        tvTitle.setTextTag(contentEntity.getTitle() + " ", 1, list);
        ViewTreeObserver observer = tvTitle.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Needed width is the title text width plus Eutils.dip2px(36). A further 60 is
                // added when that value exceeds 72 (twice 36); for example, a value of 108 adds
                // 60.
                float titleLength = tvTitle.getPaint().measureText(contentEntity.getTitle());
                float ll_width = llTvParent.getWidth();
                int width = Eutils.dip2px(36);
                float twidth = titleLength + width;
                if (width / 36.0 > 2.0) {
                    twidth = twidth + 60;
                }
                if (!contentEntity.isFree()) {
                    // Paid titles needing more than twice the parent's width hide the inline tag
                    // and show ivPay instead; narrower ones keep the inline icon. For example, a
                    // 700 px need in a 300 px parent exceeds 600, so ivPay is shown.
                    if (twidth > ll_width * 2.0f) {
                        ivPay.setVisibility(View.VISIBLE);
                        tvTitle.setText(contentEntity.getTitle());
                    } else {
                        ivPay.setVisibility(View.GONE);
                        tvTitle.setTextTag(contentEntity.getTitle() + " ", 1, list);
                    }
                } else {
                    // Free titles are redrawn without tags, which their empty list already
                    // implied, and ivPay is hidden.
                    tvTitle.setText(contentEntity.getTitle());
                    ivPay.setVisibility(View.GONE);
                }
                // Removing the listener makes this run once per bind, and returning true lets the
                // frame draw.
                tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Formats seconds as minutes and seconds, zero-padding values under 10. 125 gives "02:05" and
     * 3725 gives "62:05", because minutes are never split into hours.
     */
    private CharSequence getTimeFormat(int itemDuration) {
        int min = itemDuration / 60;
        int second = itemDuration % 60;
        StringBuffer curTimeBuffer = new StringBuffer();
        if (min < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(min);

        curTimeBuffer.append(":");
        if (second < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(second);
        return curTimeBuffer;
    }
}
