/*
 * Fills one row of a knowledge content list from an ArticleInfo and opens the matching detail
 * screen when the row is tapped. init binds the views through ButterKnife, and bindData must come
 * after it. bindData keeps the item and its type in articleInfo and mType, then sets the doctor
 * line, the comment count, the positive rate with its vote labels, the title, the read-count text
 * and the type icon. A tap on ll_content goes to dealItemClick, which reads those two fields and
 * picks a screen by type; each screen gets the item's itemId, and some also get its title.
 */
package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.ptt.knowledge.entity.KnowledgeDefaultyEntity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the Activity it is given, which starts every detail screen, receives the UmengUtil click
 * events and supplies a string resource.
 */
public class KnowledgeDefaultItem extends AbsAdapterItem<KnowledgeDefaultyEntity.ArticleInfo> {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_pay)
    View ivPay;
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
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
    /**
     * Set in bindData and read when a click is handled, so a click acts on the item bound last.
     */
    private KnowledgeDefaultyEntity.ArticleInfo articleInfo;
    private Activity mActivity;
    /**
     * Copy of articleInfo.type. It may be null, and then no branch in dealItemClick matches.
     */
    private String mType;


    /**
     * Type codes compared with ArticleInfo.type. In dealItemClick the first four are matched
     * case-sensitively and the last three ignore case.
     */
    private final String ARTICLE = "article";
    private final String THESIS = "thesis";
    private final String TOUCH_THESIS = "touchthesis";
    private final String FLOW = "flow";
    private final String TOPIC = "articleVoice";
    private final String ARTICLE_VIDEO = "articleVideo";
    private final String ARTICLE_WENDA = "articleAsk";


    public KnowledgeDefaultItem(Activity activity) {
        mActivity = activity;
    }


    /**
     * Records a list-click event, then routes by mType, and the first match wins. An unknown or
     * null type only records the event. Example: "ArticleVideo" opens the video screen because
     * that check ignores case, while "Article" matches nothing.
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
        } else if (ARTICLE_VIDEO.equalsIgnoreCase(mType)) {
            VideoArticleActivity.startActivity(mActivity, articleInfo.itemId);
        } else if (ARTICLE_WENDA.equalsIgnoreCase(mType)) {
            QuestionAnswerActivity.startActivity(mActivity, articleInfo.itemId);
        }
    }

    private void dealVoiceClick() {
        AudioExplainActivity.startActivity(mActivity, articleInfo.itemId);
    }

    /**
     * The flow screen gets the item id under "caseId" and "from" set to "other". It records no
     * event beyond the list click.
     */
    private void dealFlowClick() {
        Intent intent = new Intent(mActivity, OtherFlowDetailActivity.class);
        intent.putExtra("from", "other");
        intent.putExtra("caseId", articleInfo.itemId);
        intent.putExtra("title", articleInfo.title);
        mActivity.startActivity(intent);
    }

    /**
     * Records a second, content-level event before opening. The thesis and article handlers send
     * the same event name.
     */
    private void dealTouchThesisClick() {
        UmengUtil.umengClick(mActivity, "KnowledgeContentlistclick");
        Intent intent = new Intent(mActivity, SubscribeInterViewDetailActivity.class);
        intent.putExtra("articleId", articleInfo.itemId);
        intent.putExtra("title", articleInfo.title);
        mActivity.startActivity(intent);
    }

    /**
     * Of all the handlers, only this one also passes the raw type string, under "type".
     */
    private void dealThesisArticleClick() {
        UmengUtil.umengClick(mActivity, "KnowledgeContentlistclick");
        Intent intent = new Intent();
        intent.setClass(mActivity,
                ThesisArticleDetailActivity.class);
        intent.putExtra("type", mType);
        intent.putExtra("articleId", articleInfo.itemId);
        intent.putExtra("title", articleInfo.title);
        mActivity.startActivity(intent);
    }

    /**
     * An "article" item without doctorInfo is opened with no title, so the screen shows its
     * default one. "医生" is stripped from the name before it is passed on.
     */
    private void dealItemArticleClick() {
        // replace removes every occurrence of the word, not only a trailing one. A non-null
        // doctorInfo whose name is null throws NullPointerException here.
        UmengUtil.umengClick(mActivity, "KnowledgeContentlistclick");
        ArticleDetailActivity.startArticleDetailActivity(mActivity,
                articleInfo.itemId, articleInfo.doctorInfo != null
                        ? articleInfo.doctorInfo.name.replace("医生", "") : null);
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_article_common;
    }

    @Override
    public void init(View view) {
        // Must run before bindData, which writes to these fields without null checks.
        ButterKnife.inject(this, view);

    }

    @Override
    public void bindData(KnowledgeDefaultyEntity.ArticleInfo articleInfo) {
        // A null item returns at once and leaves the row's views as they were.
        if (articleInfo == null)
            return;
        this.articleInfo = articleInfo;
        mType = articleInfo.type;
        // A new listener replaces the old one on each bind. It reads articleInfo and mType when
        // the click happens, not when the listener is set.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the clicked view, this listener's class path and the onClick signature to
                // MobileDispatcher before the click is handled.
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/KnowledgeDefaultItem$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The item opens only when Utils.isFastClick returns false.
                if (!Utils.isFastClick()) {
                    dealItemClick();
                }
            }
        });
        // Builds "name  grade  hospital  faculty" with two-space gaps. Example: a 3-char name
        // makes chars 0–3 dark and chars 4 to the end grey; char 3 is a space and sits in the dark
        // span. A null name throws here. With no doctor, the text is cleared.
        if (articleInfo.doctorInfo != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(articleInfo.doctorInfo.name).append("  ")
                    .append(articleInfo.doctorInfo.grade).append("  ")
                    .append(articleInfo.doctorInfo.hospital).append("  ")
                    .append(articleInfo.doctorInfo.faculty);
            SpannableString spanStr = new SpannableString(builder.toString());
            spanStr.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                    articleInfo.doctorInfo.name.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")),
                    articleInfo.doctorInfo.name.length() + 1, builder.toString().length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvDoctorInfo.setText(spanStr);
        } else {
            tvDoctorInfo.setText("");
        }
        // Shown only for a non-empty count other than "0". Example: "12" is formatted by
        // XString.changeCountString and gets 条评价 appended.
        if (!TextUtils.isEmpty(articleInfo.commentCount) && !"0".equals(articleInfo.commentCount)) {
            tvCommentNumber.setVisibility(View.VISIBLE);
            tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount)+"条评价");
        } else {
            tvCommentNumber.setVisibility(View.GONE);
        }

        // The rate block shows only when positiveRate is non-empty and is neither "-1" nor "0%".
        // In every other case all rating and vote views are hidden.
        if (!TextUtils.isEmpty(articleInfo.positiveRate) && !"-1".equals(articleInfo.positiveRate) && !"0%".equals(articleInfo.positiveRate)) {
            // For free items the rate and its tip are hidden, but the rate text and the vote
            // labels below are still set.
            if (articleInfo.getIsFree()) {
                tvCommentCount.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
            }
            tvCommentCount.setText(articleInfo.positiveRate);
            // Vote labels are used only inside the rate block, and only when there is at least one
            // label.
            if (articleInfo.labelList != null && articleInfo.labelList.size() > 0) {
                rlVote.setVisibility(View.VISIBLE);
                voteList.setVisibility(View.VISIBLE);
                // Removes the earlier label views before the new adapter is set.
                voteList.removeAllViews();
                voteList.setHorizontalSpacing(10);
                voteList.setVerticalSpacing(30);
                voteList.setMaxLines(1);
                // articleInfo here is the bindData parameter, which hides the field. getCount and
                // doItemAdapter read its labelList by position.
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
                        TextView mDiseaseName = (TextView) view
                                .findViewById(R.id.tv_disease_name);
                        TextView mDiseaseNum = (TextView) view
                                .findViewById(R.id.tv_disease_num);
                        mDiseaseName.setText(articleInfo.labelList.get(position).labelDetail);
                        mDiseaseNum.setText(articleInfo.labelList.get(position).voteCount);
                        view.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                // A tap on a label only reports to MobileDispatcher and starts
                                // nothing else.
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/knowledge/adapterItem/KnowledgeDefaultItem$2$1", "onClick",
                                        "onClick(Landroid/view/View;)V");
                            }
                        });
                    }
                });
                // SpDiseaseFlowLayout decides when to call onShow and onGone. These callbacks only
                // show or hide tvVoteMore.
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
                // There are no labels, so the whole vote area is hidden while the rate may still
                // show.
                tvVoteMore.setVisibility(View.GONE);
                voteList.setVisibility(View.GONE);
                rlVote.setVisibility(View.GONE);
            }
        } else {
            tvVoteMore.setVisibility(View.GONE);
            tvCommentCount.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            voteList.setVisibility(View.GONE);
            rlVote.setVisibility(View.GONE);
        }

        // An empty or null title hides the title view instead of showing blank text.
        if (TextUtils.isEmpty(articleInfo.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(articleInfo.title);
        }
        // The text depends first on whether hits is non-empty and not "0", then on the type
        // (ignoring case), then on getIsFree. Example: hits "5" on a paid "articleVideo" gives
        // changeCountString("5") followed by 人已购买. Hits "0" on a free voice item gives 暂无收听.
        StringBuilder readCount = new StringBuilder();
        if (!TextUtils.isEmpty(articleInfo.hits) && !"0".equals(articleInfo.hits)) {
            // FLOW is matched ignoring case here, unlike in dealItemClick, and it has no free or
            // paid split.
            if (FLOW.equalsIgnoreCase(articleInfo.type)) {
                readCount.append(XString.changeCountString(articleInfo.hits)).append("条对话数");
            } else if (ARTICLE_VIDEO.equalsIgnoreCase(articleInfo.type)) {
                if (articleInfo.getIsFree()) {
                    readCount.append(XString.changeCountString(articleInfo.hits)).append("人已观看");
                } else {
                    readCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
                }
            } else if (TOPIC.equalsIgnoreCase(articleInfo.type) || ARTICLE_WENDA.equalsIgnoreCase(articleInfo.type)) {
                if (articleInfo.getIsFree()) {
                    readCount.append(XString.changeCountString(articleInfo.hits)).append("人已收听");
                } else {
                    readCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
                }
            } else {
                if (articleInfo.getIsFree()) {
                    readCount.append(XString.changeCountString(articleInfo.hits)).append("人已读");
                } else {
                    readCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
                }
            }
        } else {
            readCount.append("暂无");
            if (ARTICLE_VIDEO.equalsIgnoreCase(articleInfo.type)) {
                // A free video with no hits takes its word from the string resource
                // video_article_play, read through the Activity.
                readCount.append(articleInfo.getIsFree()?mActivity.getResources().getString(R.string.video_article_play):"购买");
            } else if (TOPIC.equalsIgnoreCase(articleInfo.type) || ARTICLE_WENDA.equalsIgnoreCase(articleInfo.type)) {
                readCount.append(articleInfo.getIsFree() ? "收听" : "购买");
            } else if (FLOW.equalsIgnoreCase(articleInfo.type)) {
                readCount.append("条数");
            } else {
                readCount.append(articleInfo.getIsFree() ? "已读" : "购买");
            }
        }
        tvReadNum.setText(readCount.toString());
        // A null type is switched on as "" and so counts as unmatched. Unlike the equalsIgnoreCase
        // checks above, the matching is case-sensitive. Anything unmatched gets the picture icon.
        switch (articleInfo.type == null ? "" : articleInfo.type) {
            case TOPIC:
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_voice);
                break;
            case ARTICLE_VIDEO:
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_video);
                break;
            case ARTICLE_WENDA:
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_question);
                break;
            default:
                // Every branch makes iv_type visible, so the icon is shown whatever the type.
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_pic);
                break;
        }
    }

}
