/*
 * Screen for adding knowledge keywords that hosts a KnowlegeAddKeywordFragment declared in its
 * layout, with a back icon and a search icon. Leaving by the back icon or the back key posts a
 * KnowledgeRefreshEvent when the fragment's isRefresh flag is set, so listeners can reload. The
 * search icon opens KnowledgeSearchResultActivity, each click is reported to MobileDispatcher, and
 * analytics page events are recorded on resume and pause.
 */
package com.selvotec.ptt.knowledge;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.knowledge.entity.KnowledgeRefreshEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加知识库关键词，搜索入口
 */
public class KnowlegeAddKeywordActivity extends AbsBaseActivity implements View.OnClickListener {
    ImageView ptt_addkeyword_back_iv;
    ImageView ptt_addkeyword_search_iv;
    KnowlegeAddKeywordFragment fragment;

    @Override
    protected int getLayoutID() {

        return R.layout.ptt_activity_add_keyword;
    }

    @Override
    protected void init() {
        // The fragment is looked up by id, so the layout must declare it; sendBrodcast reads its
        // flag directly.
        fragment = (KnowlegeAddKeywordFragment) getSupportFragmentManager().findFragmentById(R.id.ptt_addkeyword_fragment);
        ptt_addkeyword_back_iv = (ImageView) findViewById(R.id.ptt_addkeyword_back_iv);
        ptt_addkeyword_search_iv = (ImageView) findViewById(R.id.ptt_addkeyword_search_iv);
        ptt_addkeyword_back_iv.setOnClickListener(this);
        ptt_addkeyword_search_iv.setOnClickListener(this);

    }

    private void sendBrodcast() {
        // The event is posted only when the fragment reports a change, so a visit that changed
        // nothing sends no event.
        if (fragment.isRefresh) {
            eventPost(new KnowledgeRefreshEvent());
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Each click is reported with the view, class path, method name and descriptor before the
        // switch acts on it.
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowlegeAddKeywordActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.ptt_addkeyword_back_iv:
                sendBrodcast();
                KnowlegeAddKeywordActivity.this.finish();
                break;
            case R.id.ptt_addkeyword_search_iv:
                UmengUtil.umengClick(this, "Knowledgeaddkeywordsearchclick");
                //搜索
                Intent intent = new Intent(KnowlegeAddKeywordActivity.this, KnowledgeSearchResultActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the event but returns the superclass result, which leaves closing to
        // the default handling; other keys pass through unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendBrodcast();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "knowledgeaddkeywordpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "knowledgeaddkeywordpage");
    }
}
