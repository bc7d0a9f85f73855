/*
 * Shows one article row in a list and opens the matching screen when the row is tapped.
 * onViewCreated fills the view fields, so it must run before onDataBind writes to them. onDataBind
 * keeps the entity in articleInfo, which onClick later reads. The entity's type string picks both
 * the icon and the screen to open, while isFree and positiveRate decide which price, rating and
 * vote-label views appear. Most views have their visibility set in both directions, so a reused
 * row does not keep the previous item's state.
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
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommonItemForListViewItem extends ListViewItem {
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_read_num)
    TextView tvReadNum;
    @InjectView(R.id.tv_article_kind)
    TextView tv_article_kind;
    @InjectView(R.id.iv_pay)
    View ivPay;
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
    @InjectView(R.id.tv_tip)
    TextView tv_tip;
    @InjectView(R.id.iv_type)
    ImageView iv_type;
    /**
     * Set by onDataBind and read by onClick; it stays null until the first bind with a non-null
     * object.
     */
    private ArticleCommonEntity articleInfo;
    /**
     * When null, onClick does nothing.
     */
    private Activity mActivity;

    public ArticleCommonItemForListViewItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ptt_item_article_common;
    }

    @Override
    protected void onViewCreated(View view) {
        // Fills the @InjectView fields from the inflated row, so onDataBind needs this call to
        // have run first.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object object, int position) {
        if (object == null) {
            return;
        }
        articleInfo = (ArticleCommonEntity) object;
        // With no doctorInfo, tvDoctorInfo is cleared so a recycled row does not keep the earlier
        // doctor text.
        if (articleInfo.doctorInfo != null) {
            // The parts are joined with two spaces, for example name "AB", grade "G", hospital "H"
            // and faculty "F" give "AB  G  H  F".
            StringBuilder doctorMsgBuilder = new StringBuilder();
            doctorMsgBuilder.append(articleInfo.doctorInfo.name).append("  ").append(articleInfo.doctorInfo.grade).append("  ")
                    .append(articleInfo.doctorInfo.hospital).append("  ").append(articleInfo.doctorInfo.faculty);
            SpannableString string = new SpannableString(doctorMsgBuilder.toString());
            // The first color covers just the name, which is characters 0 to 2 in "AB  G  H  F".
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, articleInfo.doctorInfo.name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The second color starts one character after the name (index 3 in the example) and
            // runs to the end, so it covers the rest of the text.
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), articleInfo.doctorInfo.name.length() + 1, doctorMsgBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvDoctorInfo.setText(string);
        } else {
            tvDoctorInfo.setText("");
        }
        // ivPay is shown only for articles that are not free.
        if (articleInfo.isFree()) {
            ivPay.setVisibility(View.GONE);
        } else {
            ivPay.setVisibility(View.VISIBLE);
        }
        // An empty rate, "-1" or "0%" all count as having no rating, and the whole vote area is
        // hidden.
        if (TextUtils.isEmpty(articleInfo.positiveRate) || "-1".equals(articleInfo.positiveRate) || "0%".equals(articleInfo.positiveRate)) {
            tvVoteMore.setVisibility(View.GONE);
            tvCommentCount.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            voteList.setVisibility(View.GONE);
            rlVote.setVisibility(View.GONE);
        } else {
            // The rate text and tip appear only on paid articles. Free ones still go on to show
            // vote labels if they have any.
            if (articleInfo.isFree()) {
                tvCommentCount.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
            }
            tvCommentCount.setText(articleInfo.positiveRate);
            if (articleInfo.labelList != null && articleInfo.labelList.size() > 0) {
                rlVote.setVisibility(View.VISIBLE);
                voteList.setVisibility(View.VISIBLE);
                // Clears the label views left from an earlier bind before the new adapter is set.
                voteList.removeAllViews();
                voteList.setHorizontalSpacing(10);
                voteList.setVerticalSpacing(30);
                // Labels are limited to a single line; the arrow-and-more callback below decides
                // whether tvVoteMore shows.
                voteList.setMaxLines(1);
                // The adapter reads articleInfo.labelList each time it is called, so it reflects
                // the entity stored at bind time.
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
                    public void doItemAdapter(View itemView, int position) {
                        TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
                        TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);
                        tvDiseaseName.setText(articleInfo.labelList.get(position).labelDetail);
                        // voteCount is passed to setText as it is; it is taken as text.
                        tvDiseaseNum.setText(articleInfo.labelList.get(position).voteCount);
                        // The label tap only hands the clicked view and this listener's class and
                        // method signature to MobileDispatcher.monitorListener. It opens no
                        // screen.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/knowledge/adapterItem/ArticleCommonItemForListViewItem$1$1",
                                        "onClick", "onClick(Landroid/view/View;)V");
                            }
                        });
                    }
                });
                // The flow layout calls onShow or onGone to toggle tvVoteMore, so this row does
                // not measure overflow itself.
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
                // A rating with no labels hides the label area but keeps any rate text set above.
                tvVoteMore.setVisibility(View.GONE);
                voteList.setVisibility(View.GONE);
                rlVote.setVisibility(View.GONE);
            }
        }

        // An empty title collapses the title view instead of showing a blank line.
        if (TextUtils.isEmpty(articleInfo.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(articleInfo.title);
        }


        iv_type.setVisibility(View.VISIBLE);
        // "0", "1" and "2" share the article icon, "3", "5" and "7" each have their own, and any
        // other type hides the icon. A null type would throw in this string switch.
        switch (articleInfo.type) {
            case "0":
            case "1":
            case "2":
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_pic);
                break;
            case "3":
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_voice);
                break;
            case "5":
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_video);
                break;
            case "7":
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_question);
                break;
            default:
                iv_type.setVisibility(View.GONE);
                break;
        }

        // Missing or "0" comment counts hide the view. Otherwise XString.changeCountString formats
        // the count and a suffix is added.
        if (TextUtils.isEmpty(articleInfo.commentCount) || "0".equals(articleInfo.commentCount)) {
            tvCommentNumber.setVisibility(View.GONE);
        } else {
            tvCommentNumber.setVisibility(View.VISIBLE);
            tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount) + "条评价");
        }
        // The read-count text depends on price and type. Paid articles always use the purchase
        // wording. Free ones use watch wording for "5", listen wording for "3" and "7", and read
        // wording for anything else.
        StringBuilder hearCount = new StringBuilder();
        // Empty or "0" hits fall to the else branch, which uses the "none yet" wording for the
        // same price and type split.
        if (!TextUtils.isEmpty(articleInfo.hits) && !"0".equals(articleInfo.hits)) {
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
        } else {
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
        }
        // tvReadNum is always given text, even when there are no hits.
        tvReadNum.setText(hearCount.toString());
    }

    @OnClick(R.id.ll_content)
    public void onClick(View view) {
        if (mActivity != null) {
            UmengUtil.umengClick(mActivity, "knowledgediseaselistclick");
            // Mirrors the icon switch in onDataBind, so each icon leads to its own screen.
            switch (articleInfo.type) {
                case "0":
                case "1":
                case "2":
                    Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
                    intent.putExtra("articleId", articleInfo.articleId);
                    // The doctor's name is used as the detail screen's title, or null when the
                    // article has no doctor.
                    intent.putExtra("title", articleInfo.doctorInfo != null ? articleInfo.doctorInfo.name : null);
                    mActivity.startActivity(intent);
                    break;
                case "3":
                    AudioExplainActivity.startActivity(mActivity, articleInfo.articleId);
                    break;
                case "5":
                    VideoArticleActivity.startActivity(mActivity, articleInfo.articleId);
                    break;
                case "7":
                    QuestionAnswerActivity.startActivity(mActivity, articleInfo.articleId);
                    break;
                // Types with no matching screen show a toast instead of opening anything.
                default:
                    ToastUtil.longShow(R.string.text_low_version);
                    break;
            }

        }
    }
}
