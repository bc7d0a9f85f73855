package com.selvotec.prehospital.drgroup.conversation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * The conversation of a doctor group application: the messages (MyConversationFragmentList) and
 * the reply bar below them, which sends text messages (post type "0"); the list hides the bar once
 * the conversation is closed or refused.
 */
public class MyConversationListActivity extends AbsPreBaseActivity {
    private static final String POST_TYPE_TEXT = "0";

    public View pre_pulllist_list1;
    public WaitDialog dialog;
    private MyConversationFragmentList mFragment;
    private EditText mEtInput;

    public static void startMyConversationListAcitity(Activity activity, String conversationId) {
        Intent intent = new Intent(activity, MyConversationListActivity.class);
        intent.putExtra("conversationId", conversationId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_my_conversation_list;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "我的会话";
    }

    @Override
    protected void init() {
        dialog = new WaitDialog(this);
        pre_pulllist_list1 = findViewById(R.id.pre_pulllist_list1);
        mEtInput = (EditText) findViewById(R.id.et_conversation_input);
        mFragment = (MyConversationFragmentList) getSupportFragmentManager().findFragmentById(R.id.fragment_my_conversation_list);
        findViewById(R.id.btn_conversation_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    mFragment.sendToIntenet(content, POST_TYPE_TEXT, getIntent().getStringExtra("conversationId"), "");
                    mEtInput.setText("");
                }
            }
        });
    }
}
