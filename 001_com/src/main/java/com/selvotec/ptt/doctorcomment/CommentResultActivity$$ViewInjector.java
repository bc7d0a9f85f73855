/*
 * Binds CommentResultActivity's views from a source object. inject looks up the two action-bar
 * text views and stores them in the target's fields, then routes clicks on the left action-bar
 * view to target.onClick through a debouncing listener. reset clears only the two fields.
 */
package com.selvotec.ptt.doctorcomment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

@SuppressWarnings("ALL")
public class CommentResultActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final CommentResultActivity target, Object source) {
        View view;
        // findRequiredView fails with the given description in its message if the id is absent
        // from the source.
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'actionBarRight'");
        target.actionBarRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
        target.actionBarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // produces a single onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    public static void reset(CommentResultActivity target) {
        target.actionBarRight = null;
        target.actionBarTitle = null;
    }
}
