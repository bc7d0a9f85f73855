package com.selvotec.ptt.frontproduct.yellowpager.hospital.view;

import android.content.Context;
import android.util.AttributeSet;

import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

/**
 * The flow of disease vote labels: like FlowLayout, and after each measure it tells its
 * ISetArrowAndMore whether labels were left out (onShow) or all fit (onGone), so the row can show
 * or hide its "more" view.
 */
public class SpDiseaseFlowLayout extends FlowLayout {

    public interface FlowLayoutAdapter extends FlowLayout.FlowLayoutAdapter {
    }

    public interface ISetArrowAndMore {
        void onShow();

        void onGone();
    }

    private ISetArrowAndMore mSetArrowAndMore;
    private boolean mOverflow;

    public SpDiseaseFlowLayout(Context context) {
        super(context);
    }

    public SpDiseaseFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        if (mSetArrowAndMore != null) {
            if (mOverflow) {
                mSetArrowAndMore.onShow();
            } else {
                mSetArrowAndMore.onGone();
            }
        }
    }
}
