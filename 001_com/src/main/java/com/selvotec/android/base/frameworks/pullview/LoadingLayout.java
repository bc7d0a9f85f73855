/*
 * Header view for pull-to-refresh lists, showing a label, a direction arrow and a progress
 * spinner. The owner drives it with state calls. pullToRefresh and releaseToRefresh flip the arrow
 * with two 150 ms rotations and swap labels. refreshing hides the arrow and shows the spinner.
 * setSuccess and reset return it to a resting look. The label fields are kept so each state call
 * can show its text again.
 */
package com.selvotec.android.base.frameworks.pullview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.utils.R;

public class LoadingLayout extends RelativeLayout {

    /**
     * Length in milliseconds of each arrow flip, shared by both rotations.
     */
    static final int DEFAULT_ROTATION_ANIMATION_DURATION = 150;

    private final ImageView headerImage;
    private final ProgressBar headerProgress;
    private final TextView headerText;

    /**
     * Arrow direction selector: 2 picks the up arrow and any other value the down arrow, both at
     * construction and in reset.
     */
    private int mode;

    private final Animation rotateAnimation;
    private final Animation resetRotateAnimation;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    @SuppressWarnings("deprecation")
    public LoadingLayout(Context context, final int mode, final String releaseLabel,
                         final String pullLabel, final String refreshingLabel) {
        super(context);

        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.base_libs_default_pull_to_refresh_loading_layout, this);
        headerText = (TextView) header.findViewById(R.id.base_libs_pull_to_refresh_text);
        headerText.setTextSize(14f);
        headerText.setText(pullLabel);
        headerImage = (ImageView) header.findViewById(R.id.base_libs_pull_to_refresh_image);
        headerProgress = (ProgressBar) header.findViewById(R.id.base_libs_pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // Turns the arrow half a turn counter-clockwise about its own centre; setFillAfter keeps
        // it in the flipped pose after the run instead of snapping back.
        rotateAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        rotateAnimation.setFillAfter(true);

        // Undoes the flip, rotating from -180 back to 0, so pullToRefresh returns the arrow to its
        // resting pose.
        resetRotateAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        resetRotateAnimation.setInterpolator(interpolator);
        resetRotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        resetRotateAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        this.mode = mode;
        // mode 2: pull up to refresh
        switch (mode) {
            case 2:
                headerImage.setImageResource(R.drawable.base_libs_pulltorefresh_up_arrow);
                break;
            default:
                headerImage.setImageResource(R.drawable.base_libs_pulltorefresh_down_arrow);
                break;
        }

    }

    /**
     * The arrow image is set again because setSuccess replaces it with the success icon and
     * refreshing hides it.
     */
    public void reset() {
        headerText.setText(pullLabel);
        headerImage.setVisibility(View.VISIBLE);
        switch (mode) {
            case 2:
                headerImage.setImageResource(R.drawable.base_libs_pulltorefresh_up_arrow);
                break;
            default:
                headerImage.setImageResource(R.drawable.base_libs_pulltorefresh_down_arrow);
                break;
        }
        headerProgress.setVisibility(View.GONE);
    }

    /**
     * Puts the success icon in place of the arrow and hides the spinner; reset is needed to bring
     * the arrow back.
     */
    public void setSuccess(final String text) {
        headerText.setText(text);
        headerImage.setVisibility(View.VISIBLE);
        headerImage.setImageResource(R.drawable.base_libs_pulltorefresh_success);
        headerProgress.setVisibility(View.GONE);
    }

    /**
     * clearAnimation stops any running rotation so the flip always starts from 0 degrees.
     */
    public void releaseToRefresh() {
        headerText.setText(releaseLabel);
        headerImage.clearAnimation();
        headerImage.startAnimation(rotateAnimation);
    }

    /**
     * Unlike setRefreshingLabel and setReleaseLabel, which only store their text for the next
     * state call, this also shows the new pull label at once.
     */
    public void setPullLabel(final String pullLabel) {
        headerText.setText(pullLabel);
        this.pullLabel = pullLabel;
    }

    /**
     * clearAnimation drops the fill-after rotation before hiding the arrow; INVISIBLE rather than
     * GONE keeps its space in the layout.
     */
    public void refreshing() {
        headerText.setText(refreshingLabel);
        headerImage.clearAnimation();
        headerImage.setVisibility(View.INVISIBLE);
        headerProgress.setVisibility(View.VISIBLE);
    }

    public void setRefreshingLabel(final String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(final String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void pullToRefresh() {
        headerText.setText(pullLabel);
        headerImage.clearAnimation();
        headerImage.startAnimation(resetRotateAnimation);
    }

    public void setTextColor(final int color) {
        headerText.setTextColor(color);
    }

}
