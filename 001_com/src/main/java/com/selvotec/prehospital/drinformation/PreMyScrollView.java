/*
 * ScrollView that forwards scroll offsets to an optional listener and, when a finger lifts while
 * the offset sits between zero and a set trigger height, animates its first child so it snaps to
 * the nearer end. onFinishInflate captures that child, setReboundTriggerHeight sets the target,
 * and dispatchTouchEvent picks the direction on ACTION_UP. With no child or a trigger height of
 * zero, touches pass through unchanged.
 */
package com.selvotec.prehospital.drinformation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class PreMyScrollView extends ScrollView {
    private static final int ANIM_TIME = 300;//动画的时间
    //弹回动画作用的子View,若没有子View,则不会有弹回功能
    private View mContentView;
    //弹回的触发高度
    private int mReboundTriggerHeight = 0;
    /**
     * Receives the horizontal and vertical scroll offsets after each scroll change; null means no
     * callbacks.
     */
    myScrollChangedListener mylistener = null;
    public interface myScrollChangedListener{
        public void changed(int y1, int y2);
    }


    public PreMyScrollView(Context context) {
        super(context);
    }

    public PreMyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public PreMyScrollView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMylistener(myScrollChangedListener lis){
        mylistener = lis;

    }
    /**
     * 设置弹回的触发高度
     *
     * @param height
     */
    public void setReboundTriggerHeight(int height) {
        mReboundTriggerHeight = height;
    }

    /**
     * Passes l and t, the new offsets, to the listener; the old offsets are dropped.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(mylistener != null){
            mylistener.changed(l, t);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 获得唯一的子View
        if (getChildCount() > 0) {
            // ScrollView allows only one direct child, so this is the whole scrolled content.
            mContentView = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (isCanPullUp()) {
                    // Example with trigger 200 and scrollY 150: the child is shifted by -(200-150)
                    // = -50 pixels over ANIM_TIME, so it looks scrolled to 200, then the animation
                    // is cleared and scrollTo(0, 200) makes the real offset match.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
                            -(mReboundTriggerHeight - getScrollY()));
                    anim.setDuration(ANIM_TIME);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mContentView.clearAnimation();
                            // 移到触发高度
                            scrollTo(0, mReboundTriggerHeight);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mContentView.startAnimation(anim);
                } else if (isCanPullDown()) {
                    // With trigger 200 and scrollY 60 the child moves down 60 pixels, matching the
                    // top, and scrollTo(0, 0) then takes over from the translation.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
                            getScrollY());
                    anim.setDuration(ANIM_TIME);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mContentView.clearAnimation();
                            // 移到最顶
                            scrollTo(0, 0);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mContentView.startAnimation(anim);
                }
            }
            break;

            default:
                break;
        }
        // The event still reaches ScrollView after an animation starts, so its normal up handling
        // runs as well.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True for offsets in (0, trigger/2]; with integer division a trigger of 201 gives 100, and an
     * offset of exactly half snaps to the top.
     */
    private boolean isCanPullDown() {
        int currentY = getScrollY();//当前滑动位置
        return currentY <= mReboundTriggerHeight / 2 && currentY != 0 && mReboundTriggerHeight != 0;
    }

    /**
     * True for offsets strictly between trigger/2 and trigger; offsets at or beyond the trigger
     * height never snap.
     */
    private boolean isCanPullUp() {
        int currentY = getScrollY();//当前滑动位置
        return mReboundTriggerHeight / 2 < currentY && currentY < mReboundTriggerHeight && mReboundTriggerHeight != 0;
    }
}
