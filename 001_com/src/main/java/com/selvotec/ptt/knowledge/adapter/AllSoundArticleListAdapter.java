/*
 * Shows one sound-article entry from a SoundArticleListInfo as a reusable list row. After the row
 * layout is inflated, onViewCreated fills the @InjectView fields through ButterKnife. Each
 * onDataBind call then rewrites the doctor line, duration, comment count, rating, vote labels,
 * listen or buy count and title for the bound item. Rows are reused, so empty values are bound as
 * cleared or placeholder text rather than skipped. Whether the item is free decides the wording of
 * the count line and whether a pay icon goes with the title, which is settled in a one-shot
 * pre-draw pass once widths are known.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.entity.SoundArticleListInfo;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

public class AllSoundArticleListAdapter extends ListViewItem {

    private Activity mAcivity;

    public AllSoundArticleListAdapter(Activity activity) {
        mAcivity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ptt_item_knwledge_default;
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run before onDataBind, since it assigns every @InjectView field below from the
        // inflated view; a layout missing one of their ids fails here.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object o, int positon) {
        // A null item binds nothing, so the row keeps whatever a previous item left on it.
        if (o != null) {
            // The item must be a SoundArticleListInfo; any other type throws ClassCastException
            // here.
            final SoundArticleListInfo soundArticleListInfo = (SoundArticleListInfo) o;
            StringBuilder doctorMsgBuilder = new StringBuilder();
            // Builds name, two spaces, grade, one space, hospital. getDoctorName() must not return
            // null, because its length sets the span bounds below.
            doctorMsgBuilder.append(soundArticleListInfo.getDoctorName())
                    .append("  ").append(soundArticleListInfo.doctorGrade)
                    .append(" ").append(soundArticleListInfo.getHospital());

            SpannableString spannableString = new SpannableString(doctorMsgBuilder.toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(foregroundColorSpan, 0, soundArticleListInfo.getDoctorName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, soundArticleListInfo.getDoctorName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#646464"));
            // The grey span starts one past the name, on the second separating space, and runs to
            // the end. For name "AB", grade "X" and hospital "H", the text "AB  X H" has length 7,
            // so indices 0 to 2 are bold #333333 and 3 to 7 are #646464.
            spannableString.setSpan(foregroundColorSpan1, soundArticleListInfo.getDoctorName().length() + 1, doctorMsgBuilder.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvDoctorInfo.setText(spannableString);

            // When the size-time is empty, the text is cleared so a recycled row does not show the
            // previous item's value.
            if (!TextUtils.isEmpty(soundArticleListInfo.getSizeTime())) {
                tvTagVoice.setText(soundArticleListInfo.getSizeTime());
            } else {
                tvTagVoice.setText("");
            }
            // An empty commentCount clears the text; otherwise XString.changeCountString formats
            // the count and the review suffix is appended.
            if(TextUtils.isEmpty(soundArticleListInfo.commentCount)){
                tvCommentNumber.setText("");
            }else{
                tvCommentNumber.setText(XString.changeCountString(soundArticleListInfo.commentCount)+"条评价");
            }
            // isHearTag holds the verb for the count line below, listen for free items and buy for
            // paid ones. drawableIds is final because the pre-draw listener reads it later, and it
            // stays empty for free items.
            String isHearTag;
            final List<Integer> drawableIds = new ArrayList<Integer>();
            if (soundArticleListInfo.getIsFree()) {
                isHearTag = "收听";
                // A positiveRate of "-1" is treated the same as a missing one: the rating row is
                // hidden and the no-rating placeholder is shown in 13 dip grey.
                if(!TextUtils.isEmpty(soundArticleListInfo.positiveRate) && !"-1".equals(soundArticleListInfo.positiveRate) ){
                    rlCount.setVisibility(View.VISIBLE);
                    rlVote.setVisibility(View.VISIBLE);
                    // Free items show no vote labels, so the flow layout and its more link are
                    // hidden even when a rating exists.
                    voteList.setVisibility(View.GONE);
                    tvVoteMore.setVisibility(View.GONE);
                    tvCommentNumber.setVisibility(View.VISIBLE);
                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                    tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                    tvCommentCount.setText(soundArticleListInfo.positiveRate);
                }else{
                    rlCount.setVisibility(View.GONE);
                    tvCommentNumber.setVisibility(View.GONE);
                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                    tvCommentCount.setTextColor(Color.parseColor("#969696"));
                    tvCommentCount.setText("暂无评价");
                    rlVote.setVisibility(View.GONE);
                    voteList.setVisibility(View.GONE);
                }
            } else {
                isHearTag = "购买";
                // The pay tag is the only drawable added here; its presence later decides between
                // an inline icon and the separate ivPay.
                drawableIds.add(R.drawable.pay_tag_icon);
                if(!TextUtils.isEmpty(soundArticleListInfo.positiveRate) && !"-1".equals(soundArticleListInfo.positiveRate) ){
                    tvCommentNumber.setVisibility(View.VISIBLE);
                    tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                    tvCommentCount.setText(soundArticleListInfo.positiveRate);
                    // Labels are shown only when the rating is valid and labelList is non-empty;
                    // otherwise the whole vote area is hidden.
                    if(soundArticleListInfo.labelList != null && soundArticleListInfo.labelList.size() > 0){
                        voteList.setVisibility(View.VISIBLE);
                        rlVote.setVisibility(View.VISIBLE);
                        // Label views left by a recycled row are removed before the new adapter is
                        // set, and the layout is capped at one line.
                        voteList.removeAllViews();
                        voteList.setHorizontalSpacing(10);
                        voteList.setVerticalSpacing(30);
                        voteList.setMaxLines(1);
                        // getCount and doItemAdapter read labelList from the item captured at bind
                        // time, filling one item view per label with its detail text and vote
                        // count.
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
                            public void doItemAdapter(View itemView, final int pos) {
                                TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
                                TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);
                                tvDiseaseName.setText(soundArticleListInfo.labelList.get(pos).labelDetail);
                                tvDiseaseNum.setText(soundArticleListInfo.labelList.get(pos).voteCount);
                                // A label tap only hands the tapped view, with a class and method
                                // descriptor, to MobileDispatcher.monitorListener; nothing else
                                // happens here.
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<Object>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/ptt/knowledge/adapter/AllSoundArticleListAdapter$1$1",
                                                "onClick", "onClick(Landroid/view/View;)V");
                                    }
                                });

                            }
                        });
                        // tvVoteMore visibility is left to the flow layout, which calls onShow or
                        // onGone on this callback.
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
                    }else{
                        tvVoteMore.setVisibility(View.GONE);
                        rlVote.setVisibility(View.GONE);
                        voteList.setVisibility(View.GONE);
                    }
                }else{
                    rlVote.setVisibility(View.GONE);
                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                    tvCommentCount.setTextColor(Color.parseColor("#969696"));
                    tvCommentCount.setText("暂无评价");
                    tvCommentNumber.setVisibility(View.GONE);
                    voteList.setVisibility(View.GONE);
                }
            }
            // Runs after both free and paid branches, so it decides the final rlCount visibility
            // and tvCommentCount text and color. Text size is not set here and keeps the 17 or 13
            // dip chosen above.
            if(!TextUtils.isEmpty(soundArticleListInfo.positiveRate) && !"-1".equals(soundArticleListInfo.positiveRate) ){
                rlCount.setVisibility(View.VISIBLE);
                tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                tvCommentCount.setText(soundArticleListInfo.positiveRate);
            }else{
                rlCount.setVisibility(View.GONE);
                tvCommentCount.setTextColor(Color.parseColor("#969696"));
                tvCommentCount.setText("暂无评价");
            }

            // A missing count or "0" shows the placeholder with the verb; otherwise the formatted
            // count is followed by the people-have text and the verb.
            if (TextUtils.isEmpty(soundArticleListInfo.getHeardCount()) || "0".equals(soundArticleListInfo.getHeardCount())) {
                tvReadNum.setText("暂无" + isHearTag);
            } else {
                tvReadNum.setText(XString.changeCountString(soundArticleListInfo.getHeardCount()) + "人已" + isHearTag);
            }

            // Binds the title through setTextTag with a trailing space and the tag list, which is
            // empty for free items; the pre-draw listener below may replace this.
            tvTitle.setTextTag(soundArticleListInfo.getTitle() + " ", 1, drawableIds);

            // If title plus pay tag would exceed two lines, show the pay icon separately instead of inline
            ViewTreeObserver vto = tvTitle.getViewTreeObserver();
            // Measuring waits for pre-draw because llTvParent has no width before layout. The
            // listener removes itself after its first run and returns true, so that frame still
            // draws.
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Paint paint = tvTitle.getPaint();
                    float titleWidth = paint.measureText(soundArticleListInfo.getTitle());
                    float llTvParentWidth = llTvParent.getWidth();
                    int tagWidth = Eutils.dip2px(36);
                    float titleTagWidth = titleWidth + tagWidth;
                    // tagWidth is 36 dip in pixels; when it exceeds 72 px, so the ratio is above
                    // 2.0, a further 60 px margin is added.
                    if (tagWidth / 36.0 > 2.0) {
                        titleTagWidth += 60;
                    }
                    if (drawableIds.size() > 0) {
                        // Example: a 900 px title and a 108 px tag give 900 + 108 + 60 = 1068,
                        // which is more than twice a 500 px parent. ivPay is then shown and the
                        // title is drawn plain.
                        if (titleTagWidth > llTvParentWidth * 2) {
                            ivPay.setVisibility(View.VISIBLE);
                            tvTitle.setText(soundArticleListInfo.getTitle());
                        } else {
                            ivPay.setVisibility(View.GONE);
                            tvTitle.setTextTag(soundArticleListInfo.getTitle() + " ", 1, drawableIds);
                        }
                    } else {
                        tvTitle.setText(soundArticleListInfo.getTitle());
                        ivPay.setVisibility(View.GONE);
                    }
                    tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    /**
     * The fields stay package-private so AllSoundArticleListAdapter$$ViewInjector, in this
     * package, can assign them; they are null until onViewCreated runs.
     */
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
}
