/*
 * Pull-to-refresh header that inflates its layout into itself, starts a frame animation at once
 * and shows a single status text. The text changes between three labels given by the caller: pull,
 * release and refreshing. Each state method just writes one of those labels into the TextView. The
 * starting text is fixed by mode and does not use the passed labels.
 */
package com.selvotec.android.base.components.pullview.internal;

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

import com.selvotec.android.R;

/**
 * The labels can be replaced later, but only the next matching state call shows the new text.
 */
public class PullViewHeaderLoadingLayout extends RelativeLayout {

	/**
	 * Duration of the rotation animations, in milliseconds.
	 */
	static final int DEFAULT_ROTATION_ANIMATION_DURATION = 150;


	/** The rotate and reset-rotate animations. */
	private final Animation rotateAnimation,  resetRotateAnimation;


	private final TextView loadingText;
	private String releaseLabel,pullLabel,refreshingLabel;
	/**
	 * The mode is read only in the constructor, to pick the starting text.
	 */
	private int mode;
	private ImageView ivNiudefuPullDown;

	/**
	 * Instantiates a new header loading layout.
	 * 
	 * @param context
	 *            the context
	 * @param mode
	 *            the mode
	 * @param releaseLabel
	 *            the release label
	 * @param pullLabel
	 *            the pull label
	 * @param refreshingLabel
	 *            the refreshing label
	 */
	public PullViewHeaderLoadingLayout(Context context, final int mode, final String releaseLabel, final String pullLabel, final String refreshingLabel) {
		super(context);
		// Inflating with this as the root attaches the layout's children to this RelativeLayout,
		// so the findViewById calls search the inflated header.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		ivNiudefuPullDown = (ImageView) header.findViewById(R.id.iv_niudefu_pulldown);
		ivNiudefuPullDown.setImageResource(R.drawable.animation_niudefu_refresh);
		// The cast only works if the drawable resource is an AnimationDrawable. Starting it here
		// makes the frames play from construction onward, whatever state the header is in.
		AnimationDrawable ad = (AnimationDrawable) ivNiudefuPullDown.getDrawable();
		ad.start();
		loadingText = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
		final Interpolator interpolator = new LinearInterpolator();
		// The arrow turns from 0 to -180 degrees around its own centre, because of the 0.5
		// RELATIVE_TO_SELF pivots. resetRotateAnimation below is the exact reverse.
		rotateAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(interpolator);
		rotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
		// Fill-after keeps the view at the end angle once the 150 ms animation finishes, instead
		// of snapping back.
		rotateAnimation.setFillAfter(true);
		resetRotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		resetRotateAnimation.setInterpolator(interpolator);
		resetRotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
		resetRotateAnimation.setFillAfter(true);
		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;
		this.mode = mode ;
		// Mode 2 starts with a fixed "release to update" prompt, and every other mode starts with
		// "pull down to update". The label arguments are only shown once a state method runs.
		switch (mode) {
		case 2:
			loadingText.setText("松手更新");
			break;
		default:
			loadingText.setText("下拉更新");
			break;
		}
	}

	public void setSuccess(String msg) {
	}

	/**
	 * This shows releaseLabel, the same as setReleaseLabel.
	 */
	public void releaseToRefresh() {
		loadingText.setText(releaseLabel);
	}
	
	/**
	 * This only stores the label. It is displayed the next time refreshing() is called.
	 */
	public void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	/**
	 * This only stores the label. reset() or pullToRefresh() displays it.
	 */
	public void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	/**
	 * This shows pullLabel, the same as pullToRefresh.
	 */
	public void reset() {
		loadingText.setText(pullLabel);
	}

	public void setReleaseLabel() {
		loadingText.setText(releaseLabel);
	}

	public void refreshing() {
		loadingText.setText(refreshingLabel);
	}

	public void pullToRefresh( ) {
		loadingText.setText(pullLabel);
	}
	
	/**
	 * Sets the text color.
	 * 
	 * @param color
	 *            the new text color
	 */
	public void setTextColor(int color) {
		loadingText.setTextColor(color);
	}
}
