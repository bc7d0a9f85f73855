package com.selvotec.ptt.base.nineoldandroids.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a float between values over a duration and tells its listeners each frame; runs on the
 * framework's animator.
 */
public class ValueAnimator {

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }

    private final android.animation.ValueAnimator mAnimator;
    private final List<AnimatorUpdateListener> mListeners = new ArrayList<>();

    private ValueAnimator(android.animation.ValueAnimator animator) {
        mAnimator = animator;
        mAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                for (AnimatorUpdateListener listener : new ArrayList<>(mListeners)) {
                    listener.onAnimationUpdate(ValueAnimator.this);
                }
            }
        });
    }

    public static ValueAnimator ofFloat(float... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofFloat(values));
    }

    public void setTarget(Object target) {
        mAnimator.setTarget(target);
    }

    public ValueAnimator setDuration(long duration) {
        mAnimator.setDuration(duration);
        return this;
    }

    public void start() {
        mAnimator.start();
    }

    public void addUpdateListener(AnimatorUpdateListener listener) {
        mListeners.add(listener);
    }

    public Object getAnimatedValue() {
        return mAnimator.getAnimatedValue();
    }
}
