/*
 * Renders one knowledge-article row in a list and turns taps on it into navigation. The list
 * machinery asks getItemLayout for the row layout and passes the inflated view to init, which
 * binds the annotated view fields. It then calls bindData with each entity. bindData stores the
 * entity in articleInfo, and onClick later reads that field to pick a destination screen from the
 * entity's type code. Constructor arguments and setters fix the shared state that shapes both
 * steps: whether the shield button shows, which fragment hosts the row, and the video parameter
 * forwarded to video screens. Taps on the shield go to an OnShieldClickListener instead of
 * navigation.
 */
package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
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

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.DoctorInfoBasicEntity;
import com.selvotec.knowledge.entity.VideoArticleParameter;
import com.selvotec.knowledge.entity.VideoDetailEntity;
import com.selvotec.knowledge.entity.VideoListBeanEntity;
import com.selvotec.knowledge.homeknowledgedisease.activity.ArticleFacultyActivity;
import com.selvotec.knowledge.homeknowledgedisease.fragment.ArticleDiseaseKnowledgeFragment;
import com.selvotec.knowledge.homeknowledgedisease.fragment.ArticleFacultyContentListFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ArticleCommonItem extends AbsAdapterItem<ArticleCommonEntity> {
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_read_num)
    TextView tvReadNum;
    @InjectView(R.id.tv_article_kind)
    TextView tv_article_kind;
    /**
     * Declared as a plain View, so the injector stores it without a cast.
     */
    @InjectView(R.id.iv_pay)
    View ivPay;
    // 正面率
    @InjectView(R.id.rl_vote)
    RelativeLayout rlVote;
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;
    /**
     * Holds the vote labels as chips. It is filled only when a positive rate is shown and the
     * label list is non-empty.
     */
    @InjectView(R.id.disease_vote_list)
    SpDiseaseFlowLayout voteList;
    @InjectView(R.id.tv_vote_more)
    TextView tvVoteMore;

    @InjectView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @InjectView(R.id.tv_tip)
    TextView tv_tip;
    @InjectView(R.id.tv_latest)
    TextView tv_latest;
    @InjectView(R.id.iv_type)
    ImageView iv_type;
    @InjectView(R.id.iv_shield)
    ImageView ivShield;

    /**
     * Host activity for every navigation and toast path. onClick does nothing at all when it is
     * null.
     */
    private Activity mActivity;
    /**
     * The entity from the latest bindData call. onClick, filterVideoList and the label adapter all
     * read this field, so they act on whichever entity was bound last.
     */
    private ArticleCommonEntity articleInfo;
    private boolean isFiltVideoList;
    private int pageId;
    /**
     * Forwarded to video screens. Before starting one, onClick and filterVideoList write the
     * tapped article's rank into it, so the same object is changed in place on each tap.
     */
    private VideoArticleParameter mVideoArticleParameter;
    /**
     * Only the constructor taking isShowShieldBtn sets this. bindData reads it on every call.
     */
    private boolean isShowShield = false;//是否显示屏蔽按钮
    /**
     * Receives shield taps. onClick calls it without a check, so it must be set whenever the
     * shield is visible.
     */
    private OnShieldClickListener onShieldClickListener;
    /**
     * Set only by the constructor that takes a Fragment. When present, free videos are routed by
     * the fragment's type, and any other fragment type makes the tap do nothing.
     */
    private Fragment fragment;
    /**
     * Passed unchanged to every VideoListForTypeActivity start.
     */
    private boolean isYellowPage;

    /**
     * Every constructor takes the host activity; the others add optional state. Whatever a
     * constructor does not set keeps its default, null or false.
     */
    public ArticleCommonItem(Activity activity) {
        mActivity = activity;
    }

    public ArticleCommonItem(Activity activity, VideoArticleParameter videoArticleParameter) {
        mActivity = activity;
        mVideoArticleParameter = videoArticleParameter;
    }

    public ArticleCommonItem(Activity activity, VideoArticleParameter videoArticleParameter, Fragment fragment) {
        mActivity = activity;
        this.fragment = fragment;
        mVideoArticleParameter = videoArticleParameter;
    }

    public ArticleCommonItem(Activity activity, boolean isYellowPage) {
        mActivity = activity;
        this.isYellowPage = isYellowPage;
    }

    /**
     * The only constructor that turns on the shield button.
     */
    public ArticleCommonItem(Activity activity, boolean isShowShieldBtn, VideoArticleParameter videoArticleParameter) {
        mActivity = activity;
        this.isShowShield = isShowShieldBtn;
        mVideoArticleParameter = videoArticleParameter;
    }

    /**
     * Bound to the row body and the shield icon. bindData must have run first, since every branch
     * reads articleInfo. Example: tapping main_layout on a row of type "3" records the click
     * event, then opens AudioExplainActivity with the article id.
     */
    @OnClick({R.id.main_layout, R.id.iv_shield})
    public void onClick(final View v) {
        if (mActivity == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.main_layout:
                //umeng  统计 知识库科室列表页item点击量
                UmengUtil.umengClick(mActivity, "knowledgediseaselistclick");
                // Type codes not listed here fall to the default branch, which shows a low-version
                // toast and opens nothing.
                switch (articleInfo.type) {// 0:文章 1:文章系列 2:自定义文章 3: 音频讲解 5: 视频，
                    case "0":                   // 0:文章 1:文章系列 2:自定义文章
                    case "1":
                    case "2":
                        // Quoted articles go through the detail activity's own starter with a null
                        // third argument. The rest get an explicit Intent built here.
                        if (articleInfo.isQuote()) {
                            ArticleDetailActivity.startArticleDetailActivity(mActivity, articleInfo.articleId, null);
                        } else {
                            Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
                            intent.putExtra("articleId", articleInfo.articleId);
                            // The doctor's name goes in as the screen title when doctorInfo is
                            // present; otherwise the title is left null.
                            intent.putExtra("title", articleInfo.doctorInfo != null ? articleInfo.doctorInfo.name : null);
                            mActivity.startActivity(intent);
                        }
                        break;
                    case "3":
                        AudioExplainActivity.startActivity(mActivity, articleInfo.articleId);                  // 3: 音频讲解
                        break;
                    case "5":                   // 5: 视频，
                        // Free videos open the video list screen. Paid ones open
                        // VideoArticleActivity with only the article id.
                        if (articleInfo.isFree()) {//文章是免费的
                            if (fragment != null) {
                                // Any host fragment other than these two turns the tap into a
                                // no-op.
                                if (!(fragment instanceof ArticleDiseaseKnowledgeFragment) && !(fragment instanceof ArticleFacultyContentListFragment)) {
                                    return;
                                }
                                if (fragment instanceof ArticleDiseaseKnowledgeFragment) {
                                    ArticleDiseaseKnowledgeFragment articleDiseaseKnowledgeFragment = (ArticleDiseaseKnowledgeFragment) fragment;
                                    // When this fragment filters videos, filterVideoList hands
                                    // over its whole loaded list instead of starting from the
                                    // single article.
                                    if (articleDiseaseKnowledgeFragment.isFiltVideo) {
                                        filterVideoList();
                                    } else {
                                        if (mVideoArticleParameter != null) {
                                            mVideoArticleParameter.setRank(articleInfo.rank);
                                            // The rank is written into the shared parameter first,
                                            // so the list screen receives the tapped article's
                                            // rank with it.
                                            VideoListForTypeActivity.startActivity(mActivity, mVideoArticleParameter.getFrom(), "", articleInfo.articleId, "", "", mVideoArticleParameter, isYellowPage);
                                        } else {
                                            // Without a parameter object, the source value falls
                                            // back to the literal "25".
                                            VideoListForTypeActivity.startActivity(mActivity, "25", "", articleInfo.articleId, "", "", isYellowPage);
                                        }
                                    }
                                } else {
                                    ArticleFacultyContentListFragment articleFacultyContentListFragment = (ArticleFacultyContentListFragment) fragment;
                                    // Here the filter flag lives on the host activity, cast to
                                    // ArticleFacultyActivity. If getActivity returns null because
                                    // the fragment is detached, nothing starts.
                                    ArticleFacultyActivity articleFacultyActivity = (ArticleFacultyActivity) articleFacultyContentListFragment.getActivity();
                                    if (articleFacultyActivity != null) {
                                        if (articleFacultyActivity.isFiltVideo) {
                                            filterVideoList();
                                        } else {
                                            if (mVideoArticleParameter != null) {
                                                mVideoArticleParameter.setRank(articleInfo.rank);
                                                VideoListForTypeActivity.startActivity(mActivity, mVideoArticleParameter.getFrom(), "", articleInfo.articleId, "", "", mVideoArticleParameter, isYellowPage);
                                            } else {
                                                VideoListForTypeActivity.startActivity(mActivity, "25", "", articleInfo.articleId, "", "", isYellowPage);
                                            }
                                        }

                                    }
                                }
                                // Returning here instead of breaking has the same effect, since
                                // nothing follows the outer switch.
                                return;
                            } else {
                                // With no fragment, the list opens directly, using the same rank
                                // and "25" fallback rules as above.
                                if (mVideoArticleParameter != null) {
                                    mVideoArticleParameter.setRank(articleInfo.rank);
                                    VideoListForTypeActivity.startActivity(mActivity, mVideoArticleParameter.getFrom(), "", articleInfo.articleId, "", "", mVideoArticleParameter, isYellowPage);
                                } else {
                                    VideoListForTypeActivity.startActivity(mActivity, "25", "", articleInfo.articleId, "", "", isYellowPage);
                                }
                            }
                        } else {
                            VideoArticleActivity.startActivity(mActivity, articleInfo.articleId);
                        }
                        break;
                    case "7":
                        QuestionAnswerActivity.startActivity(mActivity, articleInfo.articleId);                   // 7:问答解读
                        break;
                    default:
                        ToastUtil.longShow(R.string.text_low_version);
                        break;
                }
                break;
            case R.id.iv_shield:
                // Passes the bound entity so the listener knows which row's article was tapped.
                onShieldClickListener.onClick(v, articleInfo);
                break;
        }
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * Replaces any parameter given to a constructor; the change takes effect on the next tap.
     */
    public void setVideoArticleParameter(VideoArticleParameter mVideoArticleParameter) {
        this.mVideoArticleParameter = mVideoArticleParameter;
    }

    /**
     * Returns this for chaining, typed as AbsAdapterItem.
     */
    public AbsAdapterItem setOnShieldClickListener(OnShieldClickListener onShieldClickListener) {
        this.onShieldClickListener = onShieldClickListener;
        return this;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_article_common;
    }

    /**
     * Must run before bindData, which writes to every injected view. Binding fails if the layout
     * lacks any required id.
     */
    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    /**
     * Each block below sets visibility both ways, so nothing from an earlier bind of this item
     * carries over. The entity is stored before any view is touched, so later taps and the label
     * adapter read it.
     */
    @Override
    public void bindData(final ArticleCommonEntity contentEntity) {
        if (isShowShield) {
            ivShield.setVisibility(View.VISIBLE);
        } else {
            ivShield.setVisibility(View.GONE);
        }
        articleInfo = contentEntity;

        if (articleInfo.doctorInfo != null) {
            // Joins name, grade, hospital and faculty with two spaces between each. The darker
            // color spans the name's own length, and the grey span starts one past it. Example:
            // name "Li" gets dark over indexes 0 to 1 and grey from index 3 to the end. Index 2 is
            // a separator space and stays uncolored.
            StringBuilder doctorMsgBuilder = new StringBuilder();
            doctorMsgBuilder.append(articleInfo.doctorInfo.name).append("  ")
                    .append(articleInfo.doctorInfo.grade).append("  ")
                    .append(articleInfo.doctorInfo.hospital).append("  ")
                    .append(articleInfo.doctorInfo.faculty);
            SpannableString string = new SpannableString(doctorMsgBuilder.toString());
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, articleInfo.doctorInfo.name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), articleInfo.doctorInfo.name.length() + 1, doctorMsgBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvDoctorInfo.setText(string);
        } else {
            tvDoctorInfo.setText("");
        }

        // The pay icon marks articles that are not free.
        if (articleInfo.isFree()) {
            ivPay.setVisibility(View.GONE);
        } else {
            ivPay.setVisibility(View.VISIBLE);
        }

        // The doctor line and the kind label never show together. A quote shows the fixed
        // quoted-article label, a non-blank category shows the category, and the doctor line
        // appears only when neither applies.
        if (articleInfo.isQuote()) {
            tvDoctorInfo.setVisibility(View.GONE);
            tv_article_kind.setVisibility(View.VISIBLE);
            tv_article_kind.setText("引用文章");
        } else {
            if (!StringUtils.isBlank(articleInfo.category)) {
                tvDoctorInfo.setVisibility(View.GONE);
                tv_article_kind.setVisibility(View.VISIBLE);
                tv_article_kind.setText(articleInfo.category);
            } else {
                tvDoctorInfo.setVisibility(View.VISIBLE);
                tv_article_kind.setVisibility(View.GONE);
            }
        }

        // A rate that is empty, "-1" or "0%" hides the whole rate and vote block. Otherwise the
        // rate text and its tip are visible only on paid articles, though the text is set for free
        // ones too.
        if (!TextUtils.isEmpty(articleInfo.positiveRate) && !"-1".equals(articleInfo.positiveRate) && !"0%".equals(articleInfo.positiveRate)) {

            if (articleInfo.isFree()) {
                tvCommentCount.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
            }
            tvCommentCount.setText(articleInfo.positiveRate);

            // Labels fill a single-line flow layout with horizontal spacing 10 and vertical
            // spacing 30. Old chips are removed first, so rebinding does not pile them up.
            if (articleInfo.labelList != null && articleInfo.labelList.size() > 0) {
                rlVote.setVisibility(View.VISIBLE);
                voteList.setVisibility(View.VISIBLE);
                voteList.removeAllViews();
                voteList.setHorizontalSpacing(10);
                voteList.setVerticalSpacing(30);
                voteList.setMaxLines(1);

                // The adapter reads articleInfo.labelList when the layout asks for it, not a list
                // captured at bind time.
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
                        TextView tvDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
                        TextView tvDiseaseNum = (TextView) view.findViewById(R.id.tv_disease_num);
                        tvDiseaseName.setText(articleInfo.labelList.get(position).labelDetail);
                        tvDiseaseNum.setText(articleInfo.labelList.get(position).voteCount);
                        // A chip tap only hands the view to MobileDispatcher.monitorListener,
                        // tagged with a class name and a method descriptor string. No other action
                        // follows in this class.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/ArticleCommonItem$1$1", "onClick", "onClick(Landroid/view/View;)V");
                            }
                        });
                    }
                });

                // The flow layout shows or hides the more label through these two callbacks.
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
                voteList.setVisibility(View.GONE);
                rlVote.setVisibility(View.GONE);
            }
        } else {
            // With no usable rate, the rate text, tip and all vote views are hidden.
            tvVoteMore.setVisibility(View.GONE);
            tvCommentCount.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            voteList.setVisibility(View.GONE);
            rlVote.setVisibility(View.GONE);
        }
        // An empty title hides the title view.
        if (TextUtils.isEmpty(articleInfo.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(articleInfo.title);
        }

        // Only the exact string "1" shows the latest-article badge.
        if ("1".equals(articleInfo.isLatestArticle)) {
            tv_latest.setVisibility(View.VISIBLE);
        } else {
            tv_latest.setVisibility(View.GONE);
        }

        iv_type.setVisibility(View.VISIBLE);

        // Picks the type icon. Type "7" reuses the audio icon of "3", and any unknown code hides
        // the icon, overriding the visible state set just above.
        switch (articleInfo.type) {
            // 0:文章 1:文章系列 2:自定义文章 3: 音频讲解 5: 视频，7:问答解读
            case "0": //图文
            case "1":
            case "2":
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_pic);
                break;
            case "3": //音频
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_voice);
                break;
            case "5":  //视频
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_video);
                break;
            case "7": //问答
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.icon_article_voice);
                break;
            default:
                iv_type.setVisibility(View.GONE);
        }

        // The comment count is formatted by XString.changeCountString plus an evaluations suffix,
        // and is hidden when empty or "0".
        if (!TextUtils.isEmpty(articleInfo.commentCount) && !"0".equals(articleInfo.commentCount)) {
            tvCommentNumber.setVisibility(View.VISIBLE);
            tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount) + "条评价");
        } else {
            tvCommentNumber.setVisibility(View.GONE);
        }

        // Builds the read-count line from hits, type and the free flag. Nonzero hits on a free
        // article get a watched suffix for video, a listened suffix for "3" and "7", and a read
        // suffix otherwise; paid articles get a purchased suffix. Empty or "0" hits give the
        // matching none-yet text. Example: a free type "5" article with hits "0" shows "暂无观看".
        StringBuilder hearCount = new StringBuilder();

        if (!TextUtils.isEmpty(articleInfo.hits) && !"0".equals(articleInfo.hits)) {
            if (articleInfo.isFree()) {
                if ("5".equals(articleInfo.type)) {// 5: 视频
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
                if ("5".equals(articleInfo.type)) {// 5: 视频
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
        tvReadNum.setText(hearCount.toString());
    }

    /**
     * Converts every entity loaded in the host fragment into a VideoDetailEntity and wraps them
     * with a page id and position. It then starts the video list screen with that bundle
     * serialized to JSON by GsonUtil. onClick calls it only when the fragment is one of the two
     * checked types. Any other fragment would reach the else-branch cast.
     */
    private void filterVideoList() {
        VideoListBeanEntity videoListBeanEntity = new VideoListBeanEntity();
        ArrayList<VideoDetailEntity> videoList = new ArrayList<>();
        ArrayList<ArticleCommonEntity> mArticleCommonEntities;
        if (fragment instanceof ArticleDiseaseKnowledgeFragment) {
            ArticleDiseaseKnowledgeFragment articleDiseaseKnowledgeFragment = (ArticleDiseaseKnowledgeFragment) fragment;
            mArticleCommonEntities = articleDiseaseKnowledgeFragment.mArticleCommonEntities;
            // The fragment's current page id plus one is sent; for example, a fragment at page 2
            // sends 3.
            videoListBeanEntity.pageId = articleDiseaseKnowledgeFragment.pageId + 1;
        } else {
            ArticleFacultyContentListFragment articleFacultyContentListFragment = (ArticleFacultyContentListFragment) fragment;
            mArticleCommonEntities = articleFacultyContentListFragment.mKnowledgeDiseaseInfos;
            videoListBeanEntity.pageId = articleFacultyContentListFragment.pageId + 1;
        }
        // If the host list is null, the bean carries no videos and no position, but the screen is
        // still started with it.
        if (mArticleCommonEntities != null) {
            for (int i = 0; i < mArticleCommonEntities.size(); i++) {
                VideoDetailEntity videoDetailEntity = new VideoDetailEntity();
                videoDetailEntity.articleId = mArticleCommonEntities.get(i).articleId;
                videoDetailEntity.category = mArticleCommonEntities.get(i).category;
                videoDetailEntity.commentCount = mArticleCommonEntities.get(i).commentCount;
                VideoDetailEntity.DiseaseInfo diseaseInfo = new VideoDetailEntity.DiseaseInfo();
                // diseaseInfo and doctorInfo are read without a null check, so every entity in the
                // host list must carry both.
                diseaseInfo.diseaseId = mArticleCommonEntities.get(i).diseaseInfo.diseaseId;
                diseaseInfo.diseaseName = mArticleCommonEntities.get(i).diseaseInfo.diseaseName;
                videoDetailEntity.diseaseInfo = diseaseInfo;
                DoctorInfoBasicEntity doctorInfoBasicEntity = new DoctorInfoBasicEntity();
                doctorInfoBasicEntity.doctorName = mArticleCommonEntities.get(i).doctorInfo.name;
                doctorInfoBasicEntity.spaceId = mArticleCommonEntities.get(i).doctorInfo.spaceId;
                doctorInfoBasicEntity.faculty = mArticleCommonEntities.get(i).doctorInfo.faculty;
                doctorInfoBasicEntity.grade = mArticleCommonEntities.get(i).doctorInfo.grade;
                doctorInfoBasicEntity.hospital = mArticleCommonEntities.get(i).doctorInfo.hospital;
                doctorInfoBasicEntity.isFollowed = mArticleCommonEntities.get(i).doctorInfo.isFollowed;
                doctorInfoBasicEntity.doctorId = mArticleCommonEntities.get(i).doctorInfo.doctorId;
                doctorInfoBasicEntity.headImgUrl = mArticleCommonEntities.get(i).doctorInfo.headImgUrl;
                videoDetailEntity.doctorInfo = doctorInfoBasicEntity;
                videoDetailEntity.duration = mArticleCommonEntities.get(i).duration;
                videoDetailEntity.hits = mArticleCommonEntities.get(i).hits;
                videoDetailEntity.isDelete = mArticleCommonEntities.get(i).isDelete;
                videoDetailEntity.isFree = mArticleCommonEntities.get(i).isFree;
                videoDetailEntity.isLatestArticle = mArticleCommonEntities.get(i).isLatestArticle;
                videoDetailEntity.isPraised = mArticleCommonEntities.get(i).isPraised;
                videoDetailEntity.isQuote = mArticleCommonEntities.get(i).isQuote;
                videoDetailEntity.isUrged = mArticleCommonEntities.get(i).isUrged;
                videoDetailEntity.positiveRate = mArticleCommonEntities.get(i).positiveRate;
                videoDetailEntity.praiseCnt = mArticleCommonEntities.get(i).praiseCnt;
                videoDetailEntity.rank = mArticleCommonEntities.get(i).rank;
                videoDetailEntity.shareInfo = mArticleCommonEntities.get(i).shareInfo;
                videoDetailEntity.videoImage = mArticleCommonEntities.get(i).videoImage;
                // The article title becomes the video title, and doctorInfo.name becomes
                // doctorName. The other fields copy across under their own names.
                videoDetailEntity.videoTitle = mArticleCommonEntities.get(i).title;
                videoDetailEntity.videoUrl = mArticleCommonEntities.get(i).videoUrl;
                videoDetailEntity.type = mArticleCommonEntities.get(i).type;
                videoDetailEntity.shareCnt = mArticleCommonEntities.get(i).shareCnt;
                videoList.add(videoDetailEntity);

            }
            videoListBeanEntity.videoList = videoList;
            // Records the item's position alongside the converted list.
            videoListBeanEntity.position = position;
        }
        // Follows the same rank and "25" fallback rules as onClick, but passes the JSON bundle as
        // the fifth argument.
        if (mVideoArticleParameter != null) {
            mVideoArticleParameter.setRank(articleInfo.rank);
            VideoListForTypeActivity.startActivity(mActivity, mVideoArticleParameter.getFrom(), "", articleInfo.articleId, "", GsonUtil.toJson(videoListBeanEntity), mVideoArticleParameter, isYellowPage);
        } else {
            VideoListForTypeActivity.startActivity(mActivity, "25", "", articleInfo.articleId, "", GsonUtil.toJson(videoListBeanEntity), isYellowPage);
        }
    }

    /**
     * Callback for shield taps. It receives the tapped view and the entity bound to the row.
     */
    public interface OnShieldClickListener {
        void onClick(View view, ArticleCommonEntity data);
    }
}
