/*
 * Renders one purchased-content row: a doctor line, the title, a rating summary with a single line
 * of vote labels, a purchase count and, for types "1" and "3", a mm:ss duration tag. Tapping the
 * row opens a screen chosen by the item's type. onViewCreated must run before onDataBind, because
 * it fills the view fields that onDataBind writes to. onDataBind stores the bound item in
 * articleInfo, and the row click listener reads that field only when tapped, so a tap always acts
 * on the most recently bound item. Row and label clicks are both reported to
 * MobileDispatcher.monitorListener with the view and a class and method descriptor.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.knowledge.activity.RefinedAudioActivity;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;
import com.selvotec.ptt.knowledge.entity.BuyListResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class BuyArticleListAdapter extends ListViewItem {
    /**
     * Type codes compared against ContentInfo.type; dealItemClick switches on them.
     */
    private final String TOPIC = "1";
    private final String PIC_ARTICLE = "2";
    private final String VOICE_ARTICLE = "3";
    private String mType;
    /**
     * Context used to start the detail activities.
     */
    private Activity mActivity;

    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;//医生信息
    @InjectView(R.id.tv_title)
    TextView tvTitle;//标题
    @InjectView(R.id.tv_tag_voice)
    TextView tvTagVoice;//语音时长
    @InjectView(R.id.tv_read_num)
    TextView tvReadNum;//购买数
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.rl_count)
    RelativeLayout rlCount;
    @InjectView(R.id.rl_vote)
    RelativeLayout rlVote;
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @InjectView(R.id.disease_vote_list)
    SpDiseaseFlowLayout voteList;
    @InjectView(R.id.tv_comment_status)
    TextView tvCommentStatus;
    @InjectView(R.id.tv_vote_more)
    TextView tvVoteMore;//更多评价
    @InjectView(R.id.tv_comment_number)
    TextView tvCommentNumber;//评价数
    /**
     * Last item passed to onDataBind; the row click listener reads it at tap time.
     */
    private BuyListResponseEntity.ContentInfo articleInfo;

    public BuyArticleListAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Maps "1" to RefinedAudioActivity, "2" to ArticleDetailActivity (the only one given the
     * doctor name) and "3" to AudioExplainActivity. Any other type does nothing.
     */
    private void dealItemClick(String articleId, String type, String doctorName) {
        switch (type) {
            case TOPIC:
                RefinedAudioActivity.startActivity(mActivity, articleId);
                break;
            case PIC_ARTICLE:
                ArticleDetailActivity.startArticleDetailActivity(mActivity, articleId, doctorName);
                break;
            case VOICE_ARTICLE:
                AudioExplainActivity.startActivity(mActivity, articleId);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ptt_item_knwledge_default;
    }

    @Override
    protected void onViewCreated(View view) {
        // Fills the @InjectView fields from the inflated row.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object object, int position) {
        // A null item returns before anything is set, so the views keep whatever they last showed.
        if (object == null) {
            return;
        }
        // The listener reads the articleInfo field, not the local declared below, so a rebound row
        // opens its newest item.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The click is reported before the navigation check, so it is recorded even when
                // nothing opens.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/adapter/BuyArticleListAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Picture-article items without doctorInfo cannot be opened, because the doctor
                // name is required for the picture-article screen.
                if (articleInfo == null || (articleInfo.doctorInfo == null && PIC_ARTICLE.equals(articleInfo.type))) {
                    return;
                }
                dealItemClick(articleInfo.itemId, articleInfo.type, articleInfo.doctorInfo == null ? null : articleInfo.doctorInfo.name);
            }
        });
        // The bound object must be a ContentInfo; any other class fails at this cast.
        final BuyListResponseEntity.ContentInfo articleInfo = (BuyListResponseEntity.ContentInfo) object;
        this.articleInfo = articleInfo;
        mType = articleInfo.type;
        if (articleInfo.doctorInfo != null) {
            StringBuilder doctorMsgBuilder = new StringBuilder();
            // The text is name, two spaces, grade, one space, hospital. A null grade or hospital
            // is appended as the text "null".
            doctorMsgBuilder.append(articleInfo.doctorInfo.name).append("  ").append(articleInfo.doctorInfo.grade).append(" ").append(articleInfo.doctorInfo.hospital);
            SpannableString doctorMsgSpan = new SpannableString(doctorMsgBuilder.toString());
            // Worked example: name "AB", grade "X", hospital "H" gives "AB  X H" (length 7).
            // Characters 0 to 2 become dark and bold, and 3 to 7 become grey, so the first space
            // after the name gets neither color span.
            doctorMsgSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, articleInfo.doctorInfo.name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            doctorMsgSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, articleInfo.doctorInfo.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            doctorMsgSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), articleInfo.doctorInfo.name.length() + 1, doctorMsgBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvDoctorInfo.setText(doctorMsgSpan);
        } else {
            // Clears the text so a reused row does not keep the previous item's doctor line.
            tvDoctorInfo.setText("");
        }
        if (TextUtils.isEmpty(articleInfo.commentCount)) {
            tvCommentNumber.setText("");
        } else {
            // The count is formatted by XString.changeCountString before the "条评价" suffix is
            // added. This view may still be hidden further down.
            tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount) + "条评价");
        }
        tvTitle.setText(articleInfo.title);
        // Only "1", case-insensitively, hides the status text. A null or any other value shows it.
        if ("1".equalsIgnoreCase(articleInfo.isVoted)) {
            tvCommentStatus.setVisibility(View.GONE);
        } else {
            tvCommentStatus.setVisibility(View.VISIBLE);
        }
        // rlCount is hidden only for the literal "暂无评价" or "-1". An empty or null rate leaves it
        // visible.
        if ("暂无评价".equals(articleInfo.positiveRate) || "-1".equals(articleInfo.positiveRate)) {
            rlCount.setVisibility(View.GONE);
        } else {
            rlCount.setVisibility(View.VISIBLE);
        }
        // Reset to visible first. Every branch below then decides the final state, so nothing
        // carries over from a reused row.
        rlVote.setVisibility(View.VISIBLE);
        // No rating, a "-1" rating or a zero comment count all switch the row to the grey "暂无评价"
        // style.
        if (TextUtils.isEmpty(articleInfo.positiveRate) || "-1".equals(articleInfo.positiveRate) || "0".equals(articleInfo.commentCount)) {
            tvCommentNumber.setVisibility(View.GONE);
            tvVoteMore.setVisibility(View.GONE);
            rlVote.setVisibility(View.GONE);
            // Both branches set size, color and text, so a recycled row switches style completely
            // (13dp grey here, 17dp orange below).
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tvCommentCount.setTextColor(Color.parseColor("#969696"));
            tvCommentCount.setText("暂无评价");
            voteList.setVisibility(View.GONE);
        } else {
            tvCommentNumber.setVisibility(View.VISIBLE);
            tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
            tvCommentCount.setText(articleInfo.positiveRate);
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            if (articleInfo.labelList != null && articleInfo.labelList.size() > 0) {
                voteList.setVisibility(View.VISIBLE);
                rlVote.setVisibility(View.VISIBLE);
                // Old labels are removed before the new adapter is set, so labels from a previous
                // binding do not remain.
                voteList.removeAllViews();
                voteList.setHorizontalSpacing(10);
                voteList.setVerticalSpacing(30);
                voteList.setMaxLines(1);
                // This adapter captures the final local articleInfo, so it keeps reading the item
                // bound in this call.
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
                        tvDiseaseNum.setText(articleInfo.labelList.get(position).voteCount);

                        // Label taps are only reported; they open nothing.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/ptt/knowledge/adapter/BuyArticleListAdapter$2$1", "onClick",
                                        "onClick(Landroid/view/View;)V");
                            }
                        });
                    }
                });
                // The "more" text is not set in this branch; its visibility is left to the flow
                // layout's onShow and onGone callbacks.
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
                // With no labels, the whole label area and the "more" text are hidden.
                tvVoteMore.setVisibility(View.GONE);
                voteList.setVisibility(View.GONE);
                rlVote.setVisibility(View.GONE);
            }
        }
        StringBuilder hearCount = new StringBuilder();
        // A null, empty or "0" hit count shows "暂无购买". Otherwise the count is formatted and
        // suffixed with "人已购买".
        if (TextUtils.isEmpty(articleInfo.hits) || "0".equals(articleInfo.hits)) {
            hearCount.append("暂无购买");
        } else {
            String hits = XString.changeCountString(articleInfo.hits);
            hearCount.append(hits).append("人已购买");
        }
        tvReadNum.setText(hearCount.toString());
        // The literals match TOPIC and VOICE_ARTICLE, so only topic and voice items show a
        // duration.
        if ("1".equalsIgnoreCase(articleInfo.type) || "3".equalsIgnoreCase(articleInfo.type)) {
            tvTagVoice.setVisibility(View.VISIBLE);
            // A null or non-numeric duration hides the tag.
            try {
                // The duration is in seconds; for example "125" displays as "02:05".
                tvTagVoice.setText(getTimeFormat(Integer.parseInt(articleInfo.duration)));
            } catch (Exception e) {
                tvTagVoice.setVisibility(View.GONE);
            }
        } else {
            tvTagVoice.setVisibility(View.GONE);
        }
    }

    /**
     * Splits seconds into minutes and seconds and pads each to at least two digits. Minutes are
     * not capped and there is no hour field, so 3725 gives "62:05". The StringBuffer itself is
     * returned as the CharSequence.
     */
    private CharSequence getTimeFormat(int time) {
        int minute = time / 60;
        int second = time % 60;

        StringBuffer curTimeBuffer = new StringBuffer();
        if (minute < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(minute);
        curTimeBuffer.append(":");
        if (second < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(second);
        return curTimeBuffer;
    }
}
