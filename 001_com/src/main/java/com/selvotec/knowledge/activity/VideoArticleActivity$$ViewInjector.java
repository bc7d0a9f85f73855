/*
 * Binds the views of an already inflated video-article screen to fields of a VideoArticleActivity,
 * and clears those fields again. inject looks up each view id through a Butter Knife Finder on the
 * given source, casts it to the field's declared type where that type is narrower than View, and
 * stores it on the target. It also attaches debounced click listeners to three views, and these
 * listeners call back into the target. reset undoes only the field assignments, so the usual order
 * is inject once the layout exists and reset when the views are no longer needed.
 */
package com.selvotec.knowledge.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.knowledge.view.ObservableScrollView;
import com.selvotec.libs.txcloud.superplayer.view.SuperVideoPlayer;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

/**
 * Holds only static methods and no state; everything it touches lives on the target activity
 * passed in.
 */
public class VideoArticleActivity$$ViewInjector {
    /**
     * Expects every listed id to be present in the layout reachable from source; findRequiredView
     * fails on the first id it cannot find, so the remaining fields stay unassigned. The target
     * parameter is final because the anonymous click listeners below capture it, which means the
     * views keep a reference to the activity for as long as those listeners stay attached.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.activity.VideoArticleActivity target, Object source) {
        // One local is reused for every lookup, so after each assignment it no longer points at
        // the previous view.
        View view;
        // The quoted string only labels the binding in Butter Knife's error message when the view
        // is missing; it is not used for the lookup itself.
        view = finder.findRequiredView(source, R.id.sc_parent_view, "field 'scParentView'");
        // Each cast must match the real class of the inflated view, otherwise a ClassCastException
        // is thrown at this point instead of later when the field is used.
        target.scParentView = (ObservableScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_article_time, "field 'tvArticleTime'");
        target.tvArticleTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
        target.tvDoctorInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
        // Fields filled without a cast, such as this one, are declared as plain View, so any
        // widget type under this id is accepted.
        target.ll_title = view;
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btn_title_left'");
        target.btn_title_left = view;
        view = finder.findRequiredView(source, R.id.tv_title_bak, "field 'tv_title_bak'");
        target.tv_title_bak = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite'");
        target.tvFavorite = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
        target.tvReadNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) view;
        // The id and the field name differ here; the description string carries the field name, so
        // an error for this lookup names the field rather than the id.
        view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'commentListTag'");
        target.commentListTag = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.tv_comment_alter, "field 'tvCommentAlter'");
        target.tvCommentAlter = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_artical_title, "field 'tvArticalTitle'");
        target.tvArticalTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_artical_content, "field 'tvArticalContent'");
        target.tvArticalContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_artical_audio_explain, "field 'lvArticalAudioExplain'");
        // XListView is a project list widget; only the binding is done here, and no adapter or
        // listener is set.
        target.lvArticalAudioExplain = (XListView) view;
        view = finder.findRequiredView(source, R.id.tv_needpay_money, "field 'tvNeedpayMoney'");
        target.tvNeedpayMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_bottom_view, "field 'rlBottomView'");
        target.rlBottomView = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.viewBottom = view;
        view = finder.findRequiredView(source, R.id.tv_enter_all, "field 'tvEnterCommentAll'");
        target.tvEnterCommentAll = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'llCommentContainer'");
        target.llCommentContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.view_line4_comment, "field 'view_line4_comment'");
        target.view_line4_comment = view;
        view = finder.findRequiredView(source, R.id.ll_vote_root, "field 'llVoteRoot'");
        target.llVoteRoot = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_praise, "field 'llParise'");
        target.llParise = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_to_send_warm, "field 'tvSendWarm'");
        target.tvSendWarm = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_label, "field 'llLabel'");
        target.llLabel = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_comment_status, "field 'llCommtentStatus'");
        target.llCommtentStatus = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_comment_status, "field 'tvCommetnStatus'");
        target.tvCommetnStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_no_label, "field 'tvNoLabel'");
        target.tvNoLabel = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_more_article_tip, "field 'llMoreArticleTip'");
        target.llMoreArticleTip = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_docinfo, "field 'rl_docinfo'");
        target.rl_docinfo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rv_recyclerview_horizontal, "field 'rv_recyclerview_horizontal'");
        target.rv_recyclerview_horizontal = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head3, "field 'iv_doctor_head3'");
        target.iv_doctor_head3 = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
        target.tv_doctor_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tv_doctor_hospital'");
        target.tv_doctor_hospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_1, "field 'iv_doctor_head_1'");
        target.iv_doctor_head_1 = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'iv_sanjia_tag'");
        target.iv_sanjia_tag = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia_tag_V1, "field 'iv_sanjia_tag_V1'");
        target.iv_sanjia_tag_V1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_recyclerview, "field 'rl_recyclerview'");
        target.rl_recyclerview = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_cotenum, "field 'tv_cotenum'");
        target.tv_cotenum = (TextView) view;
        view = finder.findRequiredView(source, R.id.view_home_bottom_line, "field 'view_home_bottom_line'");
        target.view_home_bottom_line = view;
        // The player view is only stored here; setting it up and releasing it are left to the
        // activity.
        view = finder.findRequiredView(source, R.id.video_player, "field 'superVideoPlayer'");
        target.superVideoPlayer = (SuperVideoPlayer) view;
        // This expandable text view is bound separately from tvArticalContent, so both content
        // views must be present in the layout.
        view = finder.findRequiredView(source, R.id.etv_artical_content, "field 'etv_artical_content'");
        target.etv_artical_content = (BaseExpandableTextView) view;
        view = finder.findRequiredView(source, R.id.rl_preview, "field 'rl_preview'");
        target.rl_preview = view;
        view = finder.findRequiredView(source, R.id.iv_video, "field 'iv_video'");
        target.iv_video = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
        target.ll_1 = view;
        view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2'");
        target.ll_2 = view;
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.ll_article_abstract, "field 'llArticleAbstract'");
        target.llArticleAbstract = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_article_abstract, "field 'tvArticleAbstract'");
        target.tvArticleAbstract = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_seo_img, "field 'ivSeoImg'");
        target.ivSeoImg = (ImageView) view;
        // This description covers both a field and a method because the same view is stored on
        // llDoctorDetail and also given a click handler just below.
        view = finder.findRequiredView(source, R.id.ll_doctor_detail, "field 'llDoctorDetail' and method 'headerToDoctorHome'");
        target.llDoctorDetail = (LinearLayout) view;
        // DebouncingOnClickListener forwards a click to doClick and then ignores further clicks
        // until its re-enable step has been posted back to the main thread, so quick repeated taps
        // trigger the handler only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // The clicked view p0 is dropped, because headerToDoctorHome takes no
                        // arguments.
                        target.headerToDoctorHome();
                    }
                });
        // From here on the lookups go back to field-only bindings with no listeners.
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
        target.ivDoctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor'");
        target.tvDoctor = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
        target.tvHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia, "field 'iv_sanjia'");
        target.iv_sanjia = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_subhead, "field 'llSubhead'");
        target.llSubhead = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_subhead, "field 'tvSubhead'");
        target.tvSubhead = (TextView) view;
        // This view gets a click handler but is not stored on any field, so reset has nothing to
        // clear for it, and its listener stays attached to the view.
        view = finder.findRequiredView(source, R.id.ll_doctor_info, "method 'gotoDoctorHome'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // As with headerToDoctorHome, the handler takes no view, so both
                        // doctor-related click targets reach the activity without any information
                        // about which view was tapped.
                        target.gotoDoctorHome();
                    }
                });
        // The last binding in inject; if earlier lookups succeed but this id is missing, the
        // fields above are already set while this listener is not.
        view = finder.findRequiredView(source, R.id.tv_btn_goto_pay, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // Unlike the other two handlers, onViewClicked receives the clicked view,
                        // so the activity can tell which view was tapped by checking its id.
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Sets to null every field that inject assigned, in the same order, so the activity no longer
     * holds views from a layout that is going away. It does not remove click listeners and does
     * not touch views, so calling it twice or before inject does no harm.
     */
    public static void reset(com.selvotec.knowledge.activity.VideoArticleActivity target) {
        target.scParentView = null;
        target.tvArticleTime = null;
        target.tvDoctorInfo = null;
        target.ll_title = null;
        target.btn_title_left = null;
        target.tv_title_bak = null;
        target.tvShare = null;
        target.tvFavorite = null;
        target.tvTip = null;
        target.tvReadNum = null;
        target.tvCommentCount = null;
        target.commentListTag = null;
        target.tvCommentAlter = null;
        target.tvArticalTitle = null;
        target.tvArticalContent = null;
        target.lvArticalAudioExplain = null;
        target.tvNeedpayMoney = null;
        target.rlBottomView = null;
        target.viewBottom = null;
        target.tvEnterCommentAll = null;
        target.llCommentContainer = null;
        target.view_line4_comment = null;
        target.llVoteRoot = null;
        target.llParise = null;
        target.tvSendWarm = null;
        target.llLabel = null;
        target.llCommtentStatus = null;
        target.tvCommetnStatus = null;
        target.tvNoLabel = null;
        target.llMoreArticleTip = null;
        target.rl_docinfo = null;
        target.rv_recyclerview_horizontal = null;
        target.iv_doctor_head3 = null;
        target.tv_doctor_name = null;
        target.tv_doctor_hospital = null;
        target.iv_doctor_head_1 = null;
        target.iv_sanjia_tag = null;
        target.iv_sanjia_tag_V1 = null;
        target.rl_recyclerview = null;
        target.tv_cotenum = null;
        target.view_home_bottom_line = null;
        target.superVideoPlayer = null;
        target.etv_artical_content = null;
        target.rl_preview = null;
        target.iv_video = null;
        target.tv_time = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.view1 = null;
        target.view2 = null;
        target.llArticleAbstract = null;
        target.tvArticleAbstract = null;
        target.ivSeoImg = null;
        // llDoctorDetail is cleared like the other fields, but the listener set on its view in
        // inject is left in place.
        target.llDoctorDetail = null;
        target.ivDoctorHead = null;
        target.tvDoctor = null;
        target.tvHospital = null;
        target.iv_sanjia = null;
        target.llSubhead = null;
        // Clearing ends with the last field-bound view; the two views that only have click
        // handlers have no field to clear.
        target.tvSubhead = null;
    }
}
