/*
 * Shows a knowledge Q&A screen. It uses the same layout as the video article list, with its own
 * title and a visible search bar whose tap opens the article search screen. A static helper starts
 * it from any Context.
 */
package com.selvotec.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.knowledge.fragment.ExpertSpeechListFragment;

public class QuestionArticleListActivity extends BaseActivity {
    @InjectView(R.id.ll_search)
    LinearLayout ll_search;
    @InjectView(R.id.tv_search)
    TextView tv_search;

    /**
     * Starts the screen with a plain explicit Intent. A caller holding a non-Activity Context must
     * add any new-task flag itself.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, QuestionArticleListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_article_list;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("知识问答");
    }

    @Override
    protected void onViewCreated(View view) {
        // Binds ll_search, tv_search and the search click. It must run before the two fields are
        // used below, because they stay null until it binds them.
        ButterKnife.inject(this);

        ExpertSpeechListFragment fragment = (ExpertSpeechListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment);

        ll_search.setVisibility(View.VISIBLE);
        tv_search.setText("搜索更多知识问答");
    }

    @OnClick(R.id.btnSearch)
    public void OnSearchClick(View view) {
        // The type string differs from the one VideoArticleListActivity passes to the same search
        // screen.
        VoiceArticleSearchActivity.startActivityForType(QuestionArticleListActivity.this, "knowledge_search_history");
    }
}
