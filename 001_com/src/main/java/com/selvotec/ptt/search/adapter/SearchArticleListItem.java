/*
 * Fills one search result row for an article: author line, title with an optional pay tag, a video
 * or voice tag with duration, the read or purchase count, and the positive rate with vote labels.
 * init must run before bindData, because bindData writes straight into the injected views.
 * bindData stores the entry's data in mContentEntity, and the title pre-draw listener and the
 * vote-list adapter read it later. The title's final form is chosen only after layout, in a
 * one-shot pre-draw listener that compares the measured title width with the row width. Because
 * the row is reused, every visibility, size and colour is set again on each bind.
 */
package com.selvotec.ptt.search.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.view.TextViewTag;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于搜索内容为医生，文章
 */

public class SearchArticleListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {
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
     * Used only to reach resources for the video and voice icons.
     */
    private Activity mActivity;
    /**
     * Data of the most recently bound entry. The pre-draw listener and the vote adapter's getCount
     * read this field rather than a captured copy, so they see whatever entry was bound last.
     */
    private SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity mContentEntity;

    public SearchArticleListItem(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_knwledge_default;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(SearchDoctorEntity.ContentEntity.ItemsEntity contentEntity) {
        // A null entry or null data only shows a toast, and the row keeps whatever the previous
        // binding put in it.
        if (contentEntity == null || contentEntity.getData() == null) {
            ToastUtil.shortShow("数据有误");
        } else {
            {
                mContentEntity = contentEntity.getData();
                StringBuilder builder = new StringBuilder();
                // The text is name, two spaces, grade, one space, hospital; for example name "Li",
                // grade "A" and hospital "H" give "Li  A H". StringBuilder appends a null part as
                // "null".
                builder.append(mContentEntity.doctorNameForArticle).append("  ").append(mContentEntity.getGrade()).append(" ").append(mContentEntity.hospitalForArticle);
                // With an empty name the author line is cleared.
                if (!TextUtils.isEmpty(mContentEntity.doctorNameForArticle)) {
                    SpannableString spannableString = new SpannableString(builder.toString());
                    // The name span runs from 0 to the name length and is bold and dark. The grey
                    // span starts one past the name, skipping the first of the two spaces, and
                    // runs to the end. For "Li  A H" that makes 0–2 bold and 3–7 grey.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, mContentEntity.doctorNameForArticle.length()
                            , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, mContentEntity.doctorNameForArticle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#646464"))
                            , mContentEntity.doctorNameForArticle.length() + 1, builder.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvDoctorInfo.setText(spannableString);
                } else {
                    tvDoctorInfo.setText("");
                }
                // Hidden first so a reused row doesn't keep a tag; the media-type branch below
                // decides the final visibility.
                tvTagVoice.setVisibility(View.GONE);
                tvTitle.setText(mContentEntity.getTitle());

                if (TextUtils.isEmpty(mContentEntity.commentCount)) {
                    tvCommentNumber.setText("");
                } else {
                    tvCommentNumber.setText(XString.changeCountString(mContentEntity.commentCount) + "条评价");
                }

                // Only the video and voice types get the tag. Comparing against the literal keeps
                // a null articleType on the hidden path.
                if ("articleVideo".equalsIgnoreCase(mContentEntity.articleType) || "articleVoice".equalsIgnoreCase(mContentEntity.articleType)) {
                    tvTagVoice.setVisibility(View.VISIBLE);
                    if ("articleVideo".equalsIgnoreCase(mContentEntity.articleType)) {
                        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.icon_type_video);
                        // setCompoundDrawables draws a drawable at its own bounds, so the bounds
                        // are set to the intrinsic size first.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tvTagVoice.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.voice_gray);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tvTagVoice.setCompoundDrawables(drawable, null, null, null);
                    }
                    // size is parsed to an int of seconds and shown as mm:ss by getTimeFormat.
                    tvTagVoice.setText(getTimeFormat(Str.toInt(mContentEntity.size)));
                } else {
                    tvTagVoice.setVisibility(View.GONE);
                }

                StringBuilder readString = new StringBuilder();
                // An empty or "0" read count shows a "none yet" phrase, and any other count shows
                // the formatted count plus a suffix. Free articles pick watched, listened or read
                // by article type, and paid articles always say purchased.
                if (TextUtils.isEmpty(mContentEntity.getReadCount()) || "0".equals(mContentEntity.getReadCount())) {
                    if (mContentEntity.getIsFree()) {
                        if ("articleVideo".equalsIgnoreCase(mContentEntity.articleType)) {
                            readString.append("暂无观看");
                        } else if ("articleVoice".equalsIgnoreCase(mContentEntity.articleType)) {
                            readString.append("暂无收听");
                        } else {
                            readString.append("暂无已读");
                        }
                    } else {
                        readString.append("暂无购买");
                    }
                } else {
                    readString.append(XString.changeCountString(mContentEntity.getReadCount()));
                    if (mContentEntity.getIsFree()) {
                        if ("articleVideo".equalsIgnoreCase(mContentEntity.articleType)) {
                            readString.append("人已观看");
                        } else if ("articleVoice".equalsIgnoreCase(mContentEntity.articleType)) {
                            readString.append("人已收听");
                        } else {
                            readString.append("人已读");
                        }
                    } else {
                        readString.append("人已购买");
                    }
                }
                tvReadNum.setText(readString.toString());

                // Icons to place after the title. Only paid articles add pay_tag_icon, so the
                // list's size tells the pre-draw listener whether a pay tag is wanted.
                List<Integer> drawableIds = new ArrayList<>();

                if (mContentEntity.getIsFree()) {
                    // A positive rate that is empty, "-1" or "0" hides the rate block, the comment
                    // number and the vote labels, and shows "暂无评价" in small grey text. Any other
                    // value shows the rate in larger orange text and fills the vote labels.
                    if (TextUtils.isEmpty(mContentEntity.positiveRate) || "-1".equals(mContentEntity.positiveRate) || "0".equals(mContentEntity.positiveRate)) {
                        //不显示
                        rlCount.setVisibility(View.GONE);
                        tvCommentNumber.setVisibility(View.GONE);
                        tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                        tvCommentCount.setTextColor(Color.parseColor("#969696"));
                        tvCommentCount.setText("暂无评价");
                        voteList.setVisibility(View.GONE);
                        rlVote.setVisibility(View.GONE);
                    } else {
                        rlCount.setVisibility(View.VISIBLE);
                        tvCommentNumber.setVisibility(View.VISIBLE);
                        tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                        tvCommentCount.setText(mContentEntity.positiveRate);
                        tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        voteList.setVisibility(View.VISIBLE);
                        // showVoteList may hide voteList again when the entry has no labels.
                        showVoteList(mContentEntity);
                    }
                } else {
                    // Same rules as the free branch, except voteList is not made visible here;
                    // showVoteList sets it visible itself when labels exist.
                    if (TextUtils.isEmpty(mContentEntity.positiveRate) || "-1".equals(mContentEntity.positiveRate) || "0".equals(mContentEntity.positiveRate)) {
                        //不显示
                        rlCount.setVisibility(View.GONE);
                        tvCommentNumber.setVisibility(View.GONE);
                        tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                        tvCommentCount.setTextColor(Color.parseColor("#969696"));
                        tvCommentCount.setText("暂无评价");
                        voteList.setVisibility(View.GONE);
                        rlVote.setVisibility(View.GONE);
                    } else {
                        rlCount.setVisibility(View.VISIBLE);
                        tvCommentNumber.setVisibility(View.VISIBLE);
                        tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                        tvCommentCount.setText(mContentEntity.positiveRate);
                        tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        showVoteList(mContentEntity);
                    }
                    drawableIds.add(R.drawable.pay_tag_icon);
                }
                // Size and style are reset on every bind because the row view is reused.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The title is first set with the tag icons inline. The listener below may replace
                // this once the row width is known.
                tvTitle.setTextTag(mContentEntity.getTitle() + " ", 1, drawableIds);
                final ViewTreeObserver observer = tvTitle.getViewTreeObserver();
                // Runs before the next draw, after layout, when llTvParent has a real width to
                // compare against.
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        float titleTextWidth = tvTitle.getPaint().measureText(mContentEntity.getTitle());
                        float oneLineWidth = llTvParent.getWidth();
                        int height = Eutils.dip2px(36);
                        // Extra allowance on high-density screens
                        float totlaTextWidth = titleTextWidth + height + (height / 36.0 > 2 ? 60 : 0);
                        if (drawableIds.size() > 0) {
                            if (totlaTextWidth > 2 * oneLineWidth) {
                                ivPay.setVisibility(View.VISIBLE);
                                tvTitle.setText(mContentEntity.getTitle());
                            } else {
                                ivPay.setVisibility(View.GONE);
                                tvTitle.setTextTag(mContentEntity.getTitle() + " ", 1, drawableIds);
                            }
                        } else {
                            tvTitle.setText(mContentEntity.getTitle());
                            ivPay.setVisibility(View.GONE);
                        }
                        // Removing itself keeps this to one run per bind. Returning true lets the
                        // frame draw.
                        tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * With no labels, this hides the "more" text, the flow layout and its container. Otherwise it
     * rebuilds the flow layout from labelList, limited to one line, and the layout reports through
     * onShow and onGone whether the "more" text should show.
     */
    private void showVoteList(final SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity dataEntity) {
        if (dataEntity.labelList == null || dataEntity.labelList.size() <= 0) {
            tvVoteMore.setVisibility(View.GONE);
            voteList.setVisibility(View.GONE);
            rlVote.setVisibility(View.GONE);
        } else {
            voteList.setVisibility(View.VISIBLE);
            rlVote.setVisibility(View.VISIBLE);
            // Clears label views left from the row's previous binding before the new adapter fills
            // it.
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
                    // Reads mContentEntity while doItemAdapter reads dataEntity. bindData passes
                    // mContentEntity as dataEntity, so both refer to the same list when the layout
                    // is filled.
                    return mContentEntity.labelList.size();
                }

                @Override
                public void doItemAdapter(View view, int position) {
                    TextView diseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
                    TextView diseaseNum = (TextView) view.findViewById(R.id.tv_disease_num);
                    diseaseName.setText(dataEntity.labelList.get(position).labelDetail);
                    diseaseNum.setText(dataEntity.labelList.get(position).voteCount);
                    // A click only passes the tapped view to MobileDispatcher.monitorListener
                    // along with fixed class and method identifiers; nothing else happens on
                    // click.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/search/adapter/SearchArticleListItem$2$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
                }
            });
            // The flow layout calls these to show or hide tvVoteMore.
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

    /**
     * Splits seconds into minutes and seconds, each zero-padded to at least two digits: 125 gives
     * "02:05". Minutes are not wrapped into hours, so 3725 gives "62:05".
     */
    private CharSequence getTimeFormat(int seconds) {
        int min = seconds / 60;
        int s = seconds % 60;
        StringBuffer curTimeBuffer = new StringBuffer();
        if (min < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(min);
        curTimeBuffer.append(":");
        if (s < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(s);
        return curTimeBuffer;
    }
}
