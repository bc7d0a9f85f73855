/*
 * Binds each view field of ArticleAllComentActivity to the view with the matching id, found
 * through the finder in source, and clears the same fields again. inject looks up twenty ids and
 * casts each view to the type of its field. reset sets those twenty fields back to null, so the
 * activity must not use them after reset until inject runs again.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.view.RatioBar;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class ArticleAllComentActivity$$ViewInjector {
    /**
     * ButterKnife's findRequiredView fails with an error when the id is not found in source, and
     * the description string names the field in that error. When the activity calls
     * ButterKnife.inject(this, headerView), source is the header view, so every id here must exist
     * in that layout.
     */
    public static void inject(ButterKnife.Finder finder, final ArticleAllComentActivity target, Object source) {
        View view;
        // A single local holds each lookup in turn; its value is only ever the view just found,
        // cast into the next field.
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) view;
                view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) view;
                view = finder.findRequiredView(source, R.id.tv_cotenum, "field 'tvCotenum'");
        target.tvCotenum = (TextView) view;
                view = finder.findRequiredView(source, R.id.tv_comment_alter, "field 'tvCommentAlter'");
        // tv_comment_alter must be a Button in the layout, or this cast throws ClassCastException.
        target.tvCommentAlter = (Button) view;
                view = finder.findRequiredView(source, R.id.rl_vote, "field 'rlVote'");
        target.rlVote = (RelativeLayout) view;
                view = finder.findRequiredView(source, R.id.tv_no_label, "field 'tvNoLabel'");
        target.tvNoLabel = (TextView) view;
                view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'diseaseVoteList'");
        target.diseaseVoteList = (TagFlowLayout) view;
                view = finder.findRequiredView(source, R.id.ll_label, "field 'llLabel'");
        target.llLabel = (LinearLayout) view;
                view = finder.findRequiredView(source, R.id.tv_vote_block_title, "field 'tvVoteBlockTitle'");
        target.tvVoteBlockTitle = (TextView) view;
                view = finder.findRequiredView(source, R.id.tv_enter_all, "field 'tvEnterAll'");
        target.tvEnterAll = (TextView) view;
                view = finder.findRequiredView(source, R.id.rl_comment_tip, "field 'rlCommentTip'");
        target.rlCommentTip = (RelativeLayout) view;
                view = finder.findRequiredView(source, R.id.ratio_bar, "field 'ratioBar'");
        target.ratioBar = (RatioBar) view;
                // The btn_to_vote view is stored in a TextView field; the cast also accepts a
                // Button because Button extends TextView.
                view = finder.findRequiredView(source, R.id.btn_to_vote, "field 'tvToVote'");
        target.tvToVote = (TextView) view;
                view = finder.findRequiredView(source, R.id.ll_vote_block, "field 'llVoteBlock'");
        target.llVoteBlock = (LinearLayout) view;
                view = finder.findRequiredView(source, R.id.tv_comment_status, "field 'tvCommentStatus'");
        target.tvCommentStatus = (TextView) view;
                view = finder.findRequiredView(source, R.id.view_comment_status_line, "field 'viewCommentStatusLine'");
        // A plain View cast accepts whatever view type the layout uses for this id.
        target.viewCommentStatusLine = (View) view;
                view = finder.findRequiredView(source, R.id.ll_comment_status, "field 'llCommentStatus'");
        target.llCommentStatus = (LinearLayout) view;
                view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'llCommentContainer'");
        target.llCommentContainer = (LinearLayout) view;
                view = finder.findRequiredView(source, R.id.view_line4_comment, "field 'viewLine4Comment'");
        target.viewLine4Comment = (View) view;
                view = finder.findRequiredView(source, R.id.ll_vote_root, "field 'llVoteRoot'");
        target.llVoteRoot = (LinearLayout) view;
    }

    /**
     * Nulls exactly the fields that inject set, in the same order, so the activity no longer holds
     * the header views.
     */
    public static void reset(ArticleAllComentActivity target) {
        target.tvTip = null;
        target.tvCommentCount = null;
        target.tvCotenum = null;
        target.tvCommentAlter = null;
        target.rlVote = null;
        target.tvNoLabel = null;
        target.diseaseVoteList = null;
        target.llLabel = null;
        target.tvVoteBlockTitle = null;
        target.tvEnterAll = null;
        target.rlCommentTip = null;
        target.ratioBar = null;
        target.tvToVote = null;
        target.llVoteBlock = null;
        target.tvCommentStatus = null;
        target.viewCommentStatusLine = null;
        target.llCommentStatus = null;
        target.llCommentContainer = null;
        target.viewLine4Comment = null;
        target.llVoteRoot = null;
    }
}
