/*
 * Fills one row of the doctor-article list from a DoctorArticleEntity.Content. init binds the
 * row's views, and bindData sets the row's parts: title, time label, read or listen count, comment
 * count, category or quote tag, paid tag, and a rating block with a one-line flow of vote labels.
 * Because a row may show a previous article's data, each branch sets both visibility and text for
 * the views it touches. The paid and free branches run the same steps and differ only in the class
 * string passed to MobileDispatcher on label clicks.
 */
package com.selvotec.ptt.knowledge.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.entity.DoctorArticleEntity;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Row binder returned by the fragment's getAbsAdapterItem, typed to DoctorArticleEntity.Content.
 */
public class DoctorArticleFragmentItem extends AbsAdapterItem<DoctorArticleEntity.Content> {

    private Context mContext;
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
    TextView tvCommentCount;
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
    @InjectView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @InjectView(R.id.tv_article_kind)
    TextView tvArticleKind;

    @InjectView(R.id.tv_comment_number)
    TextView tvCommentNumber;

    /**
     * Stores the context the fragment passes in, which is its host activity.
     */
    public DoctorArticleFragmentItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_knwledge_two;
    }

    /**
     * Must run before bindData, because every field used there is null until it is injected.
     */
    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(final DoctorArticleEntity.Content content) {
        // A null content leaves every view as the previously bound row set it.
        if (null != content) {
            // tvTitle is a TextViewTag, and only plain text is set here.
            tvTitle.setText(content.title);
            String time = "";
            // Quoting takes precedence over editing, so a quoted article shows 引用于 plus ctime even
            // if isEdit is true. Otherwise the prefix is 更新于 or 发表于.
            boolean isQuote = content.isQuote();
            if (isQuote) {
                time = "引用于" + content.ctime;
            } else {
                if (content.isEdit()) {
                    time = "更新于";
                } else {
                    time = "发表于";
                }
                time = time + content.ctime;
            }
            tvTime.setText(time);
            // Audio articles (articleType "3") count listeners or buyers with 人已, and other
            // articles count readers or buyers with 人. isNeedPay "1" selects the 购买 wording in
            // both cases.
            if ("3".equals(content.articleType)) {
                String feeType;
                if ("1".equals(content.isNeedPay)) {
                    feeType = "购买";
                } else {
                    feeType = "收听";
                }
                // A missing or "0" readCount shows 暂无 plus the wording instead of a count, so a
                // zero is never passed to changeCountString.
                if (!TextUtils.isEmpty(content.readCount) && !"0".equals(content.readCount)) {
                    tvReadNum.setText(XString.changeCountString(content.readCount) + "人已" + feeType);
                } else {
                    tvReadNum.setText("暂无" + feeType);
                }
            } else {
                String feeType;
                if ("1".equals(content.isNeedPay)) {
                    feeType = "购买";
                } else {
                    feeType = "已读";
                }
                if (!TextUtils.isEmpty(content.readCount) && !"0".equals(content.readCount)) {
                    tvReadNum.setText(XString.changeCountString(content.readCount) + "人" + feeType);
                } else {
                    tvReadNum.setText("暂无" + feeType);
                }
            }


            // An empty commentCount blanks the text, and the rating block below decides this
            // view's visibility.
            if (TextUtils.isEmpty(content.commentCount)) {
                tvCommentNumber.setText("");
            } else {
                tvCommentNumber.setText(XString.changeCountString(content.commentCount) + "条评价");
            }

            // Quoted articles show a fixed tag instead of their category.
            if (isQuote) {
                tvArticleKind.setText("引用文章");
            } else {
                // A category longer than 4 characters keeps 3 and gets "...", so "ABCDE" shows as
                // "ABC..." while "ABCD" stays whole. A blank category clears the previous row's
                // text.
                if (!StringUtils.isBlank(content.category)) {
                    if (content.category.length() > 4) {
                        tvArticleKind.setText(content.category.substring(0, 3) + "...");
                    } else {
                        tvArticleKind.setText(content.category);
                    }

                } else {
                    tvArticleKind.setText("");
                }
            }

            // Any isNeedPay other than "1", including null, hides the paid tag.
            if ("1".equals(content.isNeedPay)) {
                tvNeedPay.setVisibility(View.VISIBLE);
            } else {
                tvNeedPay.setVisibility(View.GONE);
            }
            // This test uses equalsIgnoreCase while the one above uses equals; for the digit "1"
            // they agree.
            if ("1".equalsIgnoreCase(content.isNeedPay)) {
                //付费
                if (!TextUtils.isEmpty(content.positiveRate) && !"-1".equals(content.positiveRate)) {
                    rlCount.setVisibility(View.VISIBLE);
                    tvCommentNumber.setVisibility(View.VISIBLE);

                    tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                    tvCommentCount.setText(content.positiveRate);
                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                    // When labels exist, both the flow layout and its row are made visible,
                    // because a previous row may have hidden them.
                    if (content.labelList != null && content.labelList.size() > 0) {
                        voteList.setVisibility(View.VISIBLE);
                        rlVote.setVisibility(View.VISIBLE);

                        // Label views left from a previous row are removed before the new adapter
                        // fills the layout, and the flow is limited to one line.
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
                                // The adapter reads the final content captured from bindData, so
                                // each label view shows the detail and vote count of labelList at
                                // its position.
                                return content.labelList.size();
                            }

                            @Override
                            public void doItemAdapter(View itemView, int position) {
                                // Both text views must exist in biz_disease_vote_item; a missing
                                // id gives null here and setText then throws.
                                final TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
                                TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);

                                tvDiseaseName.setText(content.labelList.get(position).labelDetail);
                                tvDiseaseNum.setText(content.labelList.get(position).voteCount);

                                // Label clicks only pass the clicked view to MobileDispatcher with
                                // a fixed class and method signature.
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/ptt/knowledge/detail/DoctorArticleFragmentItem$3$1", "onClick",
                                                "onClick(Landroid/view/View;)V");
                                    }
                                });
                            }
                        });
                        // The flow layout calls onShow or onGone to toggle tvVoteMore.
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
                        // A rating with no labels hides the whole count row and the vote row,
                        // while tvCommentNumber stays visible as set above.
                        rlCount.setVisibility(View.GONE);
                        rlVote.setVisibility(View.GONE);
                        voteList.setVisibility(View.GONE);
                    }
                } else {
                    // With no rating, the count and vote rows are hidden, and tvCommentCount is
                    // reset to grey 13dip 暂无评价. This undoes the orange 17dip style a previous row
                    // may have left.
                    rlCount.setVisibility(View.GONE);
                    tvCommentNumber.setVisibility(View.GONE);

                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    rlVote.setVisibility(View.GONE);
                    tvCommentCount.setTextColor(Color.parseColor("#969696"));
                    // The placeholder goes into tvCommentCount, the same view that shows the rate.
                    tvCommentCount.setText("暂无评价");
                }
            } else {
                //免费
                if (!TextUtils.isEmpty(content.positiveRate) && !"-1".equals(content.positiveRate)) {
                    // Free articles follow the same rating and label rules as paid ones.
                    rlCount.setVisibility(View.VISIBLE);
                    tvCommentNumber.setVisibility(View.VISIBLE);

                    tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
                    tvCommentCount.setText(content.positiveRate);
                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);


                    if (content.labelList != null && content.labelList.size() > 0) {
                        voteList.setVisibility(View.VISIBLE);
                        rlVote.setVisibility(View.VISIBLE);

                        voteList.removeAllViews();
                        voteList.setHorizontalSpacing(10);
                        voteList.setVerticalSpacing(30);
                        voteList.setMaxLines(1);
                        // Same label adapter as in the paid branch; only the class string passed
                        // to MobileDispatcher differs.
                        voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {
                            @Override
                            public int getItemLayout() {
                                return R.layout.biz_disease_vote_item;
                            }

                            @Override
                            public int getCount() {
                                return content.labelList.size();
                            }

                            @Override
                            public void doItemAdapter(View itemView, int position) {
                                final TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
                                TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);

                                tvDiseaseName.setText(content.labelList.get(position).labelDetail);
                                tvDiseaseNum.setText(content.labelList.get(position).voteCount);

                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/ptt/knowledge/detail/DoctorArticleFragmentItem$1$1",
                                                "onClick", "onClick(Landroid/view/View;)V");
                                    }
                                });
                            }
                        });
                        // Toggles tvVoteMore for free articles just as in the paid branch.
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
                        // As in the paid case, missing labels hide both the count row and the vote
                        // row.
                        rlCount.setVisibility(View.GONE);
                        rlVote.setVisibility(View.GONE);
                        voteList.setVisibility(View.GONE);
                    }
                } else {
                    // A free article with no rating gets the same grey placeholder as a paid one.
                    rlCount.setVisibility(View.GONE);
                    tvCommentNumber.setVisibility(View.GONE);

                    tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    rlVote.setVisibility(View.GONE);
                    tvCommentCount.setTextColor(Color.parseColor("#969696"));
                    tvCommentCount.setText("暂无评价");
                }
            }

        }
    }
}
