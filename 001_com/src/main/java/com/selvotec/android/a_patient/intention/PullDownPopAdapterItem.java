/*
 * Holds one popup row: it names the row layout, binds its text view during init, and shows each
 * String element, with null or empty shown as blank text.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class PullDownPopAdapterItem extends AbsAdapterItem<String> {
    @InjectView(R.id.tv_pop_content)
    TextView mTvContent;

    @Override
    public int getItemLayout() {
        return R.layout.a_item_pop_simple;
    }

    @Override
    public void init(View contentView) {
        // init must run before bindData, because the text view is set here.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(String data) {
        if (data != null && data.length() > 0) {
            mTvContent.setText(data);
        } else {
            mTvContent.setText("");
        }
    }
}
