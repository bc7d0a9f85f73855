/*
 * Adapter row for Integer data with layout pre_expertsdoctor_type6_item. init and bindData do
 * nothing, so textView is never assigned and the row shows only its layout's static content.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class MyConversationAdapterItem extends AbsAdapterItem<Integer>{

    TextView textView;
    @Override
    public int getItemLayout() {
        return R.layout.pre_expertsdoctor_type6_item;
    }

    @Override
    public void init(View mRootView) {

    }

    @Override
    public void bindData(Integer data) {
    };
}
