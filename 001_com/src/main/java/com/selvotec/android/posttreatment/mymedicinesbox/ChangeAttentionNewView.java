/*
 * A two-state slide switch: tapping rl_attention slides the iv_slide_button knob between a left
 * offset (focused) and a right offset (not focused), dims and restores the background, then swaps
 * the background drawable and reports the new state to a ChangeAttentionListener. The slide
 * animations depend on the measured width, so onMeasure rebuilds them on every pass and, while the
 * isfirst countdown lasts, plays the positioning animation for the current state. setAttention and
 * updateAttention set the state from outside without notifying, while the click path sets isChange
 * so the listener fires once when the slide ends.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.log.L;

public class ChangeAttentionNewView extends RelativeLayout {

    /**
     * Flags accepted by startAnimation(int); any other value is ignored.
     */
    public static final int ANIMATION_LEFT = 0;
    public static final int ANIMATION_RIGHT = 1;

    @InjectView(R.id.rl_attention)
    RelativeLayout rl_attention;
    @InjectView(R.id.iv_slide_button)
    ImageView iv_slide_button;

    /**
     * Measured width in pixels from the last onMeasure; the knob travels half of it.
     */
    private int width;

    private Context context;
    /**
     * Countdown for initStatus: starting at 2, the positioning animation plays on at most the
     * first two measure passes unless subIsfirst lowers it further.
     */
    private int isfirst = 2;

    /**
     * Set by a user click or setIsChange; makes deal notify the listener once, after which it is
     * cleared.
     */
    private boolean isChange = false;


    private ChangeAttentionListener chageAttentionListener;

    /** 是否关注**/
    boolean isFocus = true;

    private Animation animation_right;
    private Animation animation_left;
    Animation animation_alpha_down;
    Animation animation_alpha_up;

    /**
     * Slide duration in ms; each fade half takes TIME / 2 = 62 ms by integer division, so the fade
     * ends at 124 ms, just before the 125 ms slide.
     */
    private int TIME = 125;

    AnimationSet set;

    public ChangeAttentionNewView(Context context) {
        super(context);
        init(context);
    }

    public ChangeAttentionNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChangeAttentionNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        this.context = context;

        View contentView = View.inflate(context, R.layout.ptt_item_patients_attention_new, this);

        ButterKnife.inject(this, contentView);

    }

    /**
     *  左右滑动和背景切换所需动画放到测量之后
     *  因为滑块动画需要根据关注布局宽度动态变换
     *  所以动画必须放到测量之后
     */
    public void initAnimation() {

        // Moves the knob along x from 2 px to half the width, for width 200 from 2 to 100 px;
        // animation_left reverses it, and setFillAfter keeps the knob at the end position.
        animation_right = new TranslateAnimation(2, width / 2, 0.0f, 0.0f);
        animation_left = new TranslateAnimation(width / 2, 2, 0.0f, 0.0f);

        // Background fade set; startAnimation replaces it with a fresh set on every call.
        set = new AnimationSet(true);

        animation_alpha_down = new AlphaAnimation(1.0f, 0.5f);
        animation_alpha_up = new AlphaAnimation(0.5f, 2f);

        animation_right.setDuration(TIME);
        animation_right.setFillAfter(true);
        animation_right.setInterpolator(new AccelerateDecelerateInterpolator());
        animation_right.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Runs deal on a later message of the current thread's looper, after this callback
                // returns, so the listener hears the new state only once the slide has ended.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        deal();
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animation_left.setDuration(TIME);
        animation_left.setFillAfter(true);
        animation_left.setInterpolator(new AccelerateDecelerateInterpolator());
        animation_left.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        deal();
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animation_alpha_down.setDuration(TIME / 2);
        animation_alpha_down.setFillAfter(true);

        animation_alpha_up.setDuration(TIME / 2);
        animation_alpha_up.setStartOffset(TIME / 2);
        animation_alpha_up.setFillAfter(true);
        L.i("XYZ 初始化多少次");

        initStatus();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = measureWidth(widthMeasureSpec);


        L.i("= =width:" + width);

        // startAnimation and the click handler use the animation fields, so they can only run
        // after the first measure has built them.
        initAnimation();

    }

    private int measureWidth(int measureSpec) {

        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;
        L.i("width" + result);
        return result;
    }


    /**
     * Runs after each slide ends; it notifies only when isChange is set and a listener exists,
     * clearing isChange first so a later slide end does not report again.
     */
    public void deal() {
        if (isChange) {
            if (chageAttentionListener != null) {
                isChange = false;
                chageAttentionListener.setAttention(isFocus);
            }

        }
    }

    public void setChangeAttention(ChangeAttentionListener listener) {
        this.chageAttentionListener = listener;
    }

    @Override
    public void startAnimation(Animation translateAnimation) {

        animation_alpha_down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_attention.post(new Runnable() {
                    @Override
                    public void run() {
                        changeBackground();
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        set = new AnimationSet(true);
        set.addAnimation(animation_alpha_down);
        set.addAnimation(animation_alpha_up);
        set.setFillAfter(true);

        rl_attention.startAnimation(set);

        iv_slide_button.startAnimation(translateAnimation);

    }

    public void setAttention(boolean isattention) {
        this.isFocus = isattention;
        isChange = false;
    }


    /**
     * Sets the state and slides the knob to match, focused to the left, without notifying because
     * isChange is cleared.
     */
    public void updateAttention(boolean isattention) {

        this.isFocus = isattention;
        isChange = false;

        if (isFocus) {
            startAnimation(animation_left);
        } else {
            startAnimation(animation_right);
        }
    }

    @OnClick(R.id.rl_attention)
    public void chageAttention() {
        // Starts the slide for the current state and only then flips isFocus; the posted deal and
        // changeBackground run later and see the new value. Example: isFocus true slides right,
        // becomes false, and the listener later receives false.
        isChange = true;
        if (isFocus) {
            startAnimation(animation_right);
        } else {
            startAnimation(animation_left);
        }

        this.isFocus = isFocus ? false : true;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean getIsFocus() {
        return isFocus;
    }

    /**
     * Flips the state only, with no animation, background change or notification.
     */
    public void changeIsFocus() {
        this.isFocus = isFocus ? false : true;
    }

    public void startAnimation(int flag) {
        switch (flag) {
            case ANIMATION_LEFT:
                startAnimation(animation_left);
                break;
            case ANIMATION_RIGHT:
                startAnimation(animation_right);
                break;
        }
    }


    public int getIsfirst() {
        return isfirst;
    }

    public void subIsfirst() {
        isfirst--;
    }

    public void initStatus() {
        if (isfirst > 0) {
            if (isFocus) {
                startAnimation(animation_left);
            } else {
                startAnimation(animation_right);
            }
            isfirst--;
        }
    }

    public RelativeLayout getRl_attention() {
        return rl_attention;
    }

    /**
     * 滑块动过以后，背景也会跟着变化
     * isFocus的值，决定背景在动画过后显示的背景
     */
    public void changeBackground() {

        if (isFocus) {
            rl_attention.setBackgroundResource(R.drawable.ptt_switch_choose_backgroun);
        } else {
            rl_attention.setBackgroundResource(R.drawable.ptt_switch_no_choose_background);
        }
    }

    /**
     * Receives the new state after a user-started slide ends.
     */
    public interface ChangeAttentionListener {
        void setAttention(boolean isAttention);
    }

}
