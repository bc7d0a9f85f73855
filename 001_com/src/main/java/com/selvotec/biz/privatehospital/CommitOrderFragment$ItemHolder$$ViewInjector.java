/*
 * Binds the four views of one disease row to a CommitOrderFragment.ItemHolder and wires its
 * clicks. The checkbox and the name text both call onSelectClick, so tapping either one toggles
 * the row. The delete button calls onDelClick, and the divider is bound without a listener. Each
 * listener is a DebouncingOnClickListener, which drops repeated taps that arrive in quick
 * succession. reset nulls the four view fields but leaves the listeners on the views.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommitOrderFragment$ItemHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CommitOrderFragment.ItemHolder target, Object source) {
        View view;
        // The description string names both the field and the method, so a missing id error
        // reports both.
        view = finder.findRequiredView(source, R.id.cb_disease, "field 'checkBox' and method 'onSelectClick'");
        target.checkBox = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSelectClick(p0);
                    }
                });
        // This second listener sends the name text to the same handler, so tapping the label also
        // flips the selection.
        view = finder.findRequiredView(source, R.id.tv_disease, "field 'textView' and method 'onSelectClick'");
        target.textView = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSelectClick(p0);
                    }
                });
        // The divider only changes visibility together with the delete button, so it gets no
        // listener.
        view = finder.findRequiredView(source, R.id.btn_del_divider, "field 'divider'");
        target.divider = view;
        // buttonDel stays a plain View. Its visibility is decided by ItemHolder.setData.
        view = finder.findRequiredView(source, R.id.btn_del, "field 'buttonDel' and method 'onDelClick'");
        target.buttonDel = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onDelClick(p0);
                    }
                });
    }

    /**
     * Only the field references are cleared. The click listeners set in inject still hold the
     * target until the views themselves are released.
     */
    public static void reset(CommitOrderFragment.ItemHolder target) {
        target.checkBox = null;
        target.textView = null;
        target.divider = null;
        target.buttonDel = null;
    }
}
