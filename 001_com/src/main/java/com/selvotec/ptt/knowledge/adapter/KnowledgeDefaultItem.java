/*
 * Renders one knowledge-list row from an ArticleInfo and routes a tap on the row to the detail
 * screen that matches the item's type. init must run first, so that ButterKnife fills the view
 * fields from the inflated layout. bindData then sets up several things: the doctor line, the
 * rating and label area, the title with an optional paid tag, a read, listen or purchase count,
 * and a voice duration. bindData also stores the bound item and its type in fields. The click
 * handlers read those fields when the tap happens, so a tap always acts on the item bound most
 * recently.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.ptt.knowledge.entity.KnowledgeDefaultyEntity.ArticleInfo;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 科普文章默认item
 */
public class KnowledgeDefaultItem extends AbsAdapterItem<ArticleInfo> {

    /**
     * These are the type strings that bindData and dealItemClick compare against ArticleInfo.type.
     * Only TOPIC and FLOW feed the label and count texts in bindData.
     */
    private final String ARTICLE = "article";//科普文章
    private final String THESIS = "thesis";
    private final String TOUCH_THESIS = "touchthesis";
    private final String FLOW = "flow";//科普问答
    private final String TOPIC = "articleVoice";//语音科普文章

    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.tv_title)
    TextViewTag tvTitle;
    @InjectView(R.id.tv_tag_voice)
    TextView tvTagVoice;
    @InjectView(R.id.tv_read_num)
    TextView tvReadNum;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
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
     * The activity comes from the constructor and is used to start screens and to log analytics
     * clicks. articleInfo and mType are overwritten on each bindData call and are read later by
     * the click handlers.
     */
    private Activity mActivity;
    private ArticleInfo articleInfo;
    private String mType;

    public KnowledgeDefaultItem(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_knwledge_default;
    }

    @Override
    public void init(View view) {
        // Must run before bindData, otherwise every view field is still null when bindData
        // dereferences it.
        ButterKnife.inject(this, view);
    }

    @Override
    public void bindData(final ArticleInfo articleInfo) {
        // A null item returns at once, so the views and the stored item keep whatever an earlier
        // bind left in them.
        if (articleInfo == null)
            return;
        this.articleInfo = articleInfo;

        mType = articleInfo.type;

        // The listener is replaced on every bind. It reports the tapped view to
        // MobileDispatcher.monitorListener and then opens the detail screen, unless
        // Utils.isFastClick says the tap came too soon after the last one.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/adapter/KnowledgeDefaultItem$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (!Utils.isFastClick()) {
                    dealItemClick();
                }
            }
        });

        // Without doctorInfo the doctor text is cleared. name must be non-null here because its
        // length bounds the spans.
        if (articleInfo.doctorInfo != null) {
            StringBuilder doctorMsgBuilder = new StringBuilder();
            // Two spaces separate the name from the grade. For name "Li", grade "G" and hospital
            // "H" the text is "Li  G H". Bold and #333333 cover indices 0 to 2, and #646464 covers
            // index 3 to the end.
            doctorMsgBuilder.append(articleInfo.doctorInfo.name).append("  ").append(articleInfo.doctorInfo.grade)
                    .append(" ").append(articleInfo.doctorInfo.hospital);
            SpannableString string = new SpannableString(doctorMsgBuilder.toString());
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, articleInfo.doctorInfo.name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            string.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, articleInfo.doctorInfo.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), articleInfo.doctorInfo.name.length() + 1, doctorMsgBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvDoctorInfo.setText(string);
        } else {
            tvDoctorInfo.setText("");
        }

        //评论数显示
        if (TextUtils.isEmpty(articleInfo.commentCount)) {
            tvCommentNumber.setText("");
        } else {
            // The formatted count from XString.changeCountString gets the suffix 条评价. The rating
            // branches below may still hide this view.
            tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount) + "条评价");
        }

        // These drawables go to the title tag. The list stays empty for free items, and only the
        // paid branch adds pay_tag_icon.
        List<Integer> drawableIds = new ArrayList<>();
        // The free and paid branches run the same rating and label logic. Only the free branch's
        // no-rating case also hides rlVote, and only the paid branch adds the pay tag icon.
        if (articleInfo.getIsFree()) {
            //好评率和标签数显示
            if (TextUtils.isEmpty(articleInfo.positiveRate) || "-1".equals(articleInfo.positiveRate) || "0".equals(articleInfo.commentCount)) {
                // This is the no-rating case: positiveRate is empty or "-1", or commentCount is
                // "0". The count row, comment number and label list are hidden, and the rate text
                // shows 暂无评价 in small grey.
                rlVote.setVisibility(View.GONE);
                rlCount.setVisibility(View.GONE);
                tvCommentNumber.setVisibility(View.GONE);
                rlVote.setVisibility(View.GONE);
                tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tvCommentCount.setTextColor(Color.parseColor("#969696"));
                tvCommentCount.setText("暂无评价");
                voteList.setVisibility(View.GONE);
            } else {
                // The positive rate shows as larger orange text. Labels are shown only when
                // labelList has entries.
                rlVote.setVisibility(View.VISIBLE);
                rlCount.setVisibility(View.VISIBLE);
                tvCommentNumber.setVisibility(View.VISIBLE);
                tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                tvCommentCount.setText(articleInfo.positiveRate);
                tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                if (articleInfo.labelList != null && articleInfo.labelList.size() > 0) {
                    voteList.setVisibility(View.VISIBLE);
                    rlVote.setVisibility(View.VISIBLE);
                    // Rows are reused, so labels from an earlier item are removed before the new
                    // adapter fills the flow layout.
                    voteList.removeAllViews();
                    voteList.setHorizontalSpacing(10);
                    voteList.setVerticalSpacing(30);
                    // The flow layout shows one line of labels. It calls onShow or onGone in the
                    // callback below to toggle tvVoteMore.
                    voteList.setMaxLines(1);
                    voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {
                        @Override
                        public int getItemLayout() {
                            return R.layout.biz_disease_vote_item;
                        }

                        @Override
                        public int getCount() {
                            // The count and each item's text are read from articleInfo.labelList
                            // when the flow layout asks for them. The label view's click only
                            // reports to MobileDispatcher and starts nothing.
                            return articleInfo.labelList.size();
                        }

                        @Override
                        public void doItemAdapter(View itemview, int position) {
                            TextView tvDiseaseName = (TextView) itemview.findViewById(R.id.tv_disease_name);
                            TextView tvDiseaseNum = (TextView) itemview.findViewById(R.id.tv_disease_num);
                            tvDiseaseName.setText(articleInfo.labelList.get(position).labelDetail);
                            tvDiseaseNum.setText(articleInfo.labelList.get(position).voteCount);
                            itemview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/ptt/knowledge/adapter/KnowledgeDefaultItem$2$1", "onClick",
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
                } else {
                    // Without labels the more link, the vote row and the flow layout are all
                    // hidden.
                    tvVoteMore.setVisibility(View.GONE);
                    rlVote.setVisibility(View.GONE);
                    voteList.setVisibility(View.GONE);
                }
            }
        } else {
            // This is the same no-rating test as in the free branch: empty or "-1" rate, or a
            // comment count of "0".
            if (TextUtils.isEmpty(articleInfo.positiveRate) || "-1".equals(articleInfo.positiveRate) || "0".equals(articleInfo.commentCount)) {
                rlCount.setVisibility(View.GONE);
                tvCommentNumber.setVisibility(View.GONE);
                rlVote.setVisibility(View.GONE);
                tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tvCommentCount.setTextColor(Color.parseColor("#969696"));
                tvCommentCount.setText("暂无评价");
                voteList.setVisibility(View.GONE);
            } else {
                rlCount.setVisibility(View.VISIBLE);
                tvCommentNumber.setVisibility(View.VISIBLE);
                tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                tvCommentCount.setText(articleInfo.positiveRate);
                tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                if (articleInfo.labelList != null && articleInfo.labelList.size() > 0) {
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
                            return articleInfo.labelList.size();
                        }

                        @Override
                        public void doItemAdapter(View itemview, int position) {
                            TextView tvDiseaseName = (TextView) itemview.findViewById(R.id.tv_disease_name);
                            TextView tvDiseaseNum = (TextView) itemview.findViewById(R.id.tv_disease_num);
                            tvDiseaseName.setText(articleInfo.labelList.get(position).labelDetail);
                            tvDiseaseNum.setText(articleInfo.labelList.get(position).voteCount);
                            itemview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/ptt/knowledge/adapter/KnowledgeDefaultItem$4$1", "onClick",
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
                } else {
                    tvVoteMore.setVisibility(View.GONE);
                    rlVote.setVisibility(View.GONE);
                    voteList.setVisibility(View.GONE);
                }
            }
            // Paid items get the pay tag icon in the title. The pre-draw check below may swap it
            // for ivPay.
            drawableIds.add(R.drawable.pay_tag_icon);
        }
        // textview 的默认加粗属性去除
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The title first gets a trailing space and the tag drawables. The pre-draw pass then
        // rewrites it once the widths are known.
        tvTitle.setTextTag(articleInfo.title + " ", 1, drawableIds);
        final ViewTreeObserver vto = tvTitle.getViewTreeObserver();
        // llTvParent has no width until layout, so the decision between the inline tag and ivPay
        // waits for the first pre-draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                float titleLength = tvTitle.getPaint().measureText(articleInfo.title);
                // The plain title width plus 36dp, reserved for the trailing icon and space, is
                // compared with two widths of the parent line.
                float lineLength = llTvParent.getWidth();
                int distance = Eutils.dip2px(36f);
                titleLength = titleLength + distance; //最后的图标 + 空格预留的空间

                // The ratio above 2 holds when 36dp converts to more than 72 px. In that case
                // another 60 px is reserved for the leading icon.
                if (distance / 36f > 2) {
                    titleLength = titleLength + 60;//前缀图标
                }
                if (!articleInfo.getIsFree()) {
                    // Take a parent 500 px wide, a title of 900 px and a 36dp value of 108 px. The
                    // total is 900 + 108 + 60 = 1068, which is more than 1000. So a paid title
                    // that would need over two lines shows ivPay, and the title is set as plain
                    // text with no tag.
                    if (titleLength > 2 * lineLength) {
                        ivPay.setVisibility(View.VISIBLE);
                        tvTitle.setText(articleInfo.title);
                    } else {
                        ivPay.setVisibility(View.GONE);
                        tvTitle.setTextTag(articleInfo.title + " ", 1, drawableIds);
                    }
                } else {
                    tvTitle.setText(articleInfo.title);
                    ivPay.setVisibility(View.GONE);
                }
                // The listener removes itself, so the check runs once per bind and is not repeated
                // on every frame.
                tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        StringBuilder hearCount = new StringBuilder();
        if (TextUtils.isEmpty(articleInfo.hits) || "0".equals(articleInfo.hits)) {//没听过或者听过0次的时候不显示数字
            hearCount.append("暂无");
            if (TOPIC.equalsIgnoreCase(articleInfo.type)) {
                // With no hits, the text is 暂无 plus a word for the type. For example, a paid voice
                // item gets 暂无购买 and a free article gets 暂无已读.
                hearCount.append(articleInfo.getIsFree() ? "收听" : "购买");
            } else if (FLOW.equalsIgnoreCase(articleInfo.type)) {
                hearCount.append("条数");
            } else {
                hearCount.append(articleInfo.getIsFree() ? "已读" : "购买");
            }
        } else {
            // Type matching here ignores case. A flow item with hits shows the converted count
            // plus 条对话数, and paid items of other types show 人已购买.
            if (FLOW.equalsIgnoreCase(articleInfo.type)) {
                hearCount.append(XString.changeCountString(articleInfo.hits)).append("条对话数");
            } else if (TOPIC.equalsIgnoreCase(articleInfo.type)) {
                if (articleInfo.getIsFree()) {
                    hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已收听");
                } else {
                    hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
                }
            } else {
                if (articleInfo.getIsFree()) {
                    hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已读");
                } else {
                    hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
                }
            }
        }
        tvReadNum.setText(hearCount.toString());
        // Only voice items show a duration. A non-numeric or null duration hides the tag.
        if (TOPIC.equalsIgnoreCase(articleInfo.type)) {
            // The duration is a whole number of seconds. parseInt throws on null or on text that
            // is not a number, and that exception is what the catch turns into a hidden tag.
            tvTagVoice.setVisibility(View.VISIBLE);
            try {
                tvTagVoice.setText(getTimeFormat(Integer.parseInt(articleInfo.duration)));
            } catch (Exception e) {
                tvTagVoice.setVisibility(View.GONE);
            }
        } else {
            tvTagVoice.setVisibility(View.GONE);
        }
    }

    /**
     * Splits seconds into minutes and seconds, padding each to at least two digits. For example,
     * 125 gives 2 and 5, which gives "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    private CharSequence getTimeFormat(final int time) {
        int curTime = time / 60;//分
        int curTimeS = time % 60;//秒
        StringBuffer curTimeBuffer = new StringBuffer();
        if (curTime < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(curTime);
        curTimeBuffer.append(":");
        if (curTimeS < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(curTimeS);
        return curTimeBuffer;
    }

    /**
     * Every click logs the list-click event first. The first four type tests are case-sensitive
     * and the voice test is not. A type that matches none of them does nothing more.
     */
    private void dealItemClick() {
        UmengUtil.umengClick(mActivity, "Knowledgelistclick");
        if (ARTICLE.equals(mType)) {
            dealItemArticleClick();
        } else if (THESIS.equals(mType)) {
            dealThesisArticleClick();
        } else if (TOUCH_THESIS.equals(mType)) {
            dealTouchThesisClick();
        } else if (FLOW.equals(mType)) {
            dealFlowClick();
        } else if (TOPIC.equalsIgnoreCase(mType)) {
            dealVoiceClick();
        }
    }

    /**
     * Only the item id is passed to the audio screen.
     */
    private void dealVoiceClick() {
        AudioExplainActivity.startActivity(mActivity, articleInfo.itemId);
    }

    /**
     * The item id is passed as caseId, together with the title and from set to "other".
     */
    private void dealFlowClick() {
        Intent intent = new Intent(mActivity, OtherFlowDetailActivity.class);
        intent.putExtra("from", "other");
        intent.putExtra("caseId", articleInfo.itemId);
        intent.putExtra("title", articleInfo.title);
        mActivity.startActivity(intent);

    }

    /**
     * Logs the content-click event, then opens the interview screen with the article id and title.
     */
    private void dealTouchThesisClick() {
        UmengUtil.umengClick(mActivity, "KnowledgeContentlistclick");
        Intent intent = new Intent(mActivity, SubscribeInterViewDetailActivity.class);
        intent.putExtra("articleId", articleInfo.itemId);
        intent.putExtra("title", articleInfo.title);
        mActivity.startActivity(intent);
    }

    /**
     * Also sends mType, which is always "thesis" when this handler is reached.
     */
    private void dealThesisArticleClick() {
        UmengUtil.umengClick(mActivity, "KnowledgeContentlistclick");
        Intent intent = new Intent();
        intent.setClass(mActivity, ThesisArticleDetailActivity.class);
        intent.putExtra("type", mType);
        intent.putExtra("articleId", articleInfo.itemId);
        intent.putExtra("title", articleInfo.title);
        mActivity.startActivity(intent);
    }

    /**
     * Logs the content-click event and opens the article detail screen with the item id.
     */
    private void dealItemArticleClick() {
        UmengUtil.umengClick(mActivity, "KnowledgeContentlistclick");
        // Without doctorInfo no title is passed. "医生" is stripped from the name passed to the
        // detail screen.
        ArticleDetailActivity.startArticleDetailActivity(mActivity, articleInfo.itemId, articleInfo.doctorInfo != null ? articleInfo.doctorInfo.name.replace("医生", "") : null);
    }

}
