/*
 * Screen for editing the user's followed disease keywords. It hosts KnowlegeEditorKeyWordFragment
 * and opens the add-keyword screen from its add icon. When the user leaves, it posts a
 * KnowledgeRefreshEvent if the fragment reports that a subscription was removed.
 */
package com.selvotec.ptt.knowledge;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.knowledge.entity.KnowledgeRefreshEvent;

import java.util.ArrayList;
import java.util.List;

public class KnowlegeEditorKeyWordActivity extends AbsBaseActivity implements View.OnClickListener {

    ImageView ptt_editorkeyword_back_iv;
    ImageView ptt_editorkeyword_add_iv;

    private KnowlegeEditorKeyWordFragment mKnowlegeEditorKeyWordFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_knowlege_editorkeyword;
    }

    @Override
    protected void init() {
        ptt_editorkeyword_back_iv = (ImageView) findViewById(R.id.ptt_editorkeyword_back_iv);
        ptt_editorkeyword_add_iv = (ImageView) findViewById(R.id.ptt_editorkeyword_add_iv);
        ptt_editorkeyword_back_iv.setOnClickListener(this);
        ptt_editorkeyword_add_iv.setOnClickListener(this);

        // The fragment must be in the layout, because sendEvent reads it without a null check.
        mKnowlegeEditorKeyWordFragment = (KnowlegeEditorKeyWordFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_knowledge_edit_keywords);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowlegeEditorKeyWordActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.ptt_editorkeyword_back_iv:
                // The event is posted before finish, so a removal made on this screen is announced
                // as the user leaves.
                sendEvent();
                finish();
                break;
            case R.id.ptt_editorkeyword_add_iv://添加关键词
                UmengUtil.umengClick(this,"Knowledge_tianjiajibingguanjianci");
                Intent vintent = new Intent(KnowlegeEditorKeyWordActivity.this, KnowlegeAddKeywordActivity.class);
                startActivity(vintent);
                break;

        }
    }

    /**
     * 发送更新知识库的事件
     */
    private void sendEvent() {
        // Posts only when the fragment reports a confirmed removal; otherwise leaving triggers no
        // refresh event.
        if (mKnowlegeEditorKeyWordFragment.isRefresh()) {
            eventPost(new KnowledgeRefreshEvent());
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same event check as the back icon.
        super.onBackPressed();
        sendEvent();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the same page name on resume as on pause.
        UmengUtil.umengOnActivityResume(this,"knowledgeeditkeywordpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this,"knowledgeeditkeywordpage");
    }
}
