/*
 * Shows a RecyclerView list of VideoDetailEntity items, either as video tiles or as article rows,
 * and opens the matching screen when a row is clicked. The adapter-wide mType picks one view type
 * for every position. onCreateViewHolder inflates one of two layouts, and onBindViewHolder sends
 * the holder to setVideoData or setArticleData. mDatas and videoListBeanEntity.videoList point at
 * the same list, kept in step by the constructor, setDatas and setGuanzhu. That entity also stores
 * the page from setNowPage and the clicked position, and it is sent as JSON when a video opens. No
 * setter calls a notify method, so callers must refresh the list after changing data or type.
 */
package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.knowledge.entity.VideoDetailEntity;
import com.selvotec.knowledge.entity.VideoListBeanEntity;
import com.selvotec.knowledge.view.VideoRoundImageView;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DoctorVideoArticleAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType. Any other value makes onCreateViewHolder return
     * null.
     */
    private static final int VIEW_VIDEO = 1;
    private static final int VIEW_ARTICLE = 2;

    private Activity mContext;
    /**
     * May be null, in which case getItemCount reports 0 and nothing is bound.
     */
    private ArrayList<VideoDetailEntity> mDatas;
    private String mSpaceId;
    private VideoListBeanEntity videoListBeanEntity;
    /**
     * 1 selects video tiles, and any other value selects article rows, for all positions at once.
     */
    private int mType = 1;

    /**
     * The caller's list is kept by reference, so later changes the caller makes to it show up
     * here, but the adapter is not notified of them.
     */
    public DoctorVideoArticleAdapter(Activity context, ArrayList<VideoDetailEntity> datas, String spaceId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mSpaceId = spaceId;
        videoListBeanEntity = new VideoListBeanEntity();
        videoListBeanEntity.videoList = mDatas;
    }

    /**
     * Overwrites the follow state on every item's doctorInfo; items with a null doctorInfo are
     * skipped. It does not refresh the views, so callers must notify the adapter themselves.
     */
    public void setGuanzhu(String isFollow) {
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).doctorInfo != null) {
                    mDatas.get(i).doctorInfo.isFollowed = isFollow;
                }
            }
            videoListBeanEntity.videoList = mDatas;
        }
    }

    /**
     * Holders that already exist are not rebound; callers must notify the adapter so that holders
     * of the other layout get created.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * The page id is only stored in the JSON sent on a video click; it does not change what this
     * adapter shows.
     */
    public void setNowPage(int nowPage) {
        videoListBeanEntity.pageId = nowPage;
    }

    /**
     * Finds its views directly with findViewById in the item_video4like layout, unlike
     * ArticleHolder, which relies on ButterKnife injection.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        private Activity mActivity;
        private View rl_item;
        private VideoRoundImageView siv_pic;
        private TextView tv_title;
        private TextView tv_look;
        private TextView tv_like;

        public VideoHolder(View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            siv_pic = (VideoRoundImageView) itemView.findViewById(R.id.siv_pic);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_look = (TextView) itemView.findViewById(R.id.tv_look);
            tv_like = (TextView) itemView.findViewById(R.id.tv_like);
        }
    }

    /**
     * The ButterKnife injector assigns these fields by name, so they must stay non-private and
     * keep these names and types.
     */
    public class ArticleHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ll_content)
        View ll_content;
        @InjectView(R.id.tv_doctor_info)
        TextView tvDoctorInfo;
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
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_read_num)
        TextView tvReadNum;
        @InjectView(R.id.tv_tip)
        TextView tv_tip;
        @InjectView(R.id.tv_article_kind)
        TextView tv_article_kind;
        @InjectView(R.id.tv_latest)
        TextView tv_latest;
        @InjectView(R.id.iv_type)
        ImageView iv_type;

        public ArticleHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than VIEW_VIDEO or VIEW_ARTICLE; getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_VIDEO) {
            // attachToRoot is false because RecyclerView adds the view itself; the parent is still
            // passed so that the layout params from the XML root apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video4like, parent, false);
            holder = new VideoHolder(view);
        } else if (viewType == VIEW_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptt_item_article_common, parent, false);
            holder = new ArticleHolder(view);
        }
        return holder;
    }

    /**
     * Replaces mDatas and points videoListBeanEntity.videoList at the same new list, so video
     * clicks send the current data.
     */
    public void setDatas(ArrayList<VideoDetailEntity> datas) {
        this.mDatas = datas;
        videoListBeanEntity.videoList = datas;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on mType, so each holder is always bound
        // with the method that matches its own layout.
        if (holder instanceof VideoHolder) {
            setVideoData((VideoHolder) holder, position);
        } else if (holder instanceof ArticleHolder) {
            setArticleData((ArticleHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // mType 1 gives VIEW_VIDEO (1); mType 0, 2 or any other value gives VIEW_ARTICLE (2).
        return mType == 1 ? VIEW_VIDEO : VIEW_ARTICLE;
    }

    /**
     * Fills the tile with the cover image, title, hits and praise count. position is captured as
     * final so that the click records the position this holder was last bound to.
     */
    private void setVideoData(VideoHolder holder, final int position) {
        final VideoDetailEntity videoInfo = mDatas.get(position);
        HelperFactory.getInstance().getImaghelper().load(videoInfo.videoImage, holder.siv_pic, R.drawable.icon_video_fengmian_default);
        holder.tv_title.setText(videoInfo.videoTitle);
        holder.tv_look.setText(videoInfo.hits);
        holder.tv_like.setText(videoInfo.praiseCnt);
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the clicked view in a list and passes it to
                // MobileDispatcher.monitorListener, with this listener's class and method names,
                // before the click is handled.
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/DoctorVideoArticleAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The position is written into the shared entity just before it is serialised, so
                // the JSON names the tapped item. Every tile uses the same entity, so only the
                // latest click's position is kept.
                videoListBeanEntity.position = position;
                // Sends the whole list, the page id and the position as one JSON string, together
                // with code "21", the article id, the space id and 36.
                VideoListForTypeActivity.startActivityForResult(mContext, "21", "", videoInfo.articleId, mSpaceId, GsonUtil.toJson(videoListBeanEntity), 36, true);
            }
        });
    }

    /**
     * Binds one article row: the click routing by type, doctor line, pay badge, kind label, rating
     * and vote tags, title, latest badge, type icon, comment count and read count. Holders are
     * recycled, so each view's state is set on every branch; otherwise a row would keep the
     * previous item's text or visibility.
     */
    private void setArticleData(final ArticleHolder holder, int position) {
        final VideoDetailEntity articleInfo = mDatas.get(position);
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/DoctorVideoArticleAdapter$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // A null type is treated as unlisted; any unlisted type shows the "version too
                // low" toast instead of opening anything.
                switch (articleInfo.type == null ? "" : articleInfo.type) {
                    // Types "0", "1" and "2" open ArticleDetailActivity with the article id, and
                    // pass the doctor's name as the title, or null when there is no doctorInfo.
                    case "0":
                    case "1":
                    case "2":
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtra("articleId", articleInfo.articleId);
                        intent.putExtra("title", articleInfo.doctorInfo != null ? articleInfo.doctorInfo.name : null);
                        mContext.startActivity(intent);
                        break;
                    case "3":
                        AudioExplainActivity.startActivity(mContext, articleInfo.articleId);
                        break;
                    case "5":
                        // For type "5", free items open VideoListForTypeActivity with code "25"
                        // and an empty JSON string, and paid items open VideoArticleActivity.
                        if (articleInfo.isFree()) {
                            VideoListForTypeActivity.startActivityForResult(mContext, "25", "", articleInfo.articleId, mSpaceId, "", 36, true);
                        } else {
                            VideoArticleActivity.startActivity(mContext, articleInfo.articleId);
                        }
                        break;
                    case "7":
                        QuestionAnswerActivity.startActivity(mContext, articleInfo.articleId);
                        break;
                    default:
                        ToastUtil.longShow(R.string.text_low_version);
                        break;
                }
            }
        });
        // When doctorInfo is null tvDoctorInfo is cleared, because the view is recycled.
        if (articleInfo.doctorInfo != null) {
            // The name, grade, hospital and faculty are joined with two spaces each. A null part
            // is appended as the text "null", as StringBuilder does.
            StringBuilder doctorMsgBuilder = new StringBuilder();
            doctorMsgBuilder.append(articleInfo.doctorInfo.name).append("  ")
                    .append(articleInfo.doctorInfo.grade).append("  ")
                    .append(articleInfo.doctorInfo.hospital).append("  ")
                    .append(articleInfo.doctorInfo.faculty);
            SpannableString doctorSpannableString = new SpannableString(doctorMsgBuilder.toString());

            if (!TextUtils.isEmpty(articleInfo.doctorInfo.name)) {
                // Colours the name, from index 0 to the name's length, with #333333.
                doctorSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, articleInfo.doctorInfo.name.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (doctorSpannableString.length() > articleInfo.doctorInfo.name.length()) {
                    // The second span starts at the name length + 1, just past the first
                    // separating space. For example, name "AB" gives a grey span from index 3 to
                    // the end. The length check passes whenever the name is non-empty, because the
                    // separators are always appended.
                    doctorSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), articleInfo.doctorInfo.name.length() + 1, doctorMsgBuilder.toString().length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            holder.tvDoctorInfo.setText(doctorSpannableString);
        } else {
            holder.tvDoctorInfo.setText("");
        }
        // Free items hide the pay badge, and paid items show it.
        if (articleInfo.isFree()) {
            holder.ivPay.setVisibility(View.GONE);
        } else {
            holder.ivPay.setVisibility(View.VISIBLE);
        }
        // Quoted articles, or else items with a non-blank category, show a kind label in place of
        // the doctor line. Quoting wins over category.
        if (articleInfo.isQuote()) {
            holder.tvDoctorInfo.setVisibility(View.GONE);
            holder.tv_article_kind.setVisibility(View.VISIBLE);
            holder.tv_article_kind.setText("引用文章");
        } else {
            if (!StringUtils.isBlank(articleInfo.category)) {
                holder.tvDoctorInfo.setVisibility(View.GONE);
                holder.tv_article_kind.setVisibility(View.VISIBLE);
                holder.tv_article_kind.setText(articleInfo.category);
            } else {
                holder.tvDoctorInfo.setVisibility(View.VISIBLE);
                holder.tv_article_kind.setVisibility(View.GONE);
            }
        }
        // The rating block appears only for a non-empty positiveRate other than "-1" and "0%"; for
        // example, "95%" shows it and "0%" hides it. For free items the rate text is still set,
        // but the rate and tip stay hidden.
        if (!TextUtils.isEmpty(articleInfo.positiveRate) && !"-1".equals(articleInfo.positiveRate) && !"0%".equals(articleInfo.positiveRate)) {
            if (articleInfo.isFree()) {
                holder.tvCommentCount.setVisibility(View.GONE);
                holder.tv_tip.setVisibility(View.GONE);
            } else {
                holder.tvCommentCount.setVisibility(View.VISIBLE);
                holder.tv_tip.setVisibility(View.VISIBLE);
            }
            holder.tvCommentCount.setText(articleInfo.positiveRate);
            if (articleInfo.labelList != null && articleInfo.labelList.size() > 0) {
                holder.rlVote.setVisibility(View.VISIBLE);
                holder.voteList.setVisibility(View.VISIBLE);
                // Old tag views are removed first because a recycled flow layout may still hold
                // the previous item's tags.
                holder.voteList.removeAllViews();
                holder.voteList.setHorizontalSpacing(10);
                holder.voteList.setVerticalSpacing(30);
                // The tags are limited to one line. tvVoteMore is toggled through the onShow and
                // onGone callbacks set below.
                holder.voteList.setMaxLines(1);
                holder.voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {
                    @Override
                    public int getItemLayout() {
                        return R.layout.biz_disease_vote_item;
                    }

                    @Override
                    public int getCount() {
                        // Reads the labelList of the article captured when this row was bound, so
                        // the count and the items come from the same list.
                        return articleInfo.labelList.size();
                    }

                    @Override
                    public void doItemAdapter(View view, int positions) {
                        TextView num = (TextView) view.findViewById(R.id.tv_disease_num);
                        TextView name = (TextView) view.findViewById(R.id.tv_disease_name);
                        name.setText(articleInfo.labelList.get(positions).labelDetail);
                        num.setText(articleInfo.labelList.get(positions).voteCount);

                        // A tag click is only passed to MobileDispatcher.monitorListener; nothing
                        // else happens.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/knowledge/adapterItem/DoctorVideoArticleAdapter$3$1", "onClick",
                                        "onClick(Landroid/view/View;)V");
                            }
                        });
                    }
                });

                // holder is final so that these callbacks can toggle tvVoteMore whenever the flow
                // layout calls onShow or onGone.
                holder.voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore() {
                    @Override
                    public void onShow() {
                        holder.tvVoteMore.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onGone() {
                        holder.tvVoteMore.setVisibility(View.GONE);
                    }
                });
            } else {
                // With no tags, the vote area and the more label are hidden even though the rating
                // still shows.
                holder.tvVoteMore.setVisibility(View.GONE);
                holder.voteList.setVisibility(View.GONE);
                holder.rlVote.setVisibility(View.GONE);
            }
        } else {
            holder.tvVoteMore.setVisibility(View.GONE);
            holder.tvCommentCount.setVisibility(View.GONE);
            holder.tv_tip.setVisibility(View.GONE);
            holder.voteList.setVisibility(View.GONE);
            holder.rlVote.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(articleInfo.title)) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(articleInfo.title);
        }
        // Only the exact string "1" shows the latest badge; null or any other value hides it.
        if ("1".equals(articleInfo.isLatestArticle)) {
            holder.tv_latest.setVisibility(View.VISIBLE);
        } else {
            holder.tv_latest.setVisibility(View.GONE);
        }
        // Made visible first, then each listed type picks an icon, and an empty or unlisted type
        // hides it. Types "3" and "7" share the voice icon.
        holder.iv_type.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(articleInfo.type)) {
            switch (articleInfo.type) {
                case "0":
                case "1":
                case "2":
                    holder.iv_type.setVisibility(View.VISIBLE);
                    holder.iv_type.setImageResource(R.drawable.icon_article_pic);
                    break;
                case "3":
                    holder.iv_type.setVisibility(View.VISIBLE);
                    holder.iv_type.setImageResource(R.drawable.icon_article_voice);
                    break;
                case "5":
                    holder.iv_type.setVisibility(View.VISIBLE);
                    holder.iv_type.setImageResource(R.drawable.icon_article_video);
                    break;
                case "7":
                    holder.iv_type.setVisibility(View.VISIBLE);
                    holder.iv_type.setImageResource(R.drawable.icon_article_voice);
                    break;
                default:
                    holder.iv_type.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.iv_type.setVisibility(View.GONE);
        }
        //评论数
        if (!TextUtils.isEmpty(articleInfo.commentCount) && !"0".equals(articleInfo.commentCount)) {
            // A count that is non-empty and not "0" is formatted by XString.changeCountString and
            // followed by the reviews suffix; otherwise the label is hidden.
            holder.tvCommentNumber.setVisibility(View.VISIBLE);
            holder.tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount) + "条评价");
        } else {
            holder.tvCommentNumber.setVisibility(View.GONE);
        }
        //阅读的人数
        StringBuilder hearCount = new StringBuilder();
        // Free items get a verb chosen by type: watched for "5", listened for "3" or "7", and read
        // for anything else. Paid items always say purchased. Hits that are null, empty or "0"
        // give the matching "none yet" text instead of a number.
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
        holder.tvReadNum.setText(hearCount.toString());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows nothing until setDatas
        // supplies a list.
        return mDatas != null ? mDatas.size() : 0;
    }

}
