/*
 * Fills a FlowLayout with children built from a ChildAdapter. setChildAdapter stores the adapter
 * and at once calls setChildLayout. That method inflates the adapter's layout once per index, lets
 * the adapter bind each view, and then appends it.
 */
package com.selvotec.prehospital.base.components.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

public class ExpandFlowLayout extends FlowLayout {
    private ChildAdapter mChildAdapter;

    public ExpandFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setChildLayout() {
        LayoutInflater from = LayoutInflater.from(getContext());
        View childView;
        // Existing children are kept, so each call appends another full set. The adapter must be
        // set first because it is read here without a null check.
        for (int i = 0; i < mChildAdapter.getCount(); i++) {
            // attachToRoot is false, so the view gets this layout's params but is attached only by
            // the addView call below.
            childView = from.inflate(mChildAdapter.getChildLayout(), this, false);
            mChildAdapter.doChildAdapter(childView, i);
            addView(childView);
        }
        invalidate();

    }

    public void setChildAdapter(ChildAdapter changeText) {
        this.mChildAdapter = changeText;
        setChildLayout();
    }

    public interface ChildAdapter {
        int getCount();

        void doChildAdapter(View view, int i);

        int getChildLayout();
    }
}
