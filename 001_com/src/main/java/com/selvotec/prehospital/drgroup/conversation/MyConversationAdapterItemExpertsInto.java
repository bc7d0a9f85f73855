/*
 * Conversation row for one ConversationInfo. init injects the two annotated TextViews from the
 * inflated root, and then bindData writes data.content and data.ctime into them. init must run
 * before bindData, or both fields are still null.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class MyConversationAdapterItemExpertsInto extends AbsAdapterItem<ConversationInfo> {

    @InjectView(R.id.pre_type8_text)
    TextView pre_type8_text;

    @InjectView(R.id.pre_type8_time)
    TextView pre_type8_time;


    @Override
    public int getItemLayout() {
        return R.layout.pre_expertsdoctor_type8_item;
    }

    @Override
    public void init(View mRootView) {
        ButterKnife.inject(this, mRootView);

    }

    @Override
    public void bindData(ConversationInfo data) {
        pre_type8_text.setText(data.content);
        pre_type8_time.setText(data.ctime);
    }
};
