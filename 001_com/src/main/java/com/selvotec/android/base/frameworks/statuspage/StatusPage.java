package com.selvotec.android.base.frameworks.statuspage;

import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.selvotec.android.R;

/**
 * A page shown over a layout's content while it loads, is empty or failed: display() puts it on
 * top of the layout in place of the one shown before.
 */
public abstract class StatusPage {

    private View mRootView;

    /**
     * 0 shows a progress spinner.
     */
    protected abstract int getLayoutId();

    protected abstract void onCreateView(View root);

    protected abstract void onDestroyView();

    public View getRootView() {
        return mRootView;
    }

    public static void display(ViewGroup layout, StatusPage page) {
        dismiss(layout);
        View view;
        if (page.getLayoutId() != 0) {
            view = LayoutInflater.from(layout.getContext()).inflate(page.getLayoutId(), layout, false);
        } else {
            FrameLayout frame = new FrameLayout(layout.getContext());
            frame.addView(new ProgressBar(layout.getContext()), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            view = frame;
        }
        view.setTag(R.id.base_status_page, page);
        // The page covers the content in the window's background, so neither the content's words
        // show through it nor touches reach the views below it.
        TypedArray background = layout.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        view.setBackground(background.getDrawable(0));
        background.recycle();
        view.setClickable(true);
        page.mRootView = view;
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.onCreateView(view);
    }

    /**
     * Removes the status page that display() put on this layout, if any.
     */
    public static void dismiss(ViewGroup layout) {
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View child = layout.getChildAt(i);
            Object tag = child.getTag(R.id.base_status_page);
            if (tag instanceof StatusPage) {
                layout.removeViewAt(i);
                ((StatusPage) tag).onDestroyView();
                ((StatusPage) tag).mRootView = null;
            }
        }
    }
}
