/*
 * Shows the keyword-editing fragment with a back icon and an add icon. Leaving by the icon or by
 * system back posts a refresh event when the fragment's isRefresh() is true, and the add icon
 * opens the add-keyword page.
 */
package com.selvotec.knowledge.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.knowledge.entity.KnowledgeRefreshEvent;
import com.selvotec.knowledge.fragment.KnowlegeEditorKeyWordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 微百科 - 编辑-关键词页面
 */
public class KnowlegeEditorKeyWordActivity extends AbsBaseActivity implements View.OnClickListener {
    ImageView ptt_editorkeyword_back_iv;
    ImageView ptt_editorkeyword_add_iv;
    /**
     * Found in init from the layout; sendEvent queries it, so init must have run before any exit.
     */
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
        mKnowlegeEditorKeyWordFragment = (KnowlegeEditorKeyWordFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_knowledge_edit_keywords);

    }



    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/KnowlegeEditorKeyWordActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.ptt_editorkeyword_back_iv:
                sendEvent();
                finish();
                break;
            case R.id.ptt_editorkeyword_add_iv:
                UmengUtil.umengClick(this, "Knowledge_tianjiajibingguanjianci");
                // Opened with plain startActivity, so any RESULT_OK the add-keyword page sets is
                // not delivered to this screen.
                Intent intent = new Intent(this, KnowlegeAddKeywordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void sendEvent() {
        if (mKnowlegeEditorKeyWordFragment.isRefresh())
            eventPost(new KnowledgeRefreshEvent());
    }

    /**
     * Unlike the back icon, this posts the event after super.onBackPressed has begun finishing the
     * screen; the fragment field is still set at that point.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page name reported to the analytics helper; onPause reports the same name.
        UmengUtil.umengOnActivityResume(this, "knowledgeeditkeywordpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "knowledgeeditkeywordpage");
    }
}
