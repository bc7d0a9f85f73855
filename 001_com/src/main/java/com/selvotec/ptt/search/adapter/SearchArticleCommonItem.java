/*
 * Renders one article result in a search list. The adapter base calls getItemLayout to inflate
 * ptt_item_article_common and init to bind its views, then calls bindData for each entry. bindData
 * fills the doctor line, the title, a type icon, the comment and read counts, and the positive
 * rate with its vote labels. Every branch sets visibility explicitly, so a recycled row never
 * keeps a previous entry's state.
 */
package com.selvotec.ptt.search.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleCommonItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {
    /**
     * Keys matched against articleType. Video and voice are compared ignoring case, but the ask
     * and plain article types use exact matches in the icon selection.
     */
    public static final String ARTICLE_WENDA = "articleAsk";
    public static final String ARTICLE_VOICE = "articleVoice";
    public static final String ARTICLE_VIDEO = "articleVideo";
    public static final String ARTICLE = "article";

    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.ptt_item_draft_name)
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
     * Holds the last bound entry. The flow-layout adapter reads labelList through this field when
     * it is called, so it always sees the current bind.
     */
    private SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity mContentEntity;
    private Activity mActivity;

    public SearchArticleCommonItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_article_common;
    }

    @Override
    public void init(View convertView) {
        // Fills the @InjectView fields from convertView. This must happen before bindData, which
        // uses those views without null checks.
        ButterKnife.inject(this, convertView);
    }

    @Override
    public void bindData(SearchDoctorEntity.ContentEntity.ItemsEntity contentEntity) {
        // A null entry or null payload shows a toast and leaves the row's views unchanged.
        if (contentEntity == null || contentEntity.getData() == null) {
            ToastUtil.shortShow("数据有误");
            return;
        }
        mContentEntity = contentEntity.getData();
        //医生姓名、职称、医院
        StringBuilder doctorMsgBuilder = new StringBuilder();
        // Builds "name  grade hospital". A null grade or hospital is appended as the text "null".
        doctorMsgBuilder.append(mContentEntity.doctorNameForArticle + "  ").append(mContentEntity.getGrade() + " ").append(mContentEntity.hospitalForArticle);
        // When the name is empty the text is cleared, so a recycled row never shows the
        // previous doctor's line.
        if (!TextUtils.isEmpty(mContentEntity.doctorNameForArticle)) {
            SpannableString spannableString = new SpannableString(doctorMsgBuilder.toString());
            // With a three-character name, indexes 0–3 are drawn dark grey and indexes 4 to the
            // end lighter grey. The single character at index 3 is the first of the two separator
            // spaces and gets neither span.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, mContentEntity.doctorNameForArticle.length(), 18);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), mContentEntity.doctorNameForArticle.length() + 1, doctorMsgBuilder.toString().length(), 18);
            tvDoctorInfo.setText(spannableString);
        } else {
            tvDoctorInfo.setText("");
        }

        // Paid entries show the pay marker, and the same isFree flag later picks the read-count
        // wording and the rate visibility.
        if (mContentEntity.getIsFree()) {
            ivPay.setVisibility(View.GONE);
        } else {
            ivPay.setVisibility(View.VISIBLE);
        }
        //主标题
        tvTitle.setText(mContentEntity.getTitle());
        // Restores the icon first, because the unknown-type branch below hides it.
        iv_type.setVisibility(View.VISIBLE);

        // Sets the icon per type. The comment-count check further down always decides
        // tvCommentNumber's final visibility.
        if (ARTICLE_VIDEO.equalsIgnoreCase(mContentEntity.articleType)) {
            iv_type.setImageResource(R.drawable.icon_article_video);
            tvCommentNumber.setVisibility(View.VISIBLE);
        } else if (ARTICLE_VOICE.equalsIgnoreCase(mContentEntity.articleType)) {
            iv_type.setImageResource(R.drawable.icon_article_voice);
            tvCommentNumber.setVisibility(View.VISIBLE);
        } else if (ARTICLE_WENDA.equals(mContentEntity.articleType)) {
            iv_type.setImageResource(R.drawable.icon_article_voice);
            tvCommentNumber.setVisibility(View.GONE);
        } else if ("article".equals(mContentEntity.articleType)) {
            iv_type.setImageResource(R.drawable.icon_article_pic);
            tvCommentNumber.setVisibility(View.VISIBLE);
        } else {
            // Hides the icon; it is set visible again before these branches on the next bind.
            iv_type.setVisibility(View.GONE);
        }
        // An empty count or "0" hides the label. Any other value is formatted by
        // XString.changeCountString and followed by the review suffix.
        if (TextUtils.isEmpty(mContentEntity.commentCount) || "0".equals(mContentEntity.commentCount)) {
            tvCommentNumber.setVisibility(View.GONE);
        } else {
            tvCommentNumber.setVisibility(View.VISIBLE);
            tvCommentNumber.setText(XString.changeCountString(mContentEntity.commentCount) + "条评价");
        }

        //阅读数量
        StringBuilder stringBuilder = new StringBuilder();
        // With no reads, the text depends on whether the entry is free. Free video gets "no
        // views", free voice or ask gets "no listens", and other free types get "no reads". Any
        // paid entry gets "no purchases", whatever its type.
        if (TextUtils.isEmpty(mContentEntity.getReadCount()) || "0".equals(mContentEntity.getReadCount())) {
            if (mContentEntity.getIsFree()) {
                if (ARTICLE_VIDEO.equalsIgnoreCase(mContentEntity.articleType)) {
                    stringBuilder.append("暂无观看");
                } else if (ARTICLE_VOICE.equalsIgnoreCase(mContentEntity.articleType) || ARTICLE_WENDA.equalsIgnoreCase(mContentEntity.articleType)) {
                    stringBuilder.append("暂无收听");
                } else {
                    stringBuilder.append("暂无已读");
                }
            } else {
                stringBuilder.append("暂无购买");
            }
        } else {
            // For example, a readCount of "25" on a free video yields the formatted count followed
            // by the watched suffix, and on a paid entry the purchased suffix.
            stringBuilder.append(XString.changeCountString(mContentEntity.getReadCount()));
            if (mContentEntity.getIsFree()) {
                if (ARTICLE_VIDEO.equalsIgnoreCase(mContentEntity.articleType)) {
                    stringBuilder.append("人已观看");
                } else if (ARTICLE_VOICE.equalsIgnoreCase(mContentEntity.articleType) || ARTICLE_WENDA.equalsIgnoreCase(mContentEntity.articleType)) {
                    stringBuilder.append("人已收听");
                } else {
                    stringBuilder.append("人已读");
                }
            } else {
                stringBuilder.append("人已购买");
            }
        }
        tvReadNum.setText(stringBuilder.toString());
        // The rate block appears only for a non-empty value that is not "-1" and not "0%". For any
        // other value, the else branch hides the rate, the tip and the whole vote area.
        if (!TextUtils.isEmpty(mContentEntity.positiveRate) && !"-1".equals(mContentEntity.positiveRate)&&!"0%".equals(mContentEntity.positiveRate)) {
            // Free entries hide the rate and tip, but their vote labels can still appear below.
            if (mContentEntity.getIsFree()){
                tvCommentCount.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
            }else {
                tvCommentCount.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
            }

            tvCommentCount.setText(mContentEntity.positiveRate);
            //投票数据
            if (mContentEntity.labelList != null && mContentEntity.labelList.size() > 0) {
                rlVote.setVisibility(View.VISIBLE);
                voteList.setVisibility(View.VISIBLE);
                // Clears the labels from an earlier bind before setting spacing, a one-line limit
                // and a new adapter.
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
                        // Reads the list size from the field at call time. Because of that, the
                        // layout depends on mContentEntity still being the entry bound here.
                        return mContentEntity.labelList.size();
                    }

                    @Override
                    public void doItemAdapter(View view, int position) {
                        TextView tvDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
                        TextView tvDiseaseNum = (TextView) view.findViewById(R.id.tv_disease_num);
                        tvDiseaseName.setText(mContentEntity.labelList.get(position).labelDetail);
                        tvDiseaseNum.setText(mContentEntity.labelList.get(position).voteCount);
                        // A tap on a label only passes the tapped view, with fixed class and
                        // method descriptors, to MobileDispatcher.monitorListener. No other action
                        // is taken.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击事件上报给监控组件
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/ptt/search/adapter/SearchArticleCommonItem$1$1", "onClick",
                                        "onClick(Landroid/view/View;)V");
                            }
                        });
                    }
                });
                // The flow layout calls onShow or onGone, and these only toggle the "more" label.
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
                // An empty or missing label list hides the vote area while the rate stays as set
                // above.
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

    }

}
