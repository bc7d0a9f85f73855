/*
 * Binds the nine view fields of a TelCaseDetailStatusItem to views found in a row, and clears them
 * again. inject looks up each view by id through finder.findRequiredView, passes a string naming
 * the field for the finder's error message, and casts the view to the field's type. reset sets the
 * same nine fields back to null.
 */
package com.selvotec.ptt.me.telcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TelCaseDetailStatusItem$$ViewInjector {
    /**
     * Each cast expects the view type of its field, so a view of another type with that id fails
     * with ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final TelCaseDetailStatusItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131304075, "field 'mTime'");
        target.mTime = (TextView) view;
        view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_reminder, "field 'mReminder'");
        target.mReminder = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'mRemark'");
        target.mRemark = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_status, "field 'mStatus'");
        target.mStatus = (ImageView) view;
        view = finder.findRequiredView(source, R.id.status_rating_layout, "field 'mStatus_rating_layout'");
        target.mStatus_rating_layout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.status_content, "field 'mStatus_content'");
        target.mStatus_content = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rating_star, "field 'mRating_star'");
        target.mRating_star = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.status_rating_content, "field 'mStatus_rating_content'");
        target.mStatus_rating_content = (TextView) view;
    }

    /**
     * After reset the item must be injected again before bindData runs.
     */
    public static void reset(TelCaseDetailStatusItem target) {
        target.mTime = null;
        target.mTitle = null;
        target.mReminder = null;
        target.mRemark = null;
        target.mStatus = null;
        target.mStatus_rating_layout = null;
        target.mStatus_content = null;
        target.mRating_star = null;
        target.mStatus_rating_content = null;
    }
}
