package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One page of a ConvenientBanner: makes its view once and fills it with the data of a position.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
