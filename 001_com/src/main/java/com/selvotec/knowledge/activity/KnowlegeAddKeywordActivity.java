/*
 * Hosts the add-keyword fragment with a back icon, a finish text and a search row. The back icon,
 * the finish text and the back key share one exit routine: post a refresh event if the fragment
 * reports changes, return RESULT_OK when the shared isOperated flag is set, then clear the flag.
 * The search row opens the search-result screen without a key or a result request.
 */
package com.selvotec.knowledge.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.knowledge.entity.KnowledgeRefreshEvent;
import com.selvotec.knowledge.fragment.KnowlegeAddKeywordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 微百科 - 编辑-添加关键词页面
 */
public class KnowlegeAddKeywordActivity extends AbsBaseActivity implements View.OnClickListener {
    KnowlegeAddKeywordFragment fragment;
    ImageView ptt_addkeyword_back_iv;
    RelativeLayout rlSearch;
    TextView tvFinish;
    /**
     * Static, so it is shared by all instances and outlives this screen. This class only reads and
     * clears it, and the clear after each exit keeps one visit's flag from carrying into the next.
     */
    public static boolean isOperated;


    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_add_keyword;
    }

    @Override
    protected void init() {
        fragment = (KnowlegeAddKeywordFragment) getSupportFragmentManager().findFragmentById(R.id.ptt_addkeyword_fragment);
        ptt_addkeyword_back_iv = (ImageView) findViewById(R.id.ptt_addkeyword_back_iv);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        tvFinish.setOnClickListener(this);
        ptt_addkeyword_back_iv.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
    }

    /**
     * Posts KnowledgeRefreshEvent only when the fragment's isRefresh field is true.
     */
    private void sendBrodcast() {
        if (fragment.isRefresh)
            eventPost(new KnowledgeRefreshEvent());
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/KnowlegeAddKeywordActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {

            // The back icon and the finish text run the same steps.
            case R.id.ptt_addkeyword_back_iv:
                sendBrodcast();
                if (isOperated){
                    setResult(RESULT_OK);
                }
                isOperated = false;
                finish();
                break;
            case R.id.tv_finish:
                sendBrodcast();
                if (isOperated){
                    setResult(RESULT_OK);
                }
                isOperated = false;
                finish();
                break;

            case R.id.rl_search:
                UmengUtil.umengClick(this, "Knowledgeaddkeywordsearchclick");
                Intent intent = new Intent(this, KnowledgeSearchResultActivity.class);
                // Started with plain startActivity, so there is no searchKey extra and the search
                // screen's 0x01f4 result is not delivered here.
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the exit routine of the icons but leaves finishing to super's back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendBrodcast();
            if (isOperated){
                setResult(RESULT_OK);
            }
            isOperated = false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page name reported to the analytics helper; onPause reports the same name.
        UmengUtil.umengOnActivityResume(this, "knowledgeaddkeywordpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "knowledgeaddkeywordpage");
    }
}
