/*
 * Connects ArticleDetailActivity's layout to the activity's fields and click handler, and later
 * disconnects them. inject looks up each id through the ButterKnife Finder on the given source,
 * casts the view to the field's declared type and stores it on the target. For ten of the ids it
 * also attaches a debouncing click listener that forwards to target.OnClick(View), which then
 * tells the views apart by id. reset clears the same fields but leaves the listeners on the views.
 * The activity's init calls ButterKnife.inject(this) before it touches any of these fields.
 */
package com.selvotec.ptt.knowledge.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ArticleDetailActivity$$ViewInjector {
  /**
   * source is the object the Finder searches; for ButterKnife.inject(this) that is the activity
   * itself. The lookups run in a fixed order. findRequiredView throws when an id is missing from
   * the layout, and each cast throws ClassCastException if the layout uses a different widget
   * class. Any exception stops the sequence, so fields earlier in the list stay set and later ones
   * stay null.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.knowledge.detail.ArticleDetailActivity target, Object source) {
    View view;
    // The quoted description is only used in the error message findRequiredView builds for a
    // missing view. It names the field and the handler tied to this id.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'OnClick'");
    target.tvShare = (android.widget.TextView) view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // re-enable it posts to the main thread has run, and only then calls doClick. A fast double
    // tap on share therefore reaches OnClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener here calls the same target.OnClick, which switches on getId(). An id
          // added to the activity's @OnClick list also needs a matching case in that switch, or
          // its clicks fall through to default and do nothing.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'OnClick'");
    target.tvFavorite = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_other, "field 'linOther'");
    target.linOther = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_biz_videoWwebview_parent, "field 'mVideoWebviewParent'");
    target.mVideoWebviewParent = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_home_bottom_line, "field 'view_home_bottom_line'");
    // Plain View fields need no cast, so any widget class under this id is accepted.
    target.view_home_bottom_line = view;
    view = finder.findRequiredView(source, R.id.wv_sublink, "field 'subWebView'");
    target.subWebView = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.wb_article_detail, "field 'webVideoView'");
    // The cast requires wb_article_detail to be declared as VideoEnabledWebView or a subclass. A
    // plain WebView under this id fails here, before the activity can use it.
    target.webVideoView = (com.selvotec.ptt.knowledge.view.VideoEnabledWebView) view;
    view = finder.findRequiredView(source, R.id.activity_article_detail, "field 'fLArticledetail'");
    target.fLArticledetail = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'llPraiseArticle' and method 'OnClick'");
    target.llPraiseArticle = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_look_doctorinfo, "field 'pre_look_doctorinfo' and method 'OnClick'");
    target.pre_look_doctorinfo = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.look_comment_count, "field 'tvLookCommentCount'");
    target.tvLookCommentCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_look_comment, "field 'rlLookComment' and method 'OnClick'");
    target.rlLookComment = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_doctor_name_toinfo, "field 'pre_doctor_name_toinfo'");
    target.pre_doctor_name_toinfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_doctor_article_docphoto, "field 'mDotorPhoto'");
    target.mDotorPhoto = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.videoLayout, "field 'videoLayout'");
    target.videoLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.sv_top, "field 'webviewParent'");
    target.webviewParent = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLlTitleview'");
    target.mLlTitleview = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_comment_empty, "field 'mViewCommentEmpty'");
    target.mViewCommentEmpty = view;
    view = finder.findRequiredView(source, R.id.view_video_bottom_line, "field 'mViewVideoBottomLine'");
    target.mViewVideoBottomLine = view;
    view = finder.findRequiredView(source, R.id.fl_pdf, "field 'mFlPdf'");
    target.mFlPdf = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.iv_pdf_image, "field 'mIvPdfImage'");
    target.mIvPdfImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_pdf_name, "field 'mTvPdfName'");
    target.mTvPdfName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.progress_bar_pdf, "field 'mProgressBarPdf'");
    target.mProgressBarPdf = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_pdf_size, "field 'mTvPdfSize'");
    target.mTvPdfSize = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pdf_status, "field 'mTvPdfStatus'");
    target.mTvPdfStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pdf_button, "field 'mTvPdfButton'");
    target.mTvPdfButton = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_docinfo, "field 'rl_docinfo'");
    target.rl_docinfo = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress'");
    target.mLayoutProgress = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_more_article, "field 'llMoreArticle'");
    target.llMoreArticle = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'llCommentContainer'");
    target.llCommentContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_more_article, "field 'mareArticleList'");
    // mareArticleList must be the app's XListView. The activity later sets an adapter and an item
    // click listener on it for the related-article list.
    target.mareArticleList = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.tv_enter_all, "field 'tvEnterCommentAll'");
    target.tvEnterCommentAll = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_comment_status, "field 'llCommtentStatus'");
    target.llCommtentStatus = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_status, "field 'tvCommetnStatus'");
    target.tvCommetnStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.view_line_divider_send_warm, "field 'lineDividerSendwarm'");
    target.lineDividerSendwarm = view;
    view = finder.findRequiredView(source, R.id.rv_recyclerview_horizontal, "field 'rv_recyclerview_horizontal'");
    target.rv_recyclerview_horizontal = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head3, "field 'iv_doctor_head3'");
    target.iv_doctor_head3 = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag_V1, "field 'iv_sanjia_tag_V1'");
    target.iv_sanjia_tag_V1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    target.tv_doctor_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tv_doctor_hospital'");
    target.tv_doctor_hospital = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_recyclerview, "field 'rl_recyclerview'");
    target.rl_recyclerview = (android.widget.RelativeLayout) view;
    // From here on, ids are bound only to the click handler. write_comment and the four share
    // targets get no field, so the activity reaches them only through the View passed to OnClick.
    view = finder.findRequiredView(source, R.id.write_comment, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share_to_wechat, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share_to_friends_circle, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share_to_qq_friends, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share_to_qzone, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears the activity's references to the views, one assignment for each field inject set. The
   * ten listeners attached in inject stay on the views, and each still calls target.OnClick with
   * the view that was clicked.
   */
  public static void reset(com.selvotec.ptt.knowledge.detail.ArticleDetailActivity target) {
    target.tvShare = null;
    target.tvFavorite = null;
    target.linOther = null;
    target.mVideoWebviewParent = null;
    target.view_home_bottom_line = null;
    target.subWebView = null;
    target.webVideoView = null;
    target.fLArticledetail = null;
    target.llPraiseArticle = null;
    target.llShare = null;
    target.llComment = null;
    target.pre_look_doctorinfo = null;
    target.tvLookCommentCount = null;
    target.rlLookComment = null;
    target.pre_doctor_name_toinfo = null;
    target.mDotorPhoto = null;
    target.videoLayout = null;
    target.webviewParent = null;
    target.mLlTitleview = null;
    target.mViewCommentEmpty = null;
    target.mViewVideoBottomLine = null;
    target.mFlPdf = null;
    target.mIvPdfImage = null;
    target.mTvPdfName = null;
    target.mProgressBarPdf = null;
    target.mTvPdfSize = null;
    target.mTvPdfStatus = null;
    target.mTvPdfButton = null;
    target.rl_docinfo = null;
    target.mLayoutProgress = null;
    target.llMoreArticle = null;
    target.llCommentContainer = null;
    target.mareArticleList = null;
    target.tvEnterCommentAll = null;
    target.llCommtentStatus = null;
    target.tvCommetnStatus = null;
    target.lineDividerSendwarm = null;
    target.rv_recyclerview_horizontal = null;
    target.iv_doctor_head3 = null;
    target.iv_sanjia_tag_V1 = null;
    target.tv_doctor_name = null;
    target.tv_doctor_hospital = null;
    target.rl_recyclerview = null;
  }
}
