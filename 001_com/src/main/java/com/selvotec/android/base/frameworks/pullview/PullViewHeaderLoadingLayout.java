/*
 * Header view for pull-to-refresh that inflates the pull_to_refresh_header layout into itself,
 * starts the frame animation on its image and shows one of three labels in a text view. The state
 * methods pullToRefresh and reset, releaseToRefresh and refreshing each copy the matching stored
 * label into the text. The label setters only store the new text for the next state change, except
 * setReleaseLabel, which also shows it at once.
 */
package com.selvotec.android.base.frameworks.pullview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.utils.R;

public class PullViewHeaderLoadingLayout extends RelativeLayout {
    /**
     * Duration in milliseconds shared by both rotate animations.
     */
    static final int DEFAULT_ROTATION_ANIMATION_DURATION = 150;
    private final TextView loadingText;
    private final Animation rotateAnimation, resetRotateAnimation;
    private String releaseLabel, pullLabel, refreshingLabel;
    private ImageView ivNiudefuPullDown;
    public PullViewHeaderLoadingLayout(Context context, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // Inflating with this as root attaches the layout's views to this layout, so the lookups
        // below run on the returned group.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        ivNiudefuPullDown = (ImageView) header.findViewById(R.id.iv_niudefu_pulldown);
        ivNiudefuPullDown.setImageResource(R.drawable.animation_niudefu_refresh);
        // The cast needs the drawable resource to be an AnimationDrawable and throws otherwise;
        // the animation runs from the moment the header is built.
        AnimationDrawable animationDrawable = (AnimationDrawable)ivNiudefuPullDown.getDrawable();
        animationDrawable.start();
        loadingText = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
        Interpolator interpolator = new LinearInterpolator();
        // Turns 0 to -180 degrees about the view's centre; fill-after keeps the end angle once it
        // stops, and the reset animation below turns it back from -180 to 0.
        rotateAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        rotateAnimation.setFillAfter(true);
        resetRotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        resetRotateAnimation.setInterpolator(interpolator);
        resetRotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        resetRotateAnimation.setFillAfter(true);
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        // The text starts as a fixed literal rather than any of the passed labels, and stays so
        // until a state method runs.
        loadingText.setText("松手更新");
    }
    public void releaseToRefresh() {
        loadingText.setText(releaseLabel);
    }
    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }
    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }
    /**
     * reset and pullToRefresh show the same stored label.
     */
    public void reset() {
        loadingText.setText(pullLabel);
    }
    public void setReleaseLabel(String refreshingLabel) {
        releaseLabel = refreshingLabel;
        loadingText.setText(releaseLabel);
    }
    public void refreshing() {
        loadingText.setText(refreshingLabel);
    }
    public void pullToRefresh() {
        loadingText.setText(pullLabel);
    }
    public void setTextColor(int color) {
        loadingText.setTextColor(color);
    }
}
