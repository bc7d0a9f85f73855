/*
 * Gallery that moves one item per gesture and cannot be dragged into the extra days kept at either
 * end of its list. onFling always returns false, so a fling never carries the gallery further by
 * momentum. onTouchEvent records the x position where a touch starts. It then swallows moves and
 * releases that would go past either edge, and passes every other event to Gallery.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Gallery;

import com.selvotec.android.posttreatment.usedrug.diary.DrugDiaryFragment;

public class DrugGallery extends Gallery {

    public DrugGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrugGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrugGallery(Context context) {
        super(context);
    }

    private float mStartPosition;
    /**
     * Half the display width in pixels, read once when the view is built; field initialisers run
     * after the super constructor, so getContext is already available here.
     */
    private int mHalf = ((WindowManager) super.getContext().getSystemService(
            Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2;
    //屏幕的一半

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // mStartPosition is set only on ACTION_DOWN, so later move and up events compare against
        // the start of the current touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mStartPosition = event.getX();
        }
        // With N items and D = DIARY_ADDITIONAL_DAYS, a position of N-D-1 or more is at the end
        // edge and one below D+1 is at the start edge. Taking N 30 and D 3, positions 26 and up
        // drop a leftward drag (x below the start), and positions 0 to 3 drop a rightward drag.
        if (getSelectedItemPosition() >= getCount() - DrugDiaryFragment.DIARY_ADDITIONAL_DAYS - 1 && event.getAction() == MotionEvent.ACTION_MOVE && event.getX() - mStartPosition < 0) {
            return false;
        } else if (getSelectedItemPosition() < DrugDiaryFragment.DIARY_ADDITIONAL_DAYS + 1 && event.getAction() == MotionEvent.ACTION_MOVE && event.getX() - mStartPosition > 0) {
            return false;
        } else if (getSelectedItemPosition() >= getCount() - DrugDiaryFragment.DIARY_ADDITIONAL_DAYS - 1 && event.getAction() == MotionEvent.ACTION_UP && event.getX() - mStartPosition < 0) {
            return false;
        } else if (getSelectedItemPosition() < DrugDiaryFragment.DIARY_ADDITIONAL_DAYS + 1 && event.getAction() == MotionEvent.ACTION_UP && event.getX() - mStartPosition > 0) {
            return false;
        } else if (getSelectedItemPosition() < DrugDiaryFragment.DIARY_ADDITIONAL_DAYS + 1 && event.getAction() == MotionEvent.ACTION_UP && mStartPosition < mHalf) {
            return false;
        } else if (getSelectedItemPosition() >= getCount() - DrugDiaryFragment.DIARY_ADDITIONAL_DAYS - 1 && event.getAction() == MotionEvent.ACTION_UP && mStartPosition > mHalf) {
            return false;
        } else {
            // Each false return above skips Gallery's own handling of that event entirely.
            return super.onTouchEvent(event);
        }
    }
}
