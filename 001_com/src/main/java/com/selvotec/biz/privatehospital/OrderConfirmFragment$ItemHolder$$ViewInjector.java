/*
 * Binds the views of one disease row to an OrderConfirmFragment.ItemHolder and routes taps on them
 * to the holder's handlers. The check mark and the label both call onSelectClick, the delete
 * button calls onDelClick, and the divider is only stored. Each click goes through a
 * DebouncingOnClickListener, which ignores a rapid repeat tap. reset clears the holder's four
 * fields but leaves the listeners on the views.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OrderConfirmFragment$ItemHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final OrderConfirmFragment.ItemHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.cb_disease, "field 'checkBox' and method 'onSelectClick'");
        target.checkBox = (TextView) view;
        // The listener keeps a final reference to the holder, so a tap always goes to the holder
        // bound when the row was inflated.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSelectClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_disease, "field 'textView' and method 'onSelectClick'");
        target.textView = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSelectClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_del_divider, "field 'divider'");
        target.divider = (View) view;
        // The delete button gets a click handler, while the divider next to it does not.
        view = finder.findRequiredView(source, R.id.btn_del, "field 'buttonDel' and method 'onDelClick'");
        target.buttonDel = (View) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDelClick(p0);
            }
        });
    }

    public static void reset(OrderConfirmFragment.ItemHolder target) {
        target.checkBox = null;
        target.textView = null;
        target.divider = null;
        target.buttonDel = null;
    }
}
