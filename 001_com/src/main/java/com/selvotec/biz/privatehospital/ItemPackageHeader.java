/*
 * A plain RecyclerView holder that wraps a given header view and binds no data.
 */
package com.selvotec.biz.privatehospital;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemPackageHeader extends RecyclerView.ViewHolder {

    public ItemPackageHeader(View itemView) {
        super(itemView);
    }
}
