/*
 * Binds the time, head image and name views of a PriImageLeftItem by resource id, casting each
 * view to its field's type, and sets the same three fields back to null on reset.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PriImageLeftItem$$ViewInjector {
    /**
     * inject must run before the item reads its fields. A missing id fails with the quoted field
     * description.
     */
    public static void inject(ButterKnife.Finder finder, final PriImageLeftItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
    }

    /**
     * Undoes inject by clearing the three fields it filled.
     */
    public static void reset(PriImageLeftItem target) {
        target.tvTime = null;
        target.ivHead = null;
        target.tvName = null;
    }
}
