package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

/**
 * The flow of a doctor's disease vote tags: like FlowLayout, and once all setvSize tags are in it,
 * each measure tells its ISetArrowAndMore whether tags were left out (onShow) or all fit (onClose),
 * so the row can show or hide its "look more" view. setNeedNewLine(false) keeps it to one line.
 */
public class LookMoreFlowLayout extends FlowLayout {

    public interface ISetArrowAndMore {
        void onShow();

        void onClose();
    }

    private ISetArrowAndMore mSetArrowAndMore;
    private boolean mOverflow;
    private int mVSize;

    public LookMoreFlowLayout(Context context) {
        super(context);
    }

    public LookMoreFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * How many tags the row is given; nothing is reported before that many are added.
     */
    public void setvSize(int vSize) {
        mVSize = vSize;
    }

    public void setNeedNewLine(boolean needNewLine) {
        setMaxLines(needNewLine ? Integer.MAX_VALUE : 1);
    }

    public void setmSetArrowAndMoreShow(ISetArrowAndMore setArrowAndMore) {
        mSetArrowAndMore = setArrowAndMore;
        setSetArrowShow(new ISetArrowShow() {
            @Override
            public void onShow() {
                mOverflow = true;
            }
        });
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mOverflow = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mSetArrowAndMore != null && getChildCount() >= mVSize) {
            if (mOverflow) {
                mSetArrowAndMore.onShow();
            } else {
                mSetArrowAndMore.onClose();
            }
        }
    }
}
