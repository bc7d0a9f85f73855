/*
 * Binds the share, communicate and suggestion-box views of TelOrderDetailActivity into its fields
 * and sends taps on share, communicate and back to its onClick. inject needs the activity's layout
 * in place, because findRequiredView throws when a view id is missing from source. reset clears
 * the three fields.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class TelOrderDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.TelOrderDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
        target.tvShare = (TextView) view;
        // DebouncingOnClickListener drops a tap that comes right after another tap, then hands the
        // view to target.onClick, which switches on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_communicate, "field 'tvCommunicate' and method 'onClick'");
        target.tvCommunicate = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        target.suggestionBox = (ImageView) finder.findRequiredView(source, R.id.suggestion_box, "field 'suggestionBox'");
        // The back button has no field, so only its listener is set and reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Only the field references are dropped; the listeners stay on the views.
     */
    public static void reset(com.selvotec.biz.telorder.TelOrderDetailActivity target) {
        target.tvShare = null;
        target.tvCommunicate = null;
        target.suggestionBox = null;
    }
}
