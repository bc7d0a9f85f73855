/*
 * Binds the views of an ArticleDetailActivity layout to that activity's fields and routes their
 * clicks to its OnClick method. inject looks up each id through the ButterKnife Finder on source
 * and casts the result to the field's type. For ids tied to OnClick it attaches a
 * DebouncingOnClickListener that forwards the clicked view. Every lookup uses findRequiredView, so
 * an id absent from the layout stops injection with an error naming the field or method. reset
 * nulls the same fields afterwards and leaves the listeners on the views.
 */
package com.selvotec.knowledge.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.view.XListView;
import com.selvotec.knowledge.view.ObservableScrollView;
import com.selvotec.ptt.knowledge.view.VideoEnabledWebView;

import pl.droidsonroids.gif.GifImageView;

public class ArticleDetailActivity$$ViewInjector
{
    /**
     * target receives the fields and click calls; source is what the finder searches for each id
     * and is passed unchanged to every lookup.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.activity.ArticleDetailActivity target, Object source)
    {
        // Holds the current lookup result when it must be both stored and given a listener, or is
        // assigned in two steps.
        View view;
        // The third argument only labels the error raised when the id is absent; here it names
        // both the field and the click method.
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'OnClick'");
        target.tvShare = (TextView) view;
        // The debouncing wrapper drops repeat taps that arrive before the previous click has been
        // processed, so a burst of taps yields one OnClick call.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        // Every bound click reaches the same OnClick, which must tell views apart
                        // by p0, the clicked view.
                        target.OnClick(p0);
                    }
                });
        // Same pattern as tv_share: store the TextView, then forward its clicks to OnClick.
        view = finder.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'OnClick'");
        target.tvFavorite = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        target.OnClick(p0);
                    }
                });
        // Field only, no listener; the cast is applied directly to the lookup result.
        target.linOther = (LinearLayout) finder.findRequiredView(source, R.id.lin_other, "field 'linOther'");
        // A cast that does not match the view type in the layout throws ClassCastException here,
        // after earlier fields have already been set.
        view = finder.findRequiredView(source, R.id.ll_biz_videoWwebview_parent, "field 'mVideoWebviewParent'");
        target.mVideoWebviewParent = (LinearLayout) view;
        // Kept as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.view_home_bottom_line, "field 'view_home_bottom_line'");
        target.view_home_bottom_line = view;
        view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.view_line = view;
        // subWebView and webVideoView are separate fields bound to different ids.
        target.subWebView = (WebView) finder.findRequiredView(source, R.id.wv_sublink, "field 'subWebView'");
        // Cast to VideoEnabledWebView, so the layout must use that class for this id.
        view = finder.findRequiredView(source, R.id.wb_article_detail, "field 'webVideoView'");
        target.webVideoView = (VideoEnabledWebView) view;
        // The id activity_article_detail is cast to FrameLayout and stored as fLArticledetail.
        view = finder.findRequiredView(source, R.id.activity_article_detail, "field 'fLArticledetail'");
        target.fLArticledetail = (FrameLayout) view;
        // The whole LinearLayout is the click target, not a child view inside it.
        view = finder.findRequiredView(source, R.id.ll_praise, "field 'llPraiseArticle' and method 'OnClick'");
        target.llPraiseArticle = (LinearLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        target.OnClick(p0);
                    }
                });
        // ll_share itself gets no listener; the four share ids bound at the end carry the share
        // clicks.
        target.llShare = (LinearLayout) finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.llComment = (LinearLayout) view;
        // Stored and clickable, with clicks forwarded to OnClick like tv_share.
        view = finder.findRequiredView(source, R.id.pre_look_doctorinfo, "field 'pre_look_doctorinfo' and method 'OnClick'");
        target.pre_look_doctorinfo = (LinearLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        target.OnClick(p0);
                    }
                });
        // Stored only; rl_look_comment, bound next, is the clickable view.
        target.tvLookCommentCount = (TextView) finder.findRequiredView(source, R.id.look_comment_count, "field 'tvLookCommentCount'");
        // Bound as a RelativeLayout and given a debounced listener.
        view = finder.findRequiredView(source, R.id.rl_look_comment, "field 'rlLookComment' and method 'OnClick'");
        target.rlLookComment = (RelativeLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        target.OnClick(p0);
                    }
                });
        target.pre_doctor_name_toinfo = (TextView) finder.findRequiredView(source, R.id.pre_doctor_name_toinfo, "field 'pre_doctor_name_toinfo'");
        view = finder.findRequiredView(source, R.id.pre_doctor_article_docphoto, "field 'mDotorPhoto'");
        target.mDotorPhoto = (ImageView) view;
        view = finder.findRequiredView(source, R.id.videoLayout, "field 'videoLayout'");
        target.videoLayout = (RelativeLayout) view;
        // The id sv_top fills webviewParent, typed as the custom ObservableScrollView.
        view = finder.findRequiredView(source, R.id.sv_top, "field 'webviewParent'");
        target.webviewParent = (ObservableScrollView) view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLlTitleview'");
        target.mLlTitleview = (LinearLayout) view;
        // Another clickable container, with clicks forwarded to OnClick.
        view = finder.findRequiredView(source, R.id.ll_doctor_detail, "field 'llDoctorDetail' and method 'OnClick'");
        target.llDoctorDetail = (LinearLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        target.OnClick(p0);
                    }
                });
        // From tv_doctor_info to ll_comment_container, none of the lookups attaches a listener;
        // they only fill fields.
        target.tvDoctorInfo = (TextView) finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
        view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
        target.tvHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
        // Cast to the custom RoundImageView; iv_doctor_head3 below uses the same type.
        target.ivDoctorHead = (RoundImageView) view;
        // mViewCommentEmpty and mViewVideoBottomLine are kept as plain Views.
        view = finder.findRequiredView(source, R.id.view_comment_empty, "field 'mViewCommentEmpty'");
        target.mViewCommentEmpty = view;
        view = finder.findRequiredView(source, R.id.view_video_bottom_line, "field 'mViewVideoBottomLine'");
        target.mViewVideoBottomLine = view;
        // This and the next six lookups, fl_pdf through tv_pdf_button, fill the seven PDF fields;
        // none of them gets a listener.
        target.mFlPdf = (FrameLayout) finder.findRequiredView(source, R.id.fl_pdf, "field 'mFlPdf'");
        view = finder.findRequiredView(source, R.id.iv_pdf_image, "field 'mIvPdfImage'");
        target.mIvPdfImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_pdf_name, "field 'mTvPdfName'");
        target.mTvPdfName = (TextView) view;
        view = finder.findRequiredView(source, R.id.progress_bar_pdf, "field 'mProgressBarPdf'");
        target.mProgressBarPdf = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.tv_pdf_size, "field 'mTvPdfSize'");
        target.mTvPdfSize = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pdf_status, "field 'mTvPdfStatus'");
        target.mTvPdfStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pdf_button, "field 'mTvPdfButton'");
        target.mTvPdfButton = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_docinfo, "field 'rl_docinfo'");
        target.rl_docinfo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress'");
        target.mLayoutProgress = (LinearLayout) view;
        // Cast to GifImageView from the pl.droidsonroids.gif library.
        view = finder.findRequiredView(source, R.id.iv_thread_gta_image, "field 'gifImageView'");
        target.gifImageView = (GifImageView) view;
        view = finder.findRequiredView(source, R.id.ll_more_article, "field 'llMoreArticle'");
        target.llMoreArticle = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'llCommentContainer'");
        target.llCommentContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.view_line4_comment, "field 'view_line4_comment'");
        target.view_line4_comment = view;
        // Cast to the custom XListView, directly on the lookup result.
        target.mareArticleList = (XListView) finder.findRequiredView(source, R.id.lv_more_article, "field 'mareArticleList'");
        view = finder.findRequiredView(source, R.id.tv_enter_all, "field 'tvEnterCommentAll'");
        target.tvEnterCommentAll = (TextView) view;
        // Field names such as llCommtentStatus and tvCommetnStatus must match the activity's
        // declarations exactly as spelled.
        view = finder.findRequiredView(source, R.id.ll_comment_status, "field 'llCommtentStatus'");
        target.llCommtentStatus = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_comment_status, "field 'tvCommetnStatus'");
        target.tvCommetnStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.view_line_divider_send_warm, "field 'lineDividerSendwarm'");
        target.lineDividerSendwarm = view;
        // Cast to the support-library RecyclerView.
        target.rv_recyclerview_horizontal = (RecyclerView) finder.findRequiredView(source, R.id.rv_recyclerview_horizontal, "field 'rv_recyclerview_horizontal'");
        view = finder.findRequiredView(source, R.id.iv_doctor_head3, "field 'iv_doctor_head3'");
        target.iv_doctor_head3 = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia_tag_V1, "field 'iv_sanjia_tag_V1'");
        target.iv_sanjia_tag_V1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia, "field 'iv_sanjia'");
        target.iv_sanjia = (ImageView) view;
        // Stored only; no click binding for this RelativeLayout.
        view = finder.findRequiredView(source, R.id.rl_article_blue_service, "field 'rl_article_blue_service'");
        target.rl_article_blue_service = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
        target.tv_doctor_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tv_doctor_hospital'");
        target.tv_doctor_hospital = (TextView) view;
        // Last stored field of inject; reset ends with the same field.
        view = finder.findRequiredView(source, R.id.rl_recyclerview, "field 'rl_recyclerview'");
        target.rl_recyclerview = (RelativeLayout) view;
        // From here on, ids are bound only to OnClick: the views get listeners but are not stored,
        // so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.write_comment, "method 'OnClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        target.OnClick(p0);
                    }
                });
        // Each share target gets its own listener but reports to the same OnClick.
        view = finder.findRequiredView(source, R.id.ll_share_to_wechat, "method 'OnClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        target.OnClick(p0);
                    }
                });
        // Same as the previous share target, for ll_share_to_friends_circle.
        view = finder.findRequiredView(source, R.id.ll_share_to_friends_circle, "method 'OnClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        target.OnClick(p0);
                    }
                });
        // Same pattern, for ll_share_to_qq_friends.
        view = finder.findRequiredView(source, R.id.ll_share_to_qq_friends, "method 'OnClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        target.OnClick(p0);
                    }
                });
        // Last click binding; like every listener here, it holds target until the view itself is
        // released.
        view = finder.findRequiredView(source, R.id.ll_share_to_qzone, "method 'OnClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {

                        target.OnClick(p0);
                    }
                });
    }

    /**
     * Nulls each field that inject set, in the same order, dropping the activity's references to
     * the views. Listeners stay attached, so a later click on a still-live view would still reach
     * target.OnClick.
     */
    public static void reset(com.selvotec.knowledge.activity.ArticleDetailActivity target)
    {
        // The click-bound fields are cleared like the others; their listeners are not removed.
        target.tvShare = null;
        target.tvFavorite = null;
        target.linOther = null;
        target.mVideoWebviewParent = null;
        target.view_home_bottom_line = null;
        target.view_line = null;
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
        target.llDoctorDetail = null;
        target.tvDoctorInfo = null;
        target.tvHospital = null;
        target.ivDoctorHead = null;
        // Plain-View fields are cleared the same way as the typed ones.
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
        target.gifImageView = null;
        target.llMoreArticle = null;
        target.llCommentContainer = null;
        target.view_line4_comment = null;
        // The list field is nulled, but the list view itself is not touched.
        target.mareArticleList = null;
        target.tvEnterCommentAll = null;
        target.llCommtentStatus = null;
        target.tvCommetnStatus = null;
        target.lineDividerSendwarm = null;
        target.rv_recyclerview_horizontal = null;
        target.iv_doctor_head3 = null;
        target.iv_sanjia_tag_V1 = null;
        target.iv_sanjia = null;
        target.rl_article_blue_service = null;
        target.tv_doctor_name = null;
        target.tv_doctor_hospital = null;
        // Last field; views bound only to OnClick have no field to clear.
        target.rl_recyclerview = null;
    }
}
