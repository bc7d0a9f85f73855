/*
 * Binds AlbumItemActivity's views by resource id through ButterKnife's finder and routes every
 * bound click to the activity's single onClick, which switches on the view id. inject must run
 * before the activity touches any of these fields, and reset drops the stored view references
 * again.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AlbumItemActivity$$ViewInjector
{
    /**
     * Looks up each view in source, casts it to the field's declared type and stores it on target,
     * attaching a click listener to six of the views. findRequiredView fails rather than returning
     * null when an id is absent, and the description string names the field or method in that
     * failure; a view of a different type fails at the cast.
     */
    public static void inject(final ButterKnife.Finder finder, final com.selvotec.android.base.components.resource.photoRes.AlbumItemActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight' and method 'onClick'");
        target.mActionBarRight = (android.widget.TextView)view;
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
            // quick double tap reaches onClick once; every listener here forwards to the same
            // target.onClick.
            @Override public void doClick(
                    android.view.View view
            ) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mActionBatTitle'");
        target.mActionBatTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.show_photo_btn, "field 'mShowPhotoBtn' and method 'onClick'");
        target.mShowPhotoBtn = (TextView) view;
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override public void doClick(
                    android.view.View view
            ) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.save_photo_btn, "field 'mOkBtn' and method 'onClick'");
        target.mOkBtn = (TextView) view;
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override public void doClick(
                    android.view.View view
            ) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.gridView_photos, "field 'mGridView'");
        target.mGridView = (GridView) view;
        view = finder.findRequiredView(source, R.id.ptt_camera, "field 'camera' and method 'onClick'");
        target.camera = (TextView) view;
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override public void doClick(
                    android.view.View view
            ) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.is_review_result, "field 'mLlReview'");
        target.mLlReview = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.is_review_result_button, "field 'mIvReviewBtn' and method 'onClick'");
        target.mIvReviewBtn = (ImageView) view;
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override public void doClick(
                    android.view.View view
            ) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.review_text_info, "field 'mReviewTextInfo'");
        target.mReviewTextInfo = (TextView) view;
        // action_bar_left gets only a listener and no field, which is why reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override public void doClick(
                    android.view.View view
            ) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls the nine bound fields so target no longer holds the views; the click listeners that
     * inject attached stay on the views themselves.
     */
    public static void reset(com.selvotec.android.base.components.resource.photoRes.AlbumItemActivity target) {
        target.mActionBarRight = null;
        target.mActionBatTitle = null;
        target.mShowPhotoBtn = null;
        target.mOkBtn = null;
        target.mGridView = null;
        target.camera = null;
        target.mLlReview = null;
        target.mIvReviewBtn = null;
        target.mReviewTextInfo = null;
    }
}
