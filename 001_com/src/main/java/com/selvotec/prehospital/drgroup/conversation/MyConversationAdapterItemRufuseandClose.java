/*
 * Shows a conversation's refusal or closing reason as a single text row in
 * R.layout.pre_myconversation_refuseorclose. init looks the text view up directly, with no
 * ButterKnife injector, and bindData sets it to refuseReason.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class MyConversationAdapterItemRufuseandClose extends
        AbsAdapterItem<ConversationInfo> {



    @Override
    public int getItemLayout() {
        return R.layout.pre_myconversation_refuseorclose;
    }

    TextView pre_myconver_rufuseorclose;



    @Override
    public void init(View contentView) {
        // findViewById returns null for an absent id, so a layout without it would make setText in
        // bindData throw.
        pre_myconver_rufuseorclose=(TextView)contentView.findViewById(R.id.pre_myconver_rufuseorclose);
    }

    @Override
    public void bindData(ConversationInfo conversationInfo) {
        pre_myconver_rufuseorclose.setText(conversationInfo.refuseReason);
    }

}
